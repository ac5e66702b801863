/*
 * Lets a soil farmer list a harvest for sale: the form gathers a photo, category, crop, variety,
 * unit price, unit, expiry date, amount and selling location, then posts them in two server calls.
 * The category, crop and variety are picked in order. Categories come from the buyer-home
 * presenter, crops are built from the variety list of the chosen category, and varieties come from
 * the data presenter for the chosen crop. Each list is shown in a CropAlertForSoilFarmer dialog
 * that reports the pick back through CropAdapterListener. Saving first calls
 * doSaveHarvestBySoilFarmer, whose response supplies a harvest id; doSaveHarvest then sends the
 * lot as JSON, and a successful post resets the form. The photo URL is a static field that is read
 * here but only ever set to null here.
 */
package com.mimenix.aigrow.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.domain.VerityServiceImplementation;
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.dto.Crop;
import com.mimenix.aigrow.dto.CropVariety;
import com.mimenix.aigrow.dto.CropVarietyExpectedData;
import com.mimenix.aigrow.dto.SubVerity;
import com.mimenix.aigrow.dto.Verity;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BayRacksResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.CropCyclesResponse;
import com.mimenix.aigrow.model.response.CropListResponse;
import com.mimenix.aigrow.model.response.CropVarietyListResponse;
import com.mimenix.aigrow.model.response.FertigationResponse;
import com.mimenix.aigrow.model.response.GraphDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseResponse;
import com.mimenix.aigrow.model.response.GreenhouseSpanResponse;
import com.mimenix.aigrow.model.response.ListOfDevicesResponse;
import com.mimenix.aigrow.model.response.NodeDetailResponse;
import com.mimenix.aigrow.model.response.RackSensorNodeResponse;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SensorDataResponse;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.response.SpanBaysResponse;
import com.mimenix.aigrow.model.response.StructureResponse;
import com.mimenix.aigrow.model.response.ValueofVarietyResponse;
import com.mimenix.aigrow.model.response.VerityListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.DataPresenter;
import com.mimenix.aigrow.mvp.presenters.DataPresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.VerityPresenter;
import com.mimenix.aigrow.mvp.presenters.VerityPresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.mvp.views.VerityView;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.CropAdapterListener;
import com.mimenix.aigrow.util.CropAlertForSoilFarmer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class SoilFarmerHarvestFragment extends BaseFragment implements SellerHomeView, DataView, BuyerHomeView, VerityView, CropAdapterListener {

    /**
     * Request code sent with the camera permission request and matched in
     * onRequestPermissionsResult to pick which toast to show.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Request code sent by requestRead for the storage read permission; onRequestPermissionsResult
     * checks for it as its second case.
     */
    private final static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    public static String imageUrl;
    /**
     * Static, so it is shared by every instance of this fragment. Saving is refused while it is
     * null. It is cleared after a successful post and in onDestroy, so a new listing never reuses
     * an old photo.
     */
    public static String soilHarvestImageUrl;
    /**
     * Seller-home presenter that carries both save calls. It is declared as the base Presenter
     * type and cast to SellerHomePresenter at each use.
     */
    protected Presenter presenter;
    /**
     * Data presenter, used only to fetch the varieties of the chosen crop.
     */
    private Presenter dataPresenter;
    /**
     * Buyer-home presenter, used only to fetch the category list.
     */
    private Presenter buyerHomePresenter;
    /**
     * Variety presenter; its variety list for a category is turned into the crop list in
     * showVerityResponse.
     */
    private Presenter varietyPresenter;
    private View rootView;
    /**
     * Locale captured once in setUpUI. Its toString form is compared with the Tamil and Sinhala
     * language resources to choose which name field to display.
     */
    private Locale current;


    @BindView(R.id.add_harvest_img)
    ImageView addHarvestImg;

    @BindView(R.id.spinner_unit)
    Spinner spinnerUnit;

    @BindView(R.id.order_budget)
    EditText orderBudget;

    /**
     * Shows the expired_date placeholder until a date is picked. The save check compares this text
     * against that placeholder, and the text itself is sent as the expiry date.
     */
    @BindView(R.id.expire_date)
    TextView expireDate;

    @BindView(R.id.harvest_amount_text)
    EditText harvestAmountText;

    @BindView(R.id.selling_location_text)
    EditText sellingLocationText;

    @BindView(R.id.txt_select_category)
    TextView txtCategorySelect;

    @BindView(R.id.txt_select_crop)
    TextView txtCropSelect;

    @BindView(R.id.txt_select_variety)
    TextView txtVarietyelect;

    /**
     * Made clickable again each time a category is chosen.
     */
    @BindView(R.id.select_crop_container)
    RelativeLayout selectCropContainer;

    @BindView(R.id.select_variety_container)
    RelativeLayout selectVarietyContainer;

    /**
     * Set by onCropSelected and cleared to null when the category changes. Its id drives the
     * variety fetch.
     */
    private Crop selectedCrop;
    /**
     * Unique crops built from the last variety-list response. It is refilled in place, so the
     * reference stays the same.
     */
    private List<Crop> cropList;
    private List<Category> categoryList;
    /**
     * Replaced by the list object from each crop-variety response, not filled in place.
     */
    private List<CropVariety> cropVarietyList;
    /**
     * Null until a variety is picked. It is cleared when the crop or category changes, and saving
     * is blocked while it is null.
     */
    private CropVariety selectedVariety;
    private Category selectedCategory;
    private Gson gson;
    /**
     * A single object that is reused and overwritten field by field on every doSaveHarvest call.
     */
    private SubVerity subVerity;
    /**
     * Serialized by Gson as a JSON array. It is cleared and given exactly one element before each
     * post.
     */
    private List<SubVerity> subVerityList;
    /**
     * Fixed to English so the expiry text does not depend on the device language.
     */
    private SimpleDateFormat todayDateFormat;
    /**
     * Label of the chosen unit, taken from the spinner listener. It is null until that listener
     * first runs, and it is passed to both save calls.
     */
    private String selectedUnit;

    /**
     * Id returned by the first save call and sent with the lot in the second. A retry of only the
     * second call reuses it.
     */
    private String idCropCycleHarvestForSoil;

    public SoilFarmerHarvestFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound right after inflation, because ButterKnife looks up the ids inside
        // rootView. The fields bound here are null before this runs.
        rootView = inflater.inflate(R.layout.fragment_soil_harvest, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.title_soil_harvesting));
        ButterKnife.bind(this, rootView);
        // Adjust-pan moves the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return rootView;
    }

    @Override
    protected void initializePresenter() {
        // Four presenters are built, each with its own service over the shared AiGrowService
        // instance and its own scheduler. attachView(this) routes every response to this fragment.
        // Nothing is created when mainActivity is null.
        if (mainActivity != null) {
            SellerHomeServiceImplementation homeServiceImplementation = new SellerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new SellerHomePresenterImplementation(mainActivity, homeServiceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();

            //initialize Data presenter
            DataServiceImplementation dataServiceImplementation = new DataServiceImplementation(AiGrowService.getInstance());
            dataPresenter = new DataPresenterImplementation(mainActivity, dataServiceImplementation, new AppSchedular());
            dataPresenter.attachView(this);
            dataPresenter.onCreate();

            //initialize Buyer Home presenter
            BuyerHomeServiceImplementation buyerHomeServiceImplementation = new BuyerHomeServiceImplementation(AiGrowService.getInstance());
            buyerHomePresenter = new BuyerHomePresenterImplementation(mainActivity, buyerHomeServiceImplementation, new AppSchedular());
            buyerHomePresenter.attachView(this);
            buyerHomePresenter.onCreate();

            //initialize variety Data presenter
            VerityServiceImplementation verityServiceImplementation = new VerityServiceImplementation(AiGrowService.getInstance());
            varietyPresenter = new VerityPresenterImplementation(mainActivity, verityServiceImplementation, new AppSchedular());
            varietyPresenter.attachView(this);
            varietyPresenter.onCreate();
        }

    }

    @OnClick(R.id.select_crop_container)
    void performAllCrop() {
        // The crop container fetches the variety list of the chosen category, not a crop list.
        // showVerityResponse reduces that list to unique crops. When offline, Try again re-enters
        // this method, so the network check repeats.
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                // No alert is raised while the activity is finishing.
                if (mainActivity.isFinishing()) ;
                else {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        performAllCrop();
                    }, (dialog, which) -> dialog.dismiss());
                }

            } else {
                // With no category chosen, a tap does nothing and shows no message.
                if (selectedCategory != null) {
                    showProgressBar(getString(R.string.fetching_data));
                    ((VerityPresenter) varietyPresenter).getVerityList(selectedCategory.getId_crop_category());
                }
            }
        }
    }

    @OnClick(R.id.select_category_container)
    void performAllCategory() {
        // Fetches all categories. The reply goes to showCategoryResponse, and a failure with code
        // CATEGORY_LIST offers a retry that calls this method again.
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (mainActivity.isFinishing()) ;
                else {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        performAllCategory();
                    }, (dialog, which) -> dialog.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.fetching_data));
                ((BuyerHomePresenter) buyerHomePresenter).getCategoryList();
            }
        }
    }


    private void initializeUnitSpinner() {
        // Builds the four-unit spinner, with kilogram at position 0. It also hides any progress
        // bar that is showing.
        if (mainActivity != null && isAdded()) {
            hideProgress();
            final String[] unitValues = {getString(R.string.kilo_gram), getString(R.string.gram), getString(R.string.litre), getString(R.string.mili_litre)};
            spinnerUnit.setEnabled(true);

            // The closed spinner draws rows with rack_spinner_item, while getDropDownView below
            // builds every dropdown row itself.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mainActivity, R.layout.rack_spinner_item, unitValues) {
                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        return true;
                    } else {
                        return true;
                    }
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {

                    // A fresh row is inflated on every call; convertView is not reused.
                    View view = View.inflate(getActivity(), R.layout.custome_spinner_drop_down, null);
                    TextView tv = view.findViewById(R.id.dropdown);
                    TextView id = view.findViewById(R.id.green_house_name);

                    tv.setText(unitValues[position]);

                    // Position 0 (kilogram) is drawn grey and its second label is blanked, but it
                    // is still selectable. Every other unit is drawn black.
                    if (position == 0) {
                        tv.setTextColor(Color.GRAY);
                        id.setText(getString(R.string.white_space));
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }

                    return view;
                }
            };

            spinnerArrayAdapter.setDropDownViewResource(R.layout.category_spinner_item);
            spinnerUnit.setAdapter(spinnerArrayAdapter);
            spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Stores the label text, such as the kilogram string, and that text is what
                    // gets sent as the unit.
                    selectedUnit = (String) parent.getSelectedItem();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

        }
    }

    //select date
    @OnClick(R.id.img_date_picker_expire)
    void pickDate() {
        // Opens the picker on today's date. The chosen date is written to the expiry label,
        // upper-cased.
        if (mainActivity != null && isAdded()) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(mainActivity, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // The picker's month is zero-based, hence the +1; for example, month index 0
                    // becomes 1. The parts are joined with the slash resource, and the result must
                    // fit the current_date_format_with_date pattern for the parse below to
                    // succeed.
                    String currentDateString = (monthOfYear + 1) + getString(R.string.slash) + dayOfMonth + getString(R.string.slash) + year;
                    try {

                        // Parsing and formatting share the same pattern resource. The second pass,
                        // fixed to English, gives the text that is shown and later sent.
                        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.current_date_format_with_date));
                        Date DateCalendar = sdf.parse(currentDateString);
                        String date = todayDateFormat.format(DateCalendar);
                        String uppercaseDate = date.toUpperCase();
                        expireDate.setText(uppercaseDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }, year, month, day);
            datePickerDialog.updateDate(year, month, day);

            // The minimum is the current moment, so days before today cannot be chosen.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
        }
    }


    @OnClick(R.id.add_harvest_layout)
    void addImage() {
        // Offers camera, gallery or cancel, handing the first two to mainActivity with the
        // soilHarvestImage key. Options are matched by their displayed text, so the three strings
        // must stay distinct.
        if (mainActivity != null && isAdded()) {
            final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.choose_from_gallery), getString(R.string.btn_txt_cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setTitle(getString(R.string.add_photo));
            builder.setItems(items, (dialog, item) -> {
                if (items[item].equals(getString(R.string.take_photo))) {
                    mainActivity.takePhoto(getString(R.string.soilHarvestImage));

                } else if (items[item].equals(getString(R.string.choose_from_gallery))) {
                    mainActivity.selectFromGallery(getString(R.string.soilHarvestImage));

                } else if (items[item].equals(getString(R.string.btn_txt_cancel))) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }


    /**
     * initialize empty arrayList
     */
    @Override
    protected void setUpUI() {
        // Runs only when a view exists. On API 23 and above it asks for the camera permission if
        // it is missing and calls requestRead. It then builds the empty working objects and the
        // unit spinner, which other methods expect to be non-null.
        if (mainActivity != null && isAdded() && getView() != null) {
            // Below API 23, permissions are granted at install, so nothing is requested at
            // runtime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mainActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Requesting through the fragment delivers the answer to this fragment's
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                }
                requestRead();
            }
            current = mainActivity.getResources().getConfiguration().locale;
            subVerity = new SubVerity();
            subVerityList = new ArrayList<>();
            gson = new Gson();
            // Must exist before pickDate's listener runs, because that listener formats through
            // it.
            todayDateFormat = new SimpleDateFormat(getString(R.string.current_date_format_with_date), Locale.ENGLISH);
            cropList = new ArrayList<>();
            categoryList = new ArrayList<>();
            cropVarietyList = new ArrayList<>();
            initializeUnitSpinner();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Both branches only show a toast; a refusal does not stop any other part of the screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (mainActivity != null && isAdded()) {

            if (requestCode == MY_CAMERA_REQUEST_CODE) {

                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(mainActivity, "camera permission granted", Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(mainActivity, "camera permission denied", Toast.LENGTH_LONG).show();

                }

            }

            if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(mainActivity, "camera permission granted", Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(mainActivity, "Permission Denied", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    @Override
    protected void updateUI() {

    }

    //go for api
    @OnClick(R.id.save_harvest_request)
    public void performeSaveHarvestRequest() {
        // First step of a save. The checks run in this order: network, photo, category, crop,
        // variety, price, expiry, amount and location. The first one that fails shows its toast
        // and stops. When all pass, the harvest is sent, and the response continues in
        // showdoSaveHarvestBySoilFarmerResponce.
        if (mainActivity != null && isAdded()) {
            hideProgress();
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    // The progress bar is shown before retrying; the retry path hides it again
                    // unless the save request is sent.
                    showProgressBar(getString(R.string.txt_progress));
                    performeSaveHarvestRequest();
                }, (dialog, which) -> dialog.dismiss());
            } else if (soilHarvestImageUrl == null) {
                mainActivity.showLongToast(getString(R.string.required_harvest_image));
            }  else if (selectedCategory == null) {
                mainActivity.showLongToast(getString(R.string.select_category_name));
            } else if (selectedCrop == null) {
                mainActivity.showLongToast(getString(R.string.select_crop_name));
            } else if (selectedVariety == null) {
                mainActivity.showLongToast(getString(R.string.select_variety_name));
            } else if (orderBudget.getText().toString().trim().isEmpty()) {
                mainActivity.showLongToast(getString(R.string.required_unit_price));
            } else if (expireDate.getText().toString().equals(getString(R.string.expired_date))) {
                mainActivity.showLongToast(getString(R.string.required_expired_date));
            } else if (harvestAmountText.getText().toString().trim().isEmpty()) {
                mainActivity.showLongToast(getString(R.string.required_harvest_amount));
            } else if (sellingLocationText.getText().toString().trim().isEmpty()) {
                mainActivity.showLongToast(getString(R.string.required_selling_location));
            } else if (presenter != null) {
                // This call sends only the amount, unit and photo URL. The other fields go in the
                // second request.
                showProgressBar(getString(R.string.txt_progress));

                ((SellerHomePresenter) presenter).doSaveHarvestBySoilFarmer(harvestAmountText.getText().toString().trim(), selectedUnit, soilHarvestImageUrl);
            }
        }


    }

    /**
     * Left empty; the soil-farmer save reports through showdoSaveHarvestBySoilFarmerResponce
     * instead.
     */
    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse baseResponse) {

    }

    public void doSaveHarvest() {
        // Second step of a save. It relies on the variety and category already checked by
        // performeSaveHarvestRequest. When offline, Try again restarts from the first step, so the
        // first request is sent again and a new harvest id is stored.
        if (mainActivity != null && isAdded()) {

            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    showProgressBar(getString(R.string.txt_progress));
                    performeSaveHarvestRequest();
                }, (dialog, which) -> dialog.dismiss());
            } else if (harvestAmountText.getText().toString().trim().isEmpty()) {
                mainActivity.showLongToast(getString(R.string.required_harvest_amount));
            } else if (presenter != null) {
                showProgressBar(getString(R.string.txt_progress));

                // The variety name is taken from the default-language field, whatever language the
                // label shows.
                subVerity.setHarvested_variety_name(selectedVariety.getVariety().toString().trim());
                subVerity.setAmount(harvestAmountText.getText().toString().trim());
                subVerity.setPrice_per_unit(orderBudget.getText().toString().trim());
                subVerity.setId_crop_cycle_harvest(idCropCycleHarvestForSoil);
                // Type and description are fixed string resources, not user input.
                subVerity.setType(getString(R.string.add));
                subVerity.setDescription(getString(R.string.desc));
                // The expiry is the upper-cased display text set in pickDate.
                subVerity.setExpiry_date(expireDate.getText().toString().trim());
                subVerity.setUnit(selectedUnit);
                subVerity.setSelling_location(sellingLocationText.getText().toString().trim());
                subVerity.setId_marketplace_crop_category(selectedCategory.getId_crop_category());

                // The list holds this harvest's lot until it is posted; the variety goes with it so
                // the listing is found under its variety.
                subVerityList.clear();
                subVerityList.add(subVerity);
                ((SellerHomePresenter) presenter).doSubVerityPostRequest(selectedVariety.getVariety_id(), gson.toJson(subVerityList));
            }
        }

    }

    /**
     * Left empty, like the other seller-home callbacks here; only the two save responses do any
     * work.
     */
    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void doPostOfferResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse response) {

    }

    /**
     * Hides the progress view
     */
    private void hideProgress() {
        // Only acts while the fragment is attached, so it can be called from late callbacks.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();

        }
    }


    /**
     * Left empty; of the data callbacks, this screen reacts only to crop varieties and errors.
     */
    @Override
    public void showSensordata(SensorDataResponse sensorDataResponse) {

    }

    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse response) {

    }

    @Override
    public void newCrop(String crop) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void confirmNewCropCycle(boolean confirm) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showSubmitFeedbackResponce(BaseResponse response) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String date) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String date) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {

    }

    @Override
    public void showStructure(StructureResponse response) {

    }

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce responce) {

    }

    @Override
    public void showSendNotificationResponce(BaseResponse response) {

    }

    @Override
    public void showMessage(String message) {
        // Only hides the progress bar; the message text is not shown.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();

        }
    }

    @Override
    public void showErrorMessage(String code, String title, String message) {
        // Each error code reruns the step that failed once the user taps Try again. Any other code
        // only hides the progress bar.
        if (mainActivity != null && isAdded()) {
            hideProgress();
            if (code.contentEquals("SOIL_HARVEST")) {
                if (mainActivity != null && isAdded()) {
                    hideProgressBar();
                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        // Reruns all checks and the first request.
                        performeSaveHarvestRequest();
                    }, (dialog, which) -> dialog.dismiss());
                }
            } else if (code.contentEquals("CROP_VARIETY")) {
                if (mainActivity != null && isAdded()) {
                    hideProgressBar();
                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        // Uses the crop that is selected at the moment of the tap.
                        performCropVariety(selectedCrop.getCrop_id());
                    }, (dialog, which) -> dialog.dismiss());
                }
            } else if (code.contentEquals("CATEGORY_LIST")) {
                if (mainActivity != null && isAdded()) {
                    hideProgressBar();
                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        performAllCategory();
                    }, (dialog, which) -> dialog.dismiss());
                }
            } else if (code.contentEquals("VARIETY_LIST")) {
                if (mainActivity != null && isAdded()) {
                    hideProgressBar();

                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        // Fetches the category's variety list again, from which the crop list is
                        // rebuilt.
                        performAllCrop();
                    }, (dialog, which) -> dialog.dismiss());
                }
            } else if (code.contentEquals("SUB_VARIETY_POST")) {
                if (mainActivity != null && isAdded()) {
                    hideProgressBar();

                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        // Repeats only the second request and reuses the stored harvest id, so no
                        // new harvest is created.
                        doSaveHarvest();
                    }, (dialog, which) -> dialog.dismiss());
                }
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void doSubverityPostrequestResponce(BaseResponse baseResponse) {
        // After a successful post, the form returns to its placeholders, the photo icon comes back
        // and the static URL is cleared, so the next listing needs a new photo.
        if (mainActivity != null && isAdded()) {
            hideProgress();
            soilHarvestImageUrl = null;
            subVerityList.clear();
            addHarvestImg.setImageResource(R.drawable.camera_photo);
            orderBudget.getText().clear();
            txtVarietyelect.setText(getString(R.string.select_variety));
            txtCropSelect.setText(getString(R.string.select_crop));
            txtCategorySelect.setText(getString(R.string.select_a_category));
            expireDate.setText(getString(R.string.expired_date));
            harvestAmountText.getText().clear();
            sellingLocationText.getText().clear();
            // Position 0 is kilogram; selectedUnit follows it, as selecting the item already
            // selected fires no listener.
            spinnerUnit.setSelection(0);
            selectedUnit = (String) spinnerUnit.getSelectedItem();
        }
    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse response) {
        if (mainActivity != null && isAdded()) {
            // Stores the new harvest id and goes straight on to the second request, which shows
            // the progress bar again.
            idCropCycleHarvestForSoil = response.getId_crop_cycle_harvest();
            doSaveHarvest();
        }

    }

    /**
     * Left empty, like the remaining view callbacks below that this screen does not use.
     */
    @Override
    public void showPostBuyerRequestResponse(BaseResponse baseResponse) {
    }

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce responce) {
    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse response) {

    }

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse response) {

    }

    @Override
    public void newVariety(String variety) {

    }

    @Override
    public void confirmVarity(boolean confirm) {

    }

    @Override
    public void newVariety(CropVariety cropVariety, CropVarietyExpectedData data) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {
    }

    @Override
    public void showStatusChangeResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showSubmitCartListResponce(BaseResponse response) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce responce) {

    }


    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void confirmCrop(boolean confirm) {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse updateResponse) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse updateResponse) {

    }


    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {

    }

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce responce) {
    }

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showCategoryResponse(BuyerHomeResponce responce) {
        // Only a successful response is acted on. The list is rebuilt with the entries whose type
        // is MARKETPLACE_CATEGORY. For example, five categories of which two are marketplace
        // entries give a two-row dialog.
        if (mainActivity != null && isAdded()) {
            if (responce.isSuccess()) {
                hideProgress();
                categoryList.clear();
                for (int i = 0; i < responce.getCategory_list().size(); i++) {
                    if (responce.getCategory_list().get(i).getCategory_type().equals("MARKETPLACE_CATEGORY")) {
                        categoryList.add(responce.getCategory_list().get(i));

                    }
                }

                CropAlertForSoilFarmer.showCategoryListView(mainActivity,categoryList, this);
            }
        }
    }

    public void requestRead() {
        // Requested through the activity, so the answer is delivered to the activity's permission
        // callback. It is called from setUpUI on API 23 and above.
        if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse cropVarietyListResponse) {
        if (mainActivity != null && isAdded()) {
            // The response's list becomes the field itself, and the dialog reports the pick to
            // onVarietySelected.
            hideProgressBar();
            cropVarietyList = cropVarietyListResponse.getListofVariety();
            CropAlertForSoilFarmer.ShowVarietyListView(mainActivity,cropVarietyList,this);
        }
    }

    @Override
    public void onCropSelected(Crop crop) {
        // Shows the crop name in the language of the captured locale, falling back to the default
        // name. It then clears the variety, because a variety belongs to one crop.
        if (mainActivity != null && isAdded()) {
            selectedCrop = crop;

            if (String.valueOf(current).equals(mainActivity.getResources().getString(R.string.tamil_language))) {
                txtCropSelect.setText(selectedCrop.getCrop_name_ta());
            } else if (String.valueOf(current).equals(mainActivity.getResources().getString(R.string.sinhala_language))) {
                txtCropSelect.setText(selectedCrop.getCrop_name_si());
            } else {
                txtCropSelect.setText(selectedCrop.getCrop_name());
            }
            selectedVariety = null;
            txtVarietyelect.setText(getString(R.string.select_variety));
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        // Shows the category name in the locale's language. The containers are made clickable so
        // that crop and variety can be picked again.
        if (mainActivity != null && isAdded()) {
            selectedCategory = category;

            if (String.valueOf(current).equals(mainActivity.getResources().getString(R.string.tamil_language))) {
                txtCategorySelect.setText(category.getCategory_name_ta());
            } else if (String.valueOf(current).equals(mainActivity.getResources().getString(R.string.sinhala_language))) {
                txtCategorySelect.setText(category.getCategory_name_si());
            } else {
                txtCategorySelect.setText(category.getCategory_name());
            }

            // Changing the category puts the crop and variety labels back to their placeholders;
            // the chosen objects are cleared until a new choice is made.
            selectedCrop = null;
            selectedVariety = null;
            txtCropSelect.setText(getString(R.string.select_crop));
            txtVarietyelect.setText(getString(R.string.select_variety));
            selectVarietyContainer.setClickable(true);
            selectCropContainer.setClickable(true);
        }
    }

    @OnClick(R.id.select_variety_container)
    void selectVariety() {
        // With no crop chosen, the tap does nothing. The attachment checks happen inside
        // performCropVariety.
        if (selectedCrop != null) {
            performCropVariety(selectedCrop.getCrop_id());
        }

    }

    private void performCropVariety(String crop_id) {
        // The offline retry captures the same crop id, so it fetches the same crop's varieties.
        // The reply goes to showCropVarietyList.
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (mainActivity.isFinishing()) ;
                else {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        performCropVariety(crop_id);
                    }, (dialog, which) -> dialog.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.fetching_data));
                ((DataPresenter) dataPresenter).getAllCropVariety(crop_id);
            }
        }
    }

    @Override
    public void onVarietySelected(CropVariety cropVariety) {
        // Uses getString where the other pickers use the activity resources. Both read the same
        // string resources.
        if (mainActivity != null && isAdded()) {
            selectedVariety = cropVariety;

            if (String.valueOf(current).equals(getString(R.string.tamil_language))) {
                txtVarietyelect.setText(cropVariety.getVariety_ta());
            } else if (String.valueOf(current).equals(getString(R.string.sinhala_language))) {
                txtVarietyelect.setText(cropVariety.getVariety_si());
            } else {
                txtVarietyelect.setText(cropVariety.getVariety());
            }

        }
    }

    @Override
    public void showVerityResponse(VerityListResponce responce) {
        // Turns the variety rows into unique crops, keeping the names and image of the first row
        // seen for each crop id. For example, rows for crops A, A and B give [A, B]. Each new row
        // is checked against the whole list, so the work grows with the square of the row count.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            cropList.clear();
            Verity verity = new Verity();
            List<Verity> varietyList = responce.getVariety_list();

            // collect each crop of the variety list only once
            for (int i = 0; i < responce.getVariety_list().size(); i++) {
                Crop crop = new Crop();
                verity = varietyList.get(i);

                crop.setCrop_id(verity.getCrop_id());
                crop.setCrop_name(verity.getCrop_name());
                crop.setImage_url(verity.getImage_url());
                crop.setCrop_name_si(verity.getCrop_name_si());
                crop.setCrop_name_ta(verity.getCrop_name_ta());
                boolean is_already_excist = false;
                // When the list is empty, the row is added without a scan. Otherwise it is added
                // only if no earlier crop has the same id.
                if (cropList.size() > 0) {
                    for (int j = 0; j < cropList.size(); j++) {
                        if (cropList.get(j).getCrop_id().equals(crop.getCrop_id())) {
                            is_already_excist = true;
                        }
                    }
                    if (!is_already_excist) {
                        cropList.add(crop);
                    }
                } else {
                    cropList.add(crop);
                }
            }
            CropAlertForSoilFarmer.showCropListView(mainActivity,cropList, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainActivity != null) {
            // Clears the static URL so that a later instance of this screen starts without a
            // photo.
            soilHarvestImageUrl = null;

        }
    }
}
