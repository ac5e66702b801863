/*
 * Shows the seller's pending orders in a pull-to-refresh list and lets each order be accepted or
 * rejected. setUpUI wires up the list and starts the first load through the presenter.
 * showOrdersAccordingToSellerResponse then copies the returned orders into buyerRequests, switches
 * between the list and the empty view, and rebuilds the adapter in updateUI. A status change from
 * the adapter reaches OnStatusChanged, which stores the order id, value, position and buyer id in
 * fields; showStatusChangeResponce later reads them to remove the row and notify the buyer. Each
 * request first checks the network and offers a retry dialog when offline.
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
import com.mimenix.aigrow.ui.adapter.PendingOrdersRecyclerAdapter;
import com.mimenix.aigrow.ui.util.IOnManageOdersStatusListener;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the adapter's status listener, which is why updateUI
 * passes this fragment to the adapter.
 */
public class PendingOrdersFragment extends BaseFragment implements SellerHomeView, IOnManageOdersStatusListener {
    private View rootView;
    PendingOrdersRecyclerAdapter pendingOrdersRecyclerAdapter;
    @BindView(R.id.buyers_request_list)
    RecyclerView buyersRequestList;
    LinearLayoutManager mLayoutManager;
    protected SharedPreferences preferences;
    List<BuyerPlacedOrder> buyerRequests;
    /**
     * Static and reassigned on every setUpUI call, so all instances share whichever activity was
     * set most recently.
     */
    public static MainActivity parent;
    public List<Offer> offers;
    private String buyerId;
    /**
     * Read from the fragment arguments under the key named by the check_scroll_to_last string
     * resource.
     */
    private boolean checkScrollToLast;
    protected boolean isViewVisible;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    /**
     * Kept in a field so setUpUI can remove the previous listener before it adds a new one, which
     * keeps listeners from stacking up if setUpUI runs again.
     */
    protected RecyclerView.OnScrollListener mOnScrollListener;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pending_orders, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.pending_orders_title));
        // Fills the @BindView fields from rootView through the generated binding; those fields are
        // null until this call.
        ButterKnife.bind(this, rootView);
        // The fragment must be created with arguments, because a null getArguments() would throw
        // here.
        checkScrollToLast = getArguments().getBoolean(getString(R.string.check_scroll_to_last));
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            SellerHomeServiceImplementation serviceImplementation = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            // The presenter is only created when an activity is present, so later calls guard on
            // presenter being non-null.
            presenter = new SellerHomePresenterImplementation(mainActivity, serviceImplementation, new AppSchedular());
            // The view is attached before onCreate so that any callback the presenter makes
            // reaches this fragment.
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        parent = mainActivity;
        offers = new ArrayList<>();
        buyerRequests = new ArrayList<>();
        if (mainActivity != null && isAdded()) {
            preferences = BaseApplication.getBaseApplication().getPreferences();
            buyersRequestList.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(mainActivity);
            buyersRequestList.setLayoutManager(mLayoutManager);
            // Returning false leaves the touch unconsumed, so the list still scrolls after the
            // keyboard is hidden.
            buyersRequestList.setOnTouchListener((v, event) -> {
                if (mainActivity != null) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                }
                return false;
            });
            buyersRequestList.removeOnScrollListener(mOnScrollListener);
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Rebinds every row on each scroll callback, using the adapter that updateUI
                    // created.
                    pendingOrdersRecyclerAdapter.notifyDataSetChanged();
                }
            };
            buyersRequestList.addOnScrollListener(mOnScrollListener);

            refreshLayout.setOnRefreshListener(() -> {
                // A pull-to-refresh reruns the same load. The refreshing indicator is cleared in
                // showOrdersAccordingToSellerResponse.
                performeGetOrdersAccordingToFarmer();
            });
            mShimmerViewContainer.startShimmerAnimation();
            performeGetOrdersAccordingToFarmer();
        }
    }

    /**
     * Offline, it hides the shimmer and shows a dialog whose retry restarts the shimmer and calls
     * this method again. Online, it asks the presenter for the seller's orders, and the presenter
     * reports back through this view.
     */
    private void performeGetOrdersAccordingToFarmer() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performeGetOrdersAccordingToFarmer();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                ((SellerHomePresenter) presenter).getOrdersAccordingToFarmer();
            }
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            // A new adapter is built on every update, but always over the same buyerRequests
            // object, so removals from that list in showStatusChangeResponce match the adapter's
            // positions.
            pendingOrdersRecyclerAdapter = new PendingOrdersRecyclerAdapter(buyerRequests, mainActivity, this);
            buyersRequestList.setAdapter(pendingOrdersRecyclerAdapter);
            if (checkScrollToLast && buyerRequests.size() > 0) {
                // An empty list is not scrolled. The flag is cleared afterward, so the scroll to
                // the end happens at most once per fragment instance.
                buyersRequestList.smoothScrollToPosition(buyerRequests.size() - 1);
            }
            checkScrollToLast = false;
        }
    }

    /**
     * Generic failure path: it stops the loading visuals and hides the progress bar before the
     * dialog opens.
     */
    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            hideProgressBar();
            // The retry here reloads the order list, whatever request failed.
            AiGrowAlert.show(mainActivity, "Error", message, getString(R.string.try_again),
                    getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        performeGetOrdersAccordingToFarmer();
                    }, (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * The request id picks the retry action. ORDERS_ACCORDING_TO_BUYER reloads the list, while
     * STATUS_CHANGE hides the progress bar and resends the stored status change. Any other id only
     * hides the shimmer. requestId must not be null, because contentEquals is called on it.
     */
    @Override
    public void showErrorMessage(String requestId, String title, String errorMessage) {
        if (mainActivity != null && isAdded()) {
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        if ((requestId.contentEquals("ORDERS_ACCORDING_TO_BUYER")) && (mainActivity != null && isAdded())) {
            AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again),
                    getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        performeGetOrdersAccordingToFarmer();
                    }, (dialog, which) -> dialog.dismiss());
        } else if ((requestId.contentEquals("STATUS_CHANGE")) && (mainActivity != null && isAdded())) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again),
                    getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        // The retry reuses the oderId and value fields left by the last
                        // OnStatusChanged call.
                        performStatusChangeRequest();
                    }, (dialog, which) -> dialog.dismiss());
        }
    }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mainActivity != null && isAdded()) {
            emptyResult.setVisibility(View.GONE);
            buyersRequestList.setVisibility(View.VISIBLE);
            buyersRequestList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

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
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {
    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {
    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {
    }

    /**
     * There are three outcomes. A non-null order list replaces the contents and shows either the
     * list or the empty view. A null list shows the empty view. A detached fragment also ends up
     * on the empty view. Every path stops the shimmer and, when the layout exists, the refreshing
     * indicator.
     */
    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {
        if (mainActivity != null && isAdded()) {
            if (responce.getOrderList() != null) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                // The list is cleared and refilled in place rather than replaced, so buyerRequests
                // stays the object the adapter reads.
                buyerRequests.clear();
                buyerRequests.addAll(responce.getOrderList());
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                // This always holds here, because buyerRequests is assigned in setUpUI and only
                // cleared afterward. A non-empty result shows the list and hides the empty
                // view.
                if (buyerRequests != null) {
                    if (buyerRequests.size() == 0) {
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
                // The adapter is rebuilt after the visibility is set, and this is also where the
                // one-time scroll to the last order is applied.
                updateUI();
            } else {
                // A response without an order list is shown the same way as having no orders.
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                emptyResult.setVisibility(View.VISIBLE);
                buyersRequestList.setVisibility(View.GONE);
            }
        } else {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            emptyResult.setVisibility(View.VISIBLE);
            buyersRequestList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {
    }

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {
    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {
    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {
    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {
    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {
    }

    @Override
    public void showSendNotificationResponce(BaseResponse responce) {
        if (mainActivity != null) {
            isAdded();
        }
    }

    /**
     * Removes the row at the stored position. For example, with 3 orders and position 1, the order
     * at index 1 is removed, notifyItemRemoved(1) animates it out and notifyItemRangeChanged(1, 2)
     * rebinds the two remaining rows so their positions are current. If that was the last row, the
     * empty view replaces the list. The buyer is then notified.
     */
    @Override
    public void showStatusChangeResponce(BaseResponse responce) {
        if (value != null && mainActivity != null && isAdded()) {
            hideProgressBar();
            buyerRequests.remove(position);
            pendingOrdersRecyclerAdapter.notifyItemRemoved(position);
            pendingOrdersRecyclerAdapter.notifyItemRangeChanged(position, pendingOrdersRecyclerAdapter.getItemCount());
            if (buyerRequests.size() == 0) {
                emptyResult.setVisibility(View.VISIBLE);
                buyersRequestList.setVisibility(View.GONE);
            }
            performSendNotification();
        }
    }

    /**
     * Offline, it offers a retry that calls itself again. Online, the stored value chooses between
     * the reject and accept texts sent to the stored buyerId. The message body starts with the
     * seller's userName from preferences, or an empty string if none is saved.
     */
    private void performSendNotification() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performSendNotification();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                // status value "one" means the seller rejected the order
                if (value.equals(getString(R.string.one))) {
                    ((SellerHomePresenter) presenter).sendNotification(buyerId, "SELLER DOES NOT ACCEPTED YOUR ORDER",
                            "order_cancel_by_seller", "order_cancel_by_seller", preferences.getString("userName", "") + " Does not accepted your order");
                } else {
                    ((SellerHomePresenter) presenter).sendNotification(buyerId, "SELLER ACCEPTED YOUR ORDER",
                            "order_accept_by_seller", "order_accept_by_seller", preferences.getString("userName", "") + " Accepted your order");
                }
            }
        }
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
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {
    }

    /**
     * These fields hold the most recent status change, so only one change is tracked at a time. A
     * second OnStatusChanged before the first response overwrites them, and the retry and response
     * handlers read whatever was stored last.
     */
    private String oderId;
    private String value;
    private int position;

    /**
     * A null oderId or value keeps the previously stored one, while position and buyerId are
     * always overwritten. The progress bar shown here is hidden by the status response or by an
     * error path.
     */
    @Override
    public void OnStatusChanged(String oderId, String value, int position, String buyerId) {
        if (mainActivity != null && isAdded()) {
            if (oderId != null) {
                this.oderId = oderId;
            }
            if (value != null) {
                this.value = value;
            }
            this.position = position;
            this.buyerId = buyerId;
            showProgressBar(getString(R.string.loading));
            performStatusChangeRequest();
        }
    }

    /**
     * Sends the stored oderId and value to the presenter. Offline, it also hides the progress bar
     * that OnStatusChanged showed, then offers a retry that calls itself again.
     */
    private void performStatusChangeRequest() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                hideProgressBar();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performStatusChangeRequest();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                ((SellerHomePresenter) presenter).doOrderStatusChange(oderId, value);
            }
        }
    }
}
