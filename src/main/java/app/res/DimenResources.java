/*
 * Declares 117 named int constants and nothing else: no methods, no mutable state and no logic
 * that reads them. Every value begins with the hexadecimal digits 0x7f06. The values climb in the
 * same order as the names sort, so the largest, 0x7f060164, sits at the end. Each field is static,
 * final and set from a literal, so Java treats it as a compile-time constant and copies its value
 * into each class that reads it. Editing a number here therefore takes effect in those classes
 * only after they are recompiled.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a default one,
 * but an instance would carry no data because every member is static; callers read the fields
 * through the class name.
 */
public final class DimenResources {
    /**
     * Numbering starts at 0x7f060001. Across the whole run of names beginning with abc_, it rises
     * by exactly one per line and ends at 0x7f06004e, which gives 78 consecutive values.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f060001;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f060002;
    public static final int abc_action_bar_default_height_material = 0x7f060003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f060004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f060005;
    public static final int abc_action_bar_elevation_material = 0x7f060006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f060008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f060009;
    public static final int abc_action_bar_stacked_max_height = 0x7f06000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f06000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06000d;
    public static final int abc_action_button_min_height_material = 0x7f06000e;
    public static final int abc_action_button_min_width_material = 0x7f06000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f060010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f060011;
    public static final int abc_alert_dialog_button_dimen = 0x7f060012;
    public static final int abc_button_inset_horizontal_material = 0x7f060013;
    public static final int abc_button_inset_vertical_material = 0x7f060014;
    public static final int abc_button_padding_horizontal_material = 0x7f060015;
    public static final int abc_button_padding_vertical_material = 0x7f060016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f060017;
    /**
     * Mixed case is allowed in a name. By plain character order this one still sorts between
     * abc_cascading and abc_control, so the value sequence stays in step with the name order.
     */
    public static final int abc_config_prefDialogWidth = 0x7f060018;
    public static final int abc_control_corner_material = 0x7f060019;
    public static final int abc_control_inset_material = 0x7f06001a;
    public static final int abc_control_padding_material = 0x7f06001b;
    public static final int abc_dialog_corner_radius_material = 0x7f06001c;
    public static final int abc_dialog_fixed_height_major = 0x7f06001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f06001e;
    public static final int abc_dialog_fixed_width_major = 0x7f06001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f060020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f060022;
    public static final int abc_dialog_min_width_major = 0x7f060023;
    public static final int abc_dialog_min_width_minor = 0x7f060024;
    public static final int abc_dialog_padding_material = 0x7f060025;
    public static final int abc_dialog_padding_top_material = 0x7f060026;
    public static final int abc_dialog_title_divider_material = 0x7f060027;
    /**
     * Despite alpha in their names, these are ints from the same ascending sequence as their
     * neighbors, 0x7f060028 and 0x7f060029, not fractional amounts.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f060028;
    public static final int abc_disabled_alpha_material_light = 0x7f060029;
    public static final int abc_dropdownitem_icon_width = 0x7f06002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f06002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f06002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f06002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f06002e;
    public static final int abc_edit_text_inset_top_material = 0x7f06002f;
    public static final int abc_floating_window_z = 0x7f060030;
    public static final int abc_list_item_height_large_material = 0x7f060031;
    public static final int abc_list_item_height_material = 0x7f060032;
    public static final int abc_list_item_height_small_material = 0x7f060033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f060034;
    public static final int abc_panel_menu_list_width = 0x7f060035;
    public static final int abc_progress_bar_height_material = 0x7f060036;
    public static final int abc_search_view_preferred_height = 0x7f060037;
    public static final int abc_search_view_preferred_width = 0x7f060038;
    public static final int abc_seekbar_track_background_height_material = 0x7f060039;
    public static final int abc_seekbar_track_progress_height_material = 0x7f06003a;
    public static final int abc_select_dialog_padding_start_material = 0x7f06003b;
    public static final int abc_switch_padding = 0x7f06003c;
    /**
     * The text-size names keep the step of one; for example body_1 is 0x7f06003d and body_2 is
     * 0x7f06003e.
     */
    public static final int abc_text_size_body_1_material = 0x7f06003d;
    public static final int abc_text_size_body_2_material = 0x7f06003e;
    public static final int abc_text_size_button_material = 0x7f06003f;
    public static final int abc_text_size_caption_material = 0x7f060040;
    public static final int abc_text_size_display_1_material = 0x7f060041;
    public static final int abc_text_size_display_2_material = 0x7f060042;
    public static final int abc_text_size_display_3_material = 0x7f060043;
    public static final int abc_text_size_display_4_material = 0x7f060044;
    public static final int abc_text_size_headline_material = 0x7f060045;
    public static final int abc_text_size_large_material = 0x7f060046;
    public static final int abc_text_size_medium_material = 0x7f060047;
    public static final int abc_text_size_menu_header_material = 0x7f060048;
    public static final int abc_text_size_menu_material = 0x7f060049;
    public static final int abc_text_size_small_material = 0x7f06004a;
    public static final int abc_text_size_subhead_material = 0x7f06004b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f06004c;
    public static final int abc_text_size_title_material = 0x7f06004d;
    public static final int abc_text_size_title_material_toolbar = 0x7f06004e;
    /**
     * Numbering jumps here from 0x7f06004e to 0x7f06005b, skipping 12 values. Adding an offset to
     * one constant to reach another therefore fails across groups, although within this compat_
     * run the step is still one, up to 0x7f060061.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f06005b;
    public static final int compat_button_inset_vertical_material = 0x7f06005c;
    public static final int compat_button_padding_horizontal_material = 0x7f06005d;
    public static final int compat_button_padding_vertical_material = 0x7f06005e;
    public static final int compat_control_corner_material = 0x7f06005f;
    public static final int compat_notification_large_icon_max_height = 0x7f060060;
    public static final int compat_notification_large_icon_max_width = 0x7f060061;
    /**
     * Another gap: the compat_ run ends at 0x7f060061 and this entry is 0x7f0600a4, 67 higher. The
     * alpha-named entries that follow rise by one, apart from the skip from 0x7f0600a5 to
     * 0x7f0600a9.
     */
    public static final int disabled_alpha_material_dark = 0x7f0600a4;
    public static final int disabled_alpha_material_light = 0x7f0600a5;
    public static final int highlight_alpha_material_colored = 0x7f0600a9;
    public static final int highlight_alpha_material_dark = 0x7f0600aa;
    public static final int highlight_alpha_material_light = 0x7f0600ab;
    public static final int hint_alpha_material_dark = 0x7f0600ac;
    public static final int hint_alpha_material_light = 0x7f0600ad;
    public static final int hint_pressed_alpha_material_dark = 0x7f0600ae;
    public static final int hint_pressed_alpha_material_light = 0x7f0600af;
    /**
     * The notification_ run opens at 0x7f060149, well past hint_pressed_alpha_material_light at
     * 0x7f0600af. It then steps by one through 0x7f060157, which makes 15 entries.
     */
    public static final int notification_action_icon_size = 0x7f060149;
    public static final int notification_action_text_size = 0x7f06014a;
    public static final int notification_big_circle_margin = 0x7f06014b;
    public static final int notification_content_margin_start = 0x7f06014c;
    public static final int notification_large_icon_height = 0x7f06014d;
    public static final int notification_large_icon_width = 0x7f06014e;
    public static final int notification_main_column_padding_top = 0x7f06014f;
    public static final int notification_media_narrow_margin = 0x7f060150;
    public static final int notification_right_icon_size = 0x7f060151;
    public static final int notification_right_side_padding_top = 0x7f060152;
    public static final int notification_small_icon_background_padding = 0x7f060153;
    public static final int notification_small_icon_size_as_large = 0x7f060154;
    public static final int notification_subtext_size = 0x7f060155;
    public static final int notification_top_pad = 0x7f060156;
    public static final int notification_top_pad_large_text = 0x7f060157;
    /**
     * The last run starts at 0x7f06015d, six past notification_top_pad_large_text. Its eight
     * tooltip_ constants end at 0x7f060164, the highest value in the class.
     */
    public static final int tooltip_corner_radius = 0x7f06015d;
    public static final int tooltip_horizontal_padding = 0x7f06015e;
    public static final int tooltip_margin = 0x7f06015f;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f060160;
    public static final int tooltip_precise_anchor_threshold = 0x7f060161;
    public static final int tooltip_vertical_padding = 0x7f060162;
    public static final int tooltip_y_offset_non_touch = 0x7f060163;
    /**
     * Values are unique within this class, so each can serve as a distinct case label in a switch.
     * Every value starts with 0x7f06, so none can equal a constant in the drawable class, whose
     * values all start with 0x7f07.
     */
    public static final int tooltip_y_offset_touch = 0x7f060164;
}
