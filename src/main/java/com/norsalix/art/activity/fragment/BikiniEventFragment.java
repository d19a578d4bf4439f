package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ShellViewModel;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The bikini event: the user spends 300 shells to start a round, in which one of the event's
 * gold pictures is drawn at random and opened. The state below is what the start button reads
 * and the start job ({@link com.ixvonix.lib.BikiniEventStartJob}) updates.
 */
public final class BikiniEventFragment extends BaseDialogFragment {
    public static final String TAG = "BikiniEventFragment";

    /** Set while a start is running, so a second tap is ignored. */
    public boolean isStarting;
    /** Whether the user has enough shells to start. */
    public boolean canStart;
    /** Set while the gold pictures are loading. */
    public boolean isLoading;
    /** The gold pictures with the card view each is shown in; guarded by itself. */
    public final List<Pair<PaintingTaskBrief, View>> swimGoldTasks = new ArrayList<>();
    @Nullable
    public View btnClose;
    @Nullable
    public ShellViewModel shellViewModel;

    /** Ends a start: the close button works again and the next tap may start a new round. */
    public void onStartFinished() {
        isStarting = false;
        if (btnClose != null) {
            btnClose.setEnabled(true);
        }
    }
}
