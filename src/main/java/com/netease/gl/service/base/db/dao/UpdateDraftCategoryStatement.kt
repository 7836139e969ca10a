package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.netease.xcrash.Util

/**
 * The shared statement of FeedDraftDao.updateDraftCategory
 *
 * @param database RoomDatabase
 */
internal class UpdateDraftCategoryStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = Util.d("")
}
