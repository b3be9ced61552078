/*
 * The two kinds of list update: an addition or a deletion.
 */
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD,
    DELETE
}
