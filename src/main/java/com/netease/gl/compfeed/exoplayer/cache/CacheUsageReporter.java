package com.netease.gl.compfeed.exoplayer.cache;

import android.app.Application;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.cache.Cache;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicenet.executor.MinorExecutors;
import com.netease.xcrash.Util;

/**
 * Reports how much of the video cache is in use.
 */
@OptIn(markerClass = UnstableApi.class)
public final class CacheUsageReporter {

    private CacheUsageReporter() {
    }

    public static void report() {
        MinorExecutors.getIo().execute(() -> {
            Application application = ContextProvider.getGlobalApplication();
            Cache cache = application == null ? null : PrePrepareExecutor.getDefault().getCache(application);
            if (cache != null) {
                LogUtil.d(PrePrepareExecutor.TAG, Util.d("") + cache.getCacheSpace());
            }
        });
    }
}
