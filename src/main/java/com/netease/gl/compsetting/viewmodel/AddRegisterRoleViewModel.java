/*
 * Holds the state of a flow that adds a registered game role. The current step (select game, add
 * role, success) and the selected app key live in LiveData that the screen observes. The step
 * setters use setValue and so must run on the main thread, while updateAppKey uses postValue and
 * may be called from any thread. The request methods delegate to the user info repository, except
 * getAppInfoByAppKey, which subscribes to the config SDK through RxJava and adapts the result into
 * a fresh LiveData. The non-trivial methods can be taken over by a patch through PatchProxy.
 */
package com.netease.gl.compsetting.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.serviceuser.proto.CheckRegisteredRoleInfoProto;
import com.netease.gl.serviceuser.proto.GetRegisteredGameListProto;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.List;

public class AddRegisterRoleViewModel extends GLViewModel {

    /**
     * Values written to state; observers map each one to a step of the flow.
     */
    public static final int SHOW_SELECT_GAME = 1;
    public static final int SHOW_ADD_GAME_ROLE = 2;
    public static final int SHOW_SUCCESS = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    private MutableLiveData<String> selectAppKey = new MutableLiveData<>();
    private MutableLiveData<Integer> state = new MutableLiveData<>();
    /**
     * Plain field, not LiveData, so observers are not notified when it changes; it must be read
     * through isAssignAppFromWeb.
     */
    private boolean assignAppFromWeb;

    public AddRegisterRoleViewModel(Application application) {
        super(application);
    }

    public void setShowGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71050, new Class[0], Void.TYPE).isSupported) {
                    // setValue delivers synchronously to active observers and is only allowed on
                    // the main thread.
                    return;
                }this.state.setValue(SHOW_SELECT_GAME);
    }

    public void setShowAddGameRole() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71049, new Class[0], Void.TYPE).isSupported) {
                    return;
                }this.state.setValue(SHOW_ADD_GAME_ROLE);
    }

    /**
     * Returns the mutable LiveData itself, so callers can observe it and also write to it
     * directly.
     */
    public MutableLiveData<Integer> getState() {
        return state;
    }

    public void setShowSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71051, new Class[0], Void.TYPE).isSupported){
                    return;
                }
        this.state.setValue(SHOW_SUCCESS);
    }

    public boolean isAssignAppFromWeb() {
        return assignAppFromWeb;
    }

    public void setAssignAppFromWeb(boolean assignAppFromWeb) {
        this.assignAppFromWeb = assignAppFromWeb;
    }

    public void updateAppKey(String appKey) {
        if (PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 71048, new Class[]{String.class}, Void.TYPE).isSupported){
                    return;
                }
        // postValue hands the value to the main thread later; if it is called twice before that
        // runs, observers see only the last key.
        selectAppKey.postValue(appKey);
    }

    public MutableLiveData<String> getSelectAppKey() {
        return selectAppKey;
    }

    public LiveData<GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity>> checkRegisteredRoleInfo(String appKey,
            String roleInfo,
            String roleIdentifier,
            String reason) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, roleInfo, roleIdentifier, reason}, this, changeQuickRedirect, false, 71055, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
            if (result.isSupported){
                    return ((LiveData) result.result);
                }
        // The four strings are passed through unchanged, and the repository decides what the
        // returned LiveData emits.
        return getUInfoRepo().checkRegisteredRoleInfo(appKey, roleInfo, roleIdentifier, reason);
    }

    public LiveData<GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>>> requestRegisteredGameList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71054, new Class[0], LiveData.class);
        if (result.isSupported){
                    return ((LiveData) result.result);
                }
        return getUInfoRepo().requestRegisteredGameList();
    }

    public LiveData<AppInfoEntity> getAppInfoByAppKey(String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 71053, new Class[]{String.class}, LiveData.class);
        if (result.isSupported){
                    return ((LiveData) result.result);
                }
        // A new LiveData is made on each call, so each caller observes only its own lookup.
        MutableLiveData<AppInfoEntity> data = new MutableLiveData<>();
        // The subscription is registered through addDispose so the view model can dispose of it.
        // The lookup runs on an IO scheduler, and results are delivered on the main thread.
        addDispose(Sdks.getServiceConfigSdk()
                .appInfoManager()
                .getAppInfoByKeyRx(appKey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(data::postValue, e -> {
                    if (PatchProxy.proxy(new Object[]{data, e}, null, changeQuickRedirect, true, 71057, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported){
                                        return;
                                    }
                    // Errors become a null value, so observers must treat null as a failed lookup;
                    // they never receive the exception itself.
                    data.postValue(null);
                }));
        return data;
    }

    public LiveData<GLResult<List<RegisteredRoleEntity>>> requestRegisteredRoleList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71056, new Class[0], LiveData.class);
        if (result.isSupported){
                    return ((LiveData) result.result);
                }
        return getUInfoRepo().requestRegisteredRoleList();
    }

    /**
     * Goes through getUserRepos on every call, so it returns whatever repository the user repos
     * hold at that moment.
     */
    public final UInfoRepo getUInfoRepo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71052, new Class[0], UInfoRepo.class);
        if (result.isSupported){
                    return (UInfoRepo) result.result;
                }
        return getUserRepos().getUInfoRepo();
    }
}
