/*
 * Slides a RecyclerView row into place by animating its translationY from 200 pixels below
 * (goesDown true) or 200 pixels above, back to 0 over 500 ms.
 */
package com.mimenix.aigrow.ui.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollAnimation {

    public static void animate(RecyclerView.ViewHolder holder, boolean goesDown) {


        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                goesDown == true ? 200 : -200, 0);
        animatorTranslateY.setDuration(500);

        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }
}
