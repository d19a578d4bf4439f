/*
 * Click listener that runs one of three actions chosen by type, reading its context from first,
 * second and extra. These must hold the classes each branch casts to, or the click fails with
 * ClassCastException. Type 0 closes a badge event dialog and reports the click, and type 1 opens a
 * task detail or starts loading it. Any other type forwards the click to a painting list adapter's
 * listener, and any exception is rethrown unchanged.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.BadgeEventDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.TaskDetailSuspendAction;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.Serializable;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Serializable extra;

    /**
     * The argument order differs from the field order: extra comes second, before first and
     * second.
     */
    public ClickHandler(int type, Serializable extra, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.type) {
                case 0: {
                    BadgeEventDialog dialog = (BadgeEventDialog) this.first;
                    BadgeEventInfo eventInfo = (BadgeEventInfo) this.second;
                    String id = (String) this.extra;
                    FragmentActivity activity = dialog.getActivity();
                    // A dialog no longer attached to an activity ignores the click: there is no
                    // listener call, dismissal or report.
                    if (activity != null) {
                        BadgeEventDialog.Listener listener = dialog.listener;
                        if (listener != null) {
                            listener.onAction();
                        }
                        // Allowing state loss lets the dismissal go through even after the
                        // activity has saved its state.
                        dialog.dismissAllowingStateLoss();
                        Bundle bundle = BundleFactory.bundleOf("button", "go", "eventKey", id);
                        EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeEvent_GiftDialog_onClick");
                    }
                    return;
                }
                case 1: {
                    TaskDetailDialogFragment fragment = (TaskDetailDialogFragment) this.first;
                    FragmentActivity parentActivity = (FragmentActivity) this.second;
                    String argument = (String) this.extra;
                    if (fragment.isReady) {
                        fragment.prepare();
                        View rootView = fragment.rootView;
                        if (rootView != null) {
                            // Posting defers opening the task until the view's thread handles the
                            // next message, so it runs after prepare has returned.
                            rootView.post(() -> TaskDetailDialogFragment.openTask(fragment, fragment.paintingTask));
                        }
                    } else {
                        View loadingHelper = fragment.loadingView;
                        if (loadingHelper != null) {
                            loadingHelper.setVisibility(View.VISIBLE);
                        }
                        // retryCount is set to 0 before each load started from a click.
                        fragment.retryCount = 0;
                        CoroutineLauncher.launch(CoroutineScopes.create(CoroutineJobs.newSupervisorJob()), CoroutineDispatchers.IO, 0, new TaskDetailSuspendAction(fragment), 2);
                    }
                    return;
                }
                default: {
                    RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.first;
                    PaintingListAdapter adapter = (PaintingListAdapter) this.second;
                    PaintingTaskBrief task = (PaintingTaskBrief) this.extra;
                    // The position is read at click time, so it is the holder's current place in
                    // the adapter, not the one it had when bound. With no listener set, the click
                    // does nothing.
                    if (adapter.getListener() != null) adapter.getListener().onItemClick(viewHolder.getAdapterPosition(), task);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws before it can return, so this throw never receives a value.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any exception from the calls above without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
