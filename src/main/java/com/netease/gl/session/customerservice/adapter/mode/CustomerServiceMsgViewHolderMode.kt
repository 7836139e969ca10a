/*
 * Adapts the default message view-holder mode for customer-service chats: it chooses the sender
 * name, the avatar and a role-info line for each message. The name comes from the session type and
 * the side of the layout, and falls back to a localized customer-service label when empty. On the
 * right-hand side a role line is built from a server name and a role name kept in the message's
 * localExtension. onInflateView must run before onSetNameText, since the latter uses the TextView
 * it finds. Each method checks PatchProxy first and skips its own body when a patch claims the
 * call.
 */
package com.netease.gl.session.customerservice.adapter.mode

import com.netease.gl.service.base.helper.RepoHelper
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.im.R
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.xcrash.Util

class CustomerServiceMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase) :
    DefaultMsgViewHolderMode(msgViewHolderBase) {
    /**
     * Team messages use the sender's display name in that team; System and ObsaTor sessions return
     * a fixed value; any other type gives an empty string.
     */
    private fun getCSNameText(): String? {
        val patchRes =
            PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                128843,
                arrayOf(),
                String::class.java
            )
        return if (patchRes.isSupported) {
            patchRes.result as String?
        } else {
            val message = msgViewHolder.message
            if (message.sessionType ==
                SessionTypeEnum.Team
            ) {
                TeamHelper.getTeamMemberDisplayName(
                    message.sessionId,
                    message.fromAccount
                )
            } else if (message.sessionType == SessionTypeEnum.System) {
                Util.d("")
            } else if (message.sessionType == SessionTypeEnum.ObsaTor
            ) {
                Util.d("")
            } else if (message.sessionType == SessionTypeEnum.P2P) {
                // For P2P, a left-side message is from the peer, so the session ID is the account
                // to name; a right-side message is the user's own.
                if (msgViewHolder.isMessageLayoutLeft()) {
                    UserInfoHelper.getUserTitleName(
                        message.sessionId,
                        SessionTypeEnum.P2P
                    )
                } else {
                    // The user's own title name (the logged-in uid).
                    val uid = RepoHelper.getUid()
                    // With no logged-in uid there is nothing to look up, so an empty string is
                    // returned and nameTextString later falls back to the default label.
                    if (!uid.isNullOrEmpty()) UserInfoHelper.getUserTitleName(
                        uid,
                        SessionTypeEnum.P2P
                    ) else ""
                }
            } else {
                ""
            }
        }
    }

    /**
     * Joins the two parts, adding the separator only when both are present. For example, server
     * "S1" and role "R" give S1, then the separator, then R; a role "R" with an empty server gives
     * just "R"; two empty parts give "".
     */
    private fun getDisplayRoleInfo(serverName: String?, roleName: String?): String? {
        val patchRes = PatchProxy.proxy(
            arrayOf<Any?>(serverName, roleName),
            this,
            changeQuickRedirect,
            false,
            128847,
            arrayOf<Class<*>>(
                String::class.java,
                String::class.java
            ),
            String::class.java
        )
        return if (patchRes.isSupported) {
            patchRes.result as String?
        } else {
            val stringBuilder = StringBuilder()
            if (!TextUtils.isEmpty(serverName)) {
                stringBuilder.append(serverName)
            }
            if (!TextUtils.isEmpty(roleName)) {
                // The builder holds text only if serverName was appended, so this test decides
                // whether a separator is needed.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(Util.d(""))
                }
                stringBuilder.append(roleName)
            }
            stringBuilder.toString()
        }
    }

    /**
     * Reads the role name from the message's localExtension under a fixed key; a null map or
     * missing key gives an empty string.
     */
    private val roleName: String?
        private get() {
            val patchRes =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    128845,
                    arrayOf(),
                    String::class.java
                )
            return if (patchRes.isSupported) {
                patchRes.result as String?
            } else {
                val message = msgViewHolder.message
                if (message.localExtension != null &&
                    message.localExtension.containsKey(Util.d(""))
                ) {
                    // This return leaves the getter directly with the stored value cast to String,
                    // skipping the empty-string result below.
                    return message.localExtension[Util.d("")] as String
                }
                ""
            }
        }

    /**
     * Same lookup as roleName, under its own key, giving the server name or an empty string.
     */
    private val serverName: String?
        private get() {
            val patchRes =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    128846,
                    arrayOf(),
                    String::class.java
                )
            return if (patchRes.isSupported) {
                patchRes.result as String?
            } else {
                val message = msgViewHolder.message
                if (message.localExtension != null &&
                    message.localExtension.containsKey(Util.d(""))
                ) {
                    return message.localExtension[Util.d("")] as String
                }
                ""
            }
        }

    /**
     * Stays null until onInflateView runs, or if the layout has no such view, which is why every
     * use below checks it for null.
     */
    var roleInfoTextView: TextView? = null
    override fun onInflateView() {
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                128839,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            roleInfoTextView = msgViewHolder.findViewById(R.id.message_item_roleinfo) as TextView?
        }
    }

    override fun setClickListener() {
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                128840,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            super.setClickListener()
            // Runs after super so that whatever listener the base set on the left avatar is
            // cleared, leaving the peer avatar unclickable.
            msgViewHolder.avatarLeft.setOnClickListener(null)
        }
    }

    override fun setHeadImageView() {
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                128841,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            // Only the avatar on the message's own side can show; the opposite one is always
            // hidden.
            val message = msgViewHolder.message
            val headImageView =
                if (msgViewHolder.isMessageLayoutLeft()) msgViewHolder.avatarLeft else msgViewHolder.avatarRight
            val hideHeadImageView =
                if (msgViewHolder.isMessageLayoutLeft()) msgViewHolder.avatarRight else msgViewHolder.avatarLeft
            hideHeadImageView.visibility = View.GONE
            // The avatar is hidden, and setIconV turned off, either when head images are off or
            // when this item is a middle item.
            if (!msgViewHolder.isShowHeadImage()) {
                headImageView.visibility = View.GONE
                msgViewHolder.setIconV(false, false)
            } else {
                if (msgViewHolder.isMiddleItem()) {
                    headImageView.visibility = View.GONE
                    msgViewHolder.setIconV(false, false)
                } else {
                    headImageView.visibility = View.VISIBLE
                    msgViewHolder.setIconV(true, msgViewHolder.isMessageLayoutLeft())
                    // System messages get a fixed drawable; any other message loads its sender's
                    // avatar from the message.
                    if (message.sessionType == SessionTypeEnum.System) {
                        headImageView.setImageResource(R.drawable.ic_im_avatar_system)
                    } else {
                        headImageView.loadBuddyAvatar(message)
                    }
                }
            }
        }
    }

    /**
     * getCSNameText's result, or the localized game customer-service label when that result is
     * null or empty, so a blank name is not shown.
     */
    val nameTextString: String?
        get() {
            val patchRes =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    128842,
                    arrayOf(),
                    String::class.java
                )
            return if (patchRes.isSupported) {
                patchRes.result as String?
            } else {
                var userName = getCSNameText()
                if (TextUtils.isEmpty(userName)) {
                    userName = AppProfile.getContext()
                        .getString(R.string.serviceuikit_c_s_msg_view_holder_base_game_customer_service)
                }
                userName
            }
        }

    // The mode's contract is non-null: no name shows as an empty text.
    override fun getNameText(): CharSequence = nameTextOrNull() ?: ""

    /**
     * Patchable source of the name; without a patch it returns nameTextString, which can still be
     * null.
     */
    private fun nameTextOrNull(): CharSequence? {
        val patchRes = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            128848,
            arrayOf(),
            CharSequence::class.java
        )
        return if (patchRes.isSupported) {
            patchRes.result as CharSequence?
        } else {
            nameTextString
        }
    }

    override fun onSetNameText() {
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                128844,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            // The base sets the name first; this method only adds the role-info line below it.
            super.onSetNameText()
            // Left-side messages come from the other party, so their role line is always hidden.
            if (msgViewHolder.isMessageLayoutLeft()) {
                if (roleInfoTextView != null) {
                    roleInfoTextView!!.visibility = View.GONE
                }
            } else {
                // Right-side messages show the server and role text when either part exists, and
                // hide the line when both are empty.
                val displayRoleInfo = getDisplayRoleInfo(serverName, roleName)
                if (!TextUtils.isEmpty(displayRoleInfo)) {
                    if (roleInfoTextView != null) {
                        roleInfoTextView!!.visibility = View.VISIBLE
                    }
                    if (roleInfoTextView != null) {
                        roleInfoTextView!!.text = displayRoleInfo
                    }
                } else {
                    if (roleInfoTextView != null) {
                        roleInfoTextView!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
