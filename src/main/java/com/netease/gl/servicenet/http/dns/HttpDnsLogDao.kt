/*
 * Room data access contract for the httpDns table: it replaces rows on insert, reads every row up
 * to a time limit, and deletes given rows.
 */
package com.netease.gl.servicenet.http.dns

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HttpDnsLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(logBean: HttpDnsLogBean)

    /**
     * The bound timestamp is inclusive, and rows come back oldest first.
     */
    @Query("select * from httpDns where timeStamp <= :timestamp order by timeStamp")
    fun query(timestamp: Long): List<HttpDnsLogBean>

    @Delete
    fun delete(httpDnsLogList: List<HttpDnsLogBean>)
}
