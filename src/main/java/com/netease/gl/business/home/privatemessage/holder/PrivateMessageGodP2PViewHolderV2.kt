/*
 * Renders one private-message row for a single contact, adding identity labels, a live-broadcast
 * avatar outline, a user-status tag and a game-relation label on top of the parent holder. When
 * content is updated, updateContent builds the preview text, picks the newest of three candidate
 * statuses and records or removes it in FriendBehaviorHelper.
 * updateStateMachineAndGameRelationLabel reads stateMachineInfo to set the relation label and to
 * turn the avatar outline animation on or off. The views used here are looked up in findViews, so
 * it must run before any update.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.netease.gl.api.model.status.IUserStatus
import com.netease.gl.api.model.status.UserPostFeedStatus
import com.netease.gl.api.model.status.UserStateMachineStatus
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.home.privateteammessage.PrivateTeamMessageFragment
import com.netease.gl.business.home.privateteammessage.log.RecentContactLogHelper
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.serviceuser.bean.statemachine.DisplayStatus
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

/**
 * 大神P2P
 */
open class PrivateMessageGodP2PViewHolderV2(view: View) : PrivateMessageGodP2PViewHolder(view) {

    /**
     * Converts 14dp to pixels for the current density, so the dot measures 42px when density is 3.
     */
    override fun getRedDotSize(): Int {
        return DisplayUtil.dip2px(context, 14f)
    }

    /**
     * The avatar outline runs the scale-alpha animation while the contact is live. The still
     * layout is shown and hidden together with it.
     */
    var headOutLineIv: ImageView? = null
    var headOutlineStillLayout: FrameLayout? = null
    var outlineAnim: Animation? = null

    /**
     * Calls the parent first so its views exist, then adds the two outline views used by
     * onShowLivingState.
     */
    override fun findViews() {
        super.findViews()
        headOutLineIv = itemView.findViewById(R.id.head_bg_iv_outline)
        headOutlineStillLayout = itemView.findViewById(R.id.head_bg_iv_layout)
    }

    /**
     * Fills tvIdentity with the label's text, text color and rounded background, tinted with the
     * label color, then makes it visible. It does nothing when tvIdentity is absent.
     */
    private fun applyIdentityLabel(label: RecentContactIdentityAuthHelper.IdentityImLabel) {
        tvIdentity?.let {
            it.text = label.identityText
            it.setTextColor(ContextCompat.getColor(context, label.identityTextColor))
            it.setBackgroundResource(R.drawable.bg_round_f1f1f1_corners_4)
            it.backgroundTintList = ResourcesCompat.getColorStateList(
                context.resources,
                label.identityLabelColor,
                null
            )
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Identity data may arrive after the holder has been bound to another contact. The uid check
     * against account keeps a stale result from labelling this row. Any auth type not matched
     * below hides the label.
     */
    override fun onIdentityDataReady(identityData: RecentContactIdentityAuthHelper.IdentityData?) {
        if (tvName == null || tvIdentity == null || identityData == null || identityData.uid != account) return
        when (identityData.data) {
            RecentContactIdentityAuthHelper.IdentityAuth.official -> {
                applyIdentityLabel(RecentContactIdentityAuthHelper.IdentityImLabel.official)
            }

            RecentContactIdentityAuthHelper.IdentityAuth.wework -> {
                applyIdentityLabel(RecentContactIdentityAuthHelper.IdentityImLabel.wework)
            }

            RecentContactIdentityAuthHelper.IdentityAuth.pet -> {
                applyIdentityLabel(RecentContactIdentityAuthHelper.IdentityImLabel.pet)
            }

            RecentContactIdentityAuthHelper.IdentityAuth.chatbot -> {
                applyIdentityLabel(RecentContactIdentityAuthHelper.IdentityImLabel.chatbot)
            }

            else -> {
                tvIdentity?.visibility = View.GONE
            }
        }
    }

    /**
     * Showing the outline also logs an avatar-in-live exposure with the ccLiveEntity fields, and
     * this happens on every call with true.
     */
    override fun onShowLivingState(show: Boolean) {
        if (show) { //开启动画
            // The animation is loaded and attached to the outline view only once. Later calls
            // restart the same instance.
            if (null == outlineAnim) {
                val context: Context = headOutLineIv!!.context
                outlineAnim = AnimationUtils.loadAnimation(
                    context,
                    R.anim.user_head_border_anim_scale_alpha
                )
                headOutLineIv!!.animation = outlineAnim
                outlineAnim?.start()
            } else {
                outlineAnim?.start()
            }
            headOutLineIv?.visibility = View.VISIBLE
            headOutlineStillLayout?.visibility = View.VISIBLE
            RecentContactLogHelper.expAuthorAvatarInLive(
                ActivityUtils.getPageIdByFragmentClazz(context, PrivateTeamMessageFragment::class.java),
                ccLiveEntity?.ccUid,
                ccLiveEntity?.nickname,
                ccLiveEntity?.roomId,
                ccLiveEntity?.channelId
            )
        } else {
            // Cancelling and clearing before hiding leaves no running animation on the gone view,
            // so a later show starts it fresh.
            outlineAnim?.cancel()
            headOutLineIv?.clearAnimation()
            headOutLineIv?.visibility = View.GONE
            headOutlineStillLayout?.visibility = View.GONE
        }
    }


    /**
     * Turns the recent message into face-expression spans, refreshes the status tag, then hands
     * the text to setMessageByType. The status is refreshed before the text check below because
     * that check reads the new userStatus.
     */
    override fun updateContent(recent: RecentContact) {
        val content: CharSequence? = getContent(recent)
        //支持表情
        var spannableString: SpannableString = MoonUtil.getIdentifyRecentVHFaceExpressionAndTags(context, content?.toString() ?: "", -0x1, 0.45f)
        val draftContent: String? = getDraftContent(recent)
        if (!draftContent.isNullOrBlank()) {
            setDraftTextView(spannableString, 0)
        }
        // This call also records or removes the contact's status in FriendBehaviorHelper as a side
        // effect.
        updateUserStatus(recent, content)
        // Taken together, the condition holds only when the chosen status is a UserPostFeedStatus
        // and the message type is userBehavior. In that case the preview text is replaced by an
        // empty span.
        if (userStatus != null && userStatus?.let { it is UserPostFeedStatus } ?: true && recent.msgType == MsgTypeEnum.userBehavior) {
            spannableString = SpannableString("")
        }

        tvContent?.let {
            setMessageByType(recent, it, spannableString, getEmotionParameter(recent))
        }
    }

    /**
     * Shows the status tag when it is not blank, using the status color or color_4C97F0 when none
     * is given. Otherwise the tag view is hidden.
     */
    private fun updateUserStatus(recent: RecentContact, content: CharSequence?) {
        this.userStatus = getIUserStatus(recent, content)
        if (!this.userStatus?.tag.isNullOrBlank()) {
            tvUserStatus?.text = this.userStatus?.tag
            tvUserStatus?.visibility = View.VISIBLE
            tvUserStatus?.setTextColor(
                ContextCompat.getColor(context, this.userStatus?.textColor ?: R.color.color_4C97F0)
            )
        } else {
            tvUserStatus?.visibility = View.GONE
        }
    }

    /**
     * Returns null at once when the bound contact has no contactId, in which case nothing is
     * recorded or removed.
     */
    private fun getIUserStatus(recent: RecentContact, content: CharSequence?): IUserStatus? {
        if ((mBindData as RecentContact).contactId == null) return null
        // 使用列表对象进行循环遍历
        val existStatus = listOfNotNull(
            getUserStateMachineStatus(content), // 用户状态机状态
            getUserPostFeed(recent), // 用户Feed
            getFriendBehaviorInfo(recent) // 用户行为
        ).maxByOrNull { it.time } // 获取三个状态中时间最大的状态更新
        // Keeps FriendBehaviorHelper in step with what this row shows: if no candidate exists, the
        // stored status for the contact is removed.
        when(existStatus == null) {
            true -> FriendBehaviorHelper.removeUserStatus(recent.contactId) // 移除用户状态
            else -> FriendBehaviorHelper.recordUserStatus(recent.contactId, existStatus) // 更新用户状态
        }
        return existStatus
    }

    /**
     * WATCHING_MATCH and WATCHING_LIVE wrap a non-empty statusStr in brackets, so "X" becomes
     * "[X]". GAME_ONLINE always uses the Util.d value. Every other display status, LIVING
     * included, gives no candidate.
     */
    private fun getUserStateMachineStatus(content: CharSequence?): IUserStatus? {
        val displayStatus = stateMachineInfo?.displayStatus
        if (displayStatus == DisplayStatus.WATCHING_MATCH) {
            return UserStateMachineStatus(
                if (!TextUtils.isEmpty(stateMachineInfo?.statusStr)) "[${stateMachineInfo?.statusStr}]" else Util.d("")
            )
        } else if (displayStatus == DisplayStatus.WATCHING_LIVE) {
            return UserStateMachineStatus(
                if (!TextUtils.isEmpty(stateMachineInfo?.statusStr)) "[${stateMachineInfo?.statusStr}]" else Util.d("")
            )
        } else if (displayStatus == DisplayStatus.GAME_ONLINE) {
            return UserStateMachineStatus(Util.d(""))
        }
        return null
    }

    /**
     * The living state is driven only by stateMachineInfo, so any status other than LIVING stops
     * and hides the outline.
     */
    override fun updateStateMachineAndGameRelationLabel() {
        val gameRelation = getFriendGameRelation()
        if (!TextUtils.isEmpty(gameRelation)) {
            tvGameRelation?.text = gameRelation
            tvGameRelation?.visibility = View.VISIBLE
        } else {
            tvGameRelation?.visibility = View.GONE
        }

        val stateMachineInfo: StateMachineInfo? = stateMachineInfo
        if (stateMachineInfo?.displayStatus == DisplayStatus.LIVING) {
            onShowLivingState(true) //正在直播
        } else {
            onShowLivingState(false)
        }
    }

    /**
     * Needs both a current role and a RecentContactImpl binding. The relation is looked up in the
     * cache keyed by the role's appKey, roleId and server, plus the session uid.
     */
    private fun getFriendGameRelation(): String? {
        val currentRole = Sdks.serviceIMSdk.getCurrentRole()

        if (currentRole != null) {
            mBindData?.let {
                // This return leaves the whole function, not just the let block, so other contact
                // types get no relation label.
                if (it !is RecentContactImpl) return null
                val result = FriendRelationManager.getDmFriendRelation(
                    FriendRelationManager.getCacheKey(
                        currentRole.appKey,
                        currentRole.roleId,
                        currentRole.server
                    ), it.sessionEntity?.uid ?: ""
                )
                if (result != null) {
                    return result.tag
                }
            }
        }
        return null
    }

}
