package com.ixvonix.lib;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Pictures finished in this session; lists that show open pictures leave them out. */
public final class PaintingTaskRegistry {
    private PaintingTaskRegistry() {}

    public static final Set<String> doneIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
