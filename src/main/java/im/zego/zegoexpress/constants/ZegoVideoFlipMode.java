/*
 * Flip modes, none, X, Y or both, as plain constants.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoFlipMode {
    NONE,
    X,
    Y,
    XY
}
