/*
 * Receives the initialization result as a single error code, with no data.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicInitCallback {
    void onInitCallback(int errorCode);
}
