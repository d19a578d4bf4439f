// Stand-in for Ktor's HttpRequestBuilder (Ktor is not in the build; the app's copy is renamed
// im1): the request's URL builder (a) and its headers (c). No request is sent here.
package com.ixvonix.lib;

import java.util.LinkedHashMap;
import java.util.Map;

public class im1 {
    /** The request URL, as text. */
    public final StringBuilder a = new StringBuilder();
    /** The request headers, by name. */
    public final Map<String, String> c = new LinkedHashMap<>();
}
