/*
 * Builds the banner list for a repository as an observable task. It filters the given banners,
 * adds built-in defaults when asked to or when nothing survives, stores the result in the
 * repository and completes the emitter. Filtering runs in three steps: an initial filter, then a
 * remote-config filter only while the banner feature is disabled, then a per-banner check that
 * drops type 16 banners whose target the event rules reject.
 */
package com.ixvonix.lib;

import com.norsalix.art.banner.BannerInfo;
import com.norsalix.art.banner.BannerInfoList;
import com.norsalix.art.model.Event;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BannerLoader implements StreamWriter {
    public final List banners;
    public final boolean showDefault;
    public final BannerRepository repository;

    @Override
    public final void subscribe(TaskObservable.Emitter emitter) {
        List list = this.banners;
        boolean showDefault = this.showDefault;
        BannerRepository repository = this.repository;
        Intrinsics.checkNotNull(list, "$list");
        Intrinsics.checkNotNull(repository, "this$0");
        List candidates = CollectionsKt.s0(list);
        ListFilters.removeAll(candidates, InitialBannerFilter.INSTANCE);
        // The remote-config filter runs only when the banner feature is off; with it on, banners
        // that filter would catch stay in.
        if (!FirebaseRemoteConfigManager.Companion.getInstance().isBannerFeatureEnabled()) {
            ListFilters.removeAll(candidates, RemoteConfigBannerFilter.INSTANCE);
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = candidates.iterator();
        while (true) {
            // Reset for each banner, so only type 16 banners can ever be dropped here; every other
            // type is kept.
            boolean visible = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            BannerInfo bannerInfo = (BannerInfo) next;
            if (bannerInfo.type == 16) {
                visible = Event.Companion.canShowOnBanner(bannerInfo.target);
            }
            if (visible) {
                arrayList.add(next);
            }
        }
        List banners = CollectionsKt.s0(arrayList);
        // Defaults are added when forced, or when filtering left nothing, e.g. three type 16
        // banners that canShowOnBanner all rejects.
        if (showDefault || banners.isEmpty()) {
            DebugLog.logDebug("b22", "Add default banner");
            // Built-in banners are used only when both checks pass; otherwise a single remove-ads banner is added.
            if (!DeviceFeatures.isTestMode() || !FirebaseRemoteConfigManager.Companion.getInstance().isBannerFeatureEnabled()) {
                banners.add(0, new BannerInfo("", "banner_default_remove_ad", -1, "", "", "", Integer.MAX_VALUE, ""));
            } else {
                // Inserted at indices 0, 1 and 2, ahead of any surviving banners, with the seventh
                // argument counting down from Integer.MAX_VALUE to 2147483646 and 2147483645.
                banners.add(0, new BannerInfo(null, null, 16, "https://cdn.example/terminal/online/20240320/dqvXobTDUG-1710919916.png", "BVP6UW4A77", null, Integer.MAX_VALUE, null));
                banners.add(1, new BannerInfo(null, null, 16, "https://cdn.example/terminal/online/20230714/5JZzO51LmE-1689319122.jpg", "MK8jscY88r", null, 2147483646, null));
                banners.add(2, new BannerInfo(null, null, 16, "https://cdn.example/terminal/online/20240201/4DPVe02QEB-1706776523.jpg", "NkOqvOQ-eS", null, 2147483645, null));
            }
        }
        // The repository gets the new list before onComplete, so anything reacting to completion
        // already sees it.
        repository.bannerList = new BannerInfoList(banners);
        emitter.onComplete();
    }

    public BannerLoader(List list, boolean showDefault, BannerRepository repository) {
        this.banners = list;
        this.showDefault = showDefault;
        this.repository = repository;
    }
}
