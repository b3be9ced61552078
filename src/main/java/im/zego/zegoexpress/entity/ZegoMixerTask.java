/*
 * Passed by startMixerTask and stopMixerTask straight to the native layer.
 */
package im.zego.zegoexpress.entity;

public class ZegoMixerTask {
}
