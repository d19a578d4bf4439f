/*
 * Generic reply envelope that Gson fills through the no-argument constructor. An errorCode of 0
 * marks success, and data stays null when the reply carries no payload.
 */
package com.norsalix.art.request;

/**
 * The server's envelope: an error code (0 is success), a message and the payload.
 */
public class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;

    public ResultData() {
    }

    public ResultData(int errorCode, String errorMsg, T data) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Includes the payload's own toString.
        return "ResultData(errorCode=" + errorCode + ", errorMsg=" + errorMsg + ", data=" + data + ")";
    }
}
