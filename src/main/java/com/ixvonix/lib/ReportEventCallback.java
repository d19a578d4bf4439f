/*
 * A Retrofit callback for one event upload that only writes a debug log line: the HTTP status code
 * when a response arrives, or the throwable when the call fails.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.EventReportResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs how the upload of one event to the report server ended.
 */
public final class ReportEventCallback implements Callback<EventReportResult> {
    @Override
    public void onResponse(Call<EventReportResult> call, Response<EventReportResult> response) {
        // Retrofit also calls onResponse for error statuses such as 404 or 500, so the logged code
        // is what tells success from failure.
        DebugLog.logDebug("EventReporter", "reportEvent onResponse " + response.code());
    }

    @Override
    public void onFailure(Call<EventReportResult> call, Throwable t) {
        DebugLog.logDebug("EventReporter", "reportEvent onFailure " + t);
    }
}
