/*
 * Feeds a pager with one PaintingTaskListFragment per entry in tasks and titles each page with
 * that task's title in the device language. Fragments are cached by task key: getItem reuses a
 * cached fragment or builds one carrying the task key, an optional move-to-task key and the host's
 * key_from and badge_info, and destroyItem drops the entry. Callers set tasks, pendingMoveToTask
 * and the two listeners. The loading callback handed to each fragment looks up onFilterChanged
 * only when it is invoked, so a listener set later still gets events.
 */
package com.norsalix.art.activity.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.TypeCasts;
import com.norsalix.art.tasklist.LibraryTaskData;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PagerTabAdapter extends FragmentStatePagerAdapter {
    @Nullable
    public final Fragment hostFragment;

    /**
     * Maps a task key to its fragment. Only non-null keys are ever stored.
     */
    @NotNull
    public final LinkedHashMap<String, Fragment> fragmentCache;

    /**
     * Null means no pages: getCount returns 0 and no lookup finds a task.
     */
    @Nullable
    public List<LibraryTaskData> tasks;

    /**
     * Read only when a fragment is built, so it must be set before the target page's fragment is
     * created; cached fragments never see later values.
     */
    @Nullable
    public String pendingMoveToTask;

    @Nullable
    public Function1<? super Boolean, AnalyticsUnit> onFilterChanged;

    @Nullable
    public Function0<AnalyticsUnit> onRefresh;

    public PagerTabAdapter(@NotNull FragmentActivity activity, @Nullable Fragment fragment, @NotNull FragmentManager fm) {
        super(fm);
        this.hostFragment = fragment;
        this.fragmentCache = new LinkedHashMap<>();
    }

    /**
     * Returns the index of the first task whose key equals key, found by a linear scan, or -1 when
     * tasks is null or nothing matches. For keys [a, b, c] and key b it returns 1.
     */
    public final int findTaskIndex(@NotNull String key) {
        if (this.tasks == null) {
            return -1;
        }
        Iterable tasks = this.tasks;
        int nextIndex = 0;
        for (Object item : tasks) {
            int index = nextIndex;
            nextIndex++;
            // Guards against the counter wrapping past Integer.MAX_VALUE into negative numbers.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            } else if (Intrinsics.areEqual(((LibraryTaskData) item).key, key)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    @NotNull
    public final Fragment getItem(int position) {
        LibraryTaskData libTask;
        // The cache key is the key of the task at this position, or null when no task is found
        // there. Null keys are never stored, so a position without a task always builds a new
        // fragment.
        String taskListKey = (this.tasks == null || (libTask = (LibraryTaskData) CollectionsKt.getOrNull(position, this.tasks)) == null) ? null : libTask.getKey();
        Fragment cachedFragment = this.fragmentCache.get(taskListKey);
        if (cachedFragment != null) {
            return cachedFragment;
        }

        String tag = PaintingTaskListFragment.TAG;
        PaintingTaskListFragment fragment = PaintingTaskListFragment.Companion.newInstance(position, "gallery");

        if (this.tasks != null) {
            LibraryTaskData task = (LibraryTaskData) CollectionsKt.getOrNull(position, this.tasks);
            if (task != null) {
                // The list key and the category key both get the task key.
                Bundle args = new Bundle();
                args.putString("task_list_key", task.getKey());
                args.putString("task_category_key", task.getKey());
                Boolean enableDeepLink = AppConfig.enableDeepLink;
                Intrinsics.checkNotNullExpressionValue(enableDeepLink, "enableDeepLink");
                // The move-to-task key is passed only when deep links are enabled and a pending
                // key exists.
                if (enableDeepLink) {
                    String moveToTask = this.pendingMoveToTask;
                    if (moveToTask != null) {
                        args.putString("key_move_to_task_key", moveToTask);
                    }
                }
                Fragment host = this.hostFragment;
                BaseBundle hostArguments;
                String keyFrom;
                if (host == null || (hostArguments = host.getArguments()) == null
                        || (keyFrom = hostArguments.getString("key_from")) == null) {
                    keyFrom = "";
                }
                // Source and badge are forwarded only when the host carries a non-empty key_from.
                // A badge_info that is not a BadgeInfo is stored as null.
                if (keyFrom.length() > 0) {
                    args.putString("key_from", keyFrom);
                    Fragment badgeHost = this.hostFragment;
                    Bundle badgeHostArguments;
                    Serializable badgeInfo;
                    if (badgeHost != null && (badgeHostArguments = badgeHost.getArguments()) != null) {
                        badgeInfo = badgeHostArguments.getSerializable("badge_info");
                    } else {
                        badgeInfo = null;
                    }
                    args.putSerializable("badge_info", badgeInfo instanceof BadgeInfo ? (BadgeInfo) badgeInfo : null);
                }
                fragment.setArguments(args);
            }
        }

        // Forwards the fragment's boolean callback to this adapter's listener
        final class ForwardingCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                boolean value = (Boolean) o;
                Function1<? super Boolean, AnalyticsUnit> listener = PagerTabAdapter.this.onFilterChanged;
                if (listener != null) {
                    listener.invoke(value);
                }
                return AnalyticsUnit.UNIT;
            }

            public ForwardingCallback() {
                super(1);
            }
        }
        // The forwarder reads onFilterChanged at call time and does nothing while no listener is
        // set.
        fragment.onLoadingChanged = new ForwardingCallback();

        final class RefreshForwarder extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Function0<AnalyticsUnit> listener = PagerTabAdapter.this.onRefresh;
                if (listener != null) {
                    listener.invoke();
                }
                return AnalyticsUnit.UNIT;
            }

            public RefreshForwarder() {
                super(0);
            }
        }
        new RefreshForwarder();

        // Pages without a task key are returned without being cached.
        if (taskListKey != null) {
            this.fragmentCache.put(taskListKey, fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.tasks != null ? this.tasks.size() : 0;
    }

    @Override
    @NotNull
    public final CharSequence getPageTitle(int position) {
        String title = "";
        // A position out of range falls back to the first task's title. With 3 tasks, position 5
        // shows task 0's title; with no tasks the title is empty.
        if (position >= 0 && position < getCount()) {
            if (this.tasks != null) {
                LibraryTaskData task = (LibraryTaskData) CollectionsKt.getOrNull(position, this.tasks);
                if (task != null) {
                    String language = Locale.getDefault().getLanguage();
                    Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
                    title = task.getTitle(language);
                }
            }
        } else {
            if (this.tasks != null) {
                LibraryTaskData task = (LibraryTaskData) CollectionsKt.getOrNull(0, this.tasks);
                if (task != null) {
                    String language = Locale.getDefault().getLanguage();
                    Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
                    title = task.getTitle(language);
                }
            }
        }
        return title;
    }

    @Override
    public final int getItemPosition(@NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is treated as
        // gone and is rebuilt through getItem.
        return -2;
    }

    @Override
    public final void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        LibraryTaskData task;
        String key;
        if (this.tasks != null && (task = (LibraryTaskData) CollectionsKt.getOrNull(position, this.tasks)) != null) {
            key = task.getKey();
        } else {
            key = null;
        }
        Map cache = this.fragmentCache;
        TypeCasts.asMutableMap(cache);
        // The cache entry is dropped before the base class destroys the page, so the next getItem
        // for this task builds a fresh fragment.
        cache.remove(key);
        super.destroyItem(container, position, object);
    }

    @Override
    public final void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        try {
            // A failed restore is printed and ignored instead of crashing the host.
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
