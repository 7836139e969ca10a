/*
 * Declares the contract for a URS account client that logs in through MKey. It covers checking and
 * requesting initialization, reading the logged-in account, token and id, removing or checking
 * tokens, and starting login from an Activity.
 */
package com.netease.gl.serviceaccount.account;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.netease.gl.serviceaccount.model.URSAuth;

/**
 * 使用MKey进行登录的URS
 */
public interface MkeyURS {

    /**
     * URS是否在业务方初始化了
     */
    boolean checkIsInit();

    public LiveData<Boolean> requestInitMobApp();

    /**
     * 获取登录后的URS主账号
     */
    public String getLoginMainAccount();

    /**
     * 获取token
     */
    public String getToken();

    /**
     * 获取ID
     */
    public String getId();

    /**
     * 删除token
     */
    public LiveData<Integer> removeToken(String catalog);

    public LiveData<Boolean> checkToken(URSAuth ursAuth);

    /**
     * RxJava form of checkToken, giving a Boolean through an Observable instead of LiveData.
     */
    public Observable<Boolean> checkTokenRx(URSAuth usrAuth);

    public LiveData<URSAuth.Authed> requestURSLogin(Activity activity, URSAuth.Auth auth);
}
