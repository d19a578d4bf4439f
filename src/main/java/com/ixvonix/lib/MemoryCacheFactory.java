/*
 * Builds the image memory cache when invoked: a weak cache always backs a strong cache, sized as a
 * share of the app's memory class. The share is 0.2, or 0.15 on low-RAM devices; both caches are
 * returned together in a CacheWrapper.
 */
package com.ixvonix.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

public final class MemoryCacheFactory extends Lambda implements Function0 {
    public final ImageLoaderConfig.ContextHolder appContext;

    @Override
    public final Object invoke() {
        Context context = appContext.context;
        Bitmap.Config[] configs = BitmapUtils.configs;
        // share of the app's memory class used for the cache
        double percent = 0.2;
        // If the ActivityManager lookup fails, the exception is swallowed and the 0.2 share is
        // kept.
        try {
            Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
            Intrinsics.checkNotNull(systemService);
            if (((ActivityManager) systemService).isLowRamDevice()) {
                percent = 0.15;
            }
        } catch (Exception e) {
        }
        WeakCache weakCache = new WeakCache();
        // holds the large-heap flag until the cache size in bytes is computed
        int maxSize = 0;
        if (percent > 0.0) {
            Bitmap.Config[] configs1 = BitmapUtils.configs;
            // Memory class in megabytes, kept at 256 if the lookup below fails.
            int memoryClass = 256;
            try {
                Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
                Intrinsics.checkNotNull(systemService);
                ActivityManager manager = (ActivityManager) systemService;
                // large heap requested in the manifest
                if ((context.getApplicationInfo().flags & 0x100000) != 0) {
                    maxSize = 1;
                }
                // With the large-heap flag set, the large memory class is used instead of the
                // normal one.
                memoryClass = maxSize != 0 ? manager.getLargeMemoryClass() : manager.getMemoryClass();
            } catch (Exception e) {
            }
            double byte1k = 1024;
            // Megabytes are turned into bytes and truncated to int. Example: 0.2 * 256 * 1024 *
            // 1024 = 53687091.2, stored as 53687091; the 0.15 share gives 40265318.
            maxSize = (int) (percent * memoryClass * byte1k * byte1k);
        }
        // A positive size gives a size-limited cache; a size of zero or less gives an unlimited
        // one, and both share weakCache.
        StrongCache cache = maxSize > 0 ? new SizeLimitedCache(maxSize, weakCache) : new UnlimitedCache(weakCache);
        return new CacheWrapper(cache, weakCache);
    }

    public MemoryCacheFactory(ImageLoaderConfig.ContextHolder holder) {
        super(0);
        this.appContext = holder;
    }
}
