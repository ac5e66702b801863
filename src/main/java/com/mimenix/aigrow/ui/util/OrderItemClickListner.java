/*
 * Callback for an order row, giving its position, its SellingOrder and two ImageView references.
 */
package com.mimenix.aigrow.ui.util;

import android.widget.ImageView;

import com.mimenix.aigrow.dto.SellingOrder;

public interface OrderItemClickListner {
    void onOrderItemClick(int position, SellingOrder sellingOrder, ImageView imageView, ImageView imageView1);
}
