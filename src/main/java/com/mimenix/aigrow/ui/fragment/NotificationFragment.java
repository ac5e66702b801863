/*
 * Shows notifications in a RecyclerView without a presenter. setUpUI prepares the list and then
 * calls updateUI, which creates the NotificationRecyclerAdapter the first time and afterwards
 * swaps in the current row list. The row list starts empty on each setUpUI run. Touching the list
 * hides the soft keyboard.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.dto.Notification;
import com.mimenix.aigrow.ui.adapter.NotificationRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment {

    @BindView(R.id.notifiaction_recycler_view)
    RecyclerView notificationList;
    private List<Notification> notificationListData;
    private NotificationRecyclerAdapter notificationRecyclerAdapter;

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        // Binding runs before the title is set; mainActivity is used here without a check, so it
        // must already be set.
        ButterKnife.bind(this, rootView);
        mainActivity.toolbarTitle.setText(getString(R.string.notification));
        return rootView;
    }

    /**
     * Left empty because this screen creates no presenter and sends no requests.
     */
    @Override
    protected void initializePresenter() {



    }



    @Override
    protected void setUpUI() {
        if ((null != mainActivity && isAdded())) {
            // Each setUpUI call replaces the row list with a new empty one, and an existing
            // adapter receives it through updateUI.
            notificationListData = new ArrayList<>();
            if ((null != mainActivity && isAdded())) {
                notificationList.setHasFixedSize(true);
                notificationList.setLayoutManager(new LinearLayoutManager(mainActivity));
                notificationList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false lets the RecyclerView still handle the touch, so
                        // scrolling and taps keep working while the keyboard is hidden.
                        if (null != mainActivity) CommonUtils.getInstance().hideKeyboard(mainActivity);
                        return false;
                    }
                });
                updateUI();
            }

        }
    }

    @Override
    public void updateUI() {
        if ((null != mainActivity && isAdded())) {
            if (notificationRecyclerAdapter == null) {
                // The adapter receives this fragment as its third argument.
                notificationRecyclerAdapter = new NotificationRecyclerAdapter(notificationListData, mainActivity, this);
                notificationList.setAdapter(notificationRecyclerAdapter);
            } else {
                notificationRecyclerAdapter.setRowList(notificationListData);
                notificationRecyclerAdapter.notifyDataSetChanged();
                if (notificationList.getAdapter() == null)
                    notificationList.setAdapter(notificationRecyclerAdapter);
            }
        }
    }



    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }


}
