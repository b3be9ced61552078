/*
 * Converts raw engine events, which arrive as ints, arrays, buffers and strings, into typed calls
 * on the handlers and one-shot callbacks that ZegoExpressEngineInternalImpl keeps in static
 * fields. Most methods map ints to enum constants, copy arrays into ArrayLists and parse
 * extended-data strings into JSONObjects. They then post a Runnable to
 * ZegoExpressEngineInternalImpl.mUIHandler and read the target handler only when that Runnable
 * runs, dropping the event if either is null. Result methods look up the callback stored under a
 * request ID, stream ID or channel in one of the static maps, invoke it, and remove the entry.
 * Audio-data, audio-processing, custom video process and render, and destroy-completion methods
 * instead call their handler directly on the calling thread. Custom video capture start and stop
 * are paired through the shared isCustomVideoCapturing flag.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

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
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType;
import im.zego.zegoexpress.constants.ZegoDeviceType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoNetworkMode;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoNetworkProbeResult;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoTestNetworkConnectivityResult;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and no constructor of its own, and every method is static. Each method reads its
 * handler or callback map from ZegoExpressEngineInternalImpl at the moment it runs, so replacing
 * those static fields changes where later events go without touching this class.
 */
@SuppressWarnings("all")
class ZegoExpressEngineJniCallback {
    /**
     * Parses extendedData into a JSONObject and falls back to a new empty object when the
     * constructor throws JSONException, so callers get an object even for bad input. For example,
     * "{\"k\":1}" yields an object with key k, while "[1]" is valid JSON but not an object,
     * throws, and yields {}. Only JSONException is caught, so any other exception from the
     * constructor reaches the caller.
     */
    private static JSONObject getJsonObject(String extendedData) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extendedData);
        } catch (JSONException e) {
            // The failure is reported only through the printed stack trace. The returned empty
            // object looks the same as one parsed from "{}", so callers cannot tell a malformed
            // payload from an empty one.
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return  jsonObject;
    }

    /**
     * Maps the engine-state int through ZegoEngineState.getZegoEngineState inside the posted
     * Runnable, so the lookup happens on the thread that mUIHandler serves, not on the caller's
     * thread.
     */
    public static void onEngineStateUpdate(int zegoEngineState) {
        // Without mUIHandler the event is dropped rather than delivered synchronously. Every
        // method in this class that posts a Runnable has this same guard before posting.
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // eventHandler is read when the Runnable runs, not when it is posted. A handler
                // cleared in between receives nothing, and one installed in between receives the
                // event.
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onEngineStateUpdate(ZegoEngineState.getZegoEngineState(zegoEngineState));
                }
            }
        });

    }

    /**
     * The Runnable captures the caller's HashMap and hands over that same instance without
     * copying. Any change the caller makes to the map before the Runnable runs is therefore
     * visible to the handler.
     */
    public static void onAutoMixerSoundLevelUpdate(HashMap<String, Float> soundLevelHashMap) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onAutoMixerSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Passes the ZegoSoundLevelInfo object through unchanged. Only the hop through mUIHandler
     * separates the caller from the handler.
     */
    public static void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevelInfo) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onCapturedSoundLevelInfoUpdate(soundLevelInfo);
                }
            }
        });
    }

    /**
     * Forwards per-stream sound level info to the handler's onRemoteSoundLevelInfoUpdate, passing
     * the map through without copying.
     */
    public static void onPlayerSoundLevelInfoUpdate(HashMap<String, ZegoSoundLevelInfo> soundLevelInfoHashMap) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteSoundLevelInfoUpdate(soundLevelInfoHashMap);
                }
            }
        });

    }

    /**
     * Runs synchronously on the caller's thread and returns the mixing handler's data for a
     * request of dataLength. A null result covers two cases: no iZegoAudioMixingHandler is set, or
     * the handler itself returned null.
     */
    public static ZegoAudioMixingData onAudioMixingCopyData(int dataLength) {
        return  ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler != null ?
                ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler.onAudioMixingCopyData(dataLength) : null;
    }

    /**
     * Calls the handler directly instead of posting, so the handler reads the ByteBuffer while the
     * caller is still inside this method. A fresh ZegoAudioFrameParam is built on every call, and
     * no param instance is shared between frames.
     */
    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        if (ZegoExpressEngineInternalImpl.iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            // Sample rate and channel are resolved through the enums' own lookup methods, not by
            // ordinal into values(). This differs from most of the state ints later in this class.
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoAudioDataHandler.onCapturedAudioData(data, dataLength, param);
        }
    }

    /**
     * Uses the same per-frame conversion as onCapturedAudioData, but for the mixed stream. Nothing
     * happens when no iZegoAudioDataHandler is set.
     */
    public static void onMixedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        if (ZegoExpressEngineInternalImpl.iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoAudioDataHandler.onMixedAudioData(data, dataLength, param);
        }
    }

    /**
     * Invokes the three-argument overload and then the four-argument overload of the process
     * handler, passing the same buffer and param to both. A handler that changes the buffer in
     * place in the first call hands that changed data to the second call.
     */
    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
                                           double timestamp) {
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessCapturedAudioData(
                    data,
                    dataLength,
                    param
            );

            // The timestamped overload runs second. A handler that implements both overloads
            // therefore processes each captured frame twice per call.
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessCapturedAudioData(
                    data,
                    dataLength,
                    param,
                    timestamp
            );
        }
    }

    /**
     * Only the timestamped overload is invoked here, so the handler runs once per frame. This
     * differs from the other process stages, which make two calls.
     */
    public static void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
                                                                    double timestamp) {
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(
                    data,
                    dataLength,
                    param,
                    timestamp
            );
        }
    }

    /**
     * Follows the same two-call sequence as onProcessCapturedAudioData and passes streamID to both
     * calls. The timestamp reaches only the second call.
     */
    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
                                         String streamID, double timestamp) {
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessRemoteAudioData(
                    data,
                    dataLength,
                    param,
                    streamID
            );

            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessRemoteAudioData(
                    data,
                    dataLength,
                    param,
                    streamID,
                    timestamp
            );
        }
    }

    /**
     * Uses the same two-call sequence for the playback stage: first the overload without a
     * timestamp, then the one with it, on the same buffer.
     */
    public static void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
                                           double timestamp) {
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessPlaybackAudioData(
                    data,
                    dataLength,
                    param
            );

            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessPlaybackAudioData(
                    data,
                    dataLength,
                    param,
                    timestamp
            );
        }
    }

    /**
     * Builds a fresh ZegoAudioFrameParam from the raw rate and channel and calls the handler
     * synchronously, with no posting.
     */
    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        if (ZegoExpressEngineInternalImpl.iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoAudioDataHandler.onPlaybackAudioData(data, dataLength, param);
        }
    }

    /**
     * In the handler call, streamID comes after param, while here it comes before the rate and
     * channel ints. The param is built from those ints the same way as in the other audio-data
     * methods.
     */
    public static void onPlayerAudioData(ByteBuffer data, int dataLength, String streamID,
                                  int sampleRate, int channel) {
        if (ZegoExpressEngineInternalImpl.iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoAudioDataHandler.onPlayerAudioData(
                    data,
                    dataLength,
                    param,
                    streamID
            );
        }
    }

    /**
     * Returns null when no mCustomVideoProcessHandler is set, and otherwise whatever
     * ZegoCallbackHelpers produces for this size and channel. The channel is an ordinal into
     * ZegoPublishChannel.values(), so 0 selects the first declared constant and any value at or
     * beyond the enum's length throws ArrayIndexOutOfBoundsException here on the caller's thread.
     */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int width, int height, int channel) {
        if (ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler == null) {
            return null;
        }
        return ZegoCallbackHelpers.getCustomVideoProcessInputSurfaceTexture(
                ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler,
                width,
                height,
                ZegoPublishChannel.values()[channel]
        );
    }

    /**
     * Runs synchronously. Unlike getCustomVideoProcessInputSurfaceTexture, it converts the channel
     * with ZegoPublishChannel.getZegoPublishChannel rather than values()[channel].
     */
    public static void onCustomVideoProcessStart(int channel) {
        if (ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler == null) {
            return;
        }

        ZegoCallbackHelpers.callCustomVideoProcessOnStartMethod(
                ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler,
                ZegoPublishChannel.getZegoPublishChannel(channel)
        );
    }

    /**
     * This is the synchronous counterpart of onCustomVideoProcessStart and uses the same channel
     * conversion. Without a process handler it returns at once.
     */
    public static void onCustomVideoProcessStop(int channel) {
        if (ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler == null) {
            return;
        }

        ZegoCallbackHelpers.callCustomVideoProcessOnStopMethod(
                ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler,
                ZegoPublishChannel.getZegoPublishChannel(channel)
        );
    }

    /**
     * Forwards the texture ID, size and reference time synchronously, so the handler works on the
     * texture while the caller is still inside this method. The channel is again an ordinal into
     * ZegoPublishChannel.values().
     */
    public static void onCapturedUnprocessedTextureData(int textureID, int width, int height,
                                                 long referenceTimeMillisecond, int channel) {
        if (ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler == null) {
            return;
        }

        ZegoCallbackHelpers.onCapturedUnprocessedTextureData(
                ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler,
                textureID,
                width,
                height,
                referenceTimeMillisecond,
                ZegoPublishChannel.values()[channel]
        );
    }

    /**
     * Builds a ZegoVideoFrameParam from the raw plane layout. It then hands the ByteBuffer planes
     * and their lengths, without copying, to the render handler on the calling thread.
     */
    public static void onCustomVideoRenderCapturedFrameData(ByteBuffer[] data, int[] dataLength, int[] strides, int width, int height,
                                                     int format, int flipMode, int channel) {
        if (ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler != null) {
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            // Copies each stride by index, which requires param.strides to hold at least
            // strides.length slots. For example, three planes with strides {640, 320, 320} fill
            // slots 0 to 2 and leave any later slots as the constructor set them.
            for(int i = 0; i < strides.length; i++) {
                param.strides[i] = strides[i];
            }
            // format, and flipMode below, are ordinals into ZegoVideoFrameFormat.values() and
            // ZegoVideoFlipMode.values(). The raw ints must follow those enums' declaration order,
            // and an index past the end throws ArrayIndexOutOfBoundsException.
            param.format = ZegoVideoFrameFormat.values()[format];
            param.width = width;
            param.height = height;

            ZegoCallbackHelpers.callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(
                    ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler, data, dataLength,
                    param, ZegoVideoFlipMode.values()[flipMode], ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Builds the param the same way as onCustomVideoRenderCapturedFrameData but has no flip mode
     * or channel. The streamID identifies which remote stream the planes belong to.
     */
    public static void onCustomVideoRenderRemoteFrameData(ByteBuffer[] data, int[] dataLength, int[] strides, int width, int height,
                                                   int format,  String streamID) {
        if (ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler != null) {
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            // Uses the same index-by-index stride copy as the captured-frame path, with the same
            // requirement on the size of param.strides.
            for(int i = 0; i < strides.length; i++) {
                param.strides[i] = strides[i];
            }
            param.format = ZegoVideoFrameFormat.values()[format];
            param.width = width;
            param.height = height;

            ZegoCallbackHelpers.callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(
                    ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler, data, dataLength,
                    param, streamID);
        }
    }

    /**
     * Packs the encoded frame's metadata, including the SEI buffer and its length, into a
     * ZegoVideoEncodedFrameParam. The frame buffer, its length, refTimeMs and streamID travel to
     * the render handler as separate arguments, synchronously.
     */
    public static void onRemoteVideoFrameEncodedData(ByteBuffer data, int dataLength, int format, boolean isKeyFrame,
                                              int width, int height, ByteBuffer seiData, int seiDataLength,
                                              long refTimeMs, String streamID) {
        if (ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler != null) {
            ZegoVideoEncodedFrameParam param = new ZegoVideoEncodedFrameParam();
            param.isKeyFrame = isKeyFrame;
            // The encoded format goes through the enum's lookup method, not through
            // values()[format] as the raw-frame paths above do.
            param.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
            param.width = width;
            param.height = height;
            // seiData is stored by reference, so the param and the caller share one ByteBuffer,
            // and its position and contents are whatever the caller left.
            param.SEIData = seiData;
            param.SEIDataLength = seiDataLength;

            ZegoCallbackHelpers.callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(
                    ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler, data, dataLength,
                    param, refTimeMs, streamID);
        }
    }

    /**
     * Forwards a room state change. Before any posting, it may print debug output for a disconnect
     * that carries an error.
     */
    public static void onRoomStateUpdate(String roomID, int state, int errorCode, String extendedData) {
        // Prints only for a DISCONNECTED state with a nonzero error code. It runs before the
        // mUIHandler check, so it still happens when the event itself is dropped. The first
        // argument to printDebugInfo is 2 here, 3 for publishers and 4 for players.
        if (state == ZegoRoomState.DISCONNECTED.value() && errorCode != 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(2, "onRoomStateUpdate", errorCode);
        }

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    // state is an ordinal into ZegoRoomState.values(). The extendedData string is
                    // parsed inside the Runnable, so parsing cost and any printed stack trace fall
                    // on the thread that mUIHandler serves.
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomStateUpdate(
                            roomID,
                            ZegoRoomState.values()[state],
                            errorCode,
                            getJsonObject(extendedData)
                    );
                }
            }
        });
    }
    
    /**
     * Forwards why a room's state changed, with reason as an ordinal into
     * ZegoRoomStateChangedReason.values().
     */
    public static void onRoomStateChanged(String roomID, int reason, int errorCode, String extendedData) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    // An empty extendedData is replaced with "{}" before parsing. That parses
                    // straight to an empty object instead of going through getJsonObject's
                    // JSONException path and printing a stack trace.
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomStateChanged(
                            roomID,
                            ZegoRoomStateChangedReason.values()[reason],
                            errorCode,
                            getJsonObject(extendedData.isEmpty()? "{}":extendedData)
                    );
                }
            }
        });

    }

    /**
     * Forwards publisher state. It has the same early debug print as onRoomStateUpdate, with its
     * own trigger state.
     */
    public static void onPublisherStateUpdate(String streamID, int state, int errorCode, String extendedData) {
        // Prints only when the state is NO_PUBLISH and errorCode is nonzero. For example, state
        // NO_PUBLISH with errorCode 0 prints nothing but is still forwarded.
        if (state == ZegoPublisherState.NO_PUBLISH.value() && errorCode != 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(3, "onPublisherStateUpdate", errorCode);
        }

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    // state is an ordinal into ZegoPublisherState.values(), and extendedData is
                    // parsed without the empty-string substitution used for room state changes.
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherStateUpdate(
                            streamID,
                            ZegoPublisherState.values()[state],
                            errorCode,
                            getJsonObject(extendedData)
                    );
                }
            }
        });
    }
    
    /**
     * The quality object is captured and handed over unchanged, keyed by the publishing streamID.
     */
    public static void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherQualityUpdate(
                            streamID, quality);
                }
            }
        });

    }

    /**
     * The same pass-through as onPublisherQualityUpdate, for a played stream.
     */
    public static void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerQualityUpdate(streamID, quality);
                }
            }
        });

    }

    /**
     * Reports per-user network quality as two levels, one upstream and one downstream, and
     * delivers them twice in different forms.
     */
    public static void onNetworkQuality(String userID, int upstreamQuality, int downstreamQuality) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    // The field is copied to a local so that both calls below reach the same
                    // handler, even if the static field changes between them.
                    IZegoEventHandler eventHandler = ZegoExpressEngineInternalImpl.eventHandler;

                    // First calls the overload with levels mapped through
                    // ZegoStreamQualityLevel.getZegoStreamQualityLevel, then the overload with the
                    // raw ints. A handler overriding both sees each report twice.
                    eventHandler.onNetworkQuality(
                            userID,
                            ZegoStreamQualityLevel.getZegoStreamQualityLevel(upstreamQuality),
                            ZegoStreamQualityLevel.getZegoStreamQualityLevel(downstreamQuality)
                    );

                    eventHandler.onNetworkQuality(userID, upstreamQuality, downstreamQuality);
                }
            }
        });
    }

    /**
     * mode is an ordinal into ZegoNetworkMode.values(), resolved inside the Runnable.
     */
    public static void onNetworkModeChanged(int mode) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkModeChanged(ZegoNetworkMode.values()[mode]);
                }
            }
        });

    }

    /**
     * The speed-test quality object passes through unchanged, and type is an ordinal into
     * ZegoNetworkSpeedTestType.values().
     */
    public static void onNetworkSpeedTestQualityUpdate(ZegoNetworkSpeedTestQuality quality, int type) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkSpeedTestQualityUpdate(quality, ZegoNetworkSpeedTestType.values()[type]);
                }
            }
        });
    }

    /**
     * Reports a speed-test failure with the raw error code, converting only type by ordinal.
     */
    public static void onNetworkSpeedTestError(int error_code, int type) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkSpeedTestError(error_code, ZegoNetworkSpeedTestType.values()[type]);
                }
            }
        });
    }

    /**
     * Copies the user array into a new ArrayList before the mUIHandler check, so the copy is made
     * even when the event is then dropped. A null userList throws NullPointerException here on the
     * caller's thread.
     */
    public static void onRoomUserUpdate(String roomID, int updateType, ZegoUser[] userList) {
        ArrayList<ZegoUser> userArrayList = new ArrayList<>();
        for (int i = 0; i < userList.length; i++) {
            userArrayList.add(userList[i]);
        }

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    // updateType is an ordinal into ZegoUpdateType.values(). The same list
                    // instance built above goes to the handler.
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomUserUpdate(
                            roomID,
                            ZegoUpdateType.values()[updateType],
                            userArrayList
                    );
                }
            }
        });
    }
    
    /**
     * Passes the online count through as a raw int, with no conversion.
     */
    public static void onRoomOnlineUserCountUpdate (String roomID, int count) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomOnlineUserCountUpdate(roomID, count);
                }
            }
        });
    }

    /**
     * Copies the broadcast messages into a new list on the caller's thread. Later writes to the
     * array's slots do not reach the list handed to the handler.
     */
    public static void onIMRecvBroadcastMessage(String roomID, final ZegoBroadcastMessageInfo[] messageInfo) {
        ArrayList<ZegoBroadcastMessageInfo> messageArrayList = new ArrayList<>();
        for (int i = 0; i < messageInfo.length; i++) {
            messageArrayList.add(messageInfo[i]);
        }

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onIMRecvBroadcastMessage(roomID, messageArrayList);
                }
            }
        });
    }

    /**
     * Copies the barrage messages into a new list.
     */
    public static void onIMRecvBarrageMessage(String roomID, final ZegoBarrageMessageInfo[] messageInfo) {
        ArrayList<ZegoBarrageMessageInfo> messageArrayList = new ArrayList<>();

        // Arrays.asList is only a view over the array, and addAll copies its element references
        // into the independent ArrayList that the Runnable captures.
        messageArrayList.addAll(Arrays.asList(messageInfo));

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onIMRecvBarrageMessage(roomID, messageArrayList);
                }
            }
        });
    }

    /**
     * Forwards a custom command, passing the sender and the command string through unchanged.
     */
    public static void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onIMRecvCustomCommand(roomID, fromUser, command);
                }
            }
        });

    }

    /**
     * exceptionType and deviceType are ordinals into ZegoDeviceExceptionType.values() and
     * ZegoDeviceType.values(), and both are resolved when the Runnable runs.
     */
    public static void onLocalDeviceExceptionOccurred(int exceptionType, int deviceType, String deviceID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onLocalDeviceExceptionOccurred(
                            ZegoDeviceExceptionType.values()[exceptionType],
                            ZegoDeviceType.values()[deviceType],
                            deviceID
                    );
                }
            }
        });

    }

    /**
     * Calls the handler through ZegoCallbackHelpers rather than directly, and state is an ordinal
     * into ZegoRemoteDeviceState.values().
     */
    public static void onRemoteCameraStateUpdate(String streamID, int state) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnRemoteCameraStateUpdateMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    /**
     * Resolves state by ordinal into ZegoRemoteDeviceState.values() and calls the handler's
     * onRemoteMicStateUpdate directly.
     */
    public static void onRemoteMICStateUpdate(String streamID, int state) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteMicStateUpdate(
                            streamID,
                            ZegoRemoteDeviceState.values()[state]
                    );
                }
            }
        });
    }

    /**
     * Goes through ZegoCallbackHelpers with the new size and a channel taken by ordinal from
     * ZegoPublishChannel.values().
     */
    public static void onPublisherVideoSizeChanged(int width, int height, int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoSizeChangedMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            width, height, ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    /**
     * Forwards the new size of a played stream through ZegoCallbackHelpers, with no enum
     * conversion.
     */
    public static void onPlayerVideoSizeChanged(String streamID, int width, int height) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerVideoSizeChangedMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            streamID, width, height);
                }
            }
        });
    }

    /**
     * Takes no arguments and reaches the handler as onPublisherCapturedAudioFirstFrame.
     */
    public static void onPublisherRecvAudioFirstFrame() {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherCapturedAudioFirstFrame();
                }
            }
        });

    }

    /**
     * Goes through ZegoCallbackHelpers, with the channel resolved by ordinal when the Runnable
     * runs.
     */
    public static void onPublisherRecvVideoFirstFrame(int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherCapturedVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            ZegoPublishChannel.values()[channel]);
                }
            }
        });

    }

    /**
     * Passes the captured sound level float through unchanged.
     */
    public static void onCapturedSoundLevelUpdate(float soundLevel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onCapturedSoundLevelUpdate(soundLevel);
                }
            }
        });
    }

    /**
     * Uses the same channel-by-ordinal conversion as onPublisherRecvVideoFirstFrame, for the first
     * rendered frame.
     */
    public static void onPublisherRenderVideoFirstFrame(int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherRenderVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    /**
     * Reports the first audio frame of a played stream, keyed only by streamID.
     */
    public static void onPlayerRecvAudioFirstFrame(String streamID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerRecvAudioFirstFrame(streamID);
                }
            }
        });

    }

    /**
     * Goes through ZegoCallbackHelpers rather than calling eventHandler directly.
     */
    public static void onPlayerRecvVideoFirstFrame(String streamID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRecvVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            streamID);
                }
            }
        });

    }

    /**
     * Also goes through ZegoCallbackHelpers, passing only the stream ID.
     */
    public static void onPlayerRenderVideoFirstFrame(String streamID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderVideoFirstFrameMethod(
                            ZegoExpressEngineInternalImpl.eventHandler,
                            streamID
                    );
                }
            }
        });

    }

    /**
     * state is an ordinal into ZegoRemoteDeviceState.values(), the same enum that the camera and
     * microphone updates use.
     */
    public static void onRemoteSpeakerStateUpdate(String streamID, int state) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteSpeakerStateUpdate(
                            streamID,
                            ZegoRemoteDeviceState.values()[state]
                    );
                }
            }
        });
    }

    /**
     * audioRoute is an ordinal into ZegoAudioRoute.values().
     */
    public static void onAudioRouteChange(int audioRoute) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onAudioRouteChange(ZegoAudioRoute.values()[audioRoute]);
                }
            }
        });
    }

    /**
     * Reaches the handler as onRemoteSoundLevelUpdate with the caller's map, without copying.
     */
    public static void onPlayerSoundLevelUpdate(HashMap<String, Float> soundLevelHashMap) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Passes the raw error code and device name through, with no enum conversion.
     */
    public static void onDeviceError(int errorCode, String deviceName) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onDeviceError(errorCode, deviceName);
                }
            }
        });
    }

    /**
     * Forwards player state, with the same early debug print pattern as rooms and publishers.
     */
    public static void onPlayerStateUpdate(String streamID, int state, int errorCode, String extendedData) {
        // Prints only for NO_PLAY with a nonzero error code, and does so before the mUIHandler
        // check.
        if (state == ZegoPlayerState.NO_PLAY.value() && errorCode != 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(4, "onPlayerStateUpdate", errorCode);
        }

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    // state is an ordinal into ZegoPlayerState.values(), and extendedData goes
                    // through getJsonObject unchanged.
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerStateUpdate(
                            streamID,
                            ZegoPlayerState.values()[state],
                            errorCode,
                            getJsonObject(extendedData)
                    );
                }
            }
        });
    }

    /**
     * Copies the stream array into a new list before the mUIHandler check. A null streamList
     * throws NullPointerException on the caller's thread.
     */
    public static void onRoomStreamUpdate(String roomID, int updateType, ZegoStream[] streamList, String extendedData) {
        ArrayList<ZegoStream> streamArrayList = new ArrayList<>();
        for (int i = 0; i < streamList.length; i++) {
            streamArrayList.add(streamList[i]);
        }
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomStreamUpdate(
                            roomID,
                            ZegoUpdateType.values()[updateType],
                            streamArrayList,
                            getJsonObject(extendedData)
                    );
                    // The four-argument overload, which receives the parsed extendedData, runs
                    // before this three-argument one. Both receive the same ArrayList instance, so
                    // a change the first makes to the list is what the second sees.
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomStreamUpdate(
                            roomID,
                            ZegoUpdateType.values()[updateType],
                            streamArrayList
                    );
                }
            }
        });

    }

    /**
     * Runs synchronously with no mUIHandler involved, so it still works when no mUIHandler is set.
     */
    public static void onEngineUninitUpdate() {
        if (ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback != null) {
            ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback.onDestroyCompletion();
            // Clearing the field after the call makes the completion fire once per registration,
            // and a second notification finds null and does nothing. If onDestroyCompletion
            // throws, this line is skipped and the field keeps its value.
            ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback = null;
        }
    }

    /**
     * Completes a custom-command send: it finds the callback stored under requestID and passes it
     * the error code. roomID is not forwarded.
     */
    public static void onIMSendCustomCommandResult(String roomID, int errorCode, int requestID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendCustomCommandCallback callBack =
                        ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.get(requestID);
                if (callBack != null) {
                    callBack.onIMSendCustomCommandResult(errorCode);
                }
                // Removal runs whether or not a callback was found, so the entry for this
                // requestID is gone after the Runnable, and an unknown requestID changes nothing.
                ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.remove(requestID);
            }
        });

    }

    /**
     * Completes a barrage send with the error code and the message ID string, and then removes the
     * entry unconditionally.
     */
    public static void onIMSendBarrageMessageResult(int requestID, int errorCode, String messageID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendBarrageMessageCallback callBack =
                        ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.get(requestID);
                if (callBack != null) {
                    callBack.onIMSendBarrageMessageResult(errorCode, messageID);
                }
                ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.remove(requestID);
            }
        });

    }

    public static void onIMSendBroadcastMessageResult(String roomID, final int errorCode, int requestID, long messageID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Lookup, callback and removal all run while holding the
                // ZegoExpressEngineInternalImpl class lock. Other code that synchronizes on that
                // class cannot change sIMSendBroadcastMessageHandler in between, and the callback
                // itself also runs under that lock.
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoIMSendBroadcastMessageCallback callBack =
                            ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.get(requestID);
                    if (callBack != null) {
                        callBack.onIMSendBroadcastMessageResult(errorCode, messageID);
                    }
                    ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.remove(requestID);
                }
            }
        });

    }

    /**
     * This sound level map is keyed by Integer rather than by stream ID string, and it is passed
     * through without copying.
     */
    public static void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevelHashMap) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onMixerSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Completes a mixer start. extendedData is parsed only when a callback is found, and the entry
     * is removed afterwards in either case.
     */
    public static void onMixerStartResult(int requestID, int errorCode, String extendedData) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStartCallback callBack =
                        ZegoExpressEngineInternalImpl.sMixerStartResultHandler.get(requestID);
                if (callBack != null) {
                    callBack.onMixerStartResult(errorCode, getJsonObject(extendedData));
                }
                ZegoExpressEngineInternalImpl.sMixerStartResultHandler.remove(requestID);
            }
        });

    }

    /**
     * Completes a mixer stop with only the error code, and removes the entry unconditionally.
     */
    public static void onMixerStopResult(int requestID, int errorCode) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStopCallback callBack =
                        ZegoExpressEngineInternalImpl.sMixerStopResultHandler.get(requestID);
                if (callBack != null) {
                    callBack.onMixerStopResult(errorCode);
                }
                ZegoExpressEngineInternalImpl.sMixerStopResultHandler.remove(requestID);
            }
        });

    }

    /**
     * Copies the relay info array into a list on the caller's thread before the handler check.
     */
    public static void onPublisherRelayCDNStateUpdate(String streamID, ZegoStreamRelayCDNInfo[] infoList) {
        ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<ZegoStreamRelayCDNInfo>();
        for (int i = 0; i < infoList.length; i++) {
            infoArrayList.add(infoList[i]);
        }
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherRelayCDNStateUpdate(streamID, infoArrayList);
                }
            }
        });

    }

    /**
     * The handler receives the arguments in a different order from this method: taskID first, then
     * the copied list.
     */
    public static void onMixerRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] infoList, String taskID) {
        ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<ZegoStreamRelayCDNInfo>();
        for (int i = 0; i < infoList.length; i++) {
            infoArrayList.add(infoList[i]);
        }

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onMixerRelayCDNStateUpdate(taskID, infoArrayList);
                }
            }
        });
    }

    /**
     * url is not forwarded, and only errorCode reaches the callback. The map entry is removed only
     * when a callback was found, whereas onIMSendCustomCommandResult removes it unconditionally.
     */
    public static void onPublisherUpdateCdnUrlResult(String url, int errorCode, int requestID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherUpdateCdnUrlCallback callBack =
                        ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.get(requestID);
                if (callBack != null) {
                    callBack.onPublisherUpdateCdnUrlResult(errorCode);
                    ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.remove(requestID);
                }
            }
        });

    }

    /**
     * Both ints go through the enums' lookup methods rather than by ordinal.
     */
    public static void onAudioVADStateUpdate(int monitorType, int voiceActivityDetect) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onAudioVADStateUpdate(
                            ZegoAudioVADStableStateMonitorType.getZegoAudioVADStableStateMonitorType(monitorType),
                            ZegoAudioVADType.getZegoAudioVADType(voiceActivityDetect));
                }
            }
        });
    }

    /**
     * Both codec IDs go through ZegoVideoCodecID.getZegoVideoCodecID, while the channel is an
     * ordinal into ZegoPublishChannel.values(). The call reaches the handler through
     * ZegoCallbackHelpers.
     */
    public static void onPublisherVideoEncoderChanged(int fromCodecID, int toCodecID, int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoEncoderChangedMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            ZegoVideoCodecID.getZegoVideoCodecID(fromCodecID),
                            ZegoVideoCodecID.getZegoVideoCodecID(toCodecID),
                            ZegoPublishChannel.values()[channel]);
                }
            }
        });

    }

    /**
     * Passes the remaining seconds through as a raw int.
     */
    public static void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomTokenWillExpire(roomID, remainTimeInSecond);
                }
            }
        });

    }

    /**
     * Copies the extra-info array into a list before the mUIHandler check, as the other
     * array-carrying events do.
     */
    public static void onRoomExtraInfoUpdate(String roomID, ZegoRoomExtraInfo[] extraInfoList) {
        ArrayList<ZegoRoomExtraInfo> infoArrayList = new ArrayList<ZegoRoomExtraInfo>();
        for (int i = 0; i < extraInfoList.length; i++) {
            infoArrayList.add(extraInfoList[i]);
        }

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomExtraInfoUpdate(roomID, infoArrayList);
                }
            }
        });

    }

    /**
     * Matches the callback by id. The entry is removed only after a callback has run, so an id
     * with no callback leaves the map untouched.
     */
    public static void onTestNetworkConnectivityCallback(int id, int errorCode, ZegoTestNetworkConnectivityResult result) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoTestNetworkConnectivityCallback callBack =
                        ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.get(id);
                if (callBack != null) {
                    callBack.onTestNetworkConnectivityCallback(errorCode, result);
                    ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.remove(id);
                }
            }
        });
    }

    /**
     * Uses the same find, call and remove-if-found sequence as onTestNetworkConnectivityCallback,
     * applied to the network probe map.
     */
    public static void onNetworkProbeResultCallback(int id, int errorCode, ZegoNetworkProbeResult result) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoNetworkProbeResultCallback callBack =
                        ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.get(id);
                if (callBack != null) {
                    callBack.onNetworkProbeResult(errorCode, result);
                    ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.remove(id);
                }
            }
        });
    }

    /**
     * Holds the class lock for lookup, callback and removal. roomID and key are not forwarded, and
     * removal is unconditional.
     */
    public static void onRoomSetRoomExtraInfoResult(String roomID, String key, int errorCode, int requestID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomSetRoomExtraInfoCallback callBack =
                            ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.get(requestID);
                    if (callBack != null) {
                        callBack.onRoomSetRoomExtraInfoResult(errorCode);
                    }
                    ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.remove(requestID);
                }
            }
        });

    }

    /**
     * Forwards only the error code. The entry is removed only when a callback was found.
     */
    public static void onPublisherUpdateStreamExtraInfoResult(int errorCode, int requestID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherSetStreamExtraInfoCallback callBack =
                        ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.get(requestID);
                if (callBack != null) {
                    callBack.onPublisherSetStreamExtraInfoResult(errorCode);
                    ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.remove(requestID);
                }
            }
        });
    }

    /**
     * Runs under the same class lock as the other room result methods.
     */
    public static void onRoomLoginResult(int requestID, int errorCode, String extendedData) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomLoginCallback callBack =
                            ZegoExpressEngineInternalImpl.sRoomLoginResultHandler.get(requestID);
                    if (callBack != null) {
                        // An empty extendedData is replaced with "{}", so an empty payload parses
                        // directly to an empty object.
                        callBack.onRoomLoginResult(errorCode, getJsonObject(extendedData.isEmpty()?"{}":extendedData));
                    }
                    ZegoExpressEngineInternalImpl.sRoomLoginResultHandler.remove(requestID);
                }
            }
        });
    }

    /**
     * Unlike onRoomLoginResult, passes extendedData to getJsonObject unchanged. An empty string
     * therefore goes through the JSONException path and still yields an empty object, after a
     * printed stack trace.
     */
    public static void onRoomLogoutResult(int requestID, int errorCode, String extendedData) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomLogoutCallback callBack =
                            ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler.get(requestID);
                    if (callBack != null) {
                        callBack.onRoomLogoutResult(errorCode, getJsonObject(extendedData));
                    }
                    ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler.remove(requestID);
                }
            }
        });
    }

    /**
     * Copies the stream array into a new list on the caller's thread and forwards it with the
     * roomID.
     */
    public static void onRoomStreamExtraInfoUpdate(String roomID, ZegoStream[] streamList) {
        ArrayList<ZegoStream> streamArrayList = new ArrayList<ZegoStream>();
        for (int i = 0; i < streamList.length; i++) {
            streamArrayList.add(streamList[i]);
        }

        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomStreamExtraInfoUpdate(roomID, streamArrayList);
                }
            }
        });
    }

    public static void onStreamExtraInfoUpdate(ZegoStream[] streamList, int errorCode, String extendedData) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is dispatched for this event.
                synchronized (ZegoExpressEngineInternalImpl.class) {
                }
            }
        });
    }

    /**
     * Pending snapshot callbacks are keyed by stream ID, not by a request ID. The Bitmap is handed
     * over as received, and the entry is removed only when a callback was found.
     */
    public static void onPlayerTakeSnapshotResult(String streamID, int errorCode, Bitmap bitmap) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPlayerTakeSnapshotCallback callBack =
                        ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.get(streamID);
                if (callBack != null) {
                    callBack.onPlayerTakeSnapshotResult(errorCode, bitmap);
                    ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.remove(streamID);
                }
            }
        });
    }

    /**
     * Keys the lookup by the raw channel int, so a snapshot result is matched to whatever callback
     * is stored for that channel.
     */
    public static void onPublisherTakeSnapshotResult(int channel, int errorCode, Bitmap bitmap) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherTakeSnapshotCallback callBack =
                        ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.get(channel);
                if (callBack != null) {
                    callBack.onPublisherTakeSnapshotResult(errorCode, bitmap);
                    ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.remove(channel);
                }
            }
        });
    }

    /**
     * Passes the content string through unchanged.
     */
    public static void onRecvExperimentalAPI(String content) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRecvExperimentalAPI(content);
                }
            }
        });

    }

    /**
     * Converts the codec with ZegoVideoCodecID.getZegoVideoCodecID and calls the handler through
     * ZegoCallbackHelpers.
     */
    public static void onPlayerLowFpsWarning(int codec, String streamID) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerLowFpsWarningMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            ZegoVideoCodecID.getZegoVideoCodecID(codec), streamID);
                }
            }
        });

    }

    /**
     * Only the byte array reaches the handler. dataLength is not forwarded, so the handler sees
     * data.length bytes.
     */
    public static void onPlayerRecvSEI(String streamID, byte[] data, int dataLength) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerRecvSEI(streamID, data);
                }
            }
        });
    }

    /**
     * Has no payload. The Runnable only signals eventHandler.
     */
    public static void onNetworkTimeSynchronized() {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkTimeSynchronized();
                }
            }
        });

    }

    /**
     * Reaches the handler as onCapturedAudioSpectrumUpdate with the caller's float array, without
     * copying.
     */
    public static void onCapturedFrequencySpectrumUpdate(final float[] frequencySpectrum) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onCapturedAudioSpectrumUpdate(frequencySpectrum);
                }
            }
        });
    }

    /**
     * Goes to iZegoDataRecordEventHandler rather than eventHandler. Fresh progress and config
     * objects are built inside the Runnable for every update.
     */
    public static void onCapturedDataRecordProgressUpdate(long duration, long currentFileSize, String filePath,
                                                          int recordType, int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler != null) {
                    ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
                    progress.currentFileSize = currentFileSize;
                    progress.duration = duration;
                    // The config carries only filePath and recordType, so its other fields keep
                    // whatever values the constructor gives them.
                    ZegoDataRecordConfig config = new ZegoDataRecordConfig();
                    config.filePath = filePath;
                    config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
                    ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler.onCapturedDataRecordProgressUpdate(
                            progress, config, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Rebuilds a config from filePath and recordType and maps state through
     * ZegoDataRecordState.getZegoDataRecordState.
     */
    public static void onCapturedDataRecordStateUpdate(int state, int errorCode, String filePath, int recordType,
                                                       int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler != null) {
                    ZegoDataRecordConfig config = new ZegoDataRecordConfig();
                    config.filePath = filePath;
                    config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
                    ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler.onCapturedDataRecordStateUpdate(
                            ZegoDataRecordState.getZegoDataRecordState(state),
                            errorCode, config, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Reaches the handler as onRemoteAudioSpectrumUpdate with the caller's map of arrays, without
     * copying.
     */
    public static void onPlayerFrequencySpectrumUpdate(final HashMap<String, float[]> frequencySpectrum) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteAudioSpectrumUpdate(frequencySpectrum);
                }
            }
        });
    }

    /**
     * Passes the performance status object through unchanged.
     */
    public static void onPerformanceStatusUpdate(final ZegoPerformanceStatus status) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPerformanceStatusUpdate(status);
                }
            }
        });
    }

    /**
     * event is an ordinal into ZegoPlayerMediaEvent.values().
     */
    public static void onPlayerMediaEvent(String streamID, int event) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerMediaEvent(streamID, ZegoPlayerMediaEvent.values()[event]);
                }
            }
        });
    }

    /**
     * Delivers the stop to the capture handler only when one exists and isCustomVideoCapturing is
     * true.
     */
    public static void onCustomVideoCaptureWillStop(int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler != null &&
                        ZegoExpressEngineInternalImpl.isCustomVideoCapturing) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStopMethod(ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler,
                            ZegoPublishChannel.values()[channel]);
                    // Clearing the flag means a repeated stop, or a stop with no earlier start or
                    // traffic-control call, reaches no handler. For example, start, stop, stop
                    // delivers onStop once. The channel here is taken by ordinal, while start
                    // converts it with getZegoPublishChannel.
                    ZegoExpressEngineInternalImpl.isCustomVideoCapturing = false;
                }
            }
        });
    }

    /**
     * This method has package access, unlike the public methods around it.
     */
    static void onCustomVideoCaptureWillStart(int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStartMethod(ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler,
                            ZegoPublishChannel.getZegoPublishChannel(channel));
                    // The flag is set only after the start call returns, and it arms the next
                    // onCustomVideoCaptureWillStop. If the handler throws, the flag stays unset.
                    ZegoExpressEngineInternalImpl.isCustomVideoCapturing = true;
                }
            }
        });
    }

    /**
     * Forwards width, height, fps and bitrate to the capture handler through ZegoCallbackHelpers.
     */
    public static void onEncodedDataTrafficControl(int width, int height, int fps, int bitrate, int channel) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnEncodedDataTrafficControlMethod(ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler,
                            width, height, fps, bitrate, ZegoPublishChannel.getZegoPublishChannel(channel));
                    // Also sets isCustomVideoCapturing, so a later stop is delivered even when no
                    // start notification was seen.
                    ZegoExpressEngineInternalImpl.isCustomVideoCapturing = true;
                }
            }
        });
    }

    /**
     * event goes through ZegoStreamEvent.getZegoStreamEvent, and extraInfo is passed as a raw
     * string, not parsed into JSON.
     */
    public static void onPlayerStreamEvent(int event, String streamID, String extraInfo) {
        if(ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if(ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerStreamEvent(ZegoStreamEvent.getZegoStreamEvent(event),
                            streamID, extraInfo);
                }
            }
        });
    }

    /**
     * Uses the same conversion as onPlayerStreamEvent, delivered to onPublisherStreamEvent.
     */
    public static void onPublisherStreamEvent(int event, String streamID, String extraInfo) {
        if(ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if(ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherStreamEvent(ZegoStreamEvent.getZegoStreamEvent(event),
                            streamID, extraInfo);
                }
            }
        });
    }

    public static void onPublisherMediaEvent(int event, int mainChannel, String streamID) {
        if(ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }

        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Publisher media events are not forwarded to the event handler.
                if(ZegoExpressEngineInternalImpl.eventHandler != null) {
                }
            }
        });
    }

    /**
     * Completes a log upload with the error code. The entry is removed only when a callback was
     * found.
     */
    public static void onUploadLogResultCallback(int requestID, int errorCode) {
        if (ZegoExpressEngineInternalImpl.mUIHandler == null) {
            return;
        }
        ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoUploadLogResultCallback callback = ZegoExpressEngineInternalImpl.sUploadLogResultHandler.get(requestID);
                if (callback != null) {
                    callback.onUploadLogResult(errorCode);
                    ZegoExpressEngineInternalImpl.sUploadLogResultHandler.remove(requestID);
                }
            }
        });
    }
}
