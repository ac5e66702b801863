/*
 * Builds a seller's offer on a buyer's request. The request id, unit and buyer id are read once
 * from the arguments and sent unchanged. The date, amount and price fields start filled but can be
 * edited. sendOffer checks its inputs in a fixed order and only then has the buyer presenter post
 * the offer. A successful post arrives at doPostOfferResponce, which uses the second, seller
 * presenter to notify the buyer and then leaves the screen. The two image URLs are static fields
 * that code outside this fragment writes, so they are cleared each time the view is built.
 */
package com.mimenix.aigrow.ui.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.common.NotificationHeaders;
import com.mimenix.aigrow.common.NotificationMessages;
import com.mimenix.aigrow.common.NotificationSubTypes;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The seller's offer for a buyer's request (the arguments BuyersRequestsRecyclerAdapter gives: the
 * request, its delivery date, unit price, amount and unit, and the buyer). The delivery date,
 * amount and unit price start as the buyer asked; two pictures of the produce are picked from the
 * gallery and uploaded as MainActivity.selectFromGallery does, which sets their URLs. The offer is
 * sent open ("0"), the buyer is told and the requests show again.
 */
public class SendOfferFragment extends BaseFragment implements BuyerHomeView, SellerHomeView {
    /**
     * Set only in initializePresenter, beside the inherited presenter. The inherited presenter
     * posts the offer and this one sends the buyer's notification afterwards.
     */
    private Presenter sellerHomePresenter;
    private TextView deliveryDate;
    private EditText offerAmount;
    private EditText offerPrice;
    /**
     * Public and static, so code outside the fragment can write them. sendOffer posts only when
     * both URLs are non-null.
     */
    public static String firstImageUrl;
    public static String secondImageUrl;
    /**
     * requestId, amountUnit and buyerId come from the arguments and are not edited on screen; they
     * go straight into the post and the notification.
     */
    private String requestId;
    private String amountUnit;
    private String buyerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_send_offer, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.send_offer));
        Bundle arguments = getArguments();
        // The bundle keys are string resources, so they must match the keys the caller used; an
        // absent key gives null here.
        requestId = arguments.getString(getString(R.string.request_id));
        amountUnit = arguments.getString(getString(R.string.unit_txt));
        buyerId = arguments.getString(getString(R.string.buyer_id));
        // Static fields outlive this instance. Without this reset, images picked for an earlier
        // offer would pass the check in sendOffer.
        firstImageUrl = secondImageUrl = null;

        deliveryDate = rootView.findViewById(R.id.delivery_date);
        offerAmount = rootView.findViewById(R.id.offer_amount);
        offerPrice = rootView.findViewById(R.id.offer_price);
        deliveryDate.setText(arguments.getString(getString(R.string.delivery_date)));
        offerAmount.setText(arguments.getString(getString(R.string.amount)));
        ((TextView) rootView.findViewById(R.id.amount_unit)).setText(amountUnit);
        offerPrice.setText(arguments.getString(getString(R.string.unitPrice)));

        deliveryDate.setOnClickListener(view -> pickDeliveryDate());
        // The resource string passed tells the activity which of the two URL fields the picked
        // image is for.
        rootView.findViewById(R.id.first_image).setOnClickListener(view -> mainActivity.selectFromGallery(getString(R.string.offerFirstImage)));
        rootView.findViewById(R.id.second_image).setOnClickListener(view -> mainActivity.selectFromGallery(getString(R.string.offerSecondImage)));
        rootView.findViewById(R.id.send_offer_btn).setOnClickListener(view -> sendOffer());
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            // Both presenters attach this fragment as their view, so results from either presenter
            // come back through the callbacks below. Only the seller presenter has onCreate
            // called.
            presenter = new BuyerHomePresenterImplementation(mainActivity, new BuyerHomeServiceImplementation(AiGrowService.getInstance()), new AppSchedular());
            presenter.attachView(this);
            sellerHomePresenter = new SellerHomePresenterImplementation(mainActivity, new SellerHomeServiceImplementation(AiGrowService.getInstance()), new AppSchedular());
            sellerHomePresenter.attachView(this);
            sellerHomePresenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            mainActivity.btnCategory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateUI() {
    }

    /**
     * A date from today on, in the format the request's date has.
     */
    private void pickDeliveryDate() {
        // The same pattern parses the current text and formats the picked date, so the field keeps
        // one format whether it came from the arguments or the picker. The fixed English locale
        // keeps parse and format from depending on the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        Calendar date = Calendar.getInstance();
        try {
            // An empty or unreadable text makes parse throw, and date keeps the current time.
            date.setTime(dateFormat.parse(deliveryDate.getText().toString()));
        } catch (Exception e) {
            // an unreadable date starts the picker at today
        }
        DatePickerDialog datePicker = new DatePickerDialog(mainActivity, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // DatePickerDialog reports a zero-based month, as Calendar.set expects, so it is
            // passed through unchanged.
            picked.set(year, month, day);
            deliveryDate.setText(dateFormat.format(picked.getTime()));
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked, even when the request's own date was earlier.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        datePicker.show();
    }

    private void sendOffer() {
        if (mainActivity != null && isAdded()) {
            // Values are trimmed before checking and sending, so " 12 " posts "12". The delivery
            // date text is sent as shown, unchecked.
            String amount = offerAmount.getText().toString().trim();
            String price = offerPrice.getText().toString().trim();
            // The first failing check shows its message and stops. For example, an empty amount
            // with no images shows only the amount message.
            if (amount.isEmpty()) {
                mainActivity.showLongToast(getString(R.string.required_order_amount));
            } else if (price.isEmpty()) {
                mainActivity.showLongToast(getString(R.string.required_unit_price));
            } else if (firstImageUrl == null || secondImageUrl == null) {
                mainActivity.showLongToast(getString(R.string.required_harvest_image));
            } else if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            sendOffer();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                showProgressBar(getString(R.string.loading));
                ((BuyerHomePresenter) presenter).doPostOffer(deliveryDate.getText().toString(), price, requestId, getString(R.string.zero),
                        amount, amountUnit, firstImageUrl, secondImageUrl);
            }
        }
    }

    /**
     * The offer is saved: the buyer is told, and the seller is back on the requests.
     */
    @Override
    public void doPostOfferResponce(BaseResponse responce) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            // If no user name was stored, the fallback is "", and the message then begins with a
            // space.
            String userName = BaseApplication.getBaseApplication().getPreferences().getString("userName", "");
            ((SellerHomePresenter) sellerHomePresenter).sendNotification(buyerId, NotificationHeaders.offer_recieved,
                    NotificationSubTypes.offer_send_by_seller, NotificationSubTypes.offer_send_by_seller,
                    userName + " " + NotificationMessages.send_a_offer_for_your_request);
            // The notification's own result is not awaited; showSendNotificationResponce does
            // nothing.
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showMessage(String message) {
        // Hiding the progress bar first keeps the spinner from staying under the alert.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, getString(R.string.warning), message);
        }
    }

    @Override
    public void showErrorMessage(String requestType, String title, String message) {
        // Only failures tagged "POST_OFFER" are handled; errors from any other request type are
        // passed over here.
        if (mainActivity != null && isAdded() && requestType.equals("POST_OFFER")) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                sendOffer();
            }, (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * These callbacks are required by the two view interfaces. This screen reacts only to the
     * offer post, its errors and messages.
     */
    @Override
    public void disableView() {}

    @Override
    public void enableView() {}

    @Override
    public void showSendNotificationResponce(BaseResponse responce) {}

    @Override
    public void showCategoryResponse(BuyerHomeResponce responce) {}

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce responce) {}

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce responce) {}

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce responce) {}

    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce responce) {}

    @Override
    public void showSubmitFeedbackResponce(BaseResponse responce) {}

    @Override
    public void showSubmitCartListResponce(BaseResponse responce) {}

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce responce) {}

    @Override
    public void showPostBuyerRequestResponse(BaseResponse responce) {}

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {}

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {}

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {}

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {}

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {}

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {}

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {}

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {}

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {}

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce) {}

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {}

    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {}

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {}

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse responce) {}

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce) {}

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {}

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {}

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {}
}
