/*
 * Extends Robust's PatchManipulate to fetch a remote patch configuration, compare it with a
 * per-apk-hash local cache, download and md5-check patch files, and roll back patches that are no
 * longer wanted. fetchPatchList runs the startup fetch once, under a 2000 ms timeout, and
 * fetchPatchListSchedulers polls the same configuration every 300 seconds. Both paths report
 * progress through GlRobustCallBack, and the startup path also pushes HotfixStatus values into a
 * ReplaySubject shared with the caller. Rollback work is delegated to whatever Rollback is set
 * through setRollbackImpl; with none set, each rollback is reported as failed.
 */
package com.netease.hotfix.robust;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.RobustApkHashUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.servicehotfix.GlPatchManagerSdk.HotfixStatus;
import com.netease.hotfix.robust.bean.ScriptInfo;
import com.netease.hotfix.robust.bean.VersionInfo;
import com.netease.hotfix.robust.http.CmsConfigFetcher;
import com.netease.hotfix.robust.http.HttpManager;
import com.netease.hotfix.robust.trace.GlRobustCallBack;
import com.netease.hotfix.robust.util.AppUtils;
import com.netease.hotfix.robust.util.PatchUtils;

import io.reactivex.subjects.ReplaySubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * class for manipulate patches, fetch patches and patchLists
 */
public class GlPatchManipulate extends PatchManipulate {

    /**
     * Supplied by the caller and shared with it; receives Started, Fetched, FetchedNeedBlock and
     * PatchFinish. notifyFinishHotfix completes it, and a completed ReplaySubject ignores any
     * later onNext.
     */
    private ReplaySubject<HotfixStatus> subject;
    /**
     * Null until setRollbackImpl is called, in which case rollback(Patch) returns false for every
     * patch.
     */
    private Rollback rollback;

    private final GlRobustCallBack robustCallBack;
    private final Context context;

    public GlPatchManipulate(Context appContext, GlRobustCallBack robustCallBack, ReplaySubject<HotfixStatus> subject) {
        this.subject = subject;
        this.robustCallBack = robustCallBack;
        this.context = appContext;
    }

    /**
     * 下载所有补丁
     * @return 补丁是否都在本地
     */
    private boolean isAllPatchReady(List<Patch>  patches) {
        // Stays true only if every patch is either already on disk or downloaded with a matching
        // md5; any failure sets it false but keeps checking the remaining patches.
        boolean isComplete = true;
        for (int i = 0; i < patches.size(); i++) {
            Patch tempPatch = patches.get(i);
            LogUtil.d("robust", "下载补丁： " + tempPatch.getName());
            try {
                // Only the file's existence is checked: a patch already at getLocalPath is
                // reported as fetched without any download or md5 check.
                if (ensurePatchExist(tempPatch)) {
                    robustCallBack.onPatchFetched(true, false, tempPatch);
                    LogUtil.d("robust", "本地存在该补丁： " + tempPatch.getLocalPath());
                    continue;
                }
                // The whole body is buffered in memory so its md5 can be checked before anything
                // is written to disk.
                Response response = HttpManager.getInstance().get(tempPatch.getUrl());
                try {
                    if (response.isSuccessful()) {
                        InputStream is = response.body().byteStream();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();

                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                        LogUtil.d("robust", "补丁下载成功： " + tempPatch.getName());
                        byte[] bytes = bos.toByteArray();

                        // These closes run only when the copy loop finishes; the finally below
                        // closes the response on every path.
                        bos.close();
                        is.close();

                        // A mismatched download is never written, so ensurePatchExist stays false
                        // and a later fetch tries it again.
                        if (PatchUtils.checkPatch(bytes, tempPatch.getMd5())) {
                            PatchUtils.writeToDisk(bytes, tempPatch.getLocalPath());
                            LogUtil.d("robust", "补丁写入到： " + tempPatch.getLocalPath());

                            robustCallBack.onPatchFetched(true, true, tempPatch);
                        } else {
                            // A failed patch stays in the list here, unlike the IOException path
                            // below, so it still reaches Robust.
                            robustCallBack.onPatchFetched(false, true, tempPatch);

                            isComplete = false;
                        }
                    } else {
                        LogUtil.d("robust", "补丁下载失败： " + tempPatch.getName());

                        robustCallBack.onPatchFetched(false, true, tempPatch);

                        isComplete = false;
                    }
                } finally {
                    response.close();
                }
            } catch (IOException e) {
                // Removes the patch from the caller's list, which is the list Robust loads from.
                // The decrement keeps the index on the element that shifts down: with three
                // patches and index 1 failing, the third moves to index 1 and the loop's increment
                // returns to it.
                patches.remove(i--);
                LogUtil.d("robust", "补丁下载异常： " + e.getMessage());

                robustCallBack.onPatchFetched(false, true, tempPatch);

                isComplete = false;
            }
        }

        return isComplete;
    }

    /**
     * rollback patch to old version
     */
    private boolean rollback(Patch patch) {
        // Delegates to the injected Rollback, whose return value says whether the patch was rolled
        // back.
        if (rollback != null) {
            return rollback.action(patch);
        }
        return false;
    }

    /**
     * Every patch in the list is attempted, and each result is reported separately, so one failed
     * rollback does not stop the rest.
     */
    private void rollbackPatch(List<Patch> rollbackList) {
        for (Patch rollbackPatch: rollbackList) {
            boolean hasRollback = rollback(rollbackPatch);
            robustCallBack.onPatchRollBacked(hasRollback, rollbackPatch);
        }
    }

    /**
     * Set through setRollbackImpl; action returns true when the given patch was rolled back.
     */
    public interface Rollback {
        boolean action(Patch patch);
    }

    /**
     * copy the patch to another path
     *
     * @throws IOException
     */
    public void copy(String sourcePath, String destPath) throws IOException {
        // A missing source throws RuntimeException rather than IOException, which verifyPatch
        // catches along with everything else.
        File sourceFile = new File(sourcePath);

        if (!sourceFile.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }

        File destFile = new File(destPath);

        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        // createNewFile just returns false if the file already exists; FileOutputStream then
        // overwrites whatever content is there.
        destFile.createNewFile();
        InputStream is = new FileInputStream(sourceFile);

        try {
            OutputStream os = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read reports end of stream.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }


    @Override
    public boolean ensurePatchExist(Patch patch) {
        // Existence only; content is checked later by verifyPatch on the temp copy.
        return new File(patch.getLocalPath()).exists();
    }


    /**
     * 首次fetch拿到的补丁包列表
     */
    @Override
    protected List<Patch> fetchPatchList(Context appContext) {

        // This same list object is returned to Robust; the pipeline adds to it only in the branch
        // where patches are matched and not culled.
        final List<Patch> patches = new ArrayList<>();

        try {
            // The timeout wraps the inner observable, including the downloads done in
            // isAllPatchReady. Going past 2000 ms ends in the error handler, which reports a
            // failed list fetch.
            CmsConfigFetcher.fetcher(HttpManager.LOCATION_START_UP).flatMap(patchJson -> Rx2Creator.createObservable(() -> {
                LogUtil.d("robust", "onResult");
                // Fetched is emitted for every result, including an empty or unparsable one,
                // before any parsing.
                notifyFetched();
                if (!TextUtils.isEmpty(patchJson)) {
                    ScriptInfo scriptInfo = ScriptInfo.parseJsonString(patchJson);
                    if (scriptInfo != null) {
                        //update patchList
                        robustCallBack.onPatchListFetched(true, true, patches);
                        VersionInfo targetVersionInfo = scriptInfo.getTargetVersionInfo(appContext);
                        /*** just for UI,update patch info from server *****/
                        if (GlPatchCache.isEqualsCache(appContext, targetVersionInfo)) {
                            LogUtil.d("robust", "versionInfo is equals to cache，skip！");
                            robustCallBack.onPatchMatched(true, targetVersionInfo);
                        } else if (targetVersionInfo == null) {
                            //查询不到apk-hash对应的补丁策略
                            String readHash = RobustApkHashUtils.readRobustApkHash(appContext);
                            LogUtil.d("robust", "未匹配到该apk的补丁信息： " + readHash);

                            List<Patch> rollbackList = GlPatchCache.loadCache(appContext, readHash, true);

                            rollbackPatch(rollbackList);

                            VersionInfo temp = new VersionInfo();
                            temp.apkHash = readHash;

                            robustCallBack.onPatchMatched(false, temp);
                        } else {
                            List<Patch> rollbackList = GlPatchCache.loadCache(appContext, targetVersionInfo.apkHash, true);

                            //判断是否可以过滤
                            if (targetVersionInfo.shouldCullingCurrentOs() || targetVersionInfo.shouldCullingChannel(appContext) || targetVersionInfo.patchList == null || targetVersionInfo.patchList.isEmpty()) {
                                if (targetVersionInfo.shouldCullingCurrentOs()) {
                                    LogUtil.d("robust", "该设备已被过滤： " + targetVersionInfo.getCullingInfoString());
                                }
                                if (targetVersionInfo.shouldCullingChannel(appContext)) {
                                    LogUtil.d("robust", "当前渠道" + AppUtils.getChannel(appContext) + "已被过滤： " + targetVersionInfo.getCullingInfoString());
                                }
                                if (targetVersionInfo.patchList == null || targetVersionInfo.patchList.isEmpty()) {
                                    LogUtil.d("robust", "未查询到该apk配置任何补丁信息");
                                }

                                rollbackPatch(rollbackList);

                                GlPatchCache.refreshCache(appContext, targetVersionInfo);

                                robustCallBack.onPatchMatched(false, targetVersionInfo);
                            } else {
                                //需要阻塞直到补丁loaded
                                notifyFetchedNeedBlock();

                                robustCallBack.onPatchMatched(true, targetVersionInfo);

                                //计算拿到的补丁列表和当前已提交补丁的差集
                                Pair<List<Patch>, List<Patch>> patchPair = PatchUtils.calNotIntersection(rollbackList, targetVersionInfo.getRobustPatchList(appContext));

                                List<Patch> rollbackOut = patchPair.first;

                                //过获取补丁列表和执行回滚
                                patches.addAll(patchPair.second);

                                //需要额外fetch确保补丁全部在本地并且校验通过
                                boolean patchesReady = isAllPatchReady(patches);
                                if (patchesReady) {
                                    LogUtil.d("robust", "all patches are ready!");

                                    //更新到最新的补丁配置情况
                                    GlPatchCache.refreshCache(appContext, targetVersionInfo);
                                }

                                // Rollbacks run after the new patches are fetched; the true result
                                // is discarded by the empty subscriber.
                                rollbackPatch(rollbackOut);

                                return true;
                            }
                        }
                    } else {
                        //脚本解析失败
                        robustCallBack.onPatchListFetched(false, true, patches);
                    }
                } else {
                    //星云配置拉取异常
                    robustCallBack.onPatchListFetched(false, true, patches);
                }
                //不阻塞，直到补丁初始化完成时候结束
                return false;
            }).timeout(2000L, TimeUnit.MILLISECONDS))
            .subscribe(aBoolean -> {
            }, e -> {
                LogUtil.d("robust", e.getMessage());
                // Unlike the setup failure below, this path does not emit PatchFinish or complete
                // the subject.
                robustCallBack.onPatchListFetched(false, true, patches);
            });

        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing to the pipeline land here; they
            // finish the hotfix and complete the subject.
            LogUtil.d("robust", e.getMessage());
            notifyFinishHotfix();
        }

        return patches;
    }

    /**
     * 每5分钟轮询拉取补丁文件
     */
    protected void fetchPatchListSchedulers() {
        // Reused by every tick and cleared at the start of each one; the first tick fires after
        // 300 seconds.
        final List<Patch> patches = new ArrayList<>();
        //定时任务，每5min
        Observable
                .interval(300L, 300L, TimeUnit.SECONDS)
                .flatMap(aLong -> CmsConfigFetcher.fetcher(HttpManager.LOCATION_SCHEDULE))
                .flatMap(patchJson -> Rx2Creator.createObservable(() -> {
                    LogUtil.d("robust", "轮训获取补丁");
                    // Cleared so that patches from the previous tick are not fetched again.
                    patches.clear();
                    if (!TextUtils.isEmpty(patchJson)) {
                        ScriptInfo scriptInfo = ScriptInfo.parseJsonString(patchJson);
                        if (scriptInfo != null) {
                            //update patchList
                            robustCallBack.onPatchListFetched(true, true, patches);
                            VersionInfo targetVersionInfo = scriptInfo.getTargetVersionInfo(context);
                            /*** just for UI,update patch info from server *****/
                            if (GlPatchCache.isEqualsCache(context, targetVersionInfo)) {
                                LogUtil.d("robust", "versionInfo is equals to cache，skip！");
                                robustCallBack.onPatchMatched(true, targetVersionInfo);
                            } else if (targetVersionInfo == null) {
                                //查询不到对应的补丁策略
                                String readHash = RobustApkHashUtils.readRobustApkHash(context);
                                LogUtil.d("robust", "未匹配到该apk的补丁信息： " + readHash);

                                VersionInfo temp = new VersionInfo();
                                temp.apkHash = readHash;

                                robustCallBack.onPatchMatched(false, temp);
                            } else {
                                List<Patch> rollbackList = GlPatchCache.loadCache(context, targetVersionInfo.apkHash, true);

                                //判断是否可以过滤
                                if (targetVersionInfo.shouldCullingCurrentOs() || targetVersionInfo.shouldCullingChannel(context) || targetVersionInfo.patchList == null || targetVersionInfo.patchList.isEmpty()) {
                                    if (targetVersionInfo.shouldCullingCurrentOs()) {
                                        LogUtil.d("robust", "该设备已被过滤： " + targetVersionInfo.getCullingInfoString());
                                    }
                                    if (targetVersionInfo.shouldCullingChannel(context)) {
                                        LogUtil.d("robust", "当前渠道" + AppUtils.getChannel(context) + "已被过滤： " + targetVersionInfo.getCullingInfoString());
                                    }
                                    if (targetVersionInfo.patchList == null || targetVersionInfo.patchList.isEmpty()) {
                                        LogUtil.d("robust", "未查询到该apk配置任何补丁信息");
                                    }

                                    // The culling branch here also only refreshes the cache,
                                    // without rolling anything back.
                                    GlPatchCache.refreshCache(context, targetVersionInfo);

                                    robustCallBack.onPatchMatched(false, targetVersionInfo);
                                } else {
                                    robustCallBack.onPatchMatched(true, targetVersionInfo);

                                    //计算拿到的补丁列表和当前已提交补丁的差集
                                    Pair<List<Patch>, List<Patch>> patchPair = PatchUtils.calNotIntersection(rollbackList, targetVersionInfo.getRobustPatchList(context));

                                    List<Patch> rollbackOut = patchPair.first;

                                    //过获取补丁列表和执行回滚
                                    patches.addAll(patchPair.second);

                                    //需要额外fetch确保补丁全部在本地并且校验通过
                                    boolean patchesReady = isAllPatchReady(patches);
                                    // As at startup, a failed download leaves the cache stale, so
                                    // the next tick retries it.
                                    if (patchesReady) {
                                        LogUtil.d("robust", "all patches are ready!");

                                        //更新到最新的补丁配置情况
                                        GlPatchCache.refreshCache(context, targetVersionInfo);
                                    }

                                    return true;
                                }
                            }
                        } else {
                            //脚本解析失败
                            robustCallBack.onPatchListFetched(false, true, patches);
                        }
                    } else {
                        //星云配置拉取异常
                        robustCallBack.onPatchListFetched(false, true, patches);
                    }
                    return false;
                }))
                .subscribe(action -> {
                }, e -> {
                    // In RxJava, an error from either flatMap terminates the whole interval chain,
                    // so no further ticks run after this handler.
                    LogUtil.d("robust", e.getMessage());
                    robustCallBack.onPatchListFetched(false, true, patches);
                });
    }


    public List<Patch>  getCachePathList() {
        // Reads the cache for the current apk hash, not for a server-supplied hash, and reports it
        // through the list-fetched callback.
        String readHash = RobustApkHashUtils.readRobustApkHash(context);
        List<Patch> patchList = GlPatchCache.loadCache(context, readHash, false);
        robustCallBack.onPatchListFetched(true, false, patchList);
        return patchList;
    }

    public void notifyFetched() {
        subject.onNext(HotfixStatus.Fetched);
    }

    public void notifyFetchedNeedBlock() {
        subject.onNext(HotfixStatus.FetchedNeedBlock);
    }

    /**
     * PatchFinish is emitted before onComplete, so subscribers see it before the stream ends.
     */
    public void notifyFinishHotfix() {
        subject.onNext(HotfixStatus.PatchFinish);
        subject.onComplete();
    }

    public void notifyPatchStart() {
        subject.onNext(HotfixStatus.Started);
    }

    /**
     * May be set at any time; rollbacks only consult it when they run.
     */
    public void setRollbackImpl(Rollback rollback) {
        this.rollback = rollback;
    }

    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        // The md5 is checked on the temp copy, not on the local path. The copy is made only when
        // the temp file is missing, so an existing temp file is checked as it stands.
        File patchFile = new File(patch.getTempPath());
        if (!patchFile.exists()) {
            try {
                copy(patch.getLocalPath(), patch.getTempPath());
            } catch (Exception e) {
                e.printStackTrace();
                // Any copy failure, including a missing source file, is rethrown as
                // RuntimeException instead of returning false.
                throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
            }
        }

        return PatchUtils.checkPatch(patchFile, patch.getMd5());
    }
}
