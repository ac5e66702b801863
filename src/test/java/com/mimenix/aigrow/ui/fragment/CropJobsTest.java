/*
 * Robolectric tests that drive the app's MainActivity through an AppDriver against a LocalServer,
 * whose tables hold JsonObject rows, and check crop cycles, varieties, harvests, lots for sale and
 * rack photos. Each test first seeds rows: cycle dates shifted relative to today, harvests and
 * listings. It then logs in, works the screens with the helpers below and checks toasts, visible
 * views, server rows and the bytes stored in S3StandIn. The helpers that find, tap and pick views
 * read `main`, so a login must come first. Three fragments keep the uploaded photo's URL in static
 * fields, which are reset before each test; `photo` holds the bytes a picture helper hands the
 * app, so later checks can compare them.
 */
package com.mimenix.aigrow.ui.fragment;

import static com.mimenix.aigrow.AppDriver.dialog;
import static com.mimenix.aigrow.AppDriver.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mimenix.aigrow.AppDriver;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.server.LocalServer;
import com.mimenix.aigrow.server.S3StandIn;
import com.mimenix.aigrow.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CropJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppDriver and the
     * server that AppDriver returns.
     */
    private final AppDriver app = new AppDriver();
    private final LocalServer server = app.server();
    /**
     * Null until logInAsGrower or a test's own app.logIn assigns it. Every screen helper reads it.
     */
    private MainActivity main;
    /**
     * Set by choosePhoto and written out by takePhoto or pickPhoto. Tests compare it byte for byte
     * with what the upload stored.
     */
    private byte[] photo;

    /**
     * These static fields outlive a test instance. Left set, a test's wait for "imageUrl != null"
     * would pass at once on a URL from an earlier test, before its own upload had happened.
     */
    @Before
    public void forgetPhotos() {
        // the photos an earlier test's screens kept
        GetHarvestFragment.imageUrl = null;
        SoilFarmerHarvestFragment.soilHarvestImageUrl = null;
        AddImageToAIFragment.imageUrl = null;
    }

    // ---- the screens ----

    private void tap(int id) {
        // The id is looked up in the activity's current view tree, so the view must be on screen
        // when this runs.
        app.click(main.findViewById(id));
    }

    /** Taps the button and expects the toast. */
    private void save(int button, int message) {
        tap(button);
        // The latest toast's text must equal the string resource, resolved through the activity so
        // the locale matches.
        assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private Menu drawer() {
        // The drawer's menu is fetched on each call, so item visibility reflects the user now
        // logged in.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private void openFromDrawer(int item) {
        // The item must be visible to the logged-in user. The check comes first, so a hidden item
        // fails the test instead of being fired by id.
        assertTrue(drawer().findItem(item).isVisible());
        drawer().performIdentifierAction(item, 0);
    }

    /**
     * Depth-first, pre-order search for the first TextView whose whole text equals the given text;
     * buttons and edit fields count because they are TextViews. Returns null when nothing matches.
     * The loop condition tests instanceof, so a plain view's children are never read.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row reading the text of a list in the view. */
    private void tapRow(View in, String text) {
        // Lists may fill after a load, so this waits for the text first. The climb then stops at
        // the direct child of a RecyclerView or AbsListView, which is the row itself, so the click
        // goes to the row's handler and not to the inner label. The text must sit inside such a
        // list, or the climb runs out of views.
        app.waitUntil(text, () -> find(in, text) != null);
        View row = find(in, text);
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        app.click(row);
    }

    /** Taps the row reading the text of the list dialog shown. */
    private void pick(String text) {
        // Only the shown dialog's decor view is searched, so a matching label in the activity
        // beneath cannot be taken.
        app.waitUntil(text, () -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), text) != null);
        tapRow(dialog().getWindow().getDecorView(), text);
    }

    /** Picks the day so many days from today in the date picker shown. */
    private void pickDate(int days) {
        // The dialog shown must be a DatePickerDialog. Calendar.MONTH is zero-based, as updateDate
        // expects, and the positive button then confirms the day.
        Calendar date = day(days);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        app.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    // ---- dates and the server's rows ----

    private static Calendar day(int days) {
        // Now plus the given number of days, with the time of day kept. For example, -20 gives
        // this moment twenty days ago.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        return date;
    }

    /** A day as the server keeps it. */
    private static String stored(int days) {
        // Keeps the time of day, so comparisons with server dates go through day(String) and
        // shown(), which drop it.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(day(days).getTime());
    }

    /** A day as the screens show it. */
    private static String shown(Calendar day) {
        // Day, abbreviated month name in the default locale, and year: the form the tests read
        // back from the screens.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(day.getTime());
    }

    /**
     * Only the leading date part is parsed. DateFormat.parse ignores trailing text, so a stored "
     * HH:mm:ss" is dropped and the result falls at midnight.
     */
    private static Calendar day(String stored) throws ParseException {
        Calendar date = Calendar.getInstance();
        date.setTime(new SimpleDateFormat("MM/dd/yyyy").parse(stored));
        return date;
    }

    private static long days(JsonObject cycle, String from, String to) throws ParseException {
        // Both ends fall at midnight, so the difference divided by 86400000 ms (24 × 60 × 60 ×
        // 1000) counts whole days. For example, stages on days 21 and 45 after sowing give 24.
        return (day(LocalServer.text(cycle, to)).getTimeInMillis() - day(LocalServer.text(cycle, from)).getTimeInMillis()) / 86400000L;
    }

    private static String values(JsonObject row, String... keys) {
        // Joins the keys' values with single spaces, in key order, so one assertion can check
        // several columns at once.
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            values.add(LocalServer.text(row, key));
        }
        return String.join(" ", values);
    }

    /**
     * Logs in as the grower. The cycles of the grower's racks run from the days given (sowing,
     * transplanting, start and end of harvest, from today): only the one on Rack C1 is in harvest.
     */
    private void logInAsGrower() {
        // Each entry is a cycle id followed by its four date offsets in days from today. Only
        // CC-0005 has a start at or before today (-5) and an end after it (15), which makes it the
        // one cycle in harvest. Its rack is Rack C1, rack id 4.
        String[][] cycles = {{"CC-0002", "-20", "-10", "30", "60"}, {"CC-0003", "-5", "5", "40", "55"},
                {"CC-0004", "-5", "5", "40", "55"}, {"CC-0005", "-20", "-10", "-5", "15"}};
        String[] dates = {"sowing_date", "transplanting_date", "start_date", "end_date"};
        // Every row with a matching cycle id is given the new dates. This runs before logging in.
        for (String[] cycle : cycles) {
            for (JsonObject row : server.rows("cropCycles", "cycle_unique_id", cycle[0])) {
                for (int i = 0; i < dates.length; i++) {
                    row.addProperty(dates[i], stored(Integer.parseInt(cycle[i + 1])));
                }
            }
        }
        main = app.logIn("grower", "grower123");
    }

    // ---- crop cycles ----

    /** The current crop cycles of the greenhouse Lakeside, opened as its page does. */
    private RecyclerView cropCycles(int count) {
        // Sets the selected greenhouse directly, then opens the page with its place and name. The
        // count passed in must match what the server holds, which is 3 for Lakeside, or the wait
        // does not end.
        main.selectedGreenhouseId = "1";
        main.CropCircleShow("Kandy", "Lakeside Greenhouse");
        RecyclerView list = app.waitForScreen(CropCirclesFragment.class).getView().findViewById(R.id.recyler_crop_cycle);
        app.waitUntil(count + " crop cycles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private View newCropCycle() {
        // Waits for the three Lakeside cycles to load before tapping the new-cycle button.
        cropCycles(3);
        tap(R.id.btn_new_crop);
        return app.waitForScreen(NewCropCircleFragment.class).getView();
    }

    private void choose(String crop, String variety) {
        // The crop is picked before the variety, and each pick waits for its own list dialog.
        tap(R.id.select_crop_container);
        pick(crop);
        tap(R.id.select_variety_container);
        pick(variety);
    }

    /** The list dialog's button that adds what its search field reads. */
    private void addFromSearch(String name) {
        // The add button shares its id with the page's new-cycle button, but it is looked up
        // inside the dialog, so the dialog's one is found.
        app.waitUntil("the list", () -> dialog().isShowing() && dialog().findViewById(R.id.edit_txt_search_list_view) != null);
        ((EditText) dialog().findViewById(R.id.edit_txt_search_list_view)).setText(name);
        app.click(dialog().findViewById(R.id.btn_new_crop));
    }

    private static void stageDays(View form, int... days) {
        // Fields go in stage order: transplanting, flowering, fruiting, start and end of harvest.
        // The days array needs at least five entries.
        int[] fields = {R.id.edit_txt_transplanting, R.id.edit_txt_flowering, R.id.edit_txt_fruiting, R.id.edit_txt_harvesting, R.id.edit_txt_end};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(String.valueOf(days[i]));
        }
    }

    @Test
    public void growerSeesTheCurrentCropCyclesOfAGreenhouseWithTheirDatesAndRacks() {
        logInAsGrower();
        RecyclerView list = cropCycles(3);
        assertEquals("Lakeside Greenhouse", text(main.getWindow().getDecorView(), R.id.greenhouse_name));
        View card = null;
        // Rows are scanned until one names the variety, so the check does not depend on the list's
        // order.
        for (int i = 0; card == null; i++) {
            card = text(app.row(list, i), R.id.txt_crop_sub_name).equals("Red Bell Pepper") ? app.row(list, i) : null;
        }
        // The card is expanded before its dates and racks are read.
        app.click(card.findViewById(R.id.img_expandable));
        assertEquals(shown(day(-20)), text(card, R.id.txt_sowing_date));
        assertEquals(shown(day(-10)), text(card, R.id.txt_crop_ac_trdate));
        // expected to end 150 days after sowing
        assertEquals(shown(day(130)), text(card, R.id.txt_end_date));
        assertNotNull(find(card, "Rack C1"));
    }

    @Test
    public void growerStartsACropCycleOnTheRacksFreeForItsDates() throws Exception {
        logInAsGrower();
        View page = newCropCycle();
        choose("Tomato", "Cherry Tomato");
        // The wait ends when the picker dialog closes, which is when the variety's expected values
        // have loaded.
        app.waitUntil("the variety's expected values", () -> !dialog().isShowing());
        choose("Strawberry", "Festival");
        app.waitUntil("the alert", () -> find(dialog().getWindow().getDecorView(), main.getString(R.string.fui_error_no_expected_values)) != null);
        dialog().dismiss();
        // a variety with no expected values keeps none of the last one's, so no sowing date can be picked
        tap(R.id.sowing_date_container);
        // Tapping the sowing date opens no picker.
        assertFalse(dialog().isShowing());
        choose("Tomato", "Cherry Tomato");
        app.waitUntil("the variety's expected values", () -> !dialog().isShowing());
        tap(R.id.sowing_date_container);
        pickDate(0);

        // Rack A1 is taken until 60 days from now, Rack C1 free after 15
        tapRow(page.findViewById(R.id.list_view_structure), "Rack A1");
        assertEquals("Rack A1 already have a CropCycle ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.btn_submit_new_cropcycle).getVisibility());
        tapRow(page.findViewById(R.id.list_view_structure), "Rack C1");
        // The count of selected racks precedes the resource text, so one rack reads "1" followed
        // by it.
        assertEquals("1" + main.getString(R.string.rack_selected), text(page, R.id.txt_select_rack));
        tap(R.id.btn_show_expected_date);
        // The transplanting date the screen computes is kept to compare with what the server
        // stores.
        String transplanting = text(page, R.id.txt_transdate);
        tap(R.id.btn_submit_new_cropcycle);
        // The submit on the page opens a confirmation dialog; its own submit button sends the
        // cycle.
        app.click(dialog().findViewById(R.id.btn_submit));

        RecyclerView list = app.waitForScreen(CropCirclesFragment.class).getView().findViewById(R.id.recyler_crop_cycle);
        app.waitUntil("the new crop cycle", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Rack id 4 already holds CC-0005, so the new cycle is the second row for that rack.
        JsonObject cycle = server.rows("cropCycles", "rack_id", "4").get(1);
        assertEquals("1", LocalServer.text(cycle, "variety_id"));
        // Both sides pass through shown(), so the stored time of day plays no part.
        assertEquals(shown(day(0)), shown(day(LocalServer.text(cycle, "sowing_date"))));
        assertEquals(transplanting, shown(day(LocalServer.text(cycle, "transplanting_date"))));
        // the stages keep the variety's days after sowing: 21, 45, 60, 75 and 120
        assertEquals("24 15 15 45", days(cycle, "transplanting_date", "flowering_date") + " " + days(cycle, "flowering_date", "fruiting_date")
                + " " + days(cycle, "fruiting_date", "start_date") + " " + days(cycle, "start_date", "end_date"));
    }

    @Test
    public void sowingCanStartNoEarlierThanLetsTransplantingFollowTheRacksLastCycle() {
        logInAsGrower();
        // as a rack's page does for a rack taken until 30 days from now
        main.selectedGreenhouseId = "1";
        // Rack id 4 is passed with the day its last cycle ends, 30 days ahead, in the server's
        // date-only form.
        main.newCropCircle(Collections.singletonList("4"), new SimpleDateFormat("MM/dd/yyyy").format(day(30).getTime()), null);
        app.waitForScreen(NewCropCircleFragment.class);
        choose("Tomato", "Cherry Tomato");
        app.waitUntil("the variety's expected values", () -> !dialog().isShowing());
        // The picker's day starts at the device's time, a moment after the app computed its
        // earliest day: Robolectric's device clock runs on its own, so it is set to match.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
        tap(R.id.sowing_date_container);
        // transplanting comes 21 days after sowing (and a day for the sowing day itself)
        Calendar earliest = Calendar.getInstance();
        // The picker's minimum is in milliseconds; going through shown() compares days only.
        earliest.setTimeInMillis(((DatePickerDialog) dialog()).getDatePicker().getMinDate());
        assertEquals(shown(day(10)), shown(earliest));
    }

    @Test
    public void growerAddsACropAndAVarietyFromThePickers() {
        logInAsGrower();
        newCropCycle();
        tap(R.id.select_crop_container);
        addFromSearch("Okra");
        // Adding the crop asks for confirmation before it is saved.
        app.click(dialog().findViewById(R.id.btn_submit));
        pick("Okra");
        tap(R.id.select_variety_container);
        // a crop with no variety yet opens the new variety form
        app.waitUntil("the new variety form", () -> dialog().isShowing() && dialog().findViewById(R.id.edit_txt_verity_name) != null);
        View form = dialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edit_txt_verity_name)).setText("Lady Finger");
        // Flowering and fruiting are given as 0; the server keeps 0 for a stage with no day.
        stageDays(form, 15, 0, 0, 50, 90);
        // a stage day typed and cleared again is not entered
        ((EditText) form.findViewById(R.id.edit_txt_flowering)).setText("30");
        ((EditText) form.findViewById(R.id.edit_txt_flowering)).setText("");
        ((EditText) form.findViewById(R.id.edit_txt_end)).setText("90");
        app.click(form.findViewById(R.id.btn_submit));
        // The form's submit opens a confirmation; this submit sends the variety.
        app.click(dialog().findViewById(R.id.btn_submit));
        pick("Lady Finger");
        app.waitUntil("the variety's expected values", () -> !dialog().isShowing());

        assertEquals("Lady Finger", text(main.getWindow().getDecorView(), R.id.txt_select_variety));
        // The new variety is found through Okra's crop id, and its expected values through the
        // variety's id.
        JsonObject variety = server.row("varieties", "crop_id", LocalServer.text(server.row("crops", "crop_name", "Okra"), "crop_id"));
        assertEquals("Lady Finger", LocalServer.text(variety, "variety"));
        // "flowring" is the server's column name as it stands.
        assertEquals("15 0 0 50 90", values(server.row("expectedValues", "variety_id", LocalServer.text(variety, "variety_id")),
                "transplanting", "flowring", "fruiting", "start_harvesting", "end_harvesting"));
    }

    @Test
    public void aVarietysStageDaysMustRiseStageByStageToTheEndOfHarvest() {
        logInAsGrower();
        newCropCycle();
        tap(R.id.select_crop_container);
        pick("Strawberry");
        tap(R.id.select_variety_container);
        addFromSearch("Albion");
        View form = dialog().getWindow().getDecorView();
        // The search text is carried into the new variety form's name field.
        assertEquals("Albion", ((EditText) form.findViewById(R.id.edit_txt_verity_name)).getText().toString());
        // The valid sets show that flowering and fruiting may be 0, alone or together, while the
        // non-zero days rise. The invalid ones show that fruiting 25 below flowering 30 hides
        // submit, as do a start of harvest after its end (95 > 90) and a 0 for transplanting,
        // start or end.
        int[][] valid = {{15, 30, 40, 50, 90}, {15, 0, 0, 50, 90}, {15, 0, 40, 50, 90}};
        int[][] invalid = {{15, 30, 25, 50, 90}, {15, 30, 40, 50, 0}, {0, 30, 40, 50, 90}, {15, 30, 40, 95, 90}, {15, 30, 40, 0, 90}};
        for (int[] days : valid) {
            stageDays(form, days);
            assertEquals(Arrays.toString(days), View.VISIBLE, form.findViewById(R.id.btn_submit).getVisibility());
        }
        for (int[] days : invalid) {
            stageDays(form, days);
            assertEquals(Arrays.toString(days), View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
        }
        ((EditText) form.findViewById(R.id.edit_txt_verity_name)).setText("");
        // With the name cleared, even the first valid set keeps submit hidden.
        stageDays(form, valid[0]);
        assertEquals(View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
    }

    // ---- harvests and photos ----

    /** Taps the screen's picture and the choice (0: camera, 1: gallery); the app it starts. */
    private Intent choosePhoto(int choice) {
        // A 4×4 bitmap compressed to PNG. Its bytes are kept in `photo` before the tap, so later
        // steps write and compare the same data.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        photo = png.toByteArray();
        tap(R.id.add_harvest_img);
        ((AlertDialog) dialog()).getListView().performItemClick(null, choice, 0);
        app.settle(50);
        // Returns the intent the app launched outside itself after a short settle.
        return app.startedElsewhere();
    }

    /** Takes a photo with the camera app, as its user would. */
    private void takePhoto() throws Exception {
        Intent camera = choosePhoto(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // As a camera app does, the picture is written to the Uri the app put in EXTRA_OUTPUT. The
        // result then carries no data, hence the null.
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        app.answer(Activity.RESULT_OK, null);
    }

    /** Picks a picture in the gallery app, as its user would. */
    private void pickPhoto() throws Exception {
        assertEquals(Intent.ACTION_GET_CONTENT, choosePhoto(1).getAction());
        File picture = File.createTempFile("picture", ".png");
        // The gallery's answer is a file Uri in the result's data, so the bytes go to a temp file
        // first.
        Files.write(picture.toPath(), photo);
        app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private void openHarvesting() {
        logInAsGrower();
        openFromDrawer(R.id.nav_harvesting);
        // Position 0 of the spinner leaves no rack chosen, as the harvest test's required-rack
        // toast shows. A count of 2 therefore means one rack in harvest, Rack C1.
        app.waitUntil("the racks in harvest", () -> main.findViewById(R.id.spinner_rack) != null
                && ((Spinner) main.findViewById(R.id.spinner_rack)).getCount() == 2);
    }

    /** The Group Harvest tab's list once it holds the number of harvests. */
    private RecyclerView groupHarvest(int harvests) {
        // Group Harvest is the tab at index 1. The wait needs the exact count.
        app.click(((TabLayout) main.findViewById(R.id.harvesting_and_selling_tab_layout)).getTabAt(1).view);
        RecyclerView list = main.findViewById(R.id.crop_cycle_harvest_list);
        app.waitUntil(harvests + " harvests", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == harvests);
        return list;
    }

    /** A harvest of Rack C1 the grower recorded. */
    private void harvest(String id, String amount) {
        JsonObject harvest = new JsonObject();
        // Fixed values for cycle CC-0005 on rack id 4, variety 3, unit kg, timestamped now. The
        // row is added directly to the server table, so tests add it before opening the harvesting
        // screen.
        for (String[] field : new String[][]{{"id_crop_cycle_harvest", id}, {"crop_cycle_unique_id", "CC-0005"}, {"id_rack", "4"},
                {"id_user", "1"}, {"harvested_amount", amount}, {"unit", "kg"}, {"timestamp", stored(0)}, {"id_variety", "3"},
                {"image_url", "android.resource://com.mimenix.aigrow/mipmap/ic_img_place_holder"}}) {
            harvest.addProperty(field[0], field[1]);
        }
        server.table("harvests").add(harvest);
    }

    /** The text fields of a lot card: name, unit price, amount and selling location. */
    private static List<EditText> fields(View view, List<EditText> fields) {
        // Collects the edit fields depth-first in layout order, which the callers read as name,
        // unit price, amount and selling location.
        if (view instanceof EditText) {
            fields.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fields(((ViewGroup) view).getChildAt(i), fields);
        }
        return fields;
    }

    private static void fill(List<EditText> fields, String... texts) {
        // Fills only as many fields as there are texts, from the first.
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
    }

    @Test
    public void growerRecordsAHarvestOfARackWithItsPhoto() throws Exception {
        openHarvesting();
        takePhoto();
        app.waitUntil("the upload", () -> GetHarvestFragment.imageUrl != null);
        // the page opened again starts without the photo left unsaved
        openFromDrawer(R.id.nav_rack_photo);
        app.waitForScreen(QRCodeScanFragment.class);
        openFromDrawer(R.id.nav_harvesting);
        app.waitUntil("the racks in harvest", () -> main.findViewById(R.id.spinner_rack) != null
                && ((Spinner) main.findViewById(R.id.spinner_rack)).getCount() == 2);
        // The checks run in order: image, then rack, then amount. Each save shows the first one
        // not yet met.
        save(R.id.save_harvest_btn, R.string.required_harvest_image);
        takePhoto();
        app.waitUntil("the upload", () -> GetHarvestFragment.imageUrl != null);
        // The URL is kept because the screen's field is compared after saving.
        String photoUrl = GetHarvestFragment.imageUrl;
        save(R.id.save_harvest_btn, R.string.required_rack);
        ((Spinner) main.findViewById(R.id.spinner_rack)).setSelection(1);
        app.waitUntil("the rack's variety", () -> text(main.getWindow().getDecorView(), R.id.verity_name).equals("Red Bell Pepper"));
        save(R.id.save_harvest_btn, R.string.required_harvest_amount);
        app.type(R.id.harvest_amount_text, "12");
        tap(R.id.save_harvest_btn);

        // the Group Harvest tab follows, with the harvest
        RecyclerView list = main.findViewById(R.id.crop_cycle_harvest_list);
        app.waitUntil("the harvest", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // After saving, the screen moves to the tab at index 1.
        assertEquals(1, ((TabLayout) main.findViewById(R.id.harvesting_and_selling_tab_layout)).getSelectedTabPosition());
        assertEquals("12kg", text(app.row(list, 0), R.id.amount));
        JsonObject harvest = server.row("harvests", "id_rack", "4");
        assertEquals("CC-0005 12 kg 3 " + photoUrl, values(harvest, "crop_cycle_unique_id", "harvested_amount", "unit", "id_variety", "image_url"));
        assertArrayEquals(photo, S3StandIn.object(photoUrl));
    }

    @Test
    public void aPhotoTakenWhileTheAppIsRecreatedBehindTheCameraIsStillUploaded() throws Exception {
        openHarvesting();
        // Keeps the camera intent, because its output Uri is written after the activity is
        // recreated.
        Intent camera = choosePhoto(0);
        // the system recreates the app behind the camera, as when the phone is turned
        main.recreate();
        // The driver's current activity must differ from the one kept in `main` before the
        // camera's answer is sent.
        app.waitUntil("the recreated app", () -> app.current() != main);
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        app.answer(Activity.RESULT_OK, null);
        app.waitUntil("the upload", () -> GetHarvestFragment.imageUrl != null);
        assertArrayEquals(photo, S3StandIn.object(GetHarvestFragment.imageUrl));
    }

    @Test
    public void growerSplitsWhatIsLeftOfAHarvestIntoLotsForSale() {
        // A 12 kg harvest with 4 kg already listed leaves 8 kg, which the first lot's amount hint
        // shows.
        harvest("900", "12");
        JsonObject listed = new JsonObject();
        listed.addProperty("id_crop_cycle_harvest", "900");
        listed.addProperty("amount", "4");
        server.table("listings").add(listed);
        openHarvesting();
        app.click(app.row(groupHarvest(1), 0).findViewById(R.id.add_group_btn));

        LinearLayout cards = main.findViewById(R.id.parent_linear_layout);
        app.waitUntil("the first lot", () -> cards != null && cards.getChildCount() == 1);
        List<EditText> lot = fields(cards.getChildAt(0), new ArrayList<>());
        assertEquals("8", lot.get(2).getHint().toString());
        // Submitting with the first lot empty shows the required-fields toast.
        save(R.id.submit_sub_verities, R.string.required_input_fields);
        fill(lot, "Grade A", "150", "5", "Kandy");
        tap(R.id.add_sub_verity_btn);
        List<EditText> secondLot = fields(cards.getChildAt(1), new ArrayList<>());
        // After 5 kg in the first lot, 8 − 5 = 3 kg is left, shown as "3.0".
        assertEquals("3.0", secondLot.get(2).getHint().toString());
        fill(secondLot, "Grade B", "120", "3", "Dambulla");
        // meanwhile a kilo more is listed elsewhere: the server refuses the lots, and trying again adds no lot
        JsonObject meanwhile = new JsonObject();
        meanwhile.addProperty("id_crop_cycle_harvest", "900");
        meanwhile.addProperty("amount", "1");
        server.table("listings").add(meanwhile);
        tap(R.id.submit_sub_verities);
        // With the extra kilo, 12 − 4 − 1 = 7 kg is left, below the 5 + 3 = 8 kg the lots ask for.
        app.waitUntil("the refusal", () -> dialog().isShowing() && find(dialog().getWindow().getDecorView(), "Only 7 kg of the harvest is left to list") != null);
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(500);
        // Two cards remain after the refusal, so dismissing it added no lot.
        assertEquals(2, cards.getChildCount());
        server.table("listings").remove(meanwhile);
        tap(R.id.submit_sub_verities);

        app.waitForScreen(HarvestingAndSellingFragment.class);
        List<JsonObject> lots = server.rows("listings", "id_crop_cycle_harvest", "900");
        // The seeded listing plus the two lots make three. The third row is the second lot, with
        // balance 3.
        assertEquals(3, lots.size());
        assertEquals("Grade B 3 120 Dambulla 3 1", values(lots.get(2), "harvested_variety_name", "balance", "price_per_unit",
                "selling_location", "variety_id", "id_marketplace_crop_category"));
        // back on the Group Harvest tab, the harvest is listed once
        RecyclerView list = groupHarvest(1);
        app.settle(500);
        // The extra settle lets any second load finish before the count is checked again.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void groupHarvestLoadsTheNextPageAtTheEndOfTheList() {
        // Harvests 901 to 912 carry amounts 1 to 12 kg.
        for (int i = 1; i <= 12; i++) {
            harvest(String.valueOf(900 + i), String.valueOf(i));
        }
        openHarvesting();
        RecyclerView list = groupHarvest(10);
        // The first page holds 10 rows, and its first row reads 12kg.
        assertEquals("12kg", text(app.row(list, 0), R.id.amount));
        // Reaching row 9, the last of the first page, starts the load of the next page.
        app.row(list, 9);
        app.waitUntil("the next page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("1kg", text(app.row(list, 11), R.id.amount));
    }

    @Test
    public void soilFarmerRecordsAHarvestWithItsPhotoAndListsIt() throws Exception {
        // The camera permission is granted up front; storage is asked for at run time below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = app.logIn("soilfarmer", "soil123");
        app.waitForScreen(SoilFarmerHarvestFragment.class);
        // This user's drawer hides the harvesting item.
        assertFalse(drawer().findItem(R.id.nav_harvesting).isVisible());
        // the screen asks for the storage through the activity, which hands it the answer
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The grant is passed in with the same request code and permissions the app asked for.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("camera permission granted", ShadowToast.getTextOfLatestToast());

        // The checks run in order: image, category, crop, variety, unit price, expiry date,
        // amount, selling location.
        save(R.id.save_harvest_btn, R.string.required_harvest_image);
        takePhoto();
        app.waitUntil("the upload", () -> SoilFarmerHarvestFragment.soilHarvestImageUrl != null);
        save(R.id.save_harvest_btn, R.string.select_category_name);
        tap(R.id.select_category_container);
        pick("Vegetables");
        save(R.id.save_harvest_btn, R.string.select_crop_name);
        tap(R.id.select_crop_container);
        pick("Bell Pepper");
        tap(R.id.select_variety_container);
        pick("Red Bell Pepper");
        // another crop drops the variety chosen for the first
        tap(R.id.select_crop_container);
        pick("Tomato");
        save(R.id.save_harvest_btn, R.string.select_variety_name);
        tap(R.id.select_variety_container);
        pick("Roma Tomato");
        save(R.id.save_harvest_btn, R.string.required_unit_price);
        app.type(R.id.order_budget, "95");
        save(R.id.save_harvest_btn, R.string.required_expired_date);
        tap(R.id.date_range);
        // The expiry date is set to 30 days from today.
        pickDate(30);
        save(R.id.save_harvest_btn, R.string.required_harvest_amount);
        app.type(R.id.harvest_amount_text, "40");
        save(R.id.save_harvest_btn, R.string.required_selling_location);
        app.type(R.id.selling_location_text, "Matale");
        tap(R.id.save_harvest_btn);

        // The category label returning to its prompt marks the saved form as reset.
        app.waitUntil("the form emptied", () -> text(main.getWindow().getDecorView(), R.id.txt_select_category).equals(main.getString(R.string.select_a_category)));
        JsonObject listing = server.row("listings", "selling_location", "Matale");
        // The listing links to its harvest by id, and the harvest keeps the full 40.
        assertEquals("40", LocalServer.text(server.row("harvests", "id_crop_cycle_harvest", LocalServer.text(listing, "id_crop_cycle_harvest")), "harvested_amount"));
        assertEquals("Roma Tomato 40 95 kg Matale 2 1", values(listing, "harvested_variety_name", "balance", "price_per_unit", "unit",
                "selling_location", "variety_id", "id_marketplace_crop_category"));
        // The listing's image URL points at the uploaded bytes.
        assertArrayEquals(photo, S3StandIn.object(LocalServer.text(listing, "image_url")));

        // a second harvest in the same visit is kept, and listed, in the unit the form shows again
        takePhoto();
        app.waitUntil("the upload", () -> SoilFarmerHarvestFragment.soilHarvestImageUrl != null);
        app.type(R.id.order_budget, "80");
        tap(R.id.date_range);
        pickDate(30);
        app.type(R.id.harvest_amount_text, "25");
        app.type(R.id.selling_location_text, "Galle");
        tap(R.id.save_harvest_btn);
        app.waitUntil("the second listing", () -> server.row("listings", "selling_location", "Galle") != null);
        JsonObject second = server.row("listings", "selling_location", "Galle");
        // Both the second listing and its harvest are checked to be in kg.
        assertEquals("kg kg", LocalServer.text(second, "unit") + " "
                + LocalServer.text(server.row("harvests", "id_crop_cycle_harvest", LocalServer.text(second, "id_crop_cycle_harvest")), "unit"));
    }

    @Test
    public void growerAddsAPhotoToTheRackWhoseQrCodeIsScanned() throws Exception {
        // A plain login is used, so the cycle dates keep their seeded values.
        main = app.logIn("grower", "grower123");
        openFromDrawer(R.id.nav_rack_photo);
        // the camera reads the rack's code and hands it to the scanner's listener
        Barcode code = new Barcode();
        code.displayValue = "https://cropsite.example/rack?qr=RACK-0004";
        // The scan is handed straight to the fragment's listener, in place of the camera.
        app.waitForScreen(QRCodeScanFragment.class).onScanned(code);
        app.waitForScreen(AddImageToAIFragment.class);

        pickPhoto();
        app.waitUntil("the upload", () -> AddImageToAIFragment.imageUrl != null);
        tap(R.id.save_harvest_btn);
        JsonObject rack = server.row("racks", "qr_code", "RACK-0004");
        // The wait ends when the rack's row gains image_urls; the first entry must be the uploaded
        // URL.
        app.waitUntil("the rack's photo", () -> rack.has("image_urls"));
        assertEquals(AddImageToAIFragment.imageUrl, rack.getAsJsonArray("image_urls").get(0).getAsString());
        assertArrayEquals(photo, S3StandIn.object(AddImageToAIFragment.imageUrl));
    }
}
