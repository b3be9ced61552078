/*
 * Forwards engine events to user-supplied handler objects through reflection. Each public method
 * looks up a handler-interface method by name and exact parameter types, caches the resulting
 * Method in a static field, and invokes it on the given delegate. Render, media-player frame,
 * unprocessed-texture, surface-texture and snapshot lookups are done once in the static
 * initializer, and their call methods simply return when that lookup left the field null. The
 * remaining lookups happen lazily on first use. Lookup failures and exceptions thrown inside a
 * callback are caught and dropped, so they never reach the caller.
 */
package im.zego.zegoexpress.utils;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Holds only static state and static methods, so every caller shares the same cached Method
 * objects and the same traffic-control info instance.
 */
public class ZegoCallbackHelpers {
    private static final String TAG = "ZegoCallbackHelpers";

    /**
     * Single shared instance that is overwritten on every traffic-control call and then handed to
     * the handler, so a handler that keeps the reference will see the values of later calls.
     */
    static ZegoTrafficControlInfo trafficControlInfo;
    /**
     * Two overloads of onVideoFrame, without and with a JSONObject extra-info argument, resolved
     * together in initVideoFrameMethod.
     */
    static Method zegoMediaPlayerVideoHandlerOnVideoFrameMethod;
    static Method zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod;
    /**
     * Fields from here to the traffic-control method stay null until their first call resolves
     * them; the render, snapshot, texture and surface-texture fields are filled by the static
     * initializer instead.
     */
    static Method CustomVideoCaptureOnStartMethod;
    static Method CustomVideoCaptureOnStopMethod;
    static Method CustomVideoProcessOnStartMethod;
    static Method CustomVideoProcessOnStopMethod;
    static Method CustomVideoRenderOnCapturedVideoFrameRawDataMethod;
    static Method CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod;
    static Method CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod;
    static Method OnPlayerVideoSizeChangedMethod;
    static Method OnPublishVideoSizeChangedMethod;
    static Method OnPublishVideoEncoderChangedMethod;
    static Method OnPlayerRenderVideoFirstFrameMethod;
    static Method OnPlayerRecvVideoFirstFrameMethod;
    static Method OnPlayerLowFpsWarningMethod;
    static Method OnRemoteCameraStateUpdateMethod;
    static Method CustomVideoCaptureOnEncodedDataTrafficControlMethod;
    static Method OnPublisherCapturedVideoFirstFrameMethod;
    static Method OnPublisherRenderVideoFirstFrameMethod;
    static Method OnCapturedUnprocessedTextureDataMethod;
    static Method GetCustomVideoProcessInputSurfaceTexture;
    static Method CallMediaPlayerSnapshotMethod;

    static {
        // Created before the lookups so the traffic-control path never sees a null info object.
        trafficControlInfo = new ZegoTrafficControlInfo();
        // Resolve optional handler callbacks up front; any that are missing stay null and are skipped
        initVideoFrameMethod();
        initCaptureVideoFrameRawDataMethod();
        initCustomVideoRenderRemoteFrameDataMethod();
        initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod();
        initOnCapturedUnprocessedTextureDataMethod();
        initOnGetSurfaceTextureMethod();
        initMediaPlayerSnapshotMethod();
    }

    /**
     * Copies the four numbers into the shared info object and passes it with the channel to
     * onEncodedDataTrafficControl. For example, a call with 1280, 720, 15, 1500000 sets width
     * 1280, height 720, fps 15 and bitrate 1500000, then invokes the handler once.
     */
    public static void callCustomVideoCaptureOnEncodedDataTrafficControlMethod(Object mDelegate, int width, int height, int fps, int bitrate, ZegoPublishChannel channel) {
        try {
            // Lazy lookup: if the class or method is not found the field stays null, the exception
            // is swallowed and the next call tries the lookup again.
            if (CustomVideoCaptureOnEncodedDataTrafficControlMethod == null) {
                Class<?> customVideoCaptureHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler");
                // getDeclaredMethod matches only a method declared directly on that interface with
                // exactly these parameter types.
                CustomVideoCaptureOnEncodedDataTrafficControlMethod = customVideoCaptureHandlerClass.getDeclaredMethod("onEncodedDataTrafficControl", ZegoTrafficControlInfo.class, ZegoPublishChannel.class);
                CustomVideoCaptureOnEncodedDataTrafficControlMethod.setAccessible(true);
            }

            // The fields are written before invoke so the handler sees this call's values; nothing
            // guards concurrent calls that share the object.
            trafficControlInfo.bitrate = bitrate;
            trafficControlInfo.fps = fps;
            trafficControlInfo.height = height;
            trafficControlInfo.width = width;

            // Method.invoke throws NullPointerException for a null delegate and
            // IllegalArgumentException for a delegate of another type; neither is in the catch
            // list, so both reach the caller.
            CustomVideoCaptureOnEncodedDataTrafficControlMethod.invoke(mDelegate, trafficControlInfo, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
        }
    }

    /**
     * Invokes the capture handler's onStart(channel), resolving it on first use.
     */
    public static void callCustomVideoCaptureOnStartMethod(Object mDelegate, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStartMethod == null) {
                Class<?> customVideoCaptureHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler");
                CustomVideoCaptureOnStartMethod = customVideoCaptureHandlerClass.getDeclaredMethod("onStart", ZegoPublishChannel.class);
                CustomVideoCaptureOnStartMethod.setAccessible(true);
            }
            CustomVideoCaptureOnStartMethod.invoke(mDelegate, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
        }
    }

    /**
     * Counterpart of the capture onStart call, invoking onStop(channel) on the same capture
     * handler interface.
     */
    public static void callCustomVideoCaptureOnStopMethod(Object mDelegate, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStopMethod == null) {
                Class<?> customVideoCaptureHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler");
                CustomVideoCaptureOnStopMethod = customVideoCaptureHandlerClass.getDeclaredMethod("onStop", ZegoPublishChannel.class);
                CustomVideoCaptureOnStopMethod.setAccessible(true);
            }
            CustomVideoCaptureOnStopMethod.invoke(mDelegate, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
        }
    }

    /**
     * The process handler also declares an onStart, but on a different interface, so it needs its
     * own cached field instead of sharing the capture one.
     */
    public static void callCustomVideoProcessOnStartMethod(Object mDelegate, ZegoPublishChannel channel) {
        try {
            if (CustomVideoProcessOnStartMethod == null) {
                Class<?> customVideoProcessHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
                CustomVideoProcessOnStartMethod = customVideoProcessHandlerClass.getDeclaredMethod("onStart", ZegoPublishChannel.class);
                CustomVideoProcessOnStartMethod.setAccessible(true);
            }
            CustomVideoProcessOnStartMethod.invoke(mDelegate, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
        }
    }

    /**
     * Invokes the process handler's onStop(channel), resolving and caching it on first use.
     */
    public static void callCustomVideoProcessOnStopMethod(Object mDelegate, ZegoPublishChannel channel) {
        try {
            if (CustomVideoProcessOnStopMethod == null) {
                Class<?> customVideoProcessHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
                CustomVideoProcessOnStopMethod = customVideoProcessHandlerClass.getDeclaredMethod("onStop", ZegoPublishChannel.class);
                CustomVideoProcessOnStopMethod.setAccessible(true);
            }
            CustomVideoProcessOnStopMethod.invoke(mDelegate, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
        }
    }

    /**
     * Relies on the static initializer's lookup and never retries it, so if
     * onCapturedVideoFrameRawData was not found at class load every frame is silently dropped.
     */
    public static void callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(Object mDelegate, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {
        try {
            if (CustomVideoRenderOnCapturedVideoFrameRawDataMethod == null) {
                return;
            }
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod.invoke(mDelegate, data, dataLength, param, flipMode, channel);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * The cached field resolves to onRemoteVideoFrameRawData(ByteBuffer[], int[],
     * ZegoVideoFrameParam, String) on the custom render handler.
     */
    public static void callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(Object mDelegate, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, String streamID) {
        try {
            if (CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod == null) {
                return;
            }
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.invoke(mDelegate, data, dataLength, param, streamID);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * The int length and long timestamp are boxed by invoke to match the resolved signature with
     * primitive int and long parameters.
     */
    public static void callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(Object mDelegate, ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, String streamID) {
        try {
            if (CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod == null) {
                return;
            }
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.invoke(mDelegate, data, dataLength, param, referenceTimeMillisecond, streamID);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Delivers a snapshot result (error code plus bitmap) to onPlayerTakeSnapshotResult when the
     * lookup succeeded at class load.
     */
    public static void callMediaPlayerSnapshotMethod(Object mDelegate, int errorCode, Bitmap snapshot) {
        try {
            if (CallMediaPlayerSnapshotMethod == null) {
                return;
            }
            CallMediaPlayerSnapshotMethod.invoke(mDelegate, errorCode, snapshot);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Calls each resolved onVideoFrame overload in turn, so when both were found the delegate
     * receives every frame through both methods. If the first call throws, the catch ends the
     * method and the extra-info overload is skipped for that frame.
     */
    public static void callMediaVideoFrameMethod(Object mDelegate, ZegoMediaPlayer mediaPlayer, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, JSONObject info) {
        try {
            if (zegoMediaPlayerVideoHandlerOnVideoFrameMethod != null) {
                zegoMediaPlayerVideoHandlerOnVideoFrameMethod.invoke(mDelegate, mediaPlayer, data, dataLength, param);
            }
            if (zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod != null) {
                zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod.invoke(mDelegate, mediaPlayer, data, dataLength, param, info);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Uses the IZegoEventHandler class literal directly, so unlike the custom-handler paths no
     * ClassNotFoundException can occur here.
     */
    public static void callOnPlayerLowFpsWarningMethod(Object mDelegate, ZegoVideoCodecID codecID, String streamID) {
        try {
            if (OnPlayerLowFpsWarningMethod == null) {
                OnPlayerLowFpsWarningMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerLowFpsWarning", ZegoVideoCodecID.class, String.class);
                OnPlayerLowFpsWarningMethod.setAccessible(true);
            }

            OnPlayerLowFpsWarningMethod.invoke(mDelegate, codecID, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Invokes onPlayerRecvVideoFirstFrame(streamID), resolving it lazily like the other
     * event-handler callbacks.
     */
    public static void callOnPlayerRecvVideoFirstFrameMethod(Object mDelegate, String streamID) {
        try {
            if (OnPlayerRecvVideoFirstFrameMethod == null) {
                OnPlayerRecvVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerRecvVideoFirstFrame", String.class);
                OnPlayerRecvVideoFirstFrameMethod.setAccessible(true);
            }

            OnPlayerRecvVideoFirstFrameMethod.invoke(mDelegate, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Invokes onPlayerRenderVideoFirstFrame(streamID) with the same lazy resolve-then-invoke
     * pattern.
     */
    public static void callOnPlayerRenderVideoFirstFrameMethod(Object mDelegate, String streamID) {
        try {
            if (OnPlayerRenderVideoFirstFrameMethod == null) {
                OnPlayerRenderVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerRenderVideoFirstFrame", String.class);
                OnPlayerRenderVideoFirstFrameMethod.setAccessible(true);
            }

            OnPlayerRenderVideoFirstFrameMethod.invoke(mDelegate, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Width and height are boxed to Integer by invoke and unboxed into the int parameters of
     * onPlayerVideoSizeChanged.
     */
    public static void callOnPlayerVideoSizeChangedMethod(Object mDelegate, String streamID, int width, int height) {
        try {
            if (OnPlayerVideoSizeChangedMethod == null) {
                OnPlayerVideoSizeChangedMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerVideoSizeChanged", String.class, int.class, int.class);
                OnPlayerVideoSizeChangedMethod.setAccessible(true);
            }

            OnPlayerVideoSizeChangedMethod.invoke(mDelegate, streamID, width, height);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Invokes onPublisherCapturedVideoFirstFrame(channel), resolving and caching it on first use.
     */
    public static void callOnPublisherCapturedVideoFirstFrameMethod(Object mDelegate, ZegoPublishChannel channel) {
        try {
            if (OnPublisherCapturedVideoFirstFrameMethod == null) {
                OnPublisherCapturedVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherCapturedVideoFirstFrame", ZegoPublishChannel.class);
                OnPublisherCapturedVideoFirstFrameMethod.setAccessible(true);
            }

            OnPublisherCapturedVideoFirstFrameMethod.invoke(mDelegate, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Invokes onPublisherRenderVideoFirstFrame(channel), resolving and caching it on first use.
     */
    public static void callOnPublisherRenderVideoFirstFrameMethod(Object mDelegate, ZegoPublishChannel channel) {
        try {
            if (OnPublisherRenderVideoFirstFrameMethod == null) {
                OnPublisherRenderVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherRenderVideoFirstFrame", ZegoPublishChannel.class);
                OnPublisherRenderVideoFirstFrameMethod.setAccessible(true);
            }

            OnPublisherRenderVideoFirstFrameMethod.invoke(mDelegate, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Passes the current codec, the backup codec and the channel to onPublisherVideoEncoderChanged
     * in that order.
     */
    public static void callOnPublisherVideoEncoderChangedMethod(Object mDelegate, ZegoVideoCodecID codecID, ZegoVideoCodecID backupCodecID, ZegoPublishChannel channel) {
        try {
            if (OnPublishVideoEncoderChangedMethod == null) {
                OnPublishVideoEncoderChangedMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherVideoEncoderChanged", ZegoVideoCodecID.class, ZegoVideoCodecID.class, ZegoPublishChannel.class);
                OnPublishVideoEncoderChangedMethod.setAccessible(true);
            }

            OnPublishVideoEncoderChangedMethod.invoke(mDelegate, codecID, backupCodecID, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Parameter order here is width, height, channel, matching the resolved
     * onPublisherVideoSizeChanged signature.
     */
    public static void callOnPublisherVideoSizeChangedMethod(Object mDelegate, int width, int height, ZegoPublishChannel channel) {
        try {
            if (OnPublishVideoSizeChangedMethod == null) {
                OnPublishVideoSizeChangedMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherVideoSizeChanged", int.class, int.class, ZegoPublishChannel.class);
                OnPublishVideoSizeChangedMethod.setAccessible(true);
            }

            OnPublishVideoSizeChangedMethod.invoke(mDelegate, width, height, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Forwards the stream ID and remote camera state to onRemoteCameraStateUpdate.
     */
    public static void callOnRemoteCameraStateUpdateMethod(Object mDelegate, String streamID, ZegoRemoteDeviceState state) {
        try {
            if (OnRemoteCameraStateUpdateMethod == null) {
                OnRemoteCameraStateUpdateMethod = IZegoEventHandler.class.getDeclaredMethod("onRemoteCameraStateUpdate", String.class, ZegoRemoteDeviceState.class);
                OnRemoteCameraStateUpdateMethod.setAccessible(true);
            }

            OnRemoteCameraStateUpdateMethod.invoke(mDelegate, streamID, state);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Returns the handler's surface texture. It returns null when the lookup failed at class load,
     * when the handler returns null, or when anything is thrown. Catching Throwable here also
     * absorbs a ClassCastException, a null delegate or a wrong delegate type, which the other
     * methods let through.
     */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(Object mDelegate, int width, int height, ZegoPublishChannel channel) {
        SurfaceTexture surfaceTexture = null;
        try {
            if (GetCustomVideoProcessInputSurfaceTexture == null) {
                return null;
            }
            // The cast is inside the try, so a non-SurfaceTexture return value falls into the
            // catch and leaves the result null.
            surfaceTexture = (SurfaceTexture) GetCustomVideoProcessInputSurfaceTexture.invoke(mDelegate, width, height, channel);
        } catch (Throwable e) {
        }
        return surfaceTexture;
    }

    /**
     * Run once from the static initializer; on failure the field stays null and the matching call
     * method becomes a no-op for the life of the process.
     */
    private static void initCaptureVideoFrameRawDataMethod() {
        try {
            Class<?> customVideoRenderHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod = customVideoRenderHandlerClass.getDeclaredMethod("onCapturedVideoFrameRawData", ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, ZegoVideoFlipMode.class, ZegoPublishChannel.class);
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Resolves onRemoteVideoFrameEncodedData with primitive int and long parameters, which the
     * boxed arguments in the call method must match.
     */
    private static void initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod() {
        try {
            Class<?> customVideoRenderHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = customVideoRenderHandlerClass.getDeclaredMethod("onRemoteVideoFrameEncodedData", ByteBuffer.class, int.class, ZegoVideoEncodedFrameParam.class, long.class, String.class);
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Looks up the remote raw-frame render callback on the custom render handler interface.
     */
    private static void initCustomVideoRenderRemoteFrameDataMethod() {
        try {
            Class<?> customVideoRenderHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod = customVideoRenderHandlerClass.getDeclaredMethod("onRemoteVideoFrameRawData", ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, String.class);
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Looks up the snapshot result callback on IZegoMediaPlayerTakeSnapshotCallback rather than on
     * the media player handler.
     */
    private static void initMediaPlayerSnapshotMethod() {
        try {
            Class<?> mediaPlayerSnapshotHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback");
            CallMediaPlayerSnapshotMethod = mediaPlayerSnapshotHandlerClass.getDeclaredMethod("onPlayerTakeSnapshotResult", int.class, Bitmap.class);
            CallMediaPlayerSnapshotMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Looks up the unprocessed texture callback with three int parameters, a long timestamp and
     * the channel.
     */
    private static void initOnCapturedUnprocessedTextureDataMethod() {
        try {
            Class<?> customVideoProcessHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
            OnCapturedUnprocessedTextureDataMethod = customVideoProcessHandlerClass.getDeclaredMethod("onCapturedUnprocessedTextureData", int.class, int.class, int.class, long.class, ZegoPublishChannel.class);
            OnCapturedUnprocessedTextureDataMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Looks up the process handler method whose return value is used as the input surface texture.
     */
    private static void initOnGetSurfaceTextureMethod() {
        try {
            Class<?> customVideoProcessHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler");
            GetCustomVideoProcessInputSurfaceTexture = customVideoProcessHandlerClass.getDeclaredMethod("getCustomVideoProcessInputSurfaceTexture", int.class, int.class, ZegoPublishChannel.class);
            GetCustomVideoProcessInputSurfaceTexture.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Both overloads are resolved in one try block: if the first lookup throws, the second is
     * never attempted and both stay null; if only the second fails, the first stays set.
     */
    private static void initVideoFrameMethod() {
        try {
            Class<?> mediaPlayerVideoHandlerClass = Class.forName("im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler");
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod = mediaPlayerVideoHandlerClass.getDeclaredMethod("onVideoFrame", ZegoMediaPlayer.class, ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class);
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod.setAccessible(true);
            zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod = mediaPlayerVideoHandlerClass.getDeclaredMethod("onVideoFrame", ZegoMediaPlayer.class, ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, JSONObject.class);
            zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Unlike the other public methods this one has no call prefix, but it follows the same pattern
     * of returning early when the class-load lookup found nothing.
     */
    public static void onCapturedUnprocessedTextureData(Object mDelegate, int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        try {
            if (OnCapturedUnprocessedTextureDataMethod == null) {
                return;
            }

            OnCapturedUnprocessedTextureDataMethod.invoke(mDelegate, textureID, width, height, referenceTimeMillisecond, channel);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }
}
