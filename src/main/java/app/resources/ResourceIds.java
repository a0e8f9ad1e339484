/*
 * Maps each name to a distinct integer through public static fields, and does nothing else. The
 * names appear in alphabetical order, and their values rise in that same order, so a block of
 * names sharing a prefix holds a block of nearby values. Callers read a field by name; nothing in
 * the class computes, checks or changes the values.
 */
package app.resources;

/**
 * The class is abstract and declares no methods, so it is never instantiated and is used only
 * through its static fields. None of the fields is final, so they are not compile-time constants:
 * every read fetches the field's current value and is not copied into the calling class, and no
 * field can serve as a case label in a switch. Because no two fields hold the same value, a value
 * can be matched back to exactly one name by comparing it against the fields.
 */
public abstract class ResourceIds {

    /**
     * This is the smallest value in the table; each field declared after it holds a larger value.
     */
    public static int app_name = 2131886112;

    /**
     * The values jump by gaps here and in several other places, so two fields that are neighbours
     * by name do not always differ by exactly one.
     */
    public static int barcode_not_found = 2131886125;

    /**
     * The sixteen btn_txt_ fields run without gaps from 2131886132 through 2131886147: 2131886147
     * minus 2131886132 plus one gives 16, one value for each name in the group.
     */
    public static int btn_txt_add_contact = 2131886132;

    public static int btn_txt_add_to_calender = 2131886133;

    public static int btn_txt_call = 2131886134;

    public static int btn_txt_copy = 2131886135;

    public static int btn_txt_delete = 2131886136;

    public static int btn_txt_edit = 2131886137;

    public static int btn_txt_edit_qr_code = 2131886138;

    public static int btn_txt_navigation = 2131886139;

    public static int btn_txt_open = 2131886140;

    public static int btn_txt_payment = 2131886141;

    public static int btn_txt_send_email = 2131886142;

    public static int btn_txt_send_sms = 2131886143;

    public static int btn_txt_share = 2131886144;

    public static int btn_txt_show_map = 2131886145;

    public static int btn_txt_view = 2131886146;

    public static int btn_txt_web_search = 2131886147;

    /**
     * This field sits alone between two gaps. Its value is eight above the last btn_txt_ field and
     * twenty-seven below the first dialog field.
     */
    public static int cancel = 2131886155;

    /**
     * The two dialog_title_ fields, empty_qr_message and enter_valid_message hold four consecutive
     * values, 2131886182 through 2131886185, even though they belong to different prefixes.
     */
    public static int dialog_title_delete = 2131886182;

    public static int dialog_title_delete_desc = 2131886183;

    public static int empty_qr_message = 2131886184;

    public static int enter_valid_message = 2131886185;

    /**
     * Isolated values such as this one and maps_not_installed fall between gaps, so a neighbouring
     * value cannot be found by adding or subtracting one.
     */
    public static int invalid_wifi_config = 2131886203;

    public static int maps_not_installed = 2131886227;

    /**
     * The eleven menu_ fields take every value from 2131886250 to 2131886260, in the alphabetical
     * order of their suffixes, from color up to text.
     */
    public static int menu_color = 2131886250;

    public static int menu_create = 2131886251;

    public static int menu_dots = 2131886252;

    public static int menu_eyes = 2131886253;

    public static int menu_history = 2131886254;

    public static int menu_home = 2131886255;

    public static int menu_logo = 2131886256;

    public static int menu_save = 2131886257;

    public static int menu_settings = 2131886258;

    public static int menu_template = 2131886259;

    public static int menu_text = 2131886260;

    /**
     * Here okay and open are consecutive, 2131886338 and 2131886339. The following
     * permission_denied jumps six higher.
     */
    public static int okay = 2131886338;

    public static int open = 2131886339;

    public static int permission_denied = 2131886345;

    public static int send_mail = 2131886369;

    public static int something_went_wrong = 2131886372;

    /**
     * The four title_ fields (2131886374 to 2131886377) and the two toast_ fields (2131886378 and
     * 2131886379) together form one unbroken run of six values.
     */
    public static int title_create_qr_code = 2131886374;

    public static int title_edit_qr_code = 2131886375;

    public static int title_scan_qr_code = 2131886376;

    public static int title_scan_result = 2131886377;

    public static int toast_cannot_retrieve_cropped_image = 2131886378;

    public static int toast_unexpected_error = 2131886379;

    /**
     * Every txt_ field from here through txt_zipcode is exactly one above the field before it. The
     * run covers 2131886502 to 2131886746, which is 746 minus 502 plus one, or 245 fields. Within
     * this run, a field's value equals 2131886502 plus its position counted from zero.
     */
    public static int txt_access_to_all_features = 2131886502;

    public static int txt_address = 2131886503;

    public static int txt_ads_loading = 2131886504;

    public static int txt_apps = 2131886505;

    public static int txt_artist_id = 2131886506;

    public static int txt_background_color = 2131886507;

    public static int txt_btn_dismiss = 2131886508;

    public static int txt_calendar = 2131886509;

    public static int txt_city = 2131886510;

    public static int txt_com = 2131886511;

    public static int txt_company_name = 2131886512;

    public static int txt_contact = 2131886513;

    public static int txt_country = 2131886514;

    public static int txt_crypto = 2131886515;

    public static int txt_crypto_id = 2131886516;

    public static int txt_device_language = 2131886517;

    public static int txt_email = 2131886518;

    public static int txt_email_cc = 2131886519;

    public static int txt_email_id = 2131886520;

    public static int txt_encryption = 2131886521;

    public static int txt_end_date = 2131886522;

    public static int txt_end_time = 2131886523;

    /**
     * The eleven txt_error_ fields occupy 2131886524 through 2131886534. They are sorted by the
     * text after the prefix, so failed_scan comes before the please_enter_ entries.
     */
    public static int txt_error_failed_scan = 2131886524;

    public static int txt_error_please_enter_email = 2131886525;

    public static int txt_error_please_enter_message = 2131886526;

    public static int txt_error_please_enter_password = 2131886527;

    public static int txt_error_please_enter_phone = 2131886528;

    public static int txt_error_please_enter_ssid = 2131886529;

    public static int txt_error_please_enter_subject = 2131886530;

    public static int txt_error_please_enter_text = 2131886531;

    public static int txt_error_please_enter_url = 2131886532;

    public static int txt_error_please_enter_valid_url = 2131886533;

    public static int txt_error_please_enter_your_name = 2131886534;

    public static int txt_event_address = 2131886535;

    public static int txt_event_name = 2131886536;

    public static int txt_export_qr_code = 2131886537;

    public static int txt_facebook = 2131886538;

    public static int txt_facebook_id = 2131886539;

    public static int txt_feedback_response = 2131886540;

    public static int txt_first_name = 2131886541;

    public static int txt_font_style = 2131886542;

    public static int txt_generate_qr_code = 2131886543;

    public static int txt_hidden_network = 2131886544;

    /**
     * The txt_hint_ fields start here and continue up to txt_hint_please_enter_phone at
     * 2131886594. That is 594 minus 545 plus one, or 50 consecutive values.
     */
    public static int txt_hint_enter_artist_id = 2131886545;

    public static int txt_hint_enter_crypto_id = 2131886546;

    public static int txt_hint_enter_email = 2131886547;

    public static int txt_hint_enter_email_cc = 2131886548;

    public static int txt_hint_enter_email_id = 2131886549;

    public static int txt_hint_enter_end_date = 2131886550;

    public static int txt_hint_enter_end_time = 2131886551;

    public static int txt_hint_enter_facebook_id = 2131886552;

    public static int txt_hint_enter_instagram_id = 2131886553;

    public static int txt_hint_enter_latitude = 2131886554;

    public static int txt_hint_enter_line_id = 2131886555;

    public static int txt_hint_enter_link = 2131886556;

    public static int txt_hint_enter_linkedin_id = 2131886557;

    public static int txt_hint_enter_location = 2131886558;

    public static int txt_hint_enter_longitude = 2131886559;

    public static int txt_hint_enter_message = 2131886560;

    public static int txt_hint_enter_messenger_id = 2131886561;

    public static int txt_hint_enter_password = 2131886562;

    public static int txt_hint_enter_paypal_id = 2131886563;

    public static int txt_hint_enter_pinterest_id = 2131886564;

    public static int txt_hint_enter_skype_id = 2131886565;

    public static int txt_hint_enter_snapchat_id = 2131886566;

    public static int txt_hint_enter_song_id = 2131886567;

    public static int txt_hint_enter_ssid = 2131886568;

    public static int txt_hint_enter_start_date = 2131886569;

    public static int txt_hint_enter_start_time = 2131886570;

    public static int txt_hint_enter_store_link = 2131886571;

    public static int txt_hint_enter_subject = 2131886572;

    public static int txt_hint_enter_telegram_id = 2131886573;

    public static int txt_hint_enter_text = 2131886574;

    public static int txt_hint_enter_tiktok_id = 2131886575;

    public static int txt_hint_enter_twitter_id = 2131886576;

    public static int txt_hint_enter_url = 2131886577;

    public static int txt_hint_enter_your_address = 2131886578;

    public static int txt_hint_enter_your_city = 2131886579;

    public static int txt_hint_enter_your_company_name = 2131886580;

    public static int txt_hint_enter_your_country = 2131886581;

    public static int txt_hint_enter_your_event_address = 2131886582;

    public static int txt_hint_enter_your_event_name = 2131886583;

    public static int txt_hint_enter_your_first_name = 2131886584;

    public static int txt_hint_enter_your_job_title = 2131886585;

    public static int txt_hint_enter_your_last_name = 2131886586;

    public static int txt_hint_enter_your_mobile_number = 2131886587;

    public static int txt_hint_enter_your_name = 2131886588;

    public static int txt_hint_enter_your_state = 2131886589;

    public static int txt_hint_enter_your_street_number = 2131886590;

    public static int txt_hint_enter_your_website = 2131886591;

    public static int txt_hint_enter_your_zipcode = 2131886592;

    public static int txt_hint_enter_youtube_id = 2131886593;

    public static int txt_hint_please_enter_phone = 2131886594;

    /**
     * After the hint block, the run continues with no gap. Here txt_http is 2131886595, one above
     * the last hint field.
     */
    public static int txt_http = 2131886595;

    public static int txt_https = 2131886596;

    public static int txt_instagram = 2131886597;

    public static int txt_instagram_id = 2131886598;

    public static int txt_job_title = 2131886599;

    public static int txt_language_change_successfully = 2131886600;

    public static int txt_last_name = 2131886601;

    public static int txt_latitude = 2131886602;

    public static int txt_line = 2131886603;

    public static int txt_line_id = 2131886604;

    public static int txt_linkedin = 2131886605;

    public static int txt_linkedin_id = 2131886606;

    public static int txt_location = 2131886607;

    public static int txt_location_url = 2131886608;

    public static int txt_longitude = 2131886609;

    public static int txt_message = 2131886610;

    public static int txt_messenger = 2131886611;

    public static int txt_messenger_id = 2131886612;

    public static int txt_mobile_number = 2131886613;

    public static int txt_my_card = 2131886614;

    public static int txt_name = 2131886615;

    public static int txt_network_name = 2131886616;

    public static int txt_none = 2131886617;

    public static int txt_note = 2131886618;

    public static int txt_original = 2131886619;

    public static int txt_password = 2131886620;

    public static int txt_pattern_color = 2131886621;

    public static int txt_paypal = 2131886622;

    public static int txt_paypal_id = 2131886623;

    public static int txt_personal_qr_code = 2131886624;

    public static int txt_phone = 2131886625;

    public static int txt_phone_number = 2131886626;

    public static int txt_pinterest = 2131886627;

    public static int txt_pinterest_id = 2131886628;

    /**
     * The txt_premium_, txt_preview_ and txt_purchase_ fields follow each other directly. The
     * nineteen txt_purchase_ fields alone span 2131886638 to 2131886656.
     */
    public static int txt_premium_upgrade = 2131886629;

    public static int txt_preview_any_format = 2131886630;

    public static int txt_preview_data_not_found = 2131886631;

    public static int txt_preview_download = 2131886632;

    public static int txt_preview_jpeg = 2131886633;

    public static int txt_preview_more_option = 2131886634;

    public static int txt_preview_pdf = 2131886635;

    public static int txt_preview_png = 2131886636;

    public static int txt_preview_share = 2131886637;

    public static int txt_purchase_already_purchased = 2131886638;

    public static int txt_purchase_lifetime_unlimited_access = 2131886639;

    public static int txt_purchase_monthly_subscription = 2131886640;

    public static int txt_purchase_no_activity_purchase_found = 2131886641;

    public static int txt_purchase_own_logo_import = 2131886642;

    public static int txt_purchase_premium = 2131886643;

    public static int txt_purchase_pro = 2131886644;

    public static int txt_purchase_pro_purchase = 2131886645;

    public static int txt_purchase_purchase_now = 2131886646;

    public static int txt_purchase_purchase_restored_successfully = 2131886647;

    public static int txt_purchase_purchased = 2131886648;

    public static int txt_purchase_qr_code = 2131886649;

    public static int txt_purchase_remove_ads = 2131886650;

    public static int txt_purchase_restore_purchase = 2131886651;

    public static int txt_purchase_restore_purchased = 2131886652;

    public static int txt_purchase_subscribe = 2131886653;

    public static int txt_purchase_subscribed = 2131886654;

    public static int txt_purchase_unlock_all_features = 2131886655;

    public static int txt_purchase_unlock_premium_template = 2131886656;

    public static int txt_round = 2131886657;

    public static int txt_scan_text1 = 2131886658;

    public static int txt_scan_text2 = 2131886659;

    public static int txt_scan_text3 = 2131886660;

    public static int txt_select_country = 2131886661;

    public static int txt_send_mail = 2131886662;

    /**
     * The twelve txt_setting_ fields cover 2131886663 to 2131886674, again ordered by their
     * suffix.
     */
    public static int txt_setting_beep_sound = 2131886663;

    public static int txt_setting_desc_pro = 2131886664;

    public static int txt_setting_feedback = 2131886665;

    public static int txt_setting_language = 2131886666;

    public static int txt_setting_more_apps = 2131886667;

    public static int txt_setting_privacy = 2131886668;

    public static int txt_setting_pro = 2131886669;

    public static int txt_setting_qr_code_generator = 2131886670;

    public static int txt_setting_rate_us = 2131886671;

    public static int txt_setting_share = 2131886672;

    public static int txt_setting_terms = 2131886673;

    public static int txt_setting_vibrate = 2131886674;

    public static int txt_skype = 2131886675;

    public static int txt_skype_id = 2131886676;

    public static int txt_snapchat = 2131886677;

    public static int txt_snapchat_id = 2131886678;

    public static int txt_social_qr_code = 2131886679;

    public static int txt_song_id = 2131886680;

    public static int txt_spotify = 2131886681;

    public static int txt_square = 2131886682;

    public static int txt_start_date = 2131886683;

    public static int txt_start_time = 2131886684;

    public static int txt_state = 2131886685;

    public static int txt_store_link = 2131886686;

    public static int txt_street_number = 2131886687;

    /**
     * The txt_sub_title_ fields run from 2131886688 to 2131886714, which is 27 values, one per
     * suffix from apps through youtube.
     */
    public static int txt_sub_title_apps = 2131886688;

    public static int txt_sub_title_calendar = 2131886689;

    public static int txt_sub_title_context = 2131886690;

    public static int txt_sub_title_crypto = 2131886691;

    public static int txt_sub_title_email = 2131886692;

    public static int txt_sub_title_facebook = 2131886693;

    public static int txt_sub_title_instagram = 2131886694;

    public static int txt_sub_title_line = 2131886695;

    public static int txt_sub_title_linkedin = 2131886696;

    public static int txt_sub_title_location = 2131886697;

    public static int txt_sub_title_message = 2131886698;

    public static int txt_sub_title_messenger = 2131886699;

    public static int txt_sub_title_my_card = 2131886700;

    public static int txt_sub_title_paypal = 2131886701;

    public static int txt_sub_title_phone = 2131886702;

    public static int txt_sub_title_pinterest = 2131886703;

    public static int txt_sub_title_skype = 2131886704;

    public static int txt_sub_title_snapchat = 2131886705;

    public static int txt_sub_title_spotify = 2131886706;

    public static int txt_sub_title_telegram = 2131886707;

    public static int txt_sub_title_text = 2131886708;

    public static int txt_sub_title_tiktok = 2131886709;

    public static int txt_sub_title_twitter = 2131886710;

    public static int txt_sub_title_url = 2131886711;

    public static int txt_sub_title_whatsapp = 2131886712;

    public static int txt_sub_title_wifi = 2131886713;

    public static int txt_sub_title_youtube = 2131886714;

    public static int txt_subject = 2131886715;

    public static int txt_switch_lat_long = 2131886716;

    public static int txt_switch_url = 2131886717;

    public static int txt_tab_generate_qr = 2131886718;

    public static int txt_tab_scan_qr = 2131886719;

    public static int txt_telegram = 2131886720;

    public static int txt_telegram_id = 2131886721;

    public static int txt_text = 2131886722;

    public static int txt_text_color = 2131886723;

    public static int txt_tiktok = 2131886724;

    public static int txt_tiktok_id = 2131886725;

    public static int txt_title_feed_back = 2131886726;

    public static int txt_title_language = 2131886727;

    public static int txt_title_scan_image = 2131886728;

    public static int txt_title_scanner = 2131886729;

    public static int txt_twitter = 2131886730;

    public static int txt_twitter_id = 2131886731;

    public static int txt_upgrade_now = 2131886732;

    public static int txt_url = 2131886733;

    public static int txt_viber = 2131886734;

    public static int txt_website = 2131886735;

    public static int txt_website_url = 2131886736;

    public static int txt_wep = 2131886737;

    /**
     * Names differing only in letter case sort by their character codes, so txt_whatsApp comes
     * before txt_whatsapp_number. The values follow that order: 2131886738, then 2131886739.
     */
    public static int txt_whatsApp = 2131886738;

    public static int txt_whatsapp_number = 2131886739;

    public static int txt_wifi = 2131886740;

    public static int txt_wpa = 2131886741;

    public static int txt_write_message = 2131886742;

    public static int txt_www = 2131886743;

    public static int txt_youtube = 2131886744;

    public static int txt_youtube_id = 2131886745;

    /**
     * This field closes the unbroken txt_ run at 2131886746. The next field is ten higher, not
     * one.
     */
    public static int txt_zipcode = 2131886746;

    /**
     * The three wifi_ fields form the final run, 2131886756 to 2131886758, and 2131886758 is the
     * largest value in the table.
     */
    public static int wifi_config_exist = 2131886756;

    public static int wifi_config_saved = 2131886757;

    public static int wifi_saved_dialog_message = 2131886758;

}
