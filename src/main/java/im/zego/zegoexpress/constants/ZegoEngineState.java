/*
 * START is 0 and STOP is 1; getZegoEngineState scans values() and returns null for any other int,
 * such as -1.
 */
package im.zego.zegoexpress.constants;

public enum ZegoEngineState {
    START(0),
    STOP(1);

    private int value;

    private ZegoEngineState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoEngineState getZegoEngineState(int value) {
        for (ZegoEngineState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
