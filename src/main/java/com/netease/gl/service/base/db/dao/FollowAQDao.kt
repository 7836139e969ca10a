/*
 * Declares Room read queries on two tables: afollows filtered by flag, and follows filtered by
 * owner uid plus a flag or a set of fid values. Room generates the code, and every method except
 * queryFollowUidsSync returns LiveData, which runs the query off the caller's thread and sends a
 * new result when the table changes.
 */
package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.netease.gl.service.base.db.entity.AppFollowEntity
import com.netease.gl.serviceuser.db.entity.FollowEntity

@Dao
interface FollowAQDao{

    //##################### AppFollow #####################
    @Query("select * from afollows where flag = :flag")
    fun queryAppFollows(flag: Long): LiveData<List<AppFollowEntity>?>

    /**
     * Emits the row count as an Int, which is 0 when no row has the flag.
     */
    @Query("select count(*) from afollows where flag = :flag")
    fun queryAppFollowCount(flag: Long): LiveData<Int>
    // ==================== AppFollow ====================




    //##################### Follow #####################
    @Query("select * from follows where uid = :uid and fid = :fid")
    fun queryFollow(uid: String, fid: String): LiveData<FollowEntity?>

    /**
     * Counts one owner's follows with the given flag, emitting 0 when there are none.
     */
    @Query("select count(*) from follows where uid = :uid and flag = :flag")
    fun queryFollowCount(uid: String, flag: Long): LiveData<Int>

    @Transaction
    @Query("select * from follows where uid = :uid and flag = :flag")
    fun queryFollowsFull(uid: String, flag: Long): LiveData<List<FollowEntity>?>

    /**
     * Selects the same rows as queryFollowsFull but maps them into FollowInfoPojoDbBasic by column
     * name.
     */
    @Query("select * from follows where uid = :uid and flag = :flag")
    fun queryFollowsBasic(uid: String, flag: Long): LiveData<List<FollowInfoPojoDbBasic>?>

    @Query("select fid from follows where uid = :uid and flag = :flag")
    fun queryFollowUids(uid: String, flag: Long): LiveData<List<String>?>

    /**
     * Runs the same query as queryFollowUids on the calling thread. Room rejects the call on the
     * main thread unless the database allows main-thread queries.
     */
    @Query("select fid from follows where uid = :uid and flag = :flag")
    fun queryFollowUidsSync(uid: String, flag: Long): List<String>?

    @Transaction
    @Query("select * from follows where uid = :uid and flag = 1 and eachFollow = 1")
    fun queryFollowEachOther(uid: String): LiveData<List<FollowEntity>?>

    /**
     * Room expands uids into one bound parameter per element, so the list size sets how many
     * placeholders the query gets.
     */
    @Query("select * from follows where uid = :uid and fid in (:uids)")
    fun queryFollows(uid: String, uids: List<String>): LiveData<List<FollowEntity>?>

    @Query("select fid from follows where uid = :uid and fid in (:uids)")
    fun queryFollows2(uid: String, uids: List<String>): LiveData<List<String>?>
}
// ==================== Follow ====================
