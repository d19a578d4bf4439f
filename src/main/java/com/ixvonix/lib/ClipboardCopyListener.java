/*
 * Copies a fixed text to the system clipboard when a dialog button is pressed, whichever button it
 * is. The clipboard service is looked up through the context of the holder's item view.
 */
package com.ixvonix.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

public final class ClipboardCopyListener implements DialogInterface.OnClickListener {
    public final String text;
    public final CopyTextAdapter.ViewHolder holder;

    public ClipboardCopyListener(CopyTextAdapter.ViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        RecyclerView.ViewHolder viewHolder = holder;
        String text = this.text;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(text, "$text");
        ClipboardManager systemService = (ClipboardManager) viewHolder.itemView.getContext().getSystemService("clipboard");
        ClipData data = ClipData.newPlainText("", text);
        // The clip has an empty label. If no clipboard service is returned, nothing is copied and
        // no error is raised.
        if (systemService != null) {
            systemService.setPrimaryClip(data);
        }
    }
}
