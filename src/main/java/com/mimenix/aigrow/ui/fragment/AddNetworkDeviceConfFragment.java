/*
 * Links a sensor node, known by a device ID and a target rack, to that rack after finding the node
 * on the phone's local Wi-Fi network. Once the view is built, the node's type is fetched through
 * the data presenter. A non-empty type starts a network scan, and each found address is probed
 * over a socket.io connection that sends an IDENTITY event with the device ID and waits for a
 * matching IDENTITYRES. A match fills in the IP field and sets the connected flag. That flag lets
 * the submit button ask for the node's security key and send the add-to-rack request with the IP
 * and current SSID. setDeviceId must be called before the view is created, or the lookup and scan
 * never start, and socket replies and scan progress are posted back to the UI thread before any
 * view changes.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.common.Constants;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.GreenHouseRack;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BayRacksResponse;
import com.mimenix.aigrow.model.response.CropCyclesResponse;
import com.mimenix.aigrow.model.response.CropListResponse;
import com.mimenix.aigrow.model.response.CropVarietyListResponse;
import com.mimenix.aigrow.model.response.FertigationResponse;
import com.mimenix.aigrow.model.response.GraphDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseResponse;
import com.mimenix.aigrow.model.response.GreenhouseSpanResponse;
import com.mimenix.aigrow.model.response.ListOfDevicesResponse;
import com.mimenix.aigrow.model.response.NodeDetailResponse;
import com.mimenix.aigrow.model.response.RackSensorNodeResponse;
import com.mimenix.aigrow.model.response.SensorDataResponse;
import com.mimenix.aigrow.model.response.SpanBaysResponse;
import com.mimenix.aigrow.model.response.StructureResponse;
import com.mimenix.aigrow.model.response.ValueofVarietyResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.DataPresenter;
import com.mimenix.aigrow.mvp.presenters.DataPresenterImplementation;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.NewtworkIPScan;
import com.mimenix.aigrow.util.NodeAlertListener;
import com.mimenix.aigrow.util.ScanIpTask;
import com.mimenix.aigrow.util.SmartSenseAlert;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddNetworkDeviceConfFragment extends BaseFragment implements DataView, NewtworkIPScan,
        NodeAlertListener {

    /**
     * The views below are filled in when onCreateView calls ButterKnife.bind, and they are null
     * before that call and after unbind.
     */
    @BindView(R.id.edit_ip_address)
    EditText txtIpAddress;
    @BindView(R.id.txt_device_id)
    TextView txtDeviceId;
    @BindView(R.id.txt_device_type)
    TextView txtDeviceType;
    @BindView(R.id.txt_rack_name)
    TextView txtRackName;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.search_btn)
    ImageView btnSearch;
    @BindView(R.id.progress_network)
    ProgressBar progressBar;
    @BindView(R.id.txt_progress_net)
    TextView progressText;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Only ever disconnected and closed in this class; the probe sockets are kept in probeSockets
     * instead.
     */
    Socket socket=null;
    /**
     * Every probe socket opened by socketidentify stays here until its first reply is handled or
     * onDestroy runs. The copy-on-write list lets sockets be added from scan or worker threads
     * while the UI thread removes them or iterates without a ConcurrentModificationException.
     */
    private final List<Socket> probeSockets = new CopyOnWriteArrayList<>();
    /**
     * Port used in every probe URL built by socketidentify.
     */
    String port=Constants.IDENTITY_PORT;
    /**
     * Wi-Fi name read by tryToReadSSID. It stays null until a completed connection is read with
     * permission granted, and alerts that append it then show the word null.
     */
    String ssid = null;
    String deviceId;
    /**
     * Highest progress value shown so far. progress only moves the bar forward from it, and
     * scanNetwork resets it to 0 before each scan.
     */
    int progressTemp=0;
    /**
     * Target rack from setDeviceId. Its name and ID are shown and its ID is sent with the add
     * request, so it must be non-null whenever deviceId is set.
     */
    GreenHouseRack rack;
    /**
     * True only after a probe reply echoed deviceId. The submit button checks it before asking for
     * the security key, and each new probe clears it first.
     */
    private boolean socektConnected=false;

    /**
     * Must run before the view is created. onCreateView reads both values once and starts the
     * lookup only when the ID is non-null and differs from the R.string.zero text.
     */
    public void setDeviceId(String deviceId, GreenHouseRack rack) {
        this.deviceId = deviceId;
        this.rack = rack;
    }

    public AddNetworkDeviceConfFragment() {
        // Required empty public constructor
    }

    /**
     * Request code passed with the fine-location request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_add_network_device_conf, container, false);
        // Binding must come first, since every bound field is null until this call.
        ButterKnife.bind(this,view);
        hideProgressBar();
        if(deviceId!=null&&!deviceId.equals(getString(R.string.zero))){
            //UI Settings
            txtDeviceId.setText(deviceId);
            // Shows the rack as name and ID joined by " - ", so a rack named North with ID 7 reads
            // North - 7.
            txtRackName.setText(String.format("%s - %s",rack.getRack_name(),rack.getRack_id()));
            //Try to read SSID;
            tryToReadSSID();
            //Fetch the device type of this node
            performNodeData(deviceId);
        }
        return view;
    }

    @Override
    public void disableView() {
        // Closes only the shared socket field, and only when it is connected; probe sockets are
        // left to their reply handler or onDestroy.
        if(socket!=null&&socket.connected()){
            socket.disconnect();
            socket.close();
        }
    }

    public void onDestroy(){
        super.onDestroy();
        // Probe sockets still waiting for a reply are closed here. Iteration runs over a snapshot,
        // so handlers that remove entries meanwhile do not disturb the loop.
        for (Socket s : probeSockets) {
            s.close();
        }
        probeSockets.clear();
        if(socket!=null&&socket.connected()){
            socket.disconnect();
            socket.close();
        }
    }

    @Override
    protected void setUpUI() {
        updateUI();
    }

    @Override
    protected void updateUI() {
        // An empty IP field runs a full network scan. A typed address instead closes the shared
        // socket and probes just that address on a new thread.
        btnSearch.setOnClickListener(view -> {
            String ip=String.valueOf(txtIpAddress.getText());
            // Shows an alert if Wi-Fi is not connected; the search continues either way.
            wifiConnection();
            if(ip!=null){
                if(ip.length()==0){
                    scanNetwork();
                }else {
                    if (socket != null && socket.connected()) {
                        socket.disconnect();
                        socket.close();
                    }
                    socketThread();
                    submitButtonColorChange(socektConnected);
                }
            }
        });

        // Once a probe has matched, a prompt naming the device type asks for the security key,
        // which comes back through submitString. Otherwise the same-network hint is shown with the
        // current SSID.
        btnSubmit.setOnClickListener( view -> {
            wifiConnection();
            if(socektConnected){
                SmartSenseAlert.showTextInputAlert(mainActivity,
                        mainActivity.getString(R.string.enter_security_key),
                        mainActivity.getString(R.string.enter_your) +
                                txtDeviceType.getText() +
                                mainActivity.getString(R.string.device_security_key),
                        AddNetworkDeviceConfFragment.this);
            }else {
                SmartSenseAlert.show(mainActivity,mainActivity.getString(R.string.connecting_error),
                        mainActivity.getString(R.string.make_sure_that_smart_node_device_and_this_mobile_device_is_on_same_network)+
                                "\n"+ mainActivity.getString(R.string.your_current_wifi_connection)+ssid);
            }
        });
    }

    @Override
    protected void initializePresenter() {
        // Builds the presenter over the shared REST service and attaches this fragment as its
        // view. Node-detail, add-node, message and error results then arrive through the DataView
        // callbacks below.
        DataServiceImplementation service = new DataServiceImplementation(AiGrowService.getInstance());
        presenter = new DataPresenterImplementation(mainActivity,service,new AppSchedular());
        presenter.attachView(this);
        presenter.onCreate();
    }

    //##################UI Helper Methods
    private void scanNetwork(){
        if (mainActivity!=null) {
            // Clears the IP field and resets progress before a new scan. ScanIpTask reports
            // progress through progress and the found addresses through foundedNetowrk.
            showProgressBar(getString(R.string.connecting_device));
            progressTemp=0;
            txtIpAddress.setText("");
            new ScanIpTask(mainActivity, this).execute();
        }
    }

    private void socketidentify(String ip){
        // Cleared at the start of every probe; only a matching reply sets it again.
        socektConnected=false;
        try {
            IO.Options opts = new IO.Options();
            // The connect timeout comes from Constants.SOCKET_TIME_OUT and reconnection is off, so
            // an address that does not answer is tried only once.
            opts.timeout = Constants.SOCKET_TIME_OUT;
            opts.reconnection = false;
            // The socket is built with opts, so the timeout above applies and it does not retry.
            final Socket tsocket = IO.socket("http://" + ip + ":" + port, opts);
            probeSockets.add(tsocket);
            tsocket.connect();
            // Sends the device ID to the node. Only a node that answers IDENTITYRES with the same
            // ID is taken as the device.
            tsocket.emit("IDENTITY",deviceId);
            tsocket.on("IDENTITYRES", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // The reply comes on the socket's thread; the views change on the UI thread
                    txtIpAddress.post(() -> {
                    try {
                        // A reply whose first argument equals deviceId (for example node 42
                        // answering 42) fills the IP field with this probe's address. Any other
                        // reply only hides the progress bar.
                        if(args[0].toString().equals(deviceId)){
                            hideProgressBar();
                            socektConnected=true;
                            txtIpAddress.setText(ip);
                        }else hideProgressBar();
                        // The probe socket is closed after the first reply, whether it matched or
                        // not; a node that never answers has its socket closed in onDestroy.
                        if(tsocket!=null&&tsocket.connected()){
                            tsocket.disconnect();
                            tsocket.close();
                        }
                        probeSockets.remove(tsocket);
                    }catch (Exception ignore){
                        hideProgressBar();
                    }
                    });
                }
            });
        } catch (URISyntaxException e) {
            txtIpAddress.post(() -> {
            hideProgressBar();
            SmartSenseAlert.show(mainActivity,mainActivity.getString(R.string.please_enter_valid_ip_address),
                    mainActivity.getString(R.string.make_sure_that_smart_node_device_and_this_mobile_device_is_on_same_network)+
                    "\n"+ mainActivity.getString(R.string.your_current_wifi_connection)+ssid);
            });
        }
    }

    /**
     * Asks the presenter for the node's details, which arrive in showNodeDetail. Try again on the
     * offline dialog calls this method again, and no dialog is shown while the activity is
     * finishing.
     */
    private void performNodeData(String nodeId) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!mainActivity.isFinishing()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                performNodeData(nodeId);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
            }
        }else {
            showProgressBar(getString(R.string.fetching_node_data));
            ((DataPresenter) presenter).getNodeDetail(nodeId);
        }
    }

    /**
     * Sends the add-to-rack request with the node, greenhouse, rack, key, found IP and SSID.
     * Offline handling matches performNodeData, and Try again resends the same arguments.
     */
    private void performNewNodetoRack(String nodeId, String g_id, String id_rack, String security_key,String ip,String ssid) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!mainActivity.isFinishing()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                performNewNodetoRack(nodeId,g_id,id_rack,security_key,ip,ssid);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
            }
        }else {
            // Reuses the fetching-node-data progress text for the add request.
            showProgressBar(getString(R.string.fetching_node_data));
            ((DataPresenter) presenter).addNewNodetoRack(nodeId,g_id,id_rack,security_key,ip,ssid);
        }
    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {
        if (mainActivity!=null) {
            hideProgressBar();
            if (response!=null){
                if (response.getNodeTypeTitle()!=null&&!response.getNodeTypeTitle().equals("")){
                    txtDeviceType.setText(response.getNodeTypeTitle());
                    //Scan Network
                    scanNetwork();
                }else {
                    SmartSenseAlert.show(mainActivity,
                            mainActivity.getString(R.string.no_match),
                            deviceId+
                                    " - "+
                                    mainActivity.getString(R.string.cannot_find_in_database));
                }
            }else {
                SmartSenseAlert.show(mainActivity,
                        mainActivity.getString(R.string.some_wrong),
                        "");
            }
        }
    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {
        if (mainActivity!=null) {
            hideProgressBar();
            if (response!=null && response.isSuccess()){
                SmartSenseAlert.show(mainActivity,
                        mainActivity.getString(R.string.success),
                        txtDeviceType.getText().toString() +
                                " " +
                                mainActivity.getString(R.string.device_is_added_to)+" " +
                                rack.getRack_name());
            }else {
                SmartSenseAlert.show(mainActivity,
                        mainActivity.getString(R.string.some_wrong),
                        txtDeviceType.getText().toString() +
                                mainActivity.getString(R.string.device_is_added_error)+
                                " \n"+
                                mainActivity.getString(R.string.make_sure_you_enter_correct_security_key));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (mainActivity!=null) {
            hideProgressBar();
        }
    }

    @Override
    public void showErrorMessage(String type, final String title, final String message) {
        if (mainActivity!=null) {
            hideProgressBar();
            if (type.contentEquals("NODE_DETAILS")){
                if (mainActivity!=null&&isAdded()) {
                    AiGrowAlert.show(mainActivity, title, message,
                            getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    performNodeData(deviceId);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }else if (type.contentEquals("NEW_NODE_TO_RACK")){
                if (mainActivity!=null&&isAdded()) {
                    AiGrowAlert.show(mainActivity, title, message,
                            getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    performNewNodetoRack(deviceId,mainActivity.selectedGreenhouseId,rack.getRack_id(),securityKey,txtIpAddress.getText().toString(),ssid);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void foundedNetowrk(List<String> ips) {
        if(ips!=null&&ips.size()>0){
            // Shares 20 percent across the addresses by integer division. Four addresses give a
            // step of 5, so each probe asks for progressTemp plus 4. With more than 20 addresses
            // the step is 0, and the request falls below progressTemp, which progress ignores.
            int step=20/ips.size();
            for(int i=0;i<ips.size();i++){
                if(socket!=null&&socket.connected()){
                    socket.disconnect();
                    socket.close();
                }
                if(progressTemp<100)
                progress(progressTemp+step-1);
                socketidentify(ips.get(i));
            }
        }else {
            // A null or empty list ends the scan with a not-found alert that shows the current
            // SSID.
            hideProgressBar();
            SmartSenseAlert.show(mainActivity,mainActivity.getString(R.string.cannot_find_on_local_network),
                    mainActivity.getString(R.string.make_sure_that_smart_node_device_and_this_mobile_device_is_on_same_network)+
                            "\n"+ mainActivity.getString(R.string.your_current_wifi_connection)+ssid);
        }
    }

    @Override
    public void progress(int i) {
        // The scan reports from its own thread; the bar changes on the UI thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            progressBar.post(() -> progress(i));
            return;
        }
        // The bar only moves forward: with progressTemp at 40, progress(35) is ignored and
        // progress(44) shows 44 %.
        if(progressTemp<=i) {
            progressBar.setProgress(i);
            progressText.setText(i + " %");
            progressTemp=i;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, which is the single location permission asked for by
        // tryToReadSSID; a grant reads the SSID again.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            if (requestCode == LOCATION) {
                tryToReadSSID();
            }
        }
    }

    private void tryToReadSSID(){
        // Without fine location, the SSID is not read and permission is requested instead; the
        // read then happens in onRequestPermissionsResult after a grant.
        if (ActivityCompat.checkSelfPermission(mainActivity,android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(mainActivity,new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},LOCATION);
        }else {
            WifiManager wifiManager = (WifiManager) mainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The SSID is taken only once the Wi-Fi handshake has completed; otherwise ssid and
            // the message keep their earlier values.
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                ssid = wifiInfo.getSSID();
                txtMsg.setText(mainActivity.getString(R.string.your_current_wifi_connection)+ssid);
            }
        }
    }

    //#################################################  OTHER METHODS  ##########################################
    private boolean wifiConnection(){
        // Looks up the Wi-Fi network info. When Wi-Fi is not connected, an alert asks the user to
        // join the greenhouse Wi-Fi and false is returned.
        ConnectivityManager connManager = (ConnectivityManager) mainActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(mWifi.isConnected()){
            return true;
        }else {
            SmartSenseAlert.show(mainActivity,mainActivity.getString(R.string.wifi_connection_not_detected),
                    mainActivity.getString(R.string.please_connect_your_mobile_device_to_your_green_house_wifi_connection));
            return false;
        }
    }

    /**
     * true locks the IP field, fills the bar to 100 and tints submit with the primary color; false
     * tints it gray. Tints apply only on Lollipop and later, where setBackgroundTintList exists.
     */
    private void submitButtonColorChange(Boolean t){
        if(t){
            txtIpAddress.setFocusable(false);
            txtIpAddress.setFocusableInTouchMode(false);
            txtIpAddress.setClickable(false);
            progress(100);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            btnSubmit.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mainActivity,R.color.colorPrimary)));
        }else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            btnSubmit.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mainActivity,R.color.colorLightGray)));
        }
    }

    /**
     * Probes the typed address from a new thread. The reply handler in socketidentify posts its
     * view changes back to the UI thread.
     */
    private void socketThread() {
        new Thread() {
            public void run() {
                super.run();
                socketidentify(String.valueOf(txtIpAddress.getText()));
            }
        }.start();
    }

    /**
     * Last key entered, kept so the NEW_NODE_TO_RACK retry in showErrorMessage can resend it.
     */
    private String securityKey;

    @Override
    public void submitString(String string) {
        // A null entry is ignored. Any other text, including an empty one, is stored and sent with
        // the add request.
        if (string!=null){
            // You have to add NODE to RACK
            // providing "securityKey"
            securityKey = string;
            performNewNodetoRack(deviceId,mainActivity.selectedGreenhouseId,rack.getRack_id(),string,txtIpAddress.getText().toString(),ssid);
        }
    }

    @Override
    public void confirm(Boolean aBoolean) {
        // A true confirmation starts a fresh network scan; false does nothing.
        if(aBoolean){
            scanNetwork();
        }
    }
    //##################  UNUSED METHODS  ################
    @Override
    public void enableView() {

    }

    /**
     * Like enableView above, this and the remaining DataView callbacks have empty bodies, so
     * results of those kinds are dropped here.
     */
    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse bayRacksResponse) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse spanBaysResponse) {

    }

    @Override
    public void showStructure(StructureResponse response) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String sensor) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String analyticsType) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse response) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showNewVariety(BaseResponse baseResponse) {

    }
}
