/*
 * Lets the user turn push, SMS and email delivery on or off for one notification type passed in
 * through the arguments. setUpUI checks each switch from the type's text flags and then attaches
 * listeners. Each listener sends the type id, a method name and a one/zero string to the user
 * presenter. A progress bar covers each request, and every presenter callback that ends one hides
 * it again.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

/**
 * Only the notification-change callbacks, showMessage and showErrorMessage do any work; the other
 * UserView methods are empty.
 */
public class ChangeNotificationMethodFragment extends BaseFragment implements UserView {

    @BindView(R.id.push_switch)
    Switch pushSwitch;
    @BindView(R.id.sms_switch)
    Switch smsSwitch;
    @BindView(R.id.email_switch)
    Switch emailSwitch;

    private View rootView;
    /**
     * Null when no arguments were given; setUpUI then leaves the switches as inflated and attaches
     * no listeners.
     */
    private Notification selectedNotificationType;

    public ChangeNotificationMethodFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_notification_method, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.manage_notification_title));

        // The arguments are optional here, unlike the bundle read by the buyer-request fragment.
        if(getArguments() != null) {
            selectedNotificationType = getArguments().getParcelable(getString(R.string.notification_item));
        }

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * The single user presenter is kept in the inherited presenter field and cast to UserPresenter
     * when a change is sent.
     */
    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            UserServiceImplementation ds = new UserServiceImplementation(AiGrowService.getIdentityInstance());
            presenter = new UserPresenterImplementation(mainActivity, ds, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        // All three switches are driven from the same selected type.
        if (mainActivity != null && isAdded()) {

            if(selectedNotificationType != null){

                // Boolean.parseBoolean is true only for "true" in any case: "TRUE" checks the
                // switch, while "1", "yes" or null leave it unchecked.
                if(Boolean.parseBoolean(selectedNotificationType.getIs_push_enabled())){
                    pushSwitch.setChecked(true);
                }else {
                    pushSwitch.setChecked(false);
                }

                if(Boolean.parseBoolean(selectedNotificationType.getIs_sms_enabled())){
                    smsSwitch.setChecked(true);
                }else {
                    smsSwitch.setChecked(false);
                }

                if(Boolean.parseBoolean(selectedNotificationType.getIs_email_enabled())){
                    emailSwitch.setChecked(true);
                }else {
                    emailSwitch.setChecked(false);
                }

                // The listeners are attached after the initial setChecked calls, so setting the
                // starting state sends no requests.
                pushSwitch.setOnCheckedChangeListener((compoundButton, isActive) -> {
                    // The id is sent as text; a checked switch sends the "one" resource and an
                    // unchecked one the "zero" resource.
                    performChanageNotificationMethod(String.valueOf(selectedNotificationType.getNotification_type_id())
                            , mainActivity.getString(R.string.push_text)
                            , isActive ? getString(R.string.one) : getString(R.string.zero));
                });

                smsSwitch.setOnCheckedChangeListener((compoundButton, isActive) -> {
                    performChanageNotificationMethod(String.valueOf(selectedNotificationType.getNotification_type_id())
                            , mainActivity.getString(R.string.sms_text)
                            , isActive ? getString(R.string.one) : getString(R.string.zero));
                });

                emailSwitch.setOnCheckedChangeListener((compoundButton, isActive) -> {
                    performChanageNotificationMethod(String.valueOf(selectedNotificationType.getNotification_type_id())
                            , mainActivity.getString(R.string.emails_text)
                            , isActive ? getString(R.string.one) : getString(R.string.zero));
                });
            }
        }
    }

    @Override
    protected void updateUI() {

    }

    /**
     * Sends one change. While offline it shows an alert whose try-again button calls this method
     * again with the same three values. Cancel only closes the alert, and the switch keeps its new
     * position.
     */
    public void performChanageNotificationMethod(String type_id, String methodName, String is_enabled) {
        if (mainActivity != null && isAdded()) {
            // The progress bar is not shown on the offline path, so there is nothing to hide.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning)
                        , getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performChanageNotificationMethod(type_id, methodName, is_enabled);
                        }, (dialog, which) -> dialog.dismiss());
            } else {
                // The progress bar is shown before the request and hidden when the answer or the
                // failure comes.
                showProgressBar(getString(R.string.txt_progress));

                ((UserPresenter) presenter).performChanageNotificationMethod(type_id, methodName, is_enabled);
            }
        }
    }

    /**
     * The guard lets late presenter callbacks arrive after the fragment is detached without
     * touching the progress bar.
     */
    private void hideProgress() {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
        }
    }

    /**
     * The progress bar is hidden before the alert, so a failed request does not leave it on
     * screen.
     */
    @Override
    public void showErrorMessage(String title, String message, String buttonText) {
        if (mainActivity != null && isAdded()) {
            hideProgress();
            // The presenter passes the request's tag, the title and the text, in that order.
            AiGrowAlert.show(mainActivity, message, buttonText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the message with a null title after hiding the progress bar.
     */
    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            hideProgress();
            AiGrowAlert.show(mainActivity, null, message);
        }
    }

    /**
     * Only hides the progress bar; the response body is not read, and the switches keep whatever
     * the user set.
     */
    @Override
    public void getNotificationMethodChangeResponse(NotificationsResponse responce) {
        if (mainActivity != null && isAdded()) {
            hideProgress();
        }
    }

    @Override
    public void doGetUserRolesResponse(UserRolesResponce responce) {

    }

    @Override
    public void getUserDetailsResponse(UserResponse responce) {

    }

    @Override
    public void getUserDetailsByIDResponse(UserResponse responce) {

    }

    @Override
    public void showCreateAccountResponse(BaseResponse responce) {

    }

    @Override
    public void showAddDeviceResponse(BaseResponse responce) {

    }

    @Override
    public void showLogOutResponse(BaseResponse responce) {

    }

    @Override
    public void showCheckUsernameResponse(BaseResponse responce) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void showLoginResponse(LoginResponse responce) {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showCheckEmailResponse(BaseResponse responce) {

    }

    @Override
    public void getNotificationTypesResponse(NotificationsResponse responce) {

    }
}
