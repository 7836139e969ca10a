/*
 * Brings locally installed offline packages in line with the server list. Packages whose version
 * matches are handed to the listener at once, while new or changed packages are fetched one after
 * another and installed. update() sorts the server models, then download() walks the pending list
 * by index, choosing a bsdiff patch when the previous version's tar is still on disk and a full
 * zip otherwise. Each download callback moves md5 checking and installation to a background
 * thread, then calls download() again with the next index, or with the same index and one retry
 * fewer. Installation turns the zip or the merged patch into a tar and unpacks it into the
 * package's install directory after backing up the old one. The fileUtils and listener fields are
 * shared by every step, and clearing them in destroy() halts the chain.
 */
package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.cloudmusic.utils.BsdiffPatcher;
import com.netease.epay.sdk.base.network.FileDownloader;
import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FileUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

/**
 * @Description 离线包更新、下载、合并补丁、安装、回源
 */
public class OfflinePkgUpdateUtil {

    /**
     * 20 * 1024 = 20480; every FileDownloader in this class, for packages, patches and html, is
     * built with this value.
     */
    private static final int OFFLINE_PKG_FLUSH_SIZE = 20 * 1024;
    /**
     * With a value of 1, each package gets at most two attempts per chain: download(list, 0, 1)
     * fails, then download(list, 0, 0) fails, then the chain moves on with download(list, 1, 1).
     */
    private static final int DOWNLOAD_RETRY_TIMES = 1;

    /**
     * Set to null by destroy(); download(), downloadOfflinePkg(), downloadPatch() and the install
     * steps check for null, so a cleared field makes pending callbacks return instead of
     * continuing.
     */
    private FileUtils fileUtils;
    private Context context;
    /**
     * Replaced on each update() call and read by every later callback, so the listener of the
     * latest update() receives all results, including those of downloads started earlier.
     */
    private OfflinePkgLoadListener listener;

    public OfflinePkgUpdateUtil(Context context) {
        // The context is kept for BsdiffPatcher in mergePatch and for the SharedPreferences write
        // in downLoadHtml.
        this.fileUtils = new FileUtils(context);
        this.context = context;
    }

    /**
     * Does not cancel running downloads; it only makes their callbacks stop at the next null
     * check.
     */
    public void destroy() {
        this.fileUtils = null;
        this.listener = null;
    }

    /**
     * presetModels maps package id to the locally recorded package, and downloadModels is the
     * server list. Server models marked unusable are ignored whether or not a local record exists.
     */
    public void update(Map<String, OfflinePkgInfo> presetModels, List<OfflinePkgModel> downloadModels, OfflinePkgLoadListener listener) {
        try {
            // 记录比较开始时间
            OfflinePkgRecord.recordCompareStartTime(SystemClock.elapsedRealtime());
            this.listener = listener;
            List<OfflinePkgInfo> res = new ArrayList<>(16);
            List<OfflinePkgModel> needDownload = new ArrayList<>(16);
            // Three outcomes per server model: same version goes to res, a changed version is
            // queued with its previous url and md5 so that a patch can be tried, and an unknown id
            // is queued for a full download.
            for (OfflinePkgModel model : downloadModels) {
                if (presetModels.containsKey(model.id)) {
                    OfflinePkgInfo obj = presetModels.get(model.id);
                    //本地有该离线包记录 && 离线包可用
                    if (obj != null && model.usable()) {
                        // The html download runs only for ids that already have a usable local
                        // record, and it is independent of the package download chain.
                        if (!TextUtils.isEmpty(model.htmlUrl)) {
                            //下载html文件
                            downLoadHtml(model.name, model.htmlUrl);
                        }
                        if (obj.version == model.version) {
                            res.add(obj);
                        } else {
                            // A local version newer than the server's is reported but still
                            // treated as a change, so the server version is installed over it.
                            if (obj.version > model.version) {
                                ExceptionUtil.handleException(new Exception(
                                        String.format("离线包版本异常，本地版本大于服务端版本, %s -> %s", obj.version, model.version)),
                                        "EP5C56");
                            }
                            //离线包更新了
                            model.originUrl = obj.url;
                            model.originMd5 = obj.md5;
                            needDownload.add(model);
                        }
                    }
                } else {
                    if (model.usable()) {
                        //离线包新增 && 离线包可用
                        needDownload.add(model);
                    }
                }
            }
            // 记录比较结束时间
            OfflinePkgRecord.recordCompareEndTime(SystemClock.elapsedRealtime());
            if (listener != null) {
                // Up-to-date packages are delivered before any download starts, so the listener
                // can use them while the queue is being processed.
                listener.loadPackages(res);
            }
            // Starts the sequential chain at index 0 with a full retry budget. Every later step is
            // driven from download callbacks, so this call returns before packages are installed.
            download(needDownload, 0, DOWNLOAD_RETRY_TIMES);
        } catch (Throwable e) {
            ExceptionUtil.handleException(e, "EP5C31");
        }
    }

    /**
     * One step of the chain: processes needDownload[curIndex] and relies on the callbacks to call
     * it again. leftTimes is the number of retries still allowed for this index.
     */
    private void download(final List<OfflinePkgModel> needDownload, final int curIndex, final int leftTimes) {
        if (needDownload == null || needDownload.isEmpty()) {
            if (listener != null) {
                listener.onCompleteDownload();
            }
            return;
        }
        // Passing the end of the list is the normal way the chain finishes, reached after the last
        // package succeeds, is skipped, or runs out of retries.
        if (curIndex >= needDownload.size()) {
            if (listener != null) {
                listener.onCompleteDownload();
            }
            return;
        }
        // When the download directory is unavailable, or after destroy(), the chain stops here
        // without calling onCompleteDownload.
        if (fileUtils == null || !fileUtils.checkDownloadDirPath()) {
            return;
        }
        final OfflinePkgModel pkgModel = needDownload.get(curIndex);
        // 记录下载开始时间
        OfflinePkgRecord.recordDownloadStartTime(pkgModel.name, SystemClock.elapsedRealtime());
        // This check runs again on every retry, so a retry can switch to the full package if the
        // old tar has been deleted in the meantime.
        if (needDownloadPatch(pkgModel)) {
            OfflinePkgRecord.recordDownloadPkgType(pkgModel.name, true);
            downloadPatch(needDownload, curIndex, leftTimes, pkgModel);
        } else {
            OfflinePkgRecord.recordDownloadPkgType(pkgModel.name, false);
            downloadOfflinePkg(needDownload, curIndex, leftTimes, pkgModel);
        }
    }

    /**
     * A patch is possible only when the model is an upgrade with a patch url and md5, and the
     * previous version's tar is still on disk. For example, originUrl ".../app_3.zip" gives
     * "app_3.zip", and the method looks for originPkgPath("app_3.tar").
     */
    private boolean needDownloadPatch(OfflinePkgModel offlinePkg) {
        if (context == null || fileUtils == null) {
            return false;
        }
        if (offlinePkg == null || TextUtils.isEmpty(offlinePkg.originUrl) || TextUtils.isEmpty(offlinePkg.patchUrl) || TextUtils.isEmpty(offlinePkg.patchMd5)) {
            return false;
        }
        String fileName = getFileNameByUrl(offlinePkg.originUrl);
        // String.replace swaps every ".zip" occurrence, not just the extension. The tar is found
        // here because a successful install leaves the tar of the installed version in the
        // download directory.
        String tarPackageFile = fileUtils.originPkgPath(fileName).replace(".zip", ".tar");
        return new File(tarPackageFile).exists();
    }

    private void downloadOfflinePkg(final List<OfflinePkgModel> needDownload, final int curIndex, final int leftTimes,
                                    final OfflinePkgModel pkgModel) {
        if (fileUtils == null) {
            return;
        }
        String fileName = getFileNameByUrl(pkgModel.url);
        // The zip is stored under its url's file name. Any leftover file with that name from an
        // earlier attempt is removed, so the md5 check only ever sees the fresh download.
        final String pkgPath = fileUtils.originPkgPath(fileName);
        final File cacheFile = new File(pkgPath);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        FileDownloader downloader = new FileDownloader(OFFLINE_PKG_FLUSH_SIZE);
        downloader.start(pkgModel.url, cacheFile, new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                // md5 hashing, unzipping and extraction are moved to the background dispatcher,
                // and the next download() call is made from there as well.
                BackgroundDispatcher.getInstance().execute(() -> {
                    try {
                        handleDownloadPkgSuccess(needDownload, curIndex, leftTimes, pkgModel, cacheFile, pkgPath);
                    } catch (Throwable e) {
                        ExceptionUtil.handleException(e, "EP5C59");
                    }
                });
            }

            @Override
            public void onFailed(String infos) {
                // A network failure on the last attempt skips this package without installing it
                // and resets the retry budget for the next one.
                if (leftTimes > 0) {
                    download(needDownload, curIndex, leftTimes - 1);
                } else {
                    download(needDownload, curIndex + 1, DOWNLOAD_RETRY_TIMES);
                }
            }
        }, null);
    }

    private void downloadPatch(final List<OfflinePkgModel> needDownload, final int curIndex, final int leftTimes,
                               final OfflinePkgModel pkgModel) {
        if (fileUtils == null) {
            return;
        }

        // The patch is saved in the same download directory as full packages, under the patch
        // url's file name, which is later passed to installPatch and used in error reports.
        String fileName = getFileNameByUrl(pkgModel.patchUrl);
        final String pkgPath = fileUtils.originPkgPath(fileName);
        final File cacheFile = new File(pkgPath);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        FileDownloader downloader = new FileDownloader(OFFLINE_PKG_FLUSH_SIZE);
        downloader.start(pkgModel.patchUrl, cacheFile, new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                BackgroundDispatcher.getInstance().execute(() -> {
                    try {
                        handleDownloadPatchSuccess(needDownload, curIndex, leftTimes, pkgModel, cacheFile, pkgPath, fileName);
                    } catch (Throwable e) {
                        ExceptionUtil.handleException(e, "EP5C58");
                    }
                });
            }
            @Override
            public void onFailed(String infos) {
                if (leftTimes > 0) {
                    download(needDownload, curIndex, leftTimes - 1);
                } else {
                    download(needDownload, curIndex + 1, DOWNLOAD_RETRY_TIMES);
                }
            }
        }, null);
    }

    /**
     * Verifies the downloaded zip and installs it. The md5 is lowercased before comparing, so
     * pkgModel.md5 must be lowercase hex to match.
     */
    private void handleDownloadPkgSuccess(List<OfflinePkgModel> needDownload, int curIndex, int leftTimes,
                                          OfflinePkgModel pkgModel, File cacheFile, String pkgPath) {
        // 记录下载结束时间
        OfflinePkgRecord.recordDownloadEndTime(pkgModel.name, SystemClock.elapsedRealtime());
        HashMap<String, String> infos = new HashMap<>(16);
        String md5Value = FileUtil.getMd5(cacheFile).toLowerCase();
        if (TextUtils.equals(pkgModel.md5, md5Value)) {
            // 记录安装开始时间
            OfflinePkgRecord.recordInstallStartTime(pkgModel.name, SystemClock.elapsedRealtime());
            //安装
            if (installOfflinePkg(pkgPath, pkgModel.name, infos)) {
                // 记录安装结束时间
                OfflinePkgRecord.recordInstallEndTime(pkgModel.name, SystemClock.elapsedRealtime());
                OfflinePkgInfo offlinePkgInfo = new OfflinePkgInfo();
                offlinePkgInfo.id = pkgModel.id;
                offlinePkgInfo.name = pkgModel.name;
                offlinePkgInfo.version = pkgModel.version;
                offlinePkgInfo.url = pkgModel.url;
                offlinePkgInfo.md5 = pkgModel.md5;
                // An empty originUrl means update() found no local record for this id, so a new
                // record is saved; otherwise the existing record is updated. This also covers the
                // full-package fallback after a failed patch, because originUrl stays set.
                if (TextUtils.isEmpty(pkgModel.originUrl)) {
                    OfflinePkgInfo.save(offlinePkgInfo);
                } else {
                    OfflinePkgInfo.update(offlinePkgInfo);
                }
                if (listener != null) {
                    listener.loadPackage(offlinePkgInfo);
                }
                download(needDownload, curIndex + 1, DOWNLOAD_RETRY_TIMES);
            } else {
                // A failed install is not retried, since the same file would fail again; the chain
                // moves on to the next package.
                ExceptionUtil.handleException(new Exception(
                        String.format("%s-%s, pkg install failed", pkgModel.name, pkgModel.version)),
                        "EP5C36");
                // 安装失败，跳过
                download(needDownload, curIndex + 1, DOWNLOAD_RETRY_TIMES);
            }
        } else {
            ExceptionUtil.handleException(new Exception(
                            String.format("md5值不匹配，%s-%s", pkgModel.md5, md5Value)),
                    "EP5C50");
            // An md5 mismatch is treated like a broken download and retried through download(),
            // which downloads the file again.
            if (leftTimes > 0) {
                download(needDownload, curIndex, leftTimes - 1);
            } else {
                // 失败，跳过
                download(needDownload, curIndex + 1, DOWNLOAD_RETRY_TIMES);
            }
        }
    }

    private void handleDownloadPatchSuccess(List<OfflinePkgModel> needDownload, int curIndex, int leftTimes,
                                            OfflinePkgModel pkgModel, File cacheFile, String pkgPath, String fileName) {
        // 记录下载结束时间
        OfflinePkgRecord.recordDownloadEndTime(pkgModel.name, SystemClock.elapsedRealtime());
        String md5Value = FileUtil.getMd5(cacheFile).toLowerCase();
        // Seeded with the model's own fields so that the failure report sent as EP5C35 carries the
        // package description along with whatever installPatch adds.
        ConcurrentHashMap<String, String> infos = new ConcurrentHashMap<>(OfflinePkgModel.toMap(pkgModel));
        if (TextUtils.equals(pkgModel.patchMd5, md5Value)) {
            // 记录安装开始时间
            OfflinePkgRecord.recordInstallStartTime(pkgModel.name, SystemClock.elapsedRealtime());
            //合并补丁并安装
            if (installPatch(pkgPath, pkgModel.url, pkgModel.originUrl, pkgModel.originMd5, pkgModel.name, infos)) {
                // 记录安装结束时间
                OfflinePkgRecord.recordInstallEndTime(pkgModel.name, SystemClock.elapsedRealtime());
                OfflinePkgInfo offlinePkgInfo = new OfflinePkgInfo();
                offlinePkgInfo.id = pkgModel.id;
                offlinePkgInfo.name = pkgModel.name;
                offlinePkgInfo.version = pkgModel.version;
                offlinePkgInfo.url = pkgModel.url;
                offlinePkgInfo.md5 = pkgModel.md5;
                // Always update, never save, because a patch is only chosen for a package that
                // already has a local record.
                OfflinePkgInfo.update(offlinePkgInfo);
                if (listener != null) {
                    listener.loadPackage(offlinePkgInfo);
                }
                download(needDownload, curIndex + 1, DOWNLOAD_RETRY_TIMES);
            } else {
                ExceptionUtil.uploadSentry("EP5C35",
                        String.format("%s-%s-%s, patch install failed", pkgModel.name, pkgModel.version, fileName),
                        infos);
                // 安装失败，回源下载全量包并进行安装
                downloadOfflinePkg(needDownload, curIndex, DOWNLOAD_RETRY_TIMES, pkgModel);
            }
        } else {
            ExceptionUtil.handleException(new Exception(
                            String.format("patchMd5值不匹配，%s-%s", pkgModel.patchMd5, md5Value)),
                    "EP5C52");
            // A patch md5 mismatch retries through download(), which chooses patch or full package
            // again. Once retries run out, the package is skipped, not downloaded in full.
            if (leftTimes > 0) {
                download(needDownload, curIndex, leftTimes - 1);
            } else {
                // 补丁包下载失败，跳过
                download(needDownload, curIndex + 1, DOWNLOAD_RETRY_TIMES);
            }
        }
    }

    /**
     * The old html file is deleted before the directory check and download, so after a failed
     * download no html for the package is left at that path.
     */
    public void downLoadHtml(final String pkgName, final String url) {
        if (fileUtils == null) {
            return;
        }
        String pkgPath = fileUtils.htmlPkgPath(pkgName);
        File cacheFile = new File(pkgPath);
        if (cacheFile.exists()) {
            LogUtil.d("OfflinePkgRecord", "删除旧的HTML：" + cacheFile.getName());
            cacheFile.delete();
        }
        if (fileUtils.checkhtmlDirPath()) {
            final String htmlKey = fileUtils.getCacheHtmlTimeKey(pkgName);
            FileDownloader downloader = new FileDownloader(OFFLINE_PKG_FLUSH_SIZE);
            downloader.start(url, cacheFile, new FileDownloader.DownloadListener() {
                @Override
                public void onSuccess(File file) {
                    LogUtil.d("OfflinePkgRecord", "下载更新HTML文档：" + url);
                    // Stores the success time in milliseconds under a per-package key from
                    // getCacheHtmlTimeKey, so readers can tell how fresh the cached html is.
                    SharedPreferencesUtil.writeString(context, htmlKey, String.valueOf(System.currentTimeMillis()));
                }
                @Override
                public void onFailed(String infos) {
                    Map<String, String> params = new HashMap<>(4);
                    params.put("pkgName", pkgName);
                    params.put("url", url);
                    params.put("infos", infos);
                    ExceptionUtil.uploadSentry("EP5C71", "离线包html下载失败", params);
                }
            }, null);
        }
    }

    /**
     * 根据url获取文件名
     *
     * @return string
     */
    private String getFileNameByUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 原tar包与补丁merge合并-->install安装
     * @param originFilePath 补丁包路径
     * @param url 下载链接
     * @param originUrl 原包下载链接
     * @param originMd5 原包md5
     * @param pkgName 离线包名称
     * @return true表示安装成功，否则表示安装失败
     */
    private boolean installPatch(final String originFilePath, final String url, final String originUrl,
                                 final String originMd5, final String pkgName, Map<String, String> infos) {
        // Each precondition failure, and each later failure step, writes diagnostics into infos,
        // which the caller uploads when this returns false.
        if (fileUtils == null || TextUtils.isEmpty(originFilePath) || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(originMd5) || TextUtils.isEmpty(pkgName)) {
            infos.put("patchPath", originFilePath);
            infos.put("url", url);
            infos.put("originUrl", originUrl);
            infos.put("originMd5", originMd5);
            infos.put("pkgName", pkgName);
            infos.put("nullFileUtils", String.valueOf(fileUtils == null));
            return false;
        }
        boolean success = false;
        String fileName = getFileNameByUrl(originUrl);
        // With originUrl ".../app_3.zip" and url ".../app_4.zip", the merge reads app_3.tar and
        // writes app_4.tar in the download directory, leaving app_4.tar in place for the next
        // patch.
        String originTarPackageFile = fileUtils.originPkgPath(fileName).replace(".zip", ".tar");
        File localPackageFile = new File(originTarPackageFile);
        if (localPackageFile.exists()) {
            fileName = getFileNameByUrl(url);
            String tarFileToPath = fileUtils.originPkgPath(fileName).replace(".zip", ".tar");
            //合并补丁
            if (mergePatch(originTarPackageFile, originFilePath, tarFileToPath, infos)) {
                //文件合并完成后删除补丁文件
                deleteFile(originFilePath);
                // Any file already kept in the old directory for this package is deleted, then the
                // old tar is moved there, so at most one old copy per package is kept.
                if (fileUtils.checkDownloadDirOldPath()) {
                    File oldFile = fileUtils.findOriginPkgFile(fileUtils.downloadDirOldPath(), pkgName);
                    if (oldFile != null && oldFile.exists()) {
                        oldFile.delete();
                    }
                    //文件合并完成后重命名
                    renameOriginFile(originTarPackageFile);
                }
                if (fileUtils.checkInstallDirPath()) {
                    //解压缩tar文件到目标目录
                    String targetDirPath = fileUtils.sourcePkgPath(pkgName);
                    success = extractTar(tarFileToPath, targetDirPath, infos);
                    //安装失败时删除合并后新生成的文件
                    if (!success) {
                        deleteFile(tarFileToPath);
                    }
                } else {
                    infos.put("checkInstallDirPath", "false");
                    //安装目录不可用时删除合并后新生成的文件
                    deleteFile(tarFileToPath);
                }
            } else {
                // After a failed merge, both the old tar and the patch are deleted. This makes
                // needDownloadPatch return false from then on, so this package will only be
                // updated by full download.
                deleteFile(originTarPackageFile, originFilePath);
            }
        } else {
            // No merge is attempted without the old tar, and success stays false, which makes the
            // caller fall back to the full package.
            infos.put("originTarPath", originTarPackageFile);
            infos.put("originTarFileExists", "false");
        }
        return success;
    }

    /**
     * 下载zip包-->解压缩得到tar-->install安装
     * @param originFilePath zip包路径
     * @param pkgName 离线包名称
     * @return true表示安装成功，否则表示安装失败
     */
    private boolean installOfflinePkg(final String originFilePath, final String pkgName, Map<String, String> infos) {
        // Unlike installPatch, failures here add no diagnostics to infos except inside extractTar.
        if (fileUtils == null || TextUtils.isEmpty(originFilePath) || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean success = false;
        String targetFilePath = getTarFromZip(originFilePath, pkgName);
        // A zip without a usable tar entry is deleted, and false is returned, which the caller
        // treats as a skipped package.
        if (TextUtils.isEmpty(targetFilePath)) {
            deleteFile(originFilePath);
        } else {
            if (fileUtils.checkDownloadDirOldPath()) {
                File oldFile = fileUtils.findOriginPkgFile(fileUtils.downloadDirOldPath(), pkgName);
                if (oldFile != null && oldFile.exists()) {
                    oldFile.delete();
                }
                //文件复制完成后重命名
                renameOriginFile(originFilePath);
            }
            if (fileUtils.checkInstallDirPath()) {
                //解压缩tar文件到目标目录
                String targetDirPath = fileUtils.sourcePkgPath(pkgName);
                // On success, the tar is kept at targetFilePath, the path needDownloadPatch will
                // look for when the next version arrives.
                success = extractTar(targetFilePath, targetDirPath, infos);
                //安装失败时删除tar文件
                if (!success) {
                    deleteFile(targetFilePath);
                }
            } else {
                //安装目录不可用时删除tar文件
                deleteFile(targetFilePath);
            }
        }
        return success;
    }

    /**
     * 合并补丁
     * @param originTarPath 原离线包路径
     * @param patchPath 补丁包路径
     * @param mergeTarPath 合并包路径
     * @return true表示合并成功，否则表示合并失败
     */
    private boolean mergePatch(String originTarPath, String patchPath, String mergeTarPath, Map<String, String> infos) {
        if (TextUtils.isEmpty(originTarPath) || TextUtils.isEmpty(patchPath) || TextUtils.isEmpty(mergeTarPath)) {
            infos.put("originTarPath", originTarPath);
            infos.put("patchPath", patchPath);
            infos.put("targetTarPath", mergeTarPath);
            return false;
        }
        boolean success = false;
        if (context == null) {
            infos.put("contextNull", "true");
            return false;
        }
        try {
            // Only a non-null return from applyPatch counts as success, and any Throwable from the
            // native-backed patcher is reported and treated as failure.
            BsdiffPatcher patcher = new BsdiffPatcher(context);
            String targetPackageFile = patcher.applyPatch(originTarPath, patchPath, mergeTarPath);
            if (targetPackageFile != null) {
                success = true;
            }
        } catch (Throwable e) {
            infos.put("mergeException", String.valueOf(e.getMessage()));
            ExceptionUtil.handleException(e, "EP5C60");
            return false;
        }
        return success;
    }

    /**
     * 解压缩tar包
     * @param tarFilePath tar文件路径
     * @return true表示解压成功，否则表示解压失败
     */
    private boolean extractTar(String tarFilePath, String targetDirPath, Map<String, String> infos) {
        // Extracts into a freshly created install directory after backing up any existing one
        // under sourcePkgOldPath with the same name.
        if (fileUtils == null || TextUtils.isEmpty(tarFilePath) || TextUtils.isEmpty(targetDirPath)) {
            infos.put("fileUtilsNull", String.valueOf(fileUtils == null));
            infos.put("tarFilePath", tarFilePath);
            infos.put("outputDirPath", targetDirPath);
            return false;
        }
        boolean success = false;
        File targetDir = new File(targetDirPath);
        if (targetDir.exists()) {
            //重命名原targetDirPath目录
            File backupTargetDir = new File(fileUtils.sourcePkgOldPath(targetDir.getName()));
            // A directory is backed up with moveInstallToBackup and a plain file at that path with
            // renameTo, so extraction always starts in an empty targetDir.
            if (targetDir.isDirectory()) {
                fileUtils.moveInstallToBackup(targetDir, backupTargetDir);
            } else {
                targetDir.renameTo(backupTargetDir);
            }
        }
        targetDir.mkdirs();
        if (!new File(tarFilePath).exists()) {
            infos.put("tarFileExists", "false");
            return false;
        }
        FileInputStream tarStream = null;
        TarArchiveInputStream tarInput = null;
        try {
            tarStream = new FileInputStream(tarFilePath);
            tarInput = new TarArchiveInputStream(tarStream);
            ArchiveEntry entry;
            // Commons Compress tar streams return end-of-stream at the end of each entry, so
            // writeToFile copies exactly one entry's bytes before the next getNextTarEntry.
            while ((entry = tarInput.getNextTarEntry()) != null) {
                String tarEntryName = entry.getName();
                File fileTarget = new File(targetDirPath, tarEntryName);
                // An entry such as "../x" resolves outside targetDir and aborts the whole
                // extraction with success false.
                if (!isInsideDir(targetDir, fileTarget)) {
                    throw new IOException("Tar entry is outside of the target dir: " + tarEntryName);
                }
                if (entry.isDirectory()) {
                    fileTarget.mkdirs();
                } else {
                    // IO errors surface as RuntimeException from writeToFile and land in the catch
                    // below, so a partly written file is never reported as success.
                    writeToFile(tarInput, fileTarget);
                }
            }
            success = true;
        } catch (Exception e) {
            infos.put("extractTarException", String.valueOf(e.getMessage()));
            ExceptionUtil.handleException(e, "EP5C40");
        } finally {
            IOUtils.closeQuietly(tarInput, tarStream);
        }
        return success;
    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks. Adding the separator keeps
     * "/a/pkg2/f" from counting as inside "/a/pkg".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
    }

    /**
     * 从zip包获取tar文件
     * @param tarFilePath 离线包路径
     * @param pkgName 离线包名称
     * @return 返回tar文件路径，否则返回null
     */
    private String getTarFromZip(String tarFilePath, String pkgName) {
        if (TextUtils.isEmpty(tarFilePath)) {
            return null;
        }
        String targetTarPath = tarFilePath.replace(".zip", ".tar");

        File packageFile = new File(targetTarPath);
        if (packageFile.exists()) {
            packageFile.delete();
        }

        // Removes the tar of the previous version of this package, if findOriginPkgFile returns
        // one, since a full download replaces it and no patch will need it.
        File oldZipFile = fileUtils.findOriginPkgFile(fileUtils.downloadDirPath(), pkgName);
        if (oldZipFile != null && oldZipFile.exists() && oldZipFile.getName().endsWith(".tar")) {
            oldZipFile.delete();
        }
        boolean success = hasGetTarFile(tarFilePath, targetTarPath);
        // The file is checked again after extraction, so a null return covers both a failed unzip
        // and a tar that was never created.
        packageFile = new File(targetTarPath);
        if (success && packageFile.exists()) {
            return targetTarPath;
        }
        return null;
    }

    /**
     * 从zip包解压缩第一个tar文件到指定文件
     * @param filePath 源文件路径
     * @return true表示成功，否则表示失败
     */
    private boolean hasGetTarFile(String filePath, String targetFile) {
        boolean success = false;
        FileInputStream zipStream = null;
        ZipInputStream fileInput = null;
        try {
            zipStream = new FileInputStream(filePath);
            fileInput = new ZipInputStream(zipStream);
            ZipEntry mZipEntry;
            while ((mZipEntry = fileInput.getNextEntry()) != null) {
                String zipEnterName = mZipEntry.getName();
                if (mZipEntry.isDirectory()) {
                    continue;
                }
                if (zipEnterName.endsWith(".tar")) {
                    // A write error throws a RuntimeException, which the catch below turns into a
                    // false result.
                    writeToFile(fileInput, new File(targetFile));
                    success = true;
                    break;
                }
            }
            if (!success) {
                ExceptionUtil.handleException(new Exception("Has not tar file in zip package"), "EP5C37");
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C33");
        } finally {
            IOUtils.closeQuietly(fileInput, zipStream);
        }
        return success;
    }

    /**
     * 写入文件
     * @param in 输入流
     * @param fileTarget 目标文件
     */
    private void writeToFile(InputStream in, File fileTarget) {
        if (in == null || fileTarget == null) {
            return;
        }
        byte[] buf = new byte[8 * 1024];
        int len;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(fileTarget);
            while ((len = in.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
        } catch (IOException e) {
            ExceptionUtil.handleException(e, "EP5C38");
            // Rethrown unchecked so that callers looping over archive entries stop and report
            // failure instead of continuing with a truncated file.
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile(String... filePathArr) {
        if (filePathArr == null || filePathArr.length == 0) {
            return;
        }
        try {
            for (String filePath : filePathArr) {
                File file = new File(filePath);
                file.delete();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C55");
        }
    }

    /**
     * 重命名文件
     * @param filePath 目标文件路径
     */
    private void renameOriginFile(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File originFile = new File(filePath);
            if (originFile.exists()) {
                String newFileName = originFile.getName();
                String targetPath = fileUtils.originPkgOldPath(newFileName);
                File newFile = new File(targetPath);
                originFile.renameTo(newFile);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C67");
        }
    }

}
