/*
 * Reports ranking-board and score-page events through two paths. One is a LogMap whose attributes
 * are committed under an event name; the other is an IEventTracker.MapBuilder whose built map goes
 * to the service log SDK's trackEvent. Methods that take a Fragment stop silently when it is null,
 * and otherwise resolve the page id from it with PageUtils.findPageId; the rest take the page id
 * directly. On the LogMap path nulls are replaced with empty strings, while the MapBuilder path
 * hands nullable values to putWithoutEmpty as they are. The two designer feedback events share one
 * JSON block built by getSchemePromoteInfo.
 */
package com.netease.gl.compfeed.creation.catalog.trending.log

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeAnswer
import com.netease.gl.servicelog.constant.LogMap
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object SquareScoreLogHelper {

    /**
     * 排行榜卡片评分按钮点击
     */
    fun clk_score_button(pageId: String?) {
        // The page id comes straight from the caller; a null one is sent as an empty string.
        LogMap()
            .putAttrs(Util.d(""), pageId?:"")
            .commit(Util.d(""))
    }

    /**
     * 排行榜分数页面tab点击
     */
    fun clk_socre_page_tab(fragment: Fragment?, tabName: String?) {
        // No event is logged without a fragment, since the page id can only be found from it.
        fragment?:return
        val pageId = PageUtils.findPageId(fragment)
        LogMap()
            .putAttrs(Util.d(""), pageId?:"",
                Util.d(""), (tabName?:"")
            )
            .commit(Util.d(""))
    }

    /**
     * 排行榜分数页tab曝光
     */
    fun exp_score_page_tab(fragment: Fragment?, tabName: String?, switchType: String?) {
        fragment?:return
        val pageId = PageUtils.findPageId(fragment)
        val mapBuilder = IEventTracker.MapBuilder()
        // Values are handed over as they are, nulls included, rather than replaced with empty
        // strings as the LogMap methods do.
        mapBuilder.putWithoutEmpty(Util.d(""), pageId)
        mapBuilder.putWithoutEmpty(Util.d(""), tabName)
        mapBuilder.putWithoutEmpty(Util.d(""), switchType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    /**
     * 方案推广信息
     */
    private fun getSchemePromoteInfo(info: RankingItemInfo?, answer: CreationRankingSchemeAnswer?): String {
        // Builds a JSON text of ranking id, item id, item title and answer id; for example, a null
        // info gives three empty-string fields.
        val json = JsonObject()
        json.addProperty(Util.d(""), info?.rankingId?:"")
        json.addProperty(Util.d(""),info?.id?:"")
        json.addProperty(Util.d(""),info?.title?:"")
        // The answer id has no fallback, so a null answer makes this property a JSON null rather
        // than an empty string.
        json.addProperty(Util.d(""), answer?.id)
        return JsonUtil.toJsonString(json)
    }

    /**
     * 设计师反馈卡片曝光
     */
    fun exposure_designer_feedback_card(fragment: Fragment?, info: RankingItemInfo?, answer: CreationRankingSchemeAnswer?) {
        fragment?:return
        val pageId = PageUtils.findPageId(fragment)
        // Attributes go in as alternating key and value arguments; the second value is the whole
        // JSON text from getSchemePromoteInfo.
        LogMap()
            .putAttrs(Util.d(""), pageId?:"",
                Util.d(""), getSchemePromoteInfo(info, answer)
            )
            .commit(Util.d(""))
    }

    /**
     * 设计师反馈卡片点击
     */
    fun clk_designer_feedback_card(fragment: Fragment?, info: RankingItemInfo?, answer: CreationRankingSchemeAnswer?) {
        fragment?:return
        val pageId = PageUtils.findPageId(fragment)
        // Carries the same page id and scheme JSON as exposure_designer_feedback_card, built the
        // same way.
        LogMap()
            .putAttrs(Util.d(""), pageId?:"",
                Util.d(""), getSchemePromoteInfo(info, answer)
            )
            .commit(Util.d(""))
    }

    /**
     * 排行榜资源位曝光
     */
    fun score_resource_exposure(fragment: Fragment?, url: String?) {
        fragment?:return
        val pageId = PageUtils.findPageId(fragment)
        // The resource url falls back to an empty string when null, as the page id does.
        LogMap()
            .putAttrs(Util.d(""), pageId?:"",
                Util.d(""), url?:"")
            .commit(Util.d(""))
    }

    /**
     * 排行榜资源位点击
     */
    fun score_resource_click(fragment: Fragment?, url: String?) {
        fragment?:return
        val pageId = PageUtils.findPageId(fragment)
        // Sends the same attribute pair as score_resource_exposure, here for the click on the
        // resource slot.
        LogMap()
            .putAttrs(Util.d(""), pageId?:"",
                Util.d(""), url?:"")
            .commit(Util.d(""))
    }

    /**
     * 作品评论曝光
     */
    fun exp_ranking_item_comment(pageId: String?, commentId: String?, subCommentIds: List<String>?, filterType: String?) {
        val mapBuilder = IEventTracker.MapBuilder()
        mapBuilder.putWithoutEmpty(Util.d(""), pageId)
        mapBuilder.putWithoutEmpty(Util.d(""), commentId)
        // Sub-comment ids are joined into one string. A null list passes null on, while an empty
        // list joins to an empty string.
        mapBuilder.putWithoutEmpty(Util.d(""), subCommentIds?.joinToString(Util.d("")))
        mapBuilder.putWithoutEmpty(Util.d(""), filterType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    /**
     * 作品列表发布点击
     * @param [pageId] 页面名称
     * @param [tabName] 标签名称
     */
    fun clk_ranking_item_publish(pageId: String?, tabName: String? = Util.d("")) {
        // tabName takes its default only when the caller omits it; an explicit null is passed on
        // as null.
        val mapBuilder = IEventTracker.MapBuilder()
        mapBuilder.putWithoutEmpty(Util.d(""), pageId)
        mapBuilder.putWithoutEmpty(Util.d(""), tabName)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    /**
     * 作品列表按钮点击
     * @param [pageId] 页面名称
     * @param [position] 点击位置
     * @param [filterType] 筛选类型
     */
    fun clk_ranking_item_function(pageId: String?, position: String?, filterType: String? = Util.d("")) {
        // filterType likewise takes its default only when omitted; position has no default and
        // must be given, though it may be null.
        val mapBuilder = IEventTracker.MapBuilder()
        mapBuilder.putWithoutEmpty(Util.d(""), pageId)
        mapBuilder.putWithoutEmpty(Util.d(""), position)
        mapBuilder.putWithoutEmpty(Util.d(""), filterType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }
}
