/*
 * Drives the seller's screens of MainActivity in a Robolectric run against the LocalServer that
 * AppDriver holds, while the buyer's side is reached by calling AiGrowAPI directly with a token
 * from a buyer login. Most tests first seed server state, such as a request, orders, or status
 * edits made straight on server rows. They then log in as a seller, open a screen from the
 * navigation drawer or from a push, and tap through it. Finally they check both the views and the
 * server rows and pushes that result. All helpers share the one AppDriver and its server; open and
 * page act on the activity that logIn or openPush returns, so they come after it.
 */
package com.mimenix.aigrow.ui.fragment;

import static com.mimenix.aigrow.AppDriver.dialog;
import static com.mimenix.aigrow.AppDriver.preferences;
import static com.mimenix.aigrow.AppDriver.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mimenix.aigrow.AppDriver;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.NotificationSubTypes;
import com.mimenix.aigrow.model.rest.AiGrowAPI;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.server.LocalServer;
import com.mimenix.aigrow.server.S3StandIn;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.onesignal.OneSignalStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The seller's jobs in the marketplace, from the launcher through the drawer of a grower who sells,
 * against the local server. What the buyer does (requests, orders, cancellation requests) is done
 * on the server as the buyer's screens do it.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerJobsTest {
    /**
     * Each test method runs on a new instance of the class, so each gets its own driver; the
     * server is read from it once here, so helpers and tests share the same object.
     */
    private final AppDriver app = new AppDriver();
    private final LocalServer server = app.server();

    /**
     * Looked up on every call rather than kept in a field; the buyer-side calls below use it to
     * act on the server as the buyer's screens would.
     */
    private static AiGrowAPI api() {
        return AiGrowService.getInstance().getApi();
    }

    private static String buyersToken() {
        // Logs in as the buyer over the API and blocks on the first result, so every call is a
        // fresh login; the token makes the later calls count as the buyer's.
        return api().doLoginAPI("buyer", "buyer123", "", "APP").blockingFirst().getToken();
    }

    /** The buyer asks for 20 kg of Cherry Tomato at Rs. 100 by the end of 2030. */
    private static void request(String token) {
        // The date, price and amount with unit here are the values the offer screen is expected to
        // prefill (12/31/2030, 100 and 20).
        api().doPostARequest("ASD", "3", "1", "12/31/2030", "100", "colombo", "1", "0", "20", "kg", token).blockingFirst();
    }

    /** The buyer's order for an amount of the grower's listing 101 (Grade A Cherry Tomato, 40 kg left); its line. */
    private JsonObject order(String token, String quantity) {
        // The items argument is a JSON array with one line for listing 101, and the quantity is
        // spliced into it as a string.
        api().placeOrders("7", "3", "0", "0", "0", "", "", "colombo", "1", "",
                "[{\"id_harvested_crop_variety\":\"101\",\"quantity\":\"" + quantity + "\"}]", token).blockingFirst();
        // The line is looked up by its quantity, so two orders in one test need different
        // quantities, as 30 and 20 or 4 and 5 below. Tests read the returned object after UI
        // actions and set statuses on it, so they count on it being the server's own row.
        return server.row("orderLines", "quantity", quantity);
    }

    private JsonObject listing() {
        // Looked up again on each call, so balance and status checks see listing 101's row as the
        // server holds it now.
        return server.row("listings", "id_harvested_crop_variety", "101");
    }

    private static Menu menu(MainActivity main) {
        // Tests use the drawer menu both to check which items a role sees and to trigger them.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private <T extends Fragment> T open(MainActivity main, int drawerItem, Class<T> screen) {
        // Runs the item's action as a tap on it would, without opening the drawer, and then waits
        // for a fragment of the given class.
        menu(main).performIdentifierAction(drawerItem, 0);
        return app.waitForScreen(screen);
    }

    /** The page of a tabbed screen, once shown. */
    private <T extends Fragment> T page(Fragment tabs, int tabLayout, int tab, Class<T> page) {
        ((TabLayout) tabs.getView().findViewById(tabLayout)).getTabAt(tab).select();
        // Selecting the tab is not enough, because pages next to it can already be attached with a
        // view. The wait also needs getUserVisibleHint, which the pager sets only on the page
        // being shown.
        app.waitUntil(page.getSimpleName(), () -> tabs.getChildFragmentManager().getFragments().stream()
                .anyMatch(fragment -> page.isInstance(fragment) && fragment.getView() != null && fragment.getUserVisibleHint()));
        // Takes the first child of that class, so it assumes the tabs hold only one such page.
        return page.cast(tabs.getChildFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get());
    }

    private static String dialogText(int id) {
        // Fails with a NullPointerException when no dialog is shown or it has no view with that
        // id.
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** Whether the user was sent a notification of the type. */
    private boolean told(String userId, String type) {
        // Scans every recorded push. A match needs both the recipient's id_user and the subtype
        // inside the push's data object, so a push of the right type to another user does not
        // count.
        for (JsonElement push : server.table("pushes")) {
            if (userId.equals(LocalServer.text(push.getAsJsonObject(), "id_user"))
                    && type.equals(LocalServer.text(push.getAsJsonObject().getAsJsonObject("data"), "subtype"))) {
                return true;
            }
        }
        return false;
    }

    /** The grower, logged in on a phone that takes pushes, opens the buyer's push of the type. */
    private MainActivity openPush(String type) {
        MainActivity main = app.logIn("grower", "grower123");
        // The app saves this device id under pushUserID, and the server's pushDevices table is
        // expected to get a row with it after login.
        String device = preferences().getString("pushUserID", "");
        // Until that row exists, the push sent next has no device to reach, and the notification
        // wait would time out.
        app.waitUntil("the device registration", () -> server.row("pushDevices", "deviceID", device) != null);
        // Sent through the API with the buyer's token, so it reaches the grower the way a buyer's
        // action would.
        api().sendNotification("1", "FROM THE BUYER", type, type, "buyer: " + type, buyersToken()).blockingFirst();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Exactly one notification is awaited, so the one read next is this push.
        app.waitUntil("the push", () -> notifications.getActiveNotifications().length == 1);
        StatusBarNotification push = notifications.getActiveNotifications()[0];
        // Opens the notification by its id, as a tap on it would.
        OneSignalStandIn.open(push.getId());
        // Opening a push starts another activity, so the wait is for the current one to change.
        // The new activity is the one the test goes on with.
        app.waitUntil("the opened push", () -> app.current() != main);
        return (MainActivity) app.current();
    }

    @Test
    public void buyersRequestsShowTheBuyersContactFromTheRowAndFromTheServer() {
        // The request is on the server before the grower logs in, so the first load of the
        // requests tab already has it.
        request(buyersToken());
        MainActivity main = app.logIn("grower", "grower123");
        ManageRequestsAndOrdersFragment tabs = open(main, R.id.nav_requests_and_orders, ManageRequestsAndOrdersFragment.class);
        // Tab 0 is the buyers' requests, and the 1 asks app.rows for one row: the request just
        // posted.
        View request = app.row(app.rows(page(tabs, R.id.manage_request_and_orders_tab_layout, 0, BuyersRequestFragment.class).getView(), R.id.buyers_request_list, 1), 0);
        // This list shows the name in capitals, while the orders lists show it as Ravi Kumar.
        assertEquals("RAVI KUMAR", text(request, R.id.full_name));
        assertEquals("20 kg", text(request, R.id.text_amount));
        // Tapping the name shows the address the request row itself carries.
        app.click(request.findViewById(R.id.full_name));
        assertEquals("40 Main Street, Colombo", dialogText(R.id.address_txt));

        // Only the server row changes and the list row keeps the old address, so the next dialog
        // can show the new one only by fetching the buyer's details.
        server.row("users", "id_user", "3").addProperty("address", "7 Park Road, Galle");   // the buyer moved since
        app.click(request.findViewById(R.id.profile_img));
        // A wait rather than an assertion, because the details come from the server after the
        // dialog opens.
        app.waitUntil("the buyer's details", () -> "7 Park Road, Galle".equals(dialogText(R.id.address_txt)));
        assertEquals("buyer@mail.example", dialogText(R.id.email_txt));
    }

    @Test
    public void anOfferNeedsItsPicturesIsSavedOnTheRequestAndTheBuyerIsTold() throws Exception {
        String token = buyersToken();
        request(token);
        MainActivity main = app.logIn("grower", "grower123");
        ManageRequestsAndOrdersFragment tabs = open(main, R.id.nav_requests_and_orders, ManageRequestsAndOrdersFragment.class);
        RecyclerView requests = app.rows(page(tabs, R.id.manage_request_and_orders_tab_layout, 0, BuyersRequestFragment.class).getView(), R.id.buyers_request_list, 1);
        // The offer screen opens from the row's send-offer button and is prefilled from the
        // request.
        app.click(app.row(requests, 0).findViewById(R.id.send_offer_btn));
        View offer = app.waitForScreen(SendOfferFragment.class).getView();
        assertEquals("12/31/2030", text(offer, R.id.delivery_date));
        assertEquals("20", text(offer, R.id.offer_amount));
        assertEquals("100", text(offer, R.id.offer_price));
        // Sending with no pictures chosen is refused with a toast.
        app.click(R.id.send_offer_btn);
        assertEquals(main.getString(R.string.required_harvest_image), ShadowToast.getTextOfLatestToast());

        // The loop fills each picture slot in turn: the tap asks another app for content, and the
        // answer hands back a file URI.
        for (int image : new int[]{R.id.first_image, R.id.second_image}) {
            app.click(image);
            assertEquals(Intent.ACTION_GET_CONTENT, app.startedElsewhere().getAction());
            File picture = File.createTempFile("picture", ".png");
            // The file holds the view id as text, so the bytes later stored at each image URL show
            // which slot they came from.
            Files.write(picture.toPath(), Integer.toString(image).getBytes());
            app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // The upload finishes later and sets a static URL field on SendOfferFragment, one per
            // slot; the loop waits for the slot it just filled before going on.
            app.waitUntil("the upload", () -> (image == R.id.first_image ? SendOfferFragment.firstImageUrl : SendOfferFragment.secondImageUrl) != null);
        }
        ((EditText) offer.findViewById(R.id.offer_price)).setText("110");
        app.click(R.id.send_offer_btn);
        app.waitUntil("the offer", () -> server.row("offers", "id_user", "1") != null);
        JsonObject saved = server.row("offers", "id_user", "1");
        // Price 110, amount 20, unit kg, status 0 and the delivery date are joined into one
        // string, so a failure shows all five values.
        assertEquals("110 20 kg 0 12/31/2030", String.join(" ", LocalServer.text(saved, "offer_total"), LocalServer.text(saved, "offer_amount"),
                LocalServer.text(saved, "amount_unit"), LocalServer.text(saved, "offer_status"), LocalServer.text(saved, "expected_delivery_date")));
        // Each saved URL must lead to the bytes written for its own slot, so swapped images fail.
        assertArrayEquals(Integer.toString(R.id.first_image).getBytes(), S3StandIn.object(LocalServer.text(saved, "first_image_url")));
        assertArrayEquals(Integer.toString(R.id.second_image).getBytes(), S3StandIn.object(LocalServer.text(saved, "second_image_url")));
        app.waitUntil("the buyer told", () -> told("3", NotificationSubTypes.offer_send_by_seller));
        // After sending, the app goes back to the requests and orders tabs.
        app.waitForScreen(ManageRequestsAndOrdersFragment.class);
        // Read as the buyer, the buyer's first request now carries the one offer.
        assertEquals(1, api().getBuyerRequestedOrderList("3", token).blockingFirst().getRequestList().get(0).getOfferList().size());
    }

    @Test
    public void acceptingAnOrderTakesItOffTheListingAndTellsTheBuyer() {
        // A 4 kg order of listing 101, whose 40 kg balance is expected to fall to 36 once the
        // order is accepted.
        JsonObject line = order(buyersToken(), "4");
        MainActivity main = app.logIn("grower", "grower123");
        ManageRequestsAndOrdersFragment tabs = open(main, R.id.nav_requests_and_orders, ManageRequestsAndOrdersFragment.class);
        // Tab 1 is the buyers' orders.
        BuyersOrdersFragment orders = page(tabs, R.id.manage_request_and_orders_tab_layout, 1, BuyersOrdersFragment.class);
        View order = app.row(app.rows(orders.getView(), R.id.buyers_request_list, 1), 0);
        assertEquals("4 kg", text(order, R.id.amount_txt));
        assertEquals("Ravi Kumar", text(order, R.id.buyer_name));
        app.click(order.findViewById(R.id.accept_btn));
        app.waitUntil("the buyer told", () -> told("3", NotificationSubTypes.order_accept_by_seller));
        // Accepting sets the line to status 2 and takes 4 kg off the listing: 40 − 4 = 36.
        assertEquals("2", LocalServer.text(line, "order_status"));
        assertEquals("36", LocalServer.text(listing(), "balance"));
        // The accepted order leaves the list, and with no other order left the empty view shows.
        assertTrue(orders.getView().findViewById(R.id.empty_result).isShown());
    }

    @Test
    public void anOrderPlacedAfterTheListWentEmptyShowsWhenTheTabIsShownAgain() {
        String token = buyersToken();
        order(token, "4");
        MainActivity main = app.logIn("grower", "grower123");
        ManageRequestsAndOrdersFragment tabs = open(main, R.id.nav_requests_and_orders, ManageRequestsAndOrdersFragment.class);
        BuyersOrdersFragment orders = page(tabs, R.id.manage_request_and_orders_tab_layout, 1, BuyersOrdersFragment.class);
        app.click(app.row(app.rows(orders.getView(), R.id.buyers_request_list, 1), 0).findViewById(R.id.accept_btn));
        // Waits for the empty view, so the list is known to be empty before the next order is
        // placed.
        app.waitUntil("the empty list", () -> orders.getView().findViewById(R.id.empty_result).isShown());

        // This order is placed on the server only, so the open list does not show it by itself.
        order(token, "5");
        // Switching to tab 0 and back to tab 1 is what should make the orders page load again.
        page(tabs, R.id.manage_request_and_orders_tab_layout, 0, BuyersRequestFragment.class);
        page(tabs, R.id.manage_request_and_orders_tab_layout, 1, BuyersOrdersFragment.class);
        // The same page instance as before now shows the 5 kg order.
        assertEquals("5 kg", text(app.row(app.rows(orders.getView(), R.id.buyers_request_list, 1), 0), R.id.amount_txt));
        assertFalse(orders.getView().findViewById(R.id.empty_result).isShown());
    }

    @Test
    public void aPendingOrderForMoreThanTheListingStillHoldsIsRefusedAndARejectedOneLeavesTheListing() {
        String token = buyersToken();
        // Two pending orders of 30 and 20 kg against a 40 kg listing, which together are more than
        // it holds.
        order(token, "30");
        JsonObject second = order(token, "20");
        // A push of the order_placed type opens the pending orders screen.
        MainActivity main = openPush(NotificationSubTypes.order_placed_by_buyer);
        PendingOrdersFragment pending = app.waitForScreen(PendingOrdersFragment.class);
        // With two rows shown, accepting the first, the 30 kg order, leaves 40 − 30 = 10 on the
        // listing.
        app.click(app.row(app.rows(pending.getView(), R.id.buyers_request_list, 2), 0).findViewById(R.id.make_as_complete_btn));
        app.waitUntil("the first accepted", () -> LocalServer.text(listing(), "balance").equals("10"));

        // Only the 20 kg order is left in the list.
        View row = app.row(app.rows(pending.getView(), R.id.buyers_request_list, 1), 0);
        assertEquals("Ravi Kumar", text(row, R.id.buyer_name));
        app.click(row.findViewById(R.id.make_as_complete_btn));
        // 20 kg is more than the 10 kg left, so accepting it is refused with a message dialog, and
        // the order stays at status 0.
        app.waitUntil("the refusal", () -> dialog() != null && dialog().isShowing()
                && "Only 10 kg of Grade A remain".equals(dialogText(android.R.id.message)));
        dialog().dismiss();
        assertEquals("0", LocalServer.text(second, "order_status"));

        // Rejecting the same order sets status 1 and leaves the balance at 10, since a rejected
        // order takes nothing from the listing.
        app.click(row.findViewById(R.id.cancel_order_btn));
        app.waitUntil("the buyer told", () -> told("3", NotificationSubTypes.order_cancel_by_seller));
        assertEquals("1", LocalServer.text(second, "order_status"));
        assertEquals("10", LocalServer.text(listing(), "balance"));
    }

    @Test
    public void aListingIsWithdrawnWithItsReasonsAndLeavesTheMarket() {
        MainActivity main = app.logIn("grower", "grower123");
        Fragment tabs = open(main, R.id.nav_listings_and_confirmed_orders, ManageMySellingsAndConfirmedOrdersFragment.class);
        MySalesFragment listings = page(tabs, R.id.my_sellings_and_confirmed_orders_tab_layout, 0, MySalesFragment.class);
        // The grower has two listings, and the first is the Grade A Cherry Tomato one.
        View listing = app.row(app.rows(listings.getView(), R.id.seller_level_filter_recycler_view, 2), 0);
        assertEquals("Cherry Tomato (Grade A)", text(listing, R.id.variety));
        // The more button opens a dialog of withdrawal reasons shown as checkboxes.
        app.click(listing.findViewById(R.id.more_btn));
        Dialog reasons = dialog();
        ((CheckBox) reasons.findViewById(R.id.first_feedback)).setChecked(true);
        ((CheckBox) reasons.findViewById(R.id.fourth_feedback)).setChecked(true);
        app.click(reasons.findViewById(R.id.submit_btn));
        // Status 1 marks the listing withdrawn.
        app.waitUntil("the withdrawn listing", () -> LocalServer.text(listing(), "status").equals("1"));
        // The reasons are saved as a JSON array of the checked boxes' strings in box order: first,
        // then fourth.
        assertEquals("[\"" + main.getString(R.string.post_harvest_diseases) + "\",\"" + main.getString(R.string.harvest_expiration) + "\"]",
                LocalServer.text(listing(), "additional_details"));
        // Only the other listing stays in the seller's list.
        app.rows(listings.getView(), R.id.seller_level_filter_recycler_view, 1);
        // Read as the buyer, the most viewed listings now number three.
        assertEquals(3, api().getMostlyViewedSellingOrderList("3", buyersToken()).blockingFirst().getCroplist().size());
    }

    @Test
    public void aWithdrawalGivenUpWhileOfflineLeavesNoDialogUpAndTheListings() {
        MainActivity main = app.logIn("grower", "grower123");
        Fragment tabs = open(main, R.id.nav_listings_and_confirmed_orders, ManageMySellingsAndConfirmedOrdersFragment.class);
        MySalesFragment listings = page(tabs, R.id.my_sellings_and_confirmed_orders_tab_layout, 0, MySalesFragment.class);
        app.click(app.row(app.rows(listings.getView(), R.id.seller_level_filter_recycler_view, 2), 0).findViewById(R.id.more_btn));
        Dialog reasons = dialog();
        ((CheckBox) reasons.findViewById(R.id.first_feedback)).setChecked(true);
        // Reports no active network, so the submit that follows cannot reach the server, and an
        // AlertDialog comes up instead.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.click(reasons.findViewById(R.id.submit_btn));
        // Gives up through the alert's negative button.
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // The reasons dialog must be closed as well, not just the alert.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Both listings are still in the list.
        app.rows(listings.getView(), R.id.seller_level_filter_recycler_view, 2);
    }

    @Test
    public void askingTheBuyerToCancelAConfirmedOrderNeedsAReasonAndTellsTheBuyer() {
        JsonObject line = order(buyersToken(), "4");
        line.addProperty("order_status", "2");   // accepted
        MainActivity main = app.logIn("grower", "grower123");
        Fragment tabs = open(main, R.id.nav_listings_and_confirmed_orders, ManageMySellingsAndConfirmedOrdersFragment.class);
        ConfirmedOrdersFragment confirmed = page(tabs, R.id.my_sellings_and_confirmed_orders_tab_layout, 1, ConfirmedOrdersFragment.class);
        app.click(app.row(app.rows(confirmed.getView(), R.id.seller_level_filter_recycler_view, 1), 0).findViewById(R.id.cancel_order_btn));
        Dialog reasons = dialog();
        // Submitting with no reason checked is refused with a toast.
        app.click(reasons.findViewById(R.id.submit_btn));
        assertEquals(main.getString(R.string.required_select_a_feedback), ShadowToast.getTextOfLatestToast());
        ((CheckBox) reasons.findViewById(R.id.first_feedback)).setChecked(true);
        app.click(reasons.findViewById(R.id.submit_btn));
        app.waitUntil("the buyer told", () -> told("3", NotificationSubTypes.cancellation_request_sent_by_seller));
        // The first row of the table; no other cancellation request exists in this test.
        JsonObject request = server.table("cancellationRequests").get(0).getAsJsonObject();
        // Requested by user 1, the grower, to be accepted by user 3, the buyer, with type seller.
        assertEquals("1 3 seller", String.join(" ", LocalServer.text(request, "id_user_requested_by"),
                LocalServer.text(request, "id_user_accepted_by"), LocalServer.text(request, "type")));
        assertEquals("[\"" + main.getString(R.string.physical_damages) + "\"]", LocalServer.text(request, "cancellation_reason"));
    }

    @Test
    public void aPushAboutAnOrderOpensTheConfirmedOrdersWhichAreThoseAcceptedOnce() {
        String token = buyersToken();
        String[] statuses = {"0", "1", "2", "3"};   // awaiting, rejected, accepted, completed
        for (int i = 0; i < statuses.length; i++) {
            // The orders of 1 to 4 kg get statuses 0 to 3 in turn, so each quantity tells which
            // status its row had. Only the 3 kg accepted and 4 kg completed lines should show.
            order(token, String.valueOf(i + 1)).addProperty("order_status", statuses[i]);
        }
        MainActivity main = openPush(NotificationSubTypes.order_completion_sent_by_buyer);
        // The push opens the listings and confirmed orders tabs, and the confirmed orders page is
        // picked out of their children.
        ConfirmedOrdersFragment confirmed = (ConfirmedOrdersFragment) app.waitForScreen(ManageMySellingsAndConfirmedOrdersFragment.class)
                .getChildFragmentManager().getFragments().stream().filter(ConfirmedOrdersFragment.class::isInstance).findFirst().get();
        // Waits until that page is the one shown, not just attached.
        app.waitUntil("the confirmed orders tab", confirmed::getUserVisibleHint);
        RecyclerView orders = app.rows(confirmed.getView(), R.id.seller_level_filter_recycler_view, 2);
        View completed = app.row(orders, 0);
        // The completed 4 kg order comes first; it is marked completed, and its cancel button is
        // disabled.
        assertEquals("4 kg", text(completed, R.id.quantity));
        assertTrue(completed.findViewById(R.id.order_completed).isShown());
        assertFalse(completed.findViewById(R.id.cancel_order_btn).isEnabled());
        assertEquals("3 kg", text(app.row(orders, 1), R.id.quantity));
    }

    @Test
    public void acceptingABuyersCancellationRequestCancelsTheOrderGivesBackItsAmountAndTellsTheBuyer() {
        String token = buyersToken();
        JsonObject line = order(token, "4");
        line.addProperty("order_status", "2");   // accepted, and taken off the listing
        // Set by hand to what accepting the 4 kg order would have left: 40 − 4 = 36.
        listing().addProperty("balance", "36");
        // The buyer asks to cancel through the API, with Physical damages as the reason.
        api().doCancelOrderRequestByBuyer(LocalServer.text(line, "id_order"), "3", "1", "[\"Physical damages\"]", "buyer", token).blockingFirst();
        MainActivity main = app.logIn("grower", "grower123");
        BuyersCancellationRequestsFragment requests = open(main, R.id.nav_buyers_cancellation_requests, BuyersCancellationRequestsFragment.class);
        View request = app.row(app.rows(requests.getView(), R.id.buyers_cancellation_requests_recycler_view, 1), 0);
        assertEquals("RAVI KUMAR", text(request, R.id.full_name));
        assertEquals("Physical damages", text(request, R.id.cancellation_reasons));
        app.click(request.findViewById(R.id.accept_cancellation));
        app.waitUntil("the buyer told", () -> told("3", NotificationSubTypes.cancellation_request_accept_by_seller));
        // Accepting cancels the line with status 1, gives back the 4 kg so that 36 + 4 = 40, and
        // sets the request to status 2.
        assertEquals("1", LocalServer.text(line, "order_status"));
        assertEquals("40", LocalServer.text(listing(), "balance"));
        assertEquals("2", LocalServer.text(server.table("cancellationRequests").get(0).getAsJsonObject(), "cancellation_request_status"));
    }

    @Test
    public void aRejectedCancellationRequestLeavesTheListAndTheOrderStands() {
        String token = buyersToken();
        JsonObject line = order(token, "4");
        line.addProperty("order_status", "2");
        api().doCancelOrderRequestByBuyer(LocalServer.text(line, "id_order"), "3", "1", "[\"Quality changes\"]", "buyer", token).blockingFirst();
        MainActivity main = app.logIn("grower", "grower123");
        BuyersCancellationRequestsFragment requests = open(main, R.id.nav_buyers_cancellation_requests, BuyersCancellationRequestsFragment.class);
        app.click(app.row(app.rows(requests.getView(), R.id.buyers_cancellation_requests_recycler_view, 1), 0).findViewById(R.id.cancel_order_btn));
        app.waitUntil("the buyer told", () -> told("3", NotificationSubTypes.cancellation_request_does_not_accept_by_seller));
        // Asked for with zero rows: the rejected request leaves the list.
        app.rows(requests.getView(), R.id.buyers_cancellation_requests_recycler_view, 0);
        // The order stays accepted, and the request gets status 1.
        assertEquals("2", LocalServer.text(line, "order_status"));
        assertEquals("1", LocalServer.text(server.table("cancellationRequests").get(0).getAsJsonObject(), "cancellation_request_status"));
    }

    @Test
    public void aSoilFarmerSellsFromTheDrawerAndTheSellingHistoryShowsTheOrdersTheBuyersReceived() {
        // Two lines of listing 102, of 2 and 3 kg, which the next two lines tell apart by
        // quantity.
        api().placeOrders("7", "3", "0", "0", "0", "", "", "colombo", "1", "", "[{\"id_harvested_crop_variety\":\"102\",\"quantity\":\"2\"},"
                + "{\"id_harvested_crop_variety\":\"102\",\"quantity\":\"3\"}]", buyersToken()).blockingFirst();
        server.row("orderLines", "quantity", "2").addProperty("order_status", "2");   // accepted
        server.row("orderLines", "quantity", "3").addProperty("order_status", "3");   // received
        MainActivity main = app.logIn("soilfarmer", "soil123");
        // The soil farmer's drawer offers the selling history but not posting a request.
        assertTrue(menu(main).findItem(R.id.nav_selling_history).isVisible());
        assertFalse(menu(main).findItem(R.id.nav_post_request).isVisible());
        SellingHistoryFragment history = open(main, R.id.nav_selling_history, SellingHistoryFragment.class);
        assertEquals(main.getString(R.string.selling_history), main.toolbarTitle.getText().toString());
        // Only the 3 kg line, the one the buyer received (status 3), is in the history; the
        // accepted 2 kg line is not.
        View sale = app.row(app.rows(history.getView(), R.id.selling_history_list, 1), 0);
        assertEquals("Ravi Kumar Cherry Tomato 3 kg", String.join(" ", text(sale, R.id.txt_customer), text(sale, R.id.txt_verity), text(sale, R.id.txt_amount)));
        assertFalse(history.getView().findViewById(R.id.empty_result).isShown());
    }
}
