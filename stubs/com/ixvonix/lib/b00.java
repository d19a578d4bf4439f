// Stand-in for a library holder type of the app's copy, renamed b00 (its library is not in the
// build): holds one value, possibly null.
package com.ixvonix.lib;

public final class b00 {
    public final Object value;

    public b00(Object value) {
        this.value = value;
    }
}
