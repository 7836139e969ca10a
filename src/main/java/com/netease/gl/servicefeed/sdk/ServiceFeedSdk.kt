/*
 * Declares the feed service contract as no-argument getters, each returning one feed repository,
 * cache, helper, task or logging interface. Callers usually obtain the implementation through
 * Sdks.serviceFeedSdk, which throws if none is registered, and then call these getters. The
 * interface itself sets no rule on whether a getter returns a new or shared instance, or on
 * threading.
 */
package com.netease.gl.servicefeed.sdk

import com.netease.gl.servicefeed.feed.ad.IAdUtils
import com.netease.gl.servicefeed.feed.cache.IFeedClassifyCache
import com.netease.gl.servicefeed.feed.cache.ISquareCache
import com.netease.gl.servicefeed.feed.helper.IFeedCompatUtil
import com.netease.gl.servicefeed.feed.helper.IFeedUtils
import com.netease.gl.servicefeed.feed.helper.IMyAchievementStatusHelper
import com.netease.gl.servicefeed.feed.helper.ISquareBindRoleGuideHelper
import com.netease.gl.servicefeed.feed.helper.task.IFeedTasks
import com.netease.gl.servicefeed.feed.log.IFeedPostShareLogHelper
import com.netease.gl.servicefeed.feed.log.ITopicEnterLogHolder
import com.netease.gl.servicefeed.feed.log.IUserAndTopicRecommendLogger
import com.netease.gl.servicefeed.feed.repo.FeedRepos

/**
 * Sdks looks implementations up by this interface's class, so the registered implementation must
 * be for exactly this type.
 */
interface ServiceFeedSdk {
    /**
     * 获取feed仓库类
     */
    fun feedRepos(): FeedRepos

    /**
     * 获取广场缓存
     */
    fun squareCache(): ISquareCache

    /**
     * 广场绑定角色引导工具类
     */
    fun squareBindRoleGuideHelper(): ISquareBindRoleGuideHelper

    /**
     * 话题进入日志记录者
     */
    fun topEnterLogHelper():ITopicEnterLogHolder

    /**
     * 时光日志回调
     */
    fun feedPostShareLogHelper(): IFeedPostShareLogHelper

    /**
     * 获取当年广告的工具类
     */
    fun adUtils(): IAdUtils
    /**
     * 获取时光记录点的工具类
     */
    fun feedUtil(): IFeedUtils
    /**
     * 获取时光兼容工具类
     */
    fun feedCompatUtil(): IFeedCompatUtil
    /**
     * 获取时光任务相关的类
     */
    fun feedTasks(): IFeedTasks

    /**
     * 推荐用户&兴趣&标签上报日志记录者
     */
    fun userAndTopicRecommendLogger():IUserAndTopicRecommendLogger

    /**
     * 我的打卡状态处理类
     */
    fun myAchievementStatusHelper():IMyAchievementStatusHelper

    /**
     * Returns the feed classification cache; like the others it takes no arguments and cannot
     * return null.
     */
    fun feedClassifyCache(): IFeedClassifyCache
}
