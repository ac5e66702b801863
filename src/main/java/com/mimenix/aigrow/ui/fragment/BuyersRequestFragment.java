/*
 * Shows the buyer requests returned by the seller-home service as a list, with pull-to-refresh, a
 * shimmer placeholder while loading, an empty-state layout when nothing comes back, and a contact
 * popup for a clicked user. setUserVisibleHint calls setUpUI once the view exists. setUpUI wires
 * the list and asks the seller presenter for the requests. That presenter answers through
 * showGertBuyersRequestsResponce, which replaces buyerRequests and has updateUI build a new
 * adapter. OnUserClicked asks a second presenter, on the identity service, for that user's
 * details, and getUserDetailsByIDResponse fills and shows the shared dialog; most other view
 * callbacks do nothing.
 */
package com.mimenix.aigrow.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.mimenix.aigrow.domain.UserServiceImplementation;
import com.mimenix.aigrow.dto.BuyerRequest;
import com.mimenix.aigrow.dto.Offer;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.LoginResponse;
import com.mimenix.aigrow.model.response.NotificationsResponse;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.response.UserResponse;
import com.mimenix.aigrow.model.response.UserRolesResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.UserPresenter;
import com.mimenix.aigrow.mvp.presenters.UserPresenterImplementation;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.mvp.views.UserView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.BuyersRequestsRecyclerAdapter;
import com.mimenix.aigrow.ui.util.GetuserDetailsListener;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Both presenters report back to this one object: SellerHomeView receives the request list,
 * UserView receives user details, and GetuserDetailsListener receives clicks on a user.
 */
public class BuyersRequestFragment extends BaseFragment implements SellerHomeView , GetuserDetailsListener, UserView {

    /**
     * The four bound views are assigned by ButterKnife.bind in onCreateView and stay null until
     * then.
     */
    @BindView(R.id.buyers_request_list)
    RecyclerView buyersRequestList;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    /**
     * A new adapter is built on each updateUI call; it stays null until a non-empty response has
     * arrived.
     */
    BuyersRequestsRecyclerAdapter buyersRequestsRecyclerAdapter;
    /**
     * Reset to an empty list in setUpUI, then replaced by the list object from each response.
     */
    List<BuyerRequest> buyerRequests;
    private View rootView;
    public List<Offer> offers;

    private ImageButton showCategoryBtn;
    LinearLayoutManager mLayoutManager;
    /**
     * Holds the last value given to setUserVisibleHint; setUpUI does its wiring only while it is
     * true.
     */
    protected boolean isViewVisible;
    /**
     * Kept in a field so setUpUI can remove the previous listener before adding a new one; without
     * that, every visibility change would stack one more listener on the list.
     */
    protected RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Only written in onScrolled: the last visible position plus one (rows 0 to 4 visible gives 5)
     * and the size of buyerRequests.
     */
    int currentPageNumber;
    int totalPages;
    /**
     * One dialog, created in setUpUI, is reused for every contact popup.
     */
    private Dialog myDialog;
    /**
     * Read from the arguments and used by the first updateUI only; after that it is cleared, so
     * later refreshes keep the scroll position.
     */
    private boolean checkScrollToLast;
    /**
     * Second presenter, on the identity service, for user details; the inherited presenter field
     * holds the seller-home presenter.
     */
    Presenter userPresenter;

    public BuyersRequestFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar title is set on the host activity each time the view is created.
        rootView = inflater.inflate(R.layout.fragment_buyers_request, container, false);

        mainActivity.toolbarTitle.setText(getString(R.string.buyers_requests_title));

        // Must run before any bound view is touched, because it assigns the @BindView fields.
        ButterKnife.bind(this, rootView);

        // The fragment must be created with an arguments bundle that holds this flag; a missing
        // key reads as false.
        checkScrollToLast = getArguments().getBoolean(getString(R.string.check_scroll_to_last));

        return rootView;
    }

    /**
     * Builds two presenters on two different AiGrowService instances and attaches both to this
     * fragment; if mainActivity is null, neither is created.
     */
    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            // The seller-home presenter serves the buyer-request list.
            SellerHomeServiceImplementation ds = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new SellerHomePresenterImplementation(mainActivity, ds, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();

            // The user presenter serves the lookup behind the contact popup.
            UserServiceImplementation userService = new UserServiceImplementation(AiGrowService.getIdentityInstance());
            userPresenter = new UserPresenterImplementation(mainActivity, userService, new AppSchedular());
            userPresenter.attachView(this);
            userPresenter.onCreate();
        }
    }

    /**
     * Runs on each visibility change, so it resets the lists and the dialog before it rewires the
     * views.
     */
    @Override
    protected void setUpUI() {
        // Both lists start empty on each call, even when the guard below skips the rest.
        offers = new ArrayList<>();
        buyerRequests = new ArrayList<>();
        myDialog = new Dialog(mainActivity);
        // The wiring needs an attached fragment with a view that is visible to the user; otherwise
        // only the resets above take effect.
        if (mainActivity != null && isAdded() && isViewVisible && getView() != null) {
            // Stops a spinner left from an earlier pull-to-refresh.
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
            }

            // Hides the category button of the host MainActivity; requireNonNull throws if the
            // fragment is not attached to an activity.
            showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
            showCategoryBtn.setVisibility(View.GONE);

            // Pulling to refresh reruns the same fetch; its answer stops the spinner in
            // showGertBuyersRequestsResponce.
            refreshView.setOnRefreshListener(() -> performeGetBuyerRequestedOrdersAcoordingToFarmer());

            buyersRequestList.setHasFixedSize(true);
            // use a linear layout manager
            mLayoutManager = new LinearLayoutManager(mainActivity);
            buyersRequestList.setLayoutManager(mLayoutManager);

            // Removes the listener from an earlier setUpUI call before the new one is created.
            buyersRequestList.removeOnScrollListener(mOnScrollListener);
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: if rows 0 to 6 are visible, findLastVisibleItemPosition returns 6
                    // and currentPageNumber becomes 7.
                    currentPageNumber = mLayoutManager.findLastVisibleItemPosition() + 1;
                    totalPages = buyerRequests.size();

                    // Rebinds every row on each scroll callback and relies on the adapter built in
                    // updateUI.
                    buyersRequestsRecyclerAdapter.notifyDataSetChanged();
                }

            };

            buyersRequestList.addOnScrollListener(mOnScrollListener);

            // The shimmer is started after the request is sent; it is stopped by the response, by
            // updateUI or by the no-network branch.
            performeGetBuyerRequestedOrdersAcoordingToFarmer();

            mShimmerViewContainer.startShimmerAnimation();
        }
    }


    /**
     * Fetches the buyer requests. With no network it hides the shimmer and offers an alert whose
     * try-again button restarts the shimmer and calls this method again. Otherwise it asks the
     * seller presenter, which answers through showGertBuyersRequestsResponce.
     */
    private void performeGetBuyerRequestedOrdersAcoordingToFarmer() {
        if (mainActivity != null && isAdded()) {
            // The connection is checked before the call, so the presenter is never asked while
            // offline.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity, getString(R.string.warning)
                        , getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performeGetBuyerRequestedOrdersAcoordingToFarmer();
                        }, (dialog, which) -> dialog.dismiss());

            } else {

                // The inherited presenter is cast to SellerHomePresenter to reach the
                // buyer-request call.
                if (presenter != null) {
                    ((SellerHomePresenter) presenter).getBuyerRequstedOrders();
                }
            }
        }
    }


    /**
     * Asks the user presenter for one user's details, which arrive in getUserDetailsByIDResponse.
     * The no-network branch hides the shimmer and shows the same alert as the list fetch.
     */
    private void performGetUserDetailsById(String userId) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                AiGrowAlert.show(mainActivity, getString(R.string.warning)
                        , getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            performeGetBuyerRequestedOrdersAcoordingToFarmer();
                        }, (dialog, which) -> dialog.dismiss());

            } else {

                if (presenter != null) {
                    ((UserPresenter) userPresenter).getUserDetailsById(userId);
                }
            }
        }
    }


    /**
     * Stops the shimmer, wraps the current buyerRequests in a new adapter and, once, scrolls to
     * the last row. It is called only for a non-empty response, so the last index is never below
     * zero: for 8 requests it scrolls to position 7.
     */
    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            // The adapter gets this fragment as its third argument, next to the list and the
            // activity.
            buyersRequestsRecyclerAdapter = new BuyersRequestsRecyclerAdapter(buyerRequests, mainActivity, this);
            buyersRequestList.setAdapter(buyersRequestsRecyclerAdapter);

            if (checkScrollToLast) {
                buyersRequestList.smoothScrollToPosition(buyerRequests.size() - 1);
            }

            // Cleared whether or not a scroll happened, so the scroll requested in the arguments
            // runs at most once per view.
            checkScrollToLast = false;
        }
    }

    @Override
    public void showErrorMessage(String title, String message, String buttonText) {

    }

    /**
     * The system may call this before the view exists; in that case only the flag is stored and
     * setUpUI waits for a later call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isViewVisible = isVisibleToUser;

        // Setup runs only when the fragment turns visible, not when it is hidden.
        if (isVisibleToUser && getView() != null) {
            setUpUI();
        }
    }

    /**
     * Restores the default state, with the empty layout hidden and the list shown, after the base
     * class tears down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mainActivity != null && isAdded()) {

            emptyResult.setVisibility(View.GONE);
            buyersRequestList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {
        if (mainActivity != null && isAdded()) {

        }
    }

    /// SELLER HOME MVP RESPONCE METHODS
    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {

    }

    /**
     * Handles the list response. A non-empty list goes through updateUI and shows the
     * RecyclerView. An empty list shows the empty layout, and the old adapter is left in place.
     */
    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            // Replaces the list reference; an existing adapter keeps the previous list until
            // updateUI builds a new one.
            buyerRequests = responce.getRequest_list();

            // Example: 0 requests show only the empty layout; 3 requests build the adapter and
            // hide that layout.
            if (buyerRequests.size() > 0) {
                updateUI();
                emptyResult.setVisibility(View.GONE);
                buyersRequestList.setVisibility(View.VISIBLE);
            } else {
                emptyResult.setVisibility(View.VISIBLE);
                buyersRequestList.setVisibility(View.GONE);
            }


            // Ends the pull-to-refresh spinner in both branches.
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
            }
        }
    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {

    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {

    }

    @Override
    public void showSendNotificationResponce(BaseResponse responce) {

    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce) {

    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse responce) {

    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce) {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {

    }

    /**
     * Turns a click on a user into a details lookup, but only while the fragment is attached.
     */
    @Override
    public void OnUserClicked(String userID) {
        if (mainActivity != null && isAdded()) {

            performGetUserDetailsById(userID);

        }
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    /// USER MVP METHODS
    @Override
    public void getNotificationMethodChangeResponse(NotificationsResponse responce) {

    }

    @Override
    public void doGetUserRolesResponse(UserRolesResponce responce) {

    }

    /**
     * Fills the shared dialog with the returned email, mobile number and address and shows it.
     * Each call sets the content view again, so the text views are looked up fresh every time.
     */
    @Override
    public void getUserDetailsByIDResponse(UserResponse responce) {
        if (mainActivity != null && isAdded()) {
            // The content view must be set before findViewById, or the lookups below find nothing.
            myDialog.setContentView(R.layout.show_user_contact_information);
            WindowManager.LayoutParams wmlp = myDialog.getWindow().getAttributes();
            // Sets the window animation style through the layout params returned by getAttributes.
            wmlp.windowAnimations = R.style.DialogAnimation;

            TextView userMobileNumber = myDialog.findViewById(R.id.mobile_number);
            TextView userEmail = myDialog.findViewById(R.id.email_txt);
            TextView userAddress = myDialog.findViewById(R.id.address_txt);

            userEmail.setText(responce.getEmail());
            userMobileNumber.setText(responce.getMobile());
            userAddress.setText(responce.getAddress());

            TextView txtclose = myDialog.findViewById(R.id.txtclose);
            txtclose.setOnClickListener(view -> myDialog.dismiss());
            // A transparent window background leaves only the layout's own drawing visible.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            myDialog.show();

        }
    }

    @Override
    public void getUserDetailsResponse(UserResponse responce) {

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
    public void showLoginResponse(LoginResponse responce) {

    }

    @Override
    public void showCheckEmailResponse(BaseResponse responce) {

    }

    @Override
    public void getNotificationTypesResponse(NotificationsResponse responce) {

    }
}
