/*
 * Adapts the shared beauty and filter effect helper to the video editor. Effect work is queued on
 * the EPlayerView, parameters are kept in a VideoEditFuBeautyParamsCache, and the chosen filter
 * and adjusted face-shape types are mirrored into the AiBeautyControl singleton, which
 * VideoEffectItem reads for logging. During construction, setupCacheValue re-applies the filter
 * stored in the cache.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.aoe.AIBeautySuiteMP;
import com.netease.gl.serviceshortvideo.shortvideo.utils.AiBeautyControl;
import com.netease.gl.serviceshortvideo.shortvideo.utils.FuBeautyParamsCache;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEditFuBeautyParamsCache;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.EPlayerView;

/**
 * 视频编辑的视频效果处理辅助类
 */

public class VideoEditEffectHelper extends VideoEffectHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EPlayerView mEPlayerView;

    public VideoEditEffectHelper(@NonNull Context context, @NonNull AIBeautySuiteMP session, boolean needFaceEffect, @NonNull EPlayerView ePlayerView) {
        super(context, session, needFaceEffect);
        // The view is stored before setupCacheValue, so any work that setup queues through
        // runOnOpenGLThread reaches the view instead of being dropped by its null check.
        mEPlayerView = ePlayerView;
        setupCacheValue();
    }

    @Override
    public boolean isSendNoneFilterOnInit() {
        return false;
    }

    @Override
    public FuBeautyParamsCache getFuBeautyParamsCache(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 122791, new Class[]{Context.class}, FuBeautyParamsCache.class);
        if (result.isSupported) {
            return (FuBeautyParamsCache) result.result;
        } else {
            // Supplying this subtype is what lets the instanceof-guarded casts in sendFilter and
            // setupCacheValue take effect.
            return new VideoEditFuBeautyParamsCache(context);
        }
    }

    @Override
    public void runOnOpenGLThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 122792, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view or runnable is ignored silently, and the runnable then never runs.
        if (mEPlayerView != null && runnable != null) {
            mEPlayerView.queueEvent(runnable);
        }
    }

    @Override
    public void sendFilter(int filterType) {
        if (PatchProxy.proxy(new Object[]{filterType}, this, changeQuickRedirect, false, 122788, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.sendFilter(filterType);
        // After the base class applies the filter, the type is recorded in AiBeautyControl for
        // getLogFilterName and saved in the cache so setupCacheValue can restore it.
        AiBeautyControl.getInstance().setFilterType(filterType);
        if (isVideoEditFuBeautyParamsCache()) {
            ((VideoEditFuBeautyParamsCache) mParamsCache).setFilter(filterType);
        }
    }

    @Override
    public void setupCacheValue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupCacheValue();
        if (isVideoEditFuBeautyParamsCache()) {
            //滤镜
            int filter = ((VideoEditFuBeautyParamsCache) mParamsCache).getFilter();
            // A stored value of 0 or below skips the restore. Sending the value writes the same
            // number back into the cache and AiBeautyControl.
            if (filter > 0) {
                sendFilter(filter);
            }
        }
    }

    private boolean isVideoEditFuBeautyParamsCache() {
        return mParamsCache != null && mParamsCache instanceof VideoEditFuBeautyParamsCache;
    }

    @Override
    public void updateFaceshapeValue(int type, float value) {
        if (PatchProxy.proxy(new Object[]{type, value}, this, changeQuickRedirect, false, 122790, new Class[]{int.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        super.updateFaceshapeValue(type, value);
        // Records the adjusted type in AiBeautyControl; VideoEffectItem.getLogBeautyName reads
        // that singleton's beauty-type map.
        AiBeautyControl.getInstance().addBeautyType(type);
    }
}
