/*
 * Holds integer identifiers for layout resources, one public static final int per layout name, so
 * other code can pass a named constant wherever an Android API expects a layout id. The class has
 * no state or behavior beyond these constants.
 */
package com.chad.library;

/**
 * Declared final and holding only static members, so callers read entries as R$layout.name and
 * never subclass the type.
 */
public final class R$layout {
  /**
   * Entries from here through abc_tooltip rise by exactly one each, so every name has its own
   * value. A new entry must not reuse an existing number, or two names would resolve to the same
   * layout.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0004;
  public static final int abc_action_bar_up_container = 0x7f0b0005;
  public static final int abc_action_menu_item_layout = 0x7f0b0006;
  public static final int abc_action_menu_layout = 0x7f0b0007;
  public static final int abc_action_mode_bar = 0x7f0b0008;
  public static final int abc_action_mode_close_item_material = 0x7f0b0009;
  public static final int abc_activity_chooser_view = 0x7f0b000a;
  public static final int abc_activity_chooser_view_list_item = 0x7f0b000b;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0b000c;
  public static final int abc_alert_dialog_material = 0x7f0b000d;
  public static final int abc_alert_dialog_title_material = 0x7f0b000e;
  public static final int abc_cascading_menu_item_layout = 0x7f0b000f;
  public static final int abc_dialog_title_material = 0x7f0b0010;
  public static final int abc_expanded_menu_layout = 0x7f0b0011;
  public static final int abc_list_menu_item_checkbox = 0x7f0b0012;
  public static final int abc_list_menu_item_icon = 0x7f0b0013;
  public static final int abc_list_menu_item_layout = 0x7f0b0014;
  public static final int abc_list_menu_item_radio = 0x7f0b0015;
  public static final int abc_popup_menu_header_item_layout = 0x7f0b0016;
  public static final int abc_popup_menu_item_layout = 0x7f0b0017;
  public static final int abc_screen_content_include = 0x7f0b0018;
  public static final int abc_screen_simple = 0x7f0b0019;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b001a;
  public static final int abc_screen_toolbar = 0x7f0b001b;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b001c;
  public static final int abc_search_view = 0x7f0b001d;
  public static final int abc_select_dialog_material = 0x7f0b001e;
  public static final int abc_tooltip = 0x7f0b001f;
  /**
   * Values jump here and again further down, so the number of entries is smaller than the numeric
   * span they cover. Values still increase in declaration order.
   */
  public static final int brvah_quick_view_load_more = 0x7f0b0033;
  public static final int custom_dialog = 0x7f0b0034;
  /**
   * Each field is a static final int with a constant initializer, so Java inlines its value into
   * any class that reads it. Changing a number here only takes effect in those classes after they
   * are recompiled.
   */
  public static final int notification_action = 0x7f0b01b8;
  public static final int notification_action_tombstone = 0x7f0b01b9;
  public static final int notification_template_custom_big = 0x7f0b01c0;
  public static final int notification_template_icon_group = 0x7f0b01c1;
  public static final int notification_template_part_chronometer = 0x7f0b01c5;
  public static final int notification_template_part_time = 0x7f0b01c6;
  public static final int select_dialog_item_material = 0x7f0b0225;
  public static final int select_dialog_multichoice_material = 0x7f0b0226;
  public static final int select_dialog_singlechoice_material = 0x7f0b0227;
  public static final int support_simple_spinner_dropdown_item = 0x7f0b022e;

  /**
   * Only this private constructor exists, which blocks instantiation from outside the class.
   */
  private R$layout() {}
}
