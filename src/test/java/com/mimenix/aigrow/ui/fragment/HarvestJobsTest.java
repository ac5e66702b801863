package com.mimenix.aigrow.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HarvestJobsTest {
    private byte[] photo;
    private LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        // the photos an earlier test's screens kept
        GetHarvestFragment.imageUrl = null;
        SoilFarmerHarvestFragment.soilHarvestImageUrl = null;
        AddImageToAIFragment.imageUrl = null;
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.basic_fragment);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void save(int button, int message) {
        app.click(main.findViewById(button));
        assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private Menu drawer() {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private void openFromDrawer(int item) {
        assertTrue(drawer().findItem(item).isVisible());
        drawer().performIdentifierAction(item, 0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A date so many days from today, as the server keeps it. */
    private static String date(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date.getTime());
    }

    /** The row of a list at the position, once the list shows it. */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        app.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs in as the grower, whose crop cycle on Rack C1 is in its harvest window, and opens the harvests. */
    private void openHarvesting() {
        server.row("cropCycles", "cycle_unique_id", "CC-0005").addProperty("end_date", date(20));
        main = app.logIn("grower", "grower123");
        openFromDrawer(R.id.nav_harvesting);
        app.waitUntil("the racks in harvest", () -> main.findViewById(R.id.spinner_rack) != null
                && ((Spinner) main.findViewById(R.id.spinner_rack)).getCount() == 2);
    }

    /** The Group Harvest tab's list once it holds the number of harvests. */
    private RecyclerView groupHarvest(int harvests) {
        app.click(((TabLayout) main.findViewById(R.id.harvesting_and_selling_tab_layout)).getTabAt(1).view);
        RecyclerView list = main.findViewById(R.id.crop_cycle_harvest_list);
        app.waitUntil(harvests + " harvests", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == harvests);
        return list;
    }

    private JsonObject harvest(String id, String amount) {
        JsonObject harvest = new JsonObject();
        for (String[] field : new String[][]{{"id_crop_cycle_harvest", id}, {"crop_cycle_unique_id", "CC-0005"}, {"id_rack", "4"},
                {"id_user", "1"}, {"harvested_amount", amount}, {"unit", "kg"}, {"image_url", "android.resource://com.mimenix.aigrow/mipmap/ic_img_place_holder"}, {"timestamp", date(0)}, {"id_variety", "3"}}) {
            harvest.addProperty(field[0], field[1]);
        }
        server.table("harvests").add(harvest);
        return harvest;
    }

    /** The text fields of a lot card: name, unit price, amount and selling location. */
    private static List<EditText> fields(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), fields);
            }
        }
        return fields;
    }

    private static void fill(List<EditText> fields, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
    }

    private void type(int field, String text) {
        ((EditText) main.findViewById(field)).setText(text);
    }

    /** Picks the day so many days from today in the date picker shown. */
    private void pickDate(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        app.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the row of the list dialog shown that reads the text. */
    private void pick(String text) {
        app.waitUntil(text, () -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), text) != null);
        View view = find(dialog().getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        app.click(view);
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

    /** Takes a photo with the camera app, as its user would. */
    private void takePhoto(int imageButton) throws Exception {
        Intent camera = choosePhoto(imageButton, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        app.answer(Activity.RESULT_OK, null);
    }

    /** Picks a picture in the gallery app, as its user would. */
    private void pickPhoto(int imageButton) throws Exception {
        assertEquals(Intent.ACTION_GET_CONTENT, choosePhoto(imageButton, 1).getAction());
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), photo);
        app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Taps the screen's picture and the choice (0: camera, 1: gallery); the app it starts. */
    private Intent choosePhoto(int imageButton, int choice) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        photo = png.toByteArray();
        app.click(main.findViewById(imageButton));
        ((AlertDialog) dialog()).getListView().performItemClick(null, choice, 0);
        app.settle(50);
        return app.startedElsewhere();
    }

    @Test
    public void soilFarmerRecordsAHarvestWithItsPhotoAndListsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = app.logIn("soilfarmer", "soil123");
        app.waitUntil("the soil harvest", () -> screen() instanceof SoilFarmerHarvestFragment);
        assertFalse(drawer().findItem(R.id.nav_harvesting).isVisible());
        // the screen asks for the storage through the activity, which hands it the answer
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("camera permission granted", ShadowToast.getTextOfLatestToast());
        save(R.id.save_harvest_btn, R.string.required_harvest_image);

        takePhoto(R.id.add_harvest_img);
        app.waitUntil("the upload", () -> SoilFarmerHarvestFragment.soilHarvestImageUrl != null);
        assertArrayEquals(photo, S3StandIn.object(SoilFarmerHarvestFragment.soilHarvestImageUrl));
        save(R.id.save_harvest_btn, R.string.select_category_name);

        app.click(main.findViewById(R.id.select_category_container));
        pick("Vegetables");
        save(R.id.save_harvest_btn, R.string.select_crop_name);
        app.click(main.findViewById(R.id.select_crop_container));
        pick("Tomato");
        save(R.id.save_harvest_btn, R.string.select_variety_name);
        app.click(main.findViewById(R.id.select_variety_container));
        pick("Roma Tomato");
        save(R.id.save_harvest_btn, R.string.required_unit_price);
        type(R.id.order_budget, "95");
        save(R.id.save_harvest_btn, R.string.required_expired_date);
        app.click(main.findViewById(R.id.date_range));
        pickDate(30);
        save(R.id.save_harvest_btn, R.string.required_harvest_amount);
        type(R.id.harvest_amount_text, "40");
        save(R.id.save_harvest_btn, R.string.required_selling_location);
        type(R.id.selling_location_text, "Matale");
        app.click(main.findViewById(R.id.save_harvest_btn));

        TextView category = main.findViewById(R.id.txt_select_category);
        app.waitUntil("the listing", () -> category.getText().toString().equals(main.getString(R.string.select_a_category)));
        JsonObject listing = server.row("listings", "id_user", "2");
        JsonObject harvest = server.row("harvests", "id_crop_cycle_harvest", LocalServer.text(listing, "id_crop_cycle_harvest"));
        assertEquals("40", LocalServer.text(harvest, "harvested_amount"));
        assertEquals("Roma Tomato 40 95 kg Matale 2 1", String.join(" ", LocalServer.text(listing, "harvested_variety_name"),
                LocalServer.text(listing, "balance"), LocalServer.text(listing, "price_per_unit"), LocalServer.text(listing, "unit"),
                LocalServer.text(listing, "selling_location"), LocalServer.text(listing, "variety_id"), LocalServer.text(listing, "id_marketplace_crop_category")));
        assertArrayEquals(photo, S3StandIn.object(LocalServer.text(listing, "image_url")));
    }

    @Test
    public void growerRecordsAHarvestOfARackWithItsPhoto() throws Exception {
        openHarvesting();
        save(R.id.save_harvest_btn, R.string.required_harvest_image);
        takePhoto(R.id.add_harvest_img);
        app.waitUntil("the upload", () -> GetHarvestFragment.imageUrl != null);
        save(R.id.save_harvest_btn, R.string.required_rack);
        ((Spinner) main.findViewById(R.id.spinner_rack)).setSelection(1);
        app.waitUntil("the rack's variety", () -> text(main.getWindow().getDecorView(), R.id.verity_name).equals("Red Bell Pepper"));
        save(R.id.save_harvest_btn, R.string.required_harvest_amount);
        type(R.id.harvest_amount_text, "12");
        String photoUrl = GetHarvestFragment.imageUrl;
        app.click(main.findViewById(R.id.save_harvest_btn));

        // the Group Harvest tab follows, with the harvest
        RecyclerView list = main.findViewById(R.id.crop_cycle_harvest_list);
        app.waitUntil("the harvest", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, ((TabLayout) main.findViewById(R.id.harvesting_and_selling_tab_layout)).getSelectedTabPosition());
        assertEquals("12kg", text(row(list, 0), R.id.amount));
        JsonObject harvest = server.row("harvests", "id_rack", "4");
        assertEquals("CC-0005 12 kg 3", String.join(" ", LocalServer.text(harvest, "crop_cycle_unique_id"),
                LocalServer.text(harvest, "harvested_amount"), LocalServer.text(harvest, "unit"), LocalServer.text(harvest, "id_variety")));
        assertArrayEquals(photo, S3StandIn.object(LocalServer.text(harvest, "image_url")));
        assertEquals(photoUrl, LocalServer.text(harvest, "image_url"));
    }

    @Test
    public void growerSplitsWhatIsLeftOfAHarvestIntoLotsForSale() {
        JsonObject harvest = harvest("900", "12");
        JsonObject listed = new JsonObject();
        listed.addProperty("id_crop_cycle_harvest", "900");
        listed.addProperty("amount", "4");
        server.table("listings").add(listed);
        openHarvesting();
        app.click(row(groupHarvest(1), 0).findViewById(R.id.add_group_btn));

        LinearLayout cards = main.findViewById(R.id.parent_linear_layout);
        app.waitUntil("the first lot", () -> cards != null && cards.getChildCount() == 1);
        List<EditText> lot = fields(cards.getChildAt(0), new ArrayList<>());
        assertEquals("8", lot.get(2).getHint().toString());
        save(R.id.submit_sub_verities, R.string.required_input_fields);
        fill(lot, "Grade A", "150", "5", "Kandy");
        app.click(main.findViewById(R.id.add_sub_verity_btn));
        List<EditText> secondLot = fields(cards.getChildAt(1), new ArrayList<>());
        assertEquals("3.0", secondLot.get(2).getHint().toString());
        fill(secondLot, "Grade B", "120", "3", "Dambulla");
        app.click(main.findViewById(R.id.submit_sub_verities));

        app.waitUntil("back to the harvests", () -> screen() instanceof HarvestingAndSellingFragment);
        List<JsonObject> lots = server.rows("listings", "id_crop_cycle_harvest", "900");
        assertEquals(3, lots.size());
        assertEquals("Grade B 3 120 Dambulla 3 1", String.join(" ", LocalServer.text(lots.get(2), "harvested_variety_name"),
                LocalServer.text(lots.get(2), "balance"), LocalServer.text(lots.get(2), "price_per_unit"),
                LocalServer.text(lots.get(2), "selling_location"), LocalServer.text(lots.get(2), "variety_id"),
                LocalServer.text(lots.get(2), "id_marketplace_crop_category")));
    }

    @Test
    public void groupHarvestLoadsTheNextPageAtTheEndOfTheList() {
        for (int i = 1; i <= 12; i++) {
            harvest(String.valueOf(900 + i), String.valueOf(i));
        }
        openHarvesting();
        RecyclerView list = groupHarvest(10);
        assertEquals("12kg", text(row(list, 0), R.id.amount));
        row(list, 9);
        app.waitUntil("the next page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("1kg", text(row(list, 11), R.id.amount));
    }

    @Test
    public void growerAddsAPhotoToTheRackWhoseQrCodeIsScanned() throws Exception {
        main = app.logIn("grower", "grower123");
        openFromDrawer(R.id.nav_rack_photo);
        app.waitUntil("the scanner", () -> screen() instanceof QRCodeScanFragment);
        // the camera reads the rack's code and hands it to the scanner's listener
        Barcode code = new Barcode();
        code.displayValue = "https://cropsite.example/rack?qr=RACK-0004";
        ((QRCodeScanFragment) screen()).onScanned(code);
        app.waitUntil("the photo screen", () -> screen() instanceof AddImageToAIFragment);

        pickPhoto(R.id.add_harvest_img);
        app.waitUntil("the upload", () -> AddImageToAIFragment.imageUrl != null);
        app.click(main.findViewById(R.id.save_harvest_btn));
        JsonObject rack = server.row("racks", "qr_code", "RACK-0004");
        app.waitUntil("the rack's photo", () -> rack.has("image_urls"));
        assertEquals(AddImageToAIFragment.imageUrl, rack.getAsJsonArray("image_urls").get(0).getAsString());
        assertArrayEquals(photo, S3StandIn.object(AddImageToAIFragment.imageUrl));
    }
}
