package com.netease.gl.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.business.chatroom.ChatRoomUserInfoDialogBaseFragment
import com.netease.gl.business.chatroom.ChatroomSwitchCardView
import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewChatroomCreatorCardBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 聊天室资料卡里的创作者卡：头像、昵称、创作与获赞数据、代表作；数据来自 viewModel.creatorCardDisplayData。
 * 操作按钮按 actionType 选择角色或绑定角色，点击经 onClickBindRole 交给 ChatroomSwitchCardView。
 */
class ChatroomCreatorCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class ActionType {
        SelectRole,
        BindRole
    }

    class CreatorCardDisplayData {
        var avatarUrl: String? = null
        var nickName: String? = null
        var roleId: String? = null
        var mapCreatedNum: String? = null
        var likeCount: String? = null
        var playCount: String? = null
        var masterpieceMapUrl: String? = null
        var masterpieceMap: String? = null
        var masterpieceLikeCount: String? = null
        var masterpiecePlayCount: String? = null
        var originData: U5CreatorCardEntity? = null
        var showGameInfo: Boolean = false
        var showMapCreated: Boolean = true
        var showCopyIcon: Boolean = true
        var actionType: ActionType? = null
    }

    interface LogClick {
        fun clkSelectRole()
        fun clkCopyName()
        fun clkMasterpiece(players: String?)
    }

    private val binding: ViewChatroomCreatorCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_chatroom_creator_card, this, true)

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            observe()
        }
    var fragment: ChatRoomUserInfoDialogBaseFragment? = null
    var viewModel: ChatroomUserInfoViewModel? = null
        set(value) {
            field = value
            observe()
        }
    var appKey: String? = null
        set(value) {
            field = value
            setGame(value)
        }
    var sessionType: Int = SessionTypeEnum.None.value
    var serverId: String? = null
    var onClickBindRole: ((Int) -> Unit)? = null
    var logClick: LogClick? = null

    private var data: CreatorCardDisplayData? = null
    private var observedModel: ChatroomUserInfoViewModel? = null

    private fun observe() {
        val owner = lifecycleOwner ?: return
        val vm = viewModel ?: return
        if (observedModel === vm) return
        observedModel = vm
        vm.creatorCardDisplayData.observe(owner, ChatroomCreatorCardViewLifecycleObserver {
            bind(it as? CreatorCardDisplayData)
        })
    }

    fun bind(card: CreatorCardDisplayData?) {
        data = card
        if (card == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        GLImageLoader.build(context).displayAvatar(card.avatarUrl).into(binding.rivRoleAvatar)
        binding.tvRoleName.text = card.nickName
        binding.ivCopyRoleName.visibility = if (card.showCopyIcon) View.VISIBLE else View.GONE
        binding.ivCopyRoleName.setOnClickListener {
            ViewClickTracker.trackClick(it)
            logClick?.clkCopyName()
            if (ClipboardUtils.safeSetPrimaryClip(context, null, card.nickName)) {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
        binding.tvContent.visibility = if (card.showMapCreated) View.VISIBLE else View.GONE
        binding.tvContent.text = card.mapCreatedNum
        binding.tvLikeCount.text = card.likeCount
        binding.tvPlayCount.text = card.playCount
        binding.groupGameInfo.visibility = if (card.showGameInfo) View.VISIBLE else View.GONE

        val hasMasterpiece = !card.masterpieceMap.isNullOrEmpty()
        binding.layerMasterpiece.visibility = if (hasMasterpiece) View.VISIBLE else View.GONE
        binding.rivMap.visibility = if (hasMasterpiece) View.VISIBLE else View.GONE
        if (hasMasterpiece) {
            GLImageLoader.build(context).displayImage(card.masterpieceMapUrl).into(binding.rivMap)
            binding.tvMasterpiece.text = card.masterpieceMap
            binding.tvMasterpieceLike.text = card.masterpieceLikeCount
            binding.tvMasterpiecePlay.text = card.masterpiecePlayCount
            binding.layerMasterpiece.setOnClickListener {
                ViewClickTracker.trackClick(it)
                logClick?.clkMasterpiece(card.masterpiecePlayCount)
                onClickBindRole?.invoke(ChatroomSwitchCardView.CLICK_MASTERPIECE)
            }
        }

        binding.llAction.visibility = if (card.actionType == null) View.GONE else View.VISIBLE
        binding.llAction.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (card.actionType == ActionType.SelectRole) {
                logClick?.clkSelectRole()
            }
            onClickBindRole?.invoke(ChatroomSwitchCardView.CLICK_BIND_ROLE)
        }
    }

    private fun setGame(appKey: String?) {
        if (appKey == null) {
            binding.ivGameAvatar.visibility = View.GONE
            binding.tvGameName.text = ""
            return
        }
        val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey)
        binding.tvGameName.text = appInfo?.appName
        GLImageLoader.build(context).displayAvatar(appInfo?.icon).into(binding.ivGameAvatar)
    }
}
