package com.netease.gl.glidentify.video.gles;

import android.media.MediaCodec;

/** One encoder output held by OutputBufferPool: the track it belongs to and its buffer info. */
public class OutputBuffer {
    public int trackIndex;
    public MediaCodec.BufferInfo info;
}
