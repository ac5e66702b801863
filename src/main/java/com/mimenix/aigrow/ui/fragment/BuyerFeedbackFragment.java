/*
 * Collects an order's buyer feedback from two checkbox and rating-bar pairs and sends it as JSON
 * through the buyer presenter. On success it resets the form and asks the seller presenter to
 * notify the seller. The fragment is the attached view of both presenters, which
 * initializePresenter creates, and it reacts only to the submit-feedback result and to error
 * callbacks. orderId and sellerId come from the fragment arguments in onCreateView.
 * submitFeedbacks relies on the list and Gson that setUpUI creates. Retry buttons in the alert
 * dialogs call submitFeedbacks or performSendNotification again.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.BuyerFeedback;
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
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three view interfaces so that the buyer and the seller presenter can both attach this
 * fragment; most of the required callbacks are left empty.
 */
public class BuyerFeedbackFragment extends BaseFragment implements BuyerHomeView, VerityView, SellerHomeView {

    @BindView(R.id.first_feedback)
    CheckBox firstFeedback;
    @BindView(R.id.second_feedback)
    CheckBox secondFeedback;
    @BindView(R.id.first_rating_bar)
    RatingBar firstRatingBar;
    @BindView(R.id.second_rating_bar)
    RatingBar secondRatingBar;
    protected SharedPreferences preferences;
    /**
     * Rebuilt on every submit and holds zero, one or two entries, one for each checked box.
     */
    List<BuyerFeedback> feedbacks;
    Gson gson;
    String orderId;
    String sellerId;
    /**
     * Typed as the base Presenter and cast to SellerHomePresenter only when the notification is
     * sent.
     */
    private Presenter sellerHomePresenter;
    View rootView;
    /**
     * Last rating reported by the bar's listener; submitFeedbacks reads it only if the matching
     * checkbox is checked.
     */
    private float firstRatingValue;
    private float secondRatingValue;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_buyer_feedback, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.buyer_feedback_title));
        ButterKnife.bind(this, rootView);
        // Both ids are read with string-resource keys, so the caller must put them under the same
        // resource strings.
        orderId = getArguments().getString(getString(R.string.order_id));
        sellerId = getArguments().getString(getString(R.string.seller_id));

        // Checking the first box resets its bar to zero and shows it while hiding the second bar;
        // unchecking resets and hides it.
        firstFeedback.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (firstFeedback.isChecked()) {
                secondRatingBar.setVisibility(View.GONE);
                firstRatingBar.setRating(0);
                firstRatingBar.setVisibility(View.VISIBLE);
            } else {
                firstRatingBar.setRating(0);
                firstRatingBar.setVisibility(View.GONE);
            }
        });
        // Same behaviour as the first box, with the two bars swapped.
        secondFeedback.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (secondFeedback.isChecked()) {
                firstRatingBar.setVisibility(View.GONE);
                secondRatingBar.setRating(0);
                secondRatingBar.setVisibility(View.VISIBLE);
            } else {
                secondRatingBar.setRating(0);
                secondRatingBar.setVisibility(View.GONE);
            }
        });
        // The bar's rating is copied into a field so that submitFeedbacks does not read the bar
        // directly.
        firstRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            firstRatingValue = 0;
            firstRatingValue = ratingBar.getRating();
        });
        secondRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            secondRatingValue = 0;
            secondRatingValue = ratingBar.getRating();
        });
        return rootView;
    }


    /**
     * callback for create presenter
     */
    @Override
    protected void initializePresenter() {
        // Without an activity neither presenter is built, and the null checks in submitFeedbacks
        // and performSendNotification then skip their requests.
        if (mainActivity != null) {
            BuyerHomeServiceImplementation serviceImplementation = new BuyerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new BuyerHomePresenterImplementation(mainActivity, serviceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
            // A second presenter attaches to the same fragment, so its notification result also
            // arrives at this view.
            SellerHomeServiceImplementation serviceImplementation_ = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            sellerHomePresenter = new SellerHomePresenterImplementation(mainActivity, serviceImplementation_, new AppSchedular());
            sellerHomePresenter.attachView(this);
            sellerHomePresenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            // The preferences supply the stored userName used in the seller notification text.
            preferences = BaseApplication.getBaseApplication().getPreferences();
            feedbacks = new ArrayList<>();
            gson = new Gson();
        }


    }

    private void hideProgress() {
        hideProgressBar();
    }

    /**
     * callback for update UI
     */
    @Override
    protected void updateUI() {

    }

    /**
     * @param error error message
     */
    @Override
    public void showMessage(String error) {
        // Generic failure dialog titled "Error" with an empty message; its retry button re-runs
        // the whole submit, including the list rebuild.
        if (mainActivity != null && isAdded()) {
            hideProgress();
            AiGrowAlert.show(mainActivity, "Error", "", getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                submitFeedbacks();
            }, (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public void showErrorMessage(String errorType, String title, String message) {

        // Only the "SUBMIT_FEEDBACK" type shows a dialog; any other error type is ignored, and the
        // progress bar stays up.
        switch (errorType) {
            case "SUBMIT_FEEDBACK":
                if (mainActivity != null && isAdded()) {

                    hideProgressBar();

                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        submitFeedbacks();
                    }, (dialog, which) -> dialog.dismiss());
                }
        }
    }

    /**
     * Called when the fragment's view has been detached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick(R.id.feedback_submit_btn)
    void submitFeedbacks() {
        // Clearing first keeps a retry from sending duplicate entries.
        feedbacks.clear();
        BuyerFeedback buyerFeedback1 = new BuyerFeedback();
        BuyerFeedback buyerFeedback2 = new BuyerFeedback();
        // For example, a checked first box with a rating of 3.5 gives category R.string.one and
        // rating "3.5"; an unchecked box leaves its category null.
        if (firstFeedback.isChecked()) {
            buyerFeedback1.setId_feedback_category(getString(R.string.one));
            buyerFeedback1.setRating(Float.toString(firstRatingValue));
        }
        if (secondFeedback.isChecked()) {
            buyerFeedback2.setId_feedback_category(getString(R.string.two));
            buyerFeedback2.setRating(Float.toString(secondRatingValue));
        }
        // A null category marks an unchecked box, so only checked entries are added.
        if (buyerFeedback1.getId_feedback_category() != null) {
            feedbacks.add(buyerFeedback1);
        }
        if (buyerFeedback2.getId_feedback_category() != null) {
            feedbacks.add(buyerFeedback2);
        }

        // The checks run in this order: no network shows a retry dialog, no checked box shows a
        // warning, and otherwise the request is sent.
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    // The progress bar is shown before the retry, because this path hid it.
                    showProgressBar(getString(R.string.loading));
                    submitFeedbacks();
                }, (dialog, which) -> dialog.dismiss());
            } else if (!firstFeedback.isChecked() && !secondFeedback.isChecked()) {
                hideProgress();
                AiGrowAlert.showWithoutCancel(mainActivity, getString(R.string.warning), getString(R.string.empty_feedback), getString(R.string.try_again), (dialog, which) -> dialog.dismiss(), (dialog, which) -> dialog.dismiss());
            } else {
                if (presenter != null) {
                    // The progress bar stays up until showSubmitFeedbackResponce or an error
                    // callback hides it.
                    showProgressBar(getString(R.string.loading));
                    ((BuyerHomePresenter) presenter).submitFeedbacks(orderId, gson.toJson(feedbacks));
                }

            }

        }

    }


    @Override
    public void showSubmitFeedbackResponce(BaseResponse Responce) {
        // Unchecking both boxes also fires their listeners, which reset the ratings; the seller is
        // notified only after a successful submit.
        if (mainActivity != null && isAdded()) {
            hideProgress();
            firstFeedback.setChecked(false);
            secondFeedback.setChecked(false);
            firstRatingBar.setVisibility(View.GONE);
            secondRatingBar.setVisibility(View.GONE);
            performSendNotification(sellerId);
        }
    }

    @Override
    public void showCategoryResponse(BuyerHomeResponce responce) {
    }

    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce
                                                                 buyerHomeResponce) {

    }

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce
                                                              buyerHomeResponce) {

    }

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce buyerHomeResponce) {

    }

    @Override
    public void showPostBuyerRequestResponse(BaseResponse buyerHomeResponce) {
    }

    @Override
    public void showOrdersAccordingToSellerResponse
            (BuyerHomeResponce buyerHomeResponce) {

    }

    @Override
    public void showVerityResponse(VerityListResponce buyerHomeResponce) {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce
                                                      buyerHomeResponce) {

    }

    @Override
    public void doPostOfferResponce(BaseResponse responce) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {

    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {

    }

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce responce) {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }

    /**
     * Sends the fixed "ORDER COMPLETED" notification to the given recipient. With no network it
     * shows a dialog whose retry calls this method again. The body is the stored userName followed
     * by " mark your order is completed", so user name U gives "U mark your order is completed". A
     * missing name leaves only a leading space.
     */
    private void performSendNotification(String recipient) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performSendNotification(recipient);
            }, (dialog, which) -> dialog.dismiss());
        } else {
            if (sellerHomePresenter != null) {
                ((SellerHomePresenter) sellerHomePresenter).sendNotification(recipient, "ORDER COMPLETED", "order_completion_sent_by_buyer",
                        "order_completion_sent_by_buyer", preferences.getString("userName", "") + " mark your order is completed");
            }

        }

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse response) {

    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse response) {

    }

    /**
     * The notification result is ignored, so a failed send shows nothing to the user.
     */
    @Override
    public void showSendNotificationResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {

    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

    }

    /**
     * Like the other empty callbacks here, this exists only to satisfy an implemented view
     * interface.
     */
    @Override
    public void showSubmitCartListResponce(BaseResponse response) {

    }

}
