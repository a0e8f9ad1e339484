/*
 * Receives playback progress as a current position and a total, plus notices for start, stop,
 * pause and resume.
 */
package app.player.callback;

public interface PlaybackListener {
    void onProgress(long position, long total);
    void onStart();
    void onStop();
    void onPause();
    void onResume();
}
