/*
 * Stream event codes, with publish events at 100 to 106 and play events at 200 to 206; both blocks
 * follow the same order of start, success, fail, three retry steps, then end. getZegoStreamEvent
 * matches the exact int, so 204 gives RETRY_PLAY_SUCCESS and 107 gives null.
 */
package im.zego.zegoexpress.constants;

public enum ZegoStreamEvent {
    PUBLISH_START(100),
    PUBLISH_SUCCESS(101),
    PUBLISH_FAIL(102),
    RETRY_PUBLISH_START(103),
    RETRY_PUBLISH_SUCCESS(104),
    RETRY_PUBLISH_FAIL(105),
    PUBLISH_END(106),
    PLAY_START(200),
    PLAY_SUCCESS(201),
    PLAY_FAIL(202),
    RETRY_PLAY_START(203),
    RETRY_PLAY_SUCCESS(204),
    RETRY_PLAY_FAIL(205),
    PLAY_END(206);

    private int value;

    private ZegoStreamEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoStreamEvent getZegoStreamEvent(int value) {
        for (ZegoStreamEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
