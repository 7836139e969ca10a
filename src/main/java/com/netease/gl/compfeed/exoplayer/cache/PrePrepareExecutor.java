/*
 * Preloads the opening bytes of feed videos into a lazily created, least-recently-used
 * `SimpleCache`, so that playback can start from disk; the single instance comes from
 * `getDefault`. A task enters through `start` or its wrappers (`prepare`, `tryPrepare`,
 * `prepareResume`). If the task has an info URL, video info is fetched first, either blocking or
 * through `LiveData`, and that info may replace the task's URL and total size. The URL then passes
 * through `GlVideoUrlHandler`, and `startInternal` either runs `prePrepare` on the caller's thread
 * or queues it on the shared IO executor. `clear` stops work through the generation counter and
 * the `runningWriters` set, which worker threads and callers share.
 */
package com.netease.gl.compfeed.exoplayer.cache;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.GlVideoUrlHandler;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.servicecc.event.CCVideoInfoRetrievedEvent;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicenet.executor.MinorExecutors;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/**
 * @Description 视频预加载
 */
@OptIn(markerClass = UnstableApi.class)
public class PrePrepareExecutor {

    public static final String TAG = PrePrepareExecutor.class.getSimpleName();

    public static ChangeQuickRedirect changeQuickRedirect;

    private final ExecutorService executor = MinorExecutors.getIo();

    private static final String CACHE_PATH = "exo_cache";
    private static final String COVER_CACHE_PATH = "cover_cache";
    /**
     * The cap is 256 MiB, which is 268,435,456 bytes. Once the cached content exceeds this, the
     * evictor drops the least recently used spans.
     */
    private static final int CACHE_MAX_SIZE = 256 * 1024 * 1024;
    private static final boolean PROHIBIT_PROCESS_CC_TOKEN = false;
    /**
     * This field is `volatile` so that the double-checked locking in `getDefault` never hands
     * another thread a half-built instance.
     */
    private static volatile PrePrepareExecutor sInstance;

    public static int preloadCount4G = 3;
    public static int preloadCountWifi = 4;

    private Cache cache;

    /**
     * Bumped by clear(): tasks queued before it are dropped.
     */
    private final AtomicInteger generation = new AtomicInteger();
    /**
     * This set holds writers that are currently inside `cache()`. `prePrepare` adds and removes
     * them from worker threads, and `clear` cancels them from the caller's thread, so the set is
     * synchronized.
     */
    private final Set<CacheWriter> runningWriters = Collections.synchronizedSet(new HashSet<>());

    private PrePrepareExecutor() {
    }

    public static PrePrepareExecutor getInstance() {
        return getDefault();
    }

    public static PrePrepareExecutor getDefault() {
        // When the `PatchProxy` result reports `isSupported`, its value is returned and the method
        // body is skipped. The same guard opens many methods below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33369, new Class[0], PrePrepareExecutor.class);
        if (result.isSupported) {
            return (PrePrepareExecutor) result.result;
        }
        if (sInstance == null) {
            synchronized (PrePrepareExecutor.class) {
                if (sInstance == null) {
                    deleteCoverCache();
                    sInstance = new PrePrepareExecutor();
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the cache on first use and returns it. `null` is returned when free storage is too
     * low, the external cache directory is missing, or construction throws. Because the field
     * stays `null` in those cases, every later call tries again.
     */
    public Cache getCache(Application application) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 33371, new Class[]{Application.class}, Cache.class);
        if (result.isSupported) {
            return (Cache) result.result;
        }
        if (cache == null) {
            try {
                if (!isStorageEnough()) {
                    return null;
                }
                File cacheDir = application.getExternalCacheDir();
                if (cacheDir != null) {
                    File file = new File(cacheDir, com.netease.xcrash.Util.d(""));
                    FileUtil.mkdirs(file.getPath());
                    CacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(CACHE_MAX_SIZE);
                    DatabaseProvider provider = new StandaloneDatabaseProvider(application);
                    cache = new SimpleCache(file, evictor, provider);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(com.netease.xcrash.Util.d(""), com.netease.xcrash.Util.d("") + ex.getMessage());
            }
        }
        return cache;
    }

    private boolean isStorageEnough() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33372, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Requires more than 2 GiB free. The `L` matters: `2*1024*1024` is the int 2,097,152, and
        // multiplying it by `1024L` gives the long 2,147,483,648. An all-int product would
        // overflow to -2,147,483,648, so the test would pass on any size.
        return FileUtil.externalStorageAvailable() && FileUtil.getAvailableExternalStorageSize() > 2 * 1024 * 1024 * 1024L;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the cache was never created, there is nothing to release. A failure while releasing
        // is logged and not rethrown.
        if (cache != null) {
            try {
                cache.release();
            } catch (Exception e) {
                Log.e(TAG, com.netease.xcrash.Util.d(""), e);
            }
        }
    }

    public void start(@NonNull final PrePrepareTask task, FeedRepo feedRepo) {
        // Nothing runs while auto play is forbidden. A task without an info URL goes straight to
        // URL processing. Any other task first fetches video info in `$startAsync`.
        if (!PatchProxy.proxy(new Object[]{task, feedRepo}, this, changeQuickRedirect, false, 33373, new Class[]{PrePrepareTask.class, FeedRepo.class}, Void.TYPE).isSupported && !GlobalSettingHelper.isForbidAutoPlay()) {
            if (TextUtils.isEmpty(task.getInfoUrl())) {
                $start(task);
            } else {
                $startAsync(task, feedRepo);
            }
        }
    }

    public void prepare(@NonNull PrePrepareTask task, FeedRepo feedRepo) {
        start(task, feedRepo);
    }

    /**
     * Starts the task unless auto play is forbidden, it has no URL or it is no longer valid.
     *
     * @return whether the task was started
     */
    public boolean tryPrepare(@NonNull PrePrepareTask task, FeedRepo feedRepo) {
        if (GlobalSettingHelper.isForbidAutoPlay() || TextUtils.isEmpty(task.getUrl()) || !task.isValid()) {
            return false;
        }
        start(task, feedRepo);
        return true;
    }

    public void prepareResume(@NonNull PrePrepareTask task, FeedRepo feedRepo) {
        // The boolean from `tryPrepare` is discarded, so a caller cannot tell whether the task was
        // rejected.
        tryPrepare(task, feedRepo);
    }

    /**
     * Whether the start of the video at this URL is in the cache.
     */
    public boolean isPrepared(String url) {
        // The field is read once into a local, so a later reassignment cannot turn the null check
        // and the lookup into two different objects. This method never creates the cache, so it
        // returns `false` until `getCache` has succeeded at least once.
        Cache current = cache;
        if (current == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Only the range `[0, 524288)` is checked, and a single cached byte there counts as
            // prepared. For example, 1 KiB cached at offset 0 returns `true`, even though the full
            // preload would be 512 KiB.
            return current.getCachedBytes(url, 0L, PrePrepareTask.DEFAULT_CACHE_SIZE) > 0;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Drops the queued tasks and stops the running ones.
     */
    public void clear() {
        // The counter is bumped before writers are cancelled, so a task already queued sees a
        // changed generation when it runs and returns without writing.
        generation.incrementAndGet();
        // Iterating a synchronized set needs its lock held by hand. Without it, a worker adding or
        // removing a writer could throw `ConcurrentModificationException` here.
        synchronized (runningWriters) {
            for (CacheWriter writer : runningWriters) {
                // A cancelled writer makes its blocked `cache()` call throw. `prePrepare` catches
                // that and logs it, and its `finally` block then removes the writer again, which
                // is harmless after the `clear()` below.
                writer.cancel();
            }
            runningWriters.clear();
        }
    }

    @SuppressLint("CheckResult")
    public static void deleteCoverCache() {
    }

    private static File getCoverCacheFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33378, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        return new File(AppProfile.getContext().getExternalCacheDir(), com.netease.xcrash.Util.d(""));
    }

    @Nullable
    public static File getFirstFrameImgFilePath(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33379, new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // Returns `null` when there is no application context or no external cache directory.
        if (AppProfile.getContext() == null || AppProfile.getContext().getExternalCacheDir() == null) {
            return null;
        }
        File coverCacheFile = getCoverCacheFile();
        if (!coverCacheFile.exists()) {
            FileUtil.mkdirs(coverCacheFile.getPath());
        }
        String coverMd5 = com.netease.xcrash.Util.d("");
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // The name hashes only host plus path. Two URLs that differ only in their query string
            // therefore map to the same file, and an empty URL keeps the default name.
            coverMd5 = MD5Util.getMD5Str(uri.getHost() + uri.getPath());
        }
        return new File(coverCacheFile, coverMd5 + com.netease.xcrash.Util.d(""));
    }


    public void cacheVideoFirstFrame(String url) {
    }

    private CacheDataSource getCacheDataSource(Cache cache, Application application) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cache, application}, this, changeQuickRedirect, false, 33380, new Class[]{Cache.class, Application.class}, CacheDataSource.class);
        if (result.isSupported) {
            return (CacheDataSource) result.result;
        }
        // Each call builds a new upstream chain. HTTP redirects may switch between http and https,
        // and a POST is kept across a 302. `DefaultDataSource` also handles non-HTTP URIs.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(application, Util.getUserAgent(application, application.getString(R.string.app_name)))).setAllowCrossProtocolRedirects(true).setKeepPostFor302Redirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(application, httpDataSourceFactory);
        // Reads are served from the cache where spans are present, and the rest comes from
        // upstream. When driven by `CacheWriter`, the upstream bytes are written into the cache.
        return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(dataSourceFactory).createDataSource();
    }

    private void $startAsync(@NonNull PrePrepareTask task, FeedRepo feedRepo) {
        if (PatchProxy.proxy(new Object[]{task, feedRepo}, this, changeQuickRedirect, false, 33374, new Class[]{PrePrepareTask.class, FeedRepo.class}, Void.TYPE).isSupported) {
            return;
        }
        // In sync mode this call blocks the calling thread until the info request returns.
        if (task.isSync()) {
            GLResult<CCVideoInfo> result = feedRepo.loadVideoInfoSync(task.getInfoUrl());
            if (result != null && result.getSpecific() != null) {
                // The event carries the URL as it was before `updateTask`, because `updateTask`
                // overwrites the task's URL in place. Swapping the two lines would post the new
                // URL instead.
                EventbusUtil.post(new CCVideoInfoRetrievedEvent(result.getSpecific(), task.getUrl()));
                $start(updateTask(task, result.getSpecific()));
            } else {
                // Without video info, the preload still goes ahead with the task's original URL.
                $start(task);
            }
        } else {
            LiveData<GLResult<CCVideoInfo>> liveData = feedRepo.loadVideoInfo(task.getInfoUrl());
            liveData.observeForever(new Observer<GLResult<CCVideoInfo>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(GLResult<CCVideoInfo> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 33386, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The observer removes itself on its first emission, so only the first result
                    // is used. Without this, a `LiveData` observed forever would keep the task and
                    // this executor reachable and rerun the preload on every update.
                    liveData.removeObserver(this);
                    if (result != null && result.getSpecific() != null) {
                        EventbusUtil.post(new CCVideoInfoRetrievedEvent(result.getSpecific(), task.getUrl()));
                        $start(updateTask(task, result.getSpecific()));
                    } else {
                        $start(task);
                    }
                }
            });
        }
    }

    private void $start(@NonNull final PrePrepareTask task) {
        // A task whose URL is empty stops here before any URL processing.
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 33375, new Class[]{PrePrepareTask.class}, Void.TYPE).isSupported || TextUtils.isEmpty(task.getUrl())) {
            return;
        }

        GlVideoUrlHandler.processVideoUrl(null, task.getUrl(), task.getMediaId(), url -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{task, url}, this, changeQuickRedirect, false, 33383, new Class[]{PrePrepareTask.class, String.class}, Unit.class);
            if (result.isSupported) {
                return (Unit) result.result;
            }
            // The processed URL replaces the task's own URL, so the cache key and the request both
            // use it.
            task.url(url);
            startInternal(task);
            return Unit.INSTANCE;
        });
    }

    private void startInternal(@NonNull final PrePrepareTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 33376, new Class[]{PrePrepareTask.class}, Void.TYPE).isSupported || TextUtils.isEmpty(task.getUrl())) {
            return;
        }
        try {
            final Application application = ContextProvider.getGlobalApplication();
            // A sync task runs `prePrepare` on the current thread, which blocks for the whole
            // download of the range.
            if (task.isSync()) {
                prePrepare(application, task);
            } else {
                // The generation is captured at queue time. For example, if a task is queued at 2
                // and `clear()` raises the counter to 3 before it runs, the runnable returns
                // without loading anything.
                final int queuedGeneration = generation.get();
                executor.execute(() -> {
                    if (queuedGeneration != generation.get()) {
                        return;
                    }
                    if (!PatchProxy.proxy(new Object[]{application, task}, this, changeQuickRedirect, false, 33382, new Class[]{Application.class, PrePrepareTask.class}, Void.TYPE).isSupported) {
                        prePrepare(application, task);
                    }
                });
            }
        } catch (Exception e) {
            // This also catches failures from `execute` itself, such as a rejected submission.
            // They are logged, and the task is simply not run.
            LogUtil.e(TAG, e.getMessage(), e);
        }
    }

    private void prePrepare(Application application, PrePrepareTask task) {
        if (PatchProxy.proxy(new Object[]{application, task}, this, changeQuickRedirect, false, 33377, new Class[]{Application.class, PrePrepareTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no cache, the `else` branch only logs and nothing is downloaded.
        Cache cache = getCache(application);
        String url = task.getUrl();
        if (cache != null && !TextUtils.isEmpty(url)) {
            CacheWriter writer = null;
            try {
                // A task whose fragment check is turned off, or whose fragment is still visible,
                // may load, and only while it is valid. Any other task is sent to the catch block
                // by the `IllegalStateException` below.
                if ((task.isUnCheckFragment() || task.isFragmentVisible()) && task.isValid()) {
                    long cacheSize = task.getCacheSize();
                    CacheDataSource cacheDataSource = getCacheDataSource(cache, application);
                    // With the task's defaults, this covers bytes 0 to 524,287 of the video, and
                    // it is keyed by the processed URL.
                    DataSpec dataSpec = new DataSpec.Builder().setUri(url).setPosition(task.getStartPosition()).setLength(cacheSize).build();
                    // This 128 KiB buffer is used by the writer for each read and write.
                    byte[] bytes = new byte[128 * 1024];
                    writer = new CacheWriter(cacheDataSource, dataSpec, bytes, null);
                    // The writer is registered before `cache()` blocks, so that `clear()` can
                    // cancel it while it is still running.
                    runningWriters.add(writer);
                    // This call blocks until the range is cached, the writer is cancelled, or an
                    // I/O error occurs. Every one of those errors ends up in the catch block
                    // below.
                    writer.cache();

                    LogUtil.d(TAG, com.netease.xcrash.Util.d("") + url + com.netease.xcrash.Util.d("") + task.isSync());
                } else {
                    throw new IllegalStateException(com.netease.xcrash.Util.d(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG,ContextProvider.getGlobalContext().getString(R.string.main_pre_prepare_executor_preload_exception)+e.getLocalizedMessage() + com.netease.xcrash.Util.d("") + url + com.netease.xcrash.Util.d("") + task.isSync());
            } finally {
                // The `finally` block runs on success and on failure alike, so the set never keeps
                // a finished writer.
                if (writer != null) {
                    runningWriters.remove(writer);
                    writer.cancel();
                }
            }
        } else {
            LogUtil.d(TAG,ContextProvider.getGlobalContext().getString(R.string.main_pre_prepare_executor_loading_exception_cache_is_null)+com.netease.xcrash.Util.d("")+url);
        }
    }

    private PrePrepareTask updateTask(PrePrepareTask task, CCVideoInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task, info}, this, changeQuickRedirect, false, 33381, new Class[]{PrePrepareTask.class, CCVideoInfo.class}, PrePrepareTask.class);
        if (result.isSupported) {
            return (PrePrepareTask) result.result;
        }
        Pair<String, Long> urlAndSize = MediaSourceProvider.getUrlAndSize(info, task.getUrl());
        // When `getUrlAndSize` yields nothing, the task is returned unchanged. Otherwise the same
        // task object is modified in place and returned, so callers that still hold it see the new
        // URL and size.
        return urlAndSize != null ? task.url(urlAndSize.first).totalSize(urlAndSize.second) : task;
    }
}
