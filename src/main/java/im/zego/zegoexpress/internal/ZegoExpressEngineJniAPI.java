/*
 * Declares the Java half of a JNI bridge to the native engine, and every member is a static native
 * method with no Java body. The class holds no fields, so it keeps no state on the Java side, and
 * each call hands its arguments straight to native code. Callers pass primitives, strings, entity
 * objects, arrays and ByteBuffers, and get back ints, booleans, floats, strings or objects built
 * natively. Publishing calls are mostly keyed by an int channel, and playing calls by a stream ID
 * string. Nothing here enforces an order between calls, so any sequencing rests with callers and
 * the native side.
 */
package im.zego.zegoexpress.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.nio.ByteBuffer;

/**
 * Final and package-private, so only code in im.zego.zegoexpress.internal can call these methods
 * and no subclass can add to them. The JVM binds each native method by this class's fully
 * qualified name and the method's name unless the native side registers the methods itself.
 * Renaming or moving the class or a method therefore breaks that binding, and the break shows up
 * as UnsatisfiedLinkError on the first call, not when the class loads.
 */
final class ZegoExpressEngineJniAPI {
    // interface manager
    public native static int engineInitJni(long appID,String appSign,boolean isTestEnv,int scenario,Context application);
    /**
     * Returns the native int unchanged; nothing on the Java side reads it or waits on it.
     */
    public native static int engineUninitAsyncJni();
    public native static void setLogConfigToJni(String logPath, long logSize);
    /**
     * The argument order here is config, appSign, appID, logPath, which differs from
     * engineInitJni, where appID comes first. Because one is a long and the other a String, the
     * compiler rejects a swapped call.
     */
    public native static void setEngineInitConfigToJni(ZegoEngineConfig config, String appSign, long appID, String logPath);
    public native static void setDebugVerboseJni(boolean enable, int language);
    public native static String getVersionJni();
    public native static String callExperimentalAPIJni(String params);
    public native static void setPlatformLanguageJni(int language);
    /**
     * Returns whatever String the native side builds for the given type and args, and the Java
     * side adds no formatting.
     */
    public native static String printDebugInfoJni(int type, String args, int languageType);
    public native static void showDebugMessageBoxJni(int languageType, String title, String message);
    public native static void logNoticeJni(String category, String content);
    public native static int uploadLogJni();
    public native static int setRoomModeJni(int serverInfo);
    // user manager
    public native static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config);
    /**
     * Overloads the login method above with one extra String. Java picks the overload by argument
     * count at compile time, and JNI resolves overloaded natives through names that encode the
     * argument signature. Adding or removing a parameter on either overload therefore changes the
     * symbol the native side must provide.
     */
    public native static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String extraInfo);
    public native static int loginMultiRoomJni(String roomID, ZegoRoomConfig config);
    public native static int logoutRoomJni(String roomID);
    public native static int loginRoomWithCallbackJni(ZegoUser user, String roomID, ZegoRoomConfig config);
    public native static int logoutRoomWithCallbackJni(String roomID);
    public native static int logoutAllRoomJni();
    public native static int logoutAllRoomWithCallbackJni();
    public native static int renewTokenJni(String roomID, String token);
    public native static int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config);
    public native static int setRoomExtraInfoJni(String roomID, String key, String value);
    /**
     * The recipients go across as one Java object array, and the native side reads each ZegoUser
     * element from it; no copy or null check happens on the Java side.
     */
    public native static int sendCustomerMessageJni(String roomID, ZegoUser[] toUserList, String content);
    public native static int sendBroadcastMessageJni(String roomID, String content);
    public native static int sendBarrageMessageJni(String roomID, String content);
    // common publisher
    public native static int setAudioConfigJni(int audioBitrate,int audioChannel,int audioCodecID,int sourceType);
    /**
     * Pairs with getVideoConfigJni below. Both take the same channel int, so a config set on one
     * channel is read back by passing that same channel, and codecID travels separately from the
     * config object.
     */
    public native static int setVideoConfigJni(ZegoVideoConfig config,int codecID,int channel);
    public native static ZegoVideoConfig getVideoConfigJni(int channel);
    public native static int setPublishWatermarkJni(ZegoWatermark watermark,boolean isPreviewVisible,int channel);
    /**
     * canvasView is typed Object, so the compiler accepts any reference, including null. Which
     * view kinds actually work is decided only in native code.
     */
    public native static int startPreviewJni(Object canvasView,int renderMode,int bgColor,int channel);
    public native static int stopPreviewJni(int channel);
    public native static int startPublishingStreamJni(String streamID,int channel);
    public native static int startPublishingStreamWithConfigJni(String streamID,int channel,ZegoPublisherConfig config);
    public native static int stopPublishingStreamJni(int channel);
    public native static int mutePublishStreamAudioJni(boolean isMute,int channel);
    public native static int mutePublishStreamVideoJni(boolean isMute,int channel);
    public native static int setStreamExtraInfoJni(String extraInfo,int channel);
    /**
     * No length parameter is passed, unlike the ByteBuffer senders further down, so the array's
     * own length is the only size information that crosses.
     */
    public native static int sendSEIJni(byte[] data,int channel);

    // common player
    public native static int startPlayingStreamJni(String streamID,Object canvasView,int renderMode,int bgColor,ZegoCDNConfig cdnConfig,int channel,int resourceMode,String extraInfo,int videoCodecID);
    /**
     * Play-side calls are keyed by the streamID string rather than a channel index, so stopping
     * needs the same ID that was given when playing started.
     */
    public native static int stopPlayingStreamJni(String streamID);
    public native static int setPlayVolumeJni(String streamID,int volume);
    public native static int setAllPlayStreamVolume(int volume);
    public native static int mutePlayStreamAudioJni(String streamID,boolean isMute);
    public native static int muteAllPlayStreamAudioJni(boolean isMute);
    public native static int mutePlayStreamVideoJni(String streamID,boolean isMute);
    public native static int muteAllPlayStreamVideoJni(boolean isMute);
    public native static int setPlayStreamVideoTypeJni(String streamID,int streamType);
    public native static int setPlayStreamVideoLayerJni(String streamID,int videoLayer);
    /**
     * Both bounds pass through as given, and the Java side does not check that minInterval is no
     * greater than maxInterval.
     */
    public native static int setPlayStreamBufferIntervalRangeJni(String streamID,int minInterval,int maxInterval);
    public native static int setPlayStreamFocusOnJni(String streamID);
    public native static int takePlayStreamSnapshotJni(String streamID);
    public native static int setPlayStreamDecryptionKeyJni(String streamID,String decryptionKey);
    /**
     * The returned entity object is created on the native side; there is no Java-side caching, so
     * each call crosses JNI again.
     */
    public native static ZegoNetworkTimeInfo getNetworkTimeInfo();
    // multi player
    public native static int setPlayStreamsAlignmentPropertyJni(int modeKey);

    // publish stream multiple
    public native static int takePublishStreamSnapshotJni(int channel);
    public native static int setPublishStreamEncryptionKeyJni(String encryptionKey,int channel);
    public native static int enablePublishDirectToCDNJni(boolean enable,ZegoCDNConfig config,int channel);
    /**
     * Add and remove take the stream ID and URL but no channel, so they address a stream by its
     * ID, unlike the channel-keyed calls around them.
     */
    public native static int addPublishCdnUrlJni(String streamId,String targetURL);
    public native static int removePublishCdnUrlJni(String streamId,String targetURL);
    public native static int setMinVideoBitrateForTrafficControlJni(int bitrate,int mode,int channel);
    public native static int setMinVideoResolutionForTrafficControlJni(int width,int height,int channel);
    public native static int setMinVideoFpsForTrafficControlJni(int fps,int channel);
    public native static int enableTrafficControlJni(boolean enable,int property,int channel);
    public native static int setTrafficControlFocusOnJni(int mode,int channel);
    public native static int setStreamAlignmentPropertyJni(int modeKey,int channel);

    // audio device
    public native static int muteMicrophoneJni(boolean isMute);
    /**
     * Read-back counterpart of muteMicrophoneJni; the answer comes from native state, since this
     * class keeps no copy.
     */
    public native static boolean isMicrophoneMutedJni();
    public native static int muteSpeakerJni(boolean isMute);
    public native static boolean isSpeakerMutedJni();
    public native static int enableAudioCaptureDeviceJni(boolean isEnable);
    public native static int useAudioDeviceJni(String deviceID,int type);
    public native static int enableHeadphoneAECJni(boolean enable);
    /**
     * bandIndex and bandgain pass as int and float with no range check here, so out-of-range
     * values reach native code unchanged.
     */
    public native static int setAudioEqualizerGainJni(int bandIndex,float bandgain);
    public native static int setHeadphoneMonitorVolumeJni(int value);
    public native static int enableHeadphoneMonitorJni(boolean isEnable);
    public native static int enableAudioDataCallbackJni(boolean isEnable,int callbackBitMask,int sampleRate,int channelCount);
    // audio
    public native static int setVoiceChangerPresetJni(int key);
    public native static int setVoiceChangerParamJni(float param);
    public native static int setReverbPresetJni(int reverbPreset);
    public native static int setReverbParamJni(float param1,float param2,float param3,float param4);
    /**
     * Ten positional arguments of which only the fourth is a boolean. The compiler catches a
     * misplaced boolean but not two transposed floats, so call sites must keep this exact order.
     */
    public native static int setReverbAdvancedParam(float param1,float param2,float param3,boolean param4,float param5,float param6,float param7,float param8,float param9,float param10);
    public native static int enableAudioMixingJni(boolean enable);
    public native static int muteLocalAudioMixingJni(boolean isMute);
    public native static int setAudioMixingVolumeJni(int volume);
    /**
     * A separately named variant of setAudioMixingVolumeJni that adds mixingType; it is not an
     * overload, so it binds to its own native symbol.
     */
    public native static int setAudioMixingVolumeJniWithType(int volume,int mixingType);
    public native static int setCaptureVolumeJni(int volume);
    public native static int setAppOrientationJni(int orientation,int channel);
    public native static int enableAGCJni(boolean enable);
    public native static int enableAECJni(boolean enable);
    public native static int setAECModeJni(int mode);
    public native static int enableANSJni(boolean enable);
    public native static int setANSModeJni(int level);
    public native static int enableTransientANSJni(boolean enable);
    public native static int setAudioCaptureStereoModeJni(int mode);
    public native static int startAudioDataObserver(int channel,int sampleRate,int channelCount);
    public native static int stopAudioDataObserver();
    /**
     * The buffer and its dataLength go across as separate arguments, so callers must keep the two
     * consistent with each other.
     */
    public native static int fetchCustomAudioRenderPCMDataJni(ByteBuffer data,int dataLength,int sampleRate,int channelCount);
    public native static ZegoAudioConfig getAudioConfigJni(int audioConfigType);
    public native static int enableCustomAudioRemoteProcessingJni(boolean enable,int sampleRate,int channelCount,int latency);
    public native static int enableCustomAudioIOJni(boolean enable,int sampleRate,int channelCount);
    public native static int enableCustomAudioCaptureProcessingJni(boolean enable,int sampleRate,int channelCount,int bufferSize);
    public native static int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(boolean enable,int sampleRate,int channelCount,int bufferSize);
    public native static int enableCustomAudioPlaybackProcessingJni(boolean enable,int sampleRate,int channelCount,int bufferSize);
    /**
     * The trailing channel selects which publish channel receives the PCM; the AAC sender below
     * takes no channel argument.
     */
    public native static int sendCustomAudioCapturePCMDataJni(ByteBuffer data,int dataLength,int sampleRate,int channelCount,int channel);
    /**
     * Unlike the video raw-data sender, this takes its timestamp as a long, together with a
     * separate configLength alongside dataLength.
     */
    public native static int sendCustomAudioCaptureAACDataJni(ByteBuffer data,int dataLength,int configLength,long timestamp,int sampleRate,int channelCount,int profile);
    public native static int startEffectsEnvJni();
    public native static int stopEffectsEnvJni();
    public native static int enableEffectsBeautyJni(boolean isEnable);
    public native static int setEffectsBeautyParamJni(ZegoEffectsBeautyParam param);
    // camera
    public native static int useFrontCameraJni(boolean isFrontCamera,int channel);
    public native static int enableCameraJni(boolean isEnable,int channel);
    public native static int setCameraZoomFactorJni(float factor,int channel);
    /**
     * Returns a float straight from native code for the given channel.
     */
    public native static float getCameraMaxZoomFactorJni(int channel);
    public native static int startSoundLevelMonitorJni(int interval,boolean enableVAD);
    public native static int stopSoundLevelMonitorJni();
    public native static int startPerformanceMonitorJni(int interval);
    public native static int stopPerformanceMonitorJni();
    public native static int startNetworkProbeJni(ZegoNetworkProbeConfig config);
    /**
     * The start call takes an interval as well as the config; the matching stop below takes no
     * arguments.
     */
    public native static int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config,int interval);
    public native static int stopNetworkProbeJni();
    public native static int stopNetworkSpeedTest();
    public native static int testNetworkConnectivityJni();
    public native static int enableCheckPocJni(boolean checkPoc);
    // codec
    public native static boolean isVideoEncoderSupportedJni(int codecID);
    public native static boolean isVideoDecoderSupportedJni(int codecID);
    public native static int enableH265EncodeFallbackJni(boolean enable);
    public native static int enableHardwareEncoderJni(boolean enable);
    public native static int enableHardwareDecoderJni(boolean enable);
    public native static int setElectronicEffectsJni(boolean enable,int type,int color);
    // video
    public native static int sendCustomVideoCaptureRawDataJni(ByteBuffer data,int dataLength,int timeStamp,int[] strides,int height,int format,long reference,int orientation,int channelIndex);
    /**
     * Carries both an int referenceTimeStamp and a long referenceTimeStampl, each passed
     * positionally. An extra ByteBuffer goes with its own length, so two buffer and length pairs
     * must be kept consistent.
     */
    public native static int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data,int dataLength,int param,boolean isKeyFrame,int width,int height,ByteBuffer extraData,int extraDataLength,int referenceTimeStamp,long referenceTimeStampl,int channelIndex);
    public native static void setDummyCaptureImagePathJni(String filePath,int channelIndex);
    public native static int startRecordingCapturedDataJni(String path,int recordType,int channelIndex);
    public native static int stopRecordingCapturedDataJni(int channelIndex);
    public native static int enableCustomVideoCaptureJni(boolean enable,ZegoCustomVideoCaptureConfig config,int channelIndex);
    public native static int setCustomVideoCaptureFillModeJni(int fillMode,int channelIndex);
    public native static int setCapturePipelineScaleModeJni(int scaleMode);
    /**
     * Takes both channelIndex and channel as separate ints, so call sites must not treat them as
     * one value.
     */
    public native static int setCustomVideoCaptureDeviceStateJni(boolean enable,int channelIndex,int channel);

    /**
     * The frame is passed as a texture ID int with a long timestamp, so no pixel data crosses JNI
     * here.
     */
    public native static int sendCustomVideoProcessedTextureDataJni(int textureID,int width,int height,long referenceTimeStamp,int channel);

    public native static int enableCustomVideoProcessingJni(boolean enable,ZegoCustomVideoProcessConfig config,int channel);

    public native static int ZegoVideoMirrorModeJni(int mode,int channel);

    public native static void enableDebugAssistant(boolean enable);


    /**
     * The matrix goes across as a float array with no length argument, so its element count is
     * whatever the caller allocated.
     */
    public native static int setCustomVideoCaptureTransformMatrixJni(float[] matrix,int channel);
    public native static int setCustomVideoCaptureRotationJni(int rotation,int channel);
    public native static int setCustomVideoCaptureFlipModeJni(int mode,int channel);

    /**
     * Returns a SurfaceTexture obtained through native code for the given channel.
     */
    public native static SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel);
    /**
     * Width and height go with the channel when the output SurfaceTexture is requested.
     */
    public native static SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width,int height,int channel);

    /**
     * This texture sender takes its timestamp as a double, while
     * sendCustomVideoProcessedTextureDataJni takes a long, so the two are not interchangeable.
     */
    public native static int sendCustomVideoCaptureTextureDataJni(int textureID,int width,int height,double referenceTimeMills,int channel);

    /**
     * The only custom-video enable call here without a channel argument.
     */
    public native static int enableCustomVideoRenderJni(boolean enable,ZegoCustomVideoRenderConfig config);


    /**
     * Boolean query per channel; like the other camera calls below, it is addressed by the same
     * channel int.
     */
    public native static boolean isCameraFocusSupportedJni(int channel);
    public native static int setCameraFocusModeJni(int focusMode,int channel);
    public native static int setCameraExposureModeJni(int exposureMode,int channel);
    /**
     * The x and y floats pass through unchecked, so any range rule on the preview point lives on
     * the native side.
     */
    public native static int setCameraFocusPointInPreviewJni(float x,float y,int channel);
    public native static int setCameraExposurePointInPreviewJni(float x,float y,int channel);
    public native static int setCameraExposureCompensationJni(float value,int channel);
    public native static int setBuiltInSpeakerOnJni(boolean enable);
    public native static int setAudioRouteToSpeakerJni(boolean enable);
    public native static int getAudioRouteTypeJni();
    /**
     * The per-stream variant puts streamID last, while enableVirtualStereoJni below takes only the
     * flag and angle.
     */
    public native static int enablePlayStreamVirtualStereoJni(boolean enable,int angle,String streamID);
    public native static int enableVirtualStereoJni(boolean enable,int angle);
    public native static int setAppOrientationModeJni(int orientationMode);
    public native static int enableBeautifyJni(int beautify,int channelIndex);
    public native static int setBeautifyOptionJni(ZegoBeautifyOption option,int channelIndex);
    /**
     * The rectangles go across as one object array with no count argument, so the array length is
     * the rectangle count.
     */
    public native static int setCustomVideoCaptureRegionOfInterestJni(ZegoRoiRect[] rects,int channel);
    /**
     * Pairs the SEI bytes with a long pts and a channel, unlike sendSEIJni, which sends bytes with
     * only a channel.
     */
    public native static int sendSEISyncWithCustomVideoJni(byte[] data,long pts,int channel);
    public native static int startFrequencySpectrumMonitorJni(int interval);
    public native static int stopFrequencySpectrumMonitorJni();
    public native static int startAudioVADStableStateMonitorJni(int type,int timesPerSecond);
    /**
     * The stop call also takes timesPerSecond, so it is passed an argument of the same kind as the
     * start call above rather than nothing.
     */
    public native static int stopAudioVADStableStateMonitorJni(int timesPerSecond);
    public native static int setReverbEchoParamJni(ZegoReverbEchoParam param);
    public native static int setSEIConfigJni(ZegoSEIConfig config);
    /**
     * Start and stop below both take the whole task object instead of an ID.
     */
    public native static int startMixerJni(ZegoMixerTask task);
    public native static int stopMixerJni(ZegoMixerTask task);

    /**
     * One native entry point serves both directions: enable true starts the auto mixer task and
     * false stops it, with the same task object passed each time.
     */
    public native static int startOrStopAutoMixerJni(ZegoAutoMixerTask task,boolean enable);

}
