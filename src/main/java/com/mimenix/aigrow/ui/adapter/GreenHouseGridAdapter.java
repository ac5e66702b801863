/*
 * Binds one device record per grid cell, showing its type, id, current reading with a unit, and an
 * icon chosen from its type id. getView recycles the passed CardView or inflates a new one, then
 * looks up its child views into fields that are shared by every call and overwritten each time.
 * Every cell's text comes from the device list handed in at construction, and unit strings are
 * read through the activity's resources. IconSet and getDeviceSymbol are two separate switches on
 * the same type id, so a new type id needs a case in each.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.util.ArrayList;

public class GreenHouseGridAdapter extends BaseAdapter {

    /**
     * Created on the first cell that has no view to recycle, then kept for later calls.
     */
    private LayoutInflater inflater;

    /**
     * This field and the three view fields below only hold the views of the cell most recently
     * bound by getView.
     */
    private TextView deviceType;

    private TextView deviceId;

    private TextView deviceValue;

    private ImageView icon;

    /**
     * Serves as the Context for the inflater and for reading unit strings in getDeviceSymbol.
     */
    private MainActivity activity;

    /**
     * Held by reference, so changes made elsewhere to this list appear the next time the grid
     * redraws.
     */
    private ArrayList<GreenHouseDevice> greenHouseDeviceList;

    /**
     * Only the activity and the list are kept; ghType and pos are not stored.
     */
    public GreenHouseGridAdapter(MainActivity activity, ArrayList<GreenHouseDevice> greenHouseDeviceList, String ghType, int pos) {
        this.activity = activity;
        this.greenHouseDeviceList = greenHouseDeviceList;

    }

    @Override
    public int getCount() {
        // Throws if the list passed in was null.
        return greenHouseDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return greenHouseDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0, so ids can't tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as is; only a null view leads to a new inflate.
        CardView vi = (CardView) view;

        if (view == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root gets default layout params from the grid.
            vi = (CardView) inflater.inflate(R.layout.item_dashbord_device, null);
        }

        icon = vi.findViewById(R.id.img_dashbord_device_icon);
        deviceType = vi.findViewById(R.id.txt_dashbord_device_type);
        deviceId = vi.findViewById(R.id.txt_dashbord_device_id);
        deviceValue = vi.findViewById(R.id.txt_dashbord_device_value);
        // IconSet below sets a resource on every path, including default, so this image is always
        // replaced before the cell is returned.
        icon.setImageResource(R.mipmap.ic_home_unit_logo);
        // Each character that is not an ASCII letter or digit becomes a space; "a_b-c" shows as "a
        // b c".
        deviceType.setText(greenHouseDeviceList.get(position).getDevice_type().replaceAll("[^a-zA-Z0-9]", " "));
        deviceId.setText(greenHouseDeviceList.get(position).getDevice_id());
        // A null or empty value shows "N/A", but a whitespace-only value passes this check and is
        // shown as it is.
        if (!(greenHouseDeviceList.get(position).getCurrent_value() == null) && !(greenHouseDeviceList.get(position).getCurrent_value().equals(""))) {
            if (greenHouseDeviceList.get(position).getType_id().equals("27")) {
                // For type "27" negative readings (a leading minus sign) are shown as "0.0" with no unit.
                if (greenHouseDeviceList.get(position).getCurrent_value().trim().startsWith("-")) {
                    deviceValue.setText("0.0");
                } else {
                    deviceValue.setText(greenHouseDeviceList.get(position).getCurrent_value() + " " + getDeviceSymbol(greenHouseDeviceList.get(position).getType_id()));
                }
            } else {
                // Types with no case in getDeviceSymbol get an empty unit, so a value "5" for type
                // "11" shows as "5 " with a trailing space.
                deviceValue.setText(greenHouseDeviceList.get(position).getCurrent_value() + " " + getDeviceSymbol(greenHouseDeviceList.get(position).getType_id()));
            }

        } else {
            deviceValue.setText("N/A");

        }
        IconSet(greenHouseDeviceList.get(position).getType_id(), icon);

        return vi;

    }

    /**
     * Ids "0" to "6" all get the same question-mark icon, since "0", "1" and "2" fall through to
     * the "3"–"6" case. Ids "9" and "24" share one icon. Any id not listed gets the exclamation
     * icon.
     */
    private void IconSet(String type_id, ImageView icon) {
        switch (type_id) {
            case "0":
            case "1":
            case "2":
                //TODO Add an icons for following ids
            case "3":
            case "4":
            case "5":
            case "6":
                icon.setImageResource(R.mipmap.ic_gh_dv_ques);
                break;
            case "7":
                icon.setImageResource(R.mipmap.ic_gh_dv_humidity);
                break;
            case "8":
                icon.setImageResource(R.mipmap.ic_gh_dv_co2);
                break;
            case "9":
            case "24":
                icon.setImageResource(R.mipmap.ic_gh_dv_light);
                break;
            case "10":
                icon.setImageResource(R.mipmap.ic_gh_dv_par);
                break;
            case "11":
                icon.setImageResource(R.mipmap.ic_gh_dv_ec);
                break;
            case "12":
                icon.setImageResource(R.mipmap.ic_gh_dv_ph);
                break;
            case "13":
                icon.setImageResource(R.mipmap.ic_gh_dv_no3);
                break;
            case "14":
                icon.setImageResource(R.mipmap.ic_gh_dv_k);
                break;
            case "15":
                icon.setImageResource(R.mipmap.ic_gh_dv_ca);
                break;
            case "16":
                icon.setImageResource(R.mipmap.ic_gh_dv_cl);
                break;
            case "17":
                icon.setImageResource(R.mipmap.ic_gh_dv_do);
                break;
            case "18":
                icon.setImageResource(R.mipmap.ic_gh_dv_amb_temp);
                break;
            case "19":
                icon.setImageResource(R.mipmap.ic_gh_dv_gbm);
                break;
            case "20":
                icon.setImageResource(R.mipmap.ic_gh_dv_pump);
                break;
            case "21":
                icon.setImageResource(R.mipmap.ic_gh_dv_valve);
                break;
            case "22":
                icon.setImageResource(R.mipmap.ic_gh_dv_switch);
                break;
            case "23":
                icon.setImageResource(R.mipmap.ic_gh_dv_fan);
                break;
            case "25":
                icon.setImageResource(R.mipmap.ic_gh_dv_flow);
                break;
            case "26":
                icon.setImageResource(R.mipmap.ic_gh_dv_camera);
                break;
            case "27":
                icon.setImageResource(R.mipmap.ic_gh_dv_soil);
                break;
            case "28":
                icon.setImageResource(R.mipmap.ic_gh_dv_water_temp);
                break;
            case "29":
                icon.setImageResource(R.mipmap.ic_gh_dv_root_temp);
                break;
            default:
                icon.setImageResource(R.mipmap.ic_gh_dv_excl);
                break;
        }
    }

    /**
     * Returns the unit string resource for the listed type ids and an empty string for any other
     * id.
     */
    private String getDeviceSymbol(String typeId) {
        String unitSymbol = "";

        switch (typeId) {
            case "6":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_6);
                break;
            case "7":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_7);
                break;
            case "8":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_8);
                break;
            case "9":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_9);
                break;
            case "10":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_10);
                break;
            case "13":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_13);
                break;
            case "14":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_14);
                break;
            case "15":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_15);
                break;
            case "16":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_16);
                break;
            case "17":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_17);
                break;
            case "18":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_18);
                break;
            case "27":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_27);
                break;
            case "28":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_28);
                break;
            case "29":
                unitSymbol = activity.getResources().getString(R.string.symbol_type_29);
                break;
        }
        return unitSymbol;
    }

}
