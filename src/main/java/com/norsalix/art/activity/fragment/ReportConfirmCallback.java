/*
 * When the report dialog confirms, starts ReportUgcCoroutine for the stored id on the IO
 * dispatcher in a newly created scope.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.CoroutineScopes;
import com.ixvonix.lib.CoroutineDispatchers;
import com.ixvonix.lib.ScopeContexts;

/**
 * ReportConfirmCallback — ReportDialogFragment.ReportListener
 *
 * Creates a new coroutine scope and runs the report request on the IO dispatcher.
 */
public final class ReportConfirmCallback implements ReportDialogFragment.ReportListener {

    private final String reportId;
    private final UgcPreviewDialogFragment fragment;

    public ReportConfirmCallback(UgcPreviewDialogFragment fragment, String reportId) {
        this.reportId = reportId;
        this.fragment = fragment;
    }

    @Override
    public void onReport() {
        // Each call builds its own scope, so every confirmation starts a separate request; the
        // coroutine receives its scope through create.
        CoroutineLauncher.launch(CoroutineScopes.create(ScopeContexts.newContext()), CoroutineDispatchers.IO, 0, new ReportUgcCoroutine(reportId, fragment, null), 2);
    }
}
