package com.netease.gl.session.base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.serviceim.entity.sticker.StickerAggregationItem

/**
 * 消息下方的表情回应：每种表情一个（名称+人数），点一下切换自己的回应；
 * 设了添加监听时末尾多一个"+"，点开表情面板
 */
class StickerReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class StickerMode {
        PRIVATE,
        GROUP
    }

    interface OnStickerClickListener {
        fun onStickerClick(sticker: String, select: Boolean)
    }

    private var mode = StickerMode.PRIVATE

    private var sessionId: String? = null

    private var stickerClickListener: OnStickerClickListener? = null

    private var addClickListener: View.OnClickListener? = null

    private val items = ArrayList<StickerAggregationItem>()

    /**
     * 已绑定过数据（之后用 updateIncremental 更新）
     */
    var hasData: Boolean = false
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setMode(mode: StickerMode) {
        this.mode = mode
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setOnStickerClickListener(listener: OnStickerClickListener?) {
        stickerClickListener = listener
    }

    fun setOnStickerAddClickListener(listener: View.OnClickListener?) {
        addClickListener = listener
        render()
    }

    fun bindData(list: List<StickerAggregationItem>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        hasData = items.isNotEmpty()
        render()
    }

    fun updateIncremental(list: List<StickerAggregationItem>) {
        if (list == items) {
            return
        }
        bindData(list)
    }

    private fun render() {
        removeAllViews()
        visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        for (item in items) {
            addView(chip(item.emojiName.ifEmpty { item.emojiId } + " " + item.formatCount(), item.isMeReacted).apply {
                setOnClickListener { stickerClickListener?.onStickerClick(item.emojiId, !item.isMeReacted) }
            })
        }
        val add = addClickListener
        if (add != null && items.isNotEmpty()) {
            addView(chip("+", false).apply { setOnClickListener(add) })
        }
    }

    private fun chip(text: String, selected: Boolean): TextView {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()
        return TextView(context).apply {
            this.text = text
            isSelected = selected
            setPadding(padding, padding / 2, padding, padding / 2)
            setTextColor(if (selected) 0xFF4D6CB8.toInt() else 0xFF666666.toInt())
            setBackgroundColor(if (selected) 0xFFE0E8FF.toInt() else 0xFFF2F2F5.toInt())
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also { it.marginEnd = padding }
        }
    }
}
