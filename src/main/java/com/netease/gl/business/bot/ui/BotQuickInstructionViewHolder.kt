/*
 * Binds one bot command row to a keyword label and a description label, and picks a layout by
 * which of the two texts is non-empty. When both are present, the space has to be split by the
 * row's width. If rootWidth is not yet known, bind registers a one-shot global layout listener
 * that reads the root width, reports it through getRootWidthCallback and then fits both texts. The
 * itemView tag holds the bound command, so a listener that fires after the holder has been rebound
 * does nothing. rootWidth is public, so a caller can supply a known width and skip the wait for
 * layout.
 */
package com.netease.gl.business.bot.ui

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.netease.epay.sdk.base.util.UiUtil
import com.netease.gl.im.databinding.ItemQuickInstructionBinding
import com.netease.gl.compfeed.search.helper.TextEllipsisHelper
import com.netease.gl.serviceim.business.chatroom.model.bot.BotCmd

class BotQuickInstructionViewHolder(val binding: ItemQuickInstructionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only while a layout listener is waiting to measure. The single-text branches clear it,
     * which makes a pending listener obsolete.
     */
    private var isNeedGlobalLayout: Boolean = false
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Receives the width measured on the first layout, so the caller can hand it to other holders
     * through rootWidth.
     */
    var getRootWidthCallback: Consumer<Int?>? = null
    var rootWidth: Int? = null

    init {
        // This paint is also passed to the width fitting, so the measurement uses the same
        // non-bold glyph widths that are drawn.
        binding.tvQuickInstruction.paint.isFakeBoldText = false
    }

    fun bind(botCmd: BotCmd) {
        itemView.tag = botCmd
        // Detach the listener left by a previous bind, so a recycled holder does not run a
        // callback for an old command.
        onGlobalLayoutListener?.apply {
            itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        val keyword = botCmd.keyword
        val hasKeyword = !(keyword.isNullOrEmpty())
        val desc = botCmd.desc
        val hasDesc = !(desc.isNullOrEmpty())
        // When both texts are empty, the row is hidden and no branch below runs, so the child
        // views keep whatever state they had before.
        itemView.visibility = if (!hasKeyword && !hasDesc) View.GONE else View.VISIBLE
        if (!hasKeyword && hasDesc) {
            isNeedGlobalLayout = false
            binding.tvQuickInstruction.visibility = View.GONE
            val tvDesc = binding.tvQuickInstructionDescription
            tvDesc.visibility = View.VISIBLE
            tvDesc.ellipsize = TextUtils.TruncateAt.END
            val descLayoutParams = tvDesc.layoutParams
            descLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            tvDesc.layoutParams = descLayoutParams
            tvDesc.text = botCmd.desc
        } else if (hasKeyword && !hasDesc) {
            isNeedGlobalLayout = false
            binding.tvQuickInstructionDescription.visibility = View.GONE
            val tvKeyword = binding.tvQuickInstruction
            tvKeyword.visibility = View.VISIBLE
            tvKeyword.ellipsize = TextUtils.TruncateAt.END
            val keywordLayoutParams = tvKeyword.layoutParams
            keywordLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            tvKeyword.layoutParams = keywordLayoutParams
            tvKeyword.text = botCmd.keyword
        } else if (hasKeyword && hasDesc) {
            // Until the width is known, the keyword fills the row with an end ellipsis and the
            // description is blanked, wrap-content and unellipsized.
            val tvKeyword = binding.tvQuickInstruction
            tvKeyword.visibility = View.VISIBLE
            tvKeyword.ellipsize = TextUtils.TruncateAt.END
            tvKeyword.text = botCmd.keyword

            val keywordLayoutParams = tvKeyword.layoutParams
            keywordLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            tvKeyword.layoutParams = keywordLayoutParams

            val tvDesc = binding.tvQuickInstructionDescription
            tvDesc.visibility = View.VISIBLE
            tvDesc.ellipsize = null
            tvDesc.text = null

            val descLayoutParams = tvDesc.layoutParams
            descLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tvDesc.layoutParams = descLayoutParams

            // A positive cached width lets the texts be fitted right away. A null or zero width
            // falls through to waiting for layout.
            rootWidth?.let {
                if (it > 0) {
                    realBindWhenKeywordAndDescExist(botCmd)
                    return
                }
            }
            // The row width is unknown until the first layout pass
            isNeedGlobalLayout = true
            onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The tag check stops an old listener from fitting text after the holder was
                    // rebound to a different command. The flag is false if a single-text bind
                    // happened since.
                    if (!isNeedGlobalLayout || itemView.tag != botCmd) {
                        return
                    }
                    isNeedGlobalLayout = false
                    rootWidth = binding.root.width
                    getRootWidthCallback?.accept(rootWidth)
                    realBindWhenKeywordAndDescExist(botCmd)
                }
            }
            itemView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * Requires both texts to be non-null and rootWidth to be set, which the !! operators depend
     * on. The keyword is switched to wrap-content without an ellipsis, and the helper returns a
     * pair of texts that fits the budget. The budget is the root width minus the start and right
     * padding minus 20dp, with 100dp passed twice as further limits. For example, a 1080px root
     * with no padding at 3x density gives 1080 - 60 = 1020px.
     */
    private fun realBindWhenKeywordAndDescExist(botCmd: BotCmd) {
        val tvKeyword = binding.tvQuickInstruction
        tvKeyword.visibility = View.VISIBLE
        tvKeyword.ellipsize = null
        tvKeyword.text = botCmd.keyword
        val keywordLayoutParams = tvKeyword.layoutParams
        keywordLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tvKeyword.layoutParams = keywordLayoutParams
        val context = itemView.context
        val result =
            TextEllipsisHelper.getAppropriateWidthText(
                binding.tvQuickInstruction.paint,
                binding.tvQuickInstructionDescription.paint,
                botCmd.keyword!!,
                botCmd.desc!!,
                rootWidth!! - binding.root.paddingStart - binding.root.paddingRight - UiUtil.dp2px(context, 20),
                UiUtil.dp2px(context, 100),
                UiUtil.dp2px(context, 100),
                null,
                false
            )
        // A null result leaves both full texts unshortened.
        if (result == null) {
            binding.tvQuickInstruction.text = botCmd.keyword
            binding.tvQuickInstructionDescription.text = botCmd.desc
        } else {
            binding.tvQuickInstruction.text = result[0]
            binding.tvQuickInstructionDescription.text = result[1]
        }
    }

}
