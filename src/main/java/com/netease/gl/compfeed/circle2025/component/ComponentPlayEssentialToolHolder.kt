/*
 * Shows a feed card whose tool entries are split into swipeable pages, each page being a grid of
 * tool cells with an optional corner image or text bubble. On the first bind the holder asks its
 * ToolLogic to process the card config, then buildToolList turns logic.rawToolsConfigs into page
 * groups for ToolsPagerAdapter. The pager adapter creates one RecyclerView per page, backed by
 * ToolsAdapter with a single ToolsDelegate that sizes each cell by the shared column count. Clicks
 * route through FeedRouter and log a click, while logExposure logs the tools on the current page.
 * showBubbleInfo is shared by the bubble display, click logging and exposure logging.
 */
package com.netease.gl.compfeed.circle2025.component

import mathutil.FloatMath
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentRedBookToolBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.adapter.block.BeidouAdWrapper
import com.netease.gl.compfeed.feed.list.bean.BubbleInfo
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ToolLogic
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder
import io.reactivex.disposables.CompositeDisposable
import imageformat.ImageFormatSelector
import java.util.Locale

class ComponentPlayEssentialToolHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<ToolLogic, HolderComponentRedBookToolBinding>(
    parent,
    R.layout.holder_component_red_book_tool,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    /**
     * Set only by buildToolList; logPromoteItem reads the page groups from it, so exposure logging
     * does nothing before the list has been built.
     */
    private var pagerAdapter: ToolsPagerAdapter? = null
    /**
     * The bubble most recently shown by any cell in this holder. Click and exposure logs pass a
     * red-point flag that is true only when this bubble's icon id equals the logged tool's id, so
     * at most one tool id counts as red-pointed at a time.
     */
    internal var showBubbleInfo: BubbleInfo? = null

    override fun onFindViews() {
        // Adds 11dp start and end margins to the root layout. If its layout params are not
        // MarginLayoutParams, the safe cast yields null and the margins stay unchanged.
        val addMargin = DisplayUtil.dip2px(context, 11f)
        val layoutParams = binding.rootLayout.layoutParams as? MarginLayoutParams
        layoutParams?.apply {
            marginStart = addMargin
            marginEnd = addMargin
            binding.rootLayout.layoutParams = this
        }
    }

    override fun getLogicClass(): Class<ToolLogic> {
        return ToolLogic::class.java
    }

    /**
     * Records whether the page indicator was made visible by buildToolList.
     */
    private var withIndicator = false
    /**
     * Starts true, so the tool config is processed and the pages are built on the first bind only.
     * Every later bind, including payload binds, keeps the pages already built.
     */
    private var requestLoad = true

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        if (requestLoad) {
            // Must run before buildToolList, because buildToolList reads logic.rawToolsConfigs.
            logic.processToolsConfig(mBindData?.config, squareId, viewModel)
            buildToolList()
            requestLoad = false
        }
    }

    /**
     * 构建工具列表
     */
    private fun buildToolList() {
        // With no tools, no listener, indicator state or adapter is set, and pagerAdapter stays
        // null.
        if (logic.rawToolsConfigs.isEmpty()) {
            //工具列表为空
            return
        }
        // Keeps the indicator dot in step with the swiped page. This is added once, because
        // buildToolList only runs on the first bind.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.indicatorView.setPosition(position)
            }
        })

        //依据每列按钮数目计算总共需要多少列
        val actualColumnNum = FloatMath.coerceAtMost(logic.rawToolsConfigs.size, 4) //显示的真实列数

        // Each inner list returned by getGroupList for a group size of 4 becomes one pager page,
        // so the outer size is the page count.
        val flattenedToolConfigList: List<List<AppConfigEntity>> =
            logic.getGroupList(logic.rawToolsConfigs, 4)

        // The indicator only appears with two or more pages. For example, three groups show three
        // dots with the first one selected, while one group hides the indicator.
        if (flattenedToolConfigList.size > 1) {
            //多于一页，显示indicator
            binding.indicatorView.visibility = VISIBLE
            binding.indicatorView.count = flattenedToolConfigList.size
            binding.indicatorView.setPosition(0)
            withIndicator = true
        } else {
            binding.indicatorView.visibility = GONE
            withIndicator = false
        }

        // Replacing the adapter makes the ViewPager create the pages afresh through
        // instantiateItem.
        pagerAdapter = ToolsPagerAdapter(flattenedToolConfigList, actualColumnNum)
        binding.viewPager.adapter = pagerAdapter
    }

    /**
     * The click is only logged when getSinglePromoteInfoV2 yields promote info for this config.
     * The page id is looked up from the hosting fragment at click time.
     */
    private fun logClickSingle(singleConfig: AppConfigEntity, redPoint: Boolean) {
        val pageId = PageUtils.findPageId(fragment)
        val promoteInfoV2 = getSinglePromoteInfoV2(singleConfig)
        if (promoteInfoV2 != null) {
            CardLogger.clk_promote_card_single(promoteInfoV2, redPoint, pageId)
        }
    }


    /**
     * Like logClickSingle, but it also accepts a null config and returns early. It runs on the
     * disk IO executor when called from logPromoteItem.
     */
    private fun logExposureSingle(singleConfig: AppConfigEntity?, redPoint: Boolean) {
        if (singleConfig == null) {
            return
        }
        val pageId = PageUtils.findPageId(fragment)
        val promoteInfoV2 = getSinglePromoteInfoV2(singleConfig)
        if (promoteInfoV2 != null) {
            CardLogger.exposure_promote_card_single(promoteInfoV2, redPoint, pageId)
        }

    }

    /**
     * mData holds one tool list per page, and column is the shared column count that every page's
     * grid and cells use.
     */
    inner class ToolsPagerAdapter(val mData: List<List<AppConfigEntity>>?, val column: Int) :
        PagerAdapter() {
        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            obj: Any,
        ) {
            // Pages are the RecyclerViews returned by instantiateItem. Removing one also disposes
            // its ToolsAdapter's CompositeDisposable, so it does not outlive the page.
            if (obj is View) {
                container.removeView(obj)
                if (obj is RecyclerView) {
                    val adapter = obj.getAdapter()
                    if (adapter is ToolsAdapter) {
                        adapter.destroy()
                    }
                }
            }
        }

        override fun getCount(): Int {
            return mData?.size ?: 0
        }

        /**
         * Identity comparison works because instantiateItem returns the page view itself as the
         * key object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            //item是一个recyclerView
            val listView = RecyclerView(context)
            // The span count is capped at 4 to match the group size used when building the pages.
            listView.layoutManager =
                GridLayoutManager(context, Math.min(column, 4))
            listView.adapter =
                ToolsAdapter(
                    context,
                    mData?.getOrNull(position) ?: emptyList(),
                    column
                )
            // Turning off clipping lets cell content such as the tip bubble draw outside the
            // RecyclerView's bounds.
            listView.clipChildren = false
            listView.clipToPadding = false
            listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Each cell gets 5dp on both sides, so neighbouring cells end up 10dp apart
                    // with 5dp at the page edges.
                    outRect.left = DisplayUtil.dip2px(context, 5f)
                    outRect.right = DisplayUtil.dip2px(context, 5f)
                }
            })
            container.addView(listView)
            return listView
        }
    }

    /**
     * 单个item的适配器
     */
    inner class ToolsAdapter internal constructor(
        context: Context,
        data: List<AppConfigEntity>,
        val column: Int,
    ) :
        MultiItemTypeAdapter<AppConfigEntity>(context, data) {

        /**
         * Disposed in destroy when the pager discards the page.
         */
        var disposable: CompositeDisposable? = CompositeDisposable()

        fun destroy() {
            disposable?.dispose()
        }

        init {
            // The only delegate registered, so every item in the page is rendered with the same
            // layout.
            addItemViewDelegate(ToolsDelegate(column))
        }
    }

    inner class ToolsDelegate(private val column: Int) :
        ItemViewDelegate<AppConfigEntity> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_component_play_essential_tools_sub_item
        }

        /**
         * Always true, because ToolsDelegate is the adapter's sole view type.
         */
        override fun isForViewType(item: AppConfigEntity, position: Int): Boolean {
            return true
        }

        private fun loadIcon(icon: String?, ivIcon: ImageView) {
            // If the lowercased icon URL contains the string returned by Util.d, the icon loads
            // through the GIF path with a placeholder. Otherwise it is a plain image load, and a
            // null icon takes the plain path.
            val asGif = icon != null && icon.lowercase(Locale.ROOT)
                .contains(Util.d(""))
            if (asGif) {
                GLImageLoader.build(ivIcon).options().setFormat(ImageFormatSelector.selectFormat())
                    .setAsGif()
                    .setPlaceHolder(com.netease.gl.compfeed.R.drawable.ic_task_center_entry)
                    .load(icon)
                    .into(ivIcon)
            } else {
                GLImageLoader.build(ivIcon).displayImage(icon)
                    .into(ivIcon)
            }
        }

        override fun convert(
            holder: ViewHolder, entity: AppConfigEntity, i: Int,
        ) {
            // Tags the cell view with a location node named after the tool for page location
            // tracking.
            PageLocationUtils.putInfo(holder.itemView, LocationNode(entity.name))
            val iv = holder.getView<ImageView>(com.netease.gl.compfeed.R.id.iv_icon)
            val tvTitle = holder.getView<TextView>(com.netease.gl.compfeed.R.id.tv_title)
            val tvContent = holder.getView<TextView>(com.netease.gl.compfeed.R.id.tv_content)
            val cardView = holder.getView<CardView>(com.netease.gl.compfeed.R.id.card_view)
            // Falls back to opaque white when the entity's background cannot be turned into a
            // color.
            cardView.setCardBackgroundColor(parseToColorOr(entity.background, 0xFFFFFFFF.toInt()))
            val ext = entity.ext
            val icon = ext?.rbGameToolIcon

            // Cell styling depends on the shared column count. With 1 or 2 columns the cell gets a
            // 38dp icon, 13sp title and 12dp end margins. With 3 columns it gets a 24dp icon, 12sp
            // title and 8dp margins. With any higher count the icon is hidden, with 12sp and 8dp
            // margins. With no icon URL the icon is hidden in every case.
            if (column < 3) {
                //1 2 列
                if (icon.isNullOrEmpty()) {
                    iv.visibility = GONE
                } else {
                    iv.visibility = VISIBLE
                    val layoutParams = iv.layoutParams
                    layoutParams.width =
                        DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 38f)
                    layoutParams.height =
                        DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 38f)
                    iv.layoutParams = layoutParams
                    loadIcon(icon, iv)
                }
                tvTitle.textSize = 13f
                val titleMarginHor = DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 12f)
                val titleLP: MarginLayoutParams =
                    tvTitle.layoutParams as MarginLayoutParams
                titleLP.marginEnd = titleMarginHor
                val contentLP: MarginLayoutParams =
                    tvContent.layoutParams as MarginLayoutParams
                contentLP.marginEnd = titleMarginHor
            } else if (column == 3) {
                //3列
                if (icon.isNullOrEmpty()) {
                    iv.visibility = GONE
                } else {
                    iv.visibility = VISIBLE
                    val layoutParams = iv.layoutParams
                    layoutParams.width =
                        DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 24f)
                    layoutParams.height =
                        DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 24f)
                    iv.layoutParams = layoutParams
                    loadIcon(icon, iv)
                }
                tvTitle.textSize = 12f
                val titleMarginHor = DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 8f)
                val titleLP: MarginLayoutParams =
                    tvTitle.layoutParams as MarginLayoutParams
                titleLP.marginEnd = titleMarginHor
                val contentLP: MarginLayoutParams =
                    tvContent.layoutParams as MarginLayoutParams
                contentLP.marginEnd = titleMarginHor
            } else {
                iv.visibility = GONE
                tvTitle.textSize = 12f
                val titleMarginHor = DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 8f)
                val titleLP: MarginLayoutParams =
                    tvTitle.layoutParams as MarginLayoutParams
                titleLP.marginEnd = titleMarginHor
                val contentLP: MarginLayoutParams =
                    tvContent.layoutParams as MarginLayoutParams
                contentLP.marginEnd = titleMarginHor
            }

            // The title and content each collapse when their text is null or empty, so a cell can
            // show only one line.
            tvTitle.visibility =
                if (entity.name.isNullOrEmpty()) GONE else VISIBLE
            tvContent.visibility =
                if (entity.content.isNullOrEmpty()) GONE else VISIBLE

            holder.setText(com.netease.gl.compfeed.R.id.tv_title, entity.name)
            holder.setText(com.netease.gl.compfeed.R.id.tv_content, entity.content)

            val tv_tips = holder.getView<TextView>(R.id.tv_tips)
            val iv_tips_arrow = holder.getView<ImageView>(R.id.iv_tips_arrow)
            // Horizontal padding of 8dp inside the text tip. The vertical padding is reset to
            // zero.
            tv_tips.setPadding(
                DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 8f),
                0,
                DisplayUtil.dip2px(this@ComponentPlayEssentialToolHolder.context, 8f),
                0
            )
            //红点显示
            val bubbleInfo = logic.getRedDot(entity)
            val iv_tip = holder.getView<ImageView>(R.id.iv_tip)

            holder.setOnClickListener(
                com.netease.gl.compfeed.R.id.fl_click_area,
                object : ViewUtils.OnUnShiveringClickListener() {
                    override fun onUnShiveringClick(view: View) {
                        val sdks = Sdks.Companion
                        val serviceConfigSdk = sdks.serviceConfigSdk
                        val appInfoManager =
                            serviceConfigSdk.appInfoManager()
                        // The game id is the appKey of the cached app info for the entity's
                        // parentId. It is null when nothing is cached for that square.
                        val cachedAppInfoBySquareId =
                            appInfoManager.getCachedAppInfoBySquareId(entity.parentId)
                        val gameId = cachedAppInfoBySquareId?.appKey
                        val serviceCCSdk = sdks.serviceCCSdk
                        val tryAppendQueryParameter =
                            serviceCCSdk.businessTransfer()
                        // Both parameter appends run on the entity before glRouterHandle, so the
                        // routed target already carries them.
                        tryAppendQueryParameter.tryAppendQueryParameter(
                            entity,
                            Util.d(""),
                            gameId
                        )
                        sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
                            entity,
                            Util.d(""),
                            Util.d(
                                ""
                            )
                        )
                        FeedRouter.router.glRouterHandle(
                            this@ComponentPlayEssentialToolHolder.context,
                            entity
                        )
                        // Ad entries are logged as ad-place clicks. Other entries go through
                        // promote click logging, with the red-point flag taken from
                        // showBubbleInfo.
                        if (entity is BeidouAdWrapper) {
                            val pageId: String =
                                PageUtils.findPageId(this@ComponentPlayEssentialToolHolder.fragment)
                            BeidouAdLogger.clk_ad_place(
                                pageId,
                                (entity as BeidouAdWrapper).beidouAdEntity
                            )
                        } else {
                            logClickSingle(entity, showBubbleInfo?.bubbleIconId == entity.id)
                        }
                        // After a click, the tip, arrow, corner image and spacer are hidden on
                        // this cell only. Whether they return on the next bind depends on the
                        // bubble check below.
                        tv_tips.visibility = GONE
                        iv_tips_arrow.visibility = GONE
                        iv_tip.visibility = GONE
                        holder.setVisible(com.netease.gl.compfeed.R.id.space_view, false)
                        VideoParamHelper.pushVideoParam(holder.itemView)
                    }
                })
            // This branch leaves iv_tip and space_view untouched.
            if (bubbleInfo == null) {
                tv_tips.visibility = GONE
                iv_tips_arrow.visibility = GONE
            } else {
                // The callback receives the bubble version already recorded for this entity. A
                // bubble only shows when that version differs from the configured one, and
                // recording the new version stops it from showing again.
                logic.checkBubble(entity) {
                    // The corner image wins when both an image and text are configured. For
                    // example, with recorded version v1, configured version v2, no image and
                    // content text present, the text bubble shows and the record becomes v2. On
                    // the next check both versions are v2, so everything is hidden.
                    if (!TextUtils.equals(it, bubbleInfo.bubbleVersion)
                        && !TextUtils.isEmpty(bubbleInfo.bubbleImage)
                    ) { //展示角标
                        iv_tip.visibility = VISIBLE
                        holder.setVisible(com.netease.gl.compfeed.R.id.space_view, true)
                        tv_tips.visibility = GONE
                        iv_tips_arrow.visibility = GONE
                        GLImageLoader.build(iv_tip).displayImage(bubbleInfo.bubbleImage)
                            .into(iv_tip)
                        logic.updateBubbleRecord(
                            bubbleInfo.bubbleIconId,
                            bubbleInfo.bubbleVersion
                        )
                        // Remembered so later click and exposure logs mark this tool as
                        // red-pointed.
                        showBubbleInfo = bubbleInfo
                    } else if (!TextUtils.equals(it, bubbleInfo.bubbleVersion)
                        && !TextUtils.isEmpty(bubbleInfo.bubbleContent)
                    ) { //展示气泡
                        tv_tips.text = bubbleInfo.bubbleContent
                        tv_tips.visibility = VISIBLE
                        iv_tips_arrow.visibility = VISIBLE
                        logic.updateBubbleRecord(
                            bubbleInfo.bubbleIconId,
                            bubbleInfo.bubbleVersion
                        )
                        iv_tip.visibility = GONE
                        holder.setVisible(com.netease.gl.compfeed.R.id.space_view, false)
                        showBubbleInfo = bubbleInfo
                        val tipsLP =
                            tv_tips.layoutParams as ConstraintLayout.LayoutParams
                        val arrowLP =
                            iv_tips_arrow.layoutParams as ConstraintLayout.LayoutParams
                        // With fewer than 4 columns, neither view is constrained by its end. With
                        // 4 columns, the tip's end is pinned to the cell's end and the arrow's end
                        // to the tip's end. Both branches set values, so a recycled cell never
                        // keeps the other branch's constraints.
                        if (column < 4) {
                            arrowLP.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            tipsLP.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        } else {
                            arrowLP.endToEnd = tv_tips.id
                            tipsLP.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                        tv_tips.layoutParams = tipsLP
                        iv_tips_arrow.layoutParams = arrowLP
                    } else {
                        tv_tips.visibility = GONE
                        iv_tips_arrow.visibility = GONE
                        iv_tip.visibility = GONE
                        holder.setVisible(com.netease.gl.compfeed.R.id.space_view, false)
                    }
                }
            }
        }
    }

    override fun logExposure() {
        super.logExposure()
        try {
            // Only the page currently shown in the ViewPager is logged on exposure. Any exception
            // is caught and printed so the base exposure logging still counts.
            logPromoteItem(binding.viewPager.currentItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logPromoteItem(position: Int) {
        try {
            val mData = pagerAdapter?.mData
            if (mData == null) {
                return
            }
            // An out-of-range position throws here and is caught below, so nothing is logged.
            val data = mData[position]
            if (CollectionUtil.isNoEmpty(data)) {
                for (config in data) {
                    if (config is BeidouAdWrapper) {
                        // Each ad entry on the page is logged as an ad-place exposure on the disk
                        // IO executor, with the page id looked up inside the task.
                        GLAppProfile.get().executors.diskIO().execute {
                            val pageId = PageUtils.findPageId(fragment)
                            BeidouAdLogger.exposure_ad_place(
                                pageId,
                                config.beidouAdEntity
                            )
                        }
                    } else {
                        GLAppProfile.get().executors.diskIO().execute {
                            // Other entries go through promote exposure logging. The red-point
                            // flag is computed when the task runs, so it reflects showBubbleInfo
                            // at that moment.
                            logExposureSingle(config, showBubbleInfo?.bubbleIconId == config.id)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
