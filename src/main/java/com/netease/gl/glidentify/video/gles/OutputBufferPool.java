/*
 * Pool of OutputBuffer objects for one MediaCodec track. Its factory builds each new buffer
 * carrying the captured trackIndex and a fresh MediaCodec.BufferInfo.
 */
package com.netease.gl.glidentify.video.gles;

import android.media.MediaCodec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OutputBufferPool extends Pool<OutputBuffer> {
    OutputBufferPool(final int trackIndex) {
        // With Integer.MAX_VALUE as the limit, Pool.get in practice creates a new buffer whenever
        // none is idle.
        super(Integer.MAX_VALUE, new Factory<OutputBuffer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public OutputBuffer create() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76713, new Class[0], OutputBuffer.class);
                if (proxy.isSupported) {
                    return (OutputBuffer) proxy.result;
                }
                OutputBuffer outputBuffer = new OutputBuffer();
                outputBuffer.trackIndex = trackIndex;
                outputBuffer.info = new MediaCodec.BufferInfo();
                return outputBuffer;
            }
        });
    }
}
