package com.norsalix.art.model;

/**
 * The report endpoints' answer; errorCode 0 is success.
 */
public class EventReportResult {
    public int errorCode;
    public String errorMsg;

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
}
