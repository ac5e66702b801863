package com.mimenix.aigrow.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mimenix.aigrow.AppDriver;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.server.LocalServer;
import com.mimenix.aigrow.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CropCycleJobsTest {
    private LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.basic_fragment);
    }

    private <T extends Fragment> T waitForScreen(Class<T> screen) {
        app.waitUntil(screen.getSimpleName(), () -> screen.isInstance(screen()));
        return screen.cast(screen());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Calendar day(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        return date;
    }

    /** A day as the server keeps it (so many days from today). */
    private static String date(int days) {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(day(days).getTime());
    }

    /** A day as the screens show it. */
    private static String shown(Calendar day) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(day.getTime());
    }

    private static Calendar date(String stored) {
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(new SimpleDateFormat("MM/dd/yyyy").parse(stored));
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
        return date;
    }

    /** Picks the day so many days from today in the date picker shown. */
    private void pickDate(int days) {
        Calendar date = day(days);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        app.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row reading the text of a list in the view. */
    private void tapRow(View in, String text) {
        app.waitUntil(text, () -> find(in, text) != null);
        View row = find(in, text);
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        app.click(row);
    }

    /** Taps the row reading the text of the list dialog shown. */
    private void pick(String text) {
        app.waitUntil("the list", () -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), text) != null);
        tapRow(dialog().getWindow().getDecorView(), text);
    }

    /** The row of a list at the position, once the list shows it. */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        app.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int id) {
        app.click(main.findViewById(id));
    }

    /** The grower, whose cycles on Racks A1 and C1 run from 20 days ago to 60 and 15 days from now. */
    private void logIn() {
        for (String[] cycle : new String[][]{{"CC-0002", "60"}, {"CC-0005", "15"}}) {
            for (JsonObject row : server.rows("cropCycles", "cycle_unique_id", cycle[0])) {
                row.addProperty("sowing_date", date(-20));
                row.addProperty("transplanting_date", date(-10));
                row.addProperty("end_date", date(Integer.parseInt(cycle[1])));
            }
        }
        main = app.logIn("grower", "grower123");
        // what the dashboard and the greenhouse's page do for the greenhouse Lakeside
        main.selectedGreenhouseId = "1";
    }

    private RecyclerView cropCycles(int count) {
        main.CropCircleShow("Kandy", "Lakeside Greenhouse");
        View page = waitForScreen(CropCirclesFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyler_crop_cycle);
        app.waitUntil(count + " crop cycles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void growerSeesTheCurrentCropCyclesOfAGreenhouseWithTheirDatesAndRacks() {
        logIn();
        RecyclerView list = cropCycles(3);
        assertEquals("Lakeside Greenhouse", text(main.getWindow().getDecorView(), R.id.greenhouse_name));
        // sorted by sowing date: CC-0005 and CC-0002 were sown 20 days ago, after CC-0003 (11/16/2026)
        View card = row(list, 2);
        app.click(card.findViewById(R.id.img_expandable));
        assertEquals("Red Bell Pepper", text(card, R.id.txt_crop_sub_name));
        assertEquals(shown(day(-20)), text(card, R.id.txt_sowing_date));
        assertEquals(shown(day(-10)), text(card, R.id.txt_crop_ac_trdate));
        // the expected end: 150 days after sowing for this variety
        assertEquals(shown(day(130)), text(card, R.id.txt_end_date));
        assertNotNull(find(card, "Rack C1"));
    }

    /** Opens a new crop cycle from the greenhouse's crop cycles. */
    private View newCropCycle() {
        cropCycles(3);
        tap(R.id.btn_new_crop);
        return waitForScreen(NewCropCircleFragment.class).getView();
    }

    /** Chooses the crop and variety from their lists. */
    private void choose(String crop, String variety) {
        tap(R.id.select_crop_container);
        pick(crop);
        tap(R.id.select_variety_container);
        pick(variety);
    }

    private static long days(JsonObject cycle, String from, String to) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return (format.parse(LocalServer.text(cycle, to)).getTime() - format.parse(LocalServer.text(cycle, from)).getTime()) / 86400000L;
    }

    @Test
    public void growerStartsACropCycleOnTheRacksFreeForItsDates() throws Exception {
        logIn();
        View page = newCropCycle();
        choose("Strawberry", "Festival");
        app.waitUntil("the alert", () -> find(dialog().getWindow().getDecorView(), main.getString(R.string.fui_error_no_expected_values)) != null);
        dialog().dismiss();
        choose("Tomato", "Cherry Tomato");
        app.waitUntil("the variety's expected values", () -> !dialog().isShowing());

        tap(R.id.sowing_date_container);
        pickDate(0);
        // Rack A1 is taken until 60 days from now, Rack C1 free after 15 days
        tapRow(page.findViewById(R.id.list_view_structure), "Rack A1");
        assertEquals("Rack A1 already have a CropCycle ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.btn_submit_new_cropcycle).getVisibility());
        tapRow(page.findViewById(R.id.list_view_structure), "Rack C1");
        assertEquals("1" + main.getString(R.string.rack_selected), text(page, R.id.txt_select_rack));
        tap(R.id.btn_show_expected_date);
        String transplanting = text(page, R.id.txt_transdate);
        tap(R.id.btn_submit_new_cropcycle);
        app.click(dialog().findViewById(R.id.btn_submit));

        RecyclerView list = waitForScreen(CropCirclesFragment.class).getView().findViewById(R.id.recyler_crop_cycle);
        app.waitUntil("the new crop cycle", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        JsonObject cycle = server.rows("cropCycles", "rack_id", "4").get(1);
        assertEquals("1 " + shown(day(0)), LocalServer.text(cycle, "variety_id") + " " + shown(date(LocalServer.text(cycle, "sowing_date"))));
        assertEquals(transplanting, shown(date(LocalServer.text(cycle, "transplanting_date"))));
        // the stages keep the variety's days after sowing: 21, 45, 60, 75 and 120
        assertEquals("24 15 15 45", days(cycle, "transplanting_date", "flowering_date") + " " + days(cycle, "flowering_date", "fruiting_date")
                + " " + days(cycle, "fruiting_date", "start_date") + " " + days(cycle, "start_date", "end_date"));
    }

    @Test
    public void sowingCanStartNoEarlierThanLetsTransplantingFollowTheRacksLastCycle() {
        logIn();
        // as a rack's page does for a rack taken until 30 days from now
        main.newCropCircle(Collections.singletonList("4"), new SimpleDateFormat("MM/dd/yyyy").format(day(30).getTime()), null);
        waitForScreen(NewCropCircleFragment.class);
        choose("Tomato", "Cherry Tomato");
        app.waitUntil("the variety's expected values", () -> !dialog().isShowing());
        // The picker's day starts at the device's time, a moment after the app computed its
        // earliest day: Robolectric's device clock runs on its own, so it is set to match.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
        tap(R.id.sowing_date_container);
        // transplanting comes 21 days after sowing (and a day for the sowing day itself)
        Calendar earliest = Calendar.getInstance();
        earliest.setTimeInMillis(((DatePickerDialog) dialog()).getDatePicker().getMinDate());
        assertEquals(shown(day(10)), shown(earliest));
    }

    /** Fills the new variety form with the day counts of its stages. */
    private static void stageDays(View form, int... days) {
        int[] fields = {R.id.edit_txt_transplanting, R.id.edit_txt_flowering, R.id.edit_txt_fruiting, R.id.edit_txt_harvesting, R.id.edit_txt_end};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(String.valueOf(days[i]));
        }
    }

    @Test
    public void growerAddsACropAndAVarietyFromThePickers() {
        logIn();
        newCropCycle();
        tap(R.id.select_crop_container);
        app.waitUntil("the crops", () -> dialog().isShowing() && dialog().findViewById(R.id.edit_txt_search_list_view) != null);
        ((EditText) dialog().findViewById(R.id.edit_txt_search_list_view)).setText("Okra");
        app.click(dialog().findViewById(R.id.btn_new_crop));
        app.click(dialog().findViewById(R.id.btn_submit));
        pick("Okra");
        tap(R.id.select_variety_container);
        // a crop with no variety yet opens the new variety form
        app.waitUntil("the new variety form", () -> dialog().isShowing() && dialog().findViewById(R.id.edit_txt_verity_name) != null);
        View form = dialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edit_txt_verity_name)).setText("Lady Finger");
        stageDays(form, 15, 0, 0, 50, 90);
        app.click(form.findViewById(R.id.btn_submit));
        app.click(dialog().findViewById(R.id.btn_submit));
        pick("Lady Finger");
        app.waitUntil("the variety's expected values", () -> !dialog().isShowing());

        JsonObject okra = server.row("crops", "crop_name", "Okra");
        JsonObject variety = server.row("varieties", "crop_id", LocalServer.text(okra, "crop_id"));
        JsonObject expected = server.row("expectedValues", "variety_id", LocalServer.text(variety, "variety_id"));
        assertEquals("Lady Finger 15 0 0 50 90", String.join(" ", LocalServer.text(variety, "variety"), LocalServer.text(expected, "transplanting"),
                LocalServer.text(expected, "flowring"), LocalServer.text(expected, "fruiting"), LocalServer.text(expected, "start_harvesting"),
                LocalServer.text(expected, "end_harvesting")));
        assertEquals("Lady Finger", text(main.getWindow().getDecorView(), R.id.txt_select_variety));
    }

    @Test
    public void aVarietysStageDaysMustRiseStageByStageToTheEndOfHarvest() {
        logIn();
        newCropCycle();
        choose("Strawberry", "Festival");
        app.waitUntil("the alert", () -> find(dialog().getWindow().getDecorView(), main.getString(R.string.fui_error_no_expected_values)) != null);
        dialog().dismiss();
        tap(R.id.select_variety_container);
        app.waitUntil("the varieties", () -> dialog().isShowing() && dialog().findViewById(R.id.edit_txt_search_list_view) != null);
        ((EditText) dialog().findViewById(R.id.edit_txt_search_list_view)).setText("Albion");
        app.click(dialog().findViewById(R.id.btn_new_crop));
        View form = dialog().getWindow().getDecorView();
        assertEquals("Albion", ((EditText) form.findViewById(R.id.edit_txt_verity_name)).getText().toString());
        int[][] valid = {{15, 30, 40, 50, 90}, {15, 0, 0, 50, 90}, {15, 0, 40, 50, 90}};
        int[][] invalid = {{15, 30, 25, 50, 90}, {15, 30, 40, 50, 0}, {0, 30, 40, 50, 90}, {15, 30, 40, 95, 90}, {15, 30, 40, 0, 90}};
        for (int[] days : valid) {
            stageDays(form, days);
            assertEquals(java.util.Arrays.toString(days), View.VISIBLE, form.findViewById(R.id.btn_submit).getVisibility());
        }
        for (int[] days : invalid) {
            stageDays(form, days);
            assertEquals(java.util.Arrays.toString(days), View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
        }
    }
}
