/*
 * Collects performance events for one ad flow in an ApsMetricsPerfModel and serializes them for
 * the metrics pipeline. The setters and recordFetchResult fill the model. buildJson wraps the
 * model in an event and a data model, then in a funnel model tagged with a short code for the kind
 * of event present. A RuntimeException while building is logged and yields null instead of
 * propagating.
 */
package com.ixvonix.lib;

import com.amazon.aps.shared.metrics.model.ApsMetricsDataModel;
import com.amazon.aps.shared.metrics.model.ApsMetricsEvent;
import com.amazon.aps.shared.metrics.model.ApsMetricsPerfAaxBidEvent;
import com.amazon.aps.shared.metrics.model.ApsMetricsPerfAdFetchEvent;
import com.amazon.aps.shared.metrics.model.ApsMetricsPerfEventBase;
import com.amazon.aps.shared.metrics.model.ApsMetricsPerfModel;
import com.amazon.aps.shared.metrics.model.ApsMetricsResult;
import com.amazon.aps.shared.metrics.model.ApsMetricsTahoeDataModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class PerfMetricsBuilder {

    @NotNull
    public final ApsMetricsPerfModel perfModel = new ApsMetricsPerfModel(null,1,null);

    @Nullable
    public final JSONObject buildJson() {
        try {
            ApsMetricsEvent event = new ApsMetricsEvent(this.perfModel);
            ApsMetricsDataModel dataModel = new ApsMetricsDataModel(event);
            JSONObject dataJson = dataModel.toJsonObject();
            // The type code is computed at build time from whichever events are set at that
            // moment.
            ApsMetricsTahoeDataModel tahoeDataModel = new ApsMetricsTahoeDataModel("funnel", getEventType(), dataJson);
            return tahoeDataModel.toJsonObject();
        } catch (RuntimeException e) {
            MetricsErrorLogger.log(1, 1, "Error building the perf metrics object from builder", e);
            return null;
        }
    }

    /**
     * Returns the code of the first event present, checked in the order fetch, adapter, click,
     * bid, impression, video completed, or an empty string when none is set. Example: a model
     * holding both a bid and a fetch event yields fe.
     */
    public final String getEventType() {
        if (this.perfModel.getFetchEvent() != null) {
            return "fe";
        } else if (this.perfModel.getAdapterEvent() != null) {
            return "ae";
        } else if (this.perfModel.getAdClickEvent() != null) {
            return "ce";
        } else if (this.perfModel.getBidEvent() != null) {
            return "be";
        } else if (this.perfModel.getImpressionEvent() != null) {
            return "ie";
        } else {
            return this.perfModel.getVideoCompletedEvent() != null ? "vce" : "";
        }
    }

    @NotNull
    public final void recordFetchResult(@NotNull ApsMetricsResult result, long time) {
        Intrinsics.checkNotNull(result, "result");
        ApsMetricsPerfModel model = this.perfModel;
        ApsMetricsPerfAdFetchEvent fetchEvent = model.getFetchEvent();
        // Creates the fetch event on first use and reuses it afterwards, so repeated calls
        // overwrite its result and end time rather than adding events.
        if (fetchEvent == null) {
            fetchEvent = new ApsMetricsPerfAdFetchEvent(result);
        }

        model.setFetchEvent(fetchEvent);
        ApsMetricsPerfAdFetchEvent currentEvent = this.perfModel.getFetchEvent();
        if (currentEvent != null) {
            // Setting the result again here lets an existing event take the new result as well.
            currentEvent.setResult(result);
        }

        ApsMetricsPerfEventBase endEvent = this.perfModel.getFetchEvent();
        if (endEvent != null) {
            endEvent.setEndTime(time);
        }
    }

    @NotNull
    public final void setBidId(@Nullable String bidId) {
        // A null bid id leaves any earlier id untouched.
        if (bidId != null) {
            this.perfModel.setBidId(bidId);
        }
    }

    @NotNull
    public final void setBidEvent(@NotNull ApsMetricsPerfAaxBidEvent bidEvent) {
        this.perfModel.setBidEvent(bidEvent);
    }
}
