package im.zego.zegoexpress.internal;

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

import java.util.Map;

/**
 * Keeps no state of its own: every method reads and removes from maps held by
 * ZegoCopyrightedMusicInternalImpl. The code that registers a callback must store it under the
 * same request id that later arrives here, in the map for the matching request kind.
 */
public class ZegoCopyrightedMusicJniCallback {

    /**
     * Resolves one pending download request by its id. Example: with a callback stored under id 7,
     * a call with (7, 0) logs, removes key 7 and posts a task that calls onDownloadCallback(0). A
     * second call with id 7 finds nothing and returns without posting.
     */
    public static void onDownloadCallback(final int requestId, final int errorCode) {
            // Holding the class monitor makes the read-then-remove pair atomic with respect to
            // other code that locks the same monitor, so two replies for one id cannot both obtain
            // the callback.
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                ZegoExpressEngineInternalImpl.printDebugInfo(
                        17, "copyrighted music onDownloadCallback", errorCode);

                for(final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry: ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                    // Only entries whose index equals 1 are searched for the request id; any other
                    // entry is passed over, whatever its maps contain.
                    if (entry.getValue().kCopyrightedMusicIdx != 1) {
                        continue;
                    }
                    final IZegoCopyrightedMusicDownloadCallback downloadCallback = entry.getValue().downloadCallbackHashMap.get(requestId);
                    // Removing right after the read makes each stored callback single-use and
                    // keeps finished requests from piling up in the map.
                    entry.getValue().downloadCallbackHashMap.remove(requestId);
                    if (downloadCallback == null) {
                        // A missing callback ends the whole method, not just this iteration, so
                        // entries after this one in the map are never visited for this reply.
                        return;
                    }
                    
                    // The anonymous Runnable can capture only final or effectively final locals,
                    // which is why the callback and the error code are declared final. The user
                    // code runs outside the synchronized block, so a slow or re-entrant callback
                    // does not hold the lock.
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadCallback.onDownloadCallback(errorCode);
                        }
                    });
                }
            }
    }

    /**
     * Completes an initialisation request using the same lookup, remove and post sequence, keyed
     * in initCallbackHashMap. The user callback receives only the error code.
     */
    public static void onInitCallback(final int requestId, final int errorCode) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onInitCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                // A callback registered under a different id stays in the map; only the exact
                // request id is consumed.
                final IZegoCopyrightedMusicInitCallback initCallback = entry.getValue().initCallbackHashMap.get(requestId);
                entry.getValue().initCallbackHashMap.remove(requestId);
                if (initCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initCallback.onInitCallback(errorCode);
                    }
                });
            }
        }
    }

    /**
     * Hands back the standard-pitch result for one request. The pitch string is passed through as
     * received, neither parsed nor checked, so a null or empty value reaches the user callback
     * unchanged.
     */
    public static void onGetStandardPitchCallback(final int requestId, final int errorCode, final String pitch) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onGetStandardPitchCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                final IZegoCopyrightedMusicGetStandardPitchCallback getStandardPitchCallback = entry.getValue().getStandardPitchCallbackHashMap.get(requestId);
                entry.getValue().getStandardPitchCallbackHashMap.remove(requestId);
                if (getStandardPitchCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getStandardPitchCallback.onGetStandardPitchCallback(errorCode, pitch);
                    }
                });
            }
        }
    }

    /**
     * Resolves an extended request. Both strings are forwarded untouched, in the order errorCode,
     * command, result, so the callback can tell which command the result belongs to.
     */
    public static void onSendExtendedRequestCallback(final int requestId, final int errorCode, final String command, final String result) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onSendExtendedRequestCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                final IZegoCopyrightedMusicSendExtendedRequestCallback sendExtendedRequestCallback = entry.getValue().sendExtendedRequestCallbackHashMap.get(requestId);
                entry.getValue().sendExtendedRequestCallbackHashMap.remove(requestId);
                if (sendExtendedRequestCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendExtendedRequestCallback.onSendExtendedRequestCallback(errorCode, command, result);
                    }
                });
            }
        }
    }

    /**
     * Resolves a song request from requestSongCallbackHashMap; the resource id given here is
     * forwarded as is, so the caller learns which resource the request produced.
     */
    public static void onRequestSongCallback(final int requestId, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onOrderSongCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                final IZegoCopyrightedMusicRequestSongCallback requestSongCallback = entry.getValue().requestSongCallbackHashMap.get(requestId);
                entry.getValue().requestSongCallbackHashMap.remove(requestId);
                if (requestSongCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestSongCallback.onRequestSongCallback(errorCode, resourceID);
                    }
                });
            }
        }
    }

    /**
     * Resolves an accompaniment request, reading and clearing requestAccompanimentCallbackHashMap.
     * The error code and resource id reach the user callback unchanged.
     */
    public static void onRequestccompanimentCallback(final int requestId, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onOrderAccompanimentCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                final IZegoCopyrightedMusicRequestAccompanimentCallback requestAccompanimentCallback = entry.getValue().requestAccompanimentCallbackHashMap.get(requestId);
                entry.getValue().requestAccompanimentCallbackHashMap.remove(requestId);
                if (requestAccompanimentCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestAccompanimentCallback.onRequestAccompanimentCallback(errorCode, resourceID);
                    }
                });
            }
        }
    }

    /**
     * Resolves a request for an accompaniment clip. It follows the same steps as the full
     * accompaniment reply, but uses its own map, so an id registered for one kind is not found by
     * the other.
     */
    public static void onRequestccompanimentClipCallback(final int requestId, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onOrderAccompanimentClipCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                final IZegoCopyrightedMusicRequestAccompanimentClipCallback requestAccompanimentClipCallback = entry.getValue().requestAccompanimentClipCallbackHashMap.get(requestId);
                entry.getValue().requestAccompanimentClipCallbackHashMap.remove(requestId);
                if (requestAccompanimentClipCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestAccompanimentClipCallback.onRequestAccompanimentClipCallback(errorCode, resourceID);
                    }
                });
            }
        }
    }

    /**
     * Delivers LRC lyric text for one request. The lyric string is not inspected here, so any
     * checks on its content belong in the user callback.
     */
    public static void onGetLrcLyricCallback(final int requestId, final int errorCode, final String lyric) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onGetLrcLyricCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                final IZegoCopyrightedMusicGetLrcLyricCallback getLrcLyricCallback = entry.getValue().getLrcLyricCallbackHashMap.get(requestId);
                entry.getValue().getLrcLyricCallbackHashMap.remove(requestId);
                if (getLrcLyricCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getLrcLyricCallback.onGetLrcLyricCallback(errorCode, lyric);
                    }
                });
            }
        }
    }

    /**
     * Resolves a token-based music lookup from getMusicByTokenCallbackHashMap, passing the
     * resulting resource id to the callback stored for that request.
     */
    public static void onGetMusicByTokenCallback(final int requestId, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onGetMusicByTokenCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                final IZegoCopyrightedMusicGetMusicByTokenCallback getMusicByTokenCallback = entry.getValue().getMusicByTokenCallbackHashMap.get(requestId);
                entry.getValue().getMusicByTokenCallbackHashMap.remove(requestId);
                if (getMusicByTokenCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getMusicByTokenCallback.onGetMusicByTokenCallback(errorCode, resourceID);
                    }
                });
            }
        }
    }

    /**
     * Delivers KRC lyric text obtained by token, keyed in getKrcLyricByTokenCallbackHashMap; the
     * lyric string is passed on without change.
     */
    public static void onGetKrcLyricByTokenCallback(final int requestId, final int errorCode, final String lyric) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(
                    17, "copyrighted music onGetKrcLyricByTokenCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }
                final IZegoCopyrightedMusicGetKrcLyricByTokenCallback getKrcLyricByTokenCallback = entry.getValue().getKrcLyricByTokenCallbackHashMap.get(requestId);
                entry.getValue().getKrcLyricByTokenCallbackHashMap.remove(requestId);
                if (getKrcLyricByTokenCallback == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getKrcLyricByTokenCallback.onGetKrcLyricByTokenCallback(errorCode, lyric);
                    }
                });
            }
        }
    }

    /**
     * Forwards each pitch sample to the registered event handler rather than to a per-request
     * callback, so nothing is removed and the same handler receives every update. Unlike the
     * request replies, this method takes no lock before iterating the shared map.
     */
    public static void onCurrentPitchValueUpdate(final String resourceID, final int currentDuration, final int pitchValue) {
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
            if (entry.getValue().kCopyrightedMusicIdx != 1) {
                continue;
            }
            // The event handler is read anew on each call, so replacing it in the entry takes
            // effect from the next update.
            final IZegoCopyrightedMusicEventHandler eventHandler = entry.getValue().eventHandler;
            // As in the request replies, a null handler ends the method at once instead of moving
            // on to the next entry.
            if (eventHandler == null) {
                return;
            }

            ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The entry's key is passed first, so the handler can tell which
                    // ZegoCopyrightedMusic instance the update belongs to; the loop variable may
                    // be captured because it is effectively final.
                    eventHandler.onCurrentPitchValueUpdate(entry.getKey(), resourceID, currentDuration, pitchValue);
                }
            });
        }
    }

    /**
     * Forwards download progress for a resource to the entry's event handler. The float is passed
     * through with no range check or rounding, so whatever scale the caller uses reaches the
     * handler as is.
     */
    public static void onDownloadProgressUpdate(final String resourceID, final float progress) {
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
            if (entry.getValue().kCopyrightedMusicIdx != 1) {
                continue;
            }
            // Uses the same eventHandler field as the pitch updates, so one handler object
            // receives both kinds of event.
            final IZegoCopyrightedMusicEventHandler eventHandler = entry.getValue().eventHandler;
            if (eventHandler == null) {
                return;
            }

            ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each update is posted as its own task, so the handler sees progress values
                    // in the order they were posted to mUIHandler.
                    eventHandler.onDownloadProgressUpdate(entry.getKey(), resourceID, progress);
                }
            });
        }
    }

}
