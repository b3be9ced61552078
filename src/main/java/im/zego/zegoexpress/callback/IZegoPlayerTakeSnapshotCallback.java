/*
 * Snapshot of a played stream; takePlayStreamSnapshot stores it under the stream ID.
 */
package im.zego.zegoexpress.callback;

import android.graphics.Bitmap;

public interface IZegoPlayerTakeSnapshotCallback {
    void onPlayerTakeSnapshotResult(int errorCode, Bitmap image);
}
