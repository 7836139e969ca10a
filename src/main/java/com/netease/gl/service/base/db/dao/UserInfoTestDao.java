/*
 * Bulk maintenance over userinfos: lists every stored user, or only their uid values, and deletes
 * a given list of rows, which Room matches by each entity's primary key.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.List;

@Dao
public interface UserInfoTestDao {

    @WorkerThread
    @Query("select * from userinfos")
    @NonNull
    List<UserInfoEntity> queryRaw();

    @WorkerThread
    @Query("select uid from userinfos")
    @NonNull
    List<String> queryUids();

    @WorkerThread
    @Delete
    void delete(List<UserInfoEntity> uids);

}
