/*
 * Network connection kinds as plain constants, with no numeric values.
 */
package im.zego.zegoexpress.constants;

public enum ZegoNetworkMode {
    OFFLINE,
    UNKNOWN,
    ETHERNET,
    WIFI,
    MODE_2G,
    MODE_3G,
    MODE_4G,
    MODE_5G
}
