/*
 * Lists categories inside a dialog. Each holder receives the whole list and is bound by index. A
 * tap on a row passes that row's category to the listener and then dismisses the dialog, so the
 * choice is reported before the dialog closes.
 */
package com.mimenix.aigrow.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.ui.holders.CategoryListHolder;
import com.mimenix.aigrow.util.CropAdapterListener;

import java.util.List;

public class CategoryListRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Overwritten by each `onCreateViewHolder` call, so it refers only to the holder created last.
     */
    private CategoryListHolder categoryListHolder;
    private CropAdapterListener listener;
    private List<Category> categoryList;
    private AlertDialog alertDialog;

    public CategoryListRecyclerAdapter(Context context,
                                       List<Category> categoryList,
                                       CropAdapterListener cropAdapterListener,
                                       AlertDialog alertDialog) {
        this.context = context;
        this.categoryList = categoryList;
        this.listener = cropAdapterListener;
        this.alertDialog = alertDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_crop_list, viewGroup, false);
        categoryListHolder = new CategoryListHolder(view, categoryList, context);
        return categoryListHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((CategoryListHolder)viewHolder).bindView(i);
        // The index is captured at bind time, and the category at that index is looked up when the
        // row is tapped.
        viewHolder.itemView.setOnClickListener(v -> {
            listener.onCategorySelected(categoryList.get(i));
            alertDialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
