/*
 * Holds int view id values as named constants, loosely grouped by use. Every value shares the high
 * half 0x7f0a, and no two constants share a value, so each value maps back to one name. Most are
 * compile-time constants that the compiler copies into code reading them. The exo_ group at the
 * end is set in a static block instead, so code reads those at runtime.
 */
package com.ixvonix.lib;

/**
 * View id values.
 */
final public class ViewResourceIds {

    /**
     * Declaration order does not follow value order: these two come first although many values
     * below are lower, so look constants up by name rather than by position.
     */
    public static final int dialog_button = 0x7f0a02bb;
    public static final int end_padder = 0x7f0a02ed;

    public static final int media_actions = 0x7f0a06f5;
    /**
     * The three notification ids take consecutive values in name order: background, main_column,
     * then main_column_container.
     */
    public static final int notification_background = 0x7f0a0757;
    public static final int notification_main_column = 0x7f0a0758;
    public static final int notification_main_column_container = 0x7f0a0759;

    /**
     * At 0x7f0a0047, this is the lowest value in the class and sits just below the custom action
     * block.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a0047;

    /**
     * The 32 custom action ids run consecutively from 0x7f0a0048 to 0x7f0a0067 in text order of
     * their names, not numeric order: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0048;
    public static final int accessibility_custom_action_1 = 0x7f0a0049;
    /**
     * Because of that text order, _10 takes the value right after _1, and _2 comes only after _19.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a004a;
    public static final int accessibility_custom_action_11 = 0x7f0a004b;
    public static final int accessibility_custom_action_12 = 0x7f0a004c;
    public static final int accessibility_custom_action_13 = 0x7f0a004d;
    public static final int accessibility_custom_action_14 = 0x7f0a004e;
    public static final int accessibility_custom_action_15 = 0x7f0a004f;
    public static final int accessibility_custom_action_16 = 0x7f0a0050;
    public static final int accessibility_custom_action_17 = 0x7f0a0051;
    public static final int accessibility_custom_action_18 = 0x7f0a0052;
    public static final int accessibility_custom_action_19 = 0x7f0a0053;
    /**
     * Worked example of the order: _19 is 0x7f0a0053 and _2 is the next value, 0x7f0a0054.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0054;
    public static final int accessibility_custom_action_20 = 0x7f0a0055;
    public static final int accessibility_custom_action_21 = 0x7f0a0056;
    public static final int accessibility_custom_action_22 = 0x7f0a0057;
    public static final int accessibility_custom_action_23 = 0x7f0a0058;
    public static final int accessibility_custom_action_24 = 0x7f0a0059;
    public static final int accessibility_custom_action_25 = 0x7f0a005a;
    public static final int accessibility_custom_action_26 = 0x7f0a005b;
    public static final int accessibility_custom_action_27 = 0x7f0a005c;
    public static final int accessibility_custom_action_28 = 0x7f0a005d;
    public static final int accessibility_custom_action_29 = 0x7f0a005e;
    /**
     * _3 follows _29 at 0x7f0a005f, and _30 and _31 take the next two values before _4.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a005f;
    public static final int accessibility_custom_action_30 = 0x7f0a0060;
    public static final int accessibility_custom_action_31 = 0x7f0a0061;
    public static final int accessibility_custom_action_4 = 0x7f0a0062;
    public static final int accessibility_custom_action_5 = 0x7f0a0063;
    public static final int accessibility_custom_action_6 = 0x7f0a0064;
    public static final int accessibility_custom_action_7 = 0x7f0a0065;
    public static final int accessibility_custom_action_8 = 0x7f0a0066;
    /**
     * _9 closes the block at 0x7f0a0067, exactly 31 above _0, one value per name with none shared.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a0067;
    public static final int action0 = 0x7f0a006b;

    public static final int action_container = 0x7f0a0076;

    /**
     * action_divider and action_image take adjacent values, as do action_text and actions below
     * them.
     */
    public static final int action_divider = 0x7f0a0078;
    public static final int action_image = 0x7f0a0079;
    public static final int action_text = 0x7f0a0080;
    public static final int actions = 0x7f0a0081;


    /**
     * From always through center, values rise in the same order as the names.
     */
    public static final int always = 0x7f0a00d4;
    public static final int async = 0x7f0a00f9;
    public static final int blocking = 0x7f0a0124;
    public static final int bottom = 0x7f0a0128;
    public static final int cancel_action = 0x7f0a015e;
    public static final int center = 0x7f0a016f;
    /**
     * Declared as compile-time constants even though their values fall inside the run the static
     * block fills.
     */
    public static final int exo_pause = 0x7f0a031c;
    public static final int exo_play = 0x7f0a031d;
    /**
     * Another compile-time constant whose value sits inside the static block's run.
     */
    public static final int exo_settings_listview = 0x7f0a0328;

    /**
     * The last exo_ compile-time constant; with the three above it, the static group and these
     * fill one unbroken run from 0x7f0a0301 to 0x7f0a0331.
     */
    public static final int exo_track_selection_view = 0x7f0a0330;

    /**
     * fill, fit, fixed_height, fixed_width and forever rise in name order, and the two fixed_ ids
     * are adjacent.
     */
    public static final int fill = 0x7f0a033a;
    public static final int fit = 0x7f0a033e;
    public static final int fixed_height = 0x7f0a0341;
    public static final int fixed_width = 0x7f0a0342;
    public static final int forever = 0x7f0a034c;
    /**
     * icon and icon_group are not adjacent in value; info is higher than both.
     */
    public static final int icon = 0x7f0a03c6;
    public static final int icon_group = 0x7f0a03d0;

    public static final int info = 0x7f0a03f3;
    public static final int italic = 0x7f0a0457;

    public static final int item_touch_helper_previous_elevation = 0x7f0a0462;
    public static final int line1 = 0x7f0a05ea;
    public static final int line3 = 0x7f0a05eb;

    public static final int media_controller_compat_view_tag = 0x7f0a06f8;
    /**
     * never, none and normal rise in name order, and none and normal are adjacent.
     */
    public static final int never = 0x7f0a0746;
    public static final int none = 0x7f0a0751;
    public static final int normal = 0x7f0a0752;
    /**
     * right_icon and right_side take adjacent values.
     */
    public static final int right_icon = 0x7f0a07f1;
    public static final int right_side = 0x7f0a07f2;
    public static final int spherical_gl_surface_view = 0x7f0a086f;
    public static final int status_bar_latest_event_content = 0x7f0a0899;
    public static final int surface_view = 0x7f0a08ab;
    /**
     * The tag_ ids rise in name order: the first ten run consecutively from 0x7f0a08d4 to
     * 0x7f0a08dd, and the last three run consecutively from 0x7f0a08df.
     */
    public static final int tag_accessibility_actions = 0x7f0a08d4;
    public static final int tag_accessibility_clickable_spans = 0x7f0a08d5;
    public static final int tag_accessibility_heading = 0x7f0a08d6;
    public static final int tag_accessibility_pane_title = 0x7f0a08d7;
    public static final int tag_on_apply_window_listener = 0x7f0a08d8;
    public static final int tag_on_receive_content_listener = 0x7f0a08d9;
    public static final int tag_on_receive_content_mime_types = 0x7f0a08da;
    public static final int tag_screen_reader_focusable = 0x7f0a08db;
    public static final int tag_state_description = 0x7f0a08dc;
    public static final int tag_transition_group = 0x7f0a08dd;
    public static final int tag_unhandled_key_event_manager = 0x7f0a08df;
    public static final int tag_unhandled_key_listeners = 0x7f0a08e0;
    public static final int tag_window_insets_animation_callback = 0x7f0a08e1;
    /**
     * text and text2 are adjacent, and texture_view, time and title rise after them in name order.
     */
    public static final int text = 0x7f0a08f4;
    public static final int text2 = 0x7f0a08f5;
    public static final int texture_view = 0x7f0a090b;
    public static final int time = 0x7f0a090d;
    public static final int title = 0x7f0a0910;
    public static final int video_decoder_gl_surface_view = 0x7f0a0b4f;

    public static final int when_playing = 0x7f0a0bad;
    /**
     * Declared between when_playing and zoom, but its value, 0x7f0a01a3, lies just above center's,
     * far below both neighbours.
     */
    public static final int chronometer = 0x7f0a01a3;
    /**
     * At 0x7f0a0bc0, zoom holds the highest value in the class.
     */
    public static final int zoom = 0x7f0a0bc0;

    /**
     * These exo_ fields are blank finals: each must be assigned exactly once in the static block
     * below, or the class does not compile.
     */
    public static final int exo_ad_overlay;
    public static final int exo_artwork;
    public static final int exo_audio_track;
    public static final int exo_basic_controls;
    public static final int exo_bottom_bar;
    public static final int exo_buffering;
    public static final int exo_center_controls;
    public static final int exo_check;
    public static final int exo_content_frame;
    public static final int exo_controller;
    public static final int exo_controller_placeholder;
    public static final int exo_controls_background;
    public static final int exo_duration;
    public static final int exo_error_message;
    public static final int exo_extra_controls;
    public static final int exo_extra_controls_scroll_view;
    public static final int exo_ffwd;
    public static final int exo_ffwd_with_amount;
    public static final int exo_fullscreen;
    public static final int exo_icon;
    public static final int exo_main_text;
    public static final int exo_minimal_controls;
    public static final int exo_minimal_fullscreen;
    public static final int exo_next;
    public static final int exo_overflow_hide;
    public static final int exo_overflow_show;
    public static final int exo_overlay;
    public static final int exo_play_pause;
    public static final int exo_playback_speed;
    public static final int exo_position;
    public static final int exo_prev;
    public static final int exo_progress;
    public static final int exo_progress_placeholder;
    public static final int exo_repeat_toggle;
    public static final int exo_rew;
    public static final int exo_rew_with_amount;
    public static final int exo_settings;
    public static final int exo_shuffle;
    public static final int exo_shutter;
    public static final int exo_sub_text;
    public static final int exo_subtitle;
    public static final int exo_subtitles;
    public static final int exo_text;
    public static final int exo_time;
    public static final int exo_vr;
    static {
        // Values rise by one in name order from here, skipping only the values held by the four
        // exo_ compile-time constants above.
        exo_ad_overlay              = 0x7f0a0301;
        exo_artwork                 = 0x7f0a0302;
        exo_audio_track             = 0x7f0a0303;
        exo_basic_controls          = 0x7f0a0304;
        exo_bottom_bar              = 0x7f0a0305;
        exo_buffering               = 0x7f0a0306;
        exo_center_controls         = 0x7f0a0307;
        exo_check                   = 0x7f0a0308;
        exo_content_frame           = 0x7f0a0309;
        exo_controller              = 0x7f0a030a;
        exo_controller_placeholder  = 0x7f0a030b;
        exo_controls_background     = 0x7f0a030c;
        exo_duration                = 0x7f0a030d;
        exo_error_message           = 0x7f0a030e;
        exo_extra_controls          = 0x7f0a030f;
        exo_extra_controls_scroll_view = 0x7f0a0310;
        exo_ffwd                    = 0x7f0a0311;
        exo_ffwd_with_amount        = 0x7f0a0312;
        exo_fullscreen              = 0x7f0a0313;
        exo_icon                    = 0x7f0a0314;
        exo_main_text               = 0x7f0a0315;
        exo_minimal_controls        = 0x7f0a0316;
        exo_minimal_fullscreen      = 0x7f0a0317;
        exo_next                    = 0x7f0a0318;
        exo_overflow_hide           = 0x7f0a0319;
        exo_overflow_show           = 0x7f0a031a;
        exo_overlay                 = 0x7f0a031b;
        // Three above exo_overlay, because exo_pause and exo_play hold the two values between.
        exo_play_pause              = 0x7f0a031e;
        exo_playback_speed          = 0x7f0a031f;
        exo_position                = 0x7f0a0320;
        exo_prev                    = 0x7f0a0321;
        exo_progress                = 0x7f0a0322;
        exo_progress_placeholder    = 0x7f0a0323;
        exo_repeat_toggle           = 0x7f0a0324;
        exo_rew                     = 0x7f0a0325;
        exo_rew_with_amount         = 0x7f0a0326;
        exo_settings                = 0x7f0a0327;
        // Skips 0x7f0a0328, the value held by exo_settings_listview.
        exo_shuffle                 = 0x7f0a0329;
        exo_shutter                 = 0x7f0a032a;
        exo_sub_text                = 0x7f0a032b;
        exo_subtitle                = 0x7f0a032c;
        exo_subtitles               = 0x7f0a032d;
        exo_text                    = 0x7f0a032e;
        exo_time                    = 0x7f0a032f;
        // Skips 0x7f0a0330, held by exo_track_selection_view, and ends the exo_ run.
        exo_vr                      = 0x7f0a0331;
    }
}
