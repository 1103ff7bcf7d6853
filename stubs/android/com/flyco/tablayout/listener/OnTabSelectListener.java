// Stand-in for FlycoTabLayout's OnTabSelectListener (library not served): tab tap callbacks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** The user tapped a tab other than the current one. */
    void onTabSelect(int position);

    /** The user tapped the tab that is already current. */
    void onTabReselect(int position);
}
