/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state and no
 * behaviour, so other code only reads these values by name as fixed identifiers. Every field is a
 * compile-time constant, which javac copies into each class that refers to it instead of reading
 * this class at run time; a changed value therefore reaches only the callers that are recompiled.
 * The entries run in alphabetical name order, and their values rise strictly with that order, so
 * no two names share a value.
 */
package ld;

/**
 * Every member is static, so callers write Drawable.name and never need an instance; final stops a
 * subclass from adding entries under this type. Because the values are distinct compile-time
 * constants, any mix of them can serve as case labels in a single switch without a duplicate-label
 * error. If a value is edited, keep the strict rise and uniqueness, or such a switch stops
 * compiling.
 */
public final class Drawable {

	/**
	 * This first entry holds the smallest value in the class, 2131230774. From here each line adds
	 * exactly one to the line before, through 2131230796 on the abc_ic_arrow_drop_right_black_24dp
	 * line: 23 lines cover 2131230774 to 2131230796, since 2131230774 + 22 = 2131230796.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230774;
	public static final int abc_action_bar_item_background_material = 2131230775;
	public static final int abc_btn_borderless_material = 2131230776;
	public static final int abc_btn_check_material = 2131230777;
	public static final int abc_btn_check_material_anim = 2131230778;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230779;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230780;
	public static final int abc_btn_colored_material = 2131230781;
	public static final int abc_btn_default_mtrl_shape = 2131230782;
	public static final int abc_btn_radio_material = 2131230783;
	public static final int abc_btn_radio_material_anim = 2131230784;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230785;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230786;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230787;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230788;
	public static final int abc_cab_background_internal_bg = 2131230789;
	public static final int abc_cab_background_top_material = 2131230790;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230791;
	public static final int abc_control_background_material = 2131230792;
	public static final int abc_dialog_material_background = 2131230793;
	public static final int abc_edit_text_material = 2131230794;
	public static final int abc_ic_ab_back_material = 2131230795;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230796;
	/**
	 * The value steps from 2131230796 to 2131230798 here. No name in this class holds 2131230797,
	 * so code that compares an id with these constants matches none of them for that number.
	 */
	public static final int abc_ic_clear_material = 2131230798;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230799;
	public static final int abc_ic_go_search_api_material = 2131230800;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230801;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230802;
	public static final int abc_ic_menu_overflow_material = 2131230803;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230804;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230805;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230806;
	/**
	 * The value skips 2131230807, since the line before holds 2131230806. Do not derive one entry
	 * from a neighbour by adding one across this point.
	 */
	public static final int abc_ic_search_api_material = 2131230808;
	public static final int abc_ic_voice_search_api_material = 2131230809;
	public static final int abc_item_background_holo_dark = 2131230810;
	public static final int abc_item_background_holo_light = 2131230811;
	public static final int abc_list_divider_material = 2131230812;
	public static final int abc_list_divider_mtrl_alpha = 2131230813;
	public static final int abc_list_focused_holo = 2131230814;
	public static final int abc_list_longpressed_holo = 2131230815;
	public static final int abc_list_pressed_holo_dark = 2131230816;
	public static final int abc_list_pressed_holo_light = 2131230817;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230818;
	public static final int abc_list_selector_background_transition_holo_light = 2131230819;
	public static final int abc_list_selector_disabled_holo_dark = 2131230820;
	public static final int abc_list_selector_disabled_holo_light = 2131230821;
	public static final int abc_list_selector_holo_dark = 2131230822;
	public static final int abc_list_selector_holo_light = 2131230823;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230824;
	public static final int abc_popup_background_mtrl_mult = 2131230825;
	public static final int abc_ratingbar_indicator_material = 2131230826;
	public static final int abc_ratingbar_material = 2131230827;
	public static final int abc_ratingbar_small_material = 2131230828;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230829;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230830;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230831;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230832;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230833;
	public static final int abc_seekbar_thumb_material = 2131230834;
	public static final int abc_seekbar_tick_mark_material = 2131230835;
	public static final int abc_seekbar_track_material = 2131230836;
	public static final int abc_spinner_mtrl_am_alpha = 2131230837;
	public static final int abc_spinner_textfield_background_material = 2131230838;
	public static final int abc_star_black_48dp = 2131230839;
	public static final int abc_star_half_black_48dp = 2131230840;
	public static final int abc_switch_thumb_material = 2131230841;
	public static final int abc_switch_track_mtrl_alpha = 2131230842;
	public static final int abc_tab_indicator_material = 2131230843;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230844;
	public static final int abc_text_cursor_material = 2131230845;
	public static final int abc_text_select_handle_left_mtrl = 2131230846;
	public static final int abc_text_select_handle_middle_mtrl = 2131230847;
	public static final int abc_text_select_handle_right_mtrl = 2131230848;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230849;
	public static final int abc_textfield_default_mtrl_alpha = 2131230850;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230851;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230852;
	public static final int abc_textfield_search_material = 2131230853;
	/**
	 * This entry ends the run that started at 2131230774. The next value is 2131230993, which is
	 * 139 higher, so position in this list is not the same as offset from the first value.
	 */
	public static final int abc_vector_test = 2131230854;
	public static final int avd_hide_password = 2131230993;
	public static final int avd_show_password = 2131230994;
	/**
	 * These eight btn_ entries form their own gap-free run from 2131231005 to 2131231012, one per
	 * line. It follows the two avd_ values, 2131230993 and 2131230994.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231005;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231006;
	public static final int btn_checkbox_unchecked_mtrl = 2131231007;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231008;
	public static final int btn_radio_off_mtrl = 2131231009;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231010;
	public static final int btn_radio_on_mtrl = 2131231011;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231012;
	/**
	 * The five design_ entries hold 2131231046 through 2131231050 with no gaps. The single ic_
	 * line after them jumps to 2131231192.
	 */
	public static final int design_fab_background = 2131231046;
	public static final int design_ic_visibility = 2131231047;
	public static final int design_ic_visibility_off = 2131231048;
	public static final int design_password_eye = 2131231049;
	public static final int design_snackbar_background = 2131231050;
	/**
	 * In the ic_ block, neighbouring names have widely spaced values: 2131231192, 2131231215,
	 * 2131231218, 2131231324, then 2131231333 to 2131231335, 2131231483 to 2131231486 and
	 * 2131231542. Look up each name on its own line rather than computing it from the one above.
	 */
	public static final int ic_arrow_back_black_24 = 2131231192;
	public static final int ic_clear_black_24 = 2131231215;
	public static final int ic_clock_black_24dp = 2131231218;
	public static final int ic_keyboard_black_24dp = 2131231324;
	public static final int ic_m3_chip_check = 2131231333;
	public static final int ic_m3_chip_checked_circle = 2131231334;
	public static final int ic_m3_chip_close = 2131231335;
	public static final int ic_mtrl_checked_circle = 2131231483;
	public static final int ic_mtrl_chip_checked_black = 2131231484;
	public static final int ic_mtrl_chip_checked_circle = 2131231485;
	public static final int ic_mtrl_chip_close_circle = 2131231486;
	public static final int ic_search_black_24 = 2131231542;
	/**
	 * From here through the last material_ entry, 22 lines hold the gap-free run 2131231655 to
	 * 2131231676, since 2131231655 + 21 = 2131231676. An entry added inside this stretch would
	 * need a value outside it to keep the others unchanged.
	 */
	public static final int m3_appbar_background = 2131231655;
	public static final int m3_avd_hide_password = 2131231656;
	public static final int m3_avd_show_password = 2131231657;
	public static final int m3_bottom_sheet_drag_handle = 2131231658;
	public static final int m3_password_eye = 2131231659;
	public static final int m3_popupmenu_background_overlay = 2131231660;
	public static final int m3_radiobutton_ripple = 2131231661;
	public static final int m3_selection_control_ripple = 2131231662;
	public static final int m3_tabs_background = 2131231663;
	public static final int m3_tabs_line_indicator = 2131231664;
	public static final int m3_tabs_rounded_line_indicator = 2131231665;
	public static final int m3_tabs_transparent_background = 2131231666;
	public static final int material_cursor_drawable = 2131231667;
	public static final int material_ic_calendar_black_24dp = 2131231668;
	public static final int material_ic_clear_black_24dp = 2131231669;
	public static final int material_ic_edit_black_24dp = 2131231670;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231671;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231672;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231673;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231674;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231675;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231676;
	/**
	 * The mtrl_ block and the navigation_, notification_ and notify_ lines that follow form one
	 * gap-free run of 50 values, from 2131231724 to 2131231773 (2131231724 + 49). Names in
	 * different prefixes continue the same count without a break.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131231724;
	public static final int mtrl_checkbox_button = 2131231725;
	public static final int mtrl_checkbox_button_checked_unchecked = 2131231726;
	public static final int mtrl_checkbox_button_icon = 2131231727;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231728;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231729;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231730;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231731;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231732;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231733;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131231734;
	public static final int mtrl_dialog_background = 2131231735;
	public static final int mtrl_dropdown_arrow = 2131231736;
	public static final int mtrl_ic_arrow_drop_down = 2131231737;
	public static final int mtrl_ic_arrow_drop_up = 2131231738;
	public static final int mtrl_ic_cancel = 2131231739;
	public static final int mtrl_ic_check_mark = 2131231740;
	public static final int mtrl_ic_checkbox_checked = 2131231741;
	public static final int mtrl_ic_checkbox_unchecked = 2131231742;
	public static final int mtrl_ic_error = 2131231743;
	public static final int mtrl_ic_indeterminate = 2131231744;
	public static final int mtrl_navigation_bar_item_background = 2131231745;
	public static final int mtrl_popupmenu_background = 2131231746;
	public static final int mtrl_popupmenu_background_overlay = 2131231747;
	public static final int mtrl_switch_thumb = 2131231748;
	public static final int mtrl_switch_thumb_checked = 2131231749;
	public static final int mtrl_switch_thumb_checked_pressed = 2131231750;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131231751;
	public static final int mtrl_switch_thumb_pressed = 2131231752;
	public static final int mtrl_switch_thumb_pressed_checked = 2131231753;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131231754;
	public static final int mtrl_switch_thumb_unchecked = 2131231755;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131231756;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131231757;
	public static final int mtrl_switch_track = 2131231758;
	public static final int mtrl_switch_track_decoration = 2131231759;
	public static final int mtrl_tabs_default_indicator = 2131231760;
	public static final int navigation_empty_icon = 2131231761;
	public static final int notification_action_background = 2131231762;
	public static final int notification_bg = 2131231763;
	public static final int notification_bg_low = 2131231764;
	public static final int notification_bg_low_normal = 2131231765;
	public static final int notification_bg_low_pressed = 2131231766;
	public static final int notification_bg_normal = 2131231767;
	public static final int notification_bg_normal_pressed = 2131231768;
	public static final int notification_icon_background = 2131231769;
	public static final int notification_template_icon_bg = 2131231770;
	public static final int notification_template_icon_low_bg = 2131231771;
	public static final int notification_tile_bg = 2131231772;
	public static final int notify_panel_notification_icon_bg = 2131231773;
	/**
	 * These last three entries hold 2131231807 to 2131231809. The top value is the largest in the
	 * class, and it stays below Integer.MAX_VALUE (2147483647). So every constant here is a
	 * positive int with no overflow or sign change when it is compared or stored in an int.
	 */
	public static final int test_level_drawable = 2131231807;
	public static final int tooltip_frame_dark = 2131231808;
	public static final int tooltip_frame_light = 2131231809;
}
