package com.netease.gl.servicegamecenter.downloader;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.lib.filedownloader.GlDownloadTask;
import com.netease.gl.lib.filedownloader.listener.DefLargeDownloadListener;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.log.GameDownloadLogHelper;
import com.netease.xcrash.Util;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class GLGameDownloader implements IGLGameDownloader {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DefLargeDownloadListener mFileDownloadListener;
    private Context mContext = AppProfile.getContext().getApplicationContext();

    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();
    
    private void initFileDownloadListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mFileDownloadListener = new DefLargeDownloadListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            private HashMap<String, Pair<Long, Long>> lastCalculateSpeedPairMap = new HashMap<>();
            private HashMap<String, Pair<Float, Long>> speedInfoMap = new HashMap<>();
            private HashMap<String, Long> lastHeartbeatTimeMap = new HashMap<>();

            @Override
            public void completed(GlDownloadTask task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 109484, new Class[]{GlDownloadTask.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                GameInfoEntity info = subject.getGameInfo();

                LogUtil.d(Util.d(""), Util.d("") + info.getName());
                int oldStatus = info.getDownloadInfo().status;
                if (oldStatus == 9 || oldStatus == 12) {
                    return;
                }
                //更新下载状态
                info.getDownloadInfo().downloadFileName = task.getFileName();
                info.getDownloadInfo().status = 4;
                info.getDownloadInfo().soFarBytes = task.getTotalBytes();
                info.getDownloadInfo().totalBytes = task.getTotalBytes();

                if (info.getDownloadTaskRecordEntity() != null) {
                    if (TextUtils.isEmpty(info.getDownloadTaskRecordEntity().traceId)) {
                        info.getDownloadTaskRecordEntity().traceId = task.getTraceId();
                    }
                    info.getDownloadTaskRecordEntity().networkInfo = task.getNetworkTraceInfo();
                    info.getDownloadTaskRecordEntity().stopDownloadByte = task.getSoFarBytes();
                    info.getDownloadTaskRecordEntity().stopDownloadTime = System.currentTimeMillis();
                    long deltaTime = getDeltaTime(task);
                    lastHeartbeatTimeMap.put(task.getUrl(), System.currentTimeMillis());
                    if (oldStatus == 2) {
                        info.getDownloadTaskRecordEntity().downloadSpendTime += deltaTime;
                    } else {
                        info.getDownloadTaskRecordEntity().downloadSpendTime +=
                                info.getDownloadTaskRecordEntity().stopDownloadTime -
                                        info.getDownloadTaskRecordEntity().startDownloadTime;
                    }
                    info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                    info.getDownloadTaskRecordEntity().status = Util.d("");
                }
                //如果是下载完成先检测文件完整性
                if (!isFileReady(info) && !tryMoveToInstall(info, false)) {
                    handleCompleted(info);
                }

                removeSpeedInfo(task);

                notifyStatusChanged(subject.getGameInfo(), false);

            }

            @Override
            public void error(GlDownloadTask task, Throwable e) {
                if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 109485, new Class[]{GlDownloadTask.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                long soFarBytes = task.getSoFarBytes();
                long totalBytes = task.getTotalBytes();
                //下载出错，根据soFarBytes计算进度
                if (totalBytes == 0) {
                    totalBytes = -1;
                }
                if (soFarBytes < 0) {
                    soFarBytes = 0;
                }
                if (soFarBytes > totalBytes) {
                    soFarBytes = totalBytes - 1;
                }
                GameInfoEntity info = subject.getGameInfo();
                int oldStatus = info.getDownloadInfo().status;
                //更新下载状态
                info.getDownloadInfo().downloadFileName = task.getFileName();
                info.getDownloadInfo().status = 5;
                info.getDownloadInfo().soFarBytes = soFarBytes;
                info.getDownloadInfo().totalBytes = totalBytes;
                info.getDownloadInfo().progress = (int) (100f * soFarBytes / totalBytes);

                if (info.getDownloadTaskRecordEntity() != null) {
                    info.getDownloadTaskRecordEntity().stopDownloadByte = task.getSoFarBytes();
                    info.getDownloadTaskRecordEntity().stopDownloadTime = System.currentTimeMillis();
                    if (TextUtils.isEmpty(info.getDownloadTaskRecordEntity().traceId)) {
                        info.getDownloadTaskRecordEntity().traceId = task.getTraceId();
                    }
                    info.getDownloadTaskRecordEntity().networkInfo = task.getNetworkTraceInfo();
                    long deltaTime = getDeltaTime(task);
                    lastHeartbeatTimeMap.put(task.getUrl(), System.currentTimeMillis());

                    if (oldStatus == 2) {
                        info.getDownloadTaskRecordEntity().downloadSpendTime += deltaTime;
                    } else {
                        info.getDownloadTaskRecordEntity().downloadSpendTime +=
                                info.getDownloadTaskRecordEntity().stopDownloadTime -
                                        info.getDownloadTaskRecordEntity().startDownloadTime;
                    }
                    info.getDownloadTaskRecordEntity().status = Util.d("");
                }

                String exception = e.getClass().getSimpleName();
                if (TextUtils.equals(exception, Util.d(""))) {
                    info.getDownloadInfo().failReason = 1;
                    if (info.getDownloadTaskRecordEntity() != null) {
                        info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                    }
                    ToastUtil.showToast(mContext, R.string.game_download_space_failed);
                } else {
                    info.getDownloadInfo().failReason = 2;
                    updateFailStatus(info);
                    if (e instanceof FileDownloadHttpException) {
                        FileDownloadHttpException downloadHttpException = (FileDownloadHttpException) e;
                        int errorCode = downloadHttpException.getCode();
                        if (info.getDownloadTaskRecordEntity() != null) {
                            info.getDownloadTaskRecordEntity().errorCode = errorCode + "";
                            GameDownloadLogHelper.logErrorCodeInfo(info, downloadHttpException.getResponseHeader(), downloadHttpException.getRequestHeader(), buildErrorMsg(e));
                        }
                        if (errorCode == 403 || errorCode == 404) {
                            handleForbiddenError(info);
                        }
                    } else if (e instanceof FileDownloadGiveUpRetryException) {
                        if (info.getDownloadTaskRecordEntity() != null) {
                            info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                            GameDownloadLogHelper.logErrorCodeInfo(info, null, null, buildErrorMsg(e));
                        }
                    } else {
                        if (info.getDownloadTaskRecordEntity() != null) {
                            info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                            GameDownloadLogHelper.logErrorCodeInfo(info, null, null, buildErrorMsg(e));
                        }
                        if (e instanceof SocketException) {
                            String msg = e.getMessage();
                            //尝试通过msg 解析出errorCode
                            int code = parseErrorCode(msg);
                            if (code == 404 || code == 403) {
                                handleForbiddenError(info);
                            }
                        }
                    }
                    long curTime = SystemClock.uptimeMillis();
                    if (curTime - lastToastTime > 3000) {
                        lastToastTime = curTime;
                        ToastUtil.showToast(mContext, R.string.game_download_failed);
                    }
                }
                updateEntity(info);
                removeSpeedInfo(task);
                notifyStatusChanged(subject.getGameInfo(), true);

            }

            @Override
            public void pending(GlDownloadTask task, long soFarBytes, long
                    totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, soFarBytes, totalBytes}, this, changeQuickRedirect, false, 109477, new Class[]{GlDownloadTask.class, long.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if ( null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                LogUtil.d(Util.d(""), Util.d("") + subject.getGameInfo().getName() + Util.d("") + task.getUrl() + Util.d("") + task.getPath());
                if (soFarBytes < 0) {
                    soFarBytes = 0;
                }
                if (soFarBytes > totalBytes) {
                    soFarBytes = totalBytes - 1;
                }
                GameInfoEntity info = subject.getGameInfo();
                info.getDownloadInfo().downloadId = task.getId();
                info.getDownloadInfo().downloadFileName = task.getFileName();
                info.getDownloadInfo().status = 1;
                info.getDownloadInfo().soFarBytes = soFarBytes;
                info.getDownloadInfo().totalBytes = totalBytes;
                info.getDownloadInfo().periodSoFarByte = soFarBytes;
                info.getDownloadInfo().progress = (int) (100f * soFarBytes / totalBytes);

                if (TextUtils.equals(Util.d(""), info.getTaskType())) {
                    info.gameInfoExt.beginType = Util.d("");
                } else if (TextUtils.equals(Util.d(""), info.getTaskType())
                        || TextUtils.equals(Util.d(""), info.getTaskType())) {
                    info.gameInfoExt.beginType = Util.d("");
                }
                //下载开始时调用
                if (info.getDownloadTaskRecordEntity() != null) {
                    info.getDownloadTaskRecordEntity().resumeDownloadByte = soFarBytes;
                    info.getDownloadTaskRecordEntity().startDownloadTime = System.currentTimeMillis();
                    info.getDownloadTaskRecordEntity().resetSeqId();
                    info.getDownloadTaskRecordEntity().traceId = task.getTraceId();
                    info.getDownloadTaskRecordEntity().errorCode = "";
                    if (soFarBytes == 0) {
                        info.getDownloadTaskRecordEntity().startDownloadMode = Util.d("");
                    } else {
                        info.getDownloadTaskRecordEntity().startDownloadMode = Util.d("");
                    }
                }
                //计算下载速度和期望时间
                calculateSpeedAndRestTime(task, soFarBytes, totalBytes);
                Pair<Float, Long> speedInfo = speedInfoMap.get(task.getUrl());

                if (speedInfo != null) {
                    info.getDownloadInfo().speed = speedInfo.first;
                    info.getDownloadInfo().restTime = speedInfo.second;
                }

                updateEntity(info);
                lastHeartbeatTimeMap.put(task.getUrl(), 0L);
            }

            @Override
            public void connected(@NonNull GlDownloadTask task, @Nullable String savePath, @Nullable String originFileName, @Nullable String fileName, boolean isContinue, long soFarBytes, long totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, savePath, originFileName, fileName, new Byte(isContinue ? (byte) 1 : (byte) 0), new Long(soFarBytes), new Long(totalBytes)}, this, changeQuickRedirect, false, 109478, new Class[]{GlDownloadTask.class, String.class, String.class, String.class, Boolean.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.connected(task, savePath, originFileName, fileName, isContinue, soFarBytes, totalBytes);
                LogUtil.d(Util.d(""), Util.d("") + savePath + Util.d("") + originFileName + Util.d("") + fileName);
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    return;
                }
                GameInfoEntity info = subject.getGameInfo();
                if (TextUtils.isEmpty(originFileName) && !TextUtils.isEmpty(task.getUrl())) { //从 url 中截取文件名
                    String url = task.getUrl();
                    String sign = Util.d("");
                    if (url.contains(sign)) {
                        url = url.substring(0, url.indexOf(sign));
                    }
                    url = url.substring(url.lastIndexOf(Util.d("")) + 1);
                    if (url.contains(Util.d(""))
                            || url.contains(Util.d(""))) {
                        originFileName = url;
                    }
                }
                GameDownloadTaskRecordEntity recordEntity = info.getDownloadTaskRecordEntity();
                if (recordEntity == null || TextUtils.isEmpty(originFileName)) {
                    return;
                }
                recordEntity.originFileName = originFileName;
                refreshDownloadRecord(info);
            }

            @Override
            public void progress(GlDownloadTask task, long soFarBytes, long
                    totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, soFarBytes, totalBytes}, this, changeQuickRedirect, false, 109481, new Class[]{GlDownloadTask.class, long.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                if (subject.getGameInfo().getDownloadInfo().status == 6) {
                    return;
                }
                if (soFarBytes < 0) {
                    soFarBytes = 0;
                }
                if (soFarBytes > totalBytes) {
                    soFarBytes = totalBytes - 1;
                }
                GameInfoEntity info = subject.getGameInfo();
                info.getDownloadInfo().downloadId = task.getId();
                info.getDownloadInfo().downloadFileName = task.getFileName();
                info.getDownloadInfo().status = 2;
                info.getDownloadInfo().soFarBytes = soFarBytes;
                info.getDownloadInfo().totalBytes = totalBytes;
                info.getDownloadInfo().progress = (int) (100f * soFarBytes / totalBytes);

                calculateSpeedAndRestTime(task, soFarBytes, totalBytes);
                Pair<Float, Long> speedInfo = speedInfoMap.get(task.getUrl());

                if (speedInfo != null) {
                    info.getDownloadInfo().speed = speedInfo.first;
                    info.getDownloadInfo().restTime = speedInfo.second;
                }

                GameDownloadTaskRecordEntity recordEntity = info.getDownloadTaskRecordEntity();
                if (recordEntity != null) {
                    if (TextUtils.isEmpty(recordEntity.traceId)) {
                        recordEntity.traceId = task.getTraceId();
                    }
                    recordEntity.errorCode = "";
                    long lastHeartbeatTime = getLastHeartbeatTime(task);
                    long deltaTime = getDeltaTime(task);
                    //距离上次发送心跳超过10s，或者尚未发送过心跳时，发送心跳
                    if (deltaTime >= 10000 || lastHeartbeatTime == 0) {
                        lastHeartbeatTimeMap.put(task.getUrl(), System.currentTimeMillis());
                        info.getDownloadInfo().periodDownloadByte = soFarBytes - info.getDownloadInfo().periodSoFarByte;
                        info.getDownloadInfo().periodSoFarByte = soFarBytes;
                        recordEntity.downloadSpendTime += deltaTime;
                        reportDownloadPeriod(info, deltaTime);
                    }
                }

                updateEntity(info);
            }

            @Override
            public void paused(GlDownloadTask task, long soFarBytes, long totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, new Long(soFarBytes), new Long(totalBytes)}, this, changeQuickRedirect, false, 109483, new Class[]{GlDownloadTask.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                if (subject.getGameInfo().getDownloadInfo().status == 6) {
                    updateEntity(subject.getGameInfo());
                    notifyStatusChanged(subject.getGameInfo(), false);
                    return;
                }
                if (soFarBytes < 0) {
                    soFarBytes = 0;
                }
                if (soFarBytes > totalBytes) {
                    soFarBytes = totalBytes - 1;
                }
                GameInfoEntity info = subject.getGameInfo();
                int oldStatus = info.getDownloadInfo().status;
                info.getDownloadInfo().downloadId = task.getId();
                info.getDownloadInfo().downloadFileName = task.getFileName();
                info.getDownloadInfo().status = 3;
                info.getDownloadInfo().soFarBytes = soFarBytes;
                info.getDownloadInfo().totalBytes = totalBytes;
                info.getDownloadInfo().progress = (int) (100f * soFarBytes / totalBytes);

                if (info.getDownloadTaskRecordEntity() != null) {
                    info.getDownloadTaskRecordEntity().stopDownloadByte = soFarBytes;
                    info.getDownloadTaskRecordEntity().stopDownloadTime = System.currentTimeMillis();
                    if (TextUtils.isEmpty(info.getDownloadTaskRecordEntity().traceId)) {
                        info.getDownloadTaskRecordEntity().traceId = task.getTraceId();
                    }
                    info.getDownloadTaskRecordEntity().networkInfo = task.getNetworkTraceInfo();
                    long deltaTime = getDeltaTime(task);
                    lastHeartbeatTimeMap.put(task.getUrl(), System.currentTimeMillis());

                    if (oldStatus == 2) {
                        info.getDownloadTaskRecordEntity().downloadSpendTime += deltaTime;
                    } else {
                        info.getDownloadTaskRecordEntity().downloadSpendTime +=
                                info.getDownloadTaskRecordEntity().stopDownloadTime -
                                        info.getDownloadTaskRecordEntity().startDownloadTime;
                    }

                    if (!TextUtils.equals(info.getDownloadTaskRecordEntity().errorCode, Util.d(""))) {
                        info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                    }
                    info.getDownloadTaskRecordEntity().status = Util.d("");
                }

                calculateSpeedAndRestTime(task, soFarBytes, totalBytes);
                Pair<Float, Long> speedInfo = speedInfoMap.get(task.getUrl());

                if (speedInfo != null) {
                    info.getDownloadInfo().speed = speedInfo.first;
                    info.getDownloadInfo().restTime = speedInfo.second;
                }

                updateEntity(info);
                notifyStatusChanged(subject.getGameInfo(), false);
            }

            private long lastToastTime;

            @Override
            public void warn(GlDownloadTask task) {
            }

            private void calculateSpeedAndRestTime(GlDownloadTask task, long soFar, long total) {
                if (PatchProxy.proxy(new Object[]{task, new Long(soFar), new Long(total)}, this, changeQuickRedirect, false, 109479, new Class[]{GlDownloadTask.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                String url = task.getUrl();
                long time = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
                Pair<Long, Long> lastCalculatePair = lastCalculateSpeedPairMap.get(url);
                if (lastCalculatePair == null) {
                    lastCalculatePair = new Pair<>(time, soFar);
                    lastCalculateSpeedPairMap.put(url, lastCalculatePair);
                }

                if (speedInfoMap.get(url) == null) {
                    speedInfoMap.put(url, new Pair<>(0f, Long.MAX_VALUE));
                }

                long calculateTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
                long deltaTime = Math.max(calculateTime - lastCalculatePair.first, 0);
                if (deltaTime > 500) {
                    long deltaSoFar = Math.max(soFar - lastCalculatePair.second, 0);
                    float speed = deltaSoFar * 1f / ((float) deltaTime / 1000);
                    long restTime = Long.MAX_VALUE;
                    if (Float.compare(speed, 0f) != 0) {
                        restTime = (long) ((total - soFar) / speed);
                    }

                    speedInfoMap.put(url, new Pair<>(speed, restTime));

                    lastCalculatePair = new Pair<>(calculateTime, soFar);
                    lastCalculateSpeedPairMap.put(url, lastCalculatePair);
                }
            }

            private long getDeltaTime(GlDownloadTask task) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 109486, new Class[]{GlDownloadTask.class}, Long.TYPE);
                if (proxyResult.isSupported) {
                    return (Long) proxyResult.result;
                }
                long lastHeartbeatTime = getLastHeartbeatTime(task);
                long deltaTime = System.currentTimeMillis() - lastHeartbeatTime;
                if (lastHeartbeatTime == 0) {
                    deltaTime = 1000;
                }
                return deltaTime;
            }

            private long getLastHeartbeatTime(GlDownloadTask task) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 109482, new Class[]{GlDownloadTask.class}, Long.TYPE);
                if (proxyResult.isSupported) {
                    return (Long) proxyResult.result;
                }
                Long lastHeartbeatTime = lastHeartbeatTimeMap.get(task.getUrl());
                if (lastHeartbeatTime == null) {
                    lastHeartbeatTime = 0L;
                }
                return lastHeartbeatTime;
            }

            private void removeSpeedInfo(GlDownloadTask task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 109480, new Class[]{GlDownloadTask.class}, Void.TYPE).isSupported) {
                    return;
                }
                this.lastCalculateSpeedPairMap.remove(task.getUrl());
                this.speedInfoMap.remove(task.getUrl());
            }

            private String buildErrorMsg(Throwable e) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 109487, new Class[]{Throwable.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                String result;
                String exception = e.getClass().getSimpleName();
                String exceptionMsg = e.getMessage();
                if (TextUtils.isEmpty(exceptionMsg)) {
                    if (!NetworkUtil.isNetAvailable(mContext)) {
                        exceptionMsg = Util.d("");
                    } else {
                        exceptionMsg = Util.d("");
                    }

                }
                Throwable throwable = e.getCause();
                if (throwable != null) {
                    String cause = throwable.getClass().getSimpleName();
                    String causeMsg = throwable.getMessage();
                    if (TextUtils.isEmpty(causeMsg)) {
                        causeMsg = Util.d("");
                    }
                    result = Util.d("") + exception + Util.d("") + exceptionMsg + Util.d("") + cause + Util.d("") + causeMsg;
                } else {
                    result = Util.d("") + exception + Util.d("") + exceptionMsg;
                }

                return result;
            }


        };
    }

}
