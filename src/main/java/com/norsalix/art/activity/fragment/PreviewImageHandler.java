/*
 * Handles each task-list Resource for the racing dialog. When the dialog's finishedAllTasks flag
 * is set, it loads the preview of the first PaintingTaskBrief in the PagedList into iv_preview
 * with Glide. Otherwise the emission is ignored. It always returns AnalyticsUnit.UNIT.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.paging.PagedList;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Resource;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Shows the preview of the first task of a {@link Resource} once all racing tasks are finished.
 */
public final class PreviewImageHandler extends Lambda implements Function1 {
    public final FuriousRacingEventDialog dialog;
    public final View rootView;

    public PreviewImageHandler(FuriousRacingEventDialog dialog, View rootView) {
        super(1);
        this.dialog = dialog;
        this.rootView = rootView;
    }

    @Override
    public Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // The flag is read on every emission. It was set in onCreateView before this handler was
        // registered.
        if (dialog.finishedAllTasks) {
            PagedList pagedList = (PagedList) resource.data;
            if (pagedList != null) {
                // An empty list gives null, as does a null first element, and in both cases no
                // image is loaded.
                PaintingTaskBrief brief = (PaintingTaskBrief) CollectionsKt.firstOrNull(pagedList);
                if (brief != null) {
                    // Looked up in the view given at construction. If that layout has no
                    // iv_preview, the lookup is null and nothing is loaded.
                    AppCompatImageView ivPreview = rootView.findViewById(R.id.iv_preview);
                    if (ivPreview != null) {
                        Glide.with(ivPreview).load(brief.getPreview(false, false)).into(ivPreview);
                    }
                }
            }
        }
        return AnalyticsUnit.UNIT;
    }
}
