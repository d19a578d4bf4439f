/*
 * Declares a static integer table for a linear barcode alphabet, assigned once when the class is
 * first loaded.
 */
package com.ixvonix.lib;

public final class Code39Alphabet extends LinearBarcodeBase {
    public static final int[] CHARACTER_ENCODINGS;

    static {
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
        CHARACTER_ENCODINGS = new int[]{};
    }
}
