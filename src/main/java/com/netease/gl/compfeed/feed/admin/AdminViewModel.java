/*
 * Wraps admin moderation requests from the admin repo as Observables that do their work on an IO
 * thread and deliver results on the main thread. It also reads admin settings stored as JSON in
 * shared preferences. The sticky and release-sticky calls read the stored AppAdmin on every call
 * to pick an endpoint. Official admins use the comment-only request. Everyone else, including the
 * case where no admin is stored, uses the request that takes both the feed id and the comment id.
 */
package com.netease.gl.compfeed.feed.admin;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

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

    public Observable<GLResult<List<UserInfoPojoProto>>> getUserList() {
        // Every network method here follows this pattern: the repo call is composed with
        // observableIoToMain, so subscribers receive results on the main thread.
        return getUserRepos().getAdminRepo().getUserList().compose(Rx2Schedulers.observableIoToMain());
    }

    public Observable<GLResult> feedDelete(String feedId) {
        return getUserRepos().getAdminRepo().feedDelete(feedId).compose(Rx2Schedulers.observableIoToMain());
    }
    public Observable<GLResult> feedRecover(String feedId) {
        return getUserRepos().getAdminRepo().feedRecover(feedId).compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * Reads the preference under the key built by Util.d, with "" as the default. It returns null
     * when the stored value is missing or empty, and otherwise parses the JSON into an AppAdmin.
     */
    public AppAdmin getAppAdmin() {
        String key = Util.d("");
        // The preference is read twice, once for the emptiness check and once for parsing. Callers
        // treat the null return as "no admin info".
        if (!TextUtils.isEmpty(GlSharePreferencesUtil.getString(AppProfile.getContext(), key, ""))) {
            return JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppProfile.getContext(), key, ""), new TypeToken<AppAdmin>() {
            });
        } else {
            return null;
        }

    }

    /**
     * Same pattern as getAppAdmin, but with a key the caller supplies and a string-to-string map
     * as the result. It returns null rather than an empty map when nothing is stored.
     */
    public HashMap<String, String> getFeedOrOpType(String key) {
        if (!TextUtils.isEmpty(GlSharePreferencesUtil.getString(AppProfile.getContext(), key, ""))) {
            return JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppProfile.getContext(), key, ""), new TypeToken<HashMap<String, String>>() {
            });
        } else {
            return null;
        }
    }

    public Observable<GLResult> silenceFeed(String feedId) {
        return getUserRepos().getAdminRepo().silenceFeed(feedId).compose(Rx2Schedulers.observableIoToMain());
    }

    public Observable<GLResult> unSilenceFeed(String feedId) {
        return getUserRepos().getAdminRepo().unSilenceFeed(feedId).compose(Rx2Schedulers.observableIoToMain());
    }

    public Observable<GLResult> silenceComment(String commentId) {
        return getUserRepos().getAdminRepo().silenceComment(commentId).compose(Rx2Schedulers.observableIoToMain());
    }

    public Observable<GLResult> blockUser(String userId) {
        return getUserRepos().getAdminRepo().blockUser(userId).compose(Rx2Schedulers.observableIoToMain());
    }
    public Observable<GLResult> unblockUser(String userId) {
        return getUserRepos().getAdminRepo().unblockUser(userId).compose(Rx2Schedulers.observableIoToMain());
    }
    /**
     * days is forwarded to the repo unchanged, with no range check here.
     */
    public Observable<GLResult> darkRoomUser(String userId, int days) {
        return getUserRepos().getAdminRepo().darkRoomUser(userId, days).compose(Rx2Schedulers.observableIoToMain());
    }
    public Observable<GLResult> darkRoomUserRelease(String userId) {
        return getUserRepos().getAdminRepo().darkRoomUserRelease(userId).compose(Rx2Schedulers.observableIoToMain());
    }

    public Observable<GLResult> commentDelete(String commentId) {
        return getUserRepos().getAdminRepo().commentDelete(commentId).compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * Example: if the stored AppAdmin has isOfficialAdmin true, only commentId is sent and feedId
     * is ignored. If the admin is null or not official, both ids go to the identity endpoint.
     */
    public Observable<GLResult> stickyComment(String feedId, String commentId) {
        AppAdmin appAdmin = getAppAdmin();
        if (appAdmin!= null && appAdmin.isOfficialAdmin()) {
            return stickyCommentAdmin(commentId);
        }
        return stickyCommentIdentity(feedId, commentId);
    }

    /**
     * The feed id is not needed on this path.
     */
    private Observable<GLResult> stickyCommentAdmin(String commentId) {//官方运营
        return getUserRepos().getAdminRepo().stickyComment(commentId).compose(Rx2Schedulers.observableIoToMain());
    }

    private Observable<GLResult> stickyCommentIdentity(String feedId, String commentId) {//客户运营
        return getUserRepos().getAdminRepo().stickyComment(feedId, commentId).compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * Mirrors the branch in stickyComment. Because the admin is re-read here, a preference change
     * between sticking and releasing would pick the other endpoint.
     */
    public Observable<GLResult> releaseStickyComment(String feedId, String commentId) {
        AppAdmin appAdmin = getAppAdmin();
        if (appAdmin!= null && appAdmin.isOfficialAdmin()) {
            return releaseStickyCommentAdmin(commentId);
        }
        return releaseStickyCommentIdentity(feedId, commentId);
    }

    private Observable<GLResult> releaseStickyCommentAdmin(String commentId) {
        return getUserRepos().getAdminRepo().releaseStickyComment(commentId).compose(Rx2Schedulers.observableIoToMain());
    }

    private Observable<GLResult> releaseStickyCommentIdentity(String feedId, String commentId) {
        return getUserRepos().getAdminRepo().releaseStickyComment(feedId, commentId).compose(Rx2Schedulers.observableIoToMain());
    }


    /**
     * Handpick has no admin-type branch; both ids are always sent.
     */
    public Observable<GLResult> addHandpick(String feedId, String commentId) {
        return getUserRepos().getAdminRepo().addHandpick(feedId, commentId).compose(Rx2Schedulers.observableIoToMain());
    }

    public Observable<GLResult> releaseHandpick(String feedId, String commentId) {
        return getUserRepos().getAdminRepo().releaseHandpick(feedId, commentId).compose(Rx2Schedulers.observableIoToMain());
    }

}
