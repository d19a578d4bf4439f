package com.ixvonix.lib;

/** Marker for callback holders; it asks for no members. */
public interface CallbackContract {
}
