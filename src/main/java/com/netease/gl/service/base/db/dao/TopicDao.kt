package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.model.topic.TopicFollowedOnceEntity

/** The queries of TopicDao, as its Room implementation (TopicDao_Impl) serves them. */
interface TopicDao {
    fun insertFollowedOnceEntity(topicFollowedOnceEntity: TopicFollowedOnceEntity)
    fun queryFollowedOnceEntity(id: String?, topicName: String?): TopicFollowedOnceEntity?
}
