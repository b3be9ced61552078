/*
 * Stand-in for the vendor's copyrighted-music service, which cannot be had here.
 * A Robolectric shadow of ZegoCopyrightedMusicJniAPI, registered in robolectric.properties, that plays
 * a service where every request succeeds. Each request returns a new request id and reports its result
 * later, posted to the main looper, through ZegoCopyrightedMusicJniCallback with errorCode 0 and a
 * result made from the request.
 */
package im.zego.zegoexpress.internal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Every request draws its id from the engine shadow's counter, so ids from both shadows form one
 * rising sequence. Each result is only queued on the main looper, so a test sees no callback until
 * that looper runs. The arguments only change the text a result carries, and never decide whether
 * a request succeeds.
 */
@Implements(className = "im.zego.zegoexpress.internal.ZegoCopyrightedMusicJniAPI")
public class ShadowZegoCopyrightedMusicJniAPI {
    @Implementation
    protected static int initCopyrightedMusicJni() {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onInitCallback(requestID, 0);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int downloadJni(final String resourceID) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onDownloadProgressUpdate(resourceID, 1.0f);
                ZegoCopyrightedMusicJniCallback.onDownloadCallback(requestID, 0);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int getStandardPitchJni(final String resourceID) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onGetStandardPitchCallback(requestID, 0, "{\"resource_id\":\"" + resourceID + "\",\"pitch\":[]}");
            }
        });
        return requestID;
    }

    @Implementation
    protected static int sendExtendedRequestJni(final String command, final String params) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onSendExtendedRequestCallback(requestID, 0, command, "{\"params\":" + params + "}");
            }
        });
        return requestID;
    }

    @Implementation
    protected static int requestSongJni(final String songID) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onRequestSongCallback(requestID, 0, "resource_" + songID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int requestAccompanimentJni(final String songID) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onRequestccompanimentCallback(requestID, 0, "accompaniment_" + songID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int requestAccompanimentClipJni(final String songID) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onRequestccompanimentClipCallback(requestID, 0, "accompaniment_clip_" + songID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int getLrcLyricJni(final String songID) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onGetLrcLyricCallback(requestID, 0, "[00:00.00]lyric of " + songID);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int getMusicByTokenJni(final String shareToken) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onGetMusicByTokenCallback(requestID, 0, "resource_" + shareToken);
            }
        });
        return requestID;
    }

    @Implementation
    protected static int getKrcLyricByTokenJni(final String krcToken) {
        final int requestID = ShadowZegoExpressEngineJniAPI.nextRequestID();
        ShadowZegoExpressEngineJniAPI.report(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onGetKrcLyricByTokenCallback(requestID, 0, "[0,1000]krc lyric of " + krcToken);
            }
        });
        return requestID;
    }
}
