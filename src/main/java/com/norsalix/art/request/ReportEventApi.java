/*
 * Declares two JSON-body POSTs, one for a single ReportEvent and one for an EventReport summary;
 * unlike CommonApi, both replies decode straight to EventReportResult without a ResultData
 * envelope.
 */
package com.norsalix.art.request;

import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.EventReportResult;
import com.norsalix.art.model.ReportEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Usage reports sent to the content server.
 */
public interface ReportEventApi {
    @POST("api/v1/report/event")
    Call<EventReportResult> postEvent(@Body ReportEvent event);

    @POST("api/v1/report/summary")
    Call<EventReportResult> postEventReport(@Body EventReport report);
}
