/*
 * Value type holding the wait in milliseconds before the next request, read from a JSON object by
 * fromJson. equals and hashCode use only that number, and equality holds with any
 * AbstractLogResponse reporting the same wait.
 */
package com.ixvonix.lib;

public final class LogResponse extends AbstractLogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Reads {"nextRequestWaitMillis": n} (a number or a numeric string); other fields are skipped. */
    public static LogResponse fromJson(java.io.Reader reader) throws java.io.IOException {
        android.util.JsonReader jsonReader = new android.util.JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // The first matching key returns at once, so later keys and any duplicate of this
                // one are never read.
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // A string value is parsed as a long: "5000" gives 5000, while non-numeric
                    // text throws NumberFormatException.
                    if (jsonReader.peek() == android.util.JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // Reached for an empty object or one lacking the key.
            throw new java.io.IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Closing the JsonReader also closes the Reader passed in, on success and on failure.
            jsonReader.close();
        }
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractLogResponse) {
            return this.nextRequestWaitMillis == ((AbstractLogResponse) obj).getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the 64-bit value into 32 bits the way Long.hashCode does, then XORs 1000003: for
        // 5000 this is 5000 ^ 1000003 = 1003979.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringBuilders.finish(
                StringBuilders.create("LogResponse{nextRequestWaitMillis="),
                this.nextRequestWaitMillis, "}");
    }
}
