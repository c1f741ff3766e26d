/*
 * Connects a LoginActivity's view fields and click handlers to its layout, and undoes this on
 * unbind. The constructor finds each required view by id, assigns it to the activity's fields, and
 * attaches debounced click listeners that forward to the activity's handlers. The two button views
 * are kept so unbind can detach their listeners; unbind nulls every field and may run only once.
 */
package com.mirorix.cleaners.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.cleaners.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View signInButtonView;

  private View forgotPasswordButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mFormGroup = Utils.findRequiredViewAsType(source, R.id.login_form_group, "field 'mFormGroup'", Group.class);
    target.mProgressGroup = Utils.findRequiredViewAsType(source, R.id.login_form_progress, "field 'mProgressGroup'", Group.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", TextInputEditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", TextInputEditText.class);
    target.mRememberPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.rememberPassword, "field 'mRememberPasswordCheckBox'", CheckBox.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'mProgressView'", ProgressBar.class);
    target.mLoginFormView = Utils.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    target.mTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.login_terms_conditions, "field 'mTermsAndConditions'", TextView.class);
    target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'mVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "method 'onClickSignInButton'");
    signInButtonView = view;
    // Debouncing ignores repeat clicks until the main thread has handled the first, so a quick
    // double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to Button for the handler, failing with a descriptive
        // message if it is not one.
        target.onClickSignInButton(Utils.castParam(p0, "doClick", 0, "onClickSignInButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "method 'onClickForgotPasswordButton'");
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPasswordButton(Utils.castParam(p0, "doClick", 0, "onClickForgotPasswordButton", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormGroup = null;
    target.mProgressGroup = null;
    target.mEmailView = null;
    target.mPasswordView = null;
    target.mRememberPasswordCheckBox = null;
    target.mProgressView = null;
    target.mLoginFormView = null;
    target.mTermsAndConditions = null;
    target.mVersionCode = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it alive.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
  }
}
