/*
 * Binds one chatroom member row: avatar, display name, a rank label, an optional role line, and
 * either a remove action or a follow button. onBindViewHolder picks the action from the chatroom
 * type, whether the current user manages its server, and the member's rank. Removal goes through a
 * confirm dialog and viewModel.removeMemberReq, then drops the row from the adapter's list. Follow
 * taps call viewModel.reqFollow, observe the returned LiveData once, cache the outcome and repaint
 * through setFollowBtnState. currUid is shared state that each bind resets, so click handlers and
 * async callbacks can tell whether the holder now shows another member.
 */
package com.netease.gl.business.chatroom.viewholder

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemMemberBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class MemberViewHolder(
    val binding: ItemMemberBinding,
    val viewModel: ChatroomMemberBaseVM,
    val onClicked: ((Boolean, Boolean, String) -> Unit)? = null,
) : BaseViewHolder<ChatroomMember>(binding.root) {

    /**
     * Uid of the member currently bound, or null after binding a null member. Click lambdas read
     * it at tap time, so they use the latest bound member rather than the one present when the
     * listener was set.
     */
    var currUid: String? = null

    override fun onBindViewHolder(member: ChatroomMember?, payloads: MutableList<Any>?) {
        currUid = member?.uid
        // Null when there is no uid or the view model has no user info for it. Later this hides
        // the follow button and clears the row click in follow mode.
        val uinfo: UserInfoEntity? = currUid?.let { viewModel.getUserById(it) }?.uinfo
        if (member != null) {
            binding.root.isVisible = true
            binding.ivAvatar.loadAvatar(uinfo?.icon ?: "")
            // Prefers the name ChatRoomManager builds from the user info and falls back to
            // member.name when no user info was found.
            binding.tvName.text = uinfo?.let { ChatRoomManager.getMemberDisplayName(it) }
                ?: member.name
            // First match wins: a member that is both admin and bot gets the admin label. Owner
            // and super admin share one drawable.
            val labelRes = when {
                member.isSuperAdmin() || member.isOwner() -> R.drawable.ic_chatroom_super_admin
                member.isAdmin() -> R.drawable.ic_admin_member_label
                member.isBot() -> R.drawable.ic_bot_label
                else -> null
            }
            // Hidden whenever there is no label, so a recycled row does not keep showing the
            // previous member's badge.
            binding.ivLabel.isVisible = labelRes != null
            if (labelRes != null) {
                binding.ivLabel.setImageResource(labelRes)
            }
            // Remove mode needs all three conditions: a server game guild chatroom, the current
            // user managing this chatroom's server, and a normal member. Any other case falls to
            // follow mode.
            if (viewModel.chatroom?.isServerGameGuild == true
                && ChatRoomManager.isServerManager(
                    viewModel.chatroomId,
                    RepoHelper.getUid()
                )
                && member.isNormal()
            ) {
                binding.tvRemove.isVisible = true
                binding.vFollow.isVisible = false
                binding.tvRemove.setOnClickListener {
                    val dialog = CommonDialog(context)
                    dialog.setContent(Util.d(""))
                    dialog.setLeftAction(
                        R.string.cancel,
                        {
                            dialog.dismiss()
                        }
                    )
                    dialog.setRightAction(
                        R.string.confirm_delete,
                        {
                            // removeMemberReq is given no uid here, so the member goes into the
                            // view model's selection first. The callback takes it out again
                            // whether the request succeeds or fails.
                            viewModel.addSelected(member.uid)
                            dialog.dismiss()
                            DialogMaker.showLoadingDialog(context)
                            viewModel.removeMemberReq {
                                viewModel.removeSelected(member.uid)
                                DialogMaker.dismissProgressDialog()
                                if (it.isSuccess) {
                                    ToastUtil.showToast(context, Util.d(""))
                                    // On success the row is taken out of the adapter's data list
                                    // at this holder's position, and the whole list is redrawn.
                                    getAdapter().dataList.removeAt(adapterPosition)
                                    getAdapter().notifyDataSetChanged()
                                } else {
                                    ChatRoomManager.toastError(context, it, Util.d(""))
                                }
                            }
                        }
                    )
                    dialog.show()
                }
            } else {
                binding.tvRemove.isVisible = false
                binding.vFollow.isVisible = true

                if (uinfo != null) {
                    // Read once per bind. Example: false makes a tap send reqFollow(uid, true),
                    // cache true, and repaint the row as followed.
                    val isFollowed = viewModel.isFollow(currUid)
                    setFollowBtnState(isFollowed)
                    // Copy of the uid at bind time, compared with currUid when the reply arrives.
                    val followUid = currUid
                    binding.vFollow.setOnClickListener {
                        onClicked?.invoke(false, !isFollowed, currUid.orEmpty())
                        binding.vFollow.setState(2)
                        val data = viewModel.reqFollow(followUid, !isFollowed)
                        data.observeForever(object : Observer<GLProtoResult> {
                            override fun onChanged(t: GLProtoResult?) {
                                // The observer removes itself on its first emission, so each tap
                                // is handled exactly once.
                                data.removeObserver(this)
                                viewModel.cacheFollowUid(followUid, !isFollowed)
                                // The cache is always updated, but the button repaints only if
                                // this holder still shows the same member after any recycling.
                                if (followUid == currUid) {
                                    setFollowBtnState(!isFollowed)
                                }
                            }
                        })
                    }
                    binding.root.setOnClickListener {
                        onClicked?.invoke(true, false, currUid.orEmpty())
                        NimUIKitImpl.getSessionListener()
                            .onHomePage(context, currUid)
                    }
                } else {
                    // Invisible keeps the button's layout space, unlike the gone state used in
                    // remove mode.
                    binding.vFollow.isInvisible = true
                    binding.root.setOnClickListener(null)
                }
            }
            val roleInfoExt = member.roleInfoExt
            if (roleInfoExt != null) {
                binding.tvRole.isVisible = true
                val builder = StringBuilder()
                // placed between the role parts once the text is not blank
                val separator = Util.d("")
                // Example: roleName "A", orgJobName null and roleOccupation "C" give "A", the
                // separator, then "C". If roleName is null, the first present part starts the text
                // with no leading separator.
                roleInfoExt.roleName?.let {
                    builder.append(it)
                }
                roleInfoExt.orgJobName?.let {
                    builder.append(if (builder.isBlank()) "" else separator)
                    builder.append(it)
                }
                roleInfoExt.roleOccupation?.let {
                    builder.append(if (builder.isBlank()) "" else separator)
                    builder.append(it)
                }
                binding.tvRole.text = builder.toString()
                // When set, this listener replaces any row click from the follow branch. It needs
                // role info and both the chatroom id and the chatroom.
                if (member.memberRoleInfo != null && viewModel.chatroomId != null && viewModel.chatroom != null) {
                    binding.root.setOnClickListener {
                        onClicked?.invoke(true, false, currUid.orEmpty())
                        NimUIKitImpl.getSessionListener().showChatRoomUserInfoDialogNew(
                            context, ChatRoomMsgEntity().also { msg->
                                val memberRole = member.memberRoleInfo
                                // The member's role is on the chatroom's game server (its appKey, server, guild).
                                val gameServer = this.viewModel.chatroom?.gameServerInfo
                                // Uses the chatroom id and falls back to the chatroom's serverId
                                // when the id is null.
                                msg.setServerId(this.viewModel.chatroomId ?: this.viewModel.chatroom?.serverId)
                                msg.setChannelId(this.viewModel.channelId)
                                msg.setFromCommonRole(
                                    RoleEntity().also {
                                        it.setAppKey(gameServer?.appKey)
                                        it.setServer(gameServer?.server)
                                        it.setRoleId(memberRole?.roleId)
                                        it.setOrgId(gameServer?.gameGuildId)
                                    }
                                )
                                // Must run after the server and channel ids are set, because the
                                // session id is derived from them.
                                msg.setId(ChatRoomManager.getSessionId(msg.getServerId(), msg.getChannelId()))
                            }.toIMMessage(), currUid, this.viewModel.chatroom?.squareId, Util.d("")
                        )
                    }
                }
            } else {
                binding.tvRole.isVisible = false
            }
        } else {
            // A null member hides the whole row, and none of the listeners are touched.
            binding.root.isVisible = false
        }
    }

    /**
     * The button shows only for another user who is not yet followed. The current user's own row
     * and already followed users get an invisible button that keeps its space.
     */
    fun setFollowBtnState(isFollowed: Boolean) {
        if (currUid == RepoHelper.getUid()) {
            binding.vFollow.isInvisible = true
        } else if (!isFollowed) {
            binding.vFollow.setState(1)
            binding.vFollow.isVisible = true
        } else {
            binding.vFollow.isInvisible = true
        }
    }

    /**
     * Nothing is looked up here; every view comes from the binding.
     */
    override fun findViews() {
    }
}
