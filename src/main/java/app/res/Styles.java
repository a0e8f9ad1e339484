/*
 * Maps style and theme names to their build-assigned integer IDs, so code can apply a style by
 * field. Here the listing order does not follow the values. ThemeOverlay_App_MaterialAlertDialog
 * (2131952298) is listed before Theme_PeriodTracker_App_Main (2131952262), so nothing may assume
 * these fields are sorted by ID.
 */
package app.res;

/**
 * Holds the resource IDs assigned at build time for styles.
 */
public abstract class Styles {
    public static int Base_Theme_QrCode = 2131951736;

    public static int BottomSheetDialogTheme = 2131951911;

    public static int MaterialAlertDialog_App = 2131951916;

    public static int MaterialAlertDialog_App_Body_Text = 2131951917;

    public static int MaterialAlertDialog_App_Title_Text = 2131951918;

    public static int ModalBottomSheet = 2131951939;

    public static int ShapeAppearance_App_LargeComponent = 2131951971;

    public static int ShapeAppearance_App_MediumComponent = 2131951972;

    public static int ThemeOverlay_App_MaterialAlertDialog = 2131952298;

    /**
     * These two are separate from Theme_QrCode_App_Main and Theme_QrCode_App_Start (2131952291 and
     * 2131952293). Picking one pair over the other applies a different style.
     */
    public static int Theme_PeriodTracker_App_Main = 2131952262;

    public static int Theme_PeriodTracker_App_Start = 2131952263;

    public static int Theme_QRCode_App_AppbarLayout = 2131952264;

    /**
     * Java names are case-sensitive, so the Theme_QRCode_App_ fields and the Theme_QrCode_App_
     * fields are distinct groups with distinct IDs. Using the wrong spelling either fails to
     * compile or names a different style.
     */
    public static int Theme_QRCode_App_Button = 2131952265;

    public static int Theme_QRCode_App_Elevated_Button = 2131952266;

    public static int Theme_QRCode_App_Outlined_Button = 2131952267;

    public static int Theme_QRCode_App_Pro_Button = 2131952268;

    public static int Theme_QRCode_App_RadioButton = 2131952269;

    public static int Theme_QRCode_App_Shape_Rounded_10 = 2131952270;

    public static int Theme_QRCode_App_Shape_Rounded_20 = 2131952271;

    public static int Theme_QRCode_App_Shape_Rounded_8 = 2131952272;

    public static int Theme_QRCode_App_Tab_Item_Selected_Text = 2131952273;

    public static int Theme_QRCode_App_TextInputLayout = 2131952275;

    public static int Theme_QRCode_App_TextView_Body_Medium = 2131952276;

    public static int Theme_QRCode_App_TextView_Chip_Label_Semi_Bold = 2131952277;

    public static int Theme_QRCode_App_TextView_Label_Large_Bold = 2131952278;

    public static int Theme_QRCode_App_TextView_Label_Large_Extra_Bold = 2131952279;

    public static int Theme_QRCode_App_TextView_Label_Large_Semi_Bold = 2131952280;

    public static int Theme_QRCode_App_TextView_Label_Normal = 2131952281;

    public static int Theme_QRCode_App_TextView_Label_Semi_Bold = 2131952282;

    public static int Theme_QRCode_App_TextView_Label_medium = 2131952283;

    public static int Theme_QRCode_App_TextView_Pro_Label_Semi_Bold = 2131952284;

    public static int Theme_QRCode_App_TextView_Title_Black = 2131952285;

    /**
     * Listed after the TextView entries, but its ID 2131952274 falls between
     * Tab_Item_Selected_Text and TextInputLayout.
     */
    public static int Theme_QRCode_App_Text_Button = 2131952274;

    public static int Theme_QrCode_App = 2131952286;

    public static int Theme_QrCode_App_BottomAppBar = 2131952287;

    public static int Theme_QrCode_App_BottomNavigationView = 2131952288;

    public static int Theme_QrCode_App_BottomNavigationView_Indicator = 2131952289;

    public static int Theme_QrCode_App_FloatingActionButton = 2131952290;

    public static int Theme_QrCode_App_Main = 2131952291;

    public static int Theme_QrCode_App_MaterialSwitch = 2131952292;

    public static int Theme_QrCode_App_Start = 2131952293;

    public static int Theme_QrCode_App_TitleText = 2131952294;

    public static int Widget_App_Button = 2131952413;
}
