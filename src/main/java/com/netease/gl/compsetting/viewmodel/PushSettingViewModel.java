/*
 * Gives the push settings screen the notification setting modules and lets it change one setting
 * by key and value. Both repositories are fetched in the constructor through refreshRepo and
 * cached in fields. The query and update methods use the cached UInfoRepo, so they only see a
 * different repository instance after refreshRepo is called again.
 */
package com.netease.gl.compsetting.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.NotifySettingModuleEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.List;

public class PushSettingViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UInfoRepo mUInfoRepo;
    private HomeRepo mHomeRepo;

    public PushSettingViewModel(Application application) {
        super(application);
        // Has to run here, before any query, because the query methods use mUInfoRepo without a
        // null check.
        refreshRepo();
    }

    public HomeRepo getHomeRepo() {
        return mHomeRepo;
    }

    public UInfoRepo getUInfoRepo() {
        return mUInfoRepo;
    }

    public void refreshRepo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71085, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // HomeRepo comes from the global repos and UInfoRepo from the user repos, so the two are
        // obtained from different sources.
        mHomeRepo = getGlobalRepos().getHomeRepo();
        mUInfoRepo = getUserRepos().getUInfoRepo();
    }

    public LiveData<GLResult<List<NotifySettingModuleEntity>>> queryNotifySettingModules(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71086, new Class[0], LiveData.class);
        if (result.isSupported){
            return (LiveData) result.result;
        }
        return mUInfoRepo.queryNotifySettingModules();
    }

    public LiveData<GLProtoResult> updateNotifyConfig(String configKey, String configValue){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configKey, configValue}, this, changeQuickRedirect, false, 71087, new Class[]{String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // Both strings go to the repository unchanged; the returned LiveData carries the result of
        // the update.
        return mUInfoRepo.updateNotifyConfig(configKey, configValue);
    }

}
