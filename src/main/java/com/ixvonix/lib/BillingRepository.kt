/*
 * Wraps a PlayBillingClient and passes its callbacks to the two listeners given at construction,
 * one for purchases and one for prices. billingClient must be assigned before
 * connectToBillingService, or no connection starts and setup is never answered. A successful setup
 * pushes all known prices and the owned purchases; live purchase updates also feed a process-wide
 * LiveData.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase

/**
 * Holds the billing client connection and hands its answers to the listeners IabRepository gives
 * (purchases, product details).
 */
class BillingRepository(
    val context: Context,
    val purchasesListener: PurchasesUpdatedListener,
    val productDetailsListener: ProductDetailsResponseListener
) : PlayBillingClient.Listener {

    interface PurchasesUpdatedListener {
        fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>)

        /** The client answered the acknowledgement of the purchase (result code and message). */
        fun onAcknowledgeResult(result: com.android.billingclient.api.a, purchase: Purchase)
    }

    fun interface ProductDetailsResponseListener {
        fun onProductDetailsResponse(responseCode: Int, prices: Map<String, Price>)
    }

    @JvmField
    var billingClient: PlayBillingClient? = null

    fun connectToBillingService() {
        billingClient?.startConnection()
    }

    override fun onBillingSetupFinished(responseCode: Int) {
        val client = billingClient ?: return
        if (responseCode == PlayBillingClient.OK) {
            // Prices are asked for every key of PlayBillingClient.PRODUCTS at once.
            productDetailsListener.onProductDetailsResponse(responseCode, client.queryPrices(PlayBillingClient.PRODUCTS.keys.toList()))
            val owned = client.queryPurchases("inapp") + client.queryPurchases("subs")
            // Owned in-app and subscription purchases are replayed only when there are some, so
            // listeners get no empty update on each connection.
            if (owned.isNotEmpty()) {
                purchasesListener.onPurchasesUpdated(responseCode, owned)
            }
        }
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>) {
        val purchased = responseCode == PlayBillingClient.OK && purchases.isNotEmpty()
        // setValue works only on the main thread, so other threads use postValue; OK with two
        // purchases gives true, OK with none or any error gives false.
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = purchased else state.postValue(purchased)
        purchasesListener.onPurchasesUpdated(responseCode, purchases)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: BillingRepository? = null

        /**
         * One LiveData in the companion, so every instance writes the same state.
         */
        private val state = MutableLiveData<Boolean>()

        /** True after a purchase went through, false after a flow ended unpaid. */
        @JvmStatic
        fun purchaseState(): LiveData<Boolean> = state
    }
}
