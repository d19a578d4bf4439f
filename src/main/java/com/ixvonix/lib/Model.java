package com.ixvonix.lib;

/** Marker for plain immutable data models; it asks for no members. */
public interface Model {
}
