/*
 * Connects SettingsFragment's six bound fields to views by id: logout text, user name,
 * notification switch, profile image, notification recycler and row container. ButterKnife's
 * required lookup fails if a view is missing or has another type. unbind sets the same fields back
 * to null, so the fragment holds none of these views afterwards.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        target.txtLogOut = Utils.findRequiredViewAsType(source, R.id.txt_stt_logout, "field 'txtLogOut'", TextView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUserName'", TextView.class);
        target.swActive = Utils.findRequiredViewAsType(source, R.id.txt_group_notification, "field 'swActive'", Switch.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
        target.notificationTypesRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_types_recycler_view, "field 'notificationTypesRecyclerView'", RecyclerView.class);
        target.listRecycledParts = Utils.findRequiredViewAsType(source, R.id.list_recycled_parts, "field 'listRecycledParts'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A second call throws because target was cleared on the first; the local copy lets the
        // fields be nulled after this.target is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLogOut = null;
        target.txtUserName = null;
        target.swActive = null;
        target.userImage = null;
        target.notificationTypesRecyclerView = null;
        target.listRecycledParts = null;
    }
}
