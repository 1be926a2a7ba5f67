/*
 * Holds int identifiers for color resources as public static final fields, one per color name, for
 * other code to pass wherever a color resource ID is expected. The class declares no methods and
 * keeps no state beyond these constants. Fields set in their declarations are compile-time
 * constants, so the compiler copies their values into any class that reads them. The rest are
 * declared blank and filled by the static initializer at the end, so reads of those go through
 * this class at run time and trigger its initialization first.
 */
package app.resource.ids;

/** Color resource IDs. */
public final class ColorIds {

    /**
     * Values for the lb_ fields rise by one per field in declaration order, from 2131099898 here
     * to 2131099950 for lb_view_dim_mask_color, counting the ones assigned in the static block.
     */
    public static final int lb_action_text_color = 2131099898;

    public static final int lb_background_protection = 2131099899;

    public static final int lb_basic_card_bg_color = 2131099900;

    public static final int lb_basic_card_content_text_color = 2131099901;

    public static final int lb_basic_card_info_bg_color = 2131099902;

    public static final int lb_basic_card_title_text_color = 2131099903;

    public static final int lb_browse_header_color = 2131099904;

    public static final int lb_browse_header_description_color = 2131099905;

    public static final int lb_browse_title_color = 2131099906;

    public static final int lb_control_button_color = 2131099907;

    public static final int lb_control_button_text = 2131099908;

    public static final int lb_default_brand_color = 2131099909;

    public static final int lb_default_brand_color_dark = 2131099910;

    /**
     * Blank final with no initializer, so it is not a compile-time constant and cannot serve as a
     * switch case label; it receives 2131099911 from the static block, filling the gap between
     * 2131099910 above and 2131099912 below.
     */
    public static final int lb_default_search_color;

    public static final int lb_default_search_icon_color = 2131099912;

    public static final int lb_details_description_body_color = 2131099913;

    public static final int lb_details_description_color = 2131099914;

    public static final int lb_details_overview_bg_color = 2131099915;

    public static final int lb_error_background_color_opaque = 2131099916;

    public static final int lb_error_background_color_translucent = 2131099917;

    public static final int lb_error_message = 2131099918;

    public static final int lb_grey = 2131099919;

    public static final int lb_guidedactions_background = 2131099920;

    public static final int lb_guidedactions_background_dark = 2131099921;

    public static final int lb_guidedactions_item_unselected_text_color = 2131099922;

    public static final int lb_list_item_unselected_text_color = 2131099923;

    public static final int lb_media_background_color = 2131099924;

    /**
     * These three page-indicator fields are also blank finals, taking 2131099925 through
     * 2131099927 in the static block, between lb_media_background_color at 2131099924 and the
     * inline 2131099928 that follows.
     */
    public static final int lb_page_indicator_arrow_background;

    public static final int lb_page_indicator_arrow_shadow;

    public static final int lb_page_indicator_dot;

    public static final int lb_playback_background_progress_color = 2131099928;

    public static final int lb_playback_controls_background_dark;

    public static final int lb_playback_controls_background_light;

    public static final int lb_playback_controls_time_text_color = 2131099931;

    public static final int lb_playback_icon_highlight_no_theme;

    public static final int lb_playback_media_row_highlight_color;

    public static final int lb_playback_media_row_separator_highlight_color = 2131099934;

    public static final int lb_playback_now_playing_bar_color = 2131099935;

    public static final int lb_playback_progress_color_no_theme;

    public static final int lb_playback_progress_secondary_color_no_theme;

    public static final int lb_playback_secondary_progress_color = 2131099938;

    public static final int lb_preference_item_category_text_color = 2131099939;

    public static final int lb_search_bar_hint;

    public static final int lb_search_bar_hint_speech_mode;

    public static final int lb_search_bar_text;

    public static final int lb_search_bar_text_speech_mode;

    public static final int lb_search_plate_hint_text_color = 2131099944;

    public static final int lb_speech_orb_not_recording;

    public static final int lb_speech_orb_not_recording_icon;

    public static final int lb_speech_orb_not_recording_pulsed;

    public static final int lb_speech_orb_recording;

    public static final int lb_tv_white = 2131099949;

    public static final int lb_view_dim_mask_color;

    /**
     * The notification_ and material fields from here on use a separate range outside the lb_ run,
     * and their values are not consecutive: 2131100603 to 2131100605, then 2131100611, 2131100620,
     * 2131100622 and 2131100623.
     */
    public static final int notification_action_color_filter = 2131100603;

    public static final int notification_icon_bg_color = 2131100604;

    public static final int notification_material_background_media_default_color = 2131100605;

    public static final int primary_text_default_material_dark = 2131100611;

    public static final int ripple_material_light = 2131100620;

    public static final int secondary_text_default_material_dark = 2131100622;

    public static final int secondary_text_default_material_light = 2131100623;

    static {
        // Each blank final declared above must be assigned exactly once in this block, or
        // compilation fails; the assignments run once, when the class is first initialized.
        lb_default_search_color = 2131099911;
        lb_page_indicator_arrow_background = 2131099925;
        lb_page_indicator_arrow_shadow = 2131099926;
        lb_page_indicator_dot = 2131099927;
        lb_playback_controls_background_dark = 2131099929;
        lb_playback_controls_background_light = 2131099930;
        lb_playback_icon_highlight_no_theme = 2131099932;
        lb_playback_media_row_highlight_color = 2131099933;
        // Gets 2131099936, one above lb_playback_now_playing_bar_color at 2131099935, matching its
        // place in the declaration order.
        lb_playback_progress_color_no_theme = 2131099936;
        lb_playback_progress_secondary_color_no_theme = 2131099937;
        lb_search_bar_hint = 2131099940;
        lb_search_bar_hint_speech_mode = 2131099941;
        lb_search_bar_text = 2131099942;
        lb_search_bar_text_speech_mode = 2131099943;
        lb_speech_orb_not_recording = 2131099945;
        lb_speech_orb_not_recording_icon = 2131099946;
        lb_speech_orb_not_recording_pulsed = 2131099947;
        lb_speech_orb_recording = 2131099948;
        // The last value, 2131099950, closes the lb_ run that began at lb_action_text_color.
        lb_view_dim_mask_color = 2131099950;
    }
}
