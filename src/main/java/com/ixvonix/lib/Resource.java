/*
 * An immutable holder that pairs a load status with optional data and a message. Each is-method
 * compares status by identity with one ResourceStatus2 constant, so at most one of them is true,
 * and none is true when status is null.
 */
package com.ixvonix.lib;

/** A value being loaded: its status (success, error, loading), its data and an error message. */
public final class Resource<T> {
    public final ResourceStatus2 status;
    public final T data;
    public final String message;

    public Resource(ResourceStatus2 status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        return status == ResourceStatus2.SUCCESS;
    }

    public boolean isError() {
        return status == ResourceStatus2.ERROR;
    }

    public boolean isLoading() {
        return status == ResourceStatus2.LOADING;
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", data=" + data + ", message=" + message + "}";
    }
}
