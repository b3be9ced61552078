/*
 * Recording progress as two longs: duration and current file size.
 */
package im.zego.zegoexpress.entity;

public class ZegoDataRecordProgress {
    public long duration;
    public long currentFileSize;
}
