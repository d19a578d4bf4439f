/*
 * Contract for objects that report a single long time value.
 */
package com.ixvonix.lib;

public interface Timestamped {
  long getTime();
}
