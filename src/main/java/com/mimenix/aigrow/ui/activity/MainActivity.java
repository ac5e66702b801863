package com.mimenix.aigrow.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.navigation.NavigationView;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.Constants;
import com.mimenix.aigrow.common.IPreferencesKeys;
import com.mimenix.aigrow.common.NotificationSubTypes;
import com.mimenix.aigrow.domain.MailService;
import com.mimenix.aigrow.dto.ComparatorCropCycle;
import com.mimenix.aigrow.dto.GreenHouse;
import com.mimenix.aigrow.dto.GreenHouseBay;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.dto.GreenHouseRack;
import com.mimenix.aigrow.dto.GreenHouseSpan;
import com.mimenix.aigrow.ui.fragment.AddNetworkDeviceConfFragment;
import com.mimenix.aigrow.ui.fragment.AddNetworkDeviceFragment;
import com.mimenix.aigrow.ui.fragment.AddNodeFragment;
import com.mimenix.aigrow.ui.fragment.BuyersCancellationRequestsFragment;
import com.mimenix.aigrow.ui.fragment.DashbordFragment;
import com.mimenix.aigrow.ui.fragment.GHDescriptiveFragment;
import com.mimenix.aigrow.ui.fragment.GraphFragment;
import com.mimenix.aigrow.ui.fragment.GrowBoxFragment;
import com.mimenix.aigrow.ui.fragment.NotificationFragment;
import com.mimenix.aigrow.ui.fragment.PendingOrdersFragment;
import com.mimenix.aigrow.ui.fragment.RackDataFragment;
import com.mimenix.aigrow.ui.fragment.RegisterDeviceFragment;
import com.mimenix.aigrow.ui.fragment.SensorDataFragment;
import com.mimenix.aigrow.ui.fragment.SettingsFragment;
import com.mimenix.aigrow.ui.fragment.TestHUDescripttiveFragment;
import com.mimenix.aigrow.ui.fragment.WebViewFragment;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.DrawerLocker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The shell every screen after login runs in: toolbar, drawer, the fragment container and the
 * cart's bottom sheet. It opens the home screen of the stored role and swaps fragments on request.
 */
public class MainActivity extends BaseActivity implements DrawerLocker {
    FrameLayout baseContainerFragment;
    RelativeLayout progressView;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    public ImageButton btnCategory;
    public ImageButton btnSearch;
    ImageButton btnBack;
    LinearLayout layoutBottomSheet;
    TextView cartItemCount;
    ImageView shoppingCartImage;
    RecyclerView cartRecyclerView;
    public Button proceedPayment;
    TextView checkout;
    public TextView toolbarTitle;
    SpinKitView spinKit;
    TextView buyerAddress;

    // The period of a sensor's readings, shared by the graph screen and its period dialog
    public Date device_fromDate;
    public Date device_toDate;
    public String dateCountTxt;
    public String timeInterval;

    // Greenhouse monitoring: the user's greenhouses and the greenhouse, span and bay chosen on
    // the screens that lead down to a rack
    private List<GreenHouse> greenHouseList;
    public String selectedGreenhouseId;
    public String selectedGreenhouseName;
    public String selectedGreenhouseLocation;
    public String selectedSpanId;
    public String selectedBayId;
    public List<GreenHouseSpan> greenHouseSpansList;
    public List<GreenHouseBay> greenHouseBays;
    public List<GreenHouseRack> greenHouseRacksList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The graph's period starts as the period dialog's "last 7 days" preset
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DATE, -6);
        device_fromDate = lastWeek.getTime();
        device_toDate = new Date();
        dateCountTxt = getString(R.string.last_seven_days);
        timeInterval = getString(R.string.ten);

        navigationView.setNavigationItemSelectedListener(item -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showScreen(item.getItemId());
            return true;
        });

        if (savedInstanceState == null) {
            showScreen(R.id.nav_home);
            showNotificationScreen();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showNotificationScreen();
    }

    /**
     * Opens the screen of a drawer item as the first on the back stack.
     */
    private void showScreen(int itemId) {
        if (itemId == R.id.nav_report) {
            new MailService(this, getString(R.string.report_a_problem), "", new ArrayList<>(), Constants.REPORT_EMAIL).send();
            return;
        }
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment;
        if (itemId == R.id.nav_settings) {
            fragment = new SettingsFragment();
        } else if (itemId == R.id.nav_notifications) {
            fragment = new NotificationFragment();
        } else if (itemId == R.id.nav_help) {
            fragment = webPage(Constants.HELP_URL, R.string.help);
        } else if (itemId == R.id.nav_crop_search) {
            fragment = webPage(Constants.CROP_SEARCH_URL, R.string.crop_search);
        } else if (itemId == R.id.nav_shop) {
            fragment = webPage(Constants.AIGROW_SHOP_URL, R.string.aigrow_shop);
        } else {
            fragment = homeScreen();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.basic_fragment, fragment).commit();
    }

    /**
     * The first screen of the logged-in user's role.
     */
    private Fragment homeScreen() {
        String role = BaseApplication.getBaseApplication().getPreferences().getString(IPreferencesKeys.USER_ROLE, "");
        if (Constants.USER_ROLE.equals(role)) {
            return new DashbordFragment();
        }
        return new SettingsFragment();
    }

    // ---- Notifications and web pages ----

    /**
     * A page of the web site in the app; the progress stays up until the page has loaded.
     */
    private Fragment webPage(String url, int titleId) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setUrl(url);
        toolbarTitle.setText(getString(titleId));
        showProgressBar(getString(R.string.loading));
        return fragment;
    }

    /**
     * Shows the screen named by the type of the push the user opened (kept by BaseApplication) over
     * the current one.
     */
    private void showNotificationScreen() {
        SharedPreferences preferences = BaseApplication.getBaseApplication().getPreferences();
        String type = preferences.getString(IPreferencesKeys.NOTIFICATION_TYPE, null);
        if (type != null) {
            preferences.edit().remove(IPreferencesKeys.NOTIFICATION_TYPE).apply();
            Fragment fragment = notificationScreen(type);
            if (fragment != null) {
                addFragment(fragment, type);
            }
        }
    }

    /**
     * The screen a push type names, with the arguments its fragment reads (check_scroll_to_last to
     * show the newest row, tab_index for a tabbed screen); null for a type no screen answers. Every
     * screen a push opens is named here.
     */
    private Fragment notificationScreen(String type) {
        Fragment fragment;
        switch (type) {
            case NotificationSubTypes.order_placed_by_buyer:
                fragment = new PendingOrdersFragment();
                break;
            case NotificationSubTypes.cancellation_request_sent_by_buyer:
                fragment = new BuyersCancellationRequestsFragment();
                break;
            default:
                return null;
        }
        Bundle args = new Bundle();
        args.putBoolean(getString(R.string.check_scroll_to_last), true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a fragment in place of the current one; back returns to the one it replaced.
     */
    public void addFragment(Fragment fragment, String backStackTag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.basic_fragment, fragment)
                .addToBackStack(backStackTag)
                .commit();
    }

    // ---- Greenhouse monitoring -------------------------------------------------------------

    public void setGreenHouseList(List<GreenHouse> greenHouseList) {
        this.greenHouseList = greenHouseList;
    }

    public List<GreenHouse> getGreenHouseList() {
        return greenHouseList;
    }

    public String getSelectedGreenhouseId() {
        return selectedGreenhouseId;
    }

    /**
     * Opens the overview of the dashboard's greenhouse at the position: a home unit, a grow box
     * or, for any other type, a greenhouse.
     */
    public void descriptiveView(int position, String type) {
        GreenHouse greenHouse = greenHouseList.get(position);
        selectedGreenhouseId = greenHouse.getGreehouse_id();
        selectedGreenhouseName = greenHouse.getGreenhouse_name();
        selectedGreenhouseLocation = greenHouse.getLocation_name();
        if (type.equals(getString(R.string.HU_previous))) {
            addFragment(new TestHUDescripttiveFragment(), type);
        } else if (type.equals(getString(R.string.GB_previous))) {
            addFragment(new GrowBoxFragment(), type);
        } else {
            GHDescriptiveFragment fragment = new GHDescriptiveFragment();
            fragment.setGreenhouseData(greenHouse.getGreehouse_id(), greenHouse.getGreenhouse_name(),
                    greenHouse.getLocation_name(), greenHouse.getPicture_url());
            addFragment(fragment, getString(R.string.GH_previous));
        }
    }

    public void SensorDataShow(String greenhouseId) {
        selectedGreenhouseId = greenhouseId;
        addFragment(new SensorDataFragment(), getString(R.string.sensor_data_previous));
    }

    public void greenHouseRackShow(String rackId, String rackName) {
        RackDataFragment fragment = new RackDataFragment();
        fragment.setRackid(rackId, rackName);
        addFragment(fragment, getString(R.string.rack_data_previous));
    }

    /**
     * Opens the readings of one device over the period in device_fromDate and device_toDate.
     */
    public void deviceDataView(GreenHouseDevice device) {
        GraphFragment fragment = new GraphFragment();
        fragment.setDeviceData(device);
        addFragment(fragment, getString(R.string.graph_previous));
    }

    public void CropCircleShow(String location, String name) {
        // Joined by the crop-cycle issue (5), which brings CropCirclesFragment
    }

    public void newCropCircle(List<String> rackIds, String lastDate, List<ComparatorCropCycle> gaps) {
        // Joined by the crop-cycle issue (5), which brings NewCropCircleFragment
    }

    // ---- Devices: nodes added to a rack, devices registered in a greenhouse ----------------

    public void registerDevice(String greenhouseId) {
        selectedGreenhouseId = greenhouseId;
        RegisterDeviceFragment fragment = new RegisterDeviceFragment();
        fragment.setGreenhouseId(greenhouseId);
        addFragment(fragment, getString(R.string.register_device_previous));
    }

    public void showAddNodeFragment(GreenHouseRack rack) {
        AddNodeFragment fragment = new AddNodeFragment();
        fragment.setRack(rack);
        addFragment(fragment, getString(R.string.add_node_previous));
    }

    public void showAddNetworkDeviceFragment(GreenHouseRack rack) {
        AddNetworkDeviceFragment fragment = new AddNetworkDeviceFragment();
        fragment.setRack(rack);
        addFragment(fragment, getString(R.string.add_network_device_previous));
    }

    public void showAddNetworkDeviceConfFragment(String deviceId, GreenHouseRack rack) {
        AddNetworkDeviceConfFragment fragment = new AddNetworkDeviceConfFragment();
        fragment.setDeviceId(deviceId, rack);
        addFragment(fragment, getString(R.string.add_network_device_conf_previous));
    }

    /**
     * The screens ask for permissions through this activity, so the answer goes on to the one shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.basic_fragment);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void backButtonClicked() {
        onBackPressed();
    }

    public void searchButtonClicked() {
    }

    public void toggleBottomSheet() {
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            AiGrowAlert.showExit(this);
        }
    }

    public void onExit() {
        finish();
    }

    @Override
    public void setDrawerEnabled(boolean enabled) {
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public String getUserName() {
        return BaseApplication.getBaseApplication().getPreferences().getString(IPreferencesKeys.USER_NAME, "");
    }

    /**
     * Forgets the logged-in user, so the next start shows the login screen.
     */
    public void clearUserData() {
        SharedPreferences.Editor editor = BaseApplication.getBaseApplication().getPreferences().edit();
        for (String key : new String[]{IPreferencesKeys.USER_ID, IPreferencesKeys.LOGIN_ID, IPreferencesKeys.ACCESS_TOKEN,
                IPreferencesKeys.USER_NAME, IPreferencesKeys.USER_ROLE, IPreferencesKeys.BUYER_RATING,
                IPreferencesKeys.SELLER_RATING, IPreferencesKeys.NO_OF_GREEN_HOUSES}) {
            editor.remove(key);
        }
        editor.apply();
    }
}
