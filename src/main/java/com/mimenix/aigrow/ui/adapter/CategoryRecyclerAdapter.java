/*
 * Shows category names and turns a tap into navigation. A tap sets the category id on a new
 * `VerityFragment` and closes the host fragment's category view. It then passes the category image
 * URL as an argument and asks `MainActivity` to add the fragment. The URL is stored under a key
 * read from a string resource, so the receiving fragment has to read it with the same resource.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.BuyerHomeFragment;
import com.mimenix.aigrow.ui.fragment.VerityFragment;

import java.util.List;

public class CategoryRecyclerAdapter extends BaseRecyclerAdapter<CategoryRecyclerAdapter.CategoryViewHolder>{

    /**
     * The list is public, so it can be replaced from outside the adapter. The count is then read
     * from the new list.
     */
    public List<Category> rowList;

    private BuyerHomeFragment containerFragment;

    public CategoryRecyclerAdapter(List<Category> rowList, Context mContext, BuyerHomeFragment containerFragment) {
        this.mContext = mContext;
        this.rowList = rowList;
        this.containerFragment = containerFragment;
    }

    @Override
    public CategoryRecyclerAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_recycler_row, parent, false);
        return new CategoryRecyclerAdapter.CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Category category = rowList.get(position);
        CategoryViewHolder tempHolder = ((CategoryViewHolder) holder);
        tempHolder.categoryName.setText(category.getCategory_name());
        // Each bind replaces the row's click listener, so a tap always uses the category bound to
        // the row at that moment.
        holder.itemView.setOnClickListener(view -> {
            VerityFragment varifyFragment = new VerityFragment();
            varifyFragment.categoryId = category.getId_crop_category();
            // The category view is closed before the activity check below, so it closes even if
            // navigation does not happen.
            containerFragment.closeCategoryView();
            Bundle bundle = new Bundle();
            bundle.putString(containerFragment.getString(R.string.category_img_url),
                    category.getCategory_image_url());
            varifyFragment.setArguments(bundle);

            MainActivity activity = (MainActivity) containerFragment.getActivity();

            // `getActivity()` is null while the fragment is detached. In that case the new
            // fragment is built but never added.
            if (activity != null) {
                activity.addFragment(varifyFragment, containerFragment.getString(R.string.verity_previous));
            }
         });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (rowList != null) ? rowList.size() : 0;
    }

    /**
     * Inner class whose single name view is bound by ButterKnife when the holder is created.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_name)
        TextView categoryName;

        CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
