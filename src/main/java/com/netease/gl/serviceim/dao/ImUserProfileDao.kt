/*
 * Room DAO for ImUserProfile: insert replaces a conflicting row, and query returns the profile
 * whose uid matches, or null.
 */
package com.netease.gl.serviceim.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.entity.ImUserProfile

@Dao
interface ImUserProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profile: ImUserProfile)

    @Query("select * from im_user_profile where :uid == uid")
    fun query(uid: String): ImUserProfile?

}
