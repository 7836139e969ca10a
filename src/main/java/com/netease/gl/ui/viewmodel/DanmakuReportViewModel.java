/*
 * Sends a danmaku report through the user info repository and exposes its progress and outcome as
 * LiveData. reportDanmaku rejects concurrent or repeated reports and invalid input, raises the
 * reporting flag, then subscribes. The success or error handler lowers the flag and publishes a
 * result. danmakuReported becomes true only for a successful result while the same uid is still
 * logged in, and it then blocks any later report from this instance. fetchUserInfo loads a profile
 * off the main thread.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.List;

import api.ApiResult;

public class DanmakuReportViewModel extends DefaultViewModel {

    private final MutableLiveData<ApiResult<Boolean>> danmakuReportResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> danmakuReporting = new MutableLiveData<>(false);

    /**
     * Latched by handleReportResult and never reset here, so one successful report ends reporting
     * for the view model's lifetime.
     */
    private boolean danmakuReported;

    public DanmakuReportViewModel(Application application) {
        super(application);
    }

    private void handleReportResult(String uid, ApiResult<Boolean> result) {
        // Login and uid are checked again because the account can change while the request is in
        // flight. A result for a different account is replaced by a 40033 failure, and
        // danmakuReported is left as it was.
        if (RepoHelper.isLogined() && uid.equals(RepoHelper.getUid())) {
            danmakuReported = result.isSuccess();

            // Both branches use setValue, so the subscription's callbacks must arrive on the main
            // thread.
            danmakuReporting.setValue(false);
            danmakuReportResult.setValue(result);
        } else {
            danmakuReporting.setValue(false);
            danmakuReportResult.setValue(new ApiResult<>(new NetResult(40033, "举报账号已变更"), false));
        }
    }

    private void handleReportError(String danmakuId, Throwable throwable) {
        // The flag is lowered before the failure is published, so observers of the result already
        // see reporting as false.
        Logger.error("DanmakuReport", "Report failed id=" + danmakuId, throwable);

        danmakuReporting.setValue(false);
        danmakuReportResult.setValue(new ApiResult<>(new NetResult(400, "举报失败，请稍后重试"), false));
    }

    private UserInfoEntity loadUserInfo(String fromUid) {
        UserInfoEntity entity = getUserRepos().getFeedRepo().queryUserInfo(fromUid);
        // Falls back to a fresh entity when the repo has none, and mockIfEmpty is applied to
        // either one.
        return (entity != null ? entity : new UserInfoEntity()).mockIfEmpty();
    }

    public void clearReportResult(ApiResult<Boolean> result) {
        // Compares by identity, so the result is cleared only when it is the object the caller
        // consumed. A newer result published in the meantime stays in place.
        if (danmakuReportResult.getValue() == result) {
            danmakuReportResult.setValue(null);
        }
    }

    public LiveData<ApiResult<Boolean>> getDanmakuReportResult() {
        return danmakuReportResult;
    }

    public LiveData<Boolean> getDanmakuReporting() {
        return danmakuReporting;
    }

    public boolean isDanmakuReported() {
        return danmakuReported;
    }

    public LiveData<UserInfoEntity> fetchUserInfo(String uid) {
        MutableLiveData<UserInfoEntity> exposed = new MutableLiveData<>();
        // The query runs on the disk IO executor, so the value returns through postValue. The
        // returned LiveData stays empty until that post lands.
        getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                exposed.postValue(loadUserInfo(uid));
            }
        });
        return exposed;
    }

    public boolean reportDanmaku(String uid, String roomId, String statusId, String desp, List<String> images,
            String danmakuText) {
        // Returns false and publishes nothing while a request is in flight or after a successful
        // report.
        if (Boolean.TRUE.equals(danmakuReporting.getValue()) || danmakuReported) return false;

        UserRepos userRepos = getGlobalRepos().getUserRepos();

        // Each invalid case is published as a 40033 failure with the same message, and the
        // reporting flag is not touched.
        if (userRepos == null
                || !RepoHelper.isLogined() || TextUtils.isEmpty(uid)
                || !uid.equals(RepoHelper.getUid())
                || TextUtils.isEmpty(statusId) || TextUtils.isEmpty(roomId)) {
            danmakuReportResult.setValue(new ApiResult<>(new NetResult(40033, "举报账号或目标已失效"), false));
            return false;
        }

        // The old result is cleared before the flag is raised, so observers do not replay the
        // previous outcome during the new request.
        danmakuReportResult.setValue(null);
        danmakuReporting.setValue(true);

        // addDispose ties the subscription to this view model. Errors are logged under statusId.
        addDispose(userRepos.getUInfoRepo()
                .reportDanmaku(uid, roomId, statusId, desp, images, danmakuText)
                .subscribe(rsp -> handleReportResult(uid, rsp), throwable -> handleReportError(statusId, throwable)));

        return true;
    }
}
