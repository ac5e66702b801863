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
import com.mimenix.aigrow.common.IPreferencesKeys;
import com.mimenix.aigrow.ui.fragment.SettingsFragment;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.DrawerLocker;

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
        }
    }

    /**
     * Opens the screen of a drawer item as the first on the back stack.
     */
    private void showScreen(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_settings) {
            fragment = new SettingsFragment();
        } else {
            fragment = homeScreen();
        }
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.basic_fragment, fragment).commit();
    }

    /**
     * The first screen of the logged-in user's role.
     */
    private Fragment homeScreen() {
        return new SettingsFragment();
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
