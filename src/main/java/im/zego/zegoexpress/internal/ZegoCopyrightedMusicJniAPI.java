package im.zego.zegoexpress.internal;

final class ZegoCopyrightedMusicJniAPI {
    public native static int initCopyrightedMusicJni();
    public native static int downloadJni(String resourceID);
    public native static int getStandardPitchJni(String resourceID);
    public native static int sendExtendedRequestJni(String command, String params);
    public native static int requestSongJni(String songID);
    public native static int requestAccompanimentJni(String songID);
    public native static int requestAccompanimentClipJni(String songID);
    public native static int getLrcLyricJni(String songID);
    public native static int getMusicByTokenJni(String shareToken);
    public native static int getKrcLyricByTokenJni(String krcToken);
}
