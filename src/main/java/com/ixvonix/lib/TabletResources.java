/*
 * Exposes a single int constant named isTablet; the class has no behaviour.
 */
package com.ixvonix.lib;

public final class TabletResources {
    public static final int isTablet = 2131034120;
}
