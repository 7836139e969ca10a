/*
 * Draws grouped section headers for a chat-room member list. getItemOffsets reserves a 36dp gap
 * above the first item and above each item that starts a new group. onDraw paints a background
 * band and title into that gap. onDrawOver paints a sticky header for the first visible item.
 * Groups come from comparing each item's data with the previous item's data: ChatroomMember
 * against BotProfile, and, among members, a non-normal member followed by a normal one.
 */
package com.netease.gl.business.chatroom.viewholder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View

import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.business.chatroom.adapter.MemberAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile

/**
 * 群组成员悬浮title
 */
class ChatRoomMemberItemDecoration(val context: Context, val adapter: MemberAdapter) :
    RecyclerView.ItemDecoration() {

    /**
     * Header height in pixels, used for the offset, both bands and the push-up threshold.
     */
    private val dp36 = DisplayUtil.dip2px(context, 36f)

    /**
     * Distance of the in-list title baseline above the item's top edge.
     */
    private val dp13 = DisplayUtil.dip2px(context, 13f)

    /**
     * Baseline of the sticky title below the list's top padding.
     */
    private val dp23 = DisplayUtil.dip2px(context, 23f)

    private val textPaint = TextPaint().apply {
        textSize = DisplayUtil.sp2px(context, 12f).toFloat()
        color = context.resources.getColor(R.color.color_A3A0AC)
    }

    private val bgPaint = Paint().apply {
        color = context.resources.getColor((R.color.color_F6F6F8))
    }

    /**
     * A non-normal member gets the count title filled with adapter.adminSize, and a BotProfile
     * gets the bot count title with adapter.botSize. Anything else, including a normal member,
     * gets the plain normal title, so this never actually returns null.
     */
    private fun getHolderTitle(data: Any): String? {
        return if (data is ChatroomMember) {
            if (data.isNormal()) {
                context.getString(R.string.chatroom_member_normal)
            } else {
                context.getString(R.string.chatroom_member_title_count, adapter.adminSize)
            }
        }  else if (data is BotProfile) {
            context.getString(R.string.chatroom_member_bot_count, adapter.botSize)
        }  else {
            context.getString(R.string.chatroom_member_normal)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val currentPosition = parent.getChildAdapterPosition(view)
        val currentData = (adapter.getData(currentPosition)).getData()
        // At position 0 this asks for index -1; a null result takes the null branch below, so the
        // first item always gets a gap.
        val preData = adapter.getData(currentPosition - 1)?.getData()
        when (currentData) {
            is ChatroomMember -> when (preData) {
                null -> outRect.top = dp36.toInt()
                is ChatroomMember -> {
                    // An admin followed by a normal member gets a gap; two normal members in a row
                    // get none.
                    if (currentData.isNormal() && !preData.isNormal()) {
                        outRect.top = dp36
                    }
                }
                is BotProfile -> {
                    outRect.top = dp36
                }
            }
            is BotProfile -> when(preData) {
                null -> {
                    outRect.top = dp36
                }
                is ChatroomMember -> {
                    outRect.top = dp36
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val width = parent.width
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent[i]
            val currentPosition = parent.getChildAdapterPosition(child)
            val currentData = (adapter.getData(currentPosition)).getData()
            val preData = adapter.getData(currentPosition - 1)?.getData()
            //title距离child顶端的距离
            val top = child.top
            //title距离控件左边的距离
            val left = child.paddingStart
            val title: String = when {
                // The first item shows its full group title (admin count, bot count or normal) via
                // getHolderTitle.
                currentData != null && preData == null -> getHolderTitle(currentData) ?: ""
                currentData is ChatroomMember -> when (preData) {
                    is ChatroomMember -> if (currentData.isNormal() && !preData.isNormal()) context.getString(R.string.chatroom_member_normal) else ""
                    else -> context.getString(R.string.chatroom_member_normal)
                }
                // Only the first bot after a member is titled; later bots draw nothing.
                currentData is BotProfile -> if (preData is ChatroomMember) context.getString(R.string.chatroom_member_bot_count, adapter.botSize) else ""
                else -> ""
            }
            if (title.isNotEmpty()) {
                c.drawRect(
                    0f,
                    (top - dp36).toFloat(),
                    width.toFloat(),
                    top.toFloat(),
                    bgPaint
                )
                // The baseline sits 13dp above the item, inside the 36dp band.
                c.drawText(title, left.toFloat(), (top - dp13).toFloat(), textPaint)
            }

        }
    }

    /**
     * 吸顶悬浮布局
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager
        val llm = when (layoutManager) {
            is LinearLayoutManager -> {
                layoutManager
            }
            else -> {
                null
            }
        }
        llm?.let {
            // This returns the first visible item, even a partially visible one, which is what the
            // push-up check below relies on.
            val firstCompletelyVisiblePos = it.findFirstVisibleItemPosition()
            if (firstCompletelyVisiblePos < 0 || firstCompletelyVisiblePos > adapter.dataList.size - 1) {
                return
            }
            // Returns early if no view holder is laid out at that position.
            val view = parent.findViewHolderForLayoutPosition(firstCompletelyVisiblePos)?.itemView ?: return
            val data = adapter.getData(firstCompletelyVisiblePos)?.getData() ?: return
            val nextData = if (firstCompletelyVisiblePos + 1 < adapter.dataList.size) {
                adapter.getData(firstCompletelyVisiblePos + 1)?.getData()
            } else {
                null
            }
            val width = parent.width
            //title
            val title = getHolderTitle(data) ?: ""
            // The sticky header is pushed up when the next item starts a new group and the first
            // view's bottom edge is above the header height. Example: with dp36 = 36px and the
            // view's bottom at 20px, the canvas shifts by -16px, sliding the header out as the
            // next group's own header arrives.
            if (((data is ChatroomMember && nextData is BotProfile)
                        || (data is BotProfile && nextData is ChatroomMember)
                        || (data is ChatroomMember && nextData is ChatroomMember && !data.isNormal() && nextData.isNormal()))
                && view.top + view.height < dp36) {
                val top = view.top + view.height - dp36
                c.translate(0f, top.toFloat())
            }
            //text
            val left = view.paddingLeft.toFloat()
            // The title is placed from the top padding, while the band is drawn from y = 0 of the
            // translated canvas.
            val titleY = (parent.paddingTop + dp23).toFloat()

            //背景
            c.drawRect(0f, 0f, width.toFloat(), dp36.toFloat(), bgPaint)
            //自定义标题
            c.drawText(title, left, titleY, textPaint)
        }
    }
}
