/*
 * Declares 108 named int constants and nothing more, laid out like the dimension constants beside
 * it: static final fields, no methods, and values that ascend in the same order as the names sort.
 * Every value starts with 0x7f07, so none can collide with a dimension constant, all of which
 * start with 0x7f06. Each value is a compile-time constant and is copied into the classes that
 * read it, so a change here reaches them only when they are recompiled.
 */
package app.res;

/**
 * Final, and made only of static members, so an instance would hold nothing; code reads the fields
 * through the class name.
 */
public final class DrawableResources {
    /**
     * Numbering begins at 0x7f070007, not at 0x7f070001 as in the dimension class, so the low end
     * of each class's range is not a shared fixed start.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070007;
    public static final int abc_action_bar_item_background_material = 0x7f070008;
    public static final int abc_btn_borderless_material = 0x7f070009;
    public static final int abc_btn_check_material = 0x7f07000a;
    /**
     * A name that adds _anim to the one above sorts right after it and takes the next value, as
     * 0x7f07000b follows 0x7f07000a.
     */
    public static final int abc_btn_check_material_anim = 0x7f07000b;
    /**
     * Trailing digits such as _000 and _015 are only text in the name. They sort as characters and
     * carry no number the code reads.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;
    public static final int abc_btn_colored_material = 0x7f07000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000f;
    public static final int abc_btn_radio_material = 0x7f070010;
    public static final int abc_btn_radio_material_anim = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;
    public static final int abc_cab_background_internal_bg = 0x7f070016;
    public static final int abc_cab_background_top_material = 0x7f070017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070018;
    public static final int abc_control_background_material = 0x7f070019;
    public static final int abc_dialog_material_background = 0x7f07001a;
    public static final int abc_edit_text_material = 0x7f07001b;
    public static final int abc_ic_ab_back_material = 0x7f07001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;
    public static final int abc_ic_clear_material = 0x7f07001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_go_search_api_material = 0x7f070020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_overflow_material = 0x7f070023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070026;
    public static final int abc_ic_search_api_material = 0x7f070027;
    /**
     * The 16dp, 36dp and 48dp variants each get their own constant. The star_half_ names sort
     * after the star_black_ names because h follows b.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070028;
    public static final int abc_ic_star_black_36dp = 0x7f070029;
    public static final int abc_ic_star_black_48dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002d;
    public static final int abc_ic_voice_search_api_material = 0x7f07002e;
    public static final int abc_item_background_holo_dark = 0x7f07002f;
    public static final int abc_item_background_holo_light = 0x7f070030;
    public static final int abc_list_divider_material = 0x7f070031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070032;
    public static final int abc_list_focused_holo = 0x7f070033;
    public static final int abc_list_longpressed_holo = 0x7f070034;
    public static final int abc_list_pressed_holo_dark = 0x7f070035;
    public static final int abc_list_pressed_holo_light = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f07003a;
    public static final int abc_list_selector_holo_dark = 0x7f07003b;
    public static final int abc_list_selector_holo_light = 0x7f07003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003e;
    public static final int abc_ratingbar_indicator_material = 0x7f07003f;
    public static final int abc_ratingbar_material = 0x7f070040;
    public static final int abc_ratingbar_small_material = 0x7f070041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070046;
    public static final int abc_seekbar_thumb_material = 0x7f070047;
    public static final int abc_seekbar_tick_mark_material = 0x7f070048;
    public static final int abc_seekbar_track_material = 0x7f070049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f07004a;
    public static final int abc_spinner_textfield_background_material = 0x7f07004b;
    public static final int abc_switch_thumb_material = 0x7f07004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004d;
    public static final int abc_tab_indicator_material = 0x7f07004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004f;
    public static final int abc_text_cursor_material = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005a;
    public static final int abc_textfield_search_material = 0x7f07005b;
    /**
     * The abc_ run ends here at 0x7f07005c, an unbroken step of one from 0x7f070007 over 86
     * entries.
     */
    public static final int abc_vector_test = 0x7f07005c;
    /**
     * Numbering jumps from 0x7f07005c to 0x7f07006d, skipping 16 values, so offsets between groups
     * do not hold. The eight btn_ entries then step by one up to 0x7f070074.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07006d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07006f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070070;
    public static final int btn_radio_off_mtrl = 0x7f070071;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070072;
    public static final int btn_radio_on_mtrl = 0x7f070073;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070074;
    /**
     * Another jump, from 0x7f070074 to 0x7f0700b2. The twelve notification and notify entries then
     * step by one through 0x7f0700bd.
     */
    public static final int notification_action_background = 0x7f0700b2;
    public static final int notification_bg = 0x7f0700b3;
    public static final int notification_bg_low = 0x7f0700b4;
    public static final int notification_bg_low_normal = 0x7f0700b5;
    public static final int notification_bg_low_pressed = 0x7f0700b6;
    public static final int notification_bg_normal = 0x7f0700b7;
    public static final int notification_bg_normal_pressed = 0x7f0700b8;
    public static final int notification_icon_background = 0x7f0700b9;
    public static final int notification_template_icon_bg = 0x7f0700ba;
    public static final int notification_template_icon_low_bg = 0x7f0700bb;
    public static final int notification_tile_bg = 0x7f0700bc;
    /**
     * notify_ sorts after notification_ because i comes before y at the sixth letter, which keeps
     * the value order in step with the name order.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f0700bd;
    /**
     * The final run begins at 0x7f0700cd, 16 past the notify_ entry. Its two tooltip constants
     * close the class, with 0x7f0700ce as the highest value.
     */
    public static final int tooltip_frame_dark = 0x7f0700cd;
    public static final int tooltip_frame_light = 0x7f0700ce;
}
