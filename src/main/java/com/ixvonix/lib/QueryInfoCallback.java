/*
 * Receives the result of one query info generation for an ad unit. Success hands the ad unit id,
 * query string and QueryInfo to the holder; failure records the message and counts down the shared
 * pending counter, running its completion callback once the count reaches zero.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public String adUnitId;
    public QueryHolder holder;

    public QueryInfoCallback(String adUnitId, QueryHolder holder) {
        this.adUnitId = adUnitId;
        this.holder = holder;
    }

    @Override
    public final void onFailure(String errorMessage) {
        QueryHolder queryHolder = holder;
        ((QueryResultHolder)queryHolder.resultHolder).errorMessage = errorMessage;
        SyncCounter counter = (SyncCounter)queryHolder.pendingCounter;
        synchronized (counter) {
            // The completion callback runs once no query is pending any more.
            --counter.count;
            // Decrement, check and callback all happen under the counter's lock; e.g. with count 1
            // a failure brings it to 0 and onComplete runs on this thread while still holding the
            // lock.
            if (counter.count <= 0) {
                Runnable onComplete = (Runnable)counter.onComplete;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        QueryHolder queryHolder = holder;
        String unitId = adUnitId;
        // This method itself leaves the pending counter untouched.
        queryHolder.onQueryInfoReady(unitId, queryInfo.getQuery(), queryInfo);
    }
}
