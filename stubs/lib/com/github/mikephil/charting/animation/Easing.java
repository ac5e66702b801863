// Stand-in for MPAndroidChart's Easing (not served by any registry): only the easing options
// GraphFragment passes to the chart animations.
package com.github.mikephil.charting.animation;

public final class Easing {

    private Easing() {
    }

    public enum EasingOption {
        EaseInOutQuad,
        EaseInOutCubic
    }
}
