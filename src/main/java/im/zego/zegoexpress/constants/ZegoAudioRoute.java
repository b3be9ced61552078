/*
 * Audio output routes as plain constants with no numeric values attached.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioRoute {
    SPEAKER,
    HEADPHONE,
    BLUETOOTH,
    RECEIVER,
    EXTERNAL_USB,
    AIR_PLAY
}
