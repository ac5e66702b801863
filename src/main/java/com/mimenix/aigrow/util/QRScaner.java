package com.mimenix.aigrow.util;

import android.content.Context;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The camera preview that reads QR codes; each code read goes to its ResultHandler.
 */
public class QRScaner extends ZXingScannerView {

    public QRScaner(Context context) {
        super(context);
    }

    public QRScaner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
