/*
 * Pairs NOISE with 0 and SPEECH with 1; getZegoAudioVADType scans values() and returns null for
 * other ints, such as 2.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioVADType {
    NOISE(0),
    SPEECH(1);

    private int value;

    private ZegoAudioVADType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioVADType getZegoAudioVADType(int value) {
        for (ZegoAudioVADType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
