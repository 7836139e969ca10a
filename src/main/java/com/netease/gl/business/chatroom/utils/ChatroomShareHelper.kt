/*
 * Builds and opens the share sheet for a chatroom, or for one of its channels. share first builds
 * a link from the server or channel id and the current uid. It then builds a horizontal row of
 * extra actions (copy link, make a picture, and a team-member sync item for admins). Finally it
 * builds a ShareOption that holds that row, a cropped icon, a title and a text, and hands it to
 * the share SDK along with a logging listener. The ShareToContactListener made here turns the same
 * title, url, icon and text into a LinkAttachment whenever the user picks a chat, a chatroom or a
 * contact.
 */
package com.netease.gl.business.chatroom.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.netease.gl.business.chatroom.dialog.ShareChatroomByPicDialog
import com.netease.gl.business.common.utils.ForwardDialogHelper
import com.netease.gl.business.teammember.activity.TeamMemberMigrationActivity
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.NosThumbParam
import com.netease.gl.coreim.utils.NosThumbImageUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.gl.session.base.utils.SilentHelper
import com.netease.xcrash.Util

/**
 * Holds no state: every method builds new views, options or listeners from its arguments, so calls
 * from different screens never touch each other's data.
 */
object ChatroomShareHelper {
    /**
     * The title and text depend on whether a channel is given. Without a channel, the title is
     * built from the server name, and the text becomes the chatroom description when that is not
     * blank. With a channel, the title wraps the bracketed channel name, and the text is built
     * from the server name when the chatroom name is not blank. In every other case the text keeps
     * its default.
     */
    private fun createDefaultShareOption(
        activity: FragmentActivity,
        url: String?,
        chatroom: Chatroom,
        channel: Channel?,
        moreDialogView: ViewGroup?
    ): ShareOption {
        // The thumbnail is a square of 30dp in pixels, so it scales with density; at density 3.0
        // it is a 90 by 90 crop.
        val iconSizePx = DisplayUtil.dip2px(AppProfile.getContext(), 30f)
        // A null chatroom icon becomes an empty string before the thumbnail URL is made.
        val icon = NosThumbImageUtil.makeImageThumbUrl(chatroom.icon ?: "", NosThumbParam.ThumbType.Crop,
            iconSizePx, iconSizePx)
        var serverName = chatroom.name ?: ""
        // The suffix is added only when the name does not already contain it, so it is never
        // doubled.
        if (!serverName.contains(Util.d(""))) {
            serverName += Util.d("")
        }
        // This is the fallback text, kept whenever the chosen branch below finds nothing better.
        var shareDefaultDesc = Util.d("")
        val title: String
        if (channel == null) {
            title = Util.d("") + serverName
            if (!chatroom.desc.isNullOrBlank()) {
                // The elvis operator only satisfies nullability on the property read; the blank
                // check above has already ruled out null.
                shareDefaultDesc = chatroom.desc ?: shareDefaultDesc
            }
        } else {
            // A null channel name still produces the brackets, with nothing between them.
            var channelName = "【${channel.name ?: ""}】"
            if (!channelName.contains(Util.d(""))) {
                channelName += Util.d("")
            }
            title = Util.d("") + channelName + Util.d("")
            // The raw chatroom name is tested rather than serverName, because serverName may
            // already have had text appended.
            if (!chatroom.name.isNullOrBlank()) {
                shareDefaultDesc = Util.d("") + serverName
            }
        }
        // The content type sent to logging differs between the chatroom case and the channel case.
        val contentType =
            if (channel == null) Util.d("") else Util.d("")
        val shareContentDetail = ChatRoomLogHelper.getShareContentDetail(chatroom, channel)
        // The row from getActionMoreDialog is carried inside the option. The contact listener
        // captures the same title, url, icon and text, so forwarded messages match what the sheet
        // shows.
        return ShareOption.Builder()
            .setTitle(title)
            .setText(shareDefaultDesc)
            .setImageUrl(icon)
            .setUrl(url)
            .setBottomLayout(moreDialogView)
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
            .setForwardType(2)
            .setContentTypeForLog(contentType)
            .setContentDetailForLog(shareContentDetail)
            .setLocationForLog(Util.d(""))
            .setShareToContactListener(getShareToContactListener(activity, title, url, icon, shareDefaultDesc))
            .build()
    }

    /**
     * Always returns a row, even an empty one. When the url is blank no actions are added, but the
     * caller still gets a layout to attach. The copy action receives a composed text that contains
     * the chatroom name and the url, not the bare url.
     */
    private fun getActionMoreDialog(
        context: Activity,
        url: String?,
        chatroom: Chatroom,
        channel: Channel?,
        pageId: String?
    ): ViewGroup? {
        val bottomLayout = LinearLayout(context)
        bottomLayout.orientation = LinearLayout.HORIZONTAL
        bottomLayout.gravity = Gravity.CENTER_VERTICAL
        bottomLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (!url.isNullOrBlank()) {
            val desc =
                Util.d("") + chatroom.name + Util.d("") + url
            addCopyLinkBottomShareIcon(context, desc, bottomLayout, chatroom, channel, pageId)
            addGenerateImageBottomShareIcon(context, url, bottomLayout, chatroom, channel, pageId)
            // The sync action is added only for users whose role check in isMineAdmin passes.
            if (isMineAdmin(chatroom)) {
                addSyncTeamMember(context, chatroom, bottomLayout, pageId)
            }
        }
        return bottomLayout
    }

    /**
     * True when the user's info reports admin, super admin or owner. A null chatroom or a null
     * myInfo gives false, because each check compares against true.
     */
    private fun isMineAdmin(chatroom: Chatroom?): Boolean {
        val myInfo = chatroom?.myInfo
        return myInfo?.isAdmin() == true || myInfo?.isSuperAdmin() == true || myInfo?.isOwner() == true
    }

    private fun addSyncTeamMember(
        context: Context?,
        chatroom: Chatroom?,
        bottomLayout: ViewGroup?,
        pageId: String?
    ): View? {
        // Game-guild servers get no sync item. As with the other null guards, it returns null and
        // adds nothing to the row.
        if (context == null || bottomLayout == null || chatroom == null || chatroom.isServerGameGuild) {
            return null
        }
        val actionItem = ActionItem(context).apply {
            setImage(R.drawable.ic_sync_team_member)
            setTitle(Util.d(""))
            setOnActionClickListener(object : ActionItem.OnActionClickListener {
                override fun onClick() {
                    // Opens the migration screen for this server id, then logs the click. The log
                    // falls back to the page id found from the context when none was passed.
                    TeamMemberMigrationActivity.Companion.start(context, chatroom.serverId)
                    ChatRoomLogHelper.clk_chat_room_group(pageId ?: PageUtils.findPageId(context))
                }
            })
        }
        // Padding is cleared on this item, while the copy and picture items keep ActionItem's own
        // padding.
        actionItem.setPadding(0, 0, 0, 0)
        bottomLayout.addView(actionItem)
        return actionItem
    }

    /**
     * Adds an item that starts an activity for the url, using an intent whose action comes from
     * Util.d. Any exception from parsing or launching, such as no activity handling the intent, is
     * printed and swallowed, so the click does not crash.
     */
    private fun addOpenBrowserIcon(
        context: Context?,
        url: String?,
        bottomLayout: ViewGroup?
    ): View? {
        if (context == null || bottomLayout == null || url.isNullOrBlank()) {
            return null
        }
        val actionItem = ActionItem(context).apply {
            setImage(R.drawable.ic_open_browser)
            setTitle(Util.d(""))
            setOnActionClickListener(object : ActionItem.OnActionClickListener {
                override fun onClick() {
                    try {
                        // The captured nullable url is checked again when the click happens.
                        if (!TextUtils.isEmpty(url)) {
                            val intent = Intent(Util.d(""))
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
        actionItem.setPadding(0, 0, 0, 0)
        bottomLayout.addView(actionItem)
        return actionItem
    }

    /**
     * Here url is the composed text from getActionMoreDialog, so that whole text is what goes to
     * the clipboard.
     */
    private fun addCopyLinkBottomShareIcon(
        context: Context?,
        url: String?,
        bottomLayout: ViewGroup?,
        chatroom: Chatroom?,
        channel: Channel?,
        pageId: String?
    ): View? {
        if (context == null || bottomLayout == null || url.isNullOrBlank()) {
            return null
        }
        val actionItem = ActionItem(context).apply {
            setImage(R.drawable.ic_copy_url)
            setTitle(Util.d(""))
            setOnActionClickListener(object : ActionItem.OnActionClickListener {
                override fun onClick() {
                    if (!url.isNullOrBlank()) {
                        // Copies first, then shows the toast, then logs with the chatroom and
                        // channel, so the log records only a copy that has been made.
                        Sdks.serviceShareSdk.share().copyClipboard(context, url)
                        ToastUtil.showToast(context, R.string.copy_to_clipboard)
                        ChatRoomLogHelper.content_copy(pageId ?: PageUtils.findPageId(context), chatroom, channel)
                    }
                }
            })
        }
        bottomLayout.addView(actionItem)
        return actionItem
    }

    /**
     * A non-null chatroom is required because the picture dialog is built from it. The dialog and
     * the click log each find the page id on their own when none was passed.
     */
    private fun addGenerateImageBottomShareIcon(
        context: Context?,
        url: String?,
        bottomLayout: ViewGroup?,
        chatroom: Chatroom?,
        channel: Channel?,
        pageId: String?
    ): View? {
        if (context == null || bottomLayout == null || url.isNullOrBlank() || chatroom == null) {
            return null
        }
        val actionItem = ActionItem(context).apply {
            setImage(R.drawable.ic_make_pic)
            setTitle(Util.d(""))
            setOnActionClickListener(object : ActionItem.OnActionClickListener {
                override fun onClick() {
                    ShareChatroomByPicDialog(context, url, chatroom, channel, pageId ?: PageUtils.findPageId(context)).show()
                    ChatRoomLogHelper.clk_generate_image(pageId ?: PageUtils.findPageId(context))
                }
            })
        }
        bottomLayout.addView(actionItem)
        return actionItem
    }

    /**
     * Each callback builds its own LinkAttachment from the captured values, so no two targets
     * share one mutable attachment.
     */
    private fun getShareToContactListener(
        activity: FragmentActivity,
        title: String,
        url: String?,
        icon: String,
        desc: String
    ): ShareToContactListener {
        return object : ShareToContactListener {
            override fun postShareMore() {
                val linkAttachment = LinkAttachment()
                linkAttachment.url = url
                linkAttachment.title = title
                linkAttachment.icon = icon
                linkAttachment.desc = desc
                NimUIKitImpl.startChatSelector(activity, linkAttachment, 33)
            }

            override fun postShareToChatroom() {
                val linkAttachment = LinkAttachment()
                linkAttachment.url = url
                linkAttachment.title = title
                linkAttachment.icon = icon
                linkAttachment.desc = desc
                NimUIKitImpl.startChatRoomSelector(activity, linkAttachment, 41)
            }

            override fun postShareToContact(shareItem: ShareItem, shareOption: ShareOption) {
                val linkAttachment = LinkAttachment()
                linkAttachment.url = url
                linkAttachment.title = title
                linkAttachment.icon = icon
                linkAttachment.desc = desc
                var message: IMMessage? = null
                // Types 0, 1 and 2 build a custom message, with the session type mapped through
                // SessionTypeEnum. Types 3, 4 and 5 build a game custom message from the raw
                // session type. Any other type leaves message null, so nothing is sent.
                when (shareItem.type) {
                    0, 1, 2 -> {
                        // Only for type 0, a contact that SilentHelper reports as silent ends the
                        // callback early, and nothing is forwarded.
                        if (shareItem.type == 0 && SilentHelper.getInstance().isSilentAction(activity, shareItem.contactId)) {
                            return
                        }
                        message = CustomMessageBuilder.createCustomMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), linkAttachment)
                    }
                    3, 4, 5 -> {
                        message = CustomMessageBuilder.createGameCustomMessage(linkAttachment, shareItem.contactId, shareItem.sessionType)
                    }
                }
                if (message != null) {
                    // The callback's flag is true only for type 2.
                    val callback = ForwardDialogHelper.CommonSendToGodlikeCallback(activity, shareOption, shareItem.type == 2)
                    ForwardDialogHelper.doForwardAttachment(activity, shareItem.contactId, shareItem.sessionType, message, linkAttachment, callback)
                }
            }
        }
    }

    /**
     * Joins a prefix, then the server id (with no channel) or the channel id, then a fragment
     * ending in the current uid. Test builds choose a different prefix from other builds. For
     * server id 1001 and uid 42, the result is the prefix, then 1001, then the fragment text, then
     * 42.
     */
    private fun getShareUrl(chatroom: Chatroom, channel: Channel?): String {
        val isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest
        val linkFragmentUid = Util.d("") + RepoHelper.getUid()
        return if (channel == null) {
            val prefix = if (isTest) Util.d("") else Util.d("")
            prefix + chatroom.serverId + linkFragmentUid
        } else {
            val prefix = if (isTest) Util.d("") else Util.d("")
            prefix + channel.channelId + linkFragmentUid
        }
    }

    /**
     * JvmOverloads gives Java callers a three-argument form where pageId is null. The order
     * matters: the url feeds both the action row and the option, and the row must exist before the
     * option so it can be attached as the bottom layout.
     */
    @JvmOverloads
    fun share(activity: FragmentActivity, chatroom: Chatroom, channel: Channel?, pageId: String? = null) {
        val shareUrl = getShareUrl(chatroom, channel)
        val customDialog = getActionMoreDialog(activity, shareUrl, chatroom, channel, pageId)
        val shareOption = createDefaultShareOption(activity, shareUrl, chatroom, channel, customDialog)
        // The logging listener always uses the page id found from the activity, whatever pageId
        // was passed.
        val pageIdSeq = PageUtils.findPageId(activity)
        val innerLog = Sdks.serviceShareSdk.shareUtil().createShareListener(pageIdSeq, shareOption)
        // An anonymous subclass with no overrides, built around the logging listener.
        val shareListener = object : ShareListenerWrapper(innerLog) {
        }
        Sdks.serviceShareSdk.shareUtil().share(activity, shareOption, shareListener)
    }
}
