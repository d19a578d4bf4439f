/*
 * Runs the constellation roll on the main thread. start resets the step and posts the task. Each
 * run highlights one candidate and reposts itself with a growing delay, until the last step lands
 * on the target picked at construction. That constellation is redeemed, shown as redeemed and
 * animated, and the star hint is updated. A fragment without a view stops the roll at any step.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.view.ConstellationView;

import java.util.List;
import java.util.Random;

/**
 * The roll of the constellations event: the highlight runs over the constellations not redeemed
 * yet, slowing down, and stops on a random one, which is redeemed and revealed.
 */
public final class RedeemRollTask implements Runnable {
    static final int STEPS = 16;
    public final ConstellationsFragment fragment;
    public final List<ConstellationType> candidates;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int target;
    private int step;

    public RedeemRollTask(ConstellationsFragment fragment, List<ConstellationType> candidates) {
        this.fragment = fragment;
        this.candidates = candidates;
        // candidates must not be empty, since nextInt(0) throws.
        this.target = new Random().nextInt(candidates.size());
    }

    public void start() {
        step = 0;
        handler.post(this);
    }

    private void highlight(int index) {
        for (int i = 0; i < candidates.size(); i++) {
            ConstellationView view = fragment.getConstellationView(candidates.get(i).ordinal());
            if (view != null) view.updateState(i == index ? ConstellationView.STATE_ROLLING : ConstellationView.STATE_LOCKED);
        }
    }

    @Override
    public void run() {
        if (fragment.getView() == null) return;
        // The last step lands on the target.
        int index = (target + step - STEPS + candidates.size() * STEPS) % candidates.size();
        highlight(index);
        if (step < STEPS) {
            step++;
            // The delay grows by 15 ms per step: 75 ms after the first step and 300 ms before the
            // last.
            handler.postDelayed(this, 60L + step * 15L);
            return;
        }
        ConstellationType chosen = candidates.get(target);
        ConstellationInfo.Companion.getConstellationInfo().redeem(chosen);
        ConstellationView view = fragment.getConstellationView(chosen.ordinal());
        if (view != null) view.updateState(ConstellationView.STATE_REDEEMED);
        fragment.playRewardAnimation(chosen);
        fragment.updateGetMoreStarsHint();
    }
}
