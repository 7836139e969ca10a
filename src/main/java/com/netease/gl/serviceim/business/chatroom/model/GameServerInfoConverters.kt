/*
 * Lets Room store a GameServerInfo field as a JSON string column and rebuild it on read, using
 * JsonUtil in both directions. Each converter first offers the call to PatchProxy.proxy and
 * returns the redirected result when it reports isSupported.
 */
package com.netease.gl.serviceim.business.chatroom.model

import androidx.room.TypeConverter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil

class GameServerInfoConverters {

    /**
     * Room calls this when writing the column.
     */
    @TypeConverter
    fun entityToString(entity: GameServerInfo?): String? {
        val paramTypes = arrayOf<Class<*>?>(GameServerInfo::class.java)
        val result = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 113325, paramTypes, String::class.java)
        return if (result.isSupported) {
            result.result as String?
        } else return JsonUtil.toJsonString(entity)
    }

    /**
     * Room calls this when reading the column. The text must be JSON whose keys match the
     * SerializedName names that entityToString writes.
     */
    @TypeConverter
    fun stringToEntity(data:String?): GameServerInfo? {
        val paramTypes = arrayOf<Class<*>?>(String::class.java)
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 113324, paramTypes, GameServerInfo::class.java)
        return if (result.isSupported) {
            result.result as GameServerInfo?
        } else return JsonUtil.fromJson(data, GameServerInfo::class.java)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
