// Bridge to package-private members of Room 2.4.2, which the app's merged lambdas call.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

public final class RoomInternals {
    private RoomInternals() {
    }

    /**
     * The tracker's auto-close reset: marks it uninitialized and clears every trigger state (so the
     * next sync re-creates them), then closes the cleanup statement, which the next initialization
     * compiles again.
     */
    public static void resetTrackerOnAutoClose(InvalidationTracker tracker) throws IOException {
        tracker.onAutoCloseCallback();
        SupportSQLiteStatement cleanupStatement = tracker.mCleanupStatement;
        if (cleanupStatement != null) {
            cleanupStatement.close();
        }
    }

    /**
     * The invalidation step of a Room LiveData (given as Object, its class being package-private):
     * the first invalidation since the last refresh marks it invalid, and if it has active
     * observers the refresh is queued on the database's query executor.
     */
    public static void invalidateLiveData(Object liveData) {
        RoomTrackingLiveData<?> trackingLiveData = (RoomTrackingLiveData<?>) liveData;
        boolean isActive = trackingLiveData.hasActiveObservers();
        if (trackingLiveData.mInvalid.compareAndSet(false, true) && isActive) {
            trackingLiveData.getQueryExecutor().execute(trackingLiveData.mRefreshRunnable);
        }
    }
}
