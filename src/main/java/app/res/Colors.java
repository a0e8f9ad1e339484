/*
 * Gives names to the build-assigned integer IDs of the app's color resources, so code can pass a
 * field instead of a raw number to resource lookups. The class is abstract and holds only static
 * fields, so it is read as Colors.white rather than instantiated directly. The fields are not
 * final, so an assignment anywhere would change the ID that every later reader sees.
 */
package app.res;

/**
 * Holds the resource IDs assigned at build time for color values.
 */
public abstract class Colors {
    /**
     * Fields are listed by name and their values rise in that same order with no two equal. A
     * duplicate value here would mean two names resolve to one resource.
     */
    public static int background_art_color = 2131034162;

    public static int barcode_reticle_background = 2131034167;

    public static int barcode_reticle_stroke = 2131034168;

    /**
     * The values of black and white, 2131034169 and 2131035025, are resource IDs, not packed ARGB
     * colors. They must be resolved through the resources before use as a color.
     */
    public static int black = 2131034169;

    public static int bottom_navigation_view_item_icon_color = 2131034170;

    public static int bottom_navigation_view_item_text_color = 2131034171;

    public static int button_text_selector = 2131034184;

    /**
     * Each gradient stop (center, end, start) has a plain color and an _alpha color on adjacent
     * IDs, for example grd_center_color 2131034248 and grd_center_color_alpha 2131034249. They are
     * separate resources, so changing one does not change the other.
     */
    public static int grd_center_color = 2131034248;

    public static int grd_center_color_alpha = 2131034249;

    public static int grd_end_color = 2131034250;

    public static int grd_end_color_alpha = 2131034251;

    public static int grd_start_color = 2131034252;

    public static int grd_start_color_alpha = 2131034253;

    /**
     * The md_theme_ colors form one unbroken run from 2131034856 to 2131034902 in name order. Each
     * role and each of its on-, container and fixed variants has its own ID.
     */
    public static int md_theme_background = 2131034856;

    public static int md_theme_error = 2131034857;

    public static int md_theme_errorContainer = 2131034858;

    public static int md_theme_inverseOnSurface = 2131034859;

    public static int md_theme_inversePrimary = 2131034860;

    public static int md_theme_inverseSurface = 2131034861;

    public static int md_theme_onBackground = 2131034862;

    public static int md_theme_onError = 2131034863;

    public static int md_theme_onErrorContainer = 2131034864;

    public static int md_theme_onPrimary = 2131034865;

    public static int md_theme_onPrimaryContainer = 2131034866;

    public static int md_theme_onPrimaryFixed = 2131034867;

    public static int md_theme_onPrimaryFixedVariant = 2131034868;

    public static int md_theme_onSecondary = 2131034869;

    public static int md_theme_onSecondaryContainer = 2131034870;

    public static int md_theme_onSecondaryFixed = 2131034871;

    public static int md_theme_onSecondaryFixedVariant = 2131034872;

    public static int md_theme_onSurface = 2131034873;

    public static int md_theme_onSurfaceVariant = 2131034874;

    public static int md_theme_onTertiary = 2131034875;

    public static int md_theme_onTertiaryContainer = 2131034876;

    public static int md_theme_onTertiaryFixed = 2131034877;

    public static int md_theme_onTertiaryFixedVariant = 2131034878;

    public static int md_theme_outline = 2131034879;

    public static int md_theme_outlineVariant = 2131034880;

    public static int md_theme_primary = 2131034881;

    public static int md_theme_primaryContainer = 2131034882;

    public static int md_theme_primaryFixed = 2131034883;

    public static int md_theme_primaryFixedDim = 2131034884;

    public static int md_theme_scrim = 2131034885;

    public static int md_theme_secondary = 2131034886;

    public static int md_theme_secondaryContainer = 2131034887;

    public static int md_theme_secondaryFixed = 2131034888;

    public static int md_theme_secondaryFixedDim = 2131034889;

    public static int md_theme_surface = 2131034890;

    public static int md_theme_surfaceBright = 2131034891;

    public static int md_theme_surfaceContainer = 2131034892;

    public static int md_theme_surfaceContainerHigh = 2131034893;

    public static int md_theme_surfaceContainerHighest = 2131034894;

    public static int md_theme_surfaceContainerLow = 2131034895;

    public static int md_theme_surfaceContainerLowest = 2131034896;

    public static int md_theme_surfaceDim = 2131034897;

    public static int md_theme_surfaceVariant = 2131034898;

    public static int md_theme_tertiary = 2131034899;

    public static int md_theme_tertiaryContainer = 2131034900;

    public static int md_theme_tertiaryFixed = 2131034901;

    public static int md_theme_tertiaryFixedDim = 2131034902;

    public static int radio_text_selector = 2131034968;

    public static int toggle_button_background_selector = 2131034981;

    public static int toggle_button_text_selector = 2131034982;

    public static int white = 2131035025;
}
