/*
 * Lists the bays of one span as expandable rows, each holding its own ListView of racks backed by
 * a StructureRackAdapter. Rack selections go through the shared RackSelector. selectedRackList is
 * passed to each rack adapter so it can preselect racks. Tapping a bay row selects or clears every
 * available rack in it at once. The drop-down icon hides or shows the rack list and changes the
 * outer list's height to match.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.StructureRack;
import com.mimenix.aigrow.util.RackSelector;

import java.util.List;

public class StructureBayAdapter extends BaseAdapter {
    private List<String> StructureList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Parallel to StructureList: entry i holds the racks of bay i, since getView reads both lists
     * at the same index.
     */
    private List<List<StructureRack>> structureRack;
    private RackSelector rackSelector;
    private List<String> selectedRackList;

    public StructureBayAdapter(List<String> structureList, Context context, List<List<StructureRack>> structureRack, RackSelector rackSelector, List<String> selectedRackList) {
        this.StructureList = structureList;
        this.context = context;
        this.structureRack = structureRack;
        this.rackSelector = rackSelector;
        this.selectedRackList = selectedRackList;
    }

    @Override
    public int getCount() {
        return StructureList.size();
    }

    @Override
    public Object getItem(int index) {
        return StructureList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(final int index, View view, final ViewGroup parent) {

        // A row is built fresh on every call; a passed-in view is not reused, so no old content
        // or listeners carry over.
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the row is inflated without parent layout params.
            view = inflater.inflate(R.layout.layout_gh_structure, null);

            TextView structure_name = view.findViewById(R.id.txt_structure_name);
            structure_name.setText(StructureList.get(index));

            final RelativeLayout relativeLayoutLeaf = view.findViewById(R.id.relative_layout_ic_leaf);
            ImageView ic_leafB = view.findViewById(R.id.ic_leaf);
            ImageView ic_leafTransparentB = view.findViewById(R.id.ic_leaf_back);

            // The filled leaf ic_leafB is the bay's selection marker. It starts hidden with the
            // outline leaf showing, and the rack adapter also hides it when one rack is
            // deselected.
            relativeLayoutLeaf.setVisibility(View.VISIBLE);
            ic_leafB.setImageResource(R.mipmap.ic_leaf2_fill);
            ic_leafTransparentB.setImageResource(R.mipmap.ic_leaf2);
            ic_leafB.setVisibility(View.INVISIBLE);

            final List<StructureRack> rackList = structureRack.get(index);

            final ListView listView = view.findViewById(R.id.list_view_structure);

            // The rack adapter gets ic_leafB so that deselecting a single rack can hide this bay's
            // marker.
            final StructureRackAdapter adapter = new StructureRackAdapter(rackList, context, rackSelector, ic_leafB, selectedRackList);
            listView.setAdapter(adapter);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles on the bay marker. If the marker is visible, each available rack is
                    // passed to addRack with true, the same call a rack row makes on deselection,
                    // and its leaf is hidden. Otherwise each is passed with false and its leaf is
                    // shown with the selected tint. Unavailable racks are skipped in both
                    // branches.
                    if (ic_leafB.getVisibility() == View.VISIBLE) {
                        ic_leafB.setVisibility(View.INVISIBLE);
                        for (int i = 0; i < rackList.size(); i++) {
                            if (rackList.get(i).isIs_available()) {
                                rackSelector.addRack(rackList.get(i), true);
                                View element = listView.getChildAt(i);
                                ImageView ic_leaf = element.findViewById(R.id.ic_leaf);
                                ic_leaf.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        ic_leafB.setVisibility(View.VISIBLE);
                        for (int i = 0; i < rackList.size(); i++) {
                            if (rackList.get(i).isIs_available()) {
                                rackSelector.addRack(rackList.get(i), false);
                                View element = listView.getChildAt(i);
                                ImageView ic_leaf = element.findViewById(R.id.ic_leaf);
                                ic_leaf.setVisibility(View.VISIBLE);
                                ic_leaf.setColorFilter(Color.argb(255, 64, 127, 21));
                            }
                        }
                    }

                }
            });

            final ImageView ic_drop_down = view.findViewById(R.id.ic_drop_down);
            // A one-element array lets the anonymous listener change the flag; each bay row has
            // its own flag, starting expanded.
            final boolean[] expand = {true};

            // Measures each rack row with unspecified size specs and sums the heights, so the
            // nested list can get a fixed height that shows every rack without scrolling.
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params2 = listView.getLayoutParams();
            // Example: three racks of 40 px with 2 px dividers give 120 + 2 × 2 = 124 px. With no
            // racks, the divider term is one divider height subtracted.
            params2.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
            listView.setLayoutParams(params2);

            // The outer parent's params are captured once and changed in place on each toggle.
            // When the ListView asks for rows, this parent is the bay list whose height
            // StructureSpanAdapter sets to a measured pixel value.
            final ViewGroup.LayoutParams paramsParent = parent.getLayoutParams();
            final int finalTotalHeight = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
            ic_drop_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing subtracts this bay's rack-list height from the parent's height,
                    // and expanding adds it back. Re-applying the params makes the parent lay out
                    // again at the new height.
                    if (expand[0]) {
                        expand[0] = false;
                        listView.setVisibility(View.GONE);
                        ic_drop_down.setImageResource(R.mipmap.ic_drop_down);
                        paramsParent.height = paramsParent.height - finalTotalHeight;
                    } else {
                        expand[0] = true;
                        listView.setVisibility(View.VISIBLE);
                        ic_drop_down.setImageResource(R.mipmap.ic_up);
                        paramsParent.height = paramsParent.height + finalTotalHeight;
                    }
                    parent.setLayoutParams(paramsParent);
                }
            });
        }
        return view;
    }
}
