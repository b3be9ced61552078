/*
 * Declares no fields, so every ZegoUser instance carries no data.
 */
package im.zego.zegoexpress.entity;

public class ZegoUser {
}
