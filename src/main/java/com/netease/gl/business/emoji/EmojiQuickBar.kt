/*
 * Shows one row of up to six emoji keys followed by an expand button, laid out in a seven-column
 * grid. On construction it inflates its layout, configures the RecyclerView and fills emojiKeys
 * once. It takes keys from the usage-sorted list, tops them up from EmojiGridView's default keys,
 * or uses only the default keys when there is no usage data. The inner adapter reads emojiKeys
 * directly: positions below its size are emoji cells and the one after is the expand cell. Clicks
 * go to listeners that are read at click time and may be null.
 */
package com.netease.gl.business.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.session.base.sticker.EmojiUsageSorterImpl
import com.netease.share.sticker.model.EmojiUtil
import com.netease.xcrash.Util
import kotlin.math.min

/**
 * 快捷表情栏：7列x1行（最多6个常用表情 + 展开按钮）。
 *
 * 从 [EmojiUsageSorterImpl.getSortedEmojiList] 或默认表情获取数据，
 * 点击表情回调监听器，点击展开按钮发射事件由外部处理。
 */
class EmojiQuickBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "EmojiQuickBar"
        private const val DEFAULT_EMOJI_COUNT = 6
        private const val VIEW_TYPE_EMOJI = 0
        private const val VIEW_TYPE_EXPAND = 1
        /**
         * Seven spans hold the six emoji cells plus the expand cell in a single row.
         */
        private const val SPAN_COUNT = 7
        private const val EMOJI_SIZE_DP = 32
    }

    private var rvQuickBar: RecyclerView? = null
    /**
     * The adapter reads this list directly, so every change must be followed by a notify call on
     * the adapter.
     */
    private val emojiKeys = mutableListOf<String>()

    /**
     * 点击表情回调
     */
    internal var emojiSelectedListener: EmojiGridView.OnEmojiSelectedListener? = null

    /**
     * 展开按钮点击回调
     */
    internal var expandClickListener: OnExpandClickListener? = null

    /**
     * 展开按钮图标资源
     */
    private var expandIconRes: Int = R.drawable.ic_emoji_expand

    interface OnExpandClickListener {
        fun onExpandClick()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_emoji_quick_bar, this, true)
        rvQuickBar = findViewById(R.id.rv_quick_emoji)
        setupRecyclerView()
        loadDefaultEmojis()
    }

    private fun setupRecyclerView() {
        // If the layout has no such view, no adapter is attached, and the later adapter calls
        // become no-ops through the null-safe chains.
        val rv = rvQuickBar ?: return
        val layoutManager = GridLayoutManager(rv.context, SPAN_COUNT)
        rv.layoutManager = layoutManager
        rv.adapter = QuickBarAdapter()
        // With no item animator, notifyDataSetChanged and notifyItemChanged redraw the cells
        // without the default change animation.
        rv.itemAnimator = null
    }

    /**
     * 从 [EmojiUsageSorterImpl] 加载排序后的表情。
     * 不足6个时从 [EmojiGridView.extractPopoEmojiKeys] 补齐（跳过已存在的 key）。
     * 补齐来源全部用完仍不够时，不添加更多 key。
     */
    private fun loadDefaultEmojis() {
        val tag = Util.d("")
        // Clearing first keeps a repeated load from appending to the previous keys.
        emojiKeys.clear()
        try {
            // 优先：按使用次数排序的表情
            val topEmojis = EmojiUsageSorterImpl.getInstance().getSortedEmojiList()
            if (topEmojis.isNotEmpty()) {
                // The subList is capped at the list size: with four used emoji, four keys are
                // taken here and backfillFromPopo adds up to two more.
                emojiKeys.addAll(topEmojis.subList(0, min(DEFAULT_EMOJI_COUNT, topEmojis.size))
                    .map { it.emojiTag })
                LogUtil.d(tag, Util.d("") + emojiKeys.size + Util.d(""))
                // 不足时补齐
                if (emojiKeys.size < DEFAULT_EMOJI_COUNT) {
                    backfillFromPopo()
                }
            } else {
                // 兜底：取默认表情的前6个
                val fallbackKeys = EmojiGridView.extractPopoEmojiKeys()
                val count = min(DEFAULT_EMOJI_COUNT, fallbackKeys.size)
                // If the default list has only three keys, count is 3, so the bar shows three
                // emoji and the expand button.
                emojiKeys.addAll(fallbackKeys.subList(0, count))
                LogUtil.d(tag, Util.d("") + emojiKeys.size + Util.d(""))
            }
        } catch (e: Exception) {
            // After a failure emojiKeys keeps whatever was already added, and the bar still shows
            // those cells plus the expand button.
            LogUtil.e(tag, Util.d(""), e)
        }
        rvQuickBar?.adapter?.notifyDataSetChanged()
    }

    /**
     * 从 [EmojiGridView.extractPopoEmojiKeys] 补齐到 [DEFAULT_EMOJI_COUNT]（跳过已经存在的 key）。
     * 全部用完仍不够时不添加更多。
     */
    private fun backfillFromPopo() {
        // The set starts with the current keys, and add returns false for a key already seen, so
        // repeats are skipped.
        val existing = emojiKeys.toHashSet()
        val allPopoKeys = EmojiGridView.extractPopoEmojiKeys()
        for (key in allPopoKeys) {
            // The size is checked before each key, so the loop stops as soon as six keys are
            // present.
            if (emojiKeys.size >= DEFAULT_EMOJI_COUNT) break
            if (existing.add(key)) {
                emojiKeys.add(key)
            }
        }
        val prefix = Util.d("")
        val size = emojiKeys.size
        val suffix = Util.d("")
        LogUtil.d(Util.d(""), prefix + size + suffix)
    }

    /**
     * 设置展开按钮图标。
     */
    fun setExpandIcon(@DrawableRes iconRes: Int) {
        this.expandIconRes = iconRes
        rvQuickBar?.adapter?.notifyItemChanged(DEFAULT_EMOJI_COUNT)
    }

    fun setOnEmojiSelectedListener(listener: EmojiGridView.OnEmojiSelectedListener) {
        this.emojiSelectedListener = listener
    }

    fun setOnExpandClickListener(listener: OnExpandClickListener) {
        this.expandClickListener = listener
    }

    // ===== RecyclerView Adapter =====

    inner class QuickBarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The extra slot is the expand button, so an empty key list still shows one cell.
         */
        override fun getItemCount(): Int = emojiKeys.size + 1

        override fun getItemViewType(position: Int): Int {
            return if (position < emojiKeys.size) VIEW_TYPE_EMOJI else VIEW_TYPE_EXPAND
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Both view types use the same item layout and differ only in how they are bound.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_emoji_grid_full, parent, false)
            return if (viewType == VIEW_TYPE_EMOJI) {
                EmojiViewHolder(view)
            } else {
                ExpandViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is EmojiViewHolder -> holder.bind(emojiKeys[position])
                is ExpandViewHolder -> holder.bind()
            }
        }
    }

    inner class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivEmoji: ImageView = itemView.findViewById(R.id.iv_emoji_item)

        fun bind(emojiKey: String) {
            val drawable = EmojiUtil.getDrawable(itemView.context, emojiKey, 8)
            // When no drawable is found, the ImageView is left as it was.
            if (drawable != null) {
                val sizePx = DisplayUtil.dip2px(itemView.context, EMOJI_SIZE_DP.toFloat())
                // Bounds are fixed at 32dp converted to pixels for the current display density.
                drawable.setBounds(0, 0, sizePx, sizePx)
                ivEmoji.setImageDrawable(drawable)
            }
            itemView.setOnClickListener {
                // The listener is read when the click happens, so a listener set after binding
                // still receives clicks.
                emojiSelectedListener?.onEmojiSelected(emojiKey)
            }
        }
    }

    inner class ExpandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivExpand: ImageView = itemView.findViewById(R.id.iv_emoji_item)

        fun bind() {
            // expandIconRes is read at bind time, so a new icon appears only after this holder is
            // bound again.
            ivExpand.setImageResource(expandIconRes)
            itemView.setOnClickListener {
                expandClickListener?.onExpandClick()
            }
        }
    }
}
