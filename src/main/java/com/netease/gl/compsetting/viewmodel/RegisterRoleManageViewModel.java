/*
 * Loads the list of registered roles, republishes it through one long-lived LiveData that screens
 * observe with their lifecycle, and deletes roles on request. requestRegisteredRoleList gets a
 * fresh repository LiveData on each call, takes its first emission and forwards it to
 * exposedRegisteredRoleList. Observers registered through observeRegisteredRoleList therefore see
 * the result of every request. Deleting returns the repository's LiveData directly and does not
 * refresh the list; a caller that wants updated data calls requestRegisteredRoleList again.
 */
package com.netease.gl.compsetting.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.List;

public class RegisterRoleManageViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Outlives individual requests, so observers stay attached across reloads; it holds no value
     * until the first request completes.
     */
    private MutableLiveData<GLResult<List<RegisteredRoleEntity>>> exposedRegisteredRoleList = new MutableLiveData<>();

    public RegisterRoleManageViewModel(Application application) {
        super(application);
    }

    public void requestRegisteredRoleList() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71090, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
        LiveData<GLResult<List<RegisteredRoleEntity>>> liveData = getUInfoRepo().requestRegisteredRoleList();
        // observeForever needs no lifecycle owner, so the request result is taken even when no
        // screen is observing yet.
        liveData.observeForever(new Observer<GLResult<List<RegisteredRoleEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GLResult<List<RegisteredRoleEntity>> data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 71092, new Class[]{GLResult.class}, Void.TYPE).isSupported){
                                return;
                            }
                // The observer removes itself on the first value, so only one emission per request
                // is forwarded and the repository LiveData is no longer observed.
                liveData.removeObserver(this);
                // postValue allows this to run off the main thread; two results arriving close
                // together may collapse into the last one.
                exposedRegisteredRoleList.postValue(data);
            }
        });
    }

    public void observeRegisteredRoleList(LifecycleOwner owner,
            Observer<GLResult<List<RegisteredRoleEntity>>> observer) {
            if (PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false, 71089, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE).isSupported){
                    return;
                }
        // Standard LiveData behaviour: the observer gets values only while owner is at least
        // started, and it is removed when owner is destroyed. On attach it also receives the
        // latest list, if one exists.
        exposedRegisteredRoleList.observe(owner, observer);
    }

    /**
     * 删除注册角色
     */
    public LiveData<GLProtoResult> delRegisterRole(RegisteredRoleEntity registeredRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{registeredRoleEntity}, this, changeQuickRedirect, false, 71091, new Class[]{RegisteredRoleEntity.class}, LiveData.class);
        if (result.isSupported) {
                    return ((LiveData) result.result);
                }
        return getUInfoRepo().delRegisterRole(registeredRoleEntity);
    }

    public final UInfoRepo getUInfoRepo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71088, new Class[0], UInfoRepo.class);
        if (result.isSupported){
                    return (UInfoRepo) result.result;
                }
        return getUserRepos().getUInfoRepo();
    }
}
