/*
 * Holds forty int identifiers as public static final fields of a final class, with no methods and
 * no mutable state. Seventeen are constant variables set in their declarations. The other
 * twenty-three are blank finals assigned once in the static initializer. The forty values are
 * distinct: thirty-eight fill 2132017489 through 2132017526 with no gaps, and the other two are
 * 2132017680 and 2132017713.
 */
package o0;

public final class StringResources {
    /**
     * Fields initialized in their declarations are constant variables, so javac copies their
     * values into every class that reads them. Changing a number here leaves callers that are
     * already compiled with the old value until they are rebuilt.
     */
    public static final int lb_guidedaction_continue_title = 2132017491;
    public static final int lb_guidedaction_finish_title = 2132017492;
    public static final int lb_media_player_error = 2132017493;
    public static final int lb_navigation_menu_contentDescription = 2132017494;
    public static final int lb_onboarding_accessibility_next = 2132017495;
    public static final int lb_onboarding_get_started = 2132017496;
    public static final int lb_playback_controls_closed_captioning_disable = 2132017497;
    public static final int lb_playback_controls_closed_captioning_enable = 2132017498;
    /**
     * The declared values jump from 2132017498 to 2132017502. The numbers between them belong to
     * fields set in the static initializer, so the declared values alone do not show every number
     * in use.
     */
    public static final int lb_playback_controls_high_quality_disable = 2132017502;
    public static final int lb_playback_controls_high_quality_enable = 2132017503;
    public static final int lb_playback_controls_more_actions = 2132017504;
    public static final int lb_playback_controls_picture_in_picture = 2132017506;
    public static final int lb_playback_controls_shuffle_disable = 2132017514;
    public static final int lb_playback_controls_shuffle_enable = 2132017515;
    public static final int lb_playback_time_separator = 2132017522;
    public static final int orb_search_action = 2132017680;
    public static final int status_bar_notification_info_overflow = 2132017713;
    /**
     * From here on the fields are blank finals, each assigned exactly once below. Because they are
     * not constant variables, they cannot serve as switch case labels or annotation element
     * values.
     */
    public static final int lb_playback_controls_thumb_up;
    public static final int lb_playback_controls_thumb_down;
    public static final int lb_playback_controls_thumb_up_outline;
    public static final int lb_playback_controls_thumb_down_outline;
    public static final int lb_playback_controls_repeat_all;
    public static final int lb_playback_controls_repeat_one;
    public static final int lb_control_display_fast_forward_multiplier;
    public static final int lb_control_display_rewind_multiplier;
    public static final int lb_playback_controls_fast_forward;
    public static final int lb_playback_controls_fast_forward_multiplier;
    public static final int lb_playback_controls_rewind;
    public static final int lb_playback_controls_rewind_multiplier;
    public static final int lb_search_bar_hint;
    public static final int lb_search_bar_hint_speech;
    public static final int lb_search_bar_hint_with_title;
    public static final int lb_search_bar_hint_with_title_speech;
    public static final int lb_playback_controls_play;
    public static final int lb_playback_controls_pause;
    public static final int lb_playback_controls_skip_next;
    public static final int lb_playback_controls_skip_previous;
    public static final int lb_playback_controls_hidden;
    public static final int lb_playback_controls_shown;
    public static final int lb_playback_controls_repeat_none;

    // Assigned here so these values are not inlined as compile-time constants.
    static {
        // Runs once, when the class is initialized. Reading one of these blank finals triggers
        // that, but reading a field with a declared constant does not.
        lb_playback_controls_thumb_up = 2132017520;
        lb_playback_controls_thumb_down = 2132017518;
        lb_playback_controls_thumb_up_outline = 2132017521;
        lb_playback_controls_thumb_down_outline = 2132017519;
        lb_playback_controls_repeat_all = 2132017508;
        lb_playback_controls_repeat_one = 2132017510;
        lb_control_display_fast_forward_multiplier = 2132017489;
        lb_control_display_rewind_multiplier = 2132017490;
        lb_playback_controls_fast_forward = 2132017499;
        lb_playback_controls_fast_forward_multiplier = 2132017500;
        lb_playback_controls_rewind = 2132017511;
        lb_playback_controls_rewind_multiplier = 2132017512;
        lb_search_bar_hint = 2132017523;
        lb_search_bar_hint_speech = 2132017524;
        lb_search_bar_hint_with_title = 2132017525;
        lb_search_bar_hint_with_title_speech = 2132017526;
        lb_playback_controls_play = 2132017507;
        lb_playback_controls_pause = 2132017505;
        lb_playback_controls_skip_next = 2132017516;
        lb_playback_controls_skip_previous = 2132017517;
        lb_playback_controls_hidden = 2132017501;
        lb_playback_controls_shown = 2132017513;
        lb_playback_controls_repeat_none = 2132017509;
    }
}
