/*
 * Binds one guild member row in a chatroom member list. It first picks a job tag colour, then
 * splits on whether the member has a uid. Members without a uid show only their game role's avatar
 * and name, and a tap just shows a toast. Members with a uid get user info from the view model, a
 * follow button, and a tap that opens either a role-based user dialog or the home page. A follow
 * tap sends a request and watches the returned LiveData once, caches the new state, and refreshes
 * the button only if this holder still shows that uid.
 */
package com.netease.gl.business.chatroom.viewholder

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemMemberBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatroomGuildMember
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

class GuildMemberViewHolder(
    val binding: ItemMemberBinding,
    val viewModel: ChatroomMemberBaseVM,
    val onClicked: ((isHomePage: Boolean, isFollow: Boolean, uid: String) -> Unit)? = null,
    var onShareClicked: (ChatroomGuildMember) -> Unit
) : BaseViewHolder<ChatroomGuildMember>(binding.root) {

    /**
     * Uid of the member currently bound. Handlers read it when they run, so after the holder is
     * recycled they see the new member.
     */
    private var currUid: String? = null

    override fun findViews() {
    }

    override fun onBindViewHolder(data: ChatroomGuildMember?, payloads: List<Any>?) {
        currUid = data?.uid
        // Reset the label views first, because a recycled holder keeps the previous row's
        // visibility.
        binding.ivLabel.visibility = View.GONE
        binding.tvLabel.visibility = View.VISIBLE
        data?.roleInfo?.let { roleInfo ->
            val res = when {
                roleInfo.isDaDangJia() -> R.drawable.sh_tag_chatroom_orange
                roleInfo.isErDangJia() -> R.drawable.sh_tag_chatroom_orange
                !TextUtils.isEmpty(roleInfo.orgJobName) -> R.drawable.sh_tag_chatroom_green
                else -> null
            }
            binding.tvLabel.isVisible = res != null
            res?.let {
                binding.tvLabel.setBackgroundResource(it)
            }
            binding.tvLabel.text = roleInfo.orgJobName
        } ?: run {
            binding.tvLabel.visibility = View.GONE
        }
        // Both action views start hidden, and the branches below turn them back on only where
        // needed.
        binding.tvRemove.visibility = View.GONE
        binding.vFollow.visibility = View.GONE
        // Without a uid the member is only known by its game role
        val noRole = currUid.isNullOrEmpty()
        if (noRole) {
            if(data?.roleInfo == null) {
                // A row with neither a uid nor a role has nothing to show, so it is collapsed.
                binding.root.visibility = View.GONE
            }else {
                binding.root.visibility = View.VISIBLE
                binding.tvRemove.visibility = View.VISIBLE
                binding.tvRemove.text = Util.d("")
                // This tap only shows a toast. The remove view forwards its click to the root so
                // both act the same.
                binding.root.setOnClickListener {
                    ToastUtil.showToast(context, Util.d(""))
                }
                binding.tvRemove.setOnClickListener {
                    binding.root.callOnClick()
                }

                binding.ivAvatar.loadAvatar(data?.roleInfo?.roleIcon ?: "")
                binding.tvName.text = data?.roleInfo?.roleName
                binding.tvRole.isVisible = false
            }
        } else {
            // Null when the view model has no user for this uid. In that case the name falls back
            // to the role name and the follow button is not offered.
            val uinfo = currUid?.let { viewModel.getUserById(it) }?.uinfo
            if (data != null) {
                binding.root.visibility = View.VISIBLE
                binding.ivAvatar.loadAvatar(uinfo?.icon ?: "")
                var name = uinfo?.let { ChatRoomManager.getMemberDisplayName(it) }
                if (uinfo == null || name == null) {
                    name = data.roleInfo?.roleName
                }
                binding.tvName.text = name
                if (uinfo != null) {
                    // isFollowed and uid are captured at bind time, and a tap always requests the
                    // opposite of that captured state.
                    val isFollowed = viewModel.isFollow(currUid)
                    setFollowBtnState(isFollowed)
                    val uid = currUid
                    binding.vFollow.setOnClickListener {
                        onClicked?.invoke(false, !isFollowed, currUid.orEmpty())
                        // Set to state 2 while the request runs. setFollowBtnState later sets
                        // state 1 or hides the button.
                        binding.vFollow.setState(2)
                        val liveData = viewModel.reqFollow(uid, !isFollowed)
                        // observeForever has no lifecycle owner, so the observer removes itself on
                        // the first result to avoid firing again.
                        liveData.observeForever(object : Observer<GLProtoResult> {
                            override fun onChanged(t: GLProtoResult) {
                                // One-shot observer on the follow request
                                liveData.removeObserver(this)
                                viewModel.cacheFollowUid(uid, !isFollowed)
                                // The cache is updated on any result. The button changes only if
                                // the holder was not rebound to another member before the reply
                                // arrived.
                                if (uid == currUid) setFollowBtnState(!isFollowed)
                            }
                        })
                    }
                    binding.root.setOnClickListener {
                        onClicked?.invoke(true, false, currUid.orEmpty())
                        // The dialog path needs a role, chatroomId and chatroom. It builds a
                        // message entity with server, channel, session id and role, then converts
                        // it to an IM message. Without these, the home page opens instead.
                        if (data.roleInfo != null && viewModel.chatroomId != null && viewModel.chatroom != null) {
                            NimUIKitImpl.getSessionListener().showChatRoomUserInfoDialogNew(context, data.roleInfo?.run {
                                ChatRoomMsgEntity().apply {
                                    serverId = viewModel.chatroomId
                                    channelId = viewModel.channelId
                                    id = ChatRoomManager.getSessionId(serverId, channelId)
                                    setFromCommonRole(RoleEntity().apply {
                                        appKey = viewModel.chatroom?.gameServerInfo?.appKey
                                        server = viewModel.chatroom?.gameServerInfo?.server
                                        roleId = data.roleInfo?.roleId
                                    })
                                }.toIMMessage()
                            }, currUid, viewModel.chatroom?.squareId, Util.d(""))
                        } else {
                            NimUIKitImpl.getSessionListener().onHomePage(context, currUid)
                        }
                    }
                } else {
                    // INVISIBLE keeps the button's layout space. Clearing the listener makes the
                    // row inert.
                    binding.vFollow.visibility = View.INVISIBLE
                    binding.root.setOnClickListener(null)
                }
                // Members not in the room swap the follow button for the remove view, which acts
                // as a share action. This overrides the follow visibility set above.
                if (!data.inRoom) {
                    binding.vFollow.visibility = View.GONE
                    binding.tvRemove.visibility = View.VISIBLE
                    binding.tvRemove.text = Util.d("")
                    binding.tvRemove.setOnClickListener {
                        onShareClicked(data)
                    }
                }
                data?.roleInfo?.let { roleInfo ->
                    binding.tvRole.isVisible = true
                    // The name and occupation are joined with a separator only if some name text
                    // came first. Example: a null name with occupation "X" gives "X".
                    val roleInfoBuilder = StringBuilder()
                    roleInfo.roleName?.let { roleInfoBuilder.append(it) }
                    roleInfo.roleOccupation?.let {
                        roleInfoBuilder.append(
                            if (roleInfoBuilder.isNotBlank()) Util.d("") else ""
                        ).append(it)
                    }
                    binding.tvRole.text = roleInfoBuilder.toString()
                } ?: kotlin.run {
                    binding.tvRole.isVisible = false
                }
            }else{
                binding.root.visibility = View.GONE
            }
        }
    }

    fun setFollowBtnState(isFollowed: Boolean) {
        // The signed-in user's own row never shows a follow button.
        if (currUid == RepoHelper.getUid()) {
            binding.vFollow.visibility = View.INVISIBLE
            return
        }
        if (!isFollowed) {
            binding.vFollow.setState(1)
            binding.vFollow.visibility = View.VISIBLE
        } else {
            binding.vFollow.visibility = View.INVISIBLE
        }
    }

}
