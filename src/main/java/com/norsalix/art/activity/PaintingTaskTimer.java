/*
 * Eight-second wait that does nothing on each tick. When it ends, the painting screen shows its
 * double-hints gift if the reward ad is ready. Otherwise it starts the activity's adRetryTimer to
 * wait again.
 */
package com.norsalix.art.activity;

import android.os.CountDownTimer;

import com.ixvonix.lib.DebugLog;

public final class PaintingTaskTimer extends CountDownTimer {
	public final PaintingTaskActivity activity;
	
	public PaintingTaskTimer(PaintingTaskActivity activity) {
		// 8000 ms in total with a 1000 ms tick interval, so there are about eight empty ticks
		// before onFinish.
		super(8000L, 1000L);
		this.activity = activity;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
	
	}
	
	@Override
	public void onFinish() {
		if (activity.isDoubleHintsReady()) {
			DebugLog.logError("PaintingTaskActivity", "load reward ad success, show ad tips");
			activity.showDoubleHintsGift(false);
		} else {
			activity.adRetryTimer.start();
			DebugLog.logError("PaintingTaskActivity", "8s not load reward ad,need repeat loading");
		}
	}
}
