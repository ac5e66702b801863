package com.mimenix.aigrow.util;

import android.net.Uri;

/**
 * Callbacks for picking a gallery image and removing one by position.
 */
public interface GallarySelector {
    void onGallaryImageSelector(Uri imageUri);

    void removeImage(int position);
}
