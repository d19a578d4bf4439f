/*
 * Defines a fixed list of five challenges and tracks, in the private "misc_prefs" preferences,
 * which of each challenge's tasks are done. Each instance loads its task ids when it is built. It
 * counts completed ids lazily and keeps the count cached until recordTask updates it. The static
 * list is built when the class loads, so a Context must be reachable by then or initialization
 * fails. The nested lookup class finds presets by key or by number and records finished tasks.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ActivityRefHolder;
import com.ixvonix.lib.AppContextHolder;
import com.ixvonix.lib.ArrayHelpers;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PrefKeyInitializer;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ProgressKeyInitializer;
import com.ixvonix.lib.RewardKeyInitializer;
import com.ixvonix.lib.SetPrefsKt;
import com.norsalix.art.PaintingApplication;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PresetChallenge {
    @NotNull
    public String date;
    /**
     * Set to 6 by the constructor.
     */
    public int goal;
    public int number;

    /**
     * Built once, when the class loads; building each entry reads shared preferences.
     */
    @NotNull
    public static List<PresetChallenge> presets = ArrayHelpers.toList(
            new PresetChallenge[]{new PresetChallenge(1, "kx_YRAPkuF", "Sexy Christmas", "2022.11.19"),
                    new PresetChallenge(2, "koh28kmjv4", "Dark Christmas", "2022.11.26"),
                    new PresetChallenge(3, "R37qs7GHDW", "Cute Christmas", "2022.12.3"),
                    new PresetChallenge(4, "vnP8sG2ULV", "Christmas Gifts", "2022.12.10"),
                    new PresetChallenge(5, "KoEkcB-wun", "Merry Christmas", "2022.12.17")});
    @NotNull
    public String key;
    /**
     * Computed on the first getValue by initializers that receive this instance; it names the
     * stored set of task ids.
     */
    @NotNull
    public final Lazy prefKey;
    /**
     * Computed lazily in the same way; it names the stored set of completed task ids.
     */
    @NotNull
    public final Lazy progressKey;
    @NotNull
    public final Lazy rewardKey;
    @NotNull
    public String title;
    /**
     * -1 means the count has not yet been read from preferences. countCompleted fills it, and
     * recordTask overwrites it.
     */
    public int cachedCount;

    @NotNull
    public String subtitle;

    @NotNull
    public String summary;

    /**
     * Task ids that belong to this challenge, loaded from preferences with duplicates removed.
     */
    @NotNull
    public final ArrayList taskIds;

    public PresetChallenge(int number, String key, String title, String date) {
        this.number = number;
        this.key = key;
        this.title = title;
        this.subtitle = "";
        this.summary = "";
        this.goal = 6;
        this.date = date;
        this.prefKey = LazyKt.lazy(new PrefKeyInitializer(this));
        this.progressKey = LazyKt.lazy(new ProgressKeyInitializer(this));
        this.rewardKey = LazyKt.lazy(new RewardKeyInitializer(this));
        this.cachedCount = -1;
        this.taskIds = new ArrayList();
        // Prefer the current activity, then the application context.
        Reference reference = ActivityRefHolder.activityRef;
        Context context = reference != null ? (Context) reference.get() : null;
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        // Last fallback: checkNotNull throws if the application context is not yet set, and that
        // fails class initialization.
        if (context == null) {
            Context applicationContext = PaintingApplication.appContext;
            Intrinsics.checkNotNull(applicationContext);
            context = applicationContext;
        }
        String prefKeyValue = (String) this.prefKey.getValue();
        Intrinsics.checkNotNullParameter(prefKeyValue, "key");
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set<String> savedIds = SetPrefsKt.getStringSet(sharedPreferences, prefKeyValue);
        ArrayList arrayList = this.taskIds;
        // Copying into a HashSet drops duplicate ids before they are added to taskIds.
        HashSet hashSet = new HashSet();
        hashSet.addAll(savedIds);
        arrayList.addAll(CollectionsKt.k0(hashSet));
    }

    public final int countCompleted(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Preferences are read only while the cache is -1. Later calls return the cached value and
        // do not use the context.
        if (this.cachedCount == -1) {
            String progressKeyValue = (String) this.progressKey.getValue();
            Intrinsics.checkNotNullParameter(progressKeyValue, "key");
            SharedPreferences sharedPreferences = context.getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            Set<String> completedIds = SetPrefsKt.getStringSet(sharedPreferences, progressKeyValue);
            HashSet hashSet = new HashSet();
            hashSet.addAll(completedIds);
            // For example, stored ids {a, b, c} give a count of 3.
            this.cachedCount = hashSet.size();
        }
        return this.cachedCount;
    }

    public final boolean isUnlocked(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlocked once at least six distinct tasks are recorded: a count of 5 gives false, and 6
        // gives true.
        if (countCompleted(context) >= 6) {
            return true;
        }
        return false;
    }

    /**
     * Static helpers that search or update the shared presets list.
     */
    public static final class PresetLookup {
        @Nullable
        public static PresetChallenge findByKey(@NotNull String key) {
            Object obj;
            Intrinsics.checkNotNullParameter(key, "key");
            Iterator<PresetChallenge> it = PresetChallenge.presets.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((PresetChallenge) obj).key, key)) {
                    break;
                }
            }
            return (PresetChallenge) obj;
        }

        @Nullable
        public static PresetChallenge findById(int id) {
            Object obj;
            Iterator<PresetChallenge> it = PresetChallenge.presets.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((PresetChallenge) obj).number == id) {
                    break;
                }
            }
            return (PresetChallenge) obj;
        }

        /**
         * For each preset that lists taskId, adds the id to that preset's completed set, writing
         * to preferences only when the id is new, and then refreshes cachedCount. A task listed by
         * two presets counts toward both; an unlisted id changes nothing.
         */
        public static void recordTask(@NotNull FragmentActivity fragmentActivity, @NotNull String taskId) {
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            for (PresetChallenge presetChallenge : PresetChallenge.presets) {
                presetChallenge.getClass();
                if (presetChallenge.taskIds.contains(taskId)) {
                    HashSet completed = SetPrefsKt.getStringSet(fragmentActivity, (String) presetChallenge.progressKey.getValue());
                    if (!completed.contains(taskId)) {
                        completed.add(taskId);
                        SetPrefsKt.putStringSet(fragmentActivity, (String) presetChallenge.progressKey.getValue(), completed);
                    }
                    // Set even when nothing was written, so the cache always matches the stored
                    // set just read.
                    presetChallenge.cachedCount = completed.size();
                }
            }
        }
    }
}
