/*
 * Bundles a long value and a target object into one callback that serves four unrelated
 * interfaces, each method casting target to the type it needs. As a ListenerSet event it hands
 * target, the value and the listener to the analytics collector; as an eviction function it passes
 * the value, target as a Clock and the sample deque to the bandwidth statistic; as a database
 * function it saves the value as a transport context's next request time; as a Task continuation
 * it decides whether a remote config fetch returns at once, is throttled, or goes ahead. Only the
 * method matching the target's type can succeed, since the other casts fail.
 */
package com.ixvonix.lib;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.bidmachine.media3.common.util.Clock;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Date;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

public final class MultiTypeCallback implements Continuation, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, TransportStore.EventCallback, ListenerSet.Event {

    public final long delayMs;

    public final Object target;

    /**
     * Both constructors store the same two fields; they differ only in argument order.
     */
    public MultiTypeCallback(long delayMs, Object target) {
        this.delayMs = delayMs;
        this.target = target;
    }

    public MultiTypeCallback(Object target, long delayMs) {
        this.target = target;
        this.delayMs = delayMs;
    }

    @Override
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.V((AnalyticsListener.EventTime) target, delayMs, (AnalyticsListener) listener);
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.a(delayMs, (Clock) target, deque);
    }

    // Stores the next request time for the transport context, inserting a row when none was updated.
    @Override
    public Object apply(Object input) {
        long delayMs = this.delayMs;
        TransportContext transportContext = (TransportContext) target;
        SQLiteDatabase database = (SQLiteDatabase) input;
        ContentValues values = new ContentValues();
        // The same values object is reused for the insert, so a new row carries next_request_ms
        // along with its keys.
        values.put("next_request_ms", Long.valueOf(delayMs));
        // Rows are matched on backend name and on the priority converted to an int and then to
        // text; update returns the number of changed rows, so 0 means no row exists yet.
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", new String[]{
                transportContext.getBackendName(),
                String.valueOf(PriorityCodes.toInt(transportContext.getPriority()))
        }) < 1) {
            values.put("backend_name", transportContext.getBackendName());
            values.put("priority", Integer.valueOf(PriorityCodes.toInt(transportContext.getPriority())));
            database.insert("transport_contexts", null, values);
        }
        return null;
    }

    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a remoteConfig = (com.google.firebase.remoteconfig.internal.a) target;
        long delayMs = this.delayMs;
        long millis = remoteConfig.d.currentTimeMillis();
        Date date = new Date(millis);
        // An immediate result is returned only after a successful task, when the stored last fetch
        // time differs from the reference date it is compared with and now is still before that
        // time plus delayMs counted in seconds; for delayMs 3600 and a last fetch at T, calls
        // before T plus 3,600,000 ms return at once and skip FilterAction.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b metadata = remoteConfig.h;
            long j = metadata.a.getLong("last_fetch_time_in_millis", -1L);
            Date date2 = new Date(j);
            boolean z = true;
            if (date2.equals(com.google.firebase.remoteconfig.internal.b.d)) {
                z = false;
            } else {
                Date date3 = new Date(date2.getTime() + TimeUnit.SECONDS.toMillis(delayMs));
                if (!date.before(date3)) {
                    z = false;
                }
            }
            if (z) {
                return Tasks.forResult(new com.google.firebase.remoteconfig.internal.a.a_2(2, null, null));
            }
        }
        com.google.firebase.remoteconfig.internal.b metadata2 = remoteConfig.h;
        Date date4 = metadata2.a().b;
        // When now is before the date read from the target's metadata, the fetch fails with
        // ThrottledException whose message gives the remaining wait; 90,000 ms left becomes 90
        // seconds, formatted as 01:30.
        Date date5 = date.before(date4) ? date4 : null;
        Task fetchTask;
        if (date5 != null) {
            long time = date5.getTime() - date.getTime();
            String message = String.format("Fetch is throttled. Please wait before calling fetch again: %s", DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(time)));
            date5.getTime();
            fetchTask = Tasks.forException(new ThrottledException(message));
        } else {
            // Otherwise the id and token tasks are both awaited, even if one fails, before
            // ThrottleCheck continues with them and the current date.
            Task<String> id = remoteConfig.a.getId();
            Task token = remoteConfig.a.getToken();
            fetchTask = Tasks.whenAllComplete(id, token).continueWithTask(remoteConfig.c, new ThrottleCheck(remoteConfig, id, token, date));
        }
        // Whichever task was chosen then runs through FilterAction with the same date on the
        // executor held by target.
        return fetchTask.continueWithTask(remoteConfig.c, new FilterAction(4, remoteConfig, date));
    }
}
