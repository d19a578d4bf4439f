/*
 * Abstract base for BitEncoder implementations, holding a bit writer, a Huffman table, a shared
 * concurrent cache and a callback set at construction.
 */
package com.ixvonix.lib;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractStreamEncoder implements BitEncoder {
    public BitWriter bitWriter;
    public ConcurrentHashMap cache = new ConcurrentHashMap();
    public HuffmanTable huffman;
    public Callback<AnalyticsUnit> callback;

    public AbstractStreamEncoder(Callback<AnalyticsUnit> callback) {
        this.callback = callback;
    }

}
