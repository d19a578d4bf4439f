// Stand-in for a Play services task callback (not served): told once when an asynchronous call
// ends, with the failure or null on success, so the waiting Task can be completed.
package com.ixvonix.lib;

public interface CompletionListener {
    void completeTask(Exception failure);
}
