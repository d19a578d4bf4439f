/*
 * Turns integer event codes into calls on a mediation interstitial listener, passing the held
 * adapter with each call.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/** Forwards interstitial events to the mediation interstitial listener. */
public final class InterstitialEventForwarder {

  public InterstitialEventForwarder(
      MediationInterstitialListener listener, MediationInterstitialAdapter adapter) {
    this.listener = listener;
    this.adapter = adapter;
  }

  /** Forwards the provided event. */
  public final void forwardEvent(int event) {
    // When the listener is null, every event is dropped, including code 0.
    if (listener == null) {
      return;
    }
    if (event == 0) {
      // Code 0 ends in a NullPointerException from throw null.
      throw null;
    }
    // Codes 1 to 5 map to loaded, opened, clicked, closed and left-application. Any other code is
    // ignored.
    switch (event) {
      case 1:
        listener.onAdLoaded(adapter);
        return;
      case 2:
        listener.onAdOpened(adapter);
        return;
      case 3:
        listener.onAdClicked(adapter);
        return;
      case 4:
        listener.onAdClosed(adapter);
        return;
      case 5:
        listener.onAdLeftApplication(adapter);
        return;
    }
  }

  public final MediationInterstitialListener listener;

  public final MediationInterstitialAdapter adapter;
}
