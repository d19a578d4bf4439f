/*
 * Three states a loaded resource can be in: succeeded, failed or loading.
 */
package com.ixvonix.lib;

public enum ResourceStatus2 {
    SUCCESS,
    ERROR,
    LOADING
}
