/*
 * Routes a click to code chosen by caseId, with target cast to the type that case needs. Only case
 * 1 exists; any other caseId throws when the view is clicked, not when the listener is built.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.BaseActivityDialog;

// Shared click listener; caseId selects which target's click handling runs.
public final class ActionClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public ActionClickDispatcher(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 1: {
                // Event hint dialog: the claim button confirms and closes.
                BaseActivityDialog dialog = (BaseActivityDialog) target;
                // The click is tracked before the listener runs, and the dialog is dismissed last,
                // so the listener still sees an open dialog; dismissAllowingStateLoss also closes
                // it after state has been saved.
                dialog.trackClick("claim");
                if (dialog.listener != null) {
                    dialog.listener.onConfirm();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            default:
                throw new IllegalStateException("ActionClickDispatcher: no case " + caseId);
        }
    }
}
