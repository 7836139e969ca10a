/*
 * Declares the Room data operations on LynxBundleRecord rows in the lynx_bundle_record table:
 * single and batch writes plus two reads.
 */
package com.netease.gl.service.rn.lynx.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LynxBundleRecordDao {

    /**
     * A row that clashes on a unique key is replaced by the new record rather than raising an
     * error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: LynxBundleRecord)

    @Delete
    fun delete(record: LynxBundleRecord)

    @Update
    fun update(record: LynxBundleRecord)

    @Delete
    fun deleteAll(record: List<LynxBundleRecord>)

    @Query("SELECT * FROM lynx_bundle_record")
    fun getAllRecords(): List<LynxBundleRecord>

    @Query("SELECT * FROM lynx_bundle_record WHERE :url = bundleUrl")
    fun getRecord(url: String): LynxBundleRecord?

}
