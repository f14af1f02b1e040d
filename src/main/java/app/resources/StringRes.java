/*
 * Holds a third table of named int constants with no behavior. Every field except ayp_null_time is
 * a compile-time constant whose value is built into its readers. ayp_null_time is a blank final
 * set by the static initializer. The abc_ fields climb by one from 2131689475 to 2131689501 in
 * declaration order.
 */
package app.resources;

public final class StringRes {
  public static final int ayp_custom_action_left = 2131689513;
  public static final int ayp_custom_action_right = 2131689514;
  public static final int ayp_full_screen_button = 2131689515;
  public static final int ayp_live = 2131689516;
  /**
   * A blank final, so its value is not built into readers. Its value, 2131689517, falls between
   * ayp_live at 2131689516 and ayp_open_video_in_youtube at 2131689518, which keeps the seven ayp_
   * values consecutive.
   */
  public static final int ayp_null_time;
  public static final int ayp_open_video_in_youtube = 2131689518;
  public static final int ayp_play_button = 2131689519;
  public static final int abc_action_bar_home_description = 2131689475;
  public static final int abc_action_bar_up_description = 2131689476;
  public static final int abc_action_menu_overflow_description = 2131689477;
  public static final int abc_action_mode_done = 2131689478;
  public static final int abc_activity_chooser_view_see_all = 2131689479;
  public static final int abc_activitychooserview_choose_application = 2131689480;
  public static final int abc_capital_off = 2131689481;
  public static final int abc_capital_on = 2131689482;
  public static final int abc_menu_alt_shortcut_label = 2131689483;
  public static final int abc_menu_ctrl_shortcut_label = 2131689484;
  public static final int abc_menu_delete_shortcut_label = 2131689485;
  public static final int abc_menu_enter_shortcut_label = 2131689486;
  public static final int abc_menu_function_shortcut_label = 2131689487;
  public static final int abc_menu_meta_shortcut_label = 2131689488;
  public static final int abc_menu_shift_shortcut_label = 2131689489;
  public static final int abc_menu_space_shortcut_label = 2131689490;
  public static final int abc_menu_sym_shortcut_label = 2131689491;
  public static final int abc_prepend_shortcut_label = 2131689492;
  public static final int abc_search_hint = 2131689493;
  public static final int abc_searchview_description_clear = 2131689494;
  public static final int abc_searchview_description_query = 2131689495;
  public static final int abc_searchview_description_search = 2131689496;
  public static final int abc_searchview_description_submit = 2131689497;
  public static final int abc_searchview_description_voice = 2131689498;
  public static final int abc_shareactionprovider_share_with = 2131689499;
  public static final int abc_shareactionprovider_share_with_application = 2131689500;
  public static final int abc_toolbar_collapse_description = 2131689501;
  public static final int search_menu_title = 2131689639;
  public static final int status_bar_notification_info_overflow = 2131689671;

  static {
    // Runs at class initialization. Reading only the constant fields never triggers it.
    ayp_null_time = 2131689517;
  }
}
