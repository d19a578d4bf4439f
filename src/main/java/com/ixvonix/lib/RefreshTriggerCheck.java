/*
 * A deferred task that refreshes its controller once the controller's state allows it. It returns
 * AnalyticsUnit.UNIT because Function0 requires a value.
 */
package com.ixvonix.lib;

public final class RefreshTriggerCheck extends Lambda implements Function0 {
    public final RefreshController controller;

    @Override
    public final Object invoke() {
        // Refreshes only while active, visible and more than 500 ms have passed.
        if (!controller.paused && !controller.released && controller.visibility.isVisible() && controller.sinceLastRefreshMs > 500L) {
            controller.refresh();
        }
        return AnalyticsUnit.UNIT;
    }

    public RefreshTriggerCheck(RefreshController controller) {
        super(0);
        this.controller = controller;
    }
}
