/*
 * Builds the crop dialogs that sit on an Activity: searchable pickers for categories, crops and
 * varieties, a form for a new variety's stage day counts, yes/no confirmations, and a dialog for
 * picking crop stage dates again. Each picker inflates one shared list layout, runs its filter
 * once with an empty query, then runs it again on every edit. The filter refills a static list and
 * installs a new adapter that is given the listener and the dialog. Results go back through
 * CropAdapterListener callbacks. ShowVarietyListView clears varietyListFilterd without creating
 * it, so showCategoryListView or showCropListView must have run first in the process.
 */
package com.mimenix.aigrow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.dto.Crop;
import com.mimenix.aigrow.dto.CropVariety;
import com.mimenix.aigrow.dto.CropVarietyExpectedData;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.CategoryListRecyclerAdapter;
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
 * Every member is static, so the fields below are shared by every dialog this class opens, and a
 * later call can replace what an earlier one stored.
 */
public class CropAlertForSoilFarmer {

    /**
     * Set by each list picker and by NewVariety from the cast activityParam. The filters and
     * validationVerity read it for strings, colours and adapter context. The three confirm methods
     * and updateCropDate neither set nor read it.
     */
    private static MainActivity mainActivity;
    /**
     * Backing list for the crop adapter. cropfilter clears and refills this same object on each
     * query, and only showCategoryListView and showCropListView replace it with a new list.
     */
    private static List<Crop> cropsListFilterd;
    /**
     * Backing list for the variety adapter. It is created only in showCategoryListView and
     * showCropListView, never in ShowVarietyListView, so it is null until one of those two has
     * run.
     */
    private static List<CropVariety> varietyListFilterd;
    /**
     * Backing list for the category adapter, created only in showCategoryListView and refilled by
     * categoryfilter.
     */
    private static List<Category> categoryListFilterd;

    /**
     * Opens a searchable category picker. A null activity does nothing, and any activity that is
     * not a MainActivity throws ClassCastException at the cast below. The chosen item is reported
     * by CategoryListRecyclerAdapter through cropAdapterListener.
     */
    public static void showCategoryListView(Activity activityParam, List<Category> categoryList, CropAdapterListener cropAdapterListener) {
        if (activityParam != null) {
            mainActivity = (MainActivity) activityParam;
            // All three filtered lists are replaced here, which also gives the later crop and
            // variety pickers a non-null list to clear.
            categoryListFilterd = new ArrayList<>();
            cropsListFilterd = new ArrayList<>();
            varietyListFilterd = new ArrayList<>();

            AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
            builder.setTitle(mainActivity.getString(R.string.select_category));
            // The inflate call has no parent. The same layout_list_view, with the same view ids,
            // serves the category, crop and variety pickers.
            final View customLayout = activityParam.getLayoutInflater().inflate(R.layout.layout_list_view, null);
            EditText editTextSearch = customLayout.findViewById(R.id.edit_txt_search_list_view);
            builder.setView(customLayout);
            // The dialog is built before the first filter pass because each adapter is given the
            // dialog object.
            AlertDialog dialog = builder.create();
            // An empty query copies the whole category list, so the dialog opens showing every
            // entry.
            categoryfilter("", categoryList, customLayout, cropAdapterListener, dialog);
            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, deletions included. Clearing the search box goes back
                    // through the empty-query path and restores the full list.
                    categoryfilter(s.toString(), categoryList, customLayout, cropAdapterListener, dialog);
                }
            });
            // Back press and touches outside the dialog both close it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Refills categoryListFilterd for the query and installs a new adapter on the layout's
     * RecyclerView. Matching is a case-insensitive substring test on the category name. The
     * no-item label is shown only when a non-empty query matches nothing.
     */
    private static void categoryfilter(String text, List<Category> categoryList, View customLayout, CropAdapterListener adaptorListener, AlertDialog dialog) {
        // The list is cleared in place, so the list object held by the previous adapter changes
        // too before the new adapter replaces it.
        categoryListFilterd.clear();
        RecyclerView list = customLayout.findViewById(R.id.recycler_view);
        TextView textViewNoItemFound = customLayout.findViewById(R.id.no_item_found);
        // With an empty query the label stays hidden even when categoryList itself is empty.
        if (text.isEmpty()) {
            categoryListFilterd.addAll(categoryList);
            textViewNoItemFound.setVisibility(View.GONE);
        } else {

            for (Category tycon : categoryList) {
                // Both sides are lowercased, so the query "Tom" becomes "tom" and matches names
                // such as "Tomato" and "green tomato". A null category name would throw here.
                if (tycon.getCategory_name().toLowerCase().contains(text.toLowerCase())) {
                    categoryListFilterd.add(tycon);
                }
            }

            if (categoryListFilterd.size() == 0) {
                // The label text is set only on this path, because the empty-query path always
                // hides the label.
                textViewNoItemFound.setText(mainActivity.getString(R.string.no_category_found));
                textViewNoItemFound.setVisibility(View.VISIBLE);
            } else {
                textViewNoItemFound.setVisibility(View.GONE);
            }
        }

        // A new layout manager and adapter are set on every call, so each keystroke rebuilds the
        // list and scrolls it back to the top.
        list.setLayoutManager(new LinearLayoutManager(mainActivity));
        list.setAdapter(new CategoryListRecyclerAdapter(mainActivity, categoryListFilterd, adaptorListener, dialog));
        list.setHasFixedSize(true);
    }

    /**
     * Opens a searchable crop picker in the same way as the category picker. It replaces the crop
     * and variety lists but leaves categoryListFilterd as it is. A null activity does nothing, and
     * a non-MainActivity throws at the cast.
     */
    public static void showCropListView(Activity activityParam, List<Crop> cropsList, CropAdapterListener cropAdapterListener) {
        if (activityParam != null) {
            mainActivity = (MainActivity) activityParam;
            cropsListFilterd = new ArrayList<>();
            varietyListFilterd = new ArrayList<>();
            AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
            builder.setTitle(mainActivity.getString(R.string.select_crop));
            final View customLayout = activityParam.getLayoutInflater().inflate(R.layout.layout_list_view, null);
            EditText editTextSearch = customLayout.findViewById(R.id.edit_txt_search_list_view);
            builder.setView(customLayout);
            AlertDialog dialog = builder.create();
            // Fills the list with every crop before the dialog is shown.
            cropfilter("", cropsList, customLayout, cropAdapterListener, dialog);
            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filters again on each edit against the full cropsList captured when the
                    // dialog opened.
                    cropfilter(s.toString(), cropsList, customLayout, cropAdapterListener, dialog);
                }
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Refills cropsListFilterd for the query and installs a CropListRecyclerAdapter. Matching is a
     * case-insensitive substring test on the crop name.
     */
    private static void cropfilter(String text, List<Crop> cropsList, View customLayout, CropAdapterListener adaptorListener, AlertDialog dialog) {
        cropsListFilterd.clear();
        RecyclerView list = customLayout.findViewById(R.id.recycler_view);
        TextView textViewNoItemFound = customLayout.findViewById(R.id.no_item_found);
        // Unlike categoryfilter, an empty query still shows the label when the source list has no
        // crops. The label text is never set here, so it shows whatever text the layout gives it.
        if (text.isEmpty()) {
            cropsListFilterd.addAll(cropsList);
            if (cropsListFilterd.size() > 0) {
                textViewNoItemFound.setVisibility(View.GONE);
            } else {
                textViewNoItemFound.setVisibility(View.VISIBLE);
            }
        } else {

            for (Crop tycon : cropsList) {
                // For example, the query "RI" becomes "ri" and matches "Rice" but not "Wheat".
                if (tycon.getCrop_name().toLowerCase().contains(text.toLowerCase())) {
                    cropsListFilterd.add(tycon);
                }
            }

            if (cropsListFilterd.size() == 0) {
                textViewNoItemFound.setVisibility(View.VISIBLE);
            } else {
                textViewNoItemFound.setVisibility(View.GONE);
            }
        }

        list.setLayoutManager(new LinearLayoutManager(mainActivity));
        list.setAdapter(new CropListRecyclerAdapter(mainActivity, cropsListFilterd, adaptorListener, dialog));
        list.setHasFixedSize(true);
    }

    /**
     * Opens a searchable variety picker. It does not create varietyListFilterd, so Varietyfilter's
     * clear call needs showCategoryListView or showCropListView to have run earlier in the
     * process. Otherwise it throws NullPointerException.
     */
    public static void ShowVarietyListView(Activity activityParam, List<CropVariety> varietyList, CropAdapterListener cropAdapterListener) {
        if (activityParam != null) {
            mainActivity = (MainActivity) activityParam;
            AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
            builder.setTitle(mainActivity.getString(R.string.select_variety));
            final View customLayout = activityParam.getLayoutInflater().inflate(R.layout.layout_list_view, null);
            EditText editTextSearch = customLayout.findViewById(R.id.edit_txt_search_list_view);
            builder.setView(customLayout);
            AlertDialog dialog = builder.create();
            // The first pass uses an empty query, which lists all varieties.
            Varietyfilter("", varietyList, customLayout, cropAdapterListener, dialog);
            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Varietyfilter(s.toString(), varietyList, customLayout, cropAdapterListener, dialog);
                }
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Refills varietyListFilterd from varietyList for the query and installs a
     * CropVarietyRecyclerAdapter. Matching is a case-insensitive substring test on getVariety().
     */
    private static void Varietyfilter(String text, List<CropVariety> varietyList, View customLayout, CropAdapterListener adaptorListener, AlertDialog dialog) {
        varietyListFilterd.clear();
        TextView textViewNoItemFound = customLayout.findViewById(R.id.no_item_found);
        // The label text is set on every call, before its visibility is decided, so it always
        // reads as the variety message when shown.
        textViewNoItemFound.setText(mainActivity.getString(R.string.no_variety_found));
        // An empty query copies every variety. The label is shown only when varietyList itself is
        // empty.
        if (text.isEmpty()) {
            varietyListFilterd.addAll(varietyList);
            if (varietyList.size() == 0) {
                textViewNoItemFound.setVisibility(View.VISIBLE);
            } else {
                textViewNoItemFound.setVisibility(View.GONE);
            }

        } else {
            List<CropVariety> temp_array = new ArrayList<>();
            for (CropVariety tycon : varietyList) {
                if (tycon.getVariety().toLowerCase().contains(text.toLowerCase())) {
                    varietyListFilterd.add(tycon);
                }
            }
            // A non-empty query that matches nothing shows the label, and any match hides it.
            if (varietyListFilterd.size() == 0) {
                textViewNoItemFound.setVisibility(View.VISIBLE);
            } else {
                textViewNoItemFound.setVisibility(View.GONE);
            }
        }
        // The RecyclerView is looked up only here, after the label is handled. The layout manager
        // and adapter are replaced on every call, as in the other filters.
        RecyclerView list = customLayout.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(mainActivity));
        list.setAdapter(new CropVarietyRecyclerAdapter(mainActivity, varietyListFilterd, adaptorListener, dialog));
        list.setHasFixedSize(true);
    }

    /**
     * Opens the new-variety form with the name prefilled from varityWord. Watchers check the five
     * stage day counts as they are typed, and submit hands a CropVariety plus its expected day
     * counts to adaptorListener.newVariety. A null activity does nothing.
     */
    public static void NewVariety(String varityWord, Activity activityParam, CropAdapterListener adaptorListener) {
        if (activityParam != null) {
            // Stage day counts in order: transplanting, flowering, fruiting, start of harvesting,
            // end of harvesting. A value of 0 means the stage has not been entered. The watchers
            // and validationVerity all read and write this one array.
            int[] daycount = new int[]{0, 0, 0, 0, 0};
            mainActivity = (MainActivity) activityParam;
            // A one-element array so the lambdas and watchers can change the chosen name. They can
            // only capture effectively final locals, and the array element can still be changed.
            String[] tempVareity = new String[1];
            AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
            builder.setTitle(mainActivity.getString(R.string.new_variety));
            final View customLayout = activityParam.getLayoutInflater().inflate(R.layout.layout_new_verity, null);
            EditText editTextVarityName = customLayout.findViewById(R.id.edit_txt_verity_name);
            EditText editTextVarityTransPlanting = customLayout.findViewById(R.id.edit_txt_transplanting);

            EditText editTextVarityFlowering = customLayout.findViewById(R.id.edit_txt_flowering);
            EditText editTextVarityFruiting = customLayout.findViewById(R.id.edit_txt_fruiting);
            EditText editTextVarityHarvesting = customLayout.findViewById(R.id.edit_txt_harvesting);
            EditText editTextVarityEnd = customLayout.findViewById(R.id.edit_txt_end);
            TextView txtHindDayCount = customLayout.findViewById(R.id.txt_day_count_info);
            TextView txtHindDayCountInfo = customLayout.findViewById(R.id.txt_day_count_info_desc);
            Button buttonAdvanceDetails = customLayout.findViewById(R.id.btn_advanced_details);
            TextView txtTransplanting = customLayout.findViewById(R.id.txt_transplanting);
            TextView txtFlowering = customLayout.findViewById(R.id.txt_flowering);
            TextView txtFruiting = customLayout.findViewById(R.id.txt_fruiting);
            TextView txtHarvesting = customLayout.findViewById(R.id.txt_harvesting);
            TextView txtEnd = customLayout.findViewById(R.id.txt_end);
            TableLayout tableLayout = customLayout.findViewById(R.id.table_advanced);
            TableRow tbl_row_flowering = customLayout.findViewById(R.id.tbl_row_flowering);
            TableRow tbl_row_fruiting = customLayout.findViewById(R.id.tbl_row_fruiting);
            TableRow tbl_row_harvesting = customLayout.findViewById(R.id.tbl_row_harvesting);
            TableRow tbl_row_end = customLayout.findViewById(R.id.tbl_row_end);
            Button bt_submit = customLayout.findViewById(R.id.btn_submit);
            Button bt_cancel = customLayout.findViewById(R.id.btn_cancel);
            // The name is filled in before any watcher is attached, so this prefill triggers no
            // validation. The first check runs on the first edit of any field.
            editTextVarityName.setText(varityWord);
            tempVareity[0] = varityWord;
            // Tapping the day-count hint shows or hides its description.
            txtHindDayCount.setOnClickListener(v -> {
                if (txtHindDayCountInfo.getVisibility() != View.VISIBLE) {
                    txtHindDayCountInfo.setVisibility(View.VISIBLE);
                } else {
                    txtHindDayCountInfo.setVisibility(View.GONE);
                }
            });
            // Toggles the advanced table of stage rows. This button is itself hidden whenever
            // validation fails.
            buttonAdvanceDetails.setOnClickListener(v -> {
                if (tableLayout.getVisibility() != View.VISIBLE) {
                    tableLayout.setVisibility(View.VISIBLE);
                } else {
                    tableLayout.setVisibility(View.GONE);
                }
            });
            // Keeps tempVareity in step with the name field. An empty name turns the hint red and
            // hides submit and the advanced controls.
            editTextVarityName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the name does not reset tempVareity, but submit is hidden on that
                    // path, so the old value cannot be sent.
                    if (!s.toString().equals("")) {
                        tempVareity[0] = s.toString();
                        editTextVarityName.setHintTextColor(ContextCompat.getColor(mainActivity, R.color.colorDarkGray));
                        // The name change alone can make the form valid, because validationVerity
                        // also needs a non-empty name.
                        if (validationVerity(customLayout, daycount)) {
                            buttonAdvanceDetails.setVisibility(View.VISIBLE);
                            bt_submit.setVisibility(View.VISIBLE);
                        } else {
                            buttonAdvanceDetails.setVisibility(View.GONE);
                            bt_submit.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                        }
                    } else {
                        editTextVarityName.setHintTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        buttonAdvanceDetails.setVisibility(View.GONE);
                        bt_submit.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.GONE);
                    }
                }
            });
            // The transplanting field. Each stage watcher stores its number in its daycount slot
            // and runs validation again to show or hide submit.
            editTextVarityTransPlanting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // parseInt throws on non-digit text or on values past int range, so these
                        // fields rely on their numeric input type. Clearing a field resets its
                        // slot to 0, which marks the stage as not entered.
                        daycount[0] = Integer.parseInt(s.toString());
                        if (validationVerity(customLayout, daycount)) {
                            buttonAdvanceDetails.setVisibility(View.VISIBLE);
                            bt_submit.setVisibility(View.VISIBLE);
                        } else {
                            buttonAdvanceDetails.setVisibility(View.GONE);
                            bt_submit.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                        }
                        // Typing a transplanting value reveals the flowering row whether or not
                        // the sequence is valid yet.
                        tbl_row_flowering.setVisibility(View.VISIBLE);

                    } else {
                        daycount[0] = 0;
                        // The label is turned red, and the next validation pass may set it back to
                        // gray.
                        txtTransplanting.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        buttonAdvanceDetails.setVisibility(View.GONE);
                        bt_submit.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.GONE);
                    }
                }
            });

            // The flowering field writes slot 1 and reveals the fruiting row.
            editTextVarityFlowering.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        // Values are stored as typed. Ordering is checked only in
                        // validationVerity, so 0 behaves exactly like an empty field.
                        daycount[1] = Integer.parseInt(s.toString());
                        tbl_row_fruiting.setVisibility(View.VISIBLE);
                        if (validationVerity(customLayout, daycount)) {
                            buttonAdvanceDetails.setVisibility(View.VISIBLE);
                            bt_submit.setVisibility(View.VISIBLE);
                        } else {
                            buttonAdvanceDetails.setVisibility(View.GONE);
                            bt_submit.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[1] = 0;
                        txtFlowering.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        buttonAdvanceDetails.setVisibility(View.GONE);
                        bt_submit.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.GONE);
                    }
                }
            });
            // The fruiting field writes slot 2 and reveals the harvesting row.
            editTextVarityFruiting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        daycount[2] = Integer.parseInt(s.toString());
                        tbl_row_harvesting.setVisibility(View.VISIBLE);
                        if (validationVerity(customLayout, daycount)) {
                            buttonAdvanceDetails.setVisibility(View.VISIBLE);
                            bt_submit.setVisibility(View.VISIBLE);
                        } else {
                            buttonAdvanceDetails.setVisibility(View.GONE);
                            bt_submit.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[2] = 0;
                        txtFruiting.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        buttonAdvanceDetails.setVisibility(View.GONE);
                        bt_submit.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.GONE);
                    }
                }
            });
            // The harvesting field writes slot 3 and reveals the end row.
            editTextVarityHarvesting.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        daycount[3] = Integer.parseInt(s.toString());
                        tbl_row_end.setVisibility(View.VISIBLE);
                        if (validationVerity(customLayout, daycount)) {
                            buttonAdvanceDetails.setVisibility(View.VISIBLE);
                            bt_submit.setVisibility(View.VISIBLE);
                        } else {
                            buttonAdvanceDetails.setVisibility(View.GONE);
                            bt_submit.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[3] = 0;
                        txtHarvesting.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        buttonAdvanceDetails.setVisibility(View.GONE);
                        bt_submit.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.GONE);
                    }
                }
            });
            // The end field writes slot 4. validationVerity returns true only when this slot is
            // non-zero, so submit can appear only after an end day is entered.
            editTextVarityEnd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals("")) {
                        daycount[4] = Integer.parseInt(s.toString());
                        if (validationVerity(customLayout, daycount)) {
                            buttonAdvanceDetails.setVisibility(View.VISIBLE);
                            bt_submit.setVisibility(View.VISIBLE);
                        } else {
                            buttonAdvanceDetails.setVisibility(View.GONE);
                            bt_submit.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                        }
                    } else {
                        daycount[4] = 0;
                        txtEnd.setTextColor(ContextCompat.getColor(mainActivity, R.color.colorRed));
                        buttonAdvanceDetails.setVisibility(View.GONE);
                        bt_submit.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.GONE);
                    }

                }
            });
            // The view is set and the dialog created only after every watcher is attached, and
            // before the buttons that need the dialog reference are wired.
            builder.setView(customLayout);
            AlertDialog dialog = builder.create();
            // Cancel closes the form without calling the listener.
            bt_cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            // Submit builds the result from the current shared state: the name from tempVareity
            // and the five day counts from daycount.
            bt_submit.setOnClickListener(v -> {
                CropVariety cropVariety = new CropVariety();
                CropVarietyExpectedData cropVarietyExpectedData = new CropVarietyExpectedData();
                cropVariety.setVariety(tempVareity[0]);
                // The type is always sent as an empty string.
                cropVarietyExpectedData.setType("");
                // Each count is sent as a decimal string. Counts 10, 0, 50, 70, 90 give "10", "0",
                // "50", "70" and "90", so a skipped stage is sent as "0".
                cropVarietyExpectedData.setTransplanting(daycount[0] + "");
                cropVarietyExpectedData.setFlowring(daycount[1] + "");
                cropVarietyExpectedData.setFruiting(daycount[2] + "");
                cropVarietyExpectedData.setStart_harvesting(daycount[3] + "");
                cropVarietyExpectedData.setEnd_harvesting(daycount[4] + "");
                // The listener runs before the dialog is dismissed.
                adaptorListener.newVariety(cropVariety, cropVarietyExpectedData);
                dialog.dismiss();
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    // Colours the stage labels red or gray by checking the order of the day counts;
    // returns true only when an end day is set, the whole sequence is valid and a name is entered.
    private static boolean validationVerity(View customLayout, int[] dayCount) {
        // Becomes true in only four branches, each of which also paints all five labels gray, and
        // every one of them sits under end != 0.
        boolean flagCascade = false;
        int tansplanting = dayCount[0];
        int flowring = dayCount[1];
        int fruiting = dayCount[2];
        int harvesting = dayCount[3];
        int end = dayCount[4];
        // Red marks a label whose value is missing or out of order, and dark gray marks an
        // accepted one. Branches that paint only some labels leave the others at the colour an
        // earlier call gave them.
        int colRed = ContextCompat.getColor(mainActivity, R.color.colorRed);
        int colorAcc = ContextCompat.getColor(mainActivity, R.color.colorDarkGray);
        TextView txtTransplanting = customLayout.findViewById(R.id.txt_transplanting);
        TextView txtFlowering = customLayout.findViewById(R.id.txt_flowering);
        TextView txtFruiting = customLayout.findViewById(R.id.txt_fruiting);
        TextView txtHarvesting = customLayout.findViewById(R.id.txt_harvesting);
        TextView txtEnd = customLayout.findViewById(R.id.txt_end);
        // With no end day the result is always false. The colouring only guides the user toward a
        // valid sequence.
        if (end == 0) {
            // With neither harvesting nor fruiting entered, harvesting and end always turn red. If
            // transplanting is also 0, its label turns red too.
            if (harvesting == 0) {
                if (fruiting == 0) {
                    if (flowring == 0) {
                        if (tansplanting > 0) {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtEnd, colRed);
                        }
                    } else if (flowring != 0 && flowring > tansplanting) {
                        if (tansplanting > 0) {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                        }
                    } else {
                        textviewcolorset(txtFlowering, colRed);
                    }
                } else if (fruiting != 0 && fruiting > tansplanting) {
                    if (flowring == 0) {
                        if (tansplanting > 0) {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtEnd, colRed);
                        }
                    } else if (flowring != 0 && flowring > tansplanting && flowring < fruiting) {
                        if (tansplanting > 0) {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                        }
                    } else if (flowring != 0 && flowring > fruiting) {
                        textviewcolorset(txtTransplanting, colorAcc);
                        textviewcolorset(txtFlowering, colRed);
                        textviewcolorset(txtFruiting, colRed);
                        textviewcolorset(txtHarvesting, colRed);
                        textviewcolorset(txtEnd, colRed);
                    } else {
                        textviewcolorset(txtFlowering, colRed);
                    }
                } else {
                    textviewcolorset(txtTransplanting, colorAcc);
                    textviewcolorset(txtFlowering, colorAcc);
                    textviewcolorset(txtFruiting, colRed);
                    textviewcolorset(txtHarvesting, colRed);
                    textviewcolorset(txtEnd, colRed);
                }
            } else if (harvesting > tansplanting) {
                if (fruiting == 0) {
                    if (flowring == 0) {
                        // harvesting > flowring holds whenever flowering is 0 and harvesting is
                        // positive, so on this path only transplanting > 0 decides the outcome.
                        if (tansplanting > 0 && harvesting > flowring) {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colorAcc);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtEnd, colRed);
                        }
                    } else if (flowring != 0 && flowring > tansplanting && harvesting > flowring) {
                        if (tansplanting > 0 && harvesting > tansplanting) {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colorAcc);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colRed);
                        }
                    } else {
                        textviewcolorset(txtFruiting, colorAcc);
                        textviewcolorset(txtHarvesting, colRed);
                    }
                } else if (fruiting != 0 && fruiting > tansplanting) {
                    if (flowring == 0) {
                        if (tansplanting > 0 && harvesting > tansplanting && harvesting > fruiting) {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colorAcc);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colRed);
                            textviewcolorset(txtHarvesting, colRed);
                        }
                    } else if (flowring != 0 && flowring > tansplanting && flowring < fruiting && harvesting > fruiting) {
                        if (tansplanting > 0 && harvesting > tansplanting) {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colorAcc);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                        }
                    } else if (flowring != 0 && flowring > fruiting) {
                        textviewcolorset(txtTransplanting, colorAcc);
                        textviewcolorset(txtFlowering, colRed);
                        textviewcolorset(txtFruiting, colRed);
                        textviewcolorset(txtHarvesting, colRed);
                        textviewcolorset(txtEnd, colorAcc);
                    } else {
                        textviewcolorset(txtFlowering, colRed);
                    }
                } else if (flowring == 0) {
                    textviewcolorset(txtFlowering, colorAcc);
                    textviewcolorset(txtFruiting, colRed);
                    textviewcolorset(txtHarvesting, colRed);
                } else {
                    textviewcolorset(txtFlowering, colRed);
                    textviewcolorset(txtFruiting, colRed);
                    textviewcolorset(txtHarvesting, colRed);
                }
            } else {
                textviewcolorset(txtTransplanting, colRed);
                textviewcolorset(txtFlowering, colorAcc);
                textviewcolorset(txtFruiting, colorAcc);
                textviewcolorset(txtHarvesting, colRed);
                textviewcolorset(txtEnd, colRed);
            }
        } else {
            if (fruiting == 0) {
                if (flowring == 0) {
                    if (tansplanting > 0) {
                        // With 10, 0, 0, 60 and 90 every check fails, so all labels turn gray and
                        // the flag is set. With end 50 instead, 50 <= 60 turns harvesting and end
                        // red.
                        if (end <= harvesting || end <= tansplanting || harvesting <= tansplanting) {
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colorAcc);
                            textviewcolorset(txtEnd, colorAcc);
                            flagCascade = true;
                        }
                    } else {
                        textviewcolorset(txtTransplanting, colRed);
                    }
                } else {
                    // Flowering must lie strictly between transplanting and harvesting. For
                    // example, 10, 30, 0, 70 and 90 pass both this test and the next, so all
                    // labels turn gray and the flag is set.
                    if (tansplanting > 0 && flowring > tansplanting && flowring < harvesting) {
                        if (end <= harvesting || end <= tansplanting || flowring >= end || harvesting <= tansplanting) {
                            textviewcolorset(txtHarvesting, colRed);
                            textviewcolorset(txtFlowering, colRed);
                            textviewcolorset(txtEnd, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colorAcc);
                            textviewcolorset(txtFlowering, colorAcc);
                            textviewcolorset(txtFruiting, colorAcc);
                            textviewcolorset(txtHarvesting, colorAcc);
                            textviewcolorset(txtEnd, colorAcc);
                            flagCascade = true;
                        }
                    } else {
                        if (tansplanting > 0 && flowring > tansplanting && flowring < harvesting) {
                            textviewcolorset(txtTransplanting, colRed);
                            textviewcolorset(txtHarvesting, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                        }
                    }
                }
            } else {
                // With fruiting entered, it must come after flowering. A fruiting value of 0 never
                // reaches here.
                if (fruiting <= flowring) {
                    textviewcolorset(txtFlowering, colRed);
                    textviewcolorset(txtFruiting, colRed);
                } else {
                    // Harvesting must come after fruiting, or harvesting alone turns red.
                    if (harvesting <= fruiting) {
                        textviewcolorset(txtHarvesting, colRed);
                    } else if (tansplanting <= 0 || fruiting <= tansplanting) {
                        if (tansplanting == 0 && fruiting > tansplanting) {
                            textviewcolorset(txtTransplanting, colRed);
                        } else {
                            textviewcolorset(txtTransplanting, colRed);
                            textviewcolorset(txtFruiting, colRed);
                            textviewcolorset(txtHarvesting, colRed);
                        }
                    } else {
                        // The case with no flowering day. For 10, 0, 50, 70 and 90 all checks
                        // pass, so all labels turn gray and the flag is set.
                        if (flowring == 0 && fruiting < end && end > harvesting && harvesting > tansplanting) {
                            if (end <= harvesting || end <= tansplanting) {
                                textviewcolorset(txtHarvesting, colRed);
                                textviewcolorset(txtEnd, colRed);
                                textviewcolorset(txtFruiting, colRed);
                                textviewcolorset(txtFlowering, colorAcc);
                            } else {
                                textviewcolorset(txtTransplanting, colorAcc);
                                textviewcolorset(txtFlowering, colorAcc);
                                textviewcolorset(txtFruiting, colorAcc);
                                textviewcolorset(txtHarvesting, colorAcc);
                                textviewcolorset(txtEnd, colorAcc);
                                flagCascade = true;
                            }
                        } else {

                            // Every stage is entered. For 10, 30, 50, 70 and 90 none of these
                            // tests hold, so all labels turn gray. With flowering 5, the test 5 <=
                            // 10 turns flowering, fruiting, harvesting and end red.
                            if (end <= harvesting || end <= tansplanting || flowring >= end
                                    || fruiting >= end || harvesting <= tansplanting || flowring <= tansplanting) {
                                textviewcolorset(txtHarvesting, colRed);
                                textviewcolorset(txtFlowering, colRed);
                                textviewcolorset(txtEnd, colRed);
                                textviewcolorset(txtFruiting, colRed);
                            } else {
                                textviewcolorset(txtTransplanting, colorAcc);
                                textviewcolorset(txtFlowering, colorAcc);
                                textviewcolorset(txtFruiting, colorAcc);
                                textviewcolorset(txtHarvesting, colorAcc);
                                textviewcolorset(txtEnd, colorAcc);
                                flagCascade = true;
                            }
                        }
                    }
                }
            }
        }
        // Even a valid sequence is rejected while the name field is empty.
        return flagCascade && !((EditText) customLayout.findViewById(R.id.edit_txt_verity_name)).getText().toString().equals("");
    }

    /**
     * Sets a label's text colour. Every colour change in validationVerity goes through this
     * method.
     */
    static void textviewcolorset(TextView textView, int color) {
        textView.setTextColor(color);
    }

    /**
     * Shows a yes/no dialog with the given title, subtitle and message, and reports the answer
     * through confirmVarity. Unlike the pickers, it does not cast the activity or touch the static
     * fields.
     */
    public static void showConfirmVariety(Activity activityParam, String title, String txtSubTitle, String txtMessage, CropAdapterListener cropAdapterListener) {
        if (activityParam != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
            builder.setTitle(title);
            final View customLayout = activityParam.getLayoutInflater().inflate(R.layout.layout_confirm, null);
            Button bt_submit = customLayout.findViewById(R.id.btn_submit);
            Button bt_cancel = customLayout.findViewById(R.id.btn_cancel);
            TextView txtSubtitle = customLayout.findViewById(R.id.txt_subtitle);
            TextView txtMessageTv = customLayout.findViewById(R.id.txt_message);
            builder.setView(customLayout);
            txtSubtitle.setText(txtSubTitle);
            txtMessageTv.setText(txtMessage);
            AlertDialog dialog = builder.create();
            // Each button reports its answer before closing. Closing by back press or an outside
            // touch reports nothing, since no cancel listener is set.
            bt_cancel.setOnClickListener(v -> {
                cropAdapterListener.confirmVarity(false);
                dialog.dismiss();
            });
            bt_submit.setOnClickListener(v -> {
                cropAdapterListener.confirmVarity(true);
                dialog.dismiss();
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Same dialog as showConfirmVariety, but the answer goes to confirmCrop.
     */
    public static void showConfirmCrop(Activity activityParam, String title, String txtSubTitle, String txtMessage, CropAdapterListener cropAdapterListener) {
        if (activityParam != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
            builder.setTitle(title);
            final View customLayout = activityParam.getLayoutInflater().inflate(R.layout.layout_confirm, null);
            Button bt_submit = customLayout.findViewById(R.id.btn_submit);
            Button bt_cancel = customLayout.findViewById(R.id.btn_cancel);
            TextView txtSubtitle = customLayout.findViewById(R.id.txt_subtitle);
            TextView txtMessageTv = customLayout.findViewById(R.id.txt_message);
            builder.setView(customLayout);
            txtSubtitle.setText(txtSubTitle);
            txtMessageTv.setText(txtMessage);
            AlertDialog dialog = builder.create();
            // Cancel reports false and submit reports true. A dismissal by back press or outside
            // touch calls neither.
            bt_cancel.setOnClickListener(v -> {
                cropAdapterListener.confirmCrop(false);
                dialog.dismiss();
            });
            bt_submit.setOnClickListener(v -> {
                cropAdapterListener.confirmCrop(true);
                dialog.dismiss();
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * A confirmation that also shows the crop, variety, sowing date and rack count, as given, in
     * its own layout. The answer goes to confirmNewCropCycle.
     */
    public static void showConfirmCropCycle(Activity activityParam, String title, String txtSubTitle, String txtMessage, String crop, String variety,
                                            String sowingDate, String rackCount, CropAdapterListener cropAdapterListener) {
        if (activityParam != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
            builder.setTitle(title);
            final View customLayout = activityParam.getLayoutInflater().inflate(R.layout.layout_confirm_crop_cycle, null);
            Button bt_submit = customLayout.findViewById(R.id.btn_submit);
            Button bt_cancel = customLayout.findViewById(R.id.btn_cancel);
            TextView txtSubtitle = customLayout.findViewById(R.id.txt_subtitle);
            TextView txtMessageTv = customLayout.findViewById(R.id.txt_message);
            TextView txt_crop_name = customLayout.findViewById(R.id.txt_crop_name);
            TextView txt_variety_name = customLayout.findViewById(R.id.txt_variety_name);
            TextView txt_sowing_date = customLayout.findViewById(R.id.txt_sowing_date);
            TextView txt_rack_count = customLayout.findViewById(R.id.txt_rack_count);
            builder.setView(customLayout);
            txtSubtitle.setText(txtSubTitle);
            txtMessageTv.setText(txtMessage);
            txt_crop_name.setText(crop);
            txt_variety_name.setText(variety);
            txt_sowing_date.setText(sowingDate);
            txt_rack_count.setText(rackCount);
            AlertDialog dialog = builder.create();
            // As in the other confirm dialogs, only the two buttons call the listener.
            bt_cancel.setOnClickListener(v -> {
                cropAdapterListener.confirmNewCropCycle(false);
                dialog.dismiss();
            });
            bt_submit.setOnClickListener(v -> {
                cropAdapterListener.confirmNewCropCycle(true);
                dialog.dismiss();
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Shows the five stage dates of a crop and lets the user pick each again with a date picker.
     * Each picked date must fall after the one before it. It reads date[0] to date[5] and
     * txtDate[0] to txtDate[4], so shorter arrays throw. A null activity does nothing.
     */
    public static void updateCropDate(Activity activityParam,  String title, boolean defPlating, Date[] date, String[] txtDate) {
        if (activityParam != null) {
            // A new array, so picks write into this local copy rather than the caller's date
            // array. Slot 0 is the base date for transplanting, and slots 1 to 5 are the five
            // stages.
            Date[] selectedDateS=new Date[]{date[0], date[1], date[2], date[3], date[4], date[5]};
            // Dates are shown in the _new pattern, while the incoming strings and the picker
            // results are parsed with current_date_format_with_date.
            DateFormat df = new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date_new));
            // These three patterns only split a stored date into the picker's start arguments:
            // "yyyy" supplies the year, "MM" the month and "dd" the day.
            DateFormat yearformat = new SimpleDateFormat("dd");
            DateFormat monthformat = new SimpleDateFormat("MM");
            DateFormat dayformat = new SimpleDateFormat("yyyy");
            AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
            builder.setTitle(title);
            final View customLayout = activityParam.getLayoutInflater().inflate(R.layout.layout_update_crop_date, null);
            Button bt_submit = customLayout.findViewById(R.id.btn_submit);
            Button bt_cancel = customLayout.findViewById(R.id.btn_cancel);
            TextView txtTransdate = customLayout.findViewById(R.id.txt_transdate);
            TextView txtFlowrdate = customLayout.findViewById(R.id.txt_flowrdate);
            TextView txtFruitdate = customLayout.findViewById(R.id.txt_fruitdate);
            TextView txtHarvesdate = customLayout.findViewById(R.id.txt_harvesdate);
            TextView txtEnddate = customLayout.findViewById(R.id.txt_enddate);

            // Turns each incoming string into the display pattern. A string that fails to parse
            // shows the date_not_set text instead of throwing.
            if (!txtDate[0].equals("")) {
                try {
                    txtTransdate.setText(df.format(new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date)).parse(txtDate[0])));
                } catch (ParseException e) {
                    txtTransdate.setText(activityParam.getString(R.string.date_not_set));
                }
            } else
                txtTransdate.setText(activityParam.getString(R.string.date_not_set));

            if (!txtDate[0].equals("")) {
                try {
                    txtFlowrdate.setText(df.format(new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date)).parse(txtDate[1])));
                } catch (ParseException e) {
                    txtFlowrdate.setText(activityParam.getString(R.string.date_not_set));
                }
            } else
                txtFlowrdate.setText(activityParam.getString(R.string.date_not_set));

            if (!txtDate[0].equals("")) {
                try {
                    txtFruitdate.setText(df.format(new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date)).parse(txtDate[2])));
                } catch (ParseException e) {
                    txtFruitdate.setText(activityParam.getString(R.string.date_not_set));
                }
            } else
                txtFruitdate.setText(activityParam.getString(R.string.date_not_set));

            if (!txtDate[0].equals("")) {
                try {
                    txtHarvesdate.setText(df.format(new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date)).parse(txtDate[3])));
                } catch (ParseException e) {
                    txtHarvesdate.setText(activityParam.getString(R.string.date_not_set));
                }
            } else
                txtHarvesdate.setText(activityParam.getString(R.string.date_not_set));

            if (!txtDate[0].equals("")) {
                try {
                    txtEnddate.setText(df.format(new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date)).parse(txtDate[4])));
                } catch (ParseException e) {
                    txtEnddate.setText(activityParam.getString(R.string.date_not_set));
                }
            } else
                txtEnddate.setText(activityParam.getString(R.string.date_not_set));

            // Today's year, month and day, which the transplanting picker opens on.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            Calendar cal2 = Calendar.getInstance();
            cal2.add(Calendar.DATE, 0);

            // Handles a picked transplanting date. It stores the date in slot 1 and resets the
            // labels of all later stages, since their earlier values may no longer come after it.
            DatePickerDialog.OnDateSetListener dateListener1 = (view, year1, monthOfYear, dayOfMonth) -> {
                // DatePicker months are zero-based, so monthOfYear 2 becomes "3" before the string
                // is parsed in month/day/year order.
                String dateSetListener = "" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year1;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date));
                    selectedDateS[1] = sdf.parse(String.valueOf(dateSetListener));
                    txtTransdate.setText(df.format(selectedDateS[1]));
                    txtFlowrdate.setText(activityParam.getString(R.string.date_not_set));
                    txtFruitdate.setText(activityParam.getString(R.string.date_not_set));
                    txtHarvesdate.setText(activityParam.getString(R.string.date_not_set));
                    txtEnddate.setText(activityParam.getString(R.string.date_not_set));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };

            // Flowering pick. It stores slot 2 and resets fruiting, harvesting and end. Their
            // slots keep older dates, so their minimums still use those dates.
            DatePickerDialog.OnDateSetListener dateListener2 = (view, year12, monthOfYear2, dayOfMonth2) -> {
                String dateSetListener2 = "" + (monthOfYear2 + 1) + "/" + dayOfMonth2 + "/" + year12;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date));
                    selectedDateS[2] = sdf.parse(String.valueOf(dateSetListener2));
                    txtFlowrdate.setText(df.format(selectedDateS[2]));
                    txtFruitdate.setText(activityParam.getString(R.string.date_not_set));
                    txtHarvesdate.setText(activityParam.getString(R.string.date_not_set));
                    txtEnddate.setText(activityParam.getString(R.string.date_not_set));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };

            // Fruiting pick. It stores slot 3 and resets the harvesting and end labels.
            DatePickerDialog.OnDateSetListener dateListener3 = (view, year13, monthOfYear3, dayOfMonth3) -> {
                String dateSetListener3 = "" + (monthOfYear3 + 1) + "/" + dayOfMonth3 + "/" + year13;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date));
                    selectedDateS[3] = sdf.parse(String.valueOf(dateSetListener3));
                    txtFruitdate.setText(df.format(selectedDateS[3]));
                    txtHarvesdate.setText(activityParam.getString(R.string.date_not_set));
                    txtEnddate.setText(activityParam.getString(R.string.date_not_set));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };

            // Harvesting pick. It stores slot 4 and resets the end label.
            DatePickerDialog.OnDateSetListener dateListener4 = (view, year14, monthOfYear4, dayOfMonth4) -> {
                String dateSetListener4 = "" + (monthOfYear4 + 1) + "/" + dayOfMonth4 + "/" + year14;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date));
                    selectedDateS[4] = sdf.parse(String.valueOf(dateSetListener4));
                    txtHarvesdate.setText(df.format(selectedDateS[4]));
                    txtEnddate.setText(activityParam.getString(R.string.date_not_set));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };
            // End pick. Nothing comes after it, so no other label is reset.
            DatePickerDialog.OnDateSetListener dateListener5 = (view, year15, monthOfYear5, dayOfMonth5) -> {
                String dateSetListener5 = "" + (monthOfYear5 + 1) + "/" + dayOfMonth5 + "/" + year15;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(activityParam.getString(R.string.current_date_format_with_date));
                    selectedDateS[5] = sdf.parse(String.valueOf(dateSetListener5));
                    txtEnddate.setText(df.format(selectedDateS[5]));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };
            // The transplanting picker opens on today but cannot go earlier than one day after the
            // base date in slot 0, which must not be null.
            txtTransdate.setOnClickListener(view -> {
                DatePickerDialog dialog = new DatePickerDialog(activityParam,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateListener1, year, month, day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which fits in an int. The earliest
                // allowed date is the day after the previous stage.
                dialog.getDatePicker().setMinDate(selectedDateS[0].getTime() + (1000 * 60 * 60 * 24));
                dialog.show();
            });
            txtFlowrdate.setOnClickListener(view -> {
                // Opens on the previous stage's date with the day plus one, using dayformat for
                // the year, monthformat minus one for the zero-based month and yearformat for the
                // day. A null slot 1 throws here.
                DatePickerDialog dialog = new DatePickerDialog(activityParam,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateListener2, Integer.parseInt(dayformat.format(selectedDateS[1])),
                        Integer.parseInt(monthformat.format(selectedDateS[1])) - 1, Integer.parseInt(yearformat.format(selectedDateS[1])) + 1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getDatePicker().setMinDate(selectedDateS[1].getTime() + (1000 * 60 * 60 * 24));
                dialog.show();
            });
            // The fruiting picker starts from and is bounded by the flowering date in slot 2.
            txtFruitdate.setOnClickListener(view -> {
                DatePickerDialog dialog = new DatePickerDialog(activityParam,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateListener3, Integer.parseInt(dayformat.format(selectedDateS[2])),
                        Integer.parseInt(monthformat.format(selectedDateS[2])) - 1, Integer.parseInt(yearformat.format(selectedDateS[2])) + 1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getDatePicker().setMinDate(selectedDateS[2].getTime() + (1000 * 60 * 60 * 24));
                dialog.show();
            });
            // The harvesting picker starts from and is bounded by the fruiting date in slot 3.
            txtHarvesdate.setOnClickListener(view -> {
                DatePickerDialog dialog = new DatePickerDialog(activityParam,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateListener4, Integer.parseInt(dayformat.format(selectedDateS[3])),
                        Integer.parseInt(monthformat.format(selectedDateS[3])) - 1, Integer.parseInt(yearformat.format(selectedDateS[3])) + 1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getDatePicker().setMinDate(selectedDateS[3].getTime() + (1000 * 60 * 60 * 24));
                dialog.show();
            });
            // The end picker starts from and is bounded by the harvesting date in slot 4.
            txtEnddate.setOnClickListener(view -> {
                DatePickerDialog dialog = new DatePickerDialog(activityParam,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateListener5, Integer.parseInt(dayformat.format(selectedDateS[4])),
                        Integer.parseInt(monthformat.format(selectedDateS[4])) - 1, Integer.parseInt(yearformat.format(selectedDateS[4])) + 1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getDatePicker().setMinDate(selectedDateS[4].getTime() + (1000 * 60 * 60 * 24));
                dialog.show();
            });
            builder.setView(customLayout);
            // The outer dialog is created after all label click listeners are attached. The
            // pickers open on top of it.
            AlertDialog dialog = builder.create();
            bt_cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            // Submit and cancel both only close the dialog. The picks stay in the local
            // selectedDateS array, and no listener is called.
            bt_submit.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
