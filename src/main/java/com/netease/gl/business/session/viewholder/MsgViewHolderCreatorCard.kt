/*
 * Renders a chat message carrying a creator card as a list row with no chat bubble. The base
 * holder calls inflateContentView to cache views from the layout picked by getContentResId; these
 * lateinit fields must be set before bindContentView reads them. Each bind aligns the row by
 * sender side, shows the card data, sizes the row and sets the private-message and mention click
 * handlers. The sender's profile is queried on an IO thread and delivered on the main thread to
 * bindUserInfo, which styles the card background from a config chosen by the card's app key and
 * the sender's gender.
 */
package com.netease.gl.business.session.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.SimpleColorFilter
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.event.OnAitMemberEvent
import com.netease.gl.business.helper.EggPartyLogHelper
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.common.ui.widget.CreatorCardMsgView
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.xcrash.Util

import kotlin.math.max

class MsgViewHolderCreatorCard(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {
    private lateinit var cardView: CreatorCardMsgView
    private lateinit var clPrivateMessage: ConstraintLayout
    private lateinit var interactContainer: ConstraintLayout
    private lateinit var ivBgBlur: ImageView
    private lateinit var ivBackground: ImageView
    private lateinit var tvAit: TextView
    private lateinit var root: ViewGroup

    private fun bindUserInfo(appKey: String?, userInfo: UserInfo?) {
        // Any exception while reading the config or loading images is printed and swallowed, so
        // the remaining styling steps are skipped.
        try {

            var cardBackgroundConfig = Sdks.serviceBaseSdk.gameCardBackGroundHelper()
                .getSubGameCardBackgroundConfig(appKey, userInfo?.uinfo?.gender)
            cardBackgroundConfig?.bgOpacity?.toInt()?.let { opacity ->
                // Opacity is a percentage with a floor of 15
                val fixOpacity = max(15, opacity)
                cardView.background?.apply {
                    // Maps the percentage to a 0–255 alpha, for example bgOpacity 10 rises to 15,
                    // and 15 / 100 * 255 = 38.25 truncates to 38, while 80 gives 204.
                    alpha = (fixOpacity.toFloat() / 100 * 255).toInt()
                }
            }

            // A null background URL still starts the load, so the placeholder is what stays on
            // screen.
            GLImageLoader.build(context)
                .displayImage(cardBackgroundConfig?.background)
                .setPlaceHolder(R.drawable.ic_game_card_dialog)
                .into(ivBackground)

            // With no configured color, the blur layer is made transparent. Otherwise its existing
            // drawable is tinted, and nothing changes if that view has no background drawable.
            if (cardBackgroundConfig?.bgColor.isNullOrEmpty()) {
                ivBgBlur.setBackgroundColor(context.resources.getColor(R.color.transparent))
            } else {
                ivBgBlur.background?.apply {
                    colorFilter = SimpleColorFilter(cardBackgroundConfig?.bgColor.parseToColor())
                }

            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    private fun layoutDirection() {
        val contentContainer = view.findViewById<LinearLayout>(R.id.message_item_body)
        // Left-side messages align to START and all others to END.
        setGravity(contentContainer, if (isMessageLayoutLeft()) Gravity.START else Gravity.END)
    }

    override fun bindContentView() {
        layoutDirection()
        // The safe cast yields null for any other attachment type, which skips the card display
        // and passes a null app key.
        val attachment = message?.attachment as? CreatorCardAttachment
        // Outside a BaseMessageActivity the profile query never runs, so bindUserInfo is not
        // called for this bind. On query failure the config is still applied, with a null user and
        // so no gender.
        if (context is BaseMessageActivity) {
            com.netease.gl.service.base.componnet.Sdks.serviceUserSdk
                .queryUserInfo(message?.fromAccount.orEmpty())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ (userInfo: UserInfo?) ->
                    bindUserInfo(attachment?.data?.appKey, userInfo)
                }, { error: Throwable? ->
                    bindUserInfo(attachment?.data?.appKey, null)
                })
        }
        // The card is shown and the exposure logged only when the attachment has data.
        attachment?.data?.let { data ->
            cardView.show(message?.fromAccount, data)
            EggPartyLogHelper.exposurePersonalDsCardEntrance(
                PageUtils.findPageId(context),
                Util.d(""),
                Util.d(""),
                message?.fromAccount
            )
        }


        // Interaction buttons only appear outside P2P sessions on cards sent by other users
        if (message?.sessionType == SessionTypeEnum.P2P
            || RepoHelper.getUid() == message?.fromAccount
        ) {
            interactContainer.visibility = View.GONE
            val layoutParams = root.layoutParams
            // The 44 dp difference between 191 and 235 dp is room for the interaction container.
            // If root has no layout params, the height is left unchanged.
            layoutParams?.height = DisplayUtil.dip2px(context, 191f)
        } else {
            interactContainer.visibility = View.VISIBLE
            val layoutParams = root.layoutParams
            layoutParams?.height = DisplayUtil.dip2px(context, 235f)
        }

        // Listeners are replaced on every bind and read the holder's current message when tapped,
        // so a recycled row acts on its latest message.
        clPrivateMessage.setOnClickListener {
            NimUIKit.startP2PSession(context, message?.fromAccount)
            EggPartyLogHelper.clkPersonalDsCardWithUid(
                PageUtils.findPageId(context),
                Util.d(""),
                Util.d(""),
                message?.fromAccount,
                Util.d("")
            )
        }

        tvAit.setOnClickListener {
            // The mention event names the card's sender and is posted even when the sender is
            // missing.
            EventbusUtil.post(OnAitMemberEvent(message?.fromAccount ?: ""))
            EggPartyLogHelper.clkPersonalDsCardWithUid(
                PageUtils.findPageId(context),
                Util.d(""),
                Util.d(""),
                message?.fromAccount,
                Util.d("")
            )
        }
    }


    override fun getContentResId(): Int {
        // Both layouts must contain every view id looked up in inflateContentView.
        return if (isVersion2()) {
            R.layout.nim_message_item_creator_card_v2
        } else {
            R.layout.nim_message_item_creator_card
        }
    }

    override fun inflateContentView() {
        cardView = view.findViewById(R.id.creator_info)
        clPrivateMessage = view.findViewById(R.id.cl_private_message)
        interactContainer = view.findViewById(R.id.cl_interact_container)
        ivBackground = view.findViewById(R.id.iv_background)
        ivBgBlur = view.findViewById(R.id.iv_bg_blur)
        tvAit = view.findViewById(R.id.tv_ait)
        root = view.findViewById(R.id.root)
    }


    /**
     * The card draws its own background, so the bubble is turned off and both side backgrounds
     * return 0 instead of a drawable resource.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * Row taps do nothing; interaction happens only through the two buttons.
     */
    override fun onItemClick() {
    }

}
