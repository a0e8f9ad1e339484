/*
 * Groups string resource identifiers as public static ints, listed in ascending order. They cover
 * ad units, notification channels, app and project identifiers, a number-picker formatter and a
 * privacy-policy link. The fields are not final, so a reassignment anywhere changes the value
 * every later reader sees.
 */
package app.res2;

public abstract class StringIds {
    /**
     * KEY_BASE is the lowest value in the list, and every other field lies above it.
     */
    public static int KEY_BASE  = 2131886080;
    public static int ads_app_id  = 2131886108;
    public static int ads_banner_id  = 2131886109;
    public static int ads_interstitial_id  = 2131886110;
    public static int com_google_firebase_crashlytics_mapping_file_id  = 2131886160;
    public static int default_notification_channel_id  = 2131886180;
    public static int default_notification_channel_name  = 2131886181;
    public static int facebook_app_id  = 2131886191;
    public static int gcm_defaultSenderId  = 2131886196;
    public static int google_api_key  = 2131886197;
    public static int google_app_id  = 2131886198;
    public static int google_crash_reporting_api_key  = 2131886199;
    public static int google_storage_bucket  = 2131886200;
    public static int number_picker_formatter  = 2131886329;
    public static int privacy_policy_url  = 2131886346;
    public static int project_id  = 2131886347;

}
