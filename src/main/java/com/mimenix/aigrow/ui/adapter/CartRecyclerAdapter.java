/*
 * Shows the cart rows and lets the user raise or lower each row's quantity, delete a row, or send
 * all rows as an order. A quantity the user changed is kept in `tempPossitionWithAmount`, keyed by
 * position, and takes precedence over the item's own amount. Each bind and each plus or minus tap
 * writes a fresh order line into `positionWithCartItem`. The shared proceed button copies those
 * lines in position order into `placeOrders`. Every change also moves the static
 * `MainActivity.remainingAmountOfSelectedOrder`: plus takes 1, minus gives back 1, and delete
 * returns the row's whole quantity. The hint and input range of `enteredAmountTxt` are then
 * rebuilt from it. The context must be a `MainActivity`, because the holder and the proceed
 * handler both cast it.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.CartItem;
import com.mimenix.aigrow.dto.CustomecartItem;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.SelectedOrderFragment;
import com.mimenix.aigrow.util.InputFilterMinMax;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CartRecyclerAdapter extends BaseRecyclerAdapter<CartRecyclerAdapter.CartViewHolder> {

    /**
     * Amount, unit price and available balance come in as strings and are parsed on each bind or
     * tap. A non-numeric value throws `NumberFormatException`.
     */
    private List<CartItem> rowList;
    /**
     * Holds the lines last passed to `placeOrders`. It is rebuilt on each proceed press.
     */
    private List<CustomecartItem> customecartItems = new ArrayList<>();

    private SelectedOrderFragment containerFragment;

    /**
     * One scratch value shared by every row's plus and minus handlers. Each tap reloads it before
     * use, so it only ever holds the quantity of the row tapped last.
     */
    private int amountBalance;
    /**
     * Quantities the user changed, keyed by list position. Once a row has been tapped its entry
     * replaces `CartItem.getAmount()` in binding, deleting and further taps.
     */
    private Map<Integer, Integer> tempPossitionWithAmount;
    /**
     * One order line per position; a later bind or tap at the same position replaces the earlier
     * entry, so each position is sent at most once. A deleted row is dropped from both maps, and
     * the entries after it move down one position.
     */
    private Map<Integer, CustomecartItem> positionWithCartItem;
    /**
     * A field outside the list. Its hint and allowed range are reset after each change to the
     * remaining amount.
     */
    private EditText enteredAmountTxt;

    public CartRecyclerAdapter(List<CartItem> rowList,
                               double remainingAmount,
                               EditText enteredAmountTxt,
                               Context mContext,
                               SelectedOrderFragment containerFragment) {
        this.rowList = rowList;
        // This is the inherited context. It has to be a `MainActivity`: the view holder reads
        // `proceedPayment` from it, and the proceed handler calls `placeOrders` on it.
        this.mContext = mContext;
        this.containerFragment = containerFragment;
        tempPossitionWithAmount = new TreeMap<>();
        positionWithCartItem = new TreeMap<>();
        this.enteredAmountTxt = enteredAmountTxt;
    }

    @Override
    public CartRecyclerAdapter.CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_recycler_row, parent, false);
        return new CartRecyclerAdapter.CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        CartItem cartItem = rowList.get(position);
        CartViewHolder tempHolder = ((CartViewHolder) holder);

        // A changed quantity wins over the stored one. For example, an item stored with amount "5"
        // and tapped plus twice has 7 in the map, so the row shows "7".
        String quantity = tempPossitionWithAmount.containsKey(position)
                ? String.valueOf(tempPossitionWithAmount.get(position)) : cartItem.getAmount();

        tempHolder.amount.setText(quantity);
        // The total is unit price times quantity as a double. For example, "12.5" and "7" give
        // 87.5, displayed as "87.5".
        tempHolder.totalPrice.setText(
                String.valueOf(Double.parseDouble(cartItem.getUnitPrice()) * Double.parseDouble(quantity)));

        CustomecartItem customecartItem = new CustomecartItem();

        tempHolder.varietyName.setText(String.valueOf(cartItem.getVerityName()));
        tempHolder.crop_name.setText(String.valueOf(cartItem.getCropName()));

        customecartItem.setId_harvested_crop_variety(cartItem.getId_harvested_crop_variety());
        customecartItem.setQuantity(String.valueOf(quantity));
        customecartItem.setCost(
                String.valueOf(Double.parseDouble(cartItem.getUnitPrice()) * Double.parseDouble(quantity)));
        customecartItem.setId_user(cartItem.getSellerId());

        // Binding records the row at its latest quantity, so rows the user never touches are
        // still included at checkout.
        positionWithCartItem.put(position, customecartItem);

        // `position` is the value captured at this bind. Both maps are shifted before the fragment
        // removes the row, so their keys keep matching list positions afterwards.
        tempHolder.deleteCartItemBtn.setOnClickListener(v -> {
            double removedAmount = tempPossitionWithAmount.containsKey(position)
                    ? tempPossitionWithAmount.get(position) : Double.parseDouble(cartItem.getAmount());
            shiftAfterRemoval(positionWithCartItem, position);
            shiftAfterRemoval(tempPossitionWithAmount, position);
            containerFragment.removeItem(position);
            SelectedOrderFragment.itemCount--;
            // The row's whole quantity goes back to the remaining amount. For example, a row at 7
            // with 3 remaining leaves 10.
            MainActivity.remainingAmountOfSelectedOrder += removedAmount;
            enteredAmountTxt.setHint(MainActivity.remainingAmountOfSelectedOrder + mContext.getString(R.string.kg_available));
            // The upper bound is the remaining amount truncated to an int, so 12.7 allows entries
            // up to 12.
            enteredAmountTxt.setFilters(new InputFilter[] {
                    new InputFilterMinMax(mContext.getString(R.string.zero),
                            String.valueOf((int) MainActivity.remainingAmountOfSelectedOrder)) });
            containerFragment.cartItemCount.setText(String.valueOf(SelectedOrderFragment.itemCount));

            // When the shared count reaches zero or below, the bottom sheet is collapsed and
            // hidden.
            if (SelectedOrderFragment.itemCount <= 0) {
                containerFragment.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                containerFragment.layoutBottomSheet.setVisibility(View.INVISIBLE);
            }
        });
        // All three branches below run the same step. The only difference is where the start value
        // comes from: the map entry if this position has one, otherwise the item's stored amount.
        // For example, amount 5, available balance 6 and remaining 2 give 6 with remaining 1. The
        // next tap fails the balance check because 7 > 6, so the row stays at 6.
        tempHolder.plusBtn.setOnClickListener(v -> {
            if (tempPossitionWithAmount.size() != 0) {
                if (tempPossitionWithAmount.containsKey(position)) {
                    amountBalance = 0;
                    amountBalance = tempPossitionWithAmount.get(position);

                    // One more unit is allowed only if the item's available balance covers it, and
                    // only while some amount remains.
                    if (Double.parseDouble(cartItem.getAvailableBalance()) >= amountBalance + 1) {
                        if (MainActivity.remainingAmountOfSelectedOrder > 0) {
                            amountBalance++;
                            MainActivity.remainingAmountOfSelectedOrder -= 1;
                            enteredAmountTxt.setHint(MainActivity.remainingAmountOfSelectedOrder + mContext.getString(R.string.kg_available));
                            enteredAmountTxt.setFilters(new InputFilter[] {
                                    new InputFilterMinMax(mContext.getString(R.string.zero),
                                            String.valueOf((int) MainActivity.remainingAmountOfSelectedOrder)) });
                        }
                    }
                    // The value is written back even when nothing changed, so from now on this row
                    // reads its quantity from the map.
                    tempPossitionWithAmount.put(position, amountBalance);
                } else {
                    amountBalance = 0;
                    // The stored amount is parsed as an int here. A decimal amount such as "2.5"
                    // throws, although binding accepts it through `parseDouble`.
                    amountBalance = Integer.parseInt(rowList.get(position).getAmount());
                    if (Double.parseDouble(cartItem.getAvailableBalance()) >= amountBalance + 1) {
                        if (MainActivity.remainingAmountOfSelectedOrder > 0) {
                            amountBalance++;
                            MainActivity.remainingAmountOfSelectedOrder -= 1;
                            enteredAmountTxt.setHint(MainActivity.remainingAmountOfSelectedOrder + mContext.getString(R.string.kg_available));
                            enteredAmountTxt.setFilters(new InputFilter[] {
                                    new InputFilterMinMax(mContext.getString(R.string.zero),
                                            String.valueOf((int) MainActivity.remainingAmountOfSelectedOrder)) });
                        }
                    }
                    tempPossitionWithAmount.put(position, amountBalance);
                }
            } else {
                amountBalance = 0;
                amountBalance = Integer.parseInt(rowList.get(position).getAmount());
                if (Double.parseDouble(cartItem.getAvailableBalance()) >= amountBalance + 1) {

                    if (MainActivity.remainingAmountOfSelectedOrder > 0) {
                        amountBalance++;
                        MainActivity.remainingAmountOfSelectedOrder -= 1;
                        enteredAmountTxt.setHint(MainActivity.remainingAmountOfSelectedOrder + mContext.getString(R.string.kg_available));
                        enteredAmountTxt.setFilters(new InputFilter[] {
                                new InputFilterMinMax(mContext.getString(R.string.zero),
                                        String.valueOf((int) MainActivity.remainingAmountOfSelectedOrder)) });
                    }
                }
                tempPossitionWithAmount.put(position, amountBalance);
            }

            // The row text is refreshed whether or not the quantity moved.
            tempHolder.amount.setText(String.valueOf(amountBalance));
            tempHolder.totalPrice.setText(String.valueOf(Double.parseDouble(cartItem.getUnitPrice()) * amountBalance));

            // A new line replaces this position's entry, so checkout sends the quantity shown
            // after the tap.
            CustomecartItem customecartItem1 = new CustomecartItem();

            // After a plus or minus tap the variety id field holds the item's variety id, as set
            // during binding.
            customecartItem1.setId_harvested_crop_variety(cartItem.getId_harvested_crop_variety());
            customecartItem1.setQuantity(String.valueOf(amountBalance));
            customecartItem1.setCost(
                    String.valueOf(Double.parseDouble(cartItem.getUnitPrice()) * amountBalance));
            customecartItem1.setId_user(cartItem.getSellerId());

            positionWithCartItem.put(position, customecartItem1);
        });
        // Minus lowers the quantity by one while it is above zero and returns that unit to the
        // remaining amount. At 0 further taps change nothing. A row at 0 keeps its order line and
        // is still sent.
        tempHolder.minusBtn.setOnClickListener(v -> {
            if (tempPossitionWithAmount.size() != 0) {
                if (tempPossitionWithAmount.containsKey(position)) {
                    amountBalance = 0;
                    amountBalance = tempPossitionWithAmount.get(position);
                    if (amountBalance > 0) {
                        amountBalance--;
                        MainActivity.remainingAmountOfSelectedOrder += 1;
                        enteredAmountTxt.setHint(MainActivity.remainingAmountOfSelectedOrder + mContext.getString(R.string.kg_available));
                        enteredAmountTxt.setFilters(new InputFilter[] {
                                new InputFilterMinMax(mContext.getString(R.string.zero),
                                        String.valueOf((int) MainActivity.remainingAmountOfSelectedOrder)) });
                    }
                    tempPossitionWithAmount.put(position, amountBalance);
                } else {
                    amountBalance = 0;
                    amountBalance = Integer.parseInt(rowList.get(position).getAmount());
                    if (amountBalance > 0) {
                        amountBalance--;
                        MainActivity.remainingAmountOfSelectedOrder += 1;
                        enteredAmountTxt.setHint(MainActivity.remainingAmountOfSelectedOrder + mContext.getString(R.string.kg_available));
                        enteredAmountTxt.setFilters(new InputFilter[] {
                                new InputFilterMinMax(mContext.getString(R.string.zero),
                                        String.valueOf((int) MainActivity.remainingAmountOfSelectedOrder)) });
                    }
                    tempPossitionWithAmount.put(position, amountBalance);
                }
            } else {
                amountBalance = 0;
                amountBalance = Integer.parseInt(rowList.get(position).getAmount());
                if (amountBalance > 0) {
                    amountBalance--;
                    MainActivity.remainingAmountOfSelectedOrder += 1;
                    enteredAmountTxt.setHint(MainActivity.remainingAmountOfSelectedOrder + mContext.getString(R.string.kg_available));
                    enteredAmountTxt.setFilters(new InputFilter[] {
                            new InputFilterMinMax(mContext.getString(R.string.zero),
                                    String.valueOf((int) MainActivity.remainingAmountOfSelectedOrder)) });
                }
                tempPossitionWithAmount.put(position, amountBalance);
            }

            tempHolder.amount.setText(String.valueOf(amountBalance));
            tempHolder.totalPrice.setText(String.valueOf(Double.parseDouble(cartItem.getUnitPrice()) * amountBalance));

            CustomecartItem customecartItem1 = new CustomecartItem();

            customecartItem1.setId_harvested_crop_variety(cartItem.getId_harvested_crop_variety());
            customecartItem1.setQuantity(String.valueOf(amountBalance));
            customecartItem1.setCost(
                    String.valueOf(Double.parseDouble(cartItem.getUnitPrice()) * amountBalance));
            customecartItem1.setId_user(cartItem.getSellerId());

            positionWithCartItem.put(position, customecartItem1);
        });
        // `proceedButton` is the same activity button in every holder, so each bind replaces its
        // listener. The seller id passed to `placeOrders` therefore comes from the row bound most
        // recently.
        tempHolder.proceedButton.setOnClickListener(v -> {
            // Entries are added in ascending position order because the map is a TreeMap; the lines
            // of an earlier press are dropped first.
            customecartItems.clear();
            for (Map.Entry<Integer, CustomecartItem> customecartItem2 : positionWithCartItem.entrySet()) {
                CustomecartItem customecartItem3 = customecartItem2.getValue();
                customecartItems.add(customecartItem3);
            }

            ((MainActivity) mContext).placeOrders(customecartItems, cartItem.getSellerId());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (rowList != null) ? rowList.size() : 0;
    }

    /**
     * The holder is an inner class so it can read the adapter's context. ButterKnife fills the
     * annotated fields. The proceed button does not belong to the row and is taken from the
     * activity instead.
     */
    class CartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delete_cart_item_btn)
        ImageButton deleteCartItemBtn;

        @BindView(R.id.plus_btn)
        ImageButton plusBtn;

        @BindView(R.id.minus_btn)
        ImageButton minusBtn;

        @BindView(R.id.amount)
        TextView amount;

        @BindView(R.id.total_price)
        TextView totalPrice;

        @BindView(R.id.crop_name)
        TextView crop_name;

        @BindView(R.id.variety_name)
        TextView varietyName;

        Button proceedButton;

        CartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This casts the adapter context to `MainActivity`, and throws `ClassCastException` if
            // it is anything else.
            proceedButton = ((MainActivity) mContext).proceedPayment;
        }
    }

    /**
     * Only the list reference is replaced. Both position-keyed maps are kept, so their entries
     * apply to whatever rows sit at those positions in the new list.
     */
    public void setRowList(List<CartItem> rowList) {
        this.rowList = rowList;
    }

    /**
     * Rebuilds a position-keyed map after a row is removed. Keys below `removed` stay, the removed
     * key is dropped, and higher keys move down by one. For example, {0:a, 1:b, 3:c} with 1
     * removed becomes {0:a, 2:c}.
     */
    private static <T> void shiftAfterRemoval(Map<Integer, T> map, int removed) {
        Map<Integer, T> shifted = new TreeMap<>();
        for (Map.Entry<Integer, T> entry : map.entrySet()) {
            if (entry.getKey() < removed) {
                shifted.put(entry.getKey(), entry.getValue());
            } else if (entry.getKey() > removed) {
                shifted.put(entry.getKey() - 1, entry.getValue());
            }
        }
        // The same map instance is cleared and refilled, because the adapter fields still refer to
        // it.
        map.clear();
        map.putAll(shifted);
    }
}
