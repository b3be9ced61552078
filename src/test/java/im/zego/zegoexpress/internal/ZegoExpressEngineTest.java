/*
 * Tests the Java side of the engine under Robolectric, with a fresh engine and a mocked
 * IZegoEventHandler for every test. Each test calls the static ZegoExpressEngineJniCallback entry
 * points the way a native thread would, passing raw ints, strings and arrays. It then drains the
 * main looper and checks that the handler receives typed enums, ArrayLists and parsed JSONObjects.
 * Request methods such as login, IM send, mixer and snapshot are driven with mocked callbacks;
 * some tests read the static maps of pending callbacks to get request IDs and to check that the
 * maps empty after delivery. Handler events and request results are posted to the main looper. Raw
 * audio, custom video process and custom render calls are verified with no idle, so they must
 * reach their handlers on the calling thread.
 */
package im.zego.zegoexpress.internal;

import static im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.*;
import static im.zego.zegoexpress.internal.ZegoExpressEngineJniCallback.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Log;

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
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkProbeResult;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoTestNetworkConnectivityResult;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZegoExpressEngineTest {
    /**
     * A new mock is made in setUp for every test, so verifyNoInteractions never sees calls left
     * over from an earlier test.
     */
    private IZegoEventHandler handler;

    @Before
    public void setUp() {
        handler = mock(IZegoEventHandler.class);
        // Engine creation must return 0. Every test depends on it, including the test that later
        // clears mUIHandler.
        assertEquals(0, createEngine(1L, "sign", true, 0, RuntimeEnvironment.getApplication(), handler));
    }

    /**
     * Drains the main looper so that posted events reach the handler before a verify checks for
     * them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the ArrayList the handler is expected to get from an array. List equality is element
     * by element in order, so { user } and list(user) compare equal.
     */
    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Registers a Mockito matcher that passes when the JSONObject holds key with that int. For
     * example, "{\"k\":1}" parsed gives optInt("k", -1) == 1. A missing key yields -1, which fails
     * any expected value other than -1.
     */
    private static JSONObject json(String key, int value) {
        // argThat returns null after registering the matcher. So this helper only works inline as
        // a verify argument, and every other argument of that verify must use a matcher such as
        // eq.
        return argThat(json -> json.optInt(key, -1) == value);
    }

    /**
     * Matches an object with no keys. This is what the engine delivers for empty or unparsable
     * extended data and for the empty results of login, logout and mixer start.
     */
    private static JSONObject emptyJson() {
        return argThat(json -> json.length() == 0);
    }

    @Test
    public void roomEventsReachTheHandlerOnTheMainThread() throws Exception {
        // The event comes from a second thread, as from native code. After join the handler has
        // still not been called, which proves the event was posted to the main looper rather than
        // called directly.
        Thread engineThread = new Thread(() -> onRoomStateUpdate("room", 2, 0, "{\"k\":1}"));
        engineThread.start();
        engineThread.join();
        verifyNoInteractions(handler);
        idle();
        // The raw state 2 arrives as CONNECTED, and the extended string arrives as a JSONObject
        // with k = 1.
        verify(handler).onRoomStateUpdate(eq("room"), eq(ZegoRoomState.CONNECTED), eq(0), json("k", 1));

        ZegoUser user = new ZegoUser();
        ZegoStream stream = new ZegoStream();
        ZegoRoomExtraInfo extraInfo = new ZegoRoomExtraInfo();
        // Reason 4 maps to RECONNECTED. In the calls below, update type 1 maps to DELETE and 0 to
        // ADD, and each array is turned into an ArrayList.
        onRoomStateChanged("room", 4, 0, "{\"k\":2}");
        onRoomUserUpdate("room", 1, new ZegoUser[]{user});
        onRoomOnlineUserCountUpdate("room", 7);
        onRoomStreamUpdate("room", 0, new ZegoStream[]{stream}, "{\"k\":3}");
        onRoomStreamExtraInfoUpdate("room", new ZegoStream[]{stream});
        onRoomExtraInfoUpdate("room", new ZegoRoomExtraInfo[]{extraInfo});
        onRoomTokenWillExpire("room", 30);
        idle();
        verify(handler).onRoomStateChanged(eq("room"), eq(ZegoRoomStateChangedReason.RECONNECTED), eq(0), json("k", 2));
        verify(handler).onRoomUserUpdate("room", ZegoUpdateType.DELETE, list(user));
        verify(handler).onRoomOnlineUserCountUpdate("room", 7);
        // A single stream update reaches both onRoomStreamUpdate overloads: the one with the
        // parsed extended data and the one without it.
        verify(handler).onRoomStreamUpdate(eq("room"), eq(ZegoUpdateType.ADD), eq(list(stream)), json("k", 3));
        verify(handler).onRoomStreamUpdate("room", ZegoUpdateType.ADD, list(stream));
        verify(handler).onRoomStreamExtraInfoUpdate("room", list(stream));
        verify(handler).onRoomExtraInfoUpdate("room", list(extraInfo));
        verify(handler).onRoomTokenWillExpire("room", 30);
    }

    @Test
    public void roomLoginAndLogoutReportTheirResultsAndStates() {
        IZegoRoomLoginCallback login = mock(IZegoRoomLoginCallback.class);
        IZegoRoomLogoutCallback logout = mock(IZegoRoomLogoutCallback.class);
        // After idle, login and logout must each report code 0 with empty JSON. The handler must
        // also see the room move through CONNECTING, CONNECTED and DISCONNECTED.
        loginRoom("room", new ZegoUser(), new ZegoRoomConfig(), login);
        logoutRoom("room", logout);
        idle();
        verify(login).onRoomLoginResult(eq(0), emptyJson());
        verify(logout).onRoomLogoutResult(eq(0), emptyJson());
        // InOrder checks the sequence of the three state updates, not just that each one occurred.
        org.mockito.InOrder order = inOrder(handler);
        order.verify(handler).onRoomStateUpdate(eq("room"), eq(ZegoRoomState.CONNECTING), eq(0), any());
        order.verify(handler).onRoomStateUpdate(eq("room"), eq(ZegoRoomState.CONNECTED), eq(0), any());
        order.verify(handler).onRoomStateUpdate(eq("room"), eq(ZegoRoomState.DISCONNECTED), eq(0), any());
    }

    @Test
    public void publisherEvents() {
        ZegoPublishStreamQuality quality = new ZegoPublishStreamQuality();
        ZegoStreamRelayCDNInfo cdnInfo = new ZegoStreamRelayCDNInfo();
        // State 2 maps to PUBLISHING. Note that onPublisherRecvAudioFirstFrame is delivered to the
        // handler as onPublisherCapturedAudioFirstFrame.
        onPublisherStateUpdate("s1", 2, 0, "{\"k\":1}");
        onPublisherQualityUpdate("s1", quality);
        onPublisherRecvAudioFirstFrame();
        // Publish channel ints map by position: 0 is MAIN, 1 is AUX, 2 is THIRD and 3 is FOURTH.
        onPublisherRecvVideoFirstFrame(1);
        onPublisherRenderVideoFirstFrame(2);
        onPublisherVideoSizeChanged(640, 360, 3);
        // Codec ints 3 and 0 map to H265 and DEFAULT. The unmatched 100 maps to UNKNOWN and 4 maps
        // to H264_DUAL_STREAM, with the channel 0 mapping to MAIN.
        onPublisherVideoEncoderChanged(3, 0, 1);
        onPublisherVideoEncoderChanged(100, 4, 0);
        onPublisherRelayCDNStateUpdate("s1", new ZegoStreamRelayCDNInfo[]{cdnInfo});
        // Stream event 101 maps to PUBLISH_SUCCESS. The stream ID and the extra string pass
        // through unchanged.
        onPublisherStreamEvent(101, "s1", "extra");
        idle();
        verify(handler).onPublisherStateUpdate(eq("s1"), eq(ZegoPublisherState.PUBLISHING), eq(0), json("k", 1));
        verify(handler).onPublisherQualityUpdate("s1", quality);
        verify(handler).onPublisherCapturedAudioFirstFrame();
        verify(handler).onPublisherCapturedVideoFirstFrame(ZegoPublishChannel.AUX);
        verify(handler).onPublisherRenderVideoFirstFrame(ZegoPublishChannel.THIRD);
        verify(handler).onPublisherVideoSizeChanged(640, 360, ZegoPublishChannel.FOURTH);
        verify(handler).onPublisherVideoEncoderChanged(ZegoVideoCodecID.H265, ZegoVideoCodecID.DEFAULT, ZegoPublishChannel.AUX);
        verify(handler).onPublisherVideoEncoderChanged(ZegoVideoCodecID.UNKNOWN, ZegoVideoCodecID.H264_DUAL_STREAM, ZegoPublishChannel.MAIN);
        verify(handler).onPublisherRelayCDNStateUpdate("s1", list(cdnInfo));
        verify(handler).onPublisherStreamEvent(ZegoStreamEvent.PUBLISH_SUCCESS, "s1", "extra");
    }

    @Test
    public void playerEvents() {
        ZegoPlayStreamQuality quality = new ZegoPlayStreamQuality();
        byte[] sei = {1, 2, 3};
        // Player state 1 maps to PLAY_REQUESTING.
        onPlayerStateUpdate("s2", 1, 0, "{\"k\":1}");
        onPlayerQualityUpdate("s2", quality);
        onPlayerRecvAudioFirstFrame("s2");
        onPlayerRecvVideoFirstFrame("s2");
        onPlayerRenderVideoFirstFrame("s2");
        onPlayerVideoSizeChanged("s2", 320, 240);
        // The low-fps codec 2 maps to VP8, and the unmatched 100 falls back to UNKNOWN.
        onPlayerLowFpsWarning(2, "s2");
        onPlayerLowFpsWarning(100, "s3");
        // The SEI arrives as an array plus a length, but the handler gets only the array. Mockito
        // compares array arguments by content, so a copy of the first three bytes also passes.
        onPlayerRecvSEI("s2", sei, sei.length);
        // Media event 3 maps to VIDEO_BREAK_RESUME, and stream event 205 maps to RETRY_PLAY_FAIL.
        onPlayerMediaEvent("s2", 3);
        onPlayerStreamEvent(205, "s2", "extra");
        idle();
        verify(handler).onPlayerStateUpdate(eq("s2"), eq(ZegoPlayerState.PLAY_REQUESTING), eq(0), json("k", 1));
        verify(handler).onPlayerQualityUpdate("s2", quality);
        verify(handler).onPlayerRecvAudioFirstFrame("s2");
        verify(handler).onPlayerRecvVideoFirstFrame("s2");
        verify(handler).onPlayerRenderVideoFirstFrame("s2");
        verify(handler).onPlayerVideoSizeChanged("s2", 320, 240);
        verify(handler).onPlayerLowFpsWarning(ZegoVideoCodecID.VP8, "s2");
        verify(handler).onPlayerLowFpsWarning(ZegoVideoCodecID.UNKNOWN, "s3");
        verify(handler).onPlayerRecvSEI("s2", sei);
        verify(handler).onPlayerMediaEvent("s2", ZegoPlayerMediaEvent.VIDEO_BREAK_RESUME);
        verify(handler).onPlayerStreamEvent(ZegoStreamEvent.RETRY_PLAY_FAIL, "s2", "extra");
    }

    @Test
    public void imMessagesAreReceivedAndSendResultsReported() {
        ZegoBroadcastMessageInfo broadcast = new ZegoBroadcastMessageInfo();
        ZegoBarrageMessageInfo barrage = new ZegoBarrageMessageInfo();
        ZegoUser sender = new ZegoUser();
        // Received broadcast and barrage messages arrive at the handler as lists. The custom
        // command arrives with its sender and content unchanged.
        onIMRecvBroadcastMessage("room", new ZegoBroadcastMessageInfo[]{broadcast});
        onIMRecvBarrageMessage("room", new ZegoBarrageMessageInfo[]{barrage});
        onIMRecvCustomCommand("room", sender, "cmd");
        IZegoIMSendBroadcastMessageCallback broadcastSent = mock(IZegoIMSendBroadcastMessageCallback.class);
        IZegoIMSendBarrageMessageCallback barrageSent = mock(IZegoIMSendBarrageMessageCallback.class);
        IZegoIMSendCustomCommandCallback commandSent = mock(IZegoIMSendCustomCommandCallback.class);
        sendBroadcastMessage("room", "hello", broadcastSent);
        sendBarrageMessage("room", "wow", barrageSent);
        sendCustomCommand("room", "cmd", new ZegoUser[]{sender}, commandSent);
        idle();
        verify(handler).onIMRecvBroadcastMessage("room", list(broadcast));
        verify(handler).onIMRecvBarrageMessage("room", list(barrage));
        verify(handler).onIMRecvCustomCommand("room", sender, "cmd");
        // The broadcast message ID is a Long and the barrage ID is a String. The final assert
        // requires the two to differ once the long is written as text.
        ArgumentCaptor<Long> broadcastID = ArgumentCaptor.forClass(Long.class);
        ArgumentCaptor<String> barrageID = ArgumentCaptor.forClass(String.class);
        verify(broadcastSent).onIMSendBroadcastMessageResult(eq(0), broadcastID.capture());
        verify(barrageSent).onIMSendBarrageMessageResult(eq(0), barrageID.capture());
        verify(commandSent).onIMSendCustomCommandResult(0);
        assertNotEquals(String.valueOf(broadcastID.getValue()), barrageID.getValue());
    }

    @Test
    public void otherRequestsReachTheirCallbacks() {
        IZegoRoomSetRoomExtraInfoCallback roomExtraInfo = mock(IZegoRoomSetRoomExtraInfoCallback.class);
        IZegoPublisherSetStreamExtraInfoCallback streamExtraInfo = mock(IZegoPublisherSetStreamExtraInfoCallback.class);
        IZegoPublisherUpdateCdnUrlCallback addCdn = mock(IZegoPublisherUpdateCdnUrlCallback.class);
        IZegoPublisherUpdateCdnUrlCallback removeCdn = mock(IZegoPublisherUpdateCdnUrlCallback.class);
        IZegoPublisherTakeSnapshotCallback publishSnapshot = mock(IZegoPublisherTakeSnapshotCallback.class);
        IZegoPlayerTakeSnapshotCallback playSnapshot = mock(IZegoPlayerTakeSnapshotCallback.class);
        IZegoMixerStartCallback mixerStart = mock(IZegoMixerStartCallback.class);
        IZegoMixerStopCallback mixerStop = mock(IZegoMixerStopCallback.class);
        IZegoTestNetworkConnectivityCallback connectivity = mock(IZegoTestNetworkConnectivityCallback.class);
        IZegoNetworkProbeResultCallback probe = mock(IZegoNetworkProbeResultCallback.class);
        IZegoUploadLogResultCallback uploadLog = mock(IZegoUploadLogResultCallback.class);
        // Every request below is issued before idle. Each callback must then get code 0; the
        // snapshots also carry a Bitmap, mixer start carries empty JSON, and the connectivity and
        // probe calls carry their result objects.
        setRoomExtraInfo("room", "key", "value", roomExtraInfo);
        setStreamExtraInfo("extra", ZegoPublishChannel.MAIN, streamExtraInfo);
        addPublishCdnUrl("s1", "rtmp://cdn/add", addCdn);
        removePublishCdnUrl("s1", "rtmp://cdn/remove", removeCdn);
        takePublishStreamSnapshot(ZegoPublishChannel.AUX, publishSnapshot);
        takePlayStreamSnapshot("s2", playSnapshot);
        startMixerTask(new ZegoMixerTask(), mixerStart);
        stopMixerTask(new ZegoMixerTask(), mixerStop);
        testNetworkConnectivity(connectivity);
        startNetworkProbe(new ZegoNetworkProbeConfig(), probe);
        uploadLog(uploadLog);
        idle();
        verify(roomExtraInfo).onRoomSetRoomExtraInfoResult(0);
        verify(streamExtraInfo).onPublisherSetStreamExtraInfoResult(0);
        verify(addCdn).onPublisherUpdateCdnUrlResult(0);
        verify(removeCdn).onPublisherUpdateCdnUrlResult(0);
        verify(publishSnapshot).onPublisherTakeSnapshotResult(eq(0), any(Bitmap.class));
        verify(playSnapshot).onPlayerTakeSnapshotResult(eq(0), any(Bitmap.class));
        verify(mixerStart).onMixerStartResult(eq(0), emptyJson());
        verify(mixerStop).onMixerStopResult(0);
        verify(connectivity).onTestNetworkConnectivityCallback(eq(0), any(ZegoTestNetworkConnectivityResult.class));
        verify(probe).onNetworkProbeResult(eq(0), any(ZegoNetworkProbeResult.class));
        verify(uploadLog).onUploadLogResult(0);
    }

    @Test
    public void deviceAndRouteEvents() {
        // Exception type 5 maps to DEVICE_OCCUPIED and device type 2 maps to MICROPHONE.
        onLocalDeviceExceptionOccurred(5, 2, "mic0");
        // Remote device states map as 9 to DISABLE, 10 to MUTE and 0 to OPEN. Note that the native
        // MIC spelling is delivered as onRemoteMicStateUpdate.
        onRemoteCameraStateUpdate("s2", 9);
        onRemoteMICStateUpdate("s2", 10);
        onRemoteSpeakerStateUpdate("s2", 0);
        // Route 2 maps to BLUETOOTH. onDeviceError passes its int and string through with no
        // conversion.
        onAudioRouteChange(2);
        onDeviceError(1002, "camera");
        idle();
        verify(handler).onLocalDeviceExceptionOccurred(ZegoDeviceExceptionType.DEVICE_OCCUPIED, ZegoDeviceType.MICROPHONE, "mic0");
        verify(handler).onRemoteCameraStateUpdate("s2", ZegoRemoteDeviceState.DISABLE);
        verify(handler).onRemoteMicStateUpdate("s2", ZegoRemoteDeviceState.MUTE);
        verify(handler).onRemoteSpeakerStateUpdate("s2", ZegoRemoteDeviceState.OPEN);
        verify(handler).onAudioRouteChange(ZegoAudioRoute.BLUETOOTH);
        verify(handler).onDeviceError(1002, "camera");
    }

    @Test
    public void soundLevelSpectrumVadAndPerformanceMonitoring() {
        HashMap<String, Float> levels = new HashMap<>(Collections.singletonMap("s2", 0.5f));
        HashMap<Integer, Float> mixerLevels = new HashMap<>(Collections.singletonMap(7, 0.25f));
        ZegoSoundLevelInfo info = new ZegoSoundLevelInfo();
        HashMap<String, ZegoSoundLevelInfo> infos = new HashMap<>(Collections.singletonMap("s2", info));
        float[] spectrum = {1f, 2f};
        HashMap<String, float[]> spectrums = new HashMap<>(Collections.singletonMap("s2", spectrum));
        ZegoPerformanceStatus status = new ZegoPerformanceStatus();
        // The map, info and array objects are passed through as they are. Player-side reports
        // arrive under the onRemote... names, and the spectrum reports arrive as audio spectrum
        // updates.
        onCapturedSoundLevelUpdate(0.75f);
        onCapturedSoundLevelInfoUpdate(info);
        onPlayerSoundLevelUpdate(levels);
        onPlayerSoundLevelInfoUpdate(infos);
        onMixerSoundLevelUpdate(mixerLevels);
        onAutoMixerSoundLevelUpdate(levels);
        onCapturedFrequencySpectrumUpdate(spectrum);
        onPlayerFrequencySpectrumUpdate(spectrums);
        // The VAD pair (1, 1) maps to CUSTOM_PROCESSED and SPEECH.
        onAudioVADStateUpdate(1, 1);
        onPerformanceStatusUpdate(status);
        idle();
        verify(handler).onCapturedSoundLevelUpdate(0.75f);
        verify(handler).onCapturedSoundLevelInfoUpdate(info);
        verify(handler).onRemoteSoundLevelUpdate(levels);
        verify(handler).onRemoteSoundLevelInfoUpdate(infos);
        verify(handler).onMixerSoundLevelUpdate(mixerLevels);
        verify(handler).onAutoMixerSoundLevelUpdate(levels);
        verify(handler).onCapturedAudioSpectrumUpdate(spectrum);
        verify(handler).onRemoteAudioSpectrumUpdate(spectrums);
        verify(handler).onAudioVADStateUpdate(ZegoAudioVADStableStateMonitorType.CUSTOM_PROCESSED, ZegoAudioVADType.SPEECH);
        verify(handler).onPerformanceStatusUpdate(status);
    }

    @Test
    public void networkQualityModeSpeedTestAndTimeSync() {
        ZegoNetworkSpeedTestQuality quality = new ZegoNetworkSpeedTestQuality();
        // A single report reaches two overloads. One gets enums, with 1 mapping to GOOD and 5 to
        // UNKNOWN; the other gets the raw ints 1 and 5.
        onNetworkQuality("u1", 1, 5);
        // Network mode 6 maps to MODE_4G. Speed-test type 1 maps to DOWNLINK and 0 to UPLINK; the
        // error code 1001 passes through.
        onNetworkModeChanged(6);
        onNetworkSpeedTestQualityUpdate(quality, 1);
        onNetworkSpeedTestError(1001, 0);
        onNetworkTimeSynchronized();
        idle();
        verify(handler).onNetworkQuality("u1", ZegoStreamQualityLevel.GOOD, ZegoStreamQualityLevel.UNKNOWN);
        verify(handler).onNetworkQuality("u1", 1, 5);
        verify(handler).onNetworkModeChanged(ZegoNetworkMode.MODE_4G);
        verify(handler).onNetworkSpeedTestQualityUpdate(quality, ZegoNetworkSpeedTestType.DOWNLINK);
        verify(handler).onNetworkSpeedTestError(1001, ZegoNetworkSpeedTestType.UPLINK);
        verify(handler).onNetworkTimeSynchronized();
    }

    @Test
    public void rawAudioReachesItsHandlersWithItsFrameParam() {
        IZegoAudioDataHandler audioData = mock(IZegoAudioDataHandler.class);
        IZegoCustomAudioProcessHandler process = mock(IZegoCustomAudioProcessHandler.class);
        IZegoAudioMixingHandler mixing = mock(IZegoAudioMixingHandler.class);
        // There is no idle anywhere in this test, so each raw-audio call below must reach its
        // handler on the calling thread.
        setAudioDataHandler(audioData);
        setCustomAudioProcessHandler(process);
        setAudioMixingHandler(mixing);
        ByteBuffer data = ByteBuffer.allocate(8);
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        ZegoAudioMixingData mixingData = new ZegoAudioMixingData();
        // The stub ties the mixing copy to the 480 request, so the same object can be compared by
        // identity further down.
        when(mixing.onAudioMixingCopyData(480)).thenReturn(mixingData);

        // Sample rate and channel ints become a ZegoAudioFrameParam: 16000/1 gives 16K MONO,
        // 44100/2 gives 44K STEREO, 48000/2 gives 48K STEREO, and 8000/1 gives 8K MONO.
        onCapturedAudioData(data, 8, 16000, 1);
        onMixedAudioData(data, 8, 44100, 2);
        onPlaybackAudioData(data, 8, 48000, 2);
        onPlayerAudioData(data, 8, "s2", 8000, 1);
        // The captor collects the four params in call order, and the loop below checks them by
        // index against these calls.
        ArgumentCaptor<ZegoAudioFrameParam> params = ArgumentCaptor.forClass(ZegoAudioFrameParam.class);
        verify(audioData).onCapturedAudioData(eq(data), eq(8), params.capture());
        verify(audioData).onMixedAudioData(eq(data), eq(8), params.capture());
        verify(audioData).onPlaybackAudioData(eq(data), eq(8), params.capture());
        verify(audioData).onPlayerAudioData(eq(data), eq(8), params.capture(), eq("s2"));
        ZegoAudioSampleRate[] rates = {ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K, ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_44K,
                ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_48K, ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_8K};
        ZegoAudioChannel[] channels = {ZegoAudioChannel.MONO, ZegoAudioChannel.STEREO, ZegoAudioChannel.STEREO, ZegoAudioChannel.MONO};
        for (int i = 0; i < 4; i++) {
            assertEquals(rates[i], params.getAllValues().get(i).sampleRate);
            assertEquals(channels[i], params.getAllValues().get(i).channel);
        }

        // Captured, remote and playback processing each reach two overloads, one with the
        // timestamp and one without it. The headphone-monitor variant is verified only with the
        // timestamp.
        onProcessCapturedAudioData(data, 8, param, 1.5);
        onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(data, 8, param, 2.5);
        onProcessRemoteAudioData(data, 8, param, "s2", 3.5);
        onProcessPlaybackAudioData(data, 8, param, 4.5);
        verify(process).onProcessCapturedAudioData(data, 8, param);
        verify(process).onProcessCapturedAudioData(data, 8, param, 1.5);
        verify(process).onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(data, 8, param, 2.5);
        verify(process).onProcessRemoteAudioData(data, 8, param, "s2");
        verify(process).onProcessRemoteAudioData(data, 8, param, "s2", 3.5);
        verify(process).onProcessPlaybackAudioData(data, 8, param);
        verify(process).onProcessPlaybackAudioData(data, 8, param, 4.5);

        // The handler's returned object comes back as the same instance. Once the handler is
        // cleared with null, the same request returns null instead of failing.
        assertSame(mixingData, onAudioMixingCopyData(480));
        setAudioMixingHandler(null);
        assertNull(onAudioMixingCopyData(480));
    }

    @Test
    public void customVideoCaptureStartsStopsAndControlsTraffic() {
        IZegoCustomVideoCaptureHandler capture = mock(IZegoCustomVideoCaptureHandler.class);
        setCustomVideoCaptureHandler(capture);
        // Channel 1 maps to AUX. After the posted start, isCustomVideoCapturing must be true.
        onCustomVideoCaptureWillStart(1);
        idle();
        verify(capture).onStart(ZegoPublishChannel.AUX);
        assertTrue(isCustomVideoCapturing);

        // The four ints are packed into a ZegoTrafficControlInfo in the order width, height, fps,
        // bitrate, and the trailing 0 maps to MAIN.
        onEncodedDataTrafficControl(1280, 720, 15, 1500, 0);
        // Stop is sent twice, but onStop must run only once and the flag must end false. A stop
        // while not capturing must therefore do nothing.
        onCustomVideoCaptureWillStop(1);
        onCustomVideoCaptureWillStop(1);
        idle();
        ArgumentCaptor<ZegoTrafficControlInfo> info = ArgumentCaptor.forClass(ZegoTrafficControlInfo.class);
        verify(capture).onEncodedDataTrafficControl(info.capture(), eq(ZegoPublishChannel.MAIN));
        assertEquals(Arrays.asList(1280, 720, 15, 1500),
                Arrays.asList(info.getValue().width, info.getValue().height, info.getValue().fps, info.getValue().bitrate));
        verify(capture, times(1)).onStop(ZegoPublishChannel.AUX);
        assertFalse(isCustomVideoCapturing);
    }

    @Test
    public void customVideoProcessCallsItsHandler() {
        IZegoCustomVideoProcessHandler process = mock(IZegoCustomVideoProcessHandler.class);
        SurfaceTexture texture = mock(SurfaceTexture.class);
        when(process.getCustomVideoProcessInputSurfaceTexture(640, 480, ZegoPublishChannel.AUX)).thenReturn(texture);
        setCustomVideoProcessHandler(process);
        // No idle is used here, so the process start, texture and stop calls must run
        // synchronously. Channel 0 maps to MAIN and 1 to AUX.
        onCustomVideoProcessStart(0);
        onCapturedUnprocessedTextureData(5, 640, 480, 99L, 1);
        onCustomVideoProcessStop(0);
        verify(process).onStart(ZegoPublishChannel.MAIN);
        verify(process).onCapturedUnprocessedTextureData(5, 640, 480, 99L, ZegoPublishChannel.AUX);
        verify(process).onStop(ZegoPublishChannel.MAIN);
        // The int channel 1 is converted to AUX before the handler is asked, and the handler's
        // texture is returned unchanged.
        assertSame(texture, getCustomVideoProcessInputSurfaceTexture(640, 480, 1));
    }

    @Test
    public void customVideoRenderGetsFrameParamsBuiltFromTheEngineInts() {
        IZegoCustomVideoRenderHandler render = mock(IZegoCustomVideoRenderHandler.class);
        setCustomVideoRenderHandler(render);
        ByteBuffer[] planes = {ByteBuffer.allocate(4), ByteBuffer.allocate(2), ByteBuffer.allocate(2)};
        int[] lengths = {4, 2, 2};
        ByteBuffer frame = ByteBuffer.allocate(16);
        ByteBuffer sei = ByteBuffer.allocate(3);
        // The three strides are padded to four entries with a trailing 0. The ints 1, 3 and 2 map
        // to the I420 format, the XY flip and the THIRD channel.
        onCustomVideoRenderCapturedFrameData(planes, lengths, new int[]{640, 320, 320}, 640, 360, 1, 3, 2);
        // A single stride becomes {1280, 0, 0, 0}, and format 9 maps to BGR24.
        onCustomVideoRenderRemoteFrameData(planes, lengths, new int[]{1280}, 320, 180, 9, "s2");
        // Format 4 maps to HEVC_ANNEX_B. The SEI buffer must arrive as the same object with length
        // 3, while the frame, its length, the long and the stream ID pass straight to the handler.
        onRemoteVideoFrameEncodedData(frame, 16, 4, true, 1920, 1080, sei, 3, 1234L, "s2");

        ArgumentCaptor<ZegoVideoFrameParam> captured = ArgumentCaptor.forClass(ZegoVideoFrameParam.class);
        verify(render).onCapturedVideoFrameRawData(eq(planes), eq(lengths), captured.capture(), eq(ZegoVideoFlipMode.XY), eq(ZegoPublishChannel.THIRD));
        assertArrayEquals(new int[]{640, 320, 320, 0}, captured.getValue().strides);
        assertEquals(ZegoVideoFrameFormat.I420, captured.getValue().format);
        assertEquals(640, captured.getValue().width);
        assertEquals(360, captured.getValue().height);

        ArgumentCaptor<ZegoVideoFrameParam> remote = ArgumentCaptor.forClass(ZegoVideoFrameParam.class);
        verify(render).onRemoteVideoFrameRawData(eq(planes), eq(lengths), remote.capture(), eq("s2"));
        assertArrayEquals(new int[]{1280, 0, 0, 0}, remote.getValue().strides);
        assertEquals(ZegoVideoFrameFormat.BGR24, remote.getValue().format);
        assertEquals(180, remote.getValue().height);

        ArgumentCaptor<ZegoVideoEncodedFrameParam> encoded = ArgumentCaptor.forClass(ZegoVideoEncodedFrameParam.class);
        verify(render).onRemoteVideoFrameEncodedData(eq(frame), eq(16), encoded.capture(), eq(1234L), eq("s2"));
        assertEquals(ZegoVideoEncodedFrameFormat.HEVC_ANNEX_B, encoded.getValue().format);
        assertTrue(encoded.getValue().isKeyFrame);
        assertEquals(1920, encoded.getValue().width);
        assertEquals(1080, encoded.getValue().height);
        assertSame(sei, encoded.getValue().SEIData);
        assertEquals(3, encoded.getValue().SEIDataLength);
    }

    @Test
    public void dataRecordEvents() {
        IZegoDataRecordEventHandler record = mock(IZegoDataRecordEventHandler.class);
        setDataRecordEventHandler(record);
        // State 1 maps to RECORDING, record type 3 to AUDIO_AND_VIDEO and channel 1 to AUX. In the
        // progress call, type 2 maps to ONLY_VIDEO and channel 0 to MAIN.
        onCapturedDataRecordStateUpdate(1, 0, "/sdcard/a.mp4", 3, 1);
        onCapturedDataRecordProgressUpdate(2000L, 4096L, "/sdcard/a.mp4", 2, 0);
        idle();
        ArgumentCaptor<ZegoDataRecordConfig> configs = ArgumentCaptor.forClass(ZegoDataRecordConfig.class);
        ArgumentCaptor<ZegoDataRecordProgress> progress = ArgumentCaptor.forClass(ZegoDataRecordProgress.class);
        verify(record).onCapturedDataRecordStateUpdate(eq(ZegoDataRecordState.RECORDING), eq(0), configs.capture(), eq(ZegoPublishChannel.AUX));
        // The progress report rebuilds its own config from the path and type, so the shared captor
        // holds two configs in call order.
        verify(record).onCapturedDataRecordProgressUpdate(progress.capture(), configs.capture(), eq(ZegoPublishChannel.MAIN));
        assertEquals("/sdcard/a.mp4", configs.getAllValues().get(0).filePath);
        assertEquals(ZegoDataRecordType.AUDIO_AND_VIDEO, configs.getAllValues().get(0).recordType);
        assertEquals(ZegoDataRecordType.ONLY_VIDEO, configs.getAllValues().get(1).recordType);
        assertEquals(2000L, progress.getValue().duration);
        assertEquals(4096L, progress.getValue().currentFileSize);
    }

    @Test
    public void destroyCompletionIsCalledOnce() {
        IZegoDestroyCompletionCallback destroyed = mock(IZegoDestroyCompletionCallback.class);
        // The completion must not run on destroy or on idle alone. It runs once the uninit report
        // arrives, with no idle after that, so it is delivered on the calling thread.
        destroyEngine(destroyed);
        verifyNoInteractions(destroyed);
        idle();
        onEngineUninitUpdate();
        verify(destroyed, times(1)).onDestroyCompletion();
    }

    @Test
    public void engineStateAndExperimentalApi() {
        // State 1 maps to STOP. The experimental-API JSON string is passed through as raw text,
        // not parsed.
        onEngineStateUpdate(1);
        onRecvExperimentalAPI("{\"method\":\"x\"}");
        idle();
        verify(handler).onEngineStateUpdate(ZegoEngineState.STOP);
        verify(handler).onRecvExperimentalAPI("{\"method\":\"x\"}");
    }

    @Test
    public void eventsReportedBeforeCreateEngineAreDropped() {
        // With mUIHandler cleared, events and results have nowhere to be posted. They are dropped
        // rather than queued, because idle afterwards still delivers nothing.
        mUIHandler = null;
        onRoomStateUpdate("room", 2, 0, "{}");
        onPlayerVideoSizeChanged("s2", 1, 1);
        onRoomLoginResult(1, 0, "{}");
        idle();
        verifyNoInteractions(handler);
    }

    @Test
    public void extendedDataThatIsNotJsonArrivesAsAnEmptyObject() {
        // Neither "not json" nor an empty string reaches the handler as an error; both arrive as
        // an empty JSONObject. State 1 maps to CONNECTING and reason 0 to LOGINING.
        onRoomStateUpdate("room", 1, 0, "not json");
        onRoomStateChanged("room", 0, 0, "");
        idle();
        verify(handler).onRoomStateUpdate(eq("room"), eq(ZegoRoomState.CONNECTING), eq(0), emptyJson());
        verify(handler).onRoomStateChanged(eq("room"), eq(ZegoRoomStateChangedReason.LOGINING), eq(0), emptyJson());
    }

    @Test
    public void failuresAreLoggedAtErrorLevel() {
        // The log is cleared first so that only these calls count. A zero code logs nothing, and
        // the publisher update with 1003 is expected to log nothing either.
        ShadowLog.clear();
        onRoomStateUpdate("room", 0, 0, "{}");
        onPublisherStateUpdate("s1", 2, 1003, "{}");
        assertTrue(ShadowLog.getLogs().isEmpty());
        // A room update with a nonzero code must write exactly one ERROR entry, naming both the
        // method and the code.
        onRoomStateUpdate("room", 0, 1002, "{}");
        assertEquals(1, ShadowLog.getLogs().size());
        assertEquals(Log.ERROR, ShadowLog.getLogs().get(0).type);
        assertTrue(ShadowLog.getLogs().get(0).msg.contains("onRoomStateUpdate"));
        assertTrue(ShadowLog.getLogs().get(0).msg.contains("1002"));
    }

    @Test
    public void resultForAnUnknownIdCallsNothing() {
        IZegoRoomLoginCallback login = mock(IZegoRoomLoginCallback.class);
        // A null config is accepted. The reports for -1 and an unknown stream ID must call nothing
        // and throw nothing.
        loginRoom("room", new ZegoUser(), null, login);
        onRoomLoginResult(-1, 0, "{}");
        onMixerStopResult(-1, 0);
        onPlayerTakeSnapshotResult("unknown", 0, null);
        verifyNoInteractions(login);
        idle();
        // The pending login still gets its own result after idle, exactly once, so the stray
        // reports did not consume it.
        verify(login, times(1)).onRoomLoginResult(eq(0), any());
    }

    @Test
    public void eachResultCallbackIsCalledOnceThenRemoved() {
        IZegoMixerStopCallback mixerStop = mock(IZegoMixerStopCallback.class);
        IZegoIMSendBroadcastMessageCallback broadcastSent = mock(IZegoIMSendBroadcastMessageCallback.class);
        stopMixerTask(new ZegoMixerTask(), mixerStop);
        // The request ID is read before idle because delivery during idle removes the entry.
        // Taking the first key assumes this is the only pending mixer stop.
        int stopID = sMixerStopResultHandler.keySet().iterator().next();
        sendBroadcastMessage("room", "hello", broadcastSent);
        int broadcastID = sIMSendBroadcastMessageHandler.keySet().iterator().next();
        takePublishStreamSnapshot(ZegoPublishChannel.MAIN, mock(IZegoPublisherTakeSnapshotCallback.class));
        idle();
        // These reports reuse IDs that were already delivered and removed, so the once counts
        // below prove a second delivery calls nothing.
        onMixerStopResult(stopID, 0);
        onIMSendBroadcastMessageResult("room", 0, broadcastID, 9L);
        idle();
        verify(mixerStop, times(1)).onMixerStopResult(0);
        verify(broadcastSent, times(1)).onIMSendBroadcastMessageResult(eq(0), anyLong());
        assertTrue(sMixerStopResultHandler.isEmpty());
        assertTrue(sIMSendBroadcastMessageHandler.isEmpty());
        // The snapshot callback was never reported by hand, yet its map must be empty too. Its
        // delivery during idle therefore removed the entry as well.
        assertTrue(sPublisherTakeSnapshotResultHandler.isEmpty());
    }
}
