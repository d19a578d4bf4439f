// Stand-in for Play services tasks (not served): only what this app's code names; no ad or SDK work happens.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
