/*
 * Builds and shows the modal dialogs used to set up a crop cycle: searchable pick lists for crops
 * and varieties, a form for a new variety's stage day counts, yes/no confirmation dialogs, and a
 * stage-date editor. Each public method inflates a layout into an AlertDialog, wires its views and
 * shows it, and answers, where there is one, go back through a CropAdapterListener callback rather
 * than a return value. The list and new-variety dialogs first store the passed Activity in a
 * static MainActivity field, and the filter and validation helpers read strings, colours and
 * layout managers from it, so those helpers work only after one of those public methods has set
 * it. In the new-variety form, five text watchers write into one shared int array, and
 * validationVerity checks it on every edit to decide whether submit is shown.
 */
package com.mimenix.aigrow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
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
 * All members are static, so every dialog opened through these methods shares the single
 * mainActivity field below.
 */
public class CropAlert {

    /**
     * Set by ShowCropListView, ShowVarietyListView and NewVariety, and read by Cropfilter,
     * Varietyfilter, validationVerity and the form's watchers. It holds only the last activity
     * passed in, so opening a second dialog replaces it for every dialog still open; the confirm
     * and date dialogs neither set nor read it.
     */
    private static MainActivity mainActivity;

    /**
     * Shows a pick list of crops above a search box. The first filter call with an empty query
     * binds the full list, and every later edit filters the original cropList again rather than
     * the previous result, so deleting characters widens the list. Row choices and the new-crop
     * button report back through listener.
     */
    public static void ShowCropListView(Activity activity, final List<Crop> cropList, CropAdapterListener listener) {

        // A null activity shows nothing and returns without any callback.
        if (activity!=null) {

            // The cast throws ClassCastException for any activity that is not a MainActivity, and
            // it must run before Cropfilter, which reads this field.
            mainActivity = (MainActivity) activity;
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(mainActivity.getString(R.string.select_crop));
            // Inflated with no parent; the dialog supplies the layout parameters once setView
            // attaches it.
            final View inflateView = activity.getLayoutInflater().inflate(R.layout.layout_list_view, null);
            EditText editTxtSearchListView = inflateView.findViewById(R.id.edit_txt_search_list_view);
            builder.setView(inflateView);
            // The dialog is created before the first filter so that the same instance can be
            // handed to every adapter Cropfilter builds.
            final AlertDialog dialog = builder.create();
            // An empty query skips the filter branch, so the whole list is shown and the new-crop
            // button keeps the visibility from its layout.
            Cropfilter("", cropList, inflateView, listener, dialog);
            editTxtSearchListView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // afterTextChanged runs once per edit, and each call builds a fresh adapter
                    // from the full cropList.
                    Cropfilter(s.toString(), cropList, inflateView, listener, dialog);
                }
            });
            // Back and taps outside the dialog both close it, and no listener callback is made for
            // either.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

    // method for filter
    private static void Cropfilter(String text, List<Crop> list, View inflateView, CropAdapterListener listener, final AlertDialog dialog) {


        // Rebuilds the crop list's adapter on every call, keeping entries whose name contains the
        // query, ignoring case. Example: the query "TOM" becomes "tom", and "Cherry Tomato" is
        // kept because "cherry tomato" contains "tom". With an empty query the list is passed
        // through unchanged.
        RecyclerView mRecyclerView = inflateView.findViewById(R.id.recycler_view);

        // The button's label and click handler are reset on every non-empty query, so newCrop
        // always receives the text as it currently stands.
        Button btnNewCrop = inflateView.findViewById(R.id.btn_new_crop);


        // text must not be null, because equals is called on it before any null test; the
        // TextWatcher always passes s.toString().
        if (!text.equals("")) {
            // A new list per call, so the caller's list is never modified.
            List<Crop> filterdNames = new ArrayList<>();
            //looping through existing list
            for (Crop list_data : list) {
                //if the existing elements contains the search input
                if (list_data.getCrop_name().toLowerCase().contains(text.toLowerCase())) {
                    //adding the element to filtered list
                    filterdNames.add(list_data);
                }
            }
            if (text != null) {
                if (text.length() == 0) {
                    btnNewCrop.setVisibility(View.GONE);
                } else {
                    // Example: the query "basil" gives the label " 'basil' New Crop".
                    btnNewCrop.setText(" '" + text + "' New Crop");
                    btnNewCrop.setVisibility(View.VISIBLE);
                    // The lambda captures text for this call only; the next edit installs a new
                    // handler that replaces it.
                    btnNewCrop.setOnClickListener(v -> {
                        // The dialog is left open here; the listener receives only the typed name.
                        listener.newCrop(text);
                    });
                }
            }
            // Reassigning the parameter changes only the local reference used for the adapter
            // below.
            list = filterdNames;
        }


        // Built from the static activity, so ShowCropListView must already have set it.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mainActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new adapter is created on each keystroke and handed the filtered list, the listener
        // and this dialog.
        mRecyclerView.setAdapter(new CropListRecyclerAdapter(mainActivity, list, listener, dialog));
        // Tells RecyclerView that content changes do not alter its own size, letting it skip some
        // layout passes.
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Same flow as ShowCropListView but for varieties: it matches on getVariety() and reports a
     * typed new name through listener.newVariety(String).
     */
    public static void ShowVarietyListView(Activity activity, final List<CropVariety> cropVarietyList, CropAdapterListener listener) {

        if (activity!=null) {


            // Must be set before Varietyfilter runs, since that method takes a string resource and
            // its layout manager from it.
            mainActivity = (MainActivity) activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(mainActivity.getString(R.string.select_variety));
            final View inflateView = activity.getLayoutInflater().inflate(R.layout.layout_list_view, null);
            EditText editTxtSearchListView = inflateView.findViewById(R.id.edit_txt_search_list_view);
            builder.setView(inflateView);
            final AlertDialog dialog = builder.create();
            // The first call with an empty query binds the whole variety list.
            Varietyfilter("", cropVarietyList, inflateView, listener, dialog);
            editTxtSearchListView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit filters the original cropVarietyList again, not the previous
                    // result.
                    Varietyfilter(s.toString(), cropVarietyList, inflateView, listener, dialog);
                }
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

    // method for filter
    private static void Varietyfilter(String text, List<CropVariety> list, View inflateView, CropAdapterListener listener, final AlertDialog dialog) {

        // Unlike the crop filter, the label suffix here comes from the new_variety string
        // resource, so it follows the app's locale.
        Button btnNewCrop = inflateView.findViewById(R.id.btn_new_crop);


        // As in the crop filter, matching is a case-insensitive substring test, and an empty query
        // leaves the list and the button as they are.
        if (!text.equals("")) {

            List<CropVariety> filterdNames = new ArrayList<>();
            //looping through existing list
            for (CropVariety list_data : list) {
                //if the existing elements contains the search input
                if (list_data.getVariety().toLowerCase().contains(text.toLowerCase())) {
                    //adding the element to filtered list
                    filterdNames.add(list_data);
                }
            }

            if (text != null) {
                if (text.length() == 0) {
                    btnNewCrop.setVisibility(View.GONE);
                } else {
                    // Example: typing "Roma" gives " 'Roma' " followed by the localized
                    // new_variety text.
                    btnNewCrop.setText(" '" + text + "' " + mainActivity.getString(R.string.new_variety));
                    btnNewCrop.setVisibility(View.VISIBLE);
                    btnNewCrop.setOnClickListener(v -> {
                        // Uses the single-String overload of newVariety; the form's submit in
                        // NewVariety uses the two-argument overload carrying the stage data.
                        listener.newVariety(text);
                    });
                }
            }


            // Only the local reference changes; the caller's list is untouched.
            list = filterdNames;
        }


        RecyclerView mRecyclerView = inflateView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mainActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A fresh CropVarietyRecyclerAdapter per call, given the same dialog each time.
        mRecyclerView.setAdapter(new CropVarietyRecyclerAdapter(mainActivity, list, listener, dialog));
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Shows a form for a new variety's name and five stage day counts, prefilled with variety.
     * Submit stays hidden until validationVerity accepts both the counts and the name; pressing it
     * passes a CropVariety and its CropVarietyExpectedData to listener.newVariety and closes the
     * dialog. Cancel closes it with no callback.
     */
    public static void NewVariety(String variety, Activity activity, CropAdapterListener listener) {

        if (activity!=null) {

            // Slots are transplanting, flowering, fruiting, start of harvesting and end, in that
            // order, and 0 means not entered. An array is used because the anonymous watchers and
            // lambdas can capture only effectively final locals, yet they must change these
            // values.
            final int[] daycount = new int[]{0, 0, 0, 0, 0};

            mainActivity = (MainActivity) activity;

            // The same one-element array approach for the name, which the name watcher must
            // reassign.
            final String[] varietyHolder = new String[1];

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(mainActivity.getString(R.string.new_variety));

            View inflateView = activity.getLayoutInflater().inflate(R.layout.layout_new_verity, null);

            EditText edit_txt_verity_name = inflateView.findViewById(R.id.edit_txt_verity_name);

            EditText edit_txt_transplanting = inflateView.findViewById(R.id.edit_txt_transplanting);
            EditText edit_txt_flowering = inflateView.findViewById(R.id.edit_txt_flowering);
            EditText edit_txt_fruiting = inflateView.findViewById(R.id.edit_txt_fruiting);
            EditText edit_txt_harvesting = inflateView.findViewById(R.id.edit_txt_harvesting);
            EditText edit_txt_end = inflateView.findViewById(R.id.edit_txt_end);

            TextView txt_day_count_info = inflateView.findViewById(R.id.txt_day_count_info);
            TextView txt_day_count_info_desc = inflateView.findViewById(R.id.txt_day_count_info_desc);

            Button btn_advanced_details = inflateView.findViewById(R.id.btn_advanced_details);
            TextView txt_transplant = inflateView.findViewById(R.id.txt_transplanting);
            TextView txt_flowering = inflateView.findViewById(R.id.txt_flowering);
            TextView txt_fruiting = inflateView.findViewById(R.id.txt_fruiting);
            TextView txt_harvesting = inflateView.findViewById(R.id.txt_harvesting);
            TextView txt_end = inflateView.findViewById(R.id.txt_end);
            TableLayout table_advanced = inflateView.findViewById(R.id.table_advanced);
            TableRow tbl_row_flowering = inflateView.findViewById(R.id.tbl_row_flowering);
            TableRow tbl_row_fruiting = inflateView.findViewById(R.id.tbl_row_fruiting);
            TableRow tbl_row_harvesting = inflateView.findViewById(R.id.tbl_row_harvesting);
            TableRow tbl_row_end = inflateView.findViewById(R.id.tbl_row_end);

            Button btn_submit = inflateView.findViewById(R.id.btn_submit);
            Button btn_cancel = inflateView.findViewById(R.id.btn_cancel);


            // The field is filled before any watcher is attached, so no watcher fires for the
            // prefill; varietyHolder is set by hand on the next line instead.
            edit_txt_verity_name.setText(variety);
            varietyHolder[0] = variety;



            // Tapping the info label toggles its description. Any state other than VISIBLE,
            // INVISIBLE included, counts as hidden and is switched to VISIBLE.
            txt_day_count_info.setOnClickListener(v -> {
                if (txt_day_count_info_desc.getVisibility() != View.VISIBLE) {
                    txt_day_count_info_desc.setVisibility(View.VISIBLE);
                } else {
                    txt_day_count_info_desc.setVisibility(View.GONE);
                }
            });


            // Toggles the advanced table the same way. The watchers below also force it to GONE
            // whenever validation fails.
            btn_advanced_details.setOnClickListener(v -> {
                if (table_advanced.getVisibility() != View.VISIBLE) {
                    table_advanced.setVisibility(View.VISIBLE);
                } else {
                    table_advanced.setVisibility(View.GONE);
                }
            });


            edit_txt_verity_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty name turns the hint red and hides submit, and keeps it hidden
                    // while the name stays empty.
                    if (!s.toString().equals("")) {
                        // Only a non-empty name is stored, so clearing the field keeps the last
                        // typed name here. The empty field still makes validationVerity fail,
                        // which keeps submit hidden.
                        varietyHolder[0] = s.toString();
                        edit_txt_verity_name.setHintTextColor(ContextCompat.getColor(mainActivity, R.color.colorDarkGray));
                        // A name edit reruns the full day-count check, because submit depends on
                        // both the name and the counts.
                        if (validationVerity(inflateView, daycount)) {
                            btn_advanced_details.setVisibility(View.VISIBLE);
                            btn_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advanced_details.setVisibility(View.GONE);
                            btn_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);

                        }
                    } else {
                        edit_txt_verity_name.setHintTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advanced_details.setVisibility(View.GONE);
                        btn_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });


            edit_txt_transplanting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a field sets its count back to 0, not entered.
                    if (!s.toString().equals("")) {
                        // parseInt throws NumberFormatException for text that is not an int, such
                        // as a value above 2147483647.
                        daycount[0] = Integer.parseInt(s.toString());
                        if (validationVerity(inflateView, daycount)) {
                            btn_advanced_details.setVisibility(View.VISIBLE);
                            btn_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advanced_details.setVisibility(View.GONE);
                            btn_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                        // Entering a transplanting count reveals the flowering row, and each later
                        // watcher reveals the row after its own, so the rows appear in order as
                        // they are filled.
                        tbl_row_flowering.setVisibility(View.VISIBLE);
                    } else {
                        daycount[0] = 0;
                        // Only the label of the cleared field turns red; the other labels keep
                        // whatever colour validationVerity last gave them.
                        txt_transplant.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advanced_details.setVisibility(View.GONE);
                        btn_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });


            edit_txt_flowering.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // Stores the flowering count before the next row is revealed and
                        // validation runs.
                        daycount[1] = Integer.parseInt(s.toString());
                        // Reveals the fruiting row, the next step in the order transplanting,
                        // flowering, fruiting, harvesting, end.
                        tbl_row_fruiting.setVisibility(View.VISIBLE);
                        if (validationVerity(inflateView, daycount)) {
                            btn_advanced_details.setVisibility(View.VISIBLE);
                            btn_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advanced_details.setVisibility(View.GONE);
                            btn_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[1] = 0;
                        txt_flowering.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advanced_details.setVisibility(View.GONE);
                        btn_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });


            edit_txt_fruiting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // Fruiting count; entering it reveals the harvesting row.
                        daycount[2] = Integer.parseInt(s.toString());
                        tbl_row_harvesting.setVisibility(View.VISIBLE);
                        if (validationVerity(inflateView, daycount)) {
                            btn_advanced_details.setVisibility(View.VISIBLE);
                            btn_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advanced_details.setVisibility(View.GONE);
                            btn_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[2] = 0;
                        txt_fruiting.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advanced_details.setVisibility(View.GONE);
                        btn_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });


            edit_txt_harvesting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // Harvesting count; entering it reveals the end row.
                        daycount[3] = Integer.parseInt(s.toString());
                        tbl_row_end.setVisibility(View.VISIBLE);
                        if (validationVerity(inflateView, daycount)) {
                            btn_advanced_details.setVisibility(View.VISIBLE);
                            btn_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advanced_details.setVisibility(View.GONE);
                            btn_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[3] = 0;
                        txt_harvesting.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advanced_details.setVisibility(View.GONE);
                        btn_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });

            edit_txt_end.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // The end watcher reveals no further row because end is the last stage.
                        daycount[4] = Integer.parseInt(s.toString());
                        if (validationVerity(inflateView, daycount)) {
                            btn_advanced_details.setVisibility(View.VISIBLE);
                            btn_submit.setVisibility(View.VISIBLE);
                        } else {
                            btn_advanced_details.setVisibility(View.GONE);
                            btn_submit.setVisibility(View.GONE);
                            table_advanced.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[4] = 0;
                        txt_end.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        btn_advanced_details.setVisibility(View.GONE);
                        btn_submit.setVisibility(View.GONE);
                        table_advanced.setVisibility(View.GONE);
                    }
                }
            });

            // setView is called after all wiring; the same view object is attached either way.
            builder.setView(inflateView);
            // The dialog is created here so the cancel and submit lambdas can capture it.
            final AlertDialog dialog = builder.create();

            btn_cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            // Submit reads the shared arrays at click time rather than the fields, so it sends the
            // values from the last watcher call. Each count is sent as a decimal string; for
            // example 21 becomes "21", and a cleared field sends "0".
            btn_submit.setOnClickListener(v -> {
                CropVariety cropVariety = new CropVariety();
                CropVarietyExpectedData cropVarietyExpectedData = new CropVarietyExpectedData();
                cropVariety.setVariety(varietyHolder[0]);
                // The type is always sent as an empty string from this form.
                cropVarietyExpectedData.setType("");
                cropVarietyExpectedData.setTransplanting(daycount[0]+"");
                cropVarietyExpectedData.setFlowring(daycount[1]+"");
                cropVarietyExpectedData.setFruiting(daycount[2]+"");
                cropVarietyExpectedData.setStart_harvesting(daycount[3]+"");
                cropVarietyExpectedData.setEnd_harvesting(daycount[4]+"");
                // The callback runs before dismiss, so the listener gets the data while the dialog
                // is still showing.
                listener.newVariety(cropVariety,cropVarietyExpectedData);
                dialog.dismiss();


            });
            // Back or an outside tap discards the form with no callback, just as cancel does.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

    // Colours the stage labels; only a complete day sequence including the end day, with a
    // variety name, is valid
    private static boolean validationVerity(View inflateView, int[] ints) {

        // status becomes true only at the end of the branch where an end count is present and no
        // path returned early. Every path through the endDays == 0 branch leaves it false, so
        // submit always needs an end day.
        boolean status = false;
        // ints must hold at least five entries, in the order NewVariety uses; 0 means not entered.
        int plantDays = ints[0];
        int flowerDays = ints[1];
        int fruitDays = ints[2];
        int harvestDays = ints[3];
        int endDays = ints[4];

        // Colours come from mainActivity, so NewVariety must have set it before any watcher calls
        // this method.
        int red = ContextCompat.getColor(mainActivity, R.color.colorRed);
        int darkGray = ContextCompat.getColor(mainActivity, R.color.colorDarkGray);
        TextView planting = inflateView.findViewById(R.id.txt_transplanting);
        TextView flowering = inflateView.findViewById(R.id.txt_flowering);
        TextView fruiting = inflateView.findViewById(R.id.txt_fruiting);
        TextView harvesting = inflateView.findViewById(R.id.txt_harvesting);
        TextView end = inflateView.findViewById(R.id.txt_end);


        // With no end count the method only recolours labels, using dark gray and red, and always
        // returns false.
        if (endDays == 0) {

            if (harvestDays == 0) {
                if (fruitDays == 0) {
                    if (flowerDays == 0) {

                        // Example: transplanting 10 and nothing else gives planting, flowering and
                        // fruiting dark gray, and harvesting and end red.
                        if (plantDays > 0) {
                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, red);
                            textviewcolorset(end, red);
                        } else {
                            textviewcolorset(planting, red);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, red);
                            textviewcolorset(end, red);
                        }

                    } else if (flowerDays != 0 && (flowerDays > plantDays)) {

                        if (plantDays > 0) {
                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, red);
                            textviewcolorset(end, red);
                        } else {
                            textviewcolorset(planting, red);
                        }

                    } else {

                        textviewcolorset(flowering, red);
                    }
                } else if ((fruitDays != 0) && (fruitDays > plantDays)) {

                    if (flowerDays == 0) {

                        if (plantDays > 0) {
                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, red);
                            textviewcolorset(end, red);
                        } else {
                            textviewcolorset(planting, red);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, red);
                            textviewcolorset(end, red);
                        }

                    } else if (flowerDays != 0 && (flowerDays > plantDays) && (flowerDays < fruitDays)) {

                        if (plantDays > 0) {
                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, red);
                            textviewcolorset(end, red);
                        } else {
                            textviewcolorset(planting, red);
                        }
                    } else if ((flowerDays != 0) && (flowerDays > fruitDays)) {

                        textviewcolorset(planting, darkGray);
                        textviewcolorset(flowering, red);
                        textviewcolorset(fruiting, red);
                        textviewcolorset(harvesting, red);
                        textviewcolorset(end, red);
                    } else {
                        textviewcolorset(flowering, red);
                    }

                } else {
                    textviewcolorset(planting, darkGray);
                    textviewcolorset(flowering, darkGray);
                    textviewcolorset(fruiting, red);
                    textviewcolorset(harvesting, red);
                    textviewcolorset(end, red);
                }
            } else if (harvestDays > plantDays) {
                if (fruitDays == 0) {
                    if (flowerDays == 0) {

                        // Example: transplanting 10 and harvesting 60 with no flowering or
                        // fruiting give four labels dark gray and end red.
                        if (plantDays > 0 && harvestDays > flowerDays) {
                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, darkGray);
                            textviewcolorset(end, red);
                        } else {
                            textviewcolorset(planting, red);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, red);
                            textviewcolorset(end, red);
                        }

                    } else if (flowerDays != 0 && (flowerDays > plantDays) && (harvestDays > flowerDays)) {

                        if (plantDays > 0 && harvestDays > plantDays) {
                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, darkGray);
                            textviewcolorset(end, red);
                        } else {
                            textviewcolorset(planting, red);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, red);
                        }
                    } else {

                        textviewcolorset(fruiting, darkGray);
                        textviewcolorset(harvesting, red);
                    }
                } else if ((fruitDays != 0) && (fruitDays > plantDays)) {

                    if (flowerDays == 0) {

                        if (plantDays > 0 && harvestDays > plantDays && harvestDays > fruitDays) {
                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, darkGray);
                            textviewcolorset(end, red);
                        } else {
                            textviewcolorset(planting, red);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, red);
                            textviewcolorset(harvesting, red);
                        }

                    } else if (flowerDays != 0 && (flowerDays > plantDays) && (flowerDays < fruitDays) && (harvestDays > fruitDays)) {

                        if (plantDays > 0 && harvestDays > plantDays) {
                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, darkGray);
                            textviewcolorset(end, red);
                        } else {
                            textviewcolorset(planting, red);
                        }
                    } else if ((flowerDays != 0) && (flowerDays > fruitDays)) {

                        textviewcolorset(planting, darkGray);
                        textviewcolorset(flowering, red);
                        textviewcolorset(fruiting, red);
                        textviewcolorset(harvesting, red);
                        textviewcolorset(end, darkGray);
                    } else {
                        textviewcolorset(flowering, red);
                    }
                } else {

                    if (flowerDays == 0) {
                        textviewcolorset(flowering, darkGray);
                        textviewcolorset(fruiting, red);
                        textviewcolorset(harvesting, red);
                    } else {
                        textviewcolorset(flowering, red);
                        textviewcolorset(fruiting, red);
                        textviewcolorset(harvesting, red);
                    }
                }
            } else {

                // Harvesting at or below transplanting resets the labels to point at
                // transplanting, harvesting and end.
                textviewcolorset(planting, red);
                textviewcolorset(flowering, darkGray);
                textviewcolorset(fruiting, darkGray);
                textviewcolorset(harvesting, red);
                textviewcolorset(end, red);
            }
        } else {
            // With an end count, every failing case colours the offending labels and returns false
            // at once. Without fruiting, the rule is transplanting > 0 and transplanting <
            // harvesting < end. Example: 10, 60 and 90 give every label dark gray and go on to
            // return true if the name is set.
            if (fruitDays == 0) {
                if (flowerDays == 0) {
                    if (plantDays > 0) {
                        // Example: transplanting 10, harvesting 0 and end 90 fail on harvesting >
                        // transplanting, so harvesting and end turn red.
                        if (endDays > harvestDays && endDays > plantDays && harvestDays > plantDays) {

                            textviewcolorset(planting, darkGray);
                            textviewcolorset(flowering, darkGray);
                            textviewcolorset(fruiting, darkGray);
                            textviewcolorset(harvesting, darkGray);
                            textviewcolorset(end, darkGray);
                        } else {
                            textviewcolorset(harvesting, red);
                            textviewcolorset(end, red);
                            return status;
                        }
                    } else {
                        textviewcolorset(planting, red);
                        return status;
                    }
                } else {
                    if (plantDays > 0) {
                        // A flowering count, when entered, must lie strictly between transplanting
                        // and harvesting. Example: 10, 20, 60 and 90 pass.
                        if (flowerDays > plantDays && flowerDays < harvestDays) {

                            if (endDays > harvestDays && endDays > plantDays && flowerDays < endDays && harvestDays > plantDays) {
                                textviewcolorset(planting, darkGray);
                                textviewcolorset(flowering, darkGray);
                                textviewcolorset(fruiting, darkGray);
                                textviewcolorset(harvesting, darkGray);
                                textviewcolorset(end, darkGray);
                            } else {
                                textviewcolorset(harvesting, red);
                                textviewcolorset(flowering, red);
                                textviewcolorset(end, red);
                                return status;
                            }
                        } else {
                            textviewcolorset(planting, red);
                            return status;
                        }
                    } else {
                        if (plantDays > 0 && flowerDays > plantDays && flowerDays < harvestDays) {
                            textviewcolorset(planting, red);
                            textviewcolorset(harvesting, red);
                            return status;
                        } else {
                            textviewcolorset(planting, red);
                            return status;
                        }
                    }
                }
            } else {
                // With fruiting entered, fruiting must exceed flowering, and a missing flowering
                // of 0 passes this test; harvesting must then exceed fruiting.
                if (fruitDays > flowerDays) {
                    if (harvestDays > fruitDays) {

                        if (plantDays > 0 && fruitDays > plantDays) {

                            // Without flowering the chain is transplanting < fruiting < harvesting
                            // < end. Example: 10, 0, 30, 60 and 90 give every label dark gray.
                            if (flowerDays == 0 && fruitDays < endDays && endDays > harvestDays && harvestDays > plantDays) {
                                if (endDays > harvestDays && endDays > plantDays) {
                                    textviewcolorset(planting, darkGray);
                                    textviewcolorset(flowering, darkGray);
                                    textviewcolorset(fruiting, darkGray);
                                    textviewcolorset(harvesting, darkGray);
                                    textviewcolorset(end, darkGray);
                                } else {
                                    textviewcolorset(harvesting, red);
                                    textviewcolorset(end, red);
                                    textviewcolorset(fruiting, red);
                                    textviewcolorset(flowering, darkGray);
                                    return status;
                                }
                            } else if (endDays > harvestDays && endDays > plantDays && flowerDays<endDays && fruitDays <endDays && harvestDays >plantDays && flowerDays>plantDays) {
                                textviewcolorset(planting, darkGray);
                                textviewcolorset(flowering, darkGray);
                                textviewcolorset(fruiting, darkGray);
                                textviewcolorset(harvesting, darkGray);
                                textviewcolorset(end, darkGray);
                            } else {
                                textviewcolorset(harvesting, red);
                                textviewcolorset(flowering, red);
                                textviewcolorset(end, red);
                                textviewcolorset(fruiting, red);
                                return status;
                            }
                        } else {
                            // A missing transplanting count marks only planting red. A
                            // transplanting count at or above fruiting, for example 40 against 30,
                            // reaches the else and marks planting, fruiting and harvesting red.
                            if (plantDays == 0 && fruitDays > plantDays) {

                                textviewcolorset(planting, red);
                                return status;

                            } else {
                                textviewcolorset(planting, red);
                                textviewcolorset(fruiting, red);
                                textviewcolorset(harvesting, red);
                                return status;
                            }
                        }
                    } else {
                        // Harvesting at or below fruiting marks harvesting red.
                        textviewcolorset(harvesting, red);
                        return status;
                    }
                } else {
                    // Fruiting at or below flowering marks both labels red.
                    textviewcolorset(flowering, red);
                    textviewcolorset(fruiting, red);
                    return status;
                }
            }

            // Reached only through a branch that set all five labels dark gray.
            status = true;
        }

        // Even a valid sequence fails while the name field is empty; for example 10, 20, 30, 60
        // and 90 with a blank name return false. The field is read directly here, not through
        // varietyHolder.
        return status && !((EditText) inflateView.findViewById(R.id.edit_txt_verity_name)).getText().toString().equals("");
    }

    /**
     * Sets the colour of a single label; every colour change in the validation goes through this
     * one call.
     */
    static void textviewcolorset(TextView textView, int color) {
        textView.setTextColor(color);
    }

    //ConfirmDialog
    public static void showConfirmVariety(Activity activity, String title, String subtitleText, String messageText, CropAdapterListener listener) {

        // Yes/no dialog for a variety: submit calls confirmVarity(true) and cancel calls
        // confirmVarity(false), each then dismissing. Back or an outside tap closes it with
        // neither call. It does not touch mainActivity.
        if (activity!=null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            View dialog_view = activity.getLayoutInflater().inflate(R.layout.layout_confirm, null);

            Button btn_submit = dialog_view.findViewById(R.id.btn_submit);
            Button btn_cancel = dialog_view.findViewById(R.id.btn_cancel);
            TextView subtitle = dialog_view.findViewById(R.id.txt_subtitle);
            TextView message = dialog_view.findViewById(R.id.txt_message);

            builder.setView(dialog_view);
            subtitle.setText(subtitleText);
            message.setText(messageText);

            final AlertDialog dialog = builder.create();

            btn_cancel.setOnClickListener(v -> {
                listener.confirmVarity(false);
                dialog.dismiss();
            });
            btn_submit.setOnClickListener(v -> {
                listener.confirmVarity(true);
                dialog.dismiss();
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

    //ConfirmDialog
    public static void showConfirmCrop(Activity activity, String title, String subtitleText, String messageText, CropAdapterListener listener) {

        // The same yes/no dialog for a crop, answering through confirmCrop with true or false.
        // Back or an outside tap gives no answer.
        if (activity!=null) {


            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            View dialog_view = activity.getLayoutInflater().inflate(R.layout.layout_confirm, null);

            Button btn_submit = dialog_view.findViewById(R.id.btn_submit);
            Button btn_cancel = dialog_view.findViewById(R.id.btn_cancel);
            TextView subtitle = dialog_view.findViewById(R.id.txt_subtitle);
            TextView message = dialog_view.findViewById(R.id.txt_message);

            builder.setView(dialog_view);
            subtitle.setText(subtitleText);
            message.setText(messageText);

            final AlertDialog dialog = builder.create();

            btn_cancel.setOnClickListener(v -> {
                listener.confirmCrop(false);
                dialog.dismiss();
            });
            btn_submit.setOnClickListener(v -> {
                listener.confirmCrop(true);
                dialog.dismiss();
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

    //ConfirmDialog
    public static void showConfirmCropCycle(Activity activity, String title, String subtitleText, String messageText, String cropName, String varityName, String StartOn, String noOfRacks, CropAdapterListener listener) {

        // Yes/no dialog that also shows the crop name, variety name, start date and rack count
        // exactly as the passed strings, and answers through confirmNewCropCycle.
        if (activity!=null) {


            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            View dialog_view = activity.getLayoutInflater().inflate(R.layout.layout_confirm_crop_cycle, null);

            Button btn_submit = dialog_view.findViewById(R.id.btn_submit);
            Button btn_cancel = dialog_view.findViewById(R.id.btn_cancel);
            TextView subtitle = dialog_view.findViewById(R.id.txt_subtitle);
            TextView message = dialog_view.findViewById(R.id.txt_message);

            TextView txtCropName = dialog_view.findViewById(R.id.txt_crop_name);
            TextView txtVarityName = dialog_view.findViewById(R.id.txt_variety_name);
            TextView txtStartOn = dialog_view.findViewById(R.id.txt_sowing_date);
            TextView txtRackCount = dialog_view.findViewById(R.id.txt_rack_count);


            builder.setView(dialog_view);
            subtitle.setText(subtitleText);
            message.setText(messageText);


            // Values are shown as given, with no parsing or formatting.
            txtCropName.setText(cropName);
            txtVarityName.setText(varityName);
            txtStartOn.setText(StartOn);
            txtRackCount.setText(noOfRacks);


            final AlertDialog dialog = builder.create();

            btn_cancel.setOnClickListener(v -> {
                listener.confirmNewCropCycle(false);
                dialog.dismiss();
            });
            btn_submit.setOnClickListener(v -> {
                listener.confirmNewCropCycle(true);
                dialog.dismiss();
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();


        }

    }

    /**
     * Shows five stage dates and lets each be picked again with a date picker whose earliest day
     * is one day after the previous stage. Picking a stage resets the displayed later stages to
     * the not-set text. arrDate needs at least six entries: slot 0 is a base date for the
     * transplanting picker's minimum, and slots 1 to 5 hold the stage dates; arrStrDate needs at
     * least five stage strings.
     */
    public static void updateCropDate(Activity activity, String title, boolean st, Date[] arrDate, String[] arrStrDate) {

        if (activity!=null) {

            // Copies the six references into a new array, so the picker callbacks replace entries
            // without writing into the caller's arrDate.
            Date[] setDate = new Date[]{arrDate[0], arrDate[1], arrDate[2], arrDate[3], arrDate[4], arrDate[5]};


            // The display format. Stored strings are parsed with current_date_format_with_date and
            // shown again with this one.
            DateFormat formatter = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date_new));

            // These three formats pull the day, month and year out of a stored Date as numbers for
            // a picker's initial selection.
            DateFormat formatterDay = new SimpleDateFormat("dd");
            DateFormat formatterMonth = new SimpleDateFormat("MM");
            DateFormat formatterYear = new SimpleDateFormat("yyyy");

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            final View dialog_view = activity.getLayoutInflater().inflate(R.layout.layout_update_crop_date, null);

            Button btn_submit = dialog_view.findViewById(R.id.btn_submit);
            Button btn_cancel = dialog_view.findViewById(R.id.btn_cancel);

            TextView transDate = dialog_view.findViewById(R.id.txt_transdate);
            TextView flowDate = dialog_view.findViewById(R.id.txt_flowrdate);
            TextView fruitDate = dialog_view.findViewById(R.id.txt_fruitdate);
            TextView harvestDate = dialog_view.findViewById(R.id.txt_harvesdate);
            TextView endDate = dialog_view.findViewById(R.id.txt_enddate);

            // An empty string or a parse failure shows date_not_set instead of throwing.
            if (!arrStrDate[0].equals("")) {

                try {

                    SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date));
                    transDate.setText(formatter.format(format.parse(arrStrDate[0])));


                } catch (ParseException pe) {
                    transDate.setText(activity.getString(R.string.date_not_set));
                }
            } else {
                transDate.setText(activity.getString(R.string.date_not_set));
            }

            if (!arrStrDate[0].equals("")) {

                try {

                    SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date));
                    flowDate.setText(formatter.format(format.parse(arrStrDate[1])));


                } catch (ParseException pe) {
                    flowDate.setText(activity.getString(R.string.date_not_set));
                }
            } else {
                flowDate.setText(activity.getString(R.string.date_not_set));
            }


            if (!arrStrDate[0].equals("")) {

                try {

                    SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date));
                    fruitDate.setText(formatter.format(format.parse(arrStrDate[2])));


                } catch (ParseException pe) {
                    fruitDate.setText(activity.getString(R.string.date_not_set));
                }
            } else {
                fruitDate.setText(activity.getString(R.string.date_not_set));
            }


            if (!arrStrDate[0].equals("")) {

                try {

                    SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date));
                    harvestDate.setText(formatter.format(format.parse(arrStrDate[3])));


                } catch (ParseException pe) {
                    harvestDate.setText(activity.getString(R.string.date_not_set));
                }
            } else {
                harvestDate.setText(activity.getString(R.string.date_not_set));
            }

            if (!arrStrDate[0].equals("")) {

                try {

                    SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date));
                    endDate.setText(formatter.format(format.parse(arrStrDate[4])));


                } catch (ParseException pe) {
                    endDate.setText(activity.getString(R.string.date_not_set));
                }
            } else {
                endDate.setText(activity.getString(R.string.date_not_set));
            }

            // Today's date, used only as the transplanting picker's initial selection.
            final Calendar cal = Calendar.getInstance();
            final int year = cal.get(Calendar.YEAR);
            final int month = cal.get(Calendar.MONTH);
            final int day = cal.get(Calendar.DAY_OF_MONTH);


            Calendar futureDate = Calendar.getInstance();
            futureDate.add(Calendar.DAY_OF_MONTH, ( 0));


            TextView finalHarvestDate = harvestDate;
            Date[] finalSetDate = setDate;
            TextView finalFruitDate = fruitDate;
            TextView finalFlowDate = flowDate;
            // DatePicker months are zero-based, so 1 is added before building a month/day/year
            // string; month index 2 with day 5 gives "3/5/" followed by the year. The string is
            // parsed with current_date_format_with_date, so a pick counts only if that format
            // reads this shape.
            DatePickerDialog.OnDateSetListener listener_trans = (view1, year1, monthOfYear, dayOfMonth1) -> {
                String trans_date = (monthOfYear + 1) + "/" + dayOfMonth1 + "/" + year1;
                try {
                    // Transplanting writes slot 1, and each later stage writes the next slot, up
                    // to end in slot 5.
                    finalSetDate[1] = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(trans_date));
                    transDate.setText(formatter.format(finalSetDate[1]));
                    // Changing an earlier stage clears the display of every later stage. Only the
                    // text is cleared; the later Date slots keep their old values.
                    finalFlowDate.setText(activity.getString(R.string.date_not_set));
                    finalFruitDate.setText(activity.getString(R.string.date_not_set));
                    finalHarvestDate.setText(activity.getString(R.string.date_not_set));
                    endDate.setText(activity.getString(R.string.date_not_set));

                } catch (ParseException e1) {
                    // On a parse failure the stack trace is printed and the slot and label stay as
                    // they were.
                    e1.printStackTrace();
                }
            };


            DatePickerDialog.OnDateSetListener listener_flow = (view1, year1, monthOfYear, dayOfMonth1) -> {
                String trans_date = (monthOfYear + 1) + "/" + dayOfMonth1 + "/" + year1;
                try {
                    // Flowering writes slot 2 and clears the fruiting, harvesting and end labels.
                    finalSetDate[2] = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(trans_date));
                    finalFlowDate.setText(formatter.format(finalSetDate[2]));
                    finalFruitDate.setText(activity.getString(R.string.date_not_set));
                    finalHarvestDate.setText(activity.getString(R.string.date_not_set));
                    endDate.setText(activity.getString(R.string.date_not_set));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            };

            TextView finalHarvestDate2 = harvestDate;
            TextView finalFruitDate2 = fruitDate;

            Date[] finalSetDate1 = setDate;
            DatePickerDialog.OnDateSetListener listener_fruit = (view1, year1, monthOfYear, dayOfMonth1) -> {
                String trans_date = (monthOfYear + 1) + "/" + dayOfMonth1 + "/" + year1;
                try {
                    // Fruiting writes slot 3 and clears the harvesting and end labels.
                    finalSetDate1[3] = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(trans_date));
                    finalFruitDate2.setText(formatter.format(finalSetDate1[3]));
                    finalHarvestDate2.setText(activity.getString(R.string.date_not_set));
                    endDate.setText(activity.getString(R.string.date_not_set));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            };


            TextView finalHarvestDate1 = harvestDate;
            Date[] finalSetDate2 = setDate;
            DatePickerDialog.OnDateSetListener listener_harvest = (view1, year1, monthOfYear, dayOfMonth1) -> {
                String trans_date = (monthOfYear + 1) + "/" + dayOfMonth1 + "/" + year1;
                try {
                    // Harvesting writes slot 4 and clears only the end label.
                    finalSetDate2[4] = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(trans_date));
                    finalHarvestDate1.setText(formatter.format(finalSetDate2[4]));
                    endDate.setText(activity.getString(R.string.date_not_set));

                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            };


            Date[] finalSetDate3 = setDate;
            DatePickerDialog.OnDateSetListener listener_end = (view1, year1, monthOfYear, dayOfMonth1) -> {
                String trans_date = (monthOfYear + 1) + "/" + dayOfMonth1 + "/" + year1;
                try {
                    // End writes slot 5 and clears nothing, since no stage follows it.
                    finalSetDate3[5] = new SimpleDateFormat(activity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(trans_date));
                    endDate.setText(formatter.format(finalSetDate3[5]));

                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            };



            transDate.setOnClickListener(v -> {
                // Opens on today's date. The minimum is one day after setDate[0]: 1000*60*60*24 is
                // 86,400,000 ms, one day, which fits in an int.
                DatePickerDialog dialog_date = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, listener_trans, year, month, day);
                dialog_date.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog_date.getDatePicker().setMinDate(setDate[0].getTime() + (1000 * 60 * 60 * 24));
                dialog_date.show();
            });


            Date[] finalSetDate4 = setDate;

            flowDate.setOnClickListener(v -> {
                // Opens on the stored transplanting date plus one day. formatterMonth gives a
                // 1-based month, so 1 is subtracted to get DatePicker's zero-based month. Example:
                // a stored day of 14 gives an initial day of 15.
                DatePickerDialog dialog_date = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, listener_flow,
                        Integer.parseInt(formatterYear.format(finalSetDate4[1])),
                        (Integer.parseInt(formatterMonth.format(finalSetDate4[1])) - 1),
                        (Integer.parseInt(formatterDay.format(finalSetDate4[1])) + 1));
                dialog_date.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Slot 1 must be non-null, or getTime throws NullPointerException; each later
                // picker likewise needs its previous stage's slot.
                dialog_date.getDatePicker().setMinDate(finalSetDate4[1].getTime() + (1000 * 60 * 60 * 24));
                dialog_date.show();
            });

            Date[] finalSetDate5 = setDate;
            fruitDate.setOnClickListener(v -> {
                // Fruiting picker: it opens after the flowering date in slot 2 and allows nothing
                // before the day after it.
                DatePickerDialog dialog_date = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, listener_fruit,
                        Integer.parseInt(formatterYear.format(finalSetDate5[2])),
                        (Integer.parseInt(formatterMonth.format(finalSetDate5[2])) - 1),
                        (Integer.parseInt(formatterDay.format(finalSetDate5[2])) + 1));
                dialog_date.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog_date.getDatePicker().setMinDate(finalSetDate5[2].getTime() + (1000 * 60 * 60 * 24));
                dialog_date.show();
            });


            Date[] finalSetDate6 = setDate;
            harvestDate.setOnClickListener(v -> {
                // Harvesting picker, chained to the fruiting date in slot 3.
                DatePickerDialog dialog_date = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, listener_harvest,
                        Integer.parseInt(formatterYear.format(finalSetDate6[3])),
                        (Integer.parseInt(formatterMonth.format(finalSetDate6[3])) - 1),
                        (Integer.parseInt(formatterDay.format(finalSetDate6[3])) + 1));
                dialog_date.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog_date.getDatePicker().setMinDate(finalSetDate6[3].getTime() + (1000 * 60 * 60 * 24));
                dialog_date.show();
            });


            Date[] finalSetDate7 = setDate;
            endDate.setOnClickListener(v -> {
                // End picker, chained to the harvesting date in slot 4.
                DatePickerDialog dialog_date = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth, listener_end,
                        Integer.parseInt(formatterYear.format(finalSetDate7[4])),
                        (Integer.parseInt(formatterMonth.format(finalSetDate7[4])) - 1),
                        (Integer.parseInt(formatterDay.format(finalSetDate7[4])) + 1));
                dialog_date.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog_date.getDatePicker().setMinDate(finalSetDate7[4].getTime() + (1000 * 60 * 60 * 24));
                dialog_date.show();
            });

            builder.setView(dialog_view);

            final AlertDialog dialog = builder.create();

            // Cancel closes the dialog with no callback.
            btn_cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });

            btn_submit.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // Back and outside taps close it too, and no callback is made.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

}
