/*
 * Shows a list of the user's game roles, opening from the bottom of the screen, and sends the
 * picked role to ChatRoomService. The two start helpers pack the app key, title text, session
 * type, current role id and server id into the launch Intent. Lazy properties and parseIntent read
 * those values back. onCreate builds the list and then calls initData, which loads card roles from
 * ChatroomUserInfoViewModel, matches them against the user's bound roles observed as LiveData, and
 * fills RoleAdapter. RoleHolder records the tapped role in currentRoleId and selectRole, and
 * updateView decides whether the confirm button binds more roles or confirms the switch.
 */
package com.netease.gl.business.gamecard

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.business.service.ChatRoomService
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityGameCardRoleSelectBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

class GameCardRoleSelectActivity : GLActivity() {

    companion object {
        private const val EXTRA_APP_KEY = ""
        private const val EXTRA_GAME_NAME = ""
        private const val EXTRA_GAME_SERVER_NAME = ""
        private const val EXTRA_SESSION_TYPE = ""
        private const val EXTRA_CURRENT_ROLE_ID = ""
        /**
         * Request code for the bind-role screen. onActivityResult reloads the list only when this
         * code comes back together with RESULT_OK.
         */
        const val GO_BIND_ROLE = 1911

        /**
         * Returns without doing anything when context is null. serverId is stored under the
         * game-server-name key, so both gameServerName and serverId read it back.
         */
        @JvmStatic
        fun start(
            context: Context?,
            appKey: String?,
            gameName: String?,
            sessionType: Int,
            currentRoleId: String?,
            serverId: String? = null
        ) {
            context ?: return
            val intent = Intent(context, GameCardRoleSelectActivity::class.java)
            intent.putExtra(EXTRA_APP_KEY, appKey)
            intent.putExtra(EXTRA_GAME_NAME, gameName)
            intent.putExtra(EXTRA_SESSION_TYPE, sessionType)
            intent.putExtra(EXTRA_CURRENT_ROLE_ID, currentRoleId)
            intent.putExtra(EXTRA_GAME_SERVER_NAME, serverId)
            context.startActivity(intent)
        }

        /**
         * Builds the same Intent as start, except that the game-server name goes into the
         * game-name extra and the session type is always the chatroom session value.
         */
        @JvmStatic
        fun startForServerServer(
            context: Context?,
            appKey: String?,
            gameServerName: String?,
            currentRoleId: String?,
            serverId: String?
        ) {
            context ?: return
            val intent = Intent(context, GameCardRoleSelectActivity::class.java)
            intent.putExtra(EXTRA_APP_KEY, appKey)
            intent.putExtra(EXTRA_GAME_NAME, gameServerName)
            intent.putExtra(EXTRA_SESSION_TYPE, SessionTypeEnum.Chatroom.value)
            intent.putExtra(EXTRA_CURRENT_ROLE_ID, currentRoleId)
            intent.putExtra(EXTRA_GAME_SERVER_NAME, serverId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityGameCardRoleSelectBinding

    /**
     * Each extra is read once, on first access. A missing string becomes empty, so callers test
     * isEmpty instead of checking for null.
     */
    private val appKey by lazy {
        intent?.getStringExtra(EXTRA_APP_KEY) ?: ""
    }
    private val gameName by lazy {
        intent?.getStringExtra(EXTRA_GAME_NAME) ?: ""
    }
    private val gameServerName by lazy {
        intent?.getStringExtra(EXTRA_GAME_SERVER_NAME) ?: ""
    }
    /**
     * Reads the same extra as gameServerName. initData passes it to the view model as the server
     * id.
     */
    private val serverId by lazy {
        intent?.getStringExtra(EXTRA_GAME_SERVER_NAME) ?: ""
    }
    /**
     * Nullable Int: -1 when the extra is absent, and null when getIntent returns null.
     */
    private val sessionType by lazy {
        intent?.getIntExtra(EXTRA_SESSION_TYPE, -1)
    }

    private val viewModel: ChatroomUserInfoViewModel by lazy {
        ViewModelProvider(this).get(ChatroomUserInfoViewModel::class.java)
    }
    /**
     * Id of the row shown as checked. It starts from the launch extra and is replaced each time a
     * row is tapped.
     */
    private var currentRoleId = ""

    private val adapter = RoleAdapter()

    /**
     * Role handed to ChatRoomService on confirm. It stays null until a row is tapped, even when a
     * row is already shown checked through currentRoleId.
     */
    private var selectRole: RoleEntity? = null

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    /**
     * A successful return from the bind-role screen reruns initData, which clears the adapter and
     * refills it with the updated bound roles.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GO_BIND_ROLE && resultCode == RESULT_OK) {
            // 刷新数据
            initData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_card_role_select)
        // parseIntent runs before initData so the checked id is known before rows bind. initView
        // attaches the adapter before initData fills it.
        parseIntent()
        initView()
        initData()
    }

    /**
     * Loads card roles on an IO thread and handles the result on the main thread, registering the
     * subscription through addDispose. On each emission it observes the bound roles, and on every
     * LiveData change it rebuilds the list from scratch. Card roles whose app key has no active
     * role card are skipped, and each kept role is matched to a bound role by roleId. Rows are
     * inserted at index 0, so for card roles A, B, C the list shows C, B, A. An error goes
     * straight to updateView.
     */
    private fun initData() {
        addDispose(viewModel.getCardRoleList(appKey, sessionType, serverId).compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                if (it != null) {
                    // When an app key was given and its role card is not active, the handler
                    // throws. RxJava routes that exception to the error callback, so updateView
                    // runs with whatever the adapter already holds.
                    if (appKey.isNotEmpty()) {
                        val isBackGroundEnabled = Sdks.serviceBaseSdk.gameCardBackGroundHelper()
                            .isRoleCardActiveByAppKey(appKey)
                        if (!isBackGroundEnabled) {
                            throw IllegalStateException(Util.d(""))
                        }
                    }

                    val bindRoles = RepoHelper.getUInfoRepo()?.getBindRoles(RepoHelper.getUid())
                    // The activity is the lifecycle owner, so updates stop when it is destroyed.
                    // Each new bound-roles value repeats the whole rebuild.
                    bindRoles?.observe(this) { bindRoles ->
                        adapter.clear()
                        for (cardRole in it) {
                            val isEnabled = Sdks.serviceBaseSdk.gameCardBackGroundHelper()
                                .isRoleCardActiveByAppKey(cardRole.appKey)
                            if (!isEnabled) {
                                continue
                            }

                            // a card role without a matching bound role is still added, as null
                            val findRole =
                                bindRoles!!.firstOrNull { it.roleId == cardRole.roleId }
                            adapter.add(0, findRole)
                        }
                        // A full refresh is used because the whole list was replaced.
                        adapter.notifyDataSetChanged()
                        updateView()
                    }
                }
            }, { updateView() }))
    }

    private fun initView() {
        binding.rvRoleList.layoutManager = LinearLayoutManager(this)
        binding.rvRoleList.adapter = adapter
        // Adds 8dp below every row except the last, so spacing appears only between rows. With 3
        // rows, positions 0 and 1 get the gap and position 2 does not.
        binding.rvRoleList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) != adapter.itemCount - 1) {
                    outRect.bottom = DisplayUtil.dip2px(this@GameCardRoleSelectActivity, 8f)
                }
            }
        })

        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvBindMore.setOnClickListener {
            onClickBindMore()
        }
        binding.tvConfirm.setOnClickListener {
            onSwitchRole()
        }
        // The subtitle uses the game name when there is one. It falls back to the server name only
        // when the game name is empty, and it is hidden when both are empty.
        if (gameName.isEmpty() && gameServerName.isEmpty()) {
            binding.tvSubTitle.visibility = View.GONE
        } else {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text =
                if ((gameName.isNotEmpty())) Util.d("") + gameName else Util.d("") + gameServerName
        }
    }

    /**
     * Passes GO_BIND_ROLE as the request code, so a successful bind comes back through
     * onActivityResult and refreshes the list.
     */
    private fun onClickBindMore() {
        com.netease.gl.servicefeed.sdk.Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(this,appKey,Util.d(""),GO_BIND_ROLE)
    }

    /**
     * Sends selectRole, which may be null, to ChatRoomService and closes the screen.
     */
    private fun onSwitchRole() {
        ChatRoomService.getInstance().notifyGameCardRoleChange(selectRole)
        finish()
    }

    private fun parseIntent() {
        val intent = getIntent()
        currentRoleId = intent?.getStringExtra(EXTRA_CURRENT_ROLE_ID) ?: ""
    }

    /**
     * A single delegate inflates every row from item_chatroom_role_select into a RoleHolder,
     * whatever the view type.
     */
    inner class RoleAdapter : AdvancedAdapter() {
        var selectRoleId: RoleEntity? = null
        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(
                    parent: ViewGroup?,
                    viewType: Int
                ): BaseViewHolder<*>? {
                    val view = LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_chatroom_role_select, parent, false)
                    return RoleHolder(view);
                }
            })
        }
    }

    inner class RoleHolder(itemView: View) : BaseViewHolder<RoleEntity?>(itemView) {
        private var ivAvatar: ImageView? = null
        private var tvName: TextView? = null
        private var tvContent: TextView? = null
        private var ivChecked: ImageView? = null
        override fun findViews() {
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
            tvName = itemView.findViewById(R.id.tv_name)
            tvContent = itemView.findViewById(R.id.tv_content)
            ivChecked = itemView.findViewById(R.id.iv_checked)
        }

        /**
         * Null rows return early without setting any view.
         */
        override fun onBindViewHolder(data: RoleEntity?, payloads: MutableList<Any>?) {
            val data = data ?: return
            val adapter = adapter
            val roleAdapter = adapter as? RoleAdapter

            tvName?.text = data.nick
            tvContent?.text = com.netease.gl.servicefeed.sdk.Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(data)
            GLImageLoader.build(ivAvatar).displayAvatar(data.icon).into(ivAvatar)

            val currentRoleId = data.roleId
            // A row is checked only when its roleId is non-empty and equals the activity's
            // currentRoleId, so an empty id never shows a check mark.
            val isChecked = !currentRoleId.isNullOrEmpty() && currentRoleId == this@GameCardRoleSelectActivity.currentRoleId
            ivChecked?.visibility = if (isChecked) View.VISIBLE else View.GONE

            // Tapping stores the row's id and entity on the activity and then redraws every row so
            // the check mark moves. If A was checked and B is tapped, the rebind shows B checked
            // and A unchecked.
            itemView.setOnClickListener {
                this@GameCardRoleSelectActivity.currentRoleId = data.roleId ?: ""
                selectRole = data
                roleAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * With no rows, this shows the empty view, hides the bind-more link while keeping its space,
     * and makes confirm open the bind screen. Otherwise it shows the list and makes confirm switch
     * roles. The listener is reset on every call, so the latest data decides what confirm does,
     * replacing the listener set in initView.
     */
    fun updateView() {
        val isEmpty = adapter.dataList.isEmpty()
        if (isEmpty) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.tvBindMore.visibility = View.INVISIBLE
            binding.tvConfirm.text = Util.d("")
            binding.tvConfirm.setOnClickListener {
                onClickBindMore()
            }
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.tvBindMore.visibility = View.VISIBLE
            binding.tvConfirm.text = Util.d("")
            binding.tvConfirm.setOnClickListener {
                onSwitchRole()
            }

            // With three or more rows the content area gets a fixed height of 248dp. With one or
            // two rows it keeps its layout height.
            if (adapter.dataList.size > 2) {
                val layoutParams: ViewGroup.LayoutParams = binding.flContent.layoutParams
                layoutParams.height = DisplayUtil.dip2px(this,248f)
                binding.flContent.layoutParams = layoutParams
            }
        }
    }
}
