/*
 * Opens share sheets for live-match schedules, as a match-room card or as a plain link card, and
 * logs exposure, click and share tracking events. The public doShare(activity, ...) writes the
 * room and channel ids onto the schedule. It then picks doShareMatchRoom or doShareLiveRoom by
 * whether the schedule has an id. Both build a ShareOption with third-party targets, a copy-link
 * bottom bar and contact, chatroom and "more" callbacks, then pass it to the share SDK. The
 * interface doShare(ccId, channelId, roomId) instead fetches the schedule and opens
 * MatchRoomShareActivity; the object-wide isSharing flag blocks overlapping fetches.
 */
package com.netease.gl.compfeed.match.helper

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.match.activity.MatchRoomShareActivity
import com.netease.gl.compfeed.utils.IMatchSubjectShareHelper
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.attach.MatchRoomAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.xcrash.Util
import java.io.UnsupportedEncodingException

/**
 * Declared as an object, so isSharing is one value shared by every caller in the process.
 */
object MatchSubjectShareHelper : IMatchSubjectShareHelper {
    /**
     * Set to true before the schedule request and cleared in both the success and the error
     * callback, so a second doShare(ccId, ...) made while a request is pending returns at once.
     */
    private var isSharing = false

    /**
     * Returns null unless both arguments are present; the message is addressed to
     * shareItem.contactId, with the session type mapped through SessionTypeEnum.typeOfValue.
     */
    private fun createIMMessage(shareItem: ShareItem?, msgAttachment: MsgAttachment?): IMMessage? {
        return if (shareItem != null && msgAttachment != null)
            CustomMessageBuilder.createCustomMessage(
                shareItem.contactId,
                SessionTypeEnum.typeOfValue(shareItem.sessionType),
                msgAttachment
            )
        else null
    }

    /**
     * Writes into the caller's MsgScheduleInfo, so the caller's object keeps the ids afterwards.
     * With null data the assignments are skipped and the empty-id check is true, so
     * doShareLiveRoom is chosen; it returns at once on null data.
     */
    @Throws(UnsupportedEncodingException::class)
    fun doShare(
        activity: FragmentActivity?,
        correctChannelId: String?,
        liveRoomId: String?,
        channelId: String?,
        data: MsgScheduleInfo?,
        onDismissListener: (() -> Unit)?,
    ) {
        // The ids are set before branching because getCardInfo, used by every tracking call below,
        // reads roomId from this object.
        data?.ccId = correctChannelId
        data?.roomId = liveRoomId
        data?.channelId = channelId
        // Schedules without an id are shared as a plain live room link
        if (data?.id.isNullOrEmpty()) {
            doShareLiveRoom(activity, correctChannelId, data, onDismissListener)
        } else {
            doShareMatchRoom(activity, correctChannelId, data, onDismissListener)
        }

        // The exposure event is logged after either branch, even when that branch returned early,
        // and with null card info when data is null.
        expLiveRoomShareCard(activity, data)
    }

    /**
     * All three ids must be non-empty, and no earlier request may still be pending; otherwise the
     * call does nothing.
     */
    override fun doShare(ccId: String?, channelId: String?, roomId: String?) {
        if (ccId.isNullOrEmpty() || channelId.isNullOrEmpty() || roomId.isNullOrEmpty() || isSharing) {
            return
        }
        isSharing = true
        // The click is logged before the request, so it is recorded even when the lookup later
        // fails.
        clkDsLiveRoomShare(roomId)
        // observableIoToMain runs the lookup off the main thread and delivers the result on it, so
        // the activity is started from the main thread.
        RepoHelper.getDiscoveryRepo()?.getScheduleByLive(ccId, channelId, roomId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ result ->
                isSharing = false
                if (result.isSuccess) {
                    // The payload is cast to a nullable MsgScheduleInfo, so a null payload is
                    // passed on to the activity as null.
                    val scheduleInfo = result.specific as MsgScheduleInfo?
                    val context = getContext()
                    // The context comes from getContext, the current activity or else the welcome
                    // activity, and may be null.
                    MatchRoomShareActivity.start(
                        context, ccId, roomId, channelId,
                        scheduleInfo
                    )
                }
            }, {
                // On error only the flag is reset; no message is shown.
                isSharing = false
            })
    }

    /**
     * Shares the schedule as a MatchRoomAttachment that carries the whole MsgScheduleInfo. The
     * copy-link text comes from getCopyShareLink. Null activity or null data ends the call with
     * nothing shown.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun doShareMatchRoom(
        activity: FragmentActivity?, ccId: String?, data: MsgScheduleInfo?,
        onDismissListener: (() -> Unit)?,
    ) {
        val context = activity

        if (context == null || data == null) {
            return
        }
        val url = data.getShareLink()
        val title = getTitle(data)
        val content = getContent(data)
        val imageUrl = getImageIcon(data)
        val tagSet: Set<String> = getThirdAppSet(context)
        // Local flag captured by the callbacks below. It is set when a contact forward or the
        // "more" picker starts, so closing the sheet does not notify the caller; the forward
        // dialog's own dismiss listener clears it and notifies instead.
        var isForwarding = false
        // This one attachment object is what the contact, chatroom and "more" targets all send.
        val link = MatchRoomAttachment()
        link.mMsgScheduleInfo = data
        val copyShareLink = getCopyShareLink(data, url)
        val shareOption: ShareOption = ShareOption.Builder()
            .setUrl(url)
            .setTitle(title)
            .setText(content)
            .setImageUrl(imageUrl)
            .setForwardType(2)
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
            .setShareToThird(true)
            .setThirdAppList(tagSet)
            .setShareToContact(true)
            .setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    onDismissListener?.invoke()
                }
            })
            .setBottomLayout(getActionMoreDialog(context, data, copyShareLink))
            .setShareToContactListener(object : ShareToContactListener {
                // A null share item is ignored. Otherwise the schedule card is wrapped in an IM
                // message and handed to the forward dialog.
                override fun postShareToContact(shareItem: ShareItem?, option: ShareOption?) {
                    if (shareItem == null) {
                        return
                    }
                    isForwarding = true
                    val message: IMMessage? = createIMMessage(shareItem, link)
                    if (message != null) {
                        Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(
                            context,
                            shareItem.contactId,
                            shareItem.sessionType,
                            message,
                            link,
                            Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(
                                context,
                                option,
                                shareItem.type == 2
                            ),
                            object : DialogInterface.OnDismissListener {
                                override fun onDismiss(di: DialogInterface?) {
                                    isForwarding = false
                                    onDismissListener?.invoke()
                                }
                            })
                        // Item types 0, 1 and 2 each map to their own click-position value; any
                        // other type logs an empty position.
                        val clkPos = when (shareItem.type) {
                            0 -> Util.d("")
                            1 -> Util.d("")
                            2 -> Util.d("")
                            else -> ""
                        }
                        clkLiveRoomShareCard(context, data, clkPos)
                    }
                }

                // Opens the chatroom picker with the card attachment and logs a click with its own
                // position value.
                override fun postShareToChatroom() {
                    FeedRouter.router.startChatroomSelectActivity(
                        context,
                        link,
                        41
                    )
                    clkLiveRoomShareCard(context, data, Util.d(""))
                }

                // Opens the general chat picker with the card attachment. It is logged through
                // logContentShare rather than as a card click.
                override fun postShareMore() {
                    isForwarding = true
                    FeedRouter.router.startChatSelectActivity(
                        context,
                        link,
                        33
                    )
                    logContentShare(
                        context,
                        data,
                        Util.d("")
                    )
                }
            })
            // Only notify the caller when no forwarding dialog took over
            .setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    if (!isForwarding) {
                        onDismissListener?.invoke()
                    }
                }

            })
            .setLocationForLog(Util.d(""))
            .setContentTypeForLog(Util.d(""))
            .setContentDetailForLog(getCardInfo(data))
            .build()
        // The !! below throws a NullPointerException if createShareListener returns null, before
        // any sheet is shown.
        val listener = Sdks.serviceShareSdk.shareUtil()
            .createShareListener(PageUtils.findPageId(context), shareOption)
        Sdks.serviceShareSdk.shareUtil().share(context, shareOption, object : ShareListenerWrapper(listener!!) {
            // Runs the wrapped listener's preShare first, then logs a card click, for any platform
            // the user picks.
            override fun preShare(platform: String?, title: String?, url: String?) {
                super.preShare(platform, title, url)
                clkLiveRoomShareCard(
                    context,
                    data,
                    Util.d("yg==\n")
                )
            }

        })
    }

    /**
     * The contest background image serves as the share thumbnail in both share paths.
     */
    private fun getImageIcon(data: MsgScheduleInfo?): String? {
        return data?.contestBackground
    }

    /**
     * Builds a JSON string of five fields: room id, live title, app key, contest id and contest
     * name. A missing value becomes "", so every key is always present. Null data gives null
     * instead of an empty object.
     */
    private fun getCardInfo(data: MsgScheduleInfo?): String? {
        return if (data == null) null
        else JsonObject().apply {
            addProperty(Util.d(""), data.roomId ?: "")
            addProperty(Util.d(""), data.liveTitle ?: "")
            addProperty(Util.d(""), data.appKey ?: "")
            addProperty(Util.d(""), data.contest?.contestId ?: "")
            addProperty(Util.d(""), data.contest?.contestName ?: "")
        }.toString()
    }

    private fun getTitle(data: MsgScheduleInfo?): String {
        // 分享标题
        return data?.getShareTitle() ?: ""
    }

    /**
     * An empty battle string gives a fixed text. Otherwise the battle string is used with a fixed
     * suffix added.
     */
    private fun getContent(data: MsgScheduleInfo?): String {
        // 分享摘要
        val battleStr = data?.getBattleStr() ?: ""
        return if (battleStr.isEmpty()) Util.d("") else battleStr + Util.d("")
    }

    /**
     * Shares a generic LinkAttachment built from the live title, anchor name, background image and
     * share link. The copy text is a fixed prefix, the title, a space and the url. For example,
     * title "Finals" and url "u" give the prefix followed by "Finals u". Null activity or null
     * data shows nothing.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun doShareLiveRoom(
        activity: FragmentActivity?, ccId: String?, data: MsgScheduleInfo?,
        onDismissListener: (() -> Unit)?,
    ) {
        val context = activity

        if (context == null || data == null) {
            return
        }
        val url = data.getShareLink()
        val title = data.liveTitle.orEmpty()
        val content = data.anchorName.orEmpty()
        val imageUrl = getImageIcon(data)
        val tagSet: Set<String> = getThirdAppSet(context)
        var isForwarding = false
        val link = LinkAttachment()
        link.title = title
        link.desc = content
        link.icon = imageUrl
        link.url = url
        // Missing title or url still yield a string; the title is "" via orEmpty, and a null url
        // would be inserted as "null".
        val shareText = "${Util.d("")}$title $url"
        val shareOption: ShareOption = ShareOption.Builder()
            .setUrl(url)
            .setTitle(title)
            .setText(content)
            .setImageUrl(imageUrl)
            .setForwardType(2)
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
            .setShareToThird(true)
            .setThirdAppList(tagSet)
            .setShareToContact(true)
            .setBottomLayout(getActionMoreDialog(context, data, shareText))
            .setShareToContactListener(object : ShareToContactListener {
                override fun postShareToContact(shareItem: ShareItem?, option: ShareOption?) {
                    if (shareItem == null) {
                        return
                    }
                    isForwarding = true
                    val message: IMMessage? = createIMMessage(shareItem, link)
                    if (message != null) {
                        Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(
                            context,
                            shareItem.contactId,
                            shareItem.sessionType,
                            message,
                            link,
                            Sdks.serviceIMSdk.forwardDialogHelper()
                                .newCommonSendToGodlikeCallback(
                                    context,
                                    option,
                                    shareItem.type == 2
                                ),
                            object : DialogInterface.OnDismissListener {
                                override fun onDismiss(di: DialogInterface?) {
                                    isForwarding = false
                                    onDismissListener?.invoke()
                                }
                            })
                        val clkPos = when (shareItem.type) {
                            0 -> Util.d("")
                            1 -> Util.d("")
                            2 -> Util.d("")
                            else -> ""
                        }
                        clkLiveRoomShareCard(context, data, clkPos)
                    }
                }

                override fun postShareToChatroom() {
                    // In this path, choosing a chatroom also marks forwarding, so closing the
                    // sheet does not notify the caller.
                    isForwarding = true
                    FeedRouter.router.startChatroomSelectActivity(
                        context,
                        link,
                        41
                    )
                    clkLiveRoomShareCard(context, data, Util.d(""))
                }

                override fun postShareMore() {
                    isForwarding = true
                    FeedRouter.router.startChatSelectActivity(
                        context,
                        link,
                        33
                    )
                    logContentShare(
                        context,
                        data,
                        Util.d("")
                    )
                }
            })
            // Only notify the caller when no forwarding dialog took over
            .setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    if (!isForwarding) {
                        onDismissListener?.invoke()
                    }
                }

            })
            .setLocationForLog(Util.d(""))
            .setContentTypeForLog(Util.d(""))
            .setContentDetailForLog(getCardInfo(data))
            .build()
        val listener = Sdks.serviceShareSdk.shareUtil()
            .createShareListener(PageUtils.findPageId(context), shareOption)
        Sdks.serviceShareSdk.shareUtil().share(context, shareOption, object : ShareListenerWrapper(listener!!) {
            override fun preShare(platform: String?, title: String?, url: String?) {
                super.preShare(platform, title, url)
                clkLiveRoomShareCard(
                    context,
                    data,
                    Util.d("yg==\n")
                )
            }

        })
    }

    /**
     * Falls back to the welcome activity when the current activity is missing or is not a
     * FragmentActivity; returns null when neither fits.
     */
    private fun getContext(): FragmentActivity? =
        BaseActivityManager.getInstance().currentActivity as? FragmentActivity
            ?: BaseActivityManager.getInstance().welcomeActivity as? FragmentActivity

    /**
     * Logs the share-button click with the live room id, or "" when it is null.
     */
    private fun clkDsLiveRoomShare(liveRoomId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), JsonObject().apply {
            addProperty(Util.d(""), liveRoomId ?: "")
        }.toString())
    }

    /**
     * Exposure event tagged with the page id of the given context and the schedule's card JSON.
     */
    private fun expLiveRoomShareCard(
        context: Context?,
        data: MsgScheduleInfo?,
    ) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""), PageUtils.findPageId(context),
            Util.d(""), getCardInfo(data)
        )
    }

    /**
     * Click event with the page id, the click position ("" when null) and the card JSON; called
     * from every share target and from the copy action.
     */
    private fun clkLiveRoomShareCard(
        context: Context?,
        data: MsgScheduleInfo?,
        clkPos: String?,
    ) {
        val tracker = Sdks.serviceLogSdk.eventTracker()
        tracker.trackEventWithAttributes(
            Util.d(""), Util.d(""), PageUtils.findPageId(context),
            Util.d(""), clkPos ?: "", Util.d(""),
            getCardInfo(data)
        )
    }

    /**
     * Public, so callers outside this object can log a share status too. putWithoutEmpty drops
     * empty values, and any exception, including a failed String cast on the platform map entry,
     * is swallowed so logging cannot break the share flow.
     */
    fun logContentShare(
        context: Context?,
        data: MsgScheduleInfo?,
        shareStatus: String,
    ) {
        try {
            val builder = IEventTracker.MapBuilder()
            builder.putWithoutEmpty(Util.d(""), Util.d(""))
            builder.putWithoutEmpty(Util.d(""), getCardInfo(data))
            builder.putWithoutEmpty(Util.d(""), Sdks.serviceShareSdk.shareUtil()
                .platformLogMap()[Util.d("")] as String?)
            builder.putWithoutEmpty(Util.d(""), shareStatus)
            builder.putWithoutEmpty(Util.d(""), Util.d(""))
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(context))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        } catch (e: Exception) {
            // 异常情况不做处理
        }
    }

    /**
     * An empty or null url gives "", and null data gives the bare url. Otherwise the text is
     * contest name, space, fight type, an optional battle part, a suffix, a newline and the url.
     * For example "Cup", "BO3", battle "A vs B" and url "u" give "Cup BO3", a prefix, "A vs B",
     * the suffix, then "\nu". Missing names leave bare spaces.
     */
    private fun getCopyShareLink(data: MsgScheduleInfo?, url: String?): String? {
        if (url.isNullOrEmpty()) {
            return ""
        }
        if (data == null) {
            return url
        }
        var copyShareLink = "${data.contest?.contestName ?: ""} ${data.fightTypeDesc ?: ""}"
        val inningBattleStr = data.getBattleStr()
        val suffix = Util.d("")
        copyShareLink += if (inningBattleStr.isNullOrEmpty()) {
            suffix
        } else {
            Util.d("") + inningBattleStr + suffix
        }
        copyShareLink += "\n$url"
        return copyShareLink
    }

    /**
     * Builds the bottom bar of the share sheet: a full-width horizontal row holding a single
     * copy-link action.
     */
    private fun getActionMoreDialog(
        context: Context, data: MsgScheduleInfo?,
        shareLink: String?,
    ): ViewGroup {
        val rootView = LinearLayout(context)
        rootView.orientation = LinearLayout.HORIZONTAL
        rootView.gravity = Gravity.CENTER_VERTICAL
        rootView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val actionTextCopy = ActionItem(context)
        actionTextCopy.setImage(R.drawable.ic_copy_url)
        actionTextCopy.setTitle(context.getString(R.string.copy_link))
        actionTextCopy.setOnActionClickListener(object : ActionItem.OnActionClickListener {

            override fun onClick() {
                // Copies exactly the text passed in, which is the formatted match text for match
                // rooms or the prefixed title-and-url for live rooms, then shows a toast and logs
                // a click.
                Sdks.serviceShareSdk.share().copyClipboard(context, shareLink)
                ToastUtil.showToast(context, R.string.copy_to_clipboard)
                clkLiveRoomShareCard(context, data, Util.d(""))
            }

        })
        rootView.addView(actionTextCopy)

        return rootView
    }

    /**
     * Collects six platform tags from string resources into a HashSet, so duplicate resource
     * values would collapse and order is not kept.
     */
    private fun getThirdAppSet(context: Context): Set<String> {
        val tagSet: MutableSet<String> = HashSet()
        tagSet.add(context.resources.getString(R.string.share_tag_wechat))
        tagSet.add(context.resources.getString(R.string.share_tag_wechat_moments))
        tagSet.add(context.resources.getString(R.string.share_tag_qq))
        tagSet.add(context.resources.getString(R.string.share_tag_qzone))
        tagSet.add(context.resources.getString(R.string.share_tag_sina_weibo))
        tagSet.add(context.resources.getString(R.string.share_tag_chatroom))
        return tagSet
    }
}
