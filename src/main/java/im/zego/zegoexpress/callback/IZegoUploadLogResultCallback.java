/*
 * Log upload result as one error code, keyed by uploadLog's request ID.
 */
package im.zego.zegoexpress.callback;

public interface IZegoUploadLogResultCallback {
    void onUploadLogResult(int errorCode);
}
