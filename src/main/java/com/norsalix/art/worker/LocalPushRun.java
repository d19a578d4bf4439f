package com.norsalix.art.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

/** The scheduled LocalPushJobService's run: LocalPushWorker's push, done in place on the job's thread. */
public final class LocalPushRun {
    private LocalPushRun() {
    }

    public static void run(Context context) {
        new LocalPushWorker(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
    }
}
