/*
 * Uploads a local file to NOS storage through WanAccelerator and reports its progress to a
 * caller's listener. uploadFileSecurity checks the file and asks the injected
 * SecurityNosTokenProvider for a token asynchronously. On success, uploadFileInternal starts an
 * HTTPS upload whose events reach the listener through a WrapperCallback. Two concurrent maps link
 * a task id to its UploadInfo and listener, and an UploadInfo to its callback and executor.
 * cancelUploadFile walks both maps, and WrapperCallback clears them when an upload ends.
 * initSecurityProvider must run before any upload, or each call fails at once.
 */
package com.netease.gl.glidentify.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.cloud.nos.android.core.AcceleratorConf;
import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.core.Callback;
import com.netease.cloud.nos.android.core.UploadTaskExecutor;
import com.netease.cloud.nos.android.core.WanAccelerator;
import com.netease.cloud.nos.android.core.WanNOSObject;
import com.netease.cloud.nos.android.utils.LogUtil;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.upload.nos.NosTokenInfo;
import com.netease.gl.glidentify.upload.nos.SecurityNosTokenProvider;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FileUploadManager {
    private static final String TAG = "FileUploadManager";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile FileUploadManager instance;

    private static final int UPLOAD_RETRY = 3;


    private Context mContext;
    private SecurityNosTokenProvider securityNosTokenProvider;

    /**
     * Source of task ids, starting at 0; ids are never negative until the counter overflows, so -1
     * can serve as the error return.
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);
    /**
     * Maps a task id to the file and listener it was started with; filled only once the token has
     * arrived and the upload has been started.
     */
    private Map<Integer, Pair<UploadInfo, UploadListener>> uploadIdCache = new ConcurrentHashMap<>();
    /**
     * Maps an upload to its shared callback and executor so that cancelUploadFile can reach the
     * executor.
     */
    private Map<UploadInfo, Pair<WrapperCallback, UploadTaskExecutor>> uploadInfoCache = new ConcurrentHashMap<>();
    /**
     * A file path present here makes uploadFileInternal ignore the stored upload context for that
     * path.
     */
    private Map<String, UploadInfo> failUploadInfo = new ConcurrentHashMap<>();

    /**
     * Runs once per process through getInstance and sets a global accelerator configuration with
     * the monitor thread enabled.
     */
    private FileUploadManager() {
        mContext = GLIdentifyProfile.getContext();
        AcceleratorConf conf = new AcceleratorConf();
        conf.setMonitorThread(true);
        WanAccelerator.setConf(conf);
    }

    public static FileUploadManager getInstance() {
        if (instance == null) {
            synchronized (FileUploadManager.class) {
                if (instance == null) {
                    instance = new FileUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * getAndIncrement returns the previous value, so the first call yields 0 and the next yields
     * 1.
     */
    private int getTaskId() {
        return atomicInteger.getAndIncrement();
    }

    public void initSecurityProvider(SecurityNosTokenProvider securityNosTokenProvider) {
        this.securityNosTokenProvider = securityNosTokenProvider;
    }

    /**
     * Returns -1 when info is null, no provider is set, the path is empty or the file is missing.
     * Otherwise it returns the task id at once, before the token request has finished.
     */
    public int uploadFileSecurity(UploadInfo info, final UploadListener pUploadListener) {
        if (info == null) {
            return -1;
        } else if (securityNosTokenProvider == null) {
            if (pUploadListener != null) {
                pUploadListener.onFailure(HttpURLConnection.HTTP_BAD_REQUEST, Util.d(""));
            }
            return -1;
        }
        // The id is drawn before the file check, so a rejected file still advances the counter.
        final int taskId = getTaskId();

        //进行文件校验
        try {
            if (!checkUploadInfo(info)){
                return -1;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        }

        // The token arrives asynchronously, so until uploadFileInternal registers this id,
        // cancelUploadFile finds nothing and returns without effect.
        securityNosTokenProvider.pickNewApiToken(info, new SecurityNosTokenProvider.AsyncTokenGetter() {
            @Override
            public void onToken(UploadInfo info, GLResult<NosTokenInfo> nosTokenInfoGLResult) {
                if (null == nosTokenInfoGLResult
                        || !nosTokenInfoGLResult.isSuccess()
                        || nosTokenInfoGLResult.getSpecific() == null) {
                    // Defaults to 400, and the result's own code is passed on only when it is 804;
                    // for example, a result code of 500 is reported as 400.
                    int code = HttpURLConnection.HTTP_BAD_REQUEST;
                    if (nosTokenInfoGLResult != null
                            && nosTokenInfoGLResult.getResult() != null
                            && nosTokenInfoGLResult.getResult().getCode() == 804) {
                        code = nosTokenInfoGLResult.getResult().getCode();
                    }
                    if (null != pUploadListener) {
                        pUploadListener.onFailure(code, Util.d(""));
                    }
                } else {
                    uploadFileInternal(taskId, info, nosTokenInfoGLResult.getSpecific(), pUploadListener);
                }
            }
        });
        return taskId;
    }

    /**
     * Builds the NOS object from the token's bucket, name and upload token plus the file's MIME
     * type, then starts the upload and registers it under the given task id.
     */
    private void uploadFileInternal(int uploadTaskId, UploadInfo info, NosTokenInfo nosTokenInfo, UploadListener pUploadListener) {
        if (nosTokenInfo == null) {
            LogUtil.i(Util.d(""), Util.d(""));
            if (null != pUploadListener) {
                pUploadListener.onFailure(HttpURLConnection.HTTP_BAD_REQUEST, Util.d(""));
            }
            return;
        }

        UploadTaskExecutor executor;
        // Extended listeners learn the object name, bucket and preview URL before the upload
        // begins.
        if (pUploadListener instanceof UploadExtendListener) {
            ((UploadExtendListener) pUploadListener).onGetNosInfo(nosTokenInfo.getName(), nosTokenInfo.getBucket(), nosTokenInfo.getPreviewUrl());
        }
        WanNOSObject nosObject = new WanNOSObject();
        nosObject.setNosBucketName(nosTokenInfo.getBucket());
        nosObject.setNosObjectName(nosTokenInfo.getName());
        nosObject.setUploadToken(nosTokenInfo.getToken());
        nosObject.setContentType(info.getMimeType());

        // The URL built by the provider is what every listener receives in onSuccess.
        WrapperCallback callback = new WrapperCallback(mContext, compositeUrl(nosTokenInfo), info, pUploadListener);
        String filePath = info.getFilePath();
        File oFile = new File(filePath);
        // Upload context stored earlier for this path is passed to the library with the file.
        String contextJson = com.netease.cloud.nos.android.utils.Util.getData(mContext, filePath);
        if (failUploadInfo.get(filePath) != null) {
            contextJson = null;
        }
        // The java.security exception also sends the listener its message, while the library's own
        // exception is only logged; both leave the executor null.
        try {
            executor = WanAccelerator.putFileByHttps(mContext, oFile, filePath, contextJson, nosObject, callback);
        } catch (InvalidParameterException e) {
            LogUtil.e(Util.d(""), Util.d(""), e);
            executor = null;
            if (pUploadListener != null) {
                pUploadListener.onFailure(HttpURLConnection.HTTP_BAD_REQUEST, "" + e.getMessage());
            }
        } catch (com.netease.cloud.nos.android.exception.InvalidParameterException e) {
            LogUtil.e(Util.d(""), Util.d(""), e);
            executor = null;
        }

        if (executor == null && pUploadListener != null) {
            pUploadListener.onFailure(HttpURLConnection.HTTP_BAD_REQUEST, Util.d(""));
        }

        // Registration happens even when the executor is null. addId lets the callback remove this
        // task id from uploadIdCache once the upload ends.
        uploadIdCache.put(uploadTaskId, Pair.create(info, pUploadListener));
        uploadInfoCache.put(info, Pair.create(callback, executor));
        callback.addId(uploadTaskId);
    }

    //文件异常判断：文件是否存在是否为空
    private boolean checkUploadInfo(UploadInfo info) throws FileNotFoundException {
        // Returns false for null info or an empty path. A missing file throws instead, which
        // uploadFileSecurity also turns into -1.
        boolean uploadable = false;
        if (info == null
                || TextUtils.isEmpty(info.getFilePath())) {
            uploadable = false;
        } else {
            File oFile = new File(info.getFilePath());
            if (!oFile.exists()) {
                throw new FileNotFoundException(Util.d(""));
            }
            uploadable = true;
        }
        return uploadable;
    }

    /**
     * Ignores unknown ids, including ones whose token is still pending. A known id is detached
     * from the shared callback and its listener gets onCanceled directly.
     */
    public void cancelUploadFile(int uploadId) {
        if (uploadIdCache.get(uploadId) == null) {
            return;
        }
        Pair<UploadInfo, UploadListener> idPair = uploadIdCache.get(uploadId);
        UploadInfo uploadInfo = idPair.first;
        UploadListener listener = idPair.second;
        uploadIdCache.remove(uploadId);

        Pair<WrapperCallback, UploadTaskExecutor> infoPair = uploadInfoCache.get(uploadInfo);
        WrapperCallback callback = infoPair.first;
        UploadTaskExecutor uploadTaskExecutor = infoPair.second;

        // Matches by identity against the referents of the callback's soft references.
        callback.removeListener(listener);

        if (listener != null) {
            listener.onCanceled();
        }

        // The executor is cancelled and the upload forgotten only when no listener is left on the
        // callback.
        if (!callback.hasListener()) {
            uploadTaskExecutor.cancel();
            uploadInfoCache.remove(uploadInfo);
        }
    }

    /**
     * An inner class so that removeFromCache can clear the manager's maps. It fans each library
     * event out to every registered listener.
     */
    public class WrapperCallback implements Callback {
        /**
         * Listeners are held softly; one reclaimed by the garbage collector is skipped in the
         * loops but still counts toward hasListener.
         */
        private List<SoftReference<UploadListener>> uploadListeners = new Vector<>(1);
        /**
         * Every task id sharing this upload, so that ending it clears them all from uploadIdCache.
         */
        private List<Integer> taskIds = new Vector<>(1);
        private UploadInfo uploadInfo;
        private String url;
        private Context context;

        public WrapperCallback(Context context, String url, UploadInfo uploadInfo, UploadListener uploadListener) {
            this.context = context;
            this.url = url;
            this.uploadInfo = uploadInfo;
            addListener(uploadListener);
        }

        public void addId(int uploadId) {
            taskIds.add(uploadId);
        }

        public void addListener(UploadListener pUploadListener) {
            uploadListeners.add(new SoftReference<>(pUploadListener));
        }

        public boolean hasListener() {
            return uploadListeners.size() > 0;
        }

        /**
         * Compares by identity with each reference's current referent.
         */
        public void removeListener(UploadListener pUploadListener) {
            for (int i = 0; i < uploadListeners.size(); i++) {
                if (uploadListeners.get(i).get() == pUploadListener) {
                    uploadListeners.remove(i);
                }
            }
        }

        @Override
        public void onUploadContextCreate(Object uploadContext, String uploadCode, String contextJson) {
            com.netease.cloud.nos.android.utils.Util.setData(context, uploadContext.toString(), contextJson);
            for (int i = 0; i < uploadListeners.size(); i++) {
                UploadListener listener = uploadListeners.get(i).get();
                if (listener != null) {
                    listener.onStart();
                }
            }
        }

        @Override
        public void onProcess(Object uploadContext, long finishedSize, long totalSize) {
            for (int i = 0; i < uploadListeners.size(); i++) {
                UploadListener listener = uploadListeners.get(i).get();
                if (listener != null) {
                    listener.onProgress(finishedSize, totalSize);
                }
            }
        }

        @Override
        public void onSuccess(CallRet ret) {
            // When the library returns a String file parameter, the context stored under that key
            // is overwritten on success.
            Object fileParam = ret.getFileParam();
            if (fileParam instanceof String) {
                com.netease.cloud.nos.android.utils.Util.setData(context, (String) fileParam, "");
            }

            for (int i = 0; i < uploadListeners.size(); i++) {
                UploadListener listener = uploadListeners.get(i).get();
                if (listener != null) {
                    listener.onSuccess(url);
                }
            }

            onTaskEnd();
        }

        @Override
        public void onFailure(CallRet ret) {
            int code = ret.getHttpCode();

            // An HTTP 403 calls onTokenExpired before the listeners are notified of the failure.
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                onTokenExpired();
            }

            for (int i = 0; i < uploadListeners.size(); i++) {
                UploadListener listener = uploadListeners.get(i).get();
                if (listener != null) {
                    listener.onFailure(ret.getHttpCode(), ret.getResponse());
                }
            }

            onTaskEnd();
        }

        @Override
        public void onCanceled(CallRet ret) {
            for (int i = 0; i < uploadListeners.size(); i++) {
                UploadListener listener = uploadListeners.get(i).get();
                if (listener != null) {
                    listener.onCanceled();
                }
            }

            onTaskEnd();
        }

        /**
         * Success, failure and cancel all end here, so every task id and the upload entry leave
         * both maps.
         */
        private void onTaskEnd() {
            removeFromCache();
        }

        private void removeFromCache() {
            for (int id : taskIds) {
                uploadIdCache.remove(id);
            }
            uploadInfoCache.remove(uploadInfo);
        }
    }

    private void onTokenExpired() {
    }

    /**
     * Relies on securityNosTokenProvider being set; uploadFileSecurity checks this before any
     * token request.
     */
    private String compositeUrl(NosTokenInfo nosTokenInfo) {
        return securityNosTokenProvider.toNosUrl(nosTokenInfo);
    }

}
