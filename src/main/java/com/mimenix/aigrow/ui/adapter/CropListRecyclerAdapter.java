/*
 * Shows a list of Crop entries inside an AlertDialog. Tapping a row sends that crop to the
 * CropAdapterListener and then closes the dialog. Each row is a CropListHolder that is given the
 * whole list and the context, and it fills itself from its position in bindView.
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
import com.mimenix.aigrow.dto.Crop;
import com.mimenix.aigrow.ui.holders.CropListHolder;
import com.mimenix.aigrow.util.CropAdapterListener;

import java.util.List;

public class CropListRecyclerAdapter extends RecyclerView.Adapter {

    private List<Crop> cropList;
    /**
     * Keeps only the most recently created holder. Binding uses the holder it is handed instead.
     */
    private CropListHolder cropListHolder;
    private CropAdapterListener listener;
    private Context context;
    private AlertDialog alertDialog;

    public CropListRecyclerAdapter(Context context, List<Crop> cropList, CropAdapterListener listener, AlertDialog alertDialog) {
        this.context = context;
        this.cropList = cropList;
        this.listener = listener;
        this.alertDialog = alertDialog;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crop_list, parent, false);

        cropListHolder = new CropListHolder(v, cropList, context);
        return cropListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CropListHolder cropListHolder = (CropListHolder) holder;
        // The holder reads its own entry from cropList at this position.
        cropListHolder.bindView(position);

        // The listener is replaced on each bind and uses the position captured at bind time. The
        // listener callback runs before the dialog is dismissed.
        holder.itemView.setOnClickListener(view -> {
            listener.onCropSelected(cropList.get(position));
            alertDialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return cropList.size();
    }
}
