/*
 * Pairs CAPTURED with 0 and CUSTOM_PROCESSED with 1; the static lookup scans values() and returns
 * null for any other int, so 2 gives null.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioVADStableStateMonitorType {
    CAPTURED(0),
    CUSTOM_PROCESSED(1);

    private int value;

    private ZegoAudioVADStableStateMonitorType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioVADStableStateMonitorType getZegoAudioVADStableStateMonitorType(int value) {
        for (ZegoAudioVADStableStateMonitorType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
