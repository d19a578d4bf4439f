package com.norsalix.art.model;

/**
 * One analytics event sent to the report endpoint (time in epoch seconds).
 */
public class ReportEvent {
    public String name;
    public String params;
    public long time;
    public String deviceId;

    public ReportEvent(String name, String params, long time, String deviceId) {
        this.name = name;
        this.params = params;
        this.time = time;
        this.deviceId = deviceId;
    }
}
