// Stand-in for Guava's Function (Guava is not on the app's compile class path), as the app's copy
// of the bundled player names it: maps one value to another.
package com.ixvonix.lib;

public interface Mapper<F, T> {
    T apply(F input);
}
