/*
 * Runnable that makes one fixed static call chosen by the task code, so a single class serves as
 * several no-argument tasks from the InMobi and Vungle libraries.
 */
package com.ixvonix.lib;

import com.inmobi.sdk.InMobiSdk;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public final class SdkTaskRunnable implements Runnable
{
    public final int task;
    
    public SdkTaskRunnable(final int task) {
        super();
        this.task = task;
    }
    
    @Override
    public final void run() {
        // Codes 0 to 3 call InMobi classes and 4 calls AnalyticsClient.a. Any other code, e.g. 5
        // or -1, runs VungleThreadPoolExecutor.c.
        switch (this.task) {
            default: {
                VungleThreadPoolExecutor.c();
                break;
            }
            case 4: {
                AnalyticsClient.a();
                break;
            }
            case 3: {
                InMobiSdk.b();
                break;
            }
            case 2: {
                com.inmobi.media.oe.b();
                break;
            }
            case 1: {
                com.inmobi.media.o3.A();
                break;
            }
            case 0: {
                com.inmobi.media.h2.a();
                break;
            }
        }
    }
}
