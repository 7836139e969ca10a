package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceconfig.game.UserCustomIdentity

/** The queries of UserCustomIdentityDao, as its Room implementation (UserCustomIdentityDao_Impl) serves them. */
interface UserCustomIdentityDao {
    fun insertAll(entity: List<UserCustomIdentity>)
    fun insert(entity: UserCustomIdentity): Long
    fun delete(entity: UserCustomIdentity): Int
    fun deleteAll()
    fun query(id: String?): UserCustomIdentity?
    fun queryAll(): List<UserCustomIdentity>
}
