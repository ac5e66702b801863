/*
 * Lists one group's entries by name, and tapping an entry opens an order screen for it. The click
 * listener reads the entry's variety id at the same position. It stores the id in the fragment's
 * arguments under a key taken from a string resource. It then asks the hosting activity to add the
 * fragment with a tag string.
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
import com.mimenix.aigrow.dto.Verity;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.SellingOrderFragment;

import java.util.List;

public class VeritySubItemRecyclerAdapter extends BaseRecyclerAdapter<VeritySubItemRecyclerAdapter.VeritySubItemViewHolder> {

	public List<Verity> rowList;
	/**
	 * Holds the id of the last tapped entry; only the click listener sets it.
	 */
	private String verityId;

	public VeritySubItemRecyclerAdapter(List<Verity> rowList, Context context, VerityRecyclerAdapter verityRecyclerAdapter) {
		this.mContext = context;
		this.rowList = rowList;
	}

	@Override
	public VeritySubItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.verity_sub_item_recycler_row, parent, false);
		return new VeritySubItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		final Verity verity = rowList.get(position);

		final VeritySubItemViewHolder viewHolder = (VeritySubItemViewHolder) holder;
		viewHolder.veritySubItemName.setText(verity.getVariety());

		holder.itemView.setOnClickListener(v -> {
			verityId = rowList.get(position).getVariety_id();

			SellingOrderFragment sellingOrderFragment = new SellingOrderFragment();
			// With no context, no bundle is built and nothing opens. The context is cast to the
			// main activity to add the fragment, so it must be one.
			if (mContext != null) {
				Bundle extras = new Bundle();
				extras.putString(mContext.getString(R.string.verityId), verityId);
				sellingOrderFragment.setArguments(extras);
				((MainActivity) mContext).addFragment(sellingOrderFragment, mContext.getString(R.string.selling_orders_previous));
			}
		});

	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return rowList != null ? rowList.size() : 0;
	}

	class VeritySubItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.verity_sub_item_name)
		TextView veritySubItemName;

		VeritySubItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
