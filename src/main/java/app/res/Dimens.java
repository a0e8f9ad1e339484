/*
 * Lists the build-assigned integer IDs of dimension resources. The values are IDs, not sizes, and
 * they rise in the text order of the names, so dp4 (2131099811) sits after dp32 (2131099810).
 */
package app.res;

/**
 * Holds the resource IDs assigned at build time for dimension values.
 */
public abstract class Dimens {
    public static int barcode_reticle_corner_radius = 2131099739;

    public static int barcode_reticle_stroke_width = 2131099740;

    public static int dp12 = 2131099806;

    public static int dp14 = 2131099807;

    public static int dp16 = 2131099808;

    public static int dp20 = 2131099809;

    public static int dp32 = 2131099810;

    public static int dp4 = 2131099811;

    public static int dp8 = 2131099812;

    public static int list_item_spacing = 2131099826;

    public static int list_item_spacing_half = 2131099827;

    public static int sp_18 = 2131100466;

    public static int sp_24 = 2131100467;
}
