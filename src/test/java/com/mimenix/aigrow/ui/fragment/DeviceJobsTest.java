/*
 * Drives the grower's device jobs end to end under Robolectric, against the local server and a
 * node answering on the loopback network. Before each test the node answers as SN-2001 and the
 * phone is put on Wi-Fi at 127.0.0.9. Helpers grant permissions by hand, feed QR text to the
 * scanner's result handler, and walk from the dashboard to the greenhouse, rack and add-node
 * screens. Each test follows one job and ends by checking either the dialog shown or the rows the
 * server stored: adding a scanned node, registering devices, refusing look-ups, reading QR codes,
 * scanning the local network, and checking the security key.
 */
package com.mimenix.aigrow.ui.fragment;

import static com.mimenix.aigrow.AppDriver.dialog;
import static com.mimenix.aigrow.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.gson.JsonObject;
import com.mimenix.aigrow.common.Constants;
import com.mimenix.aigrow.dto.GreenHouseRack;
import com.mimenix.aigrow.AppDriver;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.server.LocalServer;
import com.mimenix.aigrow.server.SmartNodeStandIn;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.util.NewtworkIPScan;
import com.mimenix.aigrow.util.QRScaner;
import com.mimenix.aigrow.util.ScanIpTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Supplier;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /** The phone's address on the greenhouse's Wi-Fi: a loopback address, so its /24 is 127.0.0.x. */
    private static final String PHONE = "127.0.0.9";
    private final AppDriver app = new AppDriver();
    private final LocalServer server = app.server();
    /**
     * Set by the helpers that log in, and used to read strings and to call the activity's screen
     * methods directly.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Every test starts with a node answering as SN-2001; tests that need another id start it
        // again.
        SmartNodeStandIn.start("SN-2001");
        onWifi(true);
    }

    /** The phone is on the greenhouse's Wi-Fi, or not connected to it. */
    private static void onWifi(boolean connected) throws Exception {
        // Only the Wi-Fi network's state changes with the flag; the address, the SSID "farm-net"
        // and the completed supplicant state are set either way.
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, connected));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName(PHONE));
        shadowOf(wifi).setSSID("farm-net");
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(application.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    /** The user allows what the shown screen asked for, and the system tells the activity. */
    private void allow(String permission) {
        // Fails unless the last permission request's first entry is the expected one, so each call
        // also checks what the screen asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // Robolectric grants the permission but does not call back the activity, so the result is
        // delivered here by hand; the settle then lets the screen react.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        app.settle(50);
    }

    /**
     * The camera reads a QR code: the scanner stops its preview and hands the text to its result
     * handler, as ZXingScannerView does with a decoded frame.
     */
    private static void cameraReads(QRScaner scanner, String text) throws Exception {
        // The private handler is read and then cleared before it is called. Reading again must
        // therefore find a handler set anew, or handleResult would throw on null; the repeated
        // reads in the QR test need the screen to set it back after each result.
        Field field = ZXingScannerView.class.getDeclaredField("mResultHandler");
        field.setAccessible(true);
        ZXingScannerView.ResultHandler handler = (ZXingScannerView.ResultHandler) field.get(scanner);
        field.set(scanner, null);
        scanner.stopCameraPreview();
        handler.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    /** What a node's QR code says: the prefix, then four characters and the node id in Base64. */
    private static String qrCode(String prefix, String nodeId) {
        // For SN-2001 this appends the Base64 of the bytes of "aigrSN-2001" to the prefix, so the
        // id starts four characters into the decoded text.
        return prefix + Base64.getEncoder().encodeToString(("aigr" + nodeId).getBytes(StandardCharsets.UTF_8));
    }

    private void waitForDialog(String title, String message) {
        // The title must match exactly and the message need only contain the text, so messages
        // that append names or addresses still match.
        app.waitUntil(title, () -> dialog() != null && dialog().isShowing()
                && title.equals(shadowOf(dialog()).getTitle().toString()) && shadowOf((AlertDialog) dialog()).getMessage().toString().contains(message));
    }

    /** Logs in as the grower and opens the first greenhouse's page from the dashboard. */
    private View greenhousePage() {
        // Reaches the greenhouse page as a user would: dashboard, wait for the first card, then
        // tap its type view.
        main = app.logIn("grower", "grower123");
        RecyclerView greenhouses = app.waitForScreen(DashbordFragment.class).getView().findViewById(R.id.recyler_greenhouse);
        app.waitUntil("the greenhouses", () -> greenhouses.getAdapter() != null && greenhouses.findViewHolderForAdapterPosition(0) != null);
        app.click(greenhouses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.greenhouse_card_type));
        return app.waitForScreen(GHDescriptiveFragment.class).getView();
    }

    /** From the greenhouse page, the sensor data of its first bay's first rack, with the rack's nodes. */
    private View rackSensorData() {
        app.click(greenhousePage().findViewById(R.id.btn_sensor_data));
        View spans = app.waitForScreen(SensorDataFragment.class).getView();
        // Tab 1 is the second tab; the bays page then fills its racks, and the wait needs the rack
        // button shown and two entries in the first rack's list.
        app.click(((TabLayout) spans.findViewById(R.id.home_tab_layout)).getTabAt(1).view);
        // Read anew on each check, since the adapter may make the bay page only after the tab is
        // shown.
        Supplier<Fragment> bays = () -> ((SensorDataFragment) app.screen()).spanDataPageAdapter.bayDataFragment;
        app.waitUntil("the rack button and the first rack's nodes", () -> bays.get() != null && bays.get().getView() != null
                && bays.get().getView().findViewById(R.id.btn_rack_data).getVisibility() == View.VISIBLE
                && ((RecyclerView) bays.get().getView().findViewById(R.id.rack_sensor_data_list)).getAdapter() != null
                && ((RecyclerView) bays.get().getView().findViewById(R.id.rack_sensor_data_list)).getAdapter().getItemCount() == 2);
        app.click(bays.get().getView().findViewById(R.id.btn_rack_data));
        app.click(((TabLayout) app.waitForScreen(RackDataFragment.class).getView().findViewById(R.id.home_tab_layout)).getTabAt(1).view);
        // The rack's pages are child fragments; the one wanted is the sensor-data page whose view
        // is already made.
        Supplier<View> rack = () -> ((RackDataFragment) app.screen()).getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof GreenHouseSensorDataFragment && page.getView() != null).findFirst().map(Fragment::getView).orElse(null);
        app.waitUntil("the rack's nodes", () -> rack.get() != null && ((ListView) rack.get().findViewById(R.id.listview_node)).getAdapter() != null
                && ((ListView) rack.get().findViewById(R.id.listview_node)).getAdapter().getCount() == 2);
        return rack.get();
    }

    @Test
    public void aScannedNodeFoundOnTheLocalNetworkIsAddedToTheRackWithItsSecurityKey() throws Exception {
        // The full path: rack screen, location prompt, network device, camera prompt, a scanned
        // code, search, then set-up. Once the scan fills the node's address, the security key
        // K-SN-2001 is accepted and the node is stored on Rack A1 of greenhouse 1 with that
        // address.
        app.click(rackSensorData().findViewById(R.id.fab_node));
        View addNode = app.waitForScreen(AddNodeFragment.class).getView();
        allow(Manifest.permission.ACCESS_FINE_LOCATION);
        app.click(addNode.findViewById(R.id.cdbtn_network_device));
        View lookUp = app.waitForScreen(AddNetworkDeviceFragment.class).getView();
        allow(Manifest.permission.CAMERA);
        cameraReads(lookUp.findViewById(R.id.scanner), qrCode("https://q.example/search/device?", "SN-2001"));
        assertEquals("SN-2001", ((EditText) lookUp.findViewById(R.id.edit_device_id)).getText().toString());
        app.click(lookUp.findViewById(R.id.btn_search));

        View setUp = app.waitForScreen(AddNetworkDeviceConfFragment.class).getView();
        assertEquals("Rack A1 - 1", text(setUp, R.id.txt_rack_name));
        EditText ip = setUp.findViewById(R.id.edit_ip_address);
        app.waitUntil("the node found on the network", () -> ip.getText().toString().equals(SmartNodeStandIn.ADDRESS));
        assertEquals("Sensor node", text(setUp, R.id.txt_device_type));
        // Submitting opens a dialog whose view is the key field; its positive button sends the
        // key.
        app.click(setUp.findViewById(R.id.btn_submit));
        ((EditText) shadowOf((AlertDialog) dialog()).getView()).setText("K-SN-2001");
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForDialog(main.getString(R.string.success), "Sensor node " + main.getString(R.string.device_is_added_to) + " Rack A1");

        assertEquals("1", LocalServer.text(server.row("nodes", "id_node", "SN-2001"), "id_rack"));
        assertEquals("1", LocalServer.text(server.row("nodes", "id_node", "SN-2001"), "greenhouse_id"));
        assertEquals(SmartNodeStandIn.ADDRESS, LocalServer.text(server.row("nodes", "id_node", "SN-2001"), "ip_address"));
    }

    /** Picks the item of a spinner that shows the text. */
    private void choose(Spinner spinner, String text) {
        // Items are compared by String.valueOf, so it works for adapters of any item type; the
        // settle lets the selection's listener run before the next choice.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                app.settle(100);
                return;
            }
        }
        throw new AssertionError("No " + text);
    }

    @Test
    public void aSensorIsRegisteredOnAFreePortOfANodeAndADeviceInAFertigationUnit() {
        app.click(greenhousePage().findViewById(R.id.btn_register_device));
        View form = app.waitForScreen(RegisterDeviceFragment.class).getView();
        Spinner ports = form.findViewById(R.id.spinner_type);
        Spinner places = form.findViewById(R.id.spinner_assign_id);
        app.waitUntil("the device types, free ports and racks", () -> ((Spinner) form.findViewById(R.id.spinner_device_type)).getCount() == 7
                && ports.getCount() == 4 && server.table("racks").size() - 1 == ((RegisterDeviceFragment) app.screen()).racks.size());
        choose(form.findViewById(R.id.spinner_device_type), "Humidity");
        choose(ports, "Node B1 - port 4");
        choose(form.findViewById(R.id.spinner_assign), "Rack");
        choose(places, "Rack A2");
        assertEquals("Bay: Bay A", text(form, R.id.txt_bay));
        ((EditText) form.findViewById(R.id.edtxt_unique_name)).setText("Humidity A2");
        app.click(form.findViewById(R.id.device_submit));
        waitForDialog(main.getString(R.string.success), "Humidity A2 " + main.getString(R.string.device_is_registered));
        // The used port is removed from the free ports, so the count drops from 4 to 3.
        app.waitUntil("the port taken", () -> ports.getCount() == 3);
        JsonObject sensor = server.row("devices", "unique_name", "Humidity A2");
        assertEquals("2 4 7 rack 2", String.join(" ", LocalServer.text(sensor, "id_current_node"), LocalServer.text(sensor, "port"),
                LocalServer.text(sensor, "type_id"), LocalServer.text(sensor, "assigned_to"), LocalServer.text(sensor, "id_assigned_to")));

        ((RadioGroup) form.findViewById(R.id.radio_type)).check(R.id.radio_fertigation);
        // In fertigation mode the port spinner is hidden and the place list offers the first
        // nutrient tank. Reusing the sensor's name is refused, while a new name is stored against
        // fertigation unit 1.
        app.settle(100);
        assertEquals(View.GONE, ports.getVisibility());
        assertEquals("Nutrient tank A", places.getSelectedItem());
        ((EditText) form.findViewById(R.id.edtxt_unique_name)).setText("Humidity A2");
        app.click(form.findViewById(R.id.device_submit));
        waitForDialog("Error", "The unique name Humidity A2 is already used");
        ((EditText) form.findViewById(R.id.edtxt_unique_name)).setText("Dosing pump A");
        app.click(form.findViewById(R.id.device_submit));
        waitForDialog(main.getString(R.string.success), "Dosing pump A " + main.getString(R.string.device_is_registered));
        assertEquals("1", LocalServer.text(server.row("devices", "unique_name", "Dosing pump A"), "id_fertigation_unit"));

        // the sensor shows on the dashboard's card of the greenhouse
        main.onBackPressed();
        // Two backs return from the form through the greenhouse page to the dashboard, whose first
        // card must then count 9 items.
        main.onBackPressed();
        RecyclerView greenhouses = app.waitForScreen(DashbordFragment.class).getView().findViewById(R.id.recyler_greenhouse);
        app.waitUntil("the new sensor", () -> greenhouses.findViewHolderForAdapterPosition(0) != null && ((GridView) greenhouses
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.greenhouse_card_grid)).getAdapter().getCount() == 9);
    }

    /** From the greenhouse page, the screen that adds a node to Rack A1. */
    private View addNode() {
        // Skips the rack screens by opening the add-node screen straight from the main activity
        // with a rack built by hand, id 1 and name Rack A1.
        greenhousePage();
        GreenHouseRack rack = new GreenHouseRack();
        rack.setRack_id("1");
        rack.setRack_name("Rack A1");
        main.showAddNodeFragment(rack);
        return app.waitForScreen(AddNodeFragment.class).getView();
    }

    @Test
    public void aNodeIsLookedUpOnlyOnWifiAndWithAnIdOfThisGreenhouseAndMovingAUsedOneIsConfirmed() throws Exception {
        onWifi(false);
        View addNode = addNode();
        allow(Manifest.permission.ACCESS_FINE_LOCATION);
        waitForDialog(main.getString(R.string.wifi_connection_not_detected), main.getString(R.string.please_connect_your_mobile_device_to_your_green_house_wifi_connection));
        dialog().dismiss();
        onWifi(true);
        // Granted beforehand, so the look-up screen asks nothing and allow is not needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.click(addNode.findViewById(R.id.cdbtn_network_device));
        View lookUp = app.waitForScreen(AddNetworkDeviceFragment.class).getView();
        EditText id = lookUp.findViewById(R.id.edit_device_id);
        app.click(lookUp.findViewById(R.id.btn_search));
        waitForDialog(main.getString(R.string.device_id_is_empty), main.getString(R.string.please_enter_device_id_or_scan_qr_code));
        String[][] refusals = {
                {"SN-1003", main.getString(R.string.wrong_green_house), main.getString(R.string.this_device_is_not_for_this_green_house)},
                {"SN-9999", main.getString(R.string.some_wrong), main.getString(R.string.cannot_find_in_database)}};
        for (String[] refusal : refusals) {
            // Each new dialog replaces the one dismissed here, so the wait sees only the answer to
            // this search.
            dialog().dismiss();
            id.setText(refusal[0]);
            app.click(lookUp.findViewById(R.id.btn_search));
            waitForDialog(refusal[1], refusal[2]);
        }
        dialog().dismiss();
        id.setText("SN-1001");
        app.click(lookUp.findViewById(R.id.btn_search));
        waitForDialog(main.getString(R.string.already_used), main.getString(R.string.is_already_used_in) + " Rack A1");
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("SN-1001", text(app.waitForScreen(AddNetworkDeviceConfFragment.class).getView(), R.id.txt_device_id));
    }

    @Test
    public void onlyAQrCodeWithTheDevicePrefixGivesTheIdAfterFourCharactersOfItsBase64() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        addNode();
        // A rack with no id is enough, since this test looks only at the scanned text and not at a
        // look-up.
        main.showAddNetworkDeviceFragment(new GreenHouseRack());
        View lookUp = app.waitForScreen(AddNetworkDeviceFragment.class).getView();
        QRScaner scanner = lookUp.findViewById(R.id.scanner);
        EditText id = lookUp.findViewById(R.id.edit_device_id);
        cameraReads(scanner, qrCode("https://q.example/search/device?", "SN-2001"));
        assertEquals("SN-2001", id.getText().toString());
        cameraReads(scanner, qrCode(Constants.QRCODEURL, "SN-1001"));
        assertEquals("SN-2001", id.getText().toString());
        cameraReads(scanner, "SN-1001");
        assertEquals("", id.getText().toString());
    }

    @Test
    public void theScanProbesPort3002OnThePhonesOwnSlash24Only() throws Exception {
        main = app.logIn("grower", "grower123");
        List<String> found = new ArrayList<>();
        int[] progress = {0};
        // Backlog 1 is enough, since each probe only needs to connect; the sockets stay open until
        // the scan has reported, then close.
        try (ServerSocket sameNetwork = new ServerSocket(SmartNodeStandIn.PORT, 1, InetAddress.getByName("127.0.0.200"));
             ServerSocket otherNetwork = new ServerSocket(SmartNodeStandIn.PORT, 1, InetAddress.getByName("127.0.1.7"))) {
            long start = System.currentTimeMillis();
            new ScanIpTask(main, new NewtworkIPScan() {
                @Override
                public void foundedNetowrk(List<String> network) {
                    found.addAll(network);
                }

                @Override
                public void progress(int percent) {
                    progress[0] = percent;
                }
            }).execute();
            // The listener receives the found addresses once, at the end, so a non-empty list
            // marks the scan's end.
            app.waitUntil("the scan", () -> !found.isEmpty());
            System.out.println("A scan of 127.0.0.1-255 took " + (System.currentTimeMillis() - start) + " ms");
        }
        assertEquals(Arrays.asList("127.0.0.200", SmartNodeStandIn.ADDRESS), found);
        assertEquals(80, progress[0]);
    }

    /** From the greenhouse page, the set-up screen of node SN-2001 for Rack A1, once its scan has ended. */
    private View setUp() {
        addNode();
        GreenHouseRack rack = new GreenHouseRack();
        rack.setRack_id("1");
        rack.setRack_name("Rack A1");
        main.showAddNetworkDeviceConfFragment("SN-2001", rack);
        View setUp = app.waitForScreen(AddNetworkDeviceConfFragment.class).getView();
        app.waitUntil("the scan", () -> "99 %".equals(text(setUp, R.id.txt_progress_net))
                && (dialog() == null || !dialog().isShowing()));
        return setUp;
    }

    @Test
    public void aNodeIsAddedOnlyOnceItAnswersWithItsIdAndWithItsSecurityKey() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SmartNodeStandIn.start("SN-1005");
        View setUp = setUp();
        EditText ip = setUp.findViewById(R.id.edit_ip_address);
        assertEquals("", ip.getText().toString());
        app.click(setUp.findViewById(R.id.btn_submit));
        waitForDialog(main.getString(R.string.connecting_error), main.getString(R.string.your_current_wifi_connection) + "\"farm-net\"");
        dialog().dismiss();

        SmartNodeStandIn.start("SN-2001");
        app.click(setUp.findViewById(R.id.search_btn));
        app.waitUntil("the node found on the network", () -> ip.getText().toString().equals(SmartNodeStandIn.ADDRESS));
        app.click(setUp.findViewById(R.id.btn_submit));
        ((EditText) shadowOf((AlertDialog) dialog()).getView()).setText("K-SN-1001");
        app.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForDialog(main.getString(R.string.some_wrong), main.getString(R.string.make_sure_you_enter_correct_security_key));
        // An empty id_rack shows the refused key left the node's row unassigned.
        assertEquals("", LocalServer.text(server.row("nodes", "id_node", "SN-2001"), "id_rack"));
    }
}
