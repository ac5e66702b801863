/*
 * Tests the buyer's marketplace screens: home listings and categories, favourites, search, a
 * variety's listings by tab, listing detail and cart, checkout and its quantity limits, posting
 * and managing requests, offers, orders, cancellation requests and seller ratings. Each test
 * starts with buyer(), which grants location access and fixes the last known GPS position before
 * logging in, so the delivery address written at checkout is predictable. The tests then drive
 * views through AppDriver and assert on the LocalServer's tables. Lists are awaited with rows(id,
 * count), which waits for the given number of rows, and other asynchronous results with waitUntil.
 */
package com.mimenix.aigrow.ui.fragment;

import static com.mimenix.aigrow.AppDriver.dialog;
import static com.mimenix.aigrow.AppDriver.preferences;
import static com.mimenix.aigrow.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimenix.aigrow.AppDriver;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.server.LocalServer;
import com.mimenix.aigrow.ui.activity.FullScreenActivity;
import com.mimenix.aigrow.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The buyer's jobs in the marketplace, from the launcher through the buyer's home, against the
 * local server. Data the buyer wrote earlier is put on the server through its paths; what sellers
 * write there (offers, accepting an order) is put into its tables.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyerJobsTest {
    /**
     * Used as both offer images and expected as the extra handed to the full-screen picture, so
     * the picture test compares against the same value the listing shows.
     */
    private static final String IMAGE = "android.resource://com.mimenix.aigrow/mipmap/ic_img_place_holder";
    private final AppDriver app = new AppDriver();
    private final LocalServer server = app.server();

    /** Logs the buyer in, on a device that lets the app know where it is. */
    private MainActivity buyer() {
        // The permission and last known location must be in place before logIn, so that the app
        // can read this position; checkout later writes it as "6.9, 79.8".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(6.9);
        location.setLongitude(79.8);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return app.logIn("buyer", "buyer123");
    }

    /**
     * Opens a drawer entry through the navigation menu, then settles so the new fragment can
     * appear before the caller looks up its views.
     */
    private void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        app.settle(100);
    }

    /** Calls the server as the app does, with the token of the user (logged in on it when given). */
    private JsonObject call(String path, String... form) throws IOException {
        // form holds alternating names and values and must have an even length.
        // ("token","t","order_no","7") becomes token=t&order_no=7: only values are URL-encoded,
        // names go in as given.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Enabling output and writing a body makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply is parsed as one JSON object; an error status makes getInputStream throw an
        // IOException, which the calling test passes on.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The token saved in preferences by the login; call() fails the session check without it, so
     * buyer() must run first.
     */
    private String buyersToken() {
        return preferences().getString("token", "");
    }

    /** An order of the logged-in buyer for some of listing 102 (Kamala Silva's Cherry Tomato), as the cart sends it. */
    private JsonObject order() throws IOException {
        // Posts a cart of 4 units costing 360 of listing 102 from seller user 2, then returns the
        // server's order line for that listing so that tests can watch its status change.
        call("SalesController.asmx/BuyerPlaceOrdersForApprovalList", "token", buyersToken(), "order_no", "7", "cartList",
                "[{\"id_harvested_crop_variety\":\"102\",\"quantity\":\"4\",\"cost\":\"360.0\",\"id_user\":\"2\"}]");
        return server.row("orderLines", "id_harvested_crop_variety", "102");
    }

    private JsonObject request() throws IOException {
        // Posts a request for variety 1 with status 0, which the request list shows as active, and
        // returns the stored buyerRequests row.
        call("SalesController.asmx/BuyerRequestNewOrder", "token", buyersToken(), "request_no", "ASD", "id_crop_variety", "1",
                "expected_date", "12/31/2030", "expected_budget", "100", "status", "0", "expected_quantity", "20", "quantity_unit", "kg");
        return server.row("buyerRequests", "id_crop_variety", "1");
    }

    /**
     * Writes each name and value pair onto the row as a string property and returns the same row,
     * so a new offer can be built and added in one expression.
     */
    private static JsonObject add(JsonObject row, String... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        return row;
    }

    /** Opens the listing at the position of the home's list. */
    private void openListing(MainActivity main, int position) {
        // Waits for the home list's three rows, clicks the given one, and takes the add_to_cart
        // button's appearance as the sign that the listing page is open.
        app.click(app.row(app.rows(R.id.mostly_viewed_list, 3), position));
        app.waitUntil("the listing", () -> main.findViewById(R.id.add_to_cart) != null);
    }

    /**
     * Each add puts a new row in the cart and lowers what the listing shows as available.
     */
    private void addToCart(MainActivity main, String amount) {
        app.type(R.id.entered_amount, amount);
        app.click(R.id.add_to_cart);
    }

    @Test
    public void homeShowsCategoriesAndTheListingsInStockAndNoSavedOnes() {
        MainActivity main = buyer();
        RecyclerView listings = app.rows(R.id.mostly_viewed_list, 3);
        assertEquals("Cherry Tomato(Grade A) 40kg", text(app.row(listings, 0), R.id.available_quantity_mostly_viewed));
        assertTrue(main.findViewById(R.id.empty_recently_saved_orders).isShown());
        // Once the two categories show, the home listings are no longer visible.
        app.click(main.btnCategory);
        RecyclerView categories = app.rows(R.id.category_recycler_view, 2);
        assertEquals("Vegetables", text(app.row(categories, 0), R.id.category_name));
        assertFalse(main.findViewById(R.id.mostly_viewed_list).isShown());
    }

    @Test
    public void theHeartSavesAListingAndForgetsItAgain() {
        MainActivity main = buyer();
        // Row 1 is listing 102: the first tap saves it for user 3, the buyer, and the second
        // removes it, bringing back the empty-state view.
        View heart = app.row(app.rows(R.id.mostly_viewed_list, 3), 1).findViewById(R.id.btn_favourite);
        app.click(heart);
        // Waiting for one saved row confirms that the home's saved list was refreshed after the
        // tap.
        app.rows(R.id.recently_saved_list, 1);
        assertEquals("102", LocalServer.text(server.row("favourites", "id_user", "3"), "id_harvested_crop_variety"));
        app.click(heart);
        app.waitUntil("no saved listing", () -> main.findViewById(R.id.empty_recently_saved_orders).isShown());
        assertTrue(server.rows("favourites", "id_user", "3").isEmpty());
    }

    @Test
    public void seeAllListsTheListingsAndSearchFiltersThemByVariety() {
        MainActivity main = buyer();
        app.rows(R.id.mostly_viewed_list, 3);
        app.click(main.btnSearch);
        app.rows(R.id.mostly_viewed_see_all_list, 3);
        ((SearchView) main.findViewById(R.id.search_view)).setQuery("pepper", false);
        app.rows(R.id.mostly_viewed_see_all_list, 1);
    }

    @Test
    public void aVarietyOfACategoryShowsItsListingsBySellerLevelAndByUnitPrice() {
        MainActivity main = buyer();
        app.rows(R.id.mostly_viewed_list, 3);
        app.click(main.btnCategory);
        // The first category's second crop is Tomato. Tapping it expands its sub-items, and the
        // first sub-item opens the listings fragment.
        app.click(app.row(app.rows(R.id.category_recycler_view, 2), 0));
        RecyclerView crops = app.rows(R.id.verity_recycler_view, 2);
        View tomato = app.row(crops, 1);
        assertEquals("Tomato", text(tomato, R.id.verity_common_name));
        app.click(tomato);
        app.click(app.row(tomato.findViewById(R.id.verity_sub_items), 0));
        SellingOrderFragment listings = app.waitForScreen(SellingOrderFragment.class);
        // The Seller Level tab puts Grade A first, while the Unit Price tab at index 2 reverses
        // the pair, and that order survives the activity being recreated.
        assertEquals(List.of("Grade A", "Grade B"), tab(listings, "Seller Level"));
        ((TabLayout) main.findViewById(R.id.selling_order_tab_layout)).getTabAt(2).select();
        assertEquals(List.of("Grade B", "Grade A"), tab(listings, "Unit Price"));
        app.recreate();   // the phone turns
        // After recreation the fragment is a new instance, so it is looked up again rather than
        // reusing listings.
        assertEquals(List.of("Grade B", "Grade A"), tab(app.waitForScreen(SellingOrderFragment.class), "Unit Price"));
    }

    /** The listings a tab shows, by harvested variety name. */
    private List<String> tab(SellingOrderFragment listings, String type) {
        // Names are cleared on each poll so that a partial read from an earlier try does not pile
        // up. The wait ends only when exactly two names were gathered, so if two matching pages
        // each had two rows it would keep waiting.
        List<String> names = new java.util.ArrayList<>();
        app.waitUntil("the " + type + " tab", () -> {
            names.clear();
            for (Fragment fragment : listings.getChildFragmentManager().getFragments()) {
                RecyclerView list = (RecyclerView) fragment.getView();
                // Every child fragment is cast to SellerlevelFilterFragment, so the pager must
                // hold only those; a page counts only once its type matches and its list has
                // exactly two rows.
                if (type.equals(((SellerlevelFilterFragment) fragment).type) && list != null && list.getAdapter().getItemCount() == 2) {
                    for (int i = 0; i < 2; i++) {
                        names.add(text(app.row(list, i), R.id.harvested_variety_name));
                    }
                }
            }
            return names.size() == 2;
        });
        return names;
    }

    @Test
    public void aListingShowsItsSellerTheOtherListingsOfItsVarietyItsPictureAndFillsTheCart() {
        MainActivity main = buyer();
        openListing(main, 0);
        // The listing page shows the variety with its grade and the seller's name, and the
        // recommended list holds the one other listing of that variety from a different seller.
        assertEquals("Cherry Tomato (Grade A)", text(main.getWindow().getDecorView(), R.id.variety_name));
        assertEquals("Nimal Perera", text(main.getWindow().getDecorView(), R.id.profile_name));
        RecyclerView recommended = app.rows(R.id.recommended_list, 1);
        assertEquals("Kamala Silva", text(app.row(recommended, 0), R.id.profile_name));

        // Adding 5 puts one row in the cart and opens the bottom sheet. The listing had 40 kg, so
        // the hint drops to 40 - 5 = 35.0 kg available.
        addToCart(main, "5");
        assertEquals("1", main.cartItemCount.getText().toString());
        assertTrue(main.layoutBottomSheet.isShown());
        assertEquals("35.0 kg available", ((EditText) main.findViewById(R.id.entered_amount)).getHint().toString());

        // Tapping the picture opens the full-screen activity, with the image URI under the key
        // given by the text_url string.
        app.click(R.id.selected_order_image);
        FullScreenActivity picture = app.waitFor(FullScreenActivity.class);
        assertEquals(IMAGE, picture.getIntent().getStringExtra(picture.getString(R.string.text_url)));
    }

    @Test
    public void theCartIsPlacedAsAnOrderDeliveredWhereTheBuyerIsAndMyOrdersShowIt() {
        MainActivity main = buyer();
        openListing(main, 0);
        // Three adds make three cart rows. Deleting one leaves two lines, one of quantity 3, and
        // the order total of 840 covers just those two.
        addToCart(main, "5");
        addToCart(main, "3");
        addToCart(main, "4");
        app.click(app.row(app.rows(R.id.cart_recycler_view, 3), 0).findViewById(R.id.delete_cart_item_btn));
        app.rows(R.id.cart_recycler_view, 2);
        app.click(R.id.checkout);
        // Checkout expands the bottom sheet, and proceedPayment places the order and moves on to
        // the orders list.
        app.waitUntil("the open cart", () -> BottomSheetBehavior.from(main.layoutBottomSheet).getState() == BottomSheetBehavior.STATE_EXPANDED);
        app.click(main.proceedPayment);
        RecyclerView orders = app.rows(R.id.manage_oders_list, 2);
        assertEquals("Nimal Perera", text(app.row(orders, 0), R.id.seller_name));
        JsonObject order = server.row("orders", "id_buyer", "3");
        // The delivery address is the last known location from buyer(), written as "latitude,
        // longitude".
        assertEquals("6.9, 79.8", LocalServer.text(order, "delivery_address"));
        assertEquals("840", LocalServer.text(order, "order_total"));
        assertTrue(LocalServer.text(order, "order_no").matches("\\d{13}"));
        assertEquals(2, server.rows("orderLines", "id_order", LocalServer.text(order, "id_order")).size());
        // New order lines start at status 0.
        assertEquals("0", LocalServer.text(server.row("orderLines", "quantity", "3"), "order_status"));
    }

    @Test
    public void cartQuantitiesStayWithinWhatRemainsOfTheListing() {
        MainActivity main = buyer();
        openListing(main, 2);
        EditText amount = main.findViewById(R.id.entered_amount);
        // Listing 2 (id 103) has 10 kg left: typing 11 is wiped at once, and adding 8 leaves 2.0
        // available.
        amount.setText("11");
        assertEquals("", amount.getText().toString());
        addToCart(main, "8");
        assertEquals("2.0 kg available", amount.getHint().toString());
        View cartRow = app.row(app.rows(R.id.cart_recycler_view, 1), 0);
        for (int i = 0; i < 3; i++) {
            // From 8 the taps give 9, then 10, and the third is capped at 10, leaving 0.0
            // available; one minus gives 9 and 1.0 available.
            app.click(cartRow.findViewById(R.id.plus_btn));
        }
        assertEquals("10", text(cartRow, R.id.amount));
        assertEquals("0.0 kg available", amount.getHint().toString());
        app.click(cartRow.findViewById(R.id.minus_btn));
        assertEquals("1.0 kg available", amount.getHint().toString());
        addToCart(main, "1");
        // Adding the last 1 kg makes a second cart row, while the first row keeps 9.
        assertEquals("9", text(app.row(app.rows(R.id.cart_recycler_view, 2), 0), R.id.amount));
        app.click(main.proceedPayment);
        app.waitUntil("the order", () -> server.row("orderLines", "id_harvested_crop_variety", "103") != null);
        assertEquals("9", LocalServer.text(server.row("orderLines", "id_harvested_crop_variety", "103"), "quantity"));
    }

    @Test
    public void anOrderForMoreThanRemainsNowIsRefusedAndTheLoweredCartIsPlaced() {
        MainActivity main = buyer();
        openListing(main, 2);
        addToCart(main, "8");
        View cartRow = app.row(app.rows(R.id.cart_recycler_view, 1), 0);
        // After the cart holds 8, the listing's balance is lowered to 5 on the server, so placing
        // the order is refused with a dialog naming the 5 kg left, and no order row is written.
        server.row("listings", "id_harvested_crop_variety", "103").addProperty("balance", "5");
        app.click(main.proceedPayment);
        app.waitUntil("the refusal", () -> {
            Dialog dialog = dialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return dialog.isShowing() && message != null && message.getText().toString().equals("Only 5 kg of Large remain");
        });
        assertTrue(server.table("orders").isEmpty());
        dialog().dismiss();
        // Three minus taps take the row from 8 to 5, which the server then accepts as the line's
        // quantity.
        for (int i = 0; i < 3; i++) {
            app.click(cartRow.findViewById(R.id.minus_btn));
        }
        app.click(main.proceedPayment);
        app.waitUntil("the order", () -> !server.table("orders").isEmpty());
        assertEquals("5", LocalServer.text(server.row("orderLines", "id_harvested_crop_variety", "103"), "quantity"));
    }

    @Test
    public void postARequestNamesEachMissingFieldThenSavesIt() {
        MainActivity main = buyer();
        drawer(main, R.id.nav_post_request);
        Spinner categories = main.findViewById(R.id.spinner_category);
        // The category spinner is filled from the server; waiting for its three entries keeps the
        // first selection from hitting an empty adapter.
        app.waitUntil("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        // toasts[i] is the message expected before fill[i] runs, so each submit names the first
        // field still missing. After a fill the loop waits for the dependent spinner: crop after
        // the category, variety after every later step.
        String[] toasts = {"required_crop_category", "required_crop", "required_variety", "required_delivery_date",
                "required_unit_price", "required_order_amount"};
        Runnable[] fill = {
            () -> categories.setSelection(1),
            () -> ((Spinner) main.findViewById(R.id.spinner_crop)).setSelection(2),
            () -> ((Spinner) main.findViewById(R.id.spinner_verity)).setSelection(1),
            () -> {
                app.click(R.id.date_range);
                DatePickerDialog picker = (DatePickerDialog) dialog();
                // DatePicker months count from zero, so month 11 is December and the request
                // stores 12/24/2030.
                picker.updateDate(2030, 11, 24);
                app.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
            },
            () -> app.type(R.id.order_budget, "100"),
            () -> app.type(R.id.order_amount, "20")};
        for (int i = 0; i < toasts.length; i++) {
            app.click(R.id.post_request_btn);
            assertEquals(main.getString(main.getResources().getIdentifier(toasts[i], "string", main.getPackageName())), ShadowToast.getTextOfLatestToast());
            fill[i].run();
            Spinner next = main.findViewById(i == 0 ? R.id.spinner_crop : R.id.spinner_verity);
            app.waitUntil("the next choice", () -> next.getAdapter() != null && next.getAdapter().getCount() == 3);
        }
        app.click(R.id.post_request_btn);
        app.waitUntil("the request", () -> server.row("buyerRequests", "id_user", "3") != null);
        JsonObject request = server.row("buyerRequests", "id_user", "3");
        assertEquals("ASD", LocalServer.text(request, "request_no"));
        assertEquals("1", LocalServer.text(request, "id_crop_variety"));
        assertEquals("12/24/2030", LocalServer.text(request, "expected_date"));
        assertEquals("20", LocalServer.text(request, "expected_quantity"));
        assertEquals("kg", LocalServer.text(request, "quantity_unit"));
    }

    @Test
    public void myRequestsPauseARequestAndActivateItAgainThroughItsActions() throws IOException {
        MainActivity main = buyer();
        // Two requests give the list two rows, and only the first row's actions are used.
        JsonObject request = request();
        request();
        drawer(main, R.id.nav_my_requests);
        Spinner actions = app.row(app.rows(R.id.manage_request_list, 2), 0).findViewById(R.id.action_spinner);
        assertEquals(3, actions.getAdapter().getCount());
        // Position 1 of the three actions pauses the request, setting its status to 1. After the
        // refresh the same position reads the active state and sets the status back to 0.
        actions.setSelection(1);
        app.waitUntil("the paused request", () -> LocalServer.text(request, "status").equals("1"));
        app.settle(200);
        // The row is looked up again after the refresh rather than reusing the earlier spinner.
        actions = app.row(app.rows(R.id.manage_request_list, 2), 0).findViewById(R.id.action_spinner);
        assertEquals(main.getString(R.string.active_state), actions.getItemAtPosition(1));
        actions.setSelection(1);
        app.waitUntil("the active request", () -> LocalServer.text(request, "status").equals("0"));
    }

    @Test
    public void theOpenOffersOnARequestAreShownAndOneIsAccepted() throws IOException {
        MainActivity main = buyer();
        String requestId = LocalServer.text(request(), "id_order_request");
        // Offer 601 has status 0 and 602 status 1; the offers list shows one row, so 602 is not
        // listed.
        for (String[] offer : new String[][]{{"601", "0"}, {"602", "1"}}) {
            server.table("offers").add(add(new JsonObject(), "id_request_offer", offer[0], "id_order_request", requestId, "id_user", "1",
                    "offer_status", offer[1], "offer_total", "110", "offer_amount", "20", "amount_unit", "kg", "expected_delivery_date", "12/20/2030",
                    "first_image_url", IMAGE, "second_image_url", IMAGE, "created_timestamp", "06/01/2026"));
        }
        drawer(main, R.id.nav_my_requests);
        app.click(app.row(app.rows(R.id.manage_request_list, 1), 0).findViewById(R.id.View_offers));
        app.rows(R.id.manage_offers_list, 1);
        // recreate returns the new activity, and the wait for the empty view uses it, since the
        // old one is gone.
        MainActivity turned = (MainActivity) app.recreate();   // the phone turns
        RecyclerView offers = app.rows(R.id.manage_offers_list, 1);
        // Accepting the offer sets 601's status to 2, empties the list, and queues one push to the
        // seller.
        app.click(app.row(offers, 0).findViewById(R.id.accept_offer_btn));
        app.waitUntil("no open offer", () -> turned.findViewById(R.id.empty_result).isShown());
        assertEquals("2", LocalServer.text(server.row("offers", "id_request_offer", "601"), "offer_status"));
        app.waitUntil("the seller's notice", () -> server.table("pushes").size() == 1);
        // the notice's request fails, as the seller presenter tells it, and is tried again
        ((ManageOffersFragment) app.screen()).showErrorMessage("CANCEL_ORDER", "Error", "Something went wrong. Please try again");
        // Confirming the error dialog's positive button sends the notice again, so pushes grows
        // from 1 to 2.
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        app.waitUntil("the notice sent again", () -> server.table("pushes").size() == 2);
    }

    @Test
    public void myOrdersCallTheSeller() throws IOException {
        MainActivity main = buyer();
        // A delivery date is set on the order row so that the list can show it; the call icon then
        // starts a dialer intent for the seller's number.
        server.row("orders", "id_order", LocalServer.text(order(), "id_order")).addProperty("delivery_date", "12/24/2030");
        drawer(main, R.id.nav_my_orders);
        View order = app.row(app.rows(R.id.manage_oders_list, 1), 0);
        assertEquals("Kamala Silva", text(order, R.id.seller_name));
        assertEquals("12/24/2030", text(order, R.id.delivery_date));
        app.click(order.findViewById(R.id.call_img));
        Intent dialer = app.startedElsewhere();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:0772345678", dialer.getDataString());
    }

    @Test
    public void askingTheSellerToCancelNeedsAReason() throws IOException {
        MainActivity main = buyer();
        JsonObject line = order();
        drawer(main, R.id.nav_my_orders);
        app.click(app.row(app.rows(R.id.manage_oders_list, 1), 0).findViewById(R.id.cancel_order_btn));
        Dialog reasons = dialog();
        // Submitting with no reason ticked only shows a toast. With the first box ticked the
        // request is stored for seller user 2 from order(), with the reason as a JSON array of the
        // ticked label and type "buyer".
        app.click(reasons.findViewById(R.id.submit_btn));
        assertEquals(main.getString(R.string.required_select_a_feedback), ShadowToast.getTextOfLatestToast());
        ((CheckBox) reasons.findViewById(R.id.first_feedback)).setChecked(true);
        app.click(reasons.findViewById(R.id.submit_btn));
        app.waitUntil("the cancellation request", () -> !server.table("cancellationRequests").isEmpty());
        JsonObject request = server.table("cancellationRequests").get(0).getAsJsonObject();
        assertEquals(LocalServer.text(line, "id_order"), LocalServer.text(request, "id_order"));
        assertEquals("2", LocalServer.text(request, "id_user_accepted_by"));
        assertEquals("[\"Physical damages\"]", LocalServer.text(request, "cancellation_reason"));
        assertEquals("buyer", LocalServer.text(request, "type"));
    }

    @Test
    public void aReceivedOrderIsCompletedAndItsSellerRated() throws IOException {
        MainActivity main = buyer();
        JsonObject line = order();
        drawer(main, R.id.nav_my_orders);
        // Marking the order complete sets the line's status to 3 and opens the feedback form.
        // Submitting it empty brings up a warning dialog instead of saving.
        app.click(app.row(app.rows(R.id.manage_oders_list, 1), 0).findViewById(R.id.make_as_complete_btn));
        app.waitUntil("the completed order", () -> LocalServer.text(line, "order_status").equals("3"));
        app.waitUntil("the feedback", () -> main.findViewById(R.id.feedback_submit_btn) != null);

        app.click(R.id.feedback_submit_btn);
        AlertDialog warning = (AlertDialog) dialog();
        assertEquals(main.getString(R.string.empty_feedback), ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.dismiss();
        ((CheckBox) main.findViewById(R.id.second_feedback)).setChecked(true);
        ((RatingBar) main.findViewById(R.id.second_rating_bar)).setRating(4);
        // With one checked reason and a 4-star rating, seller 2's stored rating becomes 4.0.
        app.click(R.id.feedback_submit_btn);
        app.waitUntil("the rating", () -> !server.table("feedback").isEmpty());
        assertEquals("4.0", LocalServer.text(server.row("users", "id_user", "2"), "seller_rating"));
    }

    @Test
    public void acceptingASellersCancellationRequestCancelsTheOrderAndGivesBackWhatItHeld() throws IOException {
        MainActivity main = buyer();
        JsonObject line = order();
        JsonObject listing = server.row("listings", "id_harvested_crop_variety", "102");
        line.addProperty("order_status", "2");   // the seller accepted it, and it came off the listing
        // The seller's acceptance took the line's 4 units off the listing, leaving 21; accepting
        // the cancellation gives them back, so 21 + 4 = 25.
        listing.addProperty("balance", "21");
        // The seller logs in through the login path with mode APP to get a token of its own, then
        // files a cancellation request of type "seller" addressed to user 3.
        String sellersToken = call("LoginController.asmx/CheckLoginPOSTJSON", "UserName", "soilfarmer", "Password", "soil123", "loginMode", "APP")
                .get("token").getAsString();
        call("SalesController.asmx/CreateCancellationRequest", "token", sellersToken, "id_order", LocalServer.text(line, "id_order"),
                "id_user_accepted_by", "3", "cancellation_reason", "[\"Harvest expiration\"]", "type", "seller");
        drawer(main, R.id.nav_sellers_cancellation_requests);
        View request = app.row(app.rows(R.id.seller_cancellation_requests_recycler_view, 1), 0);
        assertEquals("KAMALA SILVA", text(request, R.id.full_name));
        app.click(request.findViewById(R.id.accept_cancellation));
        // Accepting sets the order line's status to 1 and the cancellation request's status to 2.
        app.waitUntil("the cancelled order", () -> LocalServer.text(line, "order_status").equals("1"));
        assertEquals("25", LocalServer.text(listing, "balance"));
        assertEquals("2", LocalServer.text(server.table("cancellationRequests").get(0).getAsJsonObject(), "cancellation_request_status"));
    }
}
