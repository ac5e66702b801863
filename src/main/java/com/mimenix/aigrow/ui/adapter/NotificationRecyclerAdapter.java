/*
 * Shows notifications in a RecyclerView, one text row per item. The row list is held by reference,
 * and setRowList only swaps that reference, so the caller must make the adapter refresh for new
 * rows to appear. Each bind reads the item at the bound position and writes its notification value
 * into the holder's TextView. ButterKnife fills that TextView when the holder is built.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.Notification;
import com.mimenix.aigrow.ui.fragment.NotificationFragment;

import java.util.List;

public class NotificationRecyclerAdapter extends BaseRecyclerAdapter<NotificationRecyclerAdapter.NotificationListViewHolder> {

    private List<Notification> rowList;

    public void setRowList(List<Notification> rowList) {
        this.rowList = rowList;
    }

    public NotificationRecyclerAdapter(List<Notification> rowList, Context mContext, NotificationFragment notificationFragment) {
        this.rowList = rowList;
        this.mContext = mContext;
    }


    @Override
    public NotificationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_recycler_row, parent, false);
        return new NotificationListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Indexes the list directly, so the list must still hold an item at every position the
        // RecyclerView binds.
        Notification notification = rowList.get(position);
        NotificationListViewHolder notificationListViewHolder = (NotificationListViewHolder) holder;

        notificationListViewHolder.notification.setText(notification.getNotification_value());

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound and rowList is never read in that
        // case.
        return (rowList != null) ? rowList.size() : 0;
    }


    class NotificationListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification)
        TextView notification;


        NotificationListViewHolder(View v) {
            super(v);
            // Fills the annotated notification field from the row view through the matching
            // _ViewBinding class.
            ButterKnife.bind(this, v);

        }
    }
}
