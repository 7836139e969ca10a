/*
 * Renders a module of config entries as a five-column grid, optionally putting one Beidou ad at
 * the head of the list. On bind, the holder resolves the ad (cached per config id), builds the
 * display list and hands it to a fresh ModuleItemAdapter. It keeps the same list in mDisplayList,
 * so exposure logging covers exactly what was shown. The adapter creates FunctionItem holders,
 * which fill in the name and icon and, on click, log either an ad click or a regular click before
 * routing the entry.
 */
package com.netease.gl.compfeed.circle2025.component

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.bumptech.glide.Glide
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.databinding.ItemComponentPlayEssentialModuleHolderBinding
import com.netease.gl.compfeed.databinding.ItemComponentPlayEssentialModuleItemBinding
import com.netease.gl.compfeed.feed.list.adapter.block.BeidouAdWrapper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.Locale

/**
 * "玩法必备"模块
 */
class ComponentPlayEssentialModuleHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<SimpleLogic, ItemComponentPlayEssentialModuleHolderBinding>(
    parent,
    R.layout.item_component_play_essential_module_holder,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Null until the first bind; logPromoteItem treats null as empty and then logs nothing.
     */
    private var mDisplayList: List<AppConfigEntity>? = null

    // 缓存绑定的配置ID，用于判断是否需要重新获取数据、插入数据
    private var lastBindConfigId: String? = null

    // 缓存 Beidou 广告数据，防止重复获取
    private var cachedBeidouAd: BeidouAdEntity? = null

    override fun onFindViews() {
    }

    override fun getLogicClass(): Class<SimpleLogic> {
        return SimpleLogic::class.java
    }

    override fun logExposure() {
        super.logExposure()
        // Runs after the base exposure logging, so each displayed entry, including an ad wrapper,
        // is also logged on its own.
        logPromoteItem()
    }

    private fun logPromoteItem() {
        try {
            (mDisplayList ?: emptyList<AppConfigEntity>()).forEach { item ->
                if (item is BeidouAdWrapper) {
                    // Ad exposure logging is posted to the disk IO executor; other entries are
                    // logged inline through logExposureSingleV2.
                    GLAppProfile.get().executors.diskIO().execute {
                        BeidouAdLogger.exposure_ad_place(pageId, item.beidouAdEntity)
                    }
                } else
                    logExposureSingleV2(item)
            }
        } catch (e: Exception) {
            // An exception stops logging of the remaining items but is printed and not propagated
            // to the caller.
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        (binding as ItemComponentPlayEssentialModuleHolderBinding).recyclerView.layoutManager = GridLayoutManager(context, 5)
        val adapter = ModuleItemAdapter(context)
        (binding as ItemComponentPlayEssentialModuleHolderBinding).recyclerView.adapter = adapter
        var finalList: MutableList<AppConfigEntity>? = data?.config?.itemList?.toMutableList()
        val currentConfigId = data?.config?.id
        // A change of config id, including to or from null, drops the cached ad so it is fetched
        // again for the new config.
        if (currentConfigId != lastBindConfigId) {
            cachedBeidouAd = null
            lastBindConfigId = currentConfigId
        }
        // Fetches only while nothing is cached; if the view model returns null, the lookup is
        // tried again on the next bind.
        if (cachedBeidouAd == null) {
            cachedBeidouAd = viewModel.getBeidouAdByType(Util.d(""))
        }
        val beidouAdEntity = cachedBeidouAd
        val originalList = finalList
        // The ad is inserted only when the config has at least one item and the ad has a static
        // config; otherwise the config list is shown as is, and a null list becomes empty in
        // setData.
        if (!originalList.isNullOrEmpty() && beidouAdEntity != null && beidouAdEntity.staticConfig != null) {
            // 创建包装对象
            val wrapper = BeidouAdWrapper(beidouAdEntity).apply {
                icon = beidouAdEntity.staticConfig?.image ?: ""
                // The wrapper's type is taken from a string resource rather than from the ad
                // entity.
                type = AppProfile.getContext().getString(R.string.service_config_type_helper_link)
            }
            // 创建新列表，将 wrapper 放在第一个位置
            val newList = ArrayList<AppConfigEntity>()
            // For example, three config items plus an ad give four cells, with the ad first.
            newList.add(wrapper)
            newList.addAll(originalList)

            finalList = newList
        }
        adapter.setData(finalList, data?.config?.name, pageId)
        mDisplayList = finalList
        // A non-empty module title from the ad overrides the config name; with no ad or an empty
        // title, the config name is shown.
        val dataCMSModuleTitle = beidouAdEntity?.staticConfig?.moduleTitle
        (binding as ItemComponentPlayEssentialModuleHolderBinding).tvModuleName.text =
            dataCMSModuleTitle.takeIf { !it.isNullOrEmpty() } ?: data?.config?.name
    }

    /**
     * Its list changes only through setData, which turns null into an empty list and redraws every
     * cell.
     */
    inner class ModuleItemAdapter(
        private val context: Context
    ) : RecyclerView.Adapter<FunctionItem>() {
        private var data: List<AppConfigEntity>? = arrayListOf()
        private var moduleName: String? = null
        private var pageId: String? = null

        fun setData(data: List<AppConfigEntity>?, moduleName: String?, pageId: String?) {
            this.data = data ?: arrayListOf()
            this.moduleName = moduleName
            this.pageId = pageId
            this.notifyDataSetChanged()
        }

        override fun getItemCount(): Int = data?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionItem {
            val binding = DataBindingUtil.inflate<ItemComponentPlayEssentialModuleItemBinding>(
                LayoutInflater.from(context),
                R.layout.item_component_play_essential_module_item,
                parent,
                false
            )
            // Each holder captures the adapter's pageId when it is created, so it keeps that value
            // even if a later setData passes a different one.
            return FunctionItem(binding, pageId)
        }

        override fun onBindViewHolder(holder: FunctionItem, position: Int) {
            holder.bindData(position, data?.get(position), moduleName)
        }
    }

    inner class FunctionItem(
        val dataBinding: ItemComponentPlayEssentialModuleItemBinding,
        val pageId: String?
    ) : RecyclerView.ViewHolder(dataBinding.root) {

        val context = dataBinding.root.context
        fun bindData(position: Int, data: AppConfigEntity?, moduleName: String?) {
            // A null entry leaves the cell's previous name, icon and click listener in place.
            if (data == null) return

            dataBinding.tvName.text = data.name
            loadIcon(data.icon)

            dataBinding.root.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // Ad clicks are logged on the disk IO executor and skipped when pageId is null;
                // other entries use logClickSingleV2. Both cases then route the same entry through
                // FeedRouter.
                if (data is BeidouAdWrapper) {
                    GLAppProfile.get().executors.diskIO().execute {
                        if (pageId != null) {
                            BeidouAdLogger.clk_ad_place(pageId, data.beidouAdEntity)
                        }
                    }
                } else {
                    logClickSingleV2(data)
                }
                FeedRouter.router.glRouterHandle(context, data)
            }
        }

        /**
         * 为图标添加Icon
         */
        private fun loadIcon(url: String?) {
            // Chooses the loader by a case-insensitive substring check on the URL: the first match
            // loads it as a GIF through GLImageLoader, the second through Glide. Anything else,
            // including a null URL, goes through GLImageLoader.displayImage.
            if (url?.lowercase(Locale.ROOT)?.contains(Util.d("")) == true) {
                GLImageLoader.build(dataBinding.ivIcon).options().setAsGif().load(url).into(dataBinding.ivIcon)
            } else if (url?.lowercase(Locale.ROOT)?.contains(Util.d("")) == true) {
                Glide.with(dataBinding.ivIcon).load(url).into(dataBinding.ivIcon)
            } else {
                GLImageLoader.build(dataBinding.ivIcon).displayImage(url).into(dataBinding.ivIcon)
            }
        }
    }
}
