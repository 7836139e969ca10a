/*
 * Adapts VideoEffectHelper for video encoding. It supplies the video-edit beauty parameter cache
 * and runs GL tasks at once on the calling thread instead of posting them elsewhere.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.aoe.AIBeautySuiteMP;
import com.netease.gl.serviceshortvideo.shortvideo.utils.FuBeautyParamsCache;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEditFuBeautyParamsCache;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;

public class EncodeVideoEffectHelper extends VideoEffectHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EncodeVideoEffectHelper(@NonNull Context context, @NonNull AIBeautySuiteMP suiteMP, boolean isFront, int pauseStickerSize) {
        super(context, suiteMP, isFront);
        // sendFilter receives the pause sticker count right after the base constructor has
        // finished.
        sendFilter(pauseStickerSize);
    }

    @Override
    public FuBeautyParamsCache getFuBeautyParamsCache(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 122770, new Class[]{Context.class}, FuBeautyParamsCache.class);
        if (result.isSupported) {
            return (FuBeautyParamsCache) result.result;
        }
        // A new cache object is created on each call.
        return new VideoEditFuBeautyParamsCache(context);
    }

    // Encoding already runs on the GL thread, so the runnable is executed directly.
    @Override
    public void runOnOpenGLThread(Runnable run) {
        // A null runnable is ignored; any other runs synchronously before this method returns.
        if (PatchProxy.proxy(new Object[]{run}, this, changeQuickRedirect, false, 122771, new Class[]{Runnable.class}, Void.TYPE).isSupported || run == null) {
            return;
        }
        run.run();
    }
}
