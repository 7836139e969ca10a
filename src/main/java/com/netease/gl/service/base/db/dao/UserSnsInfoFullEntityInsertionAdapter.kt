/*
 * Binds one UserSnsInfoFullEntity into Room's prepared insert statement using ten placeholders.
 * uid is bound as text; albums, location point and voice intro are each turned into a string by
 * their own converter before binding; two matching switches are stored as 1 or 0; the remaining
 * strings are bound as text or SQL NULL.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.db.convert.AlbumConverter
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint
import com.netease.gl.serviceuser.db.entity.sns.VoiceIntroInfo
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity
import com.netease.xcrash.Util

class UserSnsInfoFullEntityInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<UserSnsInfoFullEntity>(database) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The SQL built here is compiled once by Room, and its columns must follow the order of
     * indexes one to ten in bind.
     */
    override fun createQuery(): String {
        return Util.d("")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: UserSnsInfoFullEntity) {
        val patchRedirect = com.netease.gl.service.base.db.dao.UserSnsInfoFullEntityInsertionAdapter.changeQuickRedirect
        val argTypes = arrayOf<Class<*>>(androidx.sqlite.db.SupportSQLiteStatement::class.java!!, com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity::class.java!!)
        // A Robust patch registered in changeQuickRedirect that supports this method replaces the
        // body, which then returns without binding.
        if (PatchProxy.proxy(arrayOf(statement, entity), this, patchRedirect, false, 87077, argTypes, Void.TYPE).isSupported) return


        val _tmpUid: String = entity.uid
        statement.bindString(1, _tmpUid)
        // AlbumConverter turns the album data into a single string; when it returns null, column 2
        // is set to SQL NULL.
        val _tmpAlbums: String? = AlbumConverter.albums2Str(entity.albums)
        if (_tmpAlbums == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpAlbums)
        }
        // The nested TypeConverters objects of LocationPoint and VoiceIntroInfo turn those values
        // into strings for columns 3 and 4 the same way.
        val _tmpLocationPoint: String? = LocationPoint.TypeConverters.locationPointToString(entity.locationPoint)
        if (_tmpLocationPoint == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpLocationPoint)
        }
        val _tmpVoiceIntroInfo: String? = VoiceIntroInfo.TypeConverters.voiceIntroInfoToString(entity.voiceIntroInfo)
        if (_tmpVoiceIntroInfo == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpVoiceIntroInfo)
        }
        val _tmpMatchTaskName: String? = entity.matchTaskName
        if (_tmpMatchTaskName == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpMatchTaskName)
        }
        // Both matching switches are booleans stored as integers: true binds 1L and false binds
        // 0L.
        val _tmpEnabledMatched: Int = if (entity.isEnabledMatched()) 1 else 0
        statement.bindLong(6, _tmpEnabledMatched.toLong())
        val _tmpEnabledMatchedOtherGame: Int = if (entity.isEnabledMatchedOtherGame()) 1 else 0
        statement.bindLong(7, _tmpEnabledMatchedOtherGame.toLong())
        val _tmpMatchGenderType: String? = entity.matchGenderType
        if (_tmpMatchGenderType == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpMatchGenderType)
        }
        val _tmpMatchTaskId: String? = entity.matchTaskId
        if (_tmpMatchTaskId == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmpMatchTaskId)
        }
        // matchSquareId is the last placeholder; a new column needs a new index here and in the
        // SQL.
        val _tmpMatchSquareId: String? = entity.matchSquareId
        if (_tmpMatchSquareId == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpMatchSquareId)
        }
    }
}
