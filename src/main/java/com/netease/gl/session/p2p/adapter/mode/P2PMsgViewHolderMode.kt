/*
 * Sets up the sticker reaction strip of a one-to-one chat message row. setSticker hides the strip
 * and stops when the holder is not version 2 or the message or its uuid is missing. Otherwise it
 * sets private mode, session id and a side gravity, and wires taps and emoji picks to send
 * reactions for the holder's current message. Last, it fixes the strip's width and binds the data
 * that resolveStickers returns for the uuid.
 */
package com.netease.gl.session.p2p.adapter.mode

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.gl.business.emoji.EmojiBubbleWidget
import com.netease.gl.business.emoji.EmojiGridView
import com.netease.gl.business.emoji.EmojiReactionHelper
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.widget.StickerReactionView

open class P2PMsgViewHolderMode(viewHolder: MsgViewHolderBase) : DefaultMsgViewHolderMode(viewHolder) {
    override fun setSticker() {
        val stickerReactionView: StickerReactionView = msgViewHolder.stickerReactionView ?: return
        // Each early exit sets GONE, so a recycled row never keeps a strip from an earlier
        // message.
        if (!msgViewHolder.isVersion2) {
            stickerReactionView.visibility = View.GONE
            return
        }

        val message = msgViewHolder.message
        val messageId = message?.getUuid()
        if (message == null || messageId == null) {
            stickerReactionView.visibility = View.GONE
            return
        }

        stickerReactionView.setMode(StickerReactionView.StickerMode.PRIVATE)
        stickerReactionView.setSessionId(msgViewHolder.message?.getSessionId())
        stickerReactionView.setGravity(if (msgViewHolder.isMessageLayoutLeft) Gravity.LEFT else Gravity.RIGHT)

        stickerReactionView.setOnStickerClickListener(object : StickerReactionView.OnStickerClickListener {
            override fun onStickerClick(sticker: String, select: Boolean) {
                EmojiReactionHelper.getInstance().sendReaction(
                    msgViewHolder.message, sticker
                )
            }
        })

        // Only left-side rows get an add button handler; right rows clear it so a recycled row
        // drops any handler set before.
        if (msgViewHolder.isMessageLayoutLeft) {
            stickerReactionView.setOnStickerAddClickListener { v ->
                val bubble = EmojiBubbleWidget(v.context)
                bubble.show(v, object : EmojiGridView.OnEmojiSelectedListener {
                    override fun onEmojiSelected(key: String) {
                        EmojiReactionHelper.getInstance().sendReaction(
                            msgViewHolder.message, key
                        )
                    }
                })
            }
        } else {
            stickerReactionView.setOnStickerAddClickListener(null)
        }

        val screenW = ScreenUtil.screenWidth
        // E.g. with screen width 1080 and dip2px(16f) giving 48: 1080 - 280 - 48 = 752 px.
        val maxWidth = screenW - (screenW * 0.26).toInt() - ScreenUtil.dip2px(16f)
        val lp = stickerReactionView.getLayoutParams()
        // Existing FrameLayout params are reused; the width is overwritten either way.
        val flp = if (lp is FrameLayout.LayoutParams) lp else FrameLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        flp.width = maxWidth
        stickerReactionView.setLayoutParams(flp)

        val aggregation = resolveStickers(messageId)
        // A null or empty result hides the whole container.
        msgViewHolder.stickerReactionContainer?.visibility = if (aggregation != null && !aggregation.isEmpty()) View.VISIBLE else View.GONE
        // A strip that already holds data is updated in place; otherwise it gets a full bind.
        if (stickerReactionView.hasData) {
            stickerReactionView.updateIncremental(if (aggregation != null) aggregation else emptyList())
        } else {
            stickerReactionView.bindData(aggregation)
        }
    }
}
