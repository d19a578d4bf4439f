package com.ixvonix.lib;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Ids of pictures the server has withdrawn; lists leave them out. */
public final class BlockResManager {
    public static final Set<String> blockedResSet = Collections.synchronizedSet(new HashSet<>());

    private BlockResManager() {
    }

    public static boolean isBlocked(String id) {
        return id != null && blockedResSet.contains(id);
    }
}
