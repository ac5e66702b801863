/*
 * Lists the buyer-type cancellation requests fetched through SellerHomePresenter and lets the user
 * act on each row. initializePresenter builds the presenter, and setUpUI starts the shimmer and
 * the first fetch. showBuyerCancellationRequestsResponce filters and reverses the results, then
 * updateUI puts them into the adapter. When the user acts on a row, OnStatusChanged saves the
 * row's details in fields. The status-change response reads those fields to update the list, and
 * then sends a notification to the other party. The many empty SellerHomeView callbacks belong to
 * other screens that share this presenter.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.BuyerCancellationRequests;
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
import com.mimenix.aigrow.ui.adapter.BuyerCancellationRequestsRecyclerAdapter;
import com.mimenix.aigrow.ui.util.OrderCancellationActionChangeListener;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts both as the presenter's view and as the adapter's listener for row actions.
 */
public class BuyersCancellationRequestsFragment extends BaseFragment implements SellerHomeView, OrderCancellationActionChangeListener {
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;
    @BindView(R.id.buyers_cancellation_requests_recycler_view)
    RecyclerView buyersCancellationRequestsRecyclerView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    /**
     * The filtered, reversed rows currently shown. Rows are removed or edited by position in
     * place.
     */
    private List<BuyerCancellationRequests> buyerCancellationRequests;
    /**
     * Taken from the fragment arguments. It makes the first populated updateUI scroll to the last
     * row, and only that first one.
     */
    private boolean checkScrollToLast;
    protected SharedPreferences preferences;
    private View rootView;
    private BuyerCancellationRequestsRecyclerAdapter buyerCancellationRequestsRecyclerAdapter;
    /**
     * These four fields hold the most recent row action. A second action sent before the first
     * response arrives replaces them.
     */
    private String cancellationOrderId;
    private String recieverId;
    private int possition;
    private String value ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_buyers_cancellation_requests, container, false);
        // The toolbar title is set before views are bound, because it uses the activity's own
        // view.
        mainActivity.toolbarTitle.setText(getResources().getString(R.string.cancellation_requests));
        ButterKnife.bind(this, rootView);
        // The fragment must be created with an arguments bundle. If the key is missing, getBoolean
        // returns false.
        checkScrollToLast = getArguments().getBoolean(getString(R.string.check_scroll_to_last));
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            SellerHomeServiceImplementation service = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new SellerHomePresenterImplementation(mainActivity, service, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()  ) {
            // The preferences supply the userName that is put into the notification text sent
            // after a status change.
            preferences = BaseApplication.getBaseApplication().getPreferences();
            buyerCancellationRequests = new ArrayList<>();
            buyersCancellationRequestsRecyclerView.setHasFixedSize(true);
            buyersCancellationRequestsRecyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
            // Pull-to-refresh runs the same fetch again. The spinner is stopped in
            // showBuyerCancellationRequestsResponce.
            refreshLayout.setOnRefreshListener(() -> {
                performGetBuyersCancellationRequests();
            });
            mShimmerViewContainer.startShimmerAnimation();
            performGetBuyersCancellationRequests();
        }
    }
    private void performGetBuyersCancellationRequests() {
        if (mainActivity != null && isAdded() ) {
            // When offline, a dialog appears instead. Its retry button restarts the shimmer and
            // calls this method again, and cancel only closes the dialog.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (di, i) -> {
                            di.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performGetBuyersCancellationRequests();
                        }, (di, i) -> {
                            di.dismiss();
                        });
            } else {
                if (presenter != null) {
                    ((SellerHomePresenter) presenter).performGetBuyersCancellationRequests();
                }
            }
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded() ) {
            // The adapter is created once. Later refreshes hand it the row list again and redraw
            // all rows.
            if (buyerCancellationRequestsRecyclerAdapter == null) {
                buyerCancellationRequestsRecyclerAdapter = new BuyerCancellationRequestsRecyclerAdapter(buyerCancellationRequests, mainActivity, this);
                buyersCancellationRequestsRecyclerView.setAdapter(buyerCancellationRequestsRecyclerAdapter);
            } else {
                buyerCancellationRequestsRecyclerAdapter.setRowList(buyerCancellationRequests);
                buyerCancellationRequestsRecyclerAdapter.notifyDataSetChanged();
                // If the RecyclerView has lost its adapter, the existing adapter is attached
                // again.
                if (buyersCancellationRequestsRecyclerView.getAdapter() == null) {
                    buyersCancellationRequestsRecyclerView.setAdapter(buyerCancellationRequestsRecyclerAdapter);
                }
            }
            // For example, 5 rows scroll to index 4. This is reached only from the response
            // handler when the list holds at least one row, so the index is never -1.
            if (checkScrollToLast) {
                buyersCancellationRequestsRecyclerView.smoothScrollToPosition(buyerCancellationRequests.size() - 1);
            }
            // The flag is cleared so that later refreshes keep the user's scroll position.
            checkScrollToLast = false;
        }
    }

    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded() ) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            emptyResult.setVisibility(View.VISIBLE);
            buyersCancellationRequestsRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(String requestType, String title, String message) {
        if (mainActivity != null && isAdded() ) {
            // Only the ORDER_CANCELLATION_REQUESTS request type gets an error dialog. Other
            // request types are ignored. Retry fetches again without restarting the hidden
            // shimmer.
            switch (requestType) {
                case "ORDER_CANCELLATION_REQUESTS":
                    if (mainActivity != null && isAdded() ) {
                        mShimmerViewContainer.stopShimmerAnimation();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        AiGrowAlert.show(mainActivity, title,
                                message, getString(R.string.try_again), getString(R.string.cancel), (di, i) -> {
                                    di.dismiss();
                                    performGetBuyersCancellationRequests();
                                }, (di, i) -> {
                                    di.dismiss();
                                });
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSendNotificationResponce(BaseResponse response) {
        if (mainActivity != null && isAdded() ) {
            hideProgressBar();
        }
    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse response) {
        if (mainActivity != null && isAdded() ) {
            hideProgressBar();
            // The saved value decides the local update. The string "one" removes the row, and the
            // string "two" keeps the row with its status set to that value. Any other value leaves
            // the list unchanged.
            if(value.equals(getString(R.string.one))){
                buyerCancellationRequests.remove(possition);
                buyerCancellationRequestsRecyclerAdapter.notifyItemRemoved(possition);
                // After removing row 2 of 5, rows from index 2 onward are rebound. This way the
                // positions they later report to OnStatusChanged match the shrunken list.
                buyerCancellationRequestsRecyclerAdapter.notifyItemRangeChanged(possition, buyerCancellationRequestsRecyclerAdapter.getItemCount());
            } else if (value.equals(getString(R.string.two))){
                buyerCancellationRequests.get(possition).setCancellation_request_status(value);
                buyerCancellationRequestsRecyclerAdapter.notifyDataSetChanged();
            }
            // The notification is sent after every status-change response, whichever branch ran.
            performSendNotification(recieverId);
        }
    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse response) {
        if (mainActivity != null && isAdded() ) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
             // A null list shows the empty view, and so does a list with no rows left after
             // filtering.
             if (response.getCancellationRequestList() != null) {
                 buyerCancellationRequests.clear();
                for (int i = 0; i < response.getCancellationRequestList().size(); i++) {
                    // A row is kept only if its type equals buyer_text and its status is not
                    // "one". This matches the local removal of rows whose status was changed to
                    // "one". Kept rows are then reversed, so the last row from the server is shown
                    // first.
                    if (response.getCancellationRequestList().get(i).getType().equals(getString(R.string.buyer_text))
                    &&!response.getCancellationRequestList().get(i).getCancellation_request_status().equals(getString(R.string.one))
                    ) {
                        buyerCancellationRequests.add(response.getCancellationRequestList().get(i));
                    }
                }
                if (buyerCancellationRequests.size() > 0) {
                    Collections.reverse(buyerCancellationRequests);
                    emptyResult.setVisibility(View.GONE);
                    buyersCancellationRequestsRecyclerView.setVisibility(View.VISIBLE);
                    updateUI();
                }
                else{
                    emptyResult.setVisibility(View.VISIBLE);
                     buyersCancellationRequestsRecyclerView.setVisibility(View.GONE);
                 }
            } else {
                emptyResult.setVisibility(View.VISIBLE);
                 buyersCancellationRequestsRecyclerView.setVisibility(View.GONE);
            }
            // The spinner is stopped on every response, whether it came from a swipe or from the
            // first load.
            if(refreshLayout!=null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names. The retry lambda reuses the values
     * captured here.
     */
    private void performChangeCancellationRequestStatus(String cancellationOrderId, String value) {
        if (mainActivity != null && isAdded() ) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (di, i) -> {
                            di.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performChangeCancellationRequestStatus(cancellationOrderId, value);
                        }, (di, i) -> {
                            di.dismiss();
                        });
            } else {
                if (presenter != null) {
                    // The progress indicator shown here is hidden in
                    // showChangeCancellationRequestStatusResponce.
                    showProgressBar(getString(R.string.loading));
                    ((SellerHomePresenter) presenter).performChangeCancellationRequestStatus(cancellationOrderId, value);
                }
            }
        }
    }

    private void performSendNotification(String receiverId) {
        if (mainActivity != null && isAdded() ) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (di, i) -> {
                            di.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performSendNotification(receiverId);
                        }, (di, i) -> {
                            di.dismiss();
                        });
            } else {
                if (presenter != null) {
                    // The message text is chosen from the saved value field, not from a parameter.
                    // "one" gives the "does not accept" message, and anything else gives the
                    // "accepted" one. If no userName is stored, the message starts with an empty
                    // name.
                    if(value.equals(getString(R.string.one))){
                        ((SellerHomePresenter) presenter).sendNotification(receiverId, "CANCELLATION REQUEST", "cancellation_request_does_not_accept_by_seller", "cancellation_request_does_not_accept_by_seller", preferences.getString("userName", "") + " Does not accepted your cancellation request");
                    }else{
                        ((SellerHomePresenter) presenter).sendNotification(receiverId, "CANCELLATION REQUEST", "cancellation_request_accept_by_seller", "cancellation_request_accept_by_seller", preferences.getString("userName", "") + " accepted your cancellation request");

                    }
                }
            }
        }
    }

    @Override
    public void OnStatusChanged(String cancellationOrderId, String recieverId, String value,int possition) {
        if (mainActivity != null && isAdded() ) {
            this.cancellationOrderId = cancellationOrderId;
            this.recieverId = recieverId;
            this.possition = possition;
            this.value = value;
            performChangeCancellationRequestStatus(cancellationOrderId, value);
        }
    }

    /**
     * The callbacks from here down are not used by this screen and do nothing.
     */
    @Override

    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {

    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {

    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {

    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {

    }
    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse response) {

    }
}
