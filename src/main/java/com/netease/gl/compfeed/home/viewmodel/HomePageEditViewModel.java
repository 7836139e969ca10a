/*
 * Backs profile editing by delegating to the user-info repository obtained through getUserRepos().
 * It reads the current user's info, commits profile updates and a new avatar path, reports whether
 * the user is new, and lists previously used names. Each method returns the repository's result
 * directly, with no caching or transformation, behind a PatchProxy guard that can substitute
 * patched behavior.
 */
package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.proto.GetUsedNameProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

/**
 * <pre>
 *     desc  : 个人主页编辑
 * </pre>
 */
public class HomePageEditViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomePageEditViewModel(Application application) {
        super(application);
    }

    public LiveData<UserInfo> getUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 59377, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 59377, new Class[0], LiveData.class);
        } else {
            // No repository reference is kept; every call looks it up again through
            // getUserRepos().
            return getUserRepos().getUInfoRepo().getMyUserInfo();
        }
    }

    public LiveData<GLProtoResult> commit(UserInfoUpdate userInfoUpdate) {
        if (PatchProxy.isSupport(new Object[]{userInfoUpdate}, this, changeQuickRedirect, false, 59378, new Class[]{UserInfoUpdate.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{userInfoUpdate}, this, changeQuickRedirect, false, 59378, new Class[]{UserInfoUpdate.class}, LiveData.class);
        } else {
            // The repository's LiveData is returned untouched; observe it to learn how the update
            // turned out.
            return getUserRepos().getUInfoRepo().updateMyUserInfo(userInfoUpdate);
        }
    }

    public LiveData<GLResult<Boolean>> commitUserIcon(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 59379, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 59379, new Class[]{String.class}, LiveData.class);
        } else {
            // path is handed straight to the repository; nothing here checks it.
            return getUserRepos().getUInfoRepo().updateMyUserIcon(path);
        }
    }


    public boolean isNew() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 59380, new Class[0], boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 59380, new Class[0], boolean.class);
        } else {
            // Unlike the other methods this one is synchronous and returns the repository's
            // boolean as is.
            return getUserRepos().getUInfoRepo().isNewUser();
        }
    }

    public LiveData<List<GetUsedNameProto.UsedName>> getUsedName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 59381, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 59381, new Class[0], LiveData.class);
        } else {
            // The list of used names arrives through the repository's LiveData, unchanged.
            return getUserRepos().getUInfoRepo().getUsedName();
        }
    }
}
