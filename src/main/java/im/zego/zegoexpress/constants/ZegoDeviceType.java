/*
 * Device kinds as plain constants, with no numeric values attached.
 */
package im.zego.zegoexpress.constants;

public enum ZegoDeviceType {
    UNKNOWN,
    CAMERA,
    MICROPHONE,
    SPEAKER,
    AUDIO_DEVICE,
    AUDIO_SESSION
}
