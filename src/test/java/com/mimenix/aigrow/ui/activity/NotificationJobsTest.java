/*
 * Drives the grower's notification jobs under Robolectric against the local server, one fresh
 * AppDriver and server per test. Screens are opened through the main activity's drawer menu, and
 * pushes are read from the notification manager. A second user, the buyer, sends notifications
 * straight through the app's API with its own login token. Each test checks what the user sees,
 * such as dialogs, the screen a push opens, its arguments or the back stack, and sometimes the
 * server's tables.
 */
package com.mimenix.aigrow.ui.activity;

import static com.mimenix.aigrow.AppDriver.dialog;
import static com.mimenix.aigrow.AppDriver.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.AppDriver;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.Constants;
import com.mimenix.aigrow.common.NotificationHeaders;
import com.mimenix.aigrow.common.NotificationSubTypes;
import com.mimenix.aigrow.model.rest.AiGrowAPI;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.server.LocalServer;
import com.mimenix.aigrow.ui.fragment.BuyersCancellationRequestsFragment;
import com.mimenix.aigrow.ui.fragment.ChangeNotificationMethodFragment;
import com.mimenix.aigrow.ui.fragment.NotificationFragment;
import com.mimenix.aigrow.ui.fragment.PendingOrdersFragment;
import com.mimenix.aigrow.ui.fragment.SettingsFragment;
import com.mimenix.aigrow.ui.fragment.WebViewFragment;
import com.onesignal.OneSignalStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {
    /**
     * JUnit makes a new instance per test method, so each test starts its own driver and server
     * with the data reset.
     */
    private final AppDriver app = new AppDriver();
    private final LocalServer server = app.server();

    /**
     * Opens the drawer item's screen and waits until the main activity shows a new fragment of the
     * class with its view made.
     */
    private <T extends Fragment> T open(int drawerItem, Class<T> screen) {
        ((MainActivity) app.current()).navigationView.getMenu().performIdentifierAction(drawerItem, 0);
        // Read right after the menu action, before the looper has run, so it is still the old
        // screen; the wait therefore needs a different fragment object, even when the class is the
        // same.
        Fragment before = app.screen();
        app.waitUntil(screen.getSimpleName(), () -> app.screen() != before && screen.isInstance(app.screen()) && app.screen().getView() != null);
        return screen.cast(app.screen());
    }

    private static StatusBarNotification[] shownPushes() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications();
    }

    /** The buyer, on another phone, sends the grower a notification as the marketplace screens do. */
    private void buyerSends(String heading, String type) {
        // Logs in as the buyer through the API to get a token, then sends to user 1, the grower,
        // whose device logInWithDevice checks; blockingFirst waits for each answer before going
        // on.
        AiGrowAPI api = AiGrowService.getInstance().getApi();
        String token = api.doLoginAPI("buyer", "buyer123", "", "APP").blockingFirst().getToken();
        api.sendNotification("1", heading, type, type, "buyer: " + heading, token).blockingFirst();
    }

    /**
     * Logs in as the grower and waits until the server has stored the push device the app saved
     * under pushUserID, owned by user 1.
     */
    private MainActivity logInWithDevice() {
        MainActivity main = app.logIn("grower", "grower123");
        String device = preferences().getString("pushUserID", "");
        app.waitUntil("the device registration", () -> server.row("pushDevices", "deviceID", device) != null);
        assertEquals("1", LocalServer.text(server.row("pushDevices", "deviceID", device), "id_user"));
        return main;
    }

    /** Opens the push as its user would and waits for the screen it brings up. */
    private void openPush(StatusBarNotification push) {
        // The wait needs a different activity object, so a push that leaves the same activity in
        // place would time out here.
        Object before = app.current();
        OneSignalStandIn.open(push.getId());
        app.waitUntil("the opened push", () -> app.current() != before);
        // Lets the opened activity place its screen before the callers inspect it.
        app.settle(200);
    }

    @Test
    public void notificationMethodsAreSavedReadBackAndARefusalIsShown() {
        app.logIn("grower", "grower123");
        LinearLayout rows = open(R.id.nav_settings, SettingsFragment.class).getView().findViewById(R.id.list_recycled_parts);
        app.waitUntil("the notification types", () -> rows.getChildCount() == 6);
        assertEquals("ORDER", ((TextView) rows.getChildAt(0).findViewById(R.id.notification_topic)).getText().toString());
        app.click(rows.getChildAt(0));
        app.waitForScreen(ChangeNotificationMethodFragment.class);
        Switch sms = app.screen().getView().findViewById(R.id.sms_switch);
        assertFalse(sms.isChecked());
        sms.setChecked(true);
        // Taken right after the switch, this is the progress dialog of the save; its closing means
        // the server has answered.
        Dialog progress = dialog();
        app.waitUntil("the saved method", () -> !progress.isShowing());

        app.click(R.id.back_btn);
        app.waitForScreen(SettingsFragment.class);
        LinearLayout again = app.screen().getView().findViewById(R.id.list_recycled_parts);
        app.waitUntil("the notification types", () -> again.getChildCount() == 6);
        assertEquals("Push SMS ", ((TextView) again.getChildAt(0).findViewById(R.id.notification_methods)).getText().toString());
        app.click(again.getChildAt(0));
        app.waitForScreen(ChangeNotificationMethodFragment.class);
        assertTrue(((Switch) app.screen().getView().findViewById(R.id.sms_switch)).isChecked());

        // Removes the first stored session, which this test takes to be the grower's, so the next
        // save is sent with a token the server no longer knows.
        server.table("sessions").remove(0);
        ((Switch) app.screen().getView().findViewById(R.id.email_switch)).setChecked(true);
        Dialog saving = dialog();
        // Both conditions are needed: the saving dialog must close and a newer dialog, the
        // refusal, must be the latest one shown.
        app.waitUntil("the refusal", () -> !saving.isShowing() && dialog() != saving);
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("session has expired"));
    }

    @Test
    public void theInboxOpensFromTheDrawer() {
        MainActivity main = app.logIn("grower", "grower123");
        NotificationFragment inbox = open(R.id.nav_notifications, NotificationFragment.class);
        assertEquals(main.getString(R.string.notification), main.toolbarTitle.getText().toString());
        assertEquals(0, ((RecyclerView) inbox.getView().findViewById(R.id.notifiaction_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aNotificationToAUserReachesTheirDeviceAndOpensOnTheScreenItNames() {
        logInWithDevice();
        buyerSends(NotificationHeaders.order_placed, NotificationSubTypes.order_placed_by_buyer);
        app.waitUntil("the push", () -> shownPushes().length == 1);
        assertEquals(NotificationHeaders.order_placed, shownPushes()[0].getNotification().extras.getString(Notification.EXTRA_TITLE));

        openPush(shownPushes()[0]);
        assertTrue(app.screen() instanceof PendingOrdersFragment);
        assertTrue(app.screen().getArguments().getBoolean("check_scroll_to_last"));
    }

    @Test
    public void theUsersOwnPushIsDroppedAndAnOpenedPushGoesOnlyWhereItsTypeNames() {
        logInWithDevice();
        AiGrowService.getInstance().getApi().sendNotification("1", NotificationHeaders.order_placed, NotificationSubTypes.order_placed_by_buyer,
                NotificationSubTypes.order_placed_by_buyer, "to myself", preferences().getString("token", "")).blockingFirst();
        app.settle(300);
        assertEquals(1, server.table("pushes").size());
        assertEquals(0, shownPushes().length);

        buyerSends(NotificationHeaders.cancellation_request, NotificationSubTypes.order_cancellation_request_accept_by_seller);
        app.waitUntil("the push", () -> shownPushes().length == 1);
        openPush(shownPushes()[0]);
        // With no back stack entry, opening this subtype left the main activity without pushing a
        // screen.
        assertEquals(0, ((MainActivity) app.current()).getSupportFragmentManager().getBackStackEntryCount());

        buyerSends(NotificationHeaders.cancellation_request, NotificationSubTypes.cancellation_request_sent_by_buyer);
        // The wait needs exactly one push, so the push opened above must no longer be active.
        app.waitUntil("the push", () -> shownPushes().length == 1);
        openPush(shownPushes()[0]);
        assertTrue(app.screen() instanceof BuyersCancellationRequestsFragment);
        assertTrue(app.screen().getArguments().getBoolean("check_scroll_to_last"));
    }

    @Test
    public void helpCropSearchAndShopShowTheirPagesUntilLoaded() {
        MainActivity main = app.logIn("grower", "grower123");
        int[] items = {R.id.nav_help, R.id.nav_crop_search, R.id.nav_shop};
        int[] titles = {R.string.help, R.string.crop_search, R.string.aigrow_shop};
        String[] urls = {Constants.HELP_URL, Constants.CROP_SEARCH_URL, Constants.AIGROW_SHOP_URL};
        for (int i = 0; i < items.length; i++) {
            WebView page = open(items[i], WebViewFragment.class).getView().findViewById(R.id.web_view);
            assertEquals(main.getString(titles[i]), main.toolbarTitle.getText().toString());
            ShadowWebView shadow = shadowOf(page);
            assertEquals(urls[i], shadow.getLastLoadedUrl());
            Dialog progress = dialog();
            assertTrue(progress.isShowing());
            // Nothing in the test loads the page, so its finished callback is called here
            // directly.
            shadow.getWebViewClient().onPageFinished(page, urls[i]);
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void reportAProblemOpensAMailToSupportWithTheDeviceDetails() {
        MainActivity main = app.logIn("grower", "grower123");
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_report, 0);
        app.settle(100);
        Intent mail = app.startedElsewhere().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@aigrow.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(main.getString(R.string.report_a_problem), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Manufacturer :"));
    }
}
