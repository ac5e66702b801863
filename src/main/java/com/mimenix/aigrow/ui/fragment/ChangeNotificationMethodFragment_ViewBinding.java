/*
 * ButterKnife binder that assigns the three notification switches by id to the fragment's fields
 * and clears them on unbind. A missing view, or one that is not a Switch, makes the lookup throw.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class ChangeNotificationMethodFragment_ViewBinding implements Unbinder {
  private ChangeNotificationMethodFragment target;

  /**
   * Runs when ButterKnife.bind is called on the fragment's root view.
   */
  @UiThread
  public ChangeNotificationMethodFragment_ViewBinding(ChangeNotificationMethodFragment target,
      View source) {
    this.target = target;

    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", Switch.class);
    target.smsSwitch = Utils.findRequiredViewAsType(source, R.id.sms_switch, "field 'smsSwitch'", Switch.class);
    target.emailSwitch = Utils.findRequiredViewAsType(source, R.id.email_switch, "field 'emailSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNotificationMethodFragment target = this.target;
    // A second unbind throws here, because the first unbind clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushSwitch = null;
    target.smsSwitch = null;
    target.emailSwitch = null;
  }
}
