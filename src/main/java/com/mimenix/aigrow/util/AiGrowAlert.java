/*
 * Builds and shows the app's modal dialogs from static helpers: plain message alerts, a retry
 * card, a phone-and-role input form, a progress spinner, an exit confirmation and a range calendar
 * picker. Every helper stores the dialog it shows in the shared mAlertDialog field, so
 * hideProgressBar closes whichever dialog was shown last, and showProgressBar, tryAgainDialog and
 * showWithInput call it first to replace that dialog. The date picker reads its starting range,
 * label text and interval from MainActivity's public fields. Preset buttons or calendar taps then
 * edit a two-entry date list, and on submit the picker writes the range back to those fields
 * before calling the DateRangeSelector.
 */
package com.mimenix.aigrow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.savvi.rangedatepicker.CalendarPickerView;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.UserRole;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only static state, so every caller shares the same tracked dialog, activity reference and
 * chosen role.
 */
public class AiGrowAlert {
    /**
     * The dialog most recently shown by any helper here; each show call overwrites it, and
     * hideProgressBar dismisses it and resets it to null whatever kind of dialog it is.
     */
    private static AlertDialog mAlertDialog;
    /**
     * Set by showDatePikcer and showExit; the preset range helpers and the calendar listener read
     * strings and write timeInterval through it, so they depend on showDatePikcer having set it
     * first.
     */
    private static MainActivity mainActivity;
    /**
     * Role name last chosen in the showWithInput spinner; it stays null until a non-placeholder
     * item is picked and is never cleared here, so a choice made in an earlier dialog still
     * satisfies a later one.
     */
    private static String accountType;
    /**
     * The full role object behind accountType, written at the same moment by the spinner listener.
     */
    private static UserRole uRole;

    /**
     * Shows a non-cancelable alert with a single OK button that only dismisses it; a null activity
     * makes the call do nothing.
     */
    public static void show(Activity activity, String title, String message) {
        if (activity != null) {
            String tit = title;
            String msg = message;
            // Null and empty titles both fall back to the literal Error text, and an empty or null
            // message likewise falls back to the some_wrong string resource.
            if (tit == null || tit.isEmpty()) {
                tit = "Error";
            }
            if (msg == null || msg.isEmpty()) {
                msg = activity.getString(R.string.some_wrong);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(tit);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = builder.create();
            // Neither a back press nor an outside touch closes it, so the OK button is the only
            // way out.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // Tracked so a later hideProgressBar, or a helper that calls it, can dismiss this
            // alert.
            mAlertDialog = alertDialog;
        }
    }

    /**
     * Same title and message defaults as the single-button show, but the caller supplies both
     * button labels and handlers; the dialog cannot be cancelled, so those buttons decide how it
     * closes.
     */
    public static void show(Activity activity, String title, String message, String positiveMsg, String cancelMsg, DialogInterface.OnClickListener itemListener, DialogInterface.OnClickListener cancelListener) {
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String tit = title;
            String msg = message;
            if (tit == null || tit.isEmpty()) {
                tit = "Error";
            }
            if (msg == null || msg.isEmpty()) {
                msg = activity.getString(R.string.some_wrong);
            }
            builder.setTitle(tit);
            builder.setMessage(msg);
            // A button is added only when both its label and its listener are non-null; passing
            // either as null leaves that button out entirely.
            if (!(positiveMsg == null || itemListener == null)) {
                builder.setPositiveButton(positiveMsg, itemListener);
            }
            if (!(cancelMsg == null || cancelListener == null)) {
                builder.setNegativeButton(cancelMsg, cancelListener);
            }
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            mAlertDialog = alertDialog;
        }
    }

    /**
     * Shows the retry card from layout_alert_try instead of a builder-styled alert, after first
     * hiding any tracked dialog and, for MainActivity, that activity's own progress indicator.
     */
    public static void tryAgainDialog(Activity activity, String title, String message, String positiveMsg, String cancelMsg, DialogInterface.OnClickListener itemListener, DialogInterface.OnClickListener cancelListener) {
        // Skipped when the activity is null or already finishing, so no dialog is attached to a
        // closing window.
        if (activity != null && !activity.isFinishing()) {
            hideProgressBar(activity);
            // Exact class comparison: a subclass of MainActivity would not have its progress
            // indicator hidden.
            if (activity.getClass() == MainActivity.class) {
                ((MainActivity) activity).hideProgressBar();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            CardView view = (CardView) activity.getLayoutInflater().inflate(R.layout.layout_alert_try, null);
            builder.setView(view);
            TextView txt_title = view.findViewById(R.id.txt_title);
            // A null title hides the title view with View.GONE (8); any other value, even an empty
            // string, shows it with View.VISIBLE (0).
            if (title == null) {
                txt_title.setVisibility(8);
            } else {
                txt_title.setVisibility(0);
                txt_title.setText(title);
            }
            ((CardView) view.findViewById(R.id.cardv)).setBackgroundResource(R.drawable.bg_alert);
            ((TextView) view.findViewById(R.id.txt_message)).setText(message);
            // Checked again just before create and show, after the layout inflation and view setup
            // above.
            if (!activity.isFinishing()) {
                AlertDialog alertDialog = builder.create();
                // A transparent window background (colour 0) lets the card's own bg_alert drawable
                // show instead of the default dialog frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                alertDialog.setCancelable(false);
                alertDialog.show();
                // The card's buttons are plain views wired after show, not dialog buttons, so they
                // never dismiss the dialog themselves; each listener must call dismiss on the
                // dialog it receives.
                Button btn_submit = view.findViewById(R.id.btn_submit);
                btn_submit.setText(positiveMsg);
                // The which argument is 0 for submit and 1 for cancel, not the
                // DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE constants, so listeners
                // shared with the other helpers must not compare against those.
                btn_submit.setOnClickListener(v -> itemListener.onClick(alertDialog, 0));
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                btn_cancel.setText(cancelMsg);
                btn_cancel.setOnClickListener(v -> cancelListener.onClick(alertDialog, 1));
                mAlertDialog = alertDialog;
            }
        }
    }

    /**
     * Like the two-button show but adds only a positive button, and only when both positiveMsg and
     * itemListener are non-null.
     */
    public static void showWithoutCancel(Activity activity, String title, String message, String positiveMsg, DialogInterface.OnClickListener itemListener, DialogInterface.OnClickListener cancelListener) {
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String tit = title;
            String msg = message;
            if (tit == null || tit.isEmpty()) {
                tit = "Error";
            }
            if (msg == null || msg.isEmpty()) {
                msg = activity.getString(R.string.some_wrong);
            }
            builder.setTitle(tit);
            builder.setMessage(msg);
            if (!(positiveMsg == null || itemListener == null)) {
                builder.setPositiveButton(positiveMsg, itemListener);
            }
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            mAlertDialog = alertDialog;
        }
    }

    /**
     * Asks for a phone number and an account role in one form, then hands both to callBack once
     * the phone is valid and a role has been picked.
     */
    public static void showWithInput(Activity activity, String title, String message, ArrayAdapter<UserRole> roleArrayAdapter, IAlertCallBack callBack) {
        if (activity != null) {
            // Dismisses whatever dialog is tracked, so this form replaces an open progress dialog.
            hideProgressBar(activity);
            if (activity.getClass() == MainActivity.class) {
                ((MainActivity) activity).hideProgressBar();
            }
            View view = activity.getLayoutInflater().inflate(R.layout.layout_input_alert, null);
            Spinner spn_type = view.findViewById(R.id.title_account_type);
            spn_type.setAdapter(roleArrayAdapter);
            // The role reaches the OK handler only through the static fields this listener writes,
            // not by reading the spinner at click time.
            spn_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the placeholder entry
                    if (i > 0) {
                        // Both role fields are written together; the cast relies on the adapter
                        // holding UserRole items.
                        UserRole uRole = (UserRole) adapterView.getSelectedItem();
                        AiGrowAlert.uRole = uRole;
                        AiGrowAlert.accountType = uRole.getRole_name();
                    }
                }
            });
            ((TextView) view.findViewById(R.id.txt_message)).setText(message);
            EditText txt_input = view.findViewById(R.id.txt_input);
            txt_input.setHint(R.string.phone_number);
            // Input type 3 is InputType.TYPE_CLASS_PHONE, which brings up the phone keypad.
            txt_input.setInputType(3);
            txt_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Recolours on every edit: red (-65536, opaque 0xFFFF0000) while the validator
                    // rejects the text, the colorAccent resource once it accepts it.
                    txt_input.setTextColor(!AiGrowValidator.getInstance().isValidPhoneNumber(s.toString()) ? -65536 : ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setView(view);
            // Runs only from the button override below; it trims the text first, so surrounding
            // spaces affect neither validation nor the number passed on.
            DialogInterface.OnClickListener okListener = (dialogInterface, i) -> {
                String phone = txt_input.getText().toString().trim();
                // An invalid phone only swaps the hint and keeps the dialog open. With a valid
                // phone and no role chosen yet, the dialog stays open until a role is picked.
                if (!phone.isEmpty() && AiGrowValidator.getInstance().isValidPhoneNumber(phone)) {
                    // Read at click time from the static field, so a role chosen in any earlier
                    // call counts even if this spinner still shows its placeholder.
                    String type = AiGrowAlert.accountType;
                    if (type != null) {
                        // A null callBack still lets a valid submission dismiss the dialog.
                        if (callBack != null) {
                            callBack.onComplete(phone, type);
                        }
                        dialogInterface.dismiss();
                    }
                } else {
                    txt_input.setHint(R.string.valid_phone_number);
                }
            };
            // A null listener here only creates the button; with a real listener AlertDialog would
            // dismiss on any click before the phone and role are checked.
            builder.setPositiveButton(R.string.ok, null);
            builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = builder.create();
            // show must come first, because getButton returns null until the dialog has been
            // shown.
            alertDialog.show();
            // Replacing the button's own click listener bypasses the automatic dismiss, so the
            // dialog closes only where okListener calls dismiss.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> okListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE));
            mAlertDialog = alertDialog;
        }
    }

    /**
     * Shows a spinner dialog after first hiding whichever dialog was tracked before, then tracks
     * the spinner in its place.
     */
    public static void showProgressBar(Activity activity, String message) {
        hideProgressBar(activity);
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String msg = message;
            View progress_message = activity.getLayoutInflater().inflate(R.layout.layout_progress_bar, null);
            // A null or empty message keeps the text already in layout_progress_bar.
            if (!(msg == null || msg.isEmpty())) {
                ((TextView) progress_message.findViewById(R.id.txt_progress)).setText(msg);
            }
            builder.setView(progress_message);
            AlertDialog alertDialog = builder.create();
            // Not cancelable, so neither back nor an outside touch closes it; it stays until
            // hideProgressBar dismisses it.
            alertDialog.setCancelable(false);
            alertDialog.show();
            mAlertDialog = alertDialog;
        }
    }

    /**
     * Dismisses the tracked dialog, whichever helper showed it, and clears the field so a second
     * call does nothing.
     */
    public static void hideProgressBar(Activity activity) {
        // While the activity is finishing the dialog is left alone and the field keeps its
        // reference.
        if (mAlertDialog != null && !activity.isFinishing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * Shows the range calendar seeded from MainActivity's stored range, summary text and interval,
     * and reports the final range through onDateSelected; the activity must be a MainActivity
     * because it is cast and its fields are read and written.
     */
    public static void showDatePikcer(Activity activity, DateRangeSelector onDateSelected) {
        mainActivity = (MainActivity) activity;
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.date_picker_title));
            View v = activity.getLayoutInflater().inflate(R.layout.date_picker_layout, null);
            CalendarPickerView dialogView = v.findViewById(R.id.calendar_view2);
            // Four calendars taken from the same moment: the two bounds of the selectable window,
            // the default seven-day start, and today.
            Calendar firstDate = Calendar.getInstance();
            Calendar lastWeek = Calendar.getInstance();
            Calendar lastDate = Calendar.getInstance();
            Calendar currentDate = Calendar.getInstance();
            // field 1 is YEAR, field 5 is DAY_OF_MONTH
            firstDate.add(1, -2);
            // Selectable dates run from two years back to one day ahead; lastWeek is six days back
            // so it and today span seven days, for example the 4th through the 10th.
            lastWeek.add(5, -6);
            lastDate.add(5, 1);
            // Adding zero leaves currentDate at now; it still serves as the end date of every
            // preset.
            currentDate.add(5, 0);
            Button sbtn_select = v.findViewById(R.id.btn_submit_dtpicker);
            Button cbtn_select = v.findViewById(R.id.btn_cancel_dtpicker);
            TextView rt_from_date = v.findViewById(R.id.datepicker_from_date);
            TextView rt_to_date = v.findViewById(R.id.datepicker_to_date);
            TextView txt_rt_filter = v.findViewById(R.id.txt_date_picker_day_count);
            TextView custom7days = v.findViewById(R.id.btn_date_picker_custom);
            TextView last7days = v.findViewById(R.id.btn_date_picker_7days);
            TextView last14days = v.findViewById(R.id.btn_date_picker_14days);
            TextView last21days = v.findViewById(R.id.btn_date_picker_21days);
            TextView last30Days = v.findViewById(R.id.btn_date_picker_30days);
            TextView last10Min = v.findViewById(R.id.lbl_date_picker_10min);
            TextView last30Min = v.findViewById(R.id.lbl_date_picker_30min);
            TextView last1Hr = v.findViewById(R.id.lbl_date_picker_1hr);
            TextView last3Hr = v.findViewById(R.id.lbl_date_picker_3hr);
            TextView last6Hr = v.findViewById(R.id.lbl_date_picker_6hr);
            // Year/month/day text for the from and to labels; it is built without a locale, so the
            // default one applies.
            DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // The summary label's current text colour becomes the neutral colour used to
            // un-highlight every preset and interval label.
            int color = txt_rt_filter.getCurrentTextColor();
            // These seven-day defaults are overwritten a few lines below by the stored range, so
            // they only last until then.
            rt_from_date.setText(sdf.format(lastWeek.getTime()));
            rt_to_date.setText(sdf.format(currentDate.getTime()));
            // Shared two-entry list, from then to, that the presets, the calendar listener and the
            // submit handler all read and replace; it starts with MainActivity's stored range.
            ArrayList<Date> nSheldutes = new ArrayList<>();
            nSheldutes.add(mainActivity.device_fromDate);
            nSheldutes.add(mainActivity.device_toDate);
            txt_rt_filter.setText(mainActivity.dateCountTxt);
            // Every interval label is reset before the switch highlights the one for the stored
            // interval; an unknown value leaves all of them neutral.
            last10Min.setTextColor(color);
            last30Min.setTextColor(color);
            last3Hr.setTextColor(color);
            last6Hr.setTextColor(color);
            last1Hr.setTextColor(color);
            // Each timeInterval string highlights one label, matching the assignments made when
            // dates are selected.
            switch (mainActivity.timeInterval) {
                case "5":
                    last10Min.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                    break;
                case "10":
                    last30Min.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                    break;
                case "15":
                    last1Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                    break;
                case "30":
                    last3Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                    break;
                case "60":
                    last6Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                    break;
                default:
                    last10Min.setTextColor(color);
                    break;
            }
            // With exactly two entries, size minus two is index 0 and size minus one is index 1.
            rt_from_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 2)));
            rt_to_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 1)));
            // Each preset receives every label it must recolour, with its own day label passed so
            // that it is the one highlighted.
            last7days.setOnClickListener(view1 -> selectLastSevenDays(nSheldutes, lastWeek, currentDate, dialogView, rt_from_date, sdf, rt_to_date, txt_rt_filter, custom7days, color, last14days, last21days, last30Days, last7days, activity, last10Min, last1Hr, last3Hr, last6Hr, last30Min));
            last14days.setOnClickListener(view1 -> selectLastFourteenDays(nSheldutes, currentDate, dialogView, rt_from_date, sdf, rt_to_date, txt_rt_filter, custom7days, color, last7days, last21days, last30Days, last14days, activity, last10Min, last30Min, last3Hr, last6Hr, last1Hr));
            last21days.setOnClickListener(view1 -> selectLastTwentyOneDays(nSheldutes, currentDate, dialogView, rt_from_date, sdf, rt_to_date, txt_rt_filter, custom7days, color, last7days, last14days, last30Days, last21days, activity, last10Min, last30Min, last1Hr, last6Hr, last3Hr));
            last30Days.setOnClickListener(view1 -> selectLastThirtyDays(nSheldutes, currentDate, dialogView, rt_from_date, sdf, rt_to_date, txt_rt_filter, custom7days, color, last7days, last14days, last21days, last30Days, activity, last10Min, last30Min, last1Hr, last3Hr, last6Hr));
            Date minDate = firstDate.getTime();
            Date maxDate = lastDate.getTime();
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
            // RANGE mode makes two taps select every day between them, so getSelectedDates counts
            // days in the range, not taps.
            CalendarPickerView.FluentInitializer initializer = dialogView.init(minDate, maxDate, monthFormat).inMode(CalendarPickerView.SelectionMode.RANGE);
            // Pre-selects the stored range so reopening the picker shows the last submitted
            // choice.
            initializer.withSelectedDates(nSheldutes);
            CalendarPickerView.OnDateSelectedListener dateSelectedListener = new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    // Keeps only the last two taps, with the previous end becoming the start: for
                    // a list of A then B, tapping C leaves B then C.
                    Date previousDate = nSheldutes.get(nSheldutes.size() - 1);
                    nSheldutes.clear();
                    nSheldutes.add(previousDate);
                    nSheldutes.add(date);
                    // The list always holds two entries after the adds above, so this branch runs
                    // on every tap.
                    if (nSheldutes.size() != 0) {
                        // Between 2 and 30 selected days the labels show both ends and the count;
                        // 7 selected days, for example, gives 7 followed by the days_selected
                        // text.
                        if (dialogView.getSelectedDates().size() > 1 && dialogView.getSelectedDates().size() < 31) {
                            rt_from_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 2)));
                            rt_to_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 1)));
                            txt_rt_filter.setText(dialogView.getSelectedDates().size() + " " + AiGrowAlert.mainActivity.getString(R.string.days_selected));
                        } else if (dialogView.getSelectedDates().size() == 1) {
                            // A single selected day shows the tapped date as both ends.
                            rt_from_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 1)));
                            rt_to_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 1)));
                            txt_rt_filter.setText(AiGrowAlert.mainActivity.getString(R.string.one_day_selected));
                        } else {
                            // Any other count, such as 31 or more days, clears the calendar and
                            // warns instead of keeping the range.
                            dialogView.clearSelectedDates();
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast tst_msg = Toast.makeText(activity, AiGrowAlert.mainActivity.getString(R.string.you_can_only_select_a_maximum_of_30_days), 0);
                            View group = tst_msg.getView();
                            // Text toasts have no view to restyle on newer Android versions.
                            if (group != null) {
                                // Tints the toast background with colorPrimaryDark and makes the
                                // message white (-1) at 17sp.
                                group.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                                TextView text = group.findViewById(android.R.id.message);
                                text.setTextColor(-1);
                                text.setTextSize(17.0f);
                            }
                            // Gravity 17 is Gravity.CENTER, placing the toast mid-screen with no
                            // offset.
                            tst_msg.setGravity(17, 0, 0);
                            tst_msg.show();
                        }
                        // Any tap counts as a custom range, so the four preset labels turn neutral
                        // and the custom label is highlighted.
                        last7days.setTextColor(color);
                        last14days.setTextColor(color);
                        last21days.setTextColor(color);
                        last30Days.setTextColor(color);
                        custom7days.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                    }
                    // Picks the interval from the selected day count, highlighting one label and
                    // storing a string resource in timeInterval: under 3 days the 10-minute label
                    // with five, 3 to 7 the 30-minute label with ten, 8 to 14 the 1-hour label
                    // with two_digit_fifteen, 15 to 29 the 3-hour label with thirty, exactly 30
                    // the 6-hour label with sixty.
                    if (dialogView.getSelectedDates().size() < 3) {
                        last30Min.setTextColor(color);
                        last1Hr.setTextColor(color);
                        last3Hr.setTextColor(color);
                        last6Hr.setTextColor(color);
                        last10Min.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                        AiGrowAlert.mainActivity.timeInterval = AiGrowAlert.mainActivity.getString(R.string.five);
                    } else if (dialogView.getSelectedDates().size() > 2 && dialogView.getSelectedDates().size() < 8) {
                        last10Min.setTextColor(color);
                        last1Hr.setTextColor(color);
                        last3Hr.setTextColor(color);
                        last6Hr.setTextColor(color);
                        last30Min.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                        AiGrowAlert.mainActivity.timeInterval = AiGrowAlert.mainActivity.getString(R.string.ten);
                    } else if (dialogView.getSelectedDates().size() > 7 && dialogView.getSelectedDates().size() < 15) {
                        last10Min.setTextColor(color);
                        last30Min.setTextColor(color);
                        last3Hr.setTextColor(color);
                        last6Hr.setTextColor(color);
                        last1Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                        AiGrowAlert.mainActivity.timeInterval = AiGrowAlert.mainActivity.getString(R.string.two_digit_fifteen);
                    } else if (dialogView.getSelectedDates().size() > 14 && dialogView.getSelectedDates().size() < 30) {
                        last10Min.setTextColor(color);
                        last30Min.setTextColor(color);
                        last1Hr.setTextColor(color);
                        last6Hr.setTextColor(color);
                        last3Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                        AiGrowAlert.mainActivity.timeInterval = AiGrowAlert.mainActivity.getString(R.string.thirty);
                    } else if (dialogView.getSelectedDates().size() == 30) {
                        last10Min.setTextColor(color);
                        last30Min.setTextColor(color);
                        last1Hr.setTextColor(color);
                        last3Hr.setTextColor(color);
                        last6Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                        AiGrowAlert.mainActivity.timeInterval = AiGrowAlert.mainActivity.getString(R.string.sixty);
                    } else if (dialogView.getSelectedDates().size() > 30) {
                        last10Min.setTextColor(color);
                        last30Min.setTextColor(color);
                        last1Hr.setTextColor(color);
                        last3Hr.setTextColor(color);
                        last6Hr.setTextColor(color);
                    }
                }

                @Override
                public void onDateUnselected(Date date) {
                }
            };
            dialogView.setOnDateSelectedListener(dateSelectedListener);
            builder.setView(v);
            AlertDialog alertDialog = builder.create();
            // Cancel only closes the picker; the stored range and summary text are not written,
            // though timeInterval may already have been changed by taps or presets.
            cbtn_select.setOnClickListener(view1 -> alertDialog.dismiss());
            sbtn_select.setOnClickListener(view1 -> {
                alertDialog.dismiss();
                // With more than one selected day the list's two entries are the range; otherwise
                // the single day is taken from index 1, the latest tap, as both ends.
                if (dialogView.getSelectedDates().size() > 1) {
                    mainActivity.device_fromDate = nSheldutes.get(0);
                    mainActivity.device_toDate = nSheldutes.get(1);
                    // Saving the summary text lets the next picker restore it as its opening
                    // label.
                    mainActivity.dateCountTxt = (String) txt_rt_filter.getText();
                    onDateSelected.onDateSelector(nSheldutes.get(0), nSheldutes.get(1));
                } else {
                    mainActivity.device_fromDate = nSheldutes.get(1);
                    mainActivity.device_toDate = nSheldutes.get(1);
                    mainActivity.dateCountTxt = (String) txt_rt_filter.getText();
                    onDateSelected.onDateSelector(nSheldutes.get(1), nSheldutes.get(1));
                }
            });
            alertDialog.setCancelable(false);
            // setCanceledOnTouchOutside(true) also makes the dialog cancelable again, so both a
            // back press and an outside touch close it without submitting.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
            mAlertDialog = alertDialog;
        }
    }

    /**
     * Each preset overwrites the shared list, resets and reselects the calendar range, and
     * highlights its own day label and sets the matching interval.
     */
    static void selectLastSevenDays(ArrayList<Date> nSheldutes, Calendar lastWeek, Calendar currDate, CalendarPickerView dialogView, TextView rt_from_date, DateFormat sdf, TextView rt_to_date, TextView txt_rt_filter, TextView custom7days, int i, TextView last14days, TextView last21days, TextView last30Days, TextView last7days, Activity activity, TextView last10Min, TextView last1Hr, TextView last3Hr, TextView last6Hr, TextView last30Min) {
        nSheldutes.clear();
        // Uses the lastWeek calendar from showDatePikcer, six days before today, so the range
        // covers seven days including today.
        nSheldutes.add(lastWeek.getTime());
        nSheldutes.add(currDate.getTime());
        // The calendar is cleared so the two selectDate calls form the new range from its start to
        // its end.
        dialogView.clearSelectedDates();
        dialogView.selectDate(lastWeek.getTime());
        dialogView.selectDate(currDate.getTime());
        rt_from_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 2)));
        rt_to_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 1)));
        txt_rt_filter.setText(mainActivity.getString(R.string.last_seven_days));
        // Seven days maps to ten, the same value a 3-to-7-day tap range sets in the calendar
        // listener.
        mainActivity.timeInterval = mainActivity.getString(R.string.ten);
        custom7days.setTextColor(i);
        last14days.setTextColor(i);
        last21days.setTextColor(i);
        last30Days.setTextColor(i);
        last7days.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        last10Min.setTextColor(i);
        last1Hr.setTextColor(i);
        last3Hr.setTextColor(i);
        last6Hr.setTextColor(i);
        last30Min.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * Fourteen-day preset: thirteen days back through today, interval two_digit_fifteen with the
     * 1-hour label, as the 8-to-14-day tap rule would choose.
     */
    static void selectLastFourteenDays(ArrayList<Date> nSheldutes, Calendar currDate, CalendarPickerView dialogView, TextView rt_from_date, DateFormat sdf, TextView rt_to_date, TextView txt_rt_filter, TextView custom7days, int i, TextView last7days, TextView last21days, TextView last30Days, TextView last14days, Activity activity, TextView last10Min, TextView last30Min, TextView last3Hr, TextView last6Hr, TextView last1Hr) {
        Calendar xday = Calendar.getInstance();
        // A fresh calendar from now, so when today is the 20th the start is the 7th.
        xday.add(5, -13);
        nSheldutes.clear();
        nSheldutes.add(xday.getTime());
        nSheldutes.add(currDate.getTime());
        dialogView.clearSelectedDates();
        dialogView.selectDate(xday.getTime());
        dialogView.selectDate(currDate.getTime());
        rt_from_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 2)));
        rt_to_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 1)));
        txt_rt_filter.setText(mainActivity.getString(R.string.last_fourteen_days));
        mainActivity.timeInterval = mainActivity.getString(R.string.two_digit_fifteen);
        custom7days.setTextColor(i);
        last7days.setTextColor(i);
        last21days.setTextColor(i);
        last30Days.setTextColor(i);
        last14days.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        last10Min.setTextColor(i);
        last30Min.setTextColor(i);
        last3Hr.setTextColor(i);
        last6Hr.setTextColor(i);
        last1Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * Twenty-one-day preset: twenty days back through today, interval thirty with the 3-hour
     * label, as the 15-to-29-day tap rule would choose.
     */
    static void selectLastTwentyOneDays(ArrayList<Date> nSheldutes, Calendar currDate, CalendarPickerView dialogView, TextView rt_from_date, DateFormat sdf, TextView rt_to_date, TextView txt_rt_filter, TextView custom7days, int i, TextView last7days, TextView last14days, TextView last30Days, TextView last21days, Activity activity, TextView last10Min, TextView last30Min, TextView last1Hr, TextView last6Hr, TextView last3Hr) {
        Calendar xday = Calendar.getInstance();
        xday.add(5, -20);
        nSheldutes.clear();
        nSheldutes.add(xday.getTime());
        nSheldutes.add(currDate.getTime());
        dialogView.clearSelectedDates();
        dialogView.selectDate(xday.getTime());
        dialogView.selectDate(currDate.getTime());
        rt_from_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 2)));
        rt_to_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 1)));
        txt_rt_filter.setText(mainActivity.getString(R.string.last_twenty_one_days));
        mainActivity.timeInterval = mainActivity.getString(R.string.thirty);
        custom7days.setTextColor(i);
        last7days.setTextColor(i);
        last14days.setTextColor(i);
        last30Days.setTextColor(i);
        last21days.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        last10Min.setTextColor(i);
        last30Min.setTextColor(i);
        last1Hr.setTextColor(i);
        last6Hr.setTextColor(i);
        last3Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * Thirty-day preset: twenty-nine days back through today, interval sixty with the 6-hour
     * label, as for a 30-day tap range.
     */
    static void selectLastThirtyDays(ArrayList<Date> nSheldutes, Calendar currDate, CalendarPickerView dialogView, TextView rt_from_date, DateFormat sdf, TextView rt_to_date, TextView txt_rt_filter, TextView custom7days, int i, TextView last7days, TextView last14days, TextView last21days, TextView last30Days, Activity activity, TextView last10Min, TextView last30Min, TextView last1Hr, TextView last3Hr, TextView last6Hr) {
        Calendar xday = Calendar.getInstance();
        // Going back 29 rather than 30 keeps the inclusive count at 30, the largest range the
        // calendar listener accepts.
        xday.add(5, -29);
        nSheldutes.clear();
        nSheldutes.add(xday.getTime());
        nSheldutes.add(currDate.getTime());
        dialogView.clearSelectedDates();
        dialogView.selectDate(xday.getTime());
        dialogView.selectDate(currDate.getTime());
        rt_from_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 2)));
        rt_to_date.setText(sdf.format(nSheldutes.get(nSheldutes.size() - 1)));
        txt_rt_filter.setText(mainActivity.getString(R.string.last_thirty_days));
        mainActivity.timeInterval = mainActivity.getString(R.string.sixty);
        custom7days.setTextColor(i);
        last7days.setTextColor(i);
        last14days.setTextColor(i);
        last21days.setTextColor(i);
        last30Days.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        last10Min.setTextColor(i);
        last30Min.setTextColor(i);
        last1Hr.setTextColor(i);
        last3Hr.setTextColor(i);
        last6Hr.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * Confirms leaving the app; Exit calls MainActivity.onExit without dismissing the dialog here,
     * and Cancel only dismisses.
     */
    public static void showExit(Activity activity) {
        if (activity != null) {
            // Also sets the shared mainActivity field, replacing whatever showDatePikcer stored.
            mainActivity = (MainActivity) activity;
            String tle = mainActivity.getResources().getString(R.string.exit_title);
            String msg = mainActivity.getResources().getString(R.string.exit_message);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(tle);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.btn_txt_exit, (dialogInterface, i) -> mainActivity.onExit());
            builder.setNegativeButton(R.string.btn_txt_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            mAlertDialog = alertDialog;
        }
    }
}
