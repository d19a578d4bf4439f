package com.ixvonix.lib;

/** Diamond amounts: unlock price and the first-visit free grant. */
public final class DiamondCosts {
    /** Diamonds one picture unlock costs. */
    public static int unlockPrice = 20;

    /** Diamonds the free-diamond dialog grants once; 0 turns the dialog off. */
    public static int freeDiamondCount = 50;

    private DiamondCosts() {
    }
}
