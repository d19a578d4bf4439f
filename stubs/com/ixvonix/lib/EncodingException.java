// Stand-in for firebase-encoders' EncodingException (not served): a value could not be encoded.
package com.ixvonix.lib;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
