/*
 * The three HTTP request methods a caller can choose from.
 */
package com.ixvonix.lib;

public enum HttpMethod2 {
    GET,
    POST,
    DELETE
}
