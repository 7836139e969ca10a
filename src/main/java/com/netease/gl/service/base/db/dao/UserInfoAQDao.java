/*
 * Read-only Room queries over the userinfos and roles tables. LiveData methods are re-run by Room
 * when those tables change. Methods marked @WorkerThread return their result directly on the
 * calling thread. The full-profile queries carry @Transaction, so the userinfos row and any
 * related rows Room loads for UserInfoPojoDbFull come from one consistent read.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;

import java.util.List;
import java.util.Set;

@Dao
public interface UserInfoAQDao {

    @Transaction
    @Query("select * from userinfos where uid=:uid")
    LiveData<UserInfoPojoDbFull> queryFull(@Nullable String uid);

    @Transaction
    @Query("select * from userinfos where uid in(:uids)")
    LiveData<List<UserInfoPojoDbFull>> queryFull(@Nullable Set<String> uids);

    @Transaction
    @Query("select * from userinfos")
    LiveData<List<UserInfoPojoDbFull>> queryFull();

    /**
     * Returns null when no row matches; because the clause is uid = :uid, a null uid never matches
     * and also yields null.
     */
    @Nullable
    @WorkerThread
    @Transaction
    @Query("select * from userinfos where uid=:uid")
    UserInfoPojoDbFull queryFullSource(@Nullable String uid);

    @WorkerThread
    @Transaction
    @Query("select * from userinfos where uid in(:uids)")
    List<UserInfoPojoDbFull> queryFullSource(@Nullable Set<String> uids);

    @Query("select * from roles where appKey=:appKey and roleId=:roleId")
    LiveData<RoleEntity> queryRole(@Nullable String appKey, @Nullable String roleId);

    @Query("select * from roles where uid=:uid and flag=:flag")
    LiveData<List<RoleEntity>> queryRoles(@Nullable String uid, final int flag);

    @Query("select * from roles where uid=:uid")
    LiveData<List<RoleEntity>> queryRoles(@Nullable String uid);

    @Query("select * from roles")
    LiveData<List<RoleEntity>> queryRoles();

    /**
     * Matches roles whose flag is any member of flags; Room expands the set into one bound
     * parameter per element.
     */
    @Query("select * from roles where uid=:uid and flag in(:flags)")
    LiveData<List<RoleEntity>> queryBindRoles(@Nullable String uid, @Nullable Set<Integer> flags);

}
