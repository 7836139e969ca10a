/*
 * Decides which queued dialog types may share the screen at the same time by keeping named groups
 * of priority names. Groups are filled once, when the object is first used, and a lookup with one
 * priority name returns the names of every group that contains it.
 */
package com.netease.gl.service.sdk.dialogqueue

import com.netease.xcrash.StringDecrept

import java.util.concurrent.ConcurrentHashMap

/**
 * 同一时间共享出现的弹窗频控服务
 */
object DialogFrequencyLimiter {

    private const val SQUARE_GROUP = "square_group"

    /**
     * Maps a group name to the priority enum names in that group, and one name may sit in several
     * groups.
     */
    private val dialogGroups: ConcurrentHashMap<String, MutableSet<String>> = ConcurrentHashMap()

    /**
     * Registers a single group of nine priority names, with the group name taken from
     * StringDecrept.de.
     */
    init {
        registerGroup(
            StringDecrept.de(""),
            setOf(
                DialogQueuePriority.TYPE_XY_LEVEL_UP.name,
                DialogQueuePriority.TYPE_SQUARE_START_ALERT.name,
                DialogQueuePriority.TYPE_LOGIN.name,
                DialogQueuePriority.TYPE_CIRCLE_RED_PACKET.name,
                DialogQueuePriority.TYPE_ROLE_INTIMACY_ALERT.name,
                DialogQueuePriority.ChannelJump.name,
                DialogQueuePriority.GuideBookGame.name,
                DialogQueuePriority.Sign.name,
                DialogQueuePriority.GameUpdateNotify.name,
            )
        )
    }


    /**
     * Registering an existing group name again adds the new names to that group's set instead of
     * replacing it.
     */
    private fun registerGroup(groupName: String, priorities: Set<String>) {
        val prioritiesInGroup = dialogGroups.getOrPut(groupName) {mutableSetOf()}
        prioritiesInGroup.addAll(priorities)
    }

    /**
     * Returns the union of all groups that contain the given name, the name itself included, so
     * TYPE_LOGIN yields all nine names; a name found in no group yields an empty set.
     */
    fun getGroupPriorities(triggeredPriority: String): Set<String> {
        return dialogGroups.values
            .filter { it.contains(triggeredPriority) }
            .flatten()
            .toSet()
    }



}
