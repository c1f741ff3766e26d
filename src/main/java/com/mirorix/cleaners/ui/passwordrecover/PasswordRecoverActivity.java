/*
 * Lets a user ask for a password-reset email. The screen pre-fills the address from the launching
 * intent's "EMAIL" extra, checks it with Validator when the recover button is pressed, then asks
 * FirebaseAuth to send the reset mail. On success it shows a toast and navigates up to the parent
 * activity; on failure it marks the field with the invalid-email error. The click handler is wired
 * by the ButterKnife binding, so ButterKnife.bind must run in onCreate before any click can reach
 * it.
 */
package com.mirorix.cleaners.ui.passwordrecover;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.mirorix.cleaners.R;
import com.mirorix.cleaners.util.Validator;

public class PasswordRecoverActivity extends AppCompatActivity {

    @BindView(R.id.email_reset)
    EditText mEmailView;

    private String extraEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recover);
        ButterKnife.bind(this);
        // A missing extra gives null, and the check below treats an empty string the same way, so
        // the field stays blank in both cases.
        extraEmail = getIntent().getStringExtra("EMAIL");

        //Enable the up navigation
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Check if the intent has an extras with the email
        if (extraEmail != null && !extraEmail.isEmpty()) {
            mEmailView.setText(extraEmail);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isImplemented = false;
        // Only the home (up) item is handled here; any other item goes to the superclass, and its
        // result is returned so the menu system knows whether the item was consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                isImplemented = true;
                break;
            default:
                isImplemented = super.onOptionsItemSelected(item);
        }
        return isImplemented;
    }

    @OnClick(R.id.recover_password_button)
    public void onClickSendRecoverPassword(Button button) {
        final FirebaseAuth auth = FirebaseAuth.getInstance();
        String emailAddress = mEmailView.getText().toString();

        // Invalid input stops here without any network call; the error is shown on the field and
        // focus moves to it.
        if (!Validator.isEmailValid(emailAddress)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            mEmailView.requestFocus();
            return;
        }

        // The callback runs later, once Firebase answers. A failed send reuses the invalid-email
        // message, so the user sees the same error whether the address was malformed or rejected
        // by the service.
        auth.sendPasswordResetEmail(emailAddress).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d("ContentValues", "Email sent successfully");
                    Toast.makeText(PasswordRecoverActivity.this, "Great. An email has been sent to you.\nPlease, check your inbox.", Toast.LENGTH_LONG).show();
                    // Leaves the screen once the email is sent and returns to the parent activity
                    // declared for it.
                    NavUtils.navigateUpFromSameTask(PasswordRecoverActivity.this);
                } else {
                    mEmailView.setError(getString(R.string.error_invalid_email));
                    mEmailView.requestFocus();
                }
            }
        });
    }
}
