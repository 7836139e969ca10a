/*
 * Renders a feed block of promotional entries: a title above a one-row RecyclerView grid of
 * picture-and-title cells. onBindViewHolder reads the entity's config and, for types 42 and 43,
 * may put a cached ad wrapper at the front of the items. It trims the items to the column count
 * for the type and passes them to ModuleItemAdapter, whose FunctionItem cells take their picture
 * height from getModuleHeight. mDisplayList keeps the trimmed list so that logExposure reports
 * exactly the entries on screen. Tapping a cell logs the click, appends query parameters and then
 * routes.
 */
package com.netease.gl.compfeed.circle2025.component

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemComponentRedBookBlockHotItemV2Binding
import com.netease.gl.compfeed.databinding.ItemComponentRedBookV2Binding
import com.netease.gl.compfeed.feed.list.adapter.block.BeidouAdWrapper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.xcrash.Util

/**
 * A feed view holder for the hot-activity block, bound to the config carried by a
 * CircleComponentEntity and shown through ItemComponentRedBookV2Binding.
 */
class ComponentHotActivityBlockV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<SimpleLogic, ItemComponentRedBookV2Binding>(
    parent,
    R.layout.item_component_red_book_v2,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    /**
     * The config from the most recent bind; its name is also handed to the adapter as the module
     * name.
     */
    private var mCurrentConfig: AppConfigEntity? = null
    // 存储一下当前显示的内容
    private var mDisplayList: List<AppConfigEntity>? = null
    /**
     * Horizontal padding of the whole module on each side, in pixels; it is subtracted twice from
     * the dialog width in getModuleHeight.
     */
    private val mModuleMarginStartAndEnd by lazy { DisplayUtil.dip2px(context, 16f) }
    /**
     * Gap between adjacent cells in pixels; the item decoration applies it and getModuleHeight
     * deducts it from the usable width.
     */
    private val mItemMargin by lazy { DisplayUtil.dip2px(context, 8f) }
    /**
     * Read once, lazily, for the lifetime of this holder, so a theme change after first use is not
     * picked up here.
     */
    private val isDarkMode by lazy { viewModel.isDarkMode() }

    //缓存预约区块
    private var cachedBeidouAd: BeidouAdEntity? = null
    /**
     * Config id the ad cache belongs to; when a recycled holder binds a different id, the cached
     * ad is dropped.
     */
    private var lastBindConfigId: String? = null

    // 获取模块高度
    private fun getModuleHeight(type: Int): Int {
        // Starts from the dialog width, not the full screen width, and removes the module padding
        // on both sides.
        val screenName = ScreenUtil.getDialogWidth(context)
        val wholeWidth = screenName - mModuleMarginStartAndEnd * 2
        return when (type) {
            // Two columns share the width less one gap, and the height is a fixed fraction of one
            // column's width.
            43 -> {
                val width = ((wholeWidth - mItemMargin) / 2).toFloat()
                (width * 0.7403315f).toInt()
            }
            // Single column: the height is a fixed fraction of the whole usable width.
            42 -> {
                (wholeWidth * 0.27027026f).toInt()
            }
            // Four square cells: with wholeWidth 1000 px and a gap of 20 px, (1000 - 60) / 4 gives
            // 235 px.
            44,
            67 -> {
                (wholeWidth - mItemMargin * 3) / 4 * 1
            }
            else -> {
                // Types with no layout get height 0, but onBindViewHolder only builds an adapter
                // for the four handled types.
                0
            }
        }
    }

    /**
     * Reports exposure for each displayed entry: an ad wrapper goes to the ad logger with its
     * entity, and every other entry goes to the single-item logger. Nothing is logged when no list
     * has been bound yet.
     */
    private fun logPromoteItem() {
        try {
            mDisplayList?.forEach { item ->
                if (item is BeidouAdWrapper) {
                    BeidouAdLogger.exposure_ad_place(pageId, item.beidouAdEntity)
                } else {
                    logExposureSingleV2(item)
                }
            } ?: return
        } catch (e: Exception) {
            // A logging failure is printed and swallowed, so it never breaks the exposure pass or
            // the caller.
            e.printStackTrace()
        }
    }

    /**
     * Caps a list at size entries. When the list is longer it returns a subList view of the
     * original, which callers then copy with toList; a null list becomes empty.
     */
    private fun subList(list: List<AppConfigEntity>?, size: Int): List<AppConfigEntity> {
        return if (list == null) {
            emptyList()
        } else if (list.size > size) {
            list.subList(0, size)
        } else {
            list
        }
    }

    /**
     * Tells the base holder which logic class to pair with this holder.
     */
    override fun getLogicClass(): Class<SimpleLogic> {
        return SimpleLogic::class.java
    }

    /**
     * Colors the title for the current mode, clears the list background and adds the item spacing.
     */
    override fun onFindViews() {
        if (isDarkMode) {
            (binding as ItemComponentRedBookV2Binding).tvModuleName.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            (binding as ItemComponentRedBookV2Binding).tvModuleName.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_17171B))
        }
        (binding as ItemComponentRedBookV2Binding).recyclerView.background = null
        (binding as ItemComponentRedBookV2Binding).recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The first child keeps the default offsets; every later child gets a left gap of
                // mItemMargin. For four columns that makes the three gaps deducted in
                // getModuleHeight.
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildLayoutPosition(view)
                if (itemPosition == 0) {
                    return
                }
                outRect.left = mItemMargin
            }
        })
    }

    /**
     * Base exposure runs first, then one event per displayed entry.
     */
    override fun logExposure() {
        super.logExposure()
        logPromoteItem()
    }

    /**
     * Binding the same entity again, compared with equals against mOldBindData, does nothing, so
     * the adapter and layout manager are not rebuilt.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (data == mOldBindData) {
            return
        }
        mCurrentConfig = data?.config
        val type = Sdks.serviceConfigSdk.configManager().configType(mCurrentConfig)
        var value = mCurrentConfig?.itemList?.toList()
        val sid = data?.config?.id
        // The ad is fetched at most once per config id while a lookup succeeds; a null result
        // leaves the cache empty, so the next bind tries again.
        if (sid != lastBindConfigId) {
            cachedBeidouAd = null
            lastBindConfigId = sid
        }
        var beidouAdEntity: BeidouAdEntity? = null
        if (type == 42 ||
            type == 43
        ) {
            if (cachedBeidouAd == null) {
                val userTypeTag = if (type == 42) {
                    // A type-specific tag selects which ad the view model returns.
                    Util.d("")
                } else {
                    Util.d("")
                }
                cachedBeidouAd = viewModel.getBeidouAdByType(userTypeTag)
            }
            beidouAdEntity = cachedBeidouAd
            // The ad is added only when there are real items and the ad has a static config. With
            // type 42, which shows one slot, the ad then takes the only slot; with type 43 the ad
            // and the first item fill the two slots.
            if (!value.isNullOrEmpty() && beidouAdEntity?.staticConfig != null) {
                val beidouAdWrapper = BeidouAdWrapper(beidouAdEntity).apply {
                    // The ad's static image becomes the wrapper's icon, so the cell loads it like
                    // any other entry.
                    icon = beidouAdEntity.staticConfig?.image.orEmpty()
                    // 预约区块：给广告类型
                    this.type = AppProfile.getContext()
                        .getString(R.string.service_config_type_helper_link)
                }
                value = mutableListOf<AppConfigEntity>().apply {
                    add(beidouAdWrapper)
                    addAll(value)
                }
            }
        }

        // A non-empty ad module title wins over the config name; otherwise the config name is
        // used.
        val moduleTitle = beidouAdEntity?.staticConfig?.moduleTitle.takeIf { !it.isNullOrEmpty() }
            ?: mCurrentConfig?.name

        (binding as ItemComponentRedBookV2Binding).tvModuleName.text = moduleTitle
        // 只有有内容时才显示
        val showTitle =
            (binding as ItemComponentRedBookV2Binding).tvModuleName.text?.isNotBlank() ?: false
        (binding as ItemComponentRedBookV2Binding).tvModuleName.isVisible = showTitle

        // When the list is empty, the recycler view and mDisplayList keep whatever the previous
        // bind set.
        if (!CollectionUtil.isEmpty(value)) {
            when (type) {
                44,
                67 -> {
                    // At most four cells in a single row of four spans, with titles centered.
                    val maxSize = 4
                    mDisplayList = subList(value, maxSize).toList()
                    val spanAdapter = ModuleItemAdapter(context, getModuleHeight(type), Gravity.CENTER)
                    val layoutManager = GridLayoutManager(context, maxSize)
                    (binding as ItemComponentRedBookV2Binding).recyclerView.isVisible = true
                    // Auto-measure lets the RecyclerView wrap its height to the one row inside the
                    // outer feed list.
                    layoutManager.isAutoMeasureEnabled = true
                    (binding as ItemComponentRedBookV2Binding).recyclerView.layoutManager = layoutManager
                    (binding as ItemComponentRedBookV2Binding).recyclerView.adapter = spanAdapter
                    spanAdapter.setData(mDisplayList, mCurrentConfig?.name)
                }
                42,
                43 -> {
                    // Type 42 shows one full-width cell and type 43 shows two side by side.
                    val maxSize =
                        if (type == 42) {
                            1
                        } else {
                            2
                        }
                    mDisplayList = subList(value, maxSize).toList()
                    val spanAdapter =
                        ModuleItemAdapter(context, getModuleHeight(type))
                    val layoutManager = GridLayoutManager(context, maxSize)
                    layoutManager.isAutoMeasureEnabled = true
                    (binding as ItemComponentRedBookV2Binding).recyclerView.layoutManager = layoutManager
                    (binding as ItemComponentRedBookV2Binding).recyclerView.adapter = spanAdapter
                    spanAdapter.setData(mDisplayList, mCurrentConfig?.name)
                }
            }
        }
    }

    /**
     * One grid cell; picHeight and textGravity are fixed by the adapter when the cell is created.
     */
    inner class FunctionItem(
        val dataBinding: ItemComponentRedBookBlockHotItemV2Binding,
        var picHeight: Int,
        var textGravity: Int
    ) :
        RecyclerView.ViewHolder(dataBinding.root) {
        val context: Context = dataBinding.root.context

        fun bindData(position: Int, config: AppConfigEntity?, moduleName: String?) {

            if (config != null) {
                // Loads the icon with a placeholder; the title comes from the config name.
                GLImageLoader.build(dataBinding.ivPicture).displayImage(config.icon).setPlaceHolder(
                    R.drawable.sh_image_info_shadow
                ).into(dataBinding.ivPicture)
                dataBinding.tvTitle.text = config.name

                // The existing layout params are reused when the view has them, and new ones are
                // built otherwise. In both cases the height is forced to picHeight, so every cell
                // picture in a module shares the height that getModuleHeight computed.
                val layoutParams: ViewGroup.LayoutParams =
                    dataBinding.ivPicture.layoutParams ?: LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        picHeight
                    )
                layoutParams.height = picHeight
                dataBinding.tvTitle.gravity = textGravity
                if (isDarkMode) {
                    dataBinding.tvTitle.setTextColor(
                        ContextCompat.getColor(context,R.color.color_99FFFFFF)
                    )
                } else {
                    dataBinding.tvTitle.setTextColor(
                        ContextCompat.getColor(
                            context,R.color.gl_color_text_black
                        )
                    )
                }
                dataBinding.ivPicture.layoutParams = layoutParams

                // The listener is replaced on each bind so that it captures the current config.
                dataBinding.root.setOnClickListener {
                    // Taps that come too quickly after the previous one are ignored.
                    if (Utils.isFastClick().not()) {
                        var currentConfig: AppConfigEntity = config
                        if (currentConfig is BeidouAdWrapper) {
                            // Ad wrappers log an ad click with their ad entity and skip the
                            // promote-info log payload.
                            BeidouAdLogger.clk_ad_place(pageId, currentConfig.beidouAdEntity)
                        } else {
                            // Other entries get a JSON payload holding the promote info and the
                            // page id, stored in the entry's logJson before the click is logged.
                            val json = getSinglePromoteInfo(currentConfig)
                            val map = hashMapOf<String, String?>()
                            map[Util.d("")] = JsonUtil.toJsonString(json)
                            map[Util.d("")] = pageId
                            currentConfig.logJson = JsonUtil.toJsonString(map)

                            logClickSingleV2(currentConfig)
                        }

                        //参数更新逻辑
                        val key =
                            Sdks.serviceConfigSdk.appInfoManager()
                                .getCachedAppInfoBySquareId(currentConfig.parentId)?.appKey

                        // After logging, query parameters are appended to the entry: the app key
                        // looked up from the parent id (possibly null) and a fixed pair. The entry
                        // is then handed to the router.
                        Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
                            currentConfig, Util.d(""), key
                        )

                        Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(currentConfig, Util.d(""), Util.d(""))
                        //跳转数据
                        FeedRouter.router.glRouterHandle(context, currentConfig)
                    }
                }
            }
        }
    }

    /**
     * Adapter for the block's cells; it passes its picHeight and textGravity into every
     * FunctionItem it creates.
     */
    inner class ModuleItemAdapter(
        private val context: Context,
        var picHeight: Int = 94,
        var textGravity: Int = Gravity.CENTER_VERTICAL
    ) :
        RecyclerView.Adapter<FunctionItem>() {

        /**
         * Starts empty, so getItemCount is 0 until setData is called.
         */
        private var data: List<AppConfigEntity>? = ArrayList()
        private var moduleName: String? = null


        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: FunctionItem, position: Int) {
            holder.bindData(position, data?.get(position), moduleName)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionItem {
            val itemBinding = DataBindingUtil.inflate<ItemComponentRedBookBlockHotItemV2Binding>(
                LayoutInflater.from(context),
                R.layout.item_component_red_book_block_hot_item_v2,
                parent,
                false
            )
            return FunctionItem(itemBinding, picHeight, textGravity)
        }

        fun setData(data: List<AppConfigEntity>?, moduleName: String?) {
            // A null list becomes empty. The whole data set is replaced, so the adapter notifies a
            // full change instead of per-item updates.
            this.data = data ?: ArrayList()
            this.moduleName = moduleName
            notifyDataSetChanged()
        }
    }

}
