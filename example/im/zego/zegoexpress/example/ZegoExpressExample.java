/*
 * Example: an app that uses the SDK, run under Robolectric with the stand-ins of stubs/ for the native
 * engine and the copyrighted-music service. Not a test: it asserts nothing and prints each result and
 * event as it arrives. Run it with: mvn -q test -Dtest=ZegoExpressExample
 */
package im.zego.zegoexpress.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs on Robolectric's simulated Android, which supplies the main Looper, Bitmap and the
 * application context used below.
 */
@RunWith(RobolectricTestRunner.class)
public class ZegoExpressExample {
    /**
     * Each constant is both sent as an argument and echoed in the printed lines, so each output
     * line can be matched to its request.
     */
    private static final String ROOM_ID = "karaoke-room";
    private static final String MESSAGE = "Hello, everyone!";
    private static final String SONG_ID = "song-2046";

    /**
     * Marks a stage of the run; callbacks posted to the main looper run only when that looper is
     * idled, which happens here.
     */
    private static void step(String name) {
        // Idling before printing lets the previous stage's queued callbacks print first, so each
        // heading follows the output of the stage before it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("-- " + name);
    }

    @Test
    public void run() {
        step("create the engine");
        // Only onRoomStateUpdate is overridden, so room state changes are the only engine-wide
        // events this run prints.
        ZegoExpressEngineInternalImpl.createEngine(1234567890L, "app-sign", true, 0, RuntimeEnvironment.getApplication(), new IZegoEventHandler() {
            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                System.out.println("event: room " + roomID + " is " + state + " (errorCode " + errorCode + ")");
            }
        });

        step("log into room " + ROOM_ID);
        // ZegoUser declares no fields, so the user passed here carries no data.
        ZegoExpressEngineInternalImpl.loginRoom(ROOM_ID, new ZegoUser(), new ZegoRoomConfig(), new IZegoRoomLoginCallback() {
            @Override
            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                System.out.println("logged into " + ROOM_ID + " (errorCode " + errorCode + ")");
            }
        });

        step("send a broadcast message: " + MESSAGE);
        ZegoExpressEngineInternalImpl.sendBroadcastMessage(ROOM_ID, MESSAGE, new IZegoIMSendBroadcastMessageCallback() {
            @Override
            public void onIMSendBroadcastMessageResult(int errorCode, long messageID) {
                System.out.println("message \"" + MESSAGE + "\" sent as message " + messageID + " (errorCode " + errorCode + ")");
            }
        });

        step("take a snapshot of the main publish channel");
        ZegoExpressEngineInternalImpl.takePublishStreamSnapshot(ZegoPublishChannel.MAIN, new IZegoPublisherTakeSnapshotCallback() {
            @Override
            public void onPublisherTakeSnapshotResult(int errorCode, Bitmap image) {
                // Prints the bitmap's dimensions, showing that the snapshot arrived as an image
                // and not only as an error code.
                System.out.println("snapshot of " + ZegoPublishChannel.MAIN + ": " + image.getWidth() + "x" + image.getHeight() + " (errorCode " + errorCode + ")");
            }
        });

        step("request song " + SONG_ID + " and download its resource");
        // Declared final because the song callback below calls download on it.
        final ZegoCopyrightedMusic music = ZegoExpressEngineInternalImpl.createCopyrightedMusic();
        // Registered before any download starts, so the handler is already stored when progress
        // for that download is reported.
        music.setEventHandler(new IZegoCopyrightedMusicEventHandler() {
            @Override
            public void onDownloadProgressUpdate(ZegoCopyrightedMusic copyrightedMusic, String resourceID, float progressRate) {
                // progressRate is scaled by 100 and truncated to int, so 0.5f prints as 50% and
                // 1.0f as 100%.
                System.out.println("event: download of " + resourceID + " at " + (int) (progressRate * 100) + "%");
            }
        });
        music.requestSong(SONG_ID, new IZegoCopyrightedMusicRequestSongCallback() {
            @Override
            public void onRequestSongCallback(int errorCode, final String resource) {
                System.out.println("song " + SONG_ID + " is resource " + resource + " (errorCode " + errorCode + ")");
                // download needs the resource string this callback receives, so it can be started
                // only from inside the song result.
                music.download(resource, new IZegoCopyrightedMusicDownloadCallback() {
                    @Override
                    public void onDownloadCallback(int errorCode) {
                        System.out.println("downloaded " + resource + " (errorCode " + errorCode + ")");
                    }
                });
            }
        });

        step("log out of room " + ROOM_ID);
        ZegoExpressEngineInternalImpl.logoutRoom(ROOM_ID, new IZegoRoomLogoutCallback() {
            @Override
            public void onRoomLogoutResult(int errorCode, JSONObject extendedData) {
                System.out.println("logged out of " + ROOM_ID + " (errorCode " + errorCode + ")");
            }
        });

        step("destroy the engine");
        ZegoExpressEngineInternalImpl.destroyEngine(new IZegoDestroyCompletionCallback() {
            @Override
            public void onDestroyCompletion() {
                System.out.println("engine destroyed");
            }
        });
        // This closing idle runs anything still queued on the main looper, such as the destroy
        // result, before run() returns.
        step("done");
    }
}
