/*
 * Supplies the RequestHeaders to use; implementations must not return null.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface HeadersProvider
{
    @NotNull
    RequestHeaders getHeaders();
}
