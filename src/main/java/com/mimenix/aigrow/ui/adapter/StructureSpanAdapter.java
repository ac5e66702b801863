/*
 * Lists the spans of a structure. Each row shows the span name above a nested ListView of its
 * bays, driven by a StructureBayAdapter. For every span, the bays' names and rack lists are copied
 * into parallel lists, which the bay adapter reads by shared index. The shared RackSelector and
 * selectedRackList are passed along. The nested list gets a fixed height equal to its measured bay
 * rows plus dividers, and the drop-down icon hides or shows it.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.StructureBay;
import com.mimenix.aigrow.dto.StructureRack;
import com.mimenix.aigrow.dto.StructureSpan;
import com.mimenix.aigrow.util.RackSelector;

import java.util.ArrayList;
import java.util.List;

public class StructureSpanAdapter extends BaseAdapter {
    private List<StructureSpan> structureSpanList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the bay adapter of the most recently built span row; each getView call replaces
     * it.
     */
    private StructureBayAdapter structureBayAdapter;
    private RackSelector rackSelector;
    /**
     * A single flag for the whole adapter, not one per row, so tapping one span's arrow also flips
     * the state that every other span's arrow reads.
     */
    private boolean expand = true;
    private List<String> selectedRackList;

    public StructureSpanAdapter(Context context, List<StructureSpan> structureSpanList, RackSelector rackSelector, List<String> selectedRackList) {
        this.context = context;
        this.structureSpanList = structureSpanList;
        this.rackSelector = rackSelector;
        this.selectedRackList = selectedRackList;
    }

    @Override
    public int getCount() {
        return structureSpanList.size();
    }

    @Override
    public Object getItem(int index) {
        return structureSpanList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(final int index, View view, final ViewGroup parent) {

        // A row is built fresh on every call; a passed-in view is not reused, so no old content
        // or listeners carry over.
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_gh_structure, null);

            TextView structure_name = view.findViewById(R.id.txt_structure_name);
            structure_name.setText(structureSpanList.get(index).getSpan_name());

            final ListView listViewBay = view.findViewById(R.id.list_view_structure);

            RelativeLayout relativeLayoutLeaf = view.findViewById(R.id.relative_layout_ic_leaf);

            List<List<StructureRack>> allStructureRack = new ArrayList<>();
            List<String> allstructureBay = new ArrayList<>();
            StructureSpan structureSpan = structureSpanList.get(index);
            // The leaf area is hidden on span rows; selection happens at bay and rack level.
            relativeLayoutLeaf.setVisibility(View.INVISIBLE);
            // Copies each bay's racks into a new list, so the bay adapter holds the same rack
            // objects in lists of its own.
            for (int i = 0; i < structureSpan.getBayList().size(); i++) {
                StructureBay bay = structureSpan.getBayList().get(i);
                List<StructureRack> rackList = new ArrayList<>();
                allstructureBay.add(bay.getBay_name());
                for (int ii = 0; ii < bay.getRackList().size(); ii++) {
                    rackList.add(bay.getRackList().get(ii));
                }
                allStructureRack.add(rackList);
            }
            // Each call builds a new bay adapter, and through it new rack adapters, for this span.
            structureBayAdapter = new StructureBayAdapter(allstructureBay, context, allStructureRack, rackSelector, selectedRackList);

            // Measuring through getView builds every bay row, and with it each rack row, ahead of
            // the ListView's own calls. The rack rows re-run preselection against the RackSelector
            // each time.
            int totalHeight = 0;
            if (structureBayAdapter != null) {
                for (int i = 0; i < structureBayAdapter.getCount(); i++) {
                    View listItem = structureBayAdapter.getView(i, null, listViewBay);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }

            ViewGroup.LayoutParams params = listViewBay.getLayoutParams();
            // Example: two bays measured at 150 and 90 px with 1 px dividers give 240 + 1 × 1 =
            // 241 px. Setting this before setAdapter fixes the list's height so all bays show
            // without scrolling.
            params.height = totalHeight + (listViewBay.getDividerHeight() * (structureBayAdapter.getCount() - 1));
            listViewBay.setLayoutParams(params);
            // listViewBay is also the parent whose height the bay rows' arrows adjust when a bay
            // is collapsed or expanded.
            listViewBay.setAdapter(structureBayAdapter);

            final ImageView ic_drop_down = view.findViewById(R.id.ic_drop_down);
            ic_drop_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the nested list's visibility and the icon change here; the list's
                    // layout height stays as set above.
                    if (expand) {
                        expand = false;
                        listViewBay.setVisibility(View.GONE);
                        ic_drop_down.setImageResource(R.mipmap.ic_drop_down);
                    } else {
                        expand = true;
                        listViewBay.setVisibility(View.VISIBLE);
                        ic_drop_down.setImageResource(R.mipmap.ic_up);
                    }
                }
            });

        }
        return view;
    }
}
