/*
 * On each change notification, queues a RefreshTriggerCheck on the owner's scheduler. The refresh
 * conditions are therefore tested when the task runs, not when the change is announced.
 */
package com.ixvonix.lib;

public final class RefreshTrigger implements ChangeNotifier.Listener {
    public final RefreshController owner;

    public RefreshTrigger(RefreshController owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        RefreshController owner = this.owner;
        owner.scheduler.schedule(new RefreshTriggerCheck(owner));
    }
}
