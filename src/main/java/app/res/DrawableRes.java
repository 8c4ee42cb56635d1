/*
 * Maps names of images, buttons, backgrounds and icons to int identifiers, one public static final
 * int field per name, with no methods and no instance state. Other code reads a field and passes
 * its int on. Values rise strictly from the top of the class to the bottom, so no two fields share
 * a value. They go up by one inside each run, and the runs are separated by gaps. All but three
 * fields are compile-time constants that javac copies into the classes reading them. The three
 * map-marker fields are blank finals filled in by the static block at the end, so reading one of
 * them first initializes this class.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. With no declared constructor, the implicit public one exists,
 * but an instance carries nothing because every field is static.
 */
public final class DrawableRes {

  /**
   * The first run, from 2131165206 through 2131165291, has 86 fields whose values climb by exactly
   * one per line with no gaps. Inserting a field in its middle without renumbering everything
   * after it would give two fields the same value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165206;
  public static final int abc_action_bar_item_background_material = 2131165207;
  public static final int abc_btn_borderless_material = 2131165208;
  public static final int abc_btn_check_material = 2131165209;
  public static final int abc_btn_check_material_anim = 2131165210;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165211;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165212;
  public static final int abc_btn_colored_material = 2131165213;
  public static final int abc_btn_default_mtrl_shape = 2131165214;
  public static final int abc_btn_radio_material = 2131165215;
  public static final int abc_btn_radio_material_anim = 2131165216;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165217;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165218;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165219;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165220;
  public static final int abc_cab_background_internal_bg = 2131165221;
  public static final int abc_cab_background_top_material = 2131165222;
  public static final int abc_cab_background_top_mtrl_alpha = 2131165223;
  public static final int abc_control_background_material = 2131165224;
  public static final int abc_dialog_material_background = 2131165225;
  public static final int abc_edit_text_material = 2131165226;
  public static final int abc_ic_ab_back_material = 2131165227;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165228;
  public static final int abc_ic_clear_material = 2131165229;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165230;
  public static final int abc_ic_go_search_api_material = 2131165231;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165232;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165233;
  public static final int abc_ic_menu_overflow_material = 2131165234;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165235;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165236;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131165237;
  public static final int abc_ic_search_api_material = 2131165238;
  public static final int abc_ic_star_black_16dp = 2131165239;
  public static final int abc_ic_star_black_36dp = 2131165240;
  public static final int abc_ic_star_black_48dp = 2131165241;
  public static final int abc_ic_star_half_black_16dp = 2131165242;
  public static final int abc_ic_star_half_black_36dp = 2131165243;
  public static final int abc_ic_star_half_black_48dp = 2131165244;
  public static final int abc_ic_voice_search_api_material = 2131165245;
  public static final int abc_item_background_holo_dark = 2131165246;
  public static final int abc_item_background_holo_light = 2131165247;
  public static final int abc_list_divider_material = 2131165248;
  public static final int abc_list_divider_mtrl_alpha = 2131165249;
  public static final int abc_list_focused_holo = 2131165250;
  public static final int abc_list_longpressed_holo = 2131165251;
  public static final int abc_list_pressed_holo_dark = 2131165252;
  public static final int abc_list_pressed_holo_light = 2131165253;
  public static final int abc_list_selector_background_transition_holo_dark = 2131165254;
  public static final int abc_list_selector_background_transition_holo_light = 2131165255;
  public static final int abc_list_selector_disabled_holo_dark = 2131165256;
  public static final int abc_list_selector_disabled_holo_light = 2131165257;
  public static final int abc_list_selector_holo_dark = 2131165258;
  public static final int abc_list_selector_holo_light = 2131165259;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165260;
  public static final int abc_popup_background_mtrl_mult = 2131165261;
  public static final int abc_ratingbar_indicator_material = 2131165262;
  public static final int abc_ratingbar_material = 2131165263;
  public static final int abc_ratingbar_small_material = 2131165264;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165265;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165266;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165267;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165268;
  public static final int abc_scrubber_track_mtrl_alpha = 2131165269;
  public static final int abc_seekbar_thumb_material = 2131165270;
  public static final int abc_seekbar_tick_mark_material = 2131165271;
  public static final int abc_seekbar_track_material = 2131165272;
  public static final int abc_spinner_mtrl_am_alpha = 2131165273;
  public static final int abc_spinner_textfield_background_material = 2131165274;
  public static final int abc_switch_thumb_material = 2131165275;
  public static final int abc_switch_track_mtrl_alpha = 2131165276;
  public static final int abc_tab_indicator_material = 2131165277;
  public static final int abc_tab_indicator_mtrl_alpha = 2131165278;
  public static final int abc_text_cursor_material = 2131165279;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131165280;
  public static final int abc_text_select_handle_left_mtrl_light = 2131165281;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165282;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131165283;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131165284;
  public static final int abc_text_select_handle_right_mtrl_light = 2131165285;
  public static final int abc_textfield_activated_mtrl_alpha = 2131165286;
  public static final int abc_textfield_default_mtrl_alpha = 2131165287;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165288;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165289;
  public static final int abc_textfield_search_material = 2131165290;
  /**
   * Last value of the unbroken run. The next value used, 2131165296 in the following group, skips
   * four numbers, 2131165292 to 2131165295, that no field here names.
   */
  public static final int abc_vector_test = 2131165291;

  /**
   * From here on, small groups sit in separate numeric runs split by unused numbers, yet values
   * still rise strictly down the file, which keeps every field's value distinct.
   */
  public static final int amu_bubble_mask = 2131165296;
  public static final int amu_bubble_shadow = 2131165297;

  /**
   * Two adjacent values, 2131165303 and 2131165304, after five unused numbers starting at
   * 2131165298.
   */
  public static final int avd_hide_password = 2131165303;
  public static final int avd_show_password = 2131165304;

  /**
   * A single field holding 2131165306. The number 2131165305 is not assigned to any name in this
   * class.
   */
  public static final int bg_button_round = 2131165306;

  /**
   * Eight consecutive values, 2131165314 to 2131165321, in steps of one, with each state's field
   * placed next to the fields for its transitions.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165314;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165315;
  public static final int btn_checkbox_unchecked_mtrl = 2131165316;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165317;
  public static final int btn_radio_off_mtrl = 2131165318;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165319;
  public static final int btn_radio_on_mtrl = 2131165320;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165321;

  /**
   * Nineteen consecutive values, 2131165358 to 2131165376. Each dark, light, disabled, focused and
   * normal variant gets its own id rather than sharing one.
   */
  public static final int common_full_open_on_phone = 2131165358;
  public static final int common_google_signin_btn_icon_dark = 2131165359;
  public static final int common_google_signin_btn_icon_dark_focused = 2131165360;
  public static final int common_google_signin_btn_icon_dark_normal = 2131165361;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131165362;
  public static final int common_google_signin_btn_icon_disabled = 2131165363;
  public static final int common_google_signin_btn_icon_light = 2131165364;
  public static final int common_google_signin_btn_icon_light_focused = 2131165365;
  public static final int common_google_signin_btn_icon_light_normal = 2131165366;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131165367;
  public static final int common_google_signin_btn_text_dark = 2131165368;
  public static final int common_google_signin_btn_text_dark_focused = 2131165369;
  public static final int common_google_signin_btn_text_dark_normal = 2131165370;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131165371;
  public static final int common_google_signin_btn_text_disabled = 2131165372;
  public static final int common_google_signin_btn_text_light = 2131165373;
  public static final int common_google_signin_btn_text_light_focused = 2131165374;
  public static final int common_google_signin_btn_text_light_normal = 2131165375;
  public static final int common_google_signin_btn_text_light_normal_background = 2131165376;

  /**
   * Six consecutive values, 2131165379 to 2131165384, following an unused two-number gap after
   * 2131165376.
   */
  public static final int design_bottom_navigation_item_background = 2131165379;
  public static final int design_fab_background = 2131165380;
  public static final int design_ic_visibility = 2131165381;
  public static final int design_ic_visibility_off = 2131165382;
  public static final int design_password_eye = 2131165383;
  public static final int design_snackbar_background = 2131165384;

  /**
   * Two consecutive values, 2131165407 and 2131165408.
   */
  public static final int googleg_disabled_color_18 = 2131165407;
  public static final int googleg_standard_color_18 = 2131165408;

  /**
   * Single isolated value. The numbers 2131165425 and 2131165426 are skipped before the next
   * group.
   */
  public static final int ic_calendar_black_24dp = 2131165424;

  public static final int ic_clear_black_24dp = 2131165427;
  public static final int ic_crosshairs_gps_black_24dp = 2131165428;

  public static final int ic_edit_black_24dp = 2131165436;

  /**
   * Four consecutive values, 2131165441 to 2131165444, lead directly into the map-marker fields,
   * which continue the same numbering.
   */
  public static final int ic_keyboard_arrow_left_black_24dp = 2131165441;
  public static final int ic_keyboard_arrow_right_black_24dp = 2131165442;
  public static final int ic_magnify_black_24dp = 2131165443;
  public static final int ic_magnify_toolbar_menu_24dp = 2131165444;
  /**
   * Blank final with no initializer, so it is not a constant variable. Its value, 2131165445,
   * exists only after the static block runs, and reading it from another class triggers
   * initialization of this one.
   */
  public static final int ic_map_marker_black_24dp;
  /**
   * Same form as the field above. The static block assigns it 2131165446, one past its neighbour,
   * so the numbering stays continuous across both declaration styles.
   */
  public static final int ic_map_marker_radius_black_24dp;
  /**
   * An ordinary compile-time constant, 2131165447, lying numerically between the statically
   * assigned 2131165446 and 2131165448. A switch case label or annotation element can use this
   * field, but not its three blank-final neighbours.
   */
  public static final int ic_map_marker_select_red_48dp = 2131165447;

  /**
   * Third blank final, assigned 2131165448 at the end of the class. The numbers 2131165449 and
   * 2131165450 belong to no field before the menu arrows.
   */
  public static final int ic_map_marker_solid_red_32dp;

  /**
   * Two consecutive values, 2131165451 and 2131165452.
   */
  public static final int ic_menu_arrow_down_black_24dp = 2131165451;
  public static final int ic_menu_arrow_up_black_24dp = 2131165452;

  /**
   * Starts an unbroken run of 99 values, 2131165459 through 2131165557. The run covers these four
   * icons, every place icon below and the refresh icon at its end.
   */
  public static final int ic_mtrl_checked_circle = 2131165459;
  public static final int ic_mtrl_chip_checked_black = 2131165460;
  public static final int ic_mtrl_chip_checked_circle = 2131165461;
  public static final int ic_mtrl_chip_close_circle = 2131165462;
  /**
   * The place icons alone take 94 consecutive values, 2131165463 through 2131165556, one per name.
   * The values follow the same order as the names, so each place name maps to a value no other
   * field uses.
   */
  public static final int ic_places_accounting = 2131165463;
  public static final int ic_places_airport = 2131165464;
  public static final int ic_places_amusement_park = 2131165465;
  public static final int ic_places_aquarium = 2131165466;
  public static final int ic_places_art_gallery = 2131165467;
  public static final int ic_places_atm = 2131165468;
  public static final int ic_places_bakery = 2131165469;
  public static final int ic_places_bank = 2131165470;
  public static final int ic_places_bar = 2131165471;
  public static final int ic_places_beauty_salon = 2131165472;
  public static final int ic_places_bicycle_store = 2131165473;
  public static final int ic_places_book_store = 2131165474;
  public static final int ic_places_bowling_alley = 2131165475;
  public static final int ic_places_bus_station = 2131165476;
  public static final int ic_places_cafe = 2131165477;
  public static final int ic_places_campground = 2131165478;
  public static final int ic_places_car_dealer = 2131165479;
  public static final int ic_places_car_rental = 2131165480;
  public static final int ic_places_car_repair = 2131165481;
  public static final int ic_places_car_wash = 2131165482;
  public static final int ic_places_casino = 2131165483;
  public static final int ic_places_cemetery = 2131165484;
  public static final int ic_places_church = 2131165485;
  public static final int ic_places_city_hall = 2131165486;
  public static final int ic_places_clothing_store = 2131165487;
  public static final int ic_places_convenience_store = 2131165488;
  public static final int ic_places_courthouse = 2131165489;
  public static final int ic_places_dentist = 2131165490;
  public static final int ic_places_department_store = 2131165491;
  public static final int ic_places_doctor = 2131165492;
  public static final int ic_places_electrician = 2131165493;
  public static final int ic_places_electronics_store = 2131165494;
  public static final int ic_places_embassy = 2131165495;
  public static final int ic_places_establishment = 2131165496;
  public static final int ic_places_finance = 2131165497;
  public static final int ic_places_fire_station = 2131165498;
  public static final int ic_places_florist = 2131165499;
  public static final int ic_places_food = 2131165500;
  public static final int ic_places_funeral_home = 2131165501;
  public static final int ic_places_furniture_store = 2131165502;
  public static final int ic_places_gas_station = 2131165503;
  public static final int ic_places_gym = 2131165504;
  public static final int ic_places_hair_care = 2131165505;
  public static final int ic_places_hardware_store = 2131165506;
  public static final int ic_places_health = 2131165507;
  public static final int ic_places_hindu_temple = 2131165508;
  public static final int ic_places_home_goods_store = 2131165509;
  public static final int ic_places_hospital = 2131165510;
  public static final int ic_places_insurance_agency = 2131165511;
  public static final int ic_places_jewelry_store = 2131165512;
  public static final int ic_places_laundry = 2131165513;
  public static final int ic_places_lawyer = 2131165514;
  public static final int ic_places_library = 2131165515;
  public static final int ic_places_liquor_store = 2131165516;
  public static final int ic_places_local_government_office = 2131165517;
  public static final int ic_places_locksmith = 2131165518;
  public static final int ic_places_lodging = 2131165519;
  public static final int ic_places_meal_takeaway = 2131165520;
  public static final int ic_places_mosque = 2131165521;
  public static final int ic_places_movie_rental = 2131165522;
  public static final int ic_places_movie_theater = 2131165523;
  public static final int ic_places_moving_company = 2131165524;
  public static final int ic_places_museum = 2131165525;
  public static final int ic_places_night_club = 2131165526;
  public static final int ic_places_painter = 2131165527;
  public static final int ic_places_park = 2131165528;
  public static final int ic_places_parking = 2131165529;
  public static final int ic_places_pet_store = 2131165530;
  public static final int ic_places_pharmacy = 2131165531;
  public static final int ic_places_physiotherapist = 2131165532;
  public static final int ic_places_place_of_worship = 2131165533;
  public static final int ic_places_plumber = 2131165534;
  public static final int ic_places_police = 2131165535;
  public static final int ic_places_post_office = 2131165536;
  public static final int ic_places_real_estate_agency = 2131165537;
  public static final int ic_places_restaurant = 2131165538;
  public static final int ic_places_roofing_contractor = 2131165539;
  public static final int ic_places_rv_park = 2131165540;
  public static final int ic_places_school = 2131165541;
  public static final int ic_places_shoe_store = 2131165542;
  public static final int ic_places_shopping_mall = 2131165543;
  public static final int ic_places_spa = 2131165544;
  public static final int ic_places_stadium = 2131165545;
  public static final int ic_places_storage = 2131165546;
  public static final int ic_places_store = 2131165547;
  public static final int ic_places_subway_station = 2131165548;
  public static final int ic_places_supermarket = 2131165549;
  public static final int ic_places_synagogue = 2131165550;
  public static final int ic_places_taxi_stand = 2131165551;
  public static final int ic_places_train_station = 2131165552;
  public static final int ic_places_transit_station = 2131165553;
  public static final int ic_places_travel_agency = 2131165554;
  public static final int ic_places_veterinary_care = 2131165555;
  public static final int ic_places_zoo = 2131165556;
  /**
   * Closes the 99-value run at 2131165557. The next value jumps to 2131165568, leaving ten
   * numbers, 2131165558 to 2131165567, unassigned.
   */
  public static final int ic_refresh_black_24dp = 2131165557;

  /**
   * Single value 2131165568, immediately followed by a run of nine starting at 2131165569 and
   * ending at 2131165577 on the empty navigation icon.
   */
  public static final int mtrl_dialog_background = 2131165568;

  public static final int mtrl_dropdown_arrow = 2131165569;
  public static final int mtrl_ic_arrow_drop_down = 2131165570;
  public static final int mtrl_ic_arrow_drop_up = 2131165571;
  public static final int mtrl_ic_cancel = 2131165572;
  public static final int mtrl_ic_error = 2131165573;
  public static final int mtrl_popupmenu_background = 2131165574;
  public static final int mtrl_popupmenu_background_dark = 2131165575;
  public static final int mtrl_tabs_default_indicator = 2131165576;
  public static final int navigation_empty_icon = 2131165577;
  /**
   * This group skips single numbers. 2131165578 and 2131165580 are unused, so this field
   * (2131165579) is adjacent to neither navigation_empty_icon nor notification_bg.
   */
  public static final int notification_action_background = 2131165579;
  public static final int notification_bg = 2131165581;
  public static final int notification_bg_low = 2131165582;
  public static final int notification_bg_low_normal = 2131165583;
  public static final int notification_bg_low_pressed = 2131165584;
  public static final int notification_bg_normal = 2131165585;
  public static final int notification_bg_normal_pressed = 2131165586;

  /**
   * Resumes at 2131165588 after 2131165587, which no field claims, and runs through 2131165592 on
   * the next four lines.
   */
  public static final int notification_icon_background = 2131165588;
  public static final int notification_template_icon_bg = 2131165589;
  public static final int notification_template_icon_low_bg = 2131165590;
  public static final int notification_tile_bg = 2131165591;
  public static final int notify_panel_notification_icon_bg = 2131165592;
  /**
   * Three consecutive values, 2131165604 to 2131165606, after a gap of eleven unused numbers.
   */
  public static final int places_autocomplete_toolbar_shadow = 2131165604;
  public static final int places_powered_by_google_dark = 2131165605;
  public static final int places_powered_by_google_light = 2131165606;
  /**
   * Four consecutive values, 2131165617 through 2131165620.
   */
  public static final int quantum_ic_arrow_back_grey600_24 = 2131165617;
  public static final int quantum_ic_clear_grey600_24 = 2131165618;
  public static final int quantum_ic_cloud_off_vd_theme_24 = 2131165619;
  public static final int quantum_ic_search_grey600_24 = 2131165620;
  /**
   * Isolated value 2131165646. The last two fields follow at 2131165660 and 2131165661, the
   * largest values in the class.
   */
  public static final int test_custom_background = 2131165646;
  public static final int tooltip_frame_dark = 2131165660;
  public static final int tooltip_frame_light = 2131165661;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each blank final must be assigned exactly once in this block, or compilation fails. The
    // assignments run when the class is first initialized, and the values never change afterwards.
    ic_map_marker_black_24dp = 2131165445;
    // The constant fields above are copied into their readers at compile time, so changing one of
    // them needs those readers recompiled. A change to these three reaches readers without
    // recompiling them.
    ic_map_marker_radius_black_24dp = 2131165446;
    // 2131165448 fits between ic_map_marker_select_red_48dp at 2131165447 and
    // ic_menu_arrow_down_black_24dp at 2131165451, keeping the values strictly rising down the
    // file.
    ic_map_marker_solid_red_32dp = 2131165448;
  }
}
