package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.RedBookCpsRootExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge

/**
 * 侧边栏入口上的角标：侧边栏位置的 CPS 小图标（按 [RedBookCpsRootExt.sidebarExposeLimit] 每天限次展示）
 * 与侧边栏红点（[SideBarBadge.notify]）。
 */
class RedBookSidebarBadgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivCpsTag = ImageView(context)
    private val vRedDot = View(context)

    private var cpsConfig: AppConfigEntity? = null
    private var ulinkExt: RedBookCpsRootExt? = null
    private var homeTabKey: String? = null
    private var showCpsTag = false
    private var sideBarBadge: SideBarBadge? = null
    private var cpsTagVisible = false
    private var onSidebarCpsTagVisible: ((Boolean) -> Unit)? = null

    init {
        val iconSize = DisplayUtil.dip2px(context, 24f)
        val dotSize = DisplayUtil.dip2px(context, 8f)
        ivCpsTag.visibility = GONE
        addView(ivCpsTag, LayoutParams(iconSize, iconSize, Gravity.CENTER))
        vRedDot.setBackgroundResource(R.drawable.ic_score_tab_red_dot)
        vRedDot.visibility = GONE
        addView(vRedDot, LayoutParams(dotSize, dotSize, Gravity.TOP or Gravity.END))
    }

    fun bindConfig(
        cpsConfig: AppConfigEntity?,
        ulinkExt: RedBookCpsRootExt?,
        homeTabKey: String?,
        showCpsTag: Boolean = cpsConfig != null,
        sideBarBadgeInfo: SideBarBadge? = null
    ) {
        this.cpsConfig = cpsConfig
        this.ulinkExt = ulinkExt
        this.homeTabKey = homeTabKey
        this.showCpsTag = showCpsTag
        this.sideBarBadge = sideBarBadgeInfo
        cpsConfig?.icon?.takeIf { it.isNotEmpty() }?.let { GLImageLoader.build(context).displayImage(it).into(ivCpsTag) }
        tryUpdateCpsViewVisible(countExposure = true)
    }

    fun updateBadge(cpsConfig: AppConfigEntity?, ulinkExt: RedBookCpsRootExt?, homeTabKey: String?, navRecord: SideBarBadge?) {
        bindConfig(cpsConfig, ulinkExt, homeTabKey, sideBarBadgeInfo = navRecord)
    }

    fun updateAiBadge(cpsConfig: AppConfigEntity?, ulinkExt: RedBookCpsRootExt?, homeTabKey: String?, info: SideBarBadge?) {
        updateBadge(cpsConfig, ulinkExt, homeTabKey, info)
    }

    fun setOnSidebarCpsTagVisible(listener: (Boolean) -> Unit) {
        onSidebarCpsTagVisible = listener
    }

    /** 重新按当前数据显示角标 */
    fun refreshSideBadge() {
        tryUpdateCpsViewVisible()
    }

    /** 打开了侧边栏：红点已读，CPS 图标收起 */
    fun onEntryClicked() {
        sideBarBadge?.notify = false
        tryHideSidebarCps()
    }

    fun tryHideSidebarCps() {
        showCpsTag = false
        tryUpdateCpsViewVisible()
    }

    fun tryUpdateCpsViewVisible() {
        tryUpdateCpsViewVisible(countExposure = false)
    }

    private fun tryUpdateCpsViewVisible(countExposure: Boolean) {
        val wasVisible = cpsTagVisible
        cpsTagVisible = showCpsTag && cpsConfig != null && (wasVisible || !isExposeLimit())
        if (cpsTagVisible && !wasVisible && countExposure) {
            addExposeCount()
        }
        ivCpsTag.visibility = if (cpsTagVisible) VISIBLE else GONE
        val badge = sideBarBadge
        val showDot = !cpsTagVisible && badge?.notify == true &&
                (badge.squareId == null || badge.squareId == homeTabKey)
        vRedDot.visibility = if (showDot) VISIBLE else GONE
        visibility = if (cpsTagVisible || showDot) VISIBLE else GONE
        if (wasVisible != cpsTagVisible) {
            onSidebarCpsTagVisible?.invoke(cpsTagVisible)
        }
    }

    private fun exposeKey() = "redbook_sidebar_cps_expose_$homeTabKey"

    private fun todayExposeCount(): Int {
        val block = Sdks.serviceCacheSdk.commonConfig.getStringBlock(exposeKey(), null) ?: ""
        val parts = block.split(";")
        val timeStamp = parts.getOrNull(0)?.toLongOrNull() ?: 0
        val count = parts.getOrNull(1)?.toIntOrNull() ?: 0
        return if (DateUtils.isToday(timeStamp)) count else 0
    }

    private fun isExposeLimit(): Boolean {
        val limitCount = ulinkExt?.sidebarExposeLimit ?: 3
        val limit = if (limitCount <= 0) 3 else limitCount
        return todayExposeCount() >= limit
    }

    private fun addExposeCount() {
        Sdks.serviceCacheSdk.commonConfig.put(exposeKey(), "${System.currentTimeMillis()};${todayExposeCount() + 1}")
    }
}
