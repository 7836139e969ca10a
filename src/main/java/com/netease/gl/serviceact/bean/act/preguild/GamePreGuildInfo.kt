/*
 * Holds one guild record with its creator details, member count and limit, server, and the
 * caller's relation to it, and provides a shared sample instance. Equality checks only the
 * identity, creator and member-count properties, while the text form lists every property in
 * declaration order. The sample is built once with the companion and the accessor returns that
 * same object.
 */
package com.netease.gl.serviceact.bean.act.preguild

import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

data class GamePreGuildInfo(
    var appKey: String?,
    var cgid: String?,
    var creatorUid: String?,
    val creatorIcon: String?,
    var creatorNick: String?,
    var creatorUrs: String?,
    var guildType: Int = 0,
    var id: String?,
    var isMyGuild: Boolean = false,
    var memberCount: Int = 0,
    var memberLimit: Int = 0,
    var myStatus: String?,
    var name: String?,
    var serverName: String?,
    var serverId: String?,
) {

    /**
     * 判断两个公会信息是否相同，只比较部分字段
     */
    override fun equals(other: Any?): Boolean {
        // The check skips creatorUrs, guildType, isMyGuild, memberLimit, myStatus, serverName and
        // serverId, so two records that differ only in memberLimit (100 versus 200) are equal. Any
        // argument that is not a GamePreGuildInfo, including null, gives false.
        return if (other is GamePreGuildInfo) {
            appKey == other.appKey
                    && cgid == other.cgid
                    && creatorUid == other.creatorUid
                    && creatorIcon == other.creatorIcon
                    && creatorNick == other.creatorNick
                    && id == other.id
                    && memberCount == other.memberCount
                    && name == other.name
        } else
            false
    }

    override fun toString(): String {
        // Each property comes after a Util.d piece, in declaration order, and the string ends with
        // ")". Null properties print as "null" through String concatenation.
        return Util.d("") + appKey + Util.d("") + cgid +
                Util.d("") + creatorUid + Util.d("") + creatorIcon +
                Util.d("") + creatorNick + Util.d("") + creatorUrs +
                Util.d("") + guildType + Util.d("") + id + Util.d("") +
                isMyGuild + Util.d("") + memberCount + Util.d("") +
                memberLimit + Util.d("") + myStatus + Util.d("") + name +
                Util.d("") + serverName + Util.d("") + serverId + ")"
    }

    companion object {
        /**
         * Built once, when the companion is initialized, with memberCount 35, memberLimit 100,
         * guildType 0 and isMyGuild true.
         */
        private val testInstance = GamePreGuildInfo(
            appKey = StringDecrept.de(""),
            cgid = StringDecrept.de(""),
            creatorUid = StringDecrept.de(""),
            creatorIcon = StringDecrept.de(""),
            creatorNick = StringDecrept.de(""),
            creatorUrs = "",
            guildType = 0,
            id = StringDecrept.de(""),
            isMyGuild = true,
            memberCount = 35,
            memberLimit = 100,
            myStatus = StringDecrept.de(""),
            name = StringDecrept.de(""),
            serverName = StringDecrept.de(""),
            serverId = StringDecrept.de(""),
        )

        /**
         * Every call returns the same instance, and its properties are var, so a change made by
         * one caller is seen by all later callers.
         */
        fun getTEST(): GamePreGuildInfo {
            return testInstance
        }
    }
}
