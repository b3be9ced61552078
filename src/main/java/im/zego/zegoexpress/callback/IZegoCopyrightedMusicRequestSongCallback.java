/*
 * Receives the resource requested for a song, with an error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestSongCallback {
    void onRequestSongCallback(int errorCode, String resource);
}
