/*
 * Exposes account authentication to the UI by handing each login, verification and SMS request to
 * the AuthRepo from the global repositories and returning the LiveData that repo creates. The
 * repo's auth state is mirrored into a MediatorLiveData set up in the constructor, so observers of
 * getAuthState get the current value at once and each later change. A few helpers answer one-off
 * questions about stored accounts, either synchronously or through LiveData that emits once.
 */
package com.netease.gl.serviceaccount.account.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.ThirdAuthType;
import com.netease.gl.serviceaccount.proto.auth.AbsAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.repo.AuthRepo;

import java.util.List;

@NeteaseJ2CProtect
public class AuthViewModel extends GLViewModel {
    private final MediatorLiveData<GLAuthState> exposed = new MediatorLiveData<>();
    private MutableLiveData<String> account = new MutableLiveData<>();

    public AuthViewModel(Application application) {
        super(application);
        init();
    }

    private void init() {
        // MediatorLiveData可以监听其他LiveData对象，并把其变化转发出去
        exposed.setValue(getAuthRepo().getAuthState().getValue());
        exposed.addSource(getAuthRepo().getAuthState(), new Observer<GLAuthState>() {
            @Override
            public void onChanged(@Nullable GLAuthState value) {
                exposed.setValue(value);
            }
        });
    }

    public AuthRepo getAuthRepo() {
        return getGlobalRepos().getAuthRepo();
    }

    public HomeRepo getHomeRepo() {
        return getGlobalRepos().getHomeRepo();
    }

    public GLAuth getRecentAccount() {
        return getAuthRepo().getRecentAuth();
    }

    public AuthEntity getRecentAuthEntity() {
        return getAuthRepo().getRecentAuthEntity();
    }

    /**
     * True only when the repo finds a stored entity under this account name.
     */
    public boolean isAccountExist(String account) {
        AuthEntity authEntity = getAuthRepo().getAuthEntityByAccountName(account);
        return authEntity != null;
    }

    /**
     * Unlike isAccountExist, an empty or null name returns false without a lookup; otherwise true
     * only when a stored entity matches, so "" gives false.
     */
    public boolean isAccountNeedLogin(String account){
        if (!TextUtils.isEmpty(account)){
            AuthEntity authEntity = getGlobalRepos().getAuthRepo().getAuthEntityByAccountName(account);
            return authEntity != null;
        }
        return false;
    }

    /**
     * postValue can be called from any thread, but the value is applied later on the main thread,
     * so an immediate getAccount().getValue() may still return the old value.
     */
    public void setAccount(String account){
        this.account.postValue(account);
    }

    public LiveData<String> getAccount() {

        return account;
    }

    /**
     * These auth calls pass their arguments straight to AuthRepo and return its LiveData
     * unchanged, so timing and result shape depend on the repo.
     */
    public final LiveData<AuthResult> auth(final Activity act, AbsAuth.Auth authMethod, final boolean isDelayLogin) {
        return getAuthRepo().auth(act, authMethod, isDelayLogin);
    }

    public final LiveData<AuthResult> verify(AbsAuth.Auth authMethod, boolean isDelayLogin,
                                             ThirdAuthType authType) {
        return getAuthRepo().verify(authMethod, isDelayLogin,authType);
    }

    public final LiveData<AuthResult> shareTokenOneKeyPass(String utoken, String nickname,
                                                           final boolean isDelayLogin) {
        return getAuthRepo().authWithURSShareToken(utoken, nickname, isDelayLogin);
    }

    public final LiveData<AuthResult> gameAuth(String token, String nickName, String url) {
        return getAuthRepo().authWithGameToken(token, nickName, url);
    }

    public final LiveData<AuthResult> reqSmsCode(final Activity act, String phoneNum) {
        return getAuthRepo().reqSmsCode(act, phoneNum);
    }

    public final LiveData<AuthResult> mobileOneKeyPass(boolean isDelayLogin, ThirdAuthType authType) {
        return getAuthRepo().mobileOneKeyPass(isDelayLogin,authType);
    }

    /**
     * Returns the mediator rather than the repo's LiveData, so callers see the value seeded in
     * init.
     */
    public final LiveData<GLAuthState> getAuthState() {
        return exposed;
    }

    /**
     * 推测登用 URS登陆的账号通过该接口获取到URS的tocken
     */
    public String getCurAuthUrsToken() {
        return getAuthRepo().getCurAuthUrsToken();
    }

    /**
     * Answers once: the observer removes itself on the first emission, so later changes to the
     * account list are not reflected. observeForever and setValue both need the main thread. For
     * example, a list of 2 entities gives true, while 1 entity or null gives false.
     */
    public LiveData<Boolean> isExistOtherAccount(){
        LiveData<List<AuthEntity>> liveData = getAuthRepo().getAccountList();
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        liveData.observeForever(new Observer<List<AuthEntity>>() {
            @Override
            public void onChanged(List<AuthEntity> authEntityList) {
                liveData.removeObserver(this);
                mutableLiveData.setValue(authEntityList != null && authEntityList.size() > 1);
            }
        });
        return mutableLiveData;
    }

    /**
     * Always passes false for the delay-login flag, unlike auth and verify, which let the caller
     * choose.
     */
    public LiveData<AuthResult> authByHistoryAccount(GLAuth glAuth) {
        return getAuthRepo().authWithHistoryAccount(glAuth, false);
    }

}
