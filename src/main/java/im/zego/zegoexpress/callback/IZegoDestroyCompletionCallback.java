/*
 * destroyEngine stores this in a static field before starting asynchronous uninit.
 */
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
