/*
 * Lists the seller-type cancellation requests fetched through SellerHomePresenter and lets the
 * user answer each one, then notifies the other party. setUpUI binds the adapter to the
 * sellerCancellationRequests list and starts the fetch. showSellerCancellationRequestsResponce
 * refills that list, and updateUI refreshes the rows and the empty view. The adapter reports each
 * answer through OnStatusChanged, which stores the receiver, row position and chosen value in
 * fields. showChangeCancellationRequestStatusResponce then applies the answer to that row and
 * sends the matching notification once the server replies, so the fields describe only the most
 * recent answer.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.common.NotificationHeaders;
import com.mimenix.aigrow.common.NotificationSubTypes;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.SellerCancellationRequests;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.ui.adapter.SellerCancellationRequestsRecyclerAdapter;
import com.mimenix.aigrow.ui.util.OrderCancellationActionChangeListener;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sellers' requests to cancel the buyer's orders, newest first, still to be answered: the
 * buyer accepts ("2") or rejects ("1") each, and the seller is told.
 */
public class SellerCancellationRequestsFragment extends BaseFragment implements SellerHomeView, OrderCancellationActionChangeListener {
    /**
     * The adapter gets this exact instance in setUpUI, so the list is cleared and refilled in
     * place and never replaced; a new list would leave the adapter showing stale rows.
     */
    private final List<SellerCancellationRequests> sellerCancellationRequests = new ArrayList<>();
    private SellerCancellationRequestsRecyclerAdapter sellerCancellationRequestsRecyclerAdapter;
    private RecyclerView cancellationRequestsList;
    private View emptyResult;
    /**
     * recieverId, possition and value are written by OnStatusChanged and read by
     * showChangeCancellationRequestStatusResponce; possition is the adapter row index at the time
     * of the tap.
     */
    private String recieverId;
    private int possition;
    private String value;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and finds views here; the adapter and the first fetch are set up in
        // setUpUI.
        View rootView = inflater.inflate(R.layout.fragment_seller_cancellation_requests, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.cancellation_requests));
        cancellationRequestsList = rootView.findViewById(R.id.seller_cancellation_requests_recycler_view);
        emptyResult = rootView.findViewById(R.id.empty_result);
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            // attachView registers this fragment as the SellerHomeView whose show callbacks below
            // receive the presenter's results.
            presenter = new SellerHomePresenterImplementation(mainActivity, new SellerHomeServiceImplementation(AiGrowService.getInstance()), new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            mainActivity.btnCategory.setVisibility(View.GONE);
            cancellationRequestsList.setLayoutManager(new LinearLayoutManager(mainActivity));
            sellerCancellationRequestsRecyclerAdapter = new SellerCancellationRequestsRecyclerAdapter(sellerCancellationRequests, mainActivity, this);
            cancellationRequestsList.setAdapter(sellerCancellationRequestsRecyclerAdapter);
            performGetSellersCancellationRequests();
        }
    }

    private void performGetSellersCancellationRequests() {
        if (mainActivity != null && isAdded()) {
            // While offline no request is sent; the dialog's try-again button calls this method
            // again, so the check repeats until the device is connected or the user cancels.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performGetSellersCancellationRequests();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                ((SellerHomePresenter) presenter).performGetSellersCancellationRequests();
            }
        }
    }

    /**
     * Keeps the sellers' requests that are not rejected.
     */
    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse response) {
        // The list is cleared first so a repeated fetch, such as the retry from showErrorMessage,
        // replaces the rows instead of appending to them.
        if (mainActivity != null && isAdded()) {
            sellerCancellationRequests.clear();
            // Keeps only entries whose type equals R.string.seller_text and whose status is not
            // R.string.one, the same value that makes the status change remove a row.
            for (SellerCancellationRequests request : response.getCancellationRequestList()) {
                if (request.getType().equals(getString(R.string.seller_text))
                        && !request.getCancellation_request_status().equals(getString(R.string.one))) {
                    sellerCancellationRequests.add(request);
                }
            }
            // Reverses the kept entries in place: if the server returned A, B, C and all were
            // kept, the adapter shows C, B, A.
            Collections.reverse(sellerCancellationRequests);
            updateUI();
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            // The empty view is shown exactly when no request passed the filter.
            emptyResult.setVisibility(sellerCancellationRequests.isEmpty() ? View.VISIBLE : View.GONE);
            sellerCancellationRequestsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnStatusChanged(String cancellationOrderId, String recieverId, String value, int possition) {
        if (mainActivity != null && isAdded()) {
            this.recieverId = recieverId;
            this.possition = possition;
            this.value = value;
            performChangeCancellationRequestStatus(cancellationOrderId, value);
        }
    }

    private void performChangeCancellationRequestStatus(String cancellationOrderId, String value) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performChangeCancellationRequestStatus(cancellationOrderId, value);
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                // This progress bar is hidden in showChangeCancellationRequestStatusResponce on
                // success or in showMessage.
                showProgressBar(getString(R.string.loading));
                ((SellerHomePresenter) presenter).performChangeCancellationRequestStatus(cancellationOrderId, value);
            }
        }
    }

    /**
     * A rejected request leaves the list; an accepted one stays, marked. The seller is told either
     * way.
     */
    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse response) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            // Value R.string.one removes the row at possition, and the rows after it move up; any
            // other value stays in the list with its status updated. This matches the fetch
            // filter, which also leaves out status R.string.one.
            if (value.equals(getString(R.string.one))) {
                sellerCancellationRequests.remove(possition);
            } else {
                sellerCancellationRequests.get(possition).setCancellation_request_status(value);
            }
            updateUI();
            // The name comes from stored preferences; when none is stored it is empty and the
            // message starts with a space.
            String userName = BaseApplication.getBaseApplication().getPreferences().getString("userName", "");
            // The same R.string.one test picks the notification: the not-accepted subtype for that
            // value, the accepted subtype for any other. Each subtype is passed in two argument
            // positions.
            if (value.equals(getString(R.string.one))) {
                ((SellerHomePresenter) presenter).sendNotification(recieverId, NotificationHeaders.cancellation_request,
                        NotificationSubTypes.cancellation_request_does_not_accept_by_buyer, NotificationSubTypes.cancellation_request_does_not_accept_by_buyer,
                        userName + " Does not accepted your cancellation request");
            } else {
                ((SellerHomePresenter) presenter).sendNotification(recieverId, NotificationHeaders.cancellation_request,
                        NotificationSubTypes.cancellation_request_accept_by_buyer, NotificationSubTypes.cancellation_request_accept_by_buyer,
                        userName + " accepted your cancellation request");
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Hides the progress bar as well, because a failed status change may have shown it.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, getString(R.string.warning), message);
        }
    }

    @Override
    public void showErrorMessage(String requestType, String title, String message) {
        // Only errors tagged ORDER_CANCELLATION_REQUESTS get a dialog, and its retry fetches the
        // list again rather than repeating a status change; errors with other tags are ignored
        // here.
        if (mainActivity != null && isAdded() && requestType.equals("ORDER_CANCELLATION_REQUESTS")) {
            AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performGetSellersCancellationRequests();
            }, (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * The callbacks from here to the end are SellerHomeView members this screen does not use, so
     * they do nothing.
     */
    @Override
    public void disableView() {}

    @Override
    public void enableView() {}

    @Override
    public void showSendNotificationResponce(BaseResponse response) {}

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {}

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {}

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {}

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {}

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {}

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {}

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {}

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {}

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {}

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {}

    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {}

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {}

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce) {}

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {}

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {}

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {}
}
