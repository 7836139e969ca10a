/*
 * Room access for cached user data. Inserts replace rows on key conflict in userinfos, roles,
 * records and snsInfo, and lookups go by uid or by appKey, server and roleId. Synchronous methods
 * marked @WorkerThread return entities directly, or null when nothing matches. LiveData variants
 * notify observers when the queried tables change. Role rows are removed only through
 * clearCurrentRole, either by uid alone or by uid plus appKey.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbBasic;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

import java.util.List;
import java.util.Set;

@Dao
public interface UserInfoDao {

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRaw(UserInfoEntity user);

    /**
     * All four lists are written by one generated method that Room runs in a single transaction,
     * so if any insert throws, none of the lists is committed; REPLACE deletes an existing row
     * with the same key before inserting the new one.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFull(List<UserInfoEntity> userInfos,
                    List<RoleEntity> roles,
                    List<RecordEntity> records,
                    List<UserSnsInfoFullEntity> userSnsInfos);

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(RecordEntity record);

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserSnsInfo(UserSnsInfoFullEntity userInfo);

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRole(RoleEntity role);

    @Nullable
    @WorkerThread
    @Query("select * from userinfos where uid = :uid")
    UserInfoEntity queryRaw(@Nullable String uid);

    @WorkerThread
    @Query("select * from userinfos where uid in(:uids)")
    List<UserInfoEntity> queryRaw(@Nullable Set<String> uids);

    @Nullable
    @WorkerThread
    @Query("select * from userinfos where uid = :uid")
    @Transaction
    UserInfoPojoDbFull queryFull(@Nullable String uid);

    @Nullable
    @WorkerThread
    @Query("select * from userinfos where uid = :uid")
    UserInfoPojoDbBasic queryBasic(@Nullable String uid);

    @WorkerThread
    @Query("select * from records where uid=:uid")
    @Nullable
    RecordEntity queryRecord(@Nullable String uid);

    @Query("select * from snsInfo where uid=:uid")
    LiveData<UserSnsInfoFullEntity> queryUserSnsInfo(@Nullable String uid);

    @WorkerThread
    @Query("select * from snsInfo where uid=:uid")
    @Nullable
    UserSnsInfoFullEntity queryUserSnsInfoSync(@Nullable String uid);

    @Query("select * from roles where appKey=:appKey and roleId=:roleId")
    LiveData<RoleEntity> queryRole(@Nullable String appKey, @Nullable String roleId);

    @WorkerThread
    @Query("select * from roles where appKey=:appKey and roleId=:roleId")
    @Nullable
    RoleEntity queryRoleSource(@Nullable String appKey, @Nullable String roleId);

    @WorkerThread
    @Query("select * from roles where appKey=:appKey and server=:server and roleId=:roleId")
    @Nullable
    RoleEntity queryRoleSync(@Nullable String appKey, @Nullable String server, @Nullable String roleId);

    @Query("select * from roles where appKey=:appKey and server=:server and roleId=:roleId")
    LiveData<RoleEntity> queryRole(@Nullable String appKey, @Nullable String server, @Nullable String roleId);

    @Query("select * from roles where uid=:uid and flag=:flag")
    LiveData<List<RoleEntity>> queryRoles(@Nullable String uid, final int flag);

    /**
     * The order by ut desc makes the single returned row the match with the largest ut; for
     * example rows with ut 100 and 250 yield the one with 250.
     */
    @WorkerThread
    @Query("select * from roles where uid=:uid and flag=:flag order by ut desc")
    @Nullable
    RoleEntity queryRecentBindRole(@Nullable String uid, final int flag);

    /**
     * Same filter without ordering, so when several roles share the uid and flag, the row returned
     * is whichever SQLite reads first.
     */
    @WorkerThread
    @Query("select * from roles where uid=:uid and flag=:flag")
    @Nullable
    RoleEntity queryCurrentRole(@Nullable String uid, final int flag);

    /**
     * Deletes every role row for the uid, whatever its flag or appKey.
     */
    @WorkerThread
    @Query("delete from roles where uid=:uid")
    void clearCurrentRole(@Nullable String uid);

    /**
     * Narrower delete: only that user's roles under the given appKey are removed.
     */
    @WorkerThread
    @Query("delete from roles where uid=:uid and appKey=:appKey")
    void clearCurrentRole(@Nullable String uid, @Nullable String appKey);

    @WorkerThread
    @Query("select * from roles where uid=:uid")
    @Nullable
    RoleEntity queryRole(@Nullable String uid);

    @WorkerThread
    @Query("select * from roles where uid=:uid and flag in(:flags)")
    List<RoleEntity> queryBindRolesSync(@Nullable String uid, @Nullable Set<Integer> flags);

    @NonNull
    @WorkerThread
    @Query("select * from roles where uid=:uid and appKey=:appKey")
    List<RoleEntity> queryBindRolesSync(@Nullable String uid, @Nullable String appKey);

    @Query("select * from roles where uid=:uid and flag in(:flags)")
    LiveData<List<RoleEntity>> queryBindRoles(@Nullable String uid, @Nullable Set<Integer> flags);

    /**
     * Adds an appKey filter to the flag set; a null appKey never satisfies appKey = :appKey, so it
     * yields an empty list.
     */
    @Query("select * from roles where uid=:uid and flag in(:flags) and appKey=:appKey")
    LiveData<List<RoleEntity>> queryBindRoles(@Nullable String uid, @Nullable Set<Integer> flags, @Nullable String appKey);

}
