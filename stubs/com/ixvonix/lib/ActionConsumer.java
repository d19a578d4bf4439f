// Stand-in for ExoPlayer's util.Consumer (bundled by ad SDKs; not served), as the app's
// dispatchers name it.
package com.ixvonix.lib;

public interface ActionConsumer<T> {
    void accept(T value);
}
