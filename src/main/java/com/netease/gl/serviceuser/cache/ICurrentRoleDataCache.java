package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.LiveData;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

public interface ICurrentRoleDataCache {

    void clearLoginRole();

    int getLoginRoleSize();

    RoleEntity getMyCurrentRole();

    LiveData<RoleEntity> getMyCurrentRoleLiveData();

    RoleEntity getMyCurrentRoleNotNull();

    void setLoginRoleSize(int size);

    void setMyCurrentRole(RoleEntity roleEntity);
}
