package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {
    DEFAULT,
    SVC,
    VP8,
    H265,
    H264_DUAL_STREAM,
    UNKNOWN
}
