/*
 * Shows a list of greenhouse devices, one row each with type, id, a formatted current value and an
 * icon picked from the device's type id. onCreateViewHolder inflates a row and the holder's
 * constructor binds its views; onBindViewHolder then fills them from the device at that position.
 * It also chooses the scroll animation by comparing each position with the previous one, and
 * routes row taps to MainActivity. The value text and icon both depend on string type ids matched
 * in switch statements, so adding a device type means updating IconSet and, when it has a unit,
 * getDeviceSymbol.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.anim.ScrollAnimation;

import java.util.List;

/*
 * This class is the adapter class for GreenHouse Sensors Recycler View
 */
public class GreenHouseSensorsRecyclerAdapter extends BaseRecyclerAdapter<GreenHouseSensorsRecyclerAdapter.GreenHouseSensorsListViewHolder> {
    /**
     * Source of rows; may be null, in which case getItemCount reports zero and nothing is bound.
     */
    private List<GreenHouseDevice> rowList;
    /**
     * Position of the last bound row, shared across binds so the next bind can tell whether the
     * list moved forward or back.
     */
    int previous_postion = 0;
    /**
     * Last holder bound; it is overwritten on every bind and read only within that same call.
     */
    private GreenHouseSensorsRecyclerAdapter.GreenHouseSensorsListViewHolder tmpHolder;
    /**
     * Only swaps the reference; nothing here refreshes the list, so the displayed rows change only
     * when the adapter is told to redraw.
     */
    public void setRowList(List<GreenHouseDevice> rowList) {
        this.rowList = rowList;
    }

    /**
     * mContext is the field inherited from BaseRecyclerAdapter; it is later cast to MainActivity
     * for clicks and used to read symbol strings.
     */
    public GreenHouseSensorsRecyclerAdapter(List<GreenHouseDevice> rowList, Context mContext) {
        this.mContext = mContext;
        this.rowList = rowList;
    }
    @Override
    public GreenHouseSensorsRecyclerAdapter.GreenHouseSensorsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.green_house_sensors_recycler_row,parent,false);
        return new GreenHouseSensorsRecyclerAdapter.GreenHouseSensorsListViewHolder(view);
    }
    /*
    * This method is used to bind the data on adapter list
    * */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ghDevice is captured by the click listener set below, so a tap on this row passes this
        // exact device to MainActivity.deviceDataView; mContext must be a MainActivity or that
        // cast throws ClassCastException.
        GreenHouseDevice ghDevice = rowList.get(position);
        //set animation on recycler list
        if (position > previous_postion) {
            ScrollAnimation.animate(holder, true);
        } else {
            ScrollAnimation.animate(holder, false);
        }
        previous_postion = position;
        // The cast relies on onCreateViewHolder always returning this holder type.
        tmpHolder = (GreenHouseSensorsRecyclerAdapter.GreenHouseSensorsListViewHolder) holder;
        tmpHolder.txtDashbordDeviceType.setText(ghDevice.getDevice_type());
        tmpHolder.txtDashbordDeviceId.setText(ghDevice.getDevice_id());
        // A null or empty value falls through to "N/A" and skips the type-specific formatting.
        if (ghDevice.getCurrent_value()!=null && !ghDevice.getCurrent_value().equals("")) {
            // Type "27" is parsed as a number so negatives can be clamped; e.g. "-1.5" shows "0.0"
            // with no symbol, while "12.3" shows "12.3" plus a space and symbol_type_27. A
            // non-numeric value makes Double.parseDouble throw NumberFormatException.
            if(ghDevice.getType_id().equals("27")) {
                if (Double.parseDouble(ghDevice.getCurrent_value()) < 0) {
                    tmpHolder.txtDashbordDeviceValue.setText("0.0");
                } else {
                    tmpHolder.txtDashbordDeviceValue.setText(ghDevice.getCurrent_value() + " " + getDeviceSymbol(ghDevice.getType_id()));
                }
            }
            else if(ghDevice.getType_id().equals("26")) {  // for camera


                // Type "26" never shows a value; only its icon is set further down.
                tmpHolder.txtDashbordDeviceValue.setText("");

             }

            else {

                // The symbol is empty for type ids without a case in getDeviceSymbol, so e.g. a
                // type "20" value of "1" is shown as "1 " with a trailing space.
                tmpHolder.txtDashbordDeviceValue.setText(ghDevice.getCurrent_value() + " " + getDeviceSymbol(ghDevice.getType_id()));
            }

        } else {
            tmpHolder.txtDashbordDeviceValue.setText("N/A");
        }
        // The icon is set for every row, including the "N/A" case, since it depends only on the
        // type id.
        IconSet(ghDevice.getType_id(), tmpHolder.img_dashbord_device_icon);
        //This represents onclick function of recycler list
        tmpHolder.itemView.setOnClickListener(view -> {
            ((MainActivity) mContext).deviceDataView(ghDevice);
        });
    }
    /**
     * This method is used to load the recycler list icons
     *
     * @param type_id
     * @param img_dashbord_device_icon
     */
    private void IconSet(String type_id, ImageView img_dashbord_device_icon) {
        // Maps a type id string to a mipmap icon: ids "0" to "6" share one icon, "9" and "24"
        // share another, and any id not listed falls to the default icon.
        int id = 0;
        switch (type_id) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                id = R.mipmap.ic_gh_dv_ques;
                break;
            case "7":
                id = R.mipmap.ic_gh_dv_humidity;
                break;
            case "8":
                id = R.mipmap.ic_gh_dv_co2;
                break;
            case "9":
            case "24":
                id = R.mipmap.ic_gh_dv_light;
                break;
            case "10":
                id = R.mipmap.ic_gh_dv_par;
                break;
            case "11":
                id = R.mipmap.ic_gh_dv_ec;
                break;
            case "12":
                id = R.mipmap.ic_gh_dv_ph;
                break;
            case "13":
                id = R.mipmap.ic_gh_dv_no3;
                break;
            case "14":
                id = R.mipmap.ic_gh_dv_k;
                break;
            case "15":
                id = R.mipmap.ic_gh_dv_ca;
                break;
            case "16":
                id = R.mipmap.ic_gh_dv_cl;
                break;
            case "17":
                id = R.mipmap.ic_gh_dv_do;
                break;
            case "18":
                id = R.mipmap.ic_gh_dv_amb_temp;
                break;
            case "19":
                id = R.mipmap.ic_gh_dv_gbm;
                break;
            case "20":
                id = R.mipmap.ic_gh_dv_pump;
                break;
            case "21":
                id = R.mipmap.ic_gh_dv_valve;
                break;
            case "22":
                id = R.mipmap.ic_gh_dv_switch;
                break;
            case "23":
                id = R.mipmap.ic_gh_dv_fan;
                break;
            case "25":
                id = R.mipmap.ic_gh_dv_flow;
                break;
            case "26":
                id = R.mipmap.ic_gh_dv_camera;
                break;
            case "27":
                id = R.mipmap.ic_gh_dv_soil;
                break;
            case "28":
                id = R.mipmap.ic_gh_dv_water_temp;
                break;
            case "29":
                id = R.mipmap.ic_gh_dv_root_temp;
                break;
            default:
                id = R.mipmap.ic_gh_dv_excl;
        }
        // id is always assigned a resource before this call because the default branch covers
        // every unmatched id.
        img_dashbord_device_icon.setImageResource(id);
    }
    /**
     * This method is used to represent the symbol to the value on recycler list
     *
     * @param device_id
     * @return
     */
    private String getDeviceSymbol(String device_id) {
        // Although the parameter is named device_id, the caller passes the device's type id; each
        // case reads the matching symbol_type string from mContext's resources, and ids without a
        // case, such as "11", "12" or "19" to "26", return "".
        String device_symbol = "";
        switch (device_id) {
            case "6":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_6);
                break;
            case "7":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_7);
                break;
            case "8":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_8);
                break;
            case "9":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_9);
                break;
            case "10":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_10);
                break;
            case "13":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_13);
                break;
            case "14":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_14);
                break;
            case "15":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_15);
                break;
            case "16":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_16);
                break;
            case "17":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_17);
                break;
            case "18":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_18);
                break;
            case "27":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_27);
                break;
            case "28":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_28);
                break;
            case "29":
                device_symbol = mContext.getResources().getString(R.string.symbol_type_29);
                break;

        }
        return device_symbol;
    }
    @Override
    public int getItemCount() {
        // Guards against a null list set through the constructor or setRowList.
        return (rowList!=null) ? rowList.size() : 0;
    }

    /**
     *   This class is the view holder class for Green House Sensors Recycler View
     *
     */

    class GreenHouseSensorsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_dashbord_device_icon)
        ImageView img_dashbord_device_icon;
        @BindView(R.id.txt_dashbord_device_type)
        TextView txtDashbordDeviceType;
        @BindView(R.id.txt_dashbord_device_id)
        TextView txtDashbordDeviceId;
        @BindView(R.id.txt_dashbord_device_value)
        TextView txtDashbordDeviceValue;

        GreenHouseSensorsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
