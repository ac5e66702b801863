/*
 * Shows one card per sensor node of a rack in a RecyclerView, with buttons that open a popup of
 * that node's sensors or of the rack's crop cycles. Both popups share one static Dialog that
 * onCreateViewHolder recreates, so they use whichever dialog was built last. The sensor button
 * stores the node's sensor list in nodeList before ShowPopup reads it. The crop cycle popup's add
 * button sorts the cycles and collects the gaps between neighbours through ComparatingRange and
 * calcDifferenceTwoDate. It then hands the rack id, the latest end date and those gaps to
 * MainActivity.newCropCircle.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.ComparatorCropCycle;
import com.mimenix.aigrow.dto.CropCycle;
import com.mimenix.aigrow.dto.SensNode;
import com.mimenix.aigrow.dto.Sensor;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.BayDataFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RackSensorDataRecyclerAdapter extends BaseRecyclerAdapter<RackSensorDataRecyclerAdapter.RackSensorDataViewHolder> {
    /**
     * Static, so one dialog is shared by every instance of this adapter and replaced each time a
     * view holder is created.
     */
    public static Dialog myDialog;
    private List<SensNode> rowList;
    String selectedrackId;
    List<CropCycle> listofCropCycle;
    /**
     * Starts as an empty list, so it is never null when passed on, even before any gap check has
     * run.
     */
    List<ComparatorCropCycle> comparatorCropCyclesList;

    public void setRowList(List<SensNode> rowList) {
        this.rowList = rowList;
    }

    /**
     * The sensors of the row whose view-sensors button was tapped last.
     */
    List<Sensor> nodeList;

    /**
     * rowList may be null; getItemCount then reports no rows.
     */
    public RackSensorDataRecyclerAdapter(List<SensNode> rowList, List<CropCycle> listofCropCycle, String selectedrackId, Context context, BayDataFragment dashboardFragment) {
        this.rowList = rowList;
        this.mContext = context;
        this.listofCropCycle = listofCropCycle;
        comparatorCropCyclesList = new ArrayList<>();
        this.selectedrackId = selectedrackId;
    }

    @Override
    public RackSensorDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rack_sensor_data_recycler_row, parent, false);
        myDialog = new Dialog(mContext);

        return new RackSensorDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SensNode sensorNode = rowList.get(position);
        RackSensorDataViewHolder rackSensorDataViewHolder = (RackSensorDataViewHolder) holder;
        rackSensorDataViewHolder.sensorNodeVersion.setText(mContext.getString(R.string.version_txt) + sensorNode.getVersion());
        if (rowList != null) {
            // Shows a 1-based row number: position 0 displays "1".
            rackSensorDataViewHolder.sensorNodeCount.setText(String.valueOf(position + 1));
        }

        // Only a node type id equal to the string resource one sets the type label; any other type
        // leaves the text unchanged.
        if (sensorNode.getId_node_type().equals(mContext.getString(R.string.one))) {
            rackSensorDataViewHolder.sensorNodeType.setText(mContext.getString(R.string.sensor_node));
        }

        // The listener captures this row's node and stores its sensors in a field first, because
        // ShowPopup takes no argument and reads nodeList.
        rackSensorDataViewHolder.viewSensors.setOnClickListener(v -> {
            nodeList = sensorNode.getSensorportList();
            ShowPopup();
        });

        rackSensorDataViewHolder.viewCropCycles.setOnClickListener(view -> ShowCropCyclesPopup());


    }

    public void ShowPopup() {

        // setContentView replaces whatever the shared dialog showed before, so the close view and
        // grid must be looked up after it.
        myDialog.setContentView(R.layout.sensor_data_popup);
        TextView txtclose;
        txtclose = myDialog.findViewById(R.id.txtclose);
        GridView gridview = this.myDialog.findViewById(R.id.greenhouse_card_grid);
        // mContext must be a MainActivity, otherwise the cast throws ClassCastException.
        gridview.setAdapter(new NodeSensorGridAdapter((MainActivity) mContext, nodeList));
        txtclose.setOnClickListener(v -> {
            myDialog.dismiss();
        });
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

    }

    public void ShowCropCyclesPopup() {

        myDialog.setContentView(R.layout.crop_cycle_popup);
        TextView txtclose;
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        txtclose = myDialog.findViewById(R.id.txtclose);
        ImageButton addcropCycleBtn = myDialog.findViewById(R.id.add_crop_cycle_btn);
        ListView listview = this.myDialog.findViewById(R.id.listview_crop_cycle);
        listview.setAdapter(new CropCycleAdapter((MainActivity) mContext, listofCropCycle));
        txtclose.setOnClickListener(v -> {
            myDialog.dismiss();
        });

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

        addcropCycleBtn.setOnClickListener(v -> {
            myDialog.dismiss();
            String minStartValue = "";
            if (listofCropCycle != null && listofCropCycle.size() > 0) {
                // Sorts in place by comparing sowing date strings case-insensitively, so the order
                // is textual and follows calendar order only when the format does, e.g. year
                // first. After sorting, the last entry's end date becomes the minimum start for a
                // new cycle; with an empty list it stays "".
                Collections.sort(listofCropCycle, (lhs, rhs) -> lhs.getSowing_date().compareToIgnoreCase(rhs.getSowing_date()));
                minStartValue = listofCropCycle.get(listofCropCycle.size() - 1).getEnd_date();
            }
            // Gap detection runs on the freshly sorted list; it appends to a fresh
            // comparatorCropCyclesList on each tap.
            ComparatingRange();

            // newCropCircle takes a list of racks; here it always holds just the selected rack.
            List<String> rackList = new ArrayList<>();
            rackList.add(selectedrackId);
            ((MainActivity) mContext).newCropCircle(rackList, minStartValue, comparatorCropCyclesList);

        });
    }

    // Records gaps of more than one day between a cycle's end and the next cycle's transplanting
    void ComparatingRange() {
        comparatorCropCyclesList = new ArrayList<>();
        // With fewer than two cycles there are no neighbours to compare, so the list stays empty.
        if (listofCropCycle.size() > 1) {
            // Pairs each cycle i with cycle i + 1, comparing the end date of i with the
            // transplanting date of i + 1.
            for (int i = 0; i < listofCropCycle.size() - 1; i++) {
                Date endDate = null;
                Date transplantedDate = null;
                // Pattern comes from the string resource current_date_format_with_date; a string
                // that fails to parse leaves its date null.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date));
                try {
                    endDate = simpleDateFormat.parse(listofCropCycle.get(i).getEnd_date());
                } catch (ParseException ex) {

                }

                try {
                    transplantedDate = (new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date)).parse(listofCropCycle.get(i + 1).getTransplanting_date()));
                } catch (ParseException ex) {

                }
                // Example: end on the 10th, transplanting on the 15th gives 5, recorded with
                // rangecount 5; transplanting the next day gives 1, and nothing is recorded.
                int daysDifference = calcDifferenceTwoDate(transplantedDate, endDate);
                if (daysDifference > 1) {
                    ComparatorCropCycle comparatorCropCycle = new ComparatorCropCycle();
                    comparatorCropCycle.setLastdate(endDate);
                    comparatorCropCycle.setRangecount(daysDifference);
                    comparatorCropCyclesList.add(comparatorCropCycle);

                }

            }
        }
    }

    /**
     * Returns whole days from date2 to date1, truncated. Any result under 1, including negative
     * spans and a null date, becomes 1, so callers never get 0 or a negative; e.g. 36 hours apart
     * gives 1.
     */
    private int calcDifferenceTwoDate(Date date1, Date date2) {

        // The non-short-circuit & evaluates both sides, which makes no difference here since both
        // are plain null checks.
        boolean validDate = date1 != null & date2 != null;
        if (validDate) {
            long diff = date1.getTime() - date2.getTime();
            // One day is 86,400,000 milliseconds, which fits in an int constant; the division
            // drops partial days.
            int diffInDays = (int) (diff / (24 * 60 * 60 * 1000));
            if (diffInDays < 1) {
                return 1;
            }
            return diffInDays;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (rowList != null) ? rowList.size() : 0;
    }

    class RackSensorDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sensor_node_version)
        TextView sensorNodeVersion;

        @BindView(R.id.sensor_node_type)
        TextView sensorNodeType;

        @BindView(R.id.view_sensors)
        Button viewSensors;

        @BindView(R.id.view_crop_cycles)
        Button viewCropCycles;

        @BindView(R.id.sensor_node_count)
        TextView sensorNodeCount;

        RackSensorDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
