package com.ixvonix.lib;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractStreamEncoder implements BitEncoder {
    public BitWriter bitWriter;
    /**
     * Concurrent map, so threads can share it; it rejects null keys and values.
     */
    public ConcurrentHashMap cache = new ConcurrentHashMap();
    public HuffmanTable huffman;
    public Callback<Unit> callback;

    public AbstractStreamEncoder(Callback<Unit> callback) {
        this.callback = callback;
    }

}
