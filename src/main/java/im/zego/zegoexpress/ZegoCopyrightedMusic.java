package im.zego.zegoexpress;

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

public abstract class ZegoCopyrightedMusic {
    public abstract void setEventHandler(IZegoCopyrightedMusicEventHandler handler);

    public abstract void initCopyrightedMusic(IZegoCopyrightedMusicInitCallback callback);

    /**
     * Takes a resource ID, such as the one a requestSong callback receives, not a song ID.
     */
    public abstract void download(String resourceID, IZegoCopyrightedMusicDownloadCallback callback);

    public abstract void getStandardPitch(String resourceID, IZegoCopyrightedMusicGetStandardPitchCallback callback);

    /**
     * The callback receives the command back alongside the result string.
     */
    public abstract void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback);

    public abstract void requestSong(String songID, IZegoCopyrightedMusicRequestSongCallback callback);

    public abstract void requestAccompaniment(String songID, IZegoCopyrightedMusicRequestAccompanimentCallback callback);

    public abstract void requestAccompanimentClip(String songID, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback);

    public abstract void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback);

    /**
     * These two look up by token instead of by song ID: getMusicByToken yields a resource and
     * getKrcLyricByToken yields lyrics.
     */
    public abstract void getMusicByToken(String shareToken, IZegoCopyrightedMusicGetMusicByTokenCallback callback);

    public abstract void getKrcLyricByToken(String krcToken, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback);
}
