/*
 * Lists sensor nodes, each row showing a version label, its 1-based position and a node type
 * label, plus a button that opens a popup grid of that node's sensors. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder; the button's listener calls ShowPopup with
 * the node's sensor list. ShowPopup reuses a single static Dialog that onCreateViewHolder
 * recreates, so a holder must have been created before any popup can open.
 */
package com.mimenix.aigrow.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SensNode;
import com.mimenix.aigrow.dto.Sensor;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.util.List;

/**
 * This class is the adapter class of the recycler view which shows Sensor Data
 */
public class GrowBoxSensorDataRecyclerAdapter extends BaseRecyclerAdapter<GrowBoxSensorDataRecyclerAdapter.GrowBoxSensorDataViewHolder> {
    private List<SensNode> rowList;
    /**
     * Static, so it is shared by every instance of this adapter; each onCreateViewHolder replaces
     * it, and ShowPopup uses whichever dialog was created last.
     */
    public static Dialog myDialog;
    public void setRowList(List<SensNode> rowList) {
        this.rowList = rowList;
    }
    public GrowBoxSensorDataRecyclerAdapter(List<SensNode> rowList, Context mContext) {
        this.rowList = rowList;
        this.mContext = mContext;
    }
    @Override
    public GrowBoxSensorDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gb_sensor_data_recycler_row,parent,false);
        // Built with mContext, which must be a MainActivity for ShowPopup's later cast to succeed.
        myDialog = new Dialog(mContext);
        return new GrowBoxSensorDataViewHolder(view);
    }
    /**
     * This method is used to bind the data on adapter list
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SensNode sensNode = rowList.get(position);
        GrowBoxSensorDataViewHolder viewHolder = (GrowBoxSensorDataViewHolder) holder;
        // The version is appended directly to the version_txt string, with no separator added
        // here.
        viewHolder.sensorNodeVersion.setText(mContext.getString(R.string.version_txt) + sensNode.getVersion());
        if(rowList!=null) {
            // Shown count is 1-based: position 0 displays "1".
            viewHolder.sensorNodeCount.setText(String.valueOf(position+1));
        }
        // The type label is set only when id_node_type equals the string resource named one;
        // otherwise the text is not touched here.
        if(sensNode.getId_node_type().equals(mContext.getString(R.string.one))) {
            viewHolder.sensorNodeType.setText(mContext.getString(R.string.sensor_node));
        }
         //This represents onclick function of recycler list
        viewHolder.viewSensors.setOnClickListener((v)->{
            // rowList and position are read when the button is tapped, so the list held at that
            // moment supplies the sensors.
            ShowPopup(rowList.get(position).getSensorportList());
        });
    }
    /**
     * This method shows the alert dialog with sensors and data
     */
    public void ShowPopup(List<Sensor> sensorportList) {
        // Setting the content view on each call rebuilds the popup, so a fresh grid adapter is
        // attached every time it opens.
        myDialog.setContentView(R.layout.sensor_data_popup);
        TextView txtclose = myDialog.findViewById(R.id.txtclose);
        GridView gridViewAndroid = myDialog.findViewById(R.id.greenhouse_card_grid);
        NodeSensorGridAdapter adapterViewAndroid = new NodeSensorGridAdapter((MainActivity) mContext,  sensorportList);
        gridViewAndroid.setAdapter(adapterViewAndroid);

        // Tapping any grid cell simply closes the popup; the tapped sensor is not used.
        gridViewAndroid.setOnItemClickListener((adapterView, view, i, l)-> {
                myDialog.dismiss();
           });
        txtclose.setOnClickListener((v)->{
            myDialog.dismiss();
        });

        // A transparent window background lets the popup layout's own shape show without the
        // default dialog frame.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    @Override
    public int getItemCount() {
        return (rowList!=null) ? rowList.size() : 0;
    }
    /**
     *   This class is the view holder class for  GrowBox Sensor Data  Recycler View
     *
     */

    class GrowBoxSensorDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sensor_node_version)
        TextView sensorNodeVersion;
        @BindView(R.id.sensor_node_type)
        TextView sensorNodeType;
        @BindView(R.id.view_sensors)
        Button viewSensors;
        @BindView(R.id.sensor_node_count)
        TextView sensorNodeCount;

        GrowBoxSensorDataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
