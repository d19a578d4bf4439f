package com.norsalix.art.model;

/** The server's clock: seconds since the epoch and the server's day (yyyy-MM-dd). */
public class ServerData {
    public long timestamp;
    public String date;

    public long getTimestamp() { return timestamp; }
    public String getDate() { return date; }

    @Override
    public String toString() {
        return "ServerData(timestamp=" + timestamp + ", date=" + date + ")";
    }
}
