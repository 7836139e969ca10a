/*
 * Binds an entity's uid and userProfileType as parameters 1 and 2 of the deletion SQL;
 * DoNotDisturbDao_Impl.delete runs it through handle and counts affected rows.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity
import com.netease.xcrash.Util

internal class DoNotDisturbEntityDeletionAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<DoNotDisturbEntity>(database) {
  public override fun createQuery(): String = Util.d("")

  /**
   * updateTime is not bound, so only these two values select the row.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: DoNotDisturbEntity) {
    statement.bindString(1, entity.uid)
    statement.bindString(2, entity.userProfileType)
  }
}
