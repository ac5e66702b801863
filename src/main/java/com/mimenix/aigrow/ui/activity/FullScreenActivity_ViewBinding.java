/*
 * Connects the full-screen activity's image view to its field and sends back button taps to
 * onBack. unbind clears both, and the target field being null marks a binding that has already
 * been cleared.
 */
package com.mimenix.aigrow.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.lib.TouchImage.TouchImageView;

public class FullScreenActivity_ViewBinding implements Unbinder {
  private FullScreenActivity target;

  private View btnBackView;

  public FullScreenActivity_ViewBinding(FullScreenActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView has set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenActivity_ViewBinding(final FullScreenActivity target, View source) {
    this.target = target;

    // The image id must be present and be a TouchImageView, or the lookup fails and the message
    // names imgFull.
    target.imgFull = Utils.findRequiredViewAsType(source, R.id.img_full, "field 'imgFull'", TouchImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenActivity target = this.target;
    // A second unbind throws here, because target was nulled during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFull = null;

    // The listener is detached so the button no longer references the finished activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
