package com.ixvonix.lib;

import java.io.IOException;

/** Thrown when compressed input refers outside the data decoded so far (a corrupt LZ stream). */
public class CorruptedInputException extends IOException {
    public CorruptedInputException() {
        super("Compressed data is corrupt");
    }

    public CorruptedInputException(String message) {
        super(message);
    }
}
