/*
 * Supplies the SQL for a Room shared statement that DoNotDisturbDao_Impl.deleteAll acquires, runs
 * in a transaction, then releases.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.netease.xcrash.Util

/**
 * 供 deleteAll 使用的共享语句
 *
 * @param database RoomDatabase
 */
internal class DeleteAllStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = Util.d("")
}
