/*
 * Fills one row of the one-to-one private message list: the avatar, name, preview text with status
 * tag, mute and red-dot state, live-room indicator, identity badge, online-game label and game
 * relation icon. updateAvatar resolves the user info, stores the holder's account and live entity,
 * and requests identity data. updateLivingState queries the user info again for that stored
 * account, at most once per ten minutes with forced refresh, and then refreshes the live entity,
 * identity badge and live animation. account and ccLiveEntity are shared state: the avatar click
 * handler, onIdentityDataReady and the live logging all read them. updateName draws the
 * state-machine label before the relation icon, because the icon's size depends on whether that
 * label is visible.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.api.NimUIKit
import com.netease.gl.api.model.status.IUserStatus
import com.netease.gl.api.model.status.UserBehaviorStatus
import com.netease.gl.api.model.status.UserPostFeedStatus
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.home.privatemessage.PrivateMessageContactSettingCache
import com.netease.gl.business.home.privateteammessage.PrivateTeamMessageFragment
import com.netease.gl.business.home.privateteammessage.log.RecentContactLogHelper
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.interfaces.ResultConsumer
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.servicecc.LaunchCCLiveRoomParam
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceim.business.friendbehavior.FriendInfoWrap
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.UserRecentContact
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

open class PrivateMessageGodP2PViewHolder(view: View) : PrivateMessageBaseViewHolder(view) {

    /**
     * Written by updateContent with the newest status shown for the row; withPostFeedTag reads it.
     */
    var userStatus: IUserStatus? = null
    /**
     * A non-null value makes the avatar open a live room, hides the identity badge and turns on
     * the live animation; null turns all of these off.
     */
    var ccLiveEntity: CCLiveEntity? = null
    /**
     * Stays empty until updateAvatar finds user info; later user-info queries and identity checks
     * use whatever value it holds.
     */
    var account = ""
        set(value) {
            field = value
        }

    /**
     * Time in milliseconds of the last successful user-info query for each account. It belongs to
     * this holder, so it only covers accounts this holder has bound.
     */
    private var reqUserInfoLastTimeMap = mutableMapOf<String, Long>()
    /**
     * 10 min × 60 s × 1000 ms = 600000 ms between forced user-info refreshes.
     */
    private val userInfoReqInterval = 10 * 60 * 1000L;

    /**
     * Because of lazy, this is evaluated once per holder instance, with the contactId bound at
     * first access; later binds reuse that value.
     */
    val stateMachineInfo: StateMachineInfo? by lazy {
        StateMachineDataHelper.getStateMachineInfo(mBindData.contactId)
    }

    override fun findViews() {
        super.findViews()
        // When a live entity is known, the click launches the live room and logs the click with
        // the page id; otherwise it is passed on as a click on the whole row.
        ivAvatar?.setOnClickListener {
            ccLiveEntity?.let {
                com.netease.gl.service.base.componnet.Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
                    itemView.context,
                    LaunchCCLiveRoomParam(it, Util.d("")))
                val pageId = ActivityUtils.getPageIdByFragmentClazz(context, PrivateTeamMessageFragment::class.java)
                RecentContactLogHelper.clkEnterLiveRoom(
                    pageId, ccLiveEntity?.ccUid, ccLiveEntity?.nickname, ccLiveEntity?.roomId, ccLiveEntity?.channelId,
                    Util.d("")
                )
            } ?: itemView.performClick()
        }
    }

    override fun updateAvatar(recent: RecentContact) {
        // Prefers the user info carried by a UserRecentContact and falls back to the provider
        // lookup by contactId. If both are null, nothing below runs, and account and ccLiveEntity
        // keep their previous values.
        val userInfoWrap = recent as? UserRecentContact
        val userInfo = userInfoWrap?.userInfo
            ?: NimUIKit.getUserInfoProvider().getUserInfo(recent.contactId)
        userInfo?.apply {
            val avatar = HeadImageView.makeAvatarThumbNosUrl(
                this.avatar,
                HeadImageView.DEFAULT_AVATAR_THUMB_SIZE
            )
            loadAvatar(avatar ?: "")
            // The qualified this writes the holder's account, not the user info's own account
            // property that apply would otherwise resolve to.
            this@PrivateMessageGodP2PViewHolder.account = this.account ?: ""
            ccLiveEntity = com.netease.gl.service.base.componnet.Sdks.serviceUserSdk.userInfoCache()
                .getCCLiveEntity(this@PrivateMessageGodP2PViewHolder.account)
            // The result is cast to IdentityData. onIdentityDataReady compares its uid with
            // account, so a late answer for a contact no longer bound does not show a badge.
            RecentContactIdentityAuthHelper.getIdentityData(this.account, ResultConsumer {
                it as RecentContactIdentityAuthHelper.IdentityData
                onIdentityDataReady(it)
            })
        }
    }

    /**
     * A non-blank draft wins. Otherwise the last-message text is used, and for a muted contact
     * with more than one unread message a count is prefixed: 5 unread gives "5", a fixed
     * separator, then the text, while counts over 99 use a fixed capped string instead of the
     * number. A null or blank result becomes "".
     */
    override fun getContent(recent: RecentContact): CharSequence? {
        var content = getDraftContent(recent)
        if (content.isNullOrBlank()) {
            content = getP2PContactContent(recent)
            content = if (PrivateMessageContactSettingCache.isMute(recent) && recent.unreadCount > 1) {
                val unreadCountStr =
                    if (recent.unreadCount > 99) Util.d("") else recent.unreadCount
                        .toString()
                "" + unreadCountStr + Util.d("") +
                    content
            } else {
                content
            }
        }
        if (content.isNullOrBlank()) {
            content = ""
        }
        return content
    }

    override fun updateContent(recent: RecentContact) {
        // Converts the preview text, which may be the draft, into a styled sequence with
        // expressions and tags. The -1 and 0.45f arguments are passed on as they stand.
        var content = MoonUtil.getIdentifyRecentVHFaceExpressionAndTags(
            context,
            getContent(recent)?.toString() ?: "",
            -1,
            0.45f
        )
        val draftContent = getDraftContent(recent)
        // The draft label is shown only when a draft exists; the converted content is handed over
        // with it.
        if (!draftContent.isNullOrBlank()) {
            setDraftTextView(content, View.VISIBLE)
        }
        userStatus = getUserStatusTag(recent)
        val userPostFeedTag = userStatus?.tag
        // With a tag, the preview becomes: coloured tag, separator, then the message body. For a
        // post-feed status on a user-behaviour message the body is dropped, so only the tag shows.
        if (!userPostFeedTag.isNullOrBlank()) {
            content =
                SpanUtils().append(userStatus?.tag ?: "")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_4C97F0))
                    .append(Util.d("")).append(
                        if (userStatus is UserPostFeedStatus && recent.msgType == MsgTypeEnum.userBehavior) {
                            SpannableString("")
                        } else {
                            content
                        }
                    )
                    .create().let { SpannableString(it) }
        }
        tvContent?.let { setMessageByType(recent, it, content, getEmotionParameter(recent)) }
    }

    override fun updateLivingState(data: RecentContact?) {
        super.updateLivingState(data)
        data?.let {
            // forceUpdate is true on the first query for the account or when more than ten minutes
            // have passed. Last query at t: at t+5 min it is false, at t+11 min it is true.
            val lastTime = reqUserInfoLastTimeMap[account]
            val forceUpdate = lastTime == null || (System.currentTimeMillis() - lastTime > userInfoReqInterval)
            com.netease.gl.service.base.componnet.Sdks.serviceUserSdk.queryUserInfo(account, forceUpdate, 300)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // The timestamp is recorded only on success; errors are just printed, so the
                    // next bind forces the query again.
                    reqUserInfoLastTimeMap[account] = System.currentTimeMillis()
                    // The response replaces the live entity; a null entity clears the live state
                    // below.
                    ccLiveEntity = it.data?.getCCLiveEntity()
                    // Identity is requested again because onIdentityDataReady hides the badge
                    // whenever a live entity is present.
                    RecentContactIdentityAuthHelper.getIdentityData(this.account, ResultConsumer {
                        it as RecentContactIdentityAuthHelper.IdentityData
                        onIdentityDataReady(it)

                    })
                    onShowLivingState(ccLiveEntity != null)
                }, {
                    it.printStackTrace()
                })
        }
    }

    override fun updateName(recent: RecentContact) {
        // The state-machine and relation labels are refreshed after the name.
        tvName?.text = UserInfoHelper.getUserTitleName(recent.contactId, recent.sessionType)
        updateStateMachineAndGameRelationLabel()
    }

    override fun updateNotifyState(recent: RecentContact) {
        // The do-not-disturb icon shows only for a muted contact with zero unread messages; the
        // red dot is enabled only when the contact is not muted.
        val isMute = PrivateMessageContactSettingCache.isMute(recent)
        if (isMute && recent.unreadCount == 0) {
            ivNoNotify?.visibility = View.VISIBLE
        } else {
            ivNoNotify?.visibility = View.GONE
        }
        showRedDot(!isMute, !isMute)
    }

    /**
     * Looks up the latest feed by the bound data's contactId, not by the argument. It returns a
     * status only if feedTime is newer than both extension timestamps, and a missing timestamp
     * counts as 0. Feed at 200 with read time 150 and clear time 0 gives a status; a read time of
     * 250 gives null.
     */
    fun getUserPostFeed(recent: RecentContact): IUserStatus? {
        return StateMachineDataHelper.currentUserLatestFeedMap[(mBindData as RecentContact).contactId]?.let {
            val lastReadMsgTime = (RecentContactHelper.getExtension(recent, Util.d("")) as Number?)?.toLong() ?: 0L
            val lastClearMsgTime = (RecentContactHelper.getExtension(recent, Util.d("")) as Number?)?.toLong() ?: 0L
            if (it.feedTime > lastReadMsgTime && it.feedTime > lastClearMsgTime) {
                UserPostFeedStatus(it)
            } else {
                null
            }
        }
    }

    /**
     * A null contactId returns null without touching FriendBehaviorHelper. Otherwise the newer of
     * the feed and behaviour statuses, compared by time, is chosen and recorded, or removed when
     * there is none.
     */
    private fun getUserStatusTag(recent: RecentContact): IUserStatus? {
        if ((mBindData as RecentContact).contactId == null) {
            return null
        }
        return listOfNotNull(
            getUserPostFeed(recent), getFriendBehaviorInfo(recent)
        ).maxByOrNull {
            it.time
        }.also {
            if (it == null) {
                FriendBehaviorHelper.removeUserStatus(recent.contactId)
            } else {
                FriendBehaviorHelper.recordUserStatus(recent.contactId, it)
            }
        }
    }

    /**
     * The extension JSON is parsed into a FriendInfoWrap; a missing extension is parsed as "".
     * When a second extension string equals the wrap's eventId, no status is returned.
     */
    fun getFriendBehaviorInfo(recent: RecentContact): IUserStatus? {
        val friendInfoWrap = JsonUtil.fromJson(
            RecentContactHelper.getExtension(recent, Util.d("")) as String? ?: "",
            FriendInfoWrap::class.java
        )
        return if (friendInfoWrap != null) {
            if (TextUtils.equals(
                    RecentContactHelper.getExtension(recent, Util.d("")) as String?,
                    friendInfoWrap.eventId
                )
            ) {
                null
            } else {
                UserBehaviorStatus(friendInfoWrap)
            }
        } else {
            null
        }
    }

    fun withPostFeedTag(): Boolean {
        // This is false before updateContent has run or when the row has no status.
        return userStatus?.type == 1
    }

    /**
     * The badge is drawn only when both views exist, the data's uid matches the current account
     * and no live entity is known; in every other case it is hidden.
     */
    open fun onIdentityDataReady(data: RecentContactIdentityAuthHelper.IdentityData?) {
        if (tvName != null && ivIdentity != null &&
            (data != null && data?.uid == account)
            && ccLiveEntity == null
        ) {
            IdentityUiHelper.updateIdentityUi(data, null, tvName, ivIdentity, R.color.color_333440)
        } else {
            IdentityUiHelper.hideIdentityUi(ivIdentity)
        }
    }

    /**
     * Each call creates a new parser and decodes asynchronously. The views appear only on
     * completion and are hidden on error, but the exposure log is sent at once, whatever the
     * decode outcome.
     */
    open fun onShowLivingState(show: Boolean) {
        if (show) {
            val parser = SVGAParser(itemView.context)
            parser.decodeFromURL(SvgaParseUtils.getSvgaURL(Util.d("")),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaLiving?.setVideoItem(videoItem)
                        svgaLiving?.startAnimation()
                        svgaLiving?.visibility = View.VISIBLE
                        liveTag?.visibility = View.VISIBLE
                    }

                    override fun onError(e: Exception) {
                        svgaLiving?.visibility = View.GONE
                        liveTag?.visibility = View.GONE
                        svgaLiving?.stopAnimation(true)
                    }
                })
            val pageId = ActivityUtils.getPageIdByFragmentClazz(context, PrivateTeamMessageFragment::class.java)
            RecentContactLogHelper.expAuthorAvatarInLive(
                pageId, ccLiveEntity?.ccUid, ccLiveEntity?.nickname, ccLiveEntity?.roomId, ccLiveEntity?.channelId
            )
        } else {
            liveTag?.visibility = View.GONE
            svgaLiving?.visibility = View.GONE
            svgaLiving?.stopAnimation(true)
        }
    }

    open fun updateStateMachineAndGameRelationLabel() {
        updateStateMachine()
        updateFriendGameRelation()
    }

    /**
     * The label width is the measured text plus 20dp of padding. For example, text measuring 60px
     * with 20dp equal to 60px at density 3 gives a width of 120px.
     */
    private fun updateStateMachine() {
        val gameName = stateMachineInfo?.gameName ?: ""
        if (stateMachineInfo?.isOnline == true && gameName.isNotBlank()) {
            tvStateMachine?.apply {
                val paint = Paint()
                paint.textSize = textSize
                val textWidth = paint.measureText(gameName)
                val params = layoutParams
                params.width = textWidth.toInt() + DisplayUtil.dip2px(this@PrivateMessageGodP2PViewHolder.context, 20f)
                layoutParams = params
                text = gameName
                visibility = View.VISIBLE
            }
        } else {
            tvStateMachine?.visibility = View.GONE
        }
    }

    /**
     * The icon shows only when a current role exists, the bound data is a RecentContactImpl, a
     * relation is cached for it, and that relation's appKey matches the role's. The width is 18dp
     * next to a visible state-machine label and 45dp otherwise, and the icon variant follows the
     * same flag.
     */
    private fun updateFriendGameRelation() {
        val relationRole = Sdks.serviceIMSdk.getCurrentRole()
        if (relationRole != null && mBindData is RecentContactImpl) {
            val cacheKey = FriendRelationManager.getCacheKey(
                relationRole.appKey, relationRole.roleId, relationRole.server
            )
            // A missing session entity gives an empty uid for the cache lookup.
            val uid = (mBindData as RecentContactImpl).sessionEntity?.uid ?: ""
            val gameInfo = FriendRelationManager.getGameFriendRelation(cacheKey, uid)
            //防止关系数据错误显示
            val appKeyCheckPass = relationRole.appKey == gameInfo?.appKey
            if (gameInfo != null && ivGameRelation != null && appKeyCheckPass) {
                val hasStateMachineTag = tvStateMachine?.visibility == View.VISIBLE
                ivGameRelation?.let {
                    val params = it.layoutParams
                    params?.let {
                        if (hasStateMachineTag) {
                            it.width = DisplayUtil.dip2px(context, 18f)
                        } else {
                            it.width = DisplayUtil.dip2px(context, 45f)
                        }
                        it.height = DisplayUtil.dip2px(context, 18f)
                    }
                }
                val friendTypeIcon = FriendRelationManager.getFriendRelationIcon(
                    relationRole.appKey,
                    gameInfo.friendType,
                    hasStateMachineTag
                )
                GLImageLoader.build(itemView)
                    .displayImage(friendTypeIcon)
                    .into(ivGameRelation)

                ivGameRelation?.visibility = View.VISIBLE
            } else {
                ivGameRelation?.visibility = View.GONE
            }
        } else {
            ivGameRelation?.visibility = View.GONE
        }
    }

}
