/*
 * Holds named int identifiers, one distinct value per name, as static fields of a class that is
 * never instantiated. The names run in case-sensitive ASCII order and the values rise with them,
 * with gaps, so no value repeats. Every field except webview_AIPAY_ID is a constant variable with
 * its value written in place; that one is assigned in the static initializer.
 */
package com.lorrovia.atompaynetzsdk;

/**
 * Declared abstract only to block new ResourceIds(); it has no abstract members, and all access
 * goes through the static fields.
 */
public abstract class ResourceIds {
    /**
     * Values are not consecutive: the next entry is four higher (2131361895 to 2131361899), so
     * each id must be looked up by name and never computed from another.
     */
    public static final int accessibility_action_clickable_span = 2131361895;
    public static final int accessibility_custom_action_0 = 2131361899;
    public static final int accessibility_custom_action_1 = 2131361900;
    /**
     * Entries are ordered by name as text, not by number: _10 comes right after _1 and takes
     * 2131361901. Adding N to the _0 value therefore gives the wrong id for every N above 1.
     */
    public static final int accessibility_custom_action_10 = 2131361901;
    public static final int accessibility_custom_action_11 = 2131361902;
    public static final int accessibility_custom_action_12 = 2131361903;
    public static final int accessibility_custom_action_13 = 2131361904;
    public static final int accessibility_custom_action_14 = 2131361905;
    public static final int accessibility_custom_action_15 = 2131361906;
    public static final int accessibility_custom_action_16 = 2131361907;
    public static final int accessibility_custom_action_17 = 2131361908;
    public static final int accessibility_custom_action_18 = 2131361909;
    public static final int accessibility_custom_action_19 = 2131361910;
    /**
     * _2 appears only after _19 (2131361910) and takes 2131361911; _3 likewise follows _29 further
     * down.
     */
    public static final int accessibility_custom_action_2 = 2131361911;
    public static final int accessibility_custom_action_20 = 2131361912;
    public static final int accessibility_custom_action_21 = 2131361913;
    public static final int accessibility_custom_action_22 = 2131361914;
    public static final int accessibility_custom_action_23 = 2131361915;
    public static final int accessibility_custom_action_24 = 2131361916;
    public static final int accessibility_custom_action_25 = 2131361917;
    public static final int accessibility_custom_action_26 = 2131361918;
    public static final int accessibility_custom_action_27 = 2131361919;
    public static final int accessibility_custom_action_28 = 2131361920;
    public static final int accessibility_custom_action_29 = 2131361921;
    public static final int accessibility_custom_action_3 = 2131361922;
    public static final int accessibility_custom_action_30 = 2131361923;
    public static final int accessibility_custom_action_31 = 2131361924;
    public static final int accessibility_custom_action_4 = 2131361925;
    public static final int accessibility_custom_action_5 = 2131361926;
    public static final int accessibility_custom_action_6 = 2131361927;
    public static final int accessibility_custom_action_7 = 2131361928;
    public static final int accessibility_custom_action_8 = 2131361929;
    public static final int accessibility_custom_action_9 = 2131361930;
    public static final int action_bar = 2131361955;
    public static final int action_bar_activity_content = 2131361956;
    public static final int action_bar_container = 2131361957;
    public static final int action_bar_root = 2131361958;
    public static final int action_bar_spinner = 2131361959;
    public static final int action_bar_subtitle = 2131361960;
    public static final int action_bar_title = 2131361961;
    public static final int action_container = 2131361962;
    public static final int action_context_bar = 2131361963;
    public static final int action_divider = 2131361964;
    public static final int action_image = 2131361966;
    public static final int action_menu_divider = 2131361967;
    public static final int action_menu_presenter = 2131361968;
    public static final int action_mode_bar = 2131361969;
    public static final int action_mode_bar_stub = 2131361970;
    public static final int action_mode_close_button = 2131361971;
    /**
     * A jump of seven from action_mode_close_button (2131361971) shows that the values leave gaps
     * as well as rising.
     */
    public static final int action_text = 2131361978;
    /**
     * actions sorts after action_text because '_' (0x5F) comes before 's' (0x73), which keeps the
     * values rising: 2131361978, then 2131361992.
     */
    public static final int actions = 2131361992;
    public static final int activity_chooser_view_content = 2131361995;
    public static final int add = 2131361996;
    public static final int alertTitle = 2131362008;
    public static final int async = 2131362059;
    public static final int blocking = 2131362112;
    public static final int bottom = 2131362118;
    public static final int buttonPanel = 2131362265;
    public static final int checkbox = 2131362348;
    public static final int checked = 2131362349;
    public static final int chronometer = 2131362358;
    public static final int content = 2131362412;
    public static final int contentPanel = 2131362413;
    public static final int custom = 2131362457;
    public static final int customPanel = 2131362458;
    public static final int decor_content_parent = 2131362485;
    public static final int default_activity_button = 2131362486;
    public static final int dialog_button = 2131362519;
    public static final int edit_query = 2131362614;
    public static final int end = 2131362657;
    public static final int expand_activities_button = 2131362767;
    public static final int expanded_menu = 2131362768;
    public static final int forever = 2131362815;
    public static final int gone = 2131362853;
    public static final int group_divider = 2131362891;
    public static final int home = 2131362932;
    public static final int icon = 2131362954;
    public static final int icon_group = 2131362955;
    public static final int image = 2131362960;
    public static final int info = 2131363003;
    public static final int invisible = 2131363014;
    public static final int italic = 2131363016;
    public static final int left = 2131363125;
    public static final int line1 = 2131363133;
    public static final int line3 = 2131363134;
    /**
     * listMode comes before list_item because uppercase 'M' (0x4D) sorts before '_' (0x5F); the
     * ordering is case-sensitive.
     */
    public static final int listMode = 2131363147;
    public static final int list_item = 2131363148;
    public static final int message = 2131363340;
    public static final int multiply = 2131363393;
    public static final int none = 2131363437;
    public static final int normal = 2131363440;
    public static final int notification_background = 2131363442;
    public static final int notification_main_column = 2131363443;
    public static final int notification_main_column_container = 2131363444;
    public static final int off = 2131363447;
    public static final int on = 2131363459;
    public static final int packed = 2131363503;
    public static final int parent = 2131363510;
    public static final int parentPanel = 2131363511;
    public static final int percent = 2131363575;
    public static final int progress_circular = 2131363616;
    public static final int progress_horizontal = 2131363617;
    public static final int radio = 2131363632;
    public static final int right = 2131363714;
    public static final int right_icon = 2131363716;
    public static final int right_side = 2131363717;
    public static final int screen = 2131363851;
    public static final int scrollIndicatorDown = 2131363853;
    public static final int scrollIndicatorUp = 2131363854;
    public static final int scrollView = 2131363855;
    public static final int search_badge = 2131363868;
    public static final int search_bar = 2131363869;
    public static final int search_button = 2131363870;
    public static final int search_close_btn = 2131363871;
    public static final int search_edit_frame = 2131363872;
    public static final int search_go_btn = 2131363873;
    public static final int search_mag_icon = 2131363874;
    public static final int search_plate = 2131363875;
    public static final int search_src_text = 2131363876;
    public static final int search_voice_btn = 2131363877;
    public static final int select_dialog_listview = 2131363884;
    public static final int shortcut = 2131363906;
    public static final int spacer = 2131363953;
    public static final int split_action_bar = 2131363971;
    public static final int spread = 2131363973;
    public static final int spread_inside = 2131363974;
    public static final int src_atop = 2131363977;
    public static final int src_in = 2131363978;
    public static final int src_over = 2131363979;
    public static final int start = 2131363983;
    public static final int submenuarrow = 2131364000;
    public static final int submit_area = 2131364002;
    public static final int tabMode = 2131364028;
    public static final int tag_accessibility_actions = 2131364031;
    public static final int tag_accessibility_clickable_spans = 2131364032;
    public static final int tag_accessibility_heading = 2131364033;
    public static final int tag_accessibility_pane_title = 2131364034;
    public static final int tag_screen_reader_focusable = 2131364038;
    public static final int tag_transition_group = 2131364040;
    public static final int tag_unhandled_key_event_manager = 2131364041;
    public static final int tag_unhandled_key_listeners = 2131364042;
    public static final int text = 2131364067;
    /**
     * text2 sits between text and textSpacerNoButtons because '2' (0x32) sorts before 'S' (0x53).
     */
    public static final int text2 = 2131364068;
    public static final int textSpacerNoButtons = 2131364085;
    public static final int textSpacerNoTitle = 2131364086;
    public static final int time = 2131364122;
    public static final int title = 2131364126;
    public static final int titleDividerNoCustom = 2131364127;
    public static final int title_template = 2131364130;
    public static final int top = 2131364139;
    public static final int topPanel = 2131364144;
    /**
     * This is the widest gap in the list, from topPanel's 2131364144 up to 2131364588.
     */
    public static final int unchecked = 2131364588;
    public static final int uniform = 2131364589;
    public static final int up = 2131364594;
    /**
     * Not a constant variable because it has no initializer here. Reads are therefore not inlined
     * into other classes, and the field cannot be a switch case label. Its value, set below, falls
     * between up and wrap, which keeps the rising order.
     */
    public static final int webview_AIPAY_ID;
    public static final int wrap = 2131364702;
    /**
     * The last name and the highest value, 2131364703, one above wrap.
     */
    public static final int wrap_content = 2131364703;

    static {
        // Runs once when the class initializes; any outside read of the field triggers that first,
        // so readers always see this value.
        webview_AIPAY_ID = 2131364687;
    }
}
