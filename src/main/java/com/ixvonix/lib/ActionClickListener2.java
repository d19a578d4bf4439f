/*
 * Routes a view click to one of eighteen numbered handlers picked by the integer type given at
 * construction, with first and second holding the two objects that handler needs, such as an
 * adapter and view holder, or a dialog and an id. Any other type falls through to a content-info
 * icon action. Each case casts first and second to the classes it expects, so a type paired with
 * the wrong objects fails with a ClassCastException only when clicked. Many handlers forward the
 * click to a callback, dialog, activity or adapter and then report an analytics event through
 * EventTrackerHolder.Reporter. The three static helpers at the end start activities: each logs the
 * call, returns without starting anything when the intent is null, and passes a non-null intent to
 * BrandSafetyUtils.detectAdClick before starting it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.CheckinAdapter;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BadgeEventDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.BikiniEventDialog;
import com.norsalix.art.activity.fragment.CouponDialogFragment;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.ImageDialogFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.ReceiveNotificationDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

/**
 * All three fields are final, so the handler an instance runs and the objects it acts on are fixed
 * when the listener is created.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the case in onClick: 0 to 17 pick a named handler, and any other value runs the
     * default Ad.b call.
     */
    public final int type;

    /**
     * Expected class depends on type, e.g. a BaseViewHolder for 0 or a CardEventActivity for 1;
     * only cases 5 and 16 test it against null before use.
     */
    public final Object first;

    /**
     * Paired object for the selected case, e.g. the BaseQuickAdapter for 0 or the event id String
     * for 1.
     */
    public final Object second;

    public ActionClickListener2(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns right after its work, so no case falls through into the next one.
        switch (type) {
            case 0: {
                BaseViewHolder baseViewHolder = (BaseViewHolder) first;
                com.chad.library.adapter.base.BaseQuickAdapter itemAdapter = (com.chad.library.adapter.base.BaseQuickAdapter) second;
                Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                // The position is read at click time rather than bind time, so an item moved since
                // binding reports its current index.
                int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
                // -1 means the holder no longer maps to a position in the adapter, so the click is
                // dropped.
                if (bindingAdapterPosition != -1) {
                    // The offset is zero, so a holder at position 3 reports 3 to the item
                    // listener.
                    int position = bindingAdapterPosition + 0;
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    com.chad.library.adapter.base.listener.OnItemClickListener callback = itemAdapter.getOnItemClickListener();
                    // With no item listener registered, the click is silently ignored.
                    if (callback != null) {
                        callback.onItemClick(itemAdapter, view, position);
                    }
                }
                return;
            }
            case 1: {
                CardEventActivity activity = (CardEventActivity) first;
                String eventId = (String) second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(eventId, "$eventId");
                // While a purchase is already in progress, the click does nothing, so a second
                // purchase flow cannot start on top of it.
                if (!activity.isBuying) {
                    // When a coupon can be offered, the coupon dialog runs first and later hands
                    // off through CardEventCouponCallback; otherwise the event is bought directly
                    // with purchaseEvent.
                    if (CouponDialogFragment.Companion.canShow(activity)) {
                        AppCompatTextView tvPrice = activity.tvPrice;
                        // tvPrice must be initialised before this click; if it is still null the
                        // method throws instead of showing the dialog.
                        if (tvPrice == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
                            throw null;
                        }
                        // The price text currently shown on screen becomes the dialog's "price"
                        // argument, so the dialog displays the same value the user sees.
                        String price = tvPrice.getText().toString();
                        Intrinsics.checkNotNullParameter(price, "price");
                        CouponDialogFragment dialog = new CouponDialogFragment();
                        // Not cancelable, so back presses and outside touches do not close it and
                        // the user has to choose an option inside the dialog.
                        dialog.setCancelable(false);
                        Bundle bundle = new Bundle();
                        bundle.putString("price", price);
                        dialog.setArguments(bundle);
                        dialog.callback = new CardEventCouponCallback(activity, eventId);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        dialog.show(supportFragmentManager, "card_event_use_coupon");
                    } else {
                        activity.purchaseEvent(eventId);
                    }
                }
                return;
            }
            case 2: {
                View itemView = (View) first;
                CheckinAdapter checkinAdapter = (CheckinAdapter) second;
                Intrinsics.checkNotNullParameter(itemView, "$itemView");
                Intrinsics.checkNotNullParameter(checkinAdapter, "this$0");
                Context context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // The check-in day is derived from the item view's context through
                // CheckinAdapter.Companion.getCheckinDay, then the tap is reported with button
                // "check".
                checkinAdapter.checkin(CheckinAdapter.Companion.getCheckinDay(context));
                Bundle bundle = BundleFactory.bundleOf("button", "check");
                EventTrackerHolder.Reporter.reportEvent(bundle, "CheckinEvent_onClick");
                return;
            }
            case 3: {
                BaseDialogFragment dialog = (BadgeEventDialog) first;
                String id = (String) second;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(id, "$id");
                // dismissAllowingStateLoss lets the close work even after the host has saved its
                // state; the event key id is reported along with the close.
                dialog.dismissAllowingStateLoss();
                Bundle bundle = BundleFactory.bundleOf("button", "close", "eventKey", id);
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeEvent_GuideDialog_onClick");
                return;
            }
            case 4: {
                MyWorksFragment fragment = (MyWorksFragment) first;
                FragmentActivity parentActivity = (FragmentActivity) second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                // Two guards stop a repeated sign-in: the fragment's own isSyncing flag and the
                // shared sync state whose status is "SYNCING". A null sync state counts as not
                // syncing.
                if (!fragment.isSyncing) {
                    SyncState status = PreferenceLogger.syncState.getValue();
                    if (!Intrinsics.areEqual(status != null ? status.status : null, "SYNCING")) {
                        // With PreferenceLogger enabled, the fragment is marked syncing before
                        // sign-in starts; otherwise LogInActivity is opened. Both paths use
                        // request code 9002, so a result from either one arrives under the same
                        // code.
                        if (PreferenceLogger.isEnabled()) {
                            fragment.isSyncing = true;
                            Integer requestCode = 9002;
                            PreferenceLogger.signIn(fragment, parentActivity, requestCode);
                        } else {
                            safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(fragment,
                                    new Intent(parentActivity, LogInActivity.class), 9002);
                        }
                        // Reported only when a sign-in or the login screen was actually started.
                        EventTrackerHolder.Reporter.reportSimpleEvent("Login_MyWorkButton_onClick");
                    }
                }
                return;
            }
            case 5: {
                PaintingTaskBrief task = (PaintingTaskBrief) first;
                LuckyFlopDialogFragment dialog = (LuckyFlopDialogFragment) second;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                boolean isRare = true;
                // isRare stays true only when a task exists and reports itself rare; a null task
                // is treated as ordinary.
                if (task == null || !task.isRare()) {
                    isRare = false;
                }
                // Ordinary cards log two events, while rare cards log a single one.
                if (!isRare) {
                    Bundle bundle = BundleFactory.bundleOf("button", "go");
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Discover_Flop_OrdinaryCard_onCreate");
                    Bundle rewardBundle = new Bundle();
                    rewardBundle.putString("button", "go");
                    EventTrackerHolder.Reporter.reportEvent(rewardBundle, "Discover_Flop_RewardCard_onClick");
                } else {
                    Bundle bundle = BundleFactory.bundleOf("button", "go");
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Discover_Flop_Result_RareCard_onCreate");
                }
                // Stays null unless the task was opened in a parent DiscoverFragment; the fallback
                // dismiss below depends on it.
                Object result = null;
                if (task != null) {
                    Fragment parentFragment = dialog.getParentFragment();
                    DiscoverFragment discoverFragment = null;
                    // Only a DiscoverFragment parent can open the task; any other parent, or no
                    // parent at all, leaves result null.
                    if (parentFragment instanceof DiscoverFragment) {
                        discoverFragment = (DiscoverFragment) parentFragment;
                    }
                    if (discoverFragment != null) {
                        LuckyFlopDialogBinding luckyFlopBinding = dialog.binding;
                        // binding must already be set; if it is missing, the method throws before
                        // the task is opened.
                        if (luckyFlopBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        discoverFragment.openPaintingTask(task, "luckyFlop");
                        dialog.dismissAllowingStateLoss();
                        result = AnalyticsUnit.UNIT;
                    }
                }
                // dismiss when the task could not be handed over to the discover page
                if (result == null) {
                    dialog.dismissAllowingStateLoss();
                }
                return;
            }
            case 6: {
                FragmentActivity parentActivity = (FragmentActivity) first;
                PaintingTaskListContainerFragment fragment = (PaintingTaskListContainerFragment) second;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The store dialog appears only when diamond purchase is enabled for this
                // activity, but onDiamondStoreClick and the analytics event run either way.
                if (PromotionStoreDialog.Companion.isIabDiamondEnabled(parentActivity)) {
                    FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                    PromotionDialogHelper.showStoreDialog(supportFragmentManager, "parentActivity.supportFragmentManager",
                            "library", supportFragmentManager, "promotion_store_dialog");
                }
                fragment.onDiamondStoreClick();
                EventTrackerHolder.Reporter.reportSimpleEvent("Library_DiamondStore_onClick");
                return;
            }
            case 7: {
                ImageDialogFragment dialog = (ImageDialogFragment) first;
                String taskId = (String) second;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(taskId, "$taskId");
                // There are three outcomes. With ads off, or with a rewarded ad that cannot be
                // shown, the image is granted through onGetImage and the dialog closes. With an ad
                // allowed but not yet loaded, the clicked view has its visibility set and an
                // ImageDownloadJob is launched on the main dispatcher while the dialog stays open.
                // With a loaded ad, the ad is shown and the dialog closes.
                if (!com.norsalix.art.ad.AdManager.isAdEnabled) {
                    // onGetImage may be unset, in which case the dialog simply closes without
                    // granting anything.
                    kotlin.jvm.functions.Function1 onGetImage = dialog.onGetImage;
                    if (onGetImage != null) {
                        onGetImage.invoke(taskId);
                    }
                    dialog.dismissAllowingStateLoss();
                } else if (!dialog.rewardedAd.canShow(true)) {
                    kotlin.jvm.functions.Function1 onGetImage = dialog.onGetImage;
                    if (onGetImage != null) {
                        onGetImage.invoke(taskId);
                    }
                    dialog.dismissAllowingStateLoss();
                } else if (!dialog.rewardedAd.isLoaded()) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    view.setVisibility(0);
                    // The job receives the dialog, the task id and the clicked view, so it can
                    // work with them after this click returns.
                    CoroutineLauncher.launch(CoroutineScopes.create(CoroutineDispatchers.MAIN), null, 0,
                            new ImageDialogFragment.ImageDownloadJob(dialog, taskId, view, null), 3);
                } else {
                    dialog.showRewardedAd();
                    dialog.dismissAllowingStateLoss();
                }
                // Reported on every branch, with the task id sent as cardName.
                Bundle bundle = BundleFactory.bundleOf("cardName", taskId);
                EventTrackerHolder.Reporter.reportEvent(bundle, "PrincessEvent_GetImageDialog_onClick");
                return;
            }
            case 8: {
                Context parentActivity = (FragmentActivity) first;
                androidx.fragment.app.DialogFragment dialog = (ReceiveNotificationDialog) second;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Builds an intent for the app's notification settings page, carrying the package
                // under both "app_package" and "android.provider.extra.APP_PACKAGE" plus the app
                // uid, so either form of extra is available to the settings screen.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(268435456);
                intent.putExtra("app_package", parentActivity.getPackageName());
                intent.putExtra("app_uid", parentActivity.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", parentActivity.getPackageName());
                // Started from the dialog fragment, which is then dismissed; a null intent would
                // be skipped by the helper.
                safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(dialog, intent);
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 9: {
                BikiniEventDialog dialog = (BikiniEventDialog) first;
                FragmentActivity parentActivity = (FragmentActivity) second;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                // With purchasing disabled, only a toast is shown and nothing is reported.
                if (!dialog.purchaseEnabled) {
                    ToastHelper.Companion.makeText(parentActivity, R.string.toast_message_not_enable_buy, 0).show();
                } else {
                    // If no merchandise is registered under this product id, no purchase starts,
                    // but the click is still reported.
                    Merchandise merchandise = MerchandiseRegistry.find("4.99usd_unlimitedhints");
                    if (merchandise != null) {
                        dialog.purchase(new PurchaseRequest("4.99usd_unlimitedhints", "inapp", merchandise));
                    }
                    Bundle bundle = BundleFactory.bundleOf("Button", "unlimited");
                    EventTrackerHolder.Reporter.reportEvent(bundle, "BikiniEvent_BuyButton_onClick");
                }
                return;
            }
            case 10: {
                TaskDetailDialogFragment dialog = (TaskDetailDialogFragment) first;
                FragmentActivity parentActivity = (FragmentActivity) second;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                // proceed runs unless ads are enabled and a rewarded ad can be shown and is
                // loaded; in that case the ad is shown with a RewardedAdListener bound to the
                // dialog instead.
                if (!com.norsalix.art.ad.AdManager.isAdEnabled) {
                    dialog.proceed();
                } else if (dialog.rewardedAd.canShow(true)) {
                    if (dialog.rewardedAd.isLoaded()) {
                        dialog.rewardedAd.show(parentActivity, new TaskDetailDialogFragment.RewardedAdListener(dialog));
                    } else {
                        dialog.proceed();
                    }
                } else {
                    dialog.proceed();
                }
                // The event name is built from the page name, e.g. a page name of "Detail" gives
                // "MyWorksDetail_onClick".
                String eventName = StringBuilders.create("MyWorks").append(dialog.getPageName()).append("_onClick").toString();
                Bundle bundle = BundleFactory.bundleOf("button", "continue");
                EventTrackerHolder.Reporter.reportEvent(bundle, eventName);
                return;
            }
            case 11: {
                com.norsalix.art.activity.fragment.BadgeDetailDialog fragment = (com.norsalix.art.activity.fragment.BadgeDetailDialog) first;
                BadgeInfo badgeInfo = (BadgeInfo) second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(badgeInfo, "$badgeInfo");
                // The listener receives the badge's hintReward only if one is set; the click is
                // reported either way, together with the fragment's badgeKey.
                BadgeDetailContract.Listener callback = fragment.listener;
                if (callback != null) {
                    callback.onHintReward(badgeInfo.hintReward);
                }
                Bundle bundle = BundleFactory.bundleOf("button", "hint_reward");
                bundle.putString("badgeKey", fragment.badgeKey);
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeDetailPage_Button_onClick");
                return;
            }
            case 12: {
                PaintingListAdapter adapter = (DailyBadgeAdapter) first;
                PaintingTaskBrief task = (PaintingTaskBrief) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(task, "$task");
                PaintingListAdapter.ItemClickListener listener = adapter.getListener();
                if (listener != null) {
                    // The position is always passed as 0 here, whatever the item's place in the
                    // list.
                    listener.onItemClick(0, task);
                }
                return;
            }
            case 13: {
                // Cases 13 and 14 do the same work; only the expected holder class differs.
                TaskListAdapter.BaseTaskViewHolder holder = (TaskListAdapter.TaskCardViewHolder) first;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                TaskListAdapter.BaseTaskViewHolder.Listener listener = holder.listener;
                if (listener != null) {
                    listener.onTaskClick(taskBrief);
                }
                return;
            }
            case 14: {
                TaskListAdapter.BaseTaskViewHolder holder = (TaskListAdapter.TaskViewHolder) first;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                TaskListAdapter.BaseTaskViewHolder.Listener listener = holder.listener;
                if (listener != null) {
                    listener.onTaskClick(taskBrief);
                }
                return;
            }
            case 15: {
                NewsInfo item = (NewsInfo) first;
                RewardHost host = (RewardHost) second;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Items with id "invalid_id" are ignored: no view intent is started and nothing is
                // reported.
                if (!Intrinsics.areEqual(item.getId(), "invalid_id")) {
                    // Opens the item's url with ACTION_VIEW through the Context helper, which
                    // hands the intent to BrandSafetyUtils before starting it.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(host.context, new Intent("android.intent.action.VIEW", android.net.Uri.parse(item.getUrl())));
                    Bundle bundle = new Bundle();
                    bundle.putString("PostKey", item.getId());
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Newspage_post_onClick");
                }
                return;
            }
            case 16: {
                PaintingListAdapter.ItemClickListener listener = (PaintingListAdapter.ItemClickListener) first;
                Context context = (Context) second;
                Intrinsics.checkNotNullParameter(context, "$context");
                // The listener is optional; the explore-more list still opens whenever
                // enableModule is true.
                if (listener != null) {
                    listener.onMore();
                }
                Boolean enableModule = AppConfig.enableModule;
                Intrinsics.checkNotNullExpressionValue(enableModule, "enableModule");
                if (enableModule) {
                    // Launches PaintingTaskListActivity with "explore_more", passing null for both
                    // of the following values.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context,
                            PaintingTaskListActivity.IntentFactory.createIntent(context, "explore_more", null, null, 12));
                }
                return;
            }
            case 17: {
                SelectableAdapter adapter = (SelectableAdapter) first;
                SelectableItem item = (SelectableItem) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                SelectableAdapter.OnSelectListener listener = adapter.listener;
                if (listener != null) {
                    // Only the item's key is forwarded to the listener, not the item itself.
                    listener.onSelect(item.key);
                }
                return;
            }
            // Any type outside 0 to 17 passes first as a PNAPIContentInfoView, second as a
            // ContentInfoIconAction, and the clicked view to Ad.b.
            default:
                Ad.b((PNAPIContentInfoView) first, (ContentInfoIconAction) second, view);
                return;
        }
    }

    /**
     * Starts an activity from a Context. A null intent is skipped after logging, and a non-null
     * one is passed to BrandSafetyUtils.detectAdClick with tag "bolts" before it starts.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(p1, "bolts");
        p0.startActivity(p1);
    }

    /**
     * Same flow as the Context helper, but it goes through Fragment.startActivityForResult, so the
     * fragment gets the result under request code p2.
     */
    public static void safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(Fragment p0, Intent p1,
            int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(p1, "bolts");
        p0.startActivityForResult(p1, p2);
    }

    /**
     * Same flow through Fragment.startActivity; the notification-settings case uses it so the
     * launch comes from the dialog fragment.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(p1, "bolts");
        p0.startActivity(p1);
    }
}
