package com.netease.gl.service.base.db.dao

import com.netease.gl.service.base.db.entity.AppFollowEntity
import com.netease.gl.serviceuser.db.entity.FollowEntity

/** The queries of FollowDao, as its Room implementation (FollowDao_Impl) serves them. */
interface FollowDao {
    fun insertAppFollows(appFollows: List<AppFollowEntity>)
    fun insertFollows(follow: FollowEntity)
    fun insertFollows(follows: List<FollowEntity>)
    fun queryEachFollowCount(uid: String?): Int
    fun queryFollow( uid: String?, fid: String?, flag: Long ): FollowEntity?
    fun queryFollow(uid: String?, flag: Long): List<FollowEntity>
    fun queryFollowCount(uid: String?, flag: Long): Int
}
