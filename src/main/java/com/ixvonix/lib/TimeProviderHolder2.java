/*
 * Holds the time provider service passed at construction. The constructor checks both the time
 * provider and the HTTP client for null before assigning.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class TimeProviderHolder2 {

    @NotNull
    public final TimeProviderService timeProvider;

    public TimeProviderHolder2(@NotNull TimeProviderService timeProviderService, @NotNull HttpClientService httpClient) {
        Intrinsics.checkNotNullParameter(timeProviderService, "timeProviderService");
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");

        this.timeProvider = timeProviderService;
    }
}
