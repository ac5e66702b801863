/*
 * Sensor-node adapter. Each item shows a node's name, last-response text and version, and nests a
 * GridView of that node's sensor ports through NodeSensorGridAdapter. Every getView call inflates
 * a fresh row without using convertView, builds a new inner adapter, and then sets the inner
 * grid's height from the port count and screen density so that all port cards fit.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SensNode;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.util.List;

public class RackNodeAdapter extends BaseAdapter {

    private List<SensNode> nodeList;
    private MainActivity mainActivity;

    public RackNodeAdapter(MainActivity mainActivity, List<SensNode> data) {
        this.nodeList = data;
        this.mainActivity = mainActivity;
    }

    @Override
    public int getCount() {
        // Requires a non-null node list.
        return nodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return nodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_sens_node, parent, false);


        TextView txtNodeName = v.findViewById(R.id.txt_node_name);
        TextView txLastResponse = v.findViewById(R.id.txt_last_response);
        TextView txtVersion = v.findViewById(R.id.txt_version);

        txtNodeName.setText(nodeList.get(position).getTitle1());
        txLastResponse.setText(nodeList.get(position).getTitle());
        txtVersion.setText(nodeList.get(position).getVersion());

        NodeSensorGridAdapter mAdapter = new NodeSensorGridAdapter(mainActivity, nodeList.get(position).getSensorportList());


        GridView sensorCardGrid = v.findViewById(R.id.sensor_card_grid);

        sensorCardGrid.setAdapter(mAdapter);

        final float scale = sensorCardGrid.getContext().getResources().getDisplayMetrics().density;

        // Grid height grows with the number of sensor ports
        ViewGroup.LayoutParams params = sensorCardGrid.getLayoutParams();
        if (nodeList.get(position).getSensorportList().size() > 0) {
            // With n ports the height is (n+1)*155/2 in integer math, times density, plus 20
            // pixels. For example, 3 ports at density 2 give 4*155/2 = 310, then 620 + 20 = 640.
            params.height = (int) ((((nodeList.get(position).getSensorportList().size() + 1) * 155) / 2) * scale) + 20;
        } else {
            // With no ports the formula gives 150/2 = 75, times density, plus an unscaled 155 and
            // 20. At density 2 that is 150 + 155 + 20 = 325 pixels.
            params.height = (int) ((((nodeList.get(position).getSensorportList().size() + 1) * 150) / 2) * scale + 155) + 20;
        }

        sensorCardGrid.setLayoutParams(params);

        return v;
    }

}
