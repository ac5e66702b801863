/*
 * Callback reporting a change on a LikeButton, with the item's ID, type, title and like count.
 */
package com.mimenix.aigrow.ui.util;

import com.like.LikeButton;

public interface IOnLikeListener {
    void OnLikeChanged(LikeButton likeButton, String itemid, String itemtype, String itemTitle, int likecount);
}
