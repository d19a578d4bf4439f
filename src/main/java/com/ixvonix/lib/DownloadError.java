package com.ixvonix.lib;

/** Why a download failed. */
public class DownloadError {
    /** Fetch2's error 24: the download asked about is not in Fetch's database. */
    public static final DownloadError REQUEST_DOES_NOT_EXIST = new DownloadError(24, "REQUEST_DOES_NOT_EXIST");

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
