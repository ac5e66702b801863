/*
 * Shows the orders placed with the current farmer and lets the farmer accept or reject each one.
 * setUpUI runs once the fragment is visible and has a view. It wires the RecyclerView,
 * pull-to-refresh and shimmer placeholder, then asks the presenter for orders. The presenter
 * answers through showOrdersAccordingToSellerResponse, which refills buyerRequests and rebuilds
 * the adapter in updateUI. A row change reported through OnStatusChanged is stored in fields and
 * sent by performStatusChangeRequest; on success the row is removed and the buyer is notified. The
 * statusChangePending flag decides whether an error dialog's retry resends that change or reloads
 * the list.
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
import com.mimenix.aigrow.dto.BuyerPlacedOrder;
import com.mimenix.aigrow.dto.Offer;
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
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.BuyersOrdersRecyclerAdapter;
import com.mimenix.aigrow.ui.util.IOnManageOdersStatusListener;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener the adapter calls when a row's status changes;
 * most SellerHomeView callbacks are left empty because this screen only uses the order-list,
 * status-change and error responses.
 */
public class BuyersOrdersFragment extends BaseFragment implements SellerHomeView, IOnManageOdersStatusListener{
    private View rootView;
    protected boolean isViewVisible;
    @BindView(R.id.buyers_request_list)
    RecyclerView buyersRequestList;
    /**
     * Static, so it is shared by every instance of this fragment and holds whichever activity the
     * latest setUpUI call stored.
     */
    public static MainActivity parent;
    public List<Offer> offers;
    LinearLayoutManager mLayoutManager;
    protected RecyclerView.OnScrollListener mOnScrollListener;
    BuyersOrdersRecyclerAdapter buyersOrdersRecyclerAdapter;
    protected SharedPreferences preferences ;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    /**
     * Backing list handed to each new adapter; showStatusChangeResponce removes rows from it by
     * the stored position.
     */
    List<BuyerPlacedOrder> buyerRequests;
    /**
     * Read from the fragment arguments; when true, the first load scrolls to the last order, and
     * updateUI clears it after that first load, empty or not, so refreshes keep the current
     * position.
     */
    private boolean checkScrollToLast;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;
    /**
     * Details of the latest status change, set in OnStatusChanged and kept in fields so a retry
     * can resend them and the success handler can remove the row and notify the right buyer.
     */
    private String value;
    private  String oderId;
    private int position;
    private String buyerId;
    /**
     * True from the moment a status change is sent until it succeeds or an order reload starts;
     * showMessage reads it to pick what its retry does.
     */
    private boolean statusChangePending;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_buyers_orders, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.buyers_requests_title));
        ButterKnife.bind(this, rootView);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        checkScrollToLast = getArguments().getBoolean(getString(R.string.check_scroll_to_last));
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        // The presenter is built only when an activity is present; the request methods check
        // presenter for null before calling it.
        if (mainActivity != null){
            SellerHomeServiceImplementation service = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new SellerHomePresenterImplementation(mainActivity, service, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        parent = mainActivity;
        offers = new ArrayList<>();
        buyerRequests = new ArrayList<>();
        if (mainActivity != null){
            if (this.isAdded()){
                if (isViewVisible){
                    if (getView() != null){
                        preferences = BaseApplication.getBaseApplication().getPreferences();
                        buyersRequestList.setHasFixedSize(true);
                        mLayoutManager = new LinearLayoutManager(mainActivity);
                        buyersRequestList.setLayoutManager(mLayoutManager);
                        //hide keyboard when the list is touched
                        buyersRequestList.setOnTouchListener((v, event) -> {
                            if (mainActivity != null){
                                CommonUtils.getInstance().hideKeyboard(mainActivity);
                            }
                            return false;
                        });
                        // Dropping the previous listener before adding a new one keeps repeated
                        // setUpUI calls from stacking scroll listeners.
                        buyersRequestList.removeOnScrollListener(mOnScrollListener);
                        mOnScrollListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // Relies on updateUI having set the adapter before the first
                                // scroll.
                                buyersOrdersRecyclerAdapter.notifyDataSetChanged();
                            }
                        };
                        buyersRequestList.addOnScrollListener(mOnScrollListener);
                        // Pull-to-refresh reuses the normal load path; the spinner is stopped in
                        // showOrdersAccordingToSellerResponse on both success and failure.
                        refreshLayout.setOnRefreshListener(() -> {
                            performeGetOrdersAccordingToFarmer();
                        });
                        // The shimmer stands in for the list until a response or an error hides
                        // it.
                        mShimmerViewContainer.startShimmerAnimation();
                        performeGetOrdersAccordingToFarmer();
                    }
                }
            }
        }
    }

    /**
     * Checks connectivity before asking the presenter. When offline it hides the shimmer and shows
     * a dialog whose retry restarts the shimmer and calls this method again, so retries can repeat
     * for as long as the device stays offline.
     */
    private void performeGetOrdersAccordingToFarmer() {
        if (mainActivity != null){
            if (this.isAdded()){
                if (!CommonUtils.getInstance().isNetworkConnected()) {
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    AiGrowAlert.show(mainActivity,
                            getString(R.string.warning),
                            getString(R.string.internet_connection_lost),
                            getString(R.string.try_again),
                            getString(R.string.cancel),
                            (dialog, which) -> {
                        dialog.dismiss();
                        mShimmerViewContainer.startShimmerAnimation();
                        performeGetOrdersAccordingToFarmer();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                    });
                } else {
                    if (presenter != null){
                        // Clearing the flag makes a later showMessage retry reload the list
                        // instead of resending a status change.
                        statusChangePending = false;
                        ((SellerHomePresenter) presenter).getOrdersAccordingToFarmer();
                    }
                }
            }
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null){
            if (this.isAdded()){
                buyersOrdersRecyclerAdapter = new BuyersOrdersRecyclerAdapter(buyerRequests, mainActivity, this);
                buyersRequestList.setAdapter(buyersOrdersRecyclerAdapter);
                if (checkScrollToLast && !buyerRequests.isEmpty()){
                    buyersRequestList.smoothScrollToPosition(buyerRequests.size() - 1);
                }
                checkScrollToLast = false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewVisible = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            setUpUI();
        }
    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce buyerRequestAccordingToSellerResponce) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce buyerRequestAccordingToSellerResponce) {

    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse sellerRequestPasswordChangeResponce) {

    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse buyerCancellationRequestsResponse) {

    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse baseResponse) {

    }


    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse sellerCancellationRequestsResponse) {

    }


    @Override
    public void showSendNotificationResponce(BaseResponse baseResponse) {
        if (mainActivity != null){
            if (!this.isAdded()){
                return;
            }
        }
    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce buyerRequestAccordingToSellerResponce) {
        // A response whose order list is null, or one that arrives while detached, takes the else
        // branch and shows the empty view.
        if (mainActivity != null && this.isAdded() && buyerRequestAccordingToSellerResponce.getOrderList() != null){
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // The list is filled in place from the response so the same instance stays shared with
            // the adapter that updateUI builds.
            buyerRequests.clear();
            buyerRequests.addAll(buyerRequestAccordingToSellerResponce.getOrderList());
            if (refreshLayout != null){
                refreshLayout.setRefreshing(false);
            }
            if (buyerRequests != null){
                // The empty view is shown for an empty load and hidden again when orders arrive.
                if (buyerRequests.size() == 0){
                    emptyResult.setVisibility(View.VISIBLE);
                    buyersRequestList.setVisibility(View.GONE);
                } else {
                    emptyResult.setVisibility(View.GONE);
                    buyersRequestList.setVisibility(View.VISIBLE);
                }
            } else {
                emptyResult.setVisibility(View.VISIBLE);
                buyersRequestList.setVisibility(View.GONE);
            }
            // The adapter is rebuilt only on the success path.
            updateUI();
        } else {
            if (refreshLayout != null){
                refreshLayout.setRefreshing(false);
            }
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            emptyResult.setVisibility(View.VISIBLE);
            buyersRequestList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatusChangeResponce(BaseResponse baseResponse) {
        if (value != null){
            if (mainActivity == null || !this.isAdded()){
                return;
            }
            statusChangePending = false;
            hideProgressBar();
            buyerRequests.remove(position);
            buyersOrdersRecyclerAdapter.notifyItemRemoved(position);
            buyersOrdersRecyclerAdapter.notifyItemRangeChanged(position,buyersOrdersRecyclerAdapter.getItemCount());
            if (buyerRequests.size() == 0){
                emptyResult.setVisibility(View.VISIBLE);
                buyersRequestList.setVisibility(View.GONE);

            }
            // Sent only after the row is removed, using the value and buyerId stored for this
            // change.
            performSendNotification();
        }
    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {

    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse soilPostResponse) {

    }


    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce buyerRequestAccordingToSellerResponce) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {

    }



    @Override
    public void showMessage(String message) {
        if (mainActivity == null || !this.isAdded()){
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        hideProgressBar();
        AiGrowAlert.show(mainActivity,
                "Error",
               message,
                getString(R.string.try_again),
                getString(R.string.cancel),
                (dialog, which) -> {
            dialog.dismiss();
            // The retry resends the status change while one is outstanding and reloads the order
            // list otherwise.
            if (statusChangePending){
                performStatusChangeRequest();
            } else {
                performeGetOrdersAccordingToFarmer();
            }
        }, (dialog, which) -> {
            dialog.dismiss();
        });
    }

    @Override
    public void showErrorMessage(String tag, String title, String message) {
        if (mainActivity == null || !this.isAdded()){
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        if (tag.contentEquals("ORDERS_ACCORDING_TO_BUYER")){
            if (mainActivity != null){
                if (this.isAdded()){
                    AiGrowAlert.show(mainActivity,
                            title,
                            message,
                            getString(R.string.try_again),
                            getString(R.string.cancel),
                            (dialog, which) -> {
                        dialog.dismiss();
                        performeGetOrdersAccordingToFarmer();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                    });
                }
            }
        } else if (tag.contentEquals("STATUS_CHANGE")){

            if (mainActivity != null){
                if (this.isAdded()){
                    hideProgressBar();
                    AiGrowAlert.show(mainActivity,
                            title,
                            message);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mainActivity != null){
            if (this.isAdded()){
                emptyResult.setVisibility(View.GONE);
                buyersRequestList.setVisibility(View.VISIBLE);
                buyersRequestList.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void OnStatusChanged(String id, String val, int position, String buyerID) {
        if (mainActivity == null || !this.isAdded()){
            return;
        }
        if (id != null){
            this.oderId = id;
        }
         if (val != null){
             this.value = val;
         }
            this.position = position;
        this.buyerId = buyerID;
        showProgressBar(getString(R.string.loading));
        performStatusChangeRequest();
    }

    /**
     * Reads the stored fields rather than parameters, so the retry dialogs can call it again
     * unchanged. When offline it hides the progress bar and offers a retry that calls this method
     * again.
     */
    private void performStatusChangeRequest() {
        if (mainActivity == null || !this.isAdded()){
            return;
        }
        if (!CommonUtils.getInstance().isNetworkConnected()){
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            hideProgressBar();
            AiGrowAlert.show(mainActivity,
                    getString(R.string.warning),
                    getString(R.string.internet_connection_lost),
                    getString(R.string.try_again),
                    getString(R.string.cancel),
                    (dialog, which) -> {
                dialog.dismiss();
                mShimmerViewContainer.startShimmerAnimation();
                performStatusChangeRequest();
            }, (dialog, which) -> {
                dialog.dismiss();
            });
        } else {
            if (presenter != null){
                // Set before sending, so if the presenter reports failure through showMessage,
                // that retry resends this change.
                statusChangePending = true;
                ((SellerHomePresenter) presenter).doOrderStatusChange(oderId, value);
            }
        }
    }

    /**
     * Runs after a successful status change. When value equals the R.string.one text, the stored
     * buyer gets the not-accepted notice; any other value sends the accepted notice. Both include
     * the sender's userName from preferences, or an empty name if none is stored. preferences is
     * set only in setUpUI's full branch.
     */
    private void performSendNotification() {
        if (mainActivity == null || !this.isAdded()){
            return;
        }
        if (!CommonUtils.getInstance().isNetworkConnected()){
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            AiGrowAlert.show(mainActivity,
                    getString(R.string.warning),
                    getString(R.string.internet_connection_lost),
                    getString(R.string.try_again),
                    getString(R.string.cancel),
                    (dialog, which) -> {
                dialog.dismiss();
                mShimmerViewContainer.startShimmerAnimation();
                performSendNotification();
            }, (dialog, which) -> {
                dialog.dismiss();
            });
        } else {
            if (presenter != null){
                if (value.equals(getString(R.string.one))){
                    ((SellerHomePresenter) presenter).sendNotification(buyerId, "SELLER DOES NOT ACCEPTED YOUR ORDER", "order_cancel_by_seller",
                            "order_cancel_by_seller", preferences.getString("userName", "")+" Does not accepted your order");
                } else {
                    ((SellerHomePresenter) presenter).sendNotification(buyerId, "SELLER ACCEPTED YOUR ORDER", "order_accept_by_seller",
                            "order_accept_by_seller", preferences.getString("userName", "")+" Accepted your order");
                }
            }
        }
    }

    /**
     * Both view-state hooks are no-ops on this screen.
     */
    @Override
    public void disableView() {}

    @Override
    public void enableView() {}
}
