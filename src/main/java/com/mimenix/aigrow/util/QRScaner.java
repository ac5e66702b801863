package com.mimenix.aigrow.util;

import android.content.Context;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The camera view that reads a node's QR code: ZXing's scanner view under the name the layouts and
 * screens use.
 */
public class QRScaner extends ZXingScannerView {

    /**
     * The AttributeSet constructor lets layouts inflate this view from XML.
     */
    public QRScaner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
