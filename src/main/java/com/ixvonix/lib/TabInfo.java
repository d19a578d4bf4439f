package com.ixvonix.lib;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The tabs of the main screen (PaintingTaskListActivity), in bottom-bar order. The ordinal is what
 * "key_move_to_page" carries.
 */
public enum TabInfo {
    TAB_INFO_LIBRARY(R.string.tab_library, "Library",
            "com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment"),
    TAB_INFO_DAILY(R.string.tab_daily, "Daily", "com.norsalix.art.activity.fragment.DailyModuleFragment"),
    TAB_INFO_DISCOVER(R.string.tab_discover, "Discover", "com.norsalix.art.activity.fragment.DiscoverFragment"),
    TAB_INFO_NEWS_MODULE(R.string.tab_explore, "Explore", "com.norsalix.art.activity.fragment.ModuleFragment"),
    TAB_EVENT(R.string.tab_event, "Event", "com.norsalix.art.activity.fragment.ThemeEventFragment"),
    TAB_INFO_MY_WORKS(R.string.task_list_container_tab_my_works, "MyWorks",
            "com.norsalix.art.activity.fragment.MyWorksFragment");

    public static final Factory FACTORY = new Factory();

    public final int titleRes;
    /** Used in the analytics event "Tab" + eventName + "_onClick". */
    public final String eventName;
    /** The fragment the tab shows, created through the activity's FragmentFactory. */
    public final String fragmentClassName;

    TabInfo(int titleRes, String eventName, String fragmentClassName) {
        this.titleRes = titleRes;
        this.eventName = eventName;
        this.fragmentClassName = fragmentClassName;
    }

    public static final class Factory {
        /** An ordinal out of range gives the library tab. */
        public static TabInfo fromOrdinal(int ordinal) {
            TabInfo[] tabs = values();
            return ordinal >= 0 && ordinal < tabs.length ? tabs[ordinal] : TAB_INFO_LIBRARY;
        }
    }
}
