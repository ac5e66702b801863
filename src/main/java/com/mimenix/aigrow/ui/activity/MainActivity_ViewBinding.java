/*
 * Binds MainActivity's layout. The constructor finds each required view by id under a source root,
 * casts it to the field's declared type, stores it on the target, and attaches debounced click
 * listeners to the search, back and checkout views. unbind reverses both steps, clearing the
 * sixteen view fields and detaching the three listeners. Each instance is single-use: after unbind
 * the target is null and a second unbind throws.
 */
package com.mimenix.aigrow.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.navigation.NavigationView;
import com.mimenix.aigrow.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null here to detect a repeated
   * call.
   */
  private MainActivity target;

  /**
   * References kept only for unbind, one for each view that has a click listener.
   */
  private View searchView;
  private View backView;
  private View checkoutView;

  /**
   * Resolves views from the decor view, so setContentView must have run first or the required
   * lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so a layout change
    // that drops or retypes one of these views fails here, when the activity binds.
    target.baseContainerFragment = Utils.findRequiredViewAsType(source, R.id.basic_fragment, "field 'baseContainerFragment'", FrameLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", RelativeLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // btnCategory is bound to the more_button view and gets no listener in this binding.
    target.btnCategory = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'btnCategory'", ImageButton.class);
    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.menu_search, "field 'btnSearch' and method 'searchButtonClicked'");
    target.btnSearch = Utils.castView(view, R.id.menu_search, "field 'btnSearch'", ImageButton.class);
    searchView = view;
    // The listener captures the final target parameter rather than the field, so it keeps calling
    // the same activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'btnBack' and method 'backButtonClicked'");
    target.btnBack = Utils.castView(view, R.id.back_btn, "field 'btnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backButtonClicked();
      }
    });
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
    target.cartItemCount = Utils.findRequiredViewAsType(source, R.id.cart_item_count, "field 'cartItemCount'", TextView.class);
    target.shoppingCartImage = Utils.findRequiredViewAsType(source, R.id.shopping_cart_image, "field 'shoppingCartImage'", ImageView.class);
    target.cartRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_recycler_view, "field 'cartRecyclerView'", RecyclerView.class);
    // proceedPayment is bound as a field only; no click handler is attached to it here.
    target.proceedPayment = Utils.findRequiredViewAsType(source, R.id.proceed_payment, "field 'proceedPayment'", Button.class);
    // Tapping the checkout text calls toggleBottomSheet on the activity.
    view = Utils.findRequiredView(source, R.id.checkout, "field 'checkout' and method 'toggleBottomSheet'");
    target.checkout = Utils.castView(view, R.id.checkout, "field 'checkout'", TextView.class);
    checkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleBottomSheet();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.buyerAddress = Utils.findRequiredViewAsType(source, R.id.buyer_address, "field 'buyerAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read as null, so any activity code that
    // touches them after unbind must handle null.
    target.baseContainerFragment = null;
    target.progressView = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.btnCategory = null;
    target.btnSearch = null;
    target.btnBack = null;
    target.layoutBottomSheet = null;
    target.cartItemCount = null;
    target.shoppingCartImage = null;
    target.cartRecyclerView = null;
    target.proceedPayment = null;
    target.checkout = null;
    target.toolbarTitle = null;
    target.spinKit = null;
    target.buyerAddress = null;

    // Removing the listeners also releases the target reference captured by each anonymous
    // listener.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkoutView.setOnClickListener(null);
    checkoutView = null;
  }
}
