/*
 * Final step of the log-field chain. After the role list arrives, it writes the role and
 * follow-count fields into the shared result and sends the success reply through the request's
 * callback. It reaches the result, the callback and the helper only through the UserInfoObserver
 * and AccountListObserver that created it.
 */
package com.netease.gl.serviceh5.js;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLogField;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

public class RoleListObserver implements Observer<List<RoleEntity>> {
    final UserInfoObserver userInfoObserver;
    final LiveData bindRolesLiveData;
    final UserInfo userInfo;
    RoleListObserver(UserInfoObserver userInfoObserver, LiveData bindRolesLiveData, UserInfo userInfo) {
        this.userInfoObserver = userInfoObserver;
        this.bindRolesLiveData = bindRolesLiveData;
        this.userInfo = userInfo;
    }

    @Override
    public void onChanged(@Nullable List<RoleEntity> bindRoleEntities) {
        // Stops listening so only the first delivered list is used.
        this.bindRolesLiveData.removeObserver(this);
        RoleEntity bindRoleEntity = null;
        // Role fields are filled only when the helper counts at least one role; otherwise
        // role_list is left as it was and bindRoleEntity stays null.
        if (this.userInfoObserver.accountObserver.handler.helper.getRoleCount(bindRoleEntities) > 0) {
            bindRoleEntity = this.userInfoObserver.accountObserver.handler.helper.getActiveRole(bindRoleEntities);
            StringBuffer roleNames = this.userInfoObserver.accountObserver.handler.helper.getRoleList(bindRoleEntities);
            this.userInfoObserver.accountObserver.result.role_list = roleNames.toString();
        }
        // Counts come from the UserInfo wrapper passed in, not from the role list; a missing
        // record gives empty strings, and a count of 12 gives "12".
        RecordEntity recordObj = this.userInfo.getRecord();
        this.userInfoObserver.accountObserver.result.followingCount = String.valueOf(recordObj == null ? "" : recordObj.getFollowingCount());
        this.userInfoObserver.accountObserver.result.followerCount = String.valueOf(recordObj == null ? "" : recordObj.getFollowerCount());

        // With no active role, each of the five role fields becomes an empty string rather than
        // null.
        this.userInfoObserver.accountObserver.result.gameid = bindRoleEntity == null ? "" : bindRoleEntity.getAppKey();
        this.userInfoObserver.accountObserver.result.role_name = bindRoleEntity == null ? "" : bindRoleEntity.getNick();
        this.userInfoObserver.accountObserver.result.role_server = bindRoleEntity == null ? "" : bindRoleEntity.getServerName();
        this.userInfoObserver.accountObserver.result.role_grade = bindRoleEntity == null ? "" : bindRoleEntity.getLevel();
        this.userInfoObserver.accountObserver.result.cguid = bindRoleEntity == null ? "" : bindRoleEntity.getRoleId();
        // Serialized with ResultGetLogField's own type token; this is the reply the page gets
        // whenever the chain reaches the role step.
        this.userInfoObserver.accountObserver.function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(this.userInfoObserver.accountObserver.result), ResultGetLogField.RESULT_TYPE_TOKEN));
    }
}
