/*
 * Describes an encoded frame: format, key-frame flag, size, and an SEI buffer with its length.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;

import java.nio.ByteBuffer;

public class ZegoVideoEncodedFrameParam {
    public ZegoVideoEncodedFrameFormat format;
    public boolean isKeyFrame;
    public int width;
    public int height;
    public ByteBuffer SEIData;
    public int SEIDataLength;
}
