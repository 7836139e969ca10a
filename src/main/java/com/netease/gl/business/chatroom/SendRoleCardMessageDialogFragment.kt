/*
 * Shows a bottom dialog where the signed-in user can pick one of their own game role cards, or a
 * creator card, and send it into the current chat session through callbacks set by the host.
 * onCreate reads the arguments into the session fields and resolves appKey from squareId,
 * onCreateView inflates the binding, onViewCreated wires dismissal and observes the user's own
 * info, and onActivityCreated configures the switchable card pager. Each user-info emission,
 * reload click or successful bind-role result runs bindCardView, which loads cards through the
 * shared ChatroomUserInfoViewModel and replaces the action button's listener to match the outcome
 * (reload, bind, or send). Role-change events from the chat room service are registered in
 * initData and removed in onDestroy. Each method begins with a PatchProxy.proxy check; when it
 * reports isSupported, the patched result is used and the body below is skipped.
 */
package com.netease.gl.business.chatroom

import androidx.lifecycle.LiveData
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import tracking.ViewClickTracker

import com.airbnb.lottie.SimpleColorFilter
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.event.ShowChatRoomUserInfoDialogEvent
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.GameRoleCardLogHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.business.chatroom.viewmodel.UserInfoShowType
import com.netease.gl.business.chatroom.viewmodel.UserInfoViewState
import com.netease.gl.business.helper.EggPartyHelper
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.business.helper.EggPartyLogHelper
import com.netease.gl.common.ui.widget.ChatroomCreatorCardView
import com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentSendRoleCardDialogBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.sdk.base.model.Single
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

/**
 * Also acts as the click listener for the root view and the close button; see onClick.
 */
class SendRoleCardMessageDialogFragment : ChatRoomUserInfoDialogBaseFragment() {

    /**
     * Assigned only in onCreateView. Because it is lateinit, any read before that throws, so every
     * method that touches views must run after onCreateView.
     */
    private lateinit var binding: FragmentSendRoleCardDialogBinding
    /**
     * Every read goes through the patch gate first and only then falls back to the lazily created
     * instance, so a patch can substitute the view model at any access.
     */
    private val viewModel: ChatroomUserInfoViewModel
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false,
                2395, arrayOf<Class<*>>(), ChatroomUserInfoViewModel::class.java
            )
            if (result.isSupported) {
                return result.result as ChatroomUserInfoViewModel
            }
            return viewModelDelegate
        }

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this). The
     * same instance is handed to switchCardView in initSwitchView, so state set here (view state,
     * creator card data, role info) is what the pager renders.
     */
    private val viewModelDelegate: ChatroomUserInfoViewModel by lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(this),
            null,
            changeQuickRedirect,
            true,
            2424,
            arrayOf<Class<*>>(SendRoleCardMessageDialogFragment::class.java),
            ChatroomUserInfoViewModel::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as ChatroomUserInfoViewModel
        }
        ViewModelProvider(this).get(ChatroomUserInfoViewModel::class.java)
    }

    /**
     * Stays null until the first non-null emission of the user's own info. That first emission is
     * what triggers a background refresh that includes the gender.
     */
    private var userInfo: UserInfo? = null
    /**
     * Set only when the session type is Chatroom, so for any other session it stays null and the
     * card requests receive null.
     */
    private var serverId: String? = null
    private var sessionId: String? = null
    private var squareId: String? = null
    /**
     * Overwritten in parseIntent with Bundle.getInt, which yields 0 when the argument was never
     * put.
     */
    private var sessionType: Int = SessionTypeEnum.None.value
    /**
     * Derived from squareId in parseIntent; it is null when no app info matches. It takes
     * precedence over the key passed to updateBackground.
     */
    private var appKey: String? = null
    /**
     * Holds the role card last passed to updateRoleCardInfo, null after a failed load. The click
     * and exposure logging reads it instead of the role argument passed to the callbacks.
     */
    private var roleEntity: ChatRoomCardDisplayEntity? = null

    /**
     * Invoked only from the send button while the ROLE page is current. When unset, a send click
     * only logs.
     */
    private var onSendRoleCardMessage: ((roleCard: ChatRoomCardDisplayEntity) -> Unit)? = null

    /**
     * Invoked from the send button while the CREATOR page is current, with appKey and the creator
     * card data the view model holds at click time.
     */
    private var onSendCreatorCardMessage: ((appkey: String?, creatorCard: ChatroomCreatorCardView.CreatorCardDisplayData?) -> Unit)? =
        null

    /**
     * Only stores the callback; the host must call this before the user can send, because the
     * listener is read at click time.
     */
    fun setOnSendRoleCardClickListener(onSendRoleCardMessage: (roleCard: ChatRoomCardDisplayEntity) -> Unit) {
        if (PatchProxy.proxy(
                arrayOf<Any>(onSendRoleCardMessage), this,
                changeQuickRedirect, false, 2420,
                arrayOf<Class<*>>(Function1::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.onSendRoleCardMessage = onSendRoleCardMessage
    }

    /**
     * Same contract as the role-card setter: the callback is stored and read when the send button
     * is clicked on the CREATOR page.
     */
    fun setOnSendCreatorCardClickListener(onSendCreatorCardMessage: (appkey: String?, creatorCard: ChatroomCreatorCardView.CreatorCardDisplayData?) -> Unit) {
        if (PatchProxy.proxy(
                arrayOf<Any>(onSendCreatorCardMessage), this,
                changeQuickRedirect, false, 2421,
                arrayOf<Class<*>>(Function2::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.onSendCreatorCardMessage = onSendCreatorCardMessage
    }

    /**
     * Reloads both card kinds. It is reached from each non-null user-info emission, the reload
     * button, and a successful bind-role activity result, so repeated calls re-register observers
     * on the view model's loaders.
     */
    private fun bindCardView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                2408,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The role card is loaded first; the creator card is loaded only when the squareId check
        // in bindCreatorCardView passes.
        bindRoleView()
        bindCreatorCardView()
    }

    /**
     * Runs from onActivityCreated, after onCreateView and onViewCreated, so binding is
     * initialised. The pager needs the lifecycle owner, fragment, shared view model and session
     * fields before it can load or render anything.
     */
    private fun initSwitchView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                2400,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        with(binding) {
            switchCardView.lifecycleOwner = this@SendRoleCardMessageDialogFragment
            switchCardView.fragment = this@SendRoleCardMessageDialogFragment
            switchCardView.viewModel = viewModel
            switchCardView.appKey = appKey
            switchCardView.serverId = serverId
            // isSubjective is true because the cards shown are always those of the current user's
            // own uid.
            switchCardView.uid = RepoHelper.getUid()
            switchCardView.isSubjective = true
            switchCardView.sessionType = sessionType
            // Seeds the role info view with the user's own profile before any card result arrives.
            getUserInfo()
            // Each logging callback below ignores its role argument and logs the fragment's
            // roleEntity, so the log reflects the card last loaded here rather than the one the
            // view passes.
            switchCardView.roleLogClick = (object : ChatroomUserRoleInfoView.LogClick {

                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun clkCopyId(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(cardInfo, role), this,
                            changeQuickRedirect, false, 2448,
                            arrayOf<Class<*>>(
                                String::class.java,
                                ChatRoomCardDisplayEntity::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForSendDialog(
                        context,
                        cardInfo,
                        this@SendRoleCardMessageDialogFragment.roleEntity,
                        Util.d("")
                    )
                }

                override fun clkBindRole(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(cardInfo, role), this,
                            changeQuickRedirect, false, 2444,
                            arrayOf<Class<*>>(
                                String::class.java,
                                ChatRoomCardDisplayEntity::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForSendDialog(
                        context,
                        cardInfo,
                        this@SendRoleCardMessageDialogFragment.roleEntity,
                        Util.d("")
                    )
                }

                override fun clkChangeRole(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(cardInfo, role), this,
                            changeQuickRedirect, false, 2445,
                            arrayOf<Class<*>>(
                                String::class.java,
                                ChatRoomCardDisplayEntity::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForSendDialog(
                        context,
                        cardInfo,
                        this@SendRoleCardMessageDialogFragment.roleEntity,
                        Util.d("")
                    )
                }

                override fun clkCopyRoleName(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(cardInfo, role), this,
                            changeQuickRedirect, false, 2447,
                            arrayOf<Class<*>>(
                                String::class.java,
                                ChatRoomCardDisplayEntity::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForSendDialog(
                        context,
                        cardInfo,
                        this@SendRoleCardMessageDialogFragment.roleEntity,
                        Util.d("")
                    )
                }

                override fun clkAddGameFriend(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(cardInfo, role), this,
                            changeQuickRedirect, false, 2446,
                            arrayOf<Class<*>>(
                                String::class.java,
                                ChatRoomCardDisplayEntity::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForSendDialog(
                        context,
                        cardInfo,
                        this@SendRoleCardMessageDialogFragment.roleEntity,
                        Util.d("")
                    )
                }

                // Clicks on the data area and on the detail entry are not logged from this dialog.
                override fun clickDataArea(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                }

                override fun clickDetail(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                }
            })
            // All three creator-card clicks log under the current page id and the user's uid; only
            // the masterpiece click adds an extra payload.
            switchCardView.creatorLogClick = (object : ChatroomCreatorCardView.LogClick {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun clkSelectRole() {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(), this,
                            changeQuickRedirect, false, 2449, arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    EggPartyLogHelper.clkPersonalDsCardWithUid(
                        PageUtils.findPageId(activity), Util.d(""), Util.d(""),
                        RepoHelper.getUid(), Util.d("")
                    )
                }

                override fun clkCopyName() {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            2450,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    EggPartyLogHelper.clkPersonalDsCardWithUid(
                        PageUtils.findPageId(activity), Util.d(""), Util.d(""),
                        RepoHelper.getUid(), Util.d("")
                    )
                }

                override fun clkMasterpiece(players: String?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(players), this,
                            changeQuickRedirect, false, 2451, arrayOf<Class<*>>(
                                String::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // The players string is wrapped as the single property of a new JsonObject and
                    // serialised, so a null players value still produces an object with that one
                    // property.
                    EggPartyLogHelper.clkPersonalDsCardWithUid(
                        PageUtils.findPageId(activity), Util.d(""), Util.d(""),
                        RepoHelper.getUid(), Util.d(""), JsonUtil.toJsonString(
                            JsonObject().also {
                                it.addProperty(Util.d(""), players)
                            }
                        )
                    )
                }
            })

            // Selecting a page refreshes the dialog title for the new card type, and a view click
            // of type 1 closes the dialog; other click types are ignored here.
            switchCardView.cardChangeListener = (object : ChatroomSwitchCardView.OnCardListener {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onCardSelected(position: Int, type: ChatroomSwitchCardPagerAdapter.CardType) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(position, type), this,
                            changeQuickRedirect, false, 2452, arrayOf<Class<*>>(
                                Integer.TYPE,
                                ChatroomSwitchCardPagerAdapter.CardType::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    updateCardInfo()
                }

                override fun onClick(clickType: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(clickType), this,
                            changeQuickRedirect, false, 2453, arrayOf<Class<*>>(
                                Integer.TYPE
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    if (clickType == 1) {
                        dismiss()
                    }
                }
            })
        }
    }

    /**
     * Sets up static view behaviour: normal-weight title, an initial background from appKey alone
     * (the gender is usually still unknown here), tap-outside and close-button dismissal, and
     * drag-to-dismiss on the toolbar.
     */
    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                2402,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        with(binding) {
            tvName.paint.isFakeBoldText = false
            updateBackground(appKey)
            root.setOnClickListener(this@SendRoleCardMessageDialogFragment)
            ivCloseBtn.setOnClickListener(this@SendRoleCardMessageDialogFragment)
            // Dragging the toolbar past the helper's threshold ends in onDismiss, which closes the
            // dialog the same way the close button does.
            val helper =
                LightDialogDragHelper(
                    toolbar,
                    root
                )
            helper.setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onDismiss() {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            2454,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    dismiss()
                }
            })
        }
    }

    /**
     * Observes the signed-in user's own info for the lifetime of the view, then registers the
     * role-change observer that onDestroy removes. Must run after initView because the observer
     * writes into binding views.
     */
    private fun initData() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2403, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        (RepoHelper.getUserRepos()?.uInfoRepo?.myUserInfo as LiveData<UserInfo?>?)?.observe(viewLifecycleOwner) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(this, it),
                    null,
                    changeQuickRedirect,
                    true,
                    2428,
                    arrayOf<Class<*>>(
                        SendRoleCardMessageDialogFragment::class.java,
                        UserInfo::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                return@observe
            }
            // Computed before the null check, so a null emission does not use up the first-time
            // background refresh; only the first non-null value does.
            val isFirst = this@SendRoleCardMessageDialogFragment.userInfo == null
            if (it == null) {
                return@observe
            }
            userInfo = it
            // The first non-null value supplies the gender, which selects a gender-specific
            // background config; later emissions keep the background as is.
            if (isFirst) {
                updateBackground(appKey)
            }
            // Every non-null emission reloads both cards and the avatar, because
            // cooperatePartnerSquares in the new info decides whether the creator card appears.
            bindCardView()
            GLImageLoader.build(binding.ivAvatar)
                .displayAvatar(userInfo?.uinfo?.icon)
                .into(binding.ivAvatar)
        }
        registerObservers(true)
    }

    /**
     * Adds (true) or removes (false) gameCardRoleChangeObserver. Because the same field instance
     * is passed both times, the removal in onDestroy matches the registration in initData.
     */
    private fun registerObservers(register: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (register) 1 else 0).toByte()), this, changeQuickRedirect, false,
                2405, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        Sdks.serviceIMSdk.chatRoomService().observeGameCardRoleChange(
            gameCardRoleChangeObserver,
            register
        )
    }

    /**
     * Reads the arguments written by instance(). Must run before any loading, because appKey,
     * serverId and sessionType are used by every card request.
     */
    private fun parseIntent() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect,
                false, 2397, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        arguments?.run {
            sessionId = getString(Util.d(""))
            squareId = getString(Util.d(""))
            sessionType = getInt(Util.d(""))
            // Only chat room sessions resolve a server id, derived through ChatRoomManager from a
            // further argument; other sessions keep serverId null.
            if (sessionType == SessionTypeEnum.Chatroom.value) {
                serverId = ChatRoomManager.getServerId(getString(Util.d("")))
            }
        }
        // A missing squareId is looked up as an empty id; when no app info is found, appKey stays
        // null.
        val appInfo = ImSdks.serviceConfigSdk.appInfoManager()
            .getAppInfoBySquareId(squareId ?: "")
        appKey = appInfo?.appKey
    }

    /**
     * Chooses the header image and blur tint from the game background config for the game key and
     * the user's gender. The key is appKey when set, otherwise gameAppKey: with appKey "a", a card
     * whose appKey is "b" still looks up "a".
     */
    private fun updateBackground(gameAppKey: String? = null) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(gameAppKey), this, changeQuickRedirect, false,
                2406, arrayOf<Class<*>>(String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        with(binding) {
            val uGender = userInfo?.uinfo?.gender
            val bgConfig = com.netease.gl.serviceim.sdk.Sdks.serviceBaseSdk.gameCardBackGroundHelper()
                .getSubGameCardBackgroundConfig(
                    appKey ?: gameAppKey,
                    uGender
                )
            // With a config, the header image comes from it and the blur gets a tinted drawable
            // only when bgColor is non-empty. Without one, a default drawable is shown and the
            // blur is made transparent.
            if (bgConfig != null) {
                GLImageLoader.build(binding.ivTopBg)
                    .displayImage(bgConfig.background)
                    .into(binding.ivTopBg)

                // If parseToColor throws, the exception is caught, so the blur keeps the drawable
                // just set but without a colour filter, and the dialog keeps running.
                try {
                    if (!TextUtils.isEmpty(bgConfig.bgColor)) {
                        binding.ivTopBgBlur.setBackgroundResource(R.drawable.bg_d90_chat_room_user_info_dialog)
                        binding.ivTopBgBlur.background.colorFilter =
                            SimpleColorFilter(bgConfig.bgColor.parseToColor())
                    }
                } catch (e: Exception) {
                }
            } else {
                GLImageLoader.build(binding.ivTopBg)
                    .options()
                    .load(R.drawable.ic_game_card_dialog)
                    .into(binding.ivTopBg)

                binding.ivTopBgBlur.setBackgroundColor(resources.getColor(R.color.transparent))
            }

        }
    }

    /**
     * Switches the action button to a reload state. Its click reruns bindCardView for both cards
     * and logs the click, and the shared view state becomes FAIL so the pager shows its failure
     * view.
     */
    private fun showLoadFail() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2412, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        with(binding) {
            tvAction.text = Util.d("")
            // Each call replaces the previous listener on clAction, so only the latest state's
            // action (reload, bind or send) is active.
            clAction.setOnClickListener(object : View.OnClickListener {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onClick(view: View?) {
                    ViewClickTracker.trackClick(view)
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(view), this,
                            changeQuickRedirect, false, 2458, arrayOf<Class<*>>(
                                View::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    bindCardView()
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForSendDialog(
                        context,
                        binding.switchCardView?.getRoleInfoView()?.cardInfo,
                        roleEntity,
                        Util.d("")
                    )
                }
            })
            ivAction.setImageResource(R.drawable.ic_dialog_role_card_reload)
            viewModel.setUserInfoViewState(UserInfoViewState.FAIL)
        }
    }

    /**
     * Switches the action button to prompting a role binding. It is used when the card request
     * succeeds but returns no role id.
     */
    private fun showBindRole() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2413, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        with(binding) {
            tvAction.text = Util.d("")
            clAction.setOnClickListener(object : View.OnClickListener {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onClick(view: View?) {
                    ViewClickTracker.trackClick(view)
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(view), this,
                            changeQuickRedirect, false, 2457, arrayOf<Class<*>>(
                                View::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Opens the game selection screen for this game with request code
                    // GO_BIND_ROLE; onActivityResult reloads the cards only when that screen
                    // returns RESULT_OK.
                    Sdks.serviceAccountSdk.ui()
                        .startSelectGameActivityWithAppKey(
                            this@SendRoleCardMessageDialogFragment,
                            appKey,
                            Util.d(""),
                            GO_BIND_ROLE
                        )

                    GameRoleCardLogHelper.logClkPersonalBadgeCardForSendDialog(
                        context,
                        binding.switchCardView?.getRoleInfoView()?.cardInfo,
                        roleEntity,
                        Util.d("")
                    )
                }
            })
            ivAction.setImageResource(R.drawable.ic_dialog_role_card_add)
        }
    }

    /**
     * Puts the user's own profile into the role info view. The cached profile is used when its uid
     * matches the current uid; otherwise the profile is fetched from the user service on an IO
     * thread and delivered on the main thread.
     */
    private fun getUserInfo() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false,
                2401, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val userId = RepoHelper.getUid()
        (RepoHelper.getUserRepos()?.uInfoRepo?.myUserInfo as LiveData<UserInfo?>?)?.observe(viewLifecycleOwner ?: return) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(userId, this, it),
                    null,
                    changeQuickRedirect,
                    true,
                    2427,
                    arrayOf<Class<*>>(
                        String::class.java,
                        SendRoleCardMessageDialogFragment::class.java,
                        UserInfo::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                return@observe
            }
            // A null emission has a null uid, so unless the current uid is also null it falls
            // through to the network query.
            if (it?.uid == userId) {
                viewModel.showRoleInfoView(UserInfoShowType.InitType(it))
            } else {
                Sdks.serviceUserSdk.queryUserInfo(userId).compose(
                    Rx2Schedulers.observableIoToMain()
                ).subscribe({
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(this, it),
                            null,
                            changeQuickRedirect,
                            true,
                            2425,
                            arrayOf<Class<*>>(
                                SendRoleCardMessageDialogFragment::class.java,
                                Single::class.java
                            ),
                            Unit::class.java
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    // A result whose data is not a UserInfo is shown as InitType(null), the same
                    // as a failed query.
                    viewModel.showRoleInfoView(UserInfoShowType.InitType(it.data as? UserInfo?))
                }, {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(this, it),
                            null,
                            changeQuickRedirect,
                            true,
                            2426,
                            arrayOf<Class<*>>(
                                SendRoleCardMessageDialogFragment::class.java,
                                Throwable::class.java
                            ),
                            Unit::class.java
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    // On error the view is still initialised, with no user info, so it never waits
                    // forever.
                    viewModel.showRoleInfoView(UserInfoShowType.InitType(null))
                })
            }
        }
    }

    /**
     * Rebuilds the creator card for a role the user just switched to. The fetched entity gets the
     * role's id, icon and nick copied onto it before conversion, so the card shows the new role
     * even if the server data lags.
     */
    private fun updateCreatorCardByRole(roleEntity: RoleEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(roleEntity), this,
                changeQuickRedirect, false, 2415, arrayOf<Class<*>>(
                    RoleEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        viewModel.getCreatorCardByRole(
            RepoHelper.getUid(), roleEntity.appKey, roleEntity.server, roleEntity.roleId
        ).observe(viewLifecycleOwner, {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(this, roleEntity, it),
                    null,
                    changeQuickRedirect,
                    true,
                    2433,
                    arrayOf<Class<*>>(
                        SendRoleCardMessageDialogFragment::class.java,
                        RoleEntity::class.java,
                        U5CreatorCardEntity::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                return@observe
            }
            // A null creator entity short-circuits the whole chain, so null is posted to the view
            // model and the creator card is cleared.
            val creatorCardDisplayData = it?.apply {
                roleId = roleEntity.roleId
                roleIcon = roleEntity.icon
                roleNick = roleEntity.nick
            }?.let { card -> with(EggPartyHelper) { card.toCreatorCardDisplayData() } }
            creatorCardDisplayData?.apply {
                showGameInfo = true
                actionType = ChatroomCreatorCardView.ActionType.SelectRole
            }
            viewModel.setCreatorCardDisplayData(creatorCardDisplayData)
        })
    }

    /**
     * Adds the CREATOR page at the first position, then chooses the creator card to show. The
     * cases are: a visible creator card is shown as is; no result at all shows a bind-role
     * placeholder; otherwise a role card in the pair is resolved into a detailed card; and failing
     * all of those an empty-named card keeps the raw creator data.
     */
    private fun updateCreatorCardView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2411, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        binding.switchCardView?.insertView(ChatroomSwitchCardPagerAdapter.CardType.CREATOR, 0)
        viewModel.getCreatorCard(RepoHelper.getUid(), appKey, sessionType, serverId)
            .observe(viewLifecycleOwner) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this, it),
                        null,
                        changeQuickRedirect,
                        true,
                        2431,
                        arrayOf<Class<*>>(
                            SendRoleCardMessageDialogFragment::class.java,
                            Pair::class.java
                        ),
                        Unit::class.java
                    ).isSupported
                ) {
                    return@observe
                }
                val creatorCard = it?.first as? U5CreatorCardEntity
                val roleCard = it?.second as? RoleCardDisplayEntity
                // A creator card that exists but is not visible falls through to the later
                // branches, which still use it as originData.
                if (creatorCard != null && with(EggPartyHelper) { creatorCard.isVisible() }) {
                    with(EggPartyHelper) { creatorCard.toCreatorCardDisplayData() }.apply {
                        showGameInfo = true
                        actionType = ChatroomCreatorCardView.ActionType.SelectRole
                    }.apply {
                        viewModel.setCreatorCardDisplayData(this)
                    }
                } else if (it == null) {
                    val creatorCardData = ChatroomCreatorCardView.CreatorCardDisplayData().apply {
                        showGameInfo = true
                        nickName = Util.d("")
                        showMapCreated = false
                        showCopyIcon = false
                        actionType = ChatroomCreatorCardView.ActionType.BindRole
                    }
                    viewModel.setCreatorCardDisplayData(creatorCardData)
                } else if (roleCard != null) {
                    // If serverId, appKey, or the role card's server or roleId is null, the lambda
                    // returns before requesting anything, and the creator card data from any
                    // earlier load stays unchanged.
                    viewModel.getChatroomRoleCardDetailLd(
                        RepoHelper.getUid(),
                        serverId ?: return@observe,
                        appKey ?: return@observe,
                        roleCard.server ?: return@observe,
                        roleCard.roleId ?: return@observe
                    ).observe(viewLifecycleOwner) { userCardEntity ->
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(
                                    this, creatorCard,
                                    userCardEntity
                                ), null,
                                changeQuickRedirect, true, 2430, arrayOf<Class<*>>(
                                    SendRoleCardMessageDialogFragment::class.java,
                                    U5CreatorCardEntity::class.java,
                                    ChatRoomCardDisplayEntity::class.java
                                ), Unit::class.java
                            ).isSupported
                        ) {
                            return@observe
                        }
                        ChatroomCreatorCardView.CreatorCardDisplayData().apply {
                            showGameInfo = true
                            nickName = userCardEntity?.nick
                            avatarUrl = userCardEntity?.icon
                            roleId = userCardEntity?.roleId
                            // The creator entity, if any, is updated in place with the resolved
                            // role's id, nick, icon and server, so originData carries the same
                            // role as the displayed fields.
                            originData = creatorCard?.apply {
                                this.roleId = userCardEntity?.roleId
                                this.roleNick = userCardEntity?.nick
                                this.roleIcon = userCardEntity?.icon
                                this.clientRoleServer = userCardEntity?.server
                            }
                            actionType = ChatroomCreatorCardView.ActionType.SelectRole
                        }.apply {
                            viewModel.setCreatorCardDisplayData(this)
                        }
                    }

                } else {
                    // Neither a visible creator card nor a role card is available, so names and
                    // avatar are blank but the action still lets the user select a role.
                    ChatroomCreatorCardView.CreatorCardDisplayData().apply {
                        showGameInfo = true
                        nickName = ""
                        avatarUrl = ""
                        originData = creatorCard
                        actionType = ChatroomCreatorCardView.ActionType.SelectRole
                    }.apply {
                        viewModel.setCreatorCardDisplayData(this)
                    }
                }
            }
    }

    /**
     * Loads the user's role card for this game and session and maps the result to a view state. A
     * success with a non-empty roleId shows the card with a send action; a success without one
     * sets EMPTY and prompts binding; a failure shows the reload action.
     */
    private fun bindRoleView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2409, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        viewModel.getRoleCardInfo(RepoHelper.getUid(), appKey, sessionType, serverId)
            .observe(viewLifecycleOwner) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this, it),
                        null,
                        changeQuickRedirect,
                        true,
                        2429,
                        arrayOf<Class<*>>(
                            SendRoleCardMessageDialogFragment::class.java,
                            GLResult::class.java
                        ),
                        Unit::class.java
                    ).isSupported
                ) {
                    return@observe
                }
                val roles: ChatRoomCardDisplayEntity? = it.specific as? ChatRoomCardDisplayEntity
                if (it.isSuccess) {
                    // A card object with a null or empty roleId counts as having no role, for
                    // example an entity returned for a user who never bound one.
                    if (roles != null && !roles.roleId.isNullOrEmpty()) {
                        updateRoleCardInfo(roles)
                    } else {
                        viewModel.setUserInfoViewState(UserInfoViewState.EMPTY)
                        showBindRole()
                    }
                } else {
                    showLoadFail()
                }
                // Exposure is logged for every emission, including failures, with the card's
                // invisibility status as text when present.
                GameRoleCardLogHelper.logExposurePersonalBadgeCardForSendDialog(
                    context,
                    binding.switchCardView?.getRoleInfoView()?.cardInfo,
                    roles,
                    it.specific?.cardInvisibleStatus?.toString() ?: Util.d("")
                )
                // Marks that exposure has been logged, so dismiss does not log a second, blank
                // exposure.
                hasLogExpo = true
            }
        // Set after registering the observer, so the pager shows loading while the request is
        // pending.
        viewModel.setUserInfoViewState(UserInfoViewState.LOADING)
    }

    /**
     * False until a role card result has been observed; read by dismiss.
     */
    private var hasLogExpo = false
    /**
     * Shows the creator card only when the user's cooperatePartnerSquares contains this squareId.
     * For squareId "s1" and a list ["s1", "s2"] the card loads; with a null squareId or no user
     * info yet it is skipped.
     */
    private fun bindCreatorCardView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2410, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (squareId != null && userInfo?.uinfo?.cooperatePartnerSquares?.contains(squareId) == true) {
            updateCreatorCardView()
            EggPartyLogHelper.exposurePersonalDsCardEntrance(
                PageUtils.findPageId(activity),
                Util.d(""),
                Util.d(""),
                RepoHelper.getUid()
            )
        }
    }
    /**
     * Sets the dialog title to match the page now shown by switchCardView; any other card type
     * leaves the title unchanged.
     */
    private fun updateCardInfo() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false,
                2417, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        with(binding) {
            when (switchCardView.currentType) {
                ChatroomSwitchCardPagerAdapter.CardType.ROLE -> {
                    tvName.text = Util.d("")
                }
                ChatroomSwitchCardPagerAdapter.CardType.CREATOR -> {
                    tvName.text = Util.d("")
                }
                else -> {
                }
            }
        }
    }

    /**
     * Reloads the role card after a role-change event for a specific role. The state is set to
     * LOADING first, then the detail is fetched on an IO thread and handled on the main thread.
     */
    private fun updateRoleCard(roleEntity: RoleEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(roleEntity), this, changeQuickRedirect,
                false, 2414, arrayOf<Class<*>>(RoleEntity::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        viewModel.setUserInfoViewState(UserInfoViewState.LOADING)
        // Null server or roleId values are sent as empty strings rather than skipping the request.
        viewModel.getChatroomRoleCardDetail(
            RepoHelper.getUid(),
            "",
            roleEntity.appKey,
            roleEntity.server ?: "",
            roleEntity.roleId ?: ""
        ).compose(
            Rx2Schedulers.observableIoToMain()
        ).subscribe {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(this, it),
                    null,
                    changeQuickRedirect,
                    true,
                    2432,
                    arrayOf<Class<*>>(
                        SendRoleCardMessageDialogFragment::class.java,
                        GLResult::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                return@subscribe
            }
            // A result whose specific field is not a ChatRoomCardDisplayEntity arrives as null,
            // which updateRoleCardInfo shows as a load failure.
            val roles: ChatRoomCardDisplayEntity? = it.specific as? ChatRoomCardDisplayEntity
            updateRoleCardInfo(roles)
        }
    }

    /**
     * The single place where a loaded role card becomes the current one. It stores the card for
     * logging, updates the view and background, and turns the action button into send. A null card
     * instead shows the reload action and leaves roleEntity null.
     */
    private fun updateRoleCardInfo(roleCardEntity: ChatRoomCardDisplayEntity?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(roleCardEntity), this,
                changeQuickRedirect, false, 2416,
                arrayOf<Class<*>>(ChatRoomCardDisplayEntity::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        roleEntity = roleCardEntity
        if (roleCardEntity != null) {
            viewModel.showRoleInfoView(UserInfoShowType.UpdateType(roleCardEntity))
            // Passes the card's appKey, but updateBackground still prefers the fragment's appKey
            // when that is set.
            updateBackground(roleCardEntity.appKey)
            with(binding) {
                tvAction.text = Util.d("")
                ivAction.setImageResource(R.drawable.ic_dialog_role_card_send)
                clAction.setOnClickListener(object : View.OnClickListener {
                    private var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun onClick(view: View?) {
                        ViewClickTracker.trackClick(view)
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(view),
                                this,
                                changeQuickRedirect,
                                false,
                                2459,
                                arrayOf<Class<*>>(View::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }

                        // What is sent is decided at click time by the visible page, not by which
                        // card was loaded last, so the same button sends either card type.
                        when (binding.switchCardView?.currentType) {
                            ChatroomSwitchCardPagerAdapter.CardType.ROLE -> {
                                // Sends the card captured when this listener was set; a later role
                                // update replaces the listener, so a stale card is not sent.
                                onSendRoleCardMessage?.invoke(roleCardEntity)
                                GameRoleCardLogHelper.logClkPersonalBadgeCardForSendDialog(
                                    context,
                                    binding.switchCardView?.getRoleInfoView()?.cardInfo,
                                    roleEntity,
                                    Util.d("")
                                )
                            }
                            ChatroomSwitchCardPagerAdapter.CardType.CREATOR -> {
                                // Reads the latest creator card value at click time; it may be
                                // null when no creator card has loaded yet.
                                val creatorCard = viewModel.creatorCardDisplayData.value
                                onSendCreatorCardMessage?.invoke(appKey, creatorCard)
                                EggPartyLogHelper.clkPersonalDsCardWithUid(
                                    PageUtils.findPageId(activity),
                                    Util.d(""),
                                    Util.d(""),
                                    RepoHelper.getUid(),
                                    Util.d("")
                                )
                            }
                            else -> {
                            }
                        }
                    }
                })
            }
        } else {
            showLoadFail()
        }
    }

    /**
     * initView runs before initData because the user-info observer writes into views and the
     * background that initView has prepared.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState), this,
                changeQuickRedirect, false, 2399, arrayOf<Class<*>>(
                    View::class.java,
                    Bundle::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        initView()
        initData()
    }

    /**
     * Runs after onViewCreated, so binding and viewLifecycleOwner are available when the pager is
     * configured.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initSwitchView()
    }

    /**
     * Announces this dialog on the event bus, then either closes at once when there is no host
     * activity or applies the dialog style and reads the arguments. Arguments must be parsed here,
     * before the view callbacks that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState), this,
                changeQuickRedirect, false, 2396, arrayOf<Class<*>>(
                    Bundle::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        EventbusUtil.post(ShowChatRoomUserInfoDialogEvent(this))
        if (activity == null) {
            dismiss()
        } else {
            setStyle(STYLE_NORMAL, R.style.dialog_chat_room_user_info)
            parseIntent()
        }

    }

    /**
     * The only place binding is assigned; the view is inflated detached, since the dialog window
     * attaches it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState), this,
            changeQuickRedirect, false, 2398, arrayOf<Class<*>>(
                LayoutInflater::class.java,
                ViewGroup::class.java, Bundle::class.java
            ), View::class.java
        )
        if (result.isSupported) {
            return result.result as View
        }
        binding = FragmentSendRoleCardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Applies the window animation once the dialog's window exists; if there is no dialog, nothing
     * is changed.
     */
    override fun onStart() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false,
                2418, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.dialog_chat_room_user_info)
    }

    /**
     * Only a successful return from the bind-role screen reloads the cards. A cancelled result or
     * any other request code leaves the dialog unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GO_BIND_ROLE && resultCode == Activity.RESULT_OK) {
            bindCardView()
        }
    }

    /**
     * Assigning the light status bar flag replaces every other system UI flag on the dialog's
     * decor view instead of adding to them.
     */
    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false,
                2419, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onResume()
        dialog?.window?.let {
            it.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Removes the role-change observer that initData registered, so events stop reaching this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false,
                2404, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
        registerObservers(false)
    }

    /**
     * A tap on the dimmed root or on the close button closes the dialog; clicks on any other view
     * that routes here are ignored.
     */
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(
                arrayOf<Any?>(v), this, changeQuickRedirect,
                false, 2422, arrayOf<Class<*>>(
                    View::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        binding.apply {
            when (v) {
                root -> this@SendRoleCardMessageDialogFragment.dismiss()
                ivCloseBtn -> this@SendRoleCardMessageDialogFragment.dismiss()
            }
        }
    }

    /**
     * After the dialog closes, if no role card result was ever observed, an exposure is logged
     * with no card and no status, so each opening logs exposure once.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                2423,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.dismiss()
        if (!hasLogExpo) {
            GameRoleCardLogHelper.logExposurePersonalBadgeCardForSendDialog(
                context,
                binding.switchCardView?.getRoleInfoView()?.cardInfo,
                null,
                null
            )
        }
    }

    companion object {

        /**
         * Not read by the code shown here; the argument keys are given inline where the bundle is
         * written and read.
         */
        private const val KEY_SQUARE_ID = ""
        private const val KEY_SESSION_ID = ""
        private const val KEY_SESSION_TYPE = ""
        /**
         * Request code for the bind-role screen, matched in onActivityResult.
         */
        const val GO_BIND_ROLE = 1911

        /**
         * Shared by the patch gates of the fragment and companion methods; while it is null, each
         * gate falls through to the method body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds the fragment with its session arguments. sessionType is put only when non-null;
         * when it is missing, parseIntent's getInt yields 0.
         */
        @JvmStatic
        fun instance(
            sessionId: String?,
            squareId: String? = null,
            sessionType: Int? = null
        ): SendRoleCardMessageDialogFragment {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(sessionId, squareId, sessionType),
                this,
                changeQuickRedirect,
                false,
                2440,
                arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    Integer::class.java
                ),
                SendRoleCardMessageDialogFragment::class.java
            )
            if (result.isSupported) {
                return result.result as SendRoleCardMessageDialogFragment
            }
            return SendRoleCardMessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), sessionId)
                    putString(Util.d(""), squareId)
                    if (sessionType != null) {
                        putInt(Util.d(""), sessionType)
                    }
                }
            }
        }
    }

    /**
     * Receives role changes from the chat room service while registered, from initData until
     * onDestroy. A null entity is ignored; a non-null one reloads the role card and rebuilds the
     * creator card for that role.
     */
    private val gameCardRoleChangeObserver: Observer<RoleEntity> = object : Observer<RoleEntity> {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onEvent(entity: RoleEntity?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(entity), this,
                    changeQuickRedirect, false, 2442, arrayOf<Class<*>>(
                        RoleEntity::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            entity?.let {
                updateRoleCard(it)
                updateCreatorCardByRole(it)
            }
        }
    }

}
