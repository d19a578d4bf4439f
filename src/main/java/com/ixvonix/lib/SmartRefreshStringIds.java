/*
 * Holds the string resource ids of the refresh footer and header: seven footer ids and eight
 * header ids, with values running consecutively, footers first.
 */
package com.ixvonix.lib;

/**
 * String resource ids of the refresh header and footer.
 */
final public class SmartRefreshStringIds {
    /**
     * The header ids are blank finals set in the static block, so they are not compile-time
     * constants and callers read them at runtime.
     */
    public static final int srl_header_failed;
    public static final int srl_header_finish;
    public static final int srl_header_loading;
    public static final int srl_header_pulling;
    public static final int srl_header_refreshing;
    public static final int srl_header_release;
    public static final int srl_header_secondary;
    public static final int srl_header_update;
    /**
     * The footer ids have constant initializers, so the compiler copies their values into callers,
     * and changing one needs those callers rebuilt.
     */
    public static final int srl_footer_failed = 0x7f120541;
    public static final int srl_footer_finish = 0x7f120542;
    public static final int srl_footer_loading = 0x7f120543;
    public static final int srl_footer_nothing = 0x7f120544;
    public static final int srl_footer_pulling = 0x7f120545;
    public static final int srl_footer_refreshing = 0x7f120546;
    public static final int srl_footer_release = 0x7f120547;

    static {
        // Header values follow straight on from the last footer value, one per id in declaration
        // order.
        srl_header_failed =      0x7f120548;
        srl_header_finish =      0x7f120549;
        srl_header_loading =     0x7f12054a;
        srl_header_pulling =     0x7f12054b;
        srl_header_refreshing =  0x7f12054c;
        srl_header_release =     0x7f12054d;
        srl_header_secondary =   0x7f12054e;
        srl_header_update =      0x7f12054f;
    }
}
