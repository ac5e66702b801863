/*
 * Lets the user attach a photo to a rack identified by a QR scan result and post it through the
 * seller-home presenter. onCreateView inflates and binds the layout and reads the rack result from
 * the arguments. initializePresenter builds the service and presenter and attaches this fragment
 * as its view. Tapping the image opens a dialog that hands capture or gallery picking to the host
 * activity. Tapping save checks the network, shows progress and calls addImageToRackByQRCode with
 * the rack result and the static imageUrl. Presenter callbacks hide the progress bar or show
 * alerts; many view callbacks have empty bodies.
 */
package com.mimenix.aigrow.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

public class AddImageToAIFragment extends BaseFragment implements SellerHomeView {
    private View rootView;
    @BindView(R.id.add_harvest_img)
    ImageView addHarvestImg;
    /**
     * Static and public, so every instance shares one value; this class reads it when posting but
     * never assigns it.
     */
    public static String imageUrl;
    /**
     * Rack QR result from the fragment arguments, sent as the first argument of
     * addImageToRackByQRCode.
     */
    private String rackResult;
    protected boolean isViewVisible;

    protected Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_image_to_ai, container, false);
        // The title is set on the host activity's toolbar, so it changes for the whole screen
        // while this fragment is shown.
        mainActivity.toolbarTitle.setText(getString(R.string.add_image_title));
        // Binding must come after inflation because the views are looked up inside rootView;
        // before this addHarvestImg is null.
        ButterKnife.bind(this, rootView);
        // ADJUST_PAN pans the window to keep the focused view visible instead of resizing the
        // layout when the keyboard opens.
        mainActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // getArguments() must not be null here, so the fragment has to be created with a bundle;
        // the key is itself a string resource.
        rackResult = getArguments().getString(getString(R.string.rack_qr_results));
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        // Without a host activity no presenter is made, and postAIData then skips the request
        // because presenter stays null.
        if (mainActivity != null) {
            SellerHomeServiceImplementation service = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new SellerHomePresenterImplementation(mainActivity, service, new AppSchedular());
            // The view is attached before onCreate so results the presenter delivers reach this
            // fragment.
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {
        if (mainActivity != null && isAdded()) {

        }
    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {
    }

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse response) {
        if (mainActivity != null && isAdded()) {

            // Hides the progress bar shown before a save request.
            hideProgressBar();

        }
    }


    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {

        }
    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {
    }

    @Override
    public void showCancelOrderResponce(BaseResponse response) {
    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {
    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce) {
    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {
    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse responce) {
    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {
    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {
    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {
    }

    @Override
    public void showSendNotificationResponce(BaseResponse responce) {
    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {
    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {
    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {
    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {
        // Each presenter callback checks both the activity and isAdded(), because results can
        // arrive after the fragment has left its activity.
        if (mainActivity != null && isAdded()) {
            hideProgress();
        }
    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse response) {
        if (mainActivity != null && isAdded()) {
            // Ends the progress bar that postAIData showed before sending the image.
            hideProgress();
        }
    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse response) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }


    @OnClick(R.id.add_harvest_img)
    void addImage() {
        if (mainActivity != null && isAdded()) {
            // The tapped option is found by comparing its label with the same string resources, so
            // the branches stay in step with the labels.
            final CharSequence[] mediaOptions = {getString(R.string.take_photo), getString(R.string.choose_from_gallery), getString(R.string.btn_txt_cancel)};

            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setTitle(getString(R.string.add_photo));
            builder.setItems(mediaOptions, (dialog, item) -> {
                if (mediaOptions[item].equals(getString(R.string.take_photo))) {
                    // The ai_image tag is passed to the host activity, which carries out capture;
                    // gallery picking below gets the same tag.
                    mainActivity.takePhoto(getString(R.string.ai_image));
                } else if (mediaOptions[item].equals(getString(R.string.choose_from_gallery))) {
                    mainActivity.selectFromGallery(getString(R.string.ai_image));
                } else if (mediaOptions[item].equals(getString(R.string.btn_txt_cancel))) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @OnClick(R.id.save_harvest_btn)
    void postAIData() {

        if (mainActivity != null && isAdded()) {
            // When offline, the retry button shows progress and calls postAIData again, which
            // checks the network once more, so retrying repeats until a connection exists or the
            // user cancels.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                String title = getString(R.string.warning);
                String message = getString(R.string.internet_connection_lost);
                String positive = getString(R.string.try_again);
                String negative = getString(R.string.cancel);
                AiGrowAlert.show(mainActivity, title, message, positive, negative, (dialog, which) -> {
                    dialog.dismiss();
                    showProgressBar(getString(R.string.txt_progress));
                    postAIData();
                }, (dialog, which) -> dialog.dismiss());
            } else {
                if (presenter != null) {
                    // The cast relies on the presenter built in initializePresenter being a
                    // SellerHomePresenter.
                    showProgressBar(getString(R.string.txt_progress));
                    ((SellerHomePresenter) presenter).addImageToRackByQRCode(rackResult, imageUrl);
                }
            }
        }
    }

    /**
     * Shares its view id with postAIData; the generated binding calls postAIData first and then
     * this method on the same click.
     */
    @OnClick(R.id.save_harvest_btn)
    public void performeSaveHarvestRequest() {
        if (mainActivity != null && isAdded()) {

        }
    }

    /**
     * Applies the same activity and isAdded() guard before hiding the progress bar.
     */
    private void hideProgress() {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();

        }
    }

    @Override
    public void showMessage(String message) {

        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            // The positive button dismisses and calls postAIData again, so it resends the same
            // rack result and imageUrl.
            AiGrowAlert.show(mainActivity, "Error", message, message, getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                postAIData();
            }, (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public void showErrorMessage(String code, String title, String message) {
        // Errors are shown whatever their code, and the progress bar is hidden.
        if (mainActivity != null && isAdded()) {
            if (mainActivity != null && isAdded()) {
                hideProgressBar();
                String positive = getString(R.string.try_again);
                String negative = getString(R.string.cancel);
                // Both buttons only dismiss the dialog; no request is resent from here.
                AiGrowAlert.show(mainActivity, title, message, positive, negative, (dialog, which) ->
                        dialog.dismiss(), (dialog, which) -> dialog.dismiss());
            }

        }

    }


    @Override
    protected void updateUI() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
