package com.ixvonix.lib;

/** Why a download failed. */
public class DownloadError {
    public final int code;
    public final String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadError(" + code + ", " + message + ")";
    }
}
