/*
 * Gives the five encoded frame formats the ints 0 to 4; the lookup scans values() and returns null
 * for any unmatched int, such as 5.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoEncodedFrameFormat {
    AVCC(0),
    ANNEX_B(1),
    VP8(2),
    HEVC_AVCC(3),
    HEVC_ANNEX_B(4);

    private int value;

    private ZegoVideoEncodedFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoEncodedFrameFormat getZegoVideoEncodedFrameFormat(int value) {
        for (ZegoVideoEncodedFrameFormat item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
