/*
 * Shows a list of CropVariety entries inside an AlertDialog. Tapping a row passes that variety to
 * the listener's onVarietySelected and then closes the dialog. Each row is a VarietyListHolder
 * built on the same item_crop_list layout as the crop list, and it fills itself from its position
 * in bindView.
 */
package com.mimenix.aigrow.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.CropVariety;
import com.mimenix.aigrow.ui.holders.VarietyListHolder;
import com.mimenix.aigrow.util.CropAdapterListener;

import java.util.List;

public class CropVarietyRecyclerAdapter extends RecyclerView.Adapter {

    private List<CropVariety> varietyList;
    /**
     * Keeps only the most recently created holder. Binding works on the holder argument instead.
     */
    private VarietyListHolder varietyListHolder;
    private CropAdapterListener listener;
    private Context context;
    private AlertDialog alertDialog;

    public CropVarietyRecyclerAdapter(Context context, List<CropVariety> varietyList, CropAdapterListener listener, AlertDialog alertDialog) {
        this.context = context;
        this.varietyList = varietyList;
        this.listener = listener;
        this.alertDialog = alertDialog;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crop_list, parent, false);

        varietyListHolder = new VarietyListHolder(v, varietyList, context);
        return varietyListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VarietyListHolder varietyListHolder = (VarietyListHolder) holder;
        // The holder looks up its own entry in varietyList at this position.
        varietyListHolder.bindView(position);

        // The listener is set again on each bind with the position captured then. The selection is
        // reported first, and the dialog is dismissed afterwards.
        holder.itemView.setOnClickListener(view -> {
            listener.onVarietySelected(varietyList.get(position));
            alertDialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return varietyList.size();
    }
}
