/*
 * Receives the resource found for a share token, with an error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicGetMusicByTokenCallback {
    void onGetMusicByTokenCallback(int errorCode, String resource);
}
