/*
 * Generic marker interface with a type parameter R and no methods.
 */
package com.ixvonix.lib;

public interface FunctionMarker<R> {
}
