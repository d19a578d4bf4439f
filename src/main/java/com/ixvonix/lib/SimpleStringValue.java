/*
 * ParserException built from a message, passing null, false and 1 to the parent constructor.
 */
package com.ixvonix.lib;

public final class SimpleStringValue extends ParserException {

    public SimpleStringValue(String it) {
        super(it, null, false, 1);
    }
}
