/*
 * Receives a single flag each time visibility is reported as changed.
 */
package app.player.callback;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
