/*
 * Connects WorkFragment's annotated view fields and tap handlers to a given layout root, and
 * undoes this in unbind. The constructor looks up each id, fails if a view is missing or of the
 * wrong class, and writes each found view into the fragment's fields. It also keeps the four
 * clickable views so that unbind can clear their listeners. unbind nulls every field that was set,
 * and a second call throws.
 */
package com.mirorix.cleaners.ui.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.cleaners.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private WorkFragment target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View stateButtonView;

  private View cancelSearchButtonView;

  private View finishOrderButtonView;

  private View cancelOrderButtonView;

  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found under source or the view is not of
    // the named class; the quoted text names the field in that error.
    target.mUnavailableStateGroup = Utils.findRequiredViewAsType(source, R.id.work_cleaner_unavailable_group, "field 'mUnavailableStateGroup'", Group.class);
    target.mAvailableStateGroup = Utils.findRequiredViewAsType(source, R.id.work_cleaner_available_group, "field 'mAvailableStateGroup'", Group.class);
    target.mCommingStateGroup = Utils.findRequiredViewAsType(source, R.id.work_cleaner_comming_group, "field 'mCommingStateGroup'", Group.class);
    target.mWorkInProgressStateGroup = Utils.findRequiredViewAsType(source, R.id.work_cleaner_in_progress_group, "field 'mWorkInProgressStateGroup'", Group.class);
    target.mWorkLabelOff01 = Utils.findRequiredViewAsType(source, R.id.work_label_state_off_01, "field 'mWorkLabelOff01'", TextView.class);
    target.mWorkLabelOff02 = Utils.findRequiredViewAsType(source, R.id.work_label_state_off_02, "field 'mWorkLabelOff02'", TextView.class);
    // The state button is both a field and a tap target, so it is found once as a plain View, cast
    // for the field, and kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.work_state_button, "field 'mWorkStartButton' and method 'onStartButtonClick'");
    target.mWorkStartButton = Utils.castView(view, R.id.work_state_button, "field 'mWorkStartButton'", TextView.class);
    stateButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // dispatching, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to Button, the handler's parameter type, and throws
        // if the view is of another class.
        target.onStartButtonClick(Utils.castParam(p0, "doClick", 0, "onStartButtonClick", 0, Button.class));
      }
    });
    target.mWorkStateProgressBar = Utils.findRequiredViewAsType(source, R.id.work_state_progress, "field 'mWorkStateProgressBar'", ProgressBar.class);
    target.mWorkClockIcon = Utils.findRequiredViewAsType(source, R.id.work_clock_icon, "field 'mWorkClockIcon'", ImageView.class);
    target.mWorkLabelOn01 = Utils.findRequiredViewAsType(source, R.id.work_label_state_on_01, "field 'mWorkLabelOn01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_cancel_search, "field 'mWorkCancelButton' and method 'onCancelButtonClick'");
    target.mWorkCancelButton = Utils.castView(view, R.id.work_cancel_search, "field 'mWorkCancelButton'", TextView.class);
    cancelSearchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick(Utils.castParam(p0, "doClick", 0, "onCancelButtonClick", 0, Button.class));
      }
    });
    target.mArrivalTime = Utils.findRequiredViewAsType(source, R.id.work_order_arrival_time, "field 'mArrivalTime'", TextView.class);
    target.mWorkEstimatedHours = Utils.findRequiredViewAsType(source, R.id.work_order_estimated_hours, "field 'mWorkEstimatedHours'", TextView.class);
    target.mWorkOrderDate = Utils.findRequiredViewAsType(source, R.id.work_order_date, "field 'mWorkOrderDate'", TextView.class);
    target.mWorkOrderAddress = Utils.findRequiredViewAsType(source, R.id.work_order_address, "field 'mWorkOrderAddress'", TextView.class);
    target.mWorkOrderServiceType = Utils.findRequiredViewAsType(source, R.id.work_order_cleanning_type, "field 'mWorkOrderServiceType'", TextView.class);
    target.mWorkEstimatedHours_2 = Utils.findRequiredViewAsType(source, R.id.work_order_estimated_hours_2, "field 'mWorkEstimatedHours_2'", TextView.class);
    target.mWorkOrderDate_2 = Utils.findRequiredViewAsType(source, R.id.work_order_date_2, "field 'mWorkOrderDate_2'", TextView.class);
    target.mWorkOrderAddress_2 = Utils.findRequiredViewAsType(source, R.id.work_order_address_2, "field 'mWorkOrderAddress_2'", TextView.class);
    target.mWorkOrderServiceType_2 = Utils.findRequiredViewAsType(source, R.id.work_order_cleanning_type_2, "field 'mWorkOrderServiceType_2'", TextView.class);
    // The finish and cancel-order buttons have a handler but no field, so they are only looked up
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.work_finish_order_button, "method 'onFinishOrderButtonClick'");
    finishOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishOrderButtonClick(Utils.castParam(p0, "doClick", 0, "onFinishOrderButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.work_cancel_order_button, "method 'onCancelOrderButtonClick'");
    cancelOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrderButtonClick(Utils.castParam(p0, "doClick", 0, "onCancelOrderButtonClick", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, so the fragment no longer holds views from
    // the released layout.
    target.mUnavailableStateGroup = null;
    target.mAvailableStateGroup = null;
    target.mCommingStateGroup = null;
    target.mWorkInProgressStateGroup = null;
    target.mWorkLabelOff01 = null;
    target.mWorkLabelOff02 = null;
    target.mWorkStartButton = null;
    target.mWorkStateProgressBar = null;
    target.mWorkClockIcon = null;
    target.mWorkLabelOn01 = null;
    target.mWorkCancelButton = null;
    target.mArrivalTime = null;
    target.mWorkEstimatedHours = null;
    target.mWorkOrderDate = null;
    target.mWorkOrderAddress = null;
    target.mWorkOrderServiceType = null;
    target.mWorkEstimatedHours_2 = null;
    target.mWorkOrderDate_2 = null;
    target.mWorkOrderAddress_2 = null;
    target.mWorkOrderServiceType_2 = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // unbound fragment.
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    cancelSearchButtonView.setOnClickListener(null);
    cancelSearchButtonView = null;
    finishOrderButtonView.setOnClickListener(null);
    finishOrderButtonView = null;
    cancelOrderButtonView.setOnClickListener(null);
    cancelOrderButtonView = null;
  }
}
