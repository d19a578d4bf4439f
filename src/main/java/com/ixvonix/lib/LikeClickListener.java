package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.LikeUgcCoroutine;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Like button of the UGC preview: flips the like at once on screen, then sends it to the server and
 * stores it (LikeUgcCoroutine, on the IO dispatcher).
 */
public final class LikeClickListener implements View.OnClickListener {
    public final UgcPreviewDialogFragment fragment;
    public final int kind;

    public LikeClickListener(UgcPreviewDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PaintingTaskBrief brief = fragment.brief;
        if (brief == null) return;
        boolean like = !brief.getUgcLiked();
        brief.setUgcLiked(like);
        fragment.ivLike.setImageResource(like ? R.drawable.ic_like_liked : R.drawable.ic_like_normal);
        // The stored count leaves out the user's own like.
        fragment.tvLikeCount.setText(String.valueOf(brief.getLikes() + (like ? 1 : 0)));
        CoroutineLauncher.launch(CoroutineScopes.create(ScopeContexts.newContext()), CoroutineDispatchers.IO, 0,
                new LikeUgcCoroutine(brief, like, null), 2);
        fragment.sendClickEvent(like ? "like" : "unlike");
    }
}
