package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.list.adapter.block.BeidouAdWrapper
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2

/**
 * 玩法必备（新版）头部的工具栏：一行可横向滑动的工具入口（图标 + 名称），点击按配置路由。
 */
class PlayEssentialV2ToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val adapter = ToolsAdapter()

    private var fragment: GLFragment? = null
    private var config: AppConfigEntity? = null
    private var toolList: List<AppConfigEntity> = emptyList()
    private var ext: AppConfigEntity.Ext? = null
    private var squareId: String? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(ToolsPagerItemDecoration(this))
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setFragment(fragment: GLFragment?) {
        this.fragment = fragment
    }

    fun setData(config: AppConfigEntity?, toolList: List<AppConfigEntity>, ext: AppConfigEntity.Ext?, squareId: String?) {
        this.config = config
        this.toolList = toolList
        this.ext = ext
        this.squareId = squareId
        adapter.notifyDataSetChanged()
    }

    /** 曝光当前屏幕上可见的工具 */
    fun logExposure() {
        val pageId = PageUtils.findPageId(fragment) ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0 || last < first) return
        for (position in first..last) {
            val tool = toolList.getOrNull(position) ?: continue
            if (tool is BeidouAdWrapper) {
                BeidouAdLogger.exposure_ad_place(pageId, tool.beidouAdEntity)
            } else {
                CardLogger.exposure_promote_card_single(promoteInfo(tool), false, pageId)
            }
        }
    }

    private fun promoteInfo(tool: AppConfigEntity): PromoteInfoV2 = PromoteInfoV2().apply {
        parent_info = config?.toLogInfo()
        info = tool.toLogInfo()
    }

    private fun onToolClick(tool: AppConfigEntity) {
        FeedRouter.router.glRouterHandle(context, tool)
        val pageId = PageUtils.findPageId(fragment) ?: return
        if (tool is BeidouAdWrapper) {
            BeidouAdLogger.clk_ad_place(pageId, tool.beidouAdEntity)
        } else {
            CardLogger.clk_promote_card_single(promoteInfo(tool), false, pageId)
        }
    }

    private class ToolVH(val root: LinearLayout, val ivIcon: ImageView, val tvName: TextView) :
        RecyclerView.ViewHolder(root)

    private inner class ToolsAdapter : RecyclerView.Adapter<ToolVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolVH {
            val iconSize = DisplayUtil.dip2px(parent.context, 32f)
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            val ivIcon = ImageView(parent.context)
            root.addView(ivIcon, LinearLayout.LayoutParams(iconSize, iconSize))
            val tvName = TextView(parent.context).apply { textSize = 12f }
            root.addView(tvName)
            return ToolVH(root, ivIcon, tvName)
        }

        override fun getItemCount(): Int = toolList.size

        override fun onBindViewHolder(holder: ToolVH, position: Int) {
            val tool = toolList[position]
            val icon = tool.getExt()?.rbGameToolIcon ?: tool.icon
            GLImageLoader.build(holder.ivIcon).displayImage(icon).into(holder.ivIcon)
            holder.tvName.text = tool.name
            holder.root.setOnClickListener { onToolClick(tool) }
        }
    }
}
