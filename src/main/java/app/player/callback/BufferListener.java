/*
 * Receives buffering events: a reset, and buffered progress reported either as a position with a
 * percent or as a start and end range.
 */
package app.player.callback;

public interface BufferListener {
    void onReset();
    void onBuffer(long position, int percent);
    void onBufferRange(long start, long end);
    void onBufferUpdate(long position, int percent);
}
