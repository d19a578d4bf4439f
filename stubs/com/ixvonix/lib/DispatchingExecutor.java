// Stand-in for the executor lambda Firebase Messaging passes to Task.continueWith (not served):
// its direct executor, which runs each command on the calling thread (the kind is the lambda's
// slot in the app's merged lambda class).
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final int kind;

    public DispatchingExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
