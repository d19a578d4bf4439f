package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * Observers of the theme screen. Kind 6: the module's pictures (a Resource of a List) fill the
 * list, or show the empty state. Kind 7: a value is handed to the wrapped function.
 */
public final class DispatchObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public DispatchObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 6) {
            ThemeDetailActivity activity = (ThemeDetailActivity) target;
            Resource<List<PaintingTaskBrief>> resource = (Resource<List<PaintingTaskBrief>>) value;
            if (resource == null || activity.isDestroyed()) return;
            if (resource.isLoading()) {
                activity.showLoadingState();
            } else if (resource.isSuccess() && resource.data != null && !resource.data.isEmpty()) {
                activity.paintingTaskAdapter.submitTasks(resource.data);
                activity.hideLoadingState();
            } else {
                activity.showEmptyState();
            }
        } else if (value != null) {
            ((kotlin.jvm.functions.Function1<Object, Object>) target).invoke(value);
        }
    }
}
