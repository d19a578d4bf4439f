/*
 * Integer view ids held as static constants and listed in name order; code passes them to
 * findViewById, as the close-indicator step in DispatchRunnable12 does. Almost every field is a
 * compile-time constant that callers copy in when they are compiled. inter_container and
 * mraid_close_indicator are blank finals set in the static block, so callers read them at run
 * time, after the class is initialized.
 */
package com.ixvonix.lib;

/**
 * Holds only static fields. The values rise strictly in the same case-sensitive order as the
 * names, so no two fields share an id, and a new entry's value can be checked against its place in
 * the list.
 */
public final class ViewIds {
    public static final int accessibility_action_clickable_span = 2131361863;
    /**
     * The numbered custom actions sort as text, not as numbers: _1 is followed by _10 to _19 and
     * then _2, and the values keep that order (_1 is 2131361865, _10 is 2131361866, _2 is
     * 2131361876).
     */
    public static final int accessibility_custom_action_0 = 2131361864;
    public static final int accessibility_custom_action_1 = 2131361865;
    public static final int accessibility_custom_action_10 = 2131361866;
    public static final int accessibility_custom_action_11 = 2131361867;
    public static final int accessibility_custom_action_12 = 2131361868;
    public static final int accessibility_custom_action_13 = 2131361869;
    public static final int accessibility_custom_action_14 = 2131361870;
    public static final int accessibility_custom_action_15 = 2131361871;
    public static final int accessibility_custom_action_16 = 2131361872;
    public static final int accessibility_custom_action_17 = 2131361873;
    public static final int accessibility_custom_action_18 = 2131361874;
    public static final int accessibility_custom_action_19 = 2131361875;
    public static final int accessibility_custom_action_2 = 2131361876;
    public static final int accessibility_custom_action_20 = 2131361877;
    public static final int accessibility_custom_action_21 = 2131361878;
    public static final int accessibility_custom_action_22 = 2131361879;
    public static final int accessibility_custom_action_23 = 2131361880;
    public static final int accessibility_custom_action_24 = 2131361881;
    public static final int accessibility_custom_action_25 = 2131361882;
    public static final int accessibility_custom_action_26 = 2131361883;
    public static final int accessibility_custom_action_27 = 2131361884;
    public static final int accessibility_custom_action_28 = 2131361885;
    public static final int accessibility_custom_action_29 = 2131361886;
    public static final int accessibility_custom_action_3 = 2131361887;
    public static final int accessibility_custom_action_30 = 2131361888;
    public static final int accessibility_custom_action_31 = 2131361889;
    public static final int accessibility_custom_action_4 = 2131361890;
    public static final int accessibility_custom_action_5 = 2131361891;
    public static final int accessibility_custom_action_6 = 2131361892;
    public static final int accessibility_custom_action_7 = 2131361893;
    public static final int accessibility_custom_action_8 = 2131361894;
    /**
     * The thirty-two custom actions, _0 through _31, take the consecutive values 2131361864
     * through 2131361895 with no gap.
     */
    public static final int accessibility_custom_action_9 = 2131361895;
    /**
     * A gap follows: action_bar is 2131361903, eight above the last custom action, so the ids here
     * do not form one continuous run.
     */
    public static final int action_bar = 2131361903;
    public static final int action_bar_activity_content = 2131361904;
    public static final int action_bar_container = 2131361905;
    public static final int action_bar_root = 2131361906;
    public static final int action_bar_spinner = 2131361907;
    public static final int action_bar_subtitle = 2131361908;
    public static final int action_bar_title = 2131361909;
    public static final int action_container = 2131361910;
    public static final int action_context_bar = 2131361911;
    public static final int action_divider = 2131361912;
    public static final int action_image = 2131361913;
    public static final int action_menu_divider = 2131361914;
    public static final int action_menu_presenter = 2131361915;
    public static final int action_mode_bar = 2131361916;
    public static final int action_mode_bar_stub = 2131361917;
    public static final int action_mode_close_button = 2131361918;
    /**
     * action_text sorts before actions because the underscore ranks below lower-case letters, and
     * its value 2131361920 stays just below the 2131361921 of actions.
     */
    public static final int action_text = 2131361920;
    public static final int actions = 2131361921;
    public static final int activity_chooser_view_content = 2131361922;
    public static final int add = 2131361952;
    public static final int alertTitle = 2131361998;
    public static final int async = 2131362041;
    public static final int blocking = 2131362084;
    /**
     * The five browser_actions ids are consecutive, 2131362097 through 2131362101.
     */
    public static final int browser_actions_header_text = 2131362097;
    public static final int browser_actions_menu_item_icon = 2131362098;
    public static final int browser_actions_menu_item_text = 2131362099;
    public static final int browser_actions_menu_items = 2131362100;
    public static final int browser_actions_menu_view = 2131362101;
    public static final int buttonPanel = 2131362134;
    public static final int checkbox = 2131362202;
    public static final int checked = 2131362203;
    public static final int chronometer = 2131362211;
    /**
     * A name that extends another sorts right after it, so contentPanel takes the next value after
     * content (2131362444, then 2131362445).
     */
    public static final int content = 2131362444;
    public static final int contentPanel = 2131362445;
    public static final int custom = 2131362460;
    public static final int customPanel = 2131362461;
    public static final int decor_content_parent = 2131362477;
    public static final int default_activity_button = 2131362478;
    public static final int dialog_button = 2131362491;
    public static final int edit_query = 2131362530;
    public static final int expand_activities_button = 2131362610;
    public static final int expanded_menu = 2131362611;
    public static final int forever = 2131362636;
    public static final int group_divider = 2131362667;
    public static final int home = 2131362720;
    public static final int icon = 2131362758;
    public static final int icon_group = 2131362768;
    public static final int image = 2131362779;
    public static final int info = 2131362803;
    /**
     * Has no initializer, so Java requires exactly one assignment to it in the static block; its
     * value 2131362843 still falls between info and italic in the name order.
     */
    public static final int inter_container;
    public static final int italic = 2131362903;
    public static final int line1 = 2131363306;
    public static final int line3 = 2131363307;
    /**
     * Upper-case M sorts before the underscore, which puts listMode (2131363311) ahead of
     * list_item (2131363313).
     */
    public static final int listMode = 2131363311;
    public static final int list_item = 2131363313;
    public static final int message = 2131363581;
    /**
     * Branch 3 of DispatchRunnable12 looks up the close view with this id; an activity with no
     * view carrying 2131363600 gets null back from findViewById there.
     */
    public static final int mraid_close_indicator;
    public static final int multiply = 2131363629;
    public static final int none = 2131363665;
    public static final int normal = 2131363666;
    /**
     * The three notification ids are consecutive, 2131363671 to 2131363673.
     */
    public static final int notification_background = 2131363671;
    public static final int notification_main_column = 2131363672;
    public static final int notification_main_column_container = 2131363673;
    /**
     * off comes before on because f sorts before n, matching 2131363675 below 2131363679.
     */
    public static final int off = 2131363675;
    public static final int on = 2131363679;
    public static final int parentPanel = 2131363698;
    public static final int progress_circular = 2131363769;
    public static final int progress_horizontal = 2131363772;
    public static final int radio = 2131363788;
    public static final int right_icon = 2131363825;
    public static final int right_side = 2131363826;
    /**
     * screen sorts before scrollIndicatorDown because e comes before o.
     */
    public static final int screen = 2131363865;
    public static final int scrollIndicatorDown = 2131363867;
    public static final int scrollIndicatorUp = 2131363868;
    public static final int scrollView = 2131363869;
    /**
     * The ten search ids run consecutively from 2131363872 to 2131363881.
     */
    public static final int search_badge = 2131363872;
    public static final int search_bar = 2131363873;
    public static final int search_button = 2131363874;
    public static final int search_close_btn = 2131363875;
    public static final int search_edit_frame = 2131363876;
    public static final int search_go_btn = 2131363877;
    public static final int search_mag_icon = 2131363878;
    public static final int search_plate = 2131363879;
    public static final int search_src_text = 2131363880;
    public static final int search_voice_btn = 2131363881;
    public static final int select_dialog_listview = 2131363885;
    public static final int shortcut = 2131363894;
    public static final int spacer = 2131363949;
    public static final int split_action_bar = 2131363967;
    /**
     * The three src ids are consecutive, 2131363972 to 2131363974.
     */
    public static final int src_atop = 2131363972;
    public static final int src_in = 2131363973;
    public static final int src_over = 2131363974;
    public static final int submenuarrow = 2131364003;
    public static final int submit_area = 2131364005;
    public static final int tabMode = 2131364039;
    /**
     * The tag ids are not consecutive: 2131364052 to 2131364055, then 2131364059, 2131364061,
     * 2131364063 and 2131364064.
     */
    public static final int tag_accessibility_actions = 2131364052;
    public static final int tag_accessibility_clickable_spans = 2131364053;
    public static final int tag_accessibility_heading = 2131364054;
    public static final int tag_accessibility_pane_title = 2131364055;
    public static final int tag_screen_reader_focusable = 2131364059;
    public static final int tag_transition_group = 2131364061;
    public static final int tag_unhandled_key_event_manager = 2131364063;
    public static final int tag_unhandled_key_listeners = 2131364064;
    /**
     * text and text2 take adjacent values, 2131364084 and 2131364085.
     */
    public static final int text = 2131364084;
    public static final int text2 = 2131364085;
    public static final int textSpacerNoButtons = 2131364087;
    public static final int textSpacerNoTitle = 2131364088;
    public static final int time = 2131364109;
    public static final int title = 2131364112;
    public static final int titleDividerNoCustom = 2131364113;
    public static final int title_template = 2131364114;
    public static final int topPanel = 2131364120;
    /**
     * The values jump here from 2131364120 for topPanel to 2131364644, yet the order still holds.
     */
    public static final int unchecked = 2131364644;
    public static final int uniform = 2131364645;
    public static final int up = 2131364650;
    /**
     * Highest value in the list; a new id whose name sorts after wrap_content needs a larger value
     * to keep the order.
     */
    public static final int wrap_content = 2131364787;

    static {
        // Runs once during class initialization and gives each blank final its only assignment;
        // moving either value into the field declaration would make it a compile-time constant
        // like the rest.
        inter_container = 2131362843;
        mraid_close_indicator = 2131363600;
    }
}
