/*
 * Routes each LiveData emission to one of nine branches chosen by the switchId fixed at
 * construction. Each branch casts the stored target and the emitted value to the types it expects.
 * Most branches read a Resource whose status and data drive adapter contents, view visibility and
 * refresh controls, and several first log status, message and item count. The branches share only
 * a few locals that are reset on every call: the counter i, the dataSize slot, the fallback text
 * and the flag z. The one activity launch in the branches goes through the static helper at the
 * top, which screens the intent before starting it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleEventFinishActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CardEventListAdapter;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.JourneyFragment;
import com.norsalix.art.activity.fragment.JourneyTaskListFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.ThemeEventHistory;
import com.norsalix.art.activity.fragment.UnlimitedHintsPromotionDialog;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.EasterTaskView;
import com.norsalix.art.view.JourneyStageView;
import com.norsalix.art.view.PresetChallenge;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Forwards a LiveData value to one screen, picked by switchId. The target must be the type cast in
 * that switchId's branch, or onChanged throws ClassCastException. Any id outside 0 to 7 falls to
 * the default branch, which expects an UnlimitedHintsPromotionDialog.
 */
public final class LiveDataSwitchObserver implements Observer {
    /**
     * Logs the call and returns without doing anything for a null intent. Otherwise it passes the
     * intent to BrandSafetyUtils.detectAdClick with the tag "bolts" before starting it on the
     * given context. Case 1 uses it to open ModuleEventFinishActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Fixed per instance, so one observer always drives the same screen: 0 coin text, 1 module
     * event detail, 2 purchase result, 3 theme event history, 4 Easter tasks, 5
     * FbEventListFragment, 6 journey, 7 my works, and anything else the hints price dialog.
     */
    public final int switchId;

    /**
     * The screen the chosen branch casts and updates; the observer holds this reference for as
     * long as it is registered.
     */
    public final Object target;

    /**
     * Takes the target first and the id second and checks neither, so a mismatched pair only
     * surfaces when onChanged casts.
     */
    public LiveDataSwitchObserver(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    // Dispatches the change to the screen selected by switchId.
    @Override
    public final void onChanged(Object obj) {
        // Serves as the position counter in cases 1 and 4 and as the badge total in case 7; being
        // local, it restarts at zero on every emission.
        int i = 0;
        // Holds the item count for the debug log; it stays null, and is appended as null, when the
        // resource or its data is missing.
        Integer dataSize = null;
        ResourceStatus2 loading = ResourceStatus2.LOADING;
        ResourceStatus2 success = ResourceStatus2.SUCCESS;
        // Used in case 1 as the fallback for a missing extra_module_theme_id extra and for a
        // missing first group name.
        String defaultText = "";
        // Case 1 may clear it before passing it to showTaskList, and case 2 may clear it before
        // storing it as isTrialUser.
        boolean z = true;
        switch (this.switchId) {
            case 0:
                // Writes the emitted coin count into tvCoins; if that view is not bound yet, the
                // value is dropped without error.
                CoinBonusActivity coinBonusActivity = (CoinBonusActivity) this.target;
                Integer num = (Integer) obj;
                String coinBonusTag = CoinBonusActivity.TAG;
                Intrinsics.checkNotNullParameter(coinBonusActivity, "this$0");
                TextView textView = coinBonusActivity.tvCoins;
                if (textView != null) {
                    textView.setText(String.valueOf(num));
                    return;
                }
                return;
            case 1:
                ModuleEventDetailActivity moduleEventDetailActivity = (ModuleEventDetailActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultIndex = ModuleEventDetailActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(moduleEventDetailActivity, "this$0");
                // Builds a log line from status, message and the event's group count; for example,
                // an event with 4 groups ends the line in "data: 4", and a missing event ends it
                // in "data: null".
                StringBuilder sb = new StringBuilder();
                sb.append("onChange, status: ");
                sb.append(resource != null ? resource.status : null);
                sb.append(", message: ");
                sb.append(resource != null ? resource.message : null);
                sb.append(", data: ");
                if (resource != null) {
                    ModuleEvent moduleEvent = (ModuleEvent) resource.data;
                    if (moduleEvent != null) {
                        List groupList = moduleEvent.getGroupList();
                        if (groupList != null) {
                            dataSize = Integer.valueOf(groupList.size());
                        }
                    }
                }
                sb.append(dataSize);
                DebugLog.logDebug("ModuleEventDetailActivity", sb.toString());
                ResourceStatus2 moduleStatus;
                // A null resource or null status ends the call with no UI change. LOADING only
                // refreshes the groups; every other status goes on to the shared tail at the
                // reload flag.
                if (!(resource == null || (moduleStatus = resource.status) == null)) {
                    if (moduleStatus == loading) {
                        GroupListAdapter groupListAdapter = moduleEventDetailActivity.groupListAdapter;
                        if (groupListAdapter != null) {
                            ModuleEvent loadingEvent = (ModuleEvent) resource.data;
                            List loadingGroups;
                            // A missing event or group list becomes the empty list, so the adapter
                            // is cleared rather than left showing the previous groups.
                            if (loadingEvent == null || (loadingGroups = loadingEvent.getGroupList()) == null) {
                                loadingGroups = EmptyList.INSTANCE;
                            }
                            groupListAdapter.groups.clear();
                            groupListAdapter.groups.addAll(loadingGroups);
                            groupListAdapter.notifyDataSetChanged();
                            // After showing the list, LOADING returns through the outer return and
                            // skips the reload flag and the empty-state logic.
                            moduleEventDetailActivity.showTaskList(true);
                        } else {
                            // Reached while groupListAdapter is still null. The throw null after
                            // the call means control can never fall through, here and in every
                            // matching pair below.
                            Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                            throw null;
                        }
                    } else {
                        if (moduleStatus == success) {
                            GroupListAdapter rewardAdapter = moduleEventDetailActivity.groupListAdapter;
                            if (rewardAdapter != null) {
                                ModuleEvent rewardEvent = (ModuleEvent) resource.data;
                                Set claimedRewardSet;
                                if (rewardEvent == null || (claimedRewardSet = rewardEvent.getClaimedRewardSet()) == null) {
                                    claimedRewardSet = EmptySets.INSTANCE;
                                }
                                // The claimed set is replaced before the groups, so that by the
                                // time notifyDataSetChanged runs, both the rewards and the groups
                                // hold the new event's data.
                                rewardAdapter.claimedRewards.clear();
                                rewardAdapter.claimedRewards.addAll(claimedRewardSet);
                                GroupListAdapter groupsAdapter = moduleEventDetailActivity.groupListAdapter;
                                if (groupsAdapter != null) {
                                    ModuleEvent groupEvent = (ModuleEvent) resource.data;
                                    List successGroups;
                                    if (groupEvent == null || (successGroups = groupEvent.getGroupList()) == null) {
                                        successGroups = EmptyList.INSTANCE;
                                    }
                                    groupsAdapter.groups.clear();
                                    groupsAdapter.groups.addAll(successGroups);
                                    groupsAdapter.notifyDataSetChanged();
                                    ModuleEvent finishedEvent = (ModuleEvent) resource.data;
                                    if (finishedEvent != null) {
                                        // Collects the names of groups that are finished but whose
                                        // position in getGroupList is missing from the claimed
                                        // set. For example, groups A (finished), B (finished) and
                                        // C (open) with claimed {0} yield [B].
                                        ArrayList arrayList = new ArrayList();
                                        for (Object next : finishedEvent.getGroupList()) {
                                            int nextIndex = i + 1;
                                            // i tracks the group's position; a negative value
                                            // could only mean the int wrapped past its maximum,
                                            // and that case is routed to throwCountOverflow.
                                            if (i >= 0) {
                                                Group group = (Group) next;
                                                if (group.isFinished() && !finishedEvent.getClaimedRewardSet().contains(Integer.valueOf(i))) {
                                                    arrayList.add(group.getName());
                                                }
                                                i = nextIndex;
                                            } else {
                                                CollectionsKt.throwCountOverflow();
                                                throw null;
                                            }
                                        }
                                        // With nothing left unclaimed, no finish screen is opened
                                        // or parked for this emission.
                                        if (!arrayList.isEmpty()) {
                                            String stringExtra = moduleEventDetailActivity.getIntent().getStringExtra("extra_module_theme_id");
                                            if (stringExtra == null) {
                                                stringExtra = defaultText;
                                            }
                                            moduleEventDetailActivity.getIntent().getStringExtra("extra_module_title");
                                            // The names are joined with a quote, ampersand, quote
                                            // separator before being placed into
                                            // module_event_finish_subtitle, so [B, C] becomes B" &
                                            // "C.
                                            String string = moduleEventDetailActivity.getString(R.string.module_event_finish_subtitle, CollectionsKt.joinToString(arrayList, "\" & \""));
                                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.modul….joinToString(\"\\\" & \\\"\"))");
                                            // The reward is 30 per unclaimed finished group; two
                                            // such groups give 60.
                                            int size = arrayList.size() * 30;
                                            // While the activity is resumed, the finish screen
                                            // opens at once. Otherwise, the same theme id,
                                            // subtitle and count are stored on the activity
                                            // instead of being launched.
                                            if (moduleEventDetailActivity.resumed) {
                                                String firstName = (String) CollectionsKt.getOrNull(0, arrayList);
                                                if (firstName != null) {
                                                    defaultText = firstName;
                                                }
                                                // Flag 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
                                                // The group name extra is the first unclaimed
                                                // group's name, or the fallback text if that name is
                                                // null.
                                                Intent addFlags = new Intent(moduleEventDetailActivity, ModuleEventFinishActivity.class).putExtra("extra_module_theme_id", stringExtra).putExtra("extra_subtitle", string).putExtra("extra_diamond_count", size).putExtra("extra_group_name", defaultText).addFlags(65536);
                                                Intrinsics.checkNotNullExpressionValue(addFlags, "Intent(context, ModuleEv…AG_ACTIVITY_NO_ANIMATION)");
                                                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(moduleEventDetailActivity, addFlags);
                                            } else {
                                                // Stores the values in pendingResult and the first
                                                // group name in groupName on the activity; nothing
                                                // is launched from this observer on this path.
                                                moduleEventDetailActivity.pendingResult = new TaskPayload<>(stringExtra, string, size);
                                                String pendingName = (String) CollectionsKt.getOrNull(0, arrayList);
                                                if (pendingName != null) {
                                                    defaultText = pendingName;
                                                }
                                                moduleEventDetailActivity.groupName = defaultText;
                                            }
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                                throw null;
                            }
                        }
                        // Runs for every non-null status except LOADING, SUCCESS included.
                        // needsReload records whether this emission carried an event at all.
                        moduleEventDetailActivity.needsReload = resource.data != null;
                        GroupListAdapter countAdapter = moduleEventDetailActivity.groupListAdapter;
                        if (countAdapter != null) {
                            // An empty adapter switches the screen to its empty view: the list and
                            // loading views are hidden, refreshing is stopped and pull-to-refresh
                            // is enabled.
                            if (countAdapter.getItemCount() == 0) {
                                View taskListView = moduleEventDetailActivity.taskList;
                                if (taskListView != null) {
                                    taskListView.setVisibility(8);
                                    View loadingView = moduleEventDetailActivity.loadingView;
                                    if (loadingView != null) {
                                        loadingView.setVisibility(8);
                                        View emptyView = moduleEventDetailActivity.emptyView;
                                        if (emptyView != null) {
                                            emptyView.setVisibility(0);
                                            SwipeRefreshLayout swipeRefreshLayout = moduleEventDetailActivity.swipeRefreshLayout;
                                            if (swipeRefreshLayout != null) {
                                                swipeRefreshLayout.setRefreshing(false);
                                                SwipeRefreshLayout swipeLayoutToEnable = moduleEventDetailActivity.swipeRefreshLayout;
                                                if (swipeLayoutToEnable != null) {
                                                    swipeLayoutToEnable.setEnabled(true);
                                                    // pendingAdFlag limits the automatic model.refresh
                                                    // to the first empty result seen while the flag is
                                                    // false. That refresh reports
                                                    // NoData_AutoRefresh_onCreate, and later empty
                                                    // results only show the empty view.
                                                    if (!moduleEventDetailActivity.pendingAdFlag) {
                                                        AutoRefreshModel autoRefreshModel = moduleEventDetailActivity.model;
                                                        if (autoRefreshModel != null) {
                                                            autoRefreshModel.refresh();
                                                            moduleEventDetailActivity.pendingAdFlag = true;
                                                            Context trackerContext = EventTrackerHolder.appContext;
                                                            EventTrackerHolder.Reporter.reportSimpleEvent("NoData_AutoRefresh_onCreate");
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("model");
                                                        throw null;
                                                    }
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                                throw null;
                            }
                            // When the adapter has items, SUCCESS passes false to showTaskList and
                            // any other non-LOADING status passes true.
                            if (moduleStatus == success) {
                                z = false;
                            }
                            moduleEventDetailActivity.showTaskList(z);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                            throw null;
                        }
                    }
                }
                return;
            case 2:
                // When the purchase carries a SKU list, isTrialUser is set from the yearly-SKU
                // test and grantHintReward then runs. A null purchase or null SKU list changes
                // nothing, and an empty list sets isTrialUser to false.
                PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) this.target;
                Purchase purchase = (Purchase) obj;
                int placeholderCode = PaintingTaskListActivity.placeholderCode;
                Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");
                List<String> skuIds;
                if (!(purchase == null || (skuIds = purchase.getSkus()) == null)) {
                    // z stays true only when some id matches
                    matchFound:
                    {
                        if (!skuIds.isEmpty()) {
                            Iterator<String> skuIterator = skuIds.iterator();
                            while (true) {
                                if (!skuIterator.hasNext()) {
                                    break;
                                }
                                String sku = skuIterator.next();
                                AchievementFilter achievementFilter = AchievementFilter.instance;
                                if (AchievementFilter.Skus.isYearlySku(sku)) {
                                    // Leaving the labelled block skips the z = false assignment,
                                    // so the first SKU passing AchievementFilter.Skus.isYearlySku
                                    // decides the result and the rest are not checked.
                                    break matchFound;
                                }
                            }
                        }
                        // Reached when the loop runs out of SKUs, or the list is empty, without
                        // any match.
                        z = false;
                    }
                    paintingTaskListActivity.isTrialUser = z;
                    paintingTaskListActivity.grantHintReward();
                    return;
                }
                return;
            case 3:
                ThemeEventHistory themeEventHistory = (ThemeEventHistory) this.target;
                Resource historyResource = (Resource) obj;
                String historyTag = ThemeEventHistory.TAG;
                Intrinsics.checkNotNullParameter(themeEventHistory, "this$0");
                List<EventItem> themeEventList = null;
                // The event list is taken from the EventItemList payload and stays null when the
                // payload is missing; it is also what the log line counts.
                EventItemList eventItemList = (EventItemList) historyResource.data;
                if (eventItemList != null) {
                    themeEventList = eventItemList.getThemeEventList();
                }
                DebugLog.logDebug(ThemeEventHistory.TAG, StringBuilders.create("onChange, status: ").append(historyResource.status).append(", message: ").append(historyResource.message).append(", data: ").append(themeEventList != null ? Integer.valueOf(themeEventList.size()) : null).toString());
                ResourceStatus2 resourceStatus = historyResource.status;
                if (resourceStatus != null) {
                    // Branches on the status's enum position rather than on named constants.
                    // Position 0 fills the list, 1 shows the empty state, 2 shows the loading
                    // view, and any other position leaves the screen unchanged.
                    int ordinal = resourceStatus.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                View historyLoadingView = themeEventHistory.loadingView;
                                if (historyLoadingView != null) {
                                    historyLoadingView.setVisibility(0);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                            }
                        } else {
                            themeEventHistory.showEmptyState();
                        }
                    } else if (themeEventList != null && !themeEventList.isEmpty()) {
                        CardEventListAdapter cardEventListAdapter = themeEventHistory.cardEventListAdapter;
                        if (cardEventListAdapter != null) {
                            Intrinsics.checkNotNullParameter(themeEventList, "eventItemList");
                            cardEventListAdapter.setItems(themeEventList);
                            cardEventListAdapter.notifyDataSetChanged();
                            View listLoadingView = themeEventHistory.loadingView;
                            if (listLoadingView != null) {
                                listLoadingView.setVisibility(8);
                                // Reports one EventPage_Event_onCreate event per listed item,
                                // keyed by the item id with from "more" and type "puzzle". Ten
                                // items give ten reports, and a repeated emission reports them
                                // again.
                                for (EventItem eventItem : themeEventList) {
                                    Context eventContext = EventTrackerHolder.appContext;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("eventKey", eventItem.getId());
                                    bundle.putString("from", "more");
                                    bundle.putString("type", "puzzle");
                                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                                    EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Event_onCreate");
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cardEventListAdapter");
                            throw null;
                        }
                    } else {
                        // Position 0 with a null or empty event list ends in the empty state as
                        // well.
                        themeEventHistory.showEmptyState();
                    }
                }
                return;
            case 4:
                EasterFragment easterFragment = (EasterFragment) this.target;
                Resource easterResource = (Resource) obj;
                String easterTag = EasterFragment.TAG;
                Intrinsics.checkNotNullParameter(easterFragment, "this$0");
                ResourceStatus2 easterStatus;
                if (!(easterResource == null || (easterStatus = easterResource.status) == null)) {
                    // Only SUCCESS with a non-null PagedList goes on; every other status leaves
                    // the Easter views as they are.
                    if (easterStatus != loading && easterStatus == success) {
                        PagedList pagedList = (PagedList) easterResource.data;
                        if (pagedList != null) {
                            for (Object item : pagedList) {
                                int nextPosition = i + 1;
                                if (i >= 0) {
                                    PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) item;
                                    // Each task goes to the view at its own position, and
                                    // positions where getEasterTaskView returns null are skipped.
                                    // For example, five tasks with views only at 0 to 2 fill just
                                    // those three views.
                                    EasterTaskView easterTaskView = easterFragment.getEasterTaskView(i);
                                    if (easterTaskView != null) {
                                        Intrinsics.checkNotNullExpressionValue(paintingTaskBrief, "taskBrief");
                                        easterTaskView.setTask(paintingTaskBrief);
                                        easterTaskView.setOnClickListener(easterFragment.actionHandler);
                                    }
                                    i = nextPosition;
                                } else {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                }
                return;
            case 5:
                // Logs status, message and PagedList size, then updates the list, empty and
                // loading views according to the status.
                FbEventListFragment fbEventListFragment = (FbEventListFragment) this.target;
                Resource fbResource = (Resource) obj;
                String fbTag = FbEventListFragment.TAG;
                Intrinsics.checkNotNullParameter(fbEventListFragment, "this$0");
                StringBuilder fbLog = StringBuilders.create("onChange, status: ");
                fbLog.append(fbResource != null ? fbResource.status : null);
                fbLog.append(", message: ");
                fbLog.append(fbResource != null ? fbResource.message : null);
                fbLog.append(", data: ");
                if (fbResource != null) {
                    PagedList fbPagedList = (PagedList) fbResource.data;
                    if (fbPagedList != null) {
                        dataSize = Integer.valueOf(fbPagedList.size());
                    }
                }
                fbLog.append(dataSize);
                DebugLog.logDebug(FbEventListFragment.TAG, fbLog.toString());
                ResourceStatus2 fbStatus;
                if (!(fbResource == null || (fbStatus = fbResource.status) == null)) {
                    // SUCCESS with a null or empty PagedList shows the empty state. With items,
                    // the adapter receives the list, the list is shown and the loading and empty
                    // views are hidden.
                    if (fbStatus == success) {
                        PagedList fbEvents = (PagedList) fbResource.data;
                        if (fbEvents == null || fbEvents.isEmpty()) {
                            fbEventListFragment.showEmptyState();
                        } else {
                            FbEventAdapter fbEventAdapter = fbEventListFragment.fbEventAdapter;
                            if (fbEventAdapter != null) {
                                fbEventAdapter.submitList(fbEvents);
                                View fbListView = fbEventListFragment.rvFbEventList;
                                if (fbListView != null) {
                                    fbListView.setVisibility(0);
                                    View fbLoadingView = fbEventListFragment.loadingView;
                                    if (fbLoadingView != null) {
                                        fbLoadingView.setVisibility(8);
                                        View fbEmptyView = fbEventListFragment.emptyView;
                                        if (fbEmptyView != null) {
                                            fbEmptyView.setVisibility(8);
                                            SwipeRefreshLayout fbSwipeLayout = fbEventListFragment.swipeLayout;
                                            if (fbSwipeLayout != null) {
                                                fbSwipeLayout.setRefreshing(false);
                                                SwipeRefreshLayout fbSwipeLayoutToDisable = fbEventListFragment.swipeLayout;
                                                if (fbSwipeLayoutToDisable != null) {
                                                    // Once data has arrived, pull-to-refresh is disabled
                                                    // and pendingLoading is cleared, so a later LOADING
                                                    // emission shows the loading view again.
                                                    fbSwipeLayoutToDisable.setEnabled(false);
                                                    fbEventListFragment.pendingLoading = false;
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("rvFbEventList");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("fbEventListAdapter");
                            throw null;
                        }
                    } else {
                        // ERROR also shows the empty state; any status other than SUCCESS, ERROR
                        // or LOADING does nothing.
                        if (fbStatus == ResourceStatus2.ERROR) {
                            fbEventListFragment.showEmptyState();
                        } else if (fbStatus == loading) {
                            View loadingListView = fbEventListFragment.rvFbEventList;
                            if (loadingListView != null) {
                                loadingListView.setVisibility(0);
                                View loadingEmptyView = fbEventListFragment.emptyView;
                                if (loadingEmptyView != null) {
                                    loadingEmptyView.setVisibility(8);
                                    // While pendingLoading is true, the loading view keeps its
                                    // current visibility; only the list is shown and the empty
                                    // view hidden.
                                    if (!fbEventListFragment.pendingLoading) {
                                        View progressView = fbEventListFragment.loadingView;
                                        if (progressView != null) {
                                            progressView.setVisibility(0);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                        throw null;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("rvFbEventList");
                            throw null;
                        }
                    }
                }
                return;
            case 6:
                JourneyFragment journeyFragment = (JourneyFragment) this.target;
                Resource journeyResource = (Resource) obj;
                int journeyPageIndex = JourneyFragment.pageIndex;
                Intrinsics.checkNotNullParameter(journeyFragment, "this$0");
                ResourceStatus2 journeyStatus;
                if (!(journeyResource == null || (journeyStatus = journeyResource.status) == null)) {
                    if (journeyStatus != loading && journeyStatus == success) {
                        PagedList journeyTasks = (PagedList) journeyResource.data;
                        if (journeyTasks != null) {
                            // Each task brief whose id matches a PresetChallenge key copies its
                            // preview into the preset's summary and its description into the
                            // subtitle, storing an empty string when the description is null.
                            Iterator taskIterator = journeyTasks.iterator();
                            while (taskIterator.hasNext()) {
                                PaintingTaskBrief taskBrief = (PaintingTaskBrief) taskIterator.next();
                                List<PresetChallenge> presets = PresetChallenge.presets;
                                String id = taskBrief.getId();
                                Intrinsics.checkNotNullParameter(id, "key");
                                PresetChallenge challenge = PresetChallenge.PresetLookup.findByKey(id);
                                if (challenge != null) {
                                    String preview = taskBrief.getPreview();
                                    Intrinsics.checkNotNullParameter(preview, "<set-?>");
                                    challenge.summary = preview;
                                    String description = taskBrief.getDescription();
                                    if (description == null) {
                                        description = "";
                                    }
                                    challenge.subtitle = description;
                                }
                                // The stage view refreshes after every task, matched or not, so n
                                // tasks trigger n refreshes.
                                JourneyStageView journeyStageView = journeyFragment.journeyStageView;
                                if (journeyStageView != null) {
                                    journeyStageView.refresh();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("journeyStageView");
                                    throw null;
                                }
                            }
                        }
                        Bundle arguments = journeyFragment.getArguments();
                        if (arguments != null) {
                            // A targetValue argument opens the task list dialog of the matching
                            // challenge under the tag journey_task_list. A value with no matching
                            // preset opens nothing.
                            String targetValue = arguments.getString("targetValue");
                            if (targetValue != null) {
                                List<PresetChallenge> targetPresets = PresetChallenge.presets;
                                PresetChallenge targetChallenge = PresetChallenge.PresetLookup.findByKey(targetValue);
                                if (targetChallenge != null) {
                                    String journeyTag = JourneyTaskListFragment.TAG;
                                    BaseDialogFragment taskListDialog = JourneyTaskListFragment.Companion.newInstance(targetChallenge);
                                    FragmentManager childFragmentManager = journeyFragment.getChildFragmentManager();
                                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                                    taskListDialog.show(childFragmentManager, "journey_task_list");
                                }
                                // The key is removed whether or not a preset matched, so later
                                // SUCCESS emissions for this fragment do not reopen the dialog.
                                Bundle remainingArguments = journeyFragment.getArguments();
                                if (remainingArguments != null) {
                                    remainingArguments.remove("targetValue");
                                }
                            }
                        }
                    }
                }
                return;
            case 7:
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.target;
                Resource worksResource = (Resource) obj;
                String worksTag = MyWorksFragment.TAG;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                StringBuilder worksLog = StringBuilders.create("onChange, status: ");
                worksLog.append(worksResource != null ? worksResource.status : null);
                worksLog.append(", message: ");
                worksLog.append(worksResource != null ? worksResource.message : null);
                worksLog.append(", data: ");
                if (worksResource != null) {
                    List worksData = (List) worksResource.data;
                    if (worksData != null) {
                        dataSize = Integer.valueOf(worksData.size());
                    }
                }
                worksLog.append(dataSize);
                DebugLog.logDebug(MyWorksFragment.TAG, worksLog.toString());
                ResourceStatus2 worksStatus;
                if (!(worksResource == null || (worksStatus = worksResource.status) == null)) {
                    if (worksStatus == success) {
                        List achievementList = (List) worksResource.data;
                        if (achievementList != null) {
                            Iterator achievementIterator = achievementList.iterator();
                            // Sums getAchieveLevel over all achievements into i; levels 2, 0 and 3
                            // give 5.
                            while (achievementIterator.hasNext()) {
                                Achievement achievement = (Achievement) achievementIterator.next();
                                achievement.getCollectedLevel();
                                i += achievement.getAchieveLevel();
                            }
                        }
                        List<Achievement> achievements = (List) worksResource.data;
                        if (achievements != null) {
                            // New items reach the adapter only when the list is non-null and the
                            // adapter exists; otherwise the adapter keeps its previous items.
                            AchievementBadgeAdapter achievementAdapter = myWorksFragment.achievementAdapter;
                            if (achievementAdapter != null) {
                                achievementAdapter.setItems(achievements);
                            }
                            if (achievementAdapter != null) {
                                achievementAdapter.notifyDataSetChanged();
                            }
                        }
                        // The badge text is set on every SUCCESS, so a null achievement list shows
                        // 0.
                        TextView badgeCountView = myWorksFragment.tvSyncedBadgeCountValue;
                        if (badgeCountView != null) {
                            badgeCountView.setText(String.valueOf(i));
                        }
                    }
                }
                return;
            default:
                // Runs only while the fragment has an activity. Every price entry is visited, but
                // only the 4.99usd_unlimitedhints key writes its formattedPrice into
                // unlimitedPrice.
                UnlimitedHintsPromotionDialog hintsFragment = (UnlimitedHintsPromotionDialog) this.target;
                HashMap<String, Price> hashMap = (HashMap) obj;
                String hintsTag = UnlimitedHintsPromotionDialog.TAG;
                Intrinsics.checkNotNullParameter(hintsFragment, "this$0");
                Intrinsics.checkNotNullParameter(hashMap, "map");
                if (hintsFragment.getActivity() != null) {
                    for (Map.Entry<String, Price> priceEntry : hashMap.entrySet()) {
                        String productKey = (String) priceEntry.getKey();
                        Price price = (Price) priceEntry.getValue();
                        // Entries with any other key, the 9.99usd_unlimitedhints one included,
                        // leave the price text unchanged.
                        if (!Intrinsics.areEqual(productKey, "9.99usd_unlimitedhints") && Intrinsics.areEqual(productKey, "4.99usd_unlimitedhints")) {
                            TextView priceView = hintsFragment.unlimitedPrice;
                            if (priceView != null) {
                                priceView.setText(String.valueOf(price.formattedPrice));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvUnlimitedPrice");
                                throw null;
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
