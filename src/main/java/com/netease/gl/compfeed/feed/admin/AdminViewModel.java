package com.netease.gl.compfeed.feed.admin;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import be.m_2;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceadmin.admin.model.AppAdmin;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;

public class AdminViewModel extends DefaultViewModel {
    public AdminViewModel(@NonNull Application application) {
        super(application);
    }

    public m_2<GLResult<List<UserInfoPojoProto>>> getUserList() {
        return getUserRepos().getAdminRepo().getUserList().v(Rx2Schedulers.observableIoToMain());
    }

    public m_2<GLResult> feedDelete(String feedId) {
        return getUserRepos().getAdminRepo().feedDelete(feedId).v(Rx2Schedulers.observableIoToMain());
    }
    public m_2<GLResult> feedRecover(String feedId) {
        return getUserRepos().getAdminRepo().feedRecover(feedId).v(Rx2Schedulers.observableIoToMain());
    }

    public AppAdmin getAppAdmin() {
        String key = Util.d("");
        if (!TextUtils.isEmpty(GlSharePreferencesUtil.getString(AppProfile.getContext(), key, ""))) {
            return JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppProfile.getContext(), key, ""), new TypeToken<AppAdmin>() {
            });
        } else {
            return null;
        }

    }

    public HashMap<String, String> getFeedOrOpType(String key) {
        if (!TextUtils.isEmpty(GlSharePreferencesUtil.getString(AppProfile.getContext(), key, ""))) {
            return JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppProfile.getContext(), key, ""), new TypeToken<HashMap<String, String>>() {
            });
        } else {
            return null;
        }
    }

    public m_2<GLResult> silenceFeed(String feedId) {
        return getUserRepos().getAdminRepo().silenceFeed(feedId).v(Rx2Schedulers.observableIoToMain());
    }

    public m_2<GLResult> unSilenceFeed(String feedId) {
        return getUserRepos().getAdminRepo().unSilenceFeed(feedId).v(Rx2Schedulers.observableIoToMain());
    }

    public m_2<GLResult> silenceComment(String commentId) {
        return getUserRepos().getAdminRepo().silenceComment(commentId).v(Rx2Schedulers.observableIoToMain());
    }

    public m_2<GLResult> blockUser(String userId) {
        return getUserRepos().getAdminRepo().blockUser(userId).v(Rx2Schedulers.observableIoToMain());
    }
    public m_2<GLResult> unblockUser(String userId) {
        return getUserRepos().getAdminRepo().unblockUser(userId).v(Rx2Schedulers.observableIoToMain());
    }
    public m_2<GLResult> darkRoomUser(String userId, int days) {
        return getUserRepos().getAdminRepo().darkRoomUser(userId, days).v(Rx2Schedulers.observableIoToMain());
    }
    public m_2<GLResult> darkRoomUserRelease(String userId) {
        return getUserRepos().getAdminRepo().darkRoomUserRelease(userId).v(Rx2Schedulers.observableIoToMain());
    }

    public m_2<GLResult> commentDelete(String commentId) {
        return getUserRepos().getAdminRepo().commentDelete(commentId).v(Rx2Schedulers.observableIoToMain());
    }

    public m_2<GLResult> stickyComment(String feedId, String commentId) {
        AppAdmin appAdmin = getAppAdmin();
        if (appAdmin!= null && appAdmin.isOfficialAdmin()) {
            return stickyCommentAdmin(commentId);
        }
        return stickyCommentIdentity(feedId, commentId);
    }

    private m_2<GLResult> stickyCommentAdmin(String commentId) {//官方运营
        return getUserRepos().getAdminRepo().stickyComment(commentId).v(Rx2Schedulers.observableIoToMain());
    }

    private m_2<GLResult> stickyCommentIdentity(String feedId, String commentId) {//客户运营
        return getUserRepos().getAdminRepo().stickyComment(feedId, commentId).v(Rx2Schedulers.observableIoToMain());
    }

    public m_2<GLResult> releaseStickyComment(String feedId, String commentId) {
        AppAdmin appAdmin = getAppAdmin();
        if (appAdmin!= null && appAdmin.isOfficialAdmin()) {
            return releaseStickyCommentAdmin(commentId);
        }
        return releaseStickyCommentIdentity(feedId, commentId);
    }

    private m_2<GLResult> releaseStickyCommentAdmin(String commentId) {
        return getUserRepos().getAdminRepo().releaseStickyComment(commentId).v(Rx2Schedulers.observableIoToMain());
    }

    private m_2<GLResult> releaseStickyCommentIdentity(String feedId, String commentId) {
        return getUserRepos().getAdminRepo().releaseStickyComment(feedId, commentId).v(Rx2Schedulers.observableIoToMain());
    }


    public m_2<GLResult> addHandpick(String feedId, String commentId) {
        return getUserRepos().getAdminRepo().addHandpick(feedId, commentId).v(Rx2Schedulers.observableIoToMain());
    }

    public m_2<GLResult> releaseHandpick(String feedId, String commentId) {
        return getUserRepos().getAdminRepo().releaseHandpick(feedId, commentId).v(Rx2Schedulers.observableIoToMain());
    }

}
