/*
 * Shows a game-role card inside a chat-room user panel: avatar, role name, subtitle, up to four
 * tag/value rows, the game's name and icon, and one action button whose job depends on whether the
 * card is the viewer's own. A ChatroomUserInfoViewModel drives it through LiveData. Once
 * lifecycleOwner and then viewModel are assigned, the loading, failure and empty states, the
 * view's visibility and each kind of role payload are routed to the show* methods, which rewrite
 * the same bound views each time. Clicks open game or role selection, send a game-friend request
 * through the view model, or copy text, and most of them are reported to the optional LogClick
 * together with a JSON snapshot of the visible rows built by cardInfo. Tag labels per game come
 * from showDefaultInfoByGame, which the load, fail, empty and update paths all fall back on.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.ChatRoomUserInfoDialogBaseFragment
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.business.chatroom.viewmodel.UserInfoShowType
import com.netease.gl.business.chatroom.viewmodel.UserInfoViewState
import com.netease.gl.business.chatroom.widget.SingleCopyPopup
import com.netease.gl.business.gamecard.GameCardRoleSelectActivity
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewChatroomUserRoleInfoBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util
import org.json.JSONArray
import org.json.JSONObject

class ChatroomUserRoleInfoView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defAttr) {

    companion object {
        const val DEFAULT_VALUE = "****"
        /**
         * Handed to startSelectGameActivityWithAppKey only on the fragment path in onBindClick;
         * the context path passes no such value.
         */
        const val GO_BIND_ROLE = 1911
    }

    /**
     * Inflated and attached to this layout in init before initView reads it, so every other method
     * may use it directly.
     */
    val binding: ViewChatroomUserRoleInfoBinding

    /**
     * Rows in display order 1 to 4, each held as (value text, tag text, row container).
     * showRoleInfo maps roleData entries onto it by index, and setValueAndTagTvTextSizePx resizes
     * the first two views of each entry.
     */
    private val tagViewList = mutableListOf<Triple<TextView, TextView, ViewGroup>>()

    /**
     * Assigning a view model registers its observers at once, so lifecycleOwner must already be
     * set; with no owner, observer() returns early and nothing is registered. Each assignment
     * registers a fresh set of observers.
     */
    var viewModel: ChatroomUserInfoViewModel? = null
        set(value) {
            field = value
            observer()
        }
    /**
     * Forwarded unchanged to GameCardRoleSelectActivity.start when a role is changed in a normal
     * chat room.
     */
    var sessionType: Int = SessionTypeEnum.None.value
    /**
     * User whose card this is. It is used to load role-card details, by getUserInfo to decide
     * whether the signed-in user's info can be reused, and in copy logging.
     */
    var uid: String? = null
    /**
     * Chat-room id that onBindClick uses to look up the room; it is also passed on to the
     * role-selection screen.
     */
    var serverId: String? = null
    /**
     * Game key of the card. It picks the tag labels, the background config, whether the add-friend
     * button and the game record show, and which game selection opens.
     */
    var appKey: String? = null
    var isSubjective = false // 是否是自己
    var getCardDisplayEntityCallback: GetCardDisplayEntityCallback? = null
    var lifecycleOwner: LifecycleOwner? = null
    var logClick: LogClick? = null
    /**
     * Last entity given to showRoleInfo. Only that method sets it, and the copy-id and bind-role
     * logs read it, so in other states it may be null or left over from an earlier card.
     */
    var chatRoomCardDisplayEntity: ChatRoomCardDisplayEntity? = null
        private set
    var chatroom: Chatroom? = null
    /**
     * Called after every onBindClick, whichever screen was launched.
     */
    var onClickBindRole: (() -> Unit)? = null
    /**
     * When set, game selection is started from this fragment with GO_BIND_ROLE; otherwise it is
     * started from the view's context.
     */
    var fragment: ChatRoomUserInfoDialogBaseFragment? = null

    /**
     * Guards against duplicate friend requests. It is set on entry to addGameFriend and cleared on
     * non-card calls and on failed results. After a successful request it stays set, so later taps
     * send nothing.
     */
    private var sendFriendRequest: Boolean = false;

    /**
     * Inflation must come before initView, which wires listeners and the row list onto the bound
     * views.
     */
    init {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_chatroom_user_role_info, this, true)
        initView()
    }

    /**
     * Sends a game-friend request for the given role; it returns at once while the guard flag is
     * set. Null arguments become empty strings further down. lifecycleOwner must be non-null on
     * the message-card path.
     */
    private fun addGameFriend(
        appKey: String?,
        roleId: String?,
        server: String?,
        isMsgCard: Boolean
    ) {
        if (sendFriendRequest) return
        sendFriendRequest = true
        if (isMsgCard) {
            viewModel?.getChatroomRoleCardDetailLd(
                uid ?: "",
                chatroom?.serverId ?: "",
                appKey ?: "",
                server ?: "",
                roleId ?: ""
            )?.observe(lifecycleOwner!!) {
                // For message cards, a null detail or any non-zero cardInvisibleStatus blocks the
                // request and only shows a toast.
                if (it == null || it.cardInvisibleStatus != 0) {
                    ToastUtil.showToast(context, Util.d(""))
                } else {
                    addGameFriendReal(appKey, roleId, server)
                }
            }
        } else {
            // The flag is cleared right after the request is started, not when its result arrives.
            addGameFriendReal(appKey, roleId, server)
            sendFriendRequest = false
        }
    }

    /**
     * Posts the request through the view model and reacts to its result. Both viewModel and
     * lifecycleOwner must be non-null here.
     */
    private fun addGameFriendReal(
        appKey: String?,
        roleId: String?,
        server: String?,
    ) {
        viewModel!!.addGameFriend(appKey ?: "", roleId ?: "", server ?: "")
            .observe(lifecycleOwner!!) {
                // Success shows a toast and restyles the action label, leaving the guard flag set.
                if (it.isSuccess) {
                    ToastUtil.showToast(context, Util.d(""))
                    binding.tvRoleInfoAction.text = Util.d("")
                    binding.tvRoleInfoAction.setTextColor(Color.parseColor(Util.d("")))
                } else {
                    // This failure code opens game selection through onBindClick instead of
                    // showing the server message; any other failure shows that message. Both
                    // branches release the guard.
                    if (it.code == -10002) {
                        onBindClick()
                        sendFriendRequest = false
                    } else {
                        ToastUtil.showToast(context, it.message)
                        sendFriendRequest = false
                    }
                }
            }
    }

    /**
     * Hides the detail entry and removes both click handlers that showGameRecord may have set, the
     * detail text's and the root's, so no handler from an earlier state is left behind.
     */
    private fun hideGameRecord() {
        binding.tvRoleInfoDetail.visibility = View.GONE
        binding.tvRoleInfoDetail.setOnClickListener(null)
        binding.root.setOnClickListener(null)
    }

    private fun initView() {
        // A long press on a value opens a popup for copying its text, and the popup's callback
        // logs clkCopyId with the current snapshot. Returning true consumes the press.
        val longClickAction = OnLongClickListener {
            if (it is TextView) {
                val data = it.text.toString()
                SingleCopyPopup(context, data) {
                    logClick?.clkCopyId(cardInfo, chatRoomCardDisplayEntity)
                }.show(it)
            }
            true
        }
        binding.tvRoleInfoValue1.setOnLongClickListener(longClickAction)
        binding.tvRoleInfoValue2.setOnLongClickListener(longClickAction)
        binding.tvRoleInfoValue3.setOnLongClickListener(longClickAction)
        binding.tvRoleInfoValue4.setOnLongClickListener(longClickAction)
        // Starts the background at 35% opacity: 255 × 0.35 = 89.25, truncated to 89. bindView may
        // later override it from the game config.
        binding.clRootBg.background.alpha = (255f * 0.35f).toInt()
        // Clearing first keeps exactly four entries even if initView runs again.
        tagViewList.clear()
        tagViewList.add(Triple(binding.tvRoleInfoValue1, binding.tvRoleInfoTag1, binding.llRoleInfo1))
        tagViewList.add(Triple(binding.tvRoleInfoValue2, binding.tvRoleInfoTag2, binding.llRoleInfo2))
        tagViewList.add(Triple(binding.tvRoleInfoValue3, binding.tvRoleInfoTag3, binding.llRoleInfo3))
        tagViewList.add(Triple(binding.tvRoleInfoValue4, binding.tvRoleInfoTag4, binding.llRoleInfo4))
    }

    /**
     * Subscribes to the view model's three streams. Each elvis return leaves the whole function,
     * so a missing lifecycleOwner skips every subscription that follows, not only the current one.
     */
    private fun observer() {
        viewModel?.userInfoViewState?.let { stateLiveData ->
            val owner = lifecycleOwner ?: return
            stateLiveData.observe(owner) {
                // Any other state is ignored here; card content arrives separately through
                // showRoleInfoView.
                when (it) {
                    UserInfoViewState.LOADING -> showRoleLoading()
                    UserInfoViewState.FAIL -> showRoleLoadFail()
                    UserInfoViewState.EMPTY -> showEmptyRole()
                    else -> {}
                }
            }
        }

        viewModel?.userInfoViewVisibility?.let { visibilityLiveData ->
            val owner = lifecycleOwner ?: return
            visibilityLiveData.observe(owner) {
                if (it) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        // Each payload type goes to its own renderer; InitType only adjusts the background through
        // bindView.
        viewModel?.showRoleInfoView?.observe(lifecycleOwner ?: return) { type ->
            when (type) {
                is UserInfoShowType.UnbindType -> showAvatar(type.url)
                is UserInfoShowType.CommonType -> showRoleInfo(type.entity, type.showChangeRole, type.isMsgCard)
                is UserInfoShowType.ServerType -> showServerRole(type.role)
                is UserInfoShowType.InitType -> bindView(type.roleInfo)
                is UserInfoShowType.UpdateType -> {
                    // Tags are set from the entity's own appKey first. If roleData is empty,
                    // showRoleInfo then relabels them from the view's appKey field, and setGame
                    // shows the entity's game.
                    val data = type.entity
                    // 先根据游戏标识展示默认数据
                    showDefaultInfoByGame(data.appKey)
                    showRoleInfo(data, true)
                    setGame(data.appKey)
                }
            }
        }
    }

    /**
     * Without a roleId it opens game selection for appKey; with one it opens role selection to
     * change that role. A server-server room found by serverId passes its game server name, and
     * any other room passes the game name from the game-center cache, which may be null.
     */
    private fun onBindClick(roleId: String? = null) {
        // 关联绑定角色，带回游戏选择界面
        if (roleId == null) {
            val fragment = this.fragment
            val selectGameExtra = Util.d("")
            if (fragment != null) {
                Sdks.serviceAccountSdk.ui()
                    .startSelectGameActivityWithAppKey(fragment, appKey, selectGameExtra, GO_BIND_ROLE)
            } else {
                Sdks.serviceAccountSdk.ui()
                    .startSelectGameActivityWithAppKey(context, appKey, selectGameExtra)
            }
        } else {
            val chatRoom = ChatRoomManager.getChatRoomById(serverId)
            if (chatRoom != null && chatRoom.isServerServer) {
                GameCardRoleSelectActivity.startForServerServer(
                    context,
                    appKey,
                    chatRoom.gameServerInfo?.serverName,
                    roleId,
                    serverId
                )
            } else {
                val gi = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
                GameCardRoleSelectActivity.start(context, appKey, gi?.name, sessionType, roleId, serverId)
            }

        }
        // Runs on both paths after the screen has been started.
        onClickBindRole?.invoke()
    }

    /**
     * A null user shows the failure state. Otherwise the background alpha comes from the sub-game
     * card config for appKey and the user's gender, with opacity given as a percentage floored at
     * 15. For example, 50 gives 255 × 0.5 = 127.5, truncated to 127, and 10 is raised to 15,
     * giving 38. Without a config or bgOpacity, the alpha stays as it is.
     */
    fun bindView(userInfo: UserInfo?) {
        if (userInfo == null) {
            showRoleLoadFail()
        } else {
            val gcHelper = com.netease.gl.serviceim.sdk.Sdks.serviceBaseSdk.gameCardBackGroundHelper()
            val gconfig = gcHelper.getSubGameCardBackgroundConfig(appKey, userInfo.uinfo?.gender)
            gconfig?.bgOpacity?.let {
                var endOpacity = it.toInt();
                if (endOpacity < 15) {
                    endOpacity = 15
                }
                binding.clRootBg.background.alpha = (255 * (endOpacity.toFloat() / 100)).toInt()
            }
        }
    }

    /**
     * Serialises the visible rows, in order 1 to 4, as a JSON array with one object per row
     * holding its tag and value text. Hidden rows are skipped, so two visible rows yield a
     * two-element array. Any exception while building returns null, which the log callbacks
     * receive as is.
     */
    val cardInfo: String?
        get() {
            return try {
                val result = JSONArray()
                if (binding.llRoleInfo1.visibility == View.VISIBLE) {
                    result.put(JSONObject().apply {
                        put(Util.d(""), binding.tvRoleInfoTag1.text)
                        put(Util.d(""), binding.tvRoleInfoValue1.text)
                    })
                }
                if (binding.llRoleInfo2.visibility == View.VISIBLE) {
                    result.put(JSONObject().apply {
                        put(Util.d(""), binding.tvRoleInfoTag2.text)
                        put(Util.d(""), binding.tvRoleInfoValue2.text)
                    })
                }
                if (binding.llRoleInfo3.visibility == View.VISIBLE) {
                    result.put(JSONObject().apply {
                        put(Util.d(""), binding.tvRoleInfoTag3.text)
                        put(Util.d(""), binding.tvRoleInfoValue3.text)
                    })
                }
                if (binding.llRoleInfo4.visibility == View.VISIBLE) {
                    result.put(JSONObject().apply {
                        put(Util.d(""), binding.tvRoleInfoTag4.text)
                        put(Util.d(""), binding.tvRoleInfoValue4.text)
                    })
                }
                result.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    /**
     * Binds the background for uid. When the signed-in user's info belongs to the same uid it is
     * used directly; otherwise that user is queried and the result goes to bindView, with null on
     * error. It does nothing without a lifecycleOwner and runs again on every emission of the
     * repo's LiveData.
     */
    fun getUserInfo() {
        lifecycleOwner?.let {
            RepoHelper.getUserRepos()?.uInfoRepo?.myUserInfo?.observe(it, { raw ->
                // The repo's LiveData is untyped: it holds the signed-in user's UserInfo.
                val data = raw as? UserInfo
                if (data?.uid != uid) {
                    Sdks.serviceUserSdk.queryUserInfo(uid.orEmpty())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({
                            bindView(it.component1())
                        }, {
                            bindView(null)
                        }).let {
                            // The query's disposable is handed to the view model so it can be
                            // disposed with it.
                            viewModel?.addDispose(it)
                        }
                } else {
                    bindView(data)
                }
            })
        }

    }

    /**
     * Applies the pixel size to the value and tag text of all four rows; the row containers are
     * left untouched.
     */
    fun setValueAndTagTvTextSizePx(sizeInPx: Int) {
        tagViewList.forEach {
            it.first.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx.toFloat())
            it.second.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx.toFloat())
        }
    }

    /**
     * A null or empty URL shows the default head instead of loading an image.
     */
    fun showAvatar(icon: String?) {
        if (!icon.isNullOrEmpty()) {
            GLImageLoader.build(context).displayAvatar(icon).into(binding.rivRoleAvatar)
        } else {
            binding.rivRoleAvatar.setImageResource(R.drawable.avatar_default_head)
        }
    }

    /**
     * Sets tag labels for the given game. A matching key sets its labels, makes row 3 and for some
     * keys row 4 visible, and returns. A null or unmatched key falls through to the two labels at
     * the end. No branch hides a row, so rows left visible by an earlier state stay visible.
     */
    fun showDefaultInfoByGame(appKey: String?) {
        val defaultSecondTag = Util.d("")
        if (appKey != null) {
            val sharedSecondTag = Util.d("")
            val sharedFirstTag = Util.d("")
            when (appKey) {
                Util.d("") -> {
                    binding.tvRoleInfoTag1.text = Util.d("")
                    binding.tvRoleInfoTag2.text = Util.d("")
                    binding.tvRoleInfoTag3.text = Util.d("")
                    binding.tvRoleInfoTag4.text = Util.d("")
                    binding.llRoleInfo3.visibility = View.VISIBLE
                    binding.llRoleInfo4.visibility = View.VISIBLE
                    return
                }

                Util.d("") -> {
                    binding.tvRoleInfoTag1.text = sharedFirstTag
                    binding.tvRoleInfoTag2.text = sharedSecondTag
                    binding.tvRoleInfoTag3.text = Util.d("")
                    binding.llRoleInfo3.visibility = View.VISIBLE
                    return
                }

                Util.d("") -> {
                    binding.tvRoleInfoTag1.text = Util.d("")
                    binding.tvRoleInfoTag2.text = defaultSecondTag
                    binding.tvRoleInfoTag3.text = Util.d("")
                    binding.tvRoleInfoTag4.text = Util.d("")
                    binding.llRoleInfo3.visibility = View.VISIBLE
                    binding.llRoleInfo4.visibility = View.VISIBLE
                    return
                }

                Util.d("") -> {
                    binding.tvRoleInfoTag1.text = Util.d("")
                    binding.tvRoleInfoTag2.text = Util.d("")
                    binding.tvRoleInfoTag3.text = Util.d("")
                    binding.tvRoleInfoTag4.text = Util.d("")
                    binding.llRoleInfo3.visibility = View.VISIBLE
                    binding.llRoleInfo4.visibility = View.VISIBLE
                    return
                }

                Util.d("") -> {
                    binding.tvRoleInfoTag1.text = Util.d("")
                    binding.tvRoleInfoTag2.text = Util.d("")
                    binding.tvRoleInfoTag3.text = Util.d("")
                    binding.tvRoleInfoTag4.text = Util.d("")
                    binding.llRoleInfo3.visibility = View.VISIBLE
                    binding.llRoleInfo4.visibility = View.VISIBLE
                    return
                }

                Util.d("") -> {
                    binding.tvRoleInfoTag1.text = sharedFirstTag
                    binding.tvRoleInfoTag2.text = sharedSecondTag
                    binding.tvRoleInfoTag3.text = Util.d("")
                    binding.llRoleInfo3.visibility = View.VISIBLE
                    return
                }

                Util.d("") -> {
                    binding.tvRoleInfoTag1.text = Util.d("")
                    binding.tvRoleInfoTag2.text = Util.d("")
                    binding.tvRoleInfoTag3.text = Util.d("")
                    binding.tvRoleInfoTag4.text = Util.d("")
                    binding.llRoleInfo3.visibility = View.VISIBLE
                    binding.llRoleInfo4.visibility = View.VISIBLE
                    return
                }

                // This branch labels only rows 1 and 2 and changes no visibility.
                Util.d("") -> {
                    binding.tvRoleInfoTag1.text = Util.d("")
                    binding.tvRoleInfoTag2.text = defaultSecondTag
                    return
                }

                else -> {}
            }
        }
        // Reached only when appKey is null or matches no branch.
        binding.tvRoleInfoTag1.text = Util.d("")
        binding.tvRoleInfoTag2.text = defaultSecondTag
    }

    /**
     * Only the viewer's own card has an empty state. It shows the placeholder avatar, no copy icon
     * or subtitle, and an action that opens game selection to bind a role and logs clkBindRole.
     * Other users' empty cards are hidden.
     */
    fun showEmptyRole() {
        if (isSubjective) {
            visibility = View.VISIBLE
            binding.rivRoleAvatar.setImageResource(R.drawable.avatar_default_head)
            binding.tvRoleName.text = Util.d("")
            binding.ivCopyRoleName.visibility = View.GONE
            binding.tvRoleServer.visibility = View.GONE
            binding.tvRoleInfoAction.text = Util.d("")
            binding.llRoleInfoAction.visibility = View.VISIBLE
            hideGameRecord()
            binding.llRoleInfoAction.setOnClickListener {
                onBindClick()
                logClick?.clkBindRole(cardInfo, chatRoomCardDisplayEntity)
            }
            showDefaultInfoByGame()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Renders a full role card and records entity for later logging. On the viewer's own card, the
     * action is either a role change or hidden, with the game record shown for one game key. On
     * other cards, an add-friend action appears when the background helper allows it for appKey.
     */
    fun showRoleInfo(entity: ChatRoomCardDisplayEntity, showChangeRole: Boolean = false, isMsgCard: Boolean = false) {
        this.chatRoomCardDisplayEntity = entity
        visibility = View.VISIBLE
        getCardDisplayEntityCallback?.onGet(entity)
        binding.tvRoleName.text = entity.nick
        binding.tvRoleServer.text = entity.subtitle
        binding.tvRoleServer.visibility = if (entity.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ivCopyRoleName.visibility = View.VISIBLE
        // Copies the nick to the clipboard and toasts whether that worked; an empty nick only
        // toasts.
        binding.ivCopyRoleName.setOnClickListener {
            logClick?.clkCopyRoleName(cardInfo, entity)
            if (TextUtils.isEmpty(entity.nick)) {
                ToastUtil.showToast(context, Util.d(""))
            } else {
                ChatRoomLogHelper.clk_chat_room_copy(uid)
                if (ClipboardUtils.safeSetPrimaryClip(context, null, entity.nick)) {
                    ToastUtil.showToast(context, Util.d(""))
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        }
        GLImageLoader.build(context).displayAvatar(entity.icon).into(binding.rivRoleAvatar)
        if (isSubjective) {
            if (showChangeRole) {
                binding.llRoleInfoAction.visibility = View.VISIBLE
                binding.llRoleInfoAction.setOnClickListener {
                    onBindClick(entity.roleId)
                    logClick?.clkChangeRole(cardInfo, entity)
                }
                binding.tvRoleInfoAction.text = Util.d("")
                hideGameRecord()
            } else {
                binding.llRoleInfoAction.visibility = View.GONE
                // The game record depends on one game key, matched against the view's appKey
                // rather than the entity's.
                if (TextUtils.equals(appKey, Util.d(""))) {
                    showGameRecord(entity, isMsgCard)
                } else {
                    hideGameRecord()
                }
            }
        } else {
            val gcHelper = com.netease.gl.serviceim.sdk.Sdks.serviceBaseSdk.gameCardBackGroundHelper()
            if (gcHelper.isRoleCardShowAddGameFriendBtn(appKey)) {
                binding.llRoleInfoAction.visibility = View.VISIBLE
                binding.llRoleInfoAction.setOnClickListener {
                    addGameFriend(entity.appKey, entity.roleId, entity.server, isMsgCard)
                    logClick?.clkAddGameFriend(cardInfo, entity)
                }
                binding.tvRoleInfoAction.text = Util.d("")
                if (TextUtils.equals(appKey, Util.d(""))) {
                    showGameRecord(entity, isMsgCard)
                }
            } else {
                binding.llRoleInfoAction.visibility = View.GONE
                hideGameRecord()
            }
        }
        // With no roleData, rows 1 and 2 show the default values and game labels.
        if (entity.roleData.isNullOrEmpty()) {
            showDefaultInfoByGame()
        } else {
            // Row i shows roleData[i]. For example, two entries fill rows 1 and 2 and hide rows 3
            // and 4, and entries past the fourth are ignored.
            tagViewList.forEachIndexed { index, triple ->
                val tvValue = triple.first
                val tvTag = triple.second
                val viewRoot = triple.third
                val data = entity.roleData?.getOrNull(index)
                tvValue.text = data?.value ?: Util.d("")
                tvTag.text = data?.tag ?: Util.d("")
                viewRoot.visibility = if (data != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // Taps on the data area are only logged.
        binding.llRoleInfoContainer.setOnClickListener {
            logClick?.clickDataArea(cardInfo, entity)
        }
    }

    /**
     * Shows the placeholder card after the role request fails: no copy icon, subtitle, action or
     * game record, and default rows.
     */
    fun showRoleLoadFail() {
        visibility = View.VISIBLE
        binding.rivRoleAvatar.setImageResource(R.drawable.avatar_default_head)
        binding.tvRoleName.text = Util.d("")
        binding.ivCopyRoleName.visibility = View.GONE
        binding.tvRoleServer.visibility = View.GONE
        binding.llRoleInfoAction.visibility = View.GONE
        hideGameRecord()
        showDefaultInfoByGame()
    }

    /**
     * Shows the same placeholder layout while the role loads; showRoleInfo or showServerRole later
     * overwrites these fields.
     */
    fun showRoleLoading() {
        visibility = View.VISIBLE
        binding.rivRoleAvatar.setImageResource(R.drawable.avatar_default_head)
        binding.tvRoleName.text = Util.d("")
        binding.ivCopyRoleName.visibility = View.GONE
        binding.tvRoleServer.visibility = View.GONE
        binding.llRoleInfoAction.visibility = View.GONE
        hideGameRecord()
        showDefaultInfoByGame()
    }

    /**
     * Renders a role taken from a game server rather than from a card entity. Rows 1 to 3 take the
     * server name, the level and the occupation, and rows 2 and 3 are hidden when their value is
     * empty. Row 4 is left as it is, and the three tag labels below are set even when role is
     * null.
     */
    fun showServerRole(role: RoleEntity?) {
        if (role != null) {
            binding.tvRoleName.text = role.nick
            binding.tvRoleServer.visibility = View.GONE
            hideGameRecord()
            binding.ivCopyRoleName.setOnClickListener {
                // The copy log receives an entity built from the role, with cardInvisibleStatus
                // set to 1.
                logClick?.clkCopyRoleName(
                    cardInfo,
                    ChatRoomCardDisplayEntity(
                        appKey = role.appKey,
                        icon = role.icon,
                        nick = role.nick,
                        server = role.server,
                        serverName = role.serverName,
                        cardInvisibleStatus = 1
                    )
                )
                if (TextUtils.isEmpty(role.nick)) {
                    ToastUtil.showToast(context, Util.d(""))
                } else {
                    ChatRoomLogHelper.clk_chat_room_copy(uid)
                    if (ClipboardUtils.safeSetPrimaryClip(context, null, role.nick)) {
                        ToastUtil.showToast(context, Util.d(""))
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                }
            }
            val gcHelper = com.netease.gl.serviceim.sdk.Sdks.serviceBaseSdk.gameCardBackGroundHelper()
            if (gcHelper.isRoleCardShowAddGameFriendBtn(appKey)) {
                binding.llRoleInfoAction.visibility = View.VISIBLE
                binding.llRoleInfoAction.setOnClickListener {
                    // This add-friend action is not reported to LogClick and never takes the
                    // card-detail check, because isMsgCard is false.
                    addGameFriend(role.appKey ?: "", role.roleId ?: "", role.server ?: "", false)
                }
                binding.tvRoleInfoAction.text = Util.d("")
            } else {
                binding.llRoleInfoAction.visibility = View.GONE
            }
            GLImageLoader.build(context).displayAvatar(role.icon).into(binding.rivRoleAvatar)
            binding.tvRoleInfoValue1.text = role.serverName
            binding.llRoleInfo1.visibility = View.VISIBLE
            if (TextUtils.isEmpty(role.levelString)) {
                binding.llRoleInfo2.visibility = View.GONE
            } else {
                binding.tvRoleInfoValue2.text = role.levelString
                binding.llRoleInfo2.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(role.roleOccup)) {
                binding.llRoleInfo3.visibility = View.GONE
            } else {
                binding.tvRoleInfoValue3.text = role.roleOccup
                binding.llRoleInfo3.visibility = View.VISIBLE
            }
            visibility = View.VISIBLE
        }
        binding.tvRoleInfoTag1.text = Util.d("")
        binding.tvRoleInfoTag2.text = Util.d("")
        binding.tvRoleInfoTag3.text = Util.d("")
    }

    /**
     * Shows the detail entry only when the configuration value observed here matches and the
     * entity has a non-blank detailUrl; otherwise it hides the entry. Message cards make the whole
     * root clickable and other cards only the detail text, and both handlers only log clickDetail.
     * It does nothing without a lifecycleOwner, and each call adds another observer.
     */
    private fun showGameRecord(entity: ChatRoomCardDisplayEntity, isMsgCard: Boolean) {
        lifecycleOwner?.let { owner ->
            val configManager = ImSdks.serviceConfigSdk
            configManager.configManager()
                .getConfigLd(195)
                .observe(owner) {
                    if (it?.value == Util.d("")) {
                        if (!entity.detailUrl.isNullOrBlank()) {
                            binding.tvRoleInfoDetail.visibility = View.VISIBLE
                            if (isMsgCard) {
                                binding.root.setOnClickListener {
                                    logClick?.clickDetail(cardInfo, entity)
                                }
                            } else {
                                binding.tvRoleInfoDetail.setOnClickListener {
                                    logClick?.clickDetail(cardInfo, entity)
                                }
                            }
                        } else {
                            hideGameRecord()
                        }
                    } else {
                        hideGameRecord()
                    }
                }
        }
    }

    /**
     * Moves the avatar 10 dp and the data area 16 dp from the top for use inside a chat message.
     * LayoutParams here is ConstraintLayout's, which the children of this layout carry.
     */
    fun updateViewInMessage() {
        (binding.rivRoleAvatar.layoutParams as LayoutParams).topMargin = DisplayUtil.dip2px(context, 10F)
        (binding.llRoleInfoContainer.layoutParams as LayoutParams).topMargin = DisplayUtil.dip2px(context, 16F)
    }

    /**
     * A null key hides the game name and icon. Otherwise the app-info manager is tried first. Its
     * let block yields Unit, so the game-center cache is used only when that lookup returns null,
     * and a null cache entry hides the views through setGameInfo.
     */
    fun setGame(appKey: String?) {
        if (appKey == null) {
            binding.ivGameAvatar.visibility = View.GONE
            binding.tvGameName.visibility = View.GONE
            binding.tvGameName.text = ""
        } else {
            Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey)?.let {
                setGameInfo(it.appName, it.icon)
            } ?: Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey).apply {
                setGameInfo(this?.name, this?.icon)
            }
        }
    }

    /**
     * Name and icon must both be non-empty; otherwise both views are hidden and the name is
     * cleared.
     */
    private fun setGameInfo(gameName: String?, gameAvatar: String?) {
        if (gameName.isNullOrEmpty() || gameAvatar.isNullOrEmpty()) {
            binding.ivGameAvatar.visibility = View.GONE
            binding.tvGameName.visibility = View.GONE
            binding.tvGameName.text = ""
            return
        }
        binding.ivGameAvatar.visibility = View.VISIBLE
        binding.tvGameName.visibility = View.VISIBLE
        GLImageLoader.build(this).displayImage(gameAvatar).into(binding.ivGameAvatar)
        binding.tvGameName.text = gameName
    }

    /**
     * Makes rows 1 and 2 visible, fills all four values with the same default text, then labels
     * the tags for the view's appKey. Rows 3 and 4 keep their current visibility unless the game
     * branch shows them.
     */
    private fun showDefaultInfoByGame() {
        binding.llRoleInfo1.visibility = View.VISIBLE
        binding.llRoleInfo2.visibility = View.VISIBLE
        val defaultValue = Util.d("")
        binding.tvRoleInfoValue1.text = defaultValue
        binding.tvRoleInfoValue2.text = defaultValue
        binding.tvRoleInfoValue3.text = defaultValue
        binding.tvRoleInfoValue4.text = defaultValue
        showDefaultInfoByGame(appKey)
    }

    /**
     * Receives each entity passed to showRoleInfo before the views are filled.
     */
    interface GetCardDisplayEntityCallback {
        fun onGet(entity: ChatRoomCardDisplayEntity)
    }

    /**
     * Click reports. Each receives the cardInfo snapshot taken at click time and the related
     * entity, which may be null for the copy-id and bind-role reports.
     */
    interface LogClick {
        fun clkCopyId(cardInfo: String?, role: ChatRoomCardDisplayEntity?)
        fun clkCopyRoleName(cardInfo: String?, role: ChatRoomCardDisplayEntity?)
        fun clkBindRole(cardInfo: String?, role: ChatRoomCardDisplayEntity?)
        fun clkChangeRole(cardInfo: String?, role: ChatRoomCardDisplayEntity?)
        fun clkAddGameFriend(cardInfo: String?, role: ChatRoomCardDisplayEntity?)
        fun clickDetail(cardInfo: String?, role: ChatRoomCardDisplayEntity?)
        fun clickDataArea(cardInfo: String?, role: ChatRoomCardDisplayEntity?)
    }
}
