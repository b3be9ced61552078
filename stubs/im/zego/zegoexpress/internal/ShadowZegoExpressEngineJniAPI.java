/*
 * Stand-in for the native engine: the vendor's closed library and its cloud cannot be had here.
 * A Robolectric shadow of ZegoExpressEngineJniAPI, registered in robolectric.properties, that plays
 * an engine where every request succeeds. Each request native returns a new request id and reports
 * its result later, posted to the main looper, through ZegoExpressEngineJniCallback with errorCode 0.
 * Natives not implemented here answer Robolectric's 0, null or false.
 */
package im.zego.zegoexpress.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkProbeResult;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoTestNetworkConnectivityResult;
import im.zego.zegoexpress.entity.ZegoUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The results are posted to one main-looper queue, so callbacks arrive in the order the requests
 * were made. The two counters are static fields, and there is no Robolectric resetter here, so
 * their values carry over between tests that run in the same JVM. As a result, a test should not
 * expect any fixed request id or message id.
 */
@Implements(className = "im.zego.zegoexpress.internal.ZegoExpressEngineJniAPI")
public class ShadowZegoExpressEngineJniAPI {
    private static int lastRequestID;
    private static long lastMessageID;

    // Shared with the copyrighted-music stand-in, so that its requests report the same way.
    static int nextRequestID() {
        return ++lastRequestID;
    }

    static void report(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    @Implementation
    protected static int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Context application) {
        // Nothing is loaded or started here, so every engine call after this one runs only against
        // this shadow or against Robolectric's defaults.
        return 0;
    }

    @Implementation
    protected static int engineUninitAsyncJni() {
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onEngineUninitUpdate();
            }
        });
        return 0;
    }

    @Implementation
    protected static int loginRoomWithCallbackJni(ZegoUser user, final String roomID, ZegoRoomConfig config) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                // All three callbacks run inside a single posted task. As a result, no test can
                // observe the room while it is still connecting.
                ZegoExpressEngineJniCallback.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING.value(), 0, "{}");
                ZegoExpressEngineJniCallback.onRoomLoginResult(requestID, 0, "{}");
                ZegoExpressEngineJniCallback.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED.value(), 0, "{}");
            }
        });
        return requestID;
    }

    @Implementation
    protected static int logoutRoomWithCallbackJni(final String roomID) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onRoomLogoutResult(requestID, 0, "{}");
                ZegoExpressEngineJniCallback.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED.value(), 0, "{}");
            }
        });
        return requestID;
    }

    @Implementation
    protected static int setRoomExtraInfoJni(final String roomID, final String key, String value) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onRoomSetRoomExtraInfoResult(roomID, key, 0, requestID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int sendBroadcastMessageJni(final String roomID, String content) {
        final int requestID = nextRequestID();
        final long messageID = ++lastMessageID;
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onIMSendBroadcastMessageResult(roomID, 0, requestID, messageID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int sendBarrageMessageJni(String roomID, String content) {
        final int requestID = nextRequestID();
        final long messageID = ++lastMessageID;
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onIMSendBarrageMessageResult(requestID, 0, String.valueOf(messageID));
            }
        });
        return requestID;
    }

    @Implementation
    protected static int sendCustomerMessageJni(final String roomID, ZegoUser[] toUserList, String content) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onIMSendCustomCommandResult(roomID, 0, requestID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int setStreamExtraInfoJni(String extraInfo, int channel) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onPublisherUpdateStreamExtraInfoResult(0, requestID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int addPublishCdnUrlJni(String streamId, final String targetURL) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onPublisherUpdateCdnUrlResult(targetURL, 0, requestID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int removePublishCdnUrlJni(String streamId, String targetURL) {
        // A removal is reported as an addition is: with the URL it named.
        return addPublishCdnUrlJni(streamId, targetURL);
    }

    @Implementation
    protected static int takePublishStreamSnapshotJni(final int channel) {
        report(new Runnable() {
            @Override
            public void run() {
                // Each snapshot is a fresh, blank 16 by 9 bitmap, whatever the stream holds. The
                // real engine captures a frame from the stream instead.
                ZegoExpressEngineJniCallback.onPublisherTakeSnapshotResult(channel, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
            }
        });
        return 0;
    }

    @Implementation
    protected static int takePlayStreamSnapshotJni(final String streamID) {
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onPlayerTakeSnapshotResult(streamID, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
            }
        });
        return 0;
    }

    @Implementation
    protected static int startMixerJni(ZegoMixerTask task) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onMixerStartResult(requestID, 0, "{}");
            }
        });
        return requestID;
    }

    @Implementation
    protected static int stopMixerJni(ZegoMixerTask task) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onMixerStopResult(requestID, 0);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int testNetworkConnectivityJni() {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onTestNetworkConnectivityCallback(requestID, 0, new ZegoTestNetworkConnectivityResult());
            }
        });
        return requestID;
    }

    @Implementation
    protected static int startNetworkProbeJni(ZegoNetworkProbeConfig config) {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onNetworkProbeResultCallback(requestID, 0, new ZegoNetworkProbeResult());
            }
        });
        return requestID;
    }

    @Implementation
    protected static int uploadLogJni() {
        final int requestID = nextRequestID();
        report(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onUploadLogResultCallback(requestID, 0);
            }
        });
        return requestID;
    }
}
