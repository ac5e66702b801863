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
import com.mimenix.aigrow.ui.fragment.BuyersCancellationRequestsFragment;
import com.mimenix.aigrow.ui.fragment.NotificationFragment;
import com.mimenix.aigrow.ui.fragment.PendingOrdersFragment;
import com.mimenix.aigrow.ui.fragment.SettingsFragment;
import com.mimenix.aigrow.ui.fragment.WebViewFragment;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.DrawerLocker;

import java.util.ArrayList;
import java.util.Date;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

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
