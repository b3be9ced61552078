/*
 * Error-code result of setRoomExtraInfo, kept under its request ID.
 */
package im.zego.zegoexpress.callback;

public interface IZegoRoomSetRoomExtraInfoCallback {
    void onRoomSetRoomExtraInfoResult(int errorCode);
}
