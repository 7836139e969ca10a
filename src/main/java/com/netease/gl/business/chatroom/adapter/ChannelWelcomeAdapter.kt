/*
 * Builds a list of one header row followed by welcome content rows, and turns a tap on a content
 * row into a jump to the channel that row stands for. submitData replaces the list, and the
 * delegate picks a header or content view holder by each row's data class. Content holders tint
 * their own background and pick an icon from the row's color string. On a tap, a content holder
 * looks the channel up in the hosting ChatroomWelcomeActivity's view model cache, jumps to it,
 * logs the click and finishes that activity.
 */
package com.netease.gl.business.chatroom.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.activity.ChatroomWelcomeActivity
import com.netease.gl.business.chatroom.utils.ChatRoomHelper
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.RecommendChannel
import com.netease.xcrash.Util

/**
 * 频道欢迎页adapter
 * 点击条目后退出此页面跳到对应频道
 * 列表首项为欢迎信息的标题
 */
class ChannelWelcomeAdapter :
    BaseAdapter<WelcomeData>(mutableListOf()) {
    init {
        // The delegate maps each row to a view type by its class: WelcomeHeaderData rows get the
        // header type and every other row gets the content type.
        delegate = object : BaseDelegate<WelcomeData>() {
            private var TYPE_WELCOME_HEADER = 0
            private val TYPE_WELCOME_CONTENT = 1

            override fun getItemViewType(data: WelcomeData, pos: Int): Int {
                return if (data is WelcomeHeaderData) {
                    TYPE_WELCOME_HEADER
                } else {
                    TYPE_WELCOME_CONTENT
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                // Any view type other than the header type builds a content holder.
                return if (viewType == TYPE_WELCOME_HEADER) {
                    ChannelWelcomeHeaderViewHolder(parent)
                } else if (viewType == TYPE_WELCOME_CONTENT) {
                    ChannelIntroductionViewHolder(parent)
                } else {
                    ChannelIntroductionViewHolder(parent)
                }
            }
        }
    }

     /**
      * The list is cleared first, so it holds only the new data; a null or empty list leaves the
      * adapter with no rows at all, not even a header. For example, three content items give four
      * rows, with the header at position 0.
      */
     fun submitData(list: List<WelcomeContentData>?) {
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.add(WelcomeHeaderData())
            dataList.addAll(list)
        }
        // A full refresh is used because every position may have shifted.
        notifyDataSetChanged()
    }

    class ChannelIntroductionViewHolder(parent: ViewGroup) :
        BaseViewHolder<WelcomeContentData>(parent, R.layout.item_chatroom_channel_introduction) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_channel_icon)
        private val tvName: TextView = itemView.findViewById(R.id.tv_channel_name)
        private val tvDesc: TextView = itemView.findViewById(R.id.tv_channel_desc)

        /**
         * The listener is set once per holder and reads mBindData when the tap happens, so it acts
         * on whichever row is bound at that moment.
         */
        override fun findViews() {
            itemView.setOnClickListener {
                // Taps that Utils.isFastClick flags are dropped, so quick repeated taps do not
                // start several jumps.
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                val originData = mBindData.messageData.data
                // 跳频道逻辑，取缓存
                if (originData is RecommendChannel) {
                    // The host activity is found from the holder's context; the jump only happens
                    // when that host is a ChatroomWelcomeActivity, and otherwise the tap does
                    // nothing.
                    val avi = ActivityUtils.scanForActivity(context)
                    if (avi is ChatroomWelcomeActivity) {
                        // The channel is looked up by channelId in the view model cache and can be
                        // null; it is passed to jumpChannel either way, while the click log skips
                        // a null channel.
                        val channel =
                            avi.viewModel.recommendChannelCache[originData.channelId] as Channel?
                        ChatRoomHelper.jumpChannel(
                            context,
                            avi.viewModel.getChatroomSquareId(),
                            channel
                        )
                        // 从此引流的频道日志收集
                        logChannelClicked(channel)
                        // 跳转后销毁此页面
                        avi.finish()
                    }
                }
            }
        }

        /**
         * A null row or null messageData hides the row, and every other bind sets it back to
         * VISIBLE because a recycled holder may still be hidden.
         */
        override fun onBindViewHolder(data: WelcomeContentData?, pl: MutableList<Any>?) {
            val item = data?.messageData
            if (data == null || item == null) {
                itemView.visibility = View.GONE
                return
            }
            itemView.visibility = View.VISIBLE
            tvName.text = item.title
            // 根据不同背景色需区分图标,利用contentData携带底色
            updateItemBackground(data.bgColor)
            // The icon and description are set only when the payload is a RecommendChannel.
            val channelData = item.data
            if (channelData is RecommendChannel) {
                // A missing icon URL is passed as an empty string, so updateItemIcon falls back to
                // a local drawable; a channel that is not text type counts as custom and gets the
                // link icon variant.
                updateItemIcon(
                    item.icon ?: "",
                    !channelData.isTextType(),
                    data.bgColor
                )
                // Text-link channels show their desc, or the "click to see details" string when
                // desc is empty; other channels show the message content with emoji rendering, or
                // that same string when the content is blank.
                if (channelData.isTextLinkType()) {
                    tvDesc.text = if (!TextUtils.isEmpty(channelData.desc)) {
                        channelData.desc
                    } else {
                        AppProfile.getContext().getString(R.string.click_to_see_details)
                    }
                } else if (item.content.isNotBlank()) {
                    EmotionUtil.setTextWithEmotion(tvDesc, item.content)
                } else {
                    tvDesc.text = AppProfile.getContext().getString(R.string.click_to_see_details)
                }
            }
        }

        /**
         * Acts only when the row layout's background is a GradientDrawable. A blank color is
         * replaced by the default from Util.d and drawn fully opaque at alpha 255. Any other color
         * is drawn at alpha 8 of 255, about 3 percent, so a color such as #FF0000 gives only a
         * faint red tint.
         */
        private fun updateItemBackground(color: String) {
            val drawable = itemView.background
            if (drawable is GradientDrawable) {
                var bgColor = color
                val bgAlpha: Int
                // 无底色时使用不透明的缺省底色
                if (bgColor.isBlank()) {
                    bgColor = Util.d("")
                    bgAlpha = 255
                } else {
                    bgAlpha = 8
                }
                try {
                    drawable.alpha = bgAlpha
                    // mutate() gives this drawable its own state, so setColor does not change
                    // other rows inflated from the same background resource.
                    drawable.mutate()
                    drawable.setColor(bgColor.parseToColor())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * A non-blank URL is loaded as a circular image through GLImageLoader; otherwise a local
         * drawable chosen from the color and the custom flag is shown.
         */
        private fun updateItemIcon(
            iconUrl: String? = null,
            isCustomChannel: Boolean = false,
            bgColor: String = ""
        ) {
            if (!iconUrl.isNullOrBlank()) {
                GLImageLoader.build(itemView)
                    .displayCircleImage(iconUrl)
                    .into(ivIcon)
            } else {
                ivIcon.setImageDrawable(getTargetDrawable(bgColor, isCustomChannel))
            }
        }

        /**
         * bgColor is compared, ignoring case, with seven color strings from Util.d, which map in
         * order to the red, orange, yellow, green, blue, purple and black icon pairs; a null or
         * unmatched color gets the default pair. isCustomChannel picks the link icon over the chat
         * icon, so a match on the blue entry with the flag set gives ic_channel_link_blue_32.
         */
        private fun getTargetDrawable(bgColor: String?, isCustomChannel: Boolean): Drawable {
            val drawable = if (Util.d("").equals(
                    bgColor,
                    true
                )
            ) {
                if (isCustomChannel) R.drawable.ic_channel_link_red_32 else R.drawable.ic_channel_chat_red_32
            } else if (Util.d("").equals(
                    bgColor,
                    true
                )
            ) {
                if (isCustomChannel) R.drawable.ic_channel_link_orange_32 else R.drawable.ic_channel_chat_orange_32
            } else if (Util.d("").equals(
                    bgColor,
                    true
                )
            ) {
                if (isCustomChannel) R.drawable.ic_channel_link_yellow_32 else R.drawable.ic_channel_chat_yellow_32
            } else if (Util.d("").equals(
                    bgColor,
                    true
                )
            ) {
                if (isCustomChannel) R.drawable.ic_channel_link_green_32 else R.drawable.ic_channel_chat_green_32
            } else if (Util.d("").equals(
                    bgColor,
                    true
                )
            ) {
                if (isCustomChannel) R.drawable.ic_channel_link_blue_32 else R.drawable.ic_channel_chat_blue_32
            } else if (Util.d("").equals(
                    bgColor,
                    true
                )
            ) {
                if (isCustomChannel) R.drawable.ic_channel_link_purple_32 else R.drawable.ic_channel_chat_purple_32
            } else if (Util.d("").equals(
                    bgColor,
                    true
                )
            ) {
                if (isCustomChannel) R.drawable.ic_channel_link_black_32 else R.drawable.ic_channel_chat_black_32
            } else {
                // 缺省兜底
                if (isCustomChannel) R.drawable.ic_channel_link_default_32 else R.drawable.ic_channel_chat_default_32
            }
            // The chosen resource id is resolved through SkinUtils against the holder's context.
            return SkinUtils.getDrawable(context, drawable)
        }

        /**
         * Logs only for a non-null channel, sending the page id found from the context together
         * with the channel's name, channelId and nameLink, with an empty string when nameLink is
         * null, as event attributes.
         */
        private fun logChannelClicked(channel: Channel?) {
            if (channel != null) {
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId(context),
                    Util.d(""),
                    channel.name,
                    Util.d(""),
                    channel.channelId,
                    Util.d(""),
                    channel.nameLink ?: "",
                    Util.d(""),
                    Util.d("")
                )
            }
        }
    }

     class ChannelWelcomeHeaderViewHolder(parent: ViewGroup) :
        BaseViewHolder<WelcomeHeaderData>(parent, R.layout.item_chatroom_channel_welcome_header) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        /**
         * The header row has no views to set up and no click handling.
         */
        override fun findViews() {
        }

        /**
         * A null or blank title hides the header row; otherwise the row is shown again and the
         * title is set.
         */
        override fun onBindViewHolder(data: WelcomeHeaderData?, pl: MutableList<Any>?) {
            val title = data?.title
            if (title.isNullOrBlank()) {
                itemView.visibility = View.GONE
                return
            }
            itemView.visibility = View.VISIBLE
            tvTitle.text = data?.title
        }
    }
}
