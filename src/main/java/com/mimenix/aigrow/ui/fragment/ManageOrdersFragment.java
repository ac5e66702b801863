/*
 * Shows the user's placed orders in a pull-to-refresh list and lets the user change an order's
 * status or ask to cancel an order. Two presenters are owned here: the buyer presenter fetches
 * orders, changes status and submits cancellations, and the seller presenter only sends the seller
 * a notification once a cancellation request succeeds. Loading goes from setUpUI through
 * performGetOrdersAccordingToBuyer to the presenter, whose callback
 * showOrdersAccordingToBuyerResponse fills sellingOrders and calls updateUI to build or refresh
 * the adapter. Adapter callbacks first store the order id, status, row position, reason and seller
 * id in fields, so the retry dialogs in showErrorMessage can resend the same request.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.BuyerPlacedOrder;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.response.VerityListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.mvp.views.VerityView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.ManageOdersRecyclerAdapter;
import com.mimenix.aigrow.ui.util.BuyerPlacedOrderActionChangeListner;
import com.mimenix.aigrow.ui.util.IOnManageOdersStatusListener;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements several view interfaces so both presenters can attach to it; only the order list,
 * status change and cancellation callbacks do work, and the rest are empty.
 */
public class ManageOrdersFragment extends BaseFragment  implements BuyerHomeView, VerityView, IOnManageOdersStatusListener, BuyerPlacedOrderActionChangeListner, SellerHomeView {
    @BindView(R.id.manage_oders_list)
    RecyclerView manageOdersList;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;
    @BindView(R.id.orders_view)
    LinearLayout ordersView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    ImageButton showCategoryBtn;
    /**
     * This same list instance is handed to the adapter, which is why the response handler refills
     * it in place instead of replacing it.
     */
    public List<BuyerPlacedOrder> sellingOrders;
    /**
     * Held as the base Presenter type and cast to SellerHomePresenter where a seller call is
     * needed.
     */
    private Presenter sellerHomePresenter;
    private LinearLayoutManager mLayoutManager;
    protected RecyclerView.OnScrollListener mOnScrollListener;
    private ManageOdersRecyclerAdapter manageOdersRecyclerAdapter;
    /**
     * Last status reported by OnStatusChanged; it is sent with the status change and also gates
     * row removal in showStatusChangeResponce.
     */
    private String value;
    /**
     * Adapter row of the order whose status is being changed; that row is removed once the server
     * confirms.
     */
    private int position;
    /**
     * Read from the fragment arguments; when true the list scrolls to its last row on the first
     * update, then the flag is cleared.
     */
    private boolean checkScrollToLast;
    private View rootView;
    protected SharedPreferences preferences;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Cancellation reason and seller id kept from onActionChangeListner so a failed cancel can be
     * retried and the seller notified afterwards.
     */
    private String feedBacks, sellerId;
    /**
     * Order id shared by the status-change and cancel flows; each new adapter callback overwrites
     * it.
     */
    private String oderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_orders, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.buyer_manage_orders_title));
        ButterKnife.bind(this, rootView);
        // getArguments() must return a bundle here or this line throws; a bundle without the key
        // yields false.
        checkScrollToLast = getArguments().getBoolean(getString(R.string.check_scroll_to_last));
        return rootView;
    }


    @Override
    protected void initializePresenter() {
        // Both presenters are created only when the host activity is available; otherwise they
        // stay unset and every request method skips its presenter call through its null check.
        if (mainActivity != null) {
            BuyerHomeServiceImplementation serviceImplementation = new BuyerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new BuyerHomePresenterImplementation(mainActivity, serviceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();

            // Create the Seller home Presenter object
            SellerHomeServiceImplementation sellerHomeServiceImplementation = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            sellerHomePresenter = new SellerHomePresenterImplementation(mainActivity, sellerHomeServiceImplementation, new AppSchedular());
            sellerHomePresenter.attachView(this);
            sellerHomePresenter.onCreate();
        }

    }


    @Override
    protected void setUpUI() {
        // A fresh list on each setup; the adapter built later in updateUI receives this instance.
        sellingOrders = new ArrayList<>();
        // getView() being non-null guarantees the bound views exist before they are touched below.
        if (mainActivity != null && isAdded() && getView() != null) {
            preferences = BaseApplication.getBaseApplication().getPreferences();
            // The category button belongs to the host MainActivity and is hidden on this screen;
            // requireNonNull throws if the fragment has no activity.
            showCategoryBtn=((MainActivity)Objects.requireNonNull(getActivity())).btnCategory;
            showCategoryBtn.setVisibility(View.GONE);
            // The shimmer placeholder runs until the first order response, an error or an offline
            // dialog stops it.
            mShimmerViewContainer.startShimmerAnimation();
            manageOdersList.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(mainActivity);
            manageOdersList.setLayoutManager(mLayoutManager);
            // Removes any listener left from an earlier setup so listeners do not pile up when
            // setUpUI runs again.
            manageOdersList.removeOnScrollListener(mOnScrollListener);
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    manageOdersRecyclerAdapter.notifyDataSetChanged();
                }
            };
            manageOdersList.addOnScrollListener(mOnScrollListener);
            performGetOrdersAccordingToBuyer();
            // Pull to refresh repeats the full fetch; the spinner is cleared in the response and
            // error handlers.
            refreshLayout.setOnRefreshListener(() -> {
                performGetOrdersAccordingToBuyer();
            });
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            if (sellingOrders != null) {
                // The first call creates the adapter; later calls pass the list again and redraw
                // every row, and reattach the adapter if the RecyclerView lost it.
                if (manageOdersRecyclerAdapter == null) {
                    manageOdersRecyclerAdapter = new ManageOdersRecyclerAdapter(sellingOrders, mainActivity, this);
                    manageOdersList.setAdapter(manageOdersRecyclerAdapter);
                } else {
                    manageOdersRecyclerAdapter.setRowList(sellingOrders);
                    manageOdersRecyclerAdapter.notifyDataSetChanged();
                    if (manageOdersList.getAdapter() == null) {
                        manageOdersList.setAdapter(manageOdersRecyclerAdapter);
                    }
                }
                if (checkScrollToLast) {
                    // From showOrdersAccordingToBuyerResponse the list holds at least one order,
                    // so with 5 orders this scrolls to index 4.
                    manageOdersList.smoothScrollToPosition(sellingOrders.size() - 1);
                }
                // Cleared so later refreshes keep the user's current scroll position.
                checkScrollToLast = false;
            } else {
                emptyResult.setVisibility(View.VISIBLE);
                manageOdersList.setVisibility(View.GONE);
            }
        }
    }

    private void hideProgress(){
        hideProgressBar();
    }

    @Override
    public void showMessage(String msg) {
        if (mainActivity != null && isAdded()) {
            hideProgress();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            emptyResult.setVisibility(View.VISIBLE);
            manageOdersList.setVisibility(View.GONE);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

    }

    @Override
    public void showErrorMessage(String errorCode, String title, String msg) {
        if (mainActivity != null && isAdded()) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (errorCode.contentEquals("STATUS_CHANGE")) {
                if (mainActivity != null && isAdded()) {
                    hideProgressBar();
                    AiGrowAlert.show(mainActivity, title, msg, getString(R.string.try_again),
                            getString(R.string.cancel), ((dialog, which) -> {
                                dialog.dismiss();
                                // Resends using the stored oderId and value from the last
                                // OnStatusChanged.
                                performStatusChangeRequest();
                            }), ((dialog1, which1) -> {
                                dialog1.dismiss();
                            }));
                }
            } else if (errorCode.contentEquals("ORDERS_ACCORDING_TO_BUYER")) {
                if (mainActivity != null && isAdded()) {
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    AiGrowAlert.show(mainActivity, title, msg, getString(R.string.try_again),
                            getString(R.string.cancel), ((dialog, which) -> {
                                dialog.dismiss();
                                performGetOrdersAccordingToBuyer();
                            }), ((dialog1, which1) -> {
                                dialog1.dismiss();
                            }));
                }
            } else if (errorCode.contentEquals("CANCLE_ORDER_BY_USER")) {
                if (mainActivity != null && isAdded()) {
                    hideProgressBar();
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    AiGrowAlert.show(mainActivity, title, msg, getString(R.string.try_again),
                            getString(R.string.cancel), ((dialog, which) -> {
                                dialog.dismiss();
                                // Resends with the fields stored by onActionChangeListner, always
                                // marked as cancelled by the buyer.
                                performeCancelOrderRequest(oderId, feedBacks, getString(R.string.buyer_text), sellerId);
                            }), ((dialog1, which1) -> {
                                dialog1.dismiss();
                            }));
                }
            }
        }
    }

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce orders_list) {
        if (mainActivity != null && isAdded()) {
            // Refilled in place so the adapter, which holds this list, sees the new orders.
            sellingOrders.clear();
            sellingOrders.addAll(orders_list.getOrderList());
            // The server order is reversed for display, e.g. [A, B, C] is shown as [C, B, A].
            Collections.reverse(sellingOrders);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            if (sellingOrders != null) {
                // An empty order list shows the empty view and skips updateUI.
                if (sellingOrders.size() > 0) {
                    emptyResult.setVisibility(View.GONE);
                    manageOdersList.setVisibility(View.VISIBLE);
                    updateUI();
                } else {
                    emptyResult.setVisibility(View.VISIBLE);
                    manageOdersList.setVisibility(View.GONE);

                }
            } else {
                emptyResult.setVisibility(View.VISIBLE);
                manageOdersList.setVisibility(View.GONE);
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void showStatusChangeResponce(BaseResponse baseResponse) {
        // On success the stored row is removed; value being non-null means OnStatusChanged has
        // recorded at least one status.
        if(value!=null){
            if (mainActivity != null && isAdded()) {
                sellingOrders.remove(position);
                manageOdersRecyclerAdapter.notifyItemRemoved(position);
                // Rebinds the rows that shifted up so their positions match their new indices,
                // e.g. removing row 2 of 5 rebinds rows 2 through the end.
                manageOdersRecyclerAdapter.notifyItemRangeChanged(position, manageOdersRecyclerAdapter.getItemCount());
            }
        }

    }

    @Override
    public void OnStatusChanged(String orderId, String status, int possition, String sellerId) {
        if (mainActivity != null && isAdded()) {
            if(orderId!=null) {
                oderId = orderId;
            }
            if(status!=null) {
                value = status;
            }
            position=possition;
            // call the service
            performStatusChangeRequest();
        }

    }


    /**
     * When offline, Try again shows the progress bar and calls this method again, so the dialog
     * repeats until a connection exists or the user cancels.
     */
    private void performStatusChangeRequest(){
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel),
                        ((dialog, which) -> {
                            dialog.dismiss();
                            showProgressBar(getString(R.string.txt_progress));
                            performStatusChangeRequest();
                        }), ((dialog1, which1) -> {
                            dialog1.dismiss();
                        })
                );
            } else if (presenter != null) {
                ((BuyerHomePresenter) presenter).doOrderStatusChange(oderId, value);
            }
        }
    }



    public void performeOrderCompleteRequest() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel),
                        ((dialog, which) -> {
                            dialog.dismiss();
                            showProgressBar(getString(R.string.txt_progress));
                            performeOrderCompleteRequest();
                        }), ((dialog1, which1) -> {
                            dialog1.dismiss();
                        })
                );
            } else if (presenter != null) {

            }
        }
    }

    /**
     * Offline, the shimmer is stopped while the dialog shows and restarted on Try again before the
     * retry.
     */
    private void performGetOrdersAccordingToBuyer() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel),
                        ((dialog, which) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performGetOrdersAccordingToBuyer();
                        }), ((dialog1, which1) -> {
                            dialog1.dismiss();
                        })
                );
            } else if (presenter != null) {
                ((BuyerHomePresenter) presenter).getOrdersAccordingToUser();
            }
        }
    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce sellingOrdersList) {
    }

    @Override
    public void showCancelOrderResponce(BaseResponse baseResponse) {
    }

    @Override
    public void showVerityResponse(VerityListResponce varietyListResponse) {
    }

    @Override
    public void showCategoryResponse(BuyerHomeResponce buyerHomeResponce) {
    }

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce buyerHomeResponce) {
        if (mainActivity != null && isAdded()) {
            hideProgress();
            performSendNotification(sellerId);
        }
    }

    /**
     * The message uses the userName preference, or an empty name if it is absent; preferences is
     * set in setUpUI, so setup must have run first.
     */
    private void performSendNotification(String sellerId) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                    getString(R.string.try_again), getString(R.string.cancel), ((dialog, which) -> {
                        dialog.dismiss();
                        performSendNotification(sellerId);
                    }), ((dialog1, which1) -> {
                        dialog1.dismiss();
                    }));
        } else if (sellerHomePresenter != null) {
                ((SellerHomePresenter)sellerHomePresenter).sendNotification(sellerId,"CANCELLATION REQUEST","cancellation_request_sent_by_buyer"
                        ,"cancellation_request_sent_by_buyer",preferences.getString("userName","")+" Send a cancellation request");
        }
    }

    @Override
    public void showSendNotificationResponce(BaseResponse sendNotificationResponse) {
    }

    /**
     * Parameters shadow the fields of the same names; the offline retry passes these parameters
     * along and always uses the buyer cancel type.
     */
    private void performeCancelOrderRequest( String oderId, String feedBacks, String cancelledType, String sellerId) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel),
                        ((dialog, which) -> {
                            dialog.dismiss();
                            performeCancelOrderRequest(oderId,feedBacks,getString(R.string.buyer_text),sellerId);
                        }), ((dialog1, which1) -> {
                            dialog1.dismiss();
                        })
                );
            } else if (presenter != null) {
                mShimmerViewContainer.startShimmerAnimation();
                ((BuyerHomePresenter) presenter).doCancelOrderRequest(oderId, feedBacks, cancelledType, sellerId);
            }
        }

    }


    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {

    }


    @Override
    public void onActionChangeListner(String orderId, String cancleReason, String sellerId) {
        if (mainActivity != null && isAdded()) {
            oderId = orderId;
            feedBacks =cancleReason;
            this.sellerId=sellerId;
            showProgressBar(getString(R.string.loading));
            performeCancelOrderRequest(oderId, feedBacks, getString(R.string.buyer_text),sellerId);
        }
    }

    /**
     * Remaining callbacks belong to the attached view interfaces but have no use on this screen,
     * so they are left empty.
     */
    @Override
    public void showPostBuyerRequestResponse(BaseResponse baseResponse) {}

    @Override
    public void showSubmitFeedbackResponce(BaseResponse baseResponse) {}

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse baseResponse) {}

    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce responce) {}

    @Override
    public void showSubmitCartListResponce(BaseResponse response) {}

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce responce) {}

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {}

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse response) {}

    @Override
    public void doPostOfferResponce(BaseResponse baseResponse) {}

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce responce) {}

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse response) {}

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce sellerHomeResponce) {}

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce sellerHomeResponce) {}

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse baseResponse) {}

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {}

    @Override
    public void doSubverityPostrequestResponce(BaseResponse mSubmitVerityResponce) {}

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce mCancelOrderRequestByBuyerResponse) {}

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce) {}

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {}

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {}

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce mGetVerityFromRackResponce) {}

    @Override
    public void enableView() {}

    @Override
    public void disableView() {}
}
