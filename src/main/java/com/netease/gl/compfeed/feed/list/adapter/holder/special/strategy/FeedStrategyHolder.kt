/*
 * A list view holder that shows one game strategy feed card and reports its tracking events.
 * onBindViewHolder stores the entity in data, hands its feedEntity to the bound strategy view and
 * tags that view with a location node. The click callback, the exposure hook and the consume hook
 * each build a FeedLogInfo from the stored data through logFeedLogInfo, then send it through
 * CardLogger with the page id found from logFragment. Every logging call runs inside runCatching,
 * so a tracking failure does not reach the list.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.strategy

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemGameStrategyBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.GameStrategyEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import org.json.JSONObject
import com.netease.xcrash.Util

class FeedStrategyHolder(parent: ViewGroup, private val logFragment: Fragment) :
    BaseViewHolder<GameStrategyEntity>(parent, R.layout.item_game_strategy), CardLogFeed {

    /**
     * Set only in onBindViewHolder, so it stays null until the first bind; logging always reflects
     * the entity bound last.
     */
    private var data: GameStrategyEntity? = null
    /**
     * The binding is nullable, so every use goes through safe calls.
     */
    private val binding = DataBindingUtil.bind<ItemGameStrategyBinding>(itemView)

    /**
     * 曝光信息
     */
    private fun getCardInfoLog(): String? {
        // Serializes the card content of the bound feed entity together with the holder's current
        // adapterPosition.
        val jsonObject = JsonObject()
        val feedEntity = data?.feedEntity
        jsonObject.addProperty(Util.d(""), CardLogger.getCardContent(feedEntity))
        jsonObject.addProperty(Util.d(""), adapterPosition)
        return JsonUtil.toJsonString(jsonObject)
    }

    private fun logWhenClickItemView() {
        // runCatching drops any exception, so a click never fails because of logging.
        kotlin.runCatching {
            CardLogger.card_click(logFeedLogInfo(), PageUtils.findPageId(logFragment))
        }
    }

    override fun findViews() {

    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * The comparison with 2000L against the two-second rule implies that time is in milliseconds.
     */
    override fun logConsume(time: Long) {
        kotlin.runCatching {
            val info = logFeedLogInfo()
            CardLogger.card_consume(info, time, PageUtils.findPageId(logFragment))
            // The extra client event needs four things: a bound entity, a time of at least 2000,
            // and an info.type that matches neither excluded value. For example, 1500 only sends
            // card_consume, while 2500 on an eligible type also posts the event.
            val entity = data?.feedEntity
            // 消费时长达到 2 秒才上报事件
            if (null != entity && time >= 2000L && Util.d("") != info.type && Util.d(
                    ""
                ) != info.type
            ) {
                val id: String = entity.id
                val lastGameSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
                // If getClientEventRepo returns null, no event is posted.
                RepoHelper.getClientEventRepo()
                    ?.postEvent(Util.d(""), id, lastGameSquareId)
            }
        }
    }

    override fun logExposure() {
        kotlin.runCatching {
            CardLogger.card_exposure(logFeedLogInfo(), PageUtils.findPageId(logFragment))
        }
    }

    /**
     * Builds a fresh FeedLogInfo on each call. When no feed entity is bound, it returns that
     * object with its defaults untouched.
     */
    override fun logFeedLogInfo(): FeedLogInfo {
        val info = FeedLogInfo()
        val entity: FeedEntity = data?.feedEntity ?: return info
        info.id = entity.id
        info.type = entity.type.toString()
        // The card type and the topic, circle and tab fields are fixed here and are not read from
        // the entity.
        info.cardType = Util.d("")
        info.topicId = ""
        info.gameCircleName = ""
        info.tab = ""
        info.subTab = ""
        val recommendReason = entity.feedReason
        // haveReason is a 1/0 flag, and recInfo is only filled when a reason exists.
        if (recommendReason != null) {
            info.haveReason = 1
        } else {
            info.haveReason = 0
        }
        if (recommendReason != null) {
            info.recInfo = JsonUtil.toJsonString(recommendReason)
        }
        // adCardInfo is set only when both feedExt and contentBodyLink are present.
        entity.feedExt?.contentBodyLink
            ?.let { contentBodyLink ->
                try {
                    val jsonObject = JSONObject()
                    val linkType = contentBodyLink.linkType
                    // 链接类型转换为埋点编码
                    if (!linkType.isNullOrEmpty()) {
                        when (linkType) {
                            Util.d("") -> {
                                jsonObject.put(
                                    Util.d(""), 1
                                )
                            }
                            Util.d("") -> {
                                jsonObject.put(
                                    Util.d(""), 2
                                )
                            }
                            Util.d("") -> {
                                jsonObject.put(
                                    Util.d(""), 3
                                )
                            }
                            Util.d("") -> {
                                jsonObject.put(
                                    Util.d(""), 4
                                )
                            }
                            Util.d("") -> {
                                jsonObject.put(
                                    Util.d(""), 5
                                )
                            }
                        }
                    }
                    jsonObject.put(Util.d(""), contentBodyLink.linkUrl)
                    jsonObject.put(Util.d(""), contentBodyLink.linkTitle)
                    info.adCardInfo = jsonObject.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        // Both aiInfo and airecStrategys are serialized from the same feedRecommentData.
        if (entity.feedRecommentData != null) {
            info.aiInfo = JsonUtil.toJsonString(entity.feedRecommentData)
            info.airecStrategys = JsonUtil.toJsonString(entity.feedRecommentData.airecStrategys)
        }
        if (entity.feedProtoExt != null) {
            info.reqId = entity.feedProtoExt.reqId
        }
        // moment_info is copied only for entities whose isCbgEquipType is true.
        if (entity.isCbgEquipType) {
            info.moment_info = entity.momentInfo
        }
        // cardInfo comes last; getCardInfoLog reads data again.
        info.cardInfo = getCardInfoLog()
        return info
    }

    override fun onBindViewHolder(data: GameStrategyEntity?, payloads: List<Any>) {
        // data is stored before loadData, so that a click logs the entity from this bind.
        this.data = data
        binding?.feedStrategyView?.loadData(data?.feedEntity) {
            logWhenClickItemView()
        }
        // The location node is attached again on each bind, including when binding is null.
        PageLocationUtils.putInfo(binding?.feedStrategyView, LocationNode(Util.d("")))
    }
}
