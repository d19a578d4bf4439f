package com.ixvonix.lib;

/** An adapter whose header row may take the whole grid row. */
public interface PaintingTaskSpanHost {
    boolean isHeaderFullSpan();
}
