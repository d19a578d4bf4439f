/*
 * Holds an HTTP method as a string value, compared and hashed by that string alone, so new
 * HttpMethod("GET") equals GET. GET, POST and HEAD are public constants, and VALUES lists seven
 * methods in the order GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS.
 */
package com.ixvonix.lib;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpMethod {
    @NotNull
    public static final HttpMethod GET = new HttpMethod("GET");

    @NotNull
    public static final HttpMethod POST = new HttpMethod("POST");

    @NotNull
    public static final HttpMethod HEAD;

    @NotNull
    public static final List<HttpMethod> VALUES;

    @NotNull
    public final String value;

    static {
        // PUT, PATCH, DELETE and OPTIONS exist only inside VALUES; HEAD is assigned before the
        // list is built, so the list holds the same instance as the constant.
        HttpMethod put = new HttpMethod("PUT");
        HttpMethod patch = new HttpMethod("PATCH");
        HttpMethod delete = new HttpMethod("DELETE");
        HEAD = new HttpMethod("HEAD");
        VALUES = ArrayHelpers.toList(new HttpMethod[]{GET, POST, put, patch, delete, HEAD, new HttpMethod("OPTIONS")});
    }

    public HttpMethod(@NotNull String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public final String toString() {
        return StringBuilders.finish(StringBuilders.create("HttpMethod(value="), this.value, ')');
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpMethod)) {
            return false;
        }
        HttpMethod httpMethod = (HttpMethod) obj;
        if (!Intrinsics.areEqual(this.value, httpMethod.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
