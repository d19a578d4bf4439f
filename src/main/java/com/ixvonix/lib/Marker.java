/*
 * An interface with no members, used only as a type tag.
 */
package com.ixvonix.lib;

public interface Marker{
}
