/*
 * Defines the strategy a message view holder consults when it renders avatars, nicknames,
 * backgrounds, reply previews and sticker reactions. Each implementation reaches the holder's
 * views and message through msgViewHolder.
 */
package com.netease.gl.session.base.adapter.mode

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase

/**
 * In the default implementation the set* methods change the holder's views directly, while the
 * get*, should* and is* members only return values.
 */
interface MsgViewHolderMode {
    /** 获取对应的渲染层对象 */
    val msgViewHolder: MsgViewHolderBase

    /** 刷新的时候调用 */
    fun onRefresh()

    /** 渲染View的时候调用 */
    fun onInflateView()

    /** 是否拦截点击 */
    fun blockClick(): Boolean

    /** 是否是多选状态 */
    fun isSelectMode(): Boolean

    /** 消息的背景 */
    fun getLeftBackgroundResId(): Int

    /** 消息的背景 */
    fun getRightBackgroundResId(): Int

    /** 判断消息是否是放在左边 */
    fun isMessageLayoutLeft(): Boolean

    /** 设置左右的头像 */
    fun setHeadImageView()

    /** 控制头像的展示 */
    fun shouldDisplayHeadImage(): Boolean

    /** 控制昵称的展示 */
    fun shouldDisplayNick(): Boolean

    /** 对应的昵称 */
    fun getNameText(): CharSequence

    /** 处理头像view的相关UI逻辑 */
    fun setAvatar(imageView: HeadImageView)

    /** 设置点击监听 */
    fun setClickListener()

    /** 当设置nickName */
    fun onSetNameText()

    /** 获取被回复的消息 */
    fun getMessageReplyMessage(): IMMessage?

    /** 设置回复内容 */
    fun setReply()

    /** 点击回复内容 */
    fun onClickMessageReply()

    /** 设置表情回应 */
    fun setSticker()
}
