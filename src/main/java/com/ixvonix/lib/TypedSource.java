package com.ixvonix.lib;

/**
 * Adds no members; it is a Source of T under another type name.
 */
public interface TypedSource<T> extends Source<T> {

}
