/*
 * Holds a fixed table of named int values as public static final fields of one class, with no
 * methods and no instance state. Most fields are initialized inline, so their values are
 * compile-time constants. A second set is declared without an initializer and filled in by the
 * static block at the end, so those values are read from the field when code runs. Across both
 * sets, the names appear in ASCII order and the values rise strictly with them, so no two fields
 * share a value.
 */
package com.example.app.appcenter;

/**
 * Being final, the class cannot be subclassed, and because every member is static, callers read
 * the fields through the class name rather than through an instance. Values run from 0x7f090001 on
 * the first field to 0x7f0903d1 on the last, and every value in between shares the same upper
 * half, 0x7f09. Gaps in the sequence are common, so a missing number between two neighbours is not
 * a mistake in the table.
 */
public final class AppCenterIds {
    /**
     * The upper-case names come first because ASCII puts capitals before lower-case letters. That
     * is why BOTTOM_END, at 0x7f090001, holds the lowest value in the class. Java names are
     * case-sensitive, so these are separate fields from lower-case names spelled the same way, and
     * their values differ too.
     */
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    public static final int CENTER = 0x7f090003;
    /**
     * CENTER is 0x7f090003 and FIVE is 0x7f090005, so 0x7f090004 is not used by any field here.
     * Gaps like this one show the values are not a dense count of the fields, so position in the
     * list cannot be turned back into a value by arithmetic.
     */
    public static final int FIVE = 0x7f090005;
    public static final int LEFT = 0x7f090007;
    public static final int NO_DEBUG = 0x7f09000d;
    public static final int RIGHT = 0x7f09000e;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS sit at 0x7f090010, 0x7f090011 and 0x7f090012 with no
     * gap. A name that sorted between them could not get a value here without breaking the rising
     * order.
     */
    public static final int SHOW_ALL = 0x7f090010;
    public static final int SHOW_PATH = 0x7f090011;
    public static final int SHOW_PROGRESS = 0x7f090012;
    public static final int TEN = 0x7f090014;
    public static final int TOP_END = 0x7f090015;
    public static final int TOP_START = 0x7f090016;
    /**
     * The lower-case block starts at accelerate, 0x7f090017. That is one above TOP_START at
     * 0x7f090016, so the switch from capitals to lower case leaves no gap in the values.
     */
    public static final int accelerate = 0x7f090017;
    /**
     * The numbered accessibility names follow string order, not numeric order. After _0 and _1
     * come _10 through _19, and only then _2, so accessibility_custom_action_2 is 0x7f090025,
     * above _19 at 0x7f090024.
     */
    public static final int accessibility_action_clickable_span = 0x7f090018;
    public static final int accessibility_custom_action_0 = 0x7f090019;
    public static final int accessibility_custom_action_1 = 0x7f09001a;
    /**
     * For the same reason, _10 (0x7f09001b) sits directly after _1 (0x7f09001a). Code that loops
     * over these fields expecting the numeric suffix to match the value order would get the order
     * wrong.
     */
    public static final int accessibility_custom_action_10 = 0x7f09001b;
    public static final int accessibility_custom_action_11 = 0x7f09001c;
    public static final int accessibility_custom_action_12 = 0x7f09001d;
    public static final int accessibility_custom_action_13 = 0x7f09001e;
    public static final int accessibility_custom_action_14 = 0x7f09001f;
    public static final int accessibility_custom_action_15 = 0x7f090020;
    public static final int accessibility_custom_action_16 = 0x7f090021;
    public static final int accessibility_custom_action_17 = 0x7f090022;
    public static final int accessibility_custom_action_18 = 0x7f090023;
    public static final int accessibility_custom_action_19 = 0x7f090024;
    public static final int accessibility_custom_action_2 = 0x7f090025;
    public static final int accessibility_custom_action_20 = 0x7f090026;
    public static final int accessibility_custom_action_21 = 0x7f090027;
    public static final int accessibility_custom_action_22 = 0x7f090028;
    public static final int accessibility_custom_action_23 = 0x7f090029;
    public static final int accessibility_custom_action_24 = 0x7f09002a;
    public static final int accessibility_custom_action_25 = 0x7f09002b;
    public static final int accessibility_custom_action_26 = 0x7f09002c;
    public static final int accessibility_custom_action_27 = 0x7f09002d;
    public static final int accessibility_custom_action_28 = 0x7f09002e;
    public static final int accessibility_custom_action_29 = 0x7f09002f;
    public static final int accessibility_custom_action_3 = 0x7f090030;
    /**
     * accessibility_custom_action_3 only appears after _29, and _4 through _9 close the run at
     * 0x7f090038. The run covers 32 suffixes, from 0 to 31, in 32 consecutive values from
     * 0x7f090019 to 0x7f090038.
     */
    public static final int accessibility_custom_action_30 = 0x7f090031;
    public static final int accessibility_custom_action_31 = 0x7f090032;
    public static final int accessibility_custom_action_4 = 0x7f090033;
    public static final int accessibility_custom_action_5 = 0x7f090034;
    public static final int accessibility_custom_action_6 = 0x7f090035;
    public static final int accessibility_custom_action_7 = 0x7f090036;
    public static final int accessibility_custom_action_8 = 0x7f090037;
    public static final int accessibility_custom_action_9 = 0x7f090038;
    /**
     * action0 sorts before action_bar because the digit '0' has a lower ASCII code than the
     * underscore. There is a gap here: action0 is 0x7f090039 and action_bar is 0x7f09003d, leaving
     * three values unused.
     */
    public static final int action0 = 0x7f090039;
    public static final int action_bar = 0x7f09003d;
    public static final int action_bar_activity_content = 0x7f09003e;
    public static final int action_bar_container = 0x7f09003f;
    public static final int action_bar_root = 0x7f090040;
    public static final int action_bar_spinner = 0x7f090041;
    public static final int action_bar_subtitle = 0x7f090042;
    public static final int action_bar_title = 0x7f090043;
    public static final int action_container = 0x7f090044;
    public static final int action_context_bar = 0x7f090045;
    public static final int action_divider = 0x7f090046;
    public static final int action_image = 0x7f090047;
    public static final int action_menu_divider = 0x7f090048;
    public static final int action_menu_presenter = 0x7f090049;
    public static final int action_mode_bar = 0x7f09004a;
    public static final int action_mode_bar_stub = 0x7f09004b;
    public static final int action_mode_close_button = 0x7f09004c;
    public static final int action_text = 0x7f09004d;
    public static final int actions = 0x7f09004e;
    public static final int activity_chooser_view_content = 0x7f09004f;
    public static final int add = 0x7f09005c;
    public static final int alertTitle = 0x7f090062;
    public static final int aligned = 0x7f090063;
    public static final int animateToEnd = 0x7f090068;
    public static final int animateToStart = 0x7f090069;
    public static final int arc = 0x7f09006e;
    public static final int asConfigured = 0x7f09006f;
    public static final int async = 0x7f090070;
    public static final int auto = 0x7f090071;
    public static final int autoComplete = 0x7f090072;
    public static final int autoCompleteToEnd = 0x7f090073;
    public static final int autoCompleteToStart = 0x7f090074;
    public static final int back_and_forth = 0x7f090076;
    /**
     * This is the first field declared with no initializer. Java requires a blank static final to
     * be assigned exactly once in a static initializer. Leaving it out there, or assigning it
     * twice, stops compilation. Its value, 0x7f090078, is set in the static block and falls
     * between back_and_forth at 0x7f090076 and barrier at 0x7f09007a.
     */
    public static final int back_rv_more_apps;
    public static final int barrier = 0x7f09007a;
    public static final int baseline = 0x7f09007b;
    public static final int blocking = 0x7f09007f;
    public static final int bottom = 0x7f090082;
    public static final int bounce = 0x7f090085;
    public static final int buttonPanel = 0x7f09009c;
    public static final int cancel_action = 0x7f0900a9;
    public static final int cancel_button = 0x7f0900aa;
    public static final int cardView = 0x7f0900ab;
    /**
     * card_app1 through card_app3 come after cardView because 'V' sorts before '_' in ASCII. Their
     * values, 0x7f0900ac to 0x7f0900ae, follow cardView's 0x7f0900ab in order. All three are blank
     * finals, so they cannot be used as switch case labels, which need constant expressions.
     */
    public static final int card_app1;
    public static final int card_app2;
    public static final int card_app3;
    /**
     * This field is separate from CENTER above, since Java treats the two names as different
     * identifiers. Their values are 0x7f0900b5 and 0x7f090003, so comparing one with the other
     * never matches. The same holds for left and LEFT, and for right and RIGHT.
     */
    public static final int center = 0x7f0900b5;
    public static final int chain = 0x7f0900b9;
    public static final int checkbox = 0x7f0900be;
    public static final int checked = 0x7f0900bf;
    public static final int chip = 0x7f0900c0;
    public static final int chip1 = 0x7f0900c1;
    public static final int chip2 = 0x7f0900c2;
    public static final int chip3 = 0x7f0900c3;
    public static final int chip_group = 0x7f0900c4;
    public static final int chronometer = 0x7f0900c5;
    public static final int circle_center = 0x7f0900c7;
    public static final int cl_container = 0x7f0900ca;
    public static final int clamp = 0x7f0900ce;
    public static final int clear_text = 0x7f0900cf;
    public static final int clockwise = 0x7f0900d2;
    public static final int color = 0x7f0900d6;
    public static final int compress = 0x7f0900d7;
    public static final int confirm_button = 0x7f0900d8;
    public static final int container = 0x7f0900db;
    public static final int content = 0x7f0900dc;
    public static final int contentPanel = 0x7f0900dd;
    public static final int contiguous = 0x7f0900de;
    public static final int coordinator = 0x7f0900e1;
    public static final int cos = 0x7f0900e3;
    public static final int counterclockwise = 0x7f0900e6;
    public static final int custom = 0x7f0900e9;
    public static final int customPanel = 0x7f0900ea;
    public static final int cut = 0x7f0900eb;
    public static final int date_picker_actions = 0x7f0900f1;
    public static final int decelerate = 0x7f0900f3;
    public static final int decelerateAndComplete = 0x7f0900f4;
    public static final int decor_content_parent = 0x7f0900f5;
    public static final int default_activity_button = 0x7f0900f6;
    public static final int deltaRelative = 0x7f0900f7;
    public static final int design_bottom_sheet = 0x7f0900fa;
    public static final int design_menu_item_action_area = 0x7f0900fb;
    public static final int design_menu_item_action_area_stub = 0x7f0900fc;
    public static final int design_menu_item_text = 0x7f0900fd;
    public static final int design_navigation_view = 0x7f0900fe;
    public static final int dialog_button = 0x7f090101;
    public static final int disjoint = 0x7f090108;
    public static final int dragDown = 0x7f09010b;
    public static final int dragEnd = 0x7f09010c;
    public static final int dragLeft = 0x7f09010d;
    public static final int dragRight = 0x7f09010e;
    public static final int dragStart = 0x7f09010f;
    public static final int dragUp = 0x7f090110;
    public static final int drop = 0x7f090111;
    public static final int dropdown_menu = 0x7f090113;
    public static final int easeIn = 0x7f090115;
    public static final int easeInOut = 0x7f090116;
    public static final int easeOut = 0x7f090117;
    public static final int edit_query = 0x7f090119;
    public static final int elastic = 0x7f09011c;
    public static final int end = 0x7f09011f;
    public static final int endToStart = 0x7f090120;
    public static final int end_padder = 0x7f090121;
    public static final int expand_activities_button = 0x7f09012d;
    public static final int expanded_menu = 0x7f090130;
    public static final int fade = 0x7f090131;
    public static final int fill = 0x7f090132;
    public static final int filled = 0x7f090135;
    public static final int fixed = 0x7f090138;
    public static final int flip = 0x7f09015a;
    public static final int floating = 0x7f09015b;
    public static final int forever = 0x7f09015c;
    /**
     * The names in this table are used as given, and the code attaches no meaning to them beyond
     * their int values. Two neighbours here, forever at 0x7f09015c and fragment_container_view_tag
     * at 0x7f09015d, show that nearby values need not have related names.
     */
    public static final int fragment_container_view_tag = 0x7f09015d;
    public static final int ghost_view = 0x7f09016f;
    public static final int ghost_view_holder = 0x7f090170;
    public static final int give_us_a_review_landmine_button = 0x7f090172;
    public static final int give_us_a_review_landmine_main_layout = 0x7f090173;
    public static final int give_us_a_review_landmine_text_1 = 0x7f090174;
    public static final int give_us_a_review_landmine_text_2 = 0x7f090175;
    public static final int glide_custom_view_target_tag = 0x7f09017b;
    public static final int gone = 0x7f09017c;
    public static final int group_divider = 0x7f09017f;
    public static final int guideline = 0x7f090182;
    public static final int header_title = 0x7f090185;
    public static final int home = 0x7f090189;
    /**
     * home_download to home_rv_apps take the four consecutive values 0x7f09018b to 0x7f09018e.
     * They sit between home at 0x7f090189 and honorRequest at 0x7f09018f. All four are assigned in
     * the static block, so their values are not copied into other classes at compile time.
     */
    public static final int home_download;
    public static final int home_img_slider;
    public static final int home_iv_ad;
    public static final int home_rv_apps;
    public static final int honorRequest = 0x7f09018f;
    public static final int horizontal = 0x7f090190;
    public static final int icon = 0x7f090193;
    public static final int icon_group = 0x7f090194;
    public static final int ignore = 0x7f090197;
    public static final int ignoreRequest = 0x7f090198;
    public static final int image = 0x7f090199;
    /**
     * imagedownload is a blank final at 0x7f09019c. It sorts after image (0x7f090199) because a
     * longer name with the same prefix comes later, and before info (0x7f0901a1).
     */
    public static final int imagedownload;
    public static final int info = 0x7f0901a1;
    public static final int invisible = 0x7f0901a3;
    public static final int inward = 0x7f0901a4;
    public static final int italic = 0x7f0901a5;
    public static final int item1 = 0x7f0901a6;
    public static final int item2 = 0x7f0901a7;
    public static final int item3 = 0x7f0901a8;
    public static final int item4 = 0x7f0901a9;
    public static final int item_touch_helper_previous_elevation = 0x7f0901aa;
    /**
     * The iv_ad, iv_app_bg and iv_app_thumb groups fill 0x7f0901bb to 0x7f0901bd and 0x7f0901c0 to
     * 0x7f0901c5, leaving 0x7f0901be and 0x7f0901bf unused. The numeric suffix matches the value
     * order only because each group has a single digit.
     */
    public static final int iv_ad_1;
    public static final int iv_ad_2;
    public static final int iv_ad_3;
    public static final int iv_app_bg_1;
    public static final int iv_app_bg_2;
    public static final int iv_app_bg_3;
    public static final int iv_app_thumb1;
    public static final int iv_app_thumb2;
    public static final int iv_app_thumb3;
    /**
     * iv_auto_image_slider is initialized inline at 0x7f0901c6, even though the names on both
     * sides of it are blank finals. This makes it a compile-time constant: other classes that use
     * it embed 0x7f0901c6 in their own code, and changing it here has no effect on them until they
     * are recompiled.
     */
    public static final int iv_auto_image_slider = 0x7f0901c6;
    public static final int iv_no_internet;
    public static final int iv_share;
    public static final int iv_title_bg;
    public static final int iv_went_wrong;
    public static final int jumpToEnd = 0x7f0901ef;
    public static final int jumpToStart = 0x7f0901f0;
    public static final int labeled = 0x7f0901f2;
    public static final int layout = 0x7f0901f3;
    /**
     * layout_cl_no_internet (inline, 0x7f0901f4) and layout_no_internet (blank, 0x7f0901f5) are
     * next to each other in both name and value, yet behave differently. Only the first can appear
     * in a switch case label or in an annotation argument.
     */
    public static final int layout_cl_no_internet = 0x7f0901f4;
    public static final int layout_no_internet;
    public static final int layout_progress;
    /**
     * layout_progressbar is inline at 0x7f0901f7. It sorts after layout_progress (0x7f0901f6)
     * because it extends that name, and before layout_went_wrong (0x7f0901f9).
     */
    public static final int layout_progressbar = 0x7f0901f7;
    public static final int layout_went_wrong;
    public static final int left = 0x7f0901fa;
    public static final int leftToRight = 0x7f0901fb;
    public static final int line1 = 0x7f0901fe;
    public static final int line3 = 0x7f0901ff;
    public static final int linear = 0x7f090200;
    public static final int listMode = 0x7f090203;
    /**
     * The eight list_apps fields run from 0x7f090204 to 0x7f09020b with no gap. They end one below
     * list_item at 0x7f09020c, since 'a' sorts before 'i'.
     */
    public static final int list_apps_cl_container;
    public static final int list_apps_iv_ad;
    public static final int list_apps_iv_app_bg;
    public static final int list_apps_iv_thumb;
    public static final int list_apps_mr_app_ratings;
    public static final int list_apps_tv_app_download;
    public static final int list_apps_tv_app_installs;
    public static final int list_apps_tv_app_name;
    public static final int list_item = 0x7f09020c;
    /**
     * Among the ma_ names, only ma_rv_more_apps (0x7f09023b) is a compile-time constant. The seven
     * others, plus main_apps_container, are set in the static block. Code that switches on these
     * values can use only the inline one as a case label and has to compare the others with if
     * statements.
     */
    public static final int ma_abl_header;
    public static final int ma_cl_header;
    public static final int ma_iv_back;
    public static final int ma_iv_share;
    public static final int ma_rv_more_apps = 0x7f09023b;
    public static final int ma_tabs;
    public static final int ma_tv_title;
    public static final int ma_viewpager;
    public static final int main_apps_container;
    /**
     * masked, at 0x7f090242, resumes the inline fields after main_apps_container (0x7f09023f),
     * leaving 0x7f090240 and 0x7f090241 unused.
     */
    public static final int masked = 0x7f090242;
    public static final int material_clock_display = 0x7f090245;
    public static final int material_clock_face = 0x7f090246;
    public static final int material_clock_hand = 0x7f090247;
    public static final int material_clock_period_am_button = 0x7f090248;
    public static final int material_clock_period_pm_button = 0x7f090249;
    public static final int material_clock_period_toggle = 0x7f09024a;
    public static final int material_hour_text_input = 0x7f09024b;
    public static final int material_hour_tv = 0x7f09024c;
    public static final int material_label = 0x7f09024d;
    public static final int material_minute_text_input = 0x7f09024e;
    public static final int material_minute_tv = 0x7f09024f;
    public static final int material_textinput_timepicker = 0x7f090250;
    public static final int material_timepicker_cancel_button = 0x7f090251;
    public static final int material_timepicker_container = 0x7f090252;
    public static final int material_timepicker_edit_text = 0x7f090253;
    public static final int material_timepicker_mode_button = 0x7f090254;
    public static final int material_timepicker_ok_button = 0x7f090255;
    public static final int material_timepicker_view = 0x7f090256;
    public static final int material_value_index = 0x7f090257;
    public static final int media_actions = 0x7f090258;
    public static final int message = 0x7f09025a;
    public static final int middle = 0x7f09025b;
    public static final int mini = 0x7f09025c;
    public static final int mirror = 0x7f09025e;
    public static final int month_grid = 0x7f09025f;
    public static final int month_navigation_bar = 0x7f090260;
    public static final int month_navigation_fragment_toggle = 0x7f090261;
    public static final int month_navigation_next = 0x7f090262;
    public static final int month_navigation_previous = 0x7f090263;
    public static final int month_title = 0x7f090264;
    /**
     * more_rv_apps and more_rv_top_apps take 0x7f090265 and 0x7f090266, fitting between
     * month_title at 0x7f090264 and motion_base at 0x7f090267 with no gap on either side.
     */
    public static final int more_rv_apps;
    public static final int more_rv_top_apps;
    public static final int motion_base = 0x7f090267;
    public static final int mtrl_anchor_parent = 0x7f090268;
    public static final int mtrl_calendar_day_selector_frame = 0x7f090269;
    public static final int mtrl_calendar_days_of_week = 0x7f09026a;
    public static final int mtrl_calendar_frame = 0x7f09026b;
    public static final int mtrl_calendar_main_pane = 0x7f09026c;
    public static final int mtrl_calendar_months = 0x7f09026d;
    public static final int mtrl_calendar_selection_frame = 0x7f09026e;
    public static final int mtrl_calendar_text_input_frame = 0x7f09026f;
    public static final int mtrl_calendar_year_selector_frame = 0x7f090270;
    public static final int mtrl_card_checked_layer_id = 0x7f090271;
    public static final int mtrl_child_content_container = 0x7f090272;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090273;
    public static final int mtrl_motion_snapshot_view = 0x7f090274;
    public static final int mtrl_picker_fullscreen = 0x7f090275;
    public static final int mtrl_picker_header = 0x7f090276;
    public static final int mtrl_picker_header_selection_text = 0x7f090277;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090278;
    public static final int mtrl_picker_header_toggle = 0x7f090279;
    public static final int mtrl_picker_text_input_date = 0x7f09027a;
    public static final int mtrl_picker_text_input_range_end = 0x7f09027b;
    public static final int mtrl_picker_text_input_range_start = 0x7f09027c;
    public static final int mtrl_picker_title_text = 0x7f09027d;
    public static final int mtrl_view_tag_bottom_padding = 0x7f09027e;
    public static final int multiply = 0x7f09027f;
    public static final int navigation_bar_item_active_indicator_view = 0x7f090282;
    public static final int navigation_bar_item_icon_container = 0x7f090283;
    public static final int navigation_bar_item_icon_view = 0x7f090284;
    public static final int navigation_bar_item_labels_group = 0x7f090285;
    public static final int navigation_bar_item_large_label_view = 0x7f090286;
    public static final int navigation_bar_item_small_label_view = 0x7f090287;
    public static final int navigation_header_container = 0x7f090288;
    public static final int none = 0x7f09028f;
    public static final int normal = 0x7f090290;
    public static final int notification_background = 0x7f090293;
    public static final int notification_main_column = 0x7f090294;
    public static final int notification_main_column_container = 0x7f090295;
    public static final int off = 0x7f090296;
    public static final int on = 0x7f090297;
    public static final int outline = 0x7f0902a2;
    public static final int outward = 0x7f0902a3;
    public static final int packed = 0x7f0902a5;
    /**
     * pager_indicator, 0x7f0902a8, sorts after packed (0x7f0902a5) and before parallax
     * (0x7f0902a9), because "pag" comes before "par".
     */
    public static final int pager_indicator;
    public static final int parallax = 0x7f0902a9;
    public static final int parent = 0x7f0902aa;
    public static final int parentPanel = 0x7f0902ab;
    public static final int parentRelative = 0x7f0902ac;
    public static final int parent_matrix = 0x7f0902ad;
    public static final int password_toggle = 0x7f0902ae;
    public static final int path = 0x7f0902af;
    public static final int pathRelative = 0x7f0902b0;
    public static final int percent = 0x7f0902b2;
    public static final int pin = 0x7f0902b3;
    public static final int position = 0x7f0902b4;
    public static final int postLayout = 0x7f0902b5;
    public static final int progress_circular = 0x7f0902b9;
    public static final int progress_horizontal = 0x7f0902ba;
    public static final int radio = 0x7f0902bb;
    /**
     * rec_title is a blank final at 0x7f0902c8. The next field, rectangles, is 0x7f0902c9 because
     * 'c' sorts before 't' once both share the "rec" prefix.
     */
    public static final int rec_title;
    public static final int rectangles = 0x7f0902c9;
    public static final int repeat = 0x7f0902cd;
    public static final int reverseSawtooth = 0x7f0902d2;
    public static final int right = 0x7f0902d4;
    public static final int rightToLeft = 0x7f0902d5;
    public static final int right_icon = 0x7f0902d6;
    public static final int right_side = 0x7f0902d7;
    public static final int rounded = 0x7f0902db;
    public static final int row_index_key = 0x7f0902dc;
    public static final int save_non_transition_alpha = 0x7f0902df;
    public static final int save_overlay_view = 0x7f0902e0;
    public static final int sawtooth = 0x7f0902e1;
    public static final int scale = 0x7f0902e5;
    public static final int scale_down = 0x7f0902e7;
    public static final int screen = 0x7f0902e8;
    public static final int scrollIndicatorDown = 0x7f0902ea;
    public static final int scrollIndicatorUp = 0x7f0902eb;
    public static final int scrollView = 0x7f0902ec;
    public static final int scrollable = 0x7f0902ed;
    public static final int search_badge = 0x7f0902ee;
    public static final int search_bar = 0x7f0902ef;
    public static final int search_button = 0x7f0902f0;
    public static final int search_close_btn = 0x7f0902f1;
    public static final int search_edit_frame = 0x7f0902f2;
    public static final int search_go_btn = 0x7f0902f3;
    public static final int search_mag_icon = 0x7f0902f4;
    public static final int search_plate = 0x7f0902f5;
    public static final int search_src_text = 0x7f0902f6;
    public static final int search_voice_btn = 0x7f0902f7;
    public static final int select_dialog_listview = 0x7f0902f9;
    public static final int selected = 0x7f0902fa;
    public static final int selection_type = 0x7f0902fc;
    public static final int shortcut = 0x7f090308;
    public static final int sin = 0x7f09030e;
    public static final int slide = 0x7f09031c;
    /**
     * slider_card_view, 0x7f09031e, is assigned in the static block and falls between slide
     * (0x7f09031c) and snackbar_action (0x7f09031f).
     */
    public static final int slider_card_view;
    public static final int snackbar_action = 0x7f09031f;
    public static final int snackbar_text = 0x7f090320;
    public static final int spacer = 0x7f090325;
    public static final int special_effects_controller_view_tag = 0x7f090326;
    public static final int spline = 0x7f090327;
    public static final int split_action_bar = 0x7f090328;
    public static final int spread = 0x7f090329;
    public static final int spread_inside = 0x7f09032a;
    public static final int square = 0x7f09032c;
    public static final int src_atop = 0x7f09032d;
    public static final int src_in = 0x7f09032e;
    public static final int src_over = 0x7f09032f;
    public static final int standard = 0x7f090330;
    public static final int start = 0x7f090331;
    public static final int startHorizontal = 0x7f090332;
    public static final int startToEnd = 0x7f090333;
    public static final int startVertical = 0x7f090334;
    public static final int staticLayout = 0x7f090335;
    public static final int staticPostLayout = 0x7f090336;
    public static final int status_bar_latest_event_content = 0x7f090337;
    public static final int stop = 0x7f09033a;
    public static final int stretch = 0x7f09033b;
    public static final int submenuarrow = 0x7f09033c;
    public static final int submit_area = 0x7f09033d;
    public static final int swap = 0x7f09033f;
    public static final int tabMode = 0x7f090342;
    public static final int tag_accessibility_actions = 0x7f090345;
    public static final int tag_accessibility_clickable_spans = 0x7f090346;
    public static final int tag_accessibility_heading = 0x7f090347;
    public static final int tag_accessibility_pane_title = 0x7f090348;
    public static final int tag_on_apply_window_listener = 0x7f090349;
    public static final int tag_on_receive_content_listener = 0x7f09034a;
    public static final int tag_on_receive_content_mime_types = 0x7f09034b;
    public static final int tag_screen_reader_focusable = 0x7f09034c;
    public static final int tag_state_description = 0x7f09034d;
    public static final int tag_transition_group = 0x7f09034e;
    public static final int tag_unhandled_key_event_manager = 0x7f09034f;
    public static final int tag_unhandled_key_listeners = 0x7f090350;
    public static final int tag_window_insets_animation_callback = 0x7f090351;
    public static final int test_checkbox_android_button_tint = 0x7f090352;
    public static final int test_checkbox_app_button_tint = 0x7f090353;
    public static final int test_radiobutton_android_button_tint = 0x7f090355;
    public static final int test_radiobutton_app_button_tint = 0x7f090356;
    public static final int text = 0x7f090357;
    public static final int text2 = 0x7f090358;
    public static final int textSpacerNoButtons = 0x7f09035a;
    public static final int textSpacerNoTitle = 0x7f09035b;
    public static final int text_input_end_icon = 0x7f09035e;
    public static final int text_input_error_icon = 0x7f09035f;
    public static final int text_input_start_icon = 0x7f090360;
    public static final int textinput_counter = 0x7f090361;
    public static final int textinput_error = 0x7f090362;
    public static final int textinput_helper_text = 0x7f090363;
    public static final int textinput_placeholder = 0x7f090364;
    public static final int textinput_prefix_text = 0x7f090365;
    public static final int textinput_suffix_text = 0x7f090366;
    public static final int thinWorm = 0x7f090368;
    public static final int time = 0x7f090369;
    public static final int title = 0x7f09036a;
    public static final int titleDividerNoCustom = 0x7f09036b;
    public static final int title_template = 0x7f09036d;
    public static final int top = 0x7f090370;
    public static final int topPanel = 0x7f090371;
    public static final int touch_outside = 0x7f090375;
    public static final int transition_current_scene = 0x7f09037d;
    public static final int transition_layout_save = 0x7f09037e;
    public static final int transition_position = 0x7f09037f;
    public static final int transition_scene_layoutid_cache = 0x7f090380;
    public static final int transition_transform = 0x7f090381;
    public static final int triangle = 0x7f090382;
    /**
     * The tv_ run from tv_app_download1 to tv_went_wrong_retry is almost all blank finals. They
     * take 0x7f090384 to 0x7f0903a3, with gaps such as 0x7f090387 between the download and name
     * groups.
     */
    public static final int tv_app_download1;
    public static final int tv_app_download2;
    public static final int tv_app_download3;
    public static final int tv_app_name1;
    public static final int tv_app_name2;
    public static final int tv_app_name3;
    public static final int tv_auto_image_slider;
    public static final int tv_cancel;
    public static final int tv_exit;
    /**
     * tv_more_apps, 0x7f090397, is the only inline field among the tv_ names. Its value lies
     * between tv_exit (0x7f090394) and tv_no_internet (0x7f090398), as its name order requires.
     */
    public static final int tv_more_apps = 0x7f090397;
    public static final int tv_no_internet;
    public static final int tv_no_internet_retry;
    public static final int tv_no_package;
    public static final int tv_title;
    public static final int tv_went_wrong;
    public static final int tv_went_wrong_retry;
    public static final int unchecked = 0x7f0903b2;
    public static final int uniform = 0x7f0903b3;
    public static final int unlabeled = 0x7f0903b4;
    public static final int up = 0x7f0903b5;
    public static final int vertical = 0x7f0903b8;
    public static final int view_offset_helper = 0x7f0903bc;
    public static final int view_tree_lifecycle_owner = 0x7f0903bf;
    public static final int view_tree_saved_state_registry_owner = 0x7f0903c0;
    public static final int view_tree_view_model_store_owner = 0x7f0903c1;
    public static final int visible = 0x7f0903c4;
    public static final int visible_removing_fragment_view_tag = 0x7f0903c5;
    /**
     * vp_slider_layout, 0x7f0903c6, is the last blank final in declaration order. It sits after
     * visible_removing_fragment_view_tag (0x7f0903c5) and before withinBounds (0x7f0903ca).
     */
    public static final int vp_slider_layout;
    public static final int withinBounds = 0x7f0903ca;
    public static final int worm = 0x7f0903cb;
    public static final int wrap = 0x7f0903cc;
    public static final int wrap_content = 0x7f0903cd;
    /**
     * zero_corner_chip is the last field and holds the highest value in the class, 0x7f0903d1. A
     * name that sorts later would need a value above it to keep the table in rising order.
     */
    public static final int zero_corner_chip = 0x7f0903d1;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // The 62 assignments here match, one for one, the 62 fields declared without an
        // initializer. Java runs this block when the class is initialized. Reading any of these
        // fields triggers that initialization, whereas reading an inline constant from another
        // class does not. Until the block finishes, code running inside it would see the default
        // value 0 for any field not yet assigned.
        back_rv_more_apps = 0x7f090078;
        card_app1 = 0x7f0900ac;
        card_app2 = 0x7f0900ad;
        card_app3 = 0x7f0900ae;
        home_download = 0x7f09018b;
        home_img_slider = 0x7f09018c;
        home_iv_ad = 0x7f09018d;
        home_rv_apps = 0x7f09018e;
        imagedownload = 0x7f09019c;
        iv_ad_1 = 0x7f0901bb;
        iv_ad_2 = 0x7f0901bc;
        iv_ad_3 = 0x7f0901bd;
        iv_app_bg_1 = 0x7f0901c0;
        iv_app_bg_2 = 0x7f0901c1;
        iv_app_bg_3 = 0x7f0901c2;
        iv_app_thumb1 = 0x7f0901c3;
        iv_app_thumb2 = 0x7f0901c4;
        iv_app_thumb3 = 0x7f0901c5;
        iv_no_internet = 0x7f0901e5;
        iv_share = 0x7f0901eb;
        iv_title_bg = 0x7f0901ed;
        iv_went_wrong = 0x7f0901ee;
        layout_no_internet = 0x7f0901f5;
        layout_progress = 0x7f0901f6;
        layout_went_wrong = 0x7f0901f9;
        // These eight list_apps assignments follow the declaration order. Because each field is
        // assigned exactly once, the order of the lines in this block does not change any result.
        // They could be reordered without effect.
        list_apps_cl_container = 0x7f090204;
        list_apps_iv_ad = 0x7f090205;
        list_apps_iv_app_bg = 0x7f090206;
        list_apps_iv_thumb = 0x7f090207;
        list_apps_mr_app_ratings = 0x7f090208;
        list_apps_tv_app_download = 0x7f090209;
        list_apps_tv_app_installs = 0x7f09020a;
        list_apps_tv_app_name = 0x7f09020b;
        // The ma_ assignments skip 0x7f09023b, which belongs to the inline field ma_rv_more_apps.
        // So this block's values jump from 0x7f09023a (ma_iv_share) to 0x7f09023c (ma_tabs).
        ma_abl_header = 0x7f090237;
        ma_cl_header = 0x7f090238;
        ma_iv_back = 0x7f090239;
        ma_iv_share = 0x7f09023a;
        ma_tabs = 0x7f09023c;
        ma_tv_title = 0x7f09023d;
        ma_viewpager = 0x7f09023e;
        main_apps_container = 0x7f09023f;
        more_rv_apps = 0x7f090265;
        more_rv_top_apps = 0x7f090266;
        pager_indicator = 0x7f0902a8;
        rec_title = 0x7f0902c8;
        slider_card_view = 0x7f09031e;
        tv_app_download1 = 0x7f090384;
        tv_app_download2 = 0x7f090385;
        tv_app_download3 = 0x7f090386;
        tv_app_name1 = 0x7f090388;
        tv_app_name2 = 0x7f090389;
        tv_app_name3 = 0x7f09038a;
        tv_auto_image_slider = 0x7f09038b;
        tv_cancel = 0x7f09038c;
        tv_exit = 0x7f090394;
        tv_no_internet = 0x7f090398;
        tv_no_internet_retry = 0x7f090399;
        tv_no_package = 0x7f09039a;
        tv_title = 0x7f09039f;
        tv_went_wrong = 0x7f0903a2;
        tv_went_wrong_retry = 0x7f0903a3;
        // This last assignment completes the set. Adding a new blank final above without a
        // matching line here is a compile error, because Java requires every blank static final to
        // be definitely assigned by the end of static initialization.
        vp_slider_layout = 0x7f0903c6;
    }
}
