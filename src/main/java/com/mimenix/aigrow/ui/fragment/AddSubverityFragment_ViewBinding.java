/*
 * Links AddSubverityFragment's two text views and scroll view to its layout, and makes the add and
 * submit buttons call addSubverity and submit. The two button views are kept in fields so unbind
 * can remove their listeners and release the fragment.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class AddSubverityFragment_ViewBinding implements Unbinder {
  private AddSubverityFragment target;

  /**
   * Kept only so unbind can clear this button's listener.
   */
  private View addSubVerityBtn;

  private View submitSubVerities;

  public AddSubverityFragment_ViewBinding(final AddSubverityFragment target, View source) {
    this.target = target;

    View view;
    target.cropNameTxt = Utils.findRequiredViewAsType(source, R.id.crop_name_txt, "field 'cropNameTxt'", TextView.class);
    target.varietyNameTxt = Utils.findRequiredViewAsType(source, R.id.variety_name_txt, "field 'varietyNameTxt'", TextView.class);
    target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.parent_scroll_view, "field 'parentScrollView'", ScrollView.class);
    // findRequiredView needs only a View here; the description names the method to call in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.add_sub_verity_btn, "method 'addSubverity'");
    addSubVerityBtn = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap runs
    // addSubverity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addSubverity();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_sub_verities, "method 'submit'");
    submitSubVerities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    AddSubverityFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropNameTxt = null;
    target.varietyNameTxt = null;
    target.parentScrollView = null;

    // The anonymous listeners capture target, so they are removed here to keep the buttons from
    // holding on to the fragment.
    addSubVerityBtn.setOnClickListener(null);
    addSubVerityBtn = null;
    submitSubVerities.setOnClickListener(null);
    submitSubVerities = null;
  }
}
