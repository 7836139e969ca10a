/*
 * Keeps UI state for adding an account, meaning an account string, a state string, an edit flag
 * and a sync-main-account flag, which live only in this ViewModel. Queries about the most recently
 * added account go through AuthRepo. getMainAccount chains that account into a role info lookup,
 * and syncMainAccount sends it with a given account name to the repo on the database executor.
 */
package com.netease.gl.serviceaccount.account.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.xcrash.Util;

public class RoleAddAccountViewModel extends GLViewModel {
    private MutableLiveData<String> state = new MutableLiveData<>();
    private MutableLiveData<String> account = new MutableLiveData<>();
    /**
     * Starts true, so the account stays editable until setIsAccountCanEdit(false) is called.
     */
    private boolean isAccountCanEdit = true;

    /**
     * Defaults to false and is only stored and read back here.
     */
    private boolean needSyncMainAccount;

    public RoleAddAccountViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<String> getState() {
        return state;
    }

    public void setShowMail() {
        state.setValue(Util.d(""));
    }

    public void setShowPhone() {
        state.setValue(Util.d(""));
    }

    public boolean isAccountCanEdit() {
        return isAccountCanEdit;
    }

    public void setIsAccountCanEdit(boolean accountCanEdit) {
        isAccountCanEdit = accountCanEdit;
    }

    public boolean isNeedSyncMainAccount() {
        return needSyncMainAccount;
    }

    public void setNeedSyncMainAccount(boolean needSyncMainAccount) {
        this.needSyncMainAccount = needSyncMainAccount;
    }

    public LiveData<AuthEntity> getNewAddAccount() {
        return getGlobalRepos().getAuthRepo().getRecentAccount();
    }

    public AuthEntity getNewAddAccountSync() {
        return getGlobalRepos().getAuthRepo().getRecentAccountSync();
    }

    /**
     * Runs on the databaseIO executor because getNewAddAccountSync reads synchronously. The newest
     * account is fetched inside the task, so it reflects state when the task runs, not when it was
     * queued.
     */
    public void syncMainAccount(String account) {
        getExecutors().databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                getGlobalRepos().getAuthRepo().syncMainAccount(getNewAddAccountSync(), account);
            }
        });
    }

    /**
     * Two one-shot observers are chained: the first recent-account emission starts a role info
     * lookup, and that lookup's first result is posted to the returned LiveData.
     */
    public LiveData<GLResult<RoleAuthInfo>> getMainAccount() {
        MutableLiveData<GLResult<RoleAuthInfo>> mutableLiveData = new MutableLiveData<>();
        LiveData<AuthEntity> authEntityLd = getGlobalRepos().getAuthRepo().getRecentAccount();
        authEntityLd.observeForever(new Observer<AuthEntity>() {
            @Override
            public void onChanged(AuthEntity authEntity) {
                // Removed before the nested lookup starts, so a later recent-account change does
                // not start a second role info request.
                authEntityLd.removeObserver(this);
                LiveData<GLResult<RoleAuthInfo>> getRoleAuthInfoLD = getUserRepos().getUInfoRepo().getRoleAuthInfo(authEntity);
                getRoleAuthInfoLD.observeForever(new Observer<GLResult<RoleAuthInfo>>() {
                    @Override
                    public void onChanged(GLResult<RoleAuthInfo> roleAuthInfoGLResult) {
                        getRoleAuthInfoLD.removeObserver(this);
                        // postValue may be called from any thread and delivers the result on the
                        // main thread.
                        mutableLiveData.postValue(roleAuthInfoGLResult);
                    }
                });
            }
        });

        return mutableLiveData;
    }


    public MutableLiveData<String> getAccount() {
        return account;
    }

    /**
     * Same rule as in AuthViewModel: empty names give false, otherwise true only if a stored
     * entity has this name.
     */
    public boolean isAccountNeedLogin(String account){
        if (!TextUtils.isEmpty(account)){
            AuthEntity authEntity = getGlobalRepos().getAuthRepo().getAuthEntityByAccountName(account);
            return authEntity != null;
        }
        return false;
    }
}
