/*
 * Receives the accompaniment clip resource for a song, with an error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestAccompanimentClipCallback {
    void onRequestAccompanimentClipCallback(int errorCode, String resource);
}
