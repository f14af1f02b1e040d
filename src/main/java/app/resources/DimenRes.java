/*
 * Holds a fixed table of named int constants and nothing else: there are no methods, no instance
 * state and no order in which calls must be made. Most fields are compile-time constants, so their
 * values are built into each class that reads them. ayp_12sp and ayp_8dp are blank finals that get
 * their values only when the static initializer runs, at class initialization. Within each name
 * group the values climb by one per line. For example, abc_action_bar_content_inset_material is
 * 2131099649 and abc_text_size_title_material_toolbar is 2131099726.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed; it has only the implicit constructor and no instance fields,
 * so an instance would carry no data.
 */
public final class DimenRes {
  /**
   * Blank final with no initializer, so it is not a constant variable. Other classes read
   * 2131099729 from here at run time rather than having it built in, and it cannot serve as a
   * switch case label or an annotation value.
   */
  public static final int ayp_12sp;
  /**
   * Same blank-final form as ayp_12sp. The static block must assign it exactly once or the class
   * does not compile, and its value 2131099730 comes directly after that field's.
   */
  public static final int ayp_8dp;
  /**
   * Initialized with a constant expression, so this is a compile-time constant. 2131099731 is
   * built into every class that reads it, and changing the number here does not reach those
   * classes until they are recompiled too.
   */
  public static final int ayp_menu_dialog_container_margin = 2131099731;
  /**
   * One above ayp_menu_dialog_container_margin. Once the static block has set the first two, the
   * five ayp_ values run without a gap from 2131099729 to 2131099733.
   */
  public static final int ayp_menu_item_padding = 2131099732;
  public static final int ayp_menu_item_text_size = 2131099733;
  /**
   * Starts a run of 78 fields whose values climb by exactly one per line, from 2131099649 here to
   * 2131099726 for abc_text_size_title_material_toolbar. Each field's value is 2131099649 plus its
   * zero-based position in the run, so the last field sits at position 77.
   */
  public static final int abc_action_bar_content_inset_material = 2131099649;
  public static final int abc_action_bar_content_inset_with_nav = 2131099650;
  public static final int abc_action_bar_default_height_material = 2131099651;
  public static final int abc_action_bar_default_padding_end_material = 2131099652;
  public static final int abc_action_bar_default_padding_start_material = 2131099653;
  public static final int abc_action_bar_elevation_material = 2131099654;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131099655;
  public static final int abc_action_bar_overflow_padding_end_material = 2131099656;
  public static final int abc_action_bar_overflow_padding_start_material = 2131099657;
  public static final int abc_action_bar_stacked_max_height = 2131099658;
  public static final int abc_action_bar_stacked_tab_max_width = 2131099659;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099660;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131099661;
  public static final int abc_action_button_min_height_material = 2131099662;
  public static final int abc_action_button_min_width_material = 2131099663;
  public static final int abc_action_button_min_width_overflow_material = 2131099664;
  public static final int abc_alert_dialog_button_bar_height = 2131099665;
  public static final int abc_alert_dialog_button_dimen = 2131099666;
  public static final int abc_button_inset_horizontal_material = 2131099667;
  public static final int abc_button_inset_vertical_material = 2131099668;
  public static final int abc_button_padding_horizontal_material = 2131099669;
  public static final int abc_button_padding_vertical_material = 2131099670;
  public static final int abc_cascading_menus_min_smallest_width = 2131099671;
  public static final int abc_config_prefDialogWidth = 2131099672;
  public static final int abc_control_corner_material = 2131099673;
  public static final int abc_control_inset_material = 2131099674;
  public static final int abc_control_padding_material = 2131099675;
  /**
   * Position 27 in the run, so 2131099649 + 27 = 2131099676 as written.
   */
  public static final int abc_dialog_corner_radius_material = 2131099676;
  public static final int abc_dialog_fixed_height_major = 2131099677;
  public static final int abc_dialog_fixed_height_minor = 2131099678;
  public static final int abc_dialog_fixed_width_major = 2131099679;
  public static final int abc_dialog_fixed_width_minor = 2131099680;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099681;
  public static final int abc_dialog_list_padding_top_no_title = 2131099682;
  public static final int abc_dialog_min_width_major = 2131099683;
  public static final int abc_dialog_min_width_minor = 2131099684;
  public static final int abc_dialog_padding_material = 2131099685;
  public static final int abc_dialog_padding_top_material = 2131099686;
  public static final int abc_dialog_title_divider_material = 2131099687;
  /**
   * Position 39 in the run gives 2131099649 + 39 = 2131099688. Inserting a field earlier in the
   * run without renumbering the rest would break this pattern, though the code would still
   * compile.
   */
  public static final int abc_disabled_alpha_material_dark = 2131099688;
  public static final int abc_disabled_alpha_material_light = 2131099689;
  public static final int abc_dropdownitem_icon_width = 2131099690;
  public static final int abc_dropdownitem_text_padding_left = 2131099691;
  public static final int abc_dropdownitem_text_padding_right = 2131099692;
  public static final int abc_edit_text_inset_bottom_material = 2131099693;
  public static final int abc_edit_text_inset_horizontal_material = 2131099694;
  public static final int abc_edit_text_inset_top_material = 2131099695;
  public static final int abc_floating_window_z = 2131099696;
  public static final int abc_list_item_height_large_material = 2131099697;
  public static final int abc_list_item_height_material = 2131099698;
  public static final int abc_list_item_height_small_material = 2131099699;
  public static final int abc_list_item_padding_horizontal_material = 2131099700;
  public static final int abc_panel_menu_list_width = 2131099701;
  public static final int abc_progress_bar_height_material = 2131099702;
  public static final int abc_search_view_preferred_height = 2131099703;
  public static final int abc_search_view_preferred_width = 2131099704;
  public static final int abc_seekbar_track_background_height_material = 2131099705;
  public static final int abc_seekbar_track_progress_height_material = 2131099706;
  public static final int abc_select_dialog_padding_start_material = 2131099707;
  public static final int abc_switch_padding = 2131099708;
  public static final int abc_text_size_body_1_material = 2131099709;
  public static final int abc_text_size_body_2_material = 2131099710;
  public static final int abc_text_size_button_material = 2131099711;
  public static final int abc_text_size_caption_material = 2131099712;
  public static final int abc_text_size_display_1_material = 2131099713;
  public static final int abc_text_size_display_2_material = 2131099714;
  public static final int abc_text_size_display_3_material = 2131099715;
  public static final int abc_text_size_display_4_material = 2131099716;
  public static final int abc_text_size_headline_material = 2131099717;
  public static final int abc_text_size_large_material = 2131099718;
  public static final int abc_text_size_medium_material = 2131099719;
  public static final int abc_text_size_menu_header_material = 2131099720;
  public static final int abc_text_size_menu_material = 2131099721;
  public static final int abc_text_size_small_material = 2131099722;
  public static final int abc_text_size_subhead_material = 2131099723;
  public static final int abc_text_size_subtitle_material_toolbar = 2131099724;
  public static final int abc_text_size_title_material = 2131099725;
  public static final int abc_text_size_title_material_toolbar = 2131099726;
  /**
   * A new run starts here at 2131099739. The step from the previous field's 2131099726 is 13, so
   * the values are not one sequence across the class even though each run is.
   */
  public static final int compat_button_inset_horizontal_material = 2131099739;
  public static final int compat_button_inset_vertical_material = 2131099740;
  public static final int compat_button_padding_horizontal_material = 2131099741;
  public static final int compat_button_padding_vertical_material = 2131099742;
  public static final int compat_control_corner_material = 2131099743;
  public static final int compat_notification_large_icon_max_height = 2131099744;
  public static final int compat_notification_large_icon_max_width = 2131099745;
  /**
   * From here through item_touch_helper_swipe_escape_velocity the values form one unbroken run,
   * 2131099812 to 2131099826, even though the name prefix changes several times.
   */
  public static final int disabled_alpha_material_dark = 2131099812;
  public static final int disabled_alpha_material_light = 2131099813;
  public static final int fastscroll_default_thickness = 2131099814;
  public static final int fastscroll_margin = 2131099815;
  public static final int fastscroll_minimum_range = 2131099816;
  public static final int highlight_alpha_material_colored = 2131099817;
  public static final int highlight_alpha_material_dark = 2131099818;
  public static final int highlight_alpha_material_light = 2131099819;
  public static final int hint_alpha_material_dark = 2131099820;
  public static final int hint_alpha_material_light = 2131099821;
  public static final int hint_pressed_alpha_material_dark = 2131099822;
  public static final int hint_pressed_alpha_material_light = 2131099823;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099824;
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131099825;
  public static final int item_touch_helper_swipe_escape_velocity = 2131099826;
  /**
   * The fifteen notification_ fields run from 2131099977 to 2131099991, one apart in declaration
   * order.
   */
  public static final int notification_action_icon_size = 2131099977;
  public static final int notification_action_text_size = 2131099978;
  public static final int notification_big_circle_margin = 2131099979;
  public static final int notification_content_margin_start = 2131099980;
  public static final int notification_large_icon_height = 2131099981;
  public static final int notification_large_icon_width = 2131099982;
  public static final int notification_main_column_padding_top = 2131099983;
  public static final int notification_media_narrow_margin = 2131099984;
  public static final int notification_right_icon_size = 2131099985;
  public static final int notification_right_side_padding_top = 2131099986;
  public static final int notification_small_icon_background_padding = 2131099987;
  public static final int notification_small_icon_size_as_large = 2131099988;
  public static final int notification_subtext_size = 2131099989;
  public static final int notification_top_pad = 2131099990;
  public static final int notification_top_pad_large_text = 2131099991;
  /**
   * The last run, 2131099997 to 2131100004, holds the largest values in the class. They are still
   * far below the int maximum of 2147483647, so none of these fields can overflow.
   */
  public static final int tooltip_corner_radius = 2131099997;
  public static final int tooltip_horizontal_padding = 2131099998;
  public static final int tooltip_margin = 2131099999;
  public static final int tooltip_precise_anchor_extra_offset = 2131100000;
  public static final int tooltip_precise_anchor_threshold = 2131100001;
  public static final int tooltip_vertical_padding = 2131100002;
  public static final int tooltip_y_offset_non_touch = 2131100003;
  public static final int tooltip_y_offset_touch = 2131100004;

  static {
    // Runs once, during class initialization, which is triggered by the first run-time read of
    // ayp_12sp or ayp_8dp. Reading only the constant fields above never triggers it, because their
    // values are already built into the reader.
    ayp_12sp = 2131099729;
    ayp_8dp = 2131099730;
  }
}
