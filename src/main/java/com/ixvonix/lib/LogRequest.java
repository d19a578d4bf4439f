/*
 * Value object for one log request: two timestamps, client info, a numeric and a named log source,
 * the event list and a QoS tier, all set once in the constructor. Getters implement
 * BaseLogRequest, and equals reads the other side only through those getters, so it can match any
 * BaseLogRequest holding the same values. hashCode and toString cover the same seven fields in one
 * fixed order.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.List;

public final class LogRequest extends BaseLogRequest {
    public final InstallerInfo clientInfo;
    public final List<LogEvent> logEvents;
    public final Integer logSource;
    public final String logSourceName;
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final QosTier qosTier;

    /**
     * Stores the given list itself, not a copy, so later changes to that list show in
     * getLogEvents, equals and hashCode. Any reference argument may be null.
     */
    public LogRequest(long requestTimeMs, long requestUptimeMs, InstallerInfo clientInfo, Integer logSource, String logSourceName, List logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }


    @Override
    @Nullable
    public final InstallerInfo getClientInfo() {
        return this.clientInfo;
    }

    @Override
    @Nullable
    public final List<LogEvent> getLogEvents() {
        return this.logEvents;
    }

    @Override
    @Nullable
    public final Integer getLogSource() {
        return this.logSource;
    }

    @Override
    @Nullable
    public final String getLogSourceName() {
        return this.logSourceName;
    }

    @Override
    @Nullable
    public final QosTier getQosTier() {
        return this.qosTier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any BaseLogRequest, not just LogRequest, and compares field by field through its
        // getters, stopping at the first mismatch.
        if (obj instanceof BaseLogRequest) {
            BaseLogRequest requestTimeMs = (BaseLogRequest) obj;
            if (this.requestTimeMs == requestTimeMs.getRequestTimeMs() && this.requestUptimeMs == requestTimeMs.getRequestUptimeMs()) {
                InstallerInfo clientInfo = this.clientInfo;
                // Each nullable field matches only when both sides are null or equals holds; the
                // same pattern repeats for logSource, logSourceName, logEvents and qosTier.
                if (clientInfo == null ? requestTimeMs.getClientInfo() == null : clientInfo.equals(requestTimeMs.getClientInfo())) {
                    Integer logSource = this.logSource;
                    if (logSource == null ? requestTimeMs.getLogSource() == null : logSource.equals(requestTimeMs.getLogSource())) {
                        String logSourceName = this.logSourceName;
                        if (logSourceName == null ? requestTimeMs.getLogSourceName() == null : logSourceName.equals(requestTimeMs.getLogSourceName())) {
                            List<LogEvent> logEvents = this.logEvents;
                            if (logEvents == null ? requestTimeMs.getLogEvents() == null : logEvents.equals(requestTimeMs.getLogEvents())) {
                                QosTier qosTier = this.qosTier;
                                if (qosTier == null ? requestTimeMs.getQosTier() == null : qosTier.equals(requestTimeMs.getQosTier())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final long getRequestTimeMs() {
        return this.requestTimeMs;
    }

    @Override
    public final long getRequestUptimeMs() {
        return this.requestUptimeMs;
    }

    @Override
    public final int hashCode() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        InstallerInfo installerInfo = this.clientInfo;
        // Each long is folded to an int by XOR of its high and low halves, e.g. requestTimeMs
        // 4294967296 folds to 1; at each step the running hash is XORed with the next field and
        // multiplied by 1000003, in the order requestTimeMs, requestUptimeMs, clientInfo.
        int hashCode = (((((((int) ((j2 >>> 32) ^ j2)) ^ (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003)) * 1000003) ^ (installerInfo == null ? 0 : installerInfo.hashCode())) * 1000003)));
        Integer num = this.logSource;
        // Null fields contribute 0, so a null field and a value whose hash is 0 give the same
        // hash, though equals still tells them apart.
        int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        int hashCode3 = (hashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        List<LogEvent> list = this.logEvents;
        int hashCode4 = (hashCode3 ^ (list == null ? 0 : list.hashCode())) * 1000003;
        QosTier qosTier = this.qosTier;
        return hashCode4 ^ (qosTier != null ? qosTier.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field, with null ones shown as the text null, e.g.
        // LogRequest{requestTimeMs=5, requestUptimeMs=2, clientInfo=null, ...}.
        StringBuilder sb = new StringBuilder("LogRequest{requestTimeMs=");
        sb.append(this.requestTimeMs);
        sb.append(", requestUptimeMs=");
        sb.append(this.requestUptimeMs);
        sb.append(", clientInfo=");
        sb.append(this.clientInfo);
        sb.append(", logSource=");
        sb.append(this.logSource);
        sb.append(", logSourceName=");
        sb.append(this.logSourceName);
        sb.append(", logEvents=");
        sb.append(this.logEvents);
        sb.append(", qosTier=");
        sb.append(this.qosTier);
        sb.append("}");
        return sb.toString();
    }
}
