/*
 * Receives a PlayerView together with a child view when that child is attached, so the handler can
 * act on both.
 */
package app.player.callback;

import android.view.View;

public interface ClickHandler {
    void onViewAttached(PlayerView playerView, View child);
}
