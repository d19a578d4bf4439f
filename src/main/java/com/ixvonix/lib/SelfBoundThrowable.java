/*
 * Lets a throwable return a following error of its own type, or null.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

public interface SelfBoundThrowable<T extends Throwable & SelfBoundThrowable<T>> {

    @Nullable
    public T getNextError();
}
