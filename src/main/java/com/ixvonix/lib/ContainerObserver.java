package com.ixvonix.lib;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/**
 * Values for the library screen: kind 0 the days-in-a-row count (shown on its bar), kind 1 a
 * notice from the app's config (shown once in a dialog).
 */
public final class ContainerObserver implements Observer<Object> {
    public final PaintingTaskListContainerFragment fragment;
    public final int kind;

    public ContainerObserver(PaintingTaskListContainerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            if (value instanceof Integer && fragment.getAchievementReturnDayView() != null) {
                fragment.getAchievementReturnDayView().setDays((Integer) value);
            }
            return;
        }
        if (value instanceof String && !((String) value).isEmpty() && fragment.getActivity() != null) {
            new AlertDialog.Builder(fragment.getActivity()).setMessage((String) value)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
