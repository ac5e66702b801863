/*
 * Fills RecyclerView rows with a seller's selling orders and gives each row a popup for removing
 * that order with feedback. onBindViewHolder writes an order's image, price, quantity and variety
 * into a MySalesViewHolder, and it wires the row's more button to showPopupMenu for that position.
 * The popup collects the checked feedback reasons and turns them into a JSON array with Gson. It
 * then hands the order's harvested crop variety id, that JSON and the row position to the
 * listener. The dialog, the Gson instance and the feedback list are shared fields, created in
 * onCreateViewHolder and reused by every popup.
 */
package com.mimenix.aigrow.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.MySellingOrder;
import com.mimenix.aigrow.ui.fragment.MySalesFragment;
import com.mimenix.aigrow.ui.util.OrderActionChangeListner;

import java.util.ArrayList;
import java.util.List;

public class MySalesRecyclerAdapter  extends BaseRecyclerAdapter<MySalesRecyclerAdapter.MySalesViewHolder> {
    /**
     * A null list is allowed and counts as zero rows; setRowList makes no notify call itself.
     */
    private List<MySellingOrder> rowList;
    private OrderActionChangeListner orderActionChangeListner;
    private Dialog myDialog;
    /**
     * Row whose popup was opened last; the submit handler reads the order at this index.
     */
    int selectedPosition;
    List<String> feedbacks;
    Gson gson;
    public void setRowList(List<MySellingOrder> rowList) {
        this.rowList = rowList;
    }

    /**
     * The listener parameter is typed as MySalesFragment, so the assignment compiles only because
     * that fragment is an OrderActionChangeListner. Removal callbacks therefore go to that
     * fragment type.
     */
    public MySalesRecyclerAdapter(List<MySellingOrder> rowList, Context mContext, MySalesFragment orderActionChangeListner) {
        this.rowList = rowList;
        this.mContext = mContext;
        this.orderActionChangeListner = orderActionChangeListner;
    }

    @NonNull
    @Override
    public MySalesRecyclerAdapter.MySalesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_sales_recycler_row, parent, false);

        // Each holder creation replaces the shared dialog, Gson instance and feedback list, and
        // popups use the latest ones. These fields start null, so no popup can open before at
        // least one holder exists.
        myDialog = new Dialog(mContext);
        gson = new Gson();
        feedbacks = new ArrayList<>();
        return new MySalesViewHolder(view);
    }

    @Override    // This method will be called for each and every row item of recycler view
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MySellingOrder model = rowList.get(position);
        final MySalesViewHolder viewholder = (MySalesViewHolder) holder;

        viewholder.sellingOrderImage.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        viewholder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));

        // A null image URL throws here; an empty one skips loading and shows the placeholder in
        // place of whatever image the recycled view last showed.
        if (!model.getImage_url().isEmpty()) {
            Picasso.with(mContext)
                    .load(model.getImage_url()) // image thumbnail url goes here
                    .placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image).fit()
                    .into(viewholder.sellingOrderImage);
        } else {
            Picasso.with(mContext).cancelRequest(viewholder.sellingOrderImage);
            viewholder.sellingOrderImage.setImageResource(R.drawable.ic_broken_image);
        }
        // The unit label is joined to the price with no space between them.
        viewholder.price.setText(mContext.getString(R.string.price_unit) + model.getPrice_per_unit());
        // For a balance of 25 this reads the available_quantity text, a space, 25, a space and the
        // kilo_gram text.
        viewholder.quantity.setText(mContext.getString(R.string.available_quantity) + " " + model.getBalance() + " " + mContext.getString(R.string.kilo_gram));
        viewholder.variety.setText(String.format("%s (%s)", model.getVariety(), model.getHarvested_variety_name()));
        // The lambda captures the position passed to this bind, not the holder's current adapter
        // position.
        viewholder.moreBtn.setOnClickListener(view -> {
            showPopupMenu(position);
        });
    }


    class MySalesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selling_order_image)
        ImageView sellingOrderImage;
        @BindView(R.id.variety)
        TextView variety;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.more_btn)
        ImageView moreBtn;
        @BindView(R.id.container)
        CardView container;


        MySalesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Records the row and clears any reasons left from an earlier popup before it rebuilds the
     * dialog.
     */
    private void showPopupMenu(int position) {
        this.selectedPosition = position;
        feedbacks.clear();
        myDialog.setContentView(R.layout.remove_selling_order_popup);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView txtclose = myDialog.findViewById(R.id.txtclose);
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

        CheckBox first_checkbox = myDialog.findViewById(R.id.first_feedback);
        CheckBox second_checkbox = myDialog.findViewById(R.id.second_feedback);
        CheckBox third_checkbox = myDialog.findViewById(R.id.third_feedback);
        CheckBox fourth_checkbox = myDialog.findViewById(R.id.fourth_feedback);
        Button cancel_btn = myDialog.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(view -> {
            myDialog.dismiss();
        });
        Button submit_feedback = myDialog.findViewById(R.id.submit_btn);
        submit_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reasons are added in checkbox order. With the first and third boxes checked, the
                // list holds two strings and Gson writes a two-element JSON array; with no box
                // checked, it writes an empty array.
                if(first_checkbox.isChecked()) feedbacks.add(mContext.getString(R.string.post_harvest_diseases));
                if(second_checkbox.isChecked()) feedbacks.add(mContext.getString(R.string.quality_changes));
                if(third_checkbox.isChecked()) feedbacks.add(mContext.getString(R.string.physical_damages));
                if(fourth_checkbox.isChecked()) feedbacks.add(mContext.getString(R.string.harvest_expiration));
                // The order is read from rowList again at submit time, so if the list changed
                // after the popup opened, this id belongs to whatever order now sits at that
                // index.
                orderActionChangeListner.onActionChangeListner(
                        rowList.get(selectedPosition).getId_harvested_crop_variety(),
                        gson.toJson(feedbacks),
                        selectedPosition);
                myDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return (rowList != null ? rowList.size() : 0);
    }

}
