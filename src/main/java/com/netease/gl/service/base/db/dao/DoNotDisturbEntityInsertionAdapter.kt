/*
 * Binds a DoNotDisturbEntity into the three-parameter insert SQL from createQuery, for
 * DoNotDisturbDao_Impl.insert and insertAll.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity
import com.netease.xcrash.Util

/**
 * 适配免打扰实体数据
 *
 * @param database RoomDatabase
 */
internal class DoNotDisturbEntityInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<DoNotDisturbEntity>(database) {
  public override fun createQuery(): String = Util.d("")

  /**
   * The order uid, updateTime, userProfileType at indices 1 to 3 must match the placeholders in
   * createQuery's SQL.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: DoNotDisturbEntity) {
    statement.bindString(1, entity.uid)
    statement.bindLong(2, entity.updateTime)
    statement.bindString(3, entity.userProfileType)
  }
}
