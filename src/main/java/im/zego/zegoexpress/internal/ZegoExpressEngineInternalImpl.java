/*
 * Static bridge between the public API and the native engine. Listener objects sit in static
 * fields, and most asynchronous requests call a JNI method that returns an int request ID, then
 * keep the caller's callback in a map under that ID. Snapshot requests differ: they key the
 * callback by publish channel value or stream ID and store it before the native call. createEngine
 * must run first to create the main-thread Handler and record the event handler, and every request
 * registration runs under a lock on this class.
 */
package im.zego.zegoexpress.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.HashMap;

public class ZegoExpressEngineInternalImpl {
    /**
     * Log tag used by printDebugInfo.
     */
    private static final String TAG = "ZegoExpressEngine";

    /**
     * Bound to the main looper; each createEngine call builds a new one, and it stays null until
     * the first call.
     */
    static Handler mUIHandler;
    /**
     * Single engine event listener; createEngine and setEventHandler both overwrite it, so only
     * the latest one is kept.
     */
    static IZegoEventHandler eventHandler;
    /**
     * Each of these fields holds one listener; its setter below replaces the previous one without
     * locking, and passing null clears it.
     */
    static IZegoAudioDataHandler iZegoAudioDataHandler;
    static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler;
    static IZegoAudioMixingHandler iZegoAudioMixingHandler;
    static IZegoCustomVideoCaptureHandler mCustomVideoCaptureHandler;
    static IZegoCustomVideoProcessHandler mCustomVideoProcessHandler;
    static IZegoCustomVideoRenderHandler mCustomVideoRenderHandler;
    static IZegoDataRecordEventHandler iZegoDataRecordEventHandler;
    /**
     * Set by destroyEngine just before asynchronous uninit starts; a second destroy call before
     * completion overwrites it.
     */
    static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback;
    static boolean isCustomVideoCapturing;
    /**
     * The single instance handed out by createCopyrightedMusic, created on first use.
     */
    private static ZegoCopyrightedMusicInternalImpl copyrightedMusic;

    /**
     * Pending-callback maps keyed by the request ID their JNI call returns. They are plain
     * HashMaps, so every put in this class happens inside synchronized
     * (ZegoExpressEngineInternalImpl.class).
     */
    static HashMap<Integer, IZegoRoomLoginCallback> sRoomLoginResultHandler = new HashMap<>();
    static HashMap<Integer, IZegoRoomLogoutCallback> sRoomLogoutResultHandler = new HashMap<>();
    static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<>();
    static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler = new HashMap<>();
    static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler = new HashMap<>();
    static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<>();
    static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<>();
    /**
     * Shared by addPublishCdnUrl and removePublishCdnUrl; only the request ID tells their
     * callbacks apart.
     */
    static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<>();
    /**
     * Keyed by publish channel value rather than request ID, so a second snapshot on the same
     * channel replaces the first callback.
     */
    static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<>();
    /**
     * Keyed by stream ID; a repeat snapshot of the same stream replaces the earlier callback, and
     * a null stream ID is a legal HashMap key.
     */
    static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<>();
    static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<>();
    static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<>();
    static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<>();
    static HashMap<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new HashMap<>();
    static HashMap<Integer, IZegoUploadLogResultCallback> sUploadLogResultHandler = new HashMap<>();

    /**
     * Sets the UI Handler and the event handler before engineInitJni runs, so both are already in
     * place when native init starts, then returns the init result unchanged.
     */
    public static int createEngine(long appID, String appSign, boolean isTestEnv, int scenario, Context application, IZegoEventHandler eventHandler) {
        mUIHandler = new Handler(Looper.getMainLooper());
        ZegoExpressEngineInternalImpl.eventHandler = eventHandler;
        return ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnv, scenario, application);
    }

    /**
     * Stores the completion callback first and only then starts asynchronous uninit, so the
     * callback is in place before uninit begins.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        iZegoDestroyCompletionCallback = callback;
        ZegoExpressEngineJniAPI.engineUninitAsyncJni();
    }

    /**
     * Logs at error level only when errorCode is nonzero; e.g. module 3, funcName "loginRoom" and
     * errorCode 5 give "module: 3, funcName: loginRoom, errorCode: 5", while errorCode 0 logs
     * nothing.
     */
    public static void printDebugInfo(int module, String funcName, int errorCode) {
        if (errorCode != 0) {
            Log.e(TAG, "module: " + module + ", funcName: " + funcName + ", errorCode: " + errorCode);
        }
    }

    /**
     * Replaces the handler stored by createEngine; null clears it.
     */
    public static void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    public static void setAudioDataHandler(IZegoAudioDataHandler handler) {
        iZegoAudioDataHandler = handler;
    }

    public static void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler) {
        iZegoCustomAudioProcessHandler = handler;
    }

    public static void setAudioMixingHandler(IZegoAudioMixingHandler handler) {
        iZegoAudioMixingHandler = handler;
    }

    public static void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        mCustomVideoCaptureHandler = handler;
    }

    public static void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        mCustomVideoProcessHandler = handler;
    }

    public static void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler) {
        mCustomVideoRenderHandler = handler;
    }

    public static void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        iZegoDataRecordEventHandler = handler;
    }

    /**
     * The native call and the map insert share one lock, so no other registering method in this
     * class can run between getting the ID and storing the callback. The JNI call takes the user
     * before roomID.
     */
    public static void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.loginRoomWithCallbackJni(user, roomID, config);
            // If the native layer returned an ID already present, this put would replace the
            // earlier pending callback.
            sRoomLoginResultHandler.put(requestID, callback);
        }
    }

    public static void logoutRoom(String roomID, IZegoRoomLogoutCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.logoutRoomWithCallbackJni(roomID);
            sRoomLogoutResultHandler.put(requestID, callback);
        }
    }

    /**
     * Sends one key and value for the room to native and keeps the callback under the returned ID.
     */
    public static void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);
            sRoomSetExtraInfoHandler.put(requestID, callback);
        }
    }

    /**
     * Same pattern as loginRoom: the native send returns an ID, and the callback is stored under
     * it.
     */
    public static void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, message);
            sIMSendBroadcastMessageHandler.put(requestID, callback);
        }
    }

    public static void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, message);
            sIMSendBarrageMessageHandler.put(requestID, callback);
        }
    }

    /**
     * The JNI method is sendCustomerMessageJni, and it takes the recipient array before the
     * command.
     */
    public static void sendCustomCommand(String roomID, String command, ZegoUser[] toUserList, IZegoIMSendCustomCommandCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.sendCustomerMessageJni(roomID, toUserList, command);
            sIMSendCustomCommandHandler.put(requestID, callback);
        }
    }

    /**
     * Reads channel.value() before any native call, so a null channel throws NullPointerException
     * and no request is made.
     */
    public static void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(extraInfo, channel.value());
            sPublisherUpdateStreamExtraInfoHandler.put(requestID, callback);
        }
    }

    public static void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetURL);
            sPublisherUpdateCDNURLHandler.put(requestID, callback);
        }
    }

    /**
     * Uses the same map as addPublishCdnUrl, so add and remove results are told apart only by
     * their request IDs.
     */
    public static void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetURL);
            sPublisherUpdateCDNURLHandler.put(requestID, callback);
        }
    }

    /**
     * Stores the callback before the native call, the reverse of the other requests; this order
     * works because the key is the channel value, known in advance, rather than an ID the call
     * returns.
     */
    public static void takePublishStreamSnapshot(ZegoPublishChannel channel, IZegoPublisherTakeSnapshotCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherTakeSnapshotResultHandler.put(channel.value(), callback);
            ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value());
        }
    }

    /**
     * Same store-then-call pattern, keyed by stream ID.
     */
    public static void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPlayerTakeSnapshotResultHandler.put(streamID, callback);
            ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID);
        }
    }

    /**
     * Start and stop results use separate maps, so a start ID and a stop ID with the same number
     * do not overwrite each other.
     */
    public static void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.startMixerJni(task);
            sMixerStartResultHandler.put(requestID, callback);
        }
    }

    public static void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.stopMixerJni(task);
            sMixerStopResultHandler.put(requestID, callback);
        }
    }

    /**
     * Takes no input; the callback is stored under the ID that testNetworkConnectivityJni returns.
     */
    public static void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();
            sTestNetworkConnectivityHandler.put(requestID, callback);
        }
    }

    /**
     * Passes the probe config to native and keeps the callback under the returned ID.
     */
    public static void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.startNetworkProbeJni(config);
            sNetworkProbeResultHandler.put(requestID, callback);
        }
    }

    /**
     * Starts a log upload and keeps the callback under the returned ID.
     */
    public static void uploadLog(IZegoUploadLogResultCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int requestID = ZegoExpressEngineJniAPI.uploadLogJni();
            sUploadLogResultHandler.put(requestID, callback);
        }
    }

    public static ZegoCopyrightedMusic createCopyrightedMusic() {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Checking for null inside the lock keeps two concurrent first calls from creating two
            // instances.
            if (copyrightedMusic == null) {
                copyrightedMusic = new ZegoCopyrightedMusicInternalImpl();
                ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.put(copyrightedMusic, new ZegoCopyrightedMusicInternalImpl.IdxAndHandler(1));
                // This Handler is created only together with the first instance, so later calls
                // leave it as it is.
                ZegoCopyrightedMusicInternalImpl.mUIHandler = new Handler(Looper.getMainLooper());
            }
            return copyrightedMusic;
        }
    }
}
