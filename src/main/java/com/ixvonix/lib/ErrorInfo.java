/*
 * Mutable error record whose code starts at -1 and whose two optional strings start as null.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

public final class ErrorInfo  {
    public int code = -1;
    public @Nullable String message = null;
    public @Nullable String detail = null;

}
