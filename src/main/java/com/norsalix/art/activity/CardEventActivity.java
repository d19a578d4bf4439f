/*
 * Runs the screen for one card event. onCreate reads the event id from the intent and observes the
 * repository's LiveData for it. On the first successful result that observer looks up the views,
 * loads remote artwork with Glide, wires the buttons and task slots, and subscribes to unlock,
 * purchase-load and billing LiveData. refreshUi derives the get-more, start and purchase button
 * states from the loaded CardEventInfo and the props count in preferences. onResume repeats that
 * and re-applies each slot's lock, with slot 0 of the ten being the hidden one. Most view fields
 * are assigned only inside that observer, and reading one earlier throws an uninitialized-property
 * exception.
 */
package com.norsalix.art.activity;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.DispatchRunnable11;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AnimatorUpdateHandler;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CacheEntry;
import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.DeviceFeatures;
import android.os.CountDownTimer;
import com.ixvonix.lib.EventPurchaseCallback;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.EventViewModel;
import com.ixvonix.lib.EventViewModelFactory;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.GlideHelper;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.NetworkUtils;
import kotlin.NoWhenBranchMatchedException;
import com.ixvonix.lib.ActionClickListener2;
import com.ixvonix.lib.PurchaseLoadCallback;
import com.ixvonix.lib.PurchaseLoadViewModel;
import com.ixvonix.lib.PurchaseResultCallback;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.StartClickListener;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTasksCallback;
import com.ixvonix.lib.ViewBackgroundTarget;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.CollectionsKt;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.CardEventUnlockDialog;
import com.ixvonix.lib.DeviceFeatures;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardEventActivity extends BaseActivity {
    @Nullable
    public static final String TAG = "CardEventActivity";
    /**
     * Static, so the value outlives this instance and is shared by every instance. purchaseEvent
     * stores the key it was called with here before anything else, even when the lookup that
     * follows fails and only a toast is shown.
     */
    public static String currentEventKey;
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet<>();
    public ViewGroup vgStart;
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfos = new ArrayList<>();
    public PurchaseLoadViewModel purchaseViewModel;
    public ViewGroup vgPurchase;
    /**
     * Optional timer; onPause cancels it whenever one is set, so a countdown started for this
     * screen stops once the screen leaves the foreground.
     */
    @Nullable
    public CountDownTimer countDownTimer;
    /**
     * Set true in onResume and false in onPause, so it reads true only while the screen is in the
     * foreground.
     */
    public boolean resumed;
    /**
     * While true, onBackPressed returns without calling super, so back does nothing. The unlock
     * dialog's onClose and every onPause reset it to false, so leaving the screen cannot keep back
     * blocked.
     */
    public boolean backPressBlocked;
    @Nullable
    public CardEventInfo cardEventInfo;
    public AppCompatTextView tvStart;
    public AppCompatTextView tvX;
    public AppCompatTextView tvStartCount;
    public AppCompatTextView tvUnlockAll;
    public AppCompatTextView tvPrice;
    public BillingUtils billingViewModel;
    public EventViewModel eventListViewModel;
    @Nullable
    public AppCompatImageView ivCouponsTips;
    public AppCompatImageView eventStartIcon;
    @Nullable
    public AppCompatImageView ivVideoIcon;
    @Nullable
    public AppCompatImageView ivPropsIcon;
    @Nullable
    public AppCompatTextView tvFreeCount;
    public ConstraintLayout clContainer;
    public AppCompatImageView ivTitle;
    public AppCompatImageView ivDescription;
    public AppCompatImageView ivDate;
    public ConstraintLayout clTasks;
    public CardEventTaskView taskViewHidden;
    public CardEventTaskView taskView1;
    public CardEventTaskView taskView2;
    public CardEventTaskView taskView3;
    public CardEventTaskView taskView4;
    public CardEventTaskView taskView5;
    public CardEventTaskView taskView6;
    public CardEventTaskView taskView7;
    public CardEventTaskView taskView8;
    public CardEventTaskView taskView9;
    public View loadingView;
    public AppCompatImageView ivClose;
    public ViewGroup vgGetMore;
    public AppCompatTextView tvGetMore;
    @Nullable
    public View floatButtonView;
    /**
     * Read from the private misc_prefs file (key prefIsUnlimitedPropsCount, default false) on each
     * successful load. Under the new event tab it makes the start button usable regardless of
     * counts and shows the count as the infinity sign.
     */
    public boolean unlimitedProps;
    @NotNull
    public AdSpaceConfig timerPrimary = AdSpaceRegistry.getUnlockEnterDetailSpace();
    @NotNull
    public AdSpaceConfig timerSecondary = AdSpaceRegistry.getHintSpace();
    @NotNull
    public final Lazy startButtonAnimator;
    @NotNull
    public final ClickDispatcher2 onTaskClickListener;

    /**
     * Builds the two final members before any view exists: the animator factory is wrapped in a
     * lazy, so no animator is created until refreshUi asks for one.
     */
    public CardEventActivity() {
        // Pulses the start button three times when it becomes available
        final class StartButtonAnimatorFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Seven keyframes make six equal intervals over the 1000 ms duration, about 167 ms
                // each, so the value dips to 0.9 and back three times. With a repeat count of 0 it
                // plays once per start call, beginning 500 ms after start.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.9F, 1.0F, 0.9F, 1.0F, 0.9F, 1.0F);
                CardEventActivity this$0 = CardEventActivity.this;
                animator.addUpdateListener(new AnimatorUpdateHandler(this$0, 2));
                animator.addListener(new CardAnimatorListener(this$0));
                animator.setRepeatCount(0);
                animator.setStartDelay(500L);
                animator.setDuration(1000L);
                return animator;
            }

            public StartButtonAnimatorFactory() {
                super(0);
            }
        }
        startButtonAnimator = LazyKt.lazy(new StartButtonAnimatorFactory());
        onTaskClickListener = new ClickDispatcher2(this, 5);
    }

    /**
     * Hides the loading indicator by setting it to GONE (8). It is static and takes the activity
     * as a parameter. If it is called before the load observer has assigned loadingView, it throws
     * an uninitialized-property exception instead of doing nothing.
     */
    public static final void hideLoading(final CardEventActivity this$0) {
        View view = this$0.loadingView;
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    /**
     * Builds the launch intent. The event's id goes in extra_id, which onCreate requires; without
     * it the activity finishes at once. The caller's source goes in extra_from, which feeds the
     * CardEvent_show report.
     */
    public static final class IntentBuilder {
        @NotNull
        public static Intent newIntent(@NotNull FragmentActivity context, @NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(event, "event");
            Intent intent = new Intent(context, CardEventActivity.class);
            intent.putExtra("extra_id", event.getId());
            intent.putExtra("extra_from", from);
            return intent;
        }
    }

    /**
     * Maps a slot index to its task view: 0 is the hidden slot, 1 to 9 are the visible ones, and
     * anything else returns null. Callers loop over 0 to 9 and skip nulls. That also covers the
     * time before the load observer has looked the views up, since the fields are still null then.
     */
    public final CardEventTaskView getTaskView(int index) {
        switch (index) {
            case 0:
                return taskViewHidden;
            case 1:
                return taskView1;
            case 2:
                return taskView2;
            case 3:
                return taskView3;
            case 4:
                return taskView4;
            case 5:
                return taskView5;
            case 6:
                return taskView6;
            case 7:
                return taskView7;
            case 8:
                return taskView8;
            case 9:
                return taskView9;
            default:
                return null;
        }
    }

    /**
     * Opens the painting screen for one task. The id is first checked against processingTaskIds.
     * Restricted mode throws a RuntimeException, so callers must not route a task here in that
     * mode. The intent comes from PaintingTaskActivity.createIntent with the source card_event.
     */
    public final void startTask(PaintingTaskBrief taskBrief) {
        String id = taskBrief.getId();
        if (processingTaskIds.contains(id)) {
            TaskLogger.logMessage("Task ", id, " is in processing.", "CardEventActivity");
            return;
        }
        if (DeviceFeatures.isRestrictedMode()) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw new RuntimeException("Should not be here");
        }
        Intent intent = PaintingTaskActivity.createIntent(this, taskBrief, "card_event");
        Boolean newEventTab = AppConfig.enableNewEventTab;
        Intrinsics.checkNotNullExpressionValue(newEventTab, "enableNewEventTab");
        // Under the new event tab the painting screen gets the is_card_task extra set to true;
        // otherwise the extra is absent.
        if (newEventTab) {
            intent.putExtra("is_card_task", true);
        }
        // Started through the wrapper at the end of the class, which reports the intent to
        // ad-click detection before calling startActivity.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
    }

    /**
     * Starts the in-app purchase that unlocks the event's pictures and does nothing until
     * cardEventInfo is loaded. The given key must be found by the static
     * CardEventInfo.Companion.getEvent lookup, not by comparison with the loaded event; an unknown
     * key only produces a retry toast. After launching, CardEvent_BuyButton_onClick is reported
     * with eventKey set to the loaded event's id, not the argument.
     */
    public final void purchaseEvent(String taskId) {
        CardEventInfo cardEventInfo = this.cardEventInfo;
        if (cardEventInfo == null) {
            return;
        }
        currentEventKey = taskId;
        if (CardEventInfo.Companion.getEvent(taskId) != null) {
            // Picks the product id. With coupons enabled and a discount available,
            // 0.19_unlock_card_event_pics is bought; in every other case it is
            // 1.99_unlock_card_event_pics. For example, coupons on but isDiscountAvailable false
            // falls through to the 1.99 product. Each branch throws if billingViewModel is still
            // unset.
            if (DeviceFeatures.isCouponsEnabled()) {
                BillingUtils billingViewModel = this.billingViewModel;
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
                if (billingViewModel.isDiscountAvailable()) {
                    BillingUtils billingViewModel2 = this.billingViewModel;
                    if (billingViewModel2 != null) {
                        BillingUtils.launchPurchase(billingViewModel2, this, "0.19_unlock_card_event_pics", "inapp", null, 56);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }
                } else {
                    BillingUtils billingViewModel3 = this.billingViewModel;
                    if (billingViewModel3 != null) {
                        BillingUtils.launchPurchase(billingViewModel3, this, "1.99_unlock_card_event_pics", "inapp", null, 56);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }
                }
            } else {
                BillingUtils billingViewModel4 = this.billingViewModel;
                if (billingViewModel4 != null) {
                    BillingUtils.launchPurchase(billingViewModel4, this, "1.99_unlock_card_event_pics", "inapp", null, 56);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("eventKey", cardEventInfo.getId());
            // Reported as soon as the purchase flow is launched, not when it completes, so it
            // counts button presses that reached billing.
            EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_BuyButton_onClick");
            return;
        }
        // Reached when getEvent returns null for the key; no purchase is launched and the user is
        // asked to try again.
        ToastHelper.Companion.makeText(this, R.string.toast_message_fail_try_again, 0).show();
    }

    /**
     * Opens the unlock dialog for one task of this event. It scans the ten slots for the view
     * holding that task id to get its preview URL and task type. It returns without a dialog if
     * the event is not loaded, no slot matches, the preview is null, or the event has no id.
     */
    public final void showUnlockTaskDialog(final String id) {
        CardEventInfo cardEventInfo = this.cardEventInfo;
        if (cardEventInfo == null) {
            return;
        }
        // Task type starts at 1 and is replaced by the matching brief's type; if several slots
        // hold the same id, the last one scanned wins.
        int i = 1;
        String str = null;
        for (int i2 = 0; i2 < 10; i2++) {
            CardEventTaskView taskView = getTaskView(i2);
            if (taskView != null) {
                PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                if (Intrinsics.areEqual(taskBrief == null ? null : taskBrief.getId(), id)) {
                    PaintingTaskBrief taskBrief2 = taskView.getTaskBrief();
                    str = taskBrief2 == null ? null : taskBrief2.getPreview(false, false);
                    PaintingTaskBrief taskBrief3 = taskView.getTaskBrief();
                    i = taskBrief3 == null ? 1 : taskBrief3.getTaskType();
                }
            }
        }
        // No matching slot, or a match with no preview, ends here with no dialog and no highlight
        // change.
        if (str == null) {
            return;
        }
        final String eventId = cardEventInfo.getId();
        if (eventId == null) {
            return;
        }
        final CardEventUnlockDialog dialog = new CardEventUnlockDialog();
        // Not cancelable, so back presses and taps outside do not dismiss it.
        dialog.setCancelable(false);
        // Dialog arguments: id is the event id, while the task id goes separately under task_id,
        // with preview_url and task_type alongside.
        Bundle c = TaskLogger.createBundle("id", eventId, "preview_url", str);
        c.putString("task_id", id);
        c.putInt("task_type", i);
        dialog.setArguments(c);
        // The dialog reports back through this listener. Closing clears backPressBlocked. An
        // unlock starts the task in each slot whose brief has the unlocked id, through the normal
        // startTask checks.
        dialog.listener = new CardEventUnlockDialog.Listener() {
            @Override
            public final void onClose() {
                CardEventActivity.this.backPressBlocked = false;
            }

            @Override
            public final void onUnlock(@NotNull String taskId) {
                for (int i = 0; i < 10; i++) {
                    CardEventActivity this$0 = CardEventActivity.this;
                    String eventId2 = CardEventActivity.currentEventKey;
                    CardEventTaskView taskView = this$0.getTaskView(i);
                    if (taskView != null) {
                        CardEventActivity this$02 = CardEventActivity.this;
                        PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                        if (Intrinsics.areEqual(taskBrief == null ? null : taskBrief.getId(), taskId)) {
                            this$02.startTask(taskBrief);
                        }
                    }
                }
            }
        };
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        dialog.show(supportFragmentManager, "card_event_unlock");
        // Passing null clears the highlight on every slot, since the null check makes every
        // setHighlight call false.
        highlightTask(null);
    }

    /**
     * Recomputes every floating button from the loaded event and returns at once if none is
     * loaded. Three flags drive it: whether anything is still locked (get more and purchase),
     * whether the start button is usable, and whether everything is unlocked. Each button's
     * artwork has an active URL and an unable URL, and its flag picks one. It reads views assigned
     * in the load observer, so calling it before that observer has run throws.
     */
    public final void refreshUi() {
        CardEventInfo cardEventInfo = this.cardEventInfo;
        if (cardEventInfo == null) {
            return;
        }
        boolean showCouponsTips = true;
        // True while at least one picture is still locked. It enables the get-more button and its
        // label and picks the enabled or unable get-more image.
        boolean z2 = !cardEventInfo.isAllUnlocked();
        View view = this.vgGetMore;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
            throw null;
        }
        view.setEnabled(z2);
        View view2 = this.tvGetMore;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
            throw null;
        }
        view2.setEnabled(z2);
        String imgGetMore;
        if (z2) {
            imgGetMore = cardEventInfo.getImgGetMore();
        } else {
            if (z2) {
                throw new NoWhenBranchMatchedException();
            }
            imgGetMore = cardEventInfo.getImgGetMoreUnable();
        }
        if (imgGetMore != null) {
            View view3 = this.vgGetMore;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
                throw null;
            }
            // Remote images are requested only when the network is usable; offline, the view keeps
            // whatever background it already had. Glide caches both source and transformed images
            // on disk (DiskCacheStrategy.ALL) and delivers the result to a ViewBackgroundTarget
            // for this view.
            if (NetworkUtils.isUsable(view3.getContext())) {
                ViewBackgroundTarget imageTrack = new ViewBackgroundTarget(view3);
                ((RequestBuilder) GlideHelper.prepare(Glide.with(view3.getContext()).asDrawable().load(imgGetMore))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageTrack);
            }
        }
        String imgStartProps;
        if (z2) {
            imgStartProps = cardEventInfo.getImgStartProps();
        } else {
            if (z2) {
                throw new NoWhenBranchMatchedException();
            }
            imgStartProps = cardEventInfo.getImgStartPropsUnable();
        }
        if (imgStartProps != null) {
            // ivPropsIcon is found only in layouts that define it, so it may be null and this step
            // is skipped. Under the new event tab a local drawable replaces the remote image.
            AppCompatImageView propsIcon = ivPropsIcon;
            if (propsIcon != null) {
                Boolean newEventTab = AppConfig.enableNewEventTab;
                Intrinsics.checkNotNullExpressionValue(newEventTab, "enableNewEventTab");
                if (newEventTab) {
                    propsIcon.setImageResource(R.drawable.top_gather_props_icon);
                } else {
                    ImageLoader.load(propsIcon, imgStartProps, null);
                }
            }
        }
        cardEventInfo.getImgGetMore();
        cardEventInfo.getImgGetMoreUnable();
        boolean unlockAll = cardEventInfo.isAllUnlocked();
        Boolean newEventTab2 = AppConfig.enableNewEventTab;
        boolean canPurchaseProps;
        // Without the new event tab the start button is usable when the event's own saved item
        // count reaches getLotteryPropsNum and something is still locked. For example, with a
        // requirement of 3, a count of 2 gives false and 3 gives true, while 3 with everything
        // unlocked gives false.
        if (!newEventTab2) {
            canPurchaseProps = cardEventInfo.getCardEventSaveInfo().getItemCount() >= cardEventInfo.getLotteryPropsNum() && !unlockAll;
        } else {
            // Under the new event tab the count comes from the shared prefEventsPropsCount
            // preference, 0 when absent. unlimitedProps makes the button usable outright, even
            // when everything is already unlocked.
            int propsCount = SetPrefsKt.getPrefs().getInt("prefEventsPropsCount", 0);
            canPurchaseProps = this.unlimitedProps || (propsCount >= cardEventInfo.getLotteryPropsNum() && !unlockAll);
        }
        View view4 = this.vgStart;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        // The activated state mirrors usability, so state-dependent drawables in the layout can
        // follow it.
        view4.setActivated(canPurchaseProps);
        String imgStartButton;
        if (canPurchaseProps) {
            imgStartButton = cardEventInfo.getImgStartButton();
        } else {
            if (canPurchaseProps) {
                throw new NoWhenBranchMatchedException();
            }
            imgStartButton = cardEventInfo.getImgStartButtonUnable();
        }
        if (imgStartButton != null) {
            View view5 = this.vgStart;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vgStart");
                throw null;
            }
            if (NetworkUtils.isUsable(view5.getContext())) {
                ViewBackgroundTarget imageTrack2 = new ViewBackgroundTarget(view5);
                ((RequestBuilder) GlideHelper.prepare(Glide.with(view5.getContext()).asDrawable().load(imgStartButton))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageTrack2);
            }
        }
        String imgStartProps2;
        if (canPurchaseProps) {
            imgStartProps2 = cardEventInfo.getImgStartProps();
        } else {
            if (canPurchaseProps) {
                throw new NoWhenBranchMatchedException();
            }
            imgStartProps2 = cardEventInfo.getImgStartPropsUnable();
        }
        if (imgStartProps2 != null) {
            if (newEventTab2) {
                AppCompatImageView appCompatImageView = eventStartIcon;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventStartIcon");
                    throw null;
                }
                appCompatImageView.setImageResource(R.drawable.top_gather_props_icon);
            } else {
                AppCompatImageView appCompatImageView2 = eventStartIcon;
                if (appCompatImageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventStartIcon");
                    throw null;
                }
                ImageLoader.load(appCompatImageView2, imgStartProps2, null);
            }
        }
        // The pulse runs on every refresh that finds the button usable, including each onResume,
        // unless the application marks the device as low-end.
        if (canPurchaseProps && !PaintingApplication.isLowEndDevice) {
            Object value = startButtonAnimator.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-startButtonAnimator>(...)");
            ((ValueAnimator) value).start();
        }
        // With everything unlocked, the start label, count and icon are hidden and tvX shows the
        // unlocked-all text. Otherwise the count is enabled to match usability and shows the
        // current props.
        if (unlockAll) {
            View view6 = this.tvStart;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                throw null;
            }
            view6.setVisibility(8);
            View view7 = this.tvStartCount;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            view7.setVisibility(8);
            AppCompatTextView appCompatTextView = this.tvX;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvX");
                throw null;
            }
            appCompatTextView.setText(getString(R.string.princess_event_unlocked_all));
            View view8 = this.eventStartIcon;
            if (view8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventStartIcon");
                throw null;
            }
            view8.setVisibility(8);
        } else {
            View view9 = this.tvStartCount;
            if (view9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            view9.setEnabled(canPurchaseProps);
            AppCompatTextView appCompatTextView2 = this.tvStartCount;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            // Count text: under the new event tab, unlimitedProps gives the infinity sign and
            // otherwise the prefEventsPropsCount value, such as 4. Without the new tab it is the
            // event's saved item count.
            appCompatTextView2.setText(newEventTab2.booleanValue() ? this.unlimitedProps ? "\u221e" : String.valueOf(SetPrefsKt.getPrefs().getInt("prefEventsPropsCount", 0)) : String.valueOf(cardEventInfo.getCardEventSaveInfo().getItemCount()));
        }
        // Recomputed after the start section; while something is locked it selects the buy-button
        // image and enables the purchase button and price label.
        boolean z3 = !cardEventInfo.isAllUnlocked();
        String imgBuyButton;
        if (z3) {
            imgBuyButton = cardEventInfo.getImgBuyButton();
        } else {
            if (z3) {
                throw new NoWhenBranchMatchedException();
            }
            imgBuyButton = cardEventInfo.getImgBuyButtonUnable();
        }
        if (imgBuyButton != null) {
            View view10 = this.vgPurchase;
            if (view10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
                throw null;
            }
            if (NetworkUtils.isUsable(view10.getContext())) {
                ViewBackgroundTarget imageTrack3 = new ViewBackgroundTarget(view10);
                ((RequestBuilder) GlideHelper.prepare(Glide.with(view10.getContext()).asDrawable().load(imgBuyButton))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageTrack3);
            }
        }
        View view11 = this.vgPurchase;
        if (view11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
            throw null;
        }
        view11.setEnabled(z3);
        View view12 = this.tvPrice;
        if (view12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
            throw null;
        }
        view12.setEnabled(z3);
        // ivCouponsTips is looked up only in the load observer when coupons are enabled, so it is
        // null otherwise and the tip is left alone.
        final AppCompatImageView appCompatImageView3 = this.ivCouponsTips;
        if (appCompatImageView3 != null) {
            // The coupon hint is only shown while coupons apply and nothing has been bought yet
            if (DeviceFeatures.isCouponsEnabled() && !cardEventInfo.isAllUnlocked()) {
                if (this.billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
                // The tip is hidden for premium users even while coupons apply and pictures are
                // still locked.
                if (BillingUtils.isPremium(this)) {
                    showCouponsTips = false;
                }
            } else {
                showCouponsTips = false;
            }
            appCompatImageView3.setVisibility(showCouponsTips ? 0 : 8);
        }
        if (this.billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
        // Premium users get the floating button hidden; for others its visibility is left as it
        // is. floatButtonView is looked up in onCreate whether or not the event loads, and it may
        // be null.
        if (BillingUtils.isPremium(this)) {
            View floatButton = this.floatButtonView;
            if (floatButton != null) {
                floatButton.setVisibility(8);
            }
        }
    }

    /**
     * Highlights exactly the slots whose brief id equals the given id and clears all others. A
     * null id, or an id no slot holds, clears every highlight.
     */
    public final void highlightTask(String id) {
        for (int i = 0; i < 10; i++) {
            CardEventTaskView taskView = getTaskView(i);
            if (taskView != null) {
                PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                taskView.setHighlight(id != null && Intrinsics.areEqual(taskBrief == null ? null : taskBrief.getId(), id));
            }
        }
    }

    /**
     * Binds briefs to slots by list position: element 0 goes to the hidden slot and elements 1 to
     * 9 to the visible ones. Elements from index 10 on have no view and are skipped. Each bound
     * view gets the event, its brief and the shared click listener. It is locked unless the save
     * info lists its id as unlocked. A null list or an unloaded event leaves the views as they
     * are.
     */
    public final void bindTasks(List<PaintingTaskBrief> list) {
        CardEventInfo cardEventInfo = this.cardEventInfo;
        if (cardEventInfo == null) {
            return;
        }
        if (list != null) {
            int i = 0;
            for (Object next : list) {
                int i2 = i + 1;
                // Guards the running index against int overflow before it is used as a slot
                // number.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) next;
                CardEventTaskView taskView = getTaskView(i);
                if (taskView != null) {
                    taskView.setCardEvent(cardEventInfo);
                    taskView.setTask(taskBrief);
                    taskView.setOnClickListener(onTaskClickListener);
                    // Locked means the id is absent from the saved unlocked list. For example,
                    // with unlocked ids a and c, briefs a, b and c come out unlocked, locked and
                    // unlocked.
                    taskView.setLock(true ^ cardEventInfo.getCardEventSaveInfo().getUnlockedTaskIdList().contains(taskBrief.getId()));
                }
                i = i2;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (backPressBlocked) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sets the layout and reads extra_id, finishing the activity when it is missing. Otherwise it
     * creates the billing and event view models and observes the repository's LiveData for that
     * id. The screen is filled in from that observer, not here.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        String stringExtra;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_event);
        Intent intent = getIntent();
        if (intent == null) {
            stringExtra = null;
        } else {
            stringExtra = intent.getStringExtra("extra_id");
        }
        // The event id is captured as eventId for the failure path and read again from the intent
        // inside the success path.
        if (stringExtra != null) {
            this.billingViewModel = new ViewModelProvider(this).get(BillingUtils.class);
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            this.eventListViewModel = new ViewModelProvider(this, new EventViewModelFactory(application)).get(EventViewModel.class);
            // Loads the card event for this id through the repository; the results arrive as
            // Resource values on this LiveData, observed at the end of the branch.
            LiveData e = EventRepository.Companion.loadCardEvent(stringExtra);
            final String eventId = stringExtra;
            final class EventLoadedCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object obj) {
                    Resource it = (Resource) obj;
                    // Branches on the status ordinal. 0 fills the screen from the data. 1 shows a
                    // long failure toast, invalidates the cached loader for this id and finishes.
                    // Any other status does nothing.
                    int ordinal = it.status.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            ToastHelper.Companion.makeText(CardEventActivity.this, R.string.toast_message_failed_to_fetch_picture, 1).show();
                            EventViewModel eventViewModel = CardEventActivity.this.eventListViewModel;
                            if (eventViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eventListViewModel");
                                throw null;
                            }
                            String id = eventId;
                            Intrinsics.checkNotNullParameter(id, "key");
                            // EventRepository.loaders maps event ids to cache entries; the one for
                            // this id, if present, is invalidated with true before the activity
                            // finishes.
                            CacheEntry loader = (CacheEntry) EventRepository.loaders.get(id);
                            if (loader != null) {
                                loader.invalidate(true);
                            }
                            CardEventActivity.this.finish();
                        }
                    } else {
                        final CardEventActivity this$0 = CardEventActivity.this;
                        CardEventInfo cardEventInfo = (CardEventInfo) it.data;
                        // The data is stored in the field first, so refreshUi and the later steps
                        // read it from there; null data finishes the screen.
                        this$0.cardEventInfo = cardEventInfo;
                        if (cardEventInfo == null) {
                            this$0.finish();
                        } else {
                            // Marks the guide dialog as shown on the first successful load, so the
                            // saved flag is written once per event.
                            if (!cardEventInfo.getCardEventSaveInfo().getShownGuideDialog()) {
                                cardEventInfo.recordShownGuideDialog();
                            }
                            CardEventInfo cardEventInfo2 = this$0.cardEventInfo;
                            if (cardEventInfo2 != null) {
                                Intent intent2 = this$0.getIntent();
                                String stringExtra2 = intent2 == null ? null : intent2.getStringExtra("extra_id");
                                if (stringExtra2 != null) {
                                    // Mode 0 is Context.MODE_PRIVATE; the unlimited flag is read
                                    // once per successful load and stays fixed until the next one.
                                    SharedPreferences sharedPreferences = this$0.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                                    this$0.unlimitedProps = sharedPreferences.getBoolean("prefIsUnlimitedPropsCount", false);
                                    // Views are looked up here rather than right after
                                    // setContentView. Every field assigned below therefore stays
                                    // unset, and throws on access, until the first successful
                                    // load.
                                    View findViewById = this$0.findViewById(R.id.cl_container);
                                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.cl_container)");
                                    this$0.clContainer = (ConstraintLayout) findViewById;
                                    View findViewById2 = this$0.findViewById(R.id.iv_title);
                                    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.iv_title)");
                                    this$0.ivTitle = (AppCompatImageView) findViewById2;
                                    View findViewById3 = this$0.findViewById(R.id.iv_description);
                                    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.iv_description)");
                                    this$0.ivDescription = (AppCompatImageView) findViewById3;
                                    View findViewById4 = this$0.findViewById(R.id.iv_date);
                                    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.iv_date)");
                                    this$0.ivDate = (AppCompatImageView) findViewById4;
                                    View findViewById5 = this$0.findViewById(R.id.cl_tasks);
                                    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.cl_tasks)");
                                    this$0.clTasks = (ConstraintLayout) findViewById5;
                                    View findViewById6 = this$0.findViewById(R.id.task_1);
                                    Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.task_1)");
                                    this$0.taskView1 = (CardEventTaskView) findViewById6;
                                    View findViewById7 = this$0.findViewById(R.id.task_2);
                                    Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.task_2)");
                                    this$0.taskView2 = (CardEventTaskView) findViewById7;
                                    View findViewById8 = this$0.findViewById(R.id.task_3);
                                    Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.task_3)");
                                    this$0.taskView3 = (CardEventTaskView) findViewById8;
                                    View findViewById9 = this$0.findViewById(R.id.task_4);
                                    Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.task_4)");
                                    this$0.taskView4 = (CardEventTaskView) findViewById9;
                                    View findViewById10 = this$0.findViewById(R.id.task_5);
                                    Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.task_5)");
                                    this$0.taskView5 = (CardEventTaskView) findViewById10;
                                    View findViewById11 = this$0.findViewById(R.id.task_6);
                                    Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.task_6)");
                                    this$0.taskView6 = (CardEventTaskView) findViewById11;
                                    View findViewById12 = this$0.findViewById(R.id.task_7);
                                    Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.task_7)");
                                    this$0.taskView7 = (CardEventTaskView) findViewById12;
                                    View findViewById13 = this$0.findViewById(R.id.task_8);
                                    Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.task_8)");
                                    this$0.taskView8 = (CardEventTaskView) findViewById13;
                                    View findViewById14 = this$0.findViewById(R.id.task_9);
                                    Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(R.id.task_9)");
                                    this$0.taskView9 = (CardEventTaskView) findViewById14;
                                    View findViewById15 = this$0.findViewById(R.id.task_hidden);
                                    Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(R.id.task_hidden)");
                                    this$0.taskViewHidden = (CardEventTaskView) findViewById15;
                                    View findViewById16 = this$0.findViewById(R.id.cl_floating_button_left);
                                    Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(R.id.cl_floating_button_left)");
                                    this$0.vgGetMore = (ViewGroup) findViewById16;
                                    View findViewById17 = this$0.findViewById(R.id.tv_get_more);
                                    Intrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(R.id.tv_get_more)");
                                    this$0.tvGetMore = (AppCompatTextView) findViewById17;
                                    View findViewById18 = this$0.findViewById(R.id.cl_floating_button_center);
                                    Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.cl_floating_button_center)");
                                    this$0.vgStart = (ViewGroup) findViewById18;
                                    View findViewById19 = this$0.findViewById(R.id.tv_start);
                                    Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(R.id.tv_start)");
                                    this$0.tvStart = (AppCompatTextView) findViewById19;
                                    View findViewById20 = this$0.findViewById(R.id.tv_x);
                                    Intrinsics.checkNotNullExpressionValue(findViewById20, "findViewById(R.id.tv_x)");
                                    this$0.tvX = (AppCompatTextView) findViewById20;
                                    View findViewById21 = this$0.findViewById(R.id.tv_start_count);
                                    Intrinsics.checkNotNullExpressionValue(findViewById21, "findViewById(R.id.tv_start_count)");
                                    this$0.tvStartCount = (AppCompatTextView) findViewById21;
                                    View findViewById22 = this$0.findViewById(R.id.ll_floating_button_right);
                                    Intrinsics.checkNotNullExpressionValue(findViewById22, "findViewById(R.id.ll_floating_button_right)");
                                    this$0.vgPurchase = (ViewGroup) findViewById22;
                                    View findViewById23 = this$0.findViewById(R.id.tv_price);
                                    Intrinsics.checkNotNullExpressionValue(findViewById23, "findViewById(R.id.tv_price)");
                                    this$0.tvPrice = (AppCompatTextView) findViewById23;
                                    View findViewById24 = this$0.findViewById(R.id.tv_unlock_all);
                                    Intrinsics.checkNotNullExpressionValue(findViewById24, "findViewById(R.id.tv_unlock_all)");
                                    this$0.tvUnlockAll = (AppCompatTextView) findViewById24;
                                    View findViewById25 = this$0.findViewById(R.id.iv_close);
                                    Intrinsics.checkNotNullExpressionValue(findViewById25, "findViewById(R.id.iv_close)");
                                    this$0.ivClose = (AppCompatImageView) findViewById25;
                                    View findViewById26 = this$0.findViewById(R.id.loading);
                                    Intrinsics.checkNotNullExpressionValue(findViewById26, "findViewById(R.id.loading)");
                                    this$0.loadingView = findViewById26;
                                    View findViewById27 = this$0.findViewById(R.id.iv_valid_icon);
                                    Intrinsics.checkNotNullExpressionValue(findViewById27, "findViewById(R.id.iv_valid_icon)");
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById27;
                                    View findViewById28 = this$0.findViewById(R.id.iv_start_icon);
                                    Intrinsics.checkNotNullExpressionValue(findViewById28, "findViewById(R.id.iv_start_icon)");
                                    this$0.eventStartIcon = (AppCompatImageView) findViewById28;
                                    // These views only exist in some layout variants, so they are looked up by name
                                    if (!AppConfig.enableNewEventTab) {
                                        int identifier = this$0.getResources().getIdentifier("iv_video_icon", "id", this$0.getPackageName());
                                        int identifier2 = this$0.getResources().getIdentifier("iv_props_icon", "id", this$0.getPackageName());
                                        int identifier3 = this$0.getResources().getIdentifier("tv_free_count", "id", this$0.getPackageName());
                                        if (identifier != 0) {
                                            this$0.ivVideoIcon = (AppCompatImageView) this$0.findViewById(identifier);
                                        }
                                        if (identifier2 != 0) {
                                            this$0.ivPropsIcon = (AppCompatImageView) this$0.findViewById(identifier2);
                                        }
                                        if (identifier3 != 0) {
                                            this$0.tvFreeCount = (AppCompatTextView) this$0.findViewById(identifier3);
                                        }
                                    }
                                    // Task views 7 to 9 are only used by nine-picture events
                                    for (int i = 7; i < 10; i++) {
                                        CardEventTaskView taskView = this$0.getTaskView(i);
                                        if (taskView != null) {
                                            taskView.setVisibility(cardEventInfo2.getWallpaperNum() >= 7 ? 0 : 8);
                                        }
                                    }
                                    // Wallpaper counts 0 to 6 pick the six-picture background;
                                    // anything else picks the nine-picture one. For example, 6
                                    // picks six and 9 picks nine.
                                    String background = cardEventInfo2.getWallpaperNum() >= 0 && cardEventInfo2.getWallpaperNum() < 7 ? cardEventInfo2.getBackgroundSix() : cardEventInfo2.getBackgroundNine();
                                    if (background != null) {
                                        ConstraintLayout constraintLayout = this$0.clContainer;
                                        if (constraintLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                                            throw null;
                                        }
                                        if (NetworkUtils.isUsable(constraintLayout.getContext())) {
                                            ViewBackgroundTarget imageTrack = new ViewBackgroundTarget(constraintLayout);
                                            ((RequestBuilder) GlideHelper.prepare(Glide.with(constraintLayout.getContext()).asDrawable()
                                                    .load(background)).diskCacheStrategy(DiskCacheStrategy.ALL))
                                                    .into(imageTrack);
                                        }
                                    }
                                    // The same rule chooses the lottery-area image behind the task
                                    // grid, loaded into clTasks.
                                    String backgroundLottery = cardEventInfo2.getWallpaperNum() >= 0 && cardEventInfo2.getWallpaperNum() < 7 ? cardEventInfo2.getBgLotteryAreaSix() : cardEventInfo2.getBgLotteryAreaNine();
                                    if (backgroundLottery != null) {
                                        ConstraintLayout constraintLayout2 = this$0.clTasks;
                                        if (constraintLayout2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("clTasks");
                                            throw null;
                                        }
                                        if (NetworkUtils.isUsable(constraintLayout2.getContext())) {
                                            ViewBackgroundTarget imageTrack2 = new ViewBackgroundTarget(constraintLayout2);
                                            ((RequestBuilder) GlideHelper.prepare(Glide.with(constraintLayout2.getContext()).asDrawable()
                                                    .load(backgroundLottery)).diskCacheStrategy(DiskCacheStrategy.ALL))
                                                    .into(imageTrack2);
                                        }
                                    }
                                    // The title image is loaded whatever the tab setting. The
                                    // description and date below are loaded only without the new
                                    // event tab and hidden with it.
                                    String imgTitle = cardEventInfo2.getImgTitle();
                                    if (imgTitle != null) {
                                        AppCompatImageView appCompatImageView2 = this$0.ivTitle;
                                        if (appCompatImageView2 != null) {
                                            ImageLoader.load(appCompatImageView2, imgTitle, null);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivTitle");
                                            throw null;
                                        }
                                    }
                                    Boolean newEventTab = AppConfig.enableNewEventTab;
                                    if (!newEventTab) {
                                        String imgDesc = cardEventInfo2.getImgDesc();
                                        if (imgDesc != null) {
                                            AppCompatImageView appCompatImageView3 = this$0.ivDescription;
                                            if (appCompatImageView3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("ivDescription");
                                                throw null;
                                            }
                                            ImageLoader.load(appCompatImageView3, imgDesc, null);
                                        }
                                    } else {
                                        AppCompatImageView appCompatImageView4 = this$0.ivDescription;
                                        if (appCompatImageView4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivDescription");
                                            throw null;
                                        }
                                        appCompatImageView4.setVisibility(8);
                                    }
                                    if (!newEventTab) {
                                        String imgTime = cardEventInfo2.getImgTime();
                                        if (imgTime != null) {
                                            AppCompatImageView ivDate = this$0.ivDate;
                                            if (ivDate != null) {
                                                ImageLoader.load(ivDate, imgTime, null);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("ivDate");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        AppCompatImageView appCompatImageView5 = this$0.ivDate;
                                        if (appCompatImageView5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivDate");
                                            throw null;
                                        }
                                        appCompatImageView5.setVisibility(8);
                                    }
                                    String floatButtonTextColor = cardEventInfo2.getFloatButtonTextColor();
                                    if (floatButtonTextColor != null) {
                                        // Color.parseColor accepts strings such as #RRGGBB or
                                        // #AARRGGBB and throws IllegalArgumentException for
                                        // anything it cannot parse.
                                        int parseColor = Color.parseColor(floatButtonTextColor);
                                        this$0.tvGetMore.setTextColor(parseColor);
                                        AppCompatTextView appCompatTextView = this$0.tvStart;
                                        if (appCompatTextView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                                            throw null;
                                        }
                                        appCompatTextView.setTextColor(parseColor);
                                        AppCompatTextView appCompatTextView2 = this$0.tvX;
                                        if (appCompatTextView2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvX");
                                            throw null;
                                        }
                                        appCompatTextView2.setTextColor(parseColor);
                                        AppCompatTextView appCompatTextView3 = this$0.tvStartCount;
                                        if (appCompatTextView3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                                            throw null;
                                        }
                                        appCompatTextView3.setTextColor(parseColor);
                                        AppCompatTextView appCompatTextView4 = this$0.tvUnlockAll;
                                        if (appCompatTextView4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvUnlockAll");
                                            throw null;
                                        }
                                        appCompatTextView4.setTextColor(parseColor);
                                        AppCompatImageView appCompatImageView6 = this$0.ivVideoIcon;
                                        if (appCompatImageView6 != null) {
                                            // The video icon is tinted through its image tint list
                                            // rather than a text color; both optional views may be
                                            // null in layouts without them.
                                            appCompatImageView6.setImageTintList(ColorStateList.valueOf(parseColor));
                                        }
                                        AppCompatTextView appCompatTextView5 = this$0.tvFreeCount;
                                        if (appCompatTextView5 != null) {
                                            appCompatTextView5.setTextColor(parseColor);
                                        }
                                        // The free-count label is x followed by the ad-free props
                                        // number, for example x3 when getAdFreePropsNum is 3. The
                                        // get-more label and the visibility of the free count and
                                        // video icon are also set only inside this colour branch.
                                        // An event without a text colour leaves them at their
                                        // layout defaults.
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append("x");
                                        sb2.append(cardEventInfo2.getAdFreePropsNum());
                                        AppCompatTextView appCompatTextView6 = this$0.tvFreeCount;
                                        if (appCompatTextView6 != null) {
                                            appCompatTextView6.setText(sb2);
                                        }
                                        AppCompatTextView appCompatTextView7 = this$0.tvGetMore;
                                        if (appCompatTextView7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
                                            throw null;
                                        }
                                        appCompatTextView7.setText(this$0.getResources().getString(R.string.get));
                                        View view = this$0.tvFreeCount;
                                        if (view != null) {
                                            view.setVisibility(0);
                                        }
                                        View view2 = this$0.ivVideoIcon;
                                        if (view2 != null) {
                                            view2.setVisibility(0);
                                        }
                                    }
                                    CardEventInfo cardEventInfo3 = this$0.cardEventInfo;
                                    // Slots are bound here once the views exist; they are bound
                                    // again after updateTaskIdList further down.
                                    this$0.bindTasks(cardEventInfo3 != null ? cardEventInfo3.getResList() : null);
                                    ViewGroup viewGroup = this$0.vgGetMore;
                                    if (viewGroup == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
                                        throw null;
                                    }
                                    // Button listeners are attached only after the views and the
                                    // event are available; the purchase listener receives the
                                    // event id from the intent.
                                    viewGroup.setOnClickListener(new ClickHandler2(1, this$0, cardEventInfo2));
                                    ViewGroup viewGroup2 = this$0.vgStart;
                                    if (viewGroup2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vgStart");
                                        throw null;
                                    }
                                    viewGroup2.setOnClickListener(new StartClickListener(0, this$0, cardEventInfo2));
                                    ViewGroup viewGroup3 = this$0.vgPurchase;
                                    if (viewGroup3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
                                        throw null;
                                    }
                                    viewGroup3.setOnClickListener(new ActionClickListener2(1, this$0, stringExtra2));
                                    AppCompatImageView appCompatImageView7 = this$0.ivClose;
                                    if (appCompatImageView7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                                        throw null;
                                    }
                                    appCompatImageView7.setOnClickListener(new ClickActionHandler(this$0, 4));
                                    // First refresh of the buttons, now that every view refreshUi
                                    // reads has been assigned; onResume skips refreshing while
                                    // cardEventInfo is still null.
                                    this$0.refreshUi();
                                    // These observers use the activity as lifecycle owner, so they
                                    // receive values only while it is started and are removed on
                                    // destroy.
                                    LiveData liveData = new ViewModelProvider(this$0).get(UnlockTaskViewModel.class).getUnlockTasks();
                                    liveData.observe(this$0, new LambdaObserver(new UnlockTasksCallback(this$0)));
                                    // The purchase-load view model is kept in purchaseViewModel,
                                    // and its load state is observed with PurchaseLoadCallback.
                                    final PurchaseLoadViewModel purchaseLoadViewModel = new ViewModelProvider(this$0).get(PurchaseLoadViewModel.class);
                                    this$0.purchaseViewModel = purchaseLoadViewModel;
                                    LiveData loadState = purchaseLoadViewModel.getLoadState();
                                    loadState.observe(this$0, new LambdaObserver(new PurchaseLoadCallback(this$0)));
                                    // With coupons enabled, the optional tip view is looked up.
                                    // Further setup is posted to tvUnlockAll's message queue, so
                                    // it runs after this observer returns, on a later main-thread
                                    // pass.
                                    if (DeviceFeatures.isCouponsEnabled()) {
                                        AppCompatImageView appCompatImageView8 = (AppCompatImageView) this$0.findViewById(R.id.iv_coupons_tips);
                                        this$0.ivCouponsTips = appCompatImageView8;
                                        AppCompatTextView appCompatTextView8 = this$0.tvUnlockAll;
                                        if (appCompatTextView8 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvUnlockAll");
                                            throw null;
                                        }
                                        appCompatTextView8.post(new DispatchRunnable11(28, this$0, cardEventInfo2));
                                    }
                                }
                            }
                            // Billing results and the event's own purchase LiveData are observed
                            // on each successful load with a non-null event, outside the view
                            // setup block.
                            CardEventInfo cardEventInfo4 = this$0.cardEventInfo;
                            if (cardEventInfo4 != null) {
                                BillingUtils billingUtils = this$0.billingViewModel;
                                if (billingUtils == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                                    throw null;
                                }
                                billingUtils.purchaseEvents.observe(this$0, new LambdaObserver(new PurchaseResultCallback(this$0)));
                                cardEventInfo4.getPurchaseLiveData().observe(this$0, new LambdaObserver(new EventPurchaseCallback(this$0, cardEventInfo4)));
                            }
                            // Collects the task ids in list order, pre-sizing the list from the
                            // collection size with 10 as the fallback, then stores them on the
                            // event before binding.
                            List<PaintingTaskBrief> resList = cardEventInfo.getResList();
                            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resList, 10));
                            for (PaintingTaskBrief paintingTaskBrief : resList) {
                                arrayList.add(paintingTaskBrief.getId());
                            }
                            // updateTaskIdList receives every id in resList, including ids past
                            // the ten slots, which bindTasks skips.
                            cardEventInfo.updateTaskIdList(arrayList);
                            this$0.bindTasks(resList);
                            // CardEvent_show is reported only when the launcher supplied
                            // extra_from, with the event id as eventKey.
                            String stringExtra3 = this$0.getIntent().getStringExtra("extra_from");
                            if (stringExtra3 != null) {
                                Bundle a2 = BundleFactory.bundleOf("from", stringExtra3);
                                a2.putString("eventKey", cardEventInfo.getId());
                                EventTrackerHolder.Reporter.reportEvent(a2, "CardEvent_show");
                            }
                            if (this$0.billingViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                                throw null;
                            }
                            // For premium users, any picture still locked is unlocked on load.
                            if (BillingUtils.isPremium(this$0) && !cardEventInfo.isAllUnlocked()) {
                                cardEventInfo.unlockAll();
                            }
                        }
                    }
                    // The lambda returns a unit value because Function1 requires a result;
                    // LambdaObserver discards it.
                    return AnalyticsUnit.UNIT;
                }

                public EventLoadedCallback() {
                    super(1);
                }
            }
            // The observer is wrapped in LambdaObserver, which passes each Resource straight to
            // invoke.
            e.observe(this, new LambdaObserver(new EventLoadedCallback()));
        } else {
            // Without an event id nothing can be loaded, so the activity closes right away; the
            // float button lookup below still runs.
            finish();
        }
        // Looked up on both paths; refreshUi hides it for premium users when it exists.
        this.floatButtonView = findViewById(R.id.view_float_button);
    }

    /**
     * Releases both ad space configurations after the normal teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.timerPrimary.destroy();
        this.timerSecondary.destroy();
    }

    /**
     * Leaving the foreground cancels any timer, unblocks back and marks both ad spaces inactive,
     * undoing what onResume switches on.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.backPressBlocked = false;
        this.timerPrimary.active = false;
        this.timerSecondary.active = false;
    }

    /**
     * Re-activates the ad spaces. Once an event is loaded, it refreshes the buttons and re-applies
     * each slot's lock from the saved unlocked list, so unlocks saved while away show on return.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        this.timerPrimary.active = true;
        this.timerSecondary.active = true;
        CardEventInfo cardEventInfo = this.cardEventInfo;
        if (cardEventInfo == null) {
            return;
        }
        refreshUi();
        // Covers all ten slots, the hidden one included.
        for (int i = 0; i < 10; i++) {
            CardEventTaskView taskView = getTaskView(i);
            if (taskView != null) {
                List unlockedTaskIdList = cardEventInfo.getCardEventSaveInfo().getUnlockedTaskIdList();
                PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                // A slot without a brief looks up a null id, which leaves it locked unless the
                // list holds null.
                taskView.setLock(true ^ CollectionsKt.contains(unlockedTaskIdList, taskBrief == null ? null : taskBrief.getId()));
            }
        }
    }

    /**
     * Starts an activity after logging the call and reporting the intent to
     * BrandSafetyUtils.detectAdClick with the tag bolts. A null intent returns without starting
     * anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Each touch is reported to DetectTouchUtils under the same bolts tag before normal dispatch,
     * and the result of the normal dispatch is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    /** A purchase is in progress (PurchaseLoadCallback); purchase clicks wait meanwhile. */
    public boolean isBuying;
}
