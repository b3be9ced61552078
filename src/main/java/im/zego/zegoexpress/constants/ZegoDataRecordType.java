/*
 * Maps the four record types to 0 through 3; the lookup scans values() for a match and returns
 * null otherwise, so 4 gives null.
 */
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    DEFAULT(0),
    ONLY_AUDIO(1),
    ONLY_VIDEO(2),
    AUDIO_AND_VIDEO(3);

    private int value;

    private ZegoDataRecordType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoDataRecordType getZegoDataRecordType(int value) {
        for (ZegoDataRecordType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
