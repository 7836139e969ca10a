/*
 * Binds one composite search result that shows up to three recommended games, an optional banner,
 * a row of tool links and a "more games" entry, and logs exposure and click events for each part.
 * onBindViewHolder fills the three SearchGameRecView slots from the first three items. It then
 * calls bindBanner and bindTools, which both read only the first item, and bindMoreGames, which
 * reads the entity flag. The fragment passed at creation is forwarded to each game view and used
 * to resolve the page id for every log call. Exposure events are sent on every bind, so rebinding
 * the same holder logs them again.
 */
package com.netease.gl.compfeed.search.viewholder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchCompositeGameRecBinding
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger
import com.netease.gl.compfeed.search.entity.SearchCompositeGameRecEntity
import com.netease.gl.compfeed.search.event.ChangeSearchIndexEvent
import com.netease.gl.compfeed.search.view.SearchGameRecView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.entity.SearchGameRecItem
import com.netease.xcrash.Util
import util.DimensionUtils

/**
 * 复合结果 游戏推荐
 */
class SearchCompositeGameRecViewHolder private constructor(
    private val binding: ItemSearchCompositeGameRecBinding,
    private val fragment: Fragment?
) : BaseViewHolder<IFeed>(binding.root) {

    /**
     * The constructor is private, so createItem is the only way to build this holder; it inflates
     * with attachToRoot false because the list attaches the row itself.
     */
    companion object {

        @JvmStatic
        fun createItem(parent: ViewGroup, fragment: Fragment? = null): SearchCompositeGameRecViewHolder {
            val binding = ItemSearchCompositeGameRecBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SearchCompositeGameRecViewHolder(binding, fragment)
        }

    }

    /**
     * Holds the last bound entity, or null when the bound data was not a
     * SearchCompositeGameRecEntity; it is assigned before the early return.
     */
    private var mEntity: SearchCompositeGameRecEntity? = null

    /**
     * Every view is reached through the view binding, so nothing is looked up here.
     */
    override fun findViews() {

    }

    /**
     * Data of another type returns early, leaving whatever content the previous bind left in the
     * views.
     */
    override fun onBindViewHolder(data: IFeed?, payloads: MutableList<Any>?) {
        val entity = data as? SearchCompositeGameRecEntity
        mEntity = entity
        entity ?: return
        val items = entity.items

        // Unlike the second and third slots, this slot's visibility is never changed, so with an
        // empty list it keeps its layout visibility and any earlier content.
        items.getOrNull(0)?.let { item ->
            binding.gameRecView.setData(item, fragment)
            // The listener is replaced on each bind so clicks log the current data; the callback's
            // item parameter shadows the outer item and is the one the view reports.
            binding.gameRecView.setOnItemClickListener(object : SearchGameRecView.OnItemClickListener {
                override fun onItemClick(item: SearchGameRecItem) {
                    SearchLogger.clk_searchresult_icon_recommend(fragment?.let { PageUtils.findPageId(it) }, item.gameInfoEntity?.squareId, Util.d(""), Gson().toJson(item.game))
                }
            })
            // Exposure is logged at bind time, not when the row actually appears on screen.
            SearchLogger.exposure_searchresult_icon_recommend(fragment?.let { PageUtils.findPageId(it) }, item.gameInfoEntity?.squareId, Util.d(""), Gson().toJson(item.game))
        }

        // With one item, both this slot and the third become GONE; with two items, only the third
        // does.
        items.getOrNull(1).also { item ->
            binding.gameRecView2.visibility = if (item != null) View.VISIBLE else View.GONE
            if (item != null) {
                binding.gameRecView2.setData(item, fragment)
                binding.gameRecView2.setOnItemClickListener(object : SearchGameRecView.OnItemClickListener {
                    override fun onItemClick(item: SearchGameRecItem) {
                        SearchLogger.clk_searchresult_icon_recommend(fragment?.let { PageUtils.findPageId(it) }, item.gameInfoEntity?.squareId, Util.d(""), Gson().toJson(item.game))
                    }
                })
                SearchLogger.exposure_searchresult_icon_recommend(fragment?.let { PageUtils.findPageId(it) }, item.gameInfoEntity?.squareId, Util.d(""), Gson().toJson(item.game))
            }
        }

        // Items after index 2 are never shown.
        items.getOrNull(2).also { item ->
            binding.gameRecView3.visibility = if (item != null) View.VISIBLE else View.GONE
            if (item != null) {
                binding.gameRecView3.setData(item, fragment)
                binding.gameRecView3.setOnItemClickListener(object : SearchGameRecView.OnItemClickListener {
                    override fun onItemClick(item: SearchGameRecItem) {
                        SearchLogger.clk_searchresult_icon_recommend(fragment?.let { PageUtils.findPageId(it) }, item.gameInfoEntity?.squareId, Util.d(""), Gson().toJson(item.game))
                    }
                })
                SearchLogger.exposure_searchresult_icon_recommend(fragment?.let { PageUtils.findPageId(it) }, item.gameInfoEntity?.squareId, Util.d(""), Gson().toJson(item.game))
            }
        }
        // The banner and tools are bound after the game views because a banner without a jump link
        // clicks gameRecView, which must already hold the first item.
        bindBanner(entity)

        bindTools(entity)

        bindMoreGames(entity)
    }

    /**
     * Hides the whole banner block when the first item has no banner or an empty image URL.
     */
    private fun bindBanner(entity: SearchCompositeGameRecEntity) {
        val item = entity.items.firstOrNull()
        val banner = item?.banner
        if (banner == null || banner.bannerUrl.isNullOrEmpty()) {
            binding.layoutBanner.visibility = View.GONE
            return
        }
        binding.layoutBanner.visibility = View.VISIBLE
        // Before layout the view width is 0, so the screen width minus 32dp is used instead.
        // Example: 1080px screen at density 3 gives 1080 - 96 = 984px, then 984 * 208 / 370 =
        // 553px height after integer division.
        val imgWidth = binding.ivBanner.width.takeIf { it > 0 }
            ?: ScreenUtil.screenWidth - DimensionUtils.toIntPx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics))
        // banner keeps a 370:208 aspect ratio
        val imgHeight = imgWidth * 208 / 370
        // Setting the layout params again makes the new height take effect; this assumes the view
        // already has layout params.
        binding.ivBanner.layoutParams = binding.ivBanner.layoutParams.apply {
            height = imgHeight
        }
        GLImageLoader.build(context).displayImage(banner.bannerUrl).into(binding.ivBanner)
        binding.tvBannerTitle.text = banner.title ?: ""
        binding.tvBannerTitle.visibility = if (banner.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With a jump link, the click opens it in the web container and logs a tool-card click.
        // Otherwise it forwards to the first game view. The banner click is logged in both cases.
        binding.layoutBanner.setOnClickListener {
            if (!banner.jumpUrl.isNullOrEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, banner.jumpUrl)
                logClick(entity.items.firstOrNull(), Util.d(""), banner.jumpUrl)
            } else {
                binding.gameRecView.performClick()
            }
            SearchLogger.clk_searchresult_banner_recommend(fragment?.let { PageUtils.findPageId(it) }, item?.gameInfoEntity?.squareId, Gson().toJson(banner))
        }

        // Banner exposure is logged on every bind in which the banner is shown.
        SearchLogger.exposure_searchresult_banner_recommend(fragment?.let { PageUtils.findPageId(it) }, item?.gameInfoEntity?.squareId, Gson().toJson(banner))
    }

    /**
     * Only tools with both a name and a link are kept; for example, three tools where one lacks a
     * link give two chips. With none left, the title and the row are hidden.
     */
    private fun bindTools(entity: SearchCompositeGameRecEntity) {
        val item = entity.items.firstOrNull() ?: return
        val tools = item.tools?.filter { !it.toolName.isNullOrEmpty() && !it.link.isNullOrEmpty() }
        if (tools.isNullOrEmpty()) {
            binding.tvToolsTitle.visibility = View.GONE
            binding.layoutTools.visibility = View.GONE
        } else {
            binding.tvToolsTitle.visibility = View.VISIBLE
            binding.layoutTools.visibility = View.VISIBLE
            binding.llToolsInner.let { llLayout ->
                llLayout.removeAllViews()
                tools.forEachIndexed { index, tool ->
                    val view = ShapeTextView(context).apply {
                        text = tool.toolName ?: ""
                        textSize = 13f
                        gravity = Gravity.CENTER
                        setTextAppearance(R.style.PingFangSCMediumNoBold500)
                        setTextColor(Color.parseColor(Util.d("")))
                        setPadding(
                            DimensionUtils.toIntPx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)),
                            0,
                            DimensionUtils.toIntPx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)),
                            0
                        )
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = DimensionUtils.toIntPx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics)).toFloat()
                            setColor(Color.parseColor(Util.d("")))
                        }
                        // A click opens the tool link, then logs both the tool-card click and the
                        // related-recommend click for the first item's square id.
                        setOnClickListener {
                            if (!tool.link.isNullOrEmpty()) {
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(this.context, tool.link)
                                logClick(entity.items.firstOrNull(), Util.d(""), tool.link)
                                SearchLogger.clk_searchresult_related_recommend(fragment?.let { PageUtils.findPageId(it) }, item.gameInfoEntity?.squareId, Gson().toJson(tool))
                            }
                        }
                    }
                    // Chips are 37dp tall and as wide as their text.
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DimensionUtils.toIntPx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37f, Resources.getSystem().displayMetrics))
                    ).apply {
                        // Only the first chip gets a 16dp start margin, and every chip gets a 16dp
                        // end margin. This gives 16dp at both row edges and between neighbours.
                        if (index == 0) {
                            marginStart = DimensionUtils.toIntPx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics))
                        }
                        marginEnd = DimensionUtils.toIntPx(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics))
                    }
                    llLayout.addView(view, params)
                    // Exposure is logged once per chip on each bind.
                    SearchLogger.exposure_searchresult_related_recommend(fragment?.let { PageUtils.findPageId(it) }, item.gameInfoEntity?.squareId, Gson().toJson(tool))
                }
            }
        }
    }

    /**
     * Does nothing without an item. The name comes from gameInfoEntity when present, otherwise
     * from the game, and a null link is replaced by a fixed string.
     */
    private fun logClick(item: SearchGameRecItem?, location: String, linkUrl: String?) {
        item ?: return
        SearchLogger.clk_search_community_tool_card(
            fragment?.let { PageUtils.findPageId(it) },
            Util.d(""),
            item.gameInfoEntity?.squareId,
            item.gameInfoEntity?.name ?: item.game.name,
            location,
            linkUrl ?: Util.d(""),
            Util.d("")
        )
    }

    /**
     * Visibility follows hasMoreGames. A click posts ChangeSearchIndexEvent on the event bus,
     * leaving the index switch to whichever subscriber handles it.
     */
    private fun bindMoreGames(entity: SearchCompositeGameRecEntity) {
        binding.llMoreGames.visibility = if (entity.hasMoreGames) View.VISIBLE else View.GONE
        binding.llMoreGames.setOnClickListener {
            EventbusUtil.post(ChangeSearchIndexEvent(Util.d("")))
        }
    }
}
