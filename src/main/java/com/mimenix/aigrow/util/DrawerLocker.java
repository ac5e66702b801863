package com.mimenix.aigrow.util;

/**
 * Lets a fragment enable or disable the navigation drawer.
 */
public interface DrawerLocker {
    void setDrawerEnabled(boolean enabled);
}
