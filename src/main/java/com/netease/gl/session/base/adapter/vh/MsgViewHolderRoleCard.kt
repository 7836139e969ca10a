/*
 * Renders a chat message that carries a game role card. The layout variant is chosen first, and
 * inflateContentView caches the child views once. On each bind, bindContentView aligns the card to
 * the sender's side and fills the ChatroomUserRoleInfoView from the card attachment and chatroom
 * state. It also starts an asynchronous user-info query whose result styles the card background
 * through bindUserInfo. It then shows or hides the interaction row, wires the private-message and
 * @ actions, and logs one exposure event. Bubble backgrounds are disabled, so only the card itself
 * is drawn.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.SimpleColorFilter
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.GameRoleCardLogHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.business.common.event.OnAitMemberEvent
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView
import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.xcrash.Util

import kotlin.math.max

class MsgViewHolderRoleCard(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    /**
     * Each view reference stays null until inflateContentView runs. Every later use goes through
     * ?., so an id that is absent from one layout variant skips that step instead of crashing.
     */
    private var rivRoleAvatar: ImageView? = null
    private var roleInfo: ChatroomUserRoleInfoView? = null
    private var clPrivateMessage: ConstraintLayout? = null
    private var interactContainer: ConstraintLayout? = null
    private var ivBackground: ImageView? = null
    private var ivBgBlur: ImageView? = null
    private var tvAit: TextView? = null
    private var root: ViewGroup? = null
    /**
     * This is resolved once, on first access. It yields null when the context is not a
     * BaseMessageActivity. Otherwise it is scoped to that activity, so every holder in the same
     * activity gets the same ChatroomUserInfoViewModel.
     */
    private val chatroomUserInfoViewModelDelegate = lazy {
        (context as? BaseMessageActivity)?.let {
            ViewModelProvider(it).get(ChatroomUserInfoViewModel::class.java)
        }
    }

    private fun getChatroomUserInfoViewModel() : ChatroomUserInfoViewModel? {
        return chatroomUserInfoViewModelDelegate.value
    }

    /**
     * This is intentionally empty; taps are handled by the child views' own listeners.
     */
    override fun onItemClick() {
    }

    override fun getContentResId(): Int {
        // Both layouts must contain the ids looked up in inflateContentView. Any id that is
        // missing leaves its field null.
        return if (isVersion2()) {
            R.layout.nim_message_item_role_card_v2
        } else {
            R.layout.nim_message_item_role_card
        }
    }

    override fun inflateContentView() {
        rivRoleAvatar = view.findViewById(R.id.riv_role_avatar)
        roleInfo = view.findViewById(R.id.role_info)
        clPrivateMessage = view.findViewById(R.id.cl_private_message)
        interactContainer = view.findViewById(R.id.cl_interact_container)
        ivBackground = view.findViewById(R.id.iv_background)
        ivBgBlur = view.findViewById(R.id.iv_bg_blur)
        tvAit = view.findViewById(R.id.tv_ait)
        root = view.findViewById(R.id.root)
    }

    /**
     * The background config is looked up by appKey and gender. Gender is null when info is null,
     * which is the case on the query's error path. Any Throwable is swallowed, so styling applied
     * before the failure stays in place.
     */
    private fun bindUserInfo(appKey: String?, info : UserInfo?) {
        try {
            val config = Sdks.serviceBaseSdk.gameCardBackGroundHelper().getSubGameCardBackgroundConfig(
                appKey,
                info?.uinfo?.gender
            )
            // Opacity is a percentage, clamped to at least 15
            config?.bgOpacity?.toInt()?.also {
                // Worked example: bgOpacity 40 gives 40/100*255 = 102. A bgOpacity of 5 is raised
                // to 15, giving 38.25, which truncates to 38. Values above 100 are not capped.
                roleInfo?.background?.alpha =
                    (max(15, it).toFloat() / 100 * 255).toInt()
            }
            // The placeholder is shown while the image loads and also when the config or its
            // background is null.
            GLImageLoader.build(context)
                .displayImage(config?.background)
                .setPlaceHolder(R.drawable.ic_game_card_dialog)
                .into(ivBackground)
            // A null or empty bgColor clears the blur layer to transparent. Otherwise the color is
            // applied as a filter on ivBgBlur's existing background drawable, and nothing happens
            // if that view has no background.
            if (TextUtils.isEmpty(config?.bgColor)) {
                ivBgBlur?.setBackgroundColor(context.resources.getColor(R.color.transparent))
            } else {
                ivBgBlur?.background?.colorFilter =
                    SimpleColorFilter(config?.bgColor.parseToColor())
            }
        } catch (e: Throwable) { }
    }

    private fun layoutDirection() {
        // Setting the gravity of message_item_body pushes the whole card to the start or end edge,
        // following isMessageLayoutLeft.
        val parent = view.findViewById<LinearLayout>(R.id.message_item_body)
        setGravity(
            parent,
            if (isMessageLayoutLeft())
                Gravity.START
            else
                Gravity.END
        )
    }

    /**
     * Holders are recycled, so every bind reassigns visibility, height, listeners and card data
     * rather than relying on earlier state.
     */
    override fun bindContentView() {
        layoutDirection()
        val attachment = message?.attachment
        // A safe cast: any other attachment type yields null. In that case appKey is null and
        // showRoleInfo is skipped.
        val cardAttachment = (attachment as? GameRoleCardAttachment)

        context?.let {
            // The sender's info is fetched only when hosted in a BaseMessageActivity. The result
            // arrives later on the main thread. Both the success and error callbacks call
            // bindUserInfo, and the error path passes null info.
            if (context is BaseMessageActivity) {
                val serviceUserSdk = com.netease.gl.servicefeed.sdk.Sdks.serviceUserSdk
                serviceUserSdk.queryUserInfo(message?.fromAccount.orEmpty()).compose(Rx2Schedulers.observableIoToMain()).subscribe({
                    val userInfo = it.component1()
                    val appKey = cardAttachment?.data?.appKey
                    bindUserInfo(appKey, userInfo)
                }, {
                    val appKey = cardAttachment?.data?.appKey
                    bindUserInfo(appKey, null)
                })
            }
        }

        roleInfo?.apply {
            viewModel = getChatroomUserInfoViewModel()
            lifecycleOwner = context as? BaseMessageActivity
            appKey = cardAttachment?.data?.appKey
            // Only chatroom sessions resolve a server id. Other session types pass "" on to
            // getChatRoomCache.
            serverId = if (message?.sessionType == SessionTypeEnum.Chatroom) {
                ChatRoomManager.getServerId(message?.sessionId)
            } else {
                ""
            }
            uid = message?.fromAccount
            chatroom = ChatRoomManager.getChatRoomCache(serverId)
            // True when the signed-in user sent this message.
            isSubjective = RepoHelper.getUid() == message?.fromAccount
            cardAttachment?.data?.also {
                showRoleInfo(it, isMsgCard = true)
            }
            updateViewInMessage()
            // Four of the six callbacks log the same personal-badge click event with the card info
            // and attachment data. clickDataArea and clickDetail do nothing.
            logClick = object : ChatroomUserRoleInfoView.LogClick {
                override fun clickDataArea(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {

                }

                override fun clkBindRole(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForImCard(
                        context,
                        cardInfo.orEmpty(),
                        cardAttachment?.data,
                        Util.d("")
                    )
                }

                override fun clkAddGameFriend(
                    cardInfo: String?,
                    role: ChatRoomCardDisplayEntity?
                ) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForImCard(
                        context,
                        cardInfo.orEmpty(),
                        cardAttachment?.data,
                        Util.d("")
                    )
                }

                override fun clkCopyId(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForImCard(
                        context,
                        cardInfo.orEmpty(),
                        cardAttachment?.data,
                        Util.d("")
                    )
                }

                override fun clkCopyRoleName(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForImCard(
                        context,
                        cardInfo.orEmpty(),
                        cardAttachment?.data,
                        Util.d("")
                    )
                }

                override fun clkChangeRole(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForImCard(
                        context,
                        cardInfo.orEmpty(),
                        cardAttachment?.data,
                        Util.d("")
                    )
                }

                override fun clickDetail(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {

                }
            }
        }

        // Direct chats and the user's own cards hide the private-message/@ row and use a 184dp
        // root. All other cards show the row with 228dp, so the extra 44dp holds that row.
        if (message?.sessionType == SessionTypeEnum.P2P || RepoHelper.getUid() == message?.fromAccount) {
            interactContainer?.visibility = View.GONE
            root?.layoutParams?.height = DisplayUtil.dip2px(context, 184F)
        } else {
            interactContainer?.visibility = View.VISIBLE
            root?.layoutParams?.height = DisplayUtil.dip2px(context, 228F)
        }

        clPrivateMessage?.setOnClickListener {
            // Opens a one-to-one chat with the sender. The log reads roleInfo.cardInfo at click
            // time, not at bind time.
            NimUIKit.startP2PSession(context, message?.fromAccount)
            GameRoleCardLogHelper.logClkPersonalBadgeCardForImCard(context, roleInfo?.cardInfo.orEmpty(), cardAttachment?.data, Util.d(""))
        }
        tvAit?.setOnClickListener {
            // Posts the sender's account, or "" when it is null, as an OnAitMemberEvent for the
            // chat screen to insert a mention.
            EventbusUtil.post(OnAitMemberEvent(message?.fromAccount ?: ""))
            GameRoleCardLogHelper.logClkPersonalBadgeCardForImCard(context, roleInfo?.cardInfo.orEmpty(), cardAttachment?.data, Util.d(""))
        }
        // The avatar comes from the card attachment's icon, not from the user-info query.
        GLImageLoader.build(view).displayAvatar(cardAttachment?.data?.icon).into(rivRoleAvatar)
        // This runs on every bind, so a card scrolled back into view logs exposure again.
        GameRoleCardLogHelper.logExposurePersonalBadgeCardForImCard(context, roleInfo?.cardInfo.orEmpty(), cardAttachment?.data, Util.d(""))
    }

    /**
     * Returning 0 here and from rightBackground, together with isShowBubble returning false,
     * leaves the card without a chat bubble.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun isShowBubble(): Boolean {
        return false
    }
}
