/*
 * Empty interface with no methods; implementing types use it only as a tag.
 */
package com.ixvonix.lib;

public interface MarkerInterface2 {}
