/*
 * Binds a list of BuyerRequest rows into cards that show a numbered request label, quantity,
 * variety, delivery date and budget, each with an action spinner and a view-offers button.
 * onCreateViewHolder inflates the row layout and the holder's constructor binds its views.
 * onBindViewHolder then fills the card and attaches listeners that capture that row's request and
 * position. A spinner choice is turned into a status string and passed to the owning
 * ActiveStateFragment's OnStatusChanged, while the button opens a ManageOffersFragment through
 * MainActivity.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.BuyerRequest;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.ActiveStateFragment;
import com.mimenix.aigrow.ui.fragment.ManageOffersFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ActiveStateRecyclerAdapter extends BaseRecyclerAdapter<ActiveStateRecyclerAdapter.ActiveStateListViewHolder> {

    /**
     * Held by reference, not copied: every bind and count reads the caller's list.
     */
    private List<BuyerRequest> rowList;
    private ActiveStateListViewHolder tmpHolder;
    /**
     * The actions of the row bound last; each bind of an active or paused row gives it a new list,
     * so every spinner keeps the actions of its own row.
     */
    private List<String> actionList;
    private ActiveStateFragment containerFragment;
    private int recyclerPosition;
    private SimpleDateFormat todayDateFormat;

    public ActiveStateRecyclerAdapter(List<BuyerRequest> rowList, Context mContext,
                                      ActiveStateFragment containerFragment) {

        this.mContext = mContext;
        this.rowList = rowList;
        this.containerFragment = containerFragment;
        actionList = new ArrayList<>();
        // Uses the same pattern as the per-bind parser, so a delivery date is parsed and
        // re-formatted with one layout; the English locale keeps any month or day names
        // independent of the device language.
        todayDateFormat = new SimpleDateFormat(this.mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
    }

    @Override
    public ActiveStateListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.active_state_recycler_row, parent, false);

        return new ActiveStateListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        this.recyclerPosition = position;
        BuyerRequest buyerRequest = rowList.get(position);
        tmpHolder = (ActiveStateListViewHolder) holder;
        // The label is the request string, a space string and the 1-based position, so the row at
        // position 0 is numbered 1.
        tmpHolder.request.setText(mContext.getString(R.string.request) + mContext.getString(R.string.white_space) + (position + 1));
        tmpHolder.textAmount.setText(buyerRequest.getExpected_quantity() + " " + buyerRequest.getQuantity_unit());
        tmpHolder.textVariety.setText(buyerRequest.getVariety());


        // A null status, or one matching neither the zero nor the one string, leaves actionList as
        // it was after the previous bind.
        if (buyerRequest.getStatus() != null) {
            if (buyerRequest.getStatus().equals(mContext.getString(R.string.zero))) {
                actionList = new ArrayList<>();
                actionList.add(mContext.getString(R.string.select_a_action));
                actionList.add(mContext.getString(R.string.pause_state));
                actionList.add(mContext.getString(R.string.delete_state));
            } else if (buyerRequest.getStatus().equals(mContext.getString(R.string.one))) {
                actionList = new ArrayList<>();
                actionList.add(mContext.getString(R.string.select_a_action));
                actionList.add(mContext.getString(R.string.active_state));
                actionList.add(mContext.getString(R.string.delete_state));
            }
        }
        // requireNonNull makes a bind throw a NullPointerException when the fragment has no
        // activity, instead of building the adapter on a null context.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Objects.requireNonNull(containerFragment.getActivity()),
                android.R.layout.simple_spinner_item, actionList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Row 0 of each list is the hint entry: it is drawn gray in the drop-down and made
                // unselectable by isEnabled, while the real actions at 1 and 2 are black and
                // enabled.
                if (position == 0) {
                    // Set the hint text color to gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;

                }
            }
        };
        adapter.setDropDownViewResource(R.layout.category_spinner_item);
        tmpHolder.actionSpinner.setAdapter(adapter);
        // A chosen action (the hint is not one) becomes the request's status: pause "1", active
        // "0", delete "2"
        tmpHolder.actionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int item, long id) {
                String action = (String) parent.getItemAtPosition(item);
                // Index 0 is the hint, and the position passed on is the one captured when this
                // row was bound. For example, the delete text matches neither the pause nor the
                // active text, so the two string is sent.
                if (item > 0) {
                    containerFragment.OnStatusChanged(mContext.getString(action.equals(mContext.getString(R.string.pause_state)) ? R.string.one
                            : action.equals(mContext.getString(R.string.active_state)) ? R.string.zero : R.string.two),
                            buyerRequest.getId_order_request(), position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);

        try {

            // If expected_date is null or does not match the pattern, the exception skips both the
            // date and the budget text, leaving whatever the holder showed before.
            String inputDateStr = buyerRequest.getExpected_date();
            Date inputDate = (inputDateFormat.parse(inputDateStr));
            // Upper-casing turns any letters in the formatted date, such as a month abbreviation,
            // into capitals.
            tmpHolder.deliveryDate.setText(todayDateFormat.format(inputDate).toUpperCase());
            tmpHolder.textBudget.setText(mContext.getString(R.string. price_unit) + buyerRequest.getExpected_budget());

        } catch (Exception e) {
        }

        // Each click builds a new ManageOffersFragment whose arguments carry this row's
        // BuyerRequest as a Parcelable under the offer_list string key. The cast requires mContext
        // to be a MainActivity, or the click throws a ClassCastException.
        tmpHolder.ViewOffersbtn.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable(mContext.getString(R.string.offer_list), buyerRequest);

            ManageOffersFragment manageOffersFragment = new ManageOffersFragment();
            manageOffersFragment.setArguments(bundle);
            ((MainActivity) mContext).addFragment(manageOffersFragment, mContext.getString(R.string.view_Offers_previous));
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown instead of the call throwing.
        return rowList != null ? rowList.size() : 0;
    }

    class ActiveStateListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_delivery_date)
        TextView deliveryDate;

        @BindView(R.id.text_expected_budget)
        TextView textBudget;

        @BindView(R.id.text_variety)
        TextView textVariety;

        @BindView(R.id.text_amount)
        TextView textAmount;

        @BindView(R.id.View_offers)
        Button ViewOffersbtn;
        @BindView(R.id.action_spinner)
        Spinner actionSpinner;

        @BindView(R.id.request)
        TextView request;

        @BindView(R.id.container)
        CardView container;

        ActiveStateListViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills every @BindView field from view by id, so all eight views
            // must exist in active_state_recycler_row or binding throws.
            ButterKnife.bind(this, view);
        }
    }
}
