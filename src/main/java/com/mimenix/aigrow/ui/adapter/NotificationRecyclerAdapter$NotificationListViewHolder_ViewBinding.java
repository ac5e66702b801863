/*
 * Binds a notification row holder's text field to its view and clears it again: the constructor
 * keeps the holder and looks up the required TextView by id in the row view, and unbind nulls both
 * the stored holder and the field, so a second unbind throws.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class NotificationRecyclerAdapter$NotificationListViewHolder_ViewBinding implements Unbinder {
  private NotificationRecyclerAdapter.NotificationListViewHolder target;

  public NotificationRecyclerAdapter$NotificationListViewHolder_ViewBinding(NotificationRecyclerAdapter.NotificationListViewHolder target,
      View source) {
    this.target = target;

    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationRecyclerAdapter.NotificationListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification = null;
  }
}
