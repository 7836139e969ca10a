/*
 * Holds the signed-in user's current game role and a count of login roles in one process-wide
 * singleton. Reads and writes of the role go through the instance lock, and each new role is also
 * posted to a LiveData for observers. Setting a role first resets the game group cache from the
 * previous and new role, then clears the game friend cache.
 */
package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.cache.GangDataCache;

public class CurrentRoleDataCache implements ICurrentRoleDataCache{

    private static CurrentRoleDataCache instance;
    private RoleEntity mCurrentRoleEntity;
    private final MutableLiveData<RoleEntity> mCurrentRoleEntityLiveData = new MutableLiveData<>();
    /**
     * Volatile without locking, so set and clear are visible across threads but are not combined
     * with the role updates.
     */
    private volatile int mLoginRoleSize;

    private CurrentRoleDataCache(){}

    synchronized public static CurrentRoleDataCache getInstance() {
        if (instance == null) {
            instance = new CurrentRoleDataCache();
        }
        return instance;
    }

    @Override
    public final void clearLoginRole() {
        this.mLoginRoleSize = 0;
    }

    @Override
    public int getLoginRoleSize() {
        return mLoginRoleSize;
    }

    @Override
    public final RoleEntity getMyCurrentRole() {
        synchronized (this) {
            return mCurrentRoleEntity;
        }
    }

    @Override
    public LiveData<RoleEntity> getMyCurrentRoleLiveData() {
        return mCurrentRoleEntityLiveData;
    }

    @Override
    public final RoleEntity getMyCurrentRoleNotNull() {
        synchronized (this) {
            if(mCurrentRoleEntity == null){
                // The empty RoleEntity is a new object each call and is not stored, so callers
                // cannot change the cached role through it.
                return new RoleEntity();
            }
            return mCurrentRoleEntity;
        }
    }

    @Override
    public final void setLoginRoleSize(int size) {
        this.mLoginRoleSize = size;
    }

    @Override
    public final void setMyCurrentRole(RoleEntity roleEntity) {
        synchronized (this) {
            //关联游戏圈
            GangDataCache.getInstance().initGameGroupCache(this.mCurrentRoleEntity, roleEntity);
            //清除游戏好友管理
            GameFriendDataCache.getInstance().clearCache();

            this.mCurrentRoleEntity = roleEntity;

            // postValue delivers on the main thread later, so observers may see the change after
            // getMyCurrentRole already returns the new role.
            mCurrentRoleEntityLiveData.postValue(roleEntity);
        }
    }
}
