/*
 * Shows a feed card with a ranking's top entries. On first bind it fetches the square's ranking
 * types, takes the first one, then fetches that ranking's items and fills fixed row views.
 * isLoading and hasLoadedData gate onBindViewHolder, so only one fetch chain runs at a time and a
 * successful non-empty load is not repeated. Failures and empty results leave hasLoadedData false,
 * so the next bind tries again. Card and row clicks open one ranking page URL built from squareId
 * and the chosen rankingId, and exposures and clicks are logged through CardLogger with
 * PromoteInfo built from the bound config.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumHotRankBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class DualColumnHotHolder(
    parent: ViewGroup,
    fragment: GLFragment,
    val squareId: String?
) : FeedSpecialBaseViewHolder<HolderDualColumHotRankBinding, AppConfigWrapData>(
    parent,
    R.layout.holder_dual_colum_hot_rank,
    fragment
), IStaggeredItem {
    /**
     * Resolved once on first use and reused by the click and single-row exposure logs, which pass
     * it on even when it is null.
     */
    val mPageId: String? by lazy { PageUtils.findPageId(fragment) }
    /**
     * Set by loadRankingItemList from the first ranking type and read when building the ranking
     * page URL.
     */
    private var rankingId: String? = null
    /**
     * True from the start of loadRankingTabList until the item request finishes or either request
     * fails.
     */
    private var isLoading = false
    /**
     * Becomes true only when the item request returns at least one entry, so a later bind reloads
     * after an error or an empty list.
     */
    private var hasLoadedData = false
    /**
     * Last non-null bound data, and the source of blockPromoteInfo and the card exposure log.
     */
    private var mBindingData: AppConfigWrapData? = null

    /**
     * The first three rows start INVISIBLE, keeping their layout space, and the loading view
     * starts shown; the load callbacks reveal rows and hide the loading view.
     */
    override fun findViews() {
        super.findViews()
        (binding as HolderDualColumHotRankBinding).viewGroup1.visibility = View.INVISIBLE
        (binding as HolderDualColumHotRankBinding).viewGroup2.visibility = View.INVISIBLE
        (binding as HolderDualColumHotRankBinding).viewGroup3.visibility = View.INVISIBLE
        (binding as HolderDualColumHotRankBinding).clLoading.visibility = View.VISIBLE
    }

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>) {
        // A null bind returns early and leaves the previous data, click listener and load state
        // untouched.
        data?: return
        mBindingData = data
        (binding as HolderDualColumHotRankBinding).tvTitle.text = data.mConfig?.name ?: Util.d("")
        itemView.setOnClickListener {
            openRankingListUrl()
            logClickMore()
        }

        // Skips loading when a load already succeeded, one is in flight, or there is no squareId
        // to query.
        if (!hasLoadedData && !isLoading && null != squareId) {
            loadRankingTabList(squareId)
        }

        // Runs on every bind, so the card exposure is logged each time the holder is bound, not
        // only after a load.
        logExposure(mBindingData)
    }

    private fun openRankingListUrl() {
        // The base part of the link is chosen by build type, and this is the only difference
        // between test and release links.
        val m = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }

        // The card click and every row click share this URL, so a row does not open its own item
        // link.
        val url = "${m}${Util.d("")}${squareId}${Util.d("")}$rankingId"
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }

    private fun loadRankingTabList(squareId: String) {
        // Set before subscribing so that a rebind during the request does not start a second
        // chain.
        isLoading = true
        setItemVisible(true)
        // Only the first ranking type is used. With an empty list, getOrNull(0) gives null for
        // both id and style, and the item request is still made with those nulls.
        val disposable = RepoHelper.getGameCreationRepo()?.loadSquareRankingTypeList(squareId, Util.d(""))?.subscribeOn(Schedulers.io())?.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe({ myResult ->
            loadRankingItemList(myResult.getOrNull(0)?.id, myResult.getOrNull(0)?.styleType)
        }, { e ->
            isLoading = false
            (binding as HolderDualColumHotRankBinding).clLoading.visibility = View.GONE
            (binding as HolderDualColumHotRankBinding).llEmpty.visibility = View.VISIBLE
            setItemVisible(false)
        })
        // The disposable is handed to the fragment rather than kept on the holder.
        fragment.addDispose(disposable)
    }

    private fun logExposure(mBindingData: AppConfigWrapData?) {
        // Skips logging when there is no config or the fragment has no page id.
        mBindingData?.mConfig?.let {
            val pageId = PageUtils.findPageId(fragment) ?: return
            CardLogger.exposure_promote_card_general(getBlockPromoteInfo(it), pageId)
        }
    }

    /**
     * Builds a new PromoteInfo on each call, writing a null bdId as empty text.
     */
    fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return PromoteInfo(config.id, config.name, config.type).apply {
            generalValue = config.value
            bdIds = config.bdId ?: ""
        }
    }

    /**
     * Recomputed on each read, so getSinglePromoteInfo can fill in row fields without changing
     * other callers' copies.
     */
    val blockPromoteInfo: PromoteInfo? get() = mBindingData?.mConfig?.let { getBlockPromoteInfo(it) }

    /**
     * Adds the row's data to a block-level PromoteInfo, with a one-based singleSort: index 2 gives
     * "3". Returns null when no config is bound.
     */
    fun getSinglePromoteInfo(index: Int, rankingItem: SquareRankingItemInfo): PromoteInfo? {
        return blockPromoteInfo?.apply {
            singleId = rankingItem.rankingItem?.id
            singleName = rankingItem.rankingItem?.title
            singleUrl = rankingItem.rankingItem?.link
            singleSort = (index + 1).toString()
        }
    }

    /**
     * Called after the type list loads. It lays out the rows for the style, then fetches items and
     * fills rows by position.
     */
    fun loadRankingItemList(rankingId: String?, type: String?) {
        this.rankingId = rankingId
        // Text-style rankings use a 20dp top margin for each row and for the bottom space; other
        // styles use 24dp, converted to pixels for this context.
        val marginTop = if (isTextType(type)) DisplayUtil.dip2px(context, 20f) else DisplayUtil.dip2px(context, 24f)
        ((binding as HolderDualColumHotRankBinding).viewGroup1.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = marginTop
            (binding as HolderDualColumHotRankBinding).viewGroup1.layoutParams = it
        }

        ((binding as HolderDualColumHotRankBinding).viewGroup2.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = marginTop
            (binding as HolderDualColumHotRankBinding).viewGroup2.layoutParams = it
        }

        ((binding as HolderDualColumHotRankBinding).viewGroup3.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = marginTop
            (binding as HolderDualColumHotRankBinding).viewGroup3.layoutParams = it
        }

        ((binding as HolderDualColumHotRankBinding).viewGroup4.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = marginTop
            (binding as HolderDualColumHotRankBinding).viewGroup4.layoutParams = it
        }

        ((binding as HolderDualColumHotRankBinding).viewGroup5.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = marginTop
            (binding as HolderDualColumHotRankBinding).viewGroup5.layoutParams = it
        }

        (binding as HolderDualColumHotRankBinding).bottomSpace.setSpaceHeight(marginTop)

        // Passes 0 and 5 to the repo. The when below has rows only for indices 0 to 4, so any
        // further entries are ignored.
        val disposable = RepoHelper.getGameCreationRepo()?.loadSquareRankingItemList(rankingId, 0, 5)?.subscribeOn(Schedulers.io())?.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe({ myResult ->
            hasLoadedData = true
            // A row becomes visible only when an entry exists at its index; a result of two
            // entries leaves rows three to five hidden.
            myResult.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        (binding as HolderDualColumHotRankBinding).viewGroup1.visibility = View.VISIBLE
                        (binding as HolderDualColumHotRankBinding).viewGroup1.setData(item, fragment, index, type) {
                            openRankingListUrl()
                            logClickSingle(index, item)
                        }
                        logExposureSingle(index, item)
                    }

                    1 -> {
                        (binding as HolderDualColumHotRankBinding).viewGroup2.visibility = View.VISIBLE
                        (binding as HolderDualColumHotRankBinding).viewGroup2.setData(item, fragment, index, type) {
                            openRankingListUrl()
                            logClickSingle(index, item)
                        }
                        logExposureSingle(index, item)
                    }

                    2 -> {
                        (binding as HolderDualColumHotRankBinding).viewGroup3.visibility = View.VISIBLE
                        (binding as HolderDualColumHotRankBinding).viewGroup3.setData(item, fragment, index, type) {
                            openRankingListUrl()
                            logClickSingle(index, item)
                        }
                        logExposureSingle(index, item)
                    }

                    // The fourth and fifth rows are only shown for text-style rankings
                    3 -> {
                        // For non-text styles, entries at index 3 and 4 are neither shown nor
                        // logged as exposed.
                        if (isTextType(type)) {
                            (binding as HolderDualColumHotRankBinding).viewGroup4.visibility = View.VISIBLE
                            (binding as HolderDualColumHotRankBinding).viewGroup4.setData(item, fragment, index, type) {
                                openRankingListUrl()
                                logClickSingle(index, item)
                            }
                            logExposureSingle(index, item)
                        }
                    }

                    4 -> {
                        if (isTextType(type)) {
                            (binding as HolderDualColumHotRankBinding).viewGroup5.visibility = View.VISIBLE
                            (binding as HolderDualColumHotRankBinding).viewGroup5.setData(item, fragment, index, type) {
                                openRankingListUrl()
                                logClickSingle(index, item)
                            }
                            logExposureSingle(index, item)
                        }
                    }
                }
            }
            (binding as HolderDualColumHotRankBinding).llEmpty.visibility = View.GONE
            // An empty list shows the empty view and resets hasLoadedData so that the next bind
            // retries.
            if (myResult.isEmpty()) {
                hasLoadedData = false
                (binding as HolderDualColumHotRankBinding).llEmpty.visibility = View.VISIBLE
                setItemVisible(false)
            }

            (binding as HolderDualColumHotRankBinding).clLoading.visibility = View.GONE
            // Cleared last, after the views settle, so the guard in onBindViewHolder reopens only
            // when this chain ends.
            isLoading = false
        }, { e ->
            isLoading = false
            (binding as HolderDualColumHotRankBinding).clLoading.visibility = View.GONE
            (binding as HolderDualColumHotRankBinding).llEmpty.visibility = View.VISIBLE
            // On error hasLoadedData stays false, so the next bind starts again from the type
            // list.
            setItemVisible(false)
        })
        fragment.addDispose(disposable)
    }

    /**
     * Takes the config from mBindData only to decide whether to log; the logged info itself comes
     * from mBindingData through blockPromoteInfo.
     */
    fun logClickMore() = logClickMore(mBindData?.mConfig)

    fun logClickMore(config: AppConfigEntity?) {
        if (config == null) return
        blockPromoteInfo?.let {
            CardLogger.clk_promote_card_more(it, mPageId)
        }
    }

    /**
     * A null row item logs nothing; otherwise the row's PromoteInfo is sent with the lazily found
     * page id.
     */
    fun logClickSingle(index: Int, config: SquareRankingItemInfo?) {
        if (config == null) return
        getSinglePromoteInfo(index, config)?.let {
            CardLogger.clk_promote_card_single(it, false, mPageId)
        }
    }

    /**
     * Called once per shown row when items arrive, not on each bind as the card exposure is.
     */
    fun logExposureSingle(index: Int, config: SquareRankingItemInfo?) {
        if (config == null) return
        getSinglePromoteInfo(index, config)?.let {
            CardLogger.exposure_promote_card_single(it, false, mPageId, null)
        }
    }

    /**
     * True when type matches either of the two values from Util.d. This decides the row margins
     * and whether rows four and five appear.
     */
    private fun isTextType(type: String?): Boolean = type == Util.d("") || type == Util.d("")
}
