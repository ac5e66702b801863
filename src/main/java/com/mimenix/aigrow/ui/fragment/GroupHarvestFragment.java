/*
 * Shows a paged, pull-to-refresh list of crop-cycle harvests fetched through a seller-home
 * presenter, with a shimmer placeholder while loading and an empty-state panel when the first page
 * is empty. setUpUI builds the list, the adapter and a scroll listener, then asks for the first
 * page. Later requests come from scrolling to the end, swiping to refresh, a retry button in an
 * alert, or an AddSubVarietyMessageEvent on the EventBus, and each goes through
 * getCropCycleHarvestRequest. The presenter answers through SellerHomeView callbacks, where
 * pending drops stale answers, offset advances by the rows received, and new rows are appended to
 * cropCycleHarvests for the adapter to draw.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.CropCycleHarvest;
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
import com.mimenix.aigrow.ui.adapter.CropCycleHarvestListRecyclerAdapter;
import com.mimenix.aigrow.util.AddSubVarietyMessageEvent;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupHarvestFragment extends BaseFragment implements SellerHomeView {

    public MainActivity parent;

    @BindView(R.id.crop_cycle_harvest_list)
    RecyclerView cropCycleHarvestList;

    /**
     * Given to the adapter in setUpUI and updateUI; null until setUpUI first runs, which onEvent
     * checks before touching it.
     */
    private List<CropCycleHarvest> cropCycleHarvests;
    /**
     * Count of rows loaded so far, sent as the start of the next page request; reset to 0 on
     * setup, refresh and events. Example: after pages of 10 and 4 rows it is 14.
     */
    private int offset;
    /**
     * Page size sent to the presenter and also handed to the scroll listener.
     */
    private final int limit = 10;
    /** Requests sent and not yet answered; only the answer to the last one sent is shown. */
    private int pending;
    private CropCycleHarvestListRecyclerAdapter cropCycleHarvestListRecyclerAdapter;
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.no_records)
    ConstraintLayout noRecords;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    private View rootView;
    /**
     * Holds the last setUserVisibleHint value; setUpUI does nothing while it is false.
     */
    protected boolean isViewVisible;

    /**
     * Registers with EventBus on attach so onEvent can arrive even before setUpUI has run;
     * onDetach undoes it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_harvest, container, false);
        // Sets the toolbar title through mainActivity from BaseFragment, which must already be set
        // when the view is created.
        mainActivity.toolbarTitle.setText(getString(R.string.harvesting_and_selling_title));
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            SellerHomeServiceImplementation sellerHomeService = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new SellerHomePresenterImplementation(mainActivity, sellerHomeService, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            // Goes on only once the fragment is visible and has a view; setUserVisibleHint calls
            // back in when both hold.
            if (!isViewVisible || getView() == null) {
                return;
            }

            // Each run starts over with offset 0, a new list and a new adapter, then a first-page
            // request, so showing the tab again reloads from the top.
            offset = 0;
            cropCycleHarvestList.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(mainActivity.getApplicationContext());
            cropCycleHarvestList.setLayoutManager(mLayoutManager);

            cropCycleHarvests = new ArrayList<>();
            parent = mainActivity;
            cropCycleHarvestListRecyclerAdapter = new CropCycleHarvestListRecyclerAdapter(cropCycleHarvests, mainActivity, this);
            cropCycleHarvestList.setAdapter(cropCycleHarvestListRecyclerAdapter);

            // Asks for the next page when the list is scrolled to its end, starting at the offset
            // left by the last accepted answer.
            InfiniteScrollListener infiniteScrollListener = new InfiniteScrollListener(limit, mLayoutManager) {
                @Override
                public void onScrolledToEnd(int firstVisibleItemPosition) {
                    // Reads the static GetHarvestFragment.rackIdList at call time, so each request
                    // uses its current value rather than one captured here.
                    getCropCycleHarvestRequest(GetHarvestFragment.rackIdList);
                }
            };
            cropCycleHarvestList.addOnScrollListener(infiniteScrollListener);

            mShimmerViewContainer.startShimmerAnimation();
            getCropCycleHarvestRequest(GetHarvestFragment.rackIdList);

            // Clears the rows and notifies the adapter before asking again, so old rows are not
            // shown while the first page reloads; the spinner is turned off by
            // setRefreshing(false) in the success callback.
            refreshView.setOnRefreshListener(() -> {
                offset = 0;
                cropCycleHarvests.clear();
                cropCycleHarvestListRecyclerAdapter.notifyDataSetChanged();
                getCropCycleHarvestRequest(GetHarvestFragment.rackIdList);
            });
        }
    }

    /**
     * Sends nothing while detached. When offline it shows an alert whose retry restarts the
     * shimmer and calls this method again, so retries can repeat until a connection exists or the
     * user cancels.
     */
    private void getCropCycleHarvestRequest(String rackIdList) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.btn_txt_cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            mShimmerViewContainer.startShimmerAnimation();
                            getCropCycleHarvestRequest(rackIdList);
                        },
                        (dialog, which) -> dialog.dismiss());
            } else {
                if (presenter != null) {
                    // Counted only when the presenter is really called, so the offline path leaves
                    // pending alone. Example: a scroll then a refresh send two requests; the first
                    // answer brings pending to 1 and is dropped, and the second brings it to 0 and
                    // is shown.
                    pending++;
                    ((SellerHomePresenter) presenter).getCropCycleHarvestRequest(rackIdList, limit, offset);
                }
            }
        }
    }

    /**
     * Re-binds the adapter to cropCycleHarvests: creates it if none exists, otherwise passes the
     * list again, redraws, and re-attaches it if the RecyclerView has no adapter.
     */
    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            if (cropCycleHarvestListRecyclerAdapter == null) {
                cropCycleHarvestListRecyclerAdapter = new CropCycleHarvestListRecyclerAdapter(cropCycleHarvests, mainActivity, this);
                cropCycleHarvestList.setAdapter(cropCycleHarvestListRecyclerAdapter);
            } else {
                cropCycleHarvestListRecyclerAdapter.setRowList(cropCycleHarvests);
                cropCycleHarvestListRecyclerAdapter.notifyDataSetChanged();
                if (cropCycleHarvestList.getAdapter() == null) {
                    cropCycleHarvestList.setAdapter(cropCycleHarvestListRecyclerAdapter);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // The decrement runs before the other checks, so a stale or detached answer still counts
        // down.
        if (--pending == 0 && mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Only an empty first page swaps the list for the no-records panel; during paging
            // (offset above 0) the loaded rows stay visible.
            if (offset == 0) {
                noRecords.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showErrorMessage(String errorCode, String title, String message) {
        if (--pending == 0 && mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Retry repeats the request with the current rackIdList and offset, so a failed later
            // page is asked for again rather than the first page.
            AiGrowAlert.show(mainActivity,
                    title,
                    message,
                    getString(R.string.try_again),
                    getString(R.string.cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                        getCropCycleHarvestRequest(GetHarvestFragment.rackIdList);
                    },
                    (dialog, which) -> dialog.dismiss()
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This and the other empty callbacks are SellerHomeView results this screen does not use; they
     * exist to satisfy the interface.
     */
    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse buyerCancellationRequestsResponse) {

    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce buyerHomeResponce) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce sellerHomeResponce) {

        if (--pending == 0 && mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            refreshView.setRefreshing(false);

            // An empty page changes nothing, so offset stays put and the next scroll to the end
            // asks for the same offset again.
            if (sellerHomeResponce.getHarvest_list().size() > 0) {
                cropCycleHarvests.addAll(sellerHomeResponce.getHarvest_list());
                cropCycleHarvestListRecyclerAdapter.notifyItemRangeInserted(cropCycleHarvestListRecyclerAdapter.getItemCount(), limit);
                // Offset grows by the rows actually received, not by limit. Example: offset 10
                // with 4 rows returned gives 14 as the next start.
                offset = offset + sellerHomeResponce.getHarvest_list().size();
                cropCycleHarvestListRecyclerAdapter.notifyDataSetChanged();
                noRecords.setVisibility(View.GONE);
                // Undoes the empty-state swap that showMessage may have made after an earlier
                // empty first page.
                refreshView.setVisibility(View.VISIBLE);
                updateUI();
            }
        }
    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce sellerHomeResponce) {

    }

    @Override
    public void showSendNotificationResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse soilPostResponse) {

    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce sellerHomeResponce) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce buyerHomeResponce) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse baseResponse) {

    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce sellerHomeResponce) {

    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse sellerCancellationRequestsResponse) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce sellerHomeResponce) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce sellerHomeResponce) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isViewVisible = isVisibleToUser;
        // Rebuilds the list through setUpUI only when becoming visible with a view already
        // created.
        if (isVisibleToUser && getView() != null) {
            setUpUI();
        }
    }

    @Subscribe
    public void onEvent(AddSubVarietyMessageEvent event) {
        // Covers events that arrive before setUpUI; setUpUI creates the list and the adapter
        // together, so a non-null list means the adapter exists too.
        if (cropCycleHarvests == null) {
            return;
        }
        offset = 0;
        cropCycleHarvests.clear();
        cropCycleHarvestListRecyclerAdapter.notifyDataSetChanged();
        mShimmerViewContainer.startShimmerAnimation();
        getCropCycleHarvestRequest(GetHarvestFragment.rackIdList);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters so EventBus stops delivering events to a detached fragment; pairs with
        // onAttach.
        EventBus.getDefault().unregister(this);
    }
}
