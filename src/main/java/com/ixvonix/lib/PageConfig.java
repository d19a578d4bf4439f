package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/** Where ad placeholders go in paged task lists (remote config "pages"). */
public final class PageConfig {
    /** One layout: the first placeholder after offset items, then one every size items. */
    public static final class Layout {
        public int offset;
        public int size;

        public Layout(int offset, int size) {
            this.offset = offset;
            this.size = size;
        }
    }

    public Layout primary;
    public Layout secondary;
    /** The ad units placeholders are filled from; none means no placeholders. */
    public List<String> items = new ArrayList<>();

    public PageConfig(Layout primary, Layout secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** The primary layout is used while the native list ad is on. */
    public static boolean isEnabled() {
        return FeatureFlags.isEnabled;
    }
}
