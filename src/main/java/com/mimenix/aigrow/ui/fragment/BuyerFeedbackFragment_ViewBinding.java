/*
 * Connects BuyerFeedbackFragment to its layout for ButterKnife. The constructor looks up the four
 * feedback views by id, casts them into the fragment's fields and routes submit-button clicks to
 * submitFeedbacks. unbind nulls those fields and removes the click listener, and it may run only
 * once per binding.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class BuyerFeedbackFragment_ViewBinding implements Unbinder {
  private BuyerFeedbackFragment target;

  private View feedbackSubmitBtn;

  public BuyerFeedbackFragment_ViewBinding(final BuyerFeedbackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // string names the field in that error.
    target.firstFeedback = Utils.findRequiredViewAsType(source, R.id.first_feedback, "field 'firstFeedback'", CheckBox.class);
    target.secondFeedback = Utils.findRequiredViewAsType(source, R.id.second_feedback, "field 'secondFeedback'", CheckBox.class);
    target.firstRatingBar = Utils.findRequiredViewAsType(source, R.id.first_rating_bar, "field 'firstRatingBar'", RatingBar.class);
    target.secondRatingBar = Utils.findRequiredViewAsType(source, R.id.second_rating_bar, "field 'secondRatingBar'", RatingBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.feedback_submit_btn, "method 'submitFeedbacks'");
    feedbackSubmitBtn = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of clicks starts one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedbacks();
      }
    });
  }

  @Override
  public void unbind() {
    BuyerFeedbackFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstFeedback = null;
    target.secondFeedback = null;
    target.firstRatingBar = null;
    target.secondRatingBar = null;

    // Removing the listener stops the button from keeping a reference to the fragment through this
    // binding.
    feedbackSubmitBtn.setOnClickListener(null);
    feedbackSubmitBtn = null;
  }
}
