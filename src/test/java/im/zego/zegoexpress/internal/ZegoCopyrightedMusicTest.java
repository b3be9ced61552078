package im.zego.zegoexpress.internal;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentClipCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZegoCopyrightedMusicTest {
    /**
     * Runs the tasks queued on the main looper. Results are posted there, so every verify of a
     * callback has to come after a call to this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestsReachTheirCallbacksAndEventsReachTheHandler() {
        ZegoCopyrightedMusic music = ZegoExpressEngineInternalImpl.createCopyrightedMusic();
        // A second create call must return the same instance, so the handler set below is the one
        // that later events find.
        assertSame(music, ZegoExpressEngineInternalImpl.createCopyrightedMusic());
        IZegoCopyrightedMusicEventHandler handler = mock(IZegoCopyrightedMusicEventHandler.class);
        // The handler is set before the requests because download also reports progress to it.
        music.setEventHandler(handler);
        IZegoCopyrightedMusicInitCallback init = mock(IZegoCopyrightedMusicInitCallback.class);
        IZegoCopyrightedMusicDownloadCallback download = mock(IZegoCopyrightedMusicDownloadCallback.class);
        IZegoCopyrightedMusicGetStandardPitchCallback pitch = mock(IZegoCopyrightedMusicGetStandardPitchCallback.class);
        IZegoCopyrightedMusicSendExtendedRequestCallback extended = mock(IZegoCopyrightedMusicSendExtendedRequestCallback.class);
        IZegoCopyrightedMusicRequestSongCallback song = mock(IZegoCopyrightedMusicRequestSongCallback.class);
        IZegoCopyrightedMusicRequestAccompanimentCallback accompaniment = mock(IZegoCopyrightedMusicRequestAccompanimentCallback.class);
        IZegoCopyrightedMusicRequestAccompanimentClipCallback clip = mock(IZegoCopyrightedMusicRequestAccompanimentClipCallback.class);
        IZegoCopyrightedMusicGetLrcLyricCallback lrc = mock(IZegoCopyrightedMusicGetLrcLyricCallback.class);
        IZegoCopyrightedMusicGetMusicByTokenCallback byToken = mock(IZegoCopyrightedMusicGetMusicByTokenCallback.class);
        IZegoCopyrightedMusicGetKrcLyricByTokenCallback krc = mock(IZegoCopyrightedMusicGetKrcLyricByTokenCallback.class);
        // All ten requests are issued before any delivery. Nothing is seen by the mocks until
        // idle() runs the queue.
        music.initCopyrightedMusic(init);
        music.download("res1", download);
        music.getStandardPitch("res1", pitch);
        music.sendExtendedRequest("/search", "{\"q\":1}", extended);
        music.requestSong("42", song);
        music.requestAccompaniment("42", accompaniment);
        music.requestAccompanimentClip("42", clip);
        music.getLrcLyric("42", lrc);
        music.getMusicByToken("tok", byToken);
        music.getKrcLyricByToken("krc", krc);
        idle();
        verify(init).onInitCallback(0);
        // A download also reports progress 1.0f to the handler, passing the music instance and the
        // same resource ID "res1".
        verify(handler).onDownloadProgressUpdate(music, "res1", 1.0f);
        verify(download).onDownloadCallback(0);
        // Results are matched with contains rather than equality. The only requirement is that the
        // request's argument, here "res1", appears in the returned string.
        verify(pitch).onGetStandardPitchCallback(eq(0), contains("res1"));
        verify(extended).onSendExtendedRequestCallback(eq(0), eq("/search"), contains("{\"q\":1}"));
        verify(song).onRequestSongCallback(eq(0), contains("42"));
        verify(accompaniment).onRequestAccompanimentCallback(eq(0), contains("42"));
        verify(clip).onRequestAccompanimentClipCallback(eq(0), contains("42"));
        verify(lrc).onGetLrcLyricCallback(eq(0), contains("42"));
        verify(byToken).onGetMusicByTokenCallback(eq(0), contains("tok"));
        verify(krc).onGetKrcLyricByTokenCallback(eq(0), contains("krc"));

        // This event is issued with no request behind it, like a native report, and is still
        // posted. That is why it is only verified after a second idle.
        ZegoCopyrightedMusicJniCallback.onCurrentPitchValueUpdate("res1", 1500, 60);
        idle();
        verify(handler).onCurrentPitchValueUpdate(music, "res1", 1500, 60);
    }

    @Test
    public void aSecondOrUnaskedReportCallsNothing() {
        ZegoCopyrightedMusic music = ZegoExpressEngineInternalImpl.createCopyrightedMusic();
        IZegoCopyrightedMusicRequestSongCallback song = mock(IZegoCopyrightedMusicRequestSongCallback.class);
        music.requestSong("7", song);
        // Pending song callbacks are keyed by request ID under the entry for this music instance.
        // The first key is taken as the request just made, which assumes no other song request is
        // pending.
        int requestID = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(music)
                .requestSongCallbackHashMap.keySet().iterator().next();
        idle();
        // Delivery in the first idle has already removed this ID's entry, so the repeat finds
        // nothing. The ID -1 was never issued.
        ZegoCopyrightedMusicJniCallback.onRequestSongCallback(requestID, 0, "again");
        ZegoCopyrightedMusicJniCallback.onRequestSongCallback(-1, 0, "never asked");
        idle();
        // Exactly one delivery must have happened, and it must be the original one, not the
        // repeated "again" report.
        verify(song, times(1)).onRequestSongCallback(eq(0), anyString());
        verify(song, never()).onRequestSongCallback(0, "again");
    }
}
