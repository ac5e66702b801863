/*
 * Shows SellingHistory records in a RecyclerView, one row per record with its date, amount, verity
 * and customer text. Rows are inflated from selling_history_recycler_row, and ButterKnife fills
 * their holder fields. Binding reads the record at the row's position from the list the adapter
 * holds. setRowList replaces that list reference without notifying the adapter.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SellingHistory;
import com.mimenix.aigrow.ui.fragment.SellingHistoryFragment;

import java.util.List;

public class SellingHistoryRecyclerAdapter extends BaseRecyclerAdapter<SellingHistoryRecyclerAdapter.SellingHistoryListViewHolder> {
    private List<SellingHistory> rowList;

    public void setRowList(List<SellingHistory> rowList) {
        this.rowList = rowList;
    }

    /**
     * Only the list and context are stored; mContext is inherited from BaseRecyclerAdapter.
     */
    public SellingHistoryRecyclerAdapter(List<SellingHistory> line_list, Context context, SellingHistoryFragment injectionsFragment) {
        this.rowList = line_list;
        this.mContext = context;
    }

    @Override
    public SellingHistoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent's layout
        // params are still applied to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selling_history_recycler_row, parent, false);
        return new SellingHistoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The position must be within rowList; a null list reports zero items, so no bind is
        // requested in that case.
        final SellingHistory injctionInOut = rowList.get(position);
        SellingHistoryListViewHolder viewHolder = (SellingHistoryListViewHolder) holder;
        viewHolder.txtAmount.setText(injctionInOut.getAmount());
        viewHolder.txtDate.setText(injctionInOut.getDate());
        viewHolder.txtVerity.setText(injctionInOut.getVerity());
        viewHolder.txtCustomer.setText(injctionInOut.getCustomer());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than causing a NullPointerException.
        return (null != rowList ? rowList.size() : 0);
    }

    class SellingHistoryListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_amount)
        TextView txtAmount;
        @BindView(R.id.txt_verity)
        TextView txtVerity;
        @BindView(R.id.txt_customer)
        TextView txtCustomer;

        /**
         * ButterKnife.bind fills the four annotated fields from this row view; they are null until
         * it runs.
         */
        SellingHistoryListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
