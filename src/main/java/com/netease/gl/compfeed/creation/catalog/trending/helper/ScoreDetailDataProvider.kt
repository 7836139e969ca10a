package com.netease.gl.compfeed.creation.catalog.trending.helper

import android.graphics.Rect

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedTab
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo

/**
 * 创作分得分详情数据提供者接口
 */
interface ScoreDetailDataProvider {
    // region 基础信息
    fun itemId(): String
    fun squareId(): String
    fun pageId(): String
    fun getPageSource(): String
    // 当前选中的类型
    fun getCurrentTab(): ScoreFeedTab?
    fun updateFeedTabByType(type: ScoreFeedTab.Type?)
    fun getCurrentItemInfo(): SquareRankingItemInfo?
    fun getMaxContentHeight(): Int
    // endregion

    // region Tab 列表
    /**
     * 当前显示的 Tab 列表
     * 由实现类决定返回的内容
     */
    fun getCurrentTabList(): List<ScoreFeedTab>

    /**
     * 初始化要显示的 Tab 列表
     */
    fun initAnchorTabIfNeed()
    // endregion

    // region Submit Score 相关
    /**
     * 获取当前筛选的评论类型
     */
    fun getCurrentCommentFilterType(): ScoreCommentFilterType?

    /**
     * 获取当前用户的分数
     */
    fun myScore(): Int

    // endregion

    // region UI 相关
    /**
     * 是否从排行榜 H5 打开
     */
    fun isOpenFromRankH5(): Boolean

    /**
     * 获取内容边距
     */
    fun getContentInset(): Rect?

    fun postTopicFeed()
    // endregion
}
