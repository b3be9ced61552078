/*
 * Base class with empty default methods, so a subclass overrides only the events it needs:
 * download progress or current pitch.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoCopyrightedMusic;

public abstract class IZegoCopyrightedMusicEventHandler {
    public void onDownloadProgressUpdate(ZegoCopyrightedMusic copyrightedMusic, String resourceID, float progressRate) {
    }

    public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic copyrightedMusic, String resourceID, int currentDuration, int pitchValue) {
    }
}
