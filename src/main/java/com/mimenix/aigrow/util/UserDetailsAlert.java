/*
 * Builds crop and variety dialogs on AlertDialog: two searchable pickers that rebuild a
 * RecyclerView adapter after every search edit, a new-variety form that checks the order of stage
 * day counts as the user types, three yes/no confirm dialogs, and a dialog for choosing stage
 * dates with DatePickerDialog. Choices leave through CropAdapterListener callbacks, and no public
 * method returns a result. The static mainActivity field is set by ShowCropListView,
 * ShowVarietyListView and NewVariety, and is read later by the filters and validationVerity for
 * context and colours, so those helpers depend on one of the three having run first. Every public
 * method does nothing when given a null activity.
 */
package com.mimenix.aigrow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.Crop;
import com.mimenix.aigrow.dto.CropVariety;
import com.mimenix.aigrow.dto.CropVarietyExpectedData;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.CropListRecyclerAdapter;
import com.mimenix.aigrow.ui.adapter.CropVarietyRecyclerAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members, so the one field below is shared by every dialog this class opens.
 */
public class UserDetailsAlert {
    /**
     * Holds the activity last passed to a list or new-variety dialog, cast to MainActivity. It is
     * the context for adapters, layout managers and colour lookups in the private helpers. Opening
     * a later dialog overwrites it, and the confirm and date dialogs never set it.
     */
    private static MainActivity mainActivity;


    /**
     * Opens a crop picker whose list narrows as the user types in the search box. The cast to
     * MainActivity throws ClassCastException for any other Activity subclass. Selection and the
     * new-crop request are reported through cropAdapterListener, by the adapter and by the button
     * that Cropfilter sets up.
     */
    public static void ShowCropListView(Activity activity, final List<Crop> cropList, CropAdapterListener cropAdapterListener) {
        if (activity != null) {
            mainActivity = (MainActivity) activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(mainActivity.getString(R.string.select_crop));
            LayoutInflater inflater = activity.getLayoutInflater();
            // A null root means the inflated view gets no layout parameters from a parent. This is
            // the usual approach for a view handed to AlertDialog.Builder.setView.
            final View dialogView = inflater.inflate(R.layout.layout_list_view, null);
            final EditText edtSearch = dialogView.findViewById(R.id.edit_txt_search_list_view);
            builder.setView(dialogView);
            // The dialog is created before the first filter pass because Cropfilter passes this
            // instance into the adapter it builds.
            final AlertDialog alertDialog = builder.create();
            // An empty string makes Cropfilter show the whole list before the dialog appears.
            Cropfilter("", cropList, dialogView, cropAdapterListener, alertDialog);
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // afterTextChanged receives the full current text, so each edit filters the
                    // original cropList again rather than narrowing the previous result. For
                    // example, typing "to" and then deleting the "o" filters on "t" across all
                    // crops.
                    Cropfilter(s.toString(), cropList, dialogView, cropAdapterListener, alertDialog);
                }
            });
            // Back press and touches outside both close the picker without a callback.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * Shows the crops whose names contain text, ignoring case, in their original order, and
     * attaches a fresh adapter each time. For example, "TO" keeps "Tomato" and "Potato" and drops
     * "Bean". For empty text, the caller's list object itself goes to the adapter, not a copy. The
     * new-crop button is changed only when text is non-empty.
     */
    private static void Cropfilter(String text, List<Crop> crops, View dialogView, CropAdapterListener cropAdapterListener, AlertDialog alertDialog) {
        List<Crop> tempCrop = new ArrayList<>();
        RecyclerView rv_crop_name = dialogView.findViewById(R.id.recycler_view);
        Button btnNewCrop = dialogView.findViewById(R.id.btn_new_crop);
        // Callers pass either "" or Editable.toString(), so text is never null when it reaches
        // equals here.
        if (text.equals("")) {
            tempCrop = crops;
        } else {
            for (Crop d : crops) {
                // Both sides are lower-cased with the default locale before the substring test,
                // which makes the match case-insensitive.
                if (d.getCrop_name().toLowerCase().contains(text.toLowerCase())) {
                    tempCrop.add(d);
                }
            }
            if (text != null) {
                if (text.length() == 0) {
                    btnNewCrop.setVisibility(View.GONE);
                } else {
                    // Typing "kale", for example, labels the button " 'kale' New Crop", leading
                    // space included.
                    btnNewCrop.setText(" '" + text + "' New Crop");
                    btnNewCrop.setVisibility(View.VISIBLE);
                    // The listener is replaced on every non-empty pass, so a click sends the text
                    // from the most recent pass to newCrop.
                    btnNewCrop.setOnClickListener(view -> {
                        cropAdapterListener.newCrop(text);
                    });
                }
            }
        }
        // A new layout manager and adapter are built on every pass instead of updating the old
        // adapter's data.
        rv_crop_name.setLayoutManager(new LinearLayoutManager(mainActivity));
        CropListRecyclerAdapter cropListRecyclerAdapter = new CropListRecyclerAdapter(mainActivity, tempCrop, cropAdapterListener, alertDialog);
        rv_crop_name.setAdapter(cropListRecyclerAdapter);
        // The RecyclerView is told that its size does not depend on adapter contents, which lets
        // it skip relayout when items change.
        rv_crop_name.setHasFixedSize(true);
    }

    /**
     * Opens the variety picker. It works like ShowCropListView and shares the same list layout,
     * but it has its own title and filters CropVariety items through Varietyfilter.
     */
    public static void ShowVarietyListView(Activity activity, final List<CropVariety> varietyList, CropAdapterListener cropAdapterListener) {
        if (activity != null) {
            mainActivity = (MainActivity) activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(mainActivity.getString(R.string.select_variety));
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.layout_list_view, null);
            final EditText edtSearch = dialogView.findViewById(R.id.edit_txt_search_list_view);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            // Fills the list with every variety before the dialog is shown.
            Varietyfilter("", varietyList, dialogView, cropAdapterListener, alertDialog);
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit filters the full varietyList again, using the whole current text.
                    Varietyfilter(s.toString(), varietyList, dialogView, cropAdapterListener, alertDialog);
                }
            });
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * Keeps the varieties whose getVariety text contains text, ignoring case, and binds them
     * through a CropVarietyRecyclerAdapter. Empty text passes the caller's list through unchanged.
     * The button reuses the crop layout's btn_new_crop view, but its label comes from the
     * new_variety string, and a click calls the single-String newVariety overload.
     */
    private static void Varietyfilter(String text, List<CropVariety> varieties, View dialogView, CropAdapterListener cropAdapterListener, AlertDialog alertDialog) {
        List<CropVariety> tempcropvariety = new ArrayList<>();
        Button btnNewCrop = dialogView.findViewById(R.id.btn_new_crop);
        if (text.equals("")) {
            tempcropvariety = varieties;
        } else {
            for (CropVariety d : varieties) {
                if (d.getVariety().toLowerCase().contains(text.toLowerCase())) {
                    tempcropvariety.add(d);
                }
            }
            if (text != null) {
                if (text.length() == 0) {
                    btnNewCrop.setVisibility(View.GONE);
                } else {
                    // The label is the quoted search text followed by the localised new_variety
                    // string, fetched through mainActivity.
                    btnNewCrop.setText(" '" + text + "' " + mainActivity.getString(R.string.new_variety));
                    btnNewCrop.setVisibility(View.VISIBLE);
                    // The click listener captures this pass's text, so it always reports the
                    // latest search term.
                    btnNewCrop.setOnClickListener(view -> {
                                cropAdapterListener.newVariety(text);
                            }
                    );

                }
            }
        }

        // The RecyclerView is looked up after the button logic here. The order does not matter
        // because both views come from the same dialogView.
        RecyclerView rv_crop_name = dialogView.findViewById(R.id.recycler_view);
        rv_crop_name.setLayoutManager(new LinearLayoutManager(mainActivity));
        CropVarietyRecyclerAdapter cropVarietyRecyclerAdapter = new CropVarietyRecyclerAdapter(mainActivity, tempcropvariety, cropAdapterListener, alertDialog);
        rv_crop_name.setAdapter(cropVarietyRecyclerAdapter);
        rv_crop_name.setHasFixedSize(true);
    }

    /**
     * Shows a form for a new variety with a name and five stage day counts. Each field's watcher
     * stores its value and reruns validationVerity, which recolours the stage labels and decides
     * whether the advanced and submit buttons are shown. Entering a stage reveals the next stage's
     * row. Submitting packs the name and counts into DTOs for the two-argument newVariety
     * callback.
     */
    public static void NewVariety(String variname, Activity activity, CropAdapterListener cropAdapterListener) {
        if (activity != null) {
            // A value of 0 means the field has not been entered yet. Clearing a field resets
            // its slot to 0.
            int[] daycount = {0, 0, 0, 0, 0}; //transplant,flowering,fruiting,start_harvesting and end_harvesting
            // Must be set before any watcher fires, because the watchers and validationVerity
            // resolve colours through mainActivity.
            mainActivity = (MainActivity) activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(mainActivity.getString(R.string.new_variety));
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.layout_new_verity, null);
            // A one-element array lets the anonymous watcher and the submit lambda update and read
            // the name, which a plain local String could not allow since captured locals must be
            // effectively final.
            String[] varity = new String[1];
            EditText edt_verity_name = dialogView.findViewById(R.id.edit_txt_verity_name);
            EditText edt_transpland = dialogView.findViewById(R.id.edit_txt_transplanting);
            EditText edt_flowring = dialogView.findViewById(R.id.edit_txt_flowering);
            EditText edt_fruiting = dialogView.findViewById(R.id.edit_txt_fruiting);
            EditText edt_start_harvesting = dialogView.findViewById(R.id.edit_txt_harvesting);
            EditText edt_end_harvesting = dialogView.findViewById(R.id.edit_txt_end);
            TextView txt_info = dialogView.findViewById(R.id.txt_day_count_info);
            TextView txt_info_desc = dialogView.findViewById(R.id.txt_day_count_info_desc);
            Button btn_advaced_details = dialogView.findViewById(R.id.btn_advanced_details);
            TextView txt_transpland = dialogView.findViewById(R.id.txt_transplanting);
            TextView txt_flowering = dialogView.findViewById(R.id.txt_flowering);
            TextView txt_fruiting = dialogView.findViewById(R.id.txt_fruiting);
            TextView txt_start_harvesting = dialogView.findViewById(R.id.txt_harvesting);
            TextView txt_end_harvesting = dialogView.findViewById(R.id.txt_end);
            TableLayout table_advanced = dialogView.findViewById(R.id.table_advanced);
            TableRow tableRow_flowring = dialogView.findViewById(R.id.tbl_row_flowering);
            TableRow tableRow_fruiting = dialogView.findViewById(R.id.tbl_row_fruiting);
            TableRow tableRow_start_harvesting = dialogView.findViewById(R.id.tbl_row_harvesting);
            TableRow tableRow_end_harvesting = dialogView.findViewById(R.id.tbl_row_end);
            Button button_submit = dialogView.findViewById(R.id.btn_submit);
            Button btnNewCrop = dialogView.findViewById(R.id.btn_cancel);
            // The prefill runs before the watcher is added further down, so it triggers no
            // validation. The submit and advanced buttons keep whatever visibility the layout
            // gives them until the first edit.
            edt_verity_name.setText(variname);
            varity[0] = variname;
            // Tapping the info label toggles its description between visible and gone.
            txt_info.setOnClickListener(view -> {
                if (txt_info_desc.getVisibility() != View.VISIBLE) {
                    txt_info_desc.setVisibility(View.VISIBLE);
                } else {
                    txt_info_desc.setVisibility(View.GONE);
                }
            });
            // Toggles the advanced table. The watchers below also force the table to GONE whenever
            // validation fails.
            btn_advaced_details.setOnClickListener(view -> {
                if (table_advanced.getVisibility() != View.VISIBLE) {
                    table_advanced.setVisibility(View.VISIBLE);
                } else {
                    table_advanced.setVisibility(View.GONE);
                }
            });
            edt_verity_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A non-empty name is stored and validated with the current counts. An empty
                    // name hides both buttons and the table. In that case varity[0] keeps its last
                    // non-empty value, but submit is hidden.
                    if (!s.toString().equals("")) {
                        varity[0] = s.toString();
                        edt_verity_name.setHintTextColor(ContextCompat.getColor(mainActivity, R.color.colorDarkGray));
                        // validationVerity also reads the name field directly and returns false
                        // when it is empty, so this call checks the name as well as the day
                        // counts.
                        if (validationVerity(dialogView, daycount)) {
                            btn_advaced_details.setVisibility(View.VISIBLE);
                            button_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advaced_details.setVisibility(View.GONE);
                            button_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        edt_verity_name.setHintTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advaced_details.setVisibility(View.GONE);
                        button_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });
            edt_transpland.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // The text is read as a whole number of days. For example, "15" stores 15
                        // in slot 0.
                        daycount[0] = Integer.parseInt(s.toString());
                        if (validationVerity(dialogView, daycount)) {
                            btn_advaced_details.setVisibility(View.VISIBLE);
                            button_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advaced_details.setVisibility(View.GONE);
                            button_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                        // The flowering row appears once transplant has any value, whether or not
                        // validation passed.
                        tableRow_flowring.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the field resets the slot to 0, marks only this label red and
                        // hides the buttons. Validation is not rerun, so the other labels keep
                        // their previous colours.
                        daycount[0] = 0;
                        txt_transpland.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advaced_details.setVisibility(View.GONE);
                        button_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });
            edt_flowring.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // Slot 1 is flowering. This branch reveals the fruiting row before
                        // validating.
                        daycount[1] = Integer.parseInt(s.toString());
                        tableRow_fruiting.setVisibility(View.VISIBLE);
                        if (validationVerity(dialogView, daycount)) {
                            btn_advaced_details.setVisibility(View.VISIBLE);
                            button_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advaced_details.setVisibility(View.GONE);
                            button_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        // Clearing flowering stores 0, which validationVerity treats as "not
                        // entered" rather than as an error.
                        daycount[1] = 0;
                        txt_flowering.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advaced_details.setVisibility(View.GONE);
                        button_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }

                }
            });
            edt_fruiting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // Slot 2 is fruiting. Any entry reveals the start-harvesting row.
                        daycount[2] = Integer.parseInt(s.toString());
                        tableRow_start_harvesting.setVisibility(View.VISIBLE);
                        if (validationVerity(dialogView, daycount)) {
                            btn_advaced_details.setVisibility(View.VISIBLE);
                            button_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advaced_details.setVisibility(View.GONE);
                            button_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[2] = 0;
                        txt_fruiting.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advaced_details.setVisibility(View.GONE);
                        button_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });
            edt_start_harvesting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // Slot 3 is start harvesting. Any entry reveals the end-harvesting row,
                        // the last one.
                        daycount[3] = Integer.parseInt(s.toString());
                        tableRow_end_harvesting.setVisibility(View.VISIBLE);
                        if (validationVerity(dialogView, daycount)) {
                            btn_advaced_details.setVisibility(View.VISIBLE);
                            button_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advaced_details.setVisibility(View.GONE);
                            button_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[3] = 0;
                        txt_start_harvesting.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advaced_details.setVisibility(View.GONE);
                        button_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }

                }
            });
            edt_end_harvesting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // Slot 4 is end harvesting. It has no row after it, and only a non-zero
                        // value here lets validationVerity return true.
                        daycount[4] = Integer.parseInt(s.toString());
                        if (validationVerity(dialogView, daycount)) {
                            btn_advaced_details.setVisibility(View.VISIBLE);
                            button_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advaced_details.setVisibility(View.GONE);
                            button_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[4] = 0;
                        txt_end_harvesting.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advaced_details.setVisibility(View.GONE);
                        button_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });
            builder.setView(dialogView);
            // The dialog is created after the view is fully wired, and before the two buttons
            // below, whose lambdas need the instance to dismiss it.
            final AlertDialog alertDialog = builder.create();
            btnNewCrop.setOnClickListener(view -> {
                alertDialog.dismiss();
            });
            // Builds a fresh CropVariety and CropVarietyExpectedData from the latest name and
            // counts. Each count becomes a decimal string, and stages that were never entered go
            // out as "0". For example, counts {10,0,0,40,50} produce "10","0","0","40","50". Type
            // is always sent as an empty string.
            button_submit.setOnClickListener(view -> {
                CropVariety cropVariety = new CropVariety();
                CropVarietyExpectedData cropVarietyExpectedData = new CropVarietyExpectedData();
                cropVariety.setVariety(varity[0]);
                cropVarietyExpectedData.setType("");
                cropVarietyExpectedData.setTransplanting(daycount[0] + "");
                cropVarietyExpectedData.setFlowring(daycount[1] + "");
                cropVarietyExpectedData.setFruiting(daycount[2] + "");
                cropVarietyExpectedData.setStart_harvesting(daycount[3] + "");
                cropVarietyExpectedData.setEnd_harvesting(daycount[4] + "");
                // This is the two-argument newVariety overload. The pickers call the one-argument
                // overload with only the search text.
                cropAdapterListener.newVariety(cropVariety, cropVarietyExpectedData);
                alertDialog.dismiss();
            });
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * Colours each stage label dark gray when valid or red when out of order, and returns true
     * only when end harvesting is set, the entered stages increase and a variety name is entered.
     * Zero counts as not entered, except for transplant, which must be above 0. For example,
     * 10,20,30,40,50 gives true, and so does 10,0,0,40,50. Any input with end harvesting at 0 gives
     * false.
     */
    private static boolean validationVerity(View dialogView, int[] d) {
        // Slot order matches daycount: transplant, flowering, fruiting, start harvesting, end
        // harvesting.
        int transpland = d[0];
        int flowring = d[1];
        int fruiting = d[2];
        int start_harvesting = d[3];
        int end_harvesting = d[4];
        // Both colours are resolved through mainActivity, so NewVariety must have set it before
        // this runs.
        int valueRed = ContextCompat.getColor(mainActivity, R.color.colorRed);
        int valueDarkGray = ContextCompat.getColor(mainActivity, R.color.colorDarkGray);
        // The labels are found again from dialogView rather than passed in, so only the view and
        // the counts are needed.
        TextView txt_transpland = dialogView.findViewById(R.id.txt_transplanting);
        TextView txt_flowering = dialogView.findViewById(R.id.txt_flowering);
        TextView txt_fruiting = dialogView.findViewById(R.id.txt_fruiting);
        TextView txt_start_harvesting = dialogView.findViewById(R.id.txt_harvesting);
        TextView txt_end_harvesting = dialogView.findViewById(R.id.txt_end);
        // With end harvesting unset, this branch only recolours labels. Every path through it
        // reaches the return false below.
        if (end_harvesting == 0) {
            // Neither harvest stage is set, so only transplant, flowering and fruiting are checked
            // against each other.
            if (start_harvesting == 0) {
                if (fruiting == 0) {
                    if (flowring == 0) {
                        // Transplant alone, for example 10,0,0,0,0, shows the first three labels
                        // dark gray and both harvest labels red, since they are still needed.
                        if (transpland > 0) {
                            textviewcolorset(txt_transpland, valueDarkGray);
                            textviewcolorset(txt_flowering, valueDarkGray);
                            textviewcolorset(txt_fruiting, valueDarkGray);
                            textviewcolorset(txt_start_harvesting, valueRed);
                            textviewcolorset(txt_end_harvesting, valueRed);
                        } else {
                            textviewcolorset(txt_transpland, valueRed);
                            textviewcolorset(txt_flowering, valueDarkGray);
                            textviewcolorset(txt_fruiting, valueDarkGray);
                            textviewcolorset(txt_start_harvesting, valueRed);
                            textviewcolorset(txt_end_harvesting, valueRed);
                        }
                    } else if (flowring != 0 && flowring > transpland) {
                        if (transpland > 0) {
                            textviewcolorset(txt_transpland, valueDarkGray);
                            textviewcolorset(txt_flowering, valueDarkGray);
                            textviewcolorset(txt_fruiting, valueDarkGray);
                            textviewcolorset(txt_start_harvesting, valueRed);
                            textviewcolorset(txt_end_harvesting, valueRed);
                        } else {
                            // Only the transplant label is recoloured here. The others keep
                            // whatever colour they had.
                            textviewcolorset(txt_transpland, valueRed);
                        }
                    } else {
                        // Flowering not after transplant, for example 20,10,0,0,0, turns only the
                        // flowering label red.
                        textviewcolorset(txt_flowering, valueRed);
                    }
                } else {
                    // Fruiting must come after transplant. With transplant still 0, any positive
                    // fruiting passes this test and the inner checks handle the zero transplant.
                    if (fruiting != 0 && fruiting > transpland) {
                        if (flowring == 0) {
                            if (transpland > 0) {
                                textviewcolorset(txt_transpland, valueDarkGray);
                                textviewcolorset(txt_flowering, valueDarkGray);
                                textviewcolorset(txt_fruiting, valueDarkGray);
                                textviewcolorset(txt_start_harvesting, valueRed);
                                textviewcolorset(txt_end_harvesting, valueRed);
                            } else {
                                textviewcolorset(txt_transpland, valueRed);
                                textviewcolorset(txt_flowering, valueDarkGray);
                                textviewcolorset(txt_fruiting, valueDarkGray);
                                textviewcolorset(txt_start_harvesting, valueRed);
                                textviewcolorset(txt_end_harvesting, valueRed);
                            }
                        } else if (flowring != 0 && flowring > transpland && flowring < fruiting) {
                            if (transpland > 0) {
                                textviewcolorset(txt_transpland, valueDarkGray);
                                textviewcolorset(txt_flowering, valueDarkGray);
                                textviewcolorset(txt_fruiting, valueDarkGray);
                                textviewcolorset(txt_start_harvesting, valueRed);
                                textviewcolorset(txt_end_harvesting, valueRed);
                            } else {
                                textviewcolorset(txt_transpland, valueRed);
                            }
                        } else {
                            // Flowering later than fruiting, for example 10,30,20,0,0, turns
                            // flowering, fruiting and both harvest labels red.
                            if (flowring != 0 && flowring > fruiting) {
                                textviewcolorset(txt_transpland, valueDarkGray);
                                textviewcolorset(txt_flowering, valueRed);
                                textviewcolorset(txt_fruiting, valueRed);
                                textviewcolorset(txt_start_harvesting, valueRed);
                                textviewcolorset(txt_end_harvesting, valueRed);
                            } else {
                                // Reached when flowering is set but not after transplant, for
                                // example 10,5,20,0,0.
                                textviewcolorset(txt_flowering, valueRed);
                            }
                        }
                    } else {
                        // Fruiting not after transplant, for example 20,0,10,0,0, turns fruiting
                        // and both harvest labels red.
                        textviewcolorset(txt_transpland, valueDarkGray);
                        textviewcolorset(txt_flowering, valueDarkGray);
                        textviewcolorset(txt_fruiting, valueRed);
                        textviewcolorset(txt_start_harvesting, valueRed);
                        textviewcolorset(txt_end_harvesting, valueRed);
                    }
                }
            } else {
                // Start harvesting is set but end is not. Start must exceed transplant, or the red
                // arm at the end of this block runs.
                if (start_harvesting > transpland) {
                    if (fruiting == 0) {
                        if (flowring == 0) {
                            // With flowering and fruiting unset, 10,0,0,40,0 shows four labels
                            // dark gray and only end harvesting red.
                            if (transpland > 0 && start_harvesting > flowring) {
                                textviewcolorset(txt_transpland, valueDarkGray);
                                textviewcolorset(txt_flowering, valueDarkGray);
                                textviewcolorset(txt_fruiting, valueDarkGray);
                                textviewcolorset(txt_start_harvesting, valueDarkGray);
                                textviewcolorset(txt_end_harvesting, valueRed);
                            } else {
                                // Reached when transplant is 0, for example 0,0,0,40,0.
                                textviewcolorset(txt_transpland, valueRed);
                                textviewcolorset(txt_flowering, valueDarkGray);
                                textviewcolorset(txt_fruiting, valueDarkGray);
                                textviewcolorset(txt_start_harvesting, valueRed);
                                textviewcolorset(txt_end_harvesting, valueRed);

                            }
                        } else if (flowring != 0 && flowring > transpland && start_harvesting > flowring) {
                            if (transpland > 0 && start_harvesting > transpland) {
                                textviewcolorset(txt_transpland, valueDarkGray);
                                textviewcolorset(txt_flowering, valueDarkGray);
                                textviewcolorset(txt_fruiting, valueDarkGray);
                                textviewcolorset(txt_start_harvesting, valueDarkGray);
                                textviewcolorset(txt_end_harvesting, valueRed);
                            } else {
                                textviewcolorset(txt_transpland, valueRed);
                                textviewcolorset(txt_fruiting, valueDarkGray);
                                textviewcolorset(txt_start_harvesting, valueRed);
                            }
                        } else {
                            // Flowering outside that range, for example 10,50,0,40,0, turns the
                            // start-harvesting label red.
                            textviewcolorset(txt_fruiting, valueDarkGray);
                            textviewcolorset(txt_start_harvesting, valueRed);
                        }

                    } else {
                        // Fruiting is set, so it must exceed transplant before the flowering
                        // checks apply.
                        if (fruiting != 0 && fruiting > transpland) {
                            if (flowring == 0) {
                                // Without flowering, start must also come after fruiting. For
                                // example, 10,0,30,40,0 passes and 10,0,30,25,0 takes the red arm.
                                if (transpland > 0 && start_harvesting > transpland && start_harvesting > fruiting) {
                                    textviewcolorset(txt_transpland, valueDarkGray);
                                    textviewcolorset(txt_flowering, valueDarkGray);
                                    textviewcolorset(txt_fruiting, valueDarkGray);
                                    textviewcolorset(txt_start_harvesting, valueDarkGray);
                                    textviewcolorset(txt_end_harvesting, valueRed);
                                } else {
                                    textviewcolorset(txt_transpland, valueRed);
                                    textviewcolorset(txt_flowering, valueDarkGray);
                                    textviewcolorset(txt_fruiting, valueRed);
                                    textviewcolorset(txt_start_harvesting, valueRed);
                                }
                            } else if (flowring != 0 && flowring > transpland && flowring < fruiting && start_harvesting > fruiting) {
                                if (transpland > 0 && start_harvesting > transpland) {
                                    textviewcolorset(txt_transpland, valueDarkGray);
                                    textviewcolorset(txt_flowering, valueDarkGray);
                                    textviewcolorset(txt_fruiting, valueDarkGray);
                                    textviewcolorset(txt_start_harvesting, valueDarkGray);
                                    textviewcolorset(txt_end_harvesting, valueRed);
                                } else {
                                    textviewcolorset(txt_transpland, valueRed);
                                }
                            } else {
                                // Flowering later than fruiting turns the middle three labels red
                                // and sets the end label dark gray in this arm.
                                if (flowring != 0 && flowring > fruiting) {
                                    textviewcolorset(txt_transpland, valueDarkGray);
                                    textviewcolorset(txt_flowering, valueRed);
                                    textviewcolorset(txt_fruiting, valueRed);
                                    textviewcolorset(txt_start_harvesting, valueRed);
                                    textviewcolorset(txt_end_harvesting, valueDarkGray);
                                } else {
                                    textviewcolorset(txt_flowering, valueRed);
                                }
                            }
                        } else {
                            // Fruiting not after transplant turns fruiting and start red. The
                            // flowering label goes dark gray only when flowering is unset.
                            if (flowring == 0) {
                                textviewcolorset(txt_flowering, valueDarkGray);
                                textviewcolorset(txt_fruiting, valueRed);
                                textviewcolorset(txt_start_harvesting, valueRed);
                            } else {
                                textviewcolorset(txt_flowering, valueRed);
                                textviewcolorset(txt_fruiting, valueRed);
                                textviewcolorset(txt_start_harvesting, valueRed);
                            }
                        }
                    }
                } else {
                    // Start harvesting not after transplant, for example 20,0,0,10,0, marks
                    // transplant and both harvest labels red.
                    textviewcolorset(txt_transpland, valueRed);
                    textviewcolorset(txt_flowering, valueDarkGray);
                    textviewcolorset(txt_fruiting, valueDarkGray);
                    textviewcolorset(txt_start_harvesting, valueRed);
                    textviewcolorset(txt_end_harvesting, valueRed);
                }
            }
            // Any input without an end-harvesting day is rejected, however well ordered the other
            // stages are.
            return false;
        } else {
            // End harvesting is set. Each failing arm below returns false after recolouring, and
            // each passing arm falls through to the name check at the end.
            if (fruiting == 0) {
                if (flowring == 0) {
                    if (transpland > 0) {
                        // With only transplant and harvest days, the rule is transplant < start <
                        // end. So 10,0,0,40,50 passes, and 10,0,0,0,50 fails because start 0 is
                        // not above transplant.
                        if (end_harvesting > start_harvesting && end_harvesting > transpland && start_harvesting > transpland) {
                            textviewcolorset(txt_transpland, valueDarkGray);
                            textviewcolorset(txt_flowering, valueDarkGray);
                            textviewcolorset(txt_fruiting, valueDarkGray);
                            textviewcolorset(txt_start_harvesting, valueDarkGray);
                            textviewcolorset(txt_end_harvesting, valueDarkGray);
                        } else {
                            textviewcolorset(txt_start_harvesting, valueRed);
                            textviewcolorset(txt_end_harvesting, valueRed);
                            return false;
                        }
                    } else {
                        // A zero transplant fails whenever end is set and fruiting is unset.
                        textviewcolorset(txt_transpland, valueRed);
                        return false;
                    }
                } else if (transpland > 0 && flowring > transpland && flowring < start_harvesting) {
                    if (end_harvesting > start_harvesting && end_harvesting > transpland && flowring < end_harvesting && start_harvesting > transpland) {
                        textviewcolorset(txt_transpland, valueDarkGray);
                        textviewcolorset(txt_flowering, valueDarkGray);
                        textviewcolorset(txt_fruiting, valueDarkGray);
                        textviewcolorset(txt_start_harvesting, valueDarkGray);
                        textviewcolorset(txt_end_harvesting, valueDarkGray);
                    } else {
                        textviewcolorset(txt_start_harvesting, valueRed);
                        textviewcolorset(txt_flowering, valueRed);
                        textviewcolorset(txt_end_harvesting, valueRed);
                        return false;
                    }
                } else {

                    if (transpland > 0 && flowring > transpland && flowring < start_harvesting) {
                        textviewcolorset(txt_transpland, valueRed);
                        textviewcolorset(txt_start_harvesting, valueRed);
                    } else {
                        textviewcolorset(txt_transpland, valueRed);
                    }
                    // Any other flowering value in the no-fruiting case fails. For example,
                    // 10,50,0,40,60 marks the transplant label red and returns false.
                    return false;
                }
            } else {
                // Fruiting must exceed flowering, which counts as 0 when unset. For example,
                // 10,30,20,40,50 fails at this test.
                if (fruiting > flowring) {
                    // Start harvesting must come after fruiting. For example, 10,0,40,30,50 fails
                    // here.
                    if (start_harvesting > fruiting) {
                        // Transplant must be positive and earlier than both fruiting and start.
                        if (transpland > 0 && fruiting > transpland && start_harvesting > transpland) {
                            // The no-flowering path needs fruiting < start < end. For example,
                            // 10,0,30,40,50 shows all labels dark gray.
                            if (flowring == 0 && fruiting < end_harvesting && end_harvesting > start_harvesting && start_harvesting > transpland) {
                                if (end_harvesting > start_harvesting && end_harvesting > transpland) {
                                    textviewcolorset(txt_transpland, valueDarkGray);
                                    textviewcolorset(txt_flowering, valueDarkGray);
                                    textviewcolorset(txt_fruiting, valueDarkGray);
                                    textviewcolorset(txt_start_harvesting, valueDarkGray);
                                    textviewcolorset(txt_end_harvesting, valueDarkGray);
                                } else {
                                    textviewcolorset(txt_start_harvesting, valueRed);
                                    textviewcolorset(txt_end_harvesting, valueRed);
                                    textviewcolorset(txt_fruiting, valueRed);
                                    textviewcolorset(txt_flowering, valueDarkGray);
                                    return false;
                                }
                            } else {
                                // End must exceed every stage, and flowering must then be after
                                // transplant. For example, 10,20,30,40,50 passes, while
                                // 10,20,30,40,35 marks the later labels red.
                                if (end_harvesting > start_harvesting && end_harvesting > transpland && flowring < end_harvesting && fruiting < end_harvesting) {
                                    if (start_harvesting > transpland && flowring >transpland) {
                                        textviewcolorset(txt_transpland, valueDarkGray);
                                        textviewcolorset(txt_flowering, valueDarkGray);
                                        textviewcolorset(txt_fruiting, valueDarkGray);
                                        textviewcolorset(txt_start_harvesting, valueDarkGray);
                                        textviewcolorset(txt_end_harvesting, valueDarkGray);
                                    } else {
                                        textviewcolorset(txt_start_harvesting, valueRed);
                                        textviewcolorset(txt_flowering, valueRed);
                                        textviewcolorset(txt_end_harvesting, valueRed);
                                        textviewcolorset(txt_fruiting, valueRed);
                                        return false;
                                    }

                                } else {
                                    textviewcolorset(txt_start_harvesting, valueRed);
                                    textviewcolorset(txt_flowering, valueRed);
                                    textviewcolorset(txt_end_harvesting, valueRed);
                                    textviewcolorset(txt_fruiting, valueRed);
                                    return false;
                                }
                            }
                        } else if (transpland == 0 && fruiting > transpland) {
                            textviewcolorset(txt_transpland, valueRed);
                            return false;
                        } else {
                            // Reached when transplant is positive but not before both fruiting and
                            // start. For example, 35,0,30,40,50.
                            textviewcolorset(txt_transpland, valueRed);
                            textviewcolorset(txt_fruiting, valueRed);
                            textviewcolorset(txt_start_harvesting, valueRed);
                            return false;
                        }
                    } else {
                        textviewcolorset(txt_start_harvesting, valueRed);
                        return false;
                    }
                } else {
                    textviewcolorset(txt_flowering, valueRed);
                    textviewcolorset(txt_fruiting, valueRed);
                    return false;
                }
            }
            // Reached only after an all-dark-gray arm. The result then depends on whether the name
            // field's current text is non-empty, read straight from the EditText rather than from
            // the stored name.
            return !((EditText) dialogView.findViewById(R.id.edit_txt_verity_name)).getText().toString().equals("");
        }

    }

    /**
     * Package-private helper that sets a TextView's text colour. It expects a resolved colour
     * value, not a resource id.
     */
    static void textviewcolorset(TextView textView, int color) {
        textView.setTextColor(color);
    }

    /**
     * Shows a yes/no dialog with a title, subtitle and message. Submit calls confirmVarity(true),
     * cancel calls confirmVarity(false), and each then dismisses. Closing by back press or an
     * outside touch calls neither, because no cancel listener is set. This method does not touch
     * mainActivity.
     */
    public static void showConfirmVariety(Activity activity, String title, String subtitle, String message, CropAdapterListener cropAdapterListener) {
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.layout_confirm, null);
            Button button_submit = dialogView.findViewById(R.id.btn_submit);
            Button btnNewCrop = dialogView.findViewById(R.id.btn_cancel);
            TextView textView_subttile = dialogView.findViewById(R.id.txt_subtitle);
            TextView textView_message = dialogView.findViewById(R.id.txt_message);
            builder.setView(dialogView);
            textView_subttile.setText(subtitle);
            textView_message.setText(message);
            final AlertDialog alertDialog = builder.create();
            btnNewCrop.setOnClickListener(view -> {
                cropAdapterListener.confirmVarity(false);
                alertDialog.dismiss();
            });
            button_submit.setOnClickListener(view -> {
                cropAdapterListener.confirmVarity(true);
                alertDialog.dismiss();
            });
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();

        }

    }

    /**
     * Same flow as showConfirmVariety, but it reports the choice through confirmCrop.
     */
    public static void showConfirmCrop(Activity activity, String title, String subtitle, String message, CropAdapterListener cropAdapterListener) {
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.layout_confirm, null);
            Button button_submit = dialogView.findViewById(R.id.btn_submit);
            Button btnNewCrop = dialogView.findViewById(R.id.btn_cancel);
            TextView textView_subttile = dialogView.findViewById(R.id.txt_subtitle);
            TextView textView_message = dialogView.findViewById(R.id.txt_message);
            builder.setView(dialogView);
            textView_subttile.setText(subtitle);
            textView_message.setText(message);
            final AlertDialog alertDialog = builder.create();
            btnNewCrop.setOnClickListener(view -> {
                cropAdapterListener.confirmCrop(false);
                alertDialog.dismiss();
            });
            button_submit.setOnClickListener(view -> {
                cropAdapterListener.confirmCrop(true);
                alertDialog.dismiss();
            });
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();

        }

    }

    /**
     * Confirm dialog that also shows the crop name, variety name, date and rack count exactly as
     * the caller formatted them. The answer goes to confirmNewCropCycle, and dismissing without a
     * button sends nothing.
     */
    public static void showConfirmCropCycle(Activity activity,
                                            String title,
                                            String subtitle,
                                            String message,
                                            String cropName,
                                            String varietyName,
                                            String cropDate,
                                            String rackCount,
                                            CropAdapterListener cropAdapterListener) {
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.layout_confirm_crop_cycle, null);
            Button button_submit = dialogView.findViewById(R.id.btn_submit);
            Button btnNewCrop = dialogView.findViewById(R.id.btn_cancel);
            TextView textView_subttile = dialogView.findViewById(R.id.txt_subtitle);
            TextView textView_message = dialogView.findViewById(R.id.txt_message);
            TextView textCropName = dialogView.findViewById(R.id.txt_crop_name);
            TextView textVarietyName = dialogView.findViewById(R.id.txt_variety_name);
            TextView textCropDate = dialogView.findViewById(R.id.txt_sowing_date);
            TextView textRackCount = dialogView.findViewById(R.id.txt_rack_count);
            builder.setView(dialogView);
            textView_subttile.setText(subtitle);
            textView_message.setText(message);
            textCropName.setText(cropName);
            textVarietyName.setText(varietyName);
            textCropDate.setText(cropDate);
            textRackCount.setText(rackCount);
            // The dialog is created after every text is set, and before the button lambdas, which
            // dismiss this instance.
            final AlertDialog alertDialog = builder.create();
            btnNewCrop.setOnClickListener(view -> {
                cropAdapterListener.confirmNewCropCycle(false);
                alertDialog.dismiss();
            });
            button_submit.setOnClickListener(view -> {
                cropAdapterListener.confirmNewCropCycle(true);
                alertDialog.dismiss();
            });
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * Shows five stage dates, each of which can be re-picked with a DatePickerDialog. Slot 0 of
     * cropDate is the base date, and slots 1 to 5 hold transplant through end harvesting, so
     * cropDate needs at least six entries and cropNewUpdate at least five. Picks go into a private
     * copy, each limited to at least one day after the stage before it. Both buttons only dismiss
     * the dialog.
     */
    public static void updateCropDate(Activity activity, String title, boolean isDateUpdate, Date[] cropDate, String[] cropNewUpdate) {
        if (activity != null) {
            // A new array with the same Date references, so the pickers replace slots here without
            // writing into the caller's cropDate array.
            Date[] cropdate_temp = new Date[]{cropDate[0], cropDate[1], cropDate[2], cropDate[3], cropDate[4], cropDate[5]};
            // Dates are shown with this resource format. Stored strings and picked dates are
            // parsed with the separate current_date_format_with_date resource.
            DateFormat dateFormat = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date_new));
            // These three formats split a Date into day, month and year numbers to seed a picker's
            // initial date.
            DateFormat dayFormat = new SimpleDateFormat("dd");
            DateFormat monthFormat = new SimpleDateFormat("MM");
            DateFormat yearFormat = new SimpleDateFormat("yyyy");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.layout_update_crop_date, null);
            Button button_submit = dialogView.findViewById(R.id.btn_submit);
            Button btnNewCrop = dialogView.findViewById(R.id.btn_cancel);
            TextView textView_trasan = dialogView.findViewById(R.id.txt_transdate);
            TextView textView_flower = dialogView.findViewById(R.id.txt_flowrdate);
            TextView textView_fruit = dialogView.findViewById(R.id.txt_fruitdate);
            TextView textView_harves = dialogView.findViewById(R.id.txt_harvesdate);
            TextView textView_end = dialogView.findViewById(R.id.txt_enddate);
            // An empty first string, or text that does not parse, shows the date_not_set string
            // instead of a date.
            if (!cropNewUpdate[0].equals("")) {
                try {
                    Date date = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(cropNewUpdate[0]);
                    textView_trasan.setText(dateFormat.format(date));
                } catch (ParseException e) {
                    textView_trasan.setText(activity.getString(R.string.date_not_set));
                }
            } else {
                textView_trasan.setText(activity.getString(R.string.date_not_set));
            }
            // The four later labels are guarded by the first string too, so an empty
            // cropNewUpdate[0] shows date_not_set for all five labels even if the later strings
            // hold dates.
            if (!cropNewUpdate[0].equals("")) {
                try {
                    Date date = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(cropNewUpdate[1]);
                    textView_flower.setText(dateFormat.format(date));

                } catch (ParseException e) {
                    textView_flower.setText(activity.getString(R.string.date_not_set));

                }


            } else {
                textView_flower.setText(activity.getString(R.string.date_not_set));
            }
            if (!cropNewUpdate[0].equals("")) {

                try {
                    Date date = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(cropNewUpdate[2]);
                    textView_fruit.setText(dateFormat.format(date));


                } catch (ParseException e) {
                    textView_fruit.setText(activity.getString(R.string.date_not_set));
                }


            } else {
                textView_fruit.setText(activity.getString(R.string.date_not_set));
            }
            if (!cropNewUpdate[0].equals("")) {

                try {
                    Date date = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(cropNewUpdate[3]);
                    textView_harves.setText(dateFormat.format(date));

                } catch (ParseException e) {
                    textView_harves.setText(activity.getString(R.string.date_not_set));

                }
            } else {
                textView_harves.setText(activity.getString(R.string.date_not_set));
            }
            if (!cropNewUpdate[0].equals("")) {
                try {
                    Date date = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(cropNewUpdate[4]);
                    textView_end.setText(dateFormat.format(date));
                } catch (ParseException e) {
                    textView_end.setText(activity.getString(R.string.date_not_set));

                }

            } else {
                textView_end.setText(activity.getString(R.string.date_not_set));
            }
            // Today's date seeds only the transplant picker. The later pickers start from the
            // previous stage's stored date.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);
            final Calendar cal_temp = Calendar.getInstance();
            cal_temp.add(Calendar.DATE, 0);
            // DatePicker months are zero-based, so one is added, and the string is built month
            // first, then day, then year before parsing. For example, month1 = 0 and dayOfMonth =
            // 7 give "1/7/" followed by the year.
            DatePickerDialog.OnDateSetListener update_transplant = (view, year1, month1, dayOfMonth) -> {
                String date = (month1 + 1) + "/" + dayOfMonth + "/" + year1;
                try {
                    Date formatedDate = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(date));
                    // The transplant date goes into slot 1, and the four later labels return to
                    // date_not_set. Their slots in cropdate_temp keep their old dates.
                    cropdate_temp[1] = formatedDate;
                    textView_trasan.setText(dateFormat.format(cropdate_temp[1]));
                    textView_flower.setText(activity.getString(R.string.date_not_set));
                    textView_fruit.setText(activity.getString(R.string.date_not_set));
                    textView_harves.setText(activity.getString(R.string.date_not_set));
                    textView_end.setText(activity.getString(R.string.date_not_set));
                } catch (ParseException e) {
                    // A parse failure is only printed to the stack trace. The label and slot stay
                    // unchanged.
                    e.printStackTrace();
                }
            };
            DatePickerDialog.OnDateSetListener update_flower = (view, year12, month12, dayOfMonth) -> {
                String date = (month12 + 1) + "/" + dayOfMonth + "/" + year12;
                try {
                    Date formatedDate = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(date));
                    // Flowering goes into slot 2, and only the labels after it are reset.
                    cropdate_temp[2] = formatedDate;
                    textView_flower.setText(dateFormat.format(cropdate_temp[2]));
                    textView_fruit.setText(activity.getString(R.string.date_not_set));
                    textView_harves.setText(activity.getString(R.string.date_not_set));
                    textView_end.setText(activity.getString(R.string.date_not_set));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };
            DatePickerDialog.OnDateSetListener update_fruit = (view, year13, month13, dayOfMonth) -> {
                String date = (month13 + 1) + "/" + dayOfMonth + "/" + year13;
                try {
                    Date formatedDate = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(date));
                    // Fruiting goes into slot 3, and the harvest labels are reset.
                    cropdate_temp[3] = formatedDate;
                    textView_fruit.setText(dateFormat.format(cropdate_temp[3]));
                    textView_harves.setText(activity.getString(R.string.date_not_set));
                    textView_end.setText(activity.getString(R.string.date_not_set));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };
            DatePickerDialog.OnDateSetListener update_harvest = (view, year14, month14, dayOfMonth) -> {
                String date = (month14 + 1) + "/" + dayOfMonth + "/" + year14;
                try {
                    Date formatedDate = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(date));
                    // Start harvesting goes into slot 4, and only the end label is reset.
                    cropdate_temp[4] = formatedDate;
                    textView_harves.setText(dateFormat.format(cropdate_temp[4]));
                    textView_end.setText(activity.getString(R.string.date_not_set));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };
            DatePickerDialog.OnDateSetListener update_end = (view, year14, month14, dayOfMonth) -> {
                String date = (month14 + 1) + "/" + dayOfMonth + "/" + year14;
                try {
                    Date formatedDate = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(date));
                    // End harvesting goes into slot 5. No later stage follows, so nothing is
                    // reset.
                    cropdate_temp[5] = formatedDate;
                    textView_end.setText(dateFormat.format(cropdate_temp[5]));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };
            textView_trasan.setOnClickListener(view -> {
                // The transplant picker opens on today's date.
                DatePickerDialog datePicker = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, update_transplant, year, month, day);
                // A transparent window background removes the dialog frame drawn around the Holo
                // picker theme.
                datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The earliest selectable day is one day after the base date. 1000 * 60 * 60 * 24
                // = 86,400,000 ms, which fits in an int.
                datePicker.getDatePicker().setMinDate(cropdate_temp[0].getTime() + (1000 * 60 * 60 * 24));
                datePicker.show();
            });
            textView_flower.setOnClickListener(view -> {
                // The picker opens just after the stored transplant date: "MM" minus 1 turns the
                // month into DatePicker's zero-based index, and the day gets +1. For example, a
                // transplant on day 14 of month 06 opens at month index 5, day 15. The minimum
                // date is the transplant time plus one day.
                DatePickerDialog datePicker = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, update_flower, Integer.parseInt(yearFormat.format(cropdate_temp[1])), (Integer.parseInt(monthFormat.format(cropdate_temp[1])) - 1), (Integer.parseInt(dayFormat.format(cropdate_temp[1])) + 1));
                datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePicker.getDatePicker().setMinDate(cropdate_temp[1].getTime() + (1000 * 60 * 60 * 24));
                datePicker.show();
            });
            textView_fruit.setOnClickListener(view -> {
                // The fruiting picker works the same way, starting one day after the flowering
                // date in slot 2.
                DatePickerDialog datePicker = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, update_fruit, Integer.parseInt(yearFormat.format(cropdate_temp[2])), (Integer.parseInt(monthFormat.format(cropdate_temp[2])) - 1), (Integer.parseInt(dayFormat.format(cropdate_temp[2])) + 1));
                datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePicker.getDatePicker().setMinDate(cropdate_temp[2].getTime() + (1000 * 60 * 60 * 24));
                datePicker.show();
            });
            textView_harves.setOnClickListener(view -> {
                // The start-harvesting picker starts one day after the fruiting date in slot 3.
                DatePickerDialog datePicker = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, update_harvest, Integer.parseInt(yearFormat.format(cropdate_temp[3])), (Integer.parseInt(monthFormat.format(cropdate_temp[3])) - 1), (Integer.parseInt(dayFormat.format(cropdate_temp[3])) + 1));
                datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePicker.getDatePicker().setMinDate(cropdate_temp[3].getTime() + (1000 * 60 * 60 * 24));
                datePicker.show();
            });
            textView_end.setOnClickListener(view -> {
                // The end-harvesting picker starts one day after the start-harvesting date in slot
                // 4.
                DatePickerDialog datePicker = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, update_end, Integer.parseInt(yearFormat.format(cropdate_temp[4])), (Integer.parseInt(monthFormat.format(cropdate_temp[4])) - 1), (Integer.parseInt(dayFormat.format(cropdate_temp[4])) + 1));
                datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePicker.getDatePicker().setMinDate(cropdate_temp[4].getTime() + (1000 * 60 * 60 * 24));
                datePicker.show();
            });
            builder.setView(dialogView);
            // The dialog is created last, after every picker listener is wired, so the two button
            // lambdas can dismiss this instance.
            final AlertDialog alertDialog = builder.create();
            btnNewCrop.setOnClickListener(view -> {
                alertDialog.dismiss();
            });
            // Submit only dismisses the dialog. The picked dates stay in cropdate_temp and are not
            // passed anywhere.
            button_submit.setOnClickListener(view -> {
                alertDialog.dismiss();
            });
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();

        }

    }

}
