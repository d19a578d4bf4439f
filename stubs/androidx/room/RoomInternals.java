// Bridge to package-private members of Room 2.4.2, which the app's merged lambdas call.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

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

    /**
     * The auto-close step of an AutoCloser (given as Object, its class being package-private),
     * handed to its executor: it closes the database once the timeout has passed with no user.
     */
    public static void executeAutoCloser(Object autoCloser) {
        AutoCloser closer = (AutoCloser) autoCloser;
        closer.mExecutor.execute(closer.mAutoCloser);
    }

    /** Lets a TransactionExecutor (package-private) start the next queued task. */
    public static void scheduleNext(Executor transactionExecutor) {
        ((TransactionExecutor) transactionExecutor).scheduleNext();
    }

    /**
     * The arguments recorded by a query interceptor's program (the program Room's
     * QueryInterceptorDatabase binds a query to before reporting it), in bind order.
     */
    public static List<Object> bindArgsOf(SupportSQLiteProgram program) {
        return ((QueryInterceptorProgram) program).getBindArgs();
    }

    /**
     * The query-callback step of Room's query interceptor: the query is bound to a fresh
     * interceptor program, which records its arguments, and the callback is told the SQL with them.
     */
    public static void reportQuery(RoomDatabase.QueryCallback callback, SupportSQLiteQuery query) {
        QueryInterceptorProgram program = new QueryInterceptorProgram();
        query.bindTo(program);
        callback.onQuery(query.getSql(), program.getBindArgs());
    }
}
