/*
 * Defines a game group that serves both as a Room row in the game_group table and as a Gson-mapped
 * object, exposing its gcid and name through IGameGroup.
 */
package com.netease.gl.serviceim.business.game.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup

/**
 * A row is keyed by appKey, server and gcid together, so one gcid under two servers gives two
 * rows.
 */
@Entity(primaryKeys = ["appKey", "server", "gcid"], tableName = "game_group")
open class GameGroupEntity : IGameGroup {

    @SerializedName("members")
    @ColumnInfo(name = "members")
    var memberCount: Int = 0

    @SerializedName("appKey")
    @ColumnInfo(name = "appKey")
    override var appKey: String = ""

    @SerializedName("server")
    @ColumnInfo(name = "server")
    override var server: String = ""

    @SerializedName("gcid")
    @ColumnInfo(name = "gcid")
    var gcid: String = ""

    @SerializedName("headlink")
    @ColumnInfo(name = "headlink")
    var avatar: String = ""

    @SerializedName("name")
    @ColumnInfo(name = "name")
    var groupName: String = ""

    override fun getGid(): String = gcid

    override fun getName(): String = groupName

    // Only overwrites the stored key when a value is given
    fun updateAppKey(appKey: String?) {
        // appKey is part of the primary key, so changing it points the entity at a different row.
        appKey?.let { this.appKey = it }
    }

    // Only overwrites the stored server when a value is given
    fun updateServer(server: String?) {
        server?.let { this.server = it }
    }
}
