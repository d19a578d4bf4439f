package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;

import java.util.List;
import java.util.Random;

/**
 * The princess event's unlock roll: for two seconds the pick rolls over the locked pictures, then
 * one of them is unlocked and shown, and the screen takes clicks again.
 */
public class UnlockRollTimer extends CountDownTimer {
    public final PrincessEventFragment fragment;
    public final List<String> lockedTaskIds;
    private final Random random = new Random();
    /** The picture the roll points at now. */
    public String current;

    public UnlockRollTimer(PrincessEventFragment fragment, List<String> lockedTaskIds) {
        super(2000L, 150L);
        this.fragment = fragment;
        this.lockedTaskIds = lockedTaskIds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        current = lockedTaskIds.get(random.nextInt(lockedTaskIds.size()));
    }

    @Override
    public void onFinish() {
        String picked = current != null ? current : lockedTaskIds.get(random.nextInt(lockedTaskIds.size()));
        PrincessEventInfo.Companion.getPrincessEventInfo().recordTaskUnlocked(picked);
        fragment.active = false;
        if (fragment.isAdded()) {
            fragment.updateButtons();
            fragment.showUnlockDialog(picked);
        }
    }
}
