/*
 * Renders a feed module as a title plus a five-column grid of config entries, optionally led by an
 * ad entry. Each bind builds a fresh adapter, resolves an ad through the view model (cached per
 * config id), prepends it as a BeidouAdWrapper when the list is non-empty, and keeps the final
 * list for exposure logging. Grid items log clicks and then hand the entry to FeedRouter. Ad
 * entries are logged through BeidouAdLogger on the disk IO executor; all other entries use the
 * base holder's single-item loggers.
 */
package com.netease.gl.compfeed.circle2025.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemComponentPlayEssentialModuleItemV2Binding
import com.netease.gl.compfeed.databinding.ItemComponentRedBookV2Binding
import com.netease.gl.compfeed.feed.list.adapter.block.BeidouAdWrapper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.xcrash.Util

class ComponentPlayEssentialModuleV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<SimpleLogic, ItemComponentRedBookV2Binding>(parent, R.layout.item_component_red_book_v2, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Resolved on first use because it needs the context; onFindViews applies it as top and bottom
     * padding of the grid.
     */
    private val mPadding by lazy {
        DisplayUtil.dip2px(context, 12f)
    }

    /**
     * 是否是黑暗模式
     */
    private val isDarkMode by lazy { viewModel.isDarkMode() }

    /**
     * Last list given to the adapter, with the ad wrapper at index 0 when one was added. Before
     * the first bind it is null and exposure logging iterates nothing.
     */
    private var mDisplayList: List<AppConfigEntity>? = null
    /**
     * Reused across binds of the same config id. A null result is not cached, so a failed lookup
     * is retried on the next bind.
     */
    private var cachedBeidouAd: BeidouAdEntity? = null
    /**
     * Example: binding config A fetches an ad, rebinding A reuses it, and binding B clears it and
     * fetches again.
     */
    private var lastBindConfigId: String? = null // 上一次bind的configId
    /**
     * isDarkMode is lazy, so the mode read on first access stays fixed for this holder's lifetime.
     */
    override fun onFindViews() {
        (binding as ItemComponentRedBookV2Binding).recyclerView.setPadding(0, mPadding, 0, mPadding)
        if (isDarkMode) {
            binding.tvModuleName.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.recyclerView.setBackgroundResource(R.drawable.bg_red_book_component_dark)
        } else {
            binding.tvModuleName.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_17171B))
            binding.recyclerView.setBackgroundResource(R.drawable.bg_red_book_component)
        }
    }

    override fun getLogicClass(): Class<SimpleLogic> = SimpleLogic::class.java

    override fun logExposure() {
        super.logExposure()
        logPromoteItem()
    }

    /**
     * One exception aborts the remaining entries, so later items in the list go unlogged for that
     * exposure.
     */
    private fun logPromoteItem() {
        try {
            for (config in mDisplayList ?: emptyList()) {
                if (config is BeidouAdWrapper) {
                    GLAppProfile.get().executors.diskIO().execute {
                        BeidouAdLogger.exposure_ad_place(pageId, config.beidouAdEntity)
                    }
                } else {
                    logExposureSingleV2(config)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        binding as ItemComponentRedBookV2Binding
        // A new layout manager and adapter are set on every bind, so no item state carries over
        // between binds.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        val adapter = ModuleItemAdapter(context, isDarkMode)
        binding.recyclerView.adapter = adapter
        // toMutableList copies itemList, so prepending the ad never changes the entity's own list.
        var data1 = data?.config?.itemList?.toMutableList()
        val currentBindConfigId = data?.config?.id
        if (currentBindConfigId != lastBindConfigId) {
            // 切换了bind的对象，需要刷新广告，图标可能改变
            cachedBeidouAd = null
            lastBindConfigId = currentBindConfigId
        }
        if (cachedBeidouAd == null) {
            cachedBeidouAd = viewModel.getBeidouAdByType(Util.d(""))
        }
        val beidouAd = cachedBeidouAd
        // 原来的数据为空时不添加广告
        if (!data1.isNullOrEmpty()) {
            // Without staticConfig there is no icon or title to show, so the ad is skipped.
            // Example: four items plus an ad give five entries, the ad first, filling one grid
            // row.
            if (beidouAd != null && beidouAd.staticConfig != null) {
                val beidouAdWrapper = BeidouAdWrapper(beidouAd)
                beidouAdWrapper.icon = beidouAd.staticConfig?.image ?: ""
                beidouAdWrapper.type = AppProfile.getContext().getString(R.string.service_config_type_helper_link)
                data1 = mutableListOf<AppConfigEntity>().apply {
                    add(beidouAdWrapper)
                    addAll(data1)
                }
            }
        }
        adapter.setData(data1, data?.config?.name, pageId)
        mDisplayList = data1
        // The ad's moduleTitle overrides the config name only when it is non-empty. A cached ad
        // whose staticConfig is null can still supply the title.
        binding.tvModuleName.text = beidouAd?.staticConfig?.moduleTitle?.takeIf { it.isNotEmpty() } ?: data?.config?.name
    }

    /**
     * Holds the list, module name and pageId from the latest setData. pageId is passed to each
     * FunctionItem when it is created.
     */
    inner class ModuleItemAdapter(private val context: Context, private val isDarkMode: Boolean = false) :
        RecyclerView.Adapter<FunctionItem>() {
        private var data: List<AppConfigEntity>? = ArrayList()
        private var moduleName: String? = null
        private var pageId: String? = null
        fun setData(data: List<AppConfigEntity>?, moduleName: String?, pageId: String?) {
            // Null becomes an empty list so getItemCount returns 0 rather than relying on the null
            // fallback.
            this.data = data ?: ArrayList()
            this.moduleName = moduleName
            this.pageId = pageId
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: FunctionItem, position: Int) {
            holder.bindData(position, data?.get(position), moduleName)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionItem {
            val dataBinding = DataBindingUtil.inflate<ItemComponentPlayEssentialModuleItemV2Binding>(
                LayoutInflater.from(context), R.layout.item_component_play_essential_module_item_v2, parent, false
            )
            // pageId is captured here at creation time, so a holder keeps the pageId that was
            // current when it was inflated.
            return FunctionItem(dataBinding, pageId, isDarkMode)
        }

    }

    /**
     * Binds one grid cell: label, text color, icon and click handling.
     */
    inner class FunctionItem(val dataBinding: ItemComponentPlayEssentialModuleItemV2Binding, val pageId: String?, private val isDarkMode: Boolean = false) :
        RecyclerView.ViewHolder(dataBinding.root) {
        private val context = dataBinding.root.context

        fun bindData(position: Int, data: AppConfigEntity?, moduleName: String?) {
            if (data == null) return
            // Labels are cut to at most four characters: "ABCDEF" shows as "ABCD". If take fails,
            // the full name is used instead.
            val name = runCatching { data.name.take(4) }.getOrNull() ?: data.name
            dataBinding.tvName.text = name
            if (isDarkMode) {
                dataBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                dataBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_17171B))
            }
            loadIcon(data.icon)
            // Logging runs before routing on every click. An ad click is only reported when pageId
            // is non-null, but routing happens either way.
            dataBinding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (data is BeidouAdWrapper) {
                        GLAppProfile.get().executors.diskIO().execute {
                            // 上报广告点击
                            pageId?.let { BeidouAdLogger.clk_ad_place(it, data.beidouAdEntity) }
                        }
                    } else {
                        logClickSingleV2(data)
                    }
                    FeedRouter.router.glRouterHandle(context, data)
                }
            })
        }

        /**
         * The when branches are tested in order and the first match wins. A null url fails both
         * checks and falls through to displayImage.
         */
        private fun loadIcon(url: String?) {
            when {
                url?.lowercase()?.contains(Util.d("")) == true -> {
                    GLImageLoader.build(dataBinding.ivIcon).options().setAsGif().load(url)
                        .into(dataBinding.ivIcon)
                }

                url?.lowercase()?.contains(Util.d("")) == true -> {
                    Glide
                        .with(dataBinding.ivIcon)
                        .load(url)
                        .into(dataBinding.ivIcon)
                }

                else -> {
                    GLImageLoader.build(dataBinding.ivIcon).displayImage(url).into(dataBinding.ivIcon)
                }
            }
        }
    }
}
