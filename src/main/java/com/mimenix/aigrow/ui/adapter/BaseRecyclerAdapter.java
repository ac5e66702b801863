/*
 * Base for the RecyclerView adapters here: it reports each index as its own item id and view type.
 * It also animates a row in the first time a position beyond all earlier ones is bound, for
 * subclasses that call super.onBindViewHolder after setting mContext.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.R;

abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    boolean isHorizontal;
    private int lastPosition = -1;

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position becomes its own view type, and RecyclerView pools holders by type, so a
        // holder is reused only at the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // lastPosition starts at -1 and only grows: binding 0, 1 and 2 animates each, and
        // rebinding 1 after scrolling back does not. isHorizontal defaults to false, which picks
        // up_from_bottom.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, isHorizontal ? R.anim.left_from_right : R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }
}
