/*
 * Receives the new width and height whenever a size change is reported.
 */
package app.player.callback;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
