/*
 * Recording states paired with ints 0 to 2; getZegoDataRecordState scans for an exact match and
 * returns null for any other int, such as 3.
 */
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    NO_RECORD(0),
    RECORDING(1),
    SUCCESS(2);

    private int value;

    private ZegoDataRecordState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoDataRecordState getZegoDataRecordState(int value) {
        for (ZegoDataRecordState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
