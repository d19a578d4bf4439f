/*
 * Implements CallbackContract with no members of its own, adding no behaviour.
 */
package com.ixvonix.lib;

public final class PlaceholderCallbacks implements CallbackContract {
}
