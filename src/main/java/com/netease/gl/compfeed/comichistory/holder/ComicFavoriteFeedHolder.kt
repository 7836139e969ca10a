/*
 * Binds one favorite-list column entry to a row: a rounded cover, a one-line title, a one-line
 * progress text and a selection checkbox, and it reports clicks and exposure for logging.
 * Instances come only from create, since the constructor is private; create defaults to never
 * being in edit mode and to a checkbox callback that does nothing. A full bind stores the item in
 * currentData, which the click handler, exposure logging and payload refresh later read. Edit mode
 * is read from editModeProvider each time, so checkbox visibility follows its value at bind time
 * while the click branch follows its value at click time.
 */
package com.netease.gl.compfeed.comichistory.holder

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.sdk.performance.ImageLoadTrackable
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ComicFavoriteData
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 追剧列表Holder
 *
 * @param group 父容器
 * @param pageId 页面 ID，用于日志埋点
 * @param isDarkModeEnabled 是否使用深色模式
 * @param editModeProvider 是否处于编辑模式
 * @param onCheckboxClick checkbox 点击回调
 */
class ComicFavoriteFeedHolder private constructor(
    group: ViewGroup,
    private val pageId: String?,
    private val isDarkModeEnabled: Boolean = true,
    private val editModeProvider: () -> Boolean,
    private val onCheckboxClick: (Int) -> Unit
) : BaseViewHolder<ComicFavoriteData>(group, R.layout.item_comic_favorite_feed), CardLogFeed, ImageLoadTrackable {

    /**
     * Last item given a full bind. A null bind or a payload-only refresh leaves it unchanged, so
     * those paths keep reading the earlier item.
     */
    private var currentData: ComicFavoriteData? = null
    /**
     * Views filled in by findViews. findViewById yields null when the layout lacks the id, so
     * every use goes through a safe call.
     */
    private var ivCover: ImageView? = null
    private var ivCheckbox: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvIntroduction: TextView? = null

    companion object {
        private const val TAG = "ComicFavoriteFeedHolder"

        /**
         * 静态工厂方法
         */
        fun create(
            group: ViewGroup,
            pageId: String?,
            isDarkModeEnabled: Boolean = true,
            editModeProvider: () -> Boolean = { false },
            onCheckboxClick: (Int) -> Unit = { }
        ): ComicFavoriteFeedHolder = ComicFavoriteFeedHolder(group, pageId, isDarkModeEnabled, editModeProvider, onCheckboxClick)
    }

    override fun findViews() {
        ivCover = itemView.findViewById(R.id.iv_cover)
        ivCheckbox = itemView.findViewById(R.id.iv_checkbox)
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvIntroduction = itemView.findViewById(R.id.tv_introduction)
    }

    override fun onBindViewHolder(data: ComicFavoriteData?, payloads: List<Any>?) {
        LogUtil.d(Util.d(""), "${Util.d("")}$data${Util.d("")}$payloads")
        
        // 处理 payload 局部刷新
        if (!payloads.isNullOrEmpty() && payloads.contains(Util.d(""))) {
            // 仅刷新勾选状态
            currentData?.let {
                ivCheckbox?.isSelected = it.isSelected
                LogUtil.d(Util.d(""), "${Util.d("")}${it.isSelected}")
            }
            return
        }
        
        // A null item hides the whole row, which also makes isVailLogUnit report false, and
        // currentData keeps the previous item.
        if (data == null) {
            LogUtil.e(Util.d(""), Util.d(""))
            itemView.visibility = View.GONE
            return
        }
        
        currentData = data
        itemView.visibility = View.VISIBLE
        val column = data.columnDetailEntity.column
        // 根据深色模式设置占位图颜色
        val placeHolderColor = if (isDarkModeEnabled) ColorDrawable(0xFF0F0F0F.toInt()) else ColorDrawable(0xFFF7F7F7.toInt())
        
        // 加载封面
        ivCover?.let {
            GLImageLoader.build(it)
                .displayRoundImage(column.icon, 11)
                .setPlaceHolder(placeHolderColor)
                .setNosSizeType(NosURLStrategy.SizeType.AutoView)
                .into(it)
        }
        
        // 设置标题
        tvTitle?.apply {
            // 设置单行省略样式
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            // 设置间距为 6dp
            (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = DisplayUtil.dip2px(context, 6f)
            // A null column name shows as empty text rather than the word null.
            text = column.columnName ?: ""
        }
        
        // 设置介绍文字（有进度时显示进度，否则显示全部集数或空）
        tvIntroduction?.apply {
            // 设置单行省略样式
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            text = buildIntroductionText(data)
        }
        
        // 设置文字颜色（根据深色模式）
        applyDarkModeTextColors()
        
        // 绑定点击事件
        bindClickListeners()
        // 更新编辑模式状态
        updateEditModeState(data)
    }

    /**
     * 构建介绍文字
     */
    private fun buildIntroductionText(data: ComicFavoriteData): String {
        val totalEpisodes = data.totalEpisodes
        // The text shows a bare percentage only when columnState equals the value from Util.d; any
        // other state uses the longer form with the total.
        val showPercent = data.columnState == Util.d("")
        // Without watch progress the current episode counts as 0, even if columnShowIndex holds a
        // value.
        val currentEpisode = if (data.hasWatchProgress) data.columnShowIndex else 0
        
        // 计算完成百分比（向上取整，限定在 1..100）
        val completionPercent = if (totalEpisodes > 0) {
            ((currentEpisode * 100 + totalEpisodes - 1) / totalEpisodes).coerceIn(1, 100)
        } else 1
        
        val builder = StringBuilder()
        // With a total of zero or less, the text is a prefix plus the current episode when there
        // is progress, and otherwise stays empty.
        if (totalEpisodes <= 0) {
            // 总集数无效，只显示进度
            if (data.hasWatchProgress) {
                builder.append(Util.d("")).append(currentEpisode)
            }
        } else {
            builder.append(Util.d(""))
            // With a valid total, the prefix is followed either by the percentage and "%" or by
            // the percentage, a separator and the total episode count.
            if (showPercent) {
                builder.append(completionPercent).append("%")
            } else {
                builder.append(completionPercent).append(Util.d("")).append(totalEpisodes)
            }
        }
        return builder.toString()
    }
    
    /**
     * 应用深色模式文字颜色
     */
    private fun applyDarkModeTextColors() {
        if (isDarkModeEnabled) {
            // Title and intro colours are set on every full bind, so a recycled row never keeps
            // the other mode's colours.
            tvTitle?.setTextColor(0xFFFFFFFF.toInt())
            tvIntroduction?.setTextColor(ContextCompat.getColor(itemView.context, R.color.white_alpha_60))
        } else {
            tvTitle?.setTextColor(0xFF333333.toInt())
            tvIntroduction?.setTextColor(0xFF999999.toInt())
        }
    }

    /**
     * 绑定点击事件
     * 编辑模式下点击 item 调用 onCheckboxClick，否则跳转到播放页
     */
    private fun bindClickListeners() {
        // The listener is replaced on each full bind. Every click is tracked first, and clicks
        // that Utils.isFastClick flags are then dropped.
        itemView.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (Utils.isFastClick()) return@setOnClickListener
            
            if (editModeProvider.invoke()) {
                // 编辑模式下，点击任意位置触发 checkbox 选中/取消
                onCheckboxClick.invoke(bindingAdapterPosition)
            } else {
                // 普通模式下，点击跳转到播放页
                currentData?.let { handleItemClick(it) }
            }
        }
    }

    /**
     * 处理item点击事件，跳转到播放页
     */
    private fun handleItemClick(data: ComicFavoriteData) {
        val column = data.columnDetailEntity.column
        
        // 记录点击埋点
        ColumnLogHelper.clickColumnCard(data.columnDetailEntity, pageId, bindingAdapterPosition.coerceAtLeast(0))
        
        // 根据存储的集数跳转到播放页
        val params = ComicVideoStartParam.builder(itemView.context)
            .setColumnId(column.id)
            .setIndex(data.columnShowIndex)
            .setUtmSource(Util.d(""))
            .setPageKey(Util.d(""))
            .setFrom(ComicVideoStartParam.FromType.History)
            .build()
        
        FeedColumnVideoHelper.openColumnStreamPage(params)
    }

    /**
     * 更新编辑模式状态
     * 编辑模式下显示 checkbox 并更新选中状态
     */
    private fun updateEditModeState(data: ComicFavoriteData) {
        val isEditMode = editModeProvider.invoke()
        LogUtil.d(Util.d(""), "${Util.d("")}$isEditMode${Util.d("")}$ivCheckbox")
        // The checked state is applied even when the checkbox is hidden, so it already shows
        // correctly once edit mode turns on.
        ivCheckbox?.visibility = if (isEditMode) View.VISIBLE else View.GONE
        ivCheckbox?.isSelected = data.isSelected
    }

    // ================= 曝光打点实现 =================

    override fun logExposure() {
        // Exposure is logged only when currentData, its entity and its column are all non-null.
        currentData?.columnDetailEntity?.column?.let { column ->
            ColumnLogHelper.exposureColumnCard(
                currentData?.columnDetailEntity,
                pageId,
                bindingAdapterPosition.coerceAtLeast(0)
            )
        }
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        // No feed log info is supplied for this card.
        return null
    }

    override fun getTrackableImageViews(): List<ImageView> {
        // Only the cover is tracked, and the list is empty if the cover view was not found.
        return listOfNotNull(ivCover)
    }

    override fun isVailLogUnit(): Boolean {
        // A row counts as a log unit only while it is visible, so rows hidden by a null bind are
        // left out.
        return itemView.visibility == View.VISIBLE
    }

    override fun logConsume(time: Long) {
    }
}
