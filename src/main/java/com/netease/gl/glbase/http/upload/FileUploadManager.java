/*
 * A process-wide singleton that uploads local files to NOS storage through the WanAccelerator
 * client. Each upload checks that the file exists, gets an upload token (passed in, or fetched
 * asynchronously from one of three injected token providers), then starts an HTTPS upload whose
 * WrapperCallback relays start, progress and result to listeners. A started upload is tracked by
 * an integer task id: uploadIdCache maps the id to its info and listener, and uploadInfoCache maps
 * the info to its callback and executor, so cancelUploadFile can stop it and the callback can
 * clear both maps when it ends. Token requests return a Disposable that is kept in mDisposableList
 * until the token callback disposes of it. The init methods must set providers before uploads, or
 * the upload calls report failure, and uploadFileBlocking wraps the asynchronous path in a latch
 * with retries.
 */
package com.netease.gl.glbase.http.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cloud.nos.android.core.AcceleratorConf;
import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.core.Callback;
import com.netease.cloud.nos.android.core.UploadTaskExecutor;
import com.netease.cloud.nos.android.core.WanAccelerator;
import com.netease.cloud.nos.android.core.WanNOSObject;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenProvider;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.http.upload.nos.SecurityNosTokenProvider;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FileUploadManager {
    /**
     * Hook that PatchProxy checks at the top of most methods here: when it reports isSupported for
     * a call, that method returns the proxy's result and its own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed instance.
     */
    private static volatile FileUploadManager instance = null;
    private static final String TAG = "FileUploadManager";
    /**
     * Number of attempts uploadFileBlocking makes when its retry flag is true; with the flag false
     * it makes exactly one.
     */
    private static final int UPLOAD_RETRY = 3;
    /**
     * Default token source, used by uploadFile, uploadFileNewApi and getNosTokenInfo, and also by
     * compositeUrl for every upload's result URL; it stays null until init is called.
     */
    private NosTokenProvider nosTokenProvider;
    /**
     * Token source for uploadFileSecurityNewApi, set by initSecurityProvider; null means those
     * uploads fail at once.
     */
    private SecurityNosTokenProvider securityNosTokenProvider;
    /**
     * Token source for uploadFileSecurityMkey, set by initMkeySecurityProvider.
     */
    private SecurityNosTokenProvider mkeySecurityNosTokenProvider;

    /**
     * Application context from AppProfile, used for the upload library calls and for storing saved
     * upload contexts.
     */
    private Context mContext;
    public NosTokenProvider getNosTokenProvider() {
        return this.nosTokenProvider;
    }
    /**
     * Source of task ids, starting at 0 so that -1 can mean "not started" in every returned id.
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * Links the list given to a token request with the Disposable that request returned, so
     * checkDisposable can dispose of it once the token arrives; lookups go by List equals and
     * hashCode, which compare contents.
     */
    private Map<List<UploadInfo>, Disposable> mDisposableList = new HashMap<>();

    /**
     * 任务Id与UploadInfo 和Listener的映射
     */
    private Map<Integer, Pair<UploadInfo, UploadListener>> uploadIdCache = new ConcurrentHashMap<>();

    /**
     * UploadInfo 与Listener 和executor 的映射
     */
    private Map<UploadInfo, Pair<WrapperCallback, UploadTaskExecutor>> uploadInfoCache = new ConcurrentHashMap<>();

    /**
     * 上传失败的文件记录，再次上传时不复用已保存的上传上下文
     */
    private Map<String, UploadInfo> failUploadInfo = new ConcurrentHashMap<>();


    /**
     * Lazily creates the single instance; the second null check inside the class lock stops two
     * racing threads from each constructing one.
     */
    public static FileUploadManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73293, new Class[0], FileUploadManager.class);
        if (proxyResult.isSupported) {
            return (FileUploadManager) proxyResult.result;
        } else if (instance == null) {
            synchronized (FileUploadManager.class) {
                if (instance == null) {
                    instance = new FileUploadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Runs once per process because of the singleton, so the accelerator configuration with the
     * monitor thread on is set globally before any upload starts.
     */
    private FileUploadManager() {
        mContext = AppProfile.getContext();
        AcceleratorConf conf = new AcceleratorConf();
        conf.setMonitorThread(true);
        WanAccelerator.setConf(conf);
    }

    /**
     * 获得任务ID
     *
     * @return 任务ID
     */
    private int getTaskId() {
        // Hands out consecutive ids atomically, so concurrent callers on different threads never
        // get the same id.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73294, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) return ((Integer) proxyResult.result).intValue();
        return atomicInteger.getAndIncrement();
    }

    /**
     * 通过该接口获取token信息
     *
     * @param uploadInfos 上传文件信息列表
     *
     * @return token列表
     */

    @Nullable
    public List<NosTokenInfo> getNosTokenInfo(List<UploadInfo> uploadInfos, int businessType) {
        // Synchronous token lookup that goes straight to the default provider; returns null when
        // init has not been called yet.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfos, new Integer(businessType)}, this, changeQuickRedirect, false, 73295, new Class[]{List.class, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return nosTokenProvider == null ? null : nosTokenProvider.getNewApiToken(uploadInfos, businessType);
    }

    /**
     * 同步阻塞接口，用于上传文件并最大支持重试3次
     *
     * @param uploadInfo     需要上传的文件信息
     * @param uploadListener 上传回调函数
     * @param businessType   业务类型
     *
     * @return 上传结果
     */
    public UploadResult uploadFileBlocking(UploadInfo uploadInfo, UploadListener uploadListener, int businessType) throws FileNotFoundException {
        // Uses the default provider for the token and turns retries on, so a failing upload is
        // tried up to UPLOAD_RETRY times.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfo, uploadListener, new Integer(businessType)}, this, changeQuickRedirect, false, 73296, new Class[]{UploadInfo.class, UploadListener.class, Integer.TYPE}, UploadResult.class);
        if (proxyResult.isSupported) {
            return (UploadResult) proxyResult.result;
        }
        return uploadFileBlocking(null, uploadInfo, uploadListener, true, businessType);
    }

    /**
     * 同步阻塞接口，用于上传文件并最大支持重试3次
     * @param nosTokenInfo 指定的nos信息
     * @param uploadInfo     需要上传的文件信息
     * @param uploadListener 上传回调函数
     * @param retry          是否支持重试
     * @param businessType   业务类型
     * @return 上传结果
     */
    public UploadResult uploadFileBlocking(@Nullable NosTokenInfo nosTokenInfo, UploadInfo uploadInfo, UploadListener uploadListener, boolean retry, int businessType)
            throws FileNotFoundException {
        // Turns the asynchronous upload into a blocking call: each attempt starts an upload with a
        // relaying listener and waits on a latch until that listener reports success, failure or
        // cancel, and the first successful result ends the loop.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nosTokenInfo, uploadInfo, uploadListener, new Byte(retry ? (byte) 1 : (byte) 0), new Integer(businessType)}, this, changeQuickRedirect, false, 73297, new Class[]{NosTokenInfo.class, UploadInfo.class, UploadListener.class, Boolean.TYPE, Integer.TYPE}, UploadResult.class);
        if (proxyResult.isSupported) {
            return (UploadResult) proxyResult.result;
        }
        UploadResult uploadResult;
        // For example, retry true gives a limit of 3 attempts and retry false gives 1.
        int retryLimit = retry ? UPLOAD_RETRY : 1;
        for (int i = 0; i < retryLimit; i++) {
            // The flag, result and latch are new on every attempt, so callbacks from an earlier
            // attempt only touch that attempt's objects.
            AtomicBoolean isOver = new AtomicBoolean(false);
            uploadResult = new UploadResult();
            CountDownLatch uploadLock = new CountDownLatch(1);
            // Effectively final copy that the anonymous listener can capture and fill in.
            UploadResult finalUploadResult = uploadResult;
            // A FileNotFoundException from the file check is not caught here, so it ends the whole
            // call at once instead of starting another attempt.
            uploadFileUnsafe(nosTokenInfo, uploadInfo, new UploadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73314, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (uploadListener != null) {
                        uploadListener.onStart();
                    }
                    // Marks the attempt as still running once the upload context has been created.
                    isOver.set(false);
                }

                public void onFailure(NosTokenResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 73317, new Class[]{NosTokenResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (uploadListener != null) {
                        uploadListener.onFailure(errorResult);
                    }
                    // Recording the path makes uploadFileInternal drop any saved upload context
                    // for this file, so the next attempt uploads from the beginning instead of
                    // resuming.
                    if (uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getFilePath())) {
                        failUploadInfo.put(uploadInfo.getFilePath(), uploadInfo);
                    }
                    finalUploadResult.setSuccess(false);
                    end();
                }

                public void onProgress(long progress, long total) {
                    if (PatchProxy.proxy(new Object[]{new Long(progress), new Long(total)}, this, changeQuickRedirect, false, 73315, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (uploadListener != null) {
                        uploadListener.onProgress(progress, total);
                    }
                }

                public void onCanceled() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73318, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (uploadListener != null) {
                        uploadListener.onCanceled();
                    }
                    finalUploadResult.setSuccess(false);
                    end();
                }

                public void onSuccess(String result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 73316, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (uploadListener != null) {
                        uploadListener.onSuccess(result);
                    }
                    finalUploadResult.setSuccess(true);
                    finalUploadResult.setUrl(result);
                    end();
                }

                // Sets the flag before releasing the latch, so both the synchronous check and the
                // waiting thread see that this attempt has finished.
                private void end() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73319, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    isOver.set(true);
                    uploadLock.countDown();
                }
            }, businessType);

            // The listener may already have fired during uploadFileUnsafe, for example
            // onFailure(null) when the path is empty; then there is no need to wait, and a failed
            // attempt just moves on to the next one.
            if (isOver.get()) {
                if (uploadResult.isSuccess()) {
                    return uploadResult;
                }
            } else {
                // Blocks the calling thread until end() counts the latch down, which happens only
                // on success, failure or cancel.
                try {
                    uploadLock.await();
                } catch (InterruptedException e) {
                    // After an interruption the loop goes on to check the result, which is still
                    // unsuccessful unless a callback had already set it.
                    LogUtil.e(
                            Util.d(""),
                            Util.d(""),
                            e);
                }
                if (uploadResult.isSuccess()) {
                    return uploadResult;
                }

            }
        }

        // Reached only when every attempt failed; a new result is returned with success false and
        // no URL.
        uploadResult = new UploadResult();
        uploadResult.setSuccess(false);
        return uploadResult;
    }

    /**
     * 单个文件上传接口
     *
     * @param uploadInfo     需要上报的文件对象
     * @param uploadListener 上传回调
     *
     * @return 任务Id
     */
    public int uploadFile(UploadInfo uploadInfo, UploadListener uploadListener) {
        // Uses business type 1 by default.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfo, uploadListener}, this, changeQuickRedirect, false, 73300, new Class[]{UploadInfo.class, UploadListener.class}, Integer.TYPE);
        if (proxyResult.isSupported) return ((Integer) proxyResult.result).intValue();
        return uploadFile(uploadInfo, uploadListener, 1);
    }

    /**
     * 单个文件上传接口
     *
     * @param uploadInfo     需要上报的文件对象
     * @param uploadListener 上传回调
     * @param businessType  业务类型
     * @return 任务Id
     */
    public int uploadFile(UploadInfo uploadInfo, UploadListener uploadListener, int businessType) {
        // Unlike the blocking variant, a missing file is logged and reported as task id -1 instead
        // of being thrown.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfo, uploadListener, new Integer(businessType)}, this, changeQuickRedirect, false, 73301, new Class[]{UploadInfo.class, UploadListener.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            return uploadFileUnsafe(null, uploadInfo, uploadListener, businessType);
        } catch (FileNotFoundException e) {
            LogUtil.e(Util.d(""), Util.d(""), e);
            return -1;
        }
    }

    /**
     * Single-file core: checks the file, gets a task id, then starts the upload right away with
     * the given token or after the default provider delivers one. It returns the id before the
     * upload finishes, and its early-failure branches call uploadListener directly, so callers
     * must pass a non-null listener.
     */
    private int uploadFileUnsafe(@Nullable NosTokenInfo nosTokenInfo, UploadInfo uploadInfo, UploadListener uploadListener, int businessType) throws FileNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nosTokenInfo, uploadInfo, uploadListener, new Integer(businessType)}, this, changeQuickRedirect, false, 73298, new Class[]{NosTokenInfo.class, UploadInfo.class, UploadListener.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (!checkUploadInfo(uploadInfo)) {
            uploadListener.onFailure(null);
            return -1;
        }
        // The id is taken before the token is fetched so the caller has it at once; the async
        // onToken below uses the same id when it registers the upload.
        final int taskId = getTaskId();

        // A token given by the caller skips the provider and starts the upload synchronously.
        if (nosTokenInfo != null) {
            uploadFileInternal(taskId, uploadInfo, nosTokenInfo, uploadListener);
        } else {
            if (nosTokenProvider == null) {
                LogUtil.i(Util.d(""), Util.d(""));
                uploadListener.onFailure(null);
                return -1;
            }

            // Wraps the single file in a list for the batch token API; the same list object is the
            // key for the Disposable.
            List<UploadInfo> temp = new ArrayList<>();
            temp.add(uploadInfo);
            Disposable message = nosTokenProvider.pickNewApiToken(temp, new NosTokenProvider.NewApiAsyncTokenGetter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onToken(List<UploadInfo> uploadInfos, List<NosTokenInfo> nosTokenInfos) {
                    if (!PatchProxy.proxy(new Object[]{uploadInfos, nosTokenInfos}, this, changeQuickRedirect, false, 73320, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
                        // Only the first token is used, since exactly one file was requested.
                        if (nosTokenInfos != null && nosTokenInfos.size() > 0) {
                            uploadFileInternal(taskId, uploadInfo, nosTokenInfos.get(0), uploadListener);
                        } else if (uploadListener != null) {
                            uploadListener.onFailure(null);
                        }

                        // Disposes of this token request and drops its map entry now that the
                        // token has been handled.
                        checkDisposable(uploadInfos);
                    }
                }
            }, businessType);

            // Keeps the token subscription so checkDisposable can dispose of it when onToken runs.
            mDisposableList.put(temp, message);

        }
        return taskId;
    }

    /**
     * 取消一个上传任务
     *
     * @param taskId 任务ID
     */
    public void cancelUploadFile(int taskId) {
        // An unknown or already finished id does nothing. Otherwise the id's mapping is removed,
        // its listener is detached from the shared callback and told onCanceled directly, and the
        // executor is cancelled and uncached only when that callback has no listeners left.
        if (PatchProxy.proxy(new Object[]{new Integer(taskId)}, this, changeQuickRedirect, false, 73308, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uploadIdCache.get(taskId) != null) {
            UploadTaskExecutor executor;
            Pair<UploadInfo, UploadListener> connection = uploadIdCache.get(taskId);
            UploadInfo uploadInfo = connection.first;
            UploadListener uploadListener = connection.second;
            uploadIdCache.remove(taskId);
            Pair<WrapperCallback, UploadTaskExecutor> callbackExecutorPair = uploadInfoCache.get(uploadInfo);
            WrapperCallback callback = callbackExecutorPair.first;
            executor = callbackExecutorPair.second;
            callback.removeListener(uploadListener);
            if (uploadListener != null) {
                uploadListener.onCanceled();
            }
            if (!callback.hasListener()) {
                executor.cancel();
                uploadInfoCache.remove(uploadInfo);
            }

        }


    }

    /**
     * 多个文件上传（批量接口）
     *
     * @param uploadInfos     需要上传的文件对象列表
     * @param uploadListeners 上传回调列表
     */
    public int[] uploadFileNewApi(List<UploadInfo> uploadInfos, final List<UploadListener> uploadListeners, int businessType) {
        // Batch upload with the default provider. It returns {-1} when the list is null or empty,
        // when the listener count differs from the file count, or when no provider is set (after
        // failing every listener). Otherwise it returns one entry per input, -1 for a file that is
        // invalid or missing, and all valid files share one token request.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfos, uploadListeners, new Integer(businessType)}, this, changeQuickRedirect, false, 73303, new Class[]{List.class, List.class, Integer.TYPE}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        int[] taskIds = new int[]{-1};
        if (uploadInfos == null || uploadInfos.size() == 0) {
            return taskIds;
        }

        // A null listener list is allowed, but a non-null list must match the files one for one,
        // or nothing starts.
        if (uploadListeners != null && uploadListeners.size() != uploadInfos.size()) {
            return taskIds;
        }

        if (nosTokenProvider == null) {
            if (uploadListeners != null) {
                for (UploadListener listener : uploadListeners) {
                    listener.onFailure(null);
                }
            }

            return taskIds;
        }
        // Example: three files whose second is missing give ids like {5, -1, 6}, with data holding
        // files one and three and wattingList holding 5 and 6.
        taskIds = new int[uploadInfos.size()];
        // These three lists grow together only for valid files, so index j in each refers to the
        // same upload when the tokens come back.
        final List<Integer> wattingList = new ArrayList<>();
        final List<UploadListener> dataListener = new ArrayList<>();
        final List<UploadInfo> data = new ArrayList<>();
        for (int i = 0; i < uploadInfos.size(); i++) {
            try {
                // False means a null info or empty path; a path that does not exist throws
                // instead. Both leave -1 for that slot.
                if (!checkUploadInfo(uploadInfos.get(i))) {
                    taskIds[i] = -1;
                    continue;
                }
                final int taskId = getTaskId();
                taskIds[i] = taskId;
                wattingList.add(taskId);
                data.add(uploadInfos.get(i));
                if (uploadListeners != null)
                    dataListener.add(uploadListeners.get(i));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                taskIds[i] = -1;
            }

        }
        // Tokens are requested only for the valid files, and the j-th token returned is paired
        // with data.get(j).
        Disposable message = nosTokenProvider.pickNewApiToken(data, new NosTokenProvider.NewApiAsyncTokenGetter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onToken(List<UploadInfo> uploadInfoList, List<NosTokenInfo> nosTokenInfoList) {
                if (PatchProxy.proxy(new Object[]{uploadInfoList, nosTokenInfoList}, this, changeQuickRedirect, false, 73321, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Starts one upload per valid file with its pre-assigned id; if no tokens came
                // back, every listener passed in is told of the failure, including those of files
                // that were already marked -1.
                if (nosTokenInfoList != null && nosTokenInfoList.size() != 0) {

                    for (int j = 0; j < data.size(); j++) {
                        // dataListener is only filled when listeners were passed in
                        if (uploadListeners != null) {
                            uploadFileInternal(wattingList.get(j), data.get(j), nosTokenInfoList.get(j), dataListener.get(j));
                        } else {
                            uploadFileInternal(wattingList.get(j), data.get(j), nosTokenInfoList.get(j), null);
                        }
                    }
                } else if (uploadListeners != null) {
                    for (UploadListener listener : uploadListeners) {
                        listener.onFailure(null);
                    }
                }

                checkDisposable(uploadInfoList);

            }
        }, businessType);

        // The Disposable is stored under the caller's original list.
        mDisposableList.put(uploadInfos, message);
        return taskIds;
    }

    /**
     * 单个文件上传（调用批量上传）
     *
     * @param uploadInfo     需要上传的文件对象
     * @param uploadListener 上传回调
     */
    public int[] uploadFileNewApiSingle(UploadInfo uploadInfo, UploadListener uploadListener, int businessType) {
        // Single-file form of the batch API: the result is a one-element id array, or {-1} on
        // early failure.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfo, uploadListener, new Integer(businessType)}, this, changeQuickRedirect, false, 73302, new Class[]{UploadInfo.class, UploadListener.class, Integer.TYPE}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        List<UploadInfo> temp = new ArrayList<>();
        List<UploadListener> listeners = new ArrayList<>();
        temp.add(uploadInfo);
        listeners.add(uploadListener);
        return uploadFileNewApi(temp, listeners, businessType);
    }

    /**
     * Starts the actual transfer: it builds the storage object from the token, creates a
     * WrapperCallback that will report the composed URL, resumes from a saved upload context when
     * one exists, and then registers the task in both caches so it can be cancelled and later
     * cleared. A null token only fails the listener.
     */
    private void uploadFileInternal(int taskId, UploadInfo uploadInfo, NosTokenInfo nosInfo, UploadListener uploadListener) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), uploadInfo, nosInfo, uploadListener}, this, changeQuickRedirect, false, 73299, new Class[]{Integer.TYPE, UploadInfo.class, NosTokenInfo.class, UploadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (nosInfo == null) {
            LogUtil.i(Util.d(""), Util.d(""));
            if (uploadListener != null) {
                uploadListener.onFailure(null);
            }
            return;
        }

        // Extended listeners learn the object name, bucket and preview URL before any bytes are
        // sent.
        if (uploadListener instanceof UploadExtendListener) {
            ((UploadExtendListener) uploadListener).onGetNosInfo(nosInfo.getName(), nosInfo.getBucket(), nosInfo.getPreviewUrl());
        }

        WanNOSObject wanNosObject = new WanNOSObject();
        wanNosObject.setNosBucketName(nosInfo.getBucket());
        wanNosObject.setNosObjectName(nosInfo.getName());
        wanNosObject.setUploadToken(nosInfo.getToken());
        wanNosObject.setContentType(uploadInfo.getMimeType());
        // The success URL is always built by the default provider, even for uploads whose token
        // came from a security provider, so init must have been called.
        WrapperCallback callback = new WrapperCallback(mContext, compositeUrl(nosInfo), uploadInfo, uploadListener);
        UploadTaskExecutor uploadTaskExecutor = null;

        String filepath = uploadInfo.getFilePath();
        File file = new File(filepath);
        // Saved upload context for this path, written by WrapperCallback.onUploadContextCreate and
        // cleared to an empty string on success; passing it lets the library resume an earlier
        // transfer.
        String context = com.netease.cloud.nos.android.utils.Util.getData(mContext, filepath);

        // A path recorded as failed by uploadFileBlocking always starts from scratch; entries are
        // only ever added to failUploadInfo, so this holds for the rest of the process.
        if (failUploadInfo.get(filepath) != null) {
            context = null;
        }

        // If the library call throws, the executor stays null and the check below reports failure
        // to the listener.
        try {
            uploadTaskExecutor = WanAccelerator.putFileByHttps(mContext, file, filepath, context, wanNosObject, callback);
        } catch (InvalidParameterException e) {
            LogUtil.e(Util.d(""), Util.d(""), e);
            if (uploadListener != null) {
                uploadListener.onFailure(null);
            }
        } catch (com.netease.cloud.nos.android.exception.InvalidParameterException e) {
            LogUtil.e(Util.d(""), Util.d(""), e);
        }

        if (uploadTaskExecutor == null && uploadListener != null) {
            uploadListener.onFailure(null);
        }

        // The task is registered even when no executor was created, so cancelUploadFile can still
        // find its id.
        uploadIdCache.put(taskId, new Pair<UploadInfo, UploadListener>(uploadInfo, uploadListener));
        uploadInfoCache.put(uploadInfo, new Pair<WrapperCallback, UploadTaskExecutor>(callback, uploadTaskExecutor));

        // Lets the callback clear this id from uploadIdCache when the upload ends.
        callback.addId(taskId);
    }

    /**
     * Single-file form of uploadFileSecurityNewApi, passing the token string to the security
     * provider.
     */
    public int[] uploadFileSecurityNewApiSingle(UploadInfo uploadInfo, UploadListener uploadListener, String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfo, uploadListener, token}, this, changeQuickRedirect, false, 73304, new Class[]{UploadInfo.class, UploadListener.class, String.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        List<UploadInfo> temp = new ArrayList<>();
        List<UploadListener> listeners = new ArrayList<>();
        temp.add(uploadInfo);
        listeners.add(uploadListener);
        return uploadFileSecurityNewApi(temp, listeners, token);
    }

    /**
     * Same batch flow as uploadFileNewApi but through the mkey security provider with
     * securityParam. Its token callback also has an onFail path that passes the provider's error
     * to every listener, and the same {-1} and per-slot -1 rules apply.
     */
    public int[] uploadFileSecurityMkey(List<UploadInfo> uploadInfos, final List<UploadListener> uploadListeners, String securityParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfos, uploadListeners, securityParam}, this, changeQuickRedirect, false, 73306, new Class[]{List.class, List.class, String.class}, int[].class);
        if (proxyResult.isSupported)
            return (int[]) proxyResult.result;
        int[] taskIds = new int[]{-1};
        if (uploadInfos != null && uploadInfos.size() != 0) {
            if (uploadListeners != null && uploadListeners.size() != uploadInfos.size()) {
                return taskIds;
            }
            if (mkeySecurityNosTokenProvider == null) {
                if (uploadListeners != null) {
                    for (UploadListener listener : uploadListeners) {
                        listener.onFailure((NosTokenResult) null);
                    }
                }
                return taskIds;
            } else {
                // Only valid files get ids and join data, wattingList and dataListener, which stay
                // index-aligned for onToken.
                taskIds = new int[uploadInfos.size()];
                final List<Integer> wattingList = new ArrayList();
                final List<UploadListener> dataListener = new ArrayList();
                final List<UploadInfo> data = new ArrayList();
                for (int i = 0; i < uploadInfos.size(); ++i) {
                    try {
                        if (!this.checkUploadInfo(uploadInfos.get(i))) {
                            taskIds[i] = -1;
                        } else {
                            int taskId = this.getTaskId();
                            taskIds[i] = taskId;
                            wattingList.add(taskId);
                            data.add(uploadInfos.get(i));
                            if (uploadListeners != null) {
                                dataListener.add(uploadListeners.get(i));
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        taskIds[i] = -1;
                    }
                }

                // The provider receives securityParam with the valid files and calls back onToken
                // or onFail.
                Disposable message = mkeySecurityNosTokenProvider.pickNewApiToken(data, new SecurityNosTokenProvider.NewApiAsyncTokenGetter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onToken(List<UploadInfo> uploadInfoList, List<NosTokenInfo> nosTokenInfoList) {
                        if (!PatchProxy.proxy(new Object[]{uploadInfoList, nosTokenInfoList}, this, changeQuickRedirect, false, 73324, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
                            if (nosTokenInfoList != null && nosTokenInfoList.size() != 0) {
                                for (int j = 0; j < data.size(); ++j) {
                                    // dataListener is only filled when listeners were passed in
                                    if (uploadListeners != null) {
                                        uploadFileInternal(wattingList.get(j), data.get(j), nosTokenInfoList.get(j), dataListener.get(j));
                                    } else {
                                        uploadFileInternal(wattingList.get(j), data.get(j), nosTokenInfoList.get(j), (UploadListener) null);
                                    }
                                }
                            } else if (uploadListeners != null) {
                                for (UploadListener listener : uploadListeners) {
                                    listener.onFailure((NosTokenResult) null);
                                }
                            }

                            checkDisposable(uploadInfoList);
                        }
                    }

                    // Forwards the provider's error result unchanged to every listener passed in;
                    // this path does not call checkDisposable.
                    @Override
                    public void onFail(NosTokenResult result) {
                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 73325, new Class[]{NosTokenResult.class}, Void.TYPE).isSupported) {
                            if (uploadListeners != null) {
                                for (UploadListener listener : uploadListeners) {
                                    listener.onFailure(result);
                                }
                            }

                        }
                    }
                }, securityParam);
                // Stored under the caller's list, like the other batch methods.
                this.mDisposableList.put(uploadInfos, message);
                return taskIds;
            }
        } else {
            return taskIds;
        }
    }

    /**
     * Batch upload whose tokens come from securityNosTokenProvider using the given token string;
     * validation, id assignment and callbacks follow uploadFileNewApi, plus an onFail path that
     * forwards the provider's error.
     */
    public int[] uploadFileSecurityNewApi(List<UploadInfo> uploadInfos, final List<UploadListener> uploadListeners, String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfos, uploadListeners, token}, this, changeQuickRedirect, false, 73305, new Class[]{List.class, List.class, String.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        int[] taskIds = new int[]{-1};
        if (uploadInfos != null && uploadInfos.size() != 0) {
            if (uploadListeners != null && uploadListeners.size() != uploadInfos.size()) {
                return taskIds;
            }
            if (securityNosTokenProvider == null) {
                if (uploadListeners != null) {
                    for (UploadListener listener : uploadListeners) {
                        listener.onFailure((NosTokenResult) null);
                    }
                }

                return taskIds;
            } else {
                // One id slot per input, -1 for files that fail the check.
                taskIds = new int[uploadInfos.size()];
                final List<Integer> wattingList = new ArrayList();
                final List<UploadListener> dataListener = new ArrayList();
                final List<UploadInfo> data = new ArrayList();
                for (int i = 0; i < uploadInfos.size(); ++i) {
                    try {
                        if (!this.checkUploadInfo(uploadInfos.get(i))) {
                            taskIds[i] = -1;
                        } else {
                            int taskId = this.getTaskId();
                            taskIds[i] = taskId;
                            wattingList.add(taskId);
                            data.add(uploadInfos.get(i));
                            if (uploadListeners != null) {
                                dataListener.add(uploadListeners.get(i));
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        taskIds[i] = -1;
                    }
                }

                // Requests tokens only for the files that passed validation, in the same order as
                // data.
                Disposable message = securityNosTokenProvider.pickNewApiToken(data, new SecurityNosTokenProvider.NewApiAsyncTokenGetter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onToken(List<UploadInfo> uploadInfoList, List<NosTokenInfo> nosTokenInfoList) {
                        if (!PatchProxy.proxy(new Object[]{uploadInfoList, nosTokenInfoList}, this, changeQuickRedirect, false, 73323, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
                            if (nosTokenInfoList != null && nosTokenInfoList.size() != 0) {
                                for (int j = 0; j < data.size(); ++j) {
                                    // dataListener is only filled when listeners were passed in
                                    if (uploadListeners != null) {
                                        uploadFileInternal(wattingList.get(j), data.get(j), nosTokenInfoList.get(j), dataListener.get(j));
                                    } else {
                                        uploadFileInternal(wattingList.get(j), data.get(j), nosTokenInfoList.get(j), (UploadListener) null);
                                    }
                                }
                            } else if (uploadListeners != null) {
                                for (UploadListener listener : uploadListeners) {
                                    listener.onFailure((NosTokenResult) null);
                                }
                            }
                            checkDisposable(uploadInfoList);
                        }

                    }

                    // Gives every listener passed in the provider's failure result.
                    @Override
                    public void onFail(NosTokenResult result) {
                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 73322, new Class[]{NosTokenResult.class}, Void.TYPE).isSupported) {
                            if (uploadListeners != null) {
                                for (UploadListener listener : uploadListeners) {
                                    listener.onFailure(result);
                                }
                            }
                        }
                    }
                }, token);
                // Keeps the request so checkDisposable can dispose of it after onToken.
                mDisposableList.put(uploadInfos, message);
                return taskIds;
            }
        } else {
            return taskIds;
        }
    }

    /**
     * Must run before uploadFile, uploadFileNewApi or any upload that reaches compositeUrl; a
     * later call replaces the provider for all new uploads.
     */
    public void init(NosTokenProvider nosTokenProvider) {
        this.nosTokenProvider = nosTokenProvider;
    }

    /**
     * Enables uploadFileSecurityNewApi and its single-file form.
     */
    public void initSecurityProvider(SecurityNosTokenProvider securityNosTokenProvider) {
        this.securityNosTokenProvider = securityNosTokenProvider;
    }

    /**
     * Enables uploadFileSecurityMkey.
     */
    public void initMkeySecurityProvider(SecurityNosTokenProvider securityNosTokenProvider) {
        this.mkeySecurityNosTokenProvider = securityNosTokenProvider;
    }

    /**
     * token过期
     */
    private void onTokenExpired() {
    }

    /**
     * Asks the default provider to turn the token's object data into the URL that success
     * callbacks report.
     */
    private String compositeUrl(NosTokenInfo nosInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nosInfo}, this, changeQuickRedirect, false, 73310, new Class[]{NosTokenInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return nosTokenProvider.toNosUrl(nosInfo);
    }

    /**
     * 检查需要上传的文件是否存在
     *
     * @param uploadInfo 上传文件描述信息
     *
     * @return true 表示可以上传，false 表示异常
     */
    private boolean checkUploadInfo(UploadInfo uploadInfo) throws FileNotFoundException {
        // Has three outcomes: false for a null info or empty path, a thrown FileNotFoundException
        // when the path does not exist on disk, and true otherwise.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfo}, this, changeQuickRedirect, false, 73309, new Class[]{UploadInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (uploadInfo == null || TextUtils.isEmpty(uploadInfo.getFilePath())) {
            return false;
        }
        File temp = new File(uploadInfo.getFilePath());
        if (!temp.exists()) {
            throw new FileNotFoundException(Util.d(""));
        }
        return true;
    }

    /**
     * One instance per started upload, given to the library as its callback. It relays each event
     * to its listeners, which are held through SoftReference so a cleared listener is skipped, and
     * being an inner class it clears the outer caches when the upload succeeds, fails or is
     * cancelled. Vectors back both lists because library callbacks and cancelUploadFile may run on
     * different threads.
     */
    public class WrapperCallback implements Callback {

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<SoftReference<UploadListener>> uploadListeners;
        private List<Integer> taskIds;
        private Context context;
        private String url;
        private UploadInfo uploadInfo;

        /**
         * Starts with the one listener of the upload that creates it; the url is what listeners
         * receive on success.
         */
        public WrapperCallback(Context context, String url, UploadInfo uploadInfo, UploadListener uploadListener) {
            this.uploadListeners = new Vector<>(1);
            this.taskIds = new Vector<>(1);
            this.context = context;
            this.url = url;
            this.uploadInfo = uploadInfo;
            addListener(uploadListener);
        }

        /**
         * Wraps the listener in a SoftReference; a null listener is stored too and is then skipped
         * when events are sent.
         */
        public void addListener(UploadListener uploadListener) {
            if (!PatchProxy.proxy(new Object[]{uploadListener}, this, changeQuickRedirect, false, 73326, new Class[]{UploadListener.class}, Void.TYPE).isSupported) {
                uploadListeners.add(new SoftReference<>(uploadListener));
            }
        }

        /**
         * Compares by identity against each reference's current target.
         */
        public void removeListener(UploadListener uploadListener) {
            if (!PatchProxy.proxy(new Object[]{uploadListener}, this, changeQuickRedirect, false, 73327, new Class[]{UploadListener.class}, Void.TYPE).isSupported) {
                for (int i = 0; i < uploadListeners.size(); i++) {
                    if (uploadListeners.get(i).get() == uploadListener) {
                        uploadListeners.remove(i);
                    }
                }
            }
        }

        /**
         * Counts stored references, including ones whose listener has been cleared;
         * cancelUploadFile uses this to decide whether to cancel the executor.
         */
        public boolean hasListener() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73328, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            return uploadListeners.size() > 0;
        }

        /**
         * Remembers a task id so removeFromCache can later drop it from uploadIdCache.
         */
        public void addId(int taskId) {
            if (!PatchProxy.proxy(new Object[]{new Integer(taskId)}, this, changeQuickRedirect, false, 73329, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                taskIds.add(taskId);
            }
        }

        @Override
        public void onUploadContextCreate(Object o, String key, String value) {
            if (!PatchProxy.proxy(new Object[]{o, key, value}, this, changeQuickRedirect, false, 73330, new Class[]{Object.class, String.class, String.class}, Void.TYPE).isSupported) {
                com.netease.cloud.nos.android.utils.Util.setData(context, o.toString(), value);
                for (int i = 0; i < uploadListeners.size(); i++) {
                    UploadListener uploadListener = uploadListeners.get(i).get();
                    if (uploadListener != null) {
                        uploadListener.onStart();
                    }
                }
            }
        }

        @Override
        public void onProcess(Object obj, long uploadedSize, long totalSize) {
            if (!PatchProxy.proxy(new Object[]{obj, new Long(uploadedSize), new Long(totalSize)}, this, changeQuickRedirect, false, 73331, new Class[]{Object.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                for (int i = 0; i < uploadListeners.size(); i++) {
                    UploadListener uploadListener = uploadListeners.get(i).get();
                    if (uploadListener != null) {
                        uploadListener.onProgress(uploadedSize, totalSize);
                    }
                }
            }
        }

        @Override
        public void onSuccess(CallRet result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 73332, new Class[]{CallRet.class}, Void.TYPE).isSupported) {
                if (result.getFileParam() instanceof String) {
                    com.netease.cloud.nos.android.utils.Util.setData(context, (String) result.getFileParam(), "");
                }
                for (int i = 0; i < uploadListeners.size(); i++) {
                    UploadListener uploadListener = uploadListeners.get(i).get();
                    if (uploadListener != null) {
                        uploadListener.onSuccess(url);
                    }
                }

                onTaskEnd();
            }
        }

        @Override
        public void onCanceled(CallRet result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 73334, new Class[]{CallRet.class}, Void.TYPE).isSupported) {
                for (int i = 0; i < uploadListeners.size(); i++) {
                    UploadListener uploadListener = uploadListeners.get(i).get();
                    if (uploadListener != null) {
                        uploadListener.onCanceled();
                    }
                }
                onTaskEnd();
            }
        }

        @Override
        public void onFailure(CallRet result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 73333, new Class[]{CallRet.class}, Void.TYPE).isSupported) {
                if (result.getHttpCode() == 403) {
                    onTokenExpired();
                }
                for (int i = 0; i < uploadListeners.size(); i++) {
                    UploadListener uploadListener = uploadListeners.get(i).get();
                    if (uploadListener != null) {
                        uploadListener.onFailure(new NosTokenResult(result.getHttpCode(), result.getCallbackRetMsg()));
                    }
                }
                onTaskEnd();
            }
        }

        /**
         * Drops every id this callback served and the info-to-executor entry, so later
         * cancelUploadFile calls for these ids do nothing.
         */
        private void removeFromCache() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73336, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            for (int taskId : taskIds) {
                uploadIdCache.remove(taskId);
            }

            uploadInfoCache.remove(uploadInfo);
        }

        /**
         * Shared end step for success, cancel and failure, so all three leave the caches in the
         * same state.
         */
        private void onTaskEnd() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73335, new Class[0], Void.TYPE).isSupported) {
                removeFromCache();
            }
        }
    }

    /**
     * Disposes of and removes the token request stored under this list; a list with no stored
     * entry is ignored, so calling it twice is harmless.
     */
    private void checkDisposable(List<UploadInfo> uploadInfoList) {
        if (PatchProxy.proxy(new Object[]{uploadInfoList}, this, changeQuickRedirect, false, 73307, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable message = mDisposableList.get(uploadInfoList);
        if (message != null) {
            message.dispose();
            mDisposableList.remove(uploadInfoList);
        }
    }
}
