/*
 * Connects PasswordRecoverActivity to its layout. The constructor looks up the email field and the
 * recover button inside a source view, stores the field on the activity and routes button clicks
 * to onClickSendRecoverPassword. unbind reverses this and may be called only once.
 */
package com.mirorix.cleaners.ui.passwordrecover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.cleaners.R;

public class PasswordRecoverActivity_ViewBinding implements Unbinder {
  private PasswordRecoverActivity target;

  private View recoverPasswordButton;

  @UiThread
  public PasswordRecoverActivity_ViewBinding(PasswordRecoverActivity target) {
    // With only an activity given, the whole decor view is searched, so both IDs must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordRecoverActivity_ViewBinding(final PasswordRecoverActivity target, View source) {
    this.target = target;

    View view;
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email_reset, "field 'mEmailView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recover_password_button, "method 'onClickSendRecoverPassword'");
    recoverPasswordButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and the clicked view is cast to Button
    // to match the handler's parameter type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendRecoverPassword(Utils.castParam(p0, "doClick", 0, "onClickSendRecoverPassword", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordRecoverActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailView = null;

    recoverPasswordButton.setOnClickListener(null);
    recoverPasswordButton = null;
  }
}
