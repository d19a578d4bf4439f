/*
 * Report button of the UGC preview dialog. It shows a ReportDialogFragment as a child of that
 * dialog, with a ReportConfirmCallback bound to the task id, and logs a "report" click.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.ReportConfirmCallback;
import com.norsalix.art.activity.fragment.ReportDialogFragment;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;

/** Report button of the UGC preview: asks for confirmation, then reports the picture. */
public final class NewsClickActionD implements View.OnClickListener {
    public final int kind;
    public final UgcPreviewDialogFragment fragment;
    public final String taskId;

    public NewsClickActionD(int kind, UgcPreviewDialogFragment fragment, String taskId) {
        this.kind = kind;
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View view) {
        // Clicks on a fragment that is no longer added are dropped before any child dialog is
        // shown or event sent.
        if (!fragment.isAdded()) return;
        ReportDialogFragment dialog = new ReportDialogFragment();
        dialog.listener = new ReportConfirmCallback(fragment, taskId);
        dialog.show(fragment.getChildFragmentManager(), "ugc_report");
        fragment.sendClickEvent("report");
    }
}
