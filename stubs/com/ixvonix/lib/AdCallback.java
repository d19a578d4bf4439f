// Stand-in for an ad SDK's ad callback (not served), as the app's dispatchers name it; no ad work happens.
package com.ixvonix.lib;

public interface AdCallback {
}
