/*
 * Joins PrimaryListener and SecondaryListener into one type and adds nothing else.
 */
package com.ixvonix.lib;

public interface CombinedListener extends PrimaryListener, SecondaryListener {
}
