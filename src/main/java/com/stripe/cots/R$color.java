/*
 * Maps color resource names to the int ids that Android resource lookups such as
 * Resources.getColor or ContextCompat.getColor take, so calling code can name a color without
 * holding its value. The colors themselves are not held here; only their ids are. Fields are
 * declared in name order, and their ids rise with that order, from 0x7f050000 at the top to
 * 0x7f050462 at the end. Callers read a field and pass it to a lookup; nothing in this class
 * computes, checks or changes a value.
 */
package com.stripe.cots;

/**
 * Holds only public static int fields and no methods, so every use is a plain static read such as
 * R$color.sail_text. Because the fields are not final, javac does not inline their values into
 * callers, and a caller reads whatever the field holds at run time. For the same reason, no field
 * can serve as a case label in a switch statement. Callers that branch on a color id need if/else
 * comparisons instead.
 */
public final class R$color {
    /**
     * The abc_ entries take consecutive ids, from 0x7f050000 for this field to 0x7f050018 for
     * abc_tint_switch_track. That is 25 names in a row with no gaps. Ids only run on by one inside
     * such an unbroken stretch, so callers should still refer to each color by its field.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f050000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f050001;
    public static int abc_btn_colored_borderless_text_material = 0x7f050002;
    public static int abc_btn_colored_text_material = 0x7f050003;
    public static int abc_color_highlight_material = 0x7f050004;
    public static int abc_decor_view_status_guard = 0x7f050005;
    public static int abc_decor_view_status_guard_light = 0x7f050006;
    public static int abc_hint_foreground_material_dark = 0x7f050007;
    public static int abc_hint_foreground_material_light = 0x7f050008;
    public static int abc_primary_text_disable_only_material_dark = 0x7f050009;
    public static int abc_primary_text_disable_only_material_light = 0x7f05000a;
    public static int abc_primary_text_material_dark = 0x7f05000b;
    public static int abc_primary_text_material_light = 0x7f05000c;
    /**
     * The base name sorts ahead of its suffixed forms. abc_search_url_text gets 0x7f05000d, and
     * _normal, _pressed and _selected follow with 0x7f05000e, 0x7f05000f and 0x7f050010.
     */
    public static int abc_search_url_text = 0x7f05000d;
    public static int abc_search_url_text_normal = 0x7f05000e;
    public static int abc_search_url_text_pressed = 0x7f05000f;
    public static int abc_search_url_text_selected = 0x7f050010;
    public static int abc_secondary_text_material_dark = 0x7f050011;
    public static int abc_secondary_text_material_light = 0x7f050012;
    public static int abc_tint_btn_checkable = 0x7f050013;
    public static int abc_tint_default = 0x7f050014;
    public static int abc_tint_edittext = 0x7f050015;
    public static int abc_tint_seek_thumb = 0x7f050016;
    public static int abc_tint_spinner = 0x7f050017;
    public static int abc_tint_switch_track = 0x7f050018;
    /**
     * Many colors come as a _dark and _light pair on adjacent ids, with dark first because it
     * sorts first. Here that is 0x7f050019 and 0x7f05001a. Code choosing a variant for a theme
     * should pick the named field and not add 1 to the other id. The pairing follows from name
     * order, not from any rule the class enforces.
     */
    public static int accent_material_dark = 0x7f050019;
    public static int accent_material_light = 0x7f05001a;
    public static int androidx_core_ripple_material_light = 0x7f05001b;
    public static int androidx_core_secondary_text_default_material_light = 0x7f05001c;
    public static int background_floating_material_dark = 0x7f05001d;
    public static int background_floating_material_light = 0x7f05001e;
    public static int background_material_dark = 0x7f05001f;
    public static int background_material_light = 0x7f050020;
    public static int bright_foreground_disabled_material_dark = 0x7f050021;
    public static int bright_foreground_disabled_material_light = 0x7f050022;
    public static int bright_foreground_inverse_material_dark = 0x7f050023;
    public static int bright_foreground_inverse_material_light = 0x7f050024;
    public static int bright_foreground_material_dark = 0x7f050025;
    public static int bright_foreground_material_light = 0x7f050026;
    /**
     * The ids are not contiguous across the whole class. bright_foreground_material_light is
     * 0x7f050026, but the next field here is 0x7f05002b, a step of 5. Iterating over the colors by
     * incrementing an id would therefore reach values that match none of these fields.
     */
    public static int button_material_dark = 0x7f05002b;
    public static int button_material_light = 0x7f05002c;
    public static int dim_foreground_disabled_material_dark = 0x7f050064;
    public static int dim_foreground_disabled_material_light = 0x7f050065;
    public static int dim_foreground_material_dark = 0x7f050066;
    public static int dim_foreground_material_light = 0x7f050067;
    public static int error_color_material_dark = 0x7f050068;
    public static int error_color_material_light = 0x7f050069;
    public static int foreground_material_dark = 0x7f05006b;
    public static int foreground_material_light = 0x7f05006c;
    public static int highlighted_text_material_dark = 0x7f05006d;
    public static int highlighted_text_material_light = 0x7f05006e;
    /**
     * Names mix snake_case and camelCase, as in item_color and logDebug, and they are used exactly
     * as spelled. Their ids still follow name order: item_color is 0x7f050070, then logDebug,
     * logError and logInfo are 0x7f050071 to 0x7f050073.
     */
    public static int item_color = 0x7f050070;
    public static int logDebug = 0x7f050071;
    public static int logError = 0x7f050072;
    public static int logInfo = 0x7f050073;
    /**
     * A large jump occurs here, from logInfo at 0x7f050073 to material_blue_grey_800 at
     * 0x7f0502d2. The size of a gap between two ids says nothing about how the two colors relate.
     */
    public static int material_blue_grey_800 = 0x7f0502d2;
    public static int material_blue_grey_900 = 0x7f0502d3;
    public static int material_blue_grey_950 = 0x7f0502d4;
    public static int material_deep_teal_200 = 0x7f0502d6;
    public static int material_deep_teal_500 = 0x7f0502d7;
    /**
     * Numeric suffixes sort as text, not as numbers. material_grey_50 (0x7f050324) comes after
     * material_grey_300 (0x7f050323) because the character 5 sorts after 3. Code that wants shades
     * lightest to darkest must order them itself rather than rely on id order.
     */
    public static int material_grey_100 = 0x7f050322;
    public static int material_grey_300 = 0x7f050323;
    public static int material_grey_50 = 0x7f050324;
    public static int material_grey_600 = 0x7f050325;
    public static int material_grey_800 = 0x7f050326;
    public static int material_grey_850 = 0x7f050327;
    public static int material_grey_900 = 0x7f050328;
    /**
     * nav_color, notification_action_color_filter and notification_icon_bg_color sit on three
     * consecutive ids, 0x7f0503ad to 0x7f0503af.
     */
    public static int nav_color = 0x7f0503ad;
    public static int notification_action_color_filter = 0x7f0503ae;
    public static int notification_icon_bg_color = 0x7f0503af;
    /**
     * The three payment_apms_ backgrounds are adjacent, from 0x7f0503b0 to 0x7f0503b2. Selecting
     * among them means naming a field directly, because no lookup from a key to an id exists in
     * this class.
     */
    public static int payment_apms_affirm_background = 0x7f0503b0;
    public static int payment_apms_default_background = 0x7f0503b1;
    public static int payment_apms_wechat_pay_background = 0x7f0503b2;
    public static int primary_dark_material_dark = 0x7f0503b4;
    public static int primary_dark_material_light = 0x7f0503b5;
    public static int primary_material_dark = 0x7f0503b6;
    public static int primary_material_light = 0x7f0503b7;
    public static int primary_text_default_material_dark = 0x7f0503b8;
    public static int primary_text_default_material_light = 0x7f0503b9;
    public static int primary_text_disabled_material_dark = 0x7f0503ba;
    public static int primary_text_disabled_material_light = 0x7f0503bb;
    public static int ripple_material_dark = 0x7f0503bc;
    public static int ripple_material_light = 0x7f0503bd;
    /**
     * The sail_background family has thirteen entries, from 0x7f0503be to 0x7f0503ca. The bare
     * sail_background comes first because a name sorts ahead of every longer name it begins.
     */
    public static int sail_background = 0x7f0503be;
    public static int sail_background_blue = 0x7f0503bf;
    public static int sail_background_canvas = 0x7f0503c0;
    public static int sail_background_cyan = 0x7f0503c1;
    public static int sail_background_gray = 0x7f0503c2;
    public static int sail_background_green = 0x7f0503c3;
    public static int sail_background_offset = 0x7f0503c4;
    public static int sail_background_orange = 0x7f0503c5;
    public static int sail_background_purple = 0x7f0503c6;
    public static int sail_background_red = 0x7f0503c7;
    public static int sail_background_violet = 0x7f0503c8;
    public static int sail_background_white = 0x7f0503c9;
    public static int sail_background_yellow = 0x7f0503ca;
    public static int sail_black = 0x7f0503cb;
    /**
     * Each sail_ hue has ten shades, and the 50 shade lands between 400 and 500 for the reason
     * given at material_grey_50. For example, sail_blue_400 is 0x7f0503cf, sail_blue_50 is
     * 0x7f0503d0, and sail_blue_500 is 0x7f0503d1. The same layout repeats for cyan, gray, green,
     * orange, purple, red, violet and yellow.
     */
    public static int sail_blue_100 = 0x7f0503cc;
    public static int sail_blue_200 = 0x7f0503cd;
    public static int sail_blue_300 = 0x7f0503ce;
    public static int sail_blue_400 = 0x7f0503cf;
    public static int sail_blue_50 = 0x7f0503d0;
    public static int sail_blue_500 = 0x7f0503d1;
    public static int sail_blue_600 = 0x7f0503d2;
    public static int sail_blue_700 = 0x7f0503d3;
    public static int sail_blue_800 = 0x7f0503d4;
    public static int sail_blue_900 = 0x7f0503d5;
    public static int sail_cyan_100 = 0x7f0503d6;
    public static int sail_cyan_200 = 0x7f0503d7;
    public static int sail_cyan_300 = 0x7f0503d8;
    public static int sail_cyan_400 = 0x7f0503d9;
    public static int sail_cyan_50 = 0x7f0503da;
    public static int sail_cyan_500 = 0x7f0503db;
    public static int sail_cyan_600 = 0x7f0503dc;
    public static int sail_cyan_700 = 0x7f0503dd;
    public static int sail_cyan_800 = 0x7f0503de;
    public static int sail_cyan_900 = 0x7f0503df;
    public static int sail_gray_100 = 0x7f0503e0;
    public static int sail_gray_200 = 0x7f0503e1;
    public static int sail_gray_300 = 0x7f0503e2;
    public static int sail_gray_400 = 0x7f0503e3;
    public static int sail_gray_50 = 0x7f0503e4;
    public static int sail_gray_500 = 0x7f0503e5;
    public static int sail_gray_600 = 0x7f0503e6;
    public static int sail_gray_700 = 0x7f0503e7;
    public static int sail_gray_800 = 0x7f0503e8;
    public static int sail_gray_900 = 0x7f0503e9;
    public static int sail_green_100 = 0x7f0503ea;
    public static int sail_green_200 = 0x7f0503eb;
    public static int sail_green_300 = 0x7f0503ec;
    public static int sail_green_400 = 0x7f0503ed;
    public static int sail_green_50 = 0x7f0503ee;
    public static int sail_green_500 = 0x7f0503ef;
    public static int sail_green_600 = 0x7f0503f0;
    public static int sail_green_700 = 0x7f0503f1;
    public static int sail_green_800 = 0x7f0503f2;
    public static int sail_green_900 = 0x7f0503f3;
    /**
     * The sail_line_ ids run from 0x7f0503f4 to 0x7f0503fb. They are placed after the green shades
     * and before the orange ones purely by name, not grouped with other line or border colors.
     */
    public static int sail_line_divider = 0x7f0503f4;
    public static int sail_line_divider_dark = 0x7f0503f5;
    public static int sail_line_divider_medium = 0x7f0503f6;
    public static int sail_line_focus = 0x7f0503f7;
    public static int sail_line_focus_keyline = 0x7f0503f8;
    public static int sail_line_invalid = 0x7f0503f9;
    public static int sail_line_keyline = 0x7f0503fa;
    public static int sail_line_selected = 0x7f0503fb;
    public static int sail_orange_100 = 0x7f0503fc;
    public static int sail_orange_200 = 0x7f0503fd;
    public static int sail_orange_300 = 0x7f0503fe;
    public static int sail_orange_400 = 0x7f0503ff;
    public static int sail_orange_50 = 0x7f050400;
    public static int sail_orange_500 = 0x7f050401;
    public static int sail_orange_600 = 0x7f050402;
    public static int sail_orange_700 = 0x7f050403;
    public static int sail_orange_800 = 0x7f050404;
    public static int sail_orange_900 = 0x7f050405;
    public static int sail_purple_100 = 0x7f050406;
    public static int sail_purple_200 = 0x7f050407;
    public static int sail_purple_300 = 0x7f050408;
    public static int sail_purple_400 = 0x7f050409;
    public static int sail_purple_50 = 0x7f05040a;
    public static int sail_purple_500 = 0x7f05040b;
    public static int sail_purple_600 = 0x7f05040c;
    public static int sail_purple_700 = 0x7f05040d;
    public static int sail_purple_800 = 0x7f05040e;
    public static int sail_purple_900 = 0x7f05040f;
    public static int sail_red_100 = 0x7f050410;
    public static int sail_red_200 = 0x7f050411;
    public static int sail_red_300 = 0x7f050412;
    public static int sail_red_400 = 0x7f050413;
    public static int sail_red_50 = 0x7f050414;
    public static int sail_red_500 = 0x7f050415;
    public static int sail_red_600 = 0x7f050416;
    public static int sail_red_700 = 0x7f050417;
    public static int sail_red_800 = 0x7f050418;
    public static int sail_red_900 = 0x7f050419;
    /**
     * The nineteen sail_text_ entries take 0x7f05041a to 0x7f05042c without gaps. Pairs such as
     * sail_text_link and sail_text_link_hover are neighbours only because their names share a
     * prefix.
     */
    public static int sail_text = 0x7f05041a;
    public static int sail_text_black = 0x7f05041b;
    public static int sail_text_blue = 0x7f05041c;
    public static int sail_text_cyan = 0x7f05041d;
    public static int sail_text_disabled = 0x7f05041e;
    public static int sail_text_emphasized = 0x7f05041f;
    public static int sail_text_gray = 0x7f050420;
    public static int sail_text_green = 0x7f050421;
    public static int sail_text_hover = 0x7f050422;
    public static int sail_text_invalid = 0x7f050423;
    public static int sail_text_link = 0x7f050424;
    public static int sail_text_link_hover = 0x7f050425;
    public static int sail_text_orange = 0x7f050426;
    public static int sail_text_purple = 0x7f050427;
    public static int sail_text_red = 0x7f050428;
    public static int sail_text_selected = 0x7f050429;
    public static int sail_text_violet = 0x7f05042a;
    public static int sail_text_white = 0x7f05042b;
    public static int sail_text_yellow = 0x7f05042c;
    public static int sail_violet_100 = 0x7f05042d;
    public static int sail_violet_200 = 0x7f05042e;
    public static int sail_violet_300 = 0x7f05042f;
    public static int sail_violet_400 = 0x7f050430;
    public static int sail_violet_50 = 0x7f050431;
    public static int sail_violet_500 = 0x7f050432;
    public static int sail_violet_600 = 0x7f050433;
    public static int sail_violet_700 = 0x7f050434;
    public static int sail_violet_800 = 0x7f050435;
    public static int sail_violet_900 = 0x7f050436;
    /**
     * sail_white sorts between the violet and yellow shades, so it gets 0x7f050437 rather than
     * sitting next to sail_black at 0x7f0503cb. That happens because white sorts after violet and
     * before yellow.
     */
    public static int sail_white = 0x7f050437;
    public static int sail_yellow_100 = 0x7f050438;
    public static int sail_yellow_200 = 0x7f050439;
    public static int sail_yellow_300 = 0x7f05043a;
    public static int sail_yellow_400 = 0x7f05043b;
    public static int sail_yellow_50 = 0x7f05043c;
    public static int sail_yellow_500 = 0x7f05043d;
    public static int sail_yellow_600 = 0x7f05043e;
    public static int sail_yellow_700 = 0x7f05043f;
    public static int sail_yellow_800 = 0x7f050440;
    public static int sail_yellow_900 = 0x7f050441;
    /**
     * The secondary_text_ colors follow the same dark-then-light pairing described at
     * accent_material_dark, on ids 0x7f050442 to 0x7f050445.
     */
    public static int secondary_text_default_material_dark = 0x7f050442;
    public static int secondary_text_default_material_light = 0x7f050443;
    public static int secondary_text_disabled_material_dark = 0x7f050444;
    public static int secondary_text_disabled_material_light = 0x7f050445;
    public static int status_color = 0x7f050446;
    /**
     * The switch_thumb_ names form three dark/light pairs on six consecutive ids, 0x7f050447 to
     * 0x7f05044c.
     */
    public static int switch_thumb_disabled_material_dark = 0x7f050447;
    public static int switch_thumb_disabled_material_light = 0x7f050448;
    public static int switch_thumb_material_dark = 0x7f050449;
    public static int switch_thumb_material_light = 0x7f05044a;
    public static int switch_thumb_normal_material_dark = 0x7f05044b;
    public static int switch_thumb_normal_material_light = 0x7f05044c;
    public static int tooltip_background_dark = 0x7f05044d;
    public static int tooltip_background_light = 0x7f05044e;
    /**
     * The twelve ttp_ entries take 0x7f05044f to 0x7f05045a. Related names such as ttp_done and
     * ttp_done_icon stay together only because they share a prefix.
     */
    public static int ttp_background = 0x7f05044f;
    public static int ttp_done = 0x7f050450;
    public static int ttp_done_icon = 0x7f050451;
    public static int ttp_error = 0x7f050452;
    public static int ttp_error_icon = 0x7f050453;
    public static int ttp_idle_icon = 0x7f050454;
    public static int ttp_loading_track = 0x7f050455;
    public static int ttp_primary = 0x7f050456;
    public static int ttp_reading_icon = 0x7f050457;
    public static int ttp_text_primary = 0x7f050458;
    public static int ttp_text_secondary = 0x7f050459;
    public static int ttp_text_ttx = 0x7f05045a;
    public static int visa_accent = 0x7f05045b;
    /**
     * visa_accent2 precedes visa_accent_highlight because in ASCII the digit 2 (0x32) sorts before
     * the underscore (0x5f). That gives visa_accent2 the id 0x7f05045c and visa_accent_highlight
     * the id 0x7f05045d.
     */
    public static int visa_accent2 = 0x7f05045c;
    public static int visa_accent_highlight = 0x7f05045d;
    public static int visa_primary = 0x7f05045e;
    public static int visa_primary_dark = 0x7f05045f;
    public static int visa_secondary = 0x7f050460;
    public static int visa_text_dark = 0x7f050461;
    /**
     * white_10 is the last field and carries the highest id in the class, 0x7f050462. Any range
     * check against these ids would need 0x7f050000 through this value as its bounds, though not
     * every id inside that range belongs to a field.
     */
    public static int white_10 = 0x7f050462;
}
