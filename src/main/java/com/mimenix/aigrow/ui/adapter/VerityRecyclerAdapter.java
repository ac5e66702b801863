/*
 * Shows an expandable list in which each row is one key of a sorted map, and tapping a row shows a
 * nested list of that key's entries. Each bind sets the title and resets the row to collapsed. The
 * click handler builds a sub-item adapter from the map value at the same position and flips the
 * row's expanded flag, which is kept in a map keyed by position. Taps on the last two rows ask the
 * containing fragment to scroll.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.ui.fragment.VerityFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class VerityRecyclerAdapter extends BaseRecyclerAdapter<VerityRecyclerAdapter.VerityViewHolder> {

	/**
	 * Row i's title and its sub-item list are the i-th key and the i-th value of this map, so both
	 * lookups rely on the same sorted key order.
	 */
	public TreeMap<String, ArrayList> rowList;
	/**
	 * Holds the expanded flag for each adapter position; a position gets an entry only once it has
	 * been bound.
	 */
	private final Map<Integer, Boolean> checkMenuStatus = new HashMap<>();
	private VeritySubItemRecyclerAdapter veritySubItemRecyclerAdapter;
	private VerityFragment containerFragment;

	public VerityRecyclerAdapter(TreeMap<String, ArrayList> rowList, Context context, VerityFragment containerFragment) {
		this.mContext = context;
		this.rowList = rowList;
		this.containerFragment = containerFragment;
	}

	@Override
	public VerityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.verity_recycler_row, parent, false);
		return new VerityViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Indexes an array copy of the key set by position. For keys {"A","B","C"}, position 1
		// gives "B".
		final String name = rowList.keySet().toArray()[position].toString();

		final VerityRecyclerAdapter.VerityViewHolder viewHolder = (VerityViewHolder) holder;
		viewHolder.verityCommonName.setText(name);

		// Every bind resets the row to collapsed in the toggle map and in its views, so a recycled
		// or rebound row forgets that it was expanded.
		checkMenuStatus.put(position, false);
		viewHolder.veritySubItemsList.setVisibility(View.GONE);
		viewHolder.arrowDown.setVisibility(View.VISIBLE);
		viewHolder.arrowUp.setVisibility(View.GONE);

		holder.itemView.setOnClickListener(v -> {
			final int[] viewLocation = new int[2];
			v.getLocationInWindow(viewLocation);

			ArrayList list = null;
			ArrayList<ArrayList> allList = new ArrayList<>();
			// values() returns the values in key order, so index position pairs the sub-items with
			// the title shown in this row.
			for (ArrayList innerList : rowList.values()) {
				allList.add(innerList);
			}
			list = allList.get(position);

			// A new sub-item adapter is built on every tap and replaces the one held in the field.
			veritySubItemRecyclerAdapter = new VeritySubItemRecyclerAdapter(list, mContext, VerityRecyclerAdapter.this);

			viewHolder.veritySubItemsList.setAdapter(veritySubItemRecyclerAdapter);

			// Toggle the expanded state of the tapped row
			for (final Integer keyName : checkMenuStatus.keySet()) {
				if (keyName == position) {
					if (checkMenuStatus.get(position)) {
						viewHolder.veritySubItemsList.setVisibility(View.GONE);
						viewHolder.arrowDown.setVisibility(View.VISIBLE);
						viewHolder.arrowUp.setVisibility(View.GONE);
						checkMenuStatus.put(position, false);
					} else {
						viewHolder.veritySubItemsList.setVisibility(View.VISIBLE);
						viewHolder.arrowDown.setVisibility(View.GONE);
						viewHolder.arrowUp.setVisibility(View.VISIBLE);
						checkMenuStatus.put(position, true);
					}
					break;
				}
			}

			// With 5 rows, taps on positions 3 and 4 call the fragment's scroll method.
			if (position == rowList.size() - 1 || position == rowList.size() - 2) {
				containerFragment.scroolToPossition();
			}

		});
	}

	@Override
	public int getItemCount() {
		// A null map counts as zero rows.
		return rowList != null ? rowList.size() : 0;
	}

	class VerityViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.verity_common_name)
		TextView verityCommonName;
		@BindView(R.id.verity_sub_items)
		RecyclerView veritySubItemsList;
		@BindView(R.id.arrow_down)
		ImageView arrowDown;
		@BindView(R.id.arrow_up)
		ImageView arrowUp;

		/**
		 * Sets up the nested list once per holder with a fixed size and a vertical linear layout.
		 * The touch listener hides the keyboard and returns false, so the touch is not consumed
		 * and still reaches the list.
		 */
		VerityViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			veritySubItemsList.setHasFixedSize(true);
			veritySubItemsList.setLayoutManager(new LinearLayoutManager(mContext));
			veritySubItemsList.setOnTouchListener((v, event) -> {

				if (mContext != null) {
					CommonUtils.getInstance().hideKeyboard(mContext);
				}

				return false;
			});
		}
	}

}
