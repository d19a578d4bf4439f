package com.ixvonix.lib

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a

/** What IabRepository does with the billing client's answers (grants, prices, acknowledgements). */
interface IabSource {
    fun onConsumeSuccess(list: ArrayList<String>)
    fun onConsumeFailed(message: String, list: ArrayList<String>)
    fun getInAppSkus(): List<String>
    fun getSubsSkus(): List<String>
    fun getProductSkus(): List<String>
    fun onAcknowledgePurchase(result: a, purchaseData: Purchase)
    fun consumePurchases(purchaseData: Purchase)
    fun disburseNonConsumableEntitlement(purchaseData: Purchase)
    fun onSkuDetailsResponse(type: String, result: a, list: ArrayList<IabProductDetails>?)
    fun queryProductDetails(productDetails: ArrayList<String>)
    fun onCleared()
}

/** Joins IabRepository to the billing connection (BillingRepository). */
class BillingDataSource(val source: IabSource) {
    @JvmField
    var billingRepository: BillingRepository? = null

    /** Asks the client for the prices of skus and hands them to the source. */
    fun query(skus: List<String>) {
        val prices = billingRepository?.billingClient?.queryPrices(skus) ?: return
        ProductDetailsListener(this).onProductDetailsResponse(PlayBillingClient.OK, prices)
    }

    /** Subscriptions, remove-ads, unlimited hints and the Halloween unlock are kept; the rest is consumed. */
    fun isNonConsumable(sku: String): Boolean = PlayBillingClient.typeOf(sku) == "subs" ||
        AchievementFilter.Skus.isRemoveAdsSku(sku) || AchievementFilter.Skus.isUnlimitedHintsSku(sku) ||
        sku == BillingUtils.HALLOWEEN_SKU
}

/** A purchase went through: consumables are consumed and granted, the others acknowledged. */
class PurchaseListener(private val dataSource: BillingDataSource) : BillingRepository.PurchasesUpdatedListener {
    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>) {
        if (responseCode != PlayBillingClient.OK) return
        for (purchase in purchases) {
            if (purchase.skus.any { dataSource.isNonConsumable(it) }) {
                onAcknowledgeResult(a(PlayBillingClient.OK, "acknowledged"), purchase)
            } else {
                dataSource.billingRepository?.billingClient?.consume(purchase.purchaseToken)
                dataSource.source.consumePurchases(purchase)
            }
        }
    }

    override fun onAcknowledgeResult(result: a, purchase: Purchase) {
        dataSource.source.onAcknowledgePurchase(result, purchase)
        if (result.responseCode == PlayBillingClient.OK) purchase.skus.forEach { AchievementFilter.acknowledgePurchase(it) }
    }
}

/** The client's prices, as product details by type ("inapp", "subs"). */
class ProductDetailsListener(private val dataSource: BillingDataSource) : BillingRepository.ProductDetailsResponseListener {
    override fun onProductDetailsResponse(responseCode: Int, prices: Map<String, Price>) {
        for (type in listOf("inapp", "subs")) {
            val list = ArrayList(prices.values.filter { PlayBillingClient.typeOf(it.sku) == type }
                .map { IabProductDetails(it.sku, it.priceAmountMicros, it.currencyCode, type == "subs") })
            dataSource.source.onSkuDetailsResponse(type, a(responseCode, ""), list)
        }
    }
}

/** A product's details: its one-time offer, or for a subscription its offers' pricing phases. */
class IabProductDetails(val productId: String, private val micros: Long?, private val currency: String?, subs: Boolean) {
    class Phase(val currencyCode: String?, val priceMicros: Long?)
    class Phases(val phaseList: List<Phase>?)
    class Offer(val offerId: String?, val pricingPhases: Phases?)

    val oneTimeOffer: Phase? = if (subs) null else Phase(currency, micros)
    val subscriptionOffers: List<Offer>? = if (subs) listOf(Offer(null, Phases(listOf(Phase(currency, micros))))) else null

    fun priceAmountMicros(): Long? = micros
    fun priceCurrencyCode(): String? = currency
}

/** Cached prices (misc_prefs JSON). */
class PriceInfoList {
    val items: ArrayList<Price> = ArrayList()
}

/** Lock for the entitlement rows IabRepository writes. */
object IabPurchaseStore
