/*
 * Shows a buyer's pending offers for one request as a horizontally paged list, one offer per page,
 * and lets the buyer accept or reject each. The request arrives parcelled in the fragment
 * arguments, and only offers with the default status are kept in offerList, which the adapter, the
 * scroll listener and the removal code all share. When the adapter reports a choice through
 * OnStatusChanged, the offer id, value, position and seller id are stored in fields, and the buyer
 * presenter sends the status change. A successful reply removes the offer from the pager, and the
 * seller presenter then notifies the seller. Both requests check the network first and offer a
 * retry dialog, and error retries reuse the stored fields.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.BuyerRequest;
import com.mimenix.aigrow.dto.Offer;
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
import com.mimenix.aigrow.ui.adapter.ManageOffersRecyclerAdapter;
import com.mimenix.aigrow.ui.util.IOnManageOffersStatusListener;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both a buyer and a seller presenter, so it implements many callbacks; only
 * the status-change and error callbacks do any work here.
 */
public class ManageOffersFragment extends BaseFragment implements BuyerHomeView, VerityView, SellerHomeView, IOnManageOffersStatusListener {

    @BindView(R.id.profile_img)
    ImageView profileImage;
    @BindView(R.id.manage_offers_list)
    RecyclerView manageOffersList;
    @BindView(R.id.offer_container)
    LinearLayout offerContainer;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyOffers;
    @BindView(R.id.previous_btn)
    TextView previousBtn;
    @BindView(R.id.current_page)
    TextView currentPage;
    @BindView(R.id.total_pages)
    TextView totalNumberOfPages;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    /**
     * Created once in updateUI over offerList itself, so removing from offerList changes what the
     * adapter shows.
     */
    private ManageOffersRecyclerAdapter manageOffersRecyclerAdapter;

    private List<Offer> offerList;
    /**
     * One-based page number last computed by the scroll listener; nextPage and previousPage turn
     * it back into adapter indexes.
     */
    private int currentPageNumber;
    private int totalPages;
    private LinearLayoutManager mLayoutManager;
    protected RecyclerView.OnScrollListener mOnScrollListener;
    View rootView;
    /**
     * offerId, value, position and sellerId hold the last choice reported through OnStatusChanged
     * and are read again by the retry paths.
     */
    private String offerId;
    private String value;
    private int position;
    private BuyerRequest buyerRequest;
    protected SharedPreferences preferences;
    /**
     * Typed as Presenter and cast to SellerHomePresenter when sending notifications.
     */
    private Presenter sellerHomePresenter;
    private String sellerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_offers, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.buyer_manage_offer_title));
        // Binding must happen before any @BindView field is read.
        ButterKnife.bind(this, rootView);
        offerList = new ArrayList<>();
        // The arguments must hold a BuyerRequest under this key; onDetach removes it once the
        // fragment is removed.
        buyerRequest = getArguments().getParcelable(getString(R.string.offer_list));
        // Replaces the list created above with a new filtered list, which is the list every later
        // step works on.
        offerList = getDefaultOffers(buyerRequest.getOfferList());
        return rootView;
    }

    // Keeps only the offers whose status is still "0"
    private List<Offer> getDefaultOffers(List<Offer> offerList) {
        // Always builds a new list, so the request's own offer list is left as it was. An empty
        // input gives an empty list, which setUpUI turns into the empty-result view.
        List<Offer> defaultOffers = new ArrayList<>();
        if (offerList.size() > 0) {
            for (Offer offer : offerList) {
                if (offer.getOffer_status().equals(getString(R.string.zero))) {
                    defaultOffers.add(offer);
                }
            }
        }
        return defaultOffers;
    }

    @Override
    protected void initializePresenter() {
        // Both presenters are built only while the fragment has an activity. If they stay null,
        // the two request methods skip their calls.
        if (mainActivity != null) {
            AiGrowService service = AiGrowService.getInstance();
            BuyerHomeServiceImplementation buyerGetOfferList = new BuyerHomeServiceImplementation(service);
            // The buyer presenter sends the offer status change.
            presenter = new BuyerHomePresenterImplementation(mainActivity, buyerGetOfferList, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
            SellerHomeServiceImplementation sellerHomeService = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            // The seller presenter sends the notice to the seller after a status change succeeds.
            sellerHomePresenter = new SellerHomePresenterImplementation(mainActivity, sellerHomeService, new AppSchedular());
            sellerHomePresenter.attachView(this);
            sellerHomePresenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        // Runs only once the fragment is attached and its view exists, since it touches bound
        // views.
        if (mainActivity != null && isAdded() && getView() != null) {
            if (offerList.size() > 0) {
                preferences = BaseApplication.getBaseApplication().getPreferences();
                manageOffersList.setHasFixedSize(true);
                // A horizontal layout with a PagerSnapHelper makes each offer fill one page and
                // snap into place.
                mLayoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false);
                manageOffersList.setLayoutManager(mLayoutManager);
                // attachToRecyclerView throws IllegalStateException if a fling listener is already
                // set, so a repeat call of setUpUI must not attach a second helper.
                if (manageOffersList.getOnFlingListener() == null) {
                    SnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(manageOffersList);
                }
                // Drops the listener from an earlier setUpUI call, so listeners do not stack up
                // and page numbers are not computed twice.
                manageOffersList.removeOnScrollListener(mOnScrollListener);
                mOnScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Page numbers shown to the user are 1-based
                        currentPageNumber = mLayoutManager.findLastVisibleItemPosition() + 1;
                        totalPages = offerList.size();
                        updatePageNumbers(currentPageNumber, totalPages);
                        manageOffersRecyclerAdapter.notifyDataSetChanged();
                        // For example, with three offers: at index 0 the page is 1, so Previous is
                        // hidden and Next is shown. At index 2 the page is 3, which equals the
                        // total, so Next is hidden. With a single offer, page 1 equals total 1, so
                        // both buttons end up hidden.
                        if (currentPageNumber == 1) {
                            previousBtn.setVisibility(View.GONE);
                            nextBtn.setVisibility(View.VISIBLE);
                        }
                        if (currentPageNumber > 1) {
                            previousBtn.setVisibility(View.VISIBLE);
                        }
                        if (currentPageNumber == totalPages) {
                            nextBtn.setVisibility(View.GONE);
                        }
                    }
                };

                manageOffersList.addOnScrollListener(mOnScrollListener);
                // Always loads the default profile image, resized to 54 by 54 pixels.
                Picasso.with(mainActivity).load(getString(R.string.default_profile_image)).resize(54, 54).into(profileImage);
            } else {
                emptyOffers.setVisibility(View.VISIBLE);
                offerContainer.setVisibility(View.GONE);
            }
            // Runs in both branches, so the adapter is attached even when there are no offers.
            updateUI();
        }
    }

    private void updatePageNumbers(int currentPage, int totalPages) {
        // The page label is null once the views are unbound, and any exception from setting the
        // text is swallowed.
        if (mainActivity != null && this.currentPage != null && isAdded()) {
            try {
                this.currentPage.setText(String.valueOf(currentPage));
                this.totalNumberOfPages.setText(String.valueOf(totalPages));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            if (manageOffersRecyclerAdapter == null) {
                // The adapter gets this fragment as its IOnManageOffersStatusListener, which is
                // how OnStatusChanged is reached.
                manageOffersRecyclerAdapter = new ManageOffersRecyclerAdapter(offerList, mainActivity, this);
                manageOffersList.setAdapter(manageOffersRecyclerAdapter);
            } else {
                // Reattaching the existing adapter keeps its list, so a rebuilt view shows the
                // offers that remain after earlier removals.
                manageOffersList.setAdapter(manageOffersRecyclerAdapter);
                manageOffersRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showSubmitCartListResponce(BaseResponse responce) {

    }

    @Override
    public void showSubmitFeedbackResponce(BaseResponse responce) {

    }

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce responce) {

    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce buyerHomeResponce) {

    }

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce buyerHomeResponce) {
        if (mainActivity != null) {
            isAdded();
        }
    }

    @Override
    public void doPostOfferResponce(BaseResponse responce) {

    }

    private void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showCategoryResponse(BuyerHomeResponce categoryResponse) {

    }

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce buyerSellingOrderResponseByVariety) {

    }

    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce mostlyViewedOrderListResponce) {

    }

    @Override
    public void showPostBuyerRequestResponse(BaseResponse responce) {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce myConfirmedOrderResponce) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce cancelOrderRequestBySellerResponce) {

    }

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce buyerCancelOrderResponce) {

    }

    @Override
    public void showVerityResponse(VerityListResponce verityListResponce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce verityListAccordingToRackResponce) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce harvestingStageRackResponce) {

    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce mySellingOrderResponce) {

    }

    @Override
    public void showSendNotificationResponce(BaseResponse sendNotificationResponce) {

    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse responce) {

    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse addRackImageByQRCodeResponce) {

    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse doSaveHarvestRequestResponce) {

    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {

    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse subverityPostrequestResponce) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse soilPostResponse) {

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce getCropCycleHarvestRequestResponce) {

    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showErrorMessage(String tag, String title, String message) {
        if (mainActivity != null) {
            // The progress bar shown by showProgress is hidden here or in
            // showStatusChangeResponce.
            hideProgressBar();
            // Try again resends the request that failed: the last status change, using whatever
            // offerId and value are stored at that moment, or the notice to the seller.
            AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                // Only the exact tag "STATUS_CHANGE" retries the status request. Every other tag
                // resends the notification.
                if (tag.contentEquals("STATUS_CHANGE")) {
                    performStatusChangeRequest();
                } else {
                    performSendNotification();
                }
            }, (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {
        // Handles a successful status change: the chosen offer leaves the pager, the page count
        // drops and the seller is notified.
        hideProgress();
        if (value != null) {
            if (mainActivity != null) {
                if (position >= 0) {
                    // Removes by the position stored in OnStatusChanged. notifyItemRangeChanged
                    // then rebinds the following items, because each of their indexes has moved
                    // down by one.
                    offerList.remove(position);
                    manageOffersRecyclerAdapter.notifyItemRemoved(position);
                    manageOffersRecyclerAdapter.notifyItemRangeChanged(position, manageOffersRecyclerAdapter.getItemCount());
                    // currentPageNumber is left unchanged. For example, with three pages and one
                    // removed, the label reads "current / 2" until the next scroll recomputes both
                    // numbers.
                    totalPages = totalPages - 1;
                    updatePageNumbers(currentPageNumber, totalPages);
                    performSendNotification();
                }
            }
        }
        // Checked even when nothing was removed. Once the last offer is gone, the empty-result
        // view replaces the pager.
        if (offerList.size() == 0) {
            emptyOffers.setVisibility(View.VISIBLE);
            offerContainer.setVisibility(View.GONE);
        }
    }

    private void performSendNotification() {
        if (mainActivity != null && isAdded()) {
            // With no network, a dialog offers a retry that calls this method again, with no limit
            // on retries.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    performSendNotification();
                }, (dialog, which) -> dialog.dismiss());
            } else {
                if (sellerHomePresenter != null) {
                    // The stored value decides the notice: matching the "one" string resource
                    // means the buyer cancelled, and anything else means the buyer accepted. The
                    // message starts with the user name saved in preferences, or an empty string
                    // if none is saved.
                    if (value.equals(getString(R.string.one))) {
                        ((SellerHomePresenter) sellerHomePresenter).sendNotification(sellerId, "BUYER CANCELLED THE OFFER", "offer_canceled_by_buyer","offer_canceled_by_buyer",preferences.getString("userName", "") + " Does not accepted your offer");
                    } else {
                        ((SellerHomePresenter) sellerHomePresenter).sendNotification(sellerId, "BUYER ACCEPTED THE OFFER", "offer_accepted_by_buyer","offer_accepted_by_buyer" ,preferences.getString("userName", "") + " accepted your offer");

                    }
                }
            }
        }
    }

    @Override
    public void OnStatusChanged(String offerId, String value, int position, String sellerId) {
        // A null offerId or value keeps the previously stored one, while position and sellerId are
        // always overwritten.
        if (offerId != null) {
            this.offerId = offerId;
        }
        if (value != null) {
            this.value = value;
        }
        this.position = position;
        this.sellerId = sellerId;
        performStatusChangeRequest();
    }

    private void performStatusChangeRequest() {
        // Progress is shown before the checks. It is hidden again on a lost connection here, or
        // later by the response or error callback.
        showProgress();
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    // The retry shows progress again, because it was hidden just before the dialog
                    // opened.
                    showProgress();
                    performStatusChangeRequest();
                }, (dialog, which) -> dialog.dismiss());
            } else {
                if (presenter != null) {
                    ((BuyerHomePresenter) presenter).doOfferStatusChange(offerId, value);
                }
            }
        }
    }

    private void showProgress() {
        showProgressBar(getString(R.string.txt_progress));

    }

    @OnClick(R.id.next_btn)
    void nextPage() {
        if (mainActivity != null && isAdded()) {
            // currentPageNumber is one-based, so as an adapter index it points at the next offer.
            // On page 2 it scrolls to index 2, the third offer.
            manageOffersList.smoothScrollToPosition(currentPageNumber);
            previousBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.previous_btn)
    void previousPage() {
        if (mainActivity != null && isAdded()) {
            // Subtracting 2 turns the one-based page into the previous offer's index. On page 3 it
            // scrolls to index 1, the second offer.
            manageOffersList.smoothScrollToPosition(currentPageNumber - 2);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The parcelled request is dropped from the arguments only when the fragment is removed;
        // a fragment recreated with its activity, as when the phone turns, still reads it.
        if (isRemoving()) {
            getArguments().remove(getString(R.string.offer_list));
        }
    }
}
