/*
 * Holds named int constants for dimension entries that other code reads as fixed identifiers. The
 * class is final and has no methods or instance state, so it serves only as a namespace for these
 * values.
 */
package app.ui.dimens;

public final class DimenResources {
  /**
   * Each constant given its value on its own line is a compile-time constant, so any class that
   * references it copies the number into its own compiled code. Changing a value here therefore
   * needs those callers recompiled as well.
   */
  public final static int item_touch_helper_max_drag_scroll_per_frame= 2131099865;
  public final static int item_touch_helper_swipe_escape_max_velocity= 2131099866;
  public final static int item_touch_helper_swipe_escape_velocity= 2131099867;
  public final static int notification_content_margin_start= 2131100076;
  public final static int notification_large_icon_height= 2131100077;
  public final static int notification_large_icon_width= 2131100078;
  public final static int notification_main_column_padding_top= 2131100079;
  public final static int notification_media_narrow_margin= 2131100080;
  public final static int notification_right_icon_size= 2131100081;
  public final static int notification_right_side_padding_top= 2131100082;
  public final static int notification_small_icon_background_padding= 2131100083;
  public final static int notification_small_icon_size_as_large= 2131100084;
  public final static int notification_subtext_size= 2131100085;
  public final static int notification_top_pad= 2131100087;
  public final static int notification_top_pad_large_text= 2131100088;
  public final static int compat_button_inset_horizontal_material= 2131099783;
  public final static int compat_button_inset_vertical_material= 2131099784;
  public final static int compat_button_padding_horizontal_material= 2131099785;
  public final static int compat_button_padding_vertical_material= 2131099786;
  public final static int compat_control_corner_material= 2131099787;
  public final static int notification_big_circle_margin= 2131100075;
  public final static int compat_notification_large_icon_max_height= 2131099788;
  public final static int compat_notification_large_icon_max_width= 2131099789;
  public final static int notification_action_text_size= 2131100074;
  public final static int notification_action_icon_size= 2131100073;
  /**
   * These three are blank finals whose values are set in the static block below, so they are not
   * compile-time constants. Callers load them at run time after this class initializes, and they
   * cannot be used as switch case labels.
   */
  public final static int fastscroll_default_thickness;
  public final static int fastscroll_margin;
  public final static int fastscroll_minimum_range;

  static {
    // Java requires each blank final to be assigned exactly once in this block, or the class will
    // not compile.
    fastscroll_default_thickness= 2131099850;
    fastscroll_margin= 2131099851;
    fastscroll_minimum_range= 2131099852;
  }
}
