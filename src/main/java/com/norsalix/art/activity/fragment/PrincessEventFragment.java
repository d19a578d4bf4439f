/*
 * A non-cancelable, full-screen dialog for an event that runs between a start date and an end
 * date. It holds six numbered task slots plus one hidden slot, a heart counter, and get-more,
 * start and purchase buttons. onCreate loads an ad space, observes purchase state and prices, and
 * reports the show event. onViewCreated binds every view, formats the date range, and subscribes
 * to the task, user-state and unlock-task view models. onResume recomputes button states and slot
 * locks from `PrincessEventInfo`, and onPause cancels the timer and marks the fragment and ad
 * space inactive. `showUnlockDialog` opens an unlock dialog for a task id, and that dialog's
 * callback passes the matching brief to `startTaskPainting`, which launches the painting activity.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActivityClickHandler;
import com.ixvonix.lib.ActivityStateCallback;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.CollectionsKt;
import android.os.CountDownTimer;
import com.ixvonix.lib.EventTaskViewModel;
import com.ixvonix.lib.EventTaskViewModelFactory;
import com.ixvonix.lib.ClickDispatcher3;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.ProductInfoCallback;
import com.ixvonix.lib.PurchaseStateCallback;
import com.ixvonix.lib.SharedStateCallback;
import com.ixvonix.lib.UserStateViewModel;
import com.ixvonix.lib.StringsKt;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.AnimatorUpdateDispatcher;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.view.PrincessEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrincessEventFragment extends BaseDialogFragment {
    /**
     * Log tag used when `startTaskPainting` skips a task that is already being processed.
     */
    public static final String TAG = PrincessEventFragment.class.getSimpleName();
    /**
     * True between onResume and onPause, and false otherwise.
     */
    public boolean resumed;
    public BillingUtils billingViewModel;
    @Nullable
    public CountDownTimer countDownTimer;
    /**
     * Cleared in onPause at the same moment as the ad space's own active flag.
     */
    public boolean active;
    public AppCompatTextView tvDate;
    public PrincessEventTaskView taskView1;
    public PrincessEventTaskView taskView2;
    public PrincessEventTaskView taskView3;
    public PrincessEventTaskView taskView4;
    public PrincessEventTaskView taskView5;
    public PrincessEventTaskView taskView6;
    /**
     * `getTaskView` returns this slot for index 0; the numbered views take indices 1 through 6.
     */
    public PrincessEventTaskView taskViewHidden;
    public AppCompatImageView ivClose;
    public ViewGroup vgGetMore;
    public AppCompatTextView tvGetMore;
    public ViewGroup vgStart;
    public AppCompatTextView tvStart;
    public AppCompatTextView tvX;
    public AppCompatTextView tvStartCount;
    public ViewGroup vgPurchase;
    public AppCompatTextView tvPrice;
    public ConstellationsRewardTaskAnimationView rewardTaskAnimationView;
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();
    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList<UnlockTaskInfo>();
    @NotNull
    public AdSpaceConfig adController;
    public View loadingView;
    public UnlockTaskViewModel activityViewModel;
    @NotNull
    public final Lazy startButtonAnimator;
    @NotNull
    public final ClickDispatcher3 onTaskClickListener;

    public PrincessEventFragment() {
        super();
        // The ad space comes from the registry once per fragment instance.
        this.adController = AdSpaceRegistry.getUnlockEnterDetailSpace();
        final class StartButtonAnimatorInitializer extends Lambda implements Function0 {
            StartButtonAnimatorInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Pulses the start button three times
                final ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[] { 1.0f, 0.9f, 1.0f, 0.9f, 1.0f, 0.9f, 1.0f });
                final PrincessEventFragment fragment = PrincessEventFragment.this;
                ofFloat.addUpdateListener(new AnimatorUpdateDispatcher(fragment, 3));
                ofFloat.addListener(new StartButtonAnimatorListener(fragment));
                // A repeat count of 0 plays the animation once. It waits 500 ms, then runs the
                // seven keyframes over 1000 ms, so each of the six 1.0→0.9 or 0.9→1.0 steps lasts
                // about 167 ms.
                ofFloat.setRepeatCount(0);
                ofFloat.setStartDelay(500L);
                ofFloat.setDuration(1000L);
                return ofFloat;
            }
        }
        // `LazyKt.lazy` defers building the animator until the start button first becomes
        // activated.
        this.startButtonAnimator = LazyKt.lazy(new StartButtonAnimatorInitializer());
        this.onTaskClickListener = new ClickDispatcher3(this, 6);
    }

    /**
     * Maps a slot index to its view: 0 is the hidden slot, 1–6 are the numbered slots, and any
     * other value returns null. It throws for a valid index if onViewCreated has not yet bound the
     * views. Callers loop over 0..6 and still null-check the result.
     */
    public final PrincessEventTaskView getTaskView(final int n) {
        PrincessEventTaskView taskViewHidden = null;
        switch (n) {
            case 0: {
                taskViewHidden = this.taskViewHidden;
                if (taskViewHidden == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskViewHidden");
                    throw null;
                }
                break;
            }
            case 1: {
                final PrincessEventTaskView taskView1 = this.taskView1;
                if (taskView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView1");
                    throw null;
                }
                taskViewHidden = taskView1;
                break;
            }
            case 2: {
                final PrincessEventTaskView taskView2 = this.taskView2;
                if (taskView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView2");
                    throw null;
                }
                taskViewHidden = taskView2;
                break;
            }
            case 3: {
                final PrincessEventTaskView taskView3 = this.taskView3;
                if (taskView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView3");
                    throw null;
                }
                taskViewHidden = taskView3;
                break;
            }
            case 4: {
                final PrincessEventTaskView taskView4 = this.taskView4;
                if (taskView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView4");
                    throw null;
                }
                taskViewHidden = taskView4;
                break;
            }
            case 5: {
                final PrincessEventTaskView taskView5 = this.taskView5;
                if (taskView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView5");
                    throw null;
                }
                taskViewHidden = taskView5;
                break;
            }
            case 6: {
                final PrincessEventTaskView taskView6 = this.taskView6;
                if (taskView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView6");
                    throw null;
                }
                taskViewHidden = taskView6;
                break;
            }
            default:
                break;
        }
        return taskViewHidden;
    }

    public final void hideLoading() {
        final View loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(8);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
        throw null;
    }

    /**
     * Sets the highlight only on slots whose brief id equals `obj`. Passing null clears every
     * highlight, and a slot with no brief is never highlighted.
     */
    public final void highlightTask(final String obj) {
        for (int i = 0; i < 7; ++i) {
            final PrincessEventTaskView taskView = this.getTaskView(i);
            if (taskView != null) {
                final PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                String id = null;
                if (taskBrief != null) {
                    id = taskBrief.getId();
                }
                // The `obj != null` guard stops a null argument from matching slots whose brief or
                // id is null.
                taskView.setHighlight(obj != null && Intrinsics.areEqual(id, obj));
            }
        }
    }

    /**
     * Scans all seven slots for a brief whose id equals `s`. If several match, the last one
     * decides the preview and task type. If nothing matches, the preview stays null and no dialog
     * is shown.
     */
    public final void showUnlockDialog(final String s) {
        int n = 1;
        String preview = null;
        for (int i = 0; i < 7; ++i) {
            final PrincessEventTaskView taskView = this.getTaskView(i);
            if (taskView != null) {
                final PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                String id;
                if (taskBrief != null) {
                    id = taskBrief.getId();
                } else {
                    id = null;
                }
                if (Intrinsics.areEqual(id, s)) {
                    final PaintingTaskBrief taskBrief2 = taskView.getTaskBrief();
                    if (taskBrief2 != null) {
                        preview = taskBrief2.getPreview(false, false);
                    } else {
                        preview = null;
                    }
                    final PaintingTaskBrief taskBrief3 = taskView.getTaskBrief();
                    int taskType;
                    if (taskBrief3 != null) {
                        taskType = taskBrief3.getTaskType();
                    } else {
                        // The type falls back to 1 when a matched slot has no brief, which is the
                        // same value `n` starts with.
                        taskType = 1;
                    }
                    n = taskType;
                }
            }
        }
        // Nothing happens for an unknown id, or when the matched brief returns a null preview.
        if (preview != null) {
            final PrincessUnlockDialog dialog = new PrincessUnlockDialog();
            dialog.setCancelable(false);
            // The dialog receives the preview URL, the task id and the task type under the keys
            // `preview_url`, `task_id` and `task_type`.
            final Bundle args = TaskLogger.createBundle("preview_url", preview, "task_id", s);
            args.putInt("task_type", n);
            dialog.setArguments(args);
            final class UnlockCallback extends Lambda implements Function1 {
                UnlockCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(final Object it) {
                    // The string passed to the callback is only null-checked. The task that gets
                    // started is found by the captured id `s`, not by this value.
                    Intrinsics.checkNotNullParameter((String) it, "it");
                    // The slots are rescanned when unlock fires instead of reusing the earlier
                    // match, so whatever brief the slots hold at that moment is used.
                    for (int i = 0; i < 7; ++i) {
                        final PrincessEventTaskView taskView = PrincessEventFragment.this.getTaskView(i);
                        if (taskView != null) {
                            final String taskId = s;
                            final PrincessEventFragment fragment = PrincessEventFragment.this;
                            final PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                            String id;
                            if (taskBrief != null) {
                                id = taskBrief.getId();
                            }
                            else {
                                id = null;
                            }
                            if (Intrinsics.areEqual(id, taskId)) {
                                fragment.startTaskPainting(taskBrief);
                            }
                        }
                    }
                    return AnalyticsUnit.UNIT;
                }
            }
            dialog.onUnlockListener = new UnlockCallback();
            final FragmentManager childFragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            // Shown through the child fragment manager, so the dialog is tied to this fragment
            // rather than to the host activity.
            dialog.show(childFragmentManager, "princess_event_unlock");
            // Clears every slot highlight once the dialog is on screen.
            this.highlightTask(null);
        }
    }

    /**
     * Returns silently when detached, and logs then returns for ids already in
     * `processingTaskIds`. Otherwise it opens `PaintingTaskActivity` with the source tag
     * `princess_event` and then hides the reward animation view.
     */
    public final void startTaskPainting(final PaintingTaskBrief paintingTaskBrief) {
        final FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        final String id = paintingTaskBrief.getId();
        if (this.processingTaskIds.contains(id)) {
            TaskLogger.logMessage("Task ", id, " is in processing.", PrincessEventFragment.TAG);
            return;
        }
        // In test mode the method throws instead of launching anything.
        if (DeviceFeatures.isTestMode()) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw new RuntimeException("Should not be here");
        }
        startActivityWithSafeDk(activity, PaintingTaskActivity.createIntent(activity, paintingTaskBrief, "princess_event"));
        // The reward animation is hidden only after the launch; this step throws if onViewCreated
        // never bound the view.
        final ConstellationsRewardTaskAnimationView rewardTaskAnimationView = this.rewardTaskAnimationView;
        if (rewardTaskAnimationView != null) {
            rewardTaskAnimationView.setVisibility(8);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rewardTaskAnimationView");
        throw null;
    }

    /**
     * Recomputes all button states from the current `PrincessEventInfo`. Each view it touches must
     * already be bound, or it throws for the first missing one.
     */
    public final void updateButtons() {
        // True while at least one task is still locked; get-more is enabled only in that case.
        final boolean b = !PrincessEventInfo.Companion.getPrincessEventInfo().isAllUnlocked();
        final ViewGroup vgGetMore = this.vgGetMore;
        if (vgGetMore != null) {
            vgGetMore.setEnabled(b);
            final AppCompatTextView tvGetMore = this.tvGetMore;
            if (tvGetMore != null) {
                tvGetMore.setEnabled(b);
                final boolean allUnlocked = PrincessEventInfo.Companion.getPrincessEventInfo().isAllUnlocked();
                boolean b2;
                // The start button is activated with 300 or more hearts and something still
                // locked. For example, 299 hearts leaves it inactive, while 300 hearts with locked
                // tasks activates it and starts the pulse.
                if (PrincessEventInfo.Companion.getPrincessEventInfo().getHeartCount() >= 300 && !allUnlocked) {
                    b2 = true;
                }
                else {
                    b2 = false;
                }
                final ViewGroup vgStart = this.vgStart;
                if (vgStart != null) {
                    vgStart.setActivated(b2);
                    if (b2) {
                        // Runs only when activated, restarting the shared lazy animator.
                        final Object getValue = this.startButtonAnimator.getValue();
                        Intrinsics.checkNotNullExpressionValue(getValue, "<get-startButtonAnimator>(...)");
                        ((ValueAnimator)getValue).start();
                    }
                    final PrincessEventInfo.Companion companion = PrincessEventInfo.Companion;
                    // When everything is unlocked, the start label and count are hidden and `tvX`
                    // shows the all-unlocked text instead.
                    if (allUnlocked) {
                        final AppCompatTextView tvStart = this.tvStart;
                        if (tvStart != null) {
                            tvStart.setVisibility(8);
                            final AppCompatTextView tvStartCount = this.tvStartCount;
                            if (tvStartCount != null) {
                                tvStartCount.setVisibility(8);
                                final AppCompatTextView tvX = this.tvX;
                                if (tvX != null) {
                                    tvX.setText(this.getString(R.string.princess_event_unlocked_all));
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvX");
                                    throw null;
                                }
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                                throw null;
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                            throw null;
                        }
                    }
                    else {
                        final AppCompatTextView tvStartCount2 = this.tvStartCount;
                        if (tvStartCount2 != null) {
                            // The count is enabled under the same 300-heart rule and displays the
                            // current heart count as plain digits.
                            tvStartCount2.setEnabled(b2);
                            final AppCompatTextView tvStartCount3 = this.tvStartCount;
                            if (tvStartCount3 != null) {
                                tvStartCount3.setText(String.valueOf(companion.getPrincessEventInfo().getHeartCount()));
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                                throw null;
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                            throw null;
                        }
                    }
                    // Purchase is enabled while some task is locked; this reads
                    // `PrincessEventInfo` again rather than reusing the earlier flags.
                    final boolean b3 = !PrincessEventInfo.Companion.getPrincessEventInfo().isAllUnlocked();
                    final ViewGroup vgPurchase = this.vgPurchase;
                    if (vgPurchase != null) {
                        vgPurchase.setEnabled(b3);
                        final AppCompatTextView tvPrice = this.tvPrice;
                        if (tvPrice != null) {
                            tvPrice.setEnabled(b3);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
                        throw null;
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("vgStart");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
            throw null;
        }
    }

    /**
     * Style 1 is `DialogFragment.STYLE_NO_TITLE`, combined here with the transparent theme.
     */
    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.setStyle(1, R.style.TransparentTheme);
        this.initDialog();
        final FragmentActivity activity = this.getActivity();
        // The ad space loads only while the fragment is attached to an activity.
        if (activity != null) {
            this.adController.load(activity, null);
        }
        // `BillingUtils` is scoped to this fragment. Both of its LiveData streams are observed
        // with the fragment as lifecycle owner, so the callbacks stop once it is destroyed.
        Object value = new ViewModelProvider(this).get(BillingUtils.class);
        this.billingViewModel = (BillingUtils)value;
        LiveData liveData = ((BillingUtils)value).purchaseState;
        final PurchaseStateCallback purchaseStateCallback = new PurchaseStateCallback(this);
        liveData.observe(this, new ObserverWrapper(purchaseStateCallback));
        value = this.billingViewModel;
        if (value != null) {
            liveData = ((BillingUtils)value).prices;
            final ProductInfoCallback productInfoCallback = new ProductInfoCallback(this);
            liveData.observe(this, new ObserverWrapper(productInfoCallback));
            // The show event is reported only when `extra_from` is present, which
            // `Factory.newInstance` always sets.
            final Bundle arguments = this.getArguments();
            if (arguments != null) {
                final String string = arguments.getString("extra_from");
                if (string != null) {
                    final Bundle eventParams = BundleFactory.bundleOf("from", string);
                    EventTrackerHolder.Reporter.reportEvent(eventParams, "PrincessEvent_show");
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
        throw null;
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // `attachToRoot` is false because the dialog fragment adds the returned view to its window
        // itself.
        return layoutInflater.inflate(R.layout.fragment_princess_event, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The ad space is destroyed along with the view, even though it was loaded in onCreate.
        this.adController.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        final CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // Cancels any running countdown; a null timer is skipped.
            countDownTimer.cancel();
        }
        this.active = false;
        // The ad space is inactive while paused and is reactivated only at the end of onResume.
        this.adController.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        // Buttons and locks are recomputed on every resume, so changes to hearts or unlocks made
        // while paused are shown.
        this.updateButtons();
        for (int i = 0; i < 7; ++i) {
            final PrincessEventTaskView taskView = this.getTaskView(i);
            if (taskView != null) {
                final List<String> unlockedTaskIdList = PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
                final PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                String id;
                if (taskBrief != null) {
                    id = taskBrief.getId();
                }
                else {
                    id = null;
                }
                // A slot is locked unless its task id is in the unlocked list. A slot without a
                // brief has a null id and so stays locked unless the list holds null.
                taskView.setLock(true ^ CollectionsKt.contains(unlockedTaskIdList, id));
            }
        }
        // Set after the slots are refreshed, mirroring the inactive flag set in onPause.
        this.adController.active = true;
    }

    /**
     * Returns before binding any view when detached, leaving every view field null so that later
     * calls such as `getTaskView` or `updateButtons` throw.
     */
    @Override
    public final void onViewCreated(@NotNull final View view, @Nullable final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        final View viewById = view.findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.tv_date)");
        this.tvDate = (AppCompatTextView)viewById;
        final View viewById2 = view.findViewById(R.id.princess_task_1);
        Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.princess_task_1)");
        this.taskView1 = (PrincessEventTaskView)viewById2;
        final View viewById3 = view.findViewById(R.id.princess_task_2);
        Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.princess_task_2)");
        this.taskView2 = (PrincessEventTaskView)viewById3;
        final View viewById4 = view.findViewById(R.id.princess_task_3);
        Intrinsics.checkNotNullExpressionValue(viewById4, "view.findViewById(R.id.princess_task_3)");
        this.taskView3 = (PrincessEventTaskView)viewById4;
        final View viewById5 = view.findViewById(R.id.princess_task_4);
        Intrinsics.checkNotNullExpressionValue(viewById5, "view.findViewById(R.id.princess_task_4)");
        this.taskView4 = (PrincessEventTaskView)viewById5;
        final View viewById6 = view.findViewById(R.id.princess_task_5);
        Intrinsics.checkNotNullExpressionValue(viewById6, "view.findViewById(R.id.princess_task_5)");
        this.taskView5 = (PrincessEventTaskView)viewById6;
        final View viewById7 = view.findViewById(R.id.princess_task_6);
        Intrinsics.checkNotNullExpressionValue(viewById7, "view.findViewById(R.id.princess_task_6)");
        this.taskView6 = (PrincessEventTaskView)viewById7;
        final View viewById8 = view.findViewById(R.id.princess_task_hidden);
        Intrinsics.checkNotNullExpressionValue(viewById8, "view.findViewById(R.id.princess_task_hidden)");
        this.taskViewHidden = (PrincessEventTaskView)viewById8;
        final View viewById9 = view.findViewById(R.id.cl_floating_button_left);
        Intrinsics.checkNotNullExpressionValue(viewById9, "view.findViewById(R.id.cl_floating_button_left)");
        this.vgGetMore = (ViewGroup)viewById9;
        final View viewById10 = view.findViewById(R.id.tv_get_more);
        Intrinsics.checkNotNullExpressionValue(viewById10, "view.findViewById(R.id.tv_get_more)");
        this.tvGetMore = (AppCompatTextView)viewById10;
        final View viewById11 = view.findViewById(R.id.cl_floating_button_center);
        Intrinsics.checkNotNullExpressionValue(viewById11, "view.findViewById(R.id.cl_floating_button_center)");
        this.vgStart = (ViewGroup)viewById11;
        final View viewById12 = view.findViewById(R.id.tv_start);
        Intrinsics.checkNotNullExpressionValue(viewById12, "view.findViewById(R.id.tv_start)");
        this.tvStart = (AppCompatTextView)viewById12;
        final View viewById13 = view.findViewById(R.id.tv_x);
        Intrinsics.checkNotNullExpressionValue(viewById13, "view.findViewById(R.id.tv_x)");
        this.tvX = (AppCompatTextView)viewById13;
        final View viewById14 = view.findViewById(R.id.tv_start_count);
        Intrinsics.checkNotNullExpressionValue(viewById14, "view.findViewById(R.id.tv_start_count)");
        this.tvStartCount = (AppCompatTextView)viewById14;
        final View viewById15 = view.findViewById(R.id.ll_floating_button_right);
        Intrinsics.checkNotNullExpressionValue(viewById15, "view.findViewById(R.id.ll_floating_button_right)");
        this.vgPurchase = (ViewGroup)viewById15;
        final View viewById16 = view.findViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(viewById16, "view.findViewById(R.id.tv_price)");
        this.tvPrice = (AppCompatTextView)viewById16;
        final View viewById17 = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(viewById17, "view.findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView)viewById17;
        final View viewById18 = view.findViewById(R.id.reward_animation_view);
        Intrinsics.checkNotNullExpressionValue(viewById18, "view.findViewById(R.id.reward_animation_view)");
        this.rewardTaskAnimationView = (ConstellationsRewardTaskAnimationView)viewById18;
        final View viewById19 = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(viewById19, "view.findViewById(R.id.loading)");
        this.loadingView = viewById19;
        final Bundle arguments = this.getArguments();
        String string;
        // Missing arguments or a missing key fall back to built-in date strings; the end date
        // below works the same way.
        if (arguments == null || (string = arguments.getString("extra_start_date")) == null) {
            string = "2023/4/28";
        }
        final Bundle arguments2 = this.getArguments();
        String s;
        if (arguments2 == null || (s = arguments2.getString("extra_end_date")) == null) {
            s = "2023/5/5";
        }
        // Dates are "year/month/day"; only month and day are shown
        final Iterable startParts = StringsKt.split(string, new String[] { "/" });
        final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(startParts, 10));
        final Iterator iterator = startParts.iterator();
        while (iterator.hasNext()) {
            list.add(Integer.parseInt((String)iterator.next()));
        }
        // After splitting on `/`, index 1 is the month and index 2 the day. A non-numeric part
        // throws `NumberFormatException`, and fewer than three parts throws
        // `IndexOutOfBoundsException`.
        final int intValue = ((Number)list.get(1)).intValue();
        final int intValue2 = ((Number)list.get(2)).intValue();
        final Iterable endParts = StringsKt.split(s, new String[] { "/" });
        final ArrayList list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(endParts, 10));
        final Iterator iterator2 = endParts.iterator();
        while (iterator2.hasNext()) {
            list2.add(Integer.parseInt((String)iterator2.next()));
        }
        // The end date is parsed the same way, with month at index 1 and day at index 2.
        final int intValue3 = ((Number)list2.get(1)).intValue();
        final int intValue4 = ((Number)list2.get(2)).intValue();
        final AppCompatTextView tvDate = this.tvDate;
        if (tvDate != null) {
            // The format string receives start month, start day, end month and end day, in that
            // order.
            tvDate.setText(this.getString(R.string.easter_date, new Object[] { intValue, intValue2, intValue3, intValue4 }));
            final ViewGroup vgGetMore = this.vgGetMore;
            if (vgGetMore != null) {
                // The get-more, start and purchase handlers each receive this fragment and the
                // host activity; the close handler receives only the fragment.
                vgGetMore.setOnClickListener(new ClickDispatcher(7, this, activity));
                final ViewGroup vgStart = this.vgStart;
                if (vgStart != null) {
                    vgStart.setOnClickListener(new ClickHandler2(9, this, activity));
                    final ViewGroup vgPurchase = this.vgPurchase;
                    if (vgPurchase != null) {
                        vgPurchase.setOnClickListener(new ActivityClickHandler(8, this, activity));
                        final AppCompatImageView ivClose = this.ivClose;
                        if (ivClose != null) {
                            ivClose.setOnClickListener(new ViewClickHandler(this, 27));
                            final FragmentActivity hostActivity = this.getActivity();
                            if (hostActivity != null) {
                                final Application application = hostActivity.getApplication();
                                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                                // The task view model is scoped to this fragment and built by a
                                // factory from the application. Its task list is observed together
                                // with the host activity.
                                new ViewModelProvider(this, new EventTaskViewModelFactory(application, "5iKwYwQcOQ", null, 12)).get(EventTaskViewModel.class).getTasks().observe(this, new ObserverDispatcher(2, this, hostActivity));
                                // These view models are taken from the host activity's provider,
                                // so their state is shared with that activity rather than owned by
                                // this fragment.
                                final LiveData sharedState = new ViewModelProvider(hostActivity).get(UserStateViewModel.class).userState;
                                sharedState.observe(this, new ObserverWrapper(new SharedStateCallback(this)));
                                // `activityViewModel` is set only here, so it stays null until the
                                // view has been created.
                                this.activityViewModel = new ViewModelProvider(hostActivity).get(UnlockTaskViewModel.class);
                                this.activityViewModel.getUnlockTasks().observe(this, new ObserverWrapper(new ActivityStateCallback(this)));
                                return;
                            }
                            return;
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                            throw null;
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("vgStart");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("tvDate");
            throw null;
        }
    }

    /**
     * Logs the call and ignores a null intent. Otherwise it passes the intent to
     * `BrandSafetyUtils.detectAdClick` before starting the activity from the given context.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * `newInstance` builds a non-cancelable fragment. It stores the event's start and end dates
     * and the caller's source under the keys that onCreate and onViewCreated read.
     */
    public static final class Factory
    {
        @NotNull
        public static PrincessEventFragment newInstance(@NotNull final EventItem eventItem, @NotNull final String s) {
            Intrinsics.checkNotNullParameter(eventItem, "event");
            Intrinsics.checkNotNullParameter(s, "from");
            final PrincessEventFragment obj = new PrincessEventFragment();
            obj.setCancelable(false);
            final Bundle arguments = new Bundle();
            arguments.putString("extra_start_date", eventItem.getStartDate());
            arguments.putString("extra_end_date", eventItem.getEndDate());
            arguments.putString("extra_from", s);
            obj.setArguments(arguments);
            return obj;
        }
    }
}
