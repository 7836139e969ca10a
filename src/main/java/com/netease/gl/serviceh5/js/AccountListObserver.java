/*
 * Second step of the log-field chain. Once the account list arrives, it stops listening and takes
 * the first account's name as the urs value. It then starts the user-info step. The request's
 * callback, result object and view model live here, and UserInfoObserver and RoleListObserver
 * reach them through this object. An exception in this step answers the page with an error result.
 */
package com.netease.gl.serviceh5.js;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLogField;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.jsbridge.CallBackFunction;

import java.util.List;

public class AccountListObserver implements Observer<List<AuthEntity>> {
    final LogFieldHandler handler;
    final LiveData accountListLiveData;
    final DefaultViewModel defaultViewModel;
    final CallBackFunction function;
    /**
     * Result object shared by every step; each later observer writes more fields into it before
     * the single success reply.
     */
    final ResultGetLogField result;

    AccountListObserver(LogFieldHandler handler, LiveData accountListLiveData, DefaultViewModel defaultViewModel, CallBackFunction callBackFunction, ResultGetLogField result) {
        this.handler = handler;
        this.accountListLiveData = accountListLiveData;
        this.defaultViewModel = defaultViewModel;
        this.function = callBackFunction;
        this.result = result;
    }

    @Override
    public void onChanged(@Nullable List<AuthEntity> authEntities) {
        try {
            // Removed first because observeForever keeps delivering every later change; this makes
            // the step run once per request.
            this.accountListLiveData.removeObserver(this);
            String tempUrs = "";
            if (this.defaultViewModel != null) {
                // A null or empty list leaves urs as an empty string; for a list [a, b] only a's
                // account is used.
                if (authEntities != null && authEntities.size() > 0) {
                    tempUrs = authEntities.get(0).getAccount();
                }
                String finalUrs = tempUrs;
                LiveData<UserInfo> userInfoLiveData = this.defaultViewModel.getUInfoRepo().getMyUserInfo();
                final UserInfoObserver userInfoObserver = new UserInfoObserver(this, userInfoLiveData, finalUrs);
                userInfoLiveData.observeForever(userInfoObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new AccountErrorType(this)));
        }
    }
}
