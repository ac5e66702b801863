package com.mimenix.aigrow.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.Constants;
import com.mimenix.aigrow.common.IPreferencesKeys;
import com.mimenix.aigrow.common.NotificationSubTypes;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.MailService;
import com.mimenix.aigrow.dto.ComparatorCropCycle;
import com.mimenix.aigrow.dto.CustomecartItem;
import com.mimenix.aigrow.dto.GreenHouse;
import com.mimenix.aigrow.dto.GreenHouseBay;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.dto.GreenHouseRack;
import com.mimenix.aigrow.dto.GreenHouseSpan;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.ui.fragment.ActiveStateFragment;
import com.mimenix.aigrow.ui.fragment.AddImageToAIFragment;
import com.mimenix.aigrow.ui.fragment.AddNetworkDeviceConfFragment;
import com.mimenix.aigrow.ui.fragment.AddNetworkDeviceFragment;
import com.mimenix.aigrow.ui.fragment.AddNodeFragment;
import com.mimenix.aigrow.ui.fragment.BuyerHomeFragment;
import com.mimenix.aigrow.ui.fragment.BuyersCancellationRequestsFragment;
import com.mimenix.aigrow.ui.fragment.CropCirclesFragment;
import com.mimenix.aigrow.ui.fragment.DashbordFragment;
import com.mimenix.aigrow.ui.fragment.GHDescriptiveFragment;
import com.mimenix.aigrow.ui.fragment.GetHarvestFragment;
import com.mimenix.aigrow.ui.fragment.GraphFragment;
import com.mimenix.aigrow.ui.fragment.GrowBoxFragment;
import com.mimenix.aigrow.ui.fragment.HarvestingAndSellingFragment;
import com.mimenix.aigrow.ui.fragment.ManageMySellingsAndConfirmedOrdersFragment;
import com.mimenix.aigrow.ui.fragment.ManageOrdersFragment;
import com.mimenix.aigrow.ui.fragment.ManageRequestsAndOrdersFragment;
import com.mimenix.aigrow.ui.fragment.MostlyViewedSeeAllFragment;
import com.mimenix.aigrow.ui.fragment.NewCropCircleFragment;
import com.mimenix.aigrow.ui.fragment.NotificationFragment;
import com.mimenix.aigrow.ui.fragment.PendingOrdersFragment;
import com.mimenix.aigrow.ui.fragment.PostARequestFragment;
import com.mimenix.aigrow.ui.fragment.QRCodeScanFragment;
import com.mimenix.aigrow.ui.fragment.RackDataFragment;
import com.mimenix.aigrow.ui.fragment.RegisterDeviceFragment;
import com.mimenix.aigrow.ui.fragment.SellerCancellationRequestsFragment;
import com.mimenix.aigrow.ui.fragment.SellingHistoryFragment;
import com.mimenix.aigrow.ui.fragment.SendOfferFragment;
import com.mimenix.aigrow.ui.fragment.SensorDataFragment;
import com.mimenix.aigrow.ui.fragment.SettingsFragment;
import com.mimenix.aigrow.ui.fragment.SoilFarmerHarvestFragment;
import com.mimenix.aigrow.ui.fragment.TestHUDescripttiveFragment;
import com.mimenix.aigrow.ui.fragment.WebViewFragment;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.DrawerLocker;
import com.mimenix.aigrow.util.S3Helper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
    public LinearLayout layoutBottomSheet;
    public TextView cartItemCount;
    ImageView shoppingCartImage;
    public RecyclerView cartRecyclerView;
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

    // Marketplace, buyer side: what remains of the listing whose entries the cart holds
    public static double remainingAmountOfSelectedOrder;
    // The photo being taken or picked, and the screen it is for (see takePhoto)
    private static final int REQUEST_CAMERA = 11, REQUEST_GALLERY = 12;
    /**
     * Saved in onSaveInstanceState, so a result that arrives after the activity was recreated
     * still has its kind and file.
     */
    private String imageKind;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The graph's period starts as the period dialog's "last 7 days" preset
        Calendar lastWeek = Calendar.getInstance();
        // Minus 6, not 7, because today counts as a day. For example, from the 4th through the
        // 10th is 7 days. The start keeps the current time of day.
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
        // Role decides the drawer groups: USER_ROLE sees the seller and grower groups, SOIL_FARMER
        // sees seller, BUYER sees buyer, and any other role sees none of them.
        navigationView.getMenu().setGroupVisible(R.id.nav_buyer, "BUYER".equals(role()));
        navigationView.getMenu().setGroupVisible(R.id.nav_seller, Constants.USER_ROLE.equals(role()) || "SOIL_FARMER".equals(role()));
        navigationView.getMenu().setGroupVisible(R.id.nav_grower, Constants.USER_ROLE.equals(role()));

        // A null bundle means first creation. On recreation the fragment manager restores the
        // screens itself, so opening home again would stack a duplicate; only the photo state
        // needs restoring.
        if (savedInstanceState == null) {
            showScreen(R.id.nav_home);
            showNotificationScreen();
        } else {
            imageKind = savedInstanceState.getString("imageKind");
            String photoPath = savedInstanceState.getString("photoFile");
            if (photoPath != null) {
                photoFile = new File(photoPath);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageKind", imageKind);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent itself is ignored; the push type is read from preferences, as at start.
        showNotificationScreen();
    }

    /**
     * Opens the screen of a drawer item as the first on the back stack.
     */
    private void showScreen(int itemId) {
        // Report opens mail and returns before the back stack is cleared, so the current screen
        // stays.
        if (itemId == R.id.nav_report) {
            new MailService(this, getString(R.string.report_a_problem), "", new ArrayList<>(), Constants.REPORT_EMAIL).send();
            return;
        }
        // Pops every entry, so the chosen screen becomes the root and back from it reaches the
        // exit dialog.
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
        } else if (itemId == R.id.nav_post_request) {
            fragment = new PostARequestFragment();
        } else if (itemId == R.id.nav_my_requests) {
            fragment = new ActiveStateFragment();
        } else if (itemId == R.id.nav_my_orders) {
            fragment = withArguments(new ManageOrdersFragment(), 0, false);
        } else if (itemId == R.id.nav_sellers_cancellation_requests) {
            fragment = new SellerCancellationRequestsFragment();
        } else if (itemId == R.id.nav_requests_and_orders) {
            fragment = withArguments(new ManageRequestsAndOrdersFragment(), 0, false);
        } else if (itemId == R.id.nav_listings_and_confirmed_orders) {
            fragment = withArguments(new ManageMySellingsAndConfirmedOrdersFragment(), 0, false);
        } else if (itemId == R.id.nav_buyers_cancellation_requests) {
            fragment = withArguments(new BuyersCancellationRequestsFragment(), 0, false);
        } else if (itemId == R.id.nav_selling_history) {
            fragment = new SellingHistoryFragment();
        } else if (itemId == R.id.nav_harvesting) {
            fragment = new HarvestingAndSellingFragment();
        } else if (itemId == R.id.nav_rack_photo) {
            fragment = new QRCodeScanFragment();
        } else {
            // nav_home and any id not listed above open the role's home screen.
            fragment = homeScreen();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.basic_fragment, fragment).commit();
    }

    /**
     * The first screen of the logged-in user's role.
     */
    private Fragment homeScreen() {
        String role = role();
        if (Constants.USER_ROLE.equals(role)) {
            return new DashbordFragment();
        }
        if ("BUYER".equals(role)) {
            return new BuyerHomeFragment();
        }
        if ("SOIL_FARMER".equals(role)) {
            return new SoilFarmerHarvestFragment();
        }
        // An empty or unknown role falls back to settings.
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
        // Title and progress are set here, before the fragment is even attached; the web screen is
        // what takes the progress down.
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
            // Removed before the screen is shown, so each push opens at most once, even across
            // recreation. A type that no screen answers is dropped as well.
            preferences.edit().remove(IPreferencesKeys.NOTIFICATION_TYPE).apply();
            Fragment fragment = notificationScreen(type);
            if (fragment != null) {
                // Put on the back stack, so back returns to the screen the push covered.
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
        int tabIndex = 0;
        switch (type) {
            case NotificationSubTypes.order_placed_by_buyer:
                fragment = new PendingOrdersFragment();
                break;
            case NotificationSubTypes.cancellation_request_sent_by_buyer:
                fragment = new BuyersCancellationRequestsFragment();
                break;
            case NotificationSubTypes.offer_accepted_by_buyer:
            case NotificationSubTypes.offer_canceled_by_buyer:
                fragment = new ManageRequestsAndOrdersFragment();
                break;
            case NotificationSubTypes.order_completion_sent_by_buyer:
            case NotificationSubTypes.cancellation_request_accept_by_buyer:
            case NotificationSubTypes.cancellation_request_does_not_accept_by_buyer:
                fragment = new ManageMySellingsAndConfirmedOrdersFragment();
                // These three open on the second tab; every other push opens on tab 0.
                tabIndex = 1;
                break;
            case NotificationSubTypes.order_accept_by_seller:
            case NotificationSubTypes.order_cancel_by_seller:
            case NotificationSubTypes.cancellation_request_accept_by_seller:
            case NotificationSubTypes.cancellation_request_does_not_accept_by_seller:
                fragment = new ManageOrdersFragment();
                break;
            case NotificationSubTypes.cancellation_request_sent_by_seller:
                fragment = new SellerCancellationRequestsFragment();
                break;
            case NotificationSubTypes.offer_send_by_seller:
                fragment = new ActiveStateFragment();
                break;
            default:
                return null;
        }
        // Push screens always scroll to the newest row; drawer screens pass false.
        return withArguments(fragment, tabIndex, true);
    }

    /**
     * The fragment with the arguments the marketplace's screens read: the tab to open on and
     * whether to show the newest row.
     */
    private Fragment withArguments(Fragment fragment, int tabIndex, boolean checkScrollToLast) {
        Bundle arguments = new Bundle();
        // Keys are string resources; the fragments must read them with the same resources.
        arguments.putInt(getString(R.string.tab_index), tabIndex);
        arguments.putBoolean(getString(R.string.check_scroll_to_last), checkScrollToLast);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Shows a fragment in place of the current one; back returns to the one it replaced.
     */
    public void addFragment(Fragment fragment, String backStackTag) {
        // commit runs later on the main thread, and committing after state is saved throws
        // IllegalStateException.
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
        // position indexes the list from setGreenHouseList, so it must be the same list the
        // dashboard shows. A stale list opens the wrong greenhouse or throws.
        GreenHouse greenHouse = greenHouseList.get(position);
        selectedGreenhouseId = greenHouse.getGreehouse_id();
        selectedGreenhouseName = greenHouse.getGreenhouse_name();
        selectedGreenhouseLocation = greenHouse.getLocation_name();
        // A null type throws here. Only the greenhouse branch tags its entry with GH_previous
        // instead of the type.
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
        // The fragment is handed no id, so the selection must be set before it opens.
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
     * the screen the kind names (R.string.harvestImage, soilHarvestImage, ai_image, offerFirstImage or
     * offerSecondImage).
     */
    public void takePhoto(String imageKind) {
        this.imageKind = imageKind;
        // The file name is also the S3 key (see uploadPhoto): the kind followed by the time in ms.
        // Two photos of one kind in the same ms would share a key.
        photoFile = new File(getCacheDir(), imageKind + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getUriForFile throws IllegalArgumentException unless this authority names a FileProvider
        // whose paths cover the cache dir.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile));
        // Without this grant the camera app cannot write into the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Picks a picture from the gallery; onActivityResult copies it to the cache and uploads it as
     * takePhoto does.
     */
    public void selectFromGallery(String imageKind) {
        this.imageKind = imageKind;
        // Only the name is chosen here; onActivityResult writes the content.
        photoFile = new File(getCacheDir(), imageKind + System.currentTimeMillis() + ".jpg");
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results leave imageKind and photoFile as they were.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            // The picked content is copied into a file because the upload takes a File, not a
            // content URI.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photoFile)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; with a non-empty buffer it never
                // returns 0, so > 0 stops only at the end.
                for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // On failure nothing is uploaded; a partly written file may stay in the cache.
                showLongToast(getString(R.string.image_upload_failed));
                return;
            }
        }
        // For the camera, the camera app has already written into photoFile.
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
                // States other than COMPLETED and FAILED, such as those in progress, change
                // nothing.
                if (state == TransferState.COMPLETED) {
                    hideProgressBar();
                    String url = s3Helper.getUrl(photo.getName());
                    // Harvest, soil-harvest and AI photos share this view; the two offer photos
                    // have their own.
                    int pictureId = R.id.add_harvest_img;
                    if (imageKind.equals(getString(R.string.harvestImage))) {
                        // Kept in static fields, so the URL is there whenever the fragment reads
                        // it, even after it was recreated.
                        GetHarvestFragment.imageUrl = url;
                    } else if (imageKind.equals(getString(R.string.soilHarvestImage))) {
                        SoilFarmerHarvestFragment.soilHarvestImageUrl = url;
                    } else if (imageKind.equals(getString(R.string.ai_image))) {
                        AddImageToAIFragment.imageUrl = url;
                    } else if (imageKind.equals(getString(R.string.offerFirstImage))) {
                        SendOfferFragment.firstImageUrl = url;
                        pictureId = R.id.first_image;
                    } else if (imageKind.equals(getString(R.string.offerSecondImage))) {
                        SendOfferFragment.secondImageUrl = url;
                        pictureId = R.id.second_image;
                    }
                    ImageView picture = findViewById(pictureId);
                    // The view is absent when another screen is shown by now; the URL is still
                    // stored.
                    if (picture != null) {
                        // Loads the local file, so the picture appears without downloading it
                        // back.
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
        // Every fragment shown gets the answer, including ones that never asked, so each must
        // check the request code.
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
        addFragment(getMostlyViewedSeeAllFragment(), getString(R.string.mostly_viewed_see_all_previous));
    }

    // ---- Marketplace, buyer side ----

    public MostlyViewedSeeAllFragment getMostlyViewedSeeAllFragment() {
        return new MostlyViewedSeeAllFragment();
    }

    /**
     * Opens or closes the cart.
     */
    public void toggleBottomSheet() {
        BottomSheetBehavior<LinearLayout> sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        sheetBehavior.setState(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Puts where the buyer is (the last fix of the device) as the cart's delivery address; false,
     * after asking for the location permission, while it is not granted.
     */
    public boolean getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0; the answer reaches the fragments through onRequestPermissionsResult,
            // and the caller must ask again after a grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            return false;
        }
        // Only the GPS provider's last fix is used and no new one is requested. It may be null or
        // old.
        Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            // With no fix the address keeps its previous text, yet the method still returns true.
            buyerAddress.setText(location.getLatitude() + ", " + location.getLongitude());
        }
        return true;
    }

    /**
     * Sends the cart as one order of the buyer, each entry awaiting its seller's approval, to be
     * delivered to the cart's address; the screen showing the cart hears the answer.
     */
    public void placeOrders(List<CustomecartItem> cartItems, String sellerId) {
        double orderTotal = 0;
        for (CustomecartItem cartItem : cartItems) {
            // Costs must parse as numbers, or NumberFormatException ends the order. For example,
            // "120.5" and "79.5" sum to 200.0 and are sent as "200.0".
            orderTotal += Double.parseDouble(cartItem.getCost());
        }
        BuyerHomePresenterImplementation buyerHomePresenter = new BuyerHomePresenterImplementation(this, new BuyerHomeServiceImplementation(AiGrowService.getInstance()), new AppSchedular());
        // The screen in the container must implement BuyerHomeView, or the cast throws
        // ClassCastException. A new presenter is made per order.
        buyerHomePresenter.attachView((BuyerHomeView) getSupportFragmentManager().findFragmentById(R.id.basic_fragment));
        showProgressBar(getString(R.string.txt_progress));
        buyerHomePresenter.placeOrders(String.valueOf(System.currentTimeMillis()), getString(R.string.zero), String.valueOf(orderTotal),
                getString(R.string.zero), "", "", buyerAddress.getText().toString(), getString(R.string.one), "", new Gson().toJson(cartItems));
    }

    /**
     * Opens the dialer with the number.
     */
    public void call(String mobile) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then pops a screen, and asks before exiting only at the
        // root.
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
        // Locked closed, so the drawer cannot be swiped open either.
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
        // Only these keys are cleared; other preferences, such as a pending push type, survive
        // logout.
        for (String key : new String[]{IPreferencesKeys.USER_ID, IPreferencesKeys.LOGIN_ID, IPreferencesKeys.ACCESS_TOKEN,
                IPreferencesKeys.USER_NAME, IPreferencesKeys.USER_ROLE, IPreferencesKeys.BUYER_RATING,
                IPreferencesKeys.SELLER_RATING, IPreferencesKeys.NO_OF_GREEN_HOUSES}) {
            editor.remove(key);
        }
        editor.apply();
    }
}
