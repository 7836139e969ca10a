/*
 * A ConstraintLayout header that inflates its data-bound layout in the constructor, then lets
 * callers set the title, an optional clickable action area with an image tag, and a chatroom
 * online count. Every setter writes straight into the binding created during init, so no setter
 * needs a separate setup call first.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookSquareHeaderLayoutBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom

class RedBookSquareBlockHeaderLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * Assigned by initView from init; every setter reads it, so it is always set once construction
     * finishes.
     */
    private lateinit var mBinding: ItemRedBookSquareHeaderLayoutBinding

    init {
        initView()
    }

    //务必在setActionText之前调用
    private fun initView() {
        // With attachToRoot true, the inflated views become direct children of this layout.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_red_book_square_header_layout,
            this,
            true
        )
    }

    fun addTitleArrowForV2() {
        val rightIcon =
            ContextCompat.getDrawable(context, R.drawable.ic_score_board_right_arrow)
        // The icon is 16dp converted to pixels. setBounds is needed because setCompoundDrawables
        // draws with the bounds as given. The call also clears any start, top and bottom
        // drawables.
        val size = DisplayUtil.dip2px(context, 16f)
        rightIcon?.setBounds(0, 0, size, size)
        mBinding.tvTitle.setCompoundDrawables(null, null, rightIcon, null)
    }

    val titleView: TextView
        get() = mBinding.tvTitle

    //务必在调用initView之后调用
    fun setActionText(text: String?) {
        mBinding.tvAction.text = text ?: ""
    }

    //务必在调用initView之后调用
    fun setActionTextAndFunction(
        show: Boolean,
        text: String? = null,
        tag: String? = null,
        action: (() -> Unit)? = null
    ) {
        // Hiding only changes visibility. Earlier text, icon and click listener stay and reappear
        // on the next show.
        if (!show) {
            mBinding.layerAction.visibility = View.GONE
        } else {
            mBinding.layerAction.visibility = View.VISIBLE

            // A null or blank tag hides the front icon. Any other value is loaded as an image into
            // it, with a transparent placeholder.
            if (tag.isNullOrBlank()) {
                mBinding.ivFrontAction.visibility = View.GONE
            } else {
                mBinding.ivFrontAction.visibility = View.VISIBLE
                GLImageLoader.build(this)
                    .displayImage(tag)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(mBinding.ivFrontAction)
            }

            mBinding.tvAction.text = text ?: ""
            // Each call replaces the previous listener. With a null action, clicks do nothing.
            mBinding.layerAction.setOnClickListener {
                action?.invoke()
            }
        }
    }

    fun setChatroomOnlineNum(chatroom: Chatroom?) {
        // A null chatroom leaves the count view exactly as it was.
        if (chatroom == null) return
        if (chatroom.hasOnlineNum()) {
            mBinding.tvChatRoomOnlineNum.visibility = View.VISIBLE
            // A null onlineNum is passed as 0. If the formatted count is blank, the view stays
            // visible with empty text.
            val chatRoomOnlineMemberCount = Sdks.serviceIMSdk.getChatRoomManager()
                .getChatRoomOnlineMemberCount(chatroom.onlineNum ?: 0)
            mBinding.tvChatRoomOnlineNum.text = if (chatRoomOnlineMemberCount.isNotBlank()) {
                context.getString(R.string.chatroom_member_online_count, 
                    chatRoomOnlineMemberCount)
            } else "" 
        } else {
            mBinding.tvChatRoomOnlineNum.visibility = View.GONE
        }
    }

    fun setChatroomOnlineTextColor(@ColorInt color: Int) {
        mBinding.tvChatRoomOnlineNum.setTextColor(color)
    }

    fun setTitle(config: AppConfigEntity?, defaultTitle: String?) {
        // A null or empty config name falls back to defaultTitle. Either path makes the title
        // visible.
        if (config?.name.isNullOrEmpty()) setTitle(defaultTitle) else setTitle(config?.name)
    }

    fun setTitle(title: String?) {
        mBinding.tvTitle.visibility = View.VISIBLE
        mBinding.tvTitle.text = title ?: ""
    }
}
