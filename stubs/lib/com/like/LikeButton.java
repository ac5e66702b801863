// Stand-in for LikeButton's LikeButton (not served by any registry): an ImageView holding a liked
// state; a click toggles it and tells the OnLikeListener, while setLiked changes it silently.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {

    private boolean liked;
    private int likeDrawableRes;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        showState();
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * The drawable shown while the button is liked.
     */
    public void setLikeDrawableRes(int resId) {
        this.likeDrawableRes = resId;
        showState();
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        super.performClick();
        return true;
    }

    private void showState() {
        setActivated(liked);
        if (liked && likeDrawableRes != 0) {
            setImageResource(likeDrawableRes);
        } else {
            // This stub shows no image while unliked; the library shows its unliked drawable.
            setImageDrawable(null);
        }
    }
}
