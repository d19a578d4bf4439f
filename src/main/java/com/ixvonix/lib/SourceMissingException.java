/*
 * Signals a missing source file by passing the source, null and a fixed message to
 * FileOperationException.
 */
package com.ixvonix.lib;

import java.io.File;

public final class SourceMissingException extends FileOperationException {
    public SourceMissingException(File source) {
        super(source, null, "The source file doesn't exist.");
    }
}
