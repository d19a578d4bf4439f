/*
 * Routes one click callback to a dialog or view action, chosen by the integer kind given at
 * construction together with the target that the branch casts to. Each kind expects a fixed target
 * type, so a mismatched pair fails with a ClassCastException when the click happens, not at
 * construction. Most branches close a dialog with dismissAllowingStateLoss, which does not throw
 * after the host state is saved. Several branches also report an analytics event through
 * EventTrackerHolder.Reporter, using a small bundle from BundleFactory. Any kind outside 0 to 20
 * falls through to the last branch.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.RestartConfirmDialogFragment
import com.norsalix.art.activity.fragment.ConfirmDialog
import com.norsalix.art.activity.fragment.InfoDialog
import com.norsalix.art.activity.fragment.NewsModuleGuideDialog
import androidx.fragment.app.DialogFragment
import com.norsalix.art.activity.fragment.PrizeWheelRewardDialog
import com.norsalix.art.activity.fragment.PromptDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.WidgetGuideDialog
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView
import com.norsalix.art.view.LibraryDoubleHintsView
import com.norsalix.art.view.MultipleTextViewGroup
import com.norsalix.art.view.popup.PopupDialog
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import io.bidmachine.media3.ui.PlayerControlView
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView

/**
 * [View.OnClickListener] shared by several dialogs and views; [kind] selects
 * which click handler runs for [target].
 */
class OnClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val t = target as PrizeWheelRewardDialog
                t.dismissAllowingStateLoss()
                val bundle = BundleFactory.bundleOf("btn_text", "claim")
                EventTrackerHolder.Reporter.reportEvent(bundle, "PrizeWheel_RewardAnim_onClick")
            }
            1 -> {
                val t = target as PromptDialog
                t.dismissAllowingStateLoss()
            }
            2 -> {
                // Notifies the guide's close callback, if one is set, before the event is reported
                // and the dialog is dismissed.
                val t = target as NewsModuleGuideDialog
                t.guide?.onClose()
                val bundle = BundleFactory.bundleOf("button", "close")
                EventTrackerHolder.Reporter.reportEvent(bundle, "Newspage_guide_onClick")
                t.dismissAllowingStateLoss()
            }
            3 -> {
                // Kind 3 accepts any DialogFragment, and only the reported event name ties it to
                // the privacy policy window.
                val t = target as DialogFragment
                t.dismissAllowingStateLoss()
                EventTrackerHolder.Reporter.reportSimpleEvent("PrivacyPolicy_Window_OK_onClick")
            }
            4 -> {
                val t = target as ConfirmDialog
                // The listener runs before dismissal, and a null listener means the click only
                // closes the dialog.
                t.listener?.onConfirm()
                t.dismissAllowingStateLoss()
            }
            5 -> {
                val t = target as RestartConfirmDialogFragment
                t.listener?.onCancel()
                t.dismissAllowingStateLoss()
            }
            6 -> {
                val t = target as RewardLoadingDialog
                t.logUnlockClick("purchase")
                // Looks up the merchandise for the configured purchase SKU. When none is
                // registered, the unlock click is still logged, but no purchase starts and the
                // dialog stays open.
                val sku = BillingConfig.getPurchaseSku()
                val merchandise = MerchandiseRegistry.find(sku)
                if (merchandise != null) {
                    t.handlePurchase(PurchaseRequest(sku, "inapp", merchandise))
                }
            }
            7 -> {
                val t = target as DialogFragment
                t.dismissAllowingStateLoss()
            }
            8 -> {
                val t = target as InfoDialog
                t.dismissAllowingStateLoss()
            }
            9 -> {
                val t = target as WidgetGuideDialog
                val bundle = BundleFactory.bundleOf("Button", "close")
                EventTrackerHolder.Reporter.reportEvent(bundle, "Widget_GuideDialog_onClick")
                // Uses plain dismiss, which requires that the host's state has not been saved yet.
                t.dismiss()
            }
            10 -> {
                val t = target as PopupDialog
                // Without a listener this click does nothing, and the dialog is not dismissed
                // here.
                t.listener?.onButtonClick()
            }
            11 -> {
                val t = target as BadgeTaskDialog
                // The event is reported even when no listener is set.
                EventTrackerHolder.Reporter.reportSimpleEvent("ViewOtherBadgeTask_onClick")
                t.listener?.onViewOtherBadgeTask()
            }
            12 -> {
                val t = target as ConstellationsRewardTaskAnimationView
                t.onColorClick?.invoke()
                val bundle = BundleFactory.bundleOf("button", "color")
                // cardName falls back to an empty string when the task brief or its id is missing.
                bundle.putString("cardName", t.taskBrief?.id ?: "")
                EventTrackerHolder.Reporter.reportEvent(bundle, "GachaEvent_GetImageDialog_onClick")
            }
            13 -> {
                val t = target as DialogHelper.ChoiceDialog
                t.listener?.onChoose()
            }
            14 -> {
                val t = target as LibraryDoubleHintsView
                t.handleClick()
            }
            15 -> {
                val t = target as MultipleTextViewGroup
                // The clicked view must be non-null and carry a String tag, which is passed on as
                // the item key.
                t.onTextClickListener?.onItemClick(view!!.tag as String)
            }
            16 -> {
                // The target may be null, and then only the analytics event is reported.
                val t = target as PaintingListAdapter.ItemClickListener?
                t?.onIapButtonClick()
                EventTrackerHolder.Reporter.reportSimpleEvent("HalloweenList_IAPButton_onClick")
            }
            17 -> {
                // Kinds 17 to 20 and the default pass the possibly null target and the clicked
                // view to static handlers of the respective library view classes.
                val t = target as NativeAdRendererImpl?
                NativeAdRendererImpl.a(t, view)
            }
            18 -> {
                val t = target as PlayerControlView?
                PlayerControlView.a(t, view)
            }
            19 -> {
                val t = target as io.bidmachine.rendering.internal.view.c?
                io.bidmachine.rendering.internal.view.c.a(t, view)
            }
            20 -> {
                val t = target as PNAPIContentInfoView?
                PNAPIContentInfoView.c(t, view)
            }
            else -> {
                val t = target as HyBidEndCardView?
                HyBidEndCardView.a(t, view)
            }
        }
    }

}
