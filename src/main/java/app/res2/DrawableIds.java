/*
 * Groups six drawable identifiers as public static ints. They are not final, so any code can
 * reassign them, and the class is abstract, so it cannot be instantiated.
 */
package app.res2;

public abstract class DrawableIds {
    public static int alpha_checkered = 2131165337;
    public static int alpha_checkered_tiled = 2131165338;
    public static int ic_launcher_foreground = 2131165514;
    public static int premium_pro_background = 2131165693;
    public static int premium_pro_foreground = 2131165694;
    public static int premium_upgrade_banner = 2131165695;
}
