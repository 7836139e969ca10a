/*
 * Shows streamed AI markdown text in a card with two states: collapsed (fixed 254dp root, fade
 * mask, short text view) and expanded (wrapping root, full text view), switched by a button. On
 * bind, the last search keyword decides whether old content is cleared and which state to restore
 * before the parent binds the data. When an update finishes, the markdown goes into the expanded
 * view and lineCount is measured. The oversize and truncation callbacks then show the button above
 * 12 lines, or hide it and expand; until measured, lineCount is 0, so the button stays hidden.
 */
package com.netease.gl.compfeed.search.viewholder

import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchAiStreamOutputBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.markdown.BotMarkdownRenderer
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.db.entity.SearchAIStreamOutputCardEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 AI流输出（可展开/收起）的ViewHolder
 */
class SearchCompositeAIStreamOutputExpandableViewHolder(
    binding: ItemSearchAiStreamOutputBinding,
    fragment: GLFragment
) : SearchCompositeAIStreamOutputViewHolder(binding, fragment) {

    companion object {
        @JvmStatic
        fun createItem(
            parent: ViewGroup,
            fragment: GLFragment
        ): SearchCompositeAIStreamOutputExpandableViewHolder {
            val layout = R.layout.item_search_ai_stream_output
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil
                .inflate<ViewDataBinding>(inflater, layout, parent, false) as ItemSearchAiStreamOutputBinding

            return SearchCompositeAIStreamOutputExpandableViewHolder(binding, fragment)
        }
    }

    private var isExpanded = false
    /**
     * Reset to null by clear, so the first bind after a clear neither wipes content nor restores
     * the expanded state unless the new keyword is also null.
     */
    private var lastSearchKeyword: String? = null// 用于判断搜索关键词是否变化
    private var hasBindData = false
    /**
     * Wrapped line count of the full text, set in onDataUpdateFinish; 12 is the threshold for
     * showing the toggle button.
     */
    var lineCount = 0
    override fun showTitle() = false

    override fun getBtnText(): String = Util.d("")

    //实际测量行数的函数
private fun calculateActualLineCount(): Int {
    // Lays the markdown out with the expanded view's paint at screen width minus 24dp, normal
    // alignment, 1.0 spacing and no font padding. For example, a 1080px screen at density 3 gives
    // 1080 − 72 = 1008px per line. Returns 0 when there is no data.
    val data = streamOutputData ?: return 0
    val context = binding.root.context
    // 使用原始文本生成 Spanned
    val markdownSpan = BotMarkdownRenderer.toSpanned(context, data.text)

    val textPaint = binding.tvMainBodyExpanded.paint // 获取展开状态的画笔
    val screenWidth = ScreenUtil.screenWidth
    val horizontalPadding = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 24f)

    // 创建StaticLayout用于测量，它能更准确地反映实际渲染的行
    val staticLayout = StaticLayout.Builder.obtain(
        markdownSpan, // 使用 Spanned
        0, markdownSpan.length,
        textPaint, // 使用实际的画笔
        screenWidth - horizontalPadding // 减去左右padding
    )
        .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
        .setLineSpacing(0f, 1.0f) // 确保使用默认行间距因子
        .setIncludePad(false) // 不包含额外的顶部/底部padding
        .build()

    // 返回实际的行数
    return staticLayout.lineCount
}

    /**
     * 切换展开/收起状态
     */
    private fun toggleExpand() {
        if (isExpanded) {
            collapseCard()
        } else {
            expandCard()
        }
    }

    /**
     * 收起卡片，固定高度254dp
     */
    private fun collapseCard() {
        isExpanded = false

        // 设置按钮文本
        binding.btn2Im.text = getBtnText()

        // md容器高度设为0dp
        val params = binding.mdContainer.layoutParams
            // The collapsed size comes from the fixed root height set below, not from the text.
            params.height = 0
        // 重置底部边距为52dp
        if (params is ViewGroup.MarginLayoutParams) {
            // 52dp keeps room for the toggle button under the text.
            params.bottomMargin = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 52f)
        }
        // 根容器固定高度254dp
        binding.contentRoot.layoutParams.height = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 254f)
        // Changing layoutParams fields alone does not re-measure, so this relayout applies both
        // the root and container changes.
        binding.contentRoot.requestLayout()

        // 显示渐变遮罩
        binding.mdFadeEdge.visibility = View.VISIBLE

        // 隐藏展开布局
        binding.tvMainBodyExpanded.visibility = View.GONE
        // 显示折叠布局
        binding.tvMainBody.visibility = View.VISIBLE
    }

    /**
     * 展开卡片
     */
    private fun expandCard() {
        isExpanded = true

        // 设置按钮文本
        binding.btn2Im.text = com.netease.xcrash.Util.d("")

        // 隐藏渐变遮罩
        binding.mdFadeEdge.visibility = View.GONE

        // md容器高度改为WRAP_CONTENT
        val params = binding.mdContainer.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 按钮可见时下边距为52dp，否则为10dp
        if (params is ViewGroup.MarginLayoutParams) {
            // 52dp leaves room for the button; 10dp applies when it is hidden, as when a short
            // text is expanded by showBtnIfTextDidNotTriggerOnTruncate.
            params.bottomMargin  = if (binding.btn2Im.visibility == View.VISIBLE) {
                DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 52f)
            } else {
                DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 10f)
            }
        }
        // 根容器高度改为WRAP_CONTENT
        binding.contentRoot.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.contentRoot.requestLayout()

        // 隐藏折叠布局
        binding.tvMainBody.visibility = View.GONE
        // 显示展开布局
        binding.tvMainBodyExpanded.visibility = View.VISIBLE
        binding.tvMainBodyExpanded.alpha = 1.0f
    }

    val contentView: View
        get() = binding.root

    // 重写 handleMainContentData 以处理可展开的内容布局
    override fun handleMainContentData() {
            super.handleMainContentData()
            // 设置按钮点击事件
            val btnClickListener = View.OnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // Toggles only when isFastClick returns false, so rapid repeat taps are dropped.
                if (!com.netease.gl.mkey.util.Utils.isFastClick()) {
                    toggleExpand()
                }
            }
            binding.btn2Im.setOnClickListener(btnClickListener)
            binding.bg2Im.setOnClickListener(btnClickListener)

            // Null clears any listener on the root and the collapsed text, so only the button and
            // its background toggle the card.
            val emptyOnClick = null
            binding.contentRoot.setOnClickListener(emptyOnClick)
            binding.tvMainBody.setOnClickListener(emptyOnClick)
    }

    /**
     * Uses the parent's oversize handling only above 12 lines. Otherwise it runs the truncation
     * check; once the text is done and, for example, lineCount is 8, that check hides the button
     * and calls expandCard.
     */
    override fun handleOnMarkdownDataOversize() {
        //触发oversize的时候弹出btn,行数大于12（一般情况下不会超过）
        if(lineCount > 12){
            super.handleOnMarkdownDataOversize()
        }else{
            //有可能这个时候btn还没生成
            showBtnIfTextDidNotTriggerOnTruncate()
        }
    }

    override fun onBindViewHolder(feed: IFeed) {
        if (feed !is SearchAIStreamOutputCardEntity) return

        val currentSearchKeyword = feed.compositeData?.searchKeyword

        // 检查搜索关键词是否变化,若变化清除所有与之相关数据
        if (lastSearchKeyword != null &&
            lastSearchKeyword != currentSearchKeyword) {
            // Only the parent's clear runs here, so isExpanded is not reset. For example, last "a"
            // and current "b" empties the text here, and the card is then collapsed below.
            super.clear()
            binding.tvMainBodyExpanded.text = ""
        }

        //当从二级页退回并触发布局更新的时候，前一个viewholder在滑出屏幕时会clear,控件恢复折叠状态
        // 当前一个viewholder clear掉但二个相同的也为展开状态时有需要重新展开卡片
        if(lastSearchKeyword == currentSearchKeyword && binding.btn2Im.visibility == View.GONE){
            // The same keyword with the button hidden restores the expanded state, matching a
            // short text that was expanded before its view was cleared. Any other case, such as a
            // new keyword, collapses the card.
            expandCard()
        }else{
            collapseCard()
        }

        lastSearchKeyword = currentSearchKeyword
        hasBindData = true

        // The parent binds the data only after the state and keyword are settled.
        super.onBindViewHolder(feed)
    }

    override fun onDataUpdateFinish() {
        super.onDataUpdateFinish()
        val data = streamOutputData ?: return
        // The expanded view gets the full rendered markdown before measuring, which reuses its
        // paint.
        val markdownSpan = BotMarkdownRenderer.toSpanned(binding.root.context, data.text)
        binding.tvMainBodyExpanded.setMarkdownSpan(markdownSpan)
        lineCount = calculateActualLineCount()
    }

    /**
     * Returns to the collapsed-text visibility and forgets the keyword, so the next bind starts
     * from a collapsed card.
     */
    override fun clear() {
        super.clear()
        hasBindData = false
        isExpanded = false
        lastSearchKeyword = null
        binding.tvMainBodyExpanded.visibility = View.GONE
        binding.tvMainBodyExpanded.text = ""
        binding.tvMainBody.visibility = View.VISIBLE
    }

    //oversize的时候没弹出btn时，在此触发弹出btn
    override fun showBtnIfTextDidNotTriggerOnTruncate() {
        //done为true说明文本加载完毕，此时才显示btn和折叠功能
        val data = streamOutputData
        // Nothing changes until the stream is done, so during streaming the button stays as it
        // was.
        if(data?.done == true){
            if(lineCount > 12){
                binding.btn2Im.visibility = View.VISIBLE
                binding.bg2Im.visibility = View.VISIBLE
                //配合btn改变下边距
                val params = binding.mdContainer.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 52f)
                }
            }else{
                //行数未超过的，btn不出现
                binding.bg2Im.visibility = View.GONE
                binding.btn2Im.visibility = View.GONE
                //改变下边距
                val params = binding.mdContainer.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 10f)
                }
                // Short text has nothing to hide, so the card is shown in full without a button.
                expandCard()
            }
        }
    }

}
