/*
 * Shows a circle's tool entries as a horizontally paged grid inside a feed card, and logs their
 * exposures and clicks. On the first bind, ToolLogic parses the card config and splits the tools
 * into page groups. ToolsPagerAdapter then builds one grid RecyclerView per group, and each grid
 * binds its entries through ToolsAdapter and ToolsDelegate. ToolsDelegate sizes each cell by
 * column count, shows a bubble image or text tip from ToolLogic's red-dot data, and records the
 * shown bubble in showBubbleInfo. Exposure and click logging read that field to flag the entry
 * whose bubble was shown.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder
import mathutil.FloatMath
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentToolBinding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.bean.BubbleInfo
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ToolLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kotlin.math.min
import imageformat.ImageFormatSelector

/**
 * Holder for the tool component card; ToolLogic supplies the tool configs, red-dot data and bubble
 * records, and HolderComponentToolBinding supplies the pager and page indicator.
 */
class ComponentToolHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : AbsComponentVH<ToolLogic, HolderComponentToolBinding>(parent, R.layout.holder_component_tool, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Current pager adapter, replaced when buildToolList runs; logPromoteItem reads its groups to
     * find the entries on the visible page.
     */
    private var pagerAdapter: ToolsPagerAdapter? = null
    private var showBubbleText = false
    /**
     * Red-dot info from the last convert call that displayed a bubble; a later bound cell
     * overwrites it. Exposure and click logs set redPoint only for the config whose id equals its
     * bubbleIconId.
     */
    var showBubbleInfo: BubbleInfo? = null

    /**
     * Each method here first calls PatchProxy.proxy with its own index and skips its body when the
     * returned result isSupported.
     */
    override fun onFindViews() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 45005, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // The 12dp horizontal margins are applied only when the root layout already carries
            // MarginLayoutParams; any other params type leaves the layout unchanged.
            val params: ViewGroup.MarginLayoutParams? = if (binding.rootLayout.layoutParams is ViewGroup.MarginLayoutParams)
                binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            else
                null

            params?.let {
                it.marginStart = DisplayUtil.dip2px(context, 12f)
                it.marginEnd = DisplayUtil.dip2px(context, 12f)
                binding.rootLayout.layoutParams = it
            }
            // Indicator color depends on the square: the egg-party color when
            // UISpecialHelper.isEggParty(squareId) is true, the mid tab color otherwise.
            binding.indicatorView.setIndicatorColor(ContextCompat.getColor(
                    context, if (UISpecialHelper.isEggParty(squareId)) R.color.tab_gradient_indicator_egg_party else R.color.tab_gradient_indicator_mid))
            binding.indicatorView.setBackgroundColor(Color.parseColor(Util.d("")))
        }
    }

    /**
     * Tells the base holder which logic type to create, which is the `logic` used throughout this
     * holder.
     */
    override fun getLogicClass(): Class<ToolLogic> {
        return ToolLogic::class.java
    }

    /**
     * Adds per-entry exposure logs for the visible page after the base card exposure; a failure
     * here is caught so the base log still stands.
     */
    override fun logExposure() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 45008, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            super.logExposure()
            try {
                // Only the page currently shown by the pager is logged, not every group.
                logPromoteItem(binding.viewPager.currentItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The base bind runs first so that mBindData holds this bind's entity before the tool config
     * is read.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (!PatchProxy.proxy(arrayOf(data, payloads), this, changeQuickRedirect, false, 45006, arrayOf(CircleComponentEntity::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            super.onBindViewHolder(data, payloads)
            // The requestLoad flag limits config parsing and pager building to the first bind of
            // this holder instance; later binds skip it. It also keeps buildToolList from adding
            // another page-change listener.
            if (requestLoad) {
                logic.processToolsConfig(mBindData?.config, squareId)
                buildToolList()
                requestLoad = false
            }
        }
    }

    /**
     * True until the first bind has built the tool pager.
     */
    private var requestLoad = true

    /**
     * Builds the pager from logic.rawToolsConfigs, which processToolsConfig must fill beforehand.
     * An empty list leaves the pager without an adapter and the indicator in its current state.
     */
    private fun buildToolList() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 45007, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            if (logic.rawToolsConfigs.isEmpty()) {
                return
            }

            // Keeps the indicator dot in step with the page the user swipes to.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    if (!PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 45028, arrayOf(Int::class.java), Void.TYPE).isSupported) {
                        binding.indicatorView.setPosition(position)
                    }
                }
            })
            // The column value comes from the tool count and the cap of 4. It drives the grid span
            // and the cell layout in ToolsDelegate. For example, 2 tools give large 38dp icons, 3
            // give 24dp icons, and 4 or more hide the icons.
            val originCount = FloatMath.coerceAtMost(logic.rawToolsConfigs.size, SINGLE_PAGE_VALUE)
            // Each inner list returned becomes one pager page, and the number of lists sets the
            // indicator dot count.
            val groupList = logic.getGroupList(logic.rawToolsConfigs, SINGLE_PAGE_VALUE)
            // The indicator is shown only when there is more than one page; with a single group it
            // is hidden and the dot count is not set.
            if (groupList.size > 1) {
                binding.indicatorView.visibility = View.VISIBLE
                binding.indicatorView.setCount(groupList.size)
                binding.indicatorView.setPosition(0)
            } else {
                binding.indicatorView.visibility = View.GONE
            }

            // A new adapter replaces any earlier one; logPromoteItem reads this adapter's mData.
            pagerAdapter = ToolsPagerAdapter(originCount, groupList)
            binding.viewPager.adapter = pagerAdapter
        }
    }

    /**
     * Logs an exposure for every entry on the given page. A missing adapter or a null group logs
     * nothing, and exceptions are caught and printed.
     */
    private fun logPromoteItem(position: Int) {
        if (!PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 45009, arrayOf(Int::class.java), Void.TYPE).isSupported) {
            try {
                // mData.get throws for an out-of-range position; the surrounding catch absorbs it.
                pagerAdapter?.mData?.get(position)?.let {
                    if (CollectionUtil.isNoEmpty(it)) {
                        // Each entry's log is sent to the disk IO executor, so the logs run off
                        // the calling thread. The bubble flag is evaluated inside each task when
                        // it runs.
                        it.forEach { config ->
                            GLAppProfile.get().executors.diskIO().execute { logExposureSingle(config, showBubbleInfo?.bubbleIconId == config.id) }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the single-entry promote info for the config and logs it with the page id of the host
     * fragment. Nothing is logged when getSinglePromoteInfoV2 returns null.
     */
    private fun logExposureSingle(config: AppConfigEntity, redPoint: Boolean) {
        if (!PatchProxy.proxy(arrayOf(config, (if (redPoint) 1 else 0).toByte()), this, changeQuickRedirect, false, 45010, arrayOf(AppConfigEntity::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            getSinglePromoteInfoV2(config)?.let {
                val pageId = PageUtils.findPageId(fragment)
                CardLogger.exposure_promote_card_single(it, redPoint, pageId)
            }
        }
    }

    /**
     * Called from the cell click handler. It fills the block promote info with the clicked entry's
     * id, name, type and value before sending the click log.
     */
    internal fun logClickSingle(config: AppConfigEntity, redPoint: Boolean) {
        if (!PatchProxy.proxy(arrayOf(config, (if (redPoint) 1 else 0).toByte()), this, changeQuickRedirect, false, 45011, arrayOf(AppConfigEntity::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            val pageId = PageUtils.findPageId(fragment)
            // The !! throws if getBlockPromoteInfo returns null; the shared object's single fields
            // are overwritten on each click.
            getBlockPromoteInfo()!!.apply {
                singleId = config.id
                singleName = config.name
                singleType = config.type
                singleValue = config.value
                CardLogger.clk_promote_card_single(this, redPoint, pageId)
            }
        }
    }

    /**
     * One page per group in mData; column is the capped count from buildToolList and is passed on
     * to every page's grid and cells.
     */
    inner class ToolsPagerAdapter(private val column: Int, val mData: List<List<AppConfigEntity>>?) : PagerAdapter() {

        /**
         * A null mData yields zero pages.
         */
        override fun getCount(): Int {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 45023, arrayOf<Class<*>>(), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else mData?.size ?: 0
        }

        /**
         * instantiateItem returns the page view itself as the key object, so a plain identity
         * check matches pages.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(view, obj), this, changeQuickRedirect, false, 45024, arrayOf(View::class.java, Any::class.java), Boolean::class.java)
            return if (result.isSupported) {
                result.result as Boolean
            } else view === obj
        }

        /**
         * Creates a fresh grid RecyclerView for each page the pager requests. A position with no
         * group gets an empty list instead of failing.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val result = PatchProxy.proxy(arrayOf<Any>(container, position), this, changeQuickRedirect, false, 45025, arrayOf(ViewGroup::class.java, Int::class.java), Any::class.java)
            return if (result.isSupported) {
                result.result
            } else {
                val recyclerView = RecyclerView(context)
                // The span is capped at 4 again, so a page never has more than 4 columns.
                val layoutManager = GridLayoutManager(context, min(column, SINGLE_PAGE_VALUE))
                recyclerView.layoutManager = layoutManager
                val data = mData?.getOrNull(position) ?: emptyList<AppConfigEntity>()
                val adapter = ToolsAdapter(context, data, column)
                recyclerView.adapter = adapter
                // Clipping is turned off on both children and padding so cell content can draw
                // beyond its bounds.
                recyclerView.clipChildren = false
                recyclerView.clipToPadding = false
                // Every cell gets 5dp on the left and right, so adjacent cells are 10dp apart.
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        if (!PatchProxy.proxy(arrayOf<Any>(outRect, view, parent, state), this, changeQuickRedirect, false, 45027, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                            outRect.left = DisplayUtil.dip2px(context, 5f)
                            outRect.right = DisplayUtil.dip2px(context, 5f)
                        }
                    }
                })
                // The view must be added to the container here, because the pager only keeps the
                // returned object and does not attach it itself.
                container.addView(recyclerView)
                recyclerView
            }
        }

        /**
         * Removes the page view, then disposes the ToolsAdapter's disposables if the page is one
         * of the grids built above.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (!PatchProxy.proxy(arrayOf(container, position, obj), this, changeQuickRedirect, false, 45026, arrayOf(ViewGroup::class.java, Int::class.java, Any::class.java), Void.TYPE).isSupported) {
                if (obj is View) {
                    container.removeView(obj)
                    if (obj is RecyclerView) {
                        val adapter = obj.adapter
                        if (adapter is ToolsAdapter) {
                            adapter.destroy()
                        }
                    }
                }
            }
        }
    }

    /**
     * Grid adapter for one page; it registers a single ToolsDelegate, so every entry uses the same
     * cell layout.
     */
    inner class ToolsAdapter(context: Context?, data: List<AppConfigEntity>?, val column: Int) : MultiItemTypeAdapter<AppConfigEntity>(context, data) {

        /**
         * Created in init and disposed in destroy when the pager drops this page.
         */
        var disposable: CompositeDisposable? = null

        init {
            disposable = CompositeDisposable()
            addItemViewDelegate(ToolsDelegate(column))
        }

        /**
         * Called from destroyItem; after dispose, the CompositeDisposable accepts no further work.
         */
        fun destroy() {
            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 45015, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                disposable?.dispose()
            }
        }
    }

    /**
     * Binds one tool entry into a cell. The column count picks the icon size and title size, and
     * the holder's logic supplies the red-dot and bubble state.
     */
    inner class ToolsDelegate(private val column: Int) : ItemViewDelegate<AppConfigEntity> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_component_play_essential_tools_sub_item
        }

        /**
         * Always true, matching the single delegate its adapter registers.
         */
        override fun isForViewType(item: AppConfigEntity, position: Int): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(item, position), this, changeQuickRedirect, false, 45016, arrayOf(AppConfigEntity::class.java, Int::class.java), Boolean::class.java)
            return if (result.isSupported) {
                result.result as Boolean
            } else true
        }

        /**
         * Rebinds every cell property on each call, including visibilities, so a recycled cell
         * keeps nothing from the entry it showed before.
         */
        override fun convert(holder: ViewHolder, config: AppConfigEntity, position: Int) {
            if (!PatchProxy.proxy(arrayOf<Any>(holder, config, position), this, changeQuickRedirect, false, 45017, arrayOf(ViewHolder::class.java, AppConfigEntity::class.java, Int::class.java), Void.TYPE).isSupported) {
                // Tags the cell view with a location node named after the entry, used for page
                // location tracking.
                PageLocationUtils.putInfo(holder.itemView, LocationNode(config.name))
                val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                val cardView = holder.getView<CardView>(R.id.card_view)
                //bg
                val bgColor = parseToColorOr(config.background, Color.WHITE)
                cardView.setCardBackgroundColor(bgColor)
                // Only this extension icon is used. With more than 3 columns it is ignored and the
                // icon stays hidden.
                val bigToolIconUrl = config.ext?.rbGameToolIcon
                // Fewer than 3 columns (1 or 2 entries) get a 38dp icon and 13sp title. Exactly 3
                // get 24dp and 12sp, and more than 3 get no icon and 12sp. All three cases set a
                // 12dp end margin on the title and content.
                if (column < 3) {
                    if (bigToolIconUrl.isNullOrEmpty()) {
                        ivIcon.visibility = View.GONE
                    } else {
                        ivIcon.visibility = View.VISIBLE
                        var layoutParams = ivIcon.layoutParams
                        layoutParams.width = DisplayUtil.dip2px(context, 38f)
                        layoutParams.height = DisplayUtil.dip2px(context, 38f)
                        ivIcon.layoutParams = layoutParams

                        loadIcon(bigToolIconUrl, ivIcon)
                    }
                    tvTitle.textSize = 13f
                    var layoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
                    layoutParams = tvContent.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
                } else if (column == 3) {
                    if (bigToolIconUrl.isNullOrEmpty()) {
                        ivIcon.visibility = View.GONE
                    } else {
                        ivIcon.visibility = View.VISIBLE
                        var layoutParams = ivIcon.layoutParams
                        layoutParams.width = DisplayUtil.dip2px(context, 24f)
                        layoutParams.height = DisplayUtil.dip2px(context, 24f)
                        ivIcon.layoutParams = layoutParams

                        loadIcon(bigToolIconUrl, ivIcon)
                    }
                    tvTitle.textSize = 12f
                    var layoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
                    layoutParams = tvContent.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
                } else {
                    // column > 3
                    ivIcon.visibility = View.GONE
                    tvTitle.textSize = 12f
                    var layoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
                    layoutParams = tvContent.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
                }
                // Title and content are set, then hidden individually when null or empty, so a
                // cell can show either one alone.
                holder.setText(R.id.tv_title, config.name)
                holder.setText(R.id.tv_content, config.content)

                tvTitle.visibility = if (config.name.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvContent.visibility = if (config.content.isNullOrEmpty()) View.GONE else View.VISIBLE

                val tvTips = holder.getView<TextView>(R.id.tv_tips)
                val ivTipsArrow = holder.getView<ImageView>(R.id.iv_tips_arrow)
                // Tip text gets 2dp of horizontal padding in every case.
                tvTips.setPadding(DisplayUtil.dip2px(context, 2f), 0, DisplayUtil.dip2px(context, 2f), 0)
                // When there is red-dot data, the bubble check below may show a tip. Without it,
                // only the text tip and arrow are hidden and the tip icon keeps its current
                // visibility.
                val redDot = logic.getRedDot(config)
                val ivTipIcon: ImageView = holder.getView<ImageView>(R.id.iv_tip)
                // The listener class name suggests it filters repeated taps. A tap appends query
                // parameters to the config, routes with it, hides every tip, and logs the click.
                holder.setOnClickListener(R.id.fl_click_area, object : ViewUtils.OnUnShiveringClickListener() {
                    override fun onUnShiveringClick(view: View) {
                        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 45022, arrayOf(View::class.java), Void.TYPE).isSupported) {
                            // gameId is the appKey of the cached app info for the entry's
                            // parentId, and is null when nothing is cached.
                            val appInfoEntity: AppInfoEntity? = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(config.parentId)
                            val gameId = appInfoEntity?.appKey

                            // Both query parameters are appended to config before glRouterHandle
                            // receives the same config.
                            Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(config, Util.d(""), gameId)
                            Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(config, Util.d(""), Util.d(""))
                            FeedRouter.router.glRouterHandle(context, config)

                            // Tips are hidden locally on tap; this sets no bubble record.
                            tvTips.visibility = View.GONE
                            ivTipsArrow.visibility = View.GONE
                            ivTipIcon.visibility = View.GONE
                            holder.setVisible(R.id.space_view, false)
                            // Pushes video parameters from the cell view before the click log
                            // runs.
                            VideoParamHelper.pushVideoParam(holder.itemView)
                            // The click is flagged as a red-point click only if this entry's
                            // bubble was the last one shown.
                            logClickSingle(config, showBubbleInfo?.bubbleIconId == config.id)
                        }
                    }
                })
                if (redDot != null) {
                    // The callback receives a version value for this entry; a tip is shown only
                    // when it differs from redDot.bubbleVersion. The branch that shows a tip calls
                    // updateBubbleRecord with the current version and makes this red dot the shown
                    // bubble.
                    logic.checkBubble(config) { s ->
                        if (!TextUtils.equals(s, redDot.bubbleVersion) && !TextUtils.isEmpty(redDot.bubbleImage)) {//优先使用气泡展示
                            ivTipIcon.visibility = View.VISIBLE
                            holder.setVisible(R.id.space_view, true)
                            tvTips.visibility = View.GONE
                            ivTipsArrow.visibility = View.GONE
                            GLImageLoader.build(ivTipIcon).displayImage(redDot.bubbleImage).into(ivTipIcon)
                            logic.updateBubbleRecord(redDot.bubbleIconId, redDot.bubbleVersion)
                            showBubbleInfo = redDot
                        } else if (!TextUtils.equals(s, redDot.bubbleVersion) && !TextUtils.isEmpty(redDot.bubbleContent)) {
                            tvTips.text = redDot.bubbleContent
                            tvTips.visibility = View.VISIBLE
                            ivTipsArrow.visibility = View.VISIBLE
                            logic.updateBubbleRecord(redDot.bubbleIconId, redDot.bubbleVersion)
                            ivTipIcon.visibility = View.GONE
                            holder.setVisible(R.id.space_view, false)
                            showBubbleInfo = redDot
                        } else {
                            tvTips.visibility = View.GONE
                            ivTipsArrow.visibility = View.GONE
                            ivTipIcon.visibility = View.GONE
                            holder.setVisible(R.id.space_view, false)
                        }
                    }
                } else {
                    tvTips.visibility = View.GONE
                    ivTipsArrow.visibility = View.GONE
                }
            }
        }

        /**
         * Loads an icon URL into the view, picking the GIF path or the plain image path.
         */
        private fun loadIcon(icon: String?, ivIcon: ImageView) {
            if (!PatchProxy.proxy(arrayOf<Any?>(icon, ivIcon), this, changeQuickRedirect, false, 45018, arrayOf(String::class.java, ImageView::class.java), Void.TYPE).isSupported) {
                // The check lowercases the URL with Locale.ROOT and tests it for the marker from
                // Util.d. A null URL counts as not matching.
                val gif = icon?.lowercase(Locale.ROOT)?.contains(Util.d("")) == true
                if (gif) {
                    GLImageLoader.build(ivIcon).options()
                            .setFormat(ImageFormatSelector.format.preferredFormat())
                            .setAsGif()
                            .setPlaceHolder(R.drawable.ic_task_center_entry)
                            .load(icon).into(ivIcon)
                } else {
                    // Non-matching URLs use a plain display call with no placeholder or format
                    // option.
                    GLImageLoader.build(ivIcon).displayImage(icon).into(ivIcon)
                }
            }
        }

    }

    /**
     * changeQuickRedirect is the field passed to every PatchProxy.proxy call in this file.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Upper bound on columns per page, used for the column count and the grid span;
         * getGroupList also receives it when splitting tools into pages.
         */
        private const val SINGLE_PAGE_VALUE = 4
    }

}
