package com.netease.gl.business.chatroom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChatroomRoleSelectBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.event.ClickMessageHomeRoleListEvent
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * Bottom-panel screen that lists the user's roles for one app key and game server and submits the
 * chosen one as their role in the chatroom. Role loading runs in refresh, then checkUserBindRole,
 * then checkRole. If no role is bound, the confirm button sends the user to the role-binding flow
 * instead.
 */
class ChatroomRoleSelectActivity : GLActivity() {

    /**
     * Lazy, so the view model is created on first access. That first access is the observe call in
     * initView.
     */
    private val viewModel by lazy {
        getViewModel(ChannelOperateViewModel::class.java)
    }
    /**
     * Starts with an empty list. checkUserBindRole replaces the list after loading, and the item
     * click listener sets the selection.
     */
    private val adapter = ChatroomRoleAdapter(arrayListOf())
    /**
     * These fields are read from the intent in initData. They must be set before refresh runs,
     * because refresh and the role filter compare against them.
     */
    private var gameServer: String? = null
    private var appKey: String? = null
    private var serverId: String? = null
    private var gameServerName: String? = null
    private var chatroom: Chatroom? = null
    /**
     * Re-runs refresh on every chatroom role change. It also closes the screen when the changed
     * role's appKey and server match this screen's. It is registered in initData and unregistered
     * in onDestroy.
     */
    private val roleChangeObserver: Observer<Pair<String, RoleEntity>> = object : Observer<Pair<String, RoleEntity>> {
        override fun onEvent(data: Pair<String, RoleEntity>?) {
            refresh()
            data?.second?.let {
                if (TextUtils.equals(appKey, it.appKey) && TextUtils.equals(gameServer, it.server)) {
                    finish()
                }
            }
        }
    }

    companion object {
        const val EXTRA_APP_KEY = ""
        const val EXTRA_SERVER = ""
        const val EXTRA_SERVER_NAME = ""
        const val EXTRA_CHAT_ROOM = ""

        /**
         * Request code for the role-binding screen, checked again in onActivityResult.
         */
        const val GO_BIND_ROLE = 1911

        /**
         * Does nothing when context is null. The chatroom is cast with as?, so a Chatroom that is
         * not Parcelable is stored as a null extra, and initData then reads back null for
         * chatroom.
         */
        fun start(context: Context?, appKey: String?, serverId: String?, gameServer: String?, gameServerName: String?, chatRoom: Chatroom) {
            context?.let {
                val intent = Intent(context, ChatroomRoleSelectActivity::class.java)
                intent.putExtra(Util.d(""), appKey)
                intent.putExtra(Util.d(""), gameServer)
                intent.putExtra(Util.d(""), serverId)
                intent.putExtra(Util.d(""), gameServerName)
                intent.putExtra(Util.d(""), chatRoom as? Parcelable)
                it.startActivity(intent)
            }
        }
    }

    override fun supportSwipeBack() = false

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    lateinit var binding: ActivityChatroomRoleSelectBinding

    /**
     * setContentView must run before initView because initView wires up binding. initView must run
     * before initData because refresh writes to the views and the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chatroom_role_select)
        initView()
        initData()
    }

    private fun initData() {
        gameServer = intent?.getStringExtra(Util.d(""))
        appKey = intent?.getStringExtra(Util.d(""))
        serverId = intent?.getStringExtra(Util.d(""))
        gameServerName = intent?.getStringExtra(Util.d(""))
        chatroom = intent?.getParcelableExtra(Util.d(""))
        refresh()
        // Registers with true; onDestroy removes the same observer with false.
        Sdks.serviceIMSdk.chatRoomService().observeChatRoomRoleChange(roleChangeObserver, true)
    }

    private fun initView() {
        // Dragging the toolbar down dismisses the panel through the overridden finish, so the exit
        // animation still plays.
        LightDialogDragHelper(binding.toolbar, binding.root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                finish()
            }
        })
        // The states keyed 16 and 8 get action text, and that action calls refresh, so retrying
        // repeats the whole load.
        binding.emptyView.putImageRes(4, R.drawable.pic_nothing)
        binding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        binding.emptyView.putImageRes(8, R.drawable.pic_defeat)
        binding.emptyView.putActionText(16, R.string.retry)
        binding.emptyView.putActionText(8, R.string.retry)
        binding.emptyView.putStateText(16, R.string.not_net_tip)
        binding.emptyView.putStateText(8, R.string.server_busy)
        binding.emptyView.setOnActionClickedListener {
            refresh()
        }
        // The empty view stays in state 2 until showContent switches it to state 1.
        binding.emptyView.onStateChanged(2)
        binding.vOuter.setOnClickListener {
            finish()
        }
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.rvRoleList.adapter = adapter
        binding.rvRoleList.layoutManager = LinearLayoutManager(this)
        // Adds an 8dp gap under every item except the last. With 3 roles, positions 0 and 1 get a
        // gap and position 2 does not.
        binding.rvRoleList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) != adapter.itemCount - 1) {
                    outRect.bottom = ScreenUtil.dip2px(8f)
                }
            }
        })

        // Handles the result of the submission started by the confirm button. It dismisses the
        // loading dialog shown there, posts a tracking event for success or failure, and on
        // success stores the returned role in ChatRoomManager before closing.
        viewModel.setGroupRole.observe(this) {
            DialogMaker.dismissProgressDialog()
            // On success the status tag is the same value as the page tag
            val pageTag = Util.d("")
            val statusTag = if (it.isSuccess()) pageTag else Util.d("")
            EventbusUtil.post(ClickMessageHomeRoleListEvent(pageTag, statusTag, adapter.selectRole))
            if (it.isSuccess()) {
                ChatRoomManager.handleChatroomRoleChange(serverId, it.specific)
                adapter.notifyDataSetChanged()
                finish()
            } else {
                ToastUtil.showToast(this, it.result?.message ?: Util.d(""))
            }
        }

        // A tap only moves the selection and redraws the check marks; nothing is sent until
        // confirm is pressed.
        adapter.onItemClickListener = object : OnItemClickListener<RoleEntity> {
            override fun onClick(v: View?, position: Int, data: RoleEntity?) {
                adapter.selectRole = data
                adapter.notifyDataSetChanged()
            }

            override fun onLongClick(v: View?, position: Int, data: RoleEntity?) = false
        }

        // There are three cases. An empty list opens role binding. A selected role is submitted
        // with a loading dialog. With roles listed but none selected, the screen just closes.
        binding.tvConfirm.setOnClickListener {
            if (adapter.dataList.size == 0) {
                jumpBindRole()
            } else if (adapter.selectRole != null) {
                DialogMaker.showLoadingDialog(this)
                viewModel.setChatRoomRole(serverId, chatroom, adapter.selectRole)
            } else {
                finish()
            }
        }
        binding.tvBindMore.setOnClickListener {
            jumpBindRole()
        }
    }

    /**
     * The result of the binding screen comes back through onActivityResult with GO_BIND_ROLE. On
     * RESULT_OK the list is reloaded.
     */
    private fun jumpBindRole() {
        EventbusUtil.post(ClickMessageHomeRoleListEvent(Util.d(""), Util.d(""), adapter.selectRole))
        Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(this, appKey, Util.d(""), GO_BIND_ROLE)
    }

    /**
     * Sets the header labels and pre-selects the cached chatroom role. It then loads the app info
     * on the IO thread and hands it to checkUserBindRole. If the app info lookup fails, the user
     * gets a toast and the screen closes.
     */
    private fun refresh() {
        binding.tvEmptyTips.text = if (chatroom?.isServerGameGuild == true) Util.d("") else Util.d("")
        if (chatroom?.isServerGameGuild == true) {
            val chatRoleServer = ChatRoomManager.getChatroomRole(serverId)
            // The guild name is picked in this order: the cached role's orgName if it is not
            // blank, then the chatroom's gameGuildName if that is not blank, then the chatroom
            // name. For example, a blank orgName and gameGuildName "A" give "A".
            val guild = if (chatRoleServer?.orgName.isNullOrBlank()) (if (chatroom?.gameServerInfo?.gameGuildName.isNullOrBlank()) chatroom?.name else chatroom?.gameServerInfo?.gameGuildName) else chatRoleServer?.orgName
            binding.tvServer.text = Util.d("") + "$guild"
        } else {
            binding.tvServer.text = Util.d("") + gameServerName
        }
        // Selection uses equals: RoleHolder compares with !=, so the check mark appears only when
        // the cached role equals one of the loaded entries.
        val chatRoleServer = ChatRoomManager.getChatroomRole(serverId)
        adapter.selectRole = chatRoleServer
        // The app key is lowercased before the lookup.
        addDispose(Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(appKey?.lowercase())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ entity ->
                    adapter.defaultIcon = entity!!.icon
                    checkUserBindRole(entity!!)
                }, {
                    ToastUtil.showToast(this, Util.d(""))
                    finish()
                }))
    }

    /**
     * Checks on the IO thread whether the app supports role binding. If it does not, a toast is
     * shown and the chain errors. Otherwise the user's roles are queried. Both the error and
     * complete paths call checkRole, so the panel always leaves its loading state.
     */
    private fun checkUserBindRole(appInfo: AppInfoEntity) {
        Rx2Creator.createObservable {
            Sdks.serviceConfigSdk.appInfoManager().supportBindRole(appInfo)
        }.flatMap({
            if (it) {
                RepoHelper.getUInfoRepo()?.queryRoleRx(RepoHelper.getUid())
            } else {
                val message = Util.d("")
                ToastUtil.showToast(this@ChatroomRoleSelectActivity, message)
                throw IllegalStateException(message)
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeWith(object : io.reactivex.observers.DisposableObserver<GLResult<List<RoleEntity>?>>() {
            override fun onComplete() {
                checkRole()
            }

            override fun onError(e: Throwable) {
                checkRole()
            }

            // Runs on the IO thread and keeps only the roles whose appKey and server match this
            // screen's. For guild chatrooms, each candidate also needs a blocking fetch of its
            // remote role data, and it is kept only when its orgId equals the chatroom's guild id.
            override fun onNext(result: GLResult<List<RoleEntity>?>) {
                val source = result.specific
                val list = arrayListOf<RoleEntity>()
                ListUtils.foreach(source) {
                    if (TextUtils.equals(it.appKey, appInfo.appKey) && TextUtils.equals(it.server, gameServer)) {
                        if (chatroom?.isServerGameGuild == true) {
                            val role = Sdks.serviceUserSdk.chatRoleDataCache().getRemoteChatRoleWithCacheSync(it.appKey, it.server, it.roleId)
                            if (TextUtils.equals(role?.orgId, chatroom?.gameServerInfo?.gameGuildId)) {
                                list.add(it)
                            }
                        } else {
                            list.add(it)
                        }
                    }
                }
                // View changes are posted to the main thread because this callback runs on IO.
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
                    showContent()
                    // With more than 2 roles, the list is given a fixed 248dp height so it
                    // scrolls; for example, 3 roles get that height. With 1 or 2 roles, the layout
                    // height is left as it is.
                    if (list.size > 2) {
                        val layoutParams = binding.rvRoleList.layoutParams
                        layoutParams.height = ScreenUtil.dip2px(248f)
                        binding.rvRoleList.layoutParams = layoutParams
                    }
                    // The empty hint is shown only when no role passed the filter.
                    if (list.size > 0) {
                        binding.llEmpty.visibility = View.GONE
                    } else {
                        binding.llEmpty.visibility = View.VISIBLE
                    }
                    // The list is replaced before checkRole runs because checkRole reads
                    // adapter.dataList.size to choose the labels.
                    adapter.dataList = list
                    adapter.notifyDataSetChanged()
                    checkRole()
                }
            }
        })
    }

    private fun showContent() {
        binding.emptyView.onStateChanged(1)
        binding.csView.visibility = View.VISIBLE
    }

    /**
     * Sets the button and title labels from the current list size. On success it runs twice, from
     * onNext and then onComplete, and the second run gives the same result.
     */
    fun checkRole() {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
            showContent()
            if (adapter.dataList.size == 0) {
                // The "bind more" view is INVISIBLE rather than GONE, so it keeps its place in the
                // layout.
                binding.tvBindMore.visibility = View.INVISIBLE
                binding.tvTitle.text = Util.d("")
                binding.tvConfirm.text = Util.d("")
            } else {
                binding.tvBindMore.visibility = View.VISIBLE
                binding.tvConfirm.text = Util.d("")
                if (chatroom?.isServerGameGuild == true) {
                    binding.tvTitle.text = Util.d("")
                } else {
                    binding.tvTitle.text = Util.d("")
                }
            }
        }

    }

    /**
     * Every close path, including drag, outside tap, the close button, errors and success, goes
     * through here and plays the exit-from-top animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_no_anim, R.anim.exit_from_top)
    }

    /**
     * Only a successful return from the binding screen reloads; a cancel leaves the list as it
     * was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GO_BIND_ROLE && resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    /**
     * Removes the observer so role changes no longer call refresh or finish on a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        Sdks.serviceIMSdk.chatRoomService().observeChatRoomRoleChange(roleChangeObserver, false)
    }

    /**
     * selectRole and defaultIcon are read by RoleHolder when binding. There is one view type, and
     * every row inflates item_chatroom_role_select.
     */
    class ChatroomRoleAdapter(dataList: MutableList<RoleEntity>) : BaseAdapter<RoleEntity>(dataList) {
        var selectRole: RoleEntity? = null
        var defaultIcon: String? = null

        init {
            delegate = object : BaseDelegate<RoleEntity>() {
                override fun getItemViewType(data: RoleEntity?, position: Int) = 0

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
                    val view = LayoutInflater.from(parent?.context)
                            .inflate(R.layout.item_chatroom_role_select, parent, false)
                    return RoleHolder(view)
                }
            }
        }
    }

    /**
     * The view fields stay null until findViews runs, which is why every access uses ?.
     */
    class RoleHolder(itemView: View) : BaseViewHolder<RoleEntity>(itemView) {
        private var ivAvatar: ImageView? = null
        private var tvName: TextView? = null
        private var tvContent: TextView? = null
        private var ivChecked: ImageView? = null

        /**
         * The avatar falls back to the adapter's defaultIcon when the role has no icon. The check
         * mark is visible only for the row whose data equals the adapter's selectRole.
         */
        override fun onBindViewHolder(data: RoleEntity?, payloads: MutableList<Any>?) {
            data?.let {
                val adapter = getAdapter() as? ChatroomRoleAdapter
                GLImageLoader.build(ivAvatar).displayCircleImage(it.icon ?: adapter?.defaultIcon).into(ivAvatar)
                tvName?.text = it.nick
                tvContent?.text = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(it)
                ivChecked?.visibility = if (data != adapter?.selectRole) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        override fun findViews() {
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
            tvName = itemView.findViewById(R.id.tv_name)
            tvContent = itemView.findViewById(R.id.tv_content)
            ivChecked = itemView.findViewById(R.id.iv_checked)
        }
    }
}
