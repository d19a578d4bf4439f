/*
 * Caches one FetchGroupInfo per download group id behind weak references, so a group's info can be
 * garbage-collected once callers drop it. Every method works on the map while holding the single
 * lock. A lookup builds and caches a fresh info from the database when the entry is missing or was
 * collected. Cleared references stay in the map until purgeClearedEntries removes them.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.model.FetchGroupInfo;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class GroupInfoCache {
    @NotNull
    public final String namespace;
    @NotNull
    public final DownloadLookup database;
    /**
     * Guards groupInfoMap; every read and write of the map happens while holding this lock.
     */
    @NotNull
    public final Object lock = new Object();
    @NotNull
    public final LinkedHashMap<Integer, WeakReference<FetchGroupInfo>> groupInfoMap = new LinkedHashMap<>();

    public GroupInfoCache(@NotNull String namespace, @NotNull DownloadLookup database) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        this.namespace = namespace;
        this.database = database;
    }

    /**
     * 清理已被GC回收的条目。
     */
    public final void purgeClearedEntries() {
        synchronized (lock) {
            Iterator<Map.Entry<Integer, WeakReference<FetchGroupInfo>>> iterator = groupInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                WeakReference<FetchGroupInfo> reference = iterator.next().getValue();
                if (reference.get() == null) {
                    iterator.remove();
                }
            }
        }
    }

    @NotNull
    public final FetchGroupInfo getOrCreateGroupInfo(int groupId, @NotNull UpdateReason listener) {
        FetchGroupInfo groupInfo;
        synchronized (lock) {
            WeakReference<FetchGroupInfo> reference = groupInfoMap.get(groupId);
            groupInfo = reference != null ? reference.get() : null;
            if (groupInfo == null) {
                groupInfo = new FetchGroupInfo(groupId, namespace);
                groupInfo.update(database.dao.getByGroup(groupId), null, listener);
                groupInfoMap.put(groupId, new WeakReference<>(groupInfo));
            }
        }
        return groupInfo;
    }

    @NotNull
    public final FetchGroupInfo updateWithDownload(int groupId, @NotNull Download download, @NotNull UpdateReason listener) {
        Intrinsics.checkNotNullParameter(download, "download");
        synchronized (lock) {
            FetchGroupInfo groupInfo = getOrCreateGroupInfo(groupId, listener);
            groupInfo.update(database.getGroupDownloads(groupId, download), download, listener);
            return groupInfo;
        }
    }

    /**
     * Unlike updateWithDownload this never creates an info; a missing or collected entry makes the
     * call do nothing.
     */
    public final void updateExistingGroupInfo(int groupId, @NotNull Download download, @NotNull UpdateReason listener) {
        Intrinsics.checkNotNullParameter(download, "download");
        synchronized (lock) {
            WeakReference<FetchGroupInfo> reference = groupInfoMap.get(groupId);
            FetchGroupInfo groupInfo = reference != null ? reference.get() : null;
            if (groupInfo != null) {
                groupInfo.update(database.getGroupDownloads(groupId, download), download, listener);
            }
        }
    }
}
