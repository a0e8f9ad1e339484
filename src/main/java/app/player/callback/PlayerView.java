/*
 * Extends RenderView with access to the underlying Android View, plus showing, hiding, fullscreen
 * switching, a background drawable and binding to an untyped surface object.
 */
package app.player.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.player.render.RenderView;

import java.lang.ref.WeakReference;

public interface PlayerView extends RenderView {
    View getView();

    void show();

    void setBackground(Drawable drawable);

    void bindSurface(Object surface, WeakReference clickOutlineDrawable, boolean enabled);

    void setFullscreen(boolean fullscreen);

    void hide();
}
