/*
 * Marker interface that adds nothing to BaseContract beyond its own type.
 */
package com.ixvonix.lib;

public interface ExtendedContract extends BaseContract {
}
