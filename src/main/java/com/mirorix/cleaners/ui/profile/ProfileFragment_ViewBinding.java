/*
 * Binds ProfileFragment's views from a root view passed in by the caller. Five display widgets are
 * stored on the fragment, and the logout button forwards clicks to onLogOutButtonPressed. Unlike
 * the activity binding, there is no decor-view constructor, so a source view must always be
 * supplied. unbind nulls every reference it set and detaches the click listener.
 */
package com.mirorix.cleaners.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.cleaners.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View logoutButton;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another type, naming the quoted
    // field in the message.
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name_textview, "field 'mProfileName'", TextView.class);
    target.mProfileAddress = Utils.findRequiredViewAsType(source, R.id.profile_address_textview, "field 'mProfileAddress'", TextView.class);
    target.mProfilePhone = Utils.findRequiredViewAsType(source, R.id.profile_phone_textview, "field 'mProfilePhone'", TextView.class);
    target.mProfileEmail = Utils.findRequiredViewAsType(source, R.id.profile_email_textview, "field 'mProfileEmail'", TextView.class);
    // The rating bar is the only widget bound here that is not a TextView.
    target.mProfileRatingBar = Utils.findRequiredViewAsType(source, R.id.profile_ratingbar, "field 'mProfileRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.profile_logout_button, "method 'onLogOutButtonPressed'");
    logoutButton = view;
    // Clicks are debounced, and the view is cast to Button before it reaches the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutButtonPressed(Utils.castParam(p0, "doClick", 0, "onLogOutButtonPressed", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileName = null;
    target.mProfileAddress = null;
    target.mProfilePhone = null;
    target.mProfileEmail = null;
    target.mProfileRatingBar = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // anonymous class that captures the fragment.
    logoutButton.setOnClickListener(null);
    logoutButton = null;
  }
}
