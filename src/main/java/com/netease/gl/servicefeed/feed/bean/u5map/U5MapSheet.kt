/*
 * Serializable map-sheet record whose constructor fields hold the sheet data, plus two body
 * properties for the update time and the owner's user info.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import java.io.Serializable

data class U5MapSheet(
        val active: Boolean?,
        val delete : Boolean?,
        val favNum : Int,
        val icon : String,
        val id : String,
        val intro: String,
        val name : String,
        val type : String,
        val uid: String,
        val createTime: Long,
): Serializable {
    /**
     * Declared in the body, so it and userInfoEntity are left out of equals, hashCode, copy and
     * toString.
     */
    var updateTime: Long = 0
    var userInfoEntity: UserInfoEntity? = null

    companion object {
        val listTypeToken = object : TypeToken<List<U5MapSheet>>() {}
    }
}
