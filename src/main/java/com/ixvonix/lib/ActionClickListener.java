/*
 * Handles clicks for many unrelated screens, dialogs and list rows in one listener. The flag is
 * fixed at construction and picks the behaviour; flags 0 to 18 each have their own branch, and any
 * other value takes the last one. Each branch casts the two captured objects, value and
 * storyData1, to its own types, so callers must pair each flag with matching objects. Most
 * branches either pass the data to a listener on the owning screen if one is set, open a screen,
 * or dismiss a dialog, and then report a named analytics event through
 * EventTrackerHolder.Reporter. The three static helpers start activities for the branches that
 * navigate and ignore a null intent.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CardEventGuideDialog;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.EventListFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PuzzleEventUnlockDialog;
import com.norsalix.art.activity.fragment.RemainingVipFragment;
import com.norsalix.art.activity.fragment.GreetingCardFragment;
import com.norsalix.art.activity.fragment.StoragePermissionFragment;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.VipCoupon;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.lang.ref.Reference;
import java.util.HashSet;

public final class ActionClickListener implements View.OnClickListener{

    @Override
    public final void onClick(View view) {
        // Each branch casts value and storyData1 to the types that flag was built with, so a flag
        // given the wrong pair fails with ClassCastException only when the view is clicked.
        switch (this.flag){
            case 0:
                // Passes the owner, its data and the clicked view straight on to o8.a, with no
                // checks or logging here.
                com.inmobi.media.o8.a((com.inmobi.media.o8) this.value, (com.inmobi.media.c8) this.storyData1, view);
                break;
            case 1: {
                final TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) this.value;
                final String taskId = (String)this.storyData1;
                boolean isActive = TaskFinishedWithRecommendListActivity.isActive;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(taskId, "$taskId");
                // A tap toggles the preview. While the animation runs, it is stopped and the
                // follow-up for taskId is posted to the preview view, so it runs later on the UI
                // thread and not inside this click. If ivPreviewAnimation is null, the animation
                // still stops but nothing is posted.
                if (activity.isAnimRunning) {
                    activity.stopPaintAnimation();
                    View previewView = activity.ivPreviewAnimation;
                    if (previewView != null) {
                        previewView.post(new SwitchRunnable(17, activity, taskId));
                    }
                } else {
                    // When the animation is idle, the drawer is prepared if present and the frame
                    // index is set to 0 before starting, so playback begins from the first frame.
                    PaintingTaskFrameRenderer paintDrawer = activity.paintDrawer;
                    if (paintDrawer != null) {
                        paintDrawer.prepare(activity);
                    }
                    activity.animFrameIndex = 0;
                    // The activity's own paintingTask is animated here; the captured taskId is
                    // used only in the branch above.
                    activity.startPaintAnimation(activity.paintingTask);
                }
                break;
            }
            case 2: {
                final BaseDialogFragment dialog = (CardEventGuideDialog) this.value;
                final CardEventInfo eventInfo = (CardEventInfo) this.storyData1;
                int defaultValue = CardEventGuideDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
                // Dismisses first. dismissAllowingStateLoss avoids the IllegalStateException that
                // a plain dismiss throws once the host has saved its state.
                dialog.dismissAllowingStateLoss();
                Context appContext = EventTrackerHolder.appContext;
                // The close event carries button=close plus eventKey set to the card event's id.
                final Bundle bundle = BundleFactory.bundleOf("button", "close");
                bundle.putString("eventKey", eventInfo.getId());
                final AnalyticsUnit unit = AnalyticsUnit.UNIT;
                final Context trackerContext = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_GuideDialog_onClick");
                break;
            }
            case 3: {
                final EventListFragment fragment = (EventListFragment) this.value;
                EventItem item = (EventItem)this.storyData1;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The click is silently ignored when no item listener has been set on the
                // fragment.
                EventListFragment.OnEventItemClickListener listener = fragment.itemClickListener;
                if (listener != null) {
                    listener.onEventItemClick(item);
                }
                break;
            }
            case 4: {
                EasterFragment fragment = (EasterFragment) this.value;
                final FragmentActivity parentActivity = (FragmentActivity) this.storyData1;
                String tag = EasterFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                final int placeholderCode = PaintingTaskListActivity.placeholderCode;
                FirebaseRemoteConfigManager.Companion companion = FirebaseRemoteConfigManager.Companion;
                // Opens the task list for the event key the remote-config manager currently
                // reports, then logs the GO click.
                startActivityFromFragment(fragment, PaintingTaskListActivity.IntentFactory.createIntent(parentActivity, FirebaseRemoteConfigManager.Companion.getInstance().getCurrentEventKey(), null, null, 12));
                Context appContext = EventTrackerHolder.appContext;
                Context trackerContext = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportSimpleEvent("EasterEvent_GO_onClick");
                break;
            }
            case 5: {
                PaintingTaskListContainerFragment fragment = (PaintingTaskListContainerFragment) this.value;
                FragmentActivity parentActivity = (FragmentActivity) this.storyData1;
                String tag = PaintingTaskListContainerFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                boolean isShowing = ChristmasPromotionActivity.isShowing;
                // Starts the promotion screen for a result with request code 101 from the
                // fragment, so the result comes back to the fragment rather than the activity;
                // "library" is one of the arguments built into the intent.
                startActivityForResultFromFragment(fragment, ChristmasPromotionActivity.IntentRouter.createIntent$default(parentActivity, false, null, null, "library", 30), 101);
                Context appContext = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportSimpleEvent("library_store_onClick");
                break;
            }
            case 6: {
                final FragmentActivity activity = (FragmentActivity)this.value;
                final PaintingTaskBrief paintingTask = (PaintingTaskBrief)this.storyData1;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(paintingTask, "$paintingTask");
                // In restricted mode the click never opens the task: the id is checked and a
                // RuntimeException is thrown instead.
                if (DeviceFeatures.isRestrictedMode()) {
                    Intrinsics.checkNotNullParameter(paintingTask.getId(), "id");
                    throw new RuntimeException("Should not be here");
                }
                final int defaultTaskStage = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                // Otherwise the painting task screen is opened from the activity with the
                // "keep_painting" argument and the default task stage.
                startActivityFromContext(activity,
                        PaintingTaskActivity
                                .Companion
                                .createIntent(activity,
                                        paintingTask,
                                        "keep_painting",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null, defaultTaskStage));
                break;
            }
            case 7: {
                PuzzleEventUnlockDialog dialog = (PuzzleEventUnlockDialog) this.value;
                String id = (String)this.storyData1;
                int defaultValue = PuzzleEventUnlockDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(id, "$id");
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("eventKey", id);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                Context trackerContext = EventTrackerHolder.appContext;
                // Reports before dismissing, the reverse of the card guide dialog's order. Both
                // steps run on every click.
                EventTrackerHolder.Reporter.reportEvent(bundle, "PuzzleEvent_UnlockDialog_onClick");
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 8: {
                RemainingVipFragment fragment = (RemainingVipFragment) this.value;
                VipCoupon coupon = (VipCoupon)this.storyData1;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(coupon, "$coupon");
                // The coupon reaches the fragment's listener only if one is set, but the analytics
                // event below is sent either way.
                RemainingVipFragment.OnCouponClickListener listener = fragment.couponClickListener;
                if (listener != null) {
                    listener.onCouponClick(coupon);
                }

                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = new Bundle();
                int type = coupon.getCouponType();
                // Maps the coupon type to a label: 0 gives year, 1 month, 2 week, and anything
                // else an empty string. For example, type 1 fails the first test, passes the
                // second and yields month.
                String typeName = type != 0 ? type != 1 ? type != 2 ? "" : "week" : "month" : "year";
                bundle.putString("type", typeName);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                Context trackerContext = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportEvent(bundle, "RemainingVIP_onClick");
                break;
            }
            case 9: {
                GreetingCardFragment fragment = (GreetingCardFragment) this.value;
                FragmentActivity parentActivity = (FragmentActivity) this.storyData1;
                int defaultValue = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "share greeting cards");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                Context trackerContext = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportEvent(bundle, "ShareCard_Page_onClick");
                View cardView = fragment.cardView;
                // The share click is reported before this check, so an uninitialized cardView
                // still logs the event and then throws.
                if (cardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardView");
                    throw null;
                }
                // Posts the share work to cardView with the fragment and activity captured, so it
                // runs later on the UI thread, after this click returns.
                cardView.post(new DispatchRunnable4(17, fragment, parentActivity));
                break;
            }
            case 10: {
                FragmentActivity parentActivity = (FragmentActivity) this.value;
                StoragePermissionFragment fragment = (StoragePermissionFragment) this.storyData1;
                int defaultValue = StoragePermissionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String[] perms = PermissionUtils.PERMISSIONS;
                // If hasPermissions reports false, logs that the prompt is shown and asks the
                // system with request code 1003. The answer arrives through the activity's
                // permission result callback, not here. When it reports true, the fragment
                // continues at once.
                if (!PermissionUtils.hasPermissions(parentActivity, perms)) {
                    Context appContext = EventTrackerHolder.appContext;
                    EventTrackerHolder.Reporter.reportSimpleEvent("Permissions_show");
                    ActivityCompat.requestPermissions(parentActivity, perms, 1003);
                } else {
                    fragment.onPermissionGranted();
                }
                break;
            }
            case 11: {
                final AchievementBadgeAdapter adapter = (AchievementBadgeAdapter) this.value;
                Achievement achievement = (Achievement)this.storyData1;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(achievement, "$achievement");
                // Achievement clicks go nowhere when the adapter has no listener.
                AchievementBadgeAdapter.OnItemClickListener listener = adapter.onItemClickListener;
                if (listener != null) {
                    listener.onAchievementClick(achievement);
                }
                break;
            }
            case 12: {
                BadgeBannerViewHolder holder = (BadgeBannerViewHolder) this.value;
                BadgeInfo badgeInfo = (BadgeInfo)this.storyData1;
                int defaultValue = BadgeBannerViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The badge is forwarded only if a listener is set, but the entry event is always
                // logged with from=category_banner.
                BadgeBannerAdapter.OnBadgeClickListener listener = holder.badgeClickListener;
                if (listener != null) {
                    listener.onBadgeClick(badgeInfo);
                }

                Context appContext = EventTrackerHolder.appContext;
                Bundle fromCategoryBanner = BundleFactory.bundleOf("from", "category_banner");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                Context trackerContext = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportEvent(fromCategoryBanner, "BadgeTask_Entry_onClick");
                break;
            }
            case 13: {
                final TaskListAdapter.BaseTaskViewHolder holder = (TaskListAdapter.TaskViewHolder) this.value;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief)this.storyData1;
                int defaultValue = TaskListAdapter.TaskViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                // The brief is forwarded to the holder's listener; with no listener the tap has no
                // effect.
                TaskListAdapter.BaseTaskViewHolder.Listener listener = holder.listener;
                if (listener != null) {
                    listener.onTaskClick(taskBrief);
                }
                break;
            }
            case 14: {
                final TaskListAdapter.BaseTaskViewHolder holder = (TaskListAdapter.TaskCardViewHolder) this.value;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.storyData1;
                int defaultValue = TaskListAdapter.TaskCardViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                // The card-style holder forwards to the same listener type as the plain task row.
                TaskListAdapter.BaseTaskViewHolder.Listener listener = holder.listener;
                if (listener != null) {
                    listener.onTaskClick(taskBrief);
                }
                break;
            }
            case 15: {
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.value;
                final ColorizeTodayHolder holder = (ColorizeTodayHolder) this.storyData1;
                int defaultValue = ColorizeTodayHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Jigsaw briefs and ordinary paintings go to different listener methods. Each
                // receives the holder's absolute adapter position at click time, which
                // RecyclerView reports as NO_POSITION (-1) if the row is no longer bound.
                if (taskBrief.isJigsaw()) {
                    ColorizeTodayHolder.Listener jigsawListener = holder.viewHolderListener;
                    if (jigsawListener != null) {
                        jigsawListener.onJigsawClick(holder.getAbsoluteAdapterPosition(), taskBrief);
                    }
                } else {
                    ColorizeTodayHolder.Listener paintingListener = holder.viewHolderListener;
                    if (paintingListener != null) {
                        paintingListener.onPaintingClick(holder.getAbsoluteAdapterPosition(), taskBrief);
                    }
                }

                // The picture click is logged whichever listener method was chosen, even when no
                // listener is set.
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("form", "Picture");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                Context trackerContext = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportEvent(bundle, "Daily_ModulePic_onClick");
                break;
            }
            case 16: {
                final com.norsalix.art.activity.fragment.CardEventListAdapter adapter = (com.norsalix.art.activity.fragment.CardEventListAdapter) this.value;
                final EventItem item = (EventItem) this.storyData1;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.listener.onEventClick(item);
                break;
            }
            case 17: {
                final TaskListAdapter.TaskViewHolder holder = (TaskListAdapter.TaskViewHolder) this.value;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief)this.storyData1;
                int defaultValue = TaskListAdapter.TaskViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                TaskListAdapter.BaseTaskViewHolder.Listener listener = holder.listener;
                if (listener != null) {
                    listener.onTaskClick(taskBrief);
                }

                break;
            }
            case 18: {
                final NewsInfo item = (NewsInfo) this.value;
                RewardHost adapter = (RewardHost) this.storyData1;
                DiffUtil.ItemCallback diffCallback = RewardHost.diffCallback;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Items whose id is "invalid_id" do nothing: no click is forwarded and nothing is
                // logged. For other items the listener gets the reference key, while the analytics
                // PostKey records the id.
                if (!Intrinsics.areEqual(item.getId(), "invalid_id")) {
                    adapter.listener.onPostClick(item.getReferenceKey());
                    Context appContext = EventTrackerHolder.appContext;
                    final Bundle bundle = new Bundle();
                    bundle.putString("PostKey", item.getId());
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    Context trackerContext = EventTrackerHolder.appContext;
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Newspage_post_onClick");
                }
                break;
            }
            default: {
                // In this branch value is the transfer id and storyData1 the holder, the reverse
                // of most branches.
                final String transferId = (String)this.value;
                final PaintingListAdapter.TransferViewHolder holder = (PaintingListAdapter.TransferViewHolder) this.storyData1;
                int defaultValue = 0;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Prefer the current activity, then the app context holder, then the application itself
                Reference activityRef = ActivityRefHolder.activityRef;
                Context context;
                context = (activityRef == null || (context = (Context)activityRef.get()) == null) ? AppContextHolder.getContext() : context;
                if (context == null) {
                    // The application instance is the last fallback and is asserted non-null.
                    context = PaintingApplication.instance;
                    Intrinsics.checkNotNull(context);
                }

                // Adds the id to the saved cancel list. A HashSet keeps one copy even if the same
                // transfer is cancelled twice, and the whole set is written back under the same
                // key.
                HashSet<String> transferSet = SetPrefsKt.getStringSet(context, "prefTransferCancelList");
                transferSet.add(transferId);
                // The context is resolved again in the same order before writing.
                Reference activityRef2 = ActivityRefHolder.activityRef;
                Context context2;
                context2 = (activityRef2 == null || (context2 = (Context)activityRef2.get()) == null) ? AppContextHolder.getContext() : context2;
                if (context2 == null) {
                    context2 = PaintingApplication.instance;
                    Intrinsics.checkNotNull(context2);
                }
                SetPrefsKt.putStringSet(context2, "prefTransferCancelList", transferSet);
                // The holder's listener is notified only after the updated set has been passed to
                // putStringSet.
                PaintingListAdapter.ItemClickListener listener = holder.getListener();
                if (listener != null) {
                    listener.onTransferCancelled();
                }

                break;
            }
        }
    }
    /**
     * Logs the call even when the intent is null, then returns without starting anything. A
     * non-null intent goes through BrandSafetyUtils.detectAdClick before the context starts it.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Same null handling as above. The request code is passed to the fragment unchanged, so the
     * result is delivered back through that fragment.
     */
    public static void startActivityForResultFromFragment(Fragment fragment, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivityForResult(intent, i);
    }

    /**
     * Same flow as the context version, but starts the activity from the fragment.
     */
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }


    /**
     * Chooses the onClick branch and never changes after construction.
     */
    public final int flag;

    public ActionClickListener(int flag,
                               Object value, Object storyData1){
        this.flag = flag;
        this.value = value;
        this.storyData1 = storyData1;
    }

    /**
     * These are the two captured objects whose types depend on flag. Most branches treat value as
     * the owning screen, dialog or holder and storyData1 as its data, but flags 10, 15, 18 and the
     * default branch swap them.
     */
    public final Object value;
    public final Object storyData1;

}
