package im.zego.zegoexpress.internal;

import android.os.Handler;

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

import java.util.HashMap;

public class ZegoCopyrightedMusicInternalImpl extends ZegoCopyrightedMusic {
    static Handler mUIHandler;
    /**
     * Keyed by the instance itself; neither this class nor ZegoCopyrightedMusic overrides equals
     * or hashCode, so lookups match by object identity.
     */
    static HashMap<ZegoCopyrightedMusic, IdxAndHandler> copyrightedMusicToIdxAndEventhandler = new HashMap<>();

    /**
     * Per-instance record holding the index given at creation, the current event handler, and one
     * map per request type from request ID to the callback waiting on it.
     */
    static class IdxAndHandler {
        int kCopyrightedMusicIdx;
        /**
         * Null until setEventHandler stores one; a later call replaces it.
         */
        IZegoCopyrightedMusicEventHandler eventHandler;
        /**
         * In each map, putting a request ID that is already present replaces its old callback.
         */
        HashMap<Integer, IZegoCopyrightedMusicInitCallback> initCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicDownloadCallback> downloadCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicGetStandardPitchCallback> getStandardPitchCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback> sendExtendedRequestCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicRequestSongCallback> requestSongCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback> requestAccompanimentCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentClipCallback> requestAccompanimentClipCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicGetLrcLyricCallback> getLrcLyricCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback> getMusicByTokenCallbackHashMap = new HashMap<>();
        HashMap<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback> getKrcLyricByTokenCallbackHashMap = new HashMap<>();

        IdxAndHandler(int idx) {
            kCopyrightedMusicIdx = idx;
        }
    }

    /**
     * Every public method goes through this lookup while holding the class lock.
     */
    private IdxAndHandler idxAndHandler() {
        return copyrightedMusicToIdxAndEventhandler.get(this);
    }

    @Override
    public void setEventHandler(IZegoCopyrightedMusicEventHandler handler) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Replaces the handler for this instance only; other instances keep their own records.
            idxAndHandler().eventHandler = handler;
        }
    }

    @Override
    public void initCopyrightedMusic(IZegoCopyrightedMusicInitCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // The callback can be filed only after the native call returns its request ID, and
            // both steps run under one lock; if the call returns 7, the callback is stored under
            // key 7.
            int requestId = ZegoCopyrightedMusicJniAPI.initCopyrightedMusicJni();
            idxAndHandler().initCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void download(String resourceID, IZegoCopyrightedMusicDownloadCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Same pattern as initCopyrightedMusic, with resourceID passed through to the native
            // call.
            int requestId = ZegoCopyrightedMusicJniAPI.downloadJni(resourceID);
            idxAndHandler().downloadCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void getStandardPitch(String resourceID, IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // The pitch callback is filed in its own map, so finding it later means looking in
            // getStandardPitchCallbackHashMap under the ID returned here.
            int requestId = ZegoCopyrightedMusicJniAPI.getStandardPitchJni(resourceID);
            idxAndHandler().getStandardPitchCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // command and params go to the native call unchanged; nothing on this side checks
            // them.
            int requestId = ZegoCopyrightedMusicJniAPI.sendExtendedRequestJni(command, params);
            idxAndHandler().sendExtendedRequestCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void requestSong(String songID, IZegoCopyrightedMusicRequestSongCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // songID is forwarded as is; the resource string that download needs comes back later
            // through this callback.
            int requestId = ZegoCopyrightedMusicJniAPI.requestSongJni(songID);
            idxAndHandler().requestSongCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void requestAccompaniment(String songID, IZegoCopyrightedMusicRequestAccompanimentCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Accompaniment and accompaniment-clip requests keep separate maps, so each result
            // must be looked up in the map for its own type.
            int requestId = ZegoCopyrightedMusicJniAPI.requestAccompanimentJni(songID);
            idxAndHandler().requestAccompanimentCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void requestAccompanimentClip(String songID, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            int requestId = ZegoCopyrightedMusicJniAPI.requestAccompanimentClipJni(songID);
            idxAndHandler().requestAccompanimentClipCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            int requestId = ZegoCopyrightedMusicJniAPI.getLrcLyricJni(songID);
            idxAndHandler().getLrcLyricCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void getMusicByToken(String shareToken, IZegoCopyrightedMusicGetMusicByTokenCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // The share token is passed on unchanged; its callback waits in
            // getMusicByTokenCallbackHashMap.
            int requestId = ZegoCopyrightedMusicJniAPI.getMusicByTokenJni(shareToken);
            idxAndHandler().getMusicByTokenCallbackHashMap.put(requestId, callback);
        }
    }

    @Override
    public void getKrcLyricByToken(String krcToken, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Last of the ten request methods; each of them files exactly one callback per call.
            int requestId = ZegoCopyrightedMusicJniAPI.getKrcLyricByTokenJni(krcToken);
            idxAndHandler().getKrcLyricByTokenCallbackHashMap.put(requestId, callback);
        }
    }
}
