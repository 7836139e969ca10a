/*
 * Runs an identity-verification flow: it uploads a face video and/or image through
 * FileUploadManager, asks server or SDK checks whether the person passed, and publishes each
 * outcome as an UploadState on one LiveData. UploadCallbackProxy merges the events of several file
 * uploads. Each UploadCallback registers itself with the proxy when it is built, and the proxy
 * turns per-file events into one progress, one success and at most one failure event. The identify
 * methods run one or two chained RxJava requests, map the final response to a State code, and log
 * most outcomes with FaceDetectLogHelper. Callers set the page id first, observe observeState, and
 * may poll queryProgress or queryUploadResult; onCleared disposes pending requests and cancels
 * upload tasks.
 */
package com.netease.gl.serviceshortvideo.shortvideo.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadExtendListener;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadListener;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.GLSecurityNosTokenProvider;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectCheckCompatProto;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.log.FaceDetectLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.model.IdentityManualRepairState;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The view model holds one lazily created proxy and one LiveData, so a new upload or identify call
 * reuses them. A new upload resets the proxy's per-upload data before it starts.
 */
public class LoopUploadViewModel extends DefaultViewModel {
    public final static String MIME_TYPE_MP4 = "video/mp4";
    public final static String MIME_TYPE_ZIP = "application/zip";

    /**
     * The int codes are grouped for use as an annotation on state parameters and getters. The 1xx
     * codes come only from the manual-repair flow, and 200 comes only from identifyCompat.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface State {
        int UPLOADING = 1;
        int UPLOAD_SUCCESS = 2;
        int UPLOAD_FAIL = 3;
        int UPLOAD_CANCEL = 4;
        int IDENTIFY_SUCCESS = 5;
        int IDENTIFY_FAIL = 6;
        int IDENTIFY_FAIL_CHECK_ACTIVE = 7;
        int IDENTIFY_FAIT_CHECK_WITH_USER = 8;
        int IDENTIFY_FAIL_SERVER_API = 9;
        int IDENTIFY_SUCCESS_WITHOUT_MANUAL = 100;
        int IDENTIFY_FAIL_MANUAL_REPAIR = 101;
        int IDENTIFY_FAIL_WITHOUT_MANUAL_USER = 102;
        int IDENTIFY_RESULT_COMPAT = 200;
    }

    /**
     * This is the value posted to observers. code and msg are filled only for upload failures with
     * a NosTokenResult and for SDK identify failures, and h5Result only for
     * IDENTIFY_RESULT_COMPAT. Elsewhere they keep their defaults.
     */
    public static class UploadState {

        int state;
        public int code;
        public String msg;
        public JsonObject h5Result;

        public UploadState(@State int state) {
            this.state = state;
        }

        public @State
        int getState() {
            return state;
        }
    }

    /**
     * A per-file snapshot copied out of an UploadCallback. A field stays null if the matching
     * upload event never arrived.
     */
    public static class UploadResult{
        public String objectName;
        public String bucket;
        public String url;
    }

    /**
     * A listener for one file upload that records its own progress, NOS location and outcome in
     * public fields. It then asks the shared proxy to re-evaluate the whole batch. The proxy reads
     * these fields across all callbacks, so they must be set before the proxy is notified.
     */
    public static class UploadCallback implements UploadExtendListener {
        private final UploadCallbackProxy proxy;
        public String objectName;
        public String bucket;
        public String url;
        public boolean isFail;
        public boolean isCancel;
        public boolean isSuccess;
        public long current;
        public long total;

        /**
         * Registration happens in the constructor, so building a callback is enough to include it
         * in the batch. A key already in the cache replaces the earlier callback.
         */
        public UploadCallback(String key, UploadCallbackProxy proxy) {
            this.proxy = proxy;
            this.proxy.cacheCallback(key, this);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCanceled() {
        }

        /**
         * objectName and bucket come only from this event. queryUploadResult therefore reports
         * null for them until the upload manager has delivered the NOS info.
         */
        @Override
        public void onGetNosInfo(String objectKey, String bucketName, String originResp) {
            objectName = objectKey;
            bucket = bucketName;
        }

        /**
         * The values overwrite the previous ones because the proxy sums the latest numbers of
         * every file. Exceptions from the proxy are caught so that a fault in an observer cannot
         * break the upload manager's callback thread.
         */
        @Override
        public void onProgress(long current, long total) {
            this.current = current;
            this.total = total;
            try {
                proxy.onProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * isSuccess is set before the proxy is notified, because the proxy checks it on every
         * cached callback, including this one.
         */
        @Override
        public void onSuccess(String url) {
            this.url = url;
            this.isSuccess = true;
            try {
                proxy.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * isFail is set first so the proxy's scan finds at least this failed callback and reports
         * the failure.
         */
        @Override
        public void onFailure(NosTokenResult nosTokenResult) {
            isFail = true;
            try {
                proxy.onFail(nosTokenResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This class aggregates a batch of uploads. All event methods lock on the proxy instance, so
     * the scans over callbackCache and the latched failure flag stay consistent when files finish
     * on different threads. Subclasses receive only batch-level events.
     */
    public static abstract class UploadCallbackProxy {
        /**
         * Maps each upload's key to its callback. It is the source for progress sums, completion
         * checks and getUploadResult.
         */
        private final Map<String, UploadCallback> callbackCache = new ConcurrentHashMap<>();
        /**
         * Holds the task ids returned by the upload manager, used only to cancel the batch.
         */
        private final List<Integer> taskIdCache = new LinkedList<>();
        /**
         * A latch that keeps onFailure to one call per batch, even when several files fail. Only
         * reset clears it.
         */
        private boolean hasCallbackFail = false;
        /**
         * The last computed batch percentage. It is read without the lock by queryProgress.
         */
        private double percent;

        /**
         * Each call replaces the previous task ids instead of appending to them.
         */
        public void cacheTask(int[] taskIds) {
            taskIdCache.clear();
            for (int taskId : taskIds) {
                taskIdCache.add(taskId);
            }
        }

        public void cacheCallback(String name, UploadCallback callback) {
            synchronized (this) {
                callbackCache.put(name, callback);
            }
        }

        public double getPercent() {
            return percent;
        }

        /**
         * Sums bytes over all files to get one percentage. For example, with video at 30 of 100
         * and image at 10 of 50, the result is 40 / 150 * 100 ≈ 26.67.
         */
        public void onProgress() {
            synchronized (UploadCallbackProxy.this) {
                long current = 0;
                long total = 0;
                for (UploadCallback callback : callbackCache.values()) {
                    current += callback.current;
                    total += callback.total;
                }
                percent = current * 1.0 / total * 100;
                onProgress(percent);
            }
        }

        /**
         * Reports a cancel only when every cached callback is marked cancelled. One file still
         * running suppresses the event.
         */
        public void onCancel() {
            synchronized (UploadCallbackProxy.this) {
                boolean isCanceled = true;
                for (UploadCallback callback : callbackCache.values()) {
                    isCanceled = callback.isCancel && isCanceled;
                }
                if (isCanceled) {
                    onCanceled();
                }
            }
        }

        /**
         * Fires onSucceed only once every cached callback has succeeded. With a video and an
         * image, the first success finds the other file unfinished and does nothing; the second
         * success completes the batch.
         */
        public void onSuccess() {
            synchronized (UploadCallbackProxy.this) {
                boolean isCompleted = true;
                for (UploadCallback callback : callbackCache.values()) {
                    isCompleted = callback.isSuccess && isCompleted;
                }
                if (isCompleted) {
                    onSucceed();
                }
            }
        }

        /**
         * Any single failed file fails the whole batch. Later failures return early because of the
         * latch, so observers see UPLOAD_FAIL only once.
         */
        public void onFail(NosTokenResult nosTokenResult) {
            synchronized (UploadCallbackProxy.this) {
                if (hasCallbackFail) {
                    return;
                }
                boolean isFailed = false;
                for (UploadCallback callback : callbackCache.values()) {
                    isFailed = callback.isFail || isFailed;
                }
                if (isFailed) {
                    onFailure(nosTokenResult);
                    hasCallbackFail = true;
                }
            }
        }

        /**
         * Cancels each task id that the last cacheTask stored.
         */
        public void cancel() {
            for (Integer taskId : taskIdCache) {
                FileUploadManager.getInstance().cancelUploadFile(taskId);
            }
        }

        /**
         * Release swallows exceptions from cancellation so that onCleared can go on.
         */
        public void release() {
            try {
                cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Must run before a new batch's callbacks are built. Otherwise stale callbacks from an
         * earlier upload would be summed and could block completion, and an earlier failure would
         * keep suppressing the new one.
         */
        public void reset(){
            percent = 0;
            hasCallbackFail = false;
            taskIdCache.clear();
            callbackCache.clear();
        }

        public abstract void onProgress(double percent);

        public abstract void onCanceled();

        public abstract void onSucceed();

        public abstract void onFailure(NosTokenResult nosTokenResult);

        /**
         * Builds a new map on each call, so later callback updates do not change a result already
         * returned.
         */
        public Map<String, UploadResult> getUploadResult() {
            Map<String, UploadResult> map = new HashMap<>();
            for (Map.Entry<String, UploadCallback> entry : callbackCache.entrySet()) {
                UploadCallback callback = entry.getValue();
                UploadResult result = new UploadResult();
                result.bucket = callback.bucket;
                result.objectName = callback.objectName;
                result.url = callback.url;
                map.put(entry.getKey(), result);
            }
            return map;
        }
    }

    /**
     * The single output channel for uploads and identifications. Values are posted with postValue
     * because callbacks may arrive off the main thread.
     */
    private final MutableLiveData<UploadState> exposedState = new MutableLiveData<>();
    private UploadCallbackProxy proxy;
    /**
     * Collects the identify subscriptions that onCleared disposes.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Used only as the page id in log calls. If it is never set, the logs carry null.
     */
    private String mPageId;

    public void setPageId(final String pageId){
        mPageId=pageId;
    }

    public LoopUploadViewModel(Application application) {
        super(application);
    }

    /**
     * Picks the upload route by comparing usageType with a fixed value obtained from Util.d.
     */
    private boolean isMkeyFaceDetectUsageType(final String usageType) {
        return TextUtils.equals(usageType, Util.d(""));
    }

    /**
     * Returns false for a null or empty path, a missing file, or any exception thrown while
     * checking. A file that fails this check is left out of the upload rather than failing it.
     */
    public boolean checkFilePath(final String path) {
        try {
            return !TextUtils.isEmpty(path) && new File(path).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * name and idCard are used only on the route chosen by isMkeyFaceDetectUsageType, where they
     * build the token provider.
     */
    public void upload(final String name, final String idCard, final String imgPath, final String videoPath, final String usageType) {
        // The proxy is created once and reused across uploads. Its onProgress ignores the
        // percentage and posts UPLOADING on every tick, so observers read the number through
        // queryProgress.
        if (proxy == null) {
            proxy = new UploadCallbackProxy() {
                @Override
                public void onProgress(final double percent) {
                    exposedState.postValue(new UploadState(State.UPLOADING));
                }

                @Override
                public void onCanceled() {
                    exposedState.postValue(new UploadState(State.UPLOAD_CANCEL));
                    FaceDetectLogHelper.result_identity_auth_upload(mPageId, Util.d(""), Util.d(""));
                }

                @Override
                public void onSucceed() {
                    exposedState.postValue(new UploadState(State.UPLOAD_SUCCESS));
                    FaceDetectLogHelper.result_identity_auth_upload(mPageId, Util.d(""), Util.d(""));
                    // After the status and log, a successful batch also calls pushFace on the user
                    // log repository.
                    getUserRepos().getUsedLogRepo().pushFace();
                }

                @Override
                public void onFailure(NosTokenResult nosTokenResult) {
                    UploadState state = new UploadState(State.UPLOAD_FAIL);
                    if (nosTokenResult != null) {
                        state.code = nosTokenResult.getCode();
                        state.msg = nosTokenResult.getMsg();
                    }
                    exposedState.postValue(state);
                    FaceDetectLogHelper.result_identity_auth_upload(mPageId, Util.d(""), Util.d(""));
                }
            };
        }
        // The reset must come after the proxy exists and before the route builds new
        // UploadCallbacks, since those register into the cache as they are built.
        proxy.reset();
        if (isMkeyFaceDetectUsageType(usageType)) {
            uploadInnerMkey(proxy, name, idCard, imgPath, videoPath, usageType);
        } else {
            uploadInner(proxy, imgPath, videoPath, usageType);
        }
    }

    /**
     * The security provider is installed again on every upload so that token requests use this
     * view model's global repositories.
     */
    private void uploadInner(final UploadCallbackProxy proxy, final String imgPath, final String videoPath, final String usageType) {
        FileUploadManager.getInstance().initSecurityProvider(new GLSecurityNosTokenProvider() {
            @Override
            public GlobalRepos getGlobalRepo() {
                return LoopUploadViewModel.this.getGlobalRepos();
            }
        });
        // The two lists are filled together, video first and then image, so each UploadInfo is
        // added with its own listener. A path that fails checkFilePath adds to neither list.
        List<UploadInfo> uploadInfo = new ArrayList<>();
        List<UploadListener> callbacks = new ArrayList<>();
        if (checkFilePath(videoPath)) {
            String videoName = Util.d("");
            uploadInfo.add(new UploadInfo(videoPath, videoName));
            callbacks.add(new UploadCallback(videoName, proxy));
        }
        if (checkFilePath(imgPath)) {
            String imgName = Util.d("");
            uploadInfo.add(new UploadInfo(imgPath, imgName));
            callbacks.add(new UploadCallback(imgName, proxy));
        }
        // The returned ids are cached so that release can cancel the tasks. Each UploadCallback
        // was already registered with the proxy when it was built.
        int[] tasks = FileUploadManager.getInstance().uploadFileSecurityNewApi(uploadInfo, callbacks, usageType);
        proxy.cacheTask(tasks);
    }

    /**
     * This mirrors uploadInner, but the token provider is built from name and idCard, and it
     * uploads through uploadFileSecurityMkey.
     */
    private void uploadInnerMkey(final UploadCallbackProxy proxy, final String name, final String idCard, final String imgPath, final String videoPath, final String usageType) {
        FileUploadManager.getInstance().initMkeySecurityProvider(Sdks.compMkeySdk.getMkeySecurityNosTokenProvider(name, idCard));
        List<UploadInfo> uploadInfo = new ArrayList<>();
        List<UploadListener> callbacks = new ArrayList<>();
        if (checkFilePath(videoPath)) {
            String videoName = Util.d("");
            uploadInfo.add(new UploadInfo(videoPath, videoName));
            callbacks.add(new UploadCallback(videoName, proxy));
        }
        if (checkFilePath(imgPath)) {
            String imgName = Util.d("");
            uploadInfo.add(new UploadInfo(imgPath, imgName));
            callbacks.add(new UploadCallback(imgName, proxy));
        }
        int[] tasks = FileUploadManager.getInstance().uploadFileSecurityMkey(uploadInfo, callbacks, usageType);
        proxy.cacheTask(tasks);
    }

    /**
     * Runs on the IO scheduler and delivers on the main thread. Errors in the stream end in
     * IDENTIFY_FAIL through onIdentifyError.
     */
    public void identifyCompat(final String name, final String idCard, final String gender, final String authToken, final String bizExt) {
        Disposable d = getAiRepo().faceDetectCheckCompat(name, idCard, authToken, gender, bizExt).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<GLResult<FaceDetectCheckCompatProto>>() {
            @Override
            public void accept(final GLResult<FaceDetectCheckCompatProto> result) throws Exception {
                String category = Util.d("");
                if (result == null) {
                    exposedState.postValue(new UploadState(State.IDENTIFY_FAIL));
                    FaceDetectLogHelper.result_identity_auth(mPageId, category, "", "");
                } else if (result.isSuccess() && result.getSpecific() != null) {
                    // When the call succeeds with a payload, IDENTIFY_RESULT_COMPAT is posted
                    // whatever the check flags say. Boolean.TRUE.equals treats null flags as not
                    // passed, and the flags only choose which log entry is written.
                    FaceDetectCheckCompatProto proto = result.getSpecific();
                    // service
                    if (Boolean.TRUE.equals(proto.getFaceCheckResult()) && Boolean.TRUE.equals(proto.getCheckResult())) {
                        FaceDetectLogHelper.result_identity_auth(mPageId, Util.d(""), "", "");
                    } else {
                        GLProtoResult protoResult = result.getResult();
                        if (protoResult != null) {
                            FaceDetectLogHelper.result_identity_auth(mPageId, category, String.valueOf(protoResult.getCode()) + "", protoResult.getMessage());
                        } else {
                            FaceDetectLogHelper.result_identity_auth(mPageId, category, "", "");
                        }
                    }
                    // h5
                    UploadState state = new UploadState(State.IDENTIFY_RESULT_COMPAT);
                    // The H5 payload is handed to observers unchanged through
                    // UploadState.h5Result.
                    state.h5Result = proto.getH5Result();
                    exposedState.postValue(state);
                } else {
                    // A failed call that still carries a proto result is reported as a server API
                    // failure. Without one, it is reported as a plain identify failure.
                    GLProtoResult protoResult = result.getResult();
                    if (protoResult != null) {
                        exposedState.postValue(new UploadState(State.IDENTIFY_FAIL_SERVER_API));
                        FaceDetectLogHelper.result_identity_auth(mPageId, category, String.valueOf(protoResult.getCode()) + "", protoResult.getMessage());
                    } else {
                        exposedState.postValue(new UploadState(State.IDENTIFY_FAIL));
                        FaceDetectLogHelper.result_identity_auth(mPageId, category, "", "");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onIdentifyError();
            }
        });
        mDisposables.add(d);
    }

    /**
     * A single server check. The Boolean payload means passed, and handleIdentifyResult maps it to
     * IDENTIFY_SUCCESS or IDENTIFY_FAIL.
     */
    public void identify(final String name, final String idCard, final String phone, final String code, final String authToken, final int mediaCount, final String imgPath, final String videoPath) {
        final Disposable disposable = getAiRepo().securityCheck(name, idCard, code, phone, authToken, mediaCount, imgPath, videoPath).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<GLResult<Boolean>>() {
            @Override
            public void accept(final GLResult<Boolean> result) throws Exception {
                handleIdentifyResult(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onIdentifyError();
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * This is a two-step check. The active check runs first, and the with-user comparison runs
     * only when the first step reports bioAuth true and manualRepair explicitly false.
     */
    public void identifyCheckWithManualRepair(final String name, final String idCard, final String phone, final String code, final String authToken, final int mediaCount, final String imgPath, final String videoPath, final String securityParam) {
        // One IdentityManualRepairState instance carries the flags from the first step. The second
        // step's map writes into that same instance, which is why the flags survive when its
        // result replaces the first.
        final Disposable disposable = getAiRepo().faceDetectActiveCheckProto(name, idCard, code, phone, authToken, mediaCount, imgPath, videoPath, securityParam).flatMap(glResult -> {
            IdentityManualRepairState state = new IdentityManualRepairState();
            if (glResult != null && glResult.isSuccess() && glResult.getSpecific() != null) {
                state.setBioAuth(glResult.getSpecific().getCheckResult());
                state.setManualRepair(glResult.getSpecific().getManualRepair());
            }
            // The second request is skipped when bioAuth is false or null, or when manualRepair is
            // true or null. For bioAuth=true and manualRepair=false, the state ends holding the
            // with-user result and its personVerityPassed value.
            if (state.getBioAuth() != null && state.getBioAuth() && state.getManualRepair() != null && !state.getManualRepair()) {
                return getAiRepo().faceDetectCheckWithUser(name, idCard, code, phone, authToken, imgPath, videoPath, securityParam).map(userResult -> {
                    state.setResult(userResult);
                    state.setPersonVerityPassed(userResult.getSpecific());
                    return state;
                });
            }
            // On the skip path the first result is kept as it is, even when it is null. A null
            // result is later reported as IDENTIFY_FAIL.
            state.setResult(glResult);
            return Observable.just(state);
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<IdentityManualRepairState>() {
            @Override
            public void accept(final IdentityManualRepairState repairState) throws Exception {
                handleIdentityCheckWithManualRepair(repairState);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onIdentifyError();
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * Same as identify, but through the securityCheckForOutSite request.
     */
    public void identifyForOutSite(final String name, final String idCard, final String phone, final String code, final String authToken, final int mediaCount, final String imgPath, final String videoPath) {
        final Disposable disposable = getAiRepo().securityCheckForOutSite(name, idCard, code, phone, authToken, mediaCount, imgPath, videoPath).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<GLResult<Boolean>>() {
            @Override
            public void accept(final GLResult<Boolean> result) throws Exception {
                handleIdentifyResult(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onIdentifyError();
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * Success needs a non-null, successful result whose payload is true. Every other case,
     * including a null result, posts IDENTIFY_FAIL. A log entry is written only when a proto
     * result with code and message is present.
     */
    private void handleIdentifyResult(final GLResult<Boolean> result) {
        if (result != null && result.isSuccess() && result.getSpecific()) {
            exposedState.postValue(new UploadState(State.IDENTIFY_SUCCESS));
            if (result.getResult() != null) {
                int code = result.getResult().getCode();
                FaceDetectLogHelper.result_identity_auth(mPageId, Util.d(""), code + "", result.getResult().getMessage());
            }
        } else {
            exposedState.postValue(new UploadState(State.IDENTIFY_FAIL));
            if (result != null && result.getResult() != null) {
                int code = result.getResult().getCode();
                FaceDetectLogHelper.result_identity_auth(mPageId, Util.d(""), code + "", result.getResult().getMessage());
            }
        }
    }

    /**
     * Decision order: a missing result means failure. A successful call is then split by the
     * bioAuth and manualRepair flags, and a failed call by whether it carries a proto result. In
     * the success branch, manualRepair true gives 101; false gives 100 or 102, depending on
     * personVerityPassed.
     */
    private void handleIdentityCheckWithManualRepair(final IdentityManualRepairState state) {
        final GLResult result = state.getResult();
        if (result == null) {
            // 网络请求异常
            exposedState.postValue(new UploadState(State.IDENTIFY_FAIL));
        } else if (result.isSuccess()) {
            // This condition must match the one that decided whether the second request ran. Only
            // when manualRepair is false can personVerityPassed have been set.
            if (state.getBioAuth() != null && state.getBioAuth() && state.getManualRepair() != null) {
                if (state.getManualRepair()) {
                    exposedState.postValue(new UploadState(State.IDENTIFY_FAIL_MANUAL_REPAIR));
                } else {
                    // 无需人工修正
                    if (state.getPersonVerityPassed() != null && state.getPersonVerityPassed()) {
                        // 人证比对通过
                        exposedState.postValue(new UploadState(State.IDENTIFY_SUCCESS_WITHOUT_MANUAL));
                    } else {
                        // 人证比对失败
                        exposedState.postValue(new UploadState(State.IDENTIFY_FAIL_WITHOUT_MANUAL_USER));
                    }
                }
            } else {
                // 既没有检查成功，也不需要人工干预，应该是动作未检测到
                exposedState.postValue(new UploadState(State.IDENTIFY_FAIL_CHECK_ACTIVE));
            }
        } else {
            // 算法主动检测失败
            if (result.getResult() != null) {
                exposedState.postValue(new UploadState(State.IDENTIFY_FAIL_SERVER_API));
                int code = result.getResult().getCode();
                FaceDetectLogHelper.result_identity_auth(mPageId, Util.d(""), code + "", result.getResult().getMessage());
            } else {
                // 网络异常
                exposedState.postValue(new UploadState(State.IDENTIFY_FAIL));
            }
        }
    }

    /**
     * pair.first is true only when the active check passed and the with-user comparison ran.
     * pair.second is the last result received, which lets the handler tell which step failed.
     */
    public void identifyCheckActiveAndUser(final String name, final String idCard, final String phone, final String code, final String authToken, final int mediaCount, final String imgPath, final String videoPath, final String securityParam) {
        final Disposable disposable = getAiRepo().faceDetectActiveCheck(name, idCard, code, phone, authToken, mediaCount, imgPath, videoPath, securityParam).flatMap(glResult -> {
            // Only a successful first result with a true payload triggers the second request.
            // Otherwise the first result is passed on with false.
            if (glResult != null && glResult.isSuccess() && glResult.getSpecific()) {
                return getAiRepo().faceDetectCheckWithUser(name, idCard, code, phone, authToken, imgPath, videoPath, securityParam).map(userResult -> new Pair<Boolean, GLResult<Boolean>>(true, userResult));
            }
            return Observable.just(new Pair<>(false, glResult));
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<Pair<Boolean, GLResult<Boolean>>>() {
            @Override
            public void accept(final Pair<Boolean, GLResult<Boolean>> pair) throws Exception {
                handleIdentityCheckActiveAndUserResult(pair);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onIdentifyError();
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * This is the same two-step shape as identifyCheckActiveAndUser, using the Urs requests. It
     * needs no media paths and shares the same result handler.
     */
    public void identifyForEpay(final String name, final String idCard, final String phone, final String code, final String authToken, final String securityParam) {
        final Disposable disposable = getAiRepo().faceDetectActiveUrsCheck(name, idCard, code, phone, authToken, securityParam).flatMap(glResult -> {
            if (glResult != null && glResult.isSuccess() && glResult.getSpecific()) {
                return getAiRepo().faceDetectUrsCheckWithUser(name, idCard, code, phone, authToken, securityParam).map(userResult -> new Pair<Boolean, GLResult<Boolean>>(true, userResult));
            }
            return Observable.just(new Pair<>(false, glResult));
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<Pair<Boolean, GLResult<Boolean>>>() {
            @Override
            public void accept(final Pair<Boolean, GLResult<Boolean>> pair) throws Exception {
                handleIdentityCheckActiveAndUserResult(pair);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onIdentifyError();
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * The SDK call is wrapped in an Observable so that it runs on a new thread, and its StInfo
     * result is handled on the main thread.
     */
    public void identifyForMkey(final String name, final String idCard, final String phone, final String code, final String authToken) {
        final Disposable disposable = Rx2Creator.createObservable(() -> Sdks.compMkeySdk.bioDetectCheck(AppProfile.getContext(), name, idCard, phone, authToken, code)).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<StInfo>() {
            @Override
            public void accept(final StInfo r) throws Exception {
                // Success needs a non-null result, the success flag, and data that casts to true.
                // A non-null failure copies st, cast to int, and err_msg into the posted state.
                if (r != null && r.success && (boolean) r.data) {
                    exposedState.postValue(new UploadState(State.IDENTIFY_SUCCESS));
                } else if (r != null) {
                    UploadState state = new UploadState(State.IDENTIFY_FAIL);
                    state.code = (int) r.st;
                    state.msg = r.err_msg;
                    exposedState.postValue(state);
                } else {
                    exposedState.postValue(new UploadState(State.IDENTIFY_FAIL));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onIdentifyError();
            }
        });
        // This subscription is registered through addDispose rather than mDisposables.
        addDispose(disposable);
    }

    /**
     * Maps the pair from the two-step checks to a state. A passing last result becomes
     * IDENTIFY_SUCCESS. A successful call with a false payload is split by pair.first into an
     * active-check failure or a with-user failure, and a failed call by whether it carries a proto
     * result.
     */
    private void handleIdentityCheckActiveAndUserResult(final Pair<Boolean, GLResult<Boolean>> pair) {
        final GLResult<Boolean> lastResult = pair.second;
        // Both null and unsuccessful results without a proto result are handed to
        // handleIdentifyResult, which posts IDENTIFY_FAIL for them.
        if (lastResult == null) {
            // 网络请求异常
            handleIdentifyResult(null);
        } else if (lastResult.isSuccess()) {
            // A true payload is passed on to handleIdentifyResult, which posts IDENTIFY_SUCCESS
            // and logs it.
            if (lastResult.getSpecific()) {
                handleIdentifyResult(lastResult);
            } else if (!pair.first) {
                // 主动活体检测未通过
                exposedState.postValue(new UploadState(State.IDENTIFY_FAIL_CHECK_ACTIVE));
                FaceDetectLogHelper.result_identity_auth(mPageId, Util.d(""), lastResult.getResult().getCode() + "", lastResult.getResult().getMessage());
            } else {
                // 主动活体检测通过，但与用户比对未通过
                exposedState.postValue(new UploadState(State.IDENTIFY_FAIT_CHECK_WITH_USER));
                FaceDetectLogHelper.result_identity_auth(mPageId, Util.d(""), lastResult.getResult().getCode() + "", lastResult.getResult().getMessage());
            }
        } else {
             // 请求返回失败
            if (lastResult.getResult() != null) {
               exposedState.postValue(new UploadState(State.IDENTIFY_FAIL_SERVER_API));
               FaceDetectLogHelper.result_identity_auth(mPageId, Util.d(""), lastResult.getResult().getCode() + "", lastResult.getResult().getMessage());
            } else {
               // 网络异常
               handleIdentifyResult(lastResult);
            }
        }
    }

    /**
     * A shared error path for every identify stream. The throwable is dropped, and observers see
     * only IDENTIFY_FAIL.
     */
    private void onIdentifyError() {
        exposedState.postValue(new UploadState(State.IDENTIFY_FAIL));
    }

    /**
     * Callers get the mutable LiveData itself, not a read-only view.
     */
    public MutableLiveData<UploadState> observeState() {
        return exposedState;
    }

    /**
     * Disposes the identify requests and then cancels the upload tasks, so no further states are
     * posted for a cleared screen.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
        if (proxy != null) {
            proxy.release();
        }
    }

    /**
     * Returns 0 before the first upload. Afterwards it returns the last percentage the proxy
     * computed.
     */
    public double queryProgress() {
        if (proxy == null) {
            return 0;
        }
        return proxy.getPercent();
    }

    /**
     * Returns an empty map before the first upload. Afterwards it returns the proxy's per-key
     * snapshot.
     */
    public Map<String, UploadResult> queryUploadResult() {
        if (proxy == null) {
            return new HashMap<>();
        }
        return proxy.getUploadResult();
    }
}
