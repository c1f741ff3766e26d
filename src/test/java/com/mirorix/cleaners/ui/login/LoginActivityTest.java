/*
 * Drives LoginActivity and PasswordRecoverActivity through Robolectric, filling fields and
 * clicking buttons by id. Each click idles the main looper so Firebase completions run before the
 * asserts. Results are read from InitApp, from the views and from the shadow's next started
 * intent.
 */
package com.mirorix.cleaners.ui.login;

import static com.mirorix.cleaners.Backoffice.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mirorix.cleaners.R;
import com.mirorix.cleaners.data.manager.InitApp;
import com.mirorix.cleaners.ui.main.MainActivity;
import com.mirorix.cleaners.ui.passwordrecover.PasswordRecoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity start() {
        // setup takes the activity through create, start and resume, so onCreate has already
        // filled the version and any remembered email.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity activity, int id) {
        // performClick reaches the ButterKnife click handlers, and idle lets the sign-in task
        // complete.
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void startShowsTheLoginFormWithTheVersion() {
        LoginActivity activity = start();

        // "1.0" is the versionName of the test build.
        assertEquals("1.0", activity.mVersionCode.getText().toString());
        assertEquals(View.VISIBLE, activity.mFormGroup.getVisibility());
        assertEquals(View.GONE, activity.mProgressGroup.getVisibility());
    }

    @Test
    public void signInOpensTheWorkScreenAndRemembersTheEmailOnly() {
        // Seeded with a foreign key so the test can see a successful sign-in clear it.
        InitApp.setCleanerKey("another-users-cleaner");
        LoginActivity activity = start();
        type(activity, R.id.email, "ann@mail.com");
        type(activity, R.id.password, "secret");
        ((CheckBox) activity.findViewById(R.id.rememberPassword)).setChecked(true);

        click(activity, R.id.email_sign_in_button);

        assertEquals("ann@mail.com", InitApp.getAuth().getCurrentUser().getEmail());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The login screen finishes, so it isn't left under the home screen.
        assertTrue(activity.isFinishing());
        assertNull(InitApp.getCleanerKey());
        // Starting MainActivity with that intent and finding the map view shows that WorkFragment
        // was added.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertNotNull(main.findViewById(R.id.work_map_view));

        // A fresh login screen shows the remembered email, an empty password and the tick, and
        // InitApp holds no password.
        LoginActivity next = start();
        assertEquals("ann@mail.com", next.mEmailView.getText().toString());
        assertEquals("", next.mPasswordView.getText().toString());
        assertNull(InitApp.getPassword());
        assertTrue(next.mRememberPasswordCheckBox.isChecked());
    }

    @Test
    public void signInRefusesBadFieldsAndForgetsWhenNotTicked() {
        // Stored values that the unticked sign-in at the end must wipe.
        InitApp.setEmail("old@mail.com");
        InitApp.setPassword("older");
        LoginActivity activity = start();
        // With no @ the email check fails, so the password is never looked at.
        type(activity, R.id.email, "ann.mail.com");
        click(activity, R.id.email_sign_in_button);
        assertEquals(activity.getString(R.string.error_invalid_email), activity.mEmailView.getError().toString());

        type(activity, R.id.email, "ann@mail.com");
        // The email now passes; abc is refused while secret later passes, and neither refusal
        // starts an activity.
        type(activity, R.id.password, "abc");
        click(activity, R.id.email_sign_in_button);
        assertEquals(activity.getString(R.string.error_invalid_password), activity.mPasswordView.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.password, "secret");
        // Unticking before the click makes the completion store null for the email; the password
        // is cleared either way.
        activity.mRememberPasswordCheckBox.setChecked(false);
        click(activity, R.id.email_sign_in_button);
        assertNull(InitApp.getEmail());
        assertNull(InitApp.getPassword());
    }

    @Test
    public void forgotPasswordSendsTheResetForTheTypedEmailAndGoesBackUp() {
        LoginActivity activity = start();
        type(activity, R.id.email, "ann@mail.com");
        // The typed email travels as the EMAIL extra.
        click(activity, R.id.forgot_password_button);

        Intent recover = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordRecoverActivity.class.getName(), recover.getComponent().getClassName());
        PasswordRecoverActivity screen = Robolectric.buildActivity(PasswordRecoverActivity.class, recover).setup().get();
        EditText email = screen.findViewById(R.id.email_reset);
        // The recovery screen pre-fills its field from that extra.
        assertEquals("ann@mail.com", email.getText().toString());

        click(screen, R.id.recover_password_button);

        // After the reset request the recovery screen opens LoginActivity and finishes.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Great. An email has been sent"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recoverPasswordRefusesAnInvalidAddress() {
        // Built without the EMAIL extra.
        PasswordRecoverActivity screen = Robolectric.buildActivity(PasswordRecoverActivity.class).setup().get();
        EditText email = screen.findViewById(R.id.email_reset);
        email.setText("ann.mail.com");

        click(screen, R.id.recover_password_button);

        // The bad address is flagged on the field, and nothing is started.
        assertEquals(screen.getString(R.string.error_invalid_email), email.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
