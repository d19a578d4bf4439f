// Stand-in for Play Billing's client builder settings (com.android.billingclient, not served).
package com.ixvonix.lib;

public final class BillingClientParams {
    public boolean enablePendingPurchases = true;
}
