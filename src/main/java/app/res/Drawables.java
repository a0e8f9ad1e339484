/*
 * Maps drawable resource names to their build-assigned integer IDs, so code can refer to icons,
 * logos, backgrounds and selectors by field. All fields are static and non-final, and they are
 * sorted by name. The values rise in that order with no two equal. The numbers are only IDs; the
 * image data lives in the resources they name.
 */
package app.res;

/**
 * Holds the resource IDs assigned at build time for drawable resources.
 */
public abstract class Drawables {
    public static int app_qr_code_icon = 2131165339;

    public static int divider = 2131165426;

    /**
     * dots_01 to dots_07 take the consecutive IDs 2131165427 to 2131165433. Reading a variant by
     * its field, rather than adding an offset to dots_01, keeps working if the assigned numbers
     * change.
     */
    public static int dots_01 = 2131165427;

    public static int dots_02 = 2131165428;

    public static int dots_03 = 2131165429;

    public static int dots_04 = 2131165430;

    public static int dots_05 = 2131165431;

    public static int dots_06 = 2131165432;

    public static int dots_07 = 2131165433;

    /**
     * The drawable_ entries run from 2131165434 to 2131165459. A _selector name sits next to the
     * variants it is named after, as drawable_fab_selector follows drawable_fab_gradient and
     * drawable_fab_gradient_selected.
     */
    public static int drawable_app_background = 2131165434;

    public static int drawable_background_round_corner = 2131165435;

    public static int drawable_button_flash_selector = 2131165436;

    public static int drawable_button_gradient_background = 2131165437;

    public static int drawable_button_selector = 2131165438;

    public static int drawable_fab_gradient = 2131165439;

    public static int drawable_fab_gradient_selected = 2131165440;

    public static int drawable_fab_selector = 2131165441;

    public static int drawable_item_select_border = 2131165442;

    public static int drawable_language_check = 2131165443;

    /**
     * The four drawable_menu_*_selector entries share their names with ic_history, ic_home,
     * ic_settings and ic_template. Each of those icons also has a _selected variant on the next
     * ID, for example ic_home 2131165509 and ic_home_selected 2131165510.
     */
    public static int drawable_menu_history_selector = 2131165444;

    public static int drawable_menu_home_selector = 2131165445;

    public static int drawable_menu_settings_selector = 2131165446;

    public static int drawable_menu_template_selector = 2131165447;

    public static int drawable_preview_button_background = 2131165448;

    public static int drawable_preview_button_background_alpha = 2131165449;

    public static int drawable_preview_button_selector = 2131165450;

    public static int drawable_pro_button = 2131165451;

    public static int drawable_pro_button_80 = 2131165452;

    public static int drawable_pro_tick = 2131165453;

    public static int drawable_round_check = 2131165454;

    public static int drawable_splash_logo = 2131165455;

    public static int drawable_tab_item_bg_gradient = 2131165456;

    public static int drawable_tab_item_bg_normal = 2131165457;

    public static int drawable_tab_layout_background = 2131165458;

    public static int drawable_transparent_gradient_pro = 2131165459;

    /**
     * eye_shape_01 to eye_shape_08 use the consecutive IDs 2131165460 to 2131165467, like the
     * dots_ run.
     */
    public static int eye_shape_01 = 2131165460;

    public static int eye_shape_02 = 2131165461;

    public static int eye_shape_03 = 2131165462;

    public static int eye_shape_04 = 2131165463;

    public static int eye_shape_05 = 2131165464;

    public static int eye_shape_06 = 2131165465;

    public static int eye_shape_07 = 2131165466;

    public static int eye_shape_08 = 2131165467;

    /**
     * The plain, _alpha and _rotate gradient_background entries are separate drawables, each with
     * its own ID.
     */
    public static int gradient_background = 2131165470;

    public static int gradient_background_alpha = 2131165471;

    public static int gradient_background_rotate = 2131165472;

    /**
     * The ic_ icons run from 2131165473 to 2131165570. Several names appear both here and among
     * the logo_ entries further down. The two prefixes give different IDs, so an ic_ field and the
     * logo_ field with the same name point to different drawables.
     */
    public static int ic_add_gallery = 2131165473;

    public static int ic_app_background = 2131165474;

    public static int ic_apps = 2131165475;

    public static int ic_back = 2131165477;

    public static int ic_beep_sound = 2131165478;

    public static int ic_browser = 2131165479;

    public static int ic_calendar = 2131165480;

    public static int ic_checkmark = 2131165487;

    public static int ic_checkmark_pro = 2131165488;

    public static int ic_close = 2131165491;

    public static int ic_color = 2131165492;

    public static int ic_contact = 2131165493;

    public static int ic_copy = 2131165494;

    public static int ic_crypto = 2131165495;

    public static int ic_delete = 2131165496;

    public static int ic_done = 2131165497;

    public static int ic_dots = 2131165498;

    public static int ic_download = 2131165499;

    public static int ic_edit = 2131165500;

    public static int ic_email = 2131165501;

    public static int ic_eyes = 2131165502;

    public static int ic_facebook = 2131165503;

    public static int ic_feedback = 2131165504;

    /**
     * Flash off and flash on are two drawables on adjacent IDs. Showing a toggle state means
     * choosing the field for that state.
     */
    public static int ic_flash_light_off = 2131165505;

    public static int ic_flash_light_on = 2131165506;

    public static int ic_history = 2131165507;

    public static int ic_history_selected = 2131165508;

    public static int ic_home = 2131165509;

    public static int ic_home_selected = 2131165510;

    public static int ic_instagram = 2131165511;

    public static int ic_language = 2131165513;

    public static int ic_launcher_foreground = 2131165514;

    public static int ic_line = 2131165515;

    public static int ic_linkedin = 2131165516;

    public static int ic_location = 2131165517;

    public static int ic_logo = 2131165518;

    public static int ic_map_navigation = 2131165522;

    public static int ic_message = 2131165523;

    public static int ic_messenger = 2131165524;

    public static int ic_more = 2131165525;

    public static int ic_more_apps = 2131165526;

    public static int ic_my_card = 2131165531;

    public static int ic_none = 2131165532;

    /**
     * Suffixes such as _black here and _white on ic_pro_white mark separate drawable resources
     * with their own IDs, not variants derived from the base icon.
     */
    public static int ic_notification_icon = 2131165533;

    public static int ic_notification_icon_black = 2131165534;

    public static int ic_payment = 2131165535;

    public static int ic_paypal = 2131165536;

    public static int ic_phone = 2131165537;

    public static int ic_pinterest = 2131165538;

    public static int ic_privacy = 2131165539;

    public static int ic_pro = 2131165540;

    public static int ic_pro_white = 2131165541;

    public static int ic_rate_us = 2131165542;

    public static int ic_scan = 2131165543;

    public static int ic_scan_black = 2131165544;

    public static int ic_scanner_gallery = 2131165545;

    public static int ic_settings = 2131165547;

    public static int ic_settings_selected = 2131165548;

    public static int ic_share = 2131165549;

    public static int ic_share_app = 2131165550;

    public static int ic_side_arrow = 2131165551;

    public static int ic_skype = 2131165552;

    public static int ic_snapchat = 2131165553;

    public static int ic_spotify = 2131165554;

    public static int ic_telegram = 2131165555;

    public static int ic_template = 2131165556;

    public static int ic_template_selected = 2131165557;

    public static int ic_terms_conditions = 2131165558;

    public static int ic_text = 2131165559;

    public static int ic_tiktok = 2131165560;

    public static int ic_twitter = 2131165561;

    public static int ic_url = 2131165562;

    public static int ic_viber = 2131165563;

    public static int ic_vibrate = 2131165564;

    public static int ic_view = 2131165565;

    public static int ic_whatsapp = 2131165566;

    public static int ic_wifi = 2131165567;

    public static int ic_youtube = 2131165568;

    public static int ic_zoom_in = 2131165569;

    public static int ic_zoom_out = 2131165570;

    public static int link_broken = 2131165584;

    public static int link_broken_glide = 2131165585;

    /**
     * The logo_ entries run from 2131165586 to 2131165618 in name order.
     */
    public static int logo_bitcoin = 2131165586;

    public static int logo_coinbase = 2131165587;

    public static int logo_crypto = 2131165588;

    public static int logo_discord = 2131165589;

    public static int logo_ethereum = 2131165590;

    public static int logo_facebook = 2131165591;

    public static int logo_fedex = 2131165592;

    public static int logo_instagram = 2131165593;

    public static int logo_kraken = 2131165594;

    public static int logo_kucoin = 2131165595;

    public static int logo_line = 2131165596;

    public static int logo_linkedin = 2131165597;

    public static int logo_mastercard = 2131165598;

    public static int logo_messenger = 2131165599;

    public static int logo_netflix = 2131165600;

    public static int logo_paypal = 2131165601;

    public static int logo_pinterest = 2131165602;

    public static int logo_reddit = 2131165603;

    public static int logo_skype = 2131165604;

    public static int logo_snapchat = 2131165605;

    public static int logo_spotify = 2131165606;

    public static int logo_telegram = 2131165607;

    public static int logo_tether = 2131165608;

    public static int logo_tiktok = 2131165609;

    public static int logo_tumblr = 2131165610;

    public static int logo_twitch = 2131165611;

    public static int logo_twitter = 2131165612;

    public static int logo_usd_coin = 2131165613;

    public static int logo_viber = 2131165614;

    public static int logo_visa = 2131165615;

    public static int logo_wechat = 2131165616;

    public static int logo_whatsapp = 2131165617;

    public static int logo_youtube = 2131165618;

    /**
     * This is a drawable ID, distinct from radio_text_selector in Colors. The two share a naming
     * pattern but not a value.
     */
    public static int radio_button_selector = 2131165696;

    /**
     * The four seekbar_ entries have the adjacent IDs 2131165697 to 2131165700, and each names its
     * own drawable.
     */
    public static int seekbar_progress = 2131165697;

    public static int seekbar_progress_style = 2131165698;

    public static int seekbar_thumb = 2131165699;

    public static int seekbar_track = 2131165700;

    public static int splash_background = 2131165701;

    public static int switch_gradient_background_rotate = 2131165702;
}
