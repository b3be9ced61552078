/*
 * Abstract media player type, passed as the first argument of each IZegoMediaPlayerVideoHandler
 * frame callback.
 */
package im.zego.zegoexpress;

public abstract class ZegoMediaPlayer {
}
