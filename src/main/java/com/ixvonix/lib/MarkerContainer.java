/*
 * Declares only an empty nested Marker interface.
 */
package com.ixvonix.lib;

public interface MarkerContainer {

  interface Marker {}

}
