/*
 * Routes clicks from many dialogs, fragments, list items and ad views through one
 * View.OnClickListener. The constructor stores a target object and an integer kind, and onClick
 * switches on kind, casts target to the class that kind expects and runs that screen's action. The
 * caller fixes the pairing, so a target of the wrong class for its kind fails with
 * ClassCastException at click time. Many app-side cases also report an analytics event by passing
 * a Bundle and an event name to EventTrackerHolder.Reporter.reportEvent. Kinds 20 through 25, and
 * every other value, hand the target and clicked view to static helpers of ad libraries.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.BadgeDetailDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.ConfirmRemoveWatermarkFragment;
import com.norsalix.art.activity.fragment.DailyAdDialogFragment;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.JigsawInstallGuideDialog;
import com.norsalix.art.activity.fragment.LogoutDialog;
import com.norsalix.art.activity.fragment.ModuleFragment;
import com.norsalix.art.activity.fragment.NetworkErrorDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment2;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.UgcListFragment;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.view.ItemAdapter;
import com.norsalix.art.view.SearchResultAdapter;
import com.smaato.sdk.core.ui.WatermarkImageButton;
import com.smaato.sdk.nativead.view.RendererHelper;

import io.bidmachine.media3.ui.PlayerControlView;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

public final class ClickHandler5 implements View.OnClickListener {
    /**
     * Object whose action runs on click; its class depends on kind, for example a NewsInfo for
     * kind 18 and a Runnable for kind 21.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 to 25 have their own cases, and any other value, negatives
     * included, takes the default branch.
     */
    public final int kind;

    public ClickHandler5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its action, so exactly one branch runs per click; only the
        // library cases from 20 on use the view argument.
        switch (kind) {
            case 0: {
                BaseDialogFragment this$0 = (BaseDialogFragment) target;
                int requestCode = 0;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Closes the dialog without reporting any event; kind 11 does the same for another
                // BaseDialogFragment target.
                this$0.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                JigsawInstallGuideDialog this$01 = (JigsawInstallGuideDialog) target;
                int requestCode = JigsawInstallGuideDialog.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(this$01, "this$0");
                Context appContext = EventTrackerHolder.appContext;
                // The event is reported before the dialog is dismissed, with btn_text set to
                // cancel.
                Bundle bundle = BundleFactory.bundleOf("btn_text", "cancel");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "JigsawInstall_GuideDialog_onClick");
                this$01.dismissAllowingStateLoss();
                return;
            }
            case 2: {
                LogoutDialog this$02 = (LogoutDialog) target;
                int requestCode = LogoutDialog.NONE;

                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Here the dialog is dismissed first and the event follows; the bundle carries
                // btn=cancel plus the dialog's getFrom() value under from.
                this$02.dismissAllowingStateLoss();
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("btn", "cancel");
                bundle.putString("from", this$02.getFrom());
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "Logout_Window_onClick");
                return;
            }
            case 3: {
                ModuleFragment this$03 = (ModuleFragment) target;
                String tag = ModuleFragment.Companion.getTAG();

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.scrollToTop();
                Context appContext = EventTrackerHolder.appContext;
                // The page key tells this event apart from kind 14, which reports the same
                // ScrollToTop_Button_onClick name with page set to ugc.
                Bundle bundle = BundleFactory.bundleOf("page", "module");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "ScrollToTop_Button_onClick");
                return;
            }
            case 4: {
                NetworkErrorDialog this$04 = (NetworkErrorDialog) target;
                int requestCode = 0;

                Intrinsics.checkNotNullParameter(this$04, "this$0");
                NetworkErrorDialog.RetryListener retryListener = this$04.listener;
                // The retry listener may be unset. The event below is reported whether or not it
                // ran, and this case does not dismiss the dialog.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("btn_text", "cancel");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "PaintingTaskActivity_LoadWindow_onClick");
                return;
            }
            case 5: {
                PaintingTaskListContainerFragment this$05 = (PaintingTaskListContainerFragment) target;
                String tag = PaintingTaskListContainerFragment.TAG;

                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The flag is static, so clearing it affects every
                // PaintingTaskListContainerFragment, not only this one.
                PaintingTaskListContainerFragment.isImagePlayerClickable = false;
                BottomLeftGifPlayer bottomLeftGifPlayer = this$05.imagePlayer;
                if (bottomLeftGifPlayer != null) {

                    // 8 is View.GONE, so the player image takes no layout space once hidden.
                    bottomLeftGifPlayer.imageView.setVisibility(8);
                    bottomLeftGifPlayer.timer.cancel();
                    bottomLeftGifPlayer.timer.purge();
                    return;
                } else {
                    // With imagePlayer null, the click always ends in an exception: the call below
                    // is expected to throw, and the throw null that follows raises a
                    // NullPointerException if it returns.
                    Intrinsics.throwUninitializedPropertyAccessException("imagePlayer");
                    throw null;
                }
            }
            case 6: {
                PrincessEventFragment2 this$06 = (PrincessEventFragment2) target;
                int requestCode = PrincessEventFragment2.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(this$06, "this$0");
                this$06.dismissAllowingStateLoss();
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "close");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "PrincessEvent_VideoDialog_onClick");
                return;
            }
            case 7: {
                PromotionStoreDialog this$07 = (PromotionStoreDialog) target;
                String tag = PromotionStoreDialog.TAG;
                Intrinsics.checkNotNullParameter(this$07, "this$0");

                Merchandise merchandise = MerchandiseRegistry.find("3.99usd_800diamonds");
                // While isPurchasing is true, repeated taps neither start a purchase nor report an
                // event.
                if (!this$07.isPurchasing) {
                    // A purchase starts only if the registry knows the product id and its
                    // makePurchase flag is set; otherwise the click is still reported.
                    if (merchandise != null && merchandise.makePurchase) {
                        this$07.handlePurchase(new PurchaseRequest("3.99usd_800diamonds", "inapp", merchandise));
                    }
                    Context appContext = EventTrackerHolder.appContext;
                    // The event name is the dialog's getSource() value joined with the _onClick
                    // suffix, so each source reports under its own name.
                    String eventName = StringBuilders.concat(this$07.getSource(), "_onClick");
                    Bundle btn = BundleFactory.bundleOf("btn", "3.99");
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(btn, eventName);
                }
                return;
            }
            case 8: {
                DailyAdDialogFragment this$08 = (DailyAdDialogFragment) target;
                int requestCode = DailyAdDialogFragment.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Context appContext = EventTrackerHolder.appContext;
                Bundle btn2 = BundleFactory.bundleOf("button", "Get");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                // The event goes out before the callback, so it is recorded even if onGetClick
                // throws.
                EventTrackerHolder.Reporter.reportEvent(btn2, "Daily_AdDialog_onClick");

                AdDialogListener adAction = this$08.callback;
                if (adAction != null) {
                    adAction.onGetClick();
                }
                return;
            }
            case 9: {
                ConfirmRemoveWatermarkFragment this$09 = (ConfirmRemoveWatermarkFragment) target;
                int requestCode = 0;

                Intrinsics.checkNotNullParameter(this$09, "this$0");
                ConfirmRemoveWatermarkFragment.OnConfirmListener onConfirmListener = this$09.listener;
                // The confirm listener is optional; the dialog is dismissed after it returns,
                // whether or not one was set.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                this$09.dismissAllowingStateLoss();
                return;
            }
            case 10: {
                RewardLoadingDialog this$010 = (RewardLoadingDialog) target;
                String tag = RewardLoadingDialog.Companion.getTAG();

                Intrinsics.checkNotNullParameter(this$010, "this$0");
                this$010.logUnlockClick("unlock");
                RewardLoadingDialog.Listener listener = this$010.getListener();
                if (listener != null) {
                    listener.onRewardCancelled();
                }
                this$010.dismissAllowingStateLoss();
                return;
            }
            case 11: {
                BaseDialogFragment this$011 = (BaseDialogFragment) target;
                int requestCode = 0;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                this$011.dismissAllowingStateLoss();
                return;
            }
            case 12: {
                TaskDetailDialogFragment this$012 = (TaskDetailDialogFragment) target;
                String tag = TaskDetailDialogFragment.TAG;

                Intrinsics.checkNotNullParameter(this$012, "this$0");
                // No dismissal or event here; the fragment's showDeleteConfirm handles the click.
                this$012.showDeleteConfirm();
                return;
            }
            case 13: {
                UgcPreviewDialogFragment this$013 = (UgcPreviewDialogFragment) target;
                String tag = UgcPreviewDialogFragment.TAG;

                Intrinsics.checkNotNullParameter(this$013, "this$0");
                this$013.dismissAllowingStateLoss();
                // The click event is sent after the dialog is dismissed, with cancel as its value.
                this$013.sendClickEvent("cancel");
                return;
            }
            case 14: {
                UgcListFragment this$014 = (UgcListFragment) target;
                String tag = UgcListFragment.TAG;

                Intrinsics.checkNotNullParameter(this$014, "this$0");
                this$014.scrollToTop();
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("page", "ugc");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "ScrollToTop_Button_onClick");
                return;
            }
            case 15: {
                AppTransferDialog this$015 = (AppTransferDialog) target;
                Intrinsics.checkNotNullParameter(this$015, "this$0");

                // Requires listener to be set, since it is called directly. It runs before the
                // event that carries the dialog's type and appName.
                this$015.listener.onConfirm();
                Context appContext = EventTrackerHolder.appContext;
                Bundle btn3 = new Bundle();
                btn3.putString("type", this$015.type);
                btn3.putString("app", this$015.appName);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(btn3, "AppTransfer_Dialog_onClick");
                return;
            }
            case 16: {
                BadgeDetailDialog this$016 = (BadgeDetailDialog) target;
                int requestCode = BadgeDetailDialog.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(this$016, "this$0");
                // 0 is View.VISIBLE: the loading view is shown before the LoadDetailAction
                // coroutine is launched on a main-dispatcher scope, and the event records the
                // badgeKey.
                this$016.loadingView.setVisibility(0);
                CoroutineLauncher.launch(CoroutineScopes.create(CoroutineDispatchers.MAIN), null, 0, new BadgeDetailDialog.LoadDetailAction(this$016, null), 3);
                Context appContext = EventTrackerHolder.appContext;
                Bundle btn4 = BundleFactory.bundleOf("button", "guide");
                btn4.putString("badgeKey", this$016.badgeKey);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(btn4, "BadgeDetailPage_Button_onClick");
                return;
            }
            case 17: {
                ItemAdapter.Item this$017 = (ItemAdapter.Item) target;
                int viewType = ItemAdapter.Item.VIEW_TYPE;

                Intrinsics.checkNotNullParameter(this$017, "this$0");
                ItemAdapter.Listener listener2 = this$017.listener;
                // The item's listener is optional; with none set the click does nothing.
                if (listener2 != null) {

                    listener2.onActionClick();
                    return;
                }
                return;
            }
            case 18: {
                NewsInfo item = (NewsInfo) target;
                DiffUtil.ItemCallback itemCallback = RewardHost.diffCallback;
                Intrinsics.checkNotNullParameter(item, "$item");

                // Items whose id is the literal invalid_id report nothing; others report their id
                // under PostKey, and nothing else happens on the click.
                if (!Intrinsics.areEqual(item.getId(), "invalid_id")) {
                    Context appContext = EventTrackerHolder.appContext;
                    Bundle btn5 = new Bundle();
                    btn5.putString("PostKey", item.getId());
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(btn5, "Newspage_post_onClick");
                    return;
                }
                return;
            }
            case 19: {
                SearchResultAdapter.RecentTitleViewHolder this$018 = (SearchResultAdapter.RecentTitleViewHolder) target;
                int viewType = SearchResultAdapter.RecentTitleViewHolder.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(this$018, "this$0");
                SearchResultAdapter.SearchActionListener searchActionListener = this$018.listener;
                // With no listener the click is ignored; otherwise the recent searches are cleared
                // through it.
                if (searchActionListener != null) {

                    searchActionListener.clearRecentSearches();
                    return;
                }
                return;
            }
            case 20:
                // Cases 20 to 25 pass the target and the clicked view unchanged to a library
                // helper; each target must be of the class cast here.
                WatermarkImageButton.a((WatermarkImageButton) target, view);
                return;
            case 21:
                RendererHelper.b(view, (Runnable) target);
                return;
            case 22:
                PlayerControlView.b.f((PlayerControlView.b) target, view);
                return;
            case 23:
                io.bidmachine.rendering.internal.controller.e.b((io.bidmachine.rendering.internal.adform.a) target, view);
                return;
            case 24:
                Ad.a((PNAPIContentInfoView) target, view);
                return;
            case 25:
                HyBidEndCardView.d((HyBidEndCardView) target, view);
                return;
            default:
                // Every kind not matched above, including out-of-range values, lands here, so its
                // target must be a ViewControllerVast.
                ViewControllerVast.b((ViewControllerVast) target, view);
        }
    }
}
