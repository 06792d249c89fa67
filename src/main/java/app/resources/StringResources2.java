/*
 * Gives each named text entry a fixed int identifier, held as public static final fields of a
 * final class that has no methods. Most fields take their value from a literal in the declaration,
 * so they are compile-time constants that other classes copy in when they are compiled. The twelve
 * blank finals get their values in the static block at the end, so callers read them from this
 * class at run time, and the first read of any of them runs that block. Values rise in the same
 * order as the alphabetical field names, the block-assigned ones fit into that sequence, and no
 * two fields share a value.
 */
package app.resources;

/**
 * Final, so no subclass can add identifiers or shadow these; the class holds only static data and
 * has no behaviour to call.
 */
public final class StringResources2 {

    /**
     * Starts a run of twenty-seven abc_ identifiers that each go up by exactly one. This one is
     * 2131820544 and abc_toolbar_collapse_description is 2131820570, 26 steps for 27 fields. Each
     * field in the run is a constant variable, so a class that reads it gets the number built in
     * at compile time, and changing a value here means recompiling every class that uses it.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    public static final int abc_toolbar_collapse_description = 2131820570;

    /**
     * The sequence jumps here from 2131820570 to 2131820576, and no field in this class holds
     * 2131820571 through 2131820575.
     */
    public static final int add_text = 2131820576;

    /**
     * A blank final with no initializer, so Java requires the static block to assign it exactly
     * once. It gets 2131820587 there, between add_text at 2131820576 and app_name at 2131820589,
     * which keeps the ascending order. Unlike the fields with literal initializers it is not a
     * compile-time constant, so it cannot be a switch case label, and reading it from another
     * class initializes this class and runs the static block first.
     */
    public static final int album_name_all;

    public static final int app_name = 2131820589;

    public static final int appbar_scrolling_view_behavior = 2131820590;

    public static final int bottom_sheet_behavior = 2131820597;

    public static final int bottomsheet_action_expand_halfway = 2131820598;

    /**
     * Together with button_apply_default and button_apply_select it is set in the static block to
     * 2131820600, 2131820601 and 2131820602, just under button_back's 2131820603.
     */
    public static final int button_apply;

    public static final int button_apply_default;

    public static final int button_apply_select;

    public static final int button_back = 2131820603;

    /**
     * Assigned 2131820604 in the static block, between button_back at 2131820603 and
     * button_original at 2131820605, so the literal and block-assigned fields form one unbroken
     * run of six values from 2131820600 to 2131820605 here.
     */
    public static final int button_ok;

    public static final int button_original = 2131820605;

    public static final int button_preview = 2131820606;

    /**
     * Set to 2131820609 in the static block, one below character_counter_content_description's
     * 2131820610.
     */
    public static final int cannot_select_malicious_image;

    public static final int character_counter_content_description = 2131820610;

    public static final int character_counter_overflowed_content_description = 2131820611;

    public static final int character_counter_pattern = 2131820612;

    public static final int chip_text = 2131820614;

    public static final int clear_text_end_icon_content_description = 2131820616;

    /**
     * 2131820639 comes 23 above clear_text_end_icon_content_description's 2131820616, so the
     * alphabetical order holds here even though the values skip ahead.
     */
    public static final int developer_name = 2131820639;

    /**
     * The dialog_ values run from 2131820642 to 2131820655, with one break: dialog_ok is
     * 2131820648 and dialog_rate_now is 2131820651.
     */
    public static final int dialog_already_rate = 2131820642;

    public static final int dialog_cancel = 2131820643;

    public static final int dialog_confirmation = 2131820644;

    public static final int dialog_exit = 2131820645;

    public static final int dialog_more = 2131820646;

    public static final int dialog_no = 2131820647;

    public static final int dialog_ok = 2131820648;

    public static final int dialog_rate_now = 2131820651;

    public static final int dialog_title_ads = 2131820652;

    public static final int dialog_title_rate_app = 2131820653;

    public static final int dialog_title_warning = 2131820654;

    public static final int dialog_yes = 2131820655;

    public static final int empty_text = 2131820660;

    public static final int error = 2131820661;

    /**
     * Starts a group of blank finals: this one, error_no_video_activity, and the four from
     * error_over_count to error_type_conflict. Their values are 2131820662, 2131820664 to
     * 2131820667 and 2131820669, and they interleave with the literal
     * error_icon_content_description at 2131820663. Moving an identifier between its declaration
     * and the static block changes whether callers build the number in, not the number itself.
     */
    public static final int error_file_type;

    public static final int error_icon_content_description = 2131820663;

    public static final int error_no_video_activity;

    public static final int error_over_count;

    public static final int error_over_original_count;

    public static final int error_over_original_size;

    public static final int error_type_conflict;

    /**
     * 2131820671 resumes the literal-initialized run after the block-assigned error identifiers,
     * and every field from here to the end of the list has its value in its declaration.
     */
    public static final int exposed_dropdown_menu_content_description = 2131820671;

    public static final int fab_transformation_scrim_behavior = 2131820672;

    public static final int fab_transformation_sheet_behavior = 2131820673;

    public static final int fb_not_installed = 2131820674;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820686;

    public static final int hint_drag_finger = 2131820687;

    public static final int hint_enter_text_here = 2131820688;

    public static final int icon_content_description = 2131820691;

    public static final int instagram_not_installed = 2131820694;

    public static final int item_view_role_description = 2131820701;

    /**
     * These five label_ identifiers hold 2131820702 to 2131820706 in the alphabetical order of
     * their names, so label_16_9 comes before label_3_4 because '1' sorts before '3'.
     */
    public static final int label_16_9 = 2131820702;

    public static final int label_3_4 = 2131820703;

    public static final int label_4_3 = 2131820704;

    public static final int label_7_5 = 2131820705;

    public static final int label_9_16 = 2131820706;

    public static final int label_add = 2131820707;

    public static final int label_adjust = 2131820708;

    public static final int label_auto_erase = 2131820710;

    public static final int label_back = 2131820711;

    public static final int label_brightness = 2131820712;

    public static final int label_cancel_add_text = 2131820713;

    public static final int label_cancel_image_crop = 2131820714;

    public static final int label_cancel_image_edit = 2131820715;

    public static final int label_cancel_image_erase = 2131820716;

    public static final int label_cancel_image_selection = 2131820717;

    public static final int label_cancel_video_selection = 2131820718;

    public static final int label_circle = 2131820719;

    public static final int label_circle_square = 2131820720;

    public static final int label_contrast = 2131820721;

    public static final int label_crop_image = 2131820722;

    public static final int label_done = 2131820724;

    public static final int label_erase = 2131820725;

    public static final int label_failed_add_text = 2131820726;

    public static final int label_failed_image_crop = 2131820727;

    public static final int label_failed_image_edit = 2131820728;

    public static final int label_failed_image_erase = 2131820729;

    public static final int label_failed_image_selection = 2131820730;

    public static final int label_failed_video_selection = 2131820731;

    public static final int label_filters = 2131820732;

    public static final int label_fit_image = 2131820733;

    public static final int label_forget_password = 2131820734;

    public static final int label_forget_password_q = 2131820735;

    public static final int label_free = 2131820736;

    public static final int label_get_code = 2131820737;

    public static final int label_have_account = 2131820738;

    public static final int label_hint_email = 2131820739;

    public static final int label_hint_name = 2131820740;

    public static final int label_hint_password = 2131820741;

    public static final int label_hint_username = 2131820742;

    public static final int label_invalid_email = 2131820743;

    public static final int label_invalid_password = 2131820744;

    public static final int label_invalid_username = 2131820745;

    public static final int label_need_account = 2131820746;

    public static final int label_offset = 2131820747;

    public static final int label_paint = 2131820748;

    public static final int label_please_wait = 2131820749;

    public static final int label_radius = 2131820750;

    public static final int label_redo = 2131820751;

    public static final int label_request_new = 2131820752;

    public static final int label_reset = 2131820753;

    public static final int label_restore = 2131820754;

    public static final int label_saturation = 2131820755;

    public static final int label_sharpness = 2131820756;

    public static final int label_signin = 2131820757;

    public static final int label_signup = 2131820758;

    public static final int label_something_wrong = 2131820759;

    public static final int label_square = 2131820760;

    public static final int label_sticker = 2131820761;

    public static final int label_text = 2131820762;

    public static final int label_threshold = 2131820763;

    public static final int label_undo = 2131820764;

    /**
     * label_undo is 2131820764 and this is 2131820766, so no field in this class holds 2131820765.
     */
    public static final int label_verification_email = 2131820766;

    public static final int label_verify = 2131820767;

    public static final int label_verify_email = 2131820768;

    public static final int label_write_email = 2131820769;

    public static final int label_write_name = 2131820770;

    public static final int label_write_new_password = 2131820771;

    public static final int label_write_old_password = 2131820772;

    public static final int label_write_otp = 2131820773;

    public static final int label_write_otp_length = 2131820774;

    public static final int label_write_password = 2131820775;

    public static final int label_write_username = 2131820776;

    public static final int label_zoom = 2131820777;

    public static final int loading = 2131820779;

    /**
     * Follows loading's 2131820779 after a gap of 62, the widest gap between neighbouring values
     * in this class.
     */
    public static final int material_clock_display_divider = 2131820841;

    public static final int material_clock_toggle_content_description = 2131820842;

    public static final int material_hour_selection = 2131820843;

    public static final int material_hour_suffix = 2131820844;

    public static final int material_minute_selection = 2131820845;

    public static final int material_minute_suffix = 2131820846;

    /**
     * From here to mtrl_picker_toggle_to_year_selection, the values go up by one with no gaps:
     * 2131820852 to 2131820895 is 43 steps across 44 fields, and the run carries on across the
     * change of name prefix from material_ to mtrl_.
     */
    public static final int material_slider_range_end = 2131820852;

    public static final int material_slider_range_start = 2131820853;

    public static final int material_timepicker_am = 2131820854;

    public static final int material_timepicker_clock_mode_description = 2131820855;

    public static final int material_timepicker_hour = 2131820856;

    public static final int material_timepicker_minute = 2131820857;

    public static final int material_timepicker_pm = 2131820858;

    public static final int material_timepicker_select_time = 2131820859;

    public static final int material_timepicker_text_input_mode_description = 2131820860;

    public static final int mtrl_badge_numberless_content_description = 2131820861;

    public static final int mtrl_chip_close_icon_content_description = 2131820862;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820863;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820864;

    public static final int mtrl_picker_a11y_next_month = 2131820865;

    public static final int mtrl_picker_a11y_prev_month = 2131820866;

    public static final int mtrl_picker_announce_current_selection = 2131820867;

    public static final int mtrl_picker_cancel = 2131820868;

    public static final int mtrl_picker_confirm = 2131820869;

    public static final int mtrl_picker_date_header_selected = 2131820870;

    public static final int mtrl_picker_date_header_title = 2131820871;

    public static final int mtrl_picker_date_header_unselected = 2131820872;

    public static final int mtrl_picker_day_of_week_column_header = 2131820873;

    public static final int mtrl_picker_invalid_format = 2131820874;

    public static final int mtrl_picker_invalid_format_example = 2131820875;

    public static final int mtrl_picker_invalid_format_use = 2131820876;

    public static final int mtrl_picker_invalid_range = 2131820877;

    public static final int mtrl_picker_navigate_to_year_description = 2131820878;

    public static final int mtrl_picker_out_of_range = 2131820879;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820880;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820881;

    public static final int mtrl_picker_range_header_selected = 2131820882;

    public static final int mtrl_picker_range_header_title = 2131820883;

    public static final int mtrl_picker_range_header_unselected = 2131820884;

    public static final int mtrl_picker_save = 2131820885;

    public static final int mtrl_picker_text_input_date_hint = 2131820886;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820887;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820888;

    public static final int mtrl_picker_text_input_day_abbr = 2131820889;

    public static final int mtrl_picker_text_input_month_abbr = 2131820890;

    public static final int mtrl_picker_text_input_year_abbr = 2131820891;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820892;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820893;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820894;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820895;

    public static final int no_mail_client = 2131820902;

    /**
     * From package_name_fb to path_password_strike_through, the eight values run from 2131820912
     * to 2131820919 with no gaps.
     */
    public static final int package_name_fb = 2131820912;

    public static final int package_name_instagram = 2131820913;

    public static final int package_name_wa = 2131820914;

    public static final int password_toggle_content_description = 2131820915;

    public static final int path_password_eye = 2131820916;

    public static final int path_password_eye_mask_strike_through = 2131820917;

    public static final int path_password_eye_mask_visible = 2131820918;

    public static final int path_password_strike_through = 2131820919;

    public static final int permission_error = 2131820922;

    public static final int permission_goto = 2131820923;

    public static final int permission_granted = 2131820924;

    public static final int permission_msg = 2131820925;

    /**
     * The permission_ values skip from permission_msg's 2131820925 to 2131820929 here and then
     * continue upward.
     */
    public static final int permission_not_granted = 2131820929;

    public static final int permission_required = 2131820930;

    public static final int photo_grid_capture = 2131820931;

    public static final int rate_dialog_message = 2131820936;

    public static final int search_menu_title = 2131820946;

    public static final int select_font_style = 2131820947;

    public static final int status_bar_notification_info_overflow = 2131820958;

    public static final int tap = 2131820961;

    public static final int update_whatsapp = 2131820963;

    /**
     * The highest value in the class. The 225 fields spread over 2131820544 to 2131820964, a span
     * of 420, so some integers in that range belong to no field here.
     */
    public static final int wa_not_installed = 2131820964;

    static {
        // Runs once, when the class is initialized, and gives the twelve blank finals their only
        // assignment. The compiler rejects the class if any of them is left unset here or is set
        // twice. The literal fields are fixed constants, so the order of these assignments has no
        // effect on them.
        album_name_all = 2131820587;
        button_apply = 2131820600;
        button_apply_default = 2131820601;
        button_apply_select = 2131820602;
        button_ok = 2131820604;
        cannot_select_malicious_image = 2131820609;
        error_file_type = 2131820662;
        error_no_video_activity = 2131820664;
        error_over_count = 2131820665;
        error_over_original_count = 2131820666;
        error_over_original_size = 2131820667;
        // Each value written in this block fits its field's alphabetical slot among the literal
        // values. For example, 2131820669 falls above error_over_original_size at 2131820667 and
        // below exposed_dropdown_menu_content_description at 2131820671.
        error_type_conflict = 2131820669;
    }
}
