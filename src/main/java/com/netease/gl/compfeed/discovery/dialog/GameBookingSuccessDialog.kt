/*
 * Shows a dialog after a game booking, offering up to two action cards built from the booking info
 * cached for squareId. Callers use checkAndShow, which shows the dialog only when at least one
 * usable action exists. onCreate then inflates the layout, binds the two highest-ordered actions
 * and logs an exposure event, and onStart pins the window to the bottom at full width. Tapping a
 * card either opens the share flow or hands the item's url to the web launcher, may dismiss the
 * dialog, and logs a click event. getBannerItemList is the shared filter that both the show check
 * and the binding rely on.
 */
package com.netease.gl.compfeed.discovery.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.xcrash.Util

class GameBookingSuccessDialog(
    val mContext: Context,
    val squareId: String?,
    private val fromSquare: Boolean = false,
    private val pageId: String?
) :SafeAppCompatDialog(mContext, R.style.GlDialog) {

    /**
     * The views are lazy, so each lookup runs on first use; in this class that first use is in
     * initData, after onCreate has called setContentView.
     */
    private val ivGame by lazy { findViewById<ImageView>(R.id.iv_game) }
    private val tvTips by lazy { findViewById<TextView>(R.id.tv_auto_tips) }
    private val actionLayout0 by lazy { findViewById<ViewGroup>(R.id.item_layout_0) }
    private val actionLayout1 by lazy { findViewById<ViewGroup>(R.id.item_layout_1) }


    /**
     * Looked up once from the game-center cache and then reused by every later access. It is null
     * when the cache has no entry for squareId, and then checkAndShow returns false.
     */
    private val gameInfo by lazy {
        Sdks.serviceGameCenterSdk.gameCenterCache()
            .getBySquareId(squareId)
    }

    // An item counts as empty when any of its fields is missing
    private fun bannerIsEmpty(actionInfo: GameInfoEntity.NewGameBannerItem?): Boolean {
        // A null item also counts as empty, so null slots left by getBannerItemList are filtered
        // out by the same check.
        when {
            actionInfo == null -> return true
            actionInfo.icon.isNullOrEmpty() -> return true
            actionInfo.title.isNullOrEmpty() -> return true
            actionInfo.jumpText.isNullOrEmpty() -> return true
            actionInfo.subtitle.isNullOrEmpty() -> return true
            actionInfo.url.isNullOrEmpty() -> return true
        }
        return false
    }

    private fun bindActionLayout(
        bookInfo: GameInfoEntity.NewGameBookInfo?,
        actionInfo: GameInfoEntity.NewGameBannerItem?,
        actionLayout: ViewGroup?
    ) {
        // A null item hides the card. For example, with only one usable action, the second layout
        // is set to GONE.
        actionLayout ?: return
        actionInfo ?: kotlin.run {
            actionLayout.visibility = View.GONE
            return
        }
        actionLayout.visibility = View.VISIBLE
        val actionIcon = actionLayout.findViewById<ImageView>(R.id.iv_action)
        val actionTitle = actionLayout.findViewById<TextView>(R.id.tv_action_title)
        val actionDec = actionLayout.findViewById<TextView>(R.id.tv_action_dec)
        val actionText = actionLayout.findViewById<TextView>(R.id.tv_action)
        GLImageLoader.build(mContext).displayCircleImage(actionInfo.icon).into(actionIcon)
        actionTitle.text = actionInfo.title
        actionDec.text = actionInfo.subtitle
        actionText.text = actionInfo.jumpText
        actionLayout.setOnClickListener {
            // Sharing is chosen when the tapped item equals the booking's shareFriend entry; any
            // other item opens its url instead.
            if (bookInfo?.shareFriend == actionInfo) {
                showShareDialog(actionInfo)
            } else {
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(mContext, actionInfo.url)
            }
            // The dialog closes only when the tapped item is the enterSquare or enterChatGroup
            // entry; other actions leave it open.
            when (bookInfo?.enterSquare) {
                actionInfo -> dismiss()
                else -> {
                    when (bookInfo?.enterChatGroup) {
                        actionInfo -> dismiss()
                    }
                }
            }

            // The item's jumpText is passed as the click type, so the logged value is whatever
            // label the card showed.
            clkSubscribeWindowLog(actionInfo.jumpText)
        }
    }

    private fun clkSubscribeWindowLog(type: String?) {
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = pageId
        map[Util.d("")] = type
        map[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), map)
    }

    private fun exposureSubscribeWindowLog() {
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = pageId
        map[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), map)
    }

    private fun getBannerItemList(): MutableList<GameInfoEntity.NewGameBannerItem?> {
        // Without booking info there are no actions, which makes checkAndShow return false.
        val bookInfo = gameInfo?.newGameBookInfo ?: return mutableListOf()
        val actionList = mutableListOf<GameInfoEntity.NewGameBannerItem?>().apply {
            add(bookInfo.addEnWechat)
            val shareInfo = bookInfo.shareFriend
            when {
                // shareFriend is added only when its share title, icon and subtitle are all
                // non-null; it must still pass bannerIsEmpty afterwards.
                shareInfo?.shareTitle == null -> {}
                shareInfo.shareIcon == null -> {}
                shareInfo.shareSubtitle == null -> {}
                else -> add(shareInfo)
            }
            add(bookInfo.enterChatGroup)
            add(bookInfo.custom)
            // When the dialog is opened from the square itself, the enter-square action is left
            // out.
            if (!fromSquare) {
                add(bookInfo.enterSquare)
            }
        }
        // This removes nulls and incomplete items, so the result holds only items with every field
        // present.
        actionList.removeAll { bannerIsEmpty(it) }
        return actionList
    }

    private fun initData(gameInfo: GameInfoEntity) {
        GLImageLoader.build(mContext).displaySmallRoundImage(gameInfo.icon, 16).into(ivGame)
        val bookInfo = gameInfo.newGameBookInfo
        val actionList = getBannerItemList()
        // Items are sorted by descending order, with a null order treated as 0. For example,
        // orders 3, null and 5 become 5, 3, then the null-order item, and only the first two are
        // bound.
        if (actionList.size > 1) {
            actionList.sortByDescending { it?.order ?: 0 }
        }
        // An empty list closes the dialog straight away.
        if (actionList.isEmpty()) {
            this.dismiss()
        } else {
            val actionInfo0 = actionList.getOrNull(0)
            val actionInfo1 = actionList.getOrNull(1)
            bindActionLayout(bookInfo, actionInfo0, actionLayout0)
            bindActionLayout(bookInfo, actionInfo1, actionLayout1)
        }
        // The tips text is replaced only by a non-empty configCopy; otherwise the layout's own
        // text stays.
        if (gameInfo.newGameBookInfo?.configCopy.isNullOrEmpty().not()) {
            tvTips?.text = gameInfo.newGameBookInfo?.configCopy
        }
    }

    /**
     * The share flow runs only when mContext is a FragmentActivity; for any other context the tap
     * does nothing. Missing share-specific fields fall back to the item's title and subtitle, and
     * the icon falls back to the app logo url.
     */
    private fun showShareDialog(actionInfo: GameInfoEntity.NewGameBannerItem) {
        (mContext as? FragmentActivity)?.let { activity ->
            val shareContent = actionInfo.shareTitle ?: actionInfo.title
            val shareText = actionInfo.shareSubtitle ?: actionInfo.subtitle
            val shareIcon = actionInfo.shareIcon ?: Sdks.serviceShareSdk.shareUtil().appLogoUrl
            // The same link attachment is reused by every share target below.
            val attachment = LinkAttachment()
            attachment.url = actionInfo.url
            attachment.title = shareContent
            attachment.icon = shareIcon
            attachment.desc = shareText
            val option = ShareOption.Builder()
                .setTitle(shareContent)
                .setText(shareText)
                .setUrl(actionInfo.url)
                .setAppIconUrl(shareIcon)
                .setShareToContactListener(object : ShareToContactListener {
                    override fun postShareMore() {
                        FeedRouter.router.startChatSelectActivity(
                            activity,
                            attachment,
                            33
                        )
                    }

                    override fun postShareToChatroom() {
                        FeedRouter.router.startChatroomSelectActivity(
                            activity,
                            attachment,
                            41
                        )
                    }

                    // Types 0, 1 and 2 build a custom message with a mapped session type, and
                    // types 3, 4 and 5 build a game custom message. Any other type leaves message
                    // null, so nothing is forwarded.
                    override fun postShareToContact(shareItem: ShareItem, option: ShareOption?) {
                        var message: IMMessage? = null
                        when (shareItem.type) {
                            0, 1, 2 -> {
                                if (shareItem.type == 0) {
                                    // For type 0, a contact for whom the silent helper reports a
                                    // silent action gets no message, and the method returns early.
                                    if (Sdks.serviceIMSdk.silentHelper()
                                            .isSilentAction(activity, shareItem.contactId)
                                    ) {
                                        return
                                    }
                                }
                                message = CustomMessageBuilder.createCustomMessage(
                                    shareItem.contactId,
                                    SessionTypeEnum.typeOfValue(shareItem.sessionType),
                                    attachment
                                )
                            }
                            3, 4, 5 -> {
                                message = CustomMessageBuilder.createGameCustomMessage(
                                    attachment,
                                    shareItem.contactId,
                                    shareItem.sessionType
                                )
                            }
                        }
                        message?.let { imMessage ->
                            Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(
                                activity,
                                shareItem.contactId,
                                shareItem.sessionType,
                                imMessage,
                                attachment,
                                Sdks.serviceIMSdk.forwardDialogHelper()
                                    .newCommonSendToGodlikeCallback(activity, option, shareItem.type == 2)
                            )
                        }
                    }
                })
                .build()
            Sdks.serviceShareSdk.shareUtil().share(activity, option)
        }
    }

    /**
     * Returns whether the dialog was shown. On the first show, onCreate runs and recomputes the
     * list from the same cached gameInfo.
     */
    fun checkAndShow(): Boolean {
        val bannerList = getBannerItemList()
        return if (bannerList.isNotEmpty()) {
            this.show()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_game_booking_success_layout)
        setCanceledOnTouchOutside(true)
        // The exposure event is logged even when gameInfo is null and nothing is bound.
        gameInfo?.let { initData(it) }
        exposureSubscribeWindowLog()
    }


    override fun onStart() {
        super.onStart()
        // Window attributes are set in onStart so that they apply once the window exists. The
        // attributes object is written back, because changing it alone does not update the window.
        window?.also { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.bottomDialogStyle)
            window.attributes?.let {  attr ->
                attr.width = WindowManager.LayoutParams.MATCH_PARENT
                attr.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = attr
            }
        }
    }
}
