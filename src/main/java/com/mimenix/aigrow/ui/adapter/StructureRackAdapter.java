/*
 * Builds one row per rack in a bay, showing the rack name and a leaf icon that marks its state.
 * Tapping an available rack toggles it between selected and unselected and reports each change
 * through the shared RackSelector. Deselecting also hides the bay's marker icon. A rack that is
 * not available shows a fixed tinted leaf, and tapping it shows a toast saying it already has a
 * crop cycle. Rack ids found in selectedRackList are marked selected again each time their row is
 * built.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.StructureRack;
import com.mimenix.aigrow.util.RackSelector;

import java.util.ArrayList;
import java.util.List;

public class StructureRackAdapter extends BaseAdapter {
    private List<StructureRack> structureList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The owning bay row's filled-leaf marker; deselecting any rack here hides it, while selecting
     * a rack leaves it unchanged.
     */
    private ImageView baySelectedIc;
    private RackSelector rackSelector;
    private List<ImageView> rackLeaficList = new ArrayList<>();
    private List<String> selectedRackList;

    public StructureRackAdapter(List<StructureRack> structureList, Context context, RackSelector rackSelector, ImageView baySelectedIc, List<String> selectedRackList) {
        this.structureList = structureList;
        this.context = context;
        this.rackSelector = rackSelector;
        this.baySelectedIc = baySelectedIc;
        this.selectedRackList = selectedRackList;
        rackLeaficList.clear();
    }

    @Override
    public int getCount() {
        return structureList.size();
    }

    @Override
    public Object getItem(int index) {
        return structureList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {

        // A row is built fresh on every call; a passed-in view is not reused, so no old content
        // or listeners carry over.
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the row is inflated without parent layout params.
            view = inflater.inflate(R.layout.item_structure_rack, null);

            TextView structure_name = view.findViewById(R.id.txt_structure_name);
            structure_name.setText(structureList.get(index).getRack_name());

            final ImageView ic_leafTop = view.findViewById(R.id.ic_leaf);

            // Availability decides both the leaf's starting look and which click behaviour the row
            // gets.
            if (structureList.get(index).isIs_available()) {
                ic_leafTop.setVisibility(View.INVISIBLE);
                // An alpha of 0 makes the filter fully transparent, so no tint shows.
                ic_leafTop.setColorFilter(Color.argb(0, 0, 0, 0));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaf visibility is the row's selection state, with visible meaning
                        // selected. Deselecting clears the tint, calls addRack with true and hides
                        // the bay marker. Selecting applies an opaque tint and calls addRack with
                        // false.
                        if (ic_leafTop.getVisibility() == View.VISIBLE) {
                            ic_leafTop.setVisibility(View.INVISIBLE);
                            ic_leafTop.setColorFilter(Color.argb(0, 0, 0, 0));
                            rackSelector.addRack(structureList.get(index), true);
                            baySelectedIc.setVisibility(View.INVISIBLE);
                        } else {
                            ic_leafTop.setColorFilter(Color.argb(255, 64, 127, 21));
                            ic_leafTop.setVisibility(View.VISIBLE);
                            rackSelector.addRack(structureList.get(index), false);
                        }
                    }
                });
            } else {
                ic_leafTop.setVisibility(View.VISIBLE);
                // Unavailable racks always show their leaf with a separate opaque tint; tapping
                // them never calls addRack.
                ic_leafTop.setColorFilter(Color.argb(255, 163, 55, 40));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast toast = Toast.makeText(context, structureList.get(index).getRack_name() + " already have a CropCycle ", Toast.LENGTH_SHORT);
                        View view = toast.getView();
                        // Text toasts have no view to restyle on newer Android versions.
                        if (view != null) {
                            // SRC_IN keeps the background's shape but replaces its colour with
                            // colorPrimaryDark; setTextSize(17) is in sp.
                            view.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                            TextView toastMessage = view.findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.WHITE);
                            toastMessage.setTextSize(17);
                        }
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });
            }

            // Preselection runs again on every rebuild of the row. Each entry of selectedRackList
            // equal to this rack's id applies the selection again. Available racks get a visible
            // leaf with a tint distinct from the tap tint, plus addRack(false). Unavailable racks
            // get addRack(true). A duplicated id repeats the call once per occurrence.
            if (selectedRackList != null && selectedRackList.size() > 0) {
                for (int i = 0; i < selectedRackList.size(); i++) {
                    // equals is called on the list entry and compared against getRack_id(), so a
                    // null entry would throw here.
                    if (selectedRackList.get(i).equals(structureList.get(index).getRack_id())) {
                        if (structureList.get(index).isIs_available()) {
                            ic_leafTop.setColorFilter(Color.argb(255, 127, 127, 21));
                            ic_leafTop.setVisibility(View.VISIBLE);
                            rackSelector.addRack(structureList.get(index), false);
                        } else {
                            rackSelector.addRack(structureList.get(index), true);
                        }
                    }
                }
            }

            final ImageView ic_drop_down = view.findViewById(R.id.ic_drop_down);
            // Rack rows have nothing to expand, so the arrow is hidden.
            ic_drop_down.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
