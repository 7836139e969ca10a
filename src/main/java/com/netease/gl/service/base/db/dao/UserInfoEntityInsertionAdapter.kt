/*
 * Binds one UserInfoEntity to Room's prepared insert statement across twenty-two placeholders in a
 * fixed order. uid is bound as text; other strings go in as text or SQL NULL, the isNew flag as 1
 * or 0, gender widened to Long, and the times as longs. The two string lists are first turned into
 * text by the string list converter held by the owning UserInfoDao_Impl, which is why the adapter
 * takes that dao in its constructor.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class UserInfoEntityInsertionAdapter(database: RoomDatabase, private val dao: UserInfoDao_Impl) : EntityInsertionAdapter<UserInfoEntity>(database) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Room compiles this SQL once and reuses the statement; its column order must match the
     * twenty-two indexes in bind.
     */
    override fun createQuery(): String {
        return Util.d("")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: UserInfoEntity) {
        val patchRedirect = com.netease.gl.service.base.db.dao.UserInfoEntityInsertionAdapter.changeQuickRedirect
        val argTypes = arrayOf<Class<*>>(androidx.sqlite.db.SupportSQLiteStatement::class.java!!, com.netease.gl.serviceuser.db.entity.UserInfoEntity::class.java!!)
        // If a Robust patch is set in changeQuickRedirect and supports this method, the patch
        // handles the bind and the code below does not run.
        if (PatchProxy.proxy(arrayOf(statement, entity), this, patchRedirect, false, 87071, argTypes, Void.TYPE).isSupported) return


        val _tmpUid: String = entity.uid
        statement.bindString(1, _tmpUid)
        // From ursId onward, each nullable string is bound through bindNull when null, so the
        // column stores SQL NULL instead of reaching bindString, which takes only a non-null
        // String.
        val _tmpUrsId: String? = entity.ursId
        if (_tmpUrsId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpUrsId)
        }
        val _tmpNick: String? = entity.nick
        if (_tmpNick == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpNick)
        }
        val _tmpIcon: String? = entity.icon
        if (_tmpIcon == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpIcon)
        }
        val _tmpIntro: String? = entity.intro
        if (_tmpIntro == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpIntro)
        }
        val _tmpNimAccid: String? = entity.nimAccid
        if (_tmpNimAccid == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _tmpNimAccid)
        }
        statement.bindLong(7, entity.createTime)
        statement.bindLong(8, entity.updateTime)
        statement.bindLong(9, entity.deleteTime)
        val _tmpIdentityAuthenticInfo: String? = entity.identityAuthenticInfo
        if (_tmpIdentityAuthenticInfo == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpIdentityAuthenticInfo)
        }
        val _tmpIdentityType: String? = entity.identityType
        if (_tmpIdentityType == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmpIdentityType)
        }
        // gender is widened to Long because bindLong is the only integer binder; a value of 2 is
        // stored as 2L.
        statement.bindLong(12, entity.gender.toLong())
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, _tmpLocation)
        }
        val _tmpBirth: String? = entity.birth
        if (_tmpBirth == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, _tmpBirth)
        }
        // SQLite has no boolean type, so isNew is stored as 1 for true and 0 for false.
        val _tmpIsNew: Int = if (entity.isNew()) 1 else 0
        statement.bindLong(15, _tmpIsNew.toLong())
        // lastLoginTime sits at index 16, after isNew; shifting any index here without changing
        // the SQL would write values into the wrong columns.
        statement.bindLong(16, entity.lastLoginTime)
        val _tmpState: String? = entity.state
        if (_tmpState == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, _tmpState)
        }
        val _tmpFrame: String? = entity.frame
        if (_tmpFrame == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, _tmpFrame)
        }
        val _tmpMedal: String? = entity.medal
        if (_tmpMedal == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, _tmpMedal)
        }
        // The list is not bound directly: list2Str turns it into one string, and a null result
        // from the converter becomes SQL NULL in column 20.
        val _tmpSquareMedals: java.util.ArrayList<String>? = entity.getSquareMedals()
        val _tmpSquareMedalsStr: String? = dao.__stringListConverter.list2Str(_tmpSquareMedals)
        if (_tmpSquareMedalsStr == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, _tmpSquareMedalsStr)
        }
        val _tmpChatBubble: String? = entity.getChatBubble()
        if (_tmpChatBubble == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, _tmpChatBubble)
        }
        val _tmpCooperatePartnerSquares: java.util.ArrayList<String>? = entity.getCooperatePartnerSquares()
        // Same conversion as the square medals, through the same converter from the dao, for
        // column 22.
        val _tmpCooperatePartnerSquaresStr: String? = dao.__stringListConverter.list2Str(_tmpCooperatePartnerSquares)
        if (_tmpCooperatePartnerSquaresStr == null) {
            statement.bindNull(22)
        } else {
            statement.bindString(22, _tmpCooperatePartnerSquaresStr)
        }
    }
}
