/*
 * A Glide resource encoder for FrameSeqDecoder resources that writes nothing to disk:
 * getEncodeStrategy reports NONE and the typed encode returns false. The untyped encode from the
 * ResourceEncoder interface first lets PatchProxy handle the call and return its Boolean.
 * Otherwise it casts the argument to Resource<FrameSeqDecoder> and delegates to the typed
 * overload.
 */
package com.netease.gl.servicemedia.media.apng;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.github.penfeizhou.animation.decode.FrameSeqDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

public class FrameSeqDecoderResourceEncoder implements ResourceEncoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reports failure without touching the file, so no cache entry is written.
     */
    public boolean encode(@NonNull Resource<FrameSeqDecoder> data, @NonNull File file, @NonNull Options options) {
        return false;
    }

    @Override
    public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, file, options}, this, changeQuickRedirect, false, 115670, new Class[]{Object.class, File.class, Options.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return encode((Resource<FrameSeqDecoder>) data, file, options);
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        return EncodeStrategy.NONE;
    }
}
