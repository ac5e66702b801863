/*
 * Shows the seller's selling orders in a swipe-to-refresh list, and lets a row action cancel an
 * order through the seller home presenter. When the fragment becomes visible with a view, setUpUI
 * builds the list and adapter, starts the shimmer and asks the presenter for orders. The presenter
 * answers through the SellerHomeView callbacks, and only the selling-orders, cancel, message and
 * error ones do any work here. A cancel starts in onActionChangeListner, which stores the order
 * id, the feedback and the row for the later response or a retry. Each request first checks
 * connectivity and offers a try-again dialog when offline.
 */
package com.mimenix.aigrow.ui.fragment;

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
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.MySellingOrder;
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
import com.mimenix.aigrow.ui.adapter.MySalesRecyclerAdapter;
import com.mimenix.aigrow.ui.util.OrderActionChangeListner;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

public class MySalesFragment extends BaseFragment implements SellerHomeView, OrderActionChangeListner {

    @BindView(R.id.seller_level_filter_recycler_view)
    RecyclerView sellerLevelFilterOrdersList;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Mirrors the last setUserVisibleHint value; setUpUI does nothing while it is false.
     */
    protected boolean isViewVisible;
    /**
     * Rows shown by the adapter; each orders response replaces this list, and a successful cancel
     * shortens it in place.
     */
    private List<MySellingOrder> sellingOrderListData;
    private MySalesRecyclerAdapter mySalesRecyclerAdapter;
    private View rootView;
    /**
     * Arguments of the last cancel request, kept so the CANCEL_ORDER error dialog can resend them.
     */
    private String oderId, feedBacks;
    /**
     * The order of the pending cancel; showCancelOrderResponce looks its row up again before
     * removing it.
     */
    private MySellingOrder pendingCancelOrder;
    private LinearLayoutManager mLayoutManager;


    public MySalesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_sales, container, false);
        // mainActivity is used here without a check, so it must already be set when the view is
        // created.
        mainActivity.toolbarTitle.setText(getString(R.string.my_sales));
        // The @BindView fields stay null until this binding runs against rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected void initializePresenter() {
        if (null != mainActivity) {
            // Builds the service on the shared AiGrowService instance and passes it, with an
            // AppSchedular, to the presenter kept in the inherited presenter field; later calls
            // cast that field to SellerHomePresenter.
            SellerHomeServiceImplementation orderServiceImplementation = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new SellerHomePresenterImplementation(mainActivity, orderServiceImplementation, new AppSchedular());
            // attachView registers this fragment as the SellerHomeView that receives the response
            // callbacks below, before the presenter's onCreate runs.
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (null != mainActivity) {
            // Runs only while the fragment is added, visible and has an inflated view. Each run
            // starts from a new empty list and a new adapter, so becoming visible again reloads
            // the orders instead of reusing the old rows.
            if (isAdded() && isViewVisible && getView() != null) {
                sellingOrderListData = new ArrayList<>();
                sellerLevelFilterOrdersList.setHasFixedSize(true);
                mLayoutManager = new LinearLayoutManager(mainActivity.getApplicationContext());
                sellerLevelFilterOrdersList.setLayoutManager(mLayoutManager);
                mySalesRecyclerAdapter = new MySalesRecyclerAdapter(sellingOrderListData, mainActivity, this);
                sellerLevelFilterOrdersList.setAdapter(mySalesRecyclerAdapter);
                // A swipe refetches the same way as the first load; showMySellingOrdersResponce
                // turns the refreshing spinner off.
                refreshLayout.setOnRefreshListener(() -> performGetMySellingorders());
                // The shimmer keeps running until an orders response, showMessage or the
                // MY_SELLING_ORDERS error stops it.
                mShimmerViewContainer.startShimmerAnimation();
                performGetMySellingorders();

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded before setUpUI is called because setUpUI checks it; if the hint arrives before
        // the view exists, only the flag changes.
        isViewVisible = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            setUpUI();
        }
    }

    private void performGetMySellingorders() {
        if ((null != mainActivity && isAdded())) {
            boolean isConnectedToInternet = CommonUtils.getInstance().isNetworkConnected();
            // When offline, try again restarts the shimmer and calls this method again, so the
            // dialog comes back until the network returns or the user picks cancel, which leaves
            // the shimmer as it was.
            if (!isConnectedToInternet)
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    mShimmerViewContainer.startShimmerAnimation();
                    performGetMySellingorders();
                }, (dialog, which) -> dialog.dismiss());
            else {
                if (null != presenter) {
                    // The inherited presenter holds the SellerHomePresenterImplementation created
                    // in initializePresenter, which makes this cast hold.
                    SellerHomePresenter homePresenter = (SellerHomePresenter) presenter;
                    homePresenter.performGetMySellingorders();
                }
            }
        }
    }

    private void performeCancelOrderRequest(String orderId, String feedBacks) {
        if ((null != mainActivity && isAdded())) {
            boolean isConnectedToInternet = CommonUtils.getInstance().isNetworkConnected();
            if (!isConnectedToInternet) {
                // Hides the progress bar shown by onActionChangeListner before the offline dialog;
                // the retry resends the same order id and feedback.
                hideProgressBar();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    performeCancelOrderRequest(orderId, feedBacks);
                }, (dialog, which) -> dialog.dismiss());
            } else {
                if (null != presenter) {
                    mShimmerViewContainer.startShimmerAnimation();
                    SellerHomePresenter homePresenter = (SellerHomePresenter) presenter;
                    homePresenter.doCancelOrderRequest(orderId, feedBacks);
                }
            }
        }
    }

    @Override
    protected void updateUI() {
        if ((null != mainActivity && isAdded())) {
            // Creates the adapter only if setUpUI has not. Otherwise it swaps in the current list,
            // redraws all rows, and reattaches the adapter if the RecyclerView has none.
            if (mySalesRecyclerAdapter == null) {
                mySalesRecyclerAdapter = new MySalesRecyclerAdapter(sellingOrderListData, mainActivity, this);
                sellerLevelFilterOrdersList.setAdapter(mySalesRecyclerAdapter);
            } else {
                mySalesRecyclerAdapter.setRowList(sellingOrderListData);
                mySalesRecyclerAdapter.notifyDataSetChanged();
                if (sellerLevelFilterOrdersList.getAdapter() == null)
                    sellerLevelFilterOrdersList.setAdapter(mySalesRecyclerAdapter);

            }
        }
    }

    @Override
    public void enableView() {

    }

    @Override
    public void showMessage(String message) {
        // The message text is not displayed; any message stops the shimmer and the progress bar
        // and switches to the empty view.
        if ((null != mainActivity && isAdded())) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            hideProgressBar();
            emptyResult.setVisibility(View.VISIBLE);
            sellerLevelFilterOrdersList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(String serviceType, String title, String message) {
        if ((null != mainActivity && isAdded())) {
            // serviceType must be non-null because contentEquals is called on it; types other than
            // MY_SELLING_ORDERS and CANCEL_ORDER show no dialog.
            if (serviceType.contentEquals("MY_SELLING_ORDERS") && null != mainActivity && isAdded()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                // Try again refetches the orders without restarting the shimmer that was just
                // hidden.
                AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    performGetMySellingorders();
                }, (dialog, which) -> dialog.dismiss());
            } else if (serviceType.contentEquals("CANCEL_ORDER") && null != mainActivity && isAdded()) {
                hideProgressBar();
                // Try again resends the cancel with the id and feedback stored by
                // onActionChangeListner, not with anything from the error.
                AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    performeCancelOrderRequest(oderId, feedBacks);
                }, (dialog, which) -> dialog.dismiss());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * A null order list shows the empty view; a non-null list, even an empty one, goes to the
     * adapter, and one with rows also shows the list view.
     */
    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {
        if ((null != mainActivity && isAdded())) {
            if (null != responce.getOrderList()) {
                // The response list becomes the backing list, so later row positions reported by
                // the adapter index into it.
                sellingOrderListData = responce.getOrderList();
                if (!sellingOrderListData.isEmpty()) {
                    emptyResult.setVisibility(View.GONE);
                    sellerLevelFilterOrdersList.setVisibility(View.VISIBLE);
                }
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                // With a non-null but empty list, the empty view keeps whatever visibility it
                // already had.
                updateUI();
            } else {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                emptyResult.setVisibility(View.VISIBLE);
                sellerLevelFilterOrdersList.setVisibility(View.GONE);
            }
            //refresh view
            if (null != refreshLayout) refreshLayout.setRefreshing(false);
        }
    }

    /**
     * This and the other empty SellerHomeView callbacks ignore their responses, because this
     * fragment asks the presenter only for selling orders and cancellations.
     */
    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {

    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {
        if ((null != mainActivity && isAdded())) {
            // Finds the row by object instead of by the tapped position, because a refresh may
            // have replaced the list since the tap. indexOf compares with MySellingOrder.equals
            // and returns -1 when the order is no longer there, in which case nothing is removed.
            // The response body is not examined.
            int position = sellingOrderListData.indexOf(pendingCancelOrder);
            if (position >= 0) {
                sellingOrderListData.remove(position);
                mySalesRecyclerAdapter.notifyItemRemoved(position);
                // For example, removing position 2 reports that removal and then rebinds from
                // position 2 onward, so rows that moved up get their new positions for later taps.
                mySalesRecyclerAdapter.notifyItemRangeChanged(position, mySalesRecyclerAdapter.getItemCount());
            }
            // Checked even when no row was removed, so a list that is empty after the cancel
            // switches to the empty view.
            if (mySalesRecyclerAdapter.getItemCount() == 0) {
                emptyResult.setVisibility(View.VISIBLE);
                sellerLevelFilterOrdersList.setVisibility(View.GONE);
            }
            hideProgressBar();
        }
    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce) {

    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showSendNotificationResponce(BaseResponse responce) {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {

    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce) {

    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse responce) {

    }

    @Override
    public void onActionChangeListner(String orderId, String feedBacks, int position) {
        // Called by the adapter, which received this fragment as its listener. position must be a
        // valid index into sellingOrderListData, or get throws. The progress bar shown here is
        // hidden by the cancel response, by the offline branch or by the CANCEL_ORDER error.
        if ((null != mainActivity && isAdded())) {
            this.oderId = orderId;
            this.feedBacks = feedBacks;
            this.pendingCancelOrder = sellingOrderListData.get(position);
            showProgressBar(getString(R.string.loading));
            performeCancelOrderRequest(orderId, feedBacks);

        }
    }
}
