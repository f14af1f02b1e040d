/*
 * Holds a second table of named int constants with no behavior. Fifteen fields are blank finals
 * assigned in the static initializer. The rest are compile-time constants whose values are built
 * into the classes that read them. Values rise with the character order of the field names rather
 * than with declaration order, so fields that sit next to each other in the source can be far
 * apart numerically. The static block lists its assignments alphabetically, which has no effect on
 * the values.
 */
package app.resources;

/**
 * Final, with only the implicit constructor; all state is static.
 */
public final class IdRes {
  /**
   * First of the blank finals. It gets 2131231062 only when the static block runs, so unlike
   * menu_root it is read at run time and cannot be a switch case label.
   */
  public static final int panel;
  public static final int play_pause_button;
  /**
   * A constant expression, so 2131230997 is built into readers. It is one above menu_button's
   * 2131230996 even though it is declared first, so declaration order says nothing about value
   * order here.
   */
  public static final int menu_root = 2131230997;
  public static final int menu_button;
  public static final int live_video_indicator;
  public static final int text;
  public static final int youtube_player_seekbar;
  public static final int progress;
  public static final int video_title;
  /**
   * The accessibility_ run climbs by one per field from 2131230736 to 2131230768, ordered by the
   * names as text. Suffix 10 follows suffix 1, so accessibility_custom_action_10 is 2131230739,
   * not base plus ten.
   */
  public static final int accessibility_action_clickable_span = 2131230736;
  public static final int accessibility_custom_action_0 = 2131230737;
  public static final int accessibility_custom_action_1 = 2131230738;
  public static final int accessibility_custom_action_10 = 2131230739;
  public static final int accessibility_custom_action_11 = 2131230740;
  public static final int accessibility_custom_action_12 = 2131230741;
  public static final int accessibility_custom_action_13 = 2131230742;
  public static final int accessibility_custom_action_14 = 2131230743;
  public static final int accessibility_custom_action_15 = 2131230744;
  public static final int accessibility_custom_action_16 = 2131230745;
  public static final int accessibility_custom_action_17 = 2131230746;
  public static final int accessibility_custom_action_18 = 2131230747;
  public static final int accessibility_custom_action_19 = 2131230748;
  /**
   * Because _10 through _19 come between _1 and _2, _2 lands eleven steps past _1's 2131230738, at
   * 2131230749.
   */
  public static final int accessibility_custom_action_2 = 2131230749;
  public static final int accessibility_custom_action_20 = 2131230750;
  public static final int accessibility_custom_action_21 = 2131230751;
  public static final int accessibility_custom_action_22 = 2131230752;
  public static final int accessibility_custom_action_23 = 2131230753;
  public static final int accessibility_custom_action_24 = 2131230754;
  public static final int accessibility_custom_action_25 = 2131230755;
  public static final int accessibility_custom_action_26 = 2131230756;
  public static final int accessibility_custom_action_27 = 2131230757;
  public static final int accessibility_custom_action_28 = 2131230758;
  public static final int accessibility_custom_action_29 = 2131230759;
  public static final int accessibility_custom_action_3 = 2131230760;
  public static final int accessibility_custom_action_30 = 2131230761;
  /**
   * _31 at 2131230762 is followed by _4 at 2131230763. Code that needs the n-th action must use
   * these names rather than add n to accessibility_custom_action_0.
   */
  public static final int accessibility_custom_action_31 = 2131230762;
  public static final int accessibility_custom_action_4 = 2131230763;
  public static final int accessibility_custom_action_5 = 2131230764;
  public static final int accessibility_custom_action_6 = 2131230765;
  public static final int accessibility_custom_action_7 = 2131230766;
  public static final int accessibility_custom_action_8 = 2131230767;
  public static final int accessibility_custom_action_9 = 2131230768;
  public static final int action_bar = 2131230770;
  public static final int action_bar_activity_content = 2131230771;
  public static final int action_bar_container = 2131230772;
  public static final int action_bar_root = 2131230773;
  public static final int action_bar_spinner = 2131230774;
  public static final int action_bar_subtitle = 2131230775;
  public static final int action_bar_title = 2131230776;
  public static final int action_container = 2131230777;
  public static final int action_context_bar = 2131230778;
  public static final int action_divider = 2131230779;
  public static final int action_image = 2131230780;
  public static final int action_menu_divider = 2131230781;
  public static final int action_menu_presenter = 2131230782;
  public static final int action_mode_bar = 2131230783;
  public static final int action_mode_bar_stub = 2131230784;
  public static final int action_mode_close_button = 2131230785;
  public static final int action_text = 2131230786;
  public static final int actions = 2131230787;
  public static final int activity_chooser_view_content = 2131230788;
  public static final int add = 2131230789;
  public static final int alertTitle = 2131230792;
  public static final int async = 2131230802;
  public static final int blocking = 2131230814;
  public static final int bottom = 2131230816;
  public static final int buttonPanel = 2131230824;
  public static final int checkbox = 2131230833;
  public static final int checked = 2131230834;
  public static final int chronometer = 2131230837;
  public static final int content = 2131230847;
  public static final int contentPanel = 2131230848;
  /**
   * A blank final in its alphabetical place among constant fields. The static block gives it
   * 2131230849, one above contentPanel, so values stay in name order whichever way a field is
   * initialized.
   */
  public static final int controls_container;
  public static final int custom = 2131230852;
  public static final int customPanel = 2131230853;
  public static final int custom_action_left_button;
  public static final int custom_action_right_button;
  public static final int decor_content_parent = 2131230861;
  public static final int default_activity_button = 2131230862;
  public static final int dialog_button = 2131230869;
  public static final int drop_shadow_bottom = 2131230882;
  public static final int drop_shadow_top = 2131230883;
  public static final int edit_query = 2131230895;
  public static final int end = 2131230896;
  public static final int expand_activities_button = 2131230901;
  public static final int expanded_menu = 2131230902;
  public static final int extra_views_container;
  public static final int forever = 2131230916;
  public static final int fullscreen_button;
  public static final int group_divider = 2131230924;
  public static final int home = 2131230934;
  public static final int icon = 2131230937;
  public static final int icon_group = 2131230938;
  public static final int image = 2131230943;
  public static final int info = 2131230959;
  public static final int italic = 2131230965;
  public static final int item_touch_helper_previous_elevation = 2131230966;
  public static final int left = 2131230972;
  /**
   * line1 and line3 hold adjacent values, 2131230975 and 2131230976, with nothing declared between
   * them.
   */
  public static final int line1 = 2131230975;
  public static final int line3 = 2131230976;
  public static final int listMode = 2131230979;
  public static final int list_item = 2131230980;
  public static final int message = 2131230998;
  public static final int multiply = 2131231032;
  public static final int none = 2131231036;
  public static final int normal = 2131231037;
  public static final int notification_background = 2131231038;
  public static final int notification_main_column = 2131231039;
  public static final int notification_main_column_container = 2131231040;
  public static final int off = 2131231041;
  public static final int on = 2131231042;
  public static final int parentPanel = 2131231065;
  public static final int progress_circular = 2131231084;
  public static final int progress_horizontal = 2131231085;
  public static final int radio = 2131231086;
  public static final int recycler_view;
  public static final int right = 2131231110;
  public static final int right_icon = 2131231111;
  public static final int right_side = 2131231112;
  public static final int screen = 2131231120;
  public static final int scrollIndicatorDown = 2131231122;
  public static final int scrollIndicatorUp = 2131231123;
  public static final int scrollView = 2131231124;
  public static final int search_badge = 2131231127;
  public static final int search_bar = 2131231128;
  public static final int search_button = 2131231129;
  public static final int search_close_btn = 2131231130;
  public static final int search_edit_frame = 2131231131;
  public static final int search_go_btn = 2131231132;
  public static final int search_mag_icon = 2131231133;
  public static final int search_plate = 2131231134;
  public static final int search_src_text = 2131231135;
  public static final int search_voice_btn = 2131231136;
  public static final int select_dialog_listview = 2131231137;
  public static final int shortcut = 2131231141;
  public static final int spacer = 2131231266;
  public static final int split_action_bar = 2131231268;
  public static final int src_atop = 2131231272;
  public static final int src_in = 2131231273;
  public static final int src_over = 2131231274;
  public static final int start = 2131231276;
  public static final int submenuarrow = 2131231285;
  public static final int submit_area = 2131231287;
  public static final int tabMode = 2131231288;
  public static final int tag_accessibility_actions = 2131231290;
  public static final int tag_accessibility_clickable_spans = 2131231291;
  public static final int tag_accessibility_heading = 2131231292;
  public static final int tag_accessibility_pane_title = 2131231293;
  public static final int tag_screen_reader_focusable = 2131231294;
  public static final int tag_transition_group = 2131231295;
  public static final int tag_unhandled_key_event_manager = 2131231296;
  public static final int tag_unhandled_key_listeners = 2131231297;
  public static final int text2 = 2131231301;
  public static final int textSpacerNoButtons = 2131231303;
  public static final int textSpacerNoTitle = 2131231304;
  public static final int time = 2131231311;
  public static final int title = 2131231312;
  public static final int titleDividerNoCustom = 2131231313;
  public static final int title_template = 2131231314;
  public static final int top = 2131231317;
  public static final int topPanel = 2131231318;
  /**
   * uniform is declared before unchecked yet holds the larger value, 2131231330 against
   * 2131231329, because 'c' sorts before 'i'.
   */
  public static final int uniform = 2131231330;
  public static final int unchecked = 2131231329;
  public static final int up = 2131231332;
  public static final int wrap_content = 2131231348;
  /**
   * The last blank final. Its value, 2131231349, falls between wrap_content's 2131231348 and
   * youtube_player_seekbar's 2131231350.
   */
  public static final int youtube_button;

  static {
    // Runs once during class initialization, triggered by the first run-time read of any of the
    // fifteen blank finals; reading only the constant fields does not trigger it. Each blank final
    // must be assigned exactly once here, or the class does not compile.
    controls_container = 2131230849;
    custom_action_left_button = 2131230854;
    custom_action_right_button = 2131230855;
    extra_views_container = 2131230903;
    fullscreen_button = 2131230918;
    live_video_indicator = 2131230981;
    menu_button = 2131230996;
    panel = 2131231062;
    play_pause_button = 2131231077;
    progress = 2131231080;
    recycler_view = 2131231091;
    text = 2131231300;
    video_title = 2131231334;
    youtube_button = 2131231349;
    youtube_player_seekbar = 2131231350;
  }
}
