/*
 * Settings screen showing the user's name and picture, one row per notification type with its
 * enabled delivery methods, and a logout action. setUpUI prepares the list and starts two
 * user-presenter requests, for user details and for notification types. Their results arrive in
 * getUserDetailsResponse and getNotificationTypesResponse; the latter refills notificationList and
 * calls updateUI, which inflates the rows. Tapping a row opens ChangeNotificationMethodFragment
 * with that entry. Logout calls the presenter, then showLogOutResponse clears user data, logs out
 * of Facebook login and starts LoginActivity in a fresh task. Each request first checks
 * connectivity and offers a retry dialog when offline.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.UserServiceImplementation;
import com.mimenix.aigrow.dto.Notification;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.LoginResponse;
import com.mimenix.aigrow.model.response.NotificationsResponse;
import com.mimenix.aigrow.model.response.UserResponse;
import com.mimenix.aigrow.model.response.UserRolesResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.UserPresenter;
import com.mimenix.aigrow.mvp.presenters.UserPresenterImplementation;
import com.mimenix.aigrow.mvp.views.UserView;
import com.mimenix.aigrow.ui.activity.LoginActivity;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SettingsFragment extends BaseFragment implements UserView {

    @BindView(R.id.txt_stt_logout)
    TextView txtLogOut;
    @BindView(R.id.txt_username)
    TextView txtUserName;
    @BindView(R.id.txt_group_notification)
    Switch swActive;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.notification_types_recycler_view)
    RecyclerView notificationTypesRecyclerView;
    @BindView(R.id.list_recycled_parts)
    LinearLayout listRecycledParts;
    /**
     * Created in setUpUI, then cleared and refilled on each notification-types response; a tapped
     * row's index is looked up here.
     */
    private List<Notification> notificationList;
    /**
     * Scratch references reused for each row in updateUI; click listeners capture an index instead
     * of these.
     */
    private View notificationTypeItem;
    private TextView notificationTopic, notificationMethods;
    ImageButton showCategoryBtn;
    /**
     * Reset at the start of each row, then built up from that row's enabled methods.
     */
    private String methods="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, fragmentView);
        // The toolbar title is set as soon as the view is inflated.
        mainActivity.toolbarTitle.setText(getString(R.string.title_settings));
        return fragmentView;
    }


    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            notificationList = new ArrayList<>();
            txtUserName.setText(mainActivity.getUserName().toUpperCase());
            // Hides the activity's category button while this screen is set up.
            showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
            showCategoryBtn.setVisibility(View.GONE);
            notificationTypesRecyclerView.setHasFixedSize(true);
            notificationTypesRecyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
            // Returns false so the recycler still handles the touch; hiding the keyboard is only a
            // side effect.
            notificationTypesRecyclerView.setOnTouchListener(((v, event) -> {
                if (mainActivity != null) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                }
                return false;
            }));

            // Icons are set first, then the two requests start, each showing its own progress bar.
            iconDraw();
            getUserDetails();
            getNotificationTypes();
        }
    }

    @Override
    protected void updateUI() {

        if (mainActivity != null && isAdded()) {

            // Example: push "true", sms "false", email "true" gives the push text, a space, the
            // email text, a space. Boolean.parseBoolean treats null or any text other than "true"
            // (ignoring case) as false.
            for (int i = 0; i < notificationList.size(); i++) {

                methods="";
                notificationTypeItem = mainActivity.getLayoutInflater().inflate(R.layout.notification_type_item, null);
                notificationTypeItem.setId(i);
                notificationTopic = notificationTypeItem.findViewById(R.id.notification_topic);
                notificationMethods = notificationTypeItem.findViewById(R.id.notification_methods);
                notificationTopic.setText(notificationList.get(i).getNotification_type().toUpperCase());
                if (Boolean.parseBoolean(notificationList.get(i).getIs_push_enabled())) {
                    methods = methods + getString(R.string.push_txt) + " ";
                }
                if (Boolean.parseBoolean(notificationList.get(i).getIs_sms_enabled())) {
                    methods = methods  + getString(R.string.sms_txt) + " ";
                }
                if (Boolean.parseBoolean(notificationList.get(i).getIs_email_enabled())) {
                    methods = methods  + getString(R.string.emails_txt) + " ";
                }
                // With no method enabled the row shows the disabled text in red; a fresh inflated
                // row starts with its default color.
                if (methods.isEmpty()) {
                    methods = getString(R.string.disable_txt);
                    notificationMethods.setTextColor(getResources().getColor(R.color.color_red));
                }
                notificationMethods.setText(methods);
                listRecycledParts.addView(notificationTypeItem);
                // The row's position in the container is captured for this row's listener and used
                // as the index into notificationList when tapped.
                int index = listRecycledParts.indexOfChild(notificationTypeItem);
                notificationTypeItem.setOnClickListener(view -> {
                    openNotificationMethodFragment(index);
                });
            }

            // Setting the listener again on a later updateUI replaces the earlier one.
            txtLogOut.setOnClickListener(view -> {
                performLogOutRequest();
            });

        }

    }

    private void iconDraw() {
        if (mainActivity != null && isAdded()) {
            txtLogOut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_logout, 0, 0, 0);
            swActive.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_active, 0, 0, 0);
        }
    }


    /**
     * Offline shows a retry dialog that calls this method again. Online shows progress and calls
     * doLogOut; the result arrives in showLogOutResponse, or in showErrorMessage with "LOG_OUT".
     */
    public void performLogOutRequest() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.cancel), ((dialog, which) -> {
                            dialog.dismiss();
                            performLogOutRequest();
                        }), ((dialog, which) -> {
                            dialog.dismiss();
                        }));
            } else {

                showProgressBar(getString(R.string.txt_progress));
                ((UserPresenter) presenter).doLogOut();
            }
        }
    }


    /**
     * The entry is passed as a Parcelable under a key from string resources, which the receiving
     * fragment must read with the same key.
     */
    public void openNotificationMethodFragment(int position) {
        ChangeNotificationMethodFragment newFragment = new ChangeNotificationMethodFragment();
        Bundle args = new Bundle();
        args.putParcelable(getString(R.string.notification_item), notificationList.get(position));
        newFragment.setArguments(args);
        mainActivity.addFragment(newFragment, mainActivity.getString(R.string.notification_method_change));
    }


    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            // The user service is built on the service's identity instance; results return through
            // this fragment's UserView callbacks.
            UserServiceImplementation userServiceImplementation = new UserServiceImplementation(AiGrowService.getIdentityInstance());
            presenter = new UserPresenterImplementation(mainActivity, userServiceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
        }
    }

    /**
     * Only GET_USER_DETAILS and LOG_OUT get a retry dialog; any other failure, including the
     * notification-types request, only hides the progress bar.
     */
    @Override
    public void showErrorMessage(String requestType, String title, String message) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            if (requestType.contentEquals("GET_USER_DETAILS")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again),
                            getString(R.string.cancel), ((dialog, which) -> {
                                dialog.dismiss();
                                getUserDetails();
                            }), ((dialog, which) -> {
                                dialog.dismiss();
                            }));
                }

            } else if (requestType.contentEquals("LOG_OUT")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again),
                            getString(R.string.cancel), ((dialog, which) -> {
                                dialog.dismiss();
                                performLogOutRequest();
                            }), ((dialog, which) -> {
                                dialog.dismiss();
                            }));
                }

            }
        }
    }

    @Override
    public void getUserDetailsResponse(UserResponse response) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            // Picasso shows the broken-image drawable while loading and on failure, and fits the
            // picture to the view's size.
            Picasso.with(mainActivity).load(response.getProfile_pic_url()).placeholder(R.drawable.ic_broken_image).error(R.drawable.ic_broken_image).fit().into(userImage);
        }

    }

    @Override
    public void getUserDetailsByIDResponse(UserResponse response) {

    }

    private void getUserDetails() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if(!mainActivity.isFinishing()){
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again),
                            getString(R.string.cancel), ((dialog, which) -> {
                                dialog.dismiss();
                                getUserDetails();
                            }), ((dialog, which) -> {
                                dialog.dismiss();
                            }));
                }

            } else {
                showProgressBar(getString(R.string.loading));
                ((UserPresenter) presenter).getUserDetails();
            }
        }
    }

    @Override
    public void getNotificationTypesResponse(NotificationsResponse response) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            // Clearing before addAll makes the list mirror the latest response rather than grow.
            notificationList.clear();
            notificationList.addAll(response.getList());
            updateUI();
        }
    }

    @Override
    public void getNotificationMethodChangeResponse(NotificationsResponse response) {

    }

    private void getNotificationTypes() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if(!mainActivity.isFinishing()){
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again),
                            getString(R.string.cancel), ((dialog, which) -> {
                                dialog.dismiss();
                                getNotificationTypes();
                            }), ((dialog, which) -> {
                                dialog.dismiss();
                            }));
                }

            } else {
                showProgressBar(getString(R.string.loading));
                ((UserPresenter) presenter).getNotificationTypes();
            }
        }
    }

    @Override
    public void showCheckUsernameResponse(BaseResponse response) {

    }

    @Override
    public void showCheckEmailResponse(BaseResponse response) {

    }

    @Override
    public void showCreateAccountResponse(BaseResponse response) {

    }

    @Override
    public void showLoginResponse(LoginResponse response) {

    }

    @Override
    public void doGetUserRolesResponse(UserRolesResponce response) {

    }

    @Override
    public void showLogOutResponse(BaseResponse response) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();

            // User data and the Facebook session are cleared before leaving; NEW_TASK with
            // CLEAR_TASK removes the existing activities, so Back cannot return here.
            // LoginActivity receives a TOKEN_EX_MSG extra.
            mainActivity.clearUserData();
            LoginManager.getInstance().logOut();
            Intent logoutIntent = new Intent(mainActivity, LoginActivity.class);
            logoutIntent.putExtra("TOKEN_EX_MSG","TOKEN_EX_MSG");
            logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logoutIntent);

        }
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showAddDeviceResponse(BaseResponse response) {

    }
}
