/*
 * Runs a form for posting a request, with cascading category, crop and variety spinners, a unit
 * spinner, a delivery date picker and two text inputs for budget and amount. setUpUI fills the
 * unit spinner and asks the buyer-home presenter for categories. showCategoryResponse then builds
 * the category spinner, and choosing a category asks the variety presenter for that category's
 * varieties. showVerityResponse groups those varieties by crop name in verityData and builds the
 * crop spinner from the group keys, and choosing a crop fills the variety spinner from its group.
 * Each spinner keeps a disabled hint at position 0, and the category, crop and verity fields stay
 * null until a real item is picked. The post button validates these fields and the inputs, sends
 * them through the presenter, and showPostBuyerRequestResponse resets the whole form.
 */
package com.mimenix.aigrow.ui.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.VerityServiceImplementation;
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.dto.Crop;
import com.mimenix.aigrow.dto.Verity;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.VerityListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.mvp.presenters.VerityPresenter;
import com.mimenix.aigrow.mvp.presenters.VerityPresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.VerityView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The two view interfaces are the callback side of the two presenters: requests go out through
 * presenter or verityPresenter, and the results come back through the show methods below.
 */
public class PostARequestFragment extends BaseFragment implements BuyerHomeView, VerityView {

    @BindView(R.id.delivery_date)
    TextView deliveryDate;

    @BindView(R.id.order_amount)
    EditText orderAmount;

    @BindView(R.id.order_budget)
    EditText orderBudget;

    @BindView(R.id.spinner_category)
    Spinner categorySpinner;

    @BindView(R.id.spinner_crop)
    Spinner spinnerCrop;

    @BindView(R.id.spinner_verity)
    Spinner spinnerVerity;

    @BindView(R.id.spinner_unit)
    Spinner spinnerUnit;

    /**
     * The category, crop and verity fields hold the items currently chosen in the three spinners,
     * and they are null until a position above 0 is picked. performePostRequest reads these nulls
     * to decide which required-field message to show.
     */
    Category category;
    Crop crop;
    Verity verity;
    /**
     * The button belongs to MainActivity and is hidden while this form is set up.
     */
    ImageButton showCategoryBtn;

    private View rootView;
    /**
     * The format is created in setUpUI. It supplies both the displayed delivery date and
     * expectedDate, so pickDate needs setUpUI to have run first.
     */
    private SimpleDateFormat todayDateFormat;
    private List<Category> categoryList;
    private List<Crop> cropList;
    private List<Verity> verityList;
    /**
     * Maps each crop name to the varieties of the current category that belong to it. Because it
     * is a TreeMap, its keys, and so the crop spinner entries, follow natural String order.
     */
    private TreeMap<String, ArrayList> verityData;
    private VerityPresenter verityPresenter;
    private String requestNumber;
    private String selectedVerityId;
    /**
     * Only pickDate sets this field, to the same upper-cased text shown in deliveryDate. A
     * successful post resets it to null.
     */
    private String expectedDate;
    private String deliveryAddress;
    private String deliveryAgentId;
    /**
     * Scratch flag for showVerityResponse. It stays true when no existing crop group matched the
     * current variety, and it is set back to true after each variety.
     */
    private boolean mapStatus = true;
    /**
     * Holds the display string of the chosen unit, as set by the unit spinner's listener, and is
     * passed unchanged to the post call.
     */
    private String selectedUnit;

    public PostARequestFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind below, because the bind looks up
        // every annotated view inside rootView.
        rootView = inflater.inflate(R.layout.fragment_post_a_request,container,false);
        mainActivity.toolbarTitle.setText(getString(R.string.buyer_post_request_title));

        ButterKnife.bind(this,rootView);
        return rootView;
    }
    @Override
    protected void initializePresenter() {
        // Both presenters are created only when mainActivity is available. Otherwise presenter and
        // verityPresenter stay null, and the request methods check for that before calling them.
        if (mainActivity!=null) {
            BuyerHomeServiceImplementation buyerHomeServiceImplementation = new BuyerHomeServiceImplementation(AiGrowService.getInstance());
            // The presenter field is typed only as Presenter, so later calls cast it to
            // BuyerHomePresenter to reach getCategoryList and doPostARequest.
            presenter = new BuyerHomePresenterImplementation(mainActivity, buyerHomeServiceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
            VerityServiceImplementation verityServiceImplementation = new VerityServiceImplementation(AiGrowService.getInstance());
            verityPresenter = new VerityPresenterImplementation(mainActivity, verityServiceImplementation, new AppSchedular());
            verityPresenter.attachView(this);
            verityPresenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            // requireNonNull throws if the fragment has no activity, although the isAdded check
            // above normally rules that out.
            showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
            showCategoryBtn.setVisibility(View.GONE);
            todayDateFormat = new SimpleDateFormat(getString(R.string.current_date_format), Locale.ENGLISH);
            // The collections are recreated on each setup, so cached varieties and crops from an
            // earlier setup are dropped.
            verityData = new TreeMap<>();
            categoryList = new ArrayList<>();
            cropList = new ArrayList<>();
            verityList = new ArrayList<>();

            // The order of this array sets the unit spinner's positions.
            String[] weightUnits = new String[]{
                    getString(R.string.kilo_gram),
                    getString(R.string.gram),
                    getString(R.string.litre),
                    getString(R.string.mili_litre)
            };

            ArrayAdapter<String> orderUnitAdaptor = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item,
                    weightUnits);
            orderUnitAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerUnit.setEnabled(true);
            spinnerUnit.setAdapter(orderUnitAdaptor);
            spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedUnit = (String) parent.getSelectedItem();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The category fetch starts here. The crop and variety spinners stay disabled until a
            // category is chosen and enables them.
            performCategoryRequest();
            spinnerCrop.setEnabled(false);
            spinnerCrop.setClickable(false);
            spinnerVerity.setEnabled(false);
            spinnerVerity.setClickable(false);
        }
    }

    @OnClick(R.id.post_request_btn)
    public void performePostRequest(){
        if (mainActivity != null && isAdded()) {
            // When offline, an alert is shown whose retry button shows progress and calls this
            // method again. Cancel only dismisses, and nothing is sent.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            showProgressBar(getString(R.string.txt_progress));
                            performePostRequest();
                        }, (dialog, which) -> dialog.dismiss());
            } else {
                // The checks run in a fixed order: category, crop, variety, date, budget, then
                // amount. The first one that fails shows its toast and stops the post.
                if (category == null) {
                    mainActivity.showLongToast(getString(R.string.required_crop_category));
                } else if (crop == null) {
                    mainActivity.showLongToast(getString(R.string.required_crop));
                } else if (verity == null) {
                    mainActivity.showLongToast(getString(R.string.required_variety));
                } else if (deliveryDate.getText().toString().trim().equals(getString(R.string.delivery_date))){
                    mainActivity.showLongToast(getString(R.string.required_delivery_date));
                } else if (orderBudget.getText().toString().trim().isEmpty()) {
                    mainActivity.showLongToast(getString(R.string.required_unit_price));
                } else if (orderAmount.getText().toString().trim().isEmpty()) {
                    mainActivity.showLongToast(getString(R.string.required_order_amount));
                } else {
                    // Sending needs verityPresenter to be non-null. initializePresenter sets it
                    // together with presenter, so both are present or both are absent.
                    if (verityPresenter != null) {
                        showProgressBar(getString(R.string.txt_progress));
                        requestNumber = "ASD";
                        deliveryAddress = "colombo";
                        deliveryAgentId = getString(R.string.one);

                        ((BuyerHomePresenter)presenter).doPostARequest(requestNumber,selectedVerityId,expectedDate,orderBudget.getText().toString().trim(),
                                deliveryAddress,deliveryAgentId,getString(R.string.zero),orderAmount.getText().toString().trim(),selectedUnit);
                    }
                }
            }
        }
    }
    private void initializeCatagorySpinner() {
        if (mainActivity != null && isAdded()) {
            hideProgress();
            categorySpinner.setEnabled(true);
            // Position 0 of categoryList is the hint inserted by showCategoryResponse, and the two
            // overrides below grey it out and disable it.
            ArrayAdapter catagorySpinnerAdaptor = new ArrayAdapter<Category>(mainActivity, android.R.layout.simple_spinner_item, categoryList) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }

                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Returning false keeps the hint from being picked in the dropdown. Position 0
                    // can still be selected in code, as the resets do.
                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }
            };
            catagorySpinnerAdaptor.setDropDownViewResource(R.layout.category_spinner_item);
            categorySpinner.setAdapter(catagorySpinnerAdaptor);
            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Selections at position 0, such as the reset after a post, are ignored here,
                    // so they neither clear choices nor fetch varieties.
                    if (position > 0) {
                        spinnerCrop.setEnabled(true);
                        spinnerCrop.setClickable(true);
                        category = (Category) parent.getSelectedItem();
                        // Earlier crop and variety choices are cleared before the new category's
                        // varieties arrive, so stale ones cannot be posted with the new category.
                        crop = null;
                        verity = null;
                        selectedVerityId = null;
                        // The answer arrives asynchronously in showVerityResponse, which rebuilds
                        // the crop spinner. Until then the crop spinner keeps its old adapter.
                        performVerityListRequest(category.getId_crop_category());
                        // Resets the dependent spinners to their hints. The crop and verity fields
                        // were cleared above and stay null until a new position above 0 is chosen.
                        spinnerCrop.setSelection(0);
                        spinnerVerity.setSelection(0);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private void initializeCropSpinner(List<Crop> cropList) {
        if (mainActivity != null && isAdded()) {
            // Same hint handling as the category adapter. Position 0 is the crop hint that
            // showVerityResponse inserts.
            ArrayAdapter cropAdaptor = new ArrayAdapter<Crop>(mainActivity, android.R.layout.simple_spinner_item, cropList) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }

                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }
            };
            cropAdaptor.setDropDownViewResource(R.layout.category_spinner_item);
            cropAdaptor.notifyDataSetChanged();
            spinnerCrop.setAdapter(cropAdaptor);
            spinnerCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if (position > 0) {
                        crop = (Crop) parent.getSelectedItem();

                        spinnerVerity.setEnabled(true);
                        spinnerVerity.setClickable(true);
                        // A fresh list is used each time, so the adapter of a previously chosen
                        // crop keeps its own list.
                        verityList = new ArrayList<>();
                        Verity hintVerity = new Verity();
                        hintVerity.setVariety(getString(R.string.select_a_variety));

                        // The crop name is looked up with an exact match. For example, choosing
                        // "Rice" copies Rice's varieties and puts the hint in front of them. If no
                        // key matches, verityList stays empty and the variety spinner has no
                        // items, not even a hint.
                        for (Map.Entry<String, ArrayList> map : verityData.entrySet()) {
                            if (map.getKey().equals(crop.getCrop_name())) {
                                // Copy so the hint is not stored in the cached varieties
                                verityList = new ArrayList<Verity>(map.getValue());
                                verityList.add(0, hintVerity);
                                break;
                            }
                        }
                        // The variety adapter and its listener are rebuilt on every crop choice.
                        // The verity field is not cleared here, so it keeps any earlier variety
                        // until a new one is picked.
                        initializeVeritySpinner(verityList);
                        spinnerVerity.setSelection(0);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Uses the same offline and retry pattern as performCategoryRequest. The retry button repeats
     * the fetch for the same category id.
     */
    private void performVerityListRequest(String categoryId) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            showProgressBar(getString(R.string.txt_progress));
                            performVerityListRequest(categoryId);
                        }, (dialog, which) -> dialog.dismiss());
            } else {
                if (verityPresenter != null) {
                    showProgressBar(getString(R.string.txt_progress));
                    verityPresenter.getVerityList(categoryId);
                }
            }
        }
    }

    private void initializeVeritySpinner(List<Verity> verityList) {
        if (mainActivity != null && isAdded()) {
            // Position 0 is the variety hint added in the crop listener, so it is greyed and
            // disabled like the other hints.
            ArrayAdapter verityAdaptor = new ArrayAdapter<Verity>(mainActivity, android.R.layout.simple_spinner_item, verityList) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }
                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }
            };
            verityAdaptor.setDropDownViewResource(R.layout.category_spinner_item);
            spinnerVerity.setAdapter(verityAdaptor);
            spinnerVerity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                     if (position > 0) {
                        verity = (Verity) parent.getSelectedItem();
                        // The id stored here is what performePostRequest sends as the selected
                        // variety.
                        selectedVerityId = verity.getVariety_id();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Fetches categories through the buyer-home presenter, and the result comes back in
     * showCategoryResponse. When offline, the retry alert repeats this method.
     */
    private void performCategoryRequest() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            showProgressBar(getString(R.string.txt_progress));
                            performCategoryRequest();
                        }, (dialog, which) -> dialog.dismiss());
            } else {
                if (presenter != null) {
                    showProgressBar(getString(R.string.txt_progress));
                    ((BuyerHomePresenter)presenter).getCategoryList();
                }
            }
        }
    }

    @Override
    protected void updateUI() {

    }

    /**
     * Only hides progress. The message text is not displayed.
     */
    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            hideProgress();
        }
    }

    /**
     * The tag picks which call the retry button repeats: the post, the variety fetch or the
     * category fetch. Any other tag only hides progress.
     */
    @Override
    public void showErrorMessage(String tag, String title, String message) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            if (tag.contentEquals("POST_A_REQUEST") && mainActivity != null && isAdded()) {
                AiGrowAlert.show(mainActivity, title,
                        message,
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            performePostRequest();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (tag.contentEquals("VARIETY_LIST") && mainActivity != null && isAdded()) {
                AiGrowAlert.show(mainActivity, title,
                        message,
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Reads category, which the category listener sets before it requests
                            // varieties. So a VARIETY_LIST error follows a non-null category.
                            performVerityListRequest(category.getId_crop_category());
                        }, (dialog, which) -> dialog.dismiss());

            } else if (tag.contentEquals("CATEGORY_LIST") && mainActivity != null && isAdded()) {
                AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            performCategoryRequest();
                        }, (dialog, which) -> dialog.dismiss());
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.date_range)
    void pickDate() {
        if (mainActivity != null && isAdded()) {
            // The picker opens on today's date.
            final Calendar currentDate = Calendar.getInstance();
            int year = currentDate.get(Calendar.YEAR);
            int month = currentDate.get(Calendar.MONTH);
            int day = currentDate.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePicker = new DatePickerDialog(mainActivity, (picker, pickedYear, pickedMonth, pickedDay) -> {
                // Builds month/day/year with a 1-based month, because DatePicker months are
                // 0-based. For example, year 2024, pickedMonth = 2 and pickedDay = 5 give "3/5/2024". The result
                // is parsed with current_date_format_with_date and reformatted for display.
                String dateInString = (pickedMonth + 1) + getString(R.string.slash) + pickedDay + getString(R.string.slash) + pickedYear;
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.current_date_format_with_date));
                Date date = null;
                try {
                    date = sdf.parse(dateInString);
                    deliveryDate.setText(todayDateFormat.format(date).toUpperCase());
                    expectedDate = todayDateFormat.format(date).toUpperCase();
                } catch (ParseException e) {
                    // If parsing fails, the label and expectedDate keep their previous values, and
                    // the trace is only printed.
                    e.printStackTrace();
                }
            }, year, month, day);
            datePicker.updateDate(year, month, day);
            // Dates before the current moment cannot be picked.
            datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
            datePicker.show();
        }
    }

    private void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void showCategoryResponse(BuyerHomeResponce response) {
        // Responses that are not marked successful are ignored.
        if (mainActivity != null && isAdded() && response.isSuccess()) {
            categoryList = response.getCategory_list();
            Category hintCategory = new Category();
            hintCategory.setId_crop_category(getString(R.string.one));
            hintCategory.setCategory_name(getString(R.string.select_a_category));
            // The hint is inserted at position 0 of the list the response returns, which puts real
            // categories at positions 1 and up.
            categoryList.add(0,hintCategory);
            initializeCatagorySpinner();
        }
    }

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce responce) {

    }

    @Override
    public void showPostBuyerRequestResponse(BaseResponse response) {
        if (mainActivity != null && isAdded()) {
            // Runs for any response passed in. It returns the three spinners to their hints,
            // disables the two dependent ones, and clears every input and chosen field. Because
            // the listeners ignore position 0, this reset starts no new requests.
            categorySpinner.setSelection(0);
            spinnerCrop.setSelection(0);
            spinnerVerity.setSelection(0);
            spinnerCrop.setEnabled(false);
            spinnerVerity.setEnabled(false);
            orderAmount.getText().clear();
            deliveryDate.setText(getString(R.string.delivery_date));
            requestNumber = null;
            selectedVerityId = null;
            expectedDate = null;
            orderBudget.getText().clear();
            deliveryAddress = null;
            deliveryAgentId = null;
            category = null;
            crop = null;
            verity = null;

            hideProgress();
        }
    }

    private void performSendNotification(String reciverType) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            AiGrowAlert.show(mainActivity, getString(R.string.warning),
                    getString(R.string.internet_connection_lost),
                    getString(R.string.try_again),
                    getString(R.string.cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                        performSendNotification(reciverType);
                    }, (dialog, which) -> dialog.dismiss());
        } else {
            Presenter buyerSellListPresenter = presenter;
        }
    }

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce request) {

    }

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce request) {

    }

    @Override
    public void showSubmitCartListResponce(BaseResponse response) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse response) {

    }

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce response) {

    }

    @Override
    public void doPostOfferResponce(BaseResponse baseResponse) {

    }

    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce response) {

    }

    @Override
    public void showSubmitFeedbackResponce(BaseResponse baseResponse) {

    }
    @Override
    public void showVerityResponse(VerityListResponce response) {
        if (mainActivity != null && isAdded()) {
            hideProgress();
            // Clearing removes the previous category's groups before the new list is grouped.
            verityData.clear();
            // Groups varieties by crop name. For example, A(Rice), B(Bean), C(Rice) goes as
            // follows. A finds the map empty and takes the else branch, giving Rice:[A]. B finds
            // no match while mapStatus is true, so a Bean group is created. C matches Rice and is
            // appended, setting mapStatus to false. The result is Bean:[B], Rice:[A, C].
            for (int i = 0; i < response.getVariety_list().size(); i++) {
                ArrayList<Verity> verityList = new ArrayList<>();

                Crop crop = new Crop();
                crop.setCrop_name(response.getVariety_list().get(i).getCrop_name());
                cropList.add(i, crop);
                if (!verityData.isEmpty()) {
                    for (Map.Entry<String, ArrayList> map : verityData.entrySet()) {
                        if (map.getKey().equals(response.getVariety_list().get(i).getCrop_name())) {
                            map.getValue().add(response.getVariety_list().get(i));
                            mapStatus = false;
                            break;
                        }
                    }
                    if (mapStatus) {
                        ArrayList<Verity> mapsVerityList = new ArrayList<>();
                        mapsVerityList.add(response.getVariety_list().get(i));
                        verityData.put(response.getVariety_list().get(i).getCrop_name(), mapsVerityList);
                    }
                    mapStatus = true;
                } else {
                    verityList.add(response.getVariety_list().get(i));
                    verityData.put(response.getVariety_list().get(i).getCrop_name(), verityList);
                }
            }
            // The crop list is rebuilt from the hint followed by one crop per verityData key. With
            // the example above, it becomes hint, Bean, Rice.
            cropList.clear();
            Crop hintCrop = new Crop();
            hintCrop.setCrop_name(getString(R.string.select_a_crop));
            cropList.add(0,hintCrop);
            for (Map.Entry<String, ArrayList> map : verityData.entrySet()) {
                String cropName = map.getKey();
                Crop crop = new Crop();
                crop.setCrop_name(cropName);
                cropList.add(crop);
            }
            // Each category response installs a new crop adapter, which replaces any earlier one.
            initializeCropSpinner(cropList);
        }
    }
}
