/*
 * Carries the inputs of one PCM-to-encoded-file conversion: the raw source file, where to write
 * the result, and the rate, channel and bitrate settings.
 */
package com.netease.gl.servicemedia.audio.transform;

import com.meituan.robust.ChangeQuickRedirect;

public class EncodeParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sourceFile; //pcm raw
    public int inSampleRate;
    public int outChannel;
    public int outSampleRate;
    public int outBitrate;
    public String targetPath; //输出文件路径
    public String targetName; //输出文件名
    public int offset;//raw pcm里的偏移量
    public int sizeInByte;//字节数

    /**
     * This constructor leaves inSampleRate, outChannel, outSampleRate and outBitrate at 0.
     */
    public EncodeParams(String sourceFile, String targetPath, String targetName) {
        // Both constructors start with -1 in offset and sizeInByte, which marks the range as unset
        // until setRange is called.
        this.offset = -1;
        this.sizeInByte = -1;
        this.sourceFile = sourceFile;
        this.targetPath = targetPath;
        this.targetName = targetName;
    }

    public EncodeParams(String sourceFile, String targetPath, String targetName, int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        this.offset = -1;
        this.sizeInByte = -1;
        this.sourceFile = sourceFile;
        this.targetPath = targetPath;
        this.targetName = targetName;
        this.inSampleRate = inSampleRate;
        this.outChannel = outChannel;
        this.outSampleRate = outSampleRate;
        this.outBitrate = outBitrate;
    }

    /**
     * Restricts the conversion to sizeInByte bytes starting at byte offset of the raw file;
     * neither value is checked.
     */
    public void setRange(int offset, int sizeInByte) {
        this.offset = offset;
        this.sizeInByte = sizeInByte;
    }
}
