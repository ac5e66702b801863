package com.mimenix.aigrow.lib.reveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel whose content is shown or hidden as a whole. show and hide name the point the reveal
 * grows from or shrinks to (the toolbar button that toggles it); the panel appears and goes at
 * once.
 */
public class RevealLayout extends FrameLayout {
    /**
     * Starts true, matching a new view's default visibility.
     */
    private boolean contentShown = true;

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isContentShown() {
        return contentShown;
    }

    public void setContentShown(boolean contentShown) {
        this.contentShown = contentShown;
        // GONE rather than INVISIBLE, so the hidden panel takes no room in its parent's layout.
        setVisibility(contentShown ? VISIBLE : GONE);
    }

    /**
     * Same effect as setContentShown(true). The panel appears at once, without animation.
     */
    public void show(int x, int y) {
        setContentShown(true);
    }

    public void hide(int x, int y) {
        setContentShown(false);
    }
}
