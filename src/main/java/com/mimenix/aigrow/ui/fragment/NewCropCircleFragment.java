/*
 * Runs a form that creates crop cycles for the greenhouse chosen in mainActivity. The user picks a
 * crop, then a variety, then a sowing date, then one or more racks, and submits. Each pick sends a
 * request through the presenter, and the matching show callback stores the result in a field and
 * opens the next step, so selectedCrop, selectedVariety, ExpectedValue and sowingDate fill in that
 * order. The variety's expected day counts and the sowing date give five stage dates; these bound
 * the structure request and are copied into one cycle per chosen rack. Failures arrive in
 * showErrorMessage, which offers a retry built from the same fields.
 */
package com.mimenix.aigrow.ui.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.dto.ComparatorCropCycle;
import com.mimenix.aigrow.dto.Crop;
import com.mimenix.aigrow.dto.CropVariety;
import com.mimenix.aigrow.dto.CropVarietyExpectedData;
import com.mimenix.aigrow.dto.NewCropCycle;
import com.mimenix.aigrow.dto.StructureRack;
import com.mimenix.aigrow.dto.StructureSpan;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BayRacksResponse;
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
import com.mimenix.aigrow.model.response.SensorDataResponse;
import com.mimenix.aigrow.model.response.SpanBaysResponse;
import com.mimenix.aigrow.model.response.StructureResponse;
import com.mimenix.aigrow.model.response.ValueofVarietyResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.DataPresenter;
import com.mimenix.aigrow.mvp.presenters.DataPresenterImplementation;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.ui.adapter.StructureSpanAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.CropAdapterListener;
import com.mimenix.aigrow.util.CropAlert;
import com.mimenix.aigrow.util.RackSelector;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves three roles: the presenter's data view, the listener for the crop, variety and
 * confirmation dialogs, and the rack selector handed to the structure adapter. Nearly every
 * callback does nothing while mainActivity is null.
 */
public class NewCropCircleFragment extends BaseFragment implements DataView, CropAdapterListener, RackSelector {

    @BindView(R.id.select_crop_container)
    RelativeLayout selectCropContainer;
    @BindView(R.id.txt_select_crop)
    TextView txtCropSelect;

    @BindView(R.id.select_variety_container)
    RelativeLayout selectVarietyContainer;
    @BindView(R.id.txt_select_variety)
    TextView txtVarietyelect;

    @BindView(R.id.sowing_date_container)
    LinearLayout sowingDateContainer;
    @BindView(R.id.txt_sowing_date)
    TextView txtSowingDate;

    @BindView(R.id.list_view_structure)
    ListView structureView;
    @BindView(R.id.txt_select_rack)
    TextView txtSelectRack;

    @BindView(R.id.btn_show_expected_date)
    Button btnShowExpectedDate;
    @BindView(R.id.lay_expected_data)
    LinearLayout layExpectedDate;

    @BindView(R.id.txt_transdate)
    TextView txtTransDate;
    @BindView(R.id.tbl_row_flowering)
    TableRow tblRowFlowering;
    @BindView(R.id.txt_flowrdate)
    TextView txtFlowrwDate;
    @BindView(R.id.tbl_row_fruiting)
    TableRow tblRowFruiting;
    @BindView(R.id.txt_fruitdate)
    TextView txtFruitDate;
    @BindView(R.id.txt_harvesdate)
    TextView txtHarvesDate;
    @BindView(R.id.txt_enddate)
    TextView txtEndDate;

    @BindView(R.id.btn_submit_new_cropcycle)
    Button btnSubmit;
    @BindView(R.id.btn_cancel_new_cropcycle)
    Button btnCancel;

    @BindView(R.id.layout_button)
    LinearLayout buttonLayout;

    /**
     * Current crop. onCropSelected replaces it only when the crop id differs, and a different crop
     * clears selectedVariety.
     */
    Crop selectedCrop;
    CropVariety selectedVariety;
    /**
     * First expected-value entry for selectedVariety. Its fields are day counts held as text and
     * read with Integer.parseInt or Integer.valueOf, so non-numeric text throws
     * NumberFormatException. It stays null until showExpectedValueofVariety stores an entry, and
     * the sowing-date picker will not open while it is null.
     */
    CropVarietyExpectedData ExpectedValue;
    List<Crop> cropList;
    List<CropVariety> cropVarietyList;
    List<StructureSpan> spanList;
    /**
     * Crop name typed by the user, kept so confirmCrop, showNewCrop and the NEW_CROP retry can all
     * use it after the dialog closes.
     */
    private String newCropName;
    /**
     * Pending variety, kept with its expected data so confirmVarity, showNewVariety and the
     * NEW_VARIETY retry can read them later.
     */
    CropVariety newCropVariety;
    CropVarietyExpectedData newVarietyExpectedData;
    /**
     * Racks the user has ticked. addRack keeps duplicates out, setUpUI and setExpectedDateView
     * empty it, and creatCropCycle makes one cycle per entry.
     */
    List<StructureRack> selectedRackList;
    /**
     * Set only by the date-set listener. A null value blocks creatCropCycle, and every crop or
     * variety change sets it back to null.
     */
    Date sowingDate=null;
    /**
     * format renders dates on screen and apiDateDormat renders dates for requests. Both are built
     * from string resources in onCreateView, so they are null until the view exists.
     */
    DateFormat format ;
    DateFormat apiDateDormat;

    /**
     * Assigned in updateUI after the sowing-date click listener. That listener reads this field
     * only when tapped, so the picker always gets the current listener.
     */
    private DatePickerDialog.OnDateSetListener mOnDateSetListener;

    /**
     * Stage dates filled by setExpectedDateView. creatCropCycle and the STRUCTURE retry read them,
     * so they hold the values from the last sowing date for which all five expected values were
     * present.
     */
    Calendar TransplantingDate;
    Calendar FlowringDate;
    Calendar FruitingDate;
    Calendar Start_harvestingDate;
    Calendar End_harvestingDate;

    /**
     * Greenhouse id copied once from mainActivity and sent with every structure request.
     */
    String Ghid;

    private Gson gson;
    /**
     * Cycles built by creatCropCycle. confirmNewCropCycle and the NEW_CROP_CYCLE retry both
     * serialize this same list to JSON.
     */
    List<NewCropCycle> cropCycleArray;

    /**
     * Rack ids from setSelectedRack, handed unchanged to the structure adapter.
     */
    List<String> selectedRackid;
    /**
     * Date text from setSelectedRack, read with the current_date_format_with_date pattern. The
     * picker uses it as its bound when no comparator entry matches.
     */
    String lastDate;
    /**
     * Entries the sowing-date picker scans for a closer bound than lastDate; see the click
     * listener in updateUI.
     */
    List<ComparatorCropCycle> comparatorCropCyclesList;


    /**
     * Each time the fragment becomes visible, setUpUI empties the rack selection and rebuilds the
     * widgets from the stored choices.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        if (isFragmentVisible_) {
            setUpUI();
        }
    }

    /**
     * Only stores the three values. They are read later, when the picker opens or when
     * setStructureView builds the adapter, so a call made after those points takes effect only on
     * the next opening or rebuild.
     */
    public void setSelectedRack(List<String> selectedRackId_,String lastDate_, List<ComparatorCropCycle> comparatorCropCyclesList_){
        selectedRackid= selectedRackId_;
        lastDate= lastDate_;
        comparatorCropCyclesList = comparatorCropCyclesList_;

    }

    /**
     * Inflates and binds the layout, starts with empty lists, and hides the expected-date controls
     * and the rack label until a sowing date is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_crop_circle, container, false);
        ButterKnife.bind(this, view);

        //init controls
        cropList = new ArrayList<>();
        cropVarietyList = new ArrayList<>();
        spanList= new ArrayList<>();
        selectedRackList = new ArrayList<>();

        btnShowExpectedDate.setVisibility(View.GONE);
        layExpectedDate.setVisibility(View.GONE);
        txtSelectRack.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);



        //get selected data from main activity
        Ghid = mainActivity.selectedGreenhouseId;

        // The greenhouse id above is read once here, so a later change in mainActivity applies
        // only when the view is recreated. Both formats come from resources and need the fragment
        // attached.
        apiDateDormat = new SimpleDateFormat(getString(R.string.date_format_graph));
        format = new SimpleDateFormat(getString(R.string.current_date_format_with_date_new));
        return view;
    }

    /**
     * Emptying the rack list before updateUI means a return to this page starts with no racks,
     * while the crop and variety choices stay.
     */
    @Override
    protected void setUpUI() {
        if (mainActivity != null) {

            selectedRackList.clear();
            updateUI();
        }
    }

    /**
     * Hides the progress bar only when the fragment is both linked to mainActivity and added.
     */
    private void hideProgress() {
        if (mainActivity != null){
            if (isAdded()) {
                hideProgressBar();
            }
        }
    }

    /**
     * Reapplies the stored crop and variety to the labels and rebinds every click listener. With a
     * crop chosen, the sowing date and the date and rack views are reset in either branch. With no
     * crop chosen, only the listeners are set.
     */
    @Override
    protected void updateUI() {
        if (mainActivity != null) {
            if(selectedCrop!= null) {
                txtCropSelect.setText(selectedCrop.getCrop_name());
                if(selectedVariety != null) {
                    txtVarietyelect.setText(selectedVariety.getVariety());
                    sowingDate = null;
                    txtSowingDate.setText(getString(R.string.set_sowing_date));
                    layExpectedDate.setVisibility(View.GONE);
                    btnShowExpectedDate.setVisibility(View.INVISIBLE);
                    structureView.setVisibility(View.GONE);
                    txtSelectRack.setVisibility(View.GONE);
                }else{
                    txtVarietyelect.setText(getString(R.string.select_variety));
                    sowingDate = null;
                    txtSowingDate.setText("");
                    layExpectedDate.setVisibility(View.GONE);
                    btnShowExpectedDate.setVisibility(View.GONE);
                    structureView.setVisibility(View.GONE);
                    txtSelectRack.setVisibility(View.GONE);
                }
            }

            // Submit only builds the cycles and asks for confirmation; confirmNewCropCycle does
            // the sending.
            btnSubmit.setOnClickListener(view -> creatCropCycle());

            btnCancel.setOnClickListener(view -> mainActivity.buttonBack());

            selectCropContainer.setOnClickListener(view -> performAllCrop());

            // The variety list needs a crop id, so taps made before a crop is chosen are ignored.
            selectVarietyContainer.setOnClickListener(view -> {
                if (selectedCrop != null) {
                    performCropVariety(selectedCrop.getCrop_id());
                }
            });

            sowingDateContainer.setOnClickListener(view -> {
                // The picker opens only after a variety is chosen and its expected values are
                // loaded, because its limits come from those values.
                if (selectedVariety != null && ExpectedValue != null) {
                    // This local copy lets a comparator entry replace lastDate for this opening
                    // without changing the field.
                    String lastDate_ = lastDate;
                    Calendar currentday = Calendar.getInstance();
                    Calendar c = Calendar.getInstance();
                    // Adding zero days leaves currentday at the present moment. currday is that
                    // moment as a Date, and c starts from the same moment.
                    currentday.add(Calendar.DATE, 0);
                    Date currday = currentday.getTime();
                    List<Integer> getList = new ArrayList<>();

                    // Keeps comparator entries whose rangecount exceeds the variety's
                    // end-harvesting days and whose last date lies fewer than transplanting days
                    // back. calcDifferenceTwoDate counts those days and never returns less than 1.
                    // The first match in list order replaces lastDate_, written in the same
                    // pattern that the parse below reads.
                    if (comparatorCropCyclesList != null && comparatorCropCyclesList.size() > 0) {
                        for (int i_ = 0; i_ < comparatorCropCyclesList.size(); i_++) {
                            if (comparatorCropCyclesList.get(i_).getRangecount() > Integer.parseInt(ExpectedValue.getEnd_harvesting()) && calcDifferenceTwoDate(currday, comparatorCropCyclesList.get(i_).getLastdate()) < Integer.parseInt(ExpectedValue.getTransplanting())) {
                                getList.add(i_);
                            }
                        }
                        if (getList.size() > 0) {
                            lastDate_ = new SimpleDateFormat(getString(R.string.current_date_format_with_date))
                                    .format(comparatorCropCyclesList.get(getList.get(0)).getLastdate());
                        }
                    }

                    int Diff_lastDate = 0; //get day diffrence between current date and last cropcycle duration date
                    int duration_left = 0;

                    // With a last date, c moves to today plus duration_left. Without one, c moves
                    // back by the transplanting days and Diff_lastDate stays 0. Example:
                    // transplanting 20 and a last date whose distance from now truncates to 29
                    // days give Diff_lastDate 30, duration_left 31 - 20 = 11, and c at today plus
                    // 11.
                    if (lastDate_ != null) {
                        Date lastDate = null;
                        try {
                            // A parse failure is swallowed and leaves lastDate null. The else
                            // branch then uses zero for both counts, so c stays at today.
                            lastDate = new SimpleDateFormat(getString(R.string.current_date_format_with_date)).parse(lastDate_);
                        } catch (ParseException ex) {
                        }

                        if (lastDate != null) {

                            // The millisecond gap is divided by one day and truncated toward zero.
                            // A last date later today therefore gives 0 + 1 = 1.
                            Diff_lastDate = (int) ((lastDate.getTime() - currday.getTime()) / (1000 * 60 * 60 * 24)) + 1;
                            duration_left = (Diff_lastDate + 1) - Integer.parseInt(ExpectedValue.getTransplanting());
                        } else {
                            Diff_lastDate = 0;
                            duration_left = 0;
                        }
                        c.add(Calendar.DATE, duration_left);

                    } else {
                        c.add(Calendar.DATE, -Integer.parseInt(ExpectedValue.getTransplanting()));
                    }
                    // After this step Diff_lastDate is exactly 1 when no last date was set, so the
                    // picker opens at today unless the last date lies past the transplanting days.
                    // Continuing the example, 31 > 20 opens the picker at today plus 11.
                    Diff_lastDate = Diff_lastDate + 1;
                    int year;
                    int month;
                    int day;
                    if (Diff_lastDate > Integer.parseInt(ExpectedValue.getTransplanting())) {
                        year = c.get(Calendar.YEAR);
                        month = c.get(Calendar.MONTH);
                        day = c.get(Calendar.DAY_OF_MONTH);
                    } else {
                        year = currentday.get(Calendar.YEAR);
                        month = currentday.get(Calendar.MONTH);
                        day = currentday.get(Calendar.DAY_OF_MONTH);
                    }
                    // Uses the Holo light dialog theme. The transparent window background removes
                    // the frame drawn around it.
                    DatePickerDialog dialog = new DatePickerDialog(mainActivity,
                            android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                            mOnDateSetListener,
                            year, month, day);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // A positive duration_left makes c, today plus duration_left, the earliest
                    // date. Otherwise c moves by Diff_lastDate minus transplanting and one more
                    // day is taken off. Example with no last date and transplanting 20: c is today
                    // - 20, moves by 1 - 20 to today - 39, and the minimum becomes today - 40.
                    if (duration_left > 0) {
                        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
                    } else {
                        c.add(Calendar.DATE, Diff_lastDate - Integer.parseInt(ExpectedValue.getTransplanting()));
                        dialog.getDatePicker().setMinDate(c.getTimeInMillis() - 1000L * 60 * 60 * 24);
                    }
                    dialog.show();
                }
            });

            // Picker months are zero-based, so one is added before the date is rebuilt as
            // month/day/year text and parsed with the current_date_format_with_date pattern. A
            // parse failure is swallowed and leaves sowingDate and the stage dates unchanged.
            mOnDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
                monthOfYear = monthOfYear + 1;
                String date =  monthOfYear + "/" + dayOfMonth + "/" +year;
                try {
                    Date date2= new SimpleDateFormat(getString(R.string.current_date_format_with_date)).parse(String.valueOf(date));
                    sowingDate = date2;
                    txtSowingDate.setText(format.format(date2));
                    setExpectedDateView();
                } catch (ParseException ex) {
                }
            };

            // Toggles the expected-date panel and switches the button label to match its new
            // state.
            btnShowExpectedDate.setOnClickListener(view -> {
                if(layExpectedDate.getVisibility()!=View.VISIBLE) {
                    layExpectedDate.setVisibility(View.VISIBLE);
                    btnShowExpectedDate.setText(R.string.btn_txt_hide_expected_date);
                }
                else {
                    layExpectedDate.setVisibility(View.GONE);
                    btnShowExpectedDate.setText(R.string.btn_txt_show_expected_date);
                }
            });
        }
    }

    /**
     * Builds the presenter from the service singleton, a data service and an app scheduler,
     * attaches this fragment as its view and starts it. Nothing happens while mainActivity is
     * null. Every perform method casts presenter to DataPresenter.
     */
    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            AiGrowService aiGrowService = AiGrowService.getInstance();
            DataServiceImplementation dataServiceImplementation = new DataServiceImplementation(aiGrowService);
            presenter = new DataPresenterImplementation(mainActivity, dataServiceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void onCategorySelected(Category category) {

    }

    /**
     * Maps the failed action name to an alert whose retry resends the same request, using the
     * field values current at the moment retry is tapped. Unknown names only hide the progress
     * bar. The CROP_VARIETY, EXPECTED_VALUE_OF_VARIETY and STRUCTURE retries dereference
     * selectedCrop, selectedVariety and the stage Calendars, so those must still be set.
     */
    @Override
    public void showErrorMessage(String actionName, String title, String errorMessage) {
        if (mainActivity != null) {
            hideProgressBar();
            if (actionName.contentEquals("NEW_CROP")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performNewCrop(newCropName);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else if (actionName.contentEquals("NEW_VARIETY")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performNewVariety(newCropVariety, newVarietyExpectedData);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else if (actionName.contentEquals("ALL_CROP")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performAllCrop();
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else if (actionName.contentEquals("CROP_VARIETY")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performCropVariety(selectedCrop.getCrop_id());
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            }
            else if (actionName.contentEquals("STRUCTURE")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                                performStructure(Ghid, apiDateDormat.format(TransplantingDate.getTime())
                                , apiDateDormat.format(End_harvestingDate.getTime()));
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            }
            else if (actionName.contentEquals("EXPECTED_VALUE_OF_VARIETY")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performExpectedValueofVariety(selectedVariety.getVariety_id());
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            }
            else if (actionName.contentEquals("NEW_CROP_CYCLE")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, errorMessage, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // gson was created in confirmNewCropCycle before the first send, and the
                        // retry reuses it.
                        performNewCropCycle(gson.toJson(cropCycleArray));
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            }
        }
    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse listOfDevicesResponse) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse baseResponse) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse cropCyclesResponse) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse sensorDataResponse, String graphType) {

    }

    /**
     * On success, shows a centered toast prefixed with the number of chosen racks and leaves
     * through mainActivity.buttonBack. On failure, shows the count, an error text and the server
     * message, and stays on the form.
     */
    @Override
    public void showNewCropCycle(BaseResponse baseResponse) {
        if (mainActivity != null){
            hideProgressBar();
            if (baseResponse != null && baseResponse.isSuccess()){
                Toast toast = Toast.makeText(mainActivity, selectedRackList.size()+getString(R.string.cropCycles_add_success), Toast.LENGTH_LONG);
                View view = toast.getView();
                // Text toasts have no view to restyle on newer Android versions.
                if (view != null) {
                    // SRC_IN tints the toast background with colorPrimaryDark while keeping its
                    // shape.
                    view.getBackground().setColorFilter(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    TextView text = view.findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(17);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                mainActivity.buttonBack();
            }
            else {
                // A null response adds an empty string where the server error text would go.
                Toast toast = Toast.makeText(mainActivity, selectedRackList.size()+getString(R.string.crop_cycles_add_error)+(baseResponse != null ? baseResponse.getErrorMessage() : ""), Toast.LENGTH_LONG);
                // Text toasts have no view to restyle on newer Android versions.
                if (toast.getView() != null) {
                    TextView text = toast.getView().findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(17);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse cropCyclesResponse) {

    }

    /**
     * Opens the crop picker only when the list has entries; an empty or null list just closes the
     * progress bar. The response itself is dereferenced, so it must not be null.
     */
    @Override
    public void showAllCropList(CropListResponse cropListResponse) {
        if (mainActivity != null) {
            if (isAdded()) {
                hideProgressBar();
                cropList = cropListResponse.getListofCrop();
                if (cropList != null && cropList.size() > 0) {
                    CropAlert.ShowCropListView(mainActivity, cropList, this);
                }
            }
        }
    }

    /**
     * A non-empty list opens the variety picker. An empty list opens the new-variety dialog with a
     * blank name. A null list shows nothing.
     */
    @Override
    public void showCropVarietyList(CropVarietyListResponse cropVarietyListResponse) {
        if (mainActivity != null) {
            hideProgressBar();
            cropVarietyList = cropVarietyListResponse.getListofVariety();
            if (cropVarietyList != null && cropVarietyList.size() > 0) {
                CropAlert.ShowVarietyListView(mainActivity,cropVarietyList,this) ;
            } else if (cropVarietyList != null && cropVarietyList.size() == 0) {
                CropAlert.NewVariety("",mainActivity,this);
            }
        }
    }

    /**
     * Stores the entry that the sowing-date picker and setExpectedDateView read. The null check on
     * the response comes before the list is read.
     */
    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse valueofVarietyResponse) {
        if (mainActivity != null) {
            hideProgressBar();
            // Only the first expected-value entry is used. An empty list clears any earlier
            // ExpectedValue and shows an alert.
            if (valueofVarietyResponse != null && valueofVarietyResponse.getListofExpectedValue().size() > 0) {
                ExpectedValue = valueofVarietyResponse.getListofExpectedValue().get(0);
            } else {
                ExpectedValue = null;
                AiGrowAlert.show(mainActivity, getString(R.string.fui_error_no_expected_values), getString(R.string.fui_error_message_no_expected_values));
            }
        }
    }

    /**
     * On success, reloads the crop list so the new crop can be picked at once. On failure, shows
     * newCropName followed by an error text.
     */
    @Override
    public void showNewCrop(BaseResponse baseResponse) {
        if (mainActivity != null) {
            hideProgressBar();
            if(baseResponse !=null && baseResponse.isSuccess())
            {
                Toast toast= Toast.makeText( mainActivity,newCropName+getString(R.string.add_success) , Toast.LENGTH_LONG);
                View view = toast.getView();
                // Text toasts have no view to restyle on newer Android versions.
                if (view != null) {
                    view.getBackground().setColorFilter(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    TextView text = view.findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(17);
                }
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                performAllCrop();
            }
            else {
                Toast toast= Toast.makeText( mainActivity,newCropName+getString(R.string.add_error) , Toast.LENGTH_LONG);
                // Text toasts have no view to restyle on newer Android versions.
                if (toast.getView() != null) {
                    TextView text = toast.getView().findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(17);
                }
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }
    }

    /**
     * On success, reloads the varieties of selectedCrop so the new variety appears. On failure,
     * shows the variety name followed by an error text.
     */
    @Override
    public void showNewVariety(BaseResponse baseResponse) {
        if (mainActivity != null) {
            hideProgressBar();
            if(baseResponse !=null && baseResponse.isSuccess())
            {
                Toast toast= Toast.makeText( mainActivity,newCropVariety.getVariety() +getString(R.string.add_success)  , Toast.LENGTH_LONG);
                View view = toast.getView();
                // Text toasts have no view to restyle on newer Android versions.
                if (view != null) {
                    view.getBackground().setColorFilter(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    TextView text = view.findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(17);
                }
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                performCropVariety(selectedCrop.getCrop_id());
            }
            else
            {
                Toast toast= Toast.makeText( mainActivity, newCropVariety.getVariety() + getString(R.string.add_error) , Toast.LENGTH_LONG);
                // Text toasts have no view to restyle on newer Android versions.
                if (toast.getView() != null) {
                    TextView text = toast.getView().findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(17);
                }
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }
    }

    /**
     * Prefixes the message with the current rack count and the error text from resources.
     */
    @Override
    public void showMessage(String message) {
        if (mainActivity != null) {
            hideProgressBar();
            Toast toast= Toast.makeText( mainActivity,selectedRackList.size()+getString(R.string.error) +message, Toast.LENGTH_LONG);
            // Text toasts have no view to restyle on newer Android versions.
            if (toast.getView() != null) {
                TextView text = toast.getView().findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
                text.setTextSize(17);
            }
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

    /**
     * Only a non-empty span list replaces spanList and rebuilds the rack list; an empty one leaves
     * the previous list on screen.
     */
    @Override
    public void showStructure(StructureResponse structureResponse) {
        if (mainActivity != null) {
            hideProgressBar();
            if(structureResponse != null && structureResponse.getSpanList().size() > 0) {
                spanList = structureResponse.getSpanList();
                setStructureView();
            }
        }
    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse spanBaysResponse) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse bayRacksResponse) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse nodeDetailResponse) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse rackSensorNodeResponse) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse rackSensorNodeResponse) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse baseResponse) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse fertigationResponse) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse greenHouseResponse) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse graphDataResponse, String graphType) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse greenHouseResponse) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse greenhouseSpanResponse) {

    }

    @Override
    public void showSensordata(SensorDataResponse sensorDataResponse) {

    }

    /**
     * Handles three cases: a first choice, a crop with another id (variety cleared and its label
     * reset), and the same crop again (variety kept, sowing date reset). Every case hides the date
     * and rack controls, so the sowing date must be picked again.
     */
    @Override
    public void onCropSelected(Crop crop) {
        if (mainActivity != null) {
            if (selectedCrop == null) {
                selectedCrop = crop;
                txtCropSelect.setText(selectedCrop.getCrop_name());
                selectedVariety = null;
                sowingDate = null;
                txtSowingDate.setText("");
                layExpectedDate.setVisibility(View.GONE);
                btnShowExpectedDate.setVisibility(View.GONE);
                structureView.setVisibility(View.GONE);
                txtSelectRack.setVisibility(View.GONE);
            } else if (!selectedCrop.getCrop_id().equals(crop.getCrop_id())) {
                selectedCrop = crop;
                txtCropSelect.setText(selectedCrop.getCrop_name());
                selectedVariety = null;
                txtVarietyelect.setText(getString(R.string.select_variety));
                sowingDate = null;
                txtSowingDate.setText("");
                layExpectedDate.setVisibility(View.GONE);
                btnShowExpectedDate.setVisibility(View.INVISIBLE);
                structureView.setVisibility(View.GONE);
                txtSelectRack.setVisibility(View.GONE);
            } else {
                txtCropSelect.setText(selectedCrop.getCrop_name());
                if(selectedVariety != null) {
                    txtVarietyelect.setText(selectedVariety.getVariety());
                    sowingDate = null;
                    txtSowingDate.setText(getString(R.string.set_sowing_date));
                    layExpectedDate.setVisibility(View.GONE);
                    btnShowExpectedDate.setVisibility(View.INVISIBLE);
                    structureView.setVisibility(View.GONE);
                    txtSelectRack.setVisibility(View.GONE);
                }else{
                    txtVarietyelect.setText(getString(R.string.select_variety));
                    sowingDate = null;
                    txtSowingDate.setText("");
                    layExpectedDate.setVisibility(View.GONE);
                    btnShowExpectedDate.setVisibility(View.INVISIBLE);
                    structureView.setVisibility(View.GONE);
                    txtSelectRack.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Keeps the typed name for the later confirmation and retry, then asks for confirmation
     * through CropAlert with this fragment as listener.
     */
    @Override
    public void newCrop(String cropName) {
        if (mainActivity != null) {
            newCropName = cropName;
            CropAlert.showConfirmCrop(mainActivity,getResources().getString(R.string.title_new_crop_create),cropName,getResources().getString(R.string.message_new_crop_create),this);
        }
    }

    /**
     * Picking the variety already selected does nothing, so its expected values are not fetched
     * again.
     */
    @Override
    public void onVarietySelected(CropVariety variety) {
        if (mainActivity != null) {
            // Expected values are requested for each newly chosen variety; choosing another one
            // also resets the sowing date.
            if (selectedVariety == null) {
                selectedVariety = variety;
                txtVarietyelect.setText(selectedVariety.getVariety());
                sowingDate = null;
                txtSowingDate.setText(getString(R.string.set_sowing_date));
                layExpectedDate.setVisibility(View.GONE);
                btnShowExpectedDate.setVisibility(View.INVISIBLE);
                structureView.setVisibility(View.GONE);
                txtSelectRack.setVisibility(View.GONE);
                performExpectedValueofVariety(selectedVariety.getVariety_id());
            } else if (!selectedVariety.getVariety_id().equals(variety.getVariety_id())) {
                selectedVariety = variety;
                txtVarietyelect.setText(selectedVariety.getVariety());
                sowingDate = null;
                txtSowingDate.setText(getString(R.string.set_sowing_date));
                layExpectedDate.setVisibility(View.GONE);
                btnShowExpectedDate.setVisibility(View.INVISIBLE);
                structureView.setVisibility(View.GONE);
                txtSelectRack.setVisibility(View.GONE);
                performExpectedValueofVariety(selectedVariety.getVariety_id());
            }
        }
    }

    /**
     * Opens the new-variety dialog prefilled with varietyName.
     */
    @Override
    public void newVariety(String varietyName) {
        if (mainActivity != null) {
            CropAlert.NewVariety(varietyName,mainActivity,this);
        }
    }

    /**
     * Stores both parts before asking for confirmation, because confirmVarity and the retry read
     * them from the fields.
     */
    @Override
    public void newVariety(CropVariety cropVariety, CropVarietyExpectedData data) {
        if (mainActivity != null) {
            newCropVariety = cropVariety;
            newVarietyExpectedData = data;
            CropAlert.showConfirmVariety(mainActivity,getResources().getString(R.string.title_new_variety_create),newCropVariety.getVariety(),getResources().getString(R.string.message_new_variety_create),this);
        }
    }

    /**
     * A false status does nothing. A true status sends the stored variety, or shows an error toast
     * when either stored part is null.
     */
    @Override
    public void confirmVarity(boolean status) {
        if (mainActivity != null && status) {
            if(newCropVariety != null && newVarietyExpectedData != null) {
                performNewVariety(newCropVariety, newVarietyExpectedData);
            }
            else
            {
                Toast toast= Toast.makeText( mainActivity, getString(R.string.variety_added_error) , Toast.LENGTH_LONG);
                // Text toasts have no view to restyle on newer Android versions.
                if (toast.getView() != null) {
                    TextView text = toast.getView().findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(17);
                }
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }
    }

    /**
     * Sends the stored name only when it is non-null and non-empty. Otherwise it shows a toast
     * that begins with that name, which Java concatenation prints as "null" when no name was
     * stored.
     */
    @Override
    public void confirmCrop(boolean status) {
        if (mainActivity != null && status) {
            if(newCropName!= null && !newCropName.equals("")) {
                performNewCrop(newCropName);
            }
            else
            {
                Toast toast= Toast.makeText( mainActivity,newCropName + getString(R.string.crop_added_error) , Toast.LENGTH_LONG);
                // Text toasts have no view to restyle on newer Android versions.
                if (toast.getView() != null) {
                    TextView text = toast.getView().findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(17);
                }
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }
    }

    /**
     * A true status serializes cropCycleArray with a new Gson and sends it. A false status leaves
     * the built cycles unsent until the next submit rebuilds them.
     */
    @Override
    public void confirmNewCropCycle(boolean status) {
        if (mainActivity != null) {
            if(status ) {
                gson = new Gson();
                performNewCropCycle(gson.toJson(cropCycleArray));
            }
        }
    }

    /**
     * Each perform method follows the same pattern. When offline, it shows a retry alert whose
     * retry calls the same method with the same arguments, but no alert appears while the activity
     * is finishing. When online, it shows a progress bar and hands the request to the presenter.
     */
    private void performNewCrop(String cropName) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performNewCrop(cropName);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.uploading_data));
                ((DataPresenter) presenter).addNewCrop(cropName);
            }
        }
    }

    /**
     * The crop id comes from selectedCrop at send time, so it must be non-null. Each expected day
     * count is passed as its text.
     */
    private void performNewVariety(CropVariety variety, CropVarietyExpectedData expectedData) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performNewVariety(variety,expectedData);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.uploading_data));
                ((DataPresenter) presenter).addNewVariety(variety.getVariety(),selectedCrop.getCrop_id(),expectedData.getType(),expectedData.getTransplanting(),expectedData.getFlowring(),expectedData.getFruiting(),expectedData.getStart_harvesting(),expectedData.getEnd_harvesting());
            }
        }
    }

    /**
     * Fetches the crop list; showAllCropList opens the picker from it.
     */
    private void performAllCrop() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performAllCrop();
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.fetching_data));
                ((DataPresenter) presenter).getAllCrop();
            }
        }
    }

    /**
     * Fetches the varieties of one crop; showCropVarietyList opens the picker or the new-variety
     * dialog.
     */
    private void performCropVariety(String cropid) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performCropVariety(cropid);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.fetching_data));
                ((DataPresenter) presenter).getAllCropVariety(cropid);
            }
        }
    }

    /**
     * Requests the greenhouse structure for the window from transplanting to end of harvest, with
     * both dates already formatted by apiDateDormat.
     */
    private void performStructure(String greenhouseid, String transplantingDate,String End_harvestingDate) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performStructure(greenhouseid,transplantingDate,End_harvestingDate);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.fetching_data));
                ((DataPresenter) presenter).getStructure(greenhouseid, transplantingDate, End_harvestingDate);
            }
        }
    }

    /**
     * Requests the expected stage day counts for one variety; showExpectedValueofVariety keeps the
     * first entry.
     */
    private void performExpectedValueofVariety(String varietyid) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performExpectedValueofVariety(varietyid);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.fetching_data));
                ((DataPresenter) presenter).getExpectedValueofVariety(varietyid);
            }
        }
    }

    /**
     * Sends the JSON array of cycles built by creatCropCycle.
     */
    private void performNewCropCycle(String newCropCycleArray) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performNewCropCycle(newCropCycleArray);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
            } else {
                showProgressBar(getString(R.string.fetching_data));
                ((DataPresenter) presenter).setNewCropCycle(newCropCycleArray);
            }
        }
    }

    /**
     * Binds the spans to a StructureSpanAdapter, passing this fragment as rack selector along with
     * the preset rack ids. It then sets the list height to the sum of its rows so that every row
     * shows without the list scrolling.
     */
    private void setStructureView()
    {
        if (mainActivity != null){
            StructureSpanAdapter StructureSpanAdapter = new StructureSpanAdapter(mainActivity, spanList, this,selectedRackid);
            structureView.setAdapter(StructureSpanAdapter);

            int totalHeight = 0;
            // Each row is built and measured with measure(0, 0), which is MeasureSpec.UNSPECIFIED
            // on both axes, so each row takes its natural height. Example: three rows of 120 px
            // and a 2 px divider give 360 + 2 * 2 = 364 px.
            for (int i = 0; i < StructureSpanAdapter.getCount(); i++) {
                View listItem = StructureSpanAdapter.getView(i, null, structureView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = structureView.getLayoutParams();
            params.height = totalHeight + (structureView.getDividerHeight() * (StructureSpanAdapter.getCount() - 1));
            structureView.setLayoutParams(params);
        }
    }

    /**
     * A false flag adds the rack and a true flag removes it, so the flag holds the rack's state
     * before the tap. One or more racks show the count and the submit button; zero racks show the
     * select prompt and hide the button.
     */
    @Override
    public void addRack(StructureRack structureRack, boolean isItemSelected) {
        if (mainActivity != null) {
            if (!isItemSelected){
                selectedRackList.add(structureRack );
            }
            else
            {
                selectedRackList.remove(structureRack);
            }
            // removes duplicate items
            Set<StructureRack> set = new HashSet<>(selectedRackList);
            // The list is rebuilt from the set, so its order follows HashSet iteration rather than
            // tap order. Which racks count as duplicates depends on StructureRack's equals and
            // hashCode.
            selectedRackList.clear();
            selectedRackList.addAll(set);

            if(selectedRackList.size()==1){
                txtSelectRack.setText(selectedRackList.size()+getString(R.string.rack_selected));
                txtSelectRack.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorDarkGray));
                btnSubmit.setVisibility(View.VISIBLE);
            }
            else if(selectedRackList.size()>1){
                txtSelectRack.setText(selectedRackList.size()+getString(R.string.rack_selected));
                txtSelectRack.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorDarkGray));
                btnSubmit.setVisibility(View.VISIBLE);
            }
            else{
                txtSelectRack.setText(getString(R.string.title_select_rack));
                btnSubmit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires a variety and a sowing date. Builds one NewCropCycle per chosen rack; all share the
     * variety, the stage dates from the last setExpectedDateView run and the nft crop type. Then
     * shows a confirmation with crop, variety, sowing date and rack count. Nothing is sent here.
     */
    void creatCropCycle(){
        if (mainActivity != null && selectedVariety != null && sowingDate != null){
            cropCycleArray = new ArrayList<>();
            for (int i_= 0 ; i_ < selectedRackList.size();i_++){
                NewCropCycle cropCycle = new NewCropCycle();
                cropCycle.setVariety_id(selectedVariety.getVariety_id());
                // The start date is the start of harvest and the end date is the end of harvest,
                // both written with apiDateDormat.
                cropCycle.setStart_date(apiDateDormat.format(Start_harvestingDate.getTime()));
                cropCycle.setSowing_date(apiDateDormat.format(sowingDate));
                cropCycle.setEnd_date(apiDateDormat.format(End_harvestingDate.getTime()));
                cropCycle.setTransplanting_date(apiDateDormat.format(TransplantingDate.getTime()));
                cropCycle.setFlowering_date(apiDateDormat.format(FlowringDate.getTime()));
                cropCycle.setFruiting_date(apiDateDormat.format(FruitingDate.getTime()));
                cropCycle.setCrop_type(getString(R.string.nft));
                cropCycle.setIs_active(true);
                cropCycle.setRack_id(selectedRackList.get(i_).getRack_id());
                cropCycleArray.add(cropCycle);
            }
            CropAlert.showConfirmCropCycle(mainActivity, getString(R.string.title_confirm_crop_cycle), getString(R.string.subtitle_confirm_crop_cycle),""
                        ,selectedCrop.getCrop_name(), selectedVariety.getVariety(),format.format(sowingDate),selectedRackList.size()+"",this);
        }
    }

    /**
     * Turns the sowing date and ExpectedValue day counts into five stage dates, shows them,
     * reveals the rack list and requests the structure for the transplanting to end-of-harvest
     * window. If any expected value is blank, it shows an alert instead and leaves the stage dates
     * as they were. ExpectedValue must be non-null, which the picker's own check ensures.
     */
    void setExpectedDateView(){
        if (mainActivity != null){
            if(!ExpectedValue.getTransplanting().equals("")
                    && !ExpectedValue.getFlowring().equals("")
                    && !ExpectedValue.getFruiting().equals("")
                    && !ExpectedValue.getStart_harvesting().equals("")
                    && !ExpectedValue.getEnd_harvesting().equals("") ) {
                btnShowExpectedDate.setText(R.string.btn_txt_show_expected_date);
                btnShowExpectedDate.setVisibility(View.VISIBLE);
                structureView.setVisibility(View.VISIBLE);
                txtSelectRack.setVisibility(View.VISIBLE);

                Calendar currentday = Calendar.getInstance();
                currentday.add(Calendar.DATE, 0);
                Date currday = currentday.getTime();

                // Whole days from sowingDate to now, truncated, then reduced by one. Example:
                // sowing at midnight ten days ago, with now in the afternoon, gives 10 and then
                // diff 9. A 20-day transplanting count then puts TransplantingDate at now plus 11
                // days.
                int diff = (int) ((currday.getTime() - sowingDate.getTime()) / (1000 * 60 * 60 * 24));
                diff = diff - 1;

                int transplanting = Integer.valueOf(ExpectedValue.getTransplanting());
                int flowering = Integer.valueOf(ExpectedValue.getFlowring());
                int fruiting = Integer.valueOf(ExpectedValue.getFruiting());
                int startharvest = Integer.valueOf(ExpectedValue.getStart_harvesting());
                int end_harvest = Integer.valueOf(ExpectedValue.getEnd_harvesting());

                // missing stages fall back to the next later stage
                if (startharvest == 0) startharvest = end_harvest;
                // The order matters, because each step reads the value already replaced above it,
                // so zeros take the next later stage in turn. Example: flowering 0, fruiting 0,
                // start 0 and end 90 give 90 for all three.
                if (fruiting == 0) fruiting = startharvest;
                if (flowering == 0) flowering = fruiting;
                if (transplanting == 0) transplanting = flowering;

                // Each stage starts from the current moment and moves by its day count minus diff,
                // so all five keep the current time of day.
                TransplantingDate = Calendar.getInstance();
                FlowringDate = Calendar.getInstance();
                FruitingDate = Calendar.getInstance();
                Start_harvestingDate = Calendar.getInstance();
                End_harvestingDate = Calendar.getInstance();

                TransplantingDate.add(Calendar.DATE, transplanting - diff);
                FlowringDate.add(Calendar.DATE, flowering - diff);
                FruitingDate.add(Calendar.DATE, fruiting - diff);
                Start_harvestingDate.add(Calendar.DATE, startharvest - diff);
                End_harvestingDate.add(Calendar.DATE, end_harvest - diff);

                txtTransDate.setText(format.format((TransplantingDate.getTime())));
                txtFlowrwDate.setText(format.format((FlowringDate.getTime())));
                txtFruitDate.setText(format.format((FruitingDate.getTime())));
                txtHarvesDate.setText(format.format((Start_harvestingDate.getTime())));
                txtEndDate.setText(format.format((End_harvestingDate.getTime())));

                // Reads the raw fruiting text, so the flowering and fruiting rows hide whenever
                // fruiting is 0, even though the fallback above gave FruitingDate a value.
                if(Integer.valueOf(ExpectedValue.getFruiting()) == 0)
                {
                    tblRowFlowering.setVisibility(View.GONE);
                    tblRowFruiting.setVisibility(View.GONE);
                }
                else
                {
                    tblRowFlowering.setVisibility(View.VISIBLE);
                    tblRowFruiting.setVisibility(View.VISIBLE);
                }

                // Racks picked for an earlier sowing date are dropped, because the structure is
                // reloaded for the new date window.
                selectedRackList.clear();

                performStructure(Ghid, apiDateDormat.format(TransplantingDate.getTime())
                        , apiDateDormat.format(End_harvestingDate.getTime()));
            }
            else
            {
                AiGrowAlert.show(mainActivity, getString(R.string.fui_error_no_expected_values), getString(R.string.fui_error_message_no_expected_values));
            }
        }
    }

    /**
     * Whole days from ArrivalDate to todayDate, truncated, with 1 as the lowest result and as the
     * result when either argument is null. Example: an arrival ten and a half days back gives 10,
     * while an arrival later than today gives a count below 1 and so returns 1.
     */
    private int calcDifferenceTwoDate(Date todayDate, Date ArrivalDate) {
        int diffDay = 1;
        Boolean validDate =(ArrivalDate != null )  & (todayDate != null);
        if (validDate) {
            diffDay = (int) ((todayDate.getTime() - ArrivalDate.getTime()) / (1000 * 60 * 60 * 24));
            if (diffDay < 1) return 1;
            return diffDay;
        }
        return diffDay;
    }
}
