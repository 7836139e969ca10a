/*
 * A FrameLayout that shows a seven-column scrolling grid of emoji with a fade mask over it. Keys
 * from loadAllEmojis (through extractPopoEmojiKeys) or from setEmojiList go into one shared list,
 * which the inner adapter reads by position. Each cell looks up its drawable and passes taps to
 * the listener. After every data change and on every scroll, the mask is shown only while the grid
 * can still scroll down.
 */
package com.netease.gl.business.emoji

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.share.sticker.model.EmojiUtil
import com.netease.xcrash.Util

class EmojiGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The adapter reads this list directly, so every change to it must be followed by a notify
     * call.
     */
    private val emojiList = mutableListOf<String>()
    /**
     * Stays null if the inflated layout lacks the view, and every use returns early in that case.
     */
    private var recyclerView: RecyclerView? = null
    private var fadeMask: View? = null

    /**
     * Read when a cell is tapped, not when it is bound, so replacing the listener also affects
     * cells already on screen.
     */
    @JvmField
    internal var listener: OnEmojiSelectedListener? = null

    /**
     * Views must be inflated before they are looked up. Until the first scroll or data change, the
     * mask keeps the visibility set in the layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_emoji_grid, this, true)
        recyclerView = findViewById(R.id.rv_emoji_grid)
        fadeMask = findViewById(R.id.fade_mask)
        setupRecyclerView()
        setupFadeMask()
    }

    // Hide the fade mask once the list can no longer scroll down
    private fun updateFadeMaskVisibility() {
        val rv = recyclerView ?: return
        val mask = fadeMask ?: return
        // A direction of 1 asks whether the list can still move downward.
        mask.visibility = if (rv.canScrollVertically(1)) View.VISIBLE else View.GONE
    }

    private fun setupFadeMask() {
        val rv = recyclerView ?: return

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateFadeMaskVisibility()
            }
        })
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = EmojiAdapter()
            // Turns off change animations, so full reloads redraw at once.
            itemAnimator = null

            val rowSpacingPx = DisplayUtil.dip2px(context, 16f)

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // Every cell outside the first row gets a top gap. For example, position 7
                    // starts row two and gets 16dp, while positions 0 to 6 get none. A child with
                    // no adapter position (-1) also gets no gap.
                    val position = parent.getChildAdapterPosition(view)
                    if (position >= SPAN_COUNT) {
                        outRect.top = rowSpacingPx
                    }
                }
            })
        }
    }

    fun loadAllEmojis() {
        val logTag = Util.d("")
        // Clearing first means a failed load leaves an empty grid, not the old keys. The exception
        // is logged and not rethrown.
        emojiList.clear()

        try {
            val keys = extractPopoEmojiKeys()
            emojiList.addAll(keys)
            LogUtil.d(logTag, Util.d("") + emojiList.size + Util.d(""))
        } catch (e: Exception) {
            LogUtil.e(logTag, Util.d(""), e)
        }

        recyclerView?.adapter?.notifyDataSetChanged()

        // Posting waits until layout has run, so canScrollVertically sees the new item count.
        post { updateFadeMaskVisibility() }
    }

    /**
     * The keys are copied, so later changes to the caller's list do not reach the grid.
     */
    fun setEmojiList(emojis: List<String>) {
        emojiList.clear()
        emojiList.addAll(emojis)
        recyclerView?.adapter?.notifyDataSetChanged()

        post { updateFadeMaskVisibility() }
    }

    fun setOnEmojiSelectedListener(listener: OnEmojiSelectedListener) {
        this.listener = listener
    }

    inner class EmojiAdapter : RecyclerView.Adapter<EmojiViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_emoji_grid_full, parent, false)
            return EmojiViewHolder(view)
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            holder.bind(emojiList[position])
        }

        override fun getItemCount(): Int = emojiList.size
    }

    inner class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivEmoji: ImageView = itemView.findViewById(R.id.iv_emoji_item)

        fun bind(emojiKey: String) {
            var drawable: Drawable? = null

            // Tries pack 8 first and falls back to pack 1. The drawable is set only when one is
            // found.
            drawable = EmojiUtil.getDrawable(itemView.context, emojiKey, 8)

            if (drawable == null) {
                drawable = EmojiUtil.getDrawable(itemView.context, emojiKey, 1)
            }

            if (drawable != null) {
                // The drawable's bounds are set to a square of EMOJI_SIZE_DP converted to pixels.
                val size = DisplayUtil.dip2px(itemView.context, EMOJI_SIZE_DP.toFloat())
                drawable.setBounds(0, 0, size, size)
                ivEmoji.setImageDrawable(drawable)
            }

            itemView.setOnClickListener {
                listener?.onEmojiSelected(emojiKey)
            }
        }
    }

    companion object {
        private const val TAG = "EmojiGridView"
        private const val SPAN_COUNT = 7
        private const val EMOJI_SIZE_DP = 32

        fun extractPopoEmojiKeys(): List<String> {
            val logTag = Util.d("")
            val keys = mutableListOf<String>()

            // Records which pack the count came from, so the texts are read from that same pack.
            var packId = 8
            try {
                var count = EmojiUtil.getDisplayCount(8)

                // Fall back to pack 1 when pack 8 has nothing to show
                if (count <= 0) {
                    LogUtil.w(logTag, Util.d(""))
                    count = EmojiUtil.getDisplayCount(1)
                    packId = 1
                }

                // Null or empty texts are skipped, so the result can be shorter than count. If
                // both packs report zero, the list is empty.
                for (i in 0 until count) {
                    val text = EmojiUtil.getDisplayText(packId, i)
                    if (!text.isNullOrEmpty()) {
                        keys.add(text)
                    }
                }

                LogUtil.d(logTag, Util.d("") + keys.size + Util.d("") + packId + ")")
            } catch (e: Exception) {
                LogUtil.e(logTag, Util.d(""), e)
            }

            return keys
        }
    }

    fun interface OnEmojiSelectedListener {
        fun onEmojiSelected(emojiKey: String)
    }
}
