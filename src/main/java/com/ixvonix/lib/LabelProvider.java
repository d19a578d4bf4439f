/*
 * Supplies a label string that is declared never to be null.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface LabelProvider {
    @NotNull
    String getLabel();
}
