/*
 * Runnable that starts an ad load. Only when the loader reports success does it record that loader
 * in the holder's loadedAds map under the slot's id; a load that never succeeds leaves the map
 * unchanged.
 */
package com.ixvonix.lib;

public final class AdLoadTask implements Runnable {
    public final AdCacheHolder cacheHolder;
    public final AdLoader loader;
    public final AdSlot slot;

    public AdLoadTask(AdCacheHolder cacheHolder, AdLoader loader, AdSlot slot) {
        this.cacheHolder = cacheHolder;
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void run() {
        this.loader.load(new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                AdLoadTask task = AdLoadTask.this;
                task.cacheHolder.loadedAds.put(task.slot.id, task.loader);
            }
        });
    }
}
