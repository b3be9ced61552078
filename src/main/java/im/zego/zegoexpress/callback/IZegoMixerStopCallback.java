/*
 * Mixer stop result, carrying only an error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoMixerStopCallback {
    void onMixerStopResult(int errorCode);
}
