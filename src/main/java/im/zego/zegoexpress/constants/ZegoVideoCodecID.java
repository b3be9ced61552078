/*
 * Codec IDs 0 to 4 plus UNKNOWN at 100. getZegoVideoCodecID needs an exact match, so 3 gives H265
 * while 5 or any other unlisted int gives null.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {
    DEFAULT(0),
    SVC(1),
    VP8(2),
    H265(3),
    H264_DUAL_STREAM(4),
    UNKNOWN(100);

    private int value;

    private ZegoVideoCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoCodecID getZegoVideoCodecID(int value) {
        for (ZegoVideoCodecID item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
