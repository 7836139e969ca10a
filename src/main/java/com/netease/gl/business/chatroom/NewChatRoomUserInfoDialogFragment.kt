package com.netease.gl.business.chatroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.chatroom.event.ShowChatRoomUserInfoDialogEvent
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.coreim.chat.common.constant.GenderEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentNewChatRoomUserInfoDialogBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

/**
 * The card of a chat room member: the user's intro, the role cards of the room's game
 * ([ChatroomSwitchCardView]) and a menu (report, cancel). Works as [ChatRoomUserInfoDialogFragment],
 * on the newer layout.
 */
class NewChatRoomUserInfoDialogFragment : ChatRoomUserInfoDialogBaseFragment() {
    internal var uid: String? = null
    private var serverId: String? = null
    private var channelId: String? = null
    private var message: IMMessage? = null
    private var originPage: String? = null
    internal var binding: FragmentNewChatRoomUserInfoDialogBinding? = null
    internal var userInfo: UserInfo? = null
    internal var layoutState = INTRO_LAYOUT_STATE
    private var isSubjective = false
    private var onAitListener: ((String) -> Unit)? = null

    private val menuShowAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.popup_window_up).apply {
            setAnimationListener(MenuShowAnimationListener(this@NewChatRoomUserInfoDialogFragment))
        }
    }

    private val menuHideAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.popup_window_down).apply {
            setAnimationListener(MenuHideAnimationListener(this@NewChatRoomUserInfoDialogFragment))
        }
    }

    private val maskFadeInAnim by lazy { AlphaAnimation(0.3f, 1.0f) }

    private val maskFadeOutAnim by lazy { AlphaAnimation(1.0f, 0.0f) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.post(ShowChatRoomUserInfoDialogEvent(this))
        setStyle(STYLE_NORMAL, R.style.dialog_chat_room_user_info)
        parseArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewChatRoomUserInfoDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun parseArguments() {
        arguments?.let {
            message = it.getSerializable(KEY_MESSAGE) as IMMessage?
            serverId = it.getString(KEY_SERVER_ID)
            channelId = it.getString(KEY_CHANNEL_ID)
            uid = it.getString(KEY_UID)
            originPage = it.getString(KEY_ORIGIN_PAGE)
        }
        if (serverId.isNullOrEmpty() || channelId.isNullOrEmpty() || uid.isNullOrEmpty()) {
            dismiss()
            activity?.let { ToastUtil.showToast(it.applicationContext, Util.d("")) }
        }
    }

    private fun initView() {
        val binding = binding ?: return
        binding.root.setOnClickListener(this)
        binding.layoutIntro.setOnClickListener(this)
        binding.layoutMenu.setOnClickListener(this)
        binding.ivCloseBtn.setOnClickListener(this)
        binding.ivMoreBtn.setOnClickListener(this)
        binding.tvMyHomePage.setOnClickListener(this)
        binding.tvHomePage.setOnClickListener(this)
        binding.tvAit.setOnClickListener(this)
        binding.tvMessage.setOnClickListener(this)
        binding.viewIntroMask.setOnClickListener(this)
        binding.tvReport.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvMute.visibility = View.GONE
        LightDialogDragHelper(binding.toolbar, binding.root)
            .setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                override fun onDismiss() {
                    this@NewChatRoomUserInfoDialogFragment.dismiss()
                }
            })
    }

    private fun initData() {
        (RepoHelper.getUserRepos()?.uInfoRepo?.myUserInfo as LiveData<UserInfo?>?)?.observe(viewLifecycleOwner) { myInfo ->
            if (myInfo?.uid == uid) {
                isSubjective = true
                userInfo = myInfo
                bindView()
            } else {
                isSubjective = false
                addDispose(Sdks.serviceUserSdk.queryUserInfo(uid.orEmpty())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ single ->
                        userInfo = single.data
                        bindView()
                    }) { bindView() })
            }
        }
    }

    private fun bindView() {
        val binding = binding ?: return
        if (!pageId.isNullOrEmpty()) {
            ChatRoomLogHelper.exp_chat_room_user(
                pageId,
                if (isSubjective) Util.d("") else Util.d(""),
                uid,
                ChatRoomManager.getChatRoomMessageEntity(message)?.fromCommonRole != null
            )
        }
        val info = userInfo
        GLImageLoader.build(binding.ivAvatar).displayAvatar(info?.uinfo?.icon).into(binding.ivAvatar)
        val identityData = RecentContactIdentityAuthHelper.getIdentityData(info)
        if (identityData != null && identityData.isIdentityShow()) {
            binding.layoutIdentityAuthentic.visibility = View.VISIBLE
            IdentityUiHelper.updateIdentityUi(identityData, binding.ivIdentityAuthentic, binding.tvName)
            val authInfo = info?.uinfo?.identityAuthenticInfo
            binding.tvIdentityAuthentic.text = authInfo
            binding.tvIdentityAuthentic.visibility = if (authInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            binding.layoutIdentityAuthentic.visibility = View.GONE
        }
        binding.tvName.text = info?.uinfo?.nick
        when (info?.uinfo?.gender) {
            GenderEnum.MALE.value -> binding.ivGender.setImageResource(R.drawable.icon_male_user_info_dialog)
            GenderEnum.FEMALE.value -> binding.ivGender.setImageResource(R.drawable.icon_female_user_info_dialog)
            else -> binding.ivGender.visibility = View.GONE
        }
        binding.tvSignature.text = info?.uinfo?.intro
        if (binding.tvSignature.text.isNullOrEmpty()) {
            binding.tvSignature.text = getText(R.string.signature_not_set)
        }
        if (isSubjective) {
            binding.groupSubjectiveState.visibility = View.VISIBLE
            binding.groupObjectiveState.visibility = View.GONE
            binding.ivMoreBtn.visibility = View.GONE
        } else {
            binding.groupSubjectiveState.visibility = View.GONE
            binding.groupObjectiveState.visibility = View.VISIBLE
            binding.groupAitAndDivider.visibility =
                if (ChatRoomManager.isChatRoomJoined(serverId)) View.VISIBLE else View.GONE
            binding.ivMoreBtn.visibility = View.VISIBLE
        }
        bindRoleCards(binding)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(IntroWidthLayoutListener(binding, this))
    }

    /** The role cards of the room's game, as [ChatroomSwitchCardView] loads them for this user. */
    private fun bindRoleCards(binding: FragmentNewChatRoomUserInfoDialogBinding) {
        val role = ChatRoomManager.getChatRoomMessageEntity(message)?.let { it.fromCommonRole ?: it.fromRole }
        binding.switchView.apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@NewChatRoomUserInfoDialogFragment
            viewModel = ViewModelProvider(this@NewChatRoomUserInfoDialogFragment).get(ChatroomUserInfoViewModel::class.java)
            uid = this@NewChatRoomUserInfoDialogFragment.uid
            serverId = this@NewChatRoomUserInfoDialogFragment.serverId
            appKey = role?.appKey ?: ChatRoomManager.getChatRoomCache(serverId)?.gameServerInfo?.appKey
            sessionType = message?.sessionType?.value ?: sessionType
            pageId = this@NewChatRoomUserInfoDialogFragment.pageId
            visitLocation = originPage
            isSubjective = this@NewChatRoomUserInfoDialogFragment.isSubjective
        }
    }

    override fun onClick(v: View?) {
        val binding = binding ?: return
        when {
            v === binding.root -> if (layoutState == INTRO_LAYOUT_STATE) dismiss() else hideMenu()
            v === binding.ivCloseBtn -> {
                dismiss()
                logClkChatRoomUser(Util.d(""))
            }
            v === binding.viewIntroMask -> hideMenu()
            v === binding.ivMoreBtn -> {
                showMenu()
                logClkChatRoomUser(Util.d(""))
            }
            v === binding.tvMyHomePage || v === binding.tvHomePage -> {
                NimUIKitImpl.getSessionListener().onHomePage(
                    context, uid, true,
                    message?.sessionType?.value ?: -1,
                    message?.sessionId
                )
                dismiss()
                logClkChatRoomUser(Util.d(""))
            }
            v === binding.tvMessage -> {
                val identity = RecentContactIdentityAuthHelper.getIdentityData(userInfo)?.getData()
                when (identity) {
                    RecentContactIdentityAuthHelper.IdentityAuth.chatbot -> NimUIKit.startBotP2PSession(activity, userInfo?.uinfo?.nimAccid)
                    RecentContactIdentityAuthHelper.IdentityAuth.pet -> NimUIKit.startAiPetSession(activity, userInfo?.uinfo?.nimAccid)
                    else -> NimUIKit.startP2PSession(context, userInfo?.uinfo?.nimAccid)
                }
                dismiss()
                logClkChatRoomUser(Util.d(""))
            }
            v === binding.tvReport -> {
                NimUIKitImpl.getSessionListener().onReportPageForChatRoom(
                    context, uid, ChatRoomManager.getSessionId(serverId, channelId)
                )
                dismiss()
                logClkChatRoomUser(Util.d(""))
            }
            v === binding.tvCancel -> {
                hideMenu()
                logClkChatRoomUser(Util.d(""))
            }
            v === binding.tvAit -> {
                if (ChatRoomManager.isJoinedV1V2(serverId.orEmpty(), channelId.orEmpty())) {
                    onAitListener?.invoke(uid.orEmpty())
                    logClkChatRoomUser(Util.d(""))
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun showMenu() {
        val binding = binding ?: return
        if (layoutState == SHOW_MENU_ANIM_LAYOUT_STATE || layoutState == MENU_LAYOUT_STATE) return
        layoutState = SHOW_MENU_ANIM_LAYOUT_STATE
        binding.viewIntroMask.visibility = View.VISIBLE
        binding.layoutMenu.visibility = View.VISIBLE
        maskFadeInAnim.duration = menuShowAnim.duration
        binding.layoutMenu.clearAnimation()
        binding.layoutMenu.startAnimation(menuShowAnim)
        binding.viewIntroMask.clearAnimation()
        binding.viewIntroMask.startAnimation(maskFadeInAnim)
    }

    private fun hideMenu() {
        val binding = binding ?: return
        if (layoutState == HIDE_MENU_ANIM_LAYOUT_STATE || layoutState == INTRO_LAYOUT_STATE) return
        layoutState = HIDE_MENU_ANIM_LAYOUT_STATE
        maskFadeOutAnim.duration = menuHideAnim.duration
        binding.layoutMenu.clearAnimation()
        binding.layoutMenu.startAnimation(menuHideAnim)
        binding.viewIntroMask.clearAnimation()
        binding.viewIntroMask.startAnimation(maskFadeOutAnim)
    }

    private fun logClkChatRoomUser(clkType: String) {
        if (pageId.isNullOrEmpty()) return
        ChatRoomLogHelper.clk_chat_room_user(pageId, if (isSubjective) Util.d("") else Util.d(""), uid, clkType)
    }

    fun setOnAitListener(onAitListener: ((String) -> Unit)?) {
        this.onAitListener = onAitListener
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.dialog_chat_room_user_info)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.layoutMenu?.clearAnimation()
        binding?.layoutIntro?.clearAnimation()
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_SERVER_ID = "server_id"
        private const val KEY_CHANNEL_ID = "channel_id"
        private const val KEY_UID = "uid"
        private const val KEY_ORIGIN_PAGE = "origin_page"
        private const val INTRO_LAYOUT_STATE = 0
        private const val SHOW_MENU_ANIM_LAYOUT_STATE = 1
        private const val MENU_LAYOUT_STATE = 2
        private const val HIDE_MENU_ANIM_LAYOUT_STATE = 3

        /**
         * The card of [uid] in the channel of [serverId]; [originPage] is where it was opened from.
         * [roomId] (the room's circle) and [showMint] are taken as the callers hand them and not read.
         */
        @JvmStatic
        fun instance(
            message: IMMessage?,
            serverId: String?,
            channelId: String?,
            uid: String?,
            roomId: String?,
            originPage: String?,
            showMint: Boolean
        ): NewChatRoomUserInfoDialogFragment {
            val fragment = NewChatRoomUserInfoDialogFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_MESSAGE, message)
                putString(KEY_SERVER_ID, serverId)
                putString(KEY_CHANNEL_ID, channelId)
                putString(KEY_UID, uid)
                putString(KEY_ORIGIN_PAGE, originPage)
            }
            return fragment
        }
    }
}
