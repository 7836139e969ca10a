/*
 * Shows a chat-room member's profile in a dialog: avatar, privilege frame, identity badge,
 * nickname, gender, post tag and signature, and optionally the game role that sent a message. It
 * also offers actions to open a home page, start a private chat, mention the member or report
 * them. Arguments written by instance are read in onCreate through parseIntent, and onViewCreated
 * wires the views before initData picks the own-profile or remote-query path, both of which end in
 * bindView. The layoutState machine, moved by showMenu, hideMenu and the animation listeners,
 * decides whether a tap outside dismisses the dialog or only closes the "more" menu.
 */
package com.netease.gl.business.chatroom

import androidx.lifecycle.LiveData
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.chatroom.event.ShowChatRoomUserInfoDialogEvent
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.coreim.chat.common.constant.GenderEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentChatRoomUserInfoDialogBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.compfeed.search.helper.TextEllipsisHelper
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo
import com.netease.gl.serviceim.helper.GameRoleUtils
import com.netease.gl.serviceuser.bean.GlNimUserInfo
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the click listener for every view wired in initView; onClick dispatches by comparing the
 * clicked view's identity against binding fields.
 */
class ChatRoomUserInfoDialogFragment : ChatRoomUserInfoDialogBaseFragment() {
    /**
     * Member whose profile is shown; it is compared with the current user's uid to choose
     * own-profile mode, and parseIntent requires it to be non-empty.
     */
    internal var uid: String? = null
    private var serverId: String? = null
    /**
     * Chat-room message whose sender role is displayed; parseIntent only accepts null here when
     * showRole is false.
     */
    private var message: IMMessage? = null
    private var channelId: String? = null
    /**
     * Set in onCreateView and read with !! everywhere, so every method that touches it assumes the
     * view has been created.
     */
    internal var binding: FragmentChatRoomUserInfoDialogBinding? = null
    /**
     * True when the shown profile is the current user's own; it picks which button group bindView
     * shows and which value the logs send.
     */
    private var isSubjective = false
    /**
     * Null until initData's callback fills it; it stays null when the remote query fails, which
     * makes bindView show load state 8.
     */
    internal var userInfo: UserInfo? = null
    /**
     * Holds one of the four companion states, cycling INTRO (0) to SHOW_MENU_ANIM (1) to MENU (2)
     * to HIDE_MENU_ANIM (3) and back to INTRO.
     */
    internal var layoutState = INTRO_LAYOUT_STATE
    private var showRole = true
    /**
     * Invoked with uid when the mention action is tapped while the chat room is joined; when null,
     * the tap does nothing else.
     */
    private var onAitListener: ((String) -> Unit)? = null

    private val menuShowAnim: Animation
        get() = menuShowAnimDelegate
    /**
     * Loaded lazily because it needs the fragment's context; when the animation ends it sets MENU
     * state, so further showMenu calls are ignored.
     */
    private val menuShowAnimDelegate by lazy {
        val imageAnim =
            AnimationUtils.loadAnimation(context, R.anim.popup_window_up)
        imageAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                layoutState = MENU_LAYOUT_STATE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        imageAnim
    }

    private val menuHideAnim: Animation
        get() = menuHideAnimDelegate
    /**
     * When this animation ends, the state returns to INTRO and the mask and menu are hidden; on
     * the animated path, only this listener makes them GONE.
     */
    private val menuHideAnimDelegate by lazy {
        val imageAnim =
            AnimationUtils.loadAnimation(context, R.anim.popup_window_down)
        imageAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                layoutState = INTRO_LAYOUT_STATE
                binding!!.viewIntroMask.visibility = View.GONE
                binding!!.layoutMenu.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        imageAnim
    }

    private val maskFadeInAnim: AlphaAnimation
        get() = maskFadeInAnimDelegate

    /**
     * Fades the mask in from 0.3 to full alpha; showMenu copies the menu animation's duration onto
     * it so both finish together.
     */
    private val maskFadeInAnimDelegate by lazy {
        AlphaAnimation(0.3f, 1.0f)
    }

    private val maskFadeOutAnim: AlphaAnimation
        get() = maskFadeOutAnimDelegate

    /**
     * Fades the mask out completely; hideMenu matches its duration to the menu hide animation.
     */
    private val maskFadeOutAnimDelegate by lazy {
        AlphaAnimation(1.0f, 0.0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts an event that carries this fragment, so subscribers learn that the dialog is being
        // shown.
        EventbusUtil.post(ShowChatRoomUserInfoDialogEvent(this))
        if (activity == null) {
            dismiss()
        }
        setStyle(STYLE_NORMAL, R.style.dialog_chat_room_user_info)
        // Runs after setStyle; it may dismiss the dialog and show a toast when the arguments are
        // incomplete.
        parseIntent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates against the container without attaching; the binding root becomes the dialog
        // content.
        binding = FragmentChatRoomUserInfoDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs first so the load widget is in state 2 and every listener is registered
        // before data can arrive.
        initView()
        initData()
    }

    /**
     * Reads back the five values written by instance; showRole defaults to true when its key is
     * absent.
     */
    private fun parseIntent() {
        val intent = arguments
        if (intent != null) {
            message = intent.getSerializable(Util.d("")) as IMMessage?
            serverId = intent.getString(Util.d(""))
            channelId = intent.getString(Util.d(""))
            uid = intent.getString(Util.d(""))
            showRole = intent.getBoolean(Util.d(""), true)
        }

        // Rejects the arguments when role mode lacks a message or when server, channel or uid is
        // null or empty; for example, showRole false with a null message still passes if the three
        // strings are set.
        if ((showRole && message == null) || serverId.isNullOrEmpty() || channelId.isNullOrEmpty() || uid.isNullOrEmpty()) {
            dismiss()
            ToastUtil.showToast(activity!!.applicationContext, Util.d(""))
        }
    }

    /**
     * Turns off fake bold on three labels, registers this fragment as the listener for every
     * action view, and configures images and texts for load states 4 and 8.
     */
    private fun initView() {
        binding!!.tvIdentityAuthentic.paint.isFakeBoldText = false
        binding!!.tvPostLabel.paint.isFakeBoldText = false
        binding!!.tvName.paint.isFakeBoldText = false
        binding!!.root.setOnClickListener(this)
        binding!!.layoutIntro.setOnClickListener(this)
        binding!!.layoutMenu.setOnClickListener(this)
        binding!!.ivCloseBtn.setOnClickListener(this)
        binding!!.ivMoreBtn.setOnClickListener(this)
        binding!!.tvMyHomePage.setOnClickListener(this)
        binding!!.tvHomePage.setOnClickListener(this)
        binding!!.tvAit.setOnClickListener(this)
        binding!!.tvMessage.setOnClickListener(this)
        binding!!.viewIntroMask.setOnClickListener(this)
        binding!!.tvReport.setOnClickListener(this)
        binding!!.tvCancel.setOnClickListener(this)
        binding!!.loadWidget.putImageRes(4, R.drawable.pic_byebye)
        binding!!.loadWidget.putStateText(
                4,
                R.string.load_system_busy_retry
        )
        binding!!.loadWidget.putImageRes(
                8,
                R.drawable.pic_byebye
        )
        binding!!.loadWidget.putStateText(
                8,
                Util.d("")
        )
        // State 2 stays visible until bindView switches the widget to 1 (loaded) or 8 (no
        // profile).
        binding!!.loadWidget.onStateChanged(2)
        // Dragging the toolbar past the helper's threshold fires onDismiss, which closes this
        // fragment.
        LightDialogDragHelper(binding!!.toolbar, binding!!.root)
        .setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                this@ChatRoomUserInfoDialogFragment.dismiss()
            }
        })
    }

    /**
     * Observes the current user's info for the view's lifetime, and each emission re-runs the
     * branch below. A matching uid means the shown profile is the user's own and is bound
     * directly; otherwise the member is queried.
     */
    private fun initData() {
        (RepoHelper.getUserRepos()?.uInfoRepo?.myUserInfo as LiveData<UserInfo?>?)?.observe(viewLifecycleOwner) { userInfo ->
            if (userInfo?.uid == uid) {
                isSubjective = true
                this.userInfo = userInfo
                bindView()
            } else {
                isSubjective = false
                // The query runs on an IO thread and delivers on the main thread; the error branch
                // still calls bindView, so userInfo keeps its previous value, which is null on the
                // first attempt.
                addDispose(Sdks.serviceUserSdk.queryUserInfo(uid.orEmpty()).compose(
                        Rx2Schedulers.observableIoToMain()
                ).subscribe({ single ->
                    this.userInfo = single.data
                    bindView()
                }) { throwable -> bindView() })
            }
        }
    }

    /**
     * Called from both the success and failure paths. It logs an exposure, then either shows load
     * state 8 or fills every section from userInfo, serverId, channelId and message.
     */
    private fun bindView() {
        if (isShouldLog) {
            // The exposure log records own or other mode, the uid, and whether the message carries
            // a sender role.
            ChatRoomLogHelper.exp_chat_room_user(
                    pageId,
                    if (isSubjective) Util.d("") else Util.d(""),
                    uid,
                    ChatRoomManager.getChatRoomMessageEntity(message)?.fromRole != null
            )
        }
        if (userInfo == null) {
            binding!!.loadWidget.onStateChanged(8)
        } else {
            binding!!.loadWidget.onStateChanged(1)
            GLImageLoader.build(binding!!.ivAvatar).displayAvatar(
                    userInfo?.uinfo?.icon
            ).into(binding!!.ivAvatar)
            // The privilege frame comes from the UI kit's user info provider, not from userInfo.
            loadPrivilegeHead(binding!!.ivPrivilege)
            val data =
                    RecentContactIdentityAuthHelper.getIdentityData(userInfo)
            // Without identity data, both the identity row and the user icon are hidden.
            if(data != null) {
                binding!!.layoutIdentityAuthentic.visibility = if(data.isIdentityShow()) View.VISIBLE else View.GONE
                IdentityUiHelper.updateIdentityUi(data, binding!!.ivUserIcon, binding!!.tvName, binding!!.ivIdentityAuthentic, R.color.color_17171B, false)
                // Elvis binds tighter than the comparison, so this reads as (length ?: 0) > 0; a
                // null or empty authentication text gives false.
                val identity = userInfo?.uinfo?.identityAuthenticInfo?.length ?: 0 > 0
                if (identity) {
                    binding!!.tvIdentityAuthentic.text = userInfo?.uinfo?.identityAuthenticInfo
                    binding!!.tvIdentityAuthentic.visibility = View.VISIBLE
                } else {
                    binding!!.tvIdentityAuthentic.visibility = View.GONE
                }
            } else {
                binding!!.layoutIdentityAuthentic.visibility = View.GONE
                binding!!.ivUserIcon.visibility = View.GONE
            }
            binding!!.ivTopBg.setImageResource(R.drawable.bg_chatroom_userinfo_dialog_top)
            binding!!.tvName.text = userInfo?.uinfo?.nick
            // Male and female values get their icons; any other value, including null, hides the
            // icon.
            val gender = userInfo?.uinfo?.gender ?: null
            if (gender == GenderEnum.MALE.value) {
                binding!!.ivGender.setImageResource(R.drawable.icon_male_user_info_dialog)
            } else if (gender == GenderEnum.FEMALE.value) {
                binding!!.ivGender.setImageResource(R.drawable.icon_female_user_info_dialog)
            } else {
                binding!!.ivGender.visibility = View.GONE
            }
            // The pair holds the label text first and a background resource second; null hides the
            // label.
            val memberTagPair =
                    ChatRoomManager.getChatRoomMemberPostTag(serverId, channelId, uid)
            if (memberTagPair == null) {
                binding!!.tvPostLabel.visibility = View.GONE
            } else {
                binding!!.tvPostLabel.visibility = View.VISIBLE
                binding!!.tvPostLabel.text = memberTagPair.first
                binding!!.tvPostLabel.setBackgroundResource(memberTagPair.second)
            }
            binding!!.tvSignature.text = userInfo?.uinfo?.intro
            // A null or empty intro is replaced by the "signature not set" string.
            if (binding!!.tvSignature.text == null || binding!!.tvSignature.text
                    .length == 0
            ) {
                binding!!.tvSignature.text = getText(R.string.signature_not_set)
            }
            // Own profile shows the subjective group and hides the more button. For others, the
            // objective group and more button are shown, plus the mention group only when the chat
            // room for serverId is joined.
            if (isSubjective) {
                binding!!.groupSubjectiveState.visibility = View.VISIBLE
                binding!!.groupObjectiveState.visibility = View.GONE
                binding!!.ivMoreBtn.visibility = View.GONE
            } else {
                binding!!.groupSubjectiveState.visibility = View.GONE
                binding!!.groupObjectiveState.visibility = View.VISIBLE
                binding!!.groupAitAndDivider.visibility = if (ChatRoomManager.isChatRoomJoined(
                                serverId
                        )
                ) View.VISIBLE else View.GONE
                binding!!.ivMoreBtn.visibility = View.VISIBLE
            }
            // The role section is skipped entirely when showRole is false; a missing message
            // entity or sender role hides clRoleInfo.
            if (showRole) {
                val chatRoomMessageEntity =
                        ChatRoomManager.getChatRoomMessageEntity(message)
                if (chatRoomMessageEntity != null) {
                    val roleEntity: RoleEntity? = chatRoomMessageEntity.fromRole
                    if (roleEntity != null) {
                        // The role avatar LiveData is observed without a lifecycle owner, and the
                        // observer removes itself on the first value it receives.
                        val liveData = ImSdks.serviceUserSdk.gameUtil().getAvatar(roleEntity.appKey.orEmpty(), roleEntity.icon.orEmpty())
                        val observer = object : Observer<String>{
                            override fun onChanged(t: String?) {
                                liveData.removeObserver(this)
                                GLImageLoader.build(this@ChatRoomUserInfoDialogFragment)
                                        .displayAvatar(t)
                                        .into(binding!!.rivRoleAvatar)
                            }
                        }
                        liveData.observeForever(observer)
                        binding!!.tvRoleName.text = roleEntity.nick
                        // Server name and level are joined by GameRoleUtils; a null or blank
                        // result hides the level text.
                        val serverAndLevel: String? = getRoleStringServerAndLevel(roleEntity)
                        if (serverAndLevel != null && !serverAndLevel.isBlank()) {
                            binding!!.tvRoleLevel.text = serverAndLevel
                            binding!!.tvRoleLevel.visibility = View.VISIBLE
                        } else {
                            binding!!.tvRoleLevel.visibility = View.GONE
                        }
                        // An empty role nick only shows a toast; otherwise the copy is logged, the
                        // nick goes to the clipboard, and the toast depends on whether the copy
                        // succeeded.
                        binding!!.llCopyNick.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (TextUtils.isEmpty(roleEntity.nick)) {
                                    ToastUtil.showToast(context, Util.d(""))
                                } else {
                                    ChatRoomLogHelper.clk_chat_room_copy(uid)
                                    if (ClipboardUtils.safeSetPrimaryClip(context, null, roleEntity.nick)) {
                                        ToastUtil.showToast(
                                                context,
                                                AppProfile.getContext().getString(R.string.chatroom_userinfo_copy_role_name)
                                        )
                                    } else {
                                        ToastUtil.showToast(context, Util.d(""))
                                    }
                                }
                            }
                        })
                        binding!!.clRoleInfo.visibility = View.VISIBLE
                    } else {
                        binding!!.clRoleInfo.visibility = View.GONE
                    }
                } else {
                    binding!!.clRoleInfo.visibility = View.GONE
                }
            }
            // Runs once after the next layout and removes itself first so it won't repeat. It fits
            // the nickname into the space left after the gender icon.
            binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Example: intro right 1000, paddingEnd 40, name left 200, gender width 48
                    // with margins 8 and 0 gives 1000 - 40 - 200 - 56 = 704 px for the name.
                    val layoutIntroWidth =
                            binding!!.layoutIntro.right - binding!!.layoutIntro.paddingEnd
                    val nameLeft = binding!!.tvName.left
                    // When the gender icon is gone, only the name's goneEndMargin is reserved
                    // instead of the icon width and its margins.
                    val reference =
                            if (binding!!.ivGender.visibility == View.GONE) {
                                (binding!!.tvName.layoutParams as ConstraintLayout.LayoutParams).goneEndMargin
                            } else {
                                val marginParams =
                                        binding!!.ivGender.layoutParams as ViewGroup.MarginLayoutParams
                                marginParams.width + marginParams.marginStart + marginParams.marginEnd
                            }
                    binding!!.tvName.text = TextEllipsisHelper.getAppropriateWidthText(
                            binding!!.tvName.paint,
                            userInfo?.uinfo?.nick,
                            layoutIntroWidth - nameLeft - reference
                    )
                }
            })
        }
    }

    /**
     * Called only from bindView with a non-null role; it combines server name and level text
     * through GameRoleUtils.
     */
    private fun getRoleStringServerAndLevel(roleEntity: RoleEntity?): String? {
        return if (roleEntity != null) GameRoleUtils.addDivider(
                        roleEntity.serverName,
                        roleEntity.levelString
        ) else ""
    }

    override fun onClick(v: View?) {
        // A tap outside the content dismisses only in INTRO state; in any menu state it closes the
        // menu, and hideMenu ignores the tap if the menu is already hiding.
        if (v === binding!!.root) {
            if (layoutState == INTRO_LAYOUT_STATE) {
                dismiss()
            } else {
                hideMenu(true)
            }
        } else if (v === binding!!.ivCloseBtn) {
            dismiss()
            logClkChatRoomUser(Util.d(""))
        } else if (v === binding!!.viewIntroMask) {
            hideMenu(true)
        } else if (v === binding!!.ivMoreBtn) {
            showMenu()
            logClkChatRoomUser(Util.d(""))
        } else if (v === binding!!.tvMyHomePage || v === binding!!.tvHomePage) {
            // Both home-page buttons make the same call and differ only in the logged value; the
            // session type is -1 and the session id null when there is no message.
            NimUIKitImpl.getSessionListener().onHomePage(
                    context,
                    uid,
                    true,
                    if (message != null && message!!.sessionType != null) message!!
                            .sessionType.value else -1,
                    if (message != null) message!!.sessionId else null
            )
            dismiss()
            if (v === binding!!.tvMyHomePage) {
                logClkChatRoomUser(Util.d(""))
            } else if (v === binding!!.tvHomePage) {
                logClkChatRoomUser(Util.d(""))
            }
        } else if (v === binding!!.tvMessage) {
            // The identity type selects a bot chat, a pet chat or an ordinary private chat; the
            // account id is null if the profile never loaded.
            val identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfo)
            if(identityData?.getData() == RecentContactIdentityAuthHelper.IdentityAuth.chatbot) {
                NimUIKit.startBotP2PSession(activity, userInfo?.uinfo?.nimAccid)
            } else if(identityData?.getData() == RecentContactIdentityAuthHelper.IdentityAuth.pet) {
                NimUIKit.startAiPetSession(activity, userInfo?.uinfo?.nimAccid)
            } else {
                NimUIKit.startP2PSession(context, userInfo?.uinfo?.nimAccid)
            }
            dismiss()
            logClkChatRoomUser(Util.d(""))
        } else if (v === binding!!.tvReport) {
            // The report page receives a session id built from serverId and channelId.
            NimUIKitImpl.getSessionListener().onReportPageForChatRoom(
                    context,
                    uid,
                    ChatRoomManager.getSessionId(serverId, channelId)
            )
            dismiss()
            logClkChatRoomUser(Util.d(""))
        } else if (v === binding!!.tvCancel) {
            hideMenu(true)
            logClkChatRoomUser(Util.d(""))
        } else if (v === binding!!.tvAit) {
            // A mention is delivered only when the server and channel are joined; otherwise the
            // tap just closes the dialog.
            if (ChatRoomManager.isJoinedV1V2(
                            serverId.orEmpty(),
                            channelId.orEmpty()
                    )
            ) {
                onAitListener?.invoke(uid!!)
                logClkChatRoomUser(Util.d(""))
            } else {
                dismiss()
            }
        }
    }

    /**
     * Reads a frame from whichever of three user info types the provider returns, checked in order
     * with the first match winning. Plain NimUserInfo keeps it in a JSON extension, and a parse
     * error leaves the frame null.
     */
    private fun loadPrivilegeHead(ivPrivilegeHead: ImageView) {
        val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(uid)
        var frame: String? = null
        if (userInfo != null) {
            if (userInfo is GlNimUserInfo) {
                frame = (userInfo as GlNimUserInfo).userInfoEntity.frame
            } else if (userInfo is GodLikeNimUserInfo) {
                frame = (userInfo as GodLikeNimUserInfo).frame
            } else if (userInfo is NimUserInfo) {
                try {
                    frame = JSONObject((userInfo as NimUserInfo).extension).optString(Util.d(""))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // A null or empty frame clears any image left on the view and stops here.
        if (TextUtils.isEmpty(frame)) {
            ivPrivilegeHead.setImageDrawable(null)
            return
        }
        // The frame is mapped to an icon by the privilege helper before it is displayed.
        ImSdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(
                ivPrivilegeHead, Sdks.serviceUserSdk.privilegeHelper().getIcon(
                frame
        )
        )
    }

    /**
     * Ignored while the menu is opening or open; the mask and menu are made visible before
     * animating so both can be seen while they slide and fade in.
     */
    private fun showMenu() {
        if (layoutState == SHOW_MENU_ANIM_LAYOUT_STATE || layoutState == MENU_LAYOUT_STATE) return
        layoutState = SHOW_MENU_ANIM_LAYOUT_STATE
        binding!!.viewIntroMask.visibility = View.VISIBLE
        binding!!.layoutMenu.visibility = View.VISIBLE
        maskFadeInAnim.duration = menuShowAnim.duration
        binding!!.layoutMenu.clearAnimation()
        binding!!.layoutMenu.startAnimation(menuShowAnim)
        binding!!.viewIntroMask.clearAnimation()
        binding!!.viewIntroMask.startAnimation(maskFadeInAnim)
    }

    /**
     * With animated false, any non-INTRO state snaps to INTRO with the menu gone, and the early
     * return below then skips the animation; this file only calls it with true.
     */
    private fun hideMenu(animated: Boolean) {
        if (!animated && layoutState != INTRO_LAYOUT_STATE) {
            layoutState = INTRO_LAYOUT_STATE
            binding!!.viewIntroMask.visibility = View.VISIBLE
            binding!!.layoutMenu.visibility = View.GONE
            binding!!.layoutMenu.clearAnimation()
        }
        // Ignored while already hiding or closed; otherwise the hide animation starts, and its end
        // listener completes the transition to INTRO.
        if (layoutState == HIDE_MENU_ANIM_LAYOUT_STATE || layoutState == INTRO_LAYOUT_STATE) return
        layoutState = HIDE_MENU_ANIM_LAYOUT_STATE
        maskFadeOutAnim.duration = menuHideAnim.duration
        binding!!.layoutMenu.clearAnimation()
        binding!!.layoutMenu.startAnimation(menuHideAnim)
        binding!!.viewIntroMask.clearAnimation()
        binding!!.viewIntroMask.startAnimation(maskFadeOutAnim)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running animation on the menu and intro layouts when the fragment is
        // destroyed.
        if (binding != null) {
            if (binding!!.layoutMenu != null) {
                binding!!.layoutMenu.clearAnimation()
            }
            if (binding!!.layoutIntro != null) {
                binding!!.layoutIntro.clearAnimation()
            }
        }
    }

    /**
     * Click logs are sent only when pageId is non-empty, with own or other mode, the uid and the
     * click type.
     */
    private fun logClkChatRoomUser(clkType: String) {
        if (!isShouldLog) return
        ChatRoomLogHelper.clk_chat_room_user(
                pageId,
                if (isSubjective) Util.d("") else Util.d(""), uid, clkType
        )
    }

    private val isShouldLog: Boolean
        get() = !pageId.isNullOrEmpty()

    /**
     * Replaces any previous listener; passing null makes the mention action do nothing beyond its
     * log.
     */
    fun setOnAitListener(onAitListener: ((String) -> Unit)?){
        this.onAitListener = onAitListener
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        // Applies window animations from the same style that onCreate passed to setStyle.
        dialog?.window?.setWindowAnimations(R.style.dialog_chat_room_user_info)
    }

    override fun onResume() {
        super.onResume()
        val dialog = getDialog()
        if (dialog != null && dialog.window != null) {
            // Assigns rather than combines flags, so the light status bar flag replaces any other
            // system UI flags on the decor view.
            dialog.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Holds the argument keys shared by instance and parseIntent and the four layoutState values.
     */
    companion object {
        private const val KEY_MESSAGE = ""
        private const val KEY_SERVER_ID = ""
        private const val KEY_CHANNEL_ID = ""
        private const val KEY_UID = "uid"
        private const val KEY_SHOW_ROLE = ""
        private const val INTRO_LAYOUT_STATE = 0
        private const val SHOW_MENU_ANIM_LAYOUT_STATE = 1
        private const val MENU_LAYOUT_STATE = 2
        private const val HIDE_MENU_ANIM_LAYOUT_STATE = 3

        /**
         * Builds a fragment whose arguments parseIntent reads back; message may be null only when
         * showRole is false, or the dialog closes itself.
         */
        @JvmStatic
        fun instance(
                message: IMMessage?,
                serverId: String,
                channelId: String,
                uid: String,
                showRole: Boolean
        ): ChatRoomUserInfoDialogFragment {
            val fragment = ChatRoomUserInfoDialogFragment()
            val args = Bundle()
            args.putSerializable(Util.d(""), message)
            args.putString(Util.d(""), serverId)
            args.putString(Util.d(""), channelId)
            args.putString(Util.d(""), uid)
            args.putBoolean(Util.d(""), showRole)

            fragment.arguments = args
            return fragment
        }
    }
}
