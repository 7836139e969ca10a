package com.netease.gl.session.base.test

import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment
import com.netease.xcrash.Util

/**
 * IM消息测试数据生成器
 */
class AllMessageMockHelper {

    // ==================== 各格式消息工厂方法 ====================

    object Timeline {

        /**
         * 文字主题消息 - 普通点赞数
         */
        fun createTextTimeline(): TimelineAttachment = TimelineAttachment().apply {
            id = Util.d("")
            uid = Util.d("")
            type = 0 // 文字类型
            summary = Util.d("")
            content = Util.d("")
            createTime = System.currentTimeMillis()
            like = 56

            iLike = false
        }

        /**
         * 图文主题消息 - 高点赞数
         */
        fun createImageTextTimeline(): TimelineAttachment = TimelineAttachment().apply {
            id = Util.d("")
            uid = Util.d("")
            type = 1 // 图文类型
            summary = Util.d("")
            content = Util.d("")
            createTime = System.currentTimeMillis()
            like = 128
            iLike = false
            squareId = Util.d("")
        }

        /**
         * 视频主题消息 - 超高点赞数
         */
        fun createVideoTimeline(): TimelineAttachment = TimelineAttachment().apply {
            id = Util.d("")
            uid = Util.d("")
            type = 2 // 视频类型
            summary = Util.d("")
            content = Util.d("")
            createTime = System.currentTimeMillis()
            like = 999
            iLike = true
            squareId = Util.d("")
        }

        /**
         * 热门主题消息 - 高点赞数
         */
        fun createPopularTimeline(): TimelineAttachment = TimelineAttachment().apply {
            id = Util.d("")
            uid = Util.d("")
            type = 1
            summary = Util.d("")
            content = Util.d("")
            createTime = System.currentTimeMillis()
            like = 9999
            iLike = true
            squareId = Util.d("")
        }

        // ==================== 测试数据集合 ====================

        /**
         * 获取所有格式的测试消息列表
         */
        fun getAllTestCases(): List<Pair<String, TimelineAttachment>> = listOf(
            Util.d("") to createImageTextTimeline(),
            Util.d("") to createVideoTimeline(),
            Util.d("") to createTextTimeline(),
            Util.d("") to createPopularTimeline()
        )

        /**
         * 获取随机测试样本
         */
        fun createRandom(): TimelineAttachment = getAllTestCases().random().second

    }
    object Topic {

        /**
         * 游戏话题
         */
        fun createGameTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 热门话题
         */
        fun createHotTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 电竞话题
         */
        fun createEsportsTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 新手指南话题
         */
        fun createGuideTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 同城话题
         */
        fun createCityTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 日常话题
         */
        fun createDailyTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 英雄话题
         */
        fun createHeroTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 获取所有Topic格式的测试消息列表
         */
        fun getAllTestCases(): List<Pair<String, TopicAttachment>> = listOf(
            Util.d("") to createGameTopic(),
            Util.d("") to createHotTopic(),
            Util.d("") to createEsportsTopic(),
            Util.d("") to createGuideTopic(),
            Util.d("") to createCityTopic(),
            Util.d("") to createDailyTopic(),
            Util.d("") to createHeroTopic()
        )

        /**
         * 获取随机测试样本
         */
        fun createRandom(): TopicAttachment = getAllTestCases().random().second
    }

    object U5GameMap {

        /**
         * 热门游戏地图 - 高点赞高热度
         */
        fun createPopularMap(): U5GameMapAttachment = U5GameMapAttachment().apply {
            icon = Util.d("")
            title = Util.d("")
            likeCount = 98765L
            playerCount = 523456L
            mapUrl = Util.d("")
            kw = Util.d("")
            mapId = Util.d("")
            mapRoleId = Util.d("")
            mapRoleName = Util.d("")
            mapOwnerUid = Util.d("")
        }

        /**
         * 新手友好地图 - 中等数据
         */
        fun createNewbieMap(): U5GameMapAttachment = U5GameMapAttachment().apply {
            icon = Util.d("")
            title = Util.d("")
            likeCount = 523L
            playerCount = 1856L
            mapUrl = Util.d("")
            kw = Util.d("")
            mapId = Util.d("")
            mapRoleId = Util.d("")
            mapRoleName = Util.d("")
            mapOwnerUid = Util.d("")
        }

        /**
         * 高难度地图 - 特定数据
         */
        fun createHardcoreMap(): U5GameMapAttachment = U5GameMapAttachment().apply {
            icon = Util.d("")
            title = Util.d("")
            likeCount = 15234L
            playerCount = 45678L
            mapUrl = Util.d("")
            kw = Util.d("")
            mapId = Util.d("")
            mapRoleId = Util.d("")
            mapRoleName = Util.d("")
            mapOwnerUid = Util.d("")
        }

        /**
         * 获取所有U5GameMap格式的测试消息列表
         */
        fun getAllTestCases(): List<Pair<String, U5GameMapAttachment>> = listOf(
            Util.d("") to createPopularMap(),
            Util.d("") to createNewbieMap(),
            Util.d("") to createHardcoreMap()
        )

        /**
         * 获取随机测试样本
         */
        fun createRandom(): U5GameMapAttachment = getAllTestCases().random().second
    }

}
