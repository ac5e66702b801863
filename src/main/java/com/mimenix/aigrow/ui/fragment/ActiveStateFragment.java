/*
 * Shows the buyer's requests, with a shimmer placeholder while loading and an empty view when
 * nothing is left. setUpUI prepares the list and calls performeGetBuyerRequestedOrders, which
 * checks connectivity and then asks the presenter for the list filtered by fragmentState. The
 * presenter answers through showGetBuyerRequestResponse, which filters and stores the rows and
 * calls updateUI, or through showMessage or showErrorMessage, which offer a retry. Status changes
 * come back from the adapter through OnStatusChanged, and once the presenter confirms them, the
 * list is fetched again.
 */
package com.mimenix.aigrow.ui.fragment;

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
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.dto.BuyerRequest;
import com.mimenix.aigrow.dto.Offer;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.VerityListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.VerityView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.ActiveStateRecyclerAdapter;
import com.mimenix.aigrow.ui.util.IOnManageRequestStatusListener;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the buyer's requests: it fetches them through the presenter and keeps the active and the
 * paused ones, leaving out those deleted.
 */
public class ActiveStateFragment extends BaseFragment implements BuyerHomeView, VerityView, IOnManageRequestStatusListener {

    @BindView(R.id.manage_request_list)
    RecyclerView manageRequestList;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;
    @BindView(R.id.recycler_container)
    LinearLayout recyclerContainer;
    @BindView(R.id.buyers_request_view)
    LinearLayout buyersRequestView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Built afresh by updateUI on every non-empty load and stays null until the first one.
     */
    private ActiveStateRecyclerAdapter activeStateRecyclerAdapter;
    View rootView;
    protected boolean isViewVisible;
    private ImageButton showCategoryBtn;
    /**
     * Set in setUpUI and passed unchanged to every fetch: the first load, pull-to-refresh, retries
     * and reloads after a status change.
     */
    public String fragmentState;
    public List<Offer> offers;
    /**
     * Backing list for the adapter; it is cleared and refilled on every successful response.
     */
    private List<BuyerRequest> buyerRequests;
    /**
     * Kept in a field so setUpUI can detach the previous listener before adding a new one.
     */
    protected RecyclerView.OnScrollListener mOnScrollListener;
    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_active_state, container, false);
        // Fills the @BindView fields from rootView through ActiveStateFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        mainActivity.toolbarTitle.setText(getString(R.string.buyer_manage_requests_title));
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        // The presenter is only created when the activity is available; otherwise later fetches
        // skip the request because of the null check in performeGetBuyerRequestedOrders.
        if (mainActivity != null) {
            BuyerHomeServiceImplementation buyerHomeServiceImplementation = new BuyerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new BuyerHomePresenterImplementation(mainActivity, buyerHomeServiceImplementation, new AppSchedular());
            // The view is attached before onCreate so the presenter's callbacks reach this
            // fragment.
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        offers = new ArrayList<>();
        buyerRequests = new ArrayList<>();
        fragmentState = getString(R.string.active_state);
        // requireNonNull throws NullPointerException if the fragment has no activity; the category
        // button is hidden on this screen.
        showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
        showCategoryBtn.setVisibility(View.GONE);
        if (mainActivity != null && isAdded()) {
            manageRequestList.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(mainActivity);
            manageRequestList.setLayoutManager(mLayoutManager);

            // Hides the keyboard on any touch; returning false leaves the event to the list so
            // scrolling still works.
            manageRequestList.setOnTouchListener((view, motionEvent) -> {
                if (mainActivity != null) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                }
                return false;
            });

            // Removing first stops listeners from piling up when setUpUI runs more than once.
            manageRequestList.removeOnScrollListener(mOnScrollListener);
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Rebinds every row on each scroll step.
                    activeStateRecyclerAdapter.notifyDataSetChanged();
                }
            };
            manageRequestList.addOnScrollListener(mOnScrollListener);


            // The shimmer acts as the loading placeholder; it is stopped in the response, error
            // and offline paths.
            mShimmerViewContainer.startShimmerAnimation();
            performeGetBuyerRequestedOrders(fragmentState);
            // The list is shown and the empty view hidden until the response lets updateUI choose
            // between them.
            manageRequestList.setVisibility(View.VISIBLE);
            emptyResult.setVisibility(View.GONE);
            // Pull-to-refresh repeats the same fetch; the spinner is cleared in the response and
            // error callbacks.
            refreshView.setOnRefreshListener(() -> performeGetBuyerRequestedOrders(fragmentState));
        }
    }

    /**
     * The result arrives later through the view callbacks. When offline, it stops the shimmer and
     * shows an alert whose retry restarts the shimmer and calls this method again.
     */
    private void performeGetBuyerRequestedOrders(String requestStatus) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity,
                        getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, id) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performeGetBuyerRequestedOrders(fragmentState);
                        },
                        (dialog, id) -> dialog.dismiss());
            } else {
                if (presenter != null) {
                    ((BuyerHomePresenter) presenter).getBuyerRequestedOrderList(requestStatus);
                }
            }
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            if (buyerRequests.size() > 0) {
                manageRequestList.setVisibility(View.VISIBLE);
                emptyResult.setVisibility(View.GONE);
                // Passing this as listener lets the adapter call OnStatusChanged for a row.
                activeStateRecyclerAdapter = new ActiveStateRecyclerAdapter(buyerRequests, mainActivity, this);
                manageRequestList.setAdapter(activeStateRecyclerAdapter);
                activeStateRecyclerAdapter.notifyDataSetChanged();
            } else {
                manageRequestList.setVisibility(View.GONE);
                emptyResult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce responce) {
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Clearing before refilling keeps repeated loads and refreshes from duplicating rows;
            // with three entries of which one has the deleted status, two are kept.
            buyerRequests.clear();
            for (int i = 0; i < responce.getRequestList().size(); i++) {
                // getStatus() must not be null, or equals throws; active (R.string.zero) and paused
                // entries are kept, deleted ones (R.string.two) are not.
                if (!responce.getRequestList().get(i).getStatus().equals(getString(R.string.two))) {
                    buyerRequests.add(responce.getRequestList().get(i));
                }
            }
            updateUI();
            // The spinner is only showing when pull-to-refresh started this load.
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            AiGrowAlert.show(mainActivity,
                    "Error",
                    message,
                    getString(R.string.try_again),
                    getString(R.string.cancel),
                    (dialog, id) -> {
                        dialog.dismiss();
                        performeGetBuyerRequestedOrders(fragmentState);
                    },
                    (dialog, id) -> dialog.dismiss());
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
            }
        }
    }

    @Override
    public void showErrorMessage(String code, String title, String message) {

        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            AiGrowAlert.show(mainActivity, title, message,
                    getString(R.string.try_again),
                    getString(R.string.cancel),
                    (dialog, id) -> {
                        dialog.dismiss();
                        performeGetBuyerRequestedOrders(fragmentState);
                    },
                    (dialog, id) -> dialog.dismiss());
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
            }
        }
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    /**
     * Pauses, activates or deletes one of the requests.
     */
    @Override
    public void OnStatusChanged(String status, String requestID, int position) {
        // Only sends the change; the row is not updated locally but refreshed when
        // showStatusChangeResponce reloads the list.
        if (mainActivity != null && isAdded() && presenter != null) {
            ((BuyerHomePresenterImplementation) presenter).doRequestStatusChange(requestID, status);
        }
    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {
        // Reloads the whole list so a deleted request drops out through the status filter in
        // showGetBuyerRequestResponse.
        performeGetBuyerRequestedOrders(fragmentState);

    }

    /**
     * The remaining BuyerHomeView and VerityView callbacks are left as no-ops on this screen.
     */
    @Override
    public void showPostBuyerRequestResponse(BaseResponse responce) {

    }

    @Override
    public void showCategoryResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce responce) {

    }

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce responce) {

    }


    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce responce) {

    }


    @Override
    public void showSubmitCartListResponce(BaseResponse responce) {

    }

    @Override
    public void showVerityResponse(VerityListResponce responce) {

    }

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showSubmitFeedbackResponce(BaseResponse responce) {

    }

    @Override
    public void doPostOfferResponce(BaseResponse responce) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainActivity != null) {
            // Hides the category button again; showCategoryBtn was set in setUpUI.
            showCategoryBtn.setVisibility(View.GONE);
        }
    }

}
