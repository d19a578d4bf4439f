/*
 * A StatefulComponent that also exposes a no-argument reset() operation.
 */
package com.ixvonix.lib;

public interface Resettable extends StatefulComponent {

    void reset();
}
