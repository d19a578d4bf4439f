/*
 * Connects the billing layer to the app's entitlements. It keeps store product details and prices,
 * grants items when purchases are consumed or acknowledged, reports revenue and settles callbacks
 * registered per SKU. Factory builds one shared instance, and its constructor creates the
 * BillingDataSource that calls back into the IabSource overrides here. startConnection then links
 * that source to the shared BillingRepository and opens the billing client. Details arriving in
 * onSkuDetailsResponse fill the LiveData maps and a JSON cache in preferences, and getPrice and
 * getCurrencyCode read both later when purchases are credited and reported.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.IabInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.random.Random

class IabRepository(
    val context: Context
) : IabSource {
    /**
     * Holds the process-wide instance slot, the Factory that fills it, and a static price lookup
     * against the preference cache.
     */
    companion object {
        /**
         * Volatile, so a write made inside the Factory lock is seen by threads that read this
         * field before taking the lock.
         */
        @Volatile
        @JvmField
        var instance: IabRepository? = null

        @JvmField
        val factory = IabRepository.Factory()

        @JvmStatic
        fun findPriceInfo(sku: String): Price? {
            try {
                val json = SetPrefsKt.getString("prefIabSubsPriceInfo")
                val gson = com.google.gson.Gson()
                val priceInfoList = gson.fromJson(json, PriceInfoList::class.java)
                for (priceInfo in priceInfoList.items) {
                    if (sku == priceInfo.sku) {
                        return priceInfo
                    }
                }
            } catch (e: Exception) {
            }

            try {
                val json = SetPrefsKt.getString("prefIabInAppPriceInfo")
                val gson = com.google.gson.Gson()
                val priceInfoList = gson.fromJson(json, PriceInfoList::class.java)
                for (priceInfo in priceInfoList.items) {
                    if (sku == priceInfo.sku) {
                        return priceInfo
                    }
                }

                return null
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * Created in init with this repository as its IabSource, so its billing results arrive in the
     * overrides below; startConnection assigns its billingRepository.
     */
    val billingDataSource: BillingDataSource

    /**
     * consumePurchases posts to this once for each consumed SKU; postValue delivers on the main
     * thread and can merge rapid posts into the latest value.
     */
    val purchaseEvents: MutableLiveData<Purchase> = MutableLiveData()

    /**
     * Pending callbacks keyed by SKU. A second registration for the same SKU replaces the first,
     * and each entry is removed before it is invoked, so it fires at most once.
     */
    val callbacks = HashMap<String, PurchaseCallback>()

    /**
     * Product details keyed by product id. Each successful response replaces the whole map for its
     * type, and price and currency lookups read these maps before the preference cache.
     */
    val inAppDetails = MutableLiveData<HashMap<String, IabProductDetails>>()
    val subsDetails = MutableLiveData<HashMap<String, IabProductDetails>>()

    init {
        MutableLiveData<Any?>(null)
        MutableLiveData<Any?>(null)
        MutableLiveData<Boolean>().postValue(false)
        MutableLiveData<Boolean>().postValue(false)
        // Passing this lets BillingDataSource report consumption, acknowledgement and detail
        // results back to the overrides in this class.
        this.billingDataSource = BillingDataSource(this)
    }

    /**
     * Takes and fires the callback for each consumed SKU; a SKU with no registered callback is
     * skipped.
     */
    override fun onConsumeSuccess(list: ArrayList<String>) {
        for (sku in list) {
            val remove = callbacks.remove(sku)
            remove?.onSuccess(sku)
        }
    }

    override fun getInAppSkus(): List<String> {
        return AchievementFilter.Skus.getSkus() as List<String>
    }

    override fun getSubsSkus(): List<String> {
        return AchievementFilter.Skus.getSubscriptionSkus() as List<String>
    }

    /**
     * Picks the consumable SKU list from the first DeviceFeatures check that matches, in this
     * order, so when several variants match, only the earliest counts. The ads-only variant and
     * the fallback case both return an empty list.
     */
    override fun getProductSkus(): List<String> {
        return if (DeviceFeatures.isCardEventsVariant()) {
            listOf(
                "0.99_12hints", "5.99usd_50hints", "1.99_unlock_card_event_pics",
                "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents"
            )
        } else if (DeviceFeatures.isLiteCardEventsVariant()) {
            listOf(
                "0.99_12hints", "1.99_unlock_card_event_pics",
                "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents"
            )
        } else if (DeviceFeatures.isCardEventsPlusVariant()) {
            listOf(
                "0.99_12hints", "5.99usd_50hints", "1.99_unlock_card_event_pics",
                "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents"
            )
        } else if (DeviceFeatures.isNoTrialVariant()) {
            listOf(
                "0.99_12hints", "5.99usd_50hints", "",
                "1.99_unlock_card_event_pics", "2.99_3cardevents",
                "5.99_10cardevents", "9.99_50cardevents", "19.99_unlock_all_event_pics"
            )
        } else if (DeviceFeatures.isEventUnlockAllVariant()) {
            listOf(
                "0.99_12hints", "5.99usd_50hints", "1.99_unlock_card_event_pics",
                "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents", "19.99_unlock_all_event_pics"
            )
        } else if (DeviceFeatures.isFullStoreVariant()) {
            listOf(
                "0.99_12hints", "5.99_100hints", "5.99usd_50hints", "0.99usd_100diamonds",
                "1.99usd_300diamonds", "3.99usd_800diamonds", "2.99usd_600diamonds_20hints",
                "1.99_unlock_card_event_pics", "0.19_unlock_card_event_pics",
                "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents",
                "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops",
                "9.99_unlimitedcardprops", "3.99_50hints", "19.99_unlock_all_event_pics"
            )
        } else if (DeviceFeatures.isCoinsVariant()) {
            listOf(
                "0.99_12hints", "5.99usd_50hints", "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins"
            )
        } else if (DeviceFeatures.isAdsOnlyVariant()) {
            emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Counterpart of onConsumeSuccess: each SKU's callback is removed and receives the failure
     * message.
     */
    override fun onConsumeFailed(
        message: String,
        list: ArrayList<String>
    ) {
        for (sku in list) {
            val remove = callbacks.remove(sku)
            remove?.onFailed(sku, message)
        }
    }

    /**
     * On responseCode 0, the billing library's OK code, the purchase is first passed to
     * disburseNonConsumableEntitlement, then each SKU is reported and its callback succeeds. Any
     * other code only fails the callbacks, passing the debug message.
     */
    override fun onAcknowledgePurchase(result: com.android.billingclient.api.a, purchaseData: Purchase) {
        if (result.responseCode == 0) {
            DebugLog.logDebug("IABRepository", "Acknowledge non-consumable purchases async success: $purchaseData ${result.debugMessage}")
            disburseNonConsumableEntitlement(purchaseData)
            for (str in purchaseData.skus) {
                if (PurchaseReporter.enabled) {
                    val hasFreeTrial = hasFreeTrial(str)
                    val price = getPrice(str)
                    // A quantity below 2 counts as 1: 0 becomes 1, and 3 stays 3, so the total is
                    // never less than the unit price.
                    val quantity = purchaseData.quantity.let {
                        if (it > 1) {
                            it
                        } else {
                            1
                        }
                    }
                    // getPrice returns 0.0 when neither the details nor the cache know the SKU,
                    // and a zero total skips reporting entirely.
                    if (price * quantity > 0.0) {
                        // The trial branch only logs an event here; the stored token lets
                        // disburseNonConsumableEntitlement match this purchase on a later call.
                        // Only one token is held, so a newer trial purchase overwrites an older
                        // one.
                        if (hasFreeTrial) {
                            // Reported later, once the purchase is disbursed after the trial.
                            SetPrefsKt.putString("prefPendingReportPurchaseToken", purchaseData.purchaseToken)
                            val bundle = BundleFactory.bundleOf("info", "NonConsumable, hasFreeTrial")
                            EventTrackerHolder.Reporter.reportEvent(bundle, "ReportPurchase_onCreate")
                        } else {
                            val total = price * quantity
                            val currency = getCurrencyCode(str)
                            PurchaseReporter.report(1, total, currency)
                            PurchaseReporter.report(2, total, currency)
                            val bundle = Bundle()
                            bundle.putString("info", "NonConsumable, $total $currency")
                            EventTrackerHolder.Reporter.reportEvent(bundle, "ReportPurchase_onCreate")
                        }
                    }
                } else {
                    // When PurchaseReporter is disabled, only the call with argument 1 runs, using
                    // the unit price with no quantity or zero-price check.
                    PurchaseReporter.report(1, getPrice(str), getCurrencyCode(str))
                }
                val remove = callbacks.remove(str)
                remove?.onSuccess(str)
            }
        } else {
            LogUtils.appendAndLog(
                StringBuilder().append("Acknowledge non-consumable purchases async fail: ").append(purchaseData).append(' '),
                result.debugMessage,
                "IABRepository"
            )
            for (str in purchaseData.skus) {
                val remove = callbacks.remove(str)
                remove?.onFailed(str, result.debugMessage)
            }
        }
    }

    /**
     * For every SKU in the purchase, in order: report revenue, grant the item, post the purchase,
     * then fire the callback. Unlike the acknowledge path, quantity is not raised to 1 here, so a
     * quantity of 0 gives a 0 total and nothing is reported.
     */
    override fun consumePurchases(purchaseData: Purchase) {
        for (str in purchaseData.skus) {
            if (PurchaseReporter.enabled) {
                val quantity = getPrice(str) * purchaseData.quantity
                if (quantity > 0.0) {
                    val currency = getCurrencyCode(str)
                    PurchaseReporter.report(1, quantity, currency)
                    PurchaseReporter.report(2, quantity, currency)
                    val bundle = Bundle()
                    bundle.putString("info", "Consumable, $quantity $currency")
                    EventTrackerHolder.Reporter.reportEvent(bundle, "ReportPurchase_onCreate")
                }
            } else {
                PurchaseReporter.report(1, getPrice(str), getCurrencyCode(str))
            }

            AchievementFilter.onPurchaseConsumed()
            val qua = purchaseData.quantity
            // Prefers the activity held by the weak reference, then AppContextHolder, then the
            // application's appContext, which is asserted non-null. This context is used only for
            // PreferenceLogger and the misc_prefs writes.
            val context = (ActivityRefHolder.activityRef?.get() as Context?)
                ?: AppContextHolder.getContext()
                ?: PaintingApplication.appContext!!

            // Grants the item for this SKU. An unlisted SKU falls into the empty else and gets
            // nothing, but it is still posted and its callback still succeeds.
            when (str) {
                "1.99_unlock_card_event_pics", "0.19_unlock_card_event_pics" -> {
                    // The unlock applies to whichever card event CardEventActivity has open when
                    // consumption happens. Its key is added to the preference set before the event
                    // is looked up, so it is stored even when getEvent returns null.
                    val eventKey = CardEventActivity.currentEventKey
                    val value = eventKey?.let {
                        val stringSet = SetPrefsKt.getStringSet("prefCardEventIabTaskIdSet")
                        stringSet.add(eventKey)
                        SetPrefsKt.putStringSet("prefCardEventIabTaskIdSet", stringSet)
                        CardEventInfo.getEvent(eventKey)
                    }

                    if (value != null) {
                        value.unlockAll()
                    } else {
                        // When no event resolves, because there is no current key or getEvent
                        // returns null, a non-fatal exception is sent to Crashlytics at a sampled
                        // rate.
                        val runtimeException = RuntimeException("Card event unlock iab cannot get event id=$eventKey")
                        val manager = FirebaseRemoteConfigManager.getInstance()
                        var ratio = manager.getLong(
                            "non_fatal_report_ratio",
                            manager.defaults["non_fatal_report_ratio"] as Long
                        )
                        // The ratio acts as a percentage, and a value of 0 or below becomes 100.
                        // For example, a ratio of 30 records only when nextInt returns 0 to 29,
                        // about 30% of the time; a ratio of 100 or more always records.
                        if (ratio <= 0L) {
                            ratio = 100L
                        }
                        if (ratio.toInt() > Random.nextInt(0, 100)) {
                            FirebaseCrashlytics.getInstance().recordException(runtimeException)
                        }
                    }
                }

                "1.99_5000cardprops" -> {
                    val defaultPrefs = SetPrefsKt.getPrefs()
                    // The counter grows by pack size times quantity, so quantity 2 adds 10000.
                    val f2 = defaultPrefs.getInt("prefEventsPropsCount", 0) + 5000 * qua
                    SetPrefsKt.putInt(f2, "prefEventsPropsCount")
                }

                "19.99_unlock_all_event_pics" -> {
                    // Below API 26 the flag goes through SetPrefsKt; from 26 up it lands in the
                    // misc_prefs file, so readers must check the store that matches the API level.
                    if (Build.VERSION.SDK_INT < 26) {
                        SetPrefsKt.putBoolean("prefUnLockAllEventsImage", true)
                    } else {
                        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().
                        putBoolean("prefUnLockAllEventsImage", true).apply()
                    }
                }

                "2.99_3cardevents" -> {
                    val defaultPrefs = SetPrefsKt.getPrefs()
                    // Coupons add up across purchases; a quantity of 2 adds 6.
                    val f2 = defaultPrefs.getInt("prefCardEventUnlockCoupon", 0) + 3 * qua
                    SetPrefsKt.putInt(f2, "prefCardEventUnlockCoupon")
                }

                "5.99_10cardevents" -> {
                    val defaultPrefs = SetPrefsKt.getPrefs()
                    val f2 = defaultPrefs.getInt("prefCardEventUnlockCoupon", 0) + 10 * qua
                    SetPrefsKt.putInt(f2, "prefCardEventUnlockCoupon")
                }

                "9.99_50cardevents" -> {
                    val defaultPrefs = SetPrefsKt.getPrefs()
                    val f2 = defaultPrefs.getInt("prefCardEventUnlockCoupon", 0) + 50 * qua
                    SetPrefsKt.putInt(f2, "prefCardEventUnlockCoupon")
                }

                "0.99_2000cardprops" -> {
                    val defaultPrefs = SetPrefsKt.getPrefs()
                    val f2 = defaultPrefs.getInt("prefEventsPropsCount", 0) + 2000 * qua
                    SetPrefsKt.putInt(f2, "prefEventsPropsCount")
                }

                "6.99_50000cardprops" -> {
                    val defaultPrefs = SetPrefsKt.getPrefs()
                    val f2 = defaultPrefs.getInt("prefEventsPropsCount", 0) + 50000 * qua
                    SetPrefsKt.putInt(f2, "prefEventsPropsCount")
                }

                "9.99_unlimitedcardprops" -> {
                    // Only sets a flag, so quantity and repeat purchases make no difference.
                    SetPrefsKt.putBoolean("prefIsUnlimitedPropsCount", true)
                }

                "3.99_50hints" -> {
                    // Uses a fixed 50 per unit rather than a count from MerchandiseRegistry.
                    HintManager.addHints(qua * 50)
                }

                "5.99_100hints" -> {
                    // The pack size comes from MerchandiseRegistry. If it has no entry for the
                    // SKU, nothing is granted or recorded, yet the callback below still reports
                    // success.
                    MerchandiseRegistry.find(str)?.let {
                        HintManager.addHints(it.count * qua)
                        PreferenceLogger.record(context, "type_hint")
                    }
                }

                "1.99usd_300diamonds" -> {
                    MerchandiseRegistry.find(str)?.let {
                        DiamondManager.addDiamonds(it.count * qua)
                        PreferenceLogger.record(context, "type_diamond")
                    }
                }

                "3.99usd_800diamonds" -> {
                    MerchandiseRegistry.find(str)?.let {
                        DiamondManager.addDiamonds(it.count * qua)
                        PreferenceLogger.record(context, "type_diamond")
                    }
                }

                "1.99usd_400coins" -> {
                    // Coin SKUs are credited through DiamondManager and recorded as type_diamond,
                    // the same as the diamond packs.
                    MerchandiseRegistry.find(str)?.let {
                        DiamondManager.addDiamonds(it.count * qua)
                        PreferenceLogger.record(context, "type_diamond")
                    }
                }

                "5.99usd_2000coins" -> {
                    MerchandiseRegistry.find(str)?.let {
                        DiamondManager.addDiamonds(it.count * qua)
                        PreferenceLogger.record(context, "type_diamond")
                    }
                }

                "0.99usd_100diamonds" -> {
                    MerchandiseRegistry.find(str)?.let {
                        DiamondManager.addDiamonds(it.count * qua)
                        PreferenceLogger.record(context, "type_diamond")
                    }
                }

                "3.99usd_1000coins" -> {
                    MerchandiseRegistry.find(str)?.let {
                        DiamondManager.addDiamonds(it.count * qua)
                        PreferenceLogger.record(context, "type_diamond")
                    }
                }

                "2.99usd_600diamonds_20hints" -> {
                    // Fixed amounts: quantity 1 grants 600 diamonds and 20 hints. The purchased
                    // flag is stored with the same API-level split as the unlock-all flag.
                    DiamondManager.addDiamonds(600 * qua)
                    HintManager.addHints(20 * qua)
                    PreferenceLogger.record(context, "type_diamond")
                    PreferenceLogger.record(context, "type_hint")
                    if (Build.VERSION.SDK_INT < 26) {
                        SetPrefsKt.putBoolean("prefAlreadyBuy600Diamonds20Hints", true)
                    } else {
                        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().
                        putBoolean("prefAlreadyBuy600Diamonds20Hints", true).apply()
                    }
                }

                "" -> {
                    MerchandiseRegistry.find(str)?.let {
                        HintManager.addHints(it.count * qua)
                        PreferenceLogger.record(context, "type_hint")
                    }
                }

                "0.99_12hints" -> {
                    MerchandiseRegistry.find(str)?.let {
                        HintManager.addHints(it.count * qua)
                        PreferenceLogger.record(context, "type_hint")
                    }
                }

                "5.99usd_50hints" -> {
                    MerchandiseRegistry.find(str)?.let {
                        HintManager.addHints(it.count * qua)
                        PreferenceLogger.record(context, "type_hint")
                    }
                }

                else -> {}
            }

            // Posted after granting and once per SKU, so a purchase with several SKUs is posted
            // several times.
            purchaseEvents.postValue(purchaseData)
            DebugLog.logDebug("IABRepository", "Consume purchases async response ok, sku: $str, token: ${purchaseData.purchaseToken}, quantity: ${purchaseData.quantity}")
            val remove = callbacks.remove(str)
            remove?.onSuccess(str)
        }
    }

    /**
     * First finishes any revenue report held back for a trial, then saves the purchase to the
     * database. The report runs only when this purchase's token equals the stored pending token
     * and hasFreeTrial no longer finds a trial offer for the SKU. The token is then removed, so
     * that purchase is reported once.
     */
    override fun disburseNonConsumableEntitlement(purchaseData: Purchase) {
        if (PurchaseReporter.enabled) {
            val pendingToken = SetPrefsKt.getString("prefPendingReportPurchaseToken")
            if (purchaseData.purchaseToken == pendingToken) {
                for (str in purchaseData.skus) {
                    val hasFreeTrial = hasFreeTrial(str)
                    val price = getPrice(str)
                    val quantity = purchaseData.quantity.let {
                        if (it > 1) {
                            it
                        } else {
                            1
                        }
                    }
                    if (price * quantity > 0.0) {
                        if (!hasFreeTrial) {
                            val total = price * quantity
                            val currency = getCurrencyCode(str)
                            SetPrefsKt.remove("prefPendingReportPurchaseToken")
                            PurchaseReporter.report(1, total, currency)
                            PurchaseReporter.report(2, total, currency)
                            val bundle = Bundle()
                            bundle.putString("info", "NonConsumable after hasFreeTrial, $total $currency")
                            EventTrackerHolder.Reporter.reportEvent(bundle, "ReportPurchase_onCreate")
                        }
                    }
                }
            }
        }

        // The inserts run on an IO coroutine in a new scope that is tied to no lifecycle, so this
        // method returns before they finish. Locking IabPurchaseStore keeps these writes from
        // interleaving with other code that locks the same object.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            synchronized(IabPurchaseStore) {
                for (sku in purchaseData.skus) {
                    val dao = AppDatabase.getInstance().iabInfoDao()
                    dao.insert(IabInfo(sku, purchaseData.purchaseToken, purchaseData.isAcknowledged, purchaseData.purchaseState))
                }
            }
        }
    }

    /**
     * A 0 response code with a non-empty list replaces that type's details map and rewrites its
     * JSON price cache. A null or empty list leaves earlier data in place. Other codes are logged
     * and sent as an event carrying the code and message.
     */
    override fun onSkuDetailsResponse(type: String, result: com.android.billingclient.api.a, list: ArrayList<IabProductDetails>?) {
        if (!(result.responseCode != 0)) {
            if (!(list == null || list.isEmpty())) {
                val map = HashMap<String, IabProductDetails>()
                val priceInfoList = PriceInfoList()
                for (details in list) {
                    map[details.productId] = details
                    // Converts micros to currency units: 1990000 becomes 1.99. A missing amount
                    // gives 0.0.
                    val price = (details.priceAmountMicros() ?: 0L) / 1000000.0
                    priceInfoList.items.add(
                        Price(
                            details.productId,
                            details.priceCurrencyCode(),
                            price
                        )
                    )
                }
                // Any type other than "inapp" is treated as subscriptions.
                if (type == "inapp") {
                    inAppDetails.postValue(map)
                    val priceInfoList1 = com.google.gson.Gson().toJson(priceInfoList)
                    SetPrefsKt.putString("prefIabInAppPriceInfo", priceInfoList1)
                } else {
                    subsDetails.postValue(map)
                    val priceInfoList2 = com.google.gson.Gson().toJson(priceInfoList)
                    SetPrefsKt.putString("prefIabSubsPriceInfo", priceInfoList2)
                }
            }
        } else {
            DebugLog.logError("IABRepository", result.debugMessage)
            val bundle = Bundle()
            bundle.putInt("c", result.responseCode)
            bundle.putString("m", result.debugMessage)
            EventTrackerHolder.Reporter.reportEvent(bundle, "iab_gp_on_sku_err")
        }
    }

    /**
     * Runs the query on an IO coroutine in a new scope; results come back through
     * onSkuDetailsResponse.
     */
    override fun queryProductDetails(productDetails: ArrayList<String>) {
        CoroutineScope(SupervisorJob()).launch(
            Dispatchers.IO,
            block = { billingDataSource.query(productDetails) }
        )
    }

    override fun onCleared() {}

    // True when any subscription offer of the sku is tagged as a trial.
    private fun hasFreeTrial(sku: String): Boolean {
        // Returns false until subscription details are loaded, and for SKUs found only among
        // in-app products, so those purchases are reported at once instead of deferred.
        val value = subsDetails.value?.get(sku) ?: return false
        return value.subscriptionOffers?.any { offer -> offer.offerId?.contains("trial") == true } ?: false
    }

    /**
     * Checks the in-app one-time offer first, then the first pricing phase of the first
     * subscription offer, then the preference cache, and falls back to "USD" last.
     */
    fun getCurrencyCode(sku: String): String {
        val inAppCurrencyCode = inAppDetails.value?.get(sku)?.oneTimeOffer?.currencyCode
        if (inAppCurrencyCode != null) {
            return inAppCurrencyCode
        }
        val subsCurrencyCode = subsDetails.value?.get(sku)?.subscriptionOffers?.let {
            it.getOrNull(0)
        }?.pricingPhases?.phaseList?.let {
            it.getOrNull(0)
        }?.currencyCode
        if (subsCurrencyCode != null) {
            return subsCurrencyCode
        }
        val sharedPreferencesCurrencyCode = findPriceInfo(sku)?.currencyCode
        return sharedPreferencesCurrencyCode ?: "USD"
    }

    // Store prices are in micros; the cached price info is already in currency units.
    fun getPrice(sku: String): Double {
        // Uses the same lookup order as getCurrencyCode. The 0.0 fallback makes callers skip
        // revenue reporting for that SKU.
        val inAppPrice = inAppDetails.value?.get(sku)?.oneTimeOffer?.priceMicros
        if (inAppPrice != null) {
            return inAppPrice / 1000000.0
        }
        val subsPrice = subsDetails.value?.get(sku)?.subscriptionOffers
            ?.let { it.getOrNull(0) }
            ?.pricingPhases?.phaseList?.let { it.getOrNull(0) }
            ?.priceMicros
        if (subsPrice != null) {
            return subsPrice / 1000000.0
        }
        return findPriceInfo(sku)?.amount ?: 0.0
    }

    /**
     * Reuses the process-wide BillingRepository or builds one under a lock. An existing repository
     * keeps the listeners it was built with, which may wrap a different data source. A new billing
     * client is created and connected only when there is none or it is not ready; a ready client
     * is left alone.
     */
    fun startConnection() {
        val source = billingDataSource
        val context = this.context
        val repository = BillingRepository.instance ?: synchronized(BillingRepository) {
            BillingRepository.instance ?: BillingRepository(
                context,
                PurchaseListener(source),
                ProductDetailsListener(source)
            ).also { BillingRepository.instance = it }
        }
        source.billingRepository = repository
        Log.d("BillingRepository", "startDataSourceConnections")
        val client = repository.billingClient
        if (client == null || !client.isReady()) {
            val applicationContext = repository.context.applicationContext
            val params = BillingClientParams()
            // A null application context throws here, before any client is created or assigned.
            if (applicationContext == null) {
                throw IllegalArgumentException("Please provide a valid Context.")
            }
            repository.billingClient = PlayBillingClient(params, applicationContext, repository)
            repository.connectToBillingService()
        }
    }

    /**
     * Double-checked creation of the shared instance: only the first call's context is used, and
     * later calls return the existing repository whatever context they pass.
     */
    class Factory {
        fun getInstance(context: Context): IabRepository {
            val current = instance
            if (current != null) {
                return current
            }

            synchronized(this) {
                val instanceRepository = instance
                if (instanceRepository != null) {
                    return instanceRepository
                }

                val repository = IabRepository(context)
                instance = repository
                return repository
            }
        }
    }

    /**
     * Registered in the callbacks map under a SKU; for each registration, at most one of these
     * methods runs, after which the entry is gone.
     */
    interface PurchaseCallback {
        fun onSuccess(sku: String)
        fun onFailed(sku: String, message: String)
    }
}
