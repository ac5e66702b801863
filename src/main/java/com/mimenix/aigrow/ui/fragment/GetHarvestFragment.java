/*
 * Lets a seller record a harvest: the screen asks the presenter for racks in the harvesting stage
 * and fills a rack spinner behind a placeholder row, plus a unit spinner. Whenever a rack is
 * picked it looks up that rack's crop variety, and on save it sends the rack, crop cycle id, unit,
 * amount and a picture reference. Requests go out through presenter cast to SellerHomePresenter
 * and come back on the SellerHomeView callbacks, which stop the progress bar. Failures arrive in
 * showErrorMessage, keyed by a request tag, and offer a retry. setUpUI fetches racks only once
 * isViewVisible is true, and the save reads the picture reference from the static imageUrl.
 */
package com.mimenix.aigrow.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.GreenHouseRackMap;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SellerHomeView so the presenter can report back; most of its callbacks are left empty
 * here.
 */
public class GetHarvestFragment extends BaseFragment implements SellerHomeView {

    /**
     * Created in initializePresenter and stays null when mainActivity is absent; each request path
     * checks it for null before casting it to SellerHomePresenter.
     */
    protected Presenter presenter;
    @BindView(R.id.harvest_amount_text)
    EditText harvestAmountText;
    @BindView(R.id.verity_name)
    TextView verityNameTxt;
    @BindView(R.id.add_harvest_img)
    ImageView addHarvestImg;
    @BindView(R.id.spinner_rack)
    Spinner spinnerRack;
    @BindView(R.id.spinner_unit)
    Spinner spinnerUnit;
    /**
     * Static, so the value outlives this instance. It is cleared when a new page is built and after
     * a successful save, and the save request checks it for null.
     */
    public static String imageUrl;
    /**
     * Comma-joined ids of the real racks from the last rack response, rebuilt in
     * showHarvestingStageRackResponce; static, so every instance shares it.
     */
    public static String rackIdList;
    /**
     * Set only by the one-argument constructor; when it is null, a successful save skips
     * parentFragment.onSubmit().
     */
    HarvestingAndSellingFragment parentFragment;
    /**
     * Taken from the chosen rack together with spinnerRackValue and passed to the save request
     * without a check.
     */
    private String cropCycleUniqueId;
    /**
     * Rack id of the chosen rack; null until a real rack is picked and again after a successful
     * save, and the save button refuses to send while it is null.
     */
    private String spinnerRackValue;
    /**
     * Holds the placeholder row at index 0 followed by the response's racks, so a spinner position
     * is also the index into this list.
     */
    private List<GreenHouseRackMap> rackList;
    /**
     * The last rack the user chose; the variety retry in showErrorMessage reads its rack id.
     */
    GreenHouseRackMap greenHouseRackMap;
    /**
     * Text of the unit spinner's current item, sent as-is with the save.
     */
    private String selectedUnit;

    /**
     * Android rebuilds fragments through this no-argument constructor, so a rebuilt instance has
     * no parentFragment.
     */
    public GetHarvestFragment() {
    }

    /**
     * The lint rule against fragment constructors that take arguments is silenced here, because
     * this constructor is how the parent is handed in.
     */
    @SuppressLint("ValidFragment")
    public GetHarvestFragment(HarvestingAndSellingFragment parentFragment) {
        this.parentFragment = parentFragment;
        imageUrl = null;
    }

    /**
     * Holds the last setUserVisibleHint value; setUpUI and the rack response handler do nothing
     * while it is false.
     */
    protected boolean isViewVisible;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_get_harvest, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.harvesting_and_selling_title));
        // Must run after inflation so the @BindView fields point into this rootView, since every
        // other method uses those fields.
        ButterKnife.bind(this, rootView);
        // Pan mode shifts the window to keep the focused amount field visible when the keyboard
        // opens, instead of resizing the layout.
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        // Without an attached activity no presenter is made, so the online request branches below
        // are skipped.
        if (mainActivity != null) {
            SellerHomeServiceImplementation sellerHomeService = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new SellerHomePresenterImplementation(mainActivity, sellerHomeService, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    /**
     * Binds rackList to the rack spinner with index 0 as a placeholder: it is drawn gray, can't be
     * picked from the open dropdown, and the selection listener ignores it.
     */
    private void initializeRackSpinner() {

        if (mainActivity != null && isAdded()) {
            // Runs after the rack response arrives, so this ends the progress shown by
            // performRackRequest.
            hideProgress();
            spinnerRack.setEnabled(true);
            ArrayAdapter<GreenHouseRackMap> gdAdapter = new ArrayAdapter<GreenHouseRackMap>(mainActivity, R.layout.rack_spinner_item, rackList) {
                @Override
                public View getDropDownView(final int position, View cnvtView, final ViewGroup prnt) {

                    // Inflates a new row on every call rather than reusing cnvtView.
                    View listItem = View.inflate(getActivity(), R.layout.custome_spinner_drop_down, null);
                    TextView dropdownText = listItem.findViewById(R.id.dropdown);
                    TextView greenHouseName = listItem.findViewById(R.id.green_house_name);
                    dropdownText.setText(rackList.get(position).getRack_name());
                    greenHouseName.setText(rackList.get(position).getGreen_house_name());
                    // Row 0 is the placeholder built in showHarvestingStageRackResponce; it has no
                    // greenhouse, so its second line shows the white_space string.
                    if (position == 0) {
                        dropdownText.setTextColor(Color.GRAY);
                        greenHouseName.setText(getString(R.string.white_space));

                    } else {

                        dropdownText.setTextColor(Color.BLACK);

                    }

                    return listItem;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Disabling position 0 stops the placeholder from being chosen in the open
                    // dropdown, though it still shows as the starting selection.
                    if (position == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            };
            gdAdapter.setDropDownViewResource(R.layout.category_spinner_item);
            spinnerRack.setAdapter(gdAdapter);
            spinnerRack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {

                    // Position 0 also arrives when the spinner reports its starting selection or
                    // is reset after a save, so skipping it avoids a variety request for the
                    // placeholder.
                    if (position > 0) {
                        // The chosen rack is kept for the variety retry; its rack id both enables
                        // saving and starts the variety lookup, whose reply fills verityNameTxt.
                        greenHouseRackMap = (GreenHouseRackMap) parent.getSelectedItem();
                        spinnerRackValue = greenHouseRackMap.getRack_id();
                        performGetVerityAccordingToRack(greenHouseRackMap.getRack_id());
                        cropCycleUniqueId = greenHouseRackMap.getCrop_cycle_unique_id();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Fills the unit spinner with four fixed unit strings; unlike the rack spinner, every row
     * stays selectable, the gray first one included.
     */
    private void initializeUnitSpinner() {

        if (mainActivity != null && isAdded()) {
            hideProgress();
            String[] selectUnit = {
                    getString(R.string.kilo_gram),
                    getString(R.string.gram),
                    getString(R.string.litre),
                    getString(R.string.mili_litre)
            };
            spinnerUnit.setEnabled(true);
            ArrayAdapter<String> gdAdapter = new ArrayAdapter<String>(mainActivity, R.layout.rack_spinner_item, selectUnit) {
                @Override
                public View getDropDownView(final int position, View cnvtView, final ViewGroup prnt) {
                    View listItem = View.inflate(getActivity(), R.layout.custome_spinner_drop_down, null);
                    TextView dropdownText = listItem.findViewById(R.id.dropdown);
                    TextView greenHouseName = listItem.findViewById(R.id.green_house_name);
                    dropdownText.setText(selectUnit[position]);
                    // Only row 0 gets the white_space text in its second line; the other rows keep
                    // what the layout defines.
                    if (position == 0) {
                        dropdownText.setTextColor(Color.GRAY);
                        greenHouseName.setText(getString(R.string.white_space));

                    } else {
                        dropdownText.setTextColor(Color.BLACK);
                    }
                    return listItem;
                }

                @Override
                public boolean isEnabled(int position) {
                    return true;
                }
            };
            gdAdapter.setDropDownViewResource(R.layout.category_spinner_item);
            spinnerUnit.setAdapter(gdAdapter);
            spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Also fires for the starting item, so selectedUnit normally holds the first
                    // unit before the user touches the spinner.
                    selectedUnit = (String) parent.getSelectedItem();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @OnClick(R.id.add_harvest_img)
    void addImage() {
        // The tapped label is matched against these same string resources, and both capture
        // choices hand the harvestImage string to mainActivity.
        final CharSequence[] items = {getString(R.string.take_photo),
                getString(R.string.choose_from_gallery), getString(R.string.btn_txt_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(getString(R.string.take_photo))) {
                mainActivity.takePhoto(getString(R.string.harvestImage));
            } else if (items[item].equals(getString(R.string.choose_from_gallery))) {
                mainActivity.selectFromGallery(getString(R.string.harvestImage));
            } else if (items[item].equals(getString(R.string.btn_txt_cancel))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Starts with an empty rackList so the spinner has a list before any response; racks are
     * requested only when the fragment is visible and its view exists.
     */
    @Override
    protected void setUpUI() {
        rackList = new ArrayList<GreenHouseRackMap>();
        if (mainActivity != null && isAdded() && isViewVisible && getView() != null) {
            performRackRequest();
        }

    }

    /**
     * Offline, it shows a dialog whose retry shows progress and calls this method again, looping
     * until the network returns or the user cancels; online, it asks the presenter for
     * harvesting-stage racks, answered in showHarvestingStageRackResponce or showErrorMessage.
     */
    private void performRackRequest() {
        if (mainActivity != null && isAdded()) {

            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity,
                        getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            showProgressBar(getString(R.string.txt_progress));
                            performRackRequest();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            } else if (presenter != null) {
                showProgressBar(getString(R.string.txt_progress));
                ((SellerHomePresenter) (presenter)).getHarvestingStageRack();
            }
        }
    }

    /**
     * Same offline retry loop as performRackRequest; the retry lambda captures rackId, so a retry
     * asks about the same rack.
     */
    private void performGetVerityAccordingToRack(String rackId) {
        if (mainActivity != null && isAdded()) {

            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity,
                        getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            showProgressBar(getString(R.string.txt_progress));
                            performGetVerityAccordingToRack(rackId);
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            } else if (presenter != null) {
                showProgressBar(getString(R.string.txt_progress));
                ((SellerHomePresenter) (presenter)).getVerityAccordingToRack(rackId);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: network, picture (imageUrl), rack
     * (spinnerRackValue), then a non-blank trimmed amount. Unit and crop cycle id go out
     * unchecked. Example: with a picture and a rack but an amount of two spaces, the trimmed text
     * is empty and the amount toast is shown.
     */
    @OnClick(R.id.save_harvest_btn)
    public void performeSaveHarvestRequest() {
        if (mainActivity != null && isAdded()) {
            // Hiding first matters on retries: the offline dialog shows progress before calling
            // back in, and a failed check must not leave that progress running.
            hideProgress();
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity,
                        getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            showProgressBar(getString(R.string.txt_progress));
                            performeSaveHarvestRequest();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            } else if (imageUrl == null) {
                mainActivity.showLongToast(getString(R.string.required_harvest_image));
            } else if (spinnerRackValue == null) {
                mainActivity.showLongToast(getString(R.string.required_rack));
            } else if (harvestAmountText.getText().toString().trim().isEmpty()) {
                mainActivity.showLongToast(getString(R.string.required_harvest_amount));
            } else if (presenter != null) {
                // The amount is sent as trimmed text and is not parsed as a number.
                showProgressBar(getString(R.string.txt_progress));
                ((SellerHomePresenter) (presenter)).doSaveHarvestRequest(spinnerRackValue, cropCycleUniqueId, selectedUnit, harvestAmountText.getText().toString().trim(), imageUrl);
            }
        }
    }

    /**
     * Guards hideProgressBar so presenter callbacks that arrive after the fragment is detached do
     * nothing.
     */
    private void hideProgress() {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
        }
    }

    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }

    /**
     * message is a request tag from the presenter that picks which request to retry; title and
     * body are shown as given, and unmatched tags show nothing.
     */
    @Override
    public void showErrorMessage(String message, String title, String body) {
        if (mainActivity != null && isAdded()) {
            if (message.contentEquals("HARVESTING_STAGE_RACK") && mainActivity != null && isAdded()) {
                hideProgressBar();
                AiGrowAlert.show(mainActivity,
                        title,
                        body,
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            performRackRequest();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();

                        });
            } else if (message.contentEquals("GET_VARIETY_ACCORDING_TO_RACK") && mainActivity != null && isAdded()) {
                hideProgressBar();
                AiGrowAlert.show(mainActivity,
                        title,
                        body,
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Retries with the last chosen rack, held in greenHouseRackMap.
                            performGetVerityAccordingToRack(greenHouseRackMap.getRack_id());
                        },
                        (dialog, which) -> {
                            dialog.dismiss();

                        });
            } else if (message.contentEquals("SAVE_HARVEST") && mainActivity != null && isAdded()) {
                hideProgressBar();
                AiGrowAlert.show(mainActivity,
                        title,
                        body,
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            performeSaveHarvestRequest();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // fetch data to spinners
    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {
        // Unlike the other callbacks, this one also needs visibility and a view, because it builds
        // both spinners.
        if (mainActivity != null && isAdded() && isViewVisible && getView() != null) {
            GreenHouseRackMap selectRack = new GreenHouseRackMap();
            selectRack.setRack_name(getString(R.string.select_a_rack));
            rackList = responce.getRack_list();
            // Joins the ids before the placeholder is inserted, so only real racks appear.
            // Example: ids 4 then 9 give "4", then "4" plus the comma string plus "9". With an
            // empty list, rackIdList keeps its previous value and the spinner shows only the
            // placeholder.
            for (int x = 0; x < rackList.size(); x++) {
                if (x == 0) {
                    rackIdList = rackList.get(x).getRack_id();
                } else {
                    rackIdList = rackIdList + getString(R.string.comma) + rackList.get(x).getRack_id();
                }
            }
            // Inserting at index 0 shifts the response's racks to positions 1 and up, matching the
            // spinner's placeholder row.
            rackList.add(0, selectRack);
            initializeRackSpinner();
            initializeUnitSpinner();
        }
    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

        if (mainActivity != null && isAdded()) {
            hideProgress();
            // Shows the variety for the rack picked last; none of the save fields change.
            verityNameTxt.setText(responce.getVariety());
        }
    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse response) {

    }

    /**
     * Resets the form after a successful save. Clearing imageUrl and spinnerRackValue blocks the
     * next save until a new picture and rack are chosen. Moving the rack spinner back to 0 sends
     * no variety request, because the listener skips position 0. The parent is told before
     * progress is hidden.
     */
    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {
        if (mainActivity != null && isAdded()) {
            imageUrl = null;
            spinnerRackValue = null;
            spinnerRack.setSelection(0);
            harvestAmountText.getText().clear();
            verityNameTxt.setText(getString(R.string.verity_name));
            addHarvestImg.setImageResource(R.drawable.camera_photo);
            if (parentFragment != null) {
                parentFragment.onSubmit();
            }
            hideProgressBar();
        }
    }

    /**
     * Empty: this screen does not act on these presenter callbacks.
     */
    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {

    }


    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showSendNotificationResponce(BaseResponse responce) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {

    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse responce) {

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce) {

    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {

    }

    /**
     * Only stops the progress bar; the message text is not shown.
     */
    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
        }
    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce) {

    }


    /**
     * Nothing to refresh here; the screen updates from presenter callbacks.
     */
    @Override
    protected void updateUI() {

    }

    /**
     * Stores visibility for setUpUI and showHarvestingStageRackResponce, which skip their work
     * while it is false.
     */
    @Override
    public void setUserVisibleHint(boolean isViewVisible) {
        super.setUserVisibleHint(isViewVisible);
        this.isViewVisible = isViewVisible;
        if (isViewVisible) {
            getView();
        }
    }
}
