/*
 * Creates and binds the view holders for a game recommendation list. onCreateViewHolder maps five
 * view-type constants to holders, hands each the delegate's glFragment, and passes every other
 * type to the parent delegate. ForYouVH wraps a PlayingGameModuleView and routes card clicks by
 * card subtype. On bind it fills in a missing gameInfo before calling either rebindContent or
 * bind: when a ForYouPayload arrives it reuses gameInfo from the data it bound last time, and
 * otherwise it looks up the game-center cache through queryGameInfoByAppKey. BigActivityVH sizes a
 * HeavyActivityCardView to a fixed aspect ratio and copies the item into HeavyActivityCardData.
 */
package com.netease.gl.compfeed.game.recommend.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.discovery.view.HeavyActivityCardView
import com.netease.gl.compfeed.game.discovery.view.PlayingGameModuleView
import com.netease.gl.compfeed.game.recommend.entity.GameRecommendItem
import com.netease.gl.compfeed.game.recommend.vh.RecommendAICategoryVH
import com.netease.gl.compfeed.game.recommend.vh.RecommendDoubleActivityVH
import com.netease.gl.compfeed.game.recommend.vh.RecommendQualityVH
import com.netease.gl.compfeed.game.returngift.ReturnGiftListActivity
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.model.HeavyActivityCardData
import com.netease.gl.servicefeed.feed.model.PlayingGameCardData
import com.netease.gl.servicefeed.feed.model.PlayingGameModuleData
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

class GameRecommendDelegateExt(adapter: AdvancedAdapter) : GLAdvancedDelegate(adapter) {
    /**
     * Read only at the moment a holder is created. Set it before the adapter creates holders,
     * because holders made earlier keep the value they were given, which is null by default.
     */
    var glFragment: GLFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            TYPE_RECOMMEND_FOR_YOU -> ForYouVH(parent, glFragment)
            TYPE_RECOMMEND_QUALITY -> RecommendQualityVH(parent).apply { this.glFragment = this@GameRecommendDelegateExt.glFragment }
            TYPE_RECOMMEND_AI_CATEGORY -> RecommendAICategoryVH(parent).apply {
                this.glFragment = this@GameRecommendDelegateExt.glFragment
            }

            TYPE_RECOMMEND_BIG_ACTIVITY -> BigActivityVH(parent, glFragment)
            TYPE_RECOMMEND_DOUBLE_ACTIVITY -> RecommendDoubleActivityVH(parent).apply {
                this.glFragment = this@GameRecommendDelegateExt.glFragment
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Holds the bound item in currentData so that a later payload bind can compare the new cards
     * against the previous ones.
     */
    class ForYouVH(parent: ViewGroup, private val glFragment: GLFragment? = null) :
        BaseViewHolder<GameRecommendItem.ForYou>(createModuleView(parent)),CommonCardLog{
        private var currentData: GameRecommendItem.ForYou? = null
        init {
            // NeedUpdate and NeedUpdateAggregate cards both open game management and LostAggregate
            // opens the return-gift list. Any other subtype opens its jumpTarget in the web
            // launcher, and only when jumpTarget is non-empty.
            moduleView.setOnGameCardClickListener { gameCardData ->
                when(gameCardData){
                    is PlayingGameCardData.NeedUpdateAggregate -> {
                        Sdks.serviceGameCenterSdk.handleGameManagement(itemView.context, null)
                    }
                    is PlayingGameCardData.NeedUpdate -> {
                        Sdks.serviceGameCenterSdk.handleGameManagement(itemView.context, null)
                    }
                    is PlayingGameCardData.LostAggregate -> {
                        itemView.context.startActivity(
                            Intent(
                                itemView.context,
                                ReturnGiftListActivity::class.java
                            )
                        )
                    }

                    else -> {
                        if (gameCardData.jumpTarget.isNotEmpty())
                            Sdks.serviceH5Sdk.webLaunchUtil()
                                .launch(itemView.context, gameCardData.jumpTarget)
                    }
                }

            }
            // Ad cards open their jumpTarget without the empty check that game cards get.
            moduleView.setOnAdCardClickListener { adCardData ->
                Sdks.serviceH5Sdk.webLaunchUtil().launch(itemView.context, adCardData.jumpTarget)
            }
        }
        override fun findViews() {
        }
        override fun isVailLogUnit(): Boolean {
            return FeedContentUtil.isVailLogUnit(itemView)
        }

        override fun logExposure() {
            moduleView.performExpose()
        }

        override fun logConsume(time: Long) {
        }

        /**
         * This cast holds because the constructor always passes the view built by
         * createModuleView.
         */
        private val moduleView: PlayingGameModuleView
            get() = itemView as PlayingGameModuleView

        override fun onBindViewHolder(data: GameRecommendItem.ForYou?, payloads: MutableList<Any>?) {
            val tag = Util.d("")
            LogUtil.d(tag, Util.d("") + data?.data?.id + Util.d("") + payloads?.size)
            if (data == null) {
                itemView.visibility = View.GONE
                return
            }

            // Only the first ForYouPayload is used; payloads of any other type are ignored.
            val forYouPayload =
                payloads?.filterIsInstance<GameRecommendDiffCallback.ForYouPayload>()?.firstOrNull()
            // The previous data is captured before currentData is overwritten, so the comparison
            // below sees the last bind and not this one.
            val oldData = currentData
            currentData = data
            //有payload，且存在上次数据做对比
            if (forYouPayload != null && oldData != null) {
                LogUtil.d(tag, "${Util.d("")}${forYouPayload.gameCardsSameAppKey}${Util.d("")}${forYouPayload.adCardsSameAppKey}")
                val newData = data.data
                // Here "oldItem" is a card from the new list. A missing gameInfo is copied from
                // the previous list's card at the same index, and only when that card has the same
                // subtype; the cache is not queried. Example: if index 2 is a NeedUpdate with null
                // gameInfo and the previous index 2 was a NeedUpdate holding G, the card gets G.
                // If the previous card was a LostSingle, the gameInfo stays null.
                val newCards =
                    data.data.gameCards.mapIndexed { index, oldItem ->
                        when {
                            oldItem is PlayingGameCardData.NeedUpdate && oldItem.gameInfo == null -> {
                                val newItem = oldData.data.gameCards.getOrNull(index)
                                oldItem.copy(gameInfo = (newItem as? PlayingGameCardData.NeedUpdate)?.gameInfo)
                            }

                            oldItem is PlayingGameCardData.LostSingle && oldItem.gameInfo == null -> {
                                val newItem = oldData.data.gameCards.getOrNull(index)
                                oldItem.copy(gameInfo = (newItem as? PlayingGameCardData.LostSingle)?.gameInfo)
                            }

                            else -> oldItem
                        }
                    }
                // Ad cards are not matched against the previous data; any ad card with a null
                // gameInfo is looked up in the cache by its app key.
                val newAdCards = data.data.adSmallCards.map { oldItem ->
                    when {
                        oldItem.gameInfo == null -> {
                            val gameInfo = queryGameInfoByAppKey(oldItem.gameAppKey)
                            oldItem.copy(gameInfo = gameInfo)
                        }

                        else -> oldItem
                    }
                }
                // copy keeps the title and every other field of the new data, and replaces only
                // the two card lists.
                val newData2 = newData.copy(gameCards = newCards, adSmallCards = newAdCards)
                //注意这里此时已经区分好新旧数据对应的组件的
                moduleView.rebindContent(newData2,glFragment, forYouPayload.gameCardsSameAppKey, forYouPayload.adCardsSameAppKey)
            } else {// 无payload或无上次数据，完全渲染
                LogUtil.d(tag, "${Util.d("")}${data.data.gameCards.size}${Util.d("")}${data.data.adSmallCards.size}")
                // Without a usable payload, each NeedUpdate or LostSingle card with a null
                // gameInfo is filled from the cache. Cards of other subtypes pass through
                // unchanged.
                val newCards = data.data.gameCards.map { oldItem ->
                    when {
                        oldItem is PlayingGameCardData.NeedUpdate && oldItem.gameInfo == null -> {
                            val gameInfo = queryGameInfoByAppKey(oldItem.gameAppKey)
                            oldItem.copy(gameInfo = gameInfo)
                        }

                        oldItem is PlayingGameCardData.LostSingle && oldItem.gameInfo == null -> {
                            val gameInfo = queryGameInfoByAppKey(oldItem.gameAppKey)
                            oldItem.copy(gameInfo = gameInfo)
                        }

                        else -> oldItem
                    }
                }
                val newAdCards = data.data.adSmallCards.map { oldItem ->
                    when {
                        oldItem.gameInfo == null -> {
                            val gameInfo = queryGameInfoByAppKey(oldItem.gameAppKey)
                            oldItem.copy(gameInfo = gameInfo)
                        }

                        else -> oldItem
                    }
                }
                // A fresh PlayingGameModuleData is built from only title, gameCards and
                // adSmallCards, unlike the payload path, which copies the whole data object.
                moduleView.bind(PlayingGameModuleData(
                    title = data.data.title,
                    gameCards = newCards,
                    adSmallCards = newAdCards
                ),glFragment)
            }
        }

        companion object {
            /**
             * Width matches the parent and height wraps the content, so the module grows with
             * however many cards it binds.
             */
            private fun createModuleView(parent: ViewGroup): PlayingGameModuleView {
                val context = parent.context
                val moduleView = PlayingGameModuleView(context)
                moduleView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return moduleView
            }
        }

    }


    /**
     * Shows one large activity card. Exposure and bind both use the page id found from the
     * fragment.
     */
    class BigActivityVH(parent: ViewGroup, private val glFragment: GLFragment?) :
        BaseViewHolder<GameRecommendItem.BigActivity>(createCardView(parent)),CommonCardLog {
        override fun findViews() {
        }

        override fun isVailLogUnit(): Boolean {
            return FeedContentUtil.isVailLogUnit(itemView)
        }
        override fun logExposure() {
            // The page id is resolved from glFragment on every exposure and not stored.
            cardView.performExpose(PageUtils.findPageId(glFragment))
        }
        override fun onBindViewHolder(data: GameRecommendItem.BigActivity?, payloads: MutableList<Any>?) {
            if (data == null) {
                itemView.visibility = View.GONE
            } else {
                // Visibility is restored here because a recycled holder may have been hidden by an
                // earlier null bind.
                itemView.visibility = View.VISIBLE

                val activityWrapData = data.data
                // A gameInfo already present in the item wins; the cache is consulted only when it
                // is null, and may still return null.
                val gameInfo = activityWrapData.gameInfo ?: queryGameInfoByAppKey(activityWrapData.gameAppKey)
                cardView.bind(
                    HeavyActivityCardData(
                        activityType = activityWrapData.activityType,
                        backgroundImageUrl = activityWrapData.backgroundImageUrl,
                        themeColor = activityWrapData.themeColor,
                        title = activityWrapData.title,
                        gameIconUrl = activityWrapData.gameIconUrl,
                        gameName = activityWrapData.gameName,
                        gameInfo = gameInfo,
                        activityDesc = activityWrapData.activityDesc,
                        gameAppKey = activityWrapData.gameAppKey,
                        jumpTarget = activityWrapData.jumpTarget,
                        cmsAdId =  activityWrapData.cmsAdId,
                        rawJsonString = activityWrapData.rawJsonString,
                        experiment = activityWrapData.experiment
                    ), glFragment,PageUtils.findPageId(glFragment)
                )
            }

        }
        private val cardView: HeavyActivityCardView
            get() = itemView as HeavyActivityCardView

        override fun logConsume(time: Long) {
        }

        companion object {
            private fun createCardView(parent: ViewGroup): View {
                val context = parent.context
                val cardView = HeavyActivityCardView(context)
                // The card width is the screen width minus 16dp of margin on each side. Example: a
                // 1080px screen at density 3 gives 1080 − 2 × 48 = 984px.
                val itemWidth =
                    cardView.context.resources.displayMetrics.widthPixels - 2 * DisplayUtil.dip2px(
                        cardView.context,
                        16F
                    )
                // The height keeps a 307:370 ratio to that width: 307 × 984 / 370 ≈ 816.45,
                // truncated to 816px. The layout width is still MATCH_PARENT, so the ratio holds
                // only when the parent spans the full screen width minus those margins.
                val itemHeight = 307F * itemWidth / 370F
                cardView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight.toInt()
                )

                return cardView
            }
        }
    }

    companion object {
        /**
         * View-type ids matched in onCreateViewHolder; any other id falls through to the parent
         * delegate.
         */
        const val TYPE_RECOMMEND_FOR_YOU = 1001
        const val TYPE_RECOMMEND_QUALITY = 1002
        const val TYPE_RECOMMEND_AI_CATEGORY = 1003
        const val TYPE_RECOMMEND_BIG_ACTIVITY = 1004
        const val TYPE_RECOMMEND_DOUBLE_ACTIVITY = 1005

    }

}

/**
 * 通过AppKey查询信息条目
 */
private fun queryGameInfoByAppKey(appKey: String): GameInfoEntity? {
    // Returns null for an empty app key and for any exception thrown by the cache lookup, so
    // callers only ever see a GameInfoEntity or null.
    return if (appKey?.isEmpty() == true) null else try {
        Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
    } catch (e: Exception) {
        null
    }
}
