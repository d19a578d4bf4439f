/*
 * Loads ad data for one placement id. It resolves the placement, reports a load start with the
 * protocol, and forwards AdService results to the caller's response or error callback. If no
 * placement is found, the ad controller is queued and neither callback is called from this method.
 */
package com.renlarix.sdk

import com.renlarix.sdk.internal.BasePlacement
import com.renlarix.sdk.internal.Callback
import com.renlarix.sdk.internal.RtbPlacement
import com.renlarix.sdk.internal.RtbResponse
import com.renlarix.sdk.internal.repository.AdRepository
import com.renlarix.sdk.internal.repository.AdRepositoryResponse
import com.renlarix.sdk.internal.repository.MfxHttpAdRepositoryResponse
import com.renlarix.sdk.internal.repository.MfxRtbAdRepositoryResponse

class MfxAdRepository(
    val adController: AdController,
    val placementId: String,
) : AdRepository {

    /**
     * Set again on every loadAd call, and left null when that call queued the controller.
     */
    var placement: BasePlacement? = null
        private set

    override fun loadAd(
        responseCallback: Callback<AdRepositoryResponse>,
        errorCallback: Callback<Int>,
    ) {
        // Looked up on each call rather than once in the constructor, so a later call can find a
        // placement that an earlier one did not.
        placement = RenlaRix.getPlacement(placementId)

        if (placement == null) {
            RenlaRix.logWarning("******************************* Warning *******************************")
            RenlaRix.logWarning(
                "** The RenlaRix SDK is not yet initialized. Ad load request for placement $placementId is queued and will be processed " +
                        "after successful SDK init. Ensure that you initialize the SDK before sending ad requests. **"
            )
            RenlaRix.logWarning("***********************************************************************")
            RenlaRix.queueAdLoadRequest(adController)
            return
        }

        // Runs only once a placement exists, and before the load-start event.
        adController.lockSessionTestMode()

        // An RtbPlacement reports "openrtb" and any other placement reports "http".
        val protocol = if (placement is RtbPlacement) "openrtb" else "http"
        adController.onAdLifecycleEvent(
            BaseAdLifecycleEvent.AD_DATA_LOAD_STARTED,
            mutableMapOf("protocol" to protocol),
        )

        AdService.loadAd(
            this,
            object : AdService.AdLoadResultListener {
                // Every failure path below reports the same code, 2, to errorCallback.
                override fun onAdLoadError() {
                    try {
                        errorCallback.call(2)
                    } catch (t: Throwable) {
                        // Inside the anonymous listener, this refers to the listener object, so
                        // the listener, not the repository, is passed as the log source.
                        StabilityHelper.logException(this, t)
                    }
                }

                override fun onHttpAdLoaded(response: String) {
                    try {
                        responseCallback.call(MfxHttpAdRepositoryResponse(response))
                    } catch (t: Throwable) {
                        StabilityHelper.logException(this, t)
                        // If responseCallback throws, the failure is turned into an error report,
                        // so the caller can get a response attempt followed by an error call.
                        errorCallback.call(2)
                    }
                }

                override fun onRtbAdLoaded(rtbBid: RtbResponse.RtbBid, widthDp: Int) {
                    try {
                        logDebug(this, "onRtbAdLoaded")
                        responseCallback.call(MfxRtbAdRepositoryResponse(rtbBid, widthDp))
                    } catch (t: Throwable) {
                        StabilityHelper.logException(this, t)
                        errorCallback.call(2)
                    }
                }
            }

        )
    }
}
