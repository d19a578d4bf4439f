/*
 * Handles tab changes for the host fragment's TabLayout. On selection it moves the fragment to the
 * selected position and stores that position's category as the selected category. It then reports
 * a category-show event tagged with one entry source taken from static flags, restyles the tabs
 * and highlights the selected tab's custom view. On unselection it reverts the tab's text shader
 * and hides its indicator. Both styling handlers return early when the fragment has no activity.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.ResourceViewFinder;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.view.GradientTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CategoryTabListener implements TabLayout.OnTabSelectedListener {

    public final PaintingTaskListContainerFragment fragment;

    public CategoryTabListener(PaintingTaskListContainerFragment ref) {
        fragment = ref;
    }

    // Tab left the selection: drop the highlight and hide its indicator.
    @Override
    public void onTabUnselected(@Nullable TabLayout.Tab p) {
        // getActivity is null once the fragment is detached, and the indicator lookup below needs
        // the activity.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View view = p.getCustomView();
        if (view != null) {
            TextView it = (TextView) view.findViewById(android.R.id.text1);
            // Only a GradientTextView label changes shader; a plain TextView is left untouched.
            GradientTextView gtv = it instanceof GradientTextView ? (GradientTextView) it : null;
            if (gtv != null) {
                gtv.applyNormalShader();
            }
            // Looks the indicator up by resource name "indicator" of type "id" inside the custom
            // view, so a tab layout without it is simply skipped.
            View v = ResourceViewFinder.find(activity, fragment.getResources(), "indicator", "id", view);
            if (v != null) {
                // 4 is View.INVISIBLE, so the hidden indicator keeps its space and the tab width
                // does not change.
                v.setVisibility(4);
            }
        }
    }

    @Override
    public void onTabReselected(@Nullable TabLayout.Tab p) {
        // Reselection goes straight to the fragment, with no restyling and no event.
        fragment.onTabReselected();
    }

    // Tab became selected: switch category, report it and highlight the tab.
    @Override
    public void onTabSelected(@Nullable TabLayout.Tab p) {
        TabLayout tabLayout;
        String category;
        LibraryTaskData categoryData;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        tabLayout = fragment.tabLayout;
        // tabLayout is a late-initialised property; reaching this before the fragment sets it
        // throws instead of returning.
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        // The position comes from the TabLayout, not from p, so it is known even when p is null.
        int currentTab = tabLayout.getSelectedTabPosition();
        DebugLog.logDebug(PaintingTaskListContainerFragment.TAG, "onTabSelected " + currentTab);
        fragment.setCurrentTab(currentTab, true);
        Bundle bundle = new Bundle();
        PaintingTaskListContainerFragment host = fragment;
        // The category is stored only for 0 <= position < list size, and a null list counts as
        // size 0. For example, position 3 with three categories leaves selectedCategory unchanged
        // and puts no "category" key in the bundle.
        if (currentTab >= 0) {
            List tasks = host.getLibraryTaskList();
            if (currentTab < ((tasks != null) ? tasks.size() : 0)) {
                ArrayList arrayList = host.getLibraryTaskList();
                String targetCategory = (arrayList == null || (categoryData = (LibraryTaskData) CollectionsKt.getOrNull(currentTab, arrayList)) == null) ? null : categoryData.getCategory();
                if (targetCategory == null) {
                    // A null category becomes "", so selectedCategory is never set to null here.
                    targetCategory = "";
                }
                host.selectedCategory = targetCategory;
                ArrayList arrayList2 = host.getLibraryTaskList();
                // The category is read again for the event, and unlike selectedCategory this value
                // may be null.
                category = (arrayList2 == null || (categoryData = (LibraryTaskData) CollectionsKt.getOrNull(currentTab, arrayList2)) == null) ? null : categoryData.getCategory();
                bundle.putString("category", category);
            }
        }
        // Only the first set flag, checked in the order honor, push, mywork, is used and cleared;
        // any later flag stays set for a following selection. With no flag set, the source is
        // "open".
        if (PaintingTaskListContainerFragment.fromHonor) {
            PaintingTaskListContainerFragment.fromHonor = false;
            bundle.putString("from", "honor");
        } else if (PaintingTaskListContainerFragment.fromPush) {
            PaintingTaskListContainerFragment.fromPush = false;
            bundle.putString("from", "push");
        } else if (PaintingTaskListContainerFragment.fromMyWork) {
            PaintingTaskListContainerFragment.fromMyWork = false;
            bundle.putString("from", "mywork");
        } else {
            bundle.putString("from", "open");
        }
        EventTrackerHolder.Reporter.reportEvent(bundle, "Gallery_Category_show");
        // Runs before the highlight below, so the selected tab's gradient and indicator are
        // applied last.
        fragment.updateTabStyle(false);
        if (p != null) {
            View view = p.getCustomView();
            if (view != null) {
                TextView it = (TextView) view.findViewById(android.R.id.text1);
                GradientTextView gradientTextView = it instanceof GradientTextView ? (GradientTextView) it : null;
                if (gradientTextView != null) {
                    gradientTextView.applyGradientShader();
                }
                View v = ResourceViewFinder.find(activity, fragment.getResources(), "indicator", "id", view);
                if (v != null) {
                    // 0 is View.VISIBLE.
                    v.setVisibility(0);
                }
            }
        }
    }

}
