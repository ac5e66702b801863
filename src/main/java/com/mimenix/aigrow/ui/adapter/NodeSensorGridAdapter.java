/*
 * Feeds a grid of sensor tiles from a list of Sensor records held by a MainActivity. getView
 * inflates a new tile or reuses an old one. It shows the sensor's cleaned-up device type, its id,
 * and its value with a unit symbol from getDeviceSymbol, plus an icon that IconSet picks from the
 * type id. Tapping a tile dismisses any open rack or grow box sensor dialog, copies the sensor's
 * fields into a new GreenHouseDevice and passes it to the activity's deviceDataView. Values and
 * type ids are handled as strings throughout.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.dto.Sensor;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.util.List;

public class NodeSensorGridAdapter extends BaseAdapter {

    private MainActivity activity;
    private LayoutInflater inflater;
    /**
     * Read on every call with no null check, so the list given to the constructor must not be
     * null; the adapter keeps the caller's own list reference.
     */
    private List<Sensor> SensorList;
    /**
     * These view fields hold only the tile that getView handled most recently and are overwritten
     * on each call; they carry no state from one call to the next.
     */
    private ImageView icon;
    private TextView deviceType;
    private TextView deviceId;
    private TextView deviceValue;

    public NodeSensorGridAdapter(MainActivity activity, List<Sensor> sensorList) {
        this.activity = activity;
        SensorList = sensorList;
    }

    @Override
    public int getCount() {
        return SensorList.size();
    }

    @Override
    public Object getItem(int position) {
        return SensorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell tiles apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FrameLayout itemView;
        // A null convertView means there is no tile to recycle, so a new one is inflated.
        // Otherwise the passed view is reused, and all its text and its icon are rewritten below.
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Because the parent is null, the layout parameters on the root of the tile layout are
            // not applied against the grid.
            itemView = (FrameLayout) inflater.inflate(R.layout.item_dashbord_device, null);
        } else
            itemView = (FrameLayout) convertView;

        // A new listener replaces the old one on every getView call, so a reused tile always opens
        // the sensor that now sits at this position.
        itemView.setOnClickListener(view -> {
            // Closes any open rack or grow box sensor dialog before switching to the device view.
            if (RackSensorDataRecyclerAdapter.myDialog != null)
                RackSensorDataRecyclerAdapter.myDialog.dismiss();
            if (GrowBoxSensorDataRecyclerAdapter.myDialog != null)
                GrowBoxSensorDataRecyclerAdapter.myDialog.dismiss();

            // The fields are read at click time, so they reflect the list's contents then, not at
            // the time the tile was drawn.
            String deviceId = SensorList.get(position).getId_sensor();
            String deviceType = SensorList.get(position).getDevice_type();
            String type_id = SensorList.get(position).getType_id();
            String value = SensorList.get(position).getValue();

            GreenHouseDevice greenHouseDevice = new GreenHouseDevice();
            greenHouseDevice.setDevice_id(deviceId);
            greenHouseDevice.setDevice_type(deviceType);
            greenHouseDevice.setType_id(type_id);
            greenHouseDevice.setCurrent_value(value);
            // Data type, units and last value date have no counterpart in Sensor and are left
            // empty, and the deleted flag takes the text_false string.
            greenHouseDevice.setData_type("");
            greenHouseDevice.setDeleted(activity.getString(R.string.text_false));
            greenHouseDevice.setUnits("");
            greenHouseDevice.setLastValueDate("");

            activity.deviceDataView(greenHouseDevice);
        });

        icon = itemView.findViewById(R.id.img_dashbord_device_icon);
        deviceType = itemView.findViewById(R.id.txt_dashbord_device_type);
        deviceId = itemView.findViewById(R.id.txt_dashbord_device_id);
        deviceValue = itemView.findViewById(R.id.txt_dashbord_device_value);

        this.icon.setImageResource(R.mipmap.ic_home_unit_logo);
        // Every character that is not a letter or a digit becomes a space, so a device type of
        // ab_cd-1 shows as ab cd 1. A null device type throws here.
        this.deviceType.setText(SensorList.get(position).getDevice_type().replaceAll("[^a-zA-Z0-9]", " "));
        this.deviceId.setText(SensorList.get(position).getId_sensor());
        // A null or empty value shows N/A with no unit symbol.
        if (SensorList.get(position).getValue() == null || SensorList.get(position).getValue().equals("")) {
            this.deviceValue.setText("N/A");
        } else {
            // For type 27 only, a negative reading is shown as 0.0 with no unit. So -2.5 displays
            // as 0.0, while 4.1 displays as 4.1 followed by a space and the type 27 symbol. A
            // value that is not a number makes parseDouble throw NumberFormatException, and a null
            // type id throws at this comparison.
            if(SensorList.get(position).getType_id().equals("27")){
                if(Double.parseDouble(SensorList.get(position).getValue()) < 0.0)
                    this.deviceValue.setText("0.0");
                else
                    this.deviceValue.setText(SensorList.get(position).getValue() + " " + getDeviceSymbol(SensorList.get(position).getType_id()));
            }else {
                this.deviceValue.setText(SensorList.get(position).getValue() + " " + getDeviceSymbol(SensorList.get(position).getType_id()));
            }
        }

        // Runs after the default icon is set, so the icon that stays is always the one chosen from
        // the type id.
        IconSet(SensorList.get(position).getType_id(), icon);

        return itemView;
    }


    /**
     * Ids 0 to 6 all map to ic_gh_dv_ques, and 9 and 24 share ic_gh_dv_light. Any other string,
     * such as 30 or an empty id, gets ic_gh_dv_excl. A null type makes the string switch throw
     * NullPointerException.
     */
    private void IconSet(String type, ImageView iconView) {
        switch (type) {
            case "0":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ques);
                break;
            case "1":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ques);
                break;
            case "2":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ques);
                break;
            case "3":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ques);
                break;
            case "4":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ques);
                break;
            case "5":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ques);
                break;
            case "6":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ques);
                break;
            case "7":
                iconView.setImageResource(R.mipmap.ic_gh_dv_humidity);
                break;
            case "8":
                iconView.setImageResource(R.mipmap.ic_gh_dv_co2);
                break;
            case "9":
                iconView.setImageResource(R.mipmap.ic_gh_dv_light);
                break;
            case "10":
                iconView.setImageResource(R.mipmap.ic_gh_dv_par);
                break;
            case "11":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ec);
                break;
            case "12":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ph);
                break;
            case "13":
                iconView.setImageResource(R.mipmap.ic_gh_dv_no3);
                break;
            case "14":
                iconView.setImageResource(R.mipmap.ic_gh_dv_k);
                break;
            case "15":
                iconView.setImageResource(R.mipmap.ic_gh_dv_ca);
                break;
            case "16":
                iconView.setImageResource(R.mipmap.ic_gh_dv_cl);
                break;
            case "17":
                iconView.setImageResource(R.mipmap.ic_gh_dv_do);
                break;
            case "18":
                iconView.setImageResource(R.mipmap.ic_gh_dv_amb_temp);
                break;
            case "19":
                iconView.setImageResource(R.mipmap.ic_gh_dv_gbm);
                break;
            case "20":
                iconView.setImageResource(R.mipmap.ic_gh_dv_pump);
                break;
            case "21":
                iconView.setImageResource(R.mipmap.ic_gh_dv_valve);
                break;
            case "22":
                iconView.setImageResource(R.mipmap.ic_gh_dv_switch);
                break;
            case "23":
                iconView.setImageResource(R.mipmap.ic_gh_dv_fan);
                break;
            case "24":
                iconView.setImageResource(R.mipmap.ic_gh_dv_light);
                break;
            case "25":
                iconView.setImageResource(R.mipmap.ic_gh_dv_flow);
                break;
            case "26":
                iconView.setImageResource(R.mipmap.ic_gh_dv_camera);
                break;
            case "27":
                iconView.setImageResource(R.mipmap.ic_gh_dv_soil);
                break;
            case "28":
                iconView.setImageResource(R.mipmap.ic_gh_dv_water_temp);
                break;
            case "29":
                iconView.setImageResource(R.mipmap.ic_gh_dv_root_temp);
                break;
            default:
                iconView.setImageResource(R.mipmap.ic_gh_dv_excl);
                break;
        }
    }

    /**
     * Only ids 6 to 10, 13 to 18 and 27 to 29 have a symbol string. All others, including 11, 12
     * and 19 to 26, return an empty string, so their values show with a trailing space, as in 12
     * followed by a space. A null id throws in the switch.
     */
    private String getDeviceSymbol(String typeId){
        String symbol= "";
        switch(typeId){
            case "6":
                symbol = activity.getResources().getString(R.string.symbol_type_6);
                break;
            case "7":
                symbol = activity.getResources().getString(R.string.symbol_type_7);
                break;
            case "8":
                symbol = activity.getResources().getString(R.string.symbol_type_8);
                break;
            case "9":
                symbol = activity.getResources().getString(R.string.symbol_type_9);
                break;
            case "10":
                symbol = activity.getResources().getString(R.string.symbol_type_10);
                break;
            case "13":
                symbol = activity.getResources().getString(R.string.symbol_type_13);
                break;
            case "14":
                symbol = activity.getResources().getString(R.string.symbol_type_14);
                break;
            case "15":
                symbol = activity.getResources().getString(R.string.symbol_type_15);
                break;
            case "16":
                symbol = activity.getResources().getString(R.string.symbol_type_16);
                break;
            case "17":
                symbol = activity.getResources().getString(R.string.symbol_type_17);
                break;
            case "18":
                symbol = activity.getResources().getString(R.string.symbol_type_18);
                break;
            case "27":
                symbol = activity.getResources().getString(R.string.symbol_type_27);
                break;
            case "28":
                symbol = activity.getResources().getString(R.string.symbol_type_28);
                break;
            case "29":
                symbol = activity.getResources().getString(R.string.symbol_type_29);
                break;
        }

        return symbol;
    }

}
