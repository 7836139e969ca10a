/*
 * Shows a feed card with a ranking of up to five entries for one square, loaded when the card is
 * bound. Binding sets the title and the card's click, then, unless a load has already succeeded or
 * is still running, requests the square's ranking types and then the item list of the first type.
 * Item results fill fixed row views by position, and the style type sets row margins and decides
 * whether rows four and five are used. The shared flags isLoading and hasLoadedData decide whether
 * a bind starts a request, and rankingId, set when the item load begins, goes into the full-list
 * URL. Every exposure and click is logged through CardLogger with a PromoteInfo built from the
 * bound config.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumHotRankV2Binding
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DualColumnHotHolderV2(parent: ViewGroup, fragment: GLFragment, val squareId: String?) :
    FeedSpecialBaseViewHolder<HolderDualColumHotRankV2Binding, AppConfigWrapData>(
        parent,
        R.layout.holder_dual_colum_hot_rank_v2,
        fragment
    ), IStaggeredItem {


    /**
     * Latest bound data; getBlockPromoteInfo() reads its config for every card and single-item
     * log.
     */
    private var mBindingData: AppConfigWrapData? = null
    

    /**
     * Resolved on the first log call and reused afterwards.
     */
    private val mPageId by lazy { PageUtils.findPageId(fragment) }

    /**
     * Decides both the 20dp versus 24dp spacing and whether rows four and five are filled.
     */
    private fun isTextType(type : String?) : Boolean {
        return type == Util.d("") || type == Util.d("")
    }

    /**
     * True from the start of the type request until the item request ends or either request fails,
     * so a rebind meanwhile starts no second chain.
     */
    private var isLoading = false

    /**
     * Set when the item load starts; openRankingListUrl appends it to the URL.
     */
    private var rankingId: String? = null

    /**
     * Set on a successful item load and reset when the list comes back empty; errors leave it
     * false, so a later bind loads again.
     */
    private var hasLoadedData = false

    /**
     * Applies the style's spacing to rows two to five and the bottom space, then requests items
     * with the arguments 0 and 5 and fills rows by position.
     */
    private fun loadRankingItemList(rankingId: String?, type : String?) {
        this.rankingId = rankingId
        // A text style gives 20dp, any other gives 24dp; the same pixel value is used for every
        // top margin and the bottom space height.
        val topM = if (isTextType(type)) {
            DisplayUtil.dip2px(context,20f)
        } else {
            DisplayUtil.dip2px(context,24f)
        }

        (binding.viewGroup2.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin  = topM
            binding.viewGroup2.layoutParams = this
        }

        (binding.viewGroup3.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin  = topM
            binding.viewGroup3.layoutParams = this
        }

        (binding.viewGroup4.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin  = topM
            binding.viewGroup4.layoutParams = this
        }

        (binding.viewGroup5.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin  = topM
            binding.viewGroup5.layoutParams = this
        }

        binding.bottomSpace.setSpaceHeight(topM)

        // The subscription is held by the fragment; the request runs on the io scheduler and the
        // result is handled on the main thread, where views are touched.
        fragment.addDispose(RepoHelper.getGameCreationRepo()
            ?.loadSquareRankingItemList(rankingId, 0, 5)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                hasLoadedData = true
                // Position picks the row: indexes 0 to 2 always fill rows one to three, 3 and 4
                // fill rows four and five only for a text style, and later indexes are ignored, so
                // a non-text style shows at most three rows.
                for ((index, squareRankingBean) in it.withIndex()) {
                    when (index) {
                        0 -> {
                            binding.viewGroup1.visibility = View.VISIBLE
                            // Tapping a row opens the full list and logs a click with its index;
                            // exposure is logged as soon as the row is filled.
                            binding.viewGroup1.setData(squareRankingBean, fragment, index, type) {
                                openRankingListUrl()
                                logClickSingle(index, squareRankingBean)
                            }
                            logExposureSingle(index, squareRankingBean)
                        }
                        1 -> {
                            binding.viewGroup2.visibility = View.VISIBLE
                            binding.viewGroup2.setData(squareRankingBean, fragment, index, type) {
                                openRankingListUrl()
                                logClickSingle(index, squareRankingBean)
                            }
                            logExposureSingle(index, squareRankingBean)
                        }
                        2 -> {
                            binding.viewGroup3.visibility = View.VISIBLE
                            binding.viewGroup3.setData(squareRankingBean, fragment, index, type) {
                                openRankingListUrl()
                                logClickSingle(index, squareRankingBean)
                            }
                            logExposureSingle(index, squareRankingBean)
                        }
                        3 -> {
                            if (isTextType(type)) {
                                binding.viewGroup4.visibility = View.VISIBLE
                                binding.viewGroup4.setData(squareRankingBean, fragment, index, type) {
                                    openRankingListUrl()
                                    logClickSingle(index, squareRankingBean)
                                }
                                logExposureSingle(index, squareRankingBean)
                            }
                        }
                        4 -> {
                            if (isTextType(type)) {
                                binding.viewGroup5.visibility = View.VISIBLE
                                binding.viewGroup5.setData(squareRankingBean, fragment, index, type) {
                                    openRankingListUrl()
                                    logClickSingle(index, squareRankingBean)
                                }
                                logExposureSingle(index, squareRankingBean)
                            }
                        }
                    }
                }

                // Hidden first, then shown again below if nothing came back.
                binding.llEmpty.visibility = View.GONE

                // An empty result counts as not loaded, so the next bind retries, and the rows are
                // hidden behind the empty view.
                if (it.isEmpty()) {//内容为空
                    hasLoadedData = false
                    binding.llEmpty.visibility = View.VISIBLE
                    setItemVisible(false)
                }
                binding.clLoading.visibility = View.GONE
                isLoading = false
            }, {
                isLoading = false
                binding.clLoading.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
                setItemVisible(false)
            }))
    }

    /**
     * Marks loading and shows the rows before requesting the square's ranking types; the chosen
     * type's id and style go on to loadRankingItemList.
     */
    private fun loadRankingTabList(squareId: String) {
        isLoading = true

        setItemVisible(true)

        fragment.addDispose(RepoHelper.getGameCreationRepo()
            ?.loadSquareRankingTypeList(squareId, Util.d(""))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // Only the first type is used; an empty list passes null for both id and style.
                loadRankingItemList(it.getOrNull(0)?.id,it.getOrNull(0)?.styleType)
            }, {
                isLoading = false

                binding.clLoading.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
                setItemVisible(false)
            }))
    }


    /**
     * Card-level exposure, sent on every bind, and only when data, its config and a page id are
     * all present.
     */
    private fun logExposure(bindData: AppConfigWrapData?) {
        bindData?.let {
            it.mConfig?.let { baseConfig ->
                val pageId = PageUtils.findPageId(fragment) ?: return@let
                CardLogger.exposure_promote_card_general(getBlockPromoteInfo(baseConfig), pageId)
            }
        }

    }

    /**
     * The base part depends on whether the build is a test build; squareId and rankingId are
     * joined in between fixed parts.
     */
    private fun openRankingListUrl() {
        val url =
            (if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")) +
                    Util.d("") + squareId + Util.d("") +
                    rankingId

        Sdks.serviceH5Sdk.webLaunchUtil()
            .launch(context, url)
    }

    /**
     * Rows one to three start invisible, keeping their space, and the loading view shows until a
     * request ends.
     */
    override fun findViews() {
        super.findViews()

        binding.viewGroup1.visibility = View.INVISIBLE
        binding.viewGroup2.visibility = View.INVISIBLE
        binding.viewGroup3.visibility = View.INVISIBLE

        binding.clLoading.visibility = View.VISIBLE
    }

    /**
     * Null when no data has been bound or the bound data has no config.
     */
    fun getBlockPromoteInfo(): PromoteInfo? {
        return mBindingData?.mConfig?.let { getBlockPromoteInfo(it) }
    }

    /**
     * Copies id, name, type and value from the config; a null bdId becomes an empty string.
     */
    fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        val result = PromoteInfo(config.id, config.name, config.type)
        result.generalValue = config.value
        result.bdIds = config.bdId ?: ""
        return result
    }

    /**
     * Adds one ranking item's id, title and link; singleSort is one-based, so index 0 gives "1".
     * Null when no block info exists.
     */
    fun getSinglePromoteInfo(index: Int , rankingItem : SquareRankingItemInfo) : PromoteInfo? {
        return getBlockPromoteInfo()?.apply {
            singleId = rankingItem.rankingItem?.id
            singleName = rankingItem.rankingItem?.title
            singleUrl = rankingItem.rankingItem?.link
            singleSort = (index + 1).toString()
        }
    }

    /**
     * Reads the base holder's mBindData, not mBindingData.
     */
    fun logClickMore() {
        logClickMore((mBindData as? AppConfigWrapData)?.mConfig)
    }

    /**
     * The config only gates the call; the logged info comes from mBindingData through
     * getBlockPromoteInfo().
     */
    fun logClickMore(config: AppConfigEntity?) {
        config?.let { getBlockPromoteInfo() }?.let {
            CardLogger.clk_promote_card_more(
                it,
                mPageId
            )
        }
    }

    /**
     * Logs nothing when the item is null or no block info exists; false is passed as the second
     * argument.
     */
    fun logClickSingle(index: Int, config: SquareRankingItemInfo?) {
        config?.let{
            getSinglePromoteInfo(index, it)
        }?.let {
            CardLogger.clk_promote_card_single(
                it,
                false,
                mPageId
            )
        }
    }

    /**
     * Same gating as logClickSingle; null is passed as the last argument.
     */
    fun logExposureSingle(index: Int, config: SquareRankingItemInfo?) {
        config?.let{
            getSinglePromoteInfo(index, it)
        }?.let {
            CardLogger.exposure_promote_card_single(
                it,
                false,
                mPageId,
                null
            )
        }
    }


    /**
     * Null data is ignored; otherwise each bind replaces the click listener and logs card exposure
     * again.
     */
    override fun onBindViewHolder(t: AppConfigWrapData?, payloads: List<Any>?) {
        t?.let { data ->
            mBindingData = data

            binding.tvTitle.text = data.mConfig?.name ?: Util.d("")

            itemView.setOnClickListener {
                openRankingListUrl()
                logClickMore()
            }

            // Starts the two-step load only when nothing has been loaded and no load is running,
            // and only if a squareId was given.
            if(!hasLoadedData && !isLoading) {
                squareId?.let {
                    loadRankingTabList(it)
                }
            }

            logExposure(mBindingData)
        }
    }
}
