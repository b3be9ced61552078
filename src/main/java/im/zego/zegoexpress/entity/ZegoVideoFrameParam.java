/*
 * Raw frame description; each instance starts with its own four-slot strides array, all zero.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoFrameParam {
    public ZegoVideoFrameFormat format;
    public int[] strides = new int[4];
    public int width;
    public int height;
}
