/*
 * Routes a view click to one of many small actions, chosen by an integer case number fixed at
 * construction, so one listener class serves many screens. The constructor stores the case number
 * and a target object, and onClick casts the target to the type that case expects and acts on it:
 * dismissing dialogs, reporting analytics events through EventTrackerHolder.Reporter, notifying
 * optional listeners, refreshing lists, switching tabs or toggling view state. Several cases reach
 * shared state elsewhere, such as the ModuleRepository singleton or the static pendingSourceId on
 * DailyModuleFragment. A target of the wrong type for its case fails with ClassCastException only
 * when the view is clicked, not when the handler is built.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.DailyAdDialogFragment;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.activity.fragment.RewardVideoCallback;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.JigsawInstallGuideDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.ModuleFragment;
import com.norsalix.art.activity.fragment.NetworkErrorDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.PagerTabAdapter;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment2;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RemoveMarkDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.activity.fragment.ThemeEventHistory;
import com.norsalix.art.activity.fragment.UgcListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.SearchResultAdapter;
import com.norsalix.art.view.canvas.PixelCanvasView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.vungle.ads.NativeAd;

import java.util.LinkedHashMap;

import net.pubnative.lite.sdk.mraid.MRAIDView;

/**
 * Instances never change after construction; besides caseId and target, the only input is the
 * clicked view, which only the last four branches pass on.
 */
public final class ViewClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 have their own case, and any other value,
     * negative ones included, falls to the MRAIDView branch.
     */
    public final int caseId;
    /**
     * Object the chosen branch acts on; its runtime type must match what that case casts to, for
     * example a ThemeEventFragment for case 0 or a Function0 for case 24.
     */
    public final Object target;

    /**
     * Stores both arguments without checking them, so a null or mistyped target only surfaces when
     * the view is clicked.
     */
    public ViewClickHandler2(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends in a return or a throw, so no case falls through into the next.
        switch (this.caseId) {
            case 0: {
                ThemeEventFragment themeEventFragment = (ThemeEventFragment) this.target;
                String tag = ThemeEventFragment.Companion.getTAG();
                // Fails with a null-pointer error if the target is null, before any UI work; the
                // same guard appears in every branch except the last five.
                Intrinsics.checkNotNullParameter(themeEventFragment, "this$0");
                String historyTag = ThemeEventHistory.TAG;
                // The history dialog comes from the factory with true as its argument and is shown
                // on the fragment's child manager, so it belongs to this fragment, under the tag
                // theme_event_history.
                BaseDialogFragment themeEventHistory = ThemeEventHistory.factory.create(true);
                FragmentManager childFragmentManager = themeEventFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                themeEventHistory.show(childFragmentManager, "theme_event_history");
                return;
            }
            case 1: {
                // Reports btn_text=cancel under the exit-window event, then closes the dialog.
                BaseDialogFragment dialog = (ExitDetailConfirmDialog) this.target;
                int key = 0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = EventTrackerHolder.appContext;
                Bundle params = BundleFactory.bundleOf("btn_text", "cancel");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(params, "PaintingTaskActivity_ExitWindow_onClick");
                // dismissAllowingStateLoss lets the dialog close without throwing even if the host
                // has already saved its state; the same call ends every dismissing branch below.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 2: {
                // Plain dismiss; cases 14, 15, 17 and 20 do the same on their dialog targets
                // without reporting anything.
                BaseDialogFragment dialog = (BaseDialogFragment) this.target;
                String tag = dialog.getTag();
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                // Reports button=close under the share-dialog event before dismissing.
                BaseDialogFragment dialog = (BaseDialogFragment) this.target;
                int key = 0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = EventTrackerHolder.appContext;
                Bundle params = BundleFactory.bundleOf("button", "close");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(params, "TaskFinishedActivity_ShareDialog_onClick");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                JigsawInstallGuideDialog dialog = (JigsawInstallGuideDialog) this.target;
                int key = JigsawInstallGuideDialog.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = EventTrackerHolder.appContext;
                Bundle params = BundleFactory.bundleOf("btn_text", "install");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(params, "JigsawInstall_GuideDialog_onClick");
                // The install listener is optional: with none set the click is still reported and
                // the dialog still closes. Reporting comes first, so the event is logged even if
                // onInstall throws.
                JigsawInstallGuideDialog.InstallListener installListener = dialog.listener;
                if (installListener != null) {
                    installListener.onInstall();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 5: {
                ModuleFragment moduleFragment = (ModuleFragment) this.target;
                String tag = ModuleFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(moduleFragment, "this$0");
                // swipeLayout and moduleListViewModel must both be initialised; either one missing
                // throws UninitializedPropertyAccessException and no refresh starts.
                SwipeRefreshLayout swipeRefreshLayout = moduleFragment.swipeLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }
                // The spinner is turned on before the reload is requested, so progress shows at
                // once.
                swipeRefreshLayout.setRefreshing(true);
                if (moduleFragment.moduleListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moduleListViewModel");
                    throw null;
                }
                LinkedHashMap cache = ModuleRepository.cache;
                // The reload goes through the shared repository instance with refresh(true); the
                // view model is only checked for initialisation here, not used.
                ModuleRepository.Companion.getInstance().refresh(true);
                return;
            }
            case 6: {
                NetworkErrorDialog dialog = (NetworkErrorDialog) this.target;
                int key = 0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The retry listener is told through onCancel, then the try-again click is
                // reported; a missing listener skips only the callback.
                NetworkErrorDialog.RetryListener retryListener = dialog.listener;
                if (retryListener != null) {
                    retryListener.onCancel();
                }
                Context context = EventTrackerHolder.appContext;
                Bundle params = BundleFactory.bundleOf("btn_text", "try again");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(params, "PaintingTaskActivity_LoadWindow_onClick");
                return;
            }
            case 7: {
                DailyBadgeFragment dailyBadgeFragment = (DailyBadgeFragment) this.target;
                String tag = DailyBadgeFragment.TAG;
                Intrinsics.checkNotNullParameter(dailyBadgeFragment, "this$0");
                FragmentDailyBadgeBinding binding = dailyBadgeFragment.binding;
                if (binding != null) {
                    // 0 is View.VISIBLE: the rule view appears, and a delayed task sets it to 8,
                    // View.GONE, 5000 ms later.
                    binding.ruleView.setVisibility(0);
                    // binding is read again for the delayed hide; if it has become null in
                    // between, the branch throws instead of reporting the click.
                    FragmentDailyBadgeBinding currentBinding = dailyBadgeFragment.binding;
                    if (currentBinding != null) {
                        // The lambda captures this local binding, so the hide still runs on the
                        // same view even if the fragment's binding field changes within the five
                        // seconds.
                        currentBinding.ruleView.postDelayed(() -> currentBinding.ruleView.setVisibility(8), 5000L);
                        Context context = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_RuleIcon_onClick");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 8: {
                DailyModuleFragment dailyModuleFragment = (DailyModuleFragment) this.target;
                String tag = DailyModuleFragment.TAG;
                Intrinsics.checkNotNullParameter(dailyModuleFragment, "this$0");
                PaintingTaskBrief paintingTaskBrief = dailyModuleFragment.pendingBrief;
                // The click only acts when a pending brief exists and its id is non-null and
                // non-empty; otherwise it does nothing and reports nothing.
                if (paintingTaskBrief != null) {
                    String id = paintingTaskBrief.getId();
                    if (!(id == null || id.length() == 0)) {
                        // The field is read again before use, and the item is always passed to the
                        // task listener as position 0.
                        PaintingTaskBrief currentBrief = dailyModuleFragment.pendingBrief;
                        if (currentBrief != null) {
                            dailyModuleFragment.taskListener.onItemClick(0, currentBrief);
                            Context context = EventTrackerHolder.appContext;
                            EventTrackerHolder.Reporter.reportSimpleEvent("Daily_ModulePic_onClick");
                        }
                        // This runs after the id check whether or not the second read found a
                        // brief.
                        if (DeviceFeatures.isJigsawStyle()) {
                            DailyModuleFragment.pendingSourceId = "daily update";
                        }
                    }
                }
                return;
            }
            case 9: {
                PaintingTaskListContainerFragment containerFragment = (PaintingTaskListContainerFragment) this.target;
                String tag = PaintingTaskListContainerFragment.TAG;
                Intrinsics.checkNotNullParameter(containerFragment, "this$0");
                // pager must be initialised; an adapter that is not a PagerTabAdapter, or a lookup
                // that returns -1, leaves the current tab unchanged.
                ViewPager viewPager = containerFragment.pager;
                if (viewPager != null) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    PagerTabAdapter tabAdapter = null;
                    if (adapter instanceof PagerTabAdapter) {
                        tabAdapter = (PagerTabAdapter) adapter;
                    }
                    if (tabAdapter != null) {
                        // The adapter is asked for the tab matching an empty string; when one is
                        // found, the container switches to it with true as the second argument.
                        int position = tabAdapter.findTaskIndex("");
                        if (position != -1) {
                            containerFragment.setCurrentTab(position, true);
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
            case 10: {
                PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) this.target;
                String tag = PaintingTaskListFragment.TAG;
                Intrinsics.checkNotNullParameter(paintingTaskListFragment, "this$0");
                // All work for this target is handed to handleClick.
                paintingTaskListFragment.handleClick();
                return;
            }
            case 11: {
                PrincessEventFragment2 princessFragment = (PrincessEventFragment2) this.target;
                int key = PrincessEventFragment2.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(princessFragment, "this$0");
                FragmentActivity activity = princessFragment.getActivity();
                // With no attached activity no ad is shown, yet the go click is still reported
                // below.
                if (activity != null) {
                    View loadingView = princessFragment.loadingView;
                    if (loadingView != null) {
                        // The loading view is made visible before adHelper.show is called, and a
                        // RewardVideoCallback holding this fragment and activity receives the
                        // result.
                        loadingView.setVisibility(0);
                        princessFragment.adHelper.show(activity, new RewardVideoCallback(princessFragment, activity));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                }
                Context context = EventTrackerHolder.appContext;
                Bundle params = BundleFactory.bundleOf("button", "go");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(params, "PrincessEvent_VideoDialog_onClick");
                return;
            }
            case 12: {
                PromotionStoreDialog dialog = (PromotionStoreDialog) this.target;
                String tag = PromotionStoreDialog.TAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = EventTrackerHolder.appContext;
                // The event name is built from the dialog's source, so a source of store_popup is
                // reported as store_popup_onClick, with btn=cancel.
                String eventName = StringBuilders.concat(dialog.getSource(), "_onClick");
                Bundle params = BundleFactory.bundleOf("btn", "cancel");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(params, eventName);
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 13: {
                DailyAdDialogFragment dialog = (DailyAdDialogFragment) this.target;
                int key = DailyAdDialogFragment.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // A null container, or one whose visibility is not 0 (VISIBLE), yields 0 and the
                // gallery path runs; a visible container yields 1 and the click returns with no
                // effect.
                View adContainer = dialog.adContainer;
                // Ignored while the ad container is showing
                if ((adContainer == null || adContainer.getVisibility() != 0 ? 0 : 1) == 0) {
                    AdDialogListener adListener = dialog.callback;
                    if (adListener != null) {
                        // The callback is optional; reporting and dismissal still happen without
                        // it.
                        adListener.onGalleryClick();
                    }
                    Context context = EventTrackerHolder.appContext;
                    Bundle params = BundleFactory.bundleOf("button", "Gallery");
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(params, "Daily_AdDialog_onClick");
                    dialog.dismissAllowingStateLoss();
                    return;
                }
                return;
            }
            case 14: {
                BaseDialogFragment dialog = (BaseDialogFragment) this.target;
                int key = 0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 15: {
                BaseDialogFragment dialog = (RemoveMarkDialog) this.target;
                int value = RemoveMarkDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 16: {
                RewardLoadingDialog dialog = (RewardLoadingDialog) this.target;
                String tag = RewardLoadingDialog.Companion.getTAG();
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // diamondViewModel must be initialised, or the click throws before anything is
                // logged.
                DiamondViewModel diamondViewModel = dialog.diamondViewModel;
                if (diamondViewModel != null) {
                    // With enough diamonds the unlock animation plays and the dialog stays open; the
                    // listener's canUseDiamond spends them when the animation reaches the balance.
                    if (diamondViewModel.hasEnoughDiamonds(DiamondCosts.unlockPrice)) {
                        dialog.logUnlockClick("diamond_true");
                        dialog.unlockAnimator.start();
                        return;
                    }
                    // Not enough diamonds: log diamond_false, show the insufficient-diamonds toast
                    // only if an activity is attached, tell the listener onRewardPrepared if one
                    // is set, and close the dialog.
                    dialog.logUnlockClick("diamond_false");
                    FragmentActivity activity = dialog.getActivity();
                    if (activity != null) {
                        int toastKey = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.Companion.makeText(activity, R.string.toast_message_insufficient_diamonds, 1).show();
                    }
                    RewardLoadingDialog.Listener rewardListener = dialog.getListener();
                    if (rewardListener != null) {
                        rewardListener.onRewardPrepared();
                    }
                    dialog.dismissAllowingStateLoss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
            case 17: {
                BaseDialogFragment dialog = (BaseDialogFragment) this.target;
                String tag = dialog.getTag();
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 18: {
                // This case's target is the root view itself, not a fragment, which is why the
                // null check names $view.
                View rootView = (View) this.target;
                String tag = TaskDetailDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(rootView, "$view");
                // Collapses the app bar found under id app_bar; if the layout has none, the click
                // does nothing.
                AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                    return;
                }
                return;
            }
            case 19: {
                UgcListFragment ugcListFragment = (UgcListFragment) this.target;
                String tag = UgcListFragment.TAG;
                Intrinsics.checkNotNullParameter(ugcListFragment, "this$0");
                // autoRefresh asks the SmartRefreshLayout to start its own refresh; an
                // uninitialised swipeLayout throws instead.
                SmartRefreshLayout smartRefreshLayout = ugcListFragment.swipeLayout;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.autoRefresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }
            }
            case 20: {
                BaseDialogFragment dialog = (BaseDialogFragment) this.target;
                String tag = dialog.getTag();
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 21: {
                PixelCanvasView pixelCanvasView = (PixelCanvasView) this.target;
                int key = PixelCanvasView.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(pixelCanvasView, "this$0");
                // Forwards to the optional canvas listener; with none set, the click is dropped.
                PixelCanvasView.CanvasListener canvasListener = pixelCanvasView.canvasListener;
                if (canvasListener != null) {
                    canvasListener.onClicked();
                    return;
                }
                return;
            }
            case 22: {
                ListItemView itemView = (ListItemView) this.target;
                int key = ListItemView.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                // Same optional-callback pattern for the list item: no callback, no effect.
                ListItemAdapter.Callback callback = itemView.callback;
                if (callback != null) {
                    callback.onItemClicked();
                    return;
                }
                return;
            }
            case 23: {
                ExpandableListAdapter.GroupViewHolder holder = (ExpandableListAdapter.GroupViewHolder) this.target;
                int key = ExpandableListAdapter.GroupViewHolder.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The flag is flipped first, so updateState runs after the new value is in place.
                holder.expanded = !holder.expanded;
                holder.updateState();
                return;
            }
            case 24: {
                // The target is a Kotlin Function0 invoked with no arguments; its result is
                // discarded.
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.target;
                int flag = SearchResultAdapter.RefreshTitleViewHolder.REFRESH_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.invoke();
                return;
            }
            case 25: {
                // Unlike the other branches, a null target is accepted here: casting null succeeds
                // and the listener call is skipped.
                ActionDialog.Listener listener = (ActionDialog.Listener) this.target;
                int key = ActionDialog.Holder.DEFAULT_KEY;
                if (listener != null) {
                    listener.onAction();
                    return;
                }
                return;
            }
            // The last four branches pass both the target and the clicked view to a static method
            // on the target's class and do nothing else here.
            case 26:
                SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate) this.target, view);
                return;
            case 27:
                NativeAd.e((NativeAd) this.target, view);
                return;
            case 28:
                io.bidmachine.media3.ui.b.k((io.bidmachine.media3.ui.b) this.target, view);
                return;
            // Reached for any caseId outside 0 to 28, so an unexpected id ends in a cast to
            // MRAIDView.
            default:
                MRAIDView.b((MRAIDView) this.target, view);
                return;
        }
    }
}
