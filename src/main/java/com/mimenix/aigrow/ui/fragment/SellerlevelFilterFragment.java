/*
 * Shows one sorted copy of the parent SellingOrderFragment's sellingOrders as a tab, with the sort
 * chosen by the type string. It has no presenter: setUpUI binds the adapter and sorts once, and
 * the parent calls updateUI again after each fetch. The type is saved in instance state so a
 * restored tab keeps its sort. The adapter gets the parent as its listener, so likes and taps on
 * rows go to the parent.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.ui.adapter.SellerlevelFilterRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * One tab of SellingOrderFragment: the parent's listings ordered by its type, the seller level
 * (best rated seller first), recent (newest first) or the unit price (cheapest first).
 */
public class SellerlevelFilterFragment extends BaseFragment {
    /**
     * Bundle key under which type is saved and restored.
     */
    private static final String TYPE = "type";

    /**
     * Compared against R.string.recent_txt and R.string.unitPrice_txt in updateUI; any other value
     * selects the seller-rating sort.
     */
    public String type;
    public SellingOrderFragment parentFragment;
    private final List<SellingOrder> sellingOrders = new ArrayList<>();
    private SellerlevelFilterRecyclerAdapter sellerlevelFilterRecyclerAdapter;
    private RecyclerView sellingOrderList;

    /**
     * A tab the pager restores is not made by its getItem, so it takes back its parent and its type
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When savedInstanceState is null, type is only restored if it was already set by whoever
        // created this tab; otherwise updateUI's type.equals would fail.
        parentFragment = (SellingOrderFragment) getParentFragment();
        if (savedInstanceState != null) {
            type = savedInstanceState.getString(TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TYPE, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is the RecyclerView itself, hence the cast and returning it
        // directly.
        sellingOrderList = (RecyclerView) inflater.inflate(R.layout.fragment_seller_level_filter, container, false);
        return sellingOrderList;
    }

    @Override
    protected void initializePresenter() {
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            sellingOrderList.setLayoutManager(new LinearLayoutManager(mainActivity));
            sellerlevelFilterRecyclerAdapter = new SellerlevelFilterRecyclerAdapter(sellingOrders, mainActivity, parentFragment);
            sellingOrderList.setAdapter(sellerlevelFilterRecyclerAdapter);
            updateUI();
        }
    }

    @Override
    protected void updateUI() {
        // The parent may call updateUI before this tab's setUpUI has created the adapter; the call
        // then does nothing and setUpUI's own call fills the list later.
        if (mainActivity != null && isAdded() && sellerlevelFilterRecyclerAdapter != null) {
            sellingOrders.clear();
            sellingOrders.addAll(parentFragment.sellingOrders);
            // Recent compares second before first, so the newest comes first; a timestamp that
            // fails to parse counts as 0 and sorts last.
            if (type.equals(getString(R.string.recent_txt))) {
                SimpleDateFormat format = new SimpleDateFormat(getString(R.string.date_format_graph), Locale.ENGLISH);
                Collections.sort(sellingOrders, (first, second) -> Long.compare(time(format, second), time(format, first)));
            } else if (type.equals(getString(R.string.unitPrice_txt))) {
                // Prices are compared as numbers, so "9" comes before "10" (string order would put
                // "10" first); unparsable prices count as 0 and come first.
                Collections.sort(sellingOrders, (first, second) -> Double.compare(number(first.getPrice_per_unit()), number(second.getPrice_per_unit())));
            } else {
                // Ratings descending: "4.5" before "3"; unparsable ratings count as 0 and fall
                // after every positive rating.
                Collections.sort(sellingOrders, (first, second) -> Double.compare(number(second.getSeller_rating()), number(first.getSeller_rating())));
            }
            sellerlevelFilterRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns 0 for a null string (NullPointerException) or a non-numeric one
     * (NumberFormatException), both caught as RuntimeException.
     */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Returns 0 when the timestamp is null or does not match the format; ParseException is a
     * checked exception, hence the catch of Exception.
     */
    private static long time(SimpleDateFormat format, SellingOrder sellingOrder) {
        try {
            return format.parse(sellingOrder.getTimestamp()).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void disableView() {}

    @Override
    public void enableView() {}
}
