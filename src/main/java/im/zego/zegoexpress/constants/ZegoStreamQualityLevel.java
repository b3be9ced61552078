/*
 * Quality levels run from EXCELLENT at 0 to DIE at 4, with UNKNOWN at 5 rather than 0.
 * getZegoStreamQualityLevel returns null for any int outside 0 to 5.
 */
package im.zego.zegoexpress.constants;

public enum ZegoStreamQualityLevel {
    EXCELLENT(0),
    GOOD(1),
    MEDIUM(2),
    BAD(3),
    DIE(4),
    UNKNOWN(5);

    private int value;

    private ZegoStreamQualityLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoStreamQualityLevel getZegoStreamQualityLevel(int value) {
        for (ZegoStreamQualityLevel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
