package com.mimenix.aigrow.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag within its RelativeLayout parent, so it does not hide
 * what lies under it; a touch that does not move is a tap.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /** A touch moving less than this many pixels is a tap. */
    private static final float CLICK_DRAG_TOLERANCE = 10;

    private RelativeLayout.LayoutParams layoutParams;
    private float downRawX, downRawY;
    private int downLeft, downTop;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting another OnTouchListener would replace this one and end dragging.
        setOnTouchListener(this);
    }

    /**
     * The button's layout parameters in its parent; a drag moves the button by their margins.
     */
    public void setCoordinatorLayout(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Until setCoordinatorLayout is called, touches go to normal button handling: the button
        // cannot move but still clicks.
        if (layoutParams == null) {
            return false;
        }
        View parent = (View) view.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the button moves under the finger;
                // view-relative ones would not.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downLeft = view.getLeft();
                downTop = view.getTop();
                return true;
            case MotionEvent.ACTION_MOVE:
                // From here on the button is placed by its margins from the parent's top left
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The margin is clamped so the button stays inside the parent. For example, with
                // parent width 1080 and button width 168, the margin lies in 0..912; downLeft 900
                // plus a 50 px drag gives 950, clamped to 912.
                layoutParams.leftMargin = (int) Math.max(0, Math.min(parent.getWidth() - view.getWidth(), downLeft + event.getRawX() - downRawX));
                layoutParams.topMargin = (int) Math.max(0, Math.min(parent.getHeight() - view.getHeight(), downTop + event.getRawY() - downRawY));
                // Setting the params again makes the parent lay the button out at the new margins.
                view.setLayoutParams(layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                // Distance is measured from the down point, so a drag that ends near where it
                // began still counts as a tap.
                if (Math.abs(event.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE && Math.abs(event.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    // Consuming the touch events stops the built-in click, so the click is fired
                    // here.
                    return performClick();
                }
                // A real drag consumes the up, so no click fires.
                return true;
            default:
                return false;
        }
    }
}
