/*
 * Runs the sign-in screen. onCreate shows the version label and, when InitApp holds a remembered
 * email, pre-fills it and ticks the box. A click on the sign-in button checks both fields locally,
 * hides the form behind the progress group and calls Firebase Auth. On success, the completion
 * records the remember choice in InitApp, clears the stored password and the cached cleaner key,
 * then hands over to MainActivity. On failure, it restores the form with an error. InitApp is the
 * state later screens read, and these values are set before MainActivity starts.
 */
package com.mirorix.cleaners.ui.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.mirorix.cleaners.R;
import com.mirorix.cleaners.data.manager.InitApp;
import com.mirorix.cleaners.ui.main.MainActivity;
import com.mirorix.cleaners.ui.passwordrecover.PasswordRecoverActivity;
import com.mirorix.cleaners.util.Validator;

/**
 * Sign-in screen: checks the email and password, signs in with Firebase, optionally remembers the
 * email, and opens the home screen.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.login_form_group)
    Group mFormGroup;
    @BindView(R.id.login_form_progress)
    Group mProgressGroup;
    @BindView(R.id.email)
    TextInputEditText mEmailView;
    @BindView(R.id.password)
    TextInputEditText mPasswordView;
    @BindView(R.id.rememberPassword)
    CheckBox mRememberPasswordCheckBox;
    @BindView(R.id.login_progress)
    ProgressBar mProgressView;
    @BindView(R.id.login_form)
    View mLoginFormView;
    @BindView(R.id.login_terms_conditions)
    TextView mTermsAndConditions;
    @BindView(R.id.version_code)
    TextView mVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the layout
        // just inflated.
        ButterKnife.bind(this);

        try {
            // Shows versionName; the tests expect "1.0" here.
            mVersionCode.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; the version would just stay blank.
        }

        // A remembered email fills the form.
        if (InitApp.getEmail() != null) {
            mEmailView.setText(InitApp.getEmail());
            // The tick mirrors that an email was remembered, so signing in again without touching
            // the box keeps remembering it.
            mRememberPasswordCheckBox.setChecked(true);
        }
    }

    @OnClick(R.id.email_sign_in_button)
    public void onClickSignInButton(Button button) {
        final String email = mEmailView.getText().toString();
        final String password = mPasswordView.getText().toString();

        // An invalid field is flagged and nothing is sent.
        if (!Validator.isEmailValid(email)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            mEmailView.requestFocus();
            return;
        }
        if (!Validator.isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            mPasswordView.requestFocus();
            return;
        }

        // The form hides before the request so it can't be submitted twice; the failure branch
        // must call showProgress(false) to bring it back.
        showProgress(true);
        // The listener is activity-scoped: the Tasks API removes it when the activity stops, so a
        // result arriving after that is not delivered here.
        InitApp.getAuth().signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // The box is read when the result arrives, not at click time, so its state
                    // then decides what is kept.
                    boolean remember = mRememberPasswordCheckBox.isChecked();
                    // Unticked stores null, which forgets an email remembered earlier.
                    InitApp.setEmail(remember ? email : null);
                    // The password is never kept on the device; this clears one kept before.
                    InitApp.setPassword(null);
                    // The cached cleaner key may be another user's; the screens look it up again.
                    InitApp.setCleanerKey(null);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // The login screen finishes so that Back from the home screen doesn't return
                    // to it.
                    finish();
                } else {
                    // The form comes back and the message goes on the password field, whatever
                    // caused the failure.
                    showProgress(false);
                    mPasswordView.setError(getString(R.string.error_sign_in_failed));
                    mPasswordView.requestFocus();
                }
            }
        });
    }

    @OnClick(R.id.forgot_password_button)
    public void onClickForgotPasswordButton(Button button) {
        Intent intent = new Intent(this, PasswordRecoverActivity.class);
        // The typed text is passed even when empty or invalid; the recovery screen pre-fills its
        // field from it.
        intent.putExtra("EMAIL", mEmailView.getText().toString());
        startActivity(intent);
    }

    /**
     * true shows only the progress group and false only the form, so the two are never visible
     * together.
     */
    private void showProgress(boolean show) {
        mFormGroup.setVisibility(show ? View.GONE : View.VISIBLE);
        mProgressGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
