package com.netease.gl.compfeed.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemRedBookSquareChatroomItemBinding
import com.netease.gl.compfeed.databinding.ItemRedBookSquareChatroomItemV2Binding
import com.netease.gl.compfeed.databinding.ItemSquareChatroomItemBinding
import com.netease.gl.compfeed.databinding.ItemSquareChatroomTitleBinding
import com.netease.gl.emoji.util.EmojiUtil
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.BaseAuthFragment
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelMessage
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class SquareChatRoomListController(
    private val context: Context,
    private val fragment: BaseAuthFragment,
    private val rvChannel: RecyclerView,
    private val squareId: String?,
    refreshChannelData: () -> Unit,
    isRedBookScene: Boolean,
) {

    open class SquareListItem

    class SquareTitleItem(
        val title: String?
    ) : SquareListItem()

    /**
     * messageData is nullable. A channel without a message still gets a row showing only its
     * title.
     */
    class SquareChannelItem(
        val channel: Channel,
        val messageData: ChannelMessage?
    ) : SquareListItem()

    class SquareTitleViewHolder(
        private val binding: ItemSquareChatroomTitleBinding,
        private val redBookScene: Int,
    ) : AdapterViewHolder<SquareTitleItem>(binding.root) {
        override fun findViews() {
            // Only the two red book styles override the title colour; the normal style keeps the
            // layout's own colour.
            if (redBookScene == SquareChatRoomAdapter.RED_BOOK_STYLE_V1) {
                binding.tvTitle.setTextColor(0xFF283248.toInt())
            } else if (redBookScene == SquareChatRoomAdapter.RED_BOOK_STYLE_V2) {
                binding.tvTitle.setTextColor(0xFF283248.toInt())
            }
        }

        override fun onBindViewHolder(data: SquareTitleItem?, payloads: MutableList<Any>?) {
            binding.tvTitle.text = data?.title
        }
    }

    class SquareChatRoomItemViewHolder(private val binding: ItemSquareChatroomItemBinding) :
        AdapterViewHolder<SquareChannelItem>(binding.root) {
        override fun findViews() {
            binding.tvTitle.paint.isFakeBoldText = true
        }

        override fun onBindViewHolder(data: SquareChannelItem?, payloads: MutableList<Any>?) {
            // Holders are recycled, so both branches set the visibility of every view. Otherwise
            // state from a previous channel would stay on screen.
            if (data?.messageData?.hasMessage() == true) {
                binding.tvContent.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                //未读、时间显示正常
                data?.messageData?.let { messageItemData ->
                    binding.tvTitle.text = messageItemData.channelName
                    binding.tvTime.text = messageItemData.displayTime
                    // "Closed" here is true when isNotify is true, or when isNotify is null and
                    // atType is 2. It picks white text on sh_bg_square_chatroom, otherwise the
                    // dimmed colour on the without-notify background.
                    val isNotifyClosed =
                        (messageItemData.isNotify == true || (messageItemData.isNotify == null && messageItemData.atType == 2))
                    // The background is chosen once here and applied to the badge below.
                    val unreadDotRes =
                        if (isNotifyClosed) R.drawable.sh_bg_square_chatroom else R.drawable.sh_bg_square_chatroom_without_notify

                    //检测是否有红点
                    val isEnterChatRoom = messageItemData.isNotify == true
                    // The grey dot needs no mention, at least one unread and isNotify not true.
                    val hasUnreadGrayDot =
                        messageItemData.atType <= 0 && messageItemData.unreadCount > 0 && !isEnterChatRoom
                    binding.greyDot.visibility = if (hasUnreadGrayDot) View.VISIBLE else View.GONE
                    with(binding.tvUnreadMsgCount) {
                        visibility =
                            if ((messageItemData.unreadCount > 0 || messageItemData.atType > 0) && !hasUnreadGrayDot) View.VISIBLE else View.GONE
                        // A mention (atType > 0) shows "@我" whatever the count. Counts of 1000 or
                        // more are capped, so 999 shows "999" and 1000 shows "999+".
                        text = if (messageItemData.atType > 0) {
                            "@我"
                        } else if (messageItemData.unreadCount >= 1000) {
                            "999+"
                        } else {
                            messageItemData.unreadCount.toString()
                        }
                        setTextColor(
                            if (isNotifyClosed) {
                                Color.WHITE
                            } else {
                                ContextCompat.getColor(context, R.color.color_66ffffff_unread_notify)
                            }
                        )
                        background = ContextCompat.getDrawable(context, unreadDotRes)
                    }

                    // This must stay after the badge and dot visibility are set, because it reads
                    // their isVisible. The mute icon shows only with no nameLink, no badge, no dot
                    // and isNotify not true.
                    if (TextUtils.isEmpty(data.channel.nameLink) && binding.tvUnreadMsgCount.isVisible.not() && binding.greyDot.isVisible.not()) {
                        //两个红点都没有的时候才显示免打扰
                        binding.ivNotify.isVisible = messageItemData.isNotify != true
                    } else {
                        binding.ivNotify.isVisible = false
                    }

                    // Text-link channels show their desc, or the fallback string when desc is
                    // empty, instead of the last message content.
                    if (data.channel.isTextLinkType) {
                        //显示超链接文本
                        if (TextUtils.isEmpty(data.channel.desc).not()) {
                            binding.tvContent.text = data.channel.desc
                        } else {
                            binding.tvContent.text =
                                AppContextHolder.getContext().getString(R.string.click_to_see_details)
                        }
                    } else {
                        EmojiUtil.setEmojiText(binding.tvContent, messageItemData.content)
                    }
                }
            } else {
                //填充空数据
                binding.tvUnreadMsgCount.visibility = View.GONE
                binding.tvContent.visibility = View.GONE
                binding.tvTime.visibility = View.GONE
                binding.ivNotify.visibility = View.GONE
                binding.greyDot.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                // messageData may be null here, which leaves the title text null.
                binding.tvTitle.text = data?.messageData?.channelName
            }
        }
    }

    class RedBookChatRoomItemViewHolder(private val binding: ItemRedBookSquareChatroomItemBinding) :
        AdapterViewHolder<SquareChannelItem>(binding.root) {
        override fun findViews() {
            binding.tvTitle.paint.isFakeBoldText = true
        }

        override fun onBindViewHolder(data: SquareChannelItem?, payloads: MutableList<Any>?) {
            if (data?.messageData?.hasMessage() == true) {
                binding.tvContent.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                //未读、时间显示正常
                data?.messageData?.let { messageItemData ->
                    binding.tvTitle.text = messageItemData.channelName
                    binding.tvTime.text = messageItemData.displayTime
                    //检测是否有红点
                    val isEnterChatRoom = messageItemData.isNotify == true
                    // Same rule as the normal holder: no mention, at least one unread and isNotify
                    // not true.
                    val hasUnreadGrayDot =
                        messageItemData.atType <= 0 && messageItemData.unreadCount > 0 && !isEnterChatRoom
                    binding.greyDot.visibility = if (hasUnreadGrayDot) View.VISIBLE else View.GONE
                    with(binding.tvUnreadMsgCount) {
                        visibility =
                            if ((messageItemData.unreadCount > 0 || messageItemData.atType > 0) && !hasUnreadGrayDot) View.VISIBLE else View.GONE
                        // A mention shows "@me" (@我); otherwise counts of 1000 or more show as
                        // "999+".
                        text = if (messageItemData.atType > 0) {
                            "@我"
                        } else if (messageItemData.unreadCount >= 1000) {
                            "999+"
                        } else {
                            messageItemData.unreadCount.toString()
                        }
                    }

                    if (TextUtils.isEmpty(data.channel.nameLink) && binding.tvUnreadMsgCount.isVisible.not() && binding.greyDot.isVisible.not()) {
                        //两个红点都没有的时候才显示免打扰
                        binding.ivNotify.isVisible = messageItemData.isNotify != true
                    } else {
                        binding.ivNotify.isVisible = false
                    }

                    if (data.channel.isTextLinkType) {
                        //显示超链接文本
                        if (TextUtils.isEmpty(data.channel.desc).not()) {
                            binding.tvContent.text = data.channel.desc
                        } else {
                            binding.tvContent.text =
                                AppContextHolder.getContext().getString(R.string.click_to_see_details)
                        }
                    } else {
                        EmojiUtil.setEmojiText(binding.tvContent, messageItemData.content)
                    }
                }
            } else {
                //填充空数据
                binding.tvUnreadMsgCount.visibility = View.GONE
                binding.tvContent.visibility = View.GONE
                binding.tvTime.visibility = View.GONE
                binding.ivNotify.visibility = View.GONE
                binding.greyDot.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = data?.messageData?.channelName
            }
        }
    }

    class RedBookChatRoomItemV2ViewHolder(private val binding: ItemRedBookSquareChatroomItemV2Binding) :
        AdapterViewHolder<SquareChannelItem>(binding.root) {
        override fun findViews() {
            setRoundedBackground()
        }

        /**
         * The corner radius is 9dp converted to pixels for this device, on a fixed light fill.
         */
        private fun setRoundedBackground() {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = DisplayUtil.dp2px(context, 9f)
                setColor(0xFFF8F8FA.toInt())
            }

            binding.clRoot.background = drawable
        }

        /**
         * Content and time are always shown or hidden as a pair, together with the title
         * constraint change.
         */
        private fun updateTitleLayout(hasContent: Boolean) {
            val visibility = if (hasContent) View.VISIBLE else View.GONE
            binding.tvContent.visibility = visibility
            binding.tvTime.visibility = visibility

            // Update constraint based on content visibility
            val layoutParams = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            // -1 clears the bottom constraint. With no content, the title's bottom is tied to the
            // avatar's bottom instead.
            layoutParams.bottomToBottom = if (hasContent) -1 else R.id.iv_avatar
            binding.tvTitle.layoutParams = layoutParams
        }

        override fun onBindViewHolder(data: SquareChannelItem?, payloads: MutableList<Any>?) {
            if (data?.messageData?.hasMessage() == true) {
                binding.tvTitle.visibility = View.VISIBLE

                //未读、时间显示正常
                data?.messageData?.let { messageItemData ->
                    binding.tvTitle.text = messageItemData.channelName
                    binding.tvTime.text = messageItemData.displayTime
                    //检测是否有红点
                    val isEnterChatRoom = messageItemData.isNotify == true
                    // Same dot rule; the V2 layout only adds the collapsing title constraint.
                    val hasUnreadGrayDot =
                        messageItemData.atType <= 0 && messageItemData.unreadCount > 0 && !isEnterChatRoom
                    binding.greyDot.visibility = if (hasUnreadGrayDot) View.VISIBLE else View.GONE
                    with(binding.tvUnreadMsgCount) {
                        visibility =
                            if ((messageItemData.unreadCount > 0 || messageItemData.atType > 0) && !hasUnreadGrayDot) View.VISIBLE else View.GONE
                        text = if (messageItemData.atType > 0) {
                            "@我"
                        } else if (messageItemData.unreadCount >= 1000) {
                            "999+"
                        } else {
                            messageItemData.unreadCount.toString()
                        }
                    }

                    if (TextUtils.isEmpty(data.channel.nameLink) && binding.tvUnreadMsgCount.isVisible.not() && binding.greyDot.isVisible.not()) {
                        //两个红点都没有的时候才显示免打扰
                        binding.ivNotify.isVisible = messageItemData.isNotify != true
                    } else {
                        binding.ivNotify.isVisible = false
                    }

                    if (data.channel.isTextLinkType) {
                        //显示超链接文本
                        if (TextUtils.isEmpty(data.channel.desc).not()) {
                            binding.tvContent.text = data.channel.desc
                        } else {
                            binding.tvContent.text =
                                AppContextHolder.getContext().getString(R.string.click_to_see_details)
                        }
                    } else {
                        EmojiUtil.setEmojiText(binding.tvContent, messageItemData.content)
                    }

                    // Layout follows the text actually set rather than hasMessage(). A blank desc
                    // or blank content still collapses content and time. This must run after
                    // tvContent is filled.
                    val hasMessage = !binding.tvContent.text.isNullOrBlank()
                    updateTitleLayout(hasMessage)
                }
            } else {
                //填充空数据
                binding.tvUnreadMsgCount.visibility = View.GONE
                // This hides content and time and re-ties the title to the avatar, so a recycled
                // holder drops any layout left from a channel with content.
                updateTitleLayout(false)
                binding.ivNotify.visibility = View.GONE
                binding.greyDot.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = data?.messageData?.channelName
            }
        }
    }

    class SquareChatRoomAdapter(
        mutableList: MutableList<SquareListItem>,
        val redBookScene: Int,
    ) : BaseAdapter<SquareListItem>(mutableList) {

        companion object {
            /**
             * Scene values are compared against redBookScene; TYPE_ITEM and TYPE_TITLE are the
             * RecyclerView view types.
             */
            const val RED_BOOK_STYLE_V1 = 1
            const val RED_BOOK_STYLE_V2 = 2
            const val STYLE_NORMAL = 0
            const val TYPE_ITEM = 1
            const val TYPE_TITLE = 0
        }

        val isRedBookStyleV1: Boolean
            get() = (RED_BOOK_STYLE_V1 == redBookScene)

        val isRedBookStyleV2: Boolean
            get() = (RED_BOOK_STYLE_V2 == redBookScene)

        init {
            setDelegate(object : BaseDelegate<SquareListItem>() {
                // Anything that is not a SquareChannelItem, null included, is laid out as a title
                // row.
                override fun getItemViewType(data: SquareListItem?, pos: Int): Int {
                    return when (data) {
                        is SquareChannelItem -> TYPE_ITEM
                        else -> TYPE_TITLE
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup?,
                    viewType: Int
                ): AdapterViewHolder<*> {
                    // The channel layout depends on redBookScene, which is fixed when the adapter
                    // is built. Any value other than 1 or 2 gets the normal layout.
                    return when (viewType) {
                        TYPE_ITEM -> {
                            if (isRedBookStyleV1) {
                                RedBookChatRoomItemViewHolder(
                                    DataBindingUtil.inflate(
                                        LayoutInflater.from(parent!!.context),
                                        R.layout.item_red_book_square_chatroom_item,
                                        parent,
                                        false
                                    )
                                )
                            } else if (isRedBookStyleV2) {
                                RedBookChatRoomItemV2ViewHolder(
                                    DataBindingUtil.inflate(
                                        LayoutInflater.from(parent!!.context),
                                        R.layout.item_red_book_square_chatroom_item_v2,
                                        parent,
                                        false
                                    )
                                )
                            } else {
                                SquareChatRoomItemViewHolder(
                                    DataBindingUtil.inflate(
                                        LayoutInflater.from(parent!!.context),
                                        R.layout.item_square_chatroom_item,
                                        parent,
                                        false
                                    )
                                )
                            }
                        }

                        else -> SquareTitleViewHolder(
                            DataBindingUtil.inflate(
                                LayoutInflater.from(parent!!.context),
                                R.layout.item_square_chatroom_title,
                                parent,
                                false
                            ),
                            redBookScene
                        )
                    }
                }
            })
        }
    }

    private var serverId: String = ""
    private val compositeDisposable = CompositeDisposable()
    private var showHotChannel = true
    private var entranceExpand = true

    /**
     * The controller starts the adapter with V1 or STYLE_NORMAL, so the V2 holder is not chosen
     * from this constructor.
     */
    private var adapter: SquareChatRoomAdapter = SquareChatRoomAdapter(
        mutableListOf(),
        if (isRedBookScene) SquareChatRoomAdapter.RED_BOOK_STYLE_V1 else SquareChatRoomAdapter.STYLE_NORMAL
    )

    private var dataInit = false
    private var chatRoom: Chatroom? = null

    private var anchorServer: String? = null
    private var fetchChatRoomLastMsgDisposable: Disposable? = null
    private var updateChannelItemDisposable: Disposable? = null
    private var latestMsgInited = false

    private var fetchChatRoomAllLatestMsgDisposable: Disposable? = null
    private var lastFetchMsgTimeStamp = 0L
    private var delayFetchMsgTaskExist = false
    private var fetchNewMsgLeastDuration: Float = 0f
}
