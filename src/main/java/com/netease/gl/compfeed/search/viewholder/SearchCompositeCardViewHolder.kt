/*
 * Binds a search result card that shows either a game row or a tool row, chosen by the bound
 * SearchCardResult's card type. onBindViewHolder accepts only a SearchCompositeCardEntity and
 * passes its composite data to onBindData, which stores the card result, switches the visible rows
 * and fills the chosen one, after which an exposure is logged. The stored cardResult is the shared
 * state read by the click and exposure loggers and by isImmersionCard, so every log line describes
 * the most recently bound card. EventBus registration happens on attach and on bind and is removed
 * on detach, so ShowSearchGameVideoEvent can toggle the sound icon on the main thread.
 */
package com.netease.gl.compfeed.search.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchCardCompositeBinding
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV2
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.log.interfaces.CardLogCommonFeed
import com.netease.gl.compfeed.search.event.ShowSearchGameVideoEvent
import com.netease.gl.compfeed.widget.CommonWebPopupDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewForSearch
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.servicefeed.feed.bean.search.SearchCompositeData
import com.netease.gl.servicefeed.feed.db.entity.SearchCompositeCardEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.proto.search.model.SearchCardResult
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * Instances come only from createItem, which inflates the layout and wraps it with the owning
 * fragment used for image loading, page ids and logging.
 */
class SearchCompositeCardViewHolder private constructor(
    private val binding: ItemSearchCardCompositeBinding,
    private val fragment: GLFragment,
) : BaseViewHolder<IFeed>(binding.root), ILifeItem, CardLogCommonFeed {

    /**
     * Replaced on every bind, including with null when the data holds no card result. Loggers and
     * isImmersionCard read it, so it must be set before they run.
     */
    private var cardResult: SearchCardResult? = null

    /**
     * Both action views are created once per holder and reused across binds. Only gameActionView
     * is handed to gameSearchAction in bindGameData.
     */
    private val gameActionView = GameActionViewForSearch(this.context)
    private val gameActionViewImmersion = GameActionViewForSearch(this.context)

    /**
     * The listeners log a click only while a card result is bound, so a click before the first
     * bind records nothing.
     */
    override fun findViews() {
        gameActionView.setLogFragment(fragment)
        gameActionView.setOnClickLogListener(object : GameActionViewForSearch.OnClickLogListener {
            override fun onLog() {
                cardResult?.let {
                    logClick(Util.d(""), Util.d(""))
                }
            }
        })

        gameActionViewImmersion.setLogFragment(fragment)
        gameActionViewImmersion.setOnClickLogListener(object : GameActionViewForSearch.OnClickLogListener {
            override fun onLog() {
                cardResult?.let {
                    logClick(Util.d(""), Util.d(""))
                }
            }
        })
    }

    override fun onViewRecycled() {

    }

    override fun onViewAttach() {
        EventbusUtil.register(this)
    }

    override fun onViewDetach() {
        EventbusUtil.unregister(this)
    }

    /**
     * When cardData or its result is null, no views change: the placeholder and row visibility
     * stay as they were, but cardResult is still cleared. Both branches hide llGameImmersion.
     */
    private fun onBindData(searchCompositeData: SearchCompositeData, searchKeyword: String) {
        cardResult = searchCompositeData.cardData?.cardResult
        searchCompositeData.cardData?.cardResult?.let { cardResult ->
            binding.vPlaceHolder.visibility = View.GONE
            if (cardResult.isCardTypeGame) {
                binding.llGame.visibility = View.VISIBLE
                binding.viewDividerGame.visibility = View.VISIBLE
                binding.rlTool.visibility = View.GONE
                binding.viewDividerTool.visibility = View.GONE
                binding.llGameImmersion.visibility = View.GONE
                bindGameData(cardResult)
            } else {
                binding.llGame.visibility = View.GONE
                binding.viewDividerGame.visibility = View.GONE
                binding.rlTool.visibility = View.VISIBLE
                binding.viewDividerTool.visibility = View.VISIBLE
                binding.llGameImmersion.visibility = View.GONE
                bindToolData(cardResult)
            }
        }
    }

    /**
     * Registration happens before the type check, so a holder given some other IFeed is still
     * registered. Any exception while binding or logging hides the whole item rather than showing
     * a half-filled card.
     */
    override fun onBindViewHolder(data: IFeed?, payloads: MutableList<Any>?) {
        EventbusUtil.register(this)
        if (data !is SearchCompositeCardEntity) return

        try {
            onBindData(data.compositeData, data.compositeData.searchKeyword)
            logExposure()
        } catch (e: Exception) {
            e.printStackTrace()
            itemView.visibility = View.GONE
        }
    }

    /**
     * True only inside ChildSearchCompositeFragmentV2, with showAtmosphere explicitly true, a game
     * info entity present, and at least one of headBgIcon or headBgVideo non-empty. A card with
     * only a background video still qualifies.
     */
    private fun showImmersion(cardResult: SearchCardResult): Boolean {
        return (fragment is ChildSearchCompositeFragmentV2
                && cardResult.entrance?.showAtmosphere != null
                && cardResult.entrance?.showAtmosphere == true
                && cardResult.gameInfoEntity != null
                && (!TextUtils.isEmpty(cardResult.gameInfoEntity?.gameDetailPageInfo?.headBgIcon)
                || !TextUtils.isEmpty(cardResult.gameInfoEntity?.gameDetailPageInfo?.headBgVideo)))
    }

    /**
     * The click listener does nothing when linkUrl is null, so a tool card without a link is inert
     * but still logged on exposure.
     */
    private fun bindToolData(cardResult: SearchCardResult) {
        val imageLoader = GLImageLoader.build(fragment)
        imageLoader.displayRoundImage(cardResult.icon, 8).into(binding.ivToolIcon)
        binding.ivGameVideoSound.visibility = View.GONE
        binding.tvToolName.text = cardResult.title

        binding.rlTool.setOnClickListener { view ->
            cardResult.linkUrl?.let {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(view.context, it)
                logClick(cardResult.title ?: "", it)
            }
        }
        // A link equal to either KEFU constant is tracked here at bind time, in addition to the
        // same tracking done in logClick when the row is clicked.
        cardResult.linkUrl?.let {
            if (it == CommonWebPopupDialog.KEFU_DEV_URL
                || it == CommonWebPopupDialog.KEFU_URL
            ) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId(fragment),
                    Util.d(""),
                    it
                )
            }
        }
    }

    private fun bindGameData(cardResult: SearchCardResult) {
        val imageLoader = GLImageLoader.build(fragment)
        imageLoader.displayRoundImage(cardResult.icon, 8).into(binding.ivGameIcon)
        // Reset on every bind because holders are recycled; only a later ShowSearchGameVideoEvent
        // makes it visible again.
        binding.ivGameVideoSound.visibility = View.GONE
        binding.tvGameName.text = cardResult.title

        binding.tvEnterSquare.setOnClickListener {
            GameCircleHelper.openGameCircle(it.context, cardResult.squareId)
            logClick(Util.d(""), Util.d(""))
        }

        // The install or action view counts as an extra button only when the entrance allows it,
        // the channel check returns false and game info exists.
        val haveButtons = (cardResult.entrance?.showGameEntrance == true
                && !MarketChannelHelper.isHardcoreAlliance(Util.d("")))
                && cardResult.gameInfoEntity != null
        if (haveButtons) {
            binding.gameSearchAction.visibility = View.VISIBLE
            if (context is GLActivity) {
                gameActionView.setTextSize(14f)
                binding.gameSearchAction.init((context as GLActivity), cardResult.gameInfoEntity, gameActionView)
                gameActionView.setLogFragment(fragment)
            }
        } else {
            binding.gameSearchAction.visibility = View.GONE
        }

        // Example: haveButtons true with two entrance buttons gives 3; haveButtons false with one
        // button gives 1. A null entrance gives 0, or 1 when haveButtons is true.
        val buttonNum = if (haveButtons) {
            (cardResult.entrance?.buttons?.size ?: 0) + 1
        } else {
            cardResult.entrance?.buttons?.size ?: 0
        }

        binding.llGameConfig.visibility = if (buttonNum > 0) View.VISIBLE else View.GONE

        // Counts of 0 or above 4 match no branch, so the margins keep whatever a previous bind
        // set.
        when (buttonNum) {
            1 -> {
                updateMargins(
                    DisplayUtil.dp2px(context, 24f),
                    DisplayUtil.dp2px(context, -5f)
                )
            }
            2 -> {
                updateMargins(
                    DisplayUtil.dp2px(context, 32f),
                    DisplayUtil.dp2px(context, -6.5f)
                )
            }
            3, 4 -> {
                updateMargins(
                    DisplayUtil.dp2px(context, 8f),
                    DisplayUtil.dp2px(context, -6.5f)
                )
            }
        }

        // All three slots are hidden first so a recycled holder does not keep slots from an
        // earlier card with more buttons.
        binding.flConfig0.visibility = View.GONE
        binding.flConfig1.visibility = View.GONE
        binding.flConfig2.visibility = View.GONE

        // Slot choice: with the action view shown, or with fewer than three buttons, buttons fill
        // slots 1 and 2; otherwise they fill slots 0, 1 and 2. Example: no action view and three
        // buttons uses all three slots, but with the action view and three buttons the third is
        // not shown. Indexes above 2 are always ignored.
        cardResult.entrance?.buttons?.forEachIndexed { index, bean ->
            when (index) {
                0 -> {
                    if (haveButtons || cardResult.entrance?.buttons?.size ?: 0 < 3) {
                        setFlConfig(bean, binding.flConfig1, binding.tvSearchGameConfig1)
                    } else {
                        setFlConfig(bean, binding.flConfig0, binding.tvSearchGameConfig0)
                    }
                }
                1 -> {
                    if (haveButtons || cardResult.entrance?.buttons?.size ?: 0 < 3) {
                        setFlConfig(bean, binding.flConfig2, binding.tvSearchGameConfig2)
                    } else {
                        setFlConfig(bean, binding.flConfig1, binding.tvSearchGameConfig1)
                    }
                }
                2 -> {
                    if (!haveButtons && cardResult.entrance?.buttons?.size ?: 0 >= 3) {
                        setFlConfig(bean, binding.flConfig2, binding.tvSearchGameConfig2)
                    }
                }
            }
        }
    }

    /**
     * The start margin goes to the three text views and the end margin to the three icon views,
     * and both are forwarded to gameActionView. Assigning the params back makes the views lay out
     * again with the new margins.
     */
    private fun updateMargins(start: Int, end: Int) {
        gameActionView.updateMargin(start, end)

        val layoutParams0 = binding.tvSearchGameConfig0.layoutParams as ViewGroup.MarginLayoutParams
        val iconLayoutParams0 = binding.ivSearchGameConfig0.layoutParams as ViewGroup.MarginLayoutParams
        val iconLayoutParams1 = binding.tvSearchGameConfig1.layoutParams as ViewGroup.MarginLayoutParams
        val iconLayoutParams2 = binding.ivSearchGameConfig1.layoutParams as ViewGroup.MarginLayoutParams
        val iconLayoutParams3 = binding.tvSearchGameConfig2.layoutParams as ViewGroup.MarginLayoutParams
        val iconLayoutParams4 = binding.ivSearchGameConfig2.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams0.marginStart = start
        iconLayoutParams1.marginStart = start
        iconLayoutParams3.marginStart = start
        iconLayoutParams0.marginEnd = end
        iconLayoutParams2.marginEnd = end
        iconLayoutParams4.marginEnd = end

        binding.tvSearchGameConfig0.layoutParams = layoutParams0
        binding.ivSearchGameConfig0.layoutParams = iconLayoutParams0
        binding.tvSearchGameConfig1.layoutParams = iconLayoutParams1
        binding.ivSearchGameConfig1.layoutParams = iconLayoutParams2
        binding.tvSearchGameConfig2.layoutParams = iconLayoutParams3
        binding.ivSearchGameConfig2.layoutParams = iconLayoutParams4
    }

    /**
     * bean.url is passed to the launcher even when null, while the log uses empty strings for a
     * null text or url.
     */
    private fun setFlConfig(bean: SearchCardResult.EntranceBean.ButtonsBean, flConfig: View, tvSearchGameConfig: TextView) {
        flConfig.visibility = View.VISIBLE
        tvSearchGameConfig.text = bean.text
        flConfig.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(it.context, bean.url)
            logClick(bean.text ?: "", bean.url ?: "")
        }
    }

    /**
     * The non-null assertion holds because isImmersionCard returns true only when cardResult is
     * set. The atmosphere value picks one of three labels: immersive with a background video,
     * immersive without one, or not immersive.
     */
    override fun logExposure() {
        val atmosphereStr = if (isImmersionCard()) {
            if (!TextUtils.isEmpty(cardResult!!.gameInfoEntity?.gameDetailPageInfo?.headBgVideo)) {
                Util.d("")
            } else {
                Util.d("")
            }
        } else {
            Util.d("")
        }
        SearchLogger.exp_search_community_tool_card(
            PageUtils.findPageId(fragment),
            if (cardResult?.isCardTypeGame == true) Util.d("") else Util.d(""),
            cardResult?.squareId,
            if (cardResult?.isCardTypeGame == true) cardResult?.gameInfoEntity?.name else cardResult?.title,
            atmosphereStr
        )
    }

    override fun logConsume(time: Long) {

    }

    override fun onScrollStatus(isOpen: Boolean) {

    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    /**
     * Delegates the decision of whether the item counts as a loggable unit to FeedContentUtil,
     * based on the item view.
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Builds the same atmosphere value and card fields as logExposure, then adds the clicked text
     * and url.
     */
    private fun logClick(text: String, url: String) {
        val atmosphereStr = if (isImmersionCard()) {
            if (!TextUtils.isEmpty(cardResult!!.gameInfoEntity?.gameDetailPageInfo?.headBgVideo)) {
                Util.d("")
            } else {
                Util.d("")
            }
        } else {
            Util.d("")
        }

        SearchLogger.clk_search_community_tool_card(
            PageUtils.findPageId(fragment),
            if (cardResult?.isCardTypeGame == true) Util.d("") else Util.d(""),
            cardResult?.squareId,
            if (cardResult?.isCardTypeGame == true) cardResult?.gameInfoEntity?.name else cardResult?.title,
            text,
            url,
            atmosphereStr
        )
        // Clicks that lead to either KEFU URL are tracked a second time through the event tracker,
        // with the page id and the url.
        if (url == CommonWebPopupDialog.KEFU_DEV_URL
            || url == CommonWebPopupDialog.KEFU_URL
        ) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(fragment),
                Util.d(""),
                url
            )
        }
    }

    /**
     * Runs on the main thread, so the view can be changed directly; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowSearchGameVideoEvent?) {
        event ?: return
        binding.ivGameVideoSound.visibility = if (event.isShow) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * attachToRoot is false because the RecyclerView adds the item view itself.
         */
        @JvmStatic
        fun createItem(parent: ViewGroup, fragment: GLFragment): SearchCompositeCardViewHolder {
            return SearchCompositeCardViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_search_card_composite,
                    parent,
                    false
                ), fragment)
        }
    }

    /**
     * An immersion card must be a game card and pass showImmersion; with no bound result it is
     * never one.
     */
    fun isImmersionCard(): Boolean {
        cardResult?.let {
            return it.isCardTypeGame && showImmersion(it)
        }

        return false
    }

    /**
     * deltaY is applied unchanged to both scales and alpha, so 0.5 shrinks the immersion block to
     * half size at half opacity. Non-immersion cards ignore the call.
     */
    fun onTranslationY(deltaY: Float) {
        if (isImmersionCard()) {
            binding.llGameImmersion.scaleX = deltaY
            binding.llGameImmersion.scaleY = deltaY
            binding.llGameImmersion.alpha = deltaY
        }
    }

    override fun isFilterType(): Boolean {
        return false
    }


    override fun exposureMoreThan8s() {

    }
}
