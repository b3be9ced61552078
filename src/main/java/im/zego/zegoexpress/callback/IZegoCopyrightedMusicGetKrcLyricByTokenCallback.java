/*
 * Receives lyrics looked up by KRC token, with an error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicGetKrcLyricByTokenCallback {
    void onGetKrcLyricByTokenCallback(int errorCode, String lyrics);
}
