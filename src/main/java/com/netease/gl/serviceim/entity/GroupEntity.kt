/*
 * Read-only GroupInfo implementation that holds four nullable group fields, each returned through
 * its matching interface property.
 */
package com.netease.gl.serviceim.entity

import group.GroupInfo

class GroupEntity(
    private val _appKey: String? = null,
    private val _server: String? = null,
    private val _gid: String? = null,
    private val _name: String? = null
) : GroupInfo {
    override val appKey: String?
        get() = _appKey

    override val server: String?
        get() = _server

    override val gid: String?
        get() = _gid

    override val name: String?
        get() = _name

    companion object {
        /**
         * Null input gives null, and an existing GroupEntity is returned as the same instance. Any
         * other GroupInfo has its four values copied into a new entity, so the result does not
         * keep a reference to the source object.
         */
        fun of(group: GroupInfo?): GroupEntity? {
            if (group == null) {
                return null
            }
            if (group is GroupEntity) {
                return group
            }
            return GroupEntity(
                group.appKey,
                group.server,
                group.gid,
                group.name
            )
        }
    }
}
