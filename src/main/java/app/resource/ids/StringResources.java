/*
 * Maps string names to int IDs in one consecutive run from 2132017512 to 2132017549, plus two
 * higher values. Some fields are compile-time constants, which the Java compiler copies into every
 * class that reads them. The rest are blank finals set in the static block and read from this
 * class at run time. Reading only the constant fields never initializes this class, while reading
 * any blank final runs the static block first.
 */
package app.resource.ids;

/**
 * Contains compiled string resource IDs.
 */
public final class StringResources {

    /**
     * Numeric order differs from declaration order here. The two lb_control_display multiplier
     * fields hold 2132017512 and 2132017513, just below this field's 2132017514, yet they are
     * declared last and assigned in the static block.
     */
    public static final int lb_guidedaction_continue_title = 2132017514;
    public static final int lb_guidedaction_finish_title = 2132017515;
    public static final int lb_media_player_error = 2132017516;
    public static final int lb_navigation_menu_contentDescription = 2132017517;
    public static final int lb_onboarding_accessibility_next = 2132017518;
    public static final int lb_onboarding_get_started = 2132017519;
    public static final int lb_playback_controls_closed_captioning_disable = 2132017520;
    public static final int lb_playback_controls_closed_captioning_enable = 2132017521;
    /**
     * Declared with no initializer, so the Java compiler requires the static block to assign it
     * exactly once. Together with lb_playback_controls_fast_forward_multiplier and
     * lb_playback_controls_hidden it fills 2132017522 to 2132017524, between
     * closed_captioning_enable (2132017521) and high_quality_disable (2132017525).
     */
    public static final int lb_playback_controls_fast_forward;
    public static final int lb_playback_controls_fast_forward_multiplier;
    public static final int lb_playback_controls_hidden;
    public static final int lb_playback_controls_high_quality_disable = 2132017525;
    public static final int lb_playback_controls_high_quality_enable = 2132017526;
    public static final int lb_playback_controls_more_actions = 2132017527;
    public static final int lb_playback_controls_pause;
    public static final int lb_playback_controls_picture_in_picture = 2132017529;
    public static final int lb_playback_controls_play;
    public static final int lb_playback_controls_repeat_all;
    public static final int lb_playback_controls_repeat_none;
    public static final int lb_playback_controls_repeat_one;
    public static final int lb_playback_controls_rewind;
    public static final int lb_playback_controls_rewind_multiplier;
    public static final int lb_playback_controls_shown;
    public static final int lb_playback_controls_shuffle_disable = 2132017537;
    public static final int lb_playback_controls_shuffle_enable = 2132017538;
    public static final int lb_playback_controls_skip_next;
    public static final int lb_playback_controls_skip_previous;
    public static final int lb_playback_controls_thumb_down;
    public static final int lb_playback_controls_thumb_down_outline;
    public static final int lb_playback_controls_thumb_up;
    public static final int lb_playback_controls_thumb_up_outline;
    public static final int lb_playback_time_separator = 2132017545;
    /**
     * The four search-bar hints continue the run after lb_playback_time_separator (2132017545),
     * taking 2132017546 to 2132017549 from the static block.
     */
    public static final int lb_search_bar_hint;
    public static final int lb_search_bar_hint_speech;
    public static final int lb_search_bar_hint_with_title;
    public static final int lb_search_bar_hint_with_title_speech;
    /**
     * These two lie outside the consecutive run, at 2132017701 and 2132017734, and the values
     * between 2132017550 and them are not declared in this class.
     */
    public static final int orb_search_action = 2132017701;
    public static final int status_bar_notification_info_overflow = 2132017734;
    public static final int lb_control_display_fast_forward_multiplier;
    public static final int lb_control_display_rewind_multiplier;

    // These IDs are assigned at class initialization rather than as compile-time constants.
    static {
        // These fields are not constant variables, so none of them can be a switch case label. A
        // changed value here also reaches callers already compiled against this class without
        // recompiling them.
        lb_control_display_fast_forward_multiplier = 2132017512;
        lb_control_display_rewind_multiplier = 2132017513;
        lb_playback_controls_fast_forward = 2132017522;
        lb_playback_controls_fast_forward_multiplier = 2132017523;
        lb_playback_controls_hidden = 2132017524;
        lb_playback_controls_pause = 2132017528;
        lb_playback_controls_play = 2132017530;
        lb_playback_controls_repeat_all = 2132017531;
        lb_playback_controls_repeat_none = 2132017532;
        lb_playback_controls_repeat_one = 2132017533;
        lb_playback_controls_rewind = 2132017534;
        lb_playback_controls_rewind_multiplier = 2132017535;
        lb_playback_controls_shown = 2132017536;
        lb_playback_controls_skip_next = 2132017539;
        lb_playback_controls_skip_previous = 2132017540;
        lb_playback_controls_thumb_down = 2132017541;
        lb_playback_controls_thumb_down_outline = 2132017542;
        lb_playback_controls_thumb_up = 2132017543;
        lb_playback_controls_thumb_up_outline = 2132017544;
        lb_search_bar_hint = 2132017546;
        lb_search_bar_hint_speech = 2132017547;
        lb_search_bar_hint_with_title = 2132017548;
        lb_search_bar_hint_with_title_speech = 2132017549;
    }
}
