package com.mimenix.aigrow.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.navigation.NavigationView;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.Constants;
import com.mimenix.aigrow.common.IPreferencesKeys;
import com.mimenix.aigrow.common.NotificationSubTypes;
import com.mimenix.aigrow.domain.MailService;
import com.mimenix.aigrow.dto.ComparatorCropCycle;
import com.mimenix.aigrow.ui.fragment.AddImageToAIFragment;
import com.mimenix.aigrow.ui.fragment.BuyersCancellationRequestsFragment;
import com.mimenix.aigrow.ui.fragment.CropCirclesFragment;
import com.mimenix.aigrow.ui.fragment.GetHarvestFragment;
import com.mimenix.aigrow.ui.fragment.HarvestingAndSellingFragment;
import com.mimenix.aigrow.ui.fragment.NewCropCircleFragment;
import com.mimenix.aigrow.ui.fragment.NotificationFragment;
import com.mimenix.aigrow.ui.fragment.PendingOrdersFragment;
import com.mimenix.aigrow.ui.fragment.QRCodeScanFragment;
import com.mimenix.aigrow.ui.fragment.SettingsFragment;
import com.mimenix.aigrow.ui.fragment.SoilFarmerHarvestFragment;
import com.mimenix.aigrow.ui.fragment.WebViewFragment;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.DrawerLocker;
import com.mimenix.aigrow.util.S3Helper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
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

    public String selectedGreenhouseId;
    // The photo being taken or picked, and the screen it is for (see takePhoto)
    private static final int REQUEST_CAMERA = 11, REQUEST_GALLERY = 12;
    private String imageKind;
    private File photoFile;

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
        navigationView.getMenu().setGroupVisible(R.id.nav_grower, Constants.USER_ROLE.equals(role()));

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
        } else if (itemId == R.id.nav_harvesting) {
            fragment = new HarvestingAndSellingFragment();
        } else if (itemId == R.id.nav_rack_photo) {
            fragment = new QRCodeScanFragment();
        } else {
            fragment = homeScreen();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.basic_fragment, fragment).commit();
    }

    /**
     * The first screen of the logged-in user's role.
     */
    private Fragment homeScreen() {
        if ("SOIL_FARMER".equals(role())) {
            return new SoilFarmerHarvestFragment();
        }
        return new SettingsFragment();
    }

    private String role() {
        return BaseApplication.getBaseApplication().getPreferences().getString(IPreferencesKeys.USER_ROLE, "");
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

    // ---- Crop cycles and harvest ----

    /**
     * Shows the current crop cycles of the selected greenhouse under its name and place.
     */
    public void CropCircleShow(String location, String name) {
        CropCirclesFragment fragment = new CropCirclesFragment();
        fragment.setGreenhouseData(location, name);
        addFragment(fragment, getString(R.string.crop_circle_previous));
    }

    /**
     * Starts a new crop cycle in the selected greenhouse. The racks given are preselected; the
     * date they are taken until and the gaps between their cycles bound the sowing date (all null
     * when nothing is preselected).
     */
    public void newCropCircle(List<String> rackIds, String lastDate, List<ComparatorCropCycle> gaps) {
        NewCropCircleFragment fragment = new NewCropCircleFragment();
        fragment.setSelectedRack(rackIds, lastDate, gaps);
        addFragment(fragment, getString(R.string.new_crop_circle_previous));
    }

    /**
     * Returns from the new crop cycle to the screen that opened it.
     */
    public void buttonBack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Takes a photo with the camera app into a file of the cache; onActivityResult uploads it for
     * the screen the kind names (R.string.harvestImage, soilHarvestImage or ai_image).
     */
    public void takePhoto(String imageKind) {
        this.imageKind = imageKind;
        photoFile = new File(getCacheDir(), imageKind + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Picks a picture from the gallery; onActivityResult copies it to the cache and uploads it as
     * takePhoto does.
     */
    public void selectFromGallery(String imageKind) {
        this.imageKind = imageKind;
        photoFile = new File(getCacheDir(), imageKind + System.currentTimeMillis() + ".jpg");
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photoFile)) {
                byte[] buffer = new byte[8192];
                for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                showLongToast(getString(R.string.image_upload_failed));
                return;
            }
        }
        uploadPhoto(imageKind, photoFile);
    }

    /**
     * Uploads the photo to S3 under its file name; once stored, its URL becomes the image of the
     * screen the kind names, and the screen's picture shows it.
     */
    private void uploadPhoto(String imageKind, File photo) {
        showProgressBar(getString(R.string.uploading_data));
        S3Helper s3Helper = S3Helper.getInstance(this);
        s3Helper.uploadImage(photo.getName(), photo, new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    hideProgressBar();
                    String url = s3Helper.getUrl(photo.getName());
                    if (imageKind.equals(getString(R.string.harvestImage))) {
                        GetHarvestFragment.imageUrl = url;
                    } else if (imageKind.equals(getString(R.string.soilHarvestImage))) {
                        SoilFarmerHarvestFragment.soilHarvestImageUrl = url;
                    } else if (imageKind.equals(getString(R.string.ai_image))) {
                        AddImageToAIFragment.imageUrl = url;
                    }
                    ImageView picture = findViewById(R.id.add_harvest_img);
                    if (picture != null) {
                        Picasso.with(MainActivity.this).load(photo).fit().centerCrop().into(picture);
                    }
                } else if (state == TransferState.FAILED) {
                    hideProgressBar();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                showLongToast(getString(R.string.image_upload_failed));
            }
        });
    }

    /**
     * Hands the answer to a permission request a screen made through the activity to the screens
     * shown (requests a fragment made itself reach it through super). A request cancelled, as one
     * made while another is open, has no answer to hand on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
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
