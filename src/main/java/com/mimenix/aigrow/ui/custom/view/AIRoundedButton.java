/*
 * A Button that clips its drawn content to a rounded rectangle the size of the view. The corner
 * radius comes from the first attribute of the AIRoundedButton styleable, and onDraw rebuilds the
 * clip path on every frame so it follows size changes.
 */
package com.mimenix.aigrow.ui.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.mimenix.aigrow.R;

public class AIRoundedButton extends Button {

    private RectF rect;
    private Path clipPath;
    public float cornerRadius;

    /**
     * This constructor reads no attributes, so cornerRadius stays 0 and the corners are square.
     */
    public AIRoundedButton(Context context) {
        super(context);
    }

    public AIRoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AIRoundedButton, 0, 0);
        try {
            // The view has not been laid out yet, so getWidth() is 0 and the default radius is 0
            // unless the attribute is set in XML.
            cornerRadius = a.getDimension(0, this.getWidth() / 2);
        } finally {
            a.recycle();
        }
    }

    public AIRoundedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AIRoundedButton, 0, 0);
        try {
            cornerRadius = a.getDimension(0, this.getWidth() / 2);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw from the current width and height.
        clipPath = new Path();
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip is applied only on API levels above 18; on lower levels the content is drawn
        // unclipped.
        if(Build.VERSION.SDK_INT > 18) {
            canvas.clipPath(clipPath);
        }
        // Called after clipPath, so whatever the parent draws is limited to the rounded shape.
        super.onDraw(canvas);
    }
}
