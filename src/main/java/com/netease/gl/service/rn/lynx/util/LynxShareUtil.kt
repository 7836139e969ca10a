/*
 * Builds and opens the share panel for Lynx pages, and provides helpers that turn share parameters
 * into IM attachments and tracking events. The public doShare checks its inputs and passes control
 * to the private doShare. That method reads the panel config and menu data from the parameters,
 * builds the bottom action row, the third-party target set and the hint view, and hands one
 * ShareOption plus listeners to the share SDK. The panel config and the menu data decide which
 * targets and action items appear. Other helpers build link, game-profile and U5 map attachments,
 * send a chosen attachment to a contact as an IM message, and record share events through the log
 * SDK.
 */
package com.netease.gl.service.rn.lynx.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.rn.R
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.lynx.module.OnLynxShareParams
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendCard
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePanelConfig
import com.netease.gl.serviceh5.share.OnShareParams
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

import java.util.HashSet

import io.reactivex.schedulers.Schedulers

/**
 * 整顿各种分享
 */
object LynxShareUtil {

    fun doShare(
        activity: GLActivity?,
        onShareParams: OnLynxShareParams?,
        title: String,
    ) {
        // Returns quietly when the activity, the parameters or their share field is null.
        // Otherwise the link taken from the parameters, with an empty fallback, becomes the share
        // URL for the main flow.
        if (activity == null || onShareParams == null || onShareParams.share == null) {
            return
        }
        doShare(activity, onShareParams, onShareParams.getLink(""), title)
    }

    /**
     * 分享主流程
     * @param onShareParams h5的请求参数
     * @param shareUrl 通用入参
     * @param title 网页的标题
     */
    private fun doShare(
        activity: GLActivity?,
        onShareParams: OnLynxShareParams,
        shareUrl: String,
        title: String
    ) {
        if (activity == null) {
            return
        }
        // Either value may be null. A null panel config places no limits, so contact sharing and
        // the feed item stay enabled.
        val shareParams: RequestSharePanelConfig? = onShareParams.getPanelConfig()
        val menuData: RequestSendCard.MenuData? = onShareParams.getMenuData()
        val actionMoreDialog = getActionMoreDialog(activity, shareUrl, onShareParams, title)
        val thirdAppList = getThirdAppList(activity, shareParams)
        // Contacts are offered when the panel config is absent or allows in-site or user sharing,
        // and the menu data doesn't hide the top user list. Third-party sharing is off only for a
        // non-null empty set. A null list, from a missing config, leaves it on: null?.isEmpty() !=
        // true evaluates to true.
        val shareOption: ShareOption = ShareOption.Builder()
            .setShareToContact(
                (shareParams == null || shareParams.isInSiteAll() || shareParams.hasUser()) &&
                        (menuData == null || !menuData.hideTopUserList)
            )
            .setThirdAppList(thirdAppList)
            .setShareToThird(thirdAppList?.isEmpty() != true)
            .setTitle(
                onShareParams.getTitle(
                    if (TextUtils.isEmpty(title)) {
                        // An empty page title is replaced by the generic web-link string, which is
                        // then passed to getTitle as the fallback.
                        ContextProvider.getGlobalContext()
                            .getString(R.string.main_normal_web_activity_web_links)
                    } else {
                        title
                    }
                )
            )
            .setText(onShareParams.getDesc(shareUrl))
            .setImageUrl(
                onShareParams.getImgUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
            ) //分享图
            .setUrl(onShareParams.getLink(shareUrl)) //跳转链接
            .setBottomLayout(actionMoreDialog)
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
            .setForwardType(2)
            .setContentTypeForLog(
                if (isU5GameMapUrl(shareUrl)) Util.d("") else Util.d(
                    ""
                )
            )
            .setContentDetailForLog(shareUrl)
            .setLocationForLog(Util.d(""))
            .setHintLayout(getHintView(activity, menuData))
            .setShareUidList(menuData?.uidList)
            .setShareToContactListener(DoShareOptionListener(shareUrl, activity, onShareParams, title))
            .build()
        // Nothing appears on screen until this call. Everything above only assembles the options,
        // and the same ShareOption is also given to DoShareListener.
        Sdks.serviceShareSdk.shareUtil()
            .share(activity, shareOption, DoShareListener(shareOption, activity, onShareParams))
    }

    /**
     * Builds the horizontal row of extra actions under the share targets. The items are added in a
     * fixed order: feed, copy link, command, browser, QR code. Copy link is always present. The
     * other items depend on the panel config, the command, the URL host and the menu data.
     */
    private fun getActionMoreDialog(
        context: Activity,
        shareUrl: String,
        onShareParams: OnLynxShareParams,
        title: String
    ): ViewGroup {
        val actionMoreDialog = LinearLayout(context)
        actionMoreDialog.orientation = LinearLayout.HORIZONTAL
        actionMoreDialog.gravity = Gravity.CENTER_VERTICAL
        actionMoreDialog.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val firstShareItemPaddingLeft: Int =
            context.getResources().getDimension(R.dimen.first_share_item_paddingLeft)
                .toInt()
        val shareItemPaddingRight: Int =
            context.getResources().getDimension(R.dimen.share_item_paddingRight).toInt()
        val shareParams = onShareParams.getPanelConfig()
        val menuData = onShareParams.getMenuData()
        // Any non-null menu data counts as the chat-room case, whatever its fields hold. In that
        // case the feed, command and browser items are hidden.
        val isInGodlikeChatRoom = menuData != null
        if ((shareParams == null || shareParams.isInSiteAll() || shareParams.hasFeed()) && !isInGodlikeChatRoom) {
            val item1 = ActionItem(context)
            item1.setImage(R.drawable.icon_share_to_feed)
            item1.setTitle(context.getString(R.string.repost_to_feed))
            item1.setOnActionClickListener(ActionMoreFeedClickListener(context, onShareParams, shareUrl, title))
            // Only the feed item uses the first-item left padding. Every other item uses the
            // paddingRight dimension as its left padding, including copy link when it ends up
            // first.
            item1.setPadding(firstShareItemPaddingLeft, 0, 0, 0)
            item1.setTag(Util.d(""))
            actionMoreDialog.addView(item1)
        }
        val item2 = ActionItem(context)
        item2.setImage(R.drawable.ic_copy_url)
        item2.setTitle(context.getString(R.string.copy_link))
        item2.setOnActionClickListener(ActionMoreCopyClickListener(shareUrl, context))
        item2.setPadding(shareItemPaddingRight, 0, 0, 0)
        actionMoreDialog.addView(item2)
        if (!isInGodlikeChatRoom) {
            // A command from the parameters takes precedence. Only when there is none does a URL
            // with a matching host get a command item that works from the URL itself, so at most
            // one command item is added.
            if (!TextUtils.isEmpty(onShareParams.getCommand())) {
                val item3 = ActionItem(context)
                item3.setImage(R.drawable.ic_copy_cmd)
                item3.setTitle(context.getString(R.string.copy_command))
                item3.setOnActionClickListener(ActionMoreCommandClickListener(onShareParams))
                item3.setPadding(shareItemPaddingRight, 0, 0, 0)
                actionMoreDialog.addView(item3)
            } else if (isCbgUrl(shareUrl)) { //如果是藏宝阁的链接，默认给个从链接中取口令的按钮
                val item3 = ActionItem(context)
                item3.setImage(R.drawable.ic_copy_cmd)
                item3.setTitle(context.getString(R.string.copy_command))
                item3.setOnActionClickListener(ShareUrlActionClickListener(context, shareUrl))
                item3.setPadding(shareItemPaddingRight, 0, 0, 0)
                actionMoreDialog.addView(item3)
            }
            val item5 = ActionItem(context)
            item5.setImage(R.drawable.ic_open_browser)
            item5.setTitle(context.getString(R.string.open_browser))
            item5.setOnActionClickListener(OpenShareUrlClickListener(shareUrl, context))
            item5.setPadding(shareItemPaddingRight, 0, 0, 0)
            actionMoreDialog.addView(item5)
        }
        // The QR code item needs menu data with showMyQRCode set, so it appears only in the
        // chat-room case.
        if (menuData != null && menuData.showMyQRCode) {
            val item4 = ActionItem(context)
            item4.setImage(R.drawable.ic_my_qrcode)
            item4.setTitle(Util.d(""))
            item4.setOnActionClickListener(QrCodeClickListener(context))
            item4.setPadding(shareItemPaddingRight, 0, 0, 0)
            actionMoreDialog.addView(item4)
        }
        return actionMoreDialog
    }

    /**
     * 从分享参数里读取允许分享到的地方
     * @return 设置分享的应用, 第三方分享的列表
     */
    fun getThirdAppList(
        context: Context?,
        panelConfig: RequestSharePanelConfig?
    ): Set<String>? {
        // A null context or config returns null, which doShare treats as third-party sharing on. A
        // config that allows nothing returns an empty set, which turns it off.
        if (context == null || panelConfig == null) {
            return null
        }
        val thirdAppList: MutableSet<String> = HashSet()
        val outSiteAll = panelConfig.isOutSiteAll()
        // isOutSiteAll enables all five external targets at once. The chat room tag instead
        // follows the in-site flags. Example: outSiteAll false, hasQQ true, hasUser true gives
        // only the QQ and chat room tags.
        if (outSiteAll || panelConfig.hasWeChat()) {
            val shareTag = context.getResources().getString(R.string.share_tag_wechat)
            thirdAppList.add(shareTag)
        }
        if (outSiteAll || panelConfig.hasMoments()) {
            val shareTag = context.getResources().getString(R.string.share_tag_wechat_moments)
            thirdAppList.add(shareTag)
        }
        if (outSiteAll || panelConfig.hasQQ()) {
            val shareTag = context.getResources().getString(R.string.share_tag_qq)
            thirdAppList.add(shareTag)
        }
        if (outSiteAll || panelConfig.hasQZone()) {
            val shareTag = context.getResources().getString(R.string.share_tag_qzone)
            thirdAppList.add(shareTag)
        }
        if (outSiteAll || panelConfig.hasWeibo()) {
            val shareTag = context.getResources().getString(R.string.share_tag_sina_weibo)
            thirdAppList.add(shareTag)
        }
        if (panelConfig.isInSiteAll() || panelConfig.hasUser()) {
            val shareTag = context.getResources().getString(R.string.share_tag_chatroom)
            thirdAppList.add(shareTag)
        }
        return thirdAppList
    }

    /**
     * Returns null unless both arguments are present and topTip is non-empty. In that case it
     * inflates the tip layout without a parent and puts the tip text into it.
     */
    private fun getHintView(context: Context?, menuData: RequestSendCard.MenuData?): ViewGroup? {
        var hintView: ViewGroup? = null
        if (context != null && menuData != null) {
            if (!TextUtils.isEmpty(menuData.topTip)) {
                val contentView = LayoutInflater.from(context)
                    .inflate(R.layout.view_share_menu_tip, null) as ViewGroup
                val tv = contentView.findViewById<TextView>(R.id.tv_tip)
                tv.text = menuData.topTip
                hintView = contentView
            }
        }
        return hintView
    }

    private fun getShareToGodlikeEvent(
        context: Context,
        url: String?,
        isInGodlikeChatRoom: Boolean
    ): IEventTracker.MapBuilder {
        // The content type depends on isU5GameMapUrl and the scene on the chat-room flag. The map
        // also gets the URL, a fixed value and the page id. The event is sent at once, and the
        // builder is returned so callers can add fields.
        val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        var content_type: String = Util.d("")
        if (isU5GameMapUrl(url)) { //是否为积木链接分享
            content_type = Util.d("")
        }
        mapBuilder.putWithoutEmpty(Util.d(""), content_type)
        mapBuilder.putWithoutEmpty(Util.d(""), url)
        var share_scene: String = Util.d("")
        if (isInGodlikeChatRoom) {
            share_scene = Util.d("")
        }
        mapBuilder.putWithoutEmpty(Util.d(""), share_scene)
        mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""))
        mapBuilder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(context))
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), mapBuilder.build())
        return mapBuilder
    }

    /**
     * 主流程之一
     */
    fun shareLinkAttachment(
        onShareParams: OnShareParams,
        url: String?,
        title: String?
    ): LinkAttachment {
        // Each getter receives its fallback: the given url and title, and null for the icon and
        // the description.
        val linkAttachment = LinkAttachment()
        linkAttachment.setUrl(onShareParams.getLink(url))
        linkAttachment.setTitle(onShareParams.getTitle(title))
        linkAttachment.setIcon(onShareParams.getImgUrl(null))
        linkAttachment.setDesc(onShareParams.getDesc(null))
        return linkAttachment
    }

    fun createGameProfileAttachment(data: RequestSendCard.Card.GameRoleAchievementData): GameSpecialEventProfileAttachment {
        // Copies the card fields one to one, including the encrypted role meta, which is passed on
        // unchanged.
        val linkAttachment = GameSpecialEventProfileAttachment()
        linkAttachment.title = data.title
        linkAttachment.desc = data.desc
        linkAttachment.icon = data.icon
        linkAttachment.link = data.link
        linkAttachment.roleAvatar = data.roleAvatar
        linkAttachment.roleName = data.roleName
        linkAttachment.roleMetaEncrypt = data.roleMetaEncrypt
        return linkAttachment
    }

    /**
     * True only when the URL parses to a non-empty host that ends with one of two suffixes. Empty
     * input, a missing host or a parse exception all give false.
     */
    private fun isCbgUrl(url: String?): Boolean {
        var res = false
        if (!TextUtils.isEmpty(url)) {
            try {
                val uri = Uri.parse(url)
                val host = uri.host
                if (!TextUtils.isEmpty(host)) {
                    if (host!!.endsWith(Util.d("")) || host.endsWith(Util.d(""))) {
                        res = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return res
    }

    /**
     * 积木分享的资源
     */
    @SuppressLint("CheckResult")
    fun shareU5GameMapAttachment(
        activity: Activity,
        url: String,
        callback: RequestCallback<U5GameMapAttachment>?
    ) {
        // With no callback, nothing happens, not even the loading dialog.
        if (callback == null) {
            return
        } //send u5map
        DialogMaker.showLoadingDialog(
            activity,
            "", true, false,
            CancelToastListener(activity)
        )
        try {
            val uri = Uri.parse(url)
            val paths = uri.getPathSegments()
            // Only URLs with exactly three path segments go on to the search, and the third
            // segment is the search key. Example: the path /x/y/abc gives the key abc.
            if (paths.size == 3) {
                val searchKey = paths[2]
                if (RepoHelper.getSearchRepo() != null) {
                    // The search runs on the IO scheduler, and results arrive on the main thread.
                    // There the loading dialog is dismissed before the callback runs.
                    RepoHelper.getSearchRepo()
                        ?.searchU5Map(
                            listOf(searchKey), false
                        )?.subscribeOn(Schedulers.io())
                        ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe(
                        { u5GameMapEntityList ->
                            DialogMaker.dismissProgressDialog()
                            // A null or empty result is reported as onSuccess(null). Otherwise
                            // only the first entity is used, and the requested url is kept as
                            // mapUrl rather than a URL from the result.
                            if (u5GameMapEntityList == null || u5GameMapEntityList.size <= 0) {
                                callback.onSuccess(null)
                            } else {
                                val u5map: U5MapEntity = u5GameMapEntityList[0]
                                val attachment: U5GameMapAttachment = U5GameMapAttachment()
                                attachment.icon = u5map.mapImageUrl
                                attachment.title = u5map.mapName
                                attachment.mapId = u5map.mapId
                                attachment.mapUrl = url
                                attachment.likeCount = u5map.mapLikeCount
                                attachment.playerCount = u5map.mapPlayCount
                                attachment.kw = u5map.kw
                                attachment.mapOwnerUid = u5map.uid
                                attachment.mapRoleId = u5map.roleId
                                attachment.mapRoleName = u5map.roleName
                                callback.onSuccess(attachment)
                            }
                        }) { throwable ->
                        DialogMaker.dismissProgressDialog()
                        // Errors are also reported through onSuccess with null, so callers can
                        // tell a failure only by the null attachment.
                        callback.onSuccess(null)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // An exception thrown before subscribing is likewise reported as a null attachment.
            callback.onSuccess(null)
        }
    }

    fun isU5GameMapUrl(url: String?): Boolean {
        // False for null or empty input. Otherwise it is a case-sensitive substring check, since
        // ignoreCase is false.
        return if (url == null || url.isEmpty()) {
            false
        } else url.contains(Util.d(""), false)
    }

    /*
     * 发送IM消息
     */
    fun _sharePostToContact(
        activity: FragmentActivity, shareItem: ShareItem, onShareParams: OnShareParams,
        url: String, attachment: MsgAttachment
    ) {
        // Wraps the parameters, url and share item into the send callback that is passed to the
        // forward helper.
        val callback = SharePostToContactSendCallback(onShareParams, activity, url, shareItem)
        var message: IMMessage? = null
        // Types 3 to 5 build a game custom message with the raw session type. Types 0 to 2 convert
        // the session type through SessionTypeEnum.typeOfValue. Any other type leaves message
        // null.
        when (shareItem.type) {
            3, 4, 5 -> message =
                CustomMessageBuilder.createGameCustomMessage(
                    attachment,
                    shareItem.contactId,
                    shareItem.sessionType
                )
            2, 1, 0 -> {
                // For type 0 only, a silent action for the contact stops the send before any
                // message is built.
                if (shareItem.type == 0 && Sdks.serviceImSdk.silentHelper()
                        .isSilentAction(activity, shareItem.contactId)
                ) {
                    return
                }
                message = CustomMessageBuilder.createCustomMessage(
                    shareItem.contactId,
                    SessionTypeEnum.typeOfValue(shareItem.sessionType),
                    attachment
                )
            }
            else -> {}
        }
        // Forwards only when a message was built, so unknown types send nothing.
        if (message != null) {
            Sdks.serviceImSdk.forwardDialogHelper()
                .doForwardAttachment(
                    activity,
                    shareItem.contactId,
                    shareItem.sessionType,
                    message,
                    attachment,
                    callback
                )
        }
    }

    fun traceShareEvent(context: Context, url: String?, isInGodlikeChatRoom: Boolean, status: String?) {
        // The builder arrives with an event already sent by getShareToGodlikeEvent. This method
        // adds the status and the page id to the same map and sends a second event.
        val mapBuilder: IEventTracker.MapBuilder =
            getShareToGodlikeEvent(
                context, url, isInGodlikeChatRoom
            )
        mapBuilder.putWithoutEmpty(Util.d(""), status)
        mapBuilder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(context))
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), mapBuilder.build())
    }


}
