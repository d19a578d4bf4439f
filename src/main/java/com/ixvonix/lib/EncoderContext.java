/*
 * Holds the state of an encoding pass over one message: the message converted to ISO-8859-1
 * characters, a read position, the codewords written so far, and the currently chosen symbol
 * layout. The constructor rejects characters that ISO-8859-1 cannot represent. Callers advance pos
 * while hasMore is true, append codewords, and call ensureLayout as the codeword count grows.
 */
package com.ixvonix.lib;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {
    public int newEncodingMode;
    public final String msg;
    public Dimension symbolInfo;
    public final StringBuilder codewords;
    public int pos;
    /**
     * Number of trailing message characters that hasMore treats as already consumed.
     */
    public int skipAtEnd;
    public SymbolShape encodingMode;
    public Dimension newSymbolInfo;
    /**
     * Cached result of SymbolInfo.lookup, reused while it still has enough data capacity.
     */
    public SymbolInfo lastLayout;

    public EncoderContext(String msg) {
        byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            char c = (char) (b & 255);
            // getBytes replaces each unmappable character with '?'. A '?' byte where the source
            // character is not '?' therefore marks a character outside ISO-8859-1.
            if (c == '?' && msg.charAt(sb.length()) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.msg = sb.toString();
        this.encodingMode = SymbolShape.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        // The encoding-mode switch starts at -1, and the symbol shape starts as FORCE_NONE.
        this.newEncodingMode = -1;
    }

    public final int getLength() {
        return this.codewords.length();
    }

    public final char currentChar() {
        return this.msg.charAt(this.pos);
    }

    public final boolean hasMore() {
        // Stops skipAtEnd characters before the end. For example, with a 10-character message and
        // skipAtEnd 2, only positions 0 to 7 are read.
        return this.pos < this.msg.length() - this.skipAtEnd;
    }

    /**
     * Keeps the cached layout while the requested codeword count fits its data capacity. For
     * example, with capacity 8, a request for 5 keeps it and a request for 9 looks up a new layout
     * using the current shape and size constraints.
     */
    public final void ensureLayout(int i) {
        SymbolInfo symbolInfo = this.lastLayout;
        if (symbolInfo == null || i > symbolInfo.dataCapacity) {
            this.lastLayout = SymbolInfo.lookup(i, this.encodingMode, this.symbolInfo, this.newSymbolInfo);
        }
    }

    public final void appendChar(char c) {
        this.codewords.append(c);
    }
}
