/*
 * Controls a player through its whole life: preparing, playing, pausing, seeking and releasing it,
 * adjusting volume, options and a video filter, and reporting position, duration, buffered
 * position, loading state and size. It hands out its PlayerView renderer and a VideoController,
 * and forwards buffering events to a BufferListener.
 */
package app.player.callback;

import app.player.control.VideoController;

public interface PlayerController {
    PlayerView getRenderer();

    void play();

    void setBufferListener(BufferListener listener);

    void seekTo(long position);

    void setOption(boolean enabled, String key);

    boolean setVolume(float volume);

    boolean setVideoFilter(com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 filter);

    void pause();

    VideoController getController();

    boolean isPlaying();

    boolean isPrepared();

    long getPosition();

    long getDuration();

    long getBufferedPosition();

    boolean isLoading();

    void prepare();

    int getWidth();

    int getHeight();

    void release();
}
