/*
 * Renders a circle-feed block of configured entries as a grid, and for business types 42 and 43
 * puts an ad entry fetched from the view model at the head of the list. onBindViewHolder works out
 * the business type, builds the item list with the ad first and then the config's itemList, trims
 * it to the column count, and gives it to a new ModuleItemAdapter on a GridLayoutManager. The
 * trimmed list is kept in mDisplayList, so that logExposure later reports exposure per shown item.
 * Each FunctionItem loads the icon and sizes the picture. On click it logs, appends query
 * parameters to the config and routes through FeedRouter.
 */
package com.netease.gl.compfeed.circle2025.component

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemComponentRedBookBlockHotActivityBinding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemComponentRedBookBlockHotItemBinding
import com.netease.gl.compfeed.feed.list.adapter.block.BeidouAdWrapper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.HashMap

class ComponentHotActivityBlockHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<SimpleLogic, ItemComponentRedBookBlockHotActivityBinding>(
    parent,
    R.layout.item_component_red_book_block_hot_activity,
    viewModel,
    pageId, squareId,
    lifecycleOwner
) {
    /**
     * Config of the entity last bound; its name is passed to the adapter as the module name.
     */
    private var mCurrentConfig: AppConfigEntity? = null
    /**
     * Items actually shown after trimming. It stays null until a bind reaches one of the handled
     * business types, and logPromoteItem reads it so that exposure covers only visible entries.
     */
    private var mDisplayList: List<AppConfigEntity>? = null
    /**
     * Ad fetched for the current config, reused across rebinds until lastBindConfigId changes.
     */
    private var cachedBeidouAd: BeidouAdEntity? = null
    private var lastBindConfigId: String? = null


    override fun getLogicClass(): Class<SimpleLogic> {
        return SimpleLogic::class.java
    }

    override fun onFindViews() {

    }


    /**
     * Returns early when data equals mOldBindData, so binding the same entity again keeps the
     * existing adapter and cached state.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (data == mOldBindData) {
            return
        }
        mCurrentConfig = data?.config
        val businessType = Sdks.serviceConfigSdk.configManager().configType(mCurrentConfig)
        var mutableChildrenList: MutableList<AppConfigEntity>? =
            mCurrentConfig?.itemList?.toMutableList()


        val configId = data?.config?.id
        // Two null ids compare equal, so the cache survives between binds whose config has no id.
        if (configId != lastBindConfigId) {
            // 配置不同，清除缓存
            cachedBeidouAd = null
            lastBindConfigId = configId
        }

        // 获取北斗广告数据和静态配置
        val beidouAdEntity = if (businessType == 42 || businessType == 43) {
            // Fetched only when nothing is cached; a null result leaves the cache empty, so the
            // next bind queries the view model again.
            if (cachedBeidouAd == null) {
                val type = if (businessType == 42) Util.d("") else Util.d("")
                cachedBeidouAd = viewModel.getBeidouAdByType(type)
            }
            cachedBeidouAd
        } else {
            null
        }

        // 将北斗广告数据添加到列表头部
        if (!mutableChildrenList.isNullOrEmpty() && beidouAdEntity?.staticConfig != null) {
            val adWrapper = BeidouAdWrapper(beidouAdEntity)
            // The wrapper takes its icon from the static config image, or an empty string when
            // there is none.
            adWrapper.icon = beidouAdEntity.staticConfig?.image ?: ""
            adWrapper.type = AppProfile.getContext().getString(R.string.service_config_type_helper_link)
            val adList = mutableListOf<AppConfigEntity>()
            adList.add(adWrapper)
            adList.addAll(mutableChildrenList)
            mutableChildrenList = adList
        }

        // Prefers the ad's module title and falls back to the config name; the label is hidden
        // when the result is blank.
        var title: CharSequence? = beidouAdEntity?.staticConfig?.moduleTitle
        if (title.isNullOrEmpty()) {
            title = mCurrentConfig?.name
        }
        binding.tvModuleName.text = title
        binding.tvModuleName.visibility =
            if (binding.tvModuleName.text?.isNotBlank() == true) View.VISIBLE
            else View.GONE

        // Returns after the title is updated but before the grid is touched, so the recycler view
        // and mDisplayList keep whatever an earlier bind set.
        if (CollectionUtil.isEmpty(mutableChildrenList)) {
            return
        }

        // 42 单列、43 双列，44 与 67 四列
        when (businessType) {
            42, 43 -> {
                // couPos is both the span count and the maximum number of items shown: 1 for type
                // 42, 2 for type 43.
                val couPos = if (businessType == 42) 1 else 2
                val displayList = subList(mutableChildrenList, couPos).toMutableList()
                mDisplayList = displayList
                // A new layout manager and adapter are created on every bind that reaches this
                // branch.
                val gridLayoutManager = GridLayoutManager(context, couPos)
                gridLayoutManager.isAutoMeasureEnabled = true
                binding.recyclerView.layoutManager = gridLayoutManager
                var adapter: ModuleItemAdapter? = null
                // Type 43 uses a 125 dp picture instead of the default 94 dp.
                adapter = if (businessType == 42) ModuleItemAdapter(context) else ModuleItemAdapter(context, 125)
                binding.recyclerView.adapter = adapter
                adapter.setData(
                    displayList,
                    mCurrentConfig?.name
                )
            }
            44, 67 -> {
                val couPos = 4
                // Example: 6 entries are trimmed to the first 4, filling one row of four columns.
                val displayList = subList(mutableChildrenList, couPos).toMutableList()
                mDisplayList = displayList
                // The four-column types center the title text; the other types keep the default
                // CENTER_VERTICAL.
                val adapter = ModuleItemAdapter(context, textGravity = Gravity.CENTER)
                val gridLayoutManager = GridLayoutManager(context, 4)
                binding.recyclerView.visibility = View.VISIBLE
                gridLayoutManager.isAutoMeasureEnabled = true
                binding.recyclerView.layoutManager = gridLayoutManager
                binding.recyclerView.adapter = adapter
                adapter.setData(
                    displayList,
                    mCurrentConfig?.name
                )
            }
        }

    }


    /**
     * Returns a view over the first count entries when the list is longer, otherwise the list
     * itself, and an empty list for null. Callers copy the result with toMutableList, so
     * mDisplayList does not share storage with the source list.
     */
    private fun subList(list: List<AppConfigEntity>?, count: Int): List<AppConfigEntity> {
        if (list == null) return emptyList()
        return if (list.size > count) {
            list.subList(0, count) // 使用subList创建视图
        } else {
            list
        }
    }

    /**
     * Base exposure is logged first, then one event per displayed item.
     */
    override fun logExposure() {
        super.logExposure()
        logPromoteItem()
    }

    private fun logPromoteItem() {
        // Exceptions from any logger are caught and printed, and items after the failing one are
        // not logged for that pass.
        try {
            mDisplayList?.forEach { item ->
                when (item) {
                    is BeidouAdWrapper -> {
                        // 记录北斗广告曝光
                        BeidouAdLogger.exposure_ad_place(pageId, item.beidouAdEntity)
                    }
                    else -> {
                        // 记录普通配置项曝光
                        logExposureSingleV2(item)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * picHeight is in dp and textGravity applies to the title. Both are handed to every holder
     * this adapter creates.
     */
    inner class ModuleItemAdapter(private val context: Context, var picHeight: Int = 94, var textGravity: Int = Gravity.CENTER_VERTICAL) :
        RecyclerView.Adapter<FunctionItem>() {
        private var data: List<AppConfigEntity> = ArrayList()
        private var moduleName: String? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionItem {
            val binding = DataBindingUtil.inflate<ItemComponentRedBookBlockHotItemBinding>(
                LayoutInflater.from(
                    context
                ), R.layout.item_component_red_book_block_hot_item, parent, false
            )
            return FunctionItem(binding, picHeight, textGravity)
        }

        override fun onBindViewHolder(holder: FunctionItem, position: Int) {
            holder.bindData(position, data[position], moduleName)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Null becomes an empty list. notifyDataSetChanged redraws every row, because no per-item
         * diff is computed.
         */
        fun setData(data: List<AppConfigEntity>?, moduleName: String?) {
            this.data = data ?: ArrayList()
            this.moduleName = moduleName
            notifyDataSetChanged()
        }
    }

    inner class FunctionItem(
        val dataBinding: ItemComponentRedBookBlockHotItemBinding,
        var picHeight: Int,
        var textGravity: Int
    ) : RecyclerView.ViewHolder(dataBinding.getRoot()) {
        private val context: Context

        init {
            context = dataBinding.getRoot().context
        }

        /**
         * A null config binds nothing, leaving any content the recycled holder showed before.
         */
        fun bindData(position: Int, config: AppConfigEntity?, moduleName: String?) {
            if (config == null) {
                return
            }

            GLImageLoader
                .build(dataBinding.ivPicture)
                .displayImage(config.icon)
                .setPlaceHolder(R.drawable.sh_image_info_shadow)
                .into(dataBinding.ivPicture)

            dataBinding.tvTitle.text = config.name

            // The picture height is reapplied on each bind, converted from dp to px. When the view
            // has no layout params, match-parent-width LinearLayout params are created.
            var layoutParams = dataBinding.ivPicture.layoutParams
            if (layoutParams == null) {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(picHeight.toFloat()))
            } else {
                layoutParams.height = ScreenUtil.dip2px(picHeight.toFloat())
            }
            dataBinding.tvTitle.gravity = textGravity
            dataBinding.ivPicture.layoutParams = layoutParams
            dataBinding.getRoot().setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Rapid repeated taps are ignored before any logging or routing happens.
                    if (Utils.isFastClick()) {
                        return
                    }

                    // 处理北斗广告包装类
                    if (config is BeidouAdWrapper) {
                        // 记录北斗广告点击
                        BeidouAdLogger.clk_ad_place(pageId, config.beidouAdEntity)
                    } else {
                        // 记录普通配置项点击
                        val promoteInfo = getSinglePromoteInfo(config)
                        val logJson = HashMap<String, String?>()
                        logJson.put(Util.d(""), JsonUtil.toJsonString(promoteInfo))
                        logJson.put(Util.d(""), pageId)
                        config.logJson = JsonUtil.toJsonString(logJson)
                        logClickSingleV2(config)
                    }

                    // App info is looked up from the cache by the config's parentId; appKey is
                    // null when nothing is cached.
                    val cachedAppInfoBySquareId: AppInfoEntity? =
                        Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(config.parentId)
                    Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
                        config,
                        Util.d(""),
                        cachedAppInfoBySquareId?.appKey
                    )
                    Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
                        config,
                        Util.d(""),
                        Util.d("")
                    )

                    // Routing runs after both parameter appends, so the routed config carries
                    // them.
                    FeedRouter.router.glRouterHandle(context, config)
                }

            })
        }
    }
}
