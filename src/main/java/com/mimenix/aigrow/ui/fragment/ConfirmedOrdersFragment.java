/*
 * Lists the seller's confirmed orders in a swipe-to-refresh list and lets a row start a
 * cancellation request, after which a notification goes to the buyer. Once the fragment is visible
 * with a view, setUpUI creates the list, starts the shimmer and asks the SellerHomePresenter for
 * the orders. showMyConfirmedOrdersResponce copies those orders into confirmedOrderListData in
 * reverse order, and updateUI hands that list to the adapter. A row action arrives in
 * onActionChangeListner, which stores the order and user ids in fields for later responses to
 * read, shows a progress bar and sends the cancel request. Most other interface methods are empty;
 * doCancelOrderRequest only hides the progress bar.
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
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.ui.adapter.ConfirmOrdersRecyclerAdapter;
import com.mimenix.aigrow.ui.util.SellerPlacedOrderActionChangeListner;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfirmedOrdersFragment extends BaseFragment implements SellerHomeView, SellerPlacedOrderActionChangeListner,BuyerHomePresenter {

    @BindView(R.id.seller_level_filter_recycler_view)
    RecyclerView sellerLevelFilterOrdersList;

    /**
     * Created as a new empty list in each setUpUI run and refilled by the orders response. The
     * response and cancel handlers read it, so they assume setUpUI has already run.
     */
    private List<BuyerPlacedOrder> confirmedOrderListData;

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    private ConfirmOrdersRecyclerAdapter confirmOrdersRecyclerAdapter;
    private View rootView;
    protected boolean isViewVisible;
    protected SharedPreferences preferences;
    /**
     * These hold the ids from the latest row action only, so a second action before its responses
     * arrive overwrites them. oderId is read by showCancelOrderResponce and buyerId by
     * showCancelOrderRequestBySellerResponse, while feedBacks and sellerId are only stored.
     */
    private String oderId, feedBacks, sellerId, buyerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_confirmed_orders, container, false);
        // The toolbar title is set to the my sales text on every view creation, before the views
        // are bound.
        mainActivity.toolbarTitle.setText(getString(R.string.my_sales));
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            SellerHomeServiceImplementation serviceImplementation = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            // Later calls cast presenter to SellerHomePresenter, which holds for the presenter
            // built here.
            presenter = new SellerHomePresenterImplementation(mainActivity, serviceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            // The first call builds the adapter over the list, with this fragment as the row
            // action listener. Later calls reuse that adapter, pass the list again and redraw all
            // rows. The getAdapter() check reattaches the kept adapter to a RecyclerView that has
            // none, as happens after the layout is inflated again.
            if (confirmOrdersRecyclerAdapter == null) {
                confirmOrdersRecyclerAdapter = new ConfirmOrdersRecyclerAdapter(confirmedOrderListData, mainActivity, this);
                sellerLevelFilterOrdersList.setAdapter(confirmOrdersRecyclerAdapter);
            } else {
                confirmOrdersRecyclerAdapter.setRowList(confirmedOrderListData);
                confirmOrdersRecyclerAdapter.notifyDataSetChanged();
                if (sellerLevelFilterOrdersList.getAdapter() == null) {
                    sellerLevelFilterOrdersList.setAdapter(confirmOrdersRecyclerAdapter);
                }
            }
        }
    }

    @Override
    protected void setUpUI() {
        // Runs only when the fragment is attached and visible and has a view, whether reached from
        // setUserVisibleHint or elsewhere. Each run swaps in a new empty list, so every return to
        // the page refetches from scratch. The adapter keeps its old list until updateUI passes
        // the new one.
        if (mainActivity != null && isAdded() && isViewVisible && getView() != null) {
            preferences = BaseApplication.getBaseApplication().getPreferences();
            confirmedOrderListData = new ArrayList<>();
            sellerLevelFilterOrdersList.setHasFixedSize(true);
            sellerLevelFilterOrdersList.setLayoutManager(new LinearLayoutManager(mainActivity));
            // Pulling to refresh runs the same fetch, and showMyConfirmedOrdersResponce turns the
            // refresh spinner off.
            refreshLayout.setOnRefreshListener(() ->  performGetMyConfirmedOrders());
            mShimmerViewContainer.startShimmerAnimation();
            performGetMyConfirmedOrders();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewVisible = isVisibleToUser;
        if (isViewVisible && getView() != null) {
            setUpUI();
        }
    }

    private void performGetMyConfirmedOrders() {
        if (mainActivity != null && isAdded()) {
            // When offline, an alert offers a retry that restarts the shimmer and calls this
            // method again, which checks the network anew; cancel only dismisses the dialog.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, id) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performGetMyConfirmedOrders();
                        }, (dialog, id) -> dialog.dismiss());
            } else {
                // If no presenter was created because no activity was present, the fetch does
                // nothing.
                if (presenter != null) {
                    ((SellerHomePresenter) presenter).performGetMyConfirmedOrders();
                }
            }
        }
    }

    private void performeCancelOrderRequest(String orderId, String feedBack, String userType, String userId) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                // Hides the progress bar shown by onActionChangeListner before the offline alert
                // appears.
                hideProgressBar();
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, id) -> {
                            dialog.dismiss();
                            // The retry passes the seller text as the user type.
                            // onActionChangeListner, the only caller shown, passes that same text,
                            // so the repeated request matches the first one.
                            performeCancelOrderRequest(orderId, feedBack, getString(R.string.seller_text), userId);
                        }, (dialog, id) -> dialog.dismiss());
            } else {
                if (presenter != null) {
                    // The shimmer restarts while the cancel request runs, and
                    // showCancelOrderResponce stops it again.
                    mShimmerViewContainer.startShimmerAnimation();
                    ((SellerHomePresenter) presenter).doCancelOrderRequest(orderId, feedBack, userType, userId);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored: any message is treated as an empty result, so the shimmer
        // stops, the empty layout shows and the list hides.
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            emptyResult.setVisibility(View.VISIBLE);
            sellerLevelFilterOrdersList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(String tag, String title, String desc) {
        // Only errors tagged MY_SELLING_ORDERS are handled, and any other tag leaves the screen as
        // it is. tag must not be null, since contentEquals is called on it. The retry button
        // refetches the orders.
        if (mainActivity != null && isAdded() && tag.contentEquals("MY_SELLING_ORDERS")) {
            if (mainActivity != null && isAdded()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity, title, desc,
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, id) -> {
                            dialog.dismiss();
                            performGetMyConfirmedOrders();
                        }, (dialog, id) -> dialog.dismiss());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce model) {
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // A null list and an empty list both end in the empty layout. Clearing and refilling
            // keeps the same list object rather than replacing it. The reverse puts the last item
            // from the server first, so orders A, B, C show as C, B, A.
            if (model.getOrderList() != null) {
                confirmedOrderListData.clear();
                confirmedOrderListData.addAll(model.getOrderList());
                Collections.reverse(confirmedOrderListData);
                if (confirmedOrderListData.size() > 0) {
                    emptyResult.setVisibility(View.GONE);
                    sellerLevelFilterOrdersList.setVisibility(View.VISIBLE);
                    updateUI();
                } else {
                    emptyResult.setVisibility(View.VISIBLE);
                    sellerLevelFilterOrdersList.setVisibility(View.GONE);
                }
            } else {
                emptyResult.setVisibility(View.VISIBLE);
                sellerLevelFilterOrdersList.setVisibility(View.GONE);
            }
            // The refresh spinner is turned off in every branch, including the empty ones.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showCancelOrderResponce(BaseResponse model) {
        if (mainActivity != null && isAdded()) {
            // Removes the row of the order from the last row action; notifyItemRangeChanged then
            // rebinds the rows that shifted up.
            for (int position = 0; position < confirmedOrderListData.size(); position++) {
                // Matches on the order id stored by onActionChangeListner. Each row's getId_order
                // must be non-null, and a null stored id matches nothing.
                if (confirmedOrderListData.get(position).getId_order().equals(oderId)) {
                    confirmedOrderListData.remove(position);
                    confirmOrdersRecyclerAdapter.notifyItemRemoved(position);
                    confirmOrdersRecyclerAdapter.notifyItemRangeChanged(position, confirmOrdersRecyclerAdapter.getItemCount());
                    break;
                }
            }
            // Once the adapter reports no rows, the empty layout replaces the list.
            if (confirmOrdersRecyclerAdapter.getItemCount() == 0) {
                emptyResult.setVisibility(View.VISIBLE);
                sellerLevelFilterOrdersList.setVisibility(View.GONE);
            }
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce model) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            // Notifies the buyer stored by the last row action.
            performSendNotification(buyerId);
        }
    }

    /**
     * When offline, the alert offers a retry that calls this method again. When online, the
     * notification goes out with fixed title and type strings and a message built from the stored
     * user name. preferences is set in setUpUI, which must therefore have run, and with no stored
     * name the message starts with a space.
     */
    private void performSendNotification(String buyerId) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            AiGrowAlert.show(mainActivity, getString(R.string.warning),
                    getString(R.string.internet_connection_lost),
                    getString(R.string.try_again),
                    getString(R.string.cancel),
                    (dialog, id) -> {
                        dialog.dismiss();
                        performSendNotification(buyerId);
                    }, (dialog, id) -> dialog.dismiss());
        } else {
            if (presenter != null) {
                ((SellerHomePresenter) presenter).sendNotification(buyerId, "CANCELLATION REQUEST", "cancellation_request_sent_by_seller",
                        "cancellation_request_sent_by_seller",
                        preferences.getString("userName", "") + " Send a cancellation request");
            }
        }
    }

    /**
     * The notification result is not used.
     */
    @Override
    public void showSendNotificationResponce(BaseResponse model) {

    }

    @Override
    public void onActionChangeListner(String oderId, String feedBacks, String sellerId, String buyerId) {
        if (mainActivity != null && isAdded()) {
            this.oderId = oderId;
            this.feedBacks = feedBacks;
            this.sellerId = sellerId;
            this.buyerId = buyerId;
            // The progress bar shown here is hidden by the offline branch of the cancel request or
            // by showCancelOrderRequestBySellerResponse.
            showProgressBar(getString(R.string.loading));
            // Asks the buyer, who is to accept the request, with the seller text as the user type.
            performeCancelOrderRequest(oderId, feedBacks, getString(R.string.seller_text), buyerId);
        }
    }

    /**
     * Required by BuyerHomePresenter. It sends no request and only hides the progress bar.
     */
    @Override
    public void doCancelOrderRequest(String orderId, String feedBack, String userType, String userId) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
        }
    }

    /**
     * This and the remaining view callbacks and presenter methods below are empty, so those
     * responses are dropped and those calls do nothing.
     */
    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce model) {

    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce model) {

    }

    @Override
    public void getMostlyViewedSellingOrderList() {

    }

    @Override
    public void submitFeedbacks(String orderId, String feedBack) {

    }

    @Override
    public void getBuyerRequestedOrderList(String sellerId) {

    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse model) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse model) {

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse model) {

    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse model) {

    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse model) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce model) {

    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse model) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse model) {

    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce model) {

    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse model) {

    }

    @Override
    public void getOrdersAccordingToUser() {

    }

    @Override
    public void getCategoryList() {

    }

    @Override
    public void getSellingOrderListAccordingToVariety(String category) {

    }

    @Override
    public void doPostOffer(String buyerId, String sellerId, String price, String category, String quantity, String ammount, String location, String remarks) {

    }

    @Override
    public void placeOrders(String offerId, String category, String location, String quantity, String amount, String price, String remarks, String orderId,
                            String oderStatus, String filteredDate) {

    }

    @Override
    public void doPostARequest(String category, String variety, String price, String quantity, String ammount, String location, String remarks, String reqId, String reqStatus) {

    }

    @Override
    public void doOrderStatusChange(String oderId, String status) {

    }

    @Override
    public void doOfferStatusChange(String oderId, String status) {

    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }
}
