/*
 * An ImageButton that clips its drawn content, including its image, to a rounded rectangle the
 * size of the view. The corner radius comes from the first attribute of the CNRoundedImageButton
 * styleable, and onDraw rebuilds the clip path on every frame.
 */
package com.mimenix.aigrow.ui.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.mimenix.aigrow.R;

public class CNRoundedImageButton extends ImageButton {

    private RectF rect;
    private Path clipPath;
    public float cornerRadius;

    /**
     * No attributes are read here, so cornerRadius stays 0 and the corners are square.
     */
    public CNRoundedImageButton(Context context) {
        super(context);
    }

    public CNRoundedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CNRoundedImageButton, 0, 0);
        try {
            // getWidth() is still 0 before layout, so without the XML attribute the radius
            // defaults to 0.
            cornerRadius = a.getDimension(0, this.getWidth() / 2);
        } finally {
            a.recycle();
        }
    }

    public CNRoundedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CNRoundedImageButton, 0, 0);
        try {
            cornerRadius = a.getDimension(0, this.getWidth() / 2);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath = new Path();
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping happens only above API level 18; on older devices the image draws square.
        if(Build.VERSION.SDK_INT > 18) {
            canvas.clipPath(clipPath);
        }
        // The parent's drawing runs inside the clip set above, so the image is cut to the rounded
        // corners.
        super.onDraw(canvas);
    }
}
