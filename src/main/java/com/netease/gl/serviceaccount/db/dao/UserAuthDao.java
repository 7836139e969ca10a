/*
 * Room access to the userauths table: list queries come either as LiveData, which Room re-runs
 * when the table changes, or as blocking calls for worker threads, while single-row lookups and
 * writes are blocking only. Filters on isRoleAccount and isRoleDel separate plain accounts from
 * role accounts.
 */
package com.netease.gl.serviceaccount.db.dao;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.serviceaccount.db.entity.AuthEntity;

import java.util.List;

@Dao
public interface UserAuthDao {
    @Query("select * from userauths order by updateTime desc")
    LiveData<List<AuthEntity>> getAllAccount();

    /**
     * isRoleDel 0 keeps non-role accounts as well as role accounts not flagged deleted.
     */
    @Query("select * from userauths where isRoleDel=0 order by updateTime desc")
    LiveData<List<AuthEntity>> getRoleSelectAllAccount();

    /**
     * A null argument matches no row in SQL, so the list comes back empty.
     */
    @WorkerThread
    @Query("select * from userauths where mainAccount=:mainAccount")
    List<AuthEntity> getAccountByMainAccount(@Nullable String mainAccount);

    @Query("select * from userauths where isRoleAccount=0 order by updateTime desc")
    LiveData<List<AuthEntity>> getAllAuth();

    @Nullable
    @WorkerThread
    @Query("select * from userauths where uid=:uid")
    AuthEntity getAuthByUid(@Nullable String uid);

    @Nullable
    @WorkerThread
    @Query("select * from userauths where account=:account and isRoleAccount=0")
    AuthEntity getAuthByAccountName(@Nullable String account);

    @WorkerThread
    @Query("select * from userauths where isRoleAccount=0 order by updateTime desc ")
    List<AuthEntity> getAllAuthSync();

    @WorkerThread
    @Query("select * from userauths where isRoleDel=0 order by updateTime desc")
    List<AuthEntity> getRoleSelectAllAccountSync();

    @WorkerThread
    @Query("select * from userauths order by updateTime desc")
    List<AuthEntity> getAllAccountSync();

    //按更新时间往新到旧
    @Nullable
    @WorkerThread
    @Query("select * from userauths order by updateTime desc ")
    AuthEntity getRecentAccount();

    /**
     * Room reads only the first row, so this is the newest non-role account, or null on no match.
     */
    @Nullable
    @WorkerThread
    @Query("select * from userauths where isRoleAccount=0 order by updateTime desc")
    AuthEntity getRecentAuth();

    @Nullable
    @WorkerThread
    @Query("select * from userauths where account=:account")
    AuthEntity getAccountByAccountName(@Nullable String account);

    /**
     * If several rows have isLogin set, which one comes back is undefined.
     */
    @Nullable
    @WorkerThread
    @Query("select  * from userauths where isLogin=1 and isRoleAccount=0")
    AuthEntity getLoggedInAuth();

    /**
     * REPLACE overwrites the whole row sharing this uid, so this call both inserts and updates.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateAccount(AuthEntity authEntity);

    /**
     * Room matches the row to delete by its uid primary key.
     */
    @WorkerThread
    @Delete
    void deleteAccount(AuthEntity authEntity);
}
