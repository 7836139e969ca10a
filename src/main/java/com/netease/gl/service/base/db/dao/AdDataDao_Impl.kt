package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase

/** Room's implementation of AdDataDao, which declares no query. */
class AdDataDao_Impl(private val db: RoomDatabase) : AdDataDao {

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
