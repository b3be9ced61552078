/*
 * Declares no fields or methods, so its instances hold no data.
 */
package im.zego.zegoexpress.entity;

public class ZegoEngineConfig {
}
