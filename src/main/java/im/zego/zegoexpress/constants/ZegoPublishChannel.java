/*
 * Numbers MAIN through FOURTH as 0 to 3; getZegoPublishChannel scans values() and returns null for
 * unmatched ints, so 4 yields null.
 */
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN(0),
    AUX(1),
    THIRD(2),
    FOURTH(3);

    private int value;

    private ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPublishChannel getZegoPublishChannel(int value) {
        for (ZegoPublishChannel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
