/*
 * Third step of the log-field chain. Once the user's info arrives, it copies profile fields into
 * the shared result and starts the role step, choosing which role list to watch. When the info or
 * its inner entity is missing, it replies at once with success and only the fields gathered so
 * far. An exception replies with an error result built with UserInfoErrorType.
 */
package com.netease.gl.serviceh5.js;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLogField;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

public class UserInfoObserver implements Observer<UserInfo>{
    final AccountListObserver accountObserver;
    final LiveData myUserInfoLiveData;
    /**
     * Account name of the first account in the list, or an empty string when there was none.
     */
    final String finalUrs;
    UserInfoObserver(AccountListObserver accountObserver, LiveData myUserInfoLiveData, String finalUrs) {
        this.accountObserver = accountObserver;
        this.myUserInfoLiveData = myUserInfoLiveData;
        this.finalUrs = finalUrs;
    }

    @Override
    public void onChanged(@Nullable UserInfo uinfo) {
        try {
            // One-shot: removed before anything else so later user-info changes do not repeat the
            // step.
            this.myUserInfoLiveData.removeObserver(this);
            if (this.accountObserver.defaultViewModel != null && uinfo != null) {
                UserInfoEntity userInfo = uinfo.getUinfo();
                // Success reply, not error: the page still gets the device fields set by
                // LogFieldHandler, but no urs or user fields.
                if (userInfo == null) {
                    this.accountObserver.function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(this.accountObserver.result), ResultGetLogField.RESULT_TYPE_TOKEN));
                    return;
                }
                // Each text field here maps null to an empty string, so these fields never reach
                // the page as null; gender is converted with String.valueOf.
                this.accountObserver.result.urs = this.finalUrs == null ? "" : this.finalUrs;
                this.accountObserver.result.user_uid = userInfo.getUid() == null ? "" : userInfo.getUid();
                this.accountObserver.result.user_name = userInfo.getNick() == null ? "" : userInfo.getNick();
                this.accountObserver.result.user_sex = String.valueOf(userInfo.getGender());
                this.accountObserver.result.user_birth = userInfo.getBirth() == null ? "" : userInfo.getBirth();
                this.accountObserver.result.user_location = userInfo.getLocation() == null ? "" : userInfo.getLocation();
                this.accountObserver.result.identity_authentic_info = userInfo.getIdentityAuthenticInfo() == null ? "" : userInfo.getIdentityAuthenticInfo();
                LiveData<List<RoleEntity>> myRolesLiveData;
                // getRoleEver decides the source: true uses the bound roles looked up by this
                // user's uid, and false uses the current user's own role list.
                if (this.accountObserver.defaultViewModel.getUInfoRepo().getRoleEver()) {
                    myRolesLiveData = this.accountObserver.defaultViewModel.getUInfoRepo().getBindRoles(userInfo.getUid());
                } else {
                    myRolesLiveData = this.accountObserver.defaultViewModel.getUInfoRepo().getMyRoles();
                }

                // Passes the UserInfo wrapper, not the entity, because RoleListObserver reads the
                // follow counts from its record.
                myRolesLiveData.observeForever(new RoleListObserver(this, myRolesLiveData, uinfo));
            } else {
                // Reached when uinfo or the view model is null; replies the same way as the
                // missing-entity case.
                this.accountObserver.function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(this.accountObserver.result), ResultGetLogField.RESULT_TYPE_TOKEN));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.accountObserver.function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new UserInfoErrorType(this)));
        }
    }
}
