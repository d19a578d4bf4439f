/*
 * Handles a tap on a transfer row. When the row's brief has a non-empty transfer URL, it reports
 * an AppTransfer_Entrance_onClick event and opens that URL with an ACTION_VIEW intent; a null or
 * empty URL makes the tap do nothing.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/** A transfer row (another app's entry) opens its link and reports the click. */
public final class TransferClickHandler implements View.OnClickListener {
    private final PaintingListAdapter adapter;
    private final PaintingTaskBrief brief;
    private final int position;
    public final int kind;

    public TransferClickHandler(PaintingListAdapter adapter, PaintingTaskBrief brief, int position, int kind) {
        this.adapter = adapter;
        this.brief = brief;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String url = brief.getTransferUrl();
        if (url == null || url.isEmpty()) return;
        // The reported type comes from the view type at this position: view type 18 is reported as
        // "tag", and any other is reported as "category".
        Bundle bundle = BundleFactory.bundleOf("type", adapter.getItemViewType(position) == 18 ? "tag" : "category");
        bundle.putString("app", url);
        EventTrackerHolder.Reporter.reportEvent(bundle, "AppTransfer_Entrance_onClick");
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity; when
        // no app handles the URL, the exception is only logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.logWarning("TransferClickHandler", "no app opens " + url);
        }
    }
}
