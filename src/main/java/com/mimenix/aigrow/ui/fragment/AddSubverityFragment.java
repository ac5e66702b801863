/*
 * Builds a form for splitting one crop cycle harvest into sub-variety entries. Each tap of the add
 * button appends a card with inputs for name, price per unit, amount, unit and selling location,
 * plus an expiry date. Submit turns all cards into a JSON list for the presenter to post. The
 * amount still available comes from the presenter's answer, is kept as a decimal string, and goes
 * down or up as amounts are typed or cards are cancelled. Network loss and server errors open
 * alerts whose retry repeats the request, and a successful post fires an EventBus event and leaves
 * the screen.
 */
package com.mimenix.aigrow.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.SubVerity;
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
import com.mimenix.aigrow.util.AddSubVarietyMessageEvent;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.CustomeMessageEvent;
import com.mimenix.aigrow.util.InputFilterMinMax;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the SellerHomeView of a SellerHomePresenterImplementation. Only the available-amount,
 * sub-variety post, message and error callbacks do any work here; the other view callbacks are
 * left empty.
 */
public class AddSubverityFragment extends BaseFragment implements SellerHomeView {

    @BindView(R.id.parent_scroll_view)
    ScrollView parentScrollView;
    /**
     * Container inside the scroll view that every new card is appended to. It is looked up by id
     * in onCreateView instead of being bound.
     */
    private LinearLayout parentLinearLayout;
    /**
     * Expiry date of the latest card, formatted with the current_date_format_with_date pattern. It
     * is set to today when a card is added and overwritten when a date is picked; submit reads
     * each card's date TextView instead.
     */
    private String expiredDate;
    /**
     * Result of the last checkEmptyInputFields scan, reset to false before each scan and after
     * each add attempt.
     */
    private boolean checkEmptyFields;
    /**
     * Screen size in pixels, read once in onCreateView; card inputs are sized as fractions of it,
     * e.g. a width of 1080 gives the name and price fields 360 pixels (width / 3).
     */
    private int width;
    private int height;
    /**
     * Count of cards currently added, static and so shared by every instance of this class. It
     * rises on add and falls on cancel, serves as the id of the new views, and gates the
     * empty-field check.
     */
    static int index;
    /**
     * Entry being filled while submit walks the fields; replaced by a new SubVerity after each
     * group of four fields.
     */
    private SubVerity subVerity;
    /**
     * Entries built by the last submit, serialized to JSON for the post; cleared at the start of
     * each submit and after a successful post.
     */
    private List<SubVerity> subVerityList;
    private Gson gson;
    /**
     * Four EditTexts per card in a fixed order: name, amount, price per unit, selling location.
     * Submit depends on that order through i % 4.
     */
    private List<EditText> editTextList;
    /**
     * One expiry-date TextView per live card, in card order, so field i of editTextList belongs to
     * textViewList.get(i / 4).
     */
    private List<TextView> textViewList;
    private String verityId;
    private String cropCycleHarvestId;
    /**
     * Amount field of the most recently added card; its hint shows the remaining available amount
     * after every change.
     */
    private EditText duplicateEditText;
    /**
     * Remaining harvest amount as a decimal string. It stays null until the first presenter
     * answer, and while null addSubverity does nothing.
     */
    private String availbleCount;
    private String cropName;
    /**
     * Unit code taken from the arguments. "kg", "g", "l" or "ml" picks the spinner entry, and the
     * trimmed value is sent with every entry.
     */
    private String unitTxt;
    @BindView(R.id.crop_name_txt)
    TextView cropNameTxt;
    @BindView(R.id.variety_name_txt)
    TextView varietyNameTxt;
    private String varietyName;
    /**
     * One disabled unit spinner per card, kept in step with the cards; submit sends unitTxt rather
     * than reading these.
     */
    private  List<Spinner> spinnerList;

    public AddSubverityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for EventBus events while attached, so onEvent can reload the available
        // amount; onDetach unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle holding the verity id, crop cycle
        // harvest id, crop name, variety name and unit, read below using resource strings as keys.
        View fragmentView = inflater.inflate(R.layout.fragment_add_sub_verity, container, false);
        parentLinearLayout = fragmentView.findViewById(R.id.parent_linear_layout);
        mainActivity.toolbarTitle.setText(getString(R.string.add_sub_verity_title));
        // Binding after inflation makes parentScrollView and the two name TextViews available
        // before setUpUI fills them.
        ButterKnife.bind(this, fragmentView);
        verityId = getArguments().getString(getString(R.string.verityId));
        cropCycleHarvestId = getArguments().getString(getString(R.string.crop_cycle_harvest_id));
        cropName = getArguments().getString(getString(R.string.crop_name));
        varietyName = getArguments().getString(getString(R.string.variety_name));
        unitTxt = getArguments().getString(getString(R.string.unit_txt));

        // The display size is read once here; every card built later takes its dimensions from
        // these two values.
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // display size
        width = size.x;
        height = size.y;
        // The lists start empty on each view creation, so the first available-amount answer adds
        // the first card.
        subVerityList = new ArrayList<>();
        editTextList = new ArrayList<>();
         spinnerList = new ArrayList<>();
        textViewList = new ArrayList<>();
        subVerity = new SubVerity();
        return fragmentView;
    }

    @Override
    protected void initializePresenter() {
        // Wires service, SellerHomeServiceImplementation and presenter together with an
        // AppSchedular; attachView routes the presenter's callbacks to this fragment. Nothing is
        // built while mainActivity is null, and the request methods then skip the presenter call.
        if (mainActivity != null) {
            AiGrowService service = AiGrowService.getInstance();
            SellerHomeServiceImplementation implementation = new SellerHomeServiceImplementation(service);
            presenter = new SellerHomePresenterImplementation(mainActivity, implementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            cropNameTxt.setText(cropName);
            varietyNameTxt.setText(varietyName);
            gson = new Gson();
            checkEmptyFields = false;
            // Starts the available-amount request; its answer in
            // performeGetAvilableCropCycleHarvestAmountResponce adds the first card, so the form
            // opens with one card.
            performeGetAvilableCropCycleHarvestAmount(cropCycleHarvestId);
        }
    }

    /**
     * Appends one card of inputs, built entirely in code, and registers its fields in the shared
     * lists. The cancel button, amount watcher and date picker created here all close over this
     * card's own views, so each card manages itself. Nothing happens until availbleCount is known.
     */
    @OnClick(R.id.btn_add_more)
    public void addSubverity() {
        if (availbleCount != null) {
            if (mainActivity != null) {
                // Refuses when nothing is left or any existing field is empty. For example, "0"
                // parses to 0.0, which is not above zero, so a toast shows and no card is added;
                // "12.5" with every field filled lets the card be built.
                if (!(Double.parseDouble(availbleCount) > 0) || checkEmptyInputFields()) {
                    mainActivity.showLongToast(getString(R.string.required_input_fields));
                    checkEmptyFields = false;
                    return;
                }
                // The raised index becomes this card's view id, set on the price field, cancel
                // button and amount field.
                index = index + 1;
                duplicateEditText = new EditText(mainActivity);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Card tree: detailContainer (vertical) holds nameAmountContainer (labels row,
                // then name and price inputs), nextRowContainer (expiry and amount labels, then a
                // row with date text, icon, amount field and unit spinner), nextRowContainer7
                // (selling location label and field) and nextRowContainer5 (cancel button).
                LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cardViewParams.setMargins(25, 10, 25, 10);
                final CardView cardView = new CardView(mainActivity);
                cardView.setLayoutParams(cardViewParams);
                cardView.setRadius(10);

                LinearLayout detailContainer = new LinearLayout(mainActivity);
                detailContainer.setLayoutParams(new
                        ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                detailContainer.setOrientation(LinearLayout.VERTICAL);
                detailContainer.setWeightSum(3);

                LinearLayout nameAmountContainer = new LinearLayout(mainActivity);
                nameAmountContainer.setLayoutParams(new ViewGroup.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                nameAmountContainer.setOrientation(LinearLayout.VERTICAL);
                nameAmountContainer.setWeightSum(2);

                LinearLayout labelsContainer = new LinearLayout(mainActivity);
                labelsContainer.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                labelsContainer.setOrientation(LinearLayout.HORIZONTAL);
                labelsContainer.setWeightSum(2);

                // Each label is half the screen wide so two share a row, e.g. 540 pixels each on a
                // 1080-pixel display.
                LinearLayout.LayoutParams varietyNameLayoutParam = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                varietyNameLayoutParam.setMargins(30, 20, 0, 0);
                TextView variety_name_label = new TextView(mainActivity);
                variety_name_label.setText(getString(R.string.txt_name));
                variety_name_label.setLayoutParams(varietyNameLayoutParam);
                variety_name_label.setTextSize(19);
                variety_name_label.setTextColor(getResources().getColor(R.color.black));
                variety_name_label.setTypeface(null, Typeface.BOLD);

                LinearLayout.LayoutParams pricePerUnitLayoutParam = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                pricePerUnitLayoutParam.setMargins(0, 20, 0, 0);
                TextView price_per_unit_label = new TextView(mainActivity);
                price_per_unit_label.setText(getString(R.string.price_per_unit));
                price_per_unit_label.setLayoutParams(pricePerUnitLayoutParam);
                price_per_unit_label.setTextSize(19);
                price_per_unit_label.setTypeface(null, Typeface.BOLD);
                price_per_unit_label.setTextColor(getResources().getColor(R.color.black));

                LinearLayout.LayoutParams amountLayoutParam = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                amountLayoutParam.setMargins(0, 20, 0, 0);
                LinearLayout.LayoutParams sellingLocationLayoutParam = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                sellingLocationLayoutParam.setMargins(30, 20, 0, 0);
                LinearLayout.LayoutParams expiryDateLayoutParam = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                expiryDateLayoutParam.setMargins(30, 20, 0, 0);

                TextView amount_label = new TextView(mainActivity);
                amount_label.setText(getString(R.string.amount));
                amount_label.setLayoutParams(amountLayoutParam);
                amount_label.setTextSize(19);
                amount_label.setTypeface(null, Typeface.BOLD);
                amount_label.setTextColor(getResources().getColor(R.color.black));

                TextView selling_location_label = new TextView(mainActivity);
                selling_location_label.setText(getString(R.string.selling_location));
                selling_location_label.setLayoutParams(sellingLocationLayoutParam);
                selling_location_label.setTextSize(19);
                selling_location_label.setTypeface(null, Typeface.BOLD);
                selling_location_label.setTextColor(getResources().getColor(R.color.black));

                LinearLayout nameAmountInputContainer = new LinearLayout(mainActivity);
                nameAmountInputContainer.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                nameAmountInputContainer.setOrientation(LinearLayout.HORIZONTAL);
                nameAmountInputContainer.setWeightSum(2);

                LinearLayout expiryDateAndAmountLabelsContainer = new LinearLayout(mainActivity);
                expiryDateAndAmountLabelsContainer.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                expiryDateAndAmountLabelsContainer.setOrientation(LinearLayout.HORIZONTAL);
                expiryDateAndAmountLabelsContainer.setWeightSum(2);

                TextView expiry_date_label = new TextView(mainActivity);
                expiry_date_label.setText(getString(R.string.expired_date));
                expiry_date_label.setLayoutParams(expiryDateLayoutParam);
                expiry_date_label.setTextSize(19);
                expiry_date_label.setTypeface(null, Typeface.BOLD);
                expiry_date_label.setTextColor(getResources().getColor(R.color.black));

                LinearLayout nextRowContainer = new LinearLayout(mainActivity);
                nextRowContainer.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                nextRowContainer.setOrientation(LinearLayout.VERTICAL);
                nextRowContainer.setWeightSum(2);

                LinearLayout nextRowContainer4 = new LinearLayout(mainActivity);
                nextRowContainer4.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                nextRowContainer4.setOrientation(LinearLayout.HORIZONTAL);
                nextRowContainer4.setWeightSum(4);

                LinearLayout nextRowContainer8 = new LinearLayout(mainActivity);
                nextRowContainer8.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                nextRowContainer8.setOrientation(LinearLayout.HORIZONTAL);
                nextRowContainer8.setWeightSum(4);

                LinearLayout nextRowContainer7 = new LinearLayout(mainActivity);
                nextRowContainer7.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                nextRowContainer7.setGravity(Gravity.CENTER);
                nextRowContainer7.setOrientation(LinearLayout.VERTICAL);
                nextRowContainer7.setWeightSum(2);

                LinearLayout.LayoutParams nextRowContainer5LayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                nextRowContainer5LayoutParam.setMargins(0, 20, 0, 0);
                LinearLayout nextRowContainer5 = new LinearLayout(mainActivity);
                nextRowContainer5LayoutParam.gravity = Gravity.CENTER;
                nextRowContainer5.setLayoutParams(nextRowContainer5LayoutParam);
                nextRowContainer5.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams unitSpnnerLayoutParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                unitSpnnerLayoutParm.setMargins(0, 30, 0, 0);
                Spinner  add_expand_spinner= new Spinner(mainActivity);
                add_expand_spinner.setLayoutParams(unitSpnnerLayoutParm);
                // The order of this array has to match the switch below: kilogram 0, gram 1, litre
                // 2, millilitre 3.
                String[] plants = new String[]{
                        getString(R.string.kilo_gram),
                        getString(R.string.gram),
                        getString(R.string.litre),
                        getString(R.string.mili_litre),
                };

                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, plants);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                add_expand_spinner.setAdapter(spinnerArrayAdapter);
                add_expand_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void   onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // kg,g,l,ml
                switch (unitTxt) {
                    // unitTxt must not be null here, because a switch on a null String throws
                    // NullPointerException; a code other than the four listed leaves the spinner
                    // on position 0.
                    case "kg":
                        add_expand_spinner.setSelection(0);
                        break;
                    case "g":
                        add_expand_spinner.setSelection(1);
                        break;
                    case "l":
                        add_expand_spinner.setSelection(2);
                        break;
                    case "ml":
                        add_expand_spinner.setSelection(3);
                        break;
                }

                // The spinner only shows the unit passed in; disabling it keeps every card on the
                // harvest's own unit.
                add_expand_spinner.setEnabled(false);

                LinearLayout.LayoutParams nextRowContainer6LayoutParam = new LinearLayout.LayoutParams((width * 3) / 11, LinearLayout.LayoutParams.MATCH_PARENT);
                // Amount field is a sixth of the width and a fifteenth of the height, e.g. 180 by
                // 128 pixels on a 1080 by 1920 display.
                LinearLayout.LayoutParams amountTextParams = new LinearLayout.LayoutParams(width / 6, height / 15);
                amountTextParams.setMargins(0, 25, 0, 0);

                LinearLayout.LayoutParams sellingLocationdTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 15);
                sellingLocationdTextParams.setMargins(30, 5, 30, 0);

                LinearLayout.LayoutParams pricePerUnitParam = new LinearLayout.LayoutParams(width / 3, height / 15);
                pricePerUnitParam.setMargins(0, 0, 0, 0);

                LinearLayout.LayoutParams varietyNameParam = new LinearLayout.LayoutParams(width / 3, height / 15);
                varietyNameParam.setMargins(30, 0, width / 6, 0);

                nextRowContainer6LayoutParam.setMargins(30, 0, 0, 0);

                final EditText amount_text = new EditText(mainActivity);
                amount_text.setLayoutParams(amountTextParams);
                // Numeric input with decimals allowed, so the text the watcher parses with
                // Double.parseDouble is normally a plain number.
                amount_text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                final EditText price_per_unit_text = new EditText(mainActivity);
                price_per_unit_text.setLayoutParams(pricePerUnitParam);
                price_per_unit_text.setId(index);
                price_per_unit_text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                final EditText selling_location_text = new EditText(mainActivity);
                selling_location_text.setLayoutParams(sellingLocationdTextParams);

                final EditText variety_name_text = new EditText(mainActivity);
                variety_name_text.setLayoutParams(varietyNameParam);

                LinearLayout.LayoutParams expDateLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                expDateLayoutParam.setMargins(30, 30, 40, 0);

                LinearLayout.LayoutParams expDateTextParam = new LinearLayout.LayoutParams(width * 2 / 7, height / 15);
                expDateTextParam.setMargins(30, 35, 0, 0);

                TextView exp_date_text = new TextView(mainActivity);
                exp_date_text.setTextSize(19);
                exp_date_text.setLayoutParams(expDateTextParam);

                // set current date into textview
                DateFormat originalFormat = new SimpleDateFormat(getString(R.string.current_date_format_with_date), Locale.ENGLISH);
                // The English locale keeps the formatted date the same on every device; today's
                // date becomes both the shown value and the default expiry.
                try {
                    exp_date_text.setText(originalFormat.format(new Date()));
                    expiredDate = originalFormat.format(new Date());
                } catch (Exception e) {
                }
                LinearLayout.LayoutParams iconLayout = new LinearLayout.LayoutParams(width / 5, height / 15);
                iconLayout.setMargins(0, 20, 0, 0);
                ImageView imageView = new ImageView(mainActivity);
                imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_date_range));
                imageView.setLayoutParams(iconLayout);

                // The add order fixes the mapping submit uses: position 0 name, 1 amount, 2 price
                // per unit, 3 selling location within each group of four.
                editTextList.add(variety_name_text);
                editTextList.add(amount_text);
                editTextList.add(price_per_unit_text);
                editTextList.add(selling_location_text);

                // The spinner and date text are added once per card, so their list positions match
                // the card's position among live cards.
                spinnerList.add(add_expand_spinner);
                textViewList.add(exp_date_text);
                nameAmountContainer.addView(labelsContainer);
                labelsContainer.addView(variety_name_label);
                labelsContainer.addView(price_per_unit_label);

                expiryDateAndAmountLabelsContainer.addView(expiry_date_label);
                expiryDateAndAmountLabelsContainer.addView(amount_label);

                // The cancel button is half the screen wide and a fixed 110 pixels tall.
                LinearLayout.LayoutParams cancelButtonParam = new LinearLayout.LayoutParams(width / 2, 110);
                cancelButtonParam.setMargins(0, 20, 0, 20);
                // adding cancel button
                Button cancel_button = new Button(mainActivity);
                cancel_button.setBackgroundColor(Color.parseColor(getString(R.string.black_color)));
                cancel_button.setBackground(getResources().getDrawable(R.drawable.bg_cancle_button));
                cancel_button.setText(getString(R.string.cancel));
                cancel_button.setTextSize(15);
                cancel_button.setTextColor(getResources().getColor(R.color.colorWhite));
                cancel_button.setLayoutParams(cancelButtonParam);
                cancel_button.setId(index);

                // give the entered amount back and take this entry's views apart
                cancel_button.setOnClickListener(view -> {
                    // Gives this card's amount back, e.g. availbleCount "10.0" and an amount of
                    // "4" give "14.0"; an empty amount leaves the count unchanged.
                    if (!amount_text.getText().toString().equals(getString(R.string.empty_string))) {
                        double count = Double.parseDouble(availbleCount);
                        double amount = Double.parseDouble(amount_text.getText().toString());
                        availbleCount = String.valueOf(count + amount);
                    }
                    // The hint on the newest card's amount field is refreshed even when an older
                    // card is cancelled, since that field is the one that shows the total.
                    if (duplicateEditText != null) {
                        duplicateEditText.setHint(String.valueOf(availbleCount));
                    }

                    // Removing all four fields together keeps editTextList in whole groups of
                    // four, which submit's i % 4 mapping needs.
                    editTextList.remove(variety_name_text);
                    editTextList.remove(amount_text);
                    editTextList.remove(price_per_unit_text);
                    editTextList.remove(selling_location_text);
                    spinnerList.remove(add_expand_spinner);
                    textViewList.remove(exp_date_text);

                    // Views are detached from their parents one by one; the emptied cardView
                    // itself stays in parentLinearLayout.
                    cardView.removeView(detailContainer);
                    nameAmountContainer.removeView(nameAmountInputContainer);
                    nextRowContainer.removeView(nextRowContainer4);
                    nextRowContainer.removeView(expiryDateAndAmountLabelsContainer);
                    nextRowContainer4.removeView(amount_text);
                    nextRowContainer4.removeView(add_expand_spinner);
                    nameAmountInputContainer.removeView(variety_name_text);
                    nameAmountInputContainer.removeView(price_per_unit_text);
                    nextRowContainer7.removeView(selling_location_label);
                    nextRowContainer7.removeView(selling_location_text);
                    nextRowContainer5.removeView(cancel_button);
                    nameAmountContainer.removeView(labelsContainer);
                    labelsContainer.removeView(variety_name_label);
                    labelsContainer.removeView(price_per_unit_label);
                    expiryDateAndAmountLabelsContainer.removeView(amount_label);
                    expiryDateAndAmountLabelsContainer.removeView(expiry_date_label);
                    nextRowContainer4.removeView(exp_date_text);
                    nextRowContainer4.removeView(imageView);
                    detailContainer.removeView(nameAmountContainer);
                    detailContainer.removeView(nextRowContainer);
                    detailContainer.removeView(nextRowContainer7);
                    detailContainer.removeView(nextRowContainer5);

                    // Lowering index matters to checkEmptyInputFields, which checks nothing once
                    // the count reaches zero.
                    index = index - 1;
                });

                // adding text change listener to amount textview
                TextWatcher watcher = new TextWatcher() {
                    // Amount text before and after each edit. The callbacks copy it only when
                    // their text has the same hash code as the amount field's own Editable.
                    private String oldValue = "";
                    private String newValue = "";

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                        if (amount_text.getText().hashCode() == s.hashCode()) {
                            oldValue = s.toString();
                        }
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        if (amount_text.getText().hashCode() == s.hashCode()) {
                            newValue = s.toString();
                        }
                    }

                    public void afterTextChanged(Editable s) {
                        // Adds the old amount back, then subtracts the new one. For example, with
                        // "7.0" left after typing "3", changing the field to "5" gives 7 + 3 = 10,
                        // then 10 − 5 = "5.0"; clearing the field only adds the old amount back.
                        if (!oldValue.equals(getString(R.string.empty_string))) {
                            double count = Double.parseDouble(availbleCount);
                            double amount = Double.parseDouble(oldValue);
                            availbleCount = String.valueOf(count + amount);
                        }
                        if (!newValue.equals(getString(R.string.empty_string))) {
                            availbleCount = String.valueOf(Double.parseDouble(availbleCount) - Double.parseDouble(newValue));
                        }

                        // Keeps the newest card's hint showing the current remainder.
                        if (duplicateEditText != null) {
                            duplicateEditText.setHint(String.valueOf(availbleCount));
                        }
                    }
                };

                // Views are attached to their parents here, once every child view and listener has
                // been created.
                nextRowContainer4.addView(exp_date_text);
                nextRowContainer4.addView(imageView);
                amount_text.setId(index);
                amount_text.addTextChangedListener(watcher);
                nameAmountInputContainer.addView(variety_name_text);
                nextRowContainer4.addView(amount_text);
                nameAmountInputContainer.addView(price_per_unit_text);
                nextRowContainer7.addView(selling_location_label);
                nextRowContainer7.addView(selling_location_text);
                nextRowContainer5.addView(cancel_button);
                cardView.addView(detailContainer);
                //Getting a reference to the dynamically generated EditText
                duplicateEditText = amount_text.findViewById((index));
                nameAmountContainer.addView(nameAmountInputContainer);

                detailContainer.addView(nameAmountContainer);
                detailContainer.addView(nextRowContainer);
                detailContainer.addView(nextRowContainer7);
                detailContainer.addView(nextRowContainer5);

                // Child 0 of nextRowContainer is the labels row and child 1 is the date, amount
                // and spinner row; the click listener below is set on child 1.
                nextRowContainer.addView(expiryDateAndAmountLabelsContainer);
                nextRowContainer.addView(nextRowContainer4);
                nextRowContainer4.addView(add_expand_spinner);

                parentLinearLayout.addView(cardView);
                // Before anything is typed, the hint shows the full amount still available.
                amount_text.setHint(String.valueOf(availbleCount));
                // Bounds what can be typed into the amount field. The lower limit comes from the
                // one resource string, and the upper limit is the availbleCount string as it
                // stands when this card is added.
                duplicateEditText.setFilters(new InputFilter[]{new InputFilterMinMax(getString(R.string.one), availbleCount)});
                // Tapping the date, amount and spinner row opens a date picker starting at today;
                // the chosen date replaces this card's expiry text.
                nextRowContainer.getChildAt(1).setOnClickListener(view -> {
                    if (view instanceof LinearLayout) {
                        final Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(mainActivity, (view1, year1, monthOfYear, dayOfMonth) -> {
                            // DatePicker months are zero-based, hence the +1; the month, day and
                            // year are joined with the slash string and parsed with the date
                            // pattern before being reformatted.
                            String date = (monthOfYear + 1) + getString(R.string.slash) + dayOfMonth + getString(R.string.slash) + year1;
                            Date convertedDate;
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.current_date_format_with_date));
                                convertedDate = sdf.parse(date);
                                // Reformatting with the English format and upper-casing gives the
                                // same form as the default date set when the card was built.
                                exp_date_text.setText(originalFormat.format(convertedDate).toUpperCase());
                                expiredDate = originalFormat.format(convertedDate).toUpperCase();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }, year, month, day);
                        datePickerDialog.updateDate(year, month, day);
                        // The minimum date is now, so only today or later can be chosen as expiry.
                        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                        datePickerDialog.show();
                    }
                });
                // Brings the new card into view at the bottom of the form.
                scrollToPossition();
            }
        }
        // Resets the flag on every path, including when no card was added because availbleCount
        // was still null.
        checkEmptyFields = false;
    }

    /**
     * post() delays the scroll until after the next layout pass, so the new card has been measured
     * before the view scrolls to the bottom.
     */
    public void scrollToPossition() {
        if (mainActivity != null && isAdded()) {
            parentScrollView.post(() -> parentScrollView.smoothScrollTo(0, parentScrollView.getBottom()));
        }
    }

    /**
     * Turns every card into a SubVerity and posts them as one JSON array. With two cards,
     * editTextList holds 8 fields: i 0 to 3 fill the first entry, and at i = 3 j reaches 4, so
     * that entry takes its expiry from textViewList.get(0) and is stored; i 4 to 7 then do the
     * same with textViewList.get(1).
     */
    @OnClick(R.id.btn_submit_now)
    public void submit() {
        if (checkEmptyInputFields()) {
            mainActivity.showLongToast(getString(R.string.required_input_fields));
            return;
        }

        int j = 0;
        subVerityList.clear();
        for (int i = 0; i < editTextList.size(); i++) {
            j++;
            // k picks the field from the position within the card's group of four, matching the
            // order used in addSubverity.
            int k = i % 4;
            if (k == 0) {
                subVerity.setHarvested_variety_name(editTextList.get(i).getText().toString());
            } else if (k == 1) {
                subVerity.setAmount(editTextList.get(i).getText().toString());
            } else if (k == 2) {
                subVerity.setPrice_per_unit(editTextList.get(i).getText().toString());
            } else {
                subVerity.setSelling_location(editTextList.get(i).getText().toString());
            }
            // These card-independent values are set again on every field; only the object
            // completed at j == 4 is kept.
            subVerity.setId_crop_cycle_harvest(cropCycleHarvestId);
            subVerity.setType(getString(R.string.add));
            subVerity.setDescription(getString(R.string.desc));
            // j counts fields in the current group; at 4 the entry is complete, so it gets its
            // expiry and unit, is stored, and a fresh SubVerity is started.
            if (j == 4) {
                subVerity.setExpiry_date(textViewList.get(i / 4).getText().toString().trim());
                subVerity.setUnit(unitTxt.trim());
                subVerityList.add(subVerity);
                subVerity = new SubVerity();
                j = 0;
            }
        }
        // subVerityList is rebuilt on every submit. The retry in showErrorMessage sends this same
        // list again.
        String requestString = gson.toJson(subVerityList);
        // The presenter receives the JSON array together with the verityId taken from the
        // arguments.
        performeSubVerityPostRequest(requestString);
    }

    /**
     * Returns true when any registered field is empty, stopping at the first one found. While
     * index is 0, or when no fields are registered, the result is false. For example, one card
     * with only the selling location blank returns true.
     */
    public boolean checkEmptyInputFields() {
        checkEmptyFields = false;
        for (int i = 0; i < editTextList.size(); i++) {
            if (index > 0) {
                if (editTextList.get(i).getText().toString().isEmpty()) {
                    checkEmptyFields = true;
                    break;
                }
            }
        }
        return checkEmptyFields;
    }

    /**
     * Without a network connection, an alert offers a retry that calls this method again with the
     * same JSON. Otherwise it shows the progress bar and hands the request to the presenter, which
     * answers through doSubverityPostrequestResponce or showErrorMessage.
     */
    public void performeSubVerityPostRequest(String requestString) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (alertDialog, which) -> {
                    alertDialog.dismiss();
                    performeSubVerityPostRequest(requestString);
                }, (alertDialog, which) -> alertDialog.dismiss());
            } else {
                if (presenter != null) {
                    showProgressBar(getString(R.string.loading));
                    ((SellerHomePresenter) presenter).doSubVerityPostRequest(verityId, requestString);
                }
            }
        }
    }

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {
        if (mainActivity != null && isAdded()) {
            // Stores the server's available amount as the new starting point for the watchers and
            // cancel buttons.
            availbleCount = responce.getAvailable_amount();
            hideProgress();
            // Only an answer to a screen without entries adds one; a later one, from a retry or a
            // refresh event, only renews the available amount.
            if (editTextList.isEmpty()) {
                addSubverity();
            }
        }
    }

    /**
     * Asks the presenter for the amount still available on the harvest; a lost connection instead
     * opens an alert whose retry calls this method again with the same id.
     */
    public void performeGetAvilableCropCycleHarvestAmount(String cropCycleId) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.btn_txt_cancel), (alertDialog, which) -> {
                    alertDialog.dismiss();
                    performeGetAvilableCropCycleHarvestAmount(cropCycleId);
                }, (alertDialog, which) -> alertDialog.dismiss());
            } else {
                if (presenter != null) {
                    showProgressBar(getString(R.string.loading));
                    ((SellerHomePresenter) presenter).performeGetAvilableCropCycleHarvestAmount(cropCycleId);
                }
            }
        }
    }

    private void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    /**
     * Whatever request failed, the retry offered here reloads the available amount.
     */
    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, "Error",
                    message, getString(R.string.try_again), getString(R.string.cancel), (alertDialog, which) -> {
                alertDialog.dismiss();
                performeGetAvilableCropCycleHarvestAmount(cropCycleHarvestId);
            }, (alertDialog, which) -> alertDialog.dismiss());
        }
    }

    /**
     * Chooses the retry by request type: a failed post sends subVerityList again, and a failed
     * amount load fetches the amount again. Any other type only hides the progress bar.
     */
    @Override
    public void showErrorMessage(String type, String title, String error) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            if (type.contentEquals("SUB_VARIETY_POST")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title,
                            error, getString(R.string.try_again), getString(R.string.cancel), (alertDialog, which) -> {
                        alertDialog.dismiss();
                        performeSubVerityPostRequest(gson.toJson(subVerityList));
                    }, (alertDialog, which) -> alertDialog.dismiss());
                }
            } else if (type.contentEquals("AVAILABLE_CROP_CYCLE_HARVEST_AMOUNT")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title,
                            error, getString(R.string.try_again), getString(R.string.cancel), (alertDialog, which) -> {
                        alertDialog.dismiss();
                        performeGetAvilableCropCycleHarvestAmount(cropCycleHarvestId);
                    }, (alertDialog, which) -> alertDialog.dismiss());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * View callbacks for other seller screens; this form does not react to them.
     */
    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {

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
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {

    }

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {

    }

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {

    }

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {

    }

    /**
     * Announces the new sub-varieties with an AddSubVarietyMessageEvent and returns to the
     * previous screen. Clearing the fields afterwards also runs each amount watcher, which adds
     * that card's amount back to availbleCount.
     */
    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();

            AddSubVarietyMessageEvent addSubVarietyMessageEvent = new AddSubVarietyMessageEvent();
            addSubVarietyMessageEvent.setMessage(getString(R.string.event_message));
            EventBus.getDefault().post(addSubVarietyMessageEvent);
            getFragmentManager().popBackStack();

            subVerityList.clear();
            for (int i = 0; i < editTextList.size(); i++) {
                editTextList.get(i).getText().clear();
            }
        }
    }


    @Override
    public void showSendNotificationResponce(BaseResponse responce) {

    }

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {

    }

    @Subscribe
    public void onEvent(CustomeMessageEvent customeMessageEvent) {
        performeGetAvilableCropCycleHarvestAmount(cropCycleHarvestId);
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
    public void onDetach() {
        super.onDetach();
        // Unregisters from EventBus only while mainActivity is set and the fragment is still
        // added.
        if (mainActivity != null && isAdded()) {
            EventBus.getDefault().unregister(this);
        }
    }


}
