/*
 * Connects QRCodeScanFragment's fields to the views of its inflated layout and wires btn_scan to
 * scan() through a debouncing click listener; unbind undoes all of it.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class QRCodeScanFragment_ViewBinding implements Unbinder {
  private QRCodeScanFragment target;

  private View scanView;

  @UiThread
  public QRCodeScanFragment_ViewBinding(final QRCodeScanFragment target, View source) {
    this.target = target;

    View view;
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
    // The button view is kept in scanView so unbind can remove its listener; if btn_scan is
    // missing, the lookup fails with an error naming both the field and the scan method.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'Scan' and method 'scan'");
    target.Scan = Utils.castView(view, R.id.btn_scan, "field 'Scan'", Button.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    target.qrCodeDefaultImage = Utils.findRequiredViewAsType(source, R.id.qr_code_default_image, "field 'qrCodeDefaultImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeScanFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtResult = null;
    target.Scan = null;
    target.qrCodeDefaultImage = null;

    scanView.setOnClickListener(null);
    scanView = null;
  }
}
