/*
 * Audio and video break and resume events as plain constants.
 */
package im.zego.zegoexpress.constants;

public enum ZegoPlayerMediaEvent {
    AUDIO_BREAK_OCCUR,
    AUDIO_BREAK_RESUME,
    VIDEO_BREAK_OCCUR,
    VIDEO_BREAK_RESUME
}
