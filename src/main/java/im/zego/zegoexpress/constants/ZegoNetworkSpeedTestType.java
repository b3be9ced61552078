/*
 * The two speed-test directions, uplink and downlink, as plain constants.
 */
package im.zego.zegoexpress.constants;

public enum ZegoNetworkSpeedTestType {
    UPLINK,
    DOWNLINK
}
