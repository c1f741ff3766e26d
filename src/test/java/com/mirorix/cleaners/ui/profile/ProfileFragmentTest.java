/*
 * Checks ProfileFragment inside MainActivity. After Backoffice signs a cleaner in, opening the
 * profile shows that cleaner's record and follows later writes while it is shown. Once Back
 * returns to the work screen the profile stops following. Logout signs out and returns to
 * LoginActivity.
 */
package com.mirorix.cleaners.ui.profile;

import static com.mirorix.cleaners.Backoffice.idle;
import static com.mirorix.cleaners.Backoffice.map;
import static com.mirorix.cleaners.Backoffice.put;
import static com.mirorix.cleaners.Backoffice.signedInCleaner;
import static com.mirorix.cleaners.Backoffice.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.mirorix.cleaners.R;
import com.mirorix.cleaners.data.manager.InitApp;
import com.mirorix.cleaners.ui.login.LoginActivity;
import com.mirorix.cleaners.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private MainActivity openProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Index 0 is the only item MainActivity adds, and it replaces work with the profile; the
        // idles let the presenter's loads arrive.
        shadowOf(activity).clickMenuItem(0);
        idle();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheSignedInCleanerAndFollowsChanges() {
        // Another cleaner with the same stateId is stored first, so the profile must pick the
        // signed-in one among several.
        put("Cleaners/" + unique("other"), map("email", "bob@mail.com", "name", "Bob", "lastName", "Ray", "stateId", 2L));
        String key = signedInCleaner(2);

        MainActivity activity = openProfile();
        assertEquals("Ann Lee", text(activity, R.id.profile_name_textview));
        assertEquals("1 Main St", text(activity, R.id.profile_address_textview));
        assertEquals("5551234", text(activity, R.id.profile_phone_textview));
        // The email is the key plus @mail.com, as signedInCleaner builds it.
        assertEquals(key + "@mail.com", text(activity, R.id.profile_email_textview));

        // put idles, so the live update is already on screen at the next line.
        put("Cleaners/" + key + "/address", "2 High St");
        assertEquals("2 High St", text(activity, R.id.profile_address_textview));

        // Kept to look at the detached view after Back.
        TextView left = activity.findViewById(R.id.profile_address_textview);
        // Back pops the profile off the back stack and brings the work map back.
        activity.onBackPressed();
        idle();
        assertTrue(activity.findViewById(R.id.work_map_view) != null);
        put("Cleaners/" + key + "/address", "3 Low St");
        // The old view still shows 2 High St, because the stopped presenter no longer delivers to
        // it.
        assertEquals("2 High St", left.getText().toString());
    }

    @Test
    public void logoutSignsOutAndReturnsToLogin() {
        signedInCleaner(2);
        MainActivity activity = openProfile();

        activity.findViewById(R.id.profile_logout_button).performClick();
        idle();

        assertNull(InitApp.getAuth().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
