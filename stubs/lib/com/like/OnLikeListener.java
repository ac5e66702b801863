// Stand-in for LikeButton's OnLikeListener (not served by any registry): told when the user likes
// or unlikes a LikeButton.
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
