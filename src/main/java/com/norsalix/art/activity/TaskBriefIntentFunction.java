/*
 * Observer for a paged list of painting task briefs that prepares the direct-navigation intent for
 * one task. Each emission is ignored until its status is SUCCESS with data; the list is then
 * searched for the brief whose id equals the captured task id. When it is found, an intent for the
 * event or module detail screen is stored in the shared map under GoToThemeIntentType.Direct. The
 * observer then removes itself from the LiveData held by the Lazy. When it is not found,
 * observation continues and later emissions are searched again.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.paging.PagedList;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.ResourceStatus2;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.Lazy;
import com.norsalix.art.model.GoToThemeIntentType;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaskBriefIntentFunction extends Lambda implements Function1 {
    /**
     * The same map object the caller passed in; the entry under Direct is overwritten on each
     * successful match.
     */
    public final Map<GoToThemeIntentType, Intent> $intentsByType;
    public final PaintingTaskListActivity $this_apply;
    public final String $taskId;
    /**
     * Selects the target screen: 10 picks ModuleEventDetailActivity, and any other value picks
     * ModuleDetailActivity.
     */
    public final int $that;
    public final Intent $this_with;
    public final String $uniqueKey;
    public final Lazy $this_registerForActivityResult;

    public TaskBriefIntentFunction(String taskId, LinkedHashMap intentsByType, int sourceType, PaintingTaskListActivity activity, String moduleKey, Intent sourceIntent, Lazy launcher) {
        super(1);
        this.$taskId = taskId;
        this.$intentsByType = intentsByType;
        this.$that = sourceType;
        this.$this_apply = activity;
        this.$uniqueKey = moduleKey;
        this.$this_with = sourceIntent;
        this.$this_registerForActivityResult = launcher;
    }

    @Override
    public final Object invoke(Object value) {
        Resource resource = (Resource) value;
        if (resource != null) {
            ResourceStatus2 status = resource.status;
            // Any status other than SUCCESS, including null, is skipped until a later emission.
            if (status != null && status != ResourceStatus2.LOADING && status == ResourceStatus2.SUCCESS) {
                Iterable pagedList = (PagedList) resource.data;
                if (pagedList != null) {
                    String taskId = this.$taskId;
                    // Linear search for the first brief whose id equals taskId; areEqual treats
                    // two nulls as equal. item ends as null when the list is exhausted without a
                    // match.
                    Iterator iterator = pagedList.iterator();
                    Object item;
                    do {
                        if (!iterator.hasNext()) {
                            item = null;
                            break;
                        }
                        item = iterator.next();
                    } while (!Intrinsics.areEqual(((PaintingTaskBrief) item).getId(), taskId));
                    PaintingTaskBrief brief = (PaintingTaskBrief) item;
                    if (brief != null) {
                        Map<GoToThemeIntentType, Intent> intentsByType = this.$intentsByType;
                        int sourceType = this.$that;
                        PaintingTaskListActivity activity = this.$this_apply;
                        String moduleKey = this.$uniqueKey;
                        Intent sourceIntent = this.$this_with;
                        Lazy launcher = this.$this_registerForActivityResult;
                        GoToThemeIntentType type = GoToThemeIntentType.Direct;
                        Intent intent;
                        if (sourceType == 10) {
                            int defaultIndex = ModuleEventDetailActivity.defaultIndex;
                            intent = ModuleEventDetailActivity.IntentFactory.createIntent(activity, moduleKey, brief);
                        } else {
                            List<ModuleItem> adLocationList = ModuleDetailActivity.Companion.getUnlockAdUnits();
                            // The module type comes from the source intent's extra_module_type, or
                            // -1 when it is absent. Example: sourceType 3 and no extra gives
                            // forTask(-1, activity, brief, moduleKey).
                            intent = ModuleDetailActivity.IntentFactory.forTask(sourceIntent.getIntExtra("extra_module_type", -1), activity, brief, moduleKey);
                        }
                        intentsByType.put(type, intent);
                        // The matching task was found, so stop observing the list
                        ((androidx.lifecycle.LiveData) launcher.getValue()).removeObservers(activity);
                    }
                }
            }
        }
        return AnalyticsUnit.UNIT;
    }
}
