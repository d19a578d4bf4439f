/*
 * Predicate over Disposable objects: accept returns true for those that pass.
 */
package com.ixvonix.lib;

public interface DisposableFilter {
    boolean accept(Disposable disposable);
}
