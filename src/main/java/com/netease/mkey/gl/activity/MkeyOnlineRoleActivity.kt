/*
 * Shows the roles currently online for the selected game in a two-column grid and lets the user
 * force them offline, either one account's roles or every listed role at once. onCreate reads the
 * allowed game list from the intent, builds the views, observes the view model's page state, then
 * starts a query. Each query or offline outcome arrives as a PageState, and the observer turns it
 * into adapter updates, toasts, dialogs or a re-login. When a re-login is needed, mLoginType
 * records which action mLoginCallback repeats after login succeeds. Switching game writes the
 * product to the shared store, posts an event, clears the list and queries again.
 */
package com.netease.mkey.gl.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.mkey.entity.MkeyItem
import com.netease.gl.mkey.entity.MkeyRole
import com.netease.gl.mkey.entity.RoleMsgMeta
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.mkey.MkeyManager
import com.netease.mkey.R
import com.netease.mkey.core.EkeyDb
import com.netease.mkey.core.MyInfoStore
import com.netease.mkey.databinding.ActivityMkeyOnlineRoleBinding
import com.netease.mkey.gl.GlMkeyHelper
import com.netease.mkey.gl.adapter.MkeyOnlineRoleAdapter
import com.netease.mkey.gl.adapter.holder.MkeyLoadItem
import com.netease.mkey.gl.adapter.holder.MkeyTip
import com.netease.mkey.gl.event.SelectedGameChangeEvent
import com.netease.mkey.log.MigrateSpecialLogHelper
import com.netease.mkey.util.LoginManager
import com.netease.mkey.util.Reactivation
import com.netease.mkey.viewmodel.MkeyOnlineRoleViewModel
import com.netease.mkey.widget.MkeyGameHeaderView
import com.netease.mkey.widget.MkeyRoleOfflineDialog
import com.netease.mkey.widget.SingleBottomSheetDialog
import com.netease.ps.widget.ViewUtils

class MkeyOnlineRoleActivity : GLActivity() {
    /**
     * Created lazily on first access. subscribeToViewModel is the first code in onCreate to touch
     * it.
     */
    private val mViewModel by lazy { getViewModel(MkeyOnlineRoleViewModel::class.java) }

    private lateinit var mBinding: ActivityMkeyOnlineRoleBinding
    /**
     * Null until initView assigns it. The span lookup, item decoration and click handlers read it
     * through ?., so they fall back to defaults while it is unset.
     */
    internal var mAdapter :MkeyOnlineRoleAdapter? = null
    /**
     * 限制显示的游戏，格式：产品key
     */
    private var mSupportGameList: ArrayList<String>? = null

    /**
     * The role the user picked in the single-role confirmation. It is kept so that the same role
     * can be offered again after a re-login triggered by an offline failure, and it is cleared
     * once reused.
     */
    private var mOfflineRole: MkeyRole? = null

    /**
     * Set just before each LoginManager.reLogin call and read in onLoginSuccess. The last value
     * stays in place until the next re-login sets it again.
     */
    private var mLoginType: LoginType = LoginType.NONE
    /**
     * One callback is shared by both re-login paths. Cancelling does nothing, so the interrupted
     * action is dropped.
     */
    private val mLoginCallback = object : LoginManager.SimpleCallback(this) {
        override fun onLoginCancel() {
        }

        override fun onLoginSuccess(devInfo: EkeyDb.UrsLoginDevInfo, masterUrs: String, token: String, isNewLogin: Boolean) {
            // offline reopens the confirmation dialog for the stored role rather than sending the
            // request directly. If mOfflineRole is null, nothing happens.
            if (mLoginType == LoginType.OFFLINE_ROLE) {
                mOfflineRole?.let {
                    offline(listOf(it))
                    mOfflineRole = null
                }
            } else if (mLoginType == LoginType.QUERY_DATA) {
                // Re-runs the query with the refresh flag true, the same flag that refresh()
                // passes.
                mViewModel.queryData(this@MkeyOnlineRoleActivity, true)
            }
        }
    }

    companion object {
        private const val EXTRA_SUPPORT_GAME_LIST = "supportGameList"

        /**
         * JvmStatic lets Java callers invoke start on the class. A null list is stored as null, so
         * the game switch sheet later offers no games.
         */
        @JvmStatic
        fun start(context: Context, gameList: ArrayList<String>?) {
            val intent = Intent(context, MkeyOnlineRoleActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_SUPPORT_GAME_LIST, gameList)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parseExtra()

        // initView must run before subscribeToViewModel because the observer uses mBinding and
        // mAdapter. initData runs last, so the first emitted state finds both the observer and the
        // adapter in place.
        initView()
        subscribeToViewModel()

        initData()
    }

    override fun buildPageInfo(): PageViewInfo? {
        // This param object is later mutated in place by updatePageInfoGame and
        // updatePageInfoOnlineNum through getSinglePageInfo.
        return PageViewInfo(MkeyOnlineRoleParam())
    }

    private fun parseExtra() {
        mSupportGameList = intent?.getStringArrayListExtra(EXTRA_SUPPORT_GAME_LIST)
    }

    fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mkey_online_role)

        mBinding.ivBack.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                onBackPressed()
            }
        })

        // Pull is switched off. The indicator is shown and hidden only through setRefreshing,
        // called from refresh() and from the page-state observer.
        mBinding.refreshLayout.run {
            setRefreshEnabled(true)
            disablePull()
            attachRefresh(this@MkeyOnlineRoleActivity, null)
            setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
                override fun onRefresh() {
                    refresh()
                }

                override fun onPullDistance(distance: Int) {}

                override fun onPullEnable(enable: Boolean) {}
            })
        }

        // Two columns in total. The adapter decides how many of the 2 spans each position takes,
        // and before the adapter exists every item spans the full width.
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return mAdapter?.getSpanSize(position) ?: 2
                }
            }
        }

        // Load and tip rows get fixed vertical gaps with no side inset. All other items get
        // 2-column grid spacing of 15dp, built fresh on each call.
        mBinding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val itemPosition = parent.getChildAdapterPosition(view)

                    val data = mAdapter?.getData(itemPosition)
                    when (data) {
                        is MkeyLoadItem -> {
                            outRect.left = 0
                            outRect.right = 0
                            outRect.top = DisplayUtil.dip2px(this@MkeyOnlineRoleActivity, 15F)
                            outRect.bottom = 0
                        }
                        is MkeyTip -> {
                            outRect.left = 0
                            outRect.right = 0
                            outRect.top = DisplayUtil.dip2px(this@MkeyOnlineRoleActivity, 9F)
                            outRect.bottom = DisplayUtil.dip2px(this@MkeyOnlineRoleActivity, 24F)
                        }
                        else -> GridSpacingItemDecoration(
                            2,
                            DisplayUtil.dip2px(this@MkeyOnlineRoleActivity, 15F),
                            true
                        ).getItemOffsets(outRect, view, parent, state)
                    }
                }
            }
        )

        // Only load rows react to taps. Role rows ignore clicks here.
        mAdapter = MkeyOnlineRoleAdapter(object : OnItemClickListener<MkeyItem> {
            override fun onClick(v: View?, pos: Int, data: MkeyItem?) {
                when (data) {
                    is MkeyLoadItem -> {
                        // retry when loading failed or there was no network
                        if (data.state == 8 || data.state == 16) {
                            // The observer sets 8 when a query fails with the network up and 16
                            // when the network is down. Taps in any other load state do nothing.
                            initData()
                        }
                    }
                }
            }

            override fun onLongClick(v: View?, pos: Int, data: MkeyItem?): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        }, this)
        mBinding.recyclerView.adapter = mAdapter

        mBinding.tvOfflineAll.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                // Collects every MkeyRole in the list and skips load and tip rows. With more than
                // one role, offline() uses this list unchanged.
                val roleList = mAdapter?.dataList?.mapNotNull { it as? MkeyRole }
                offline(roleList)
            }
        })

        updateGameView()
    }

    /**
     * The default argument reads the current product from the store on each call. If the config
     * cache is missing or has no matching pid, the header is made INVISIBLE (keeping its space)
     * and no listener is attached.
     */
    private fun updateGameView(curAppKey: String = MkeyManager.instance().ekeyDb.product) {
        val gameConfigList = GlMkeyHelper.sInstances.gameProductConfigCache ?: run {
            mBinding.gameHeaderView.visibility = View.INVISIBLE
            return
        }
        val curGame = gameConfigList.firstOrNull { TextUtils.equals(it.pid, curAppKey) } ?: run {
            mBinding.gameHeaderView.visibility = View.INVISIBLE
            return
        }

        // A null pid is recorded as an empty app key.
        updatePageInfoGame(curGame.pid ?: "")

        mBinding.gameHeaderView.setMListener(object : MkeyGameHeaderView.Listener {
            override fun onClickToRoleOnlineState() {
            }

            override fun onClickToSwitchGame() {
                // Offers only games that appear both in the config cache and in mSupportGameList,
                // in config order. A null support list yields an empty sheet.
                val canSwitchGameList = gameConfigList.filter {
                    mSupportGameList?.contains(it.pid) ?: false
                }
                val gameItems = canSwitchGameList.map { product ->
                    SingleBottomSheetDialog.SheetItem(
                        id = product.pid,
                        text = product.name,
                        isSelected = TextUtils.equals(product.pid, curAppKey)
                    )
                }
                val dialog = SingleBottomSheetDialog(this@MkeyOnlineRoleActivity, "选择游戏", gameItems)
                dialog.mListener = object : SingleBottomSheetDialog.Listener {
                    override fun onItemSelected(item: SingleBottomSheetDialog.SheetItem) {
                        gameConfigList.firstOrNull { TextUtils.equals(it.pid, item.id) }?.let {
                            // The store is written before the event is posted and the list is
                            // rebuilt, so anything reading the product afterwards sees the new
                            // game. The adapter is cleared before initData so the old game's roles
                            // never sit under the new header.
                            MkeyManager.instance().ekeyDb.product = it.pid
                            EventbusUtil.post(SelectedGameChangeEvent(it.pid))
                            // The header is rebuilt with a new listener, which captures the new
                            // curAppKey for the selected mark in the next sheet.
                            updateGameView(it.pid ?: "")
                            mAdapter?.updateData(null, true)
                            initData()
                        }
                    }
                }
                dialog.show()
            }
        })
        mBinding.run {
            gameHeaderView.show(curGame.icon, curGame.name, false, 0)
        }
    }

    /**
     * If the page param is some other type, the as? cast yields null and the update is skipped.
     */
    private fun updatePageInfoGame(appKey: String) {
        (getSinglePageInfo().param as? MkeyOnlineRoleParam)?.apply {
            this.appKey = appKey
        }
    }

    /**
     * A null count is stored as null, not as "0".
     */
    private fun updatePageInfoOnlineNum(onlineNum: Int?) {
        (getSinglePageInfo().param as? MkeyOnlineRoleParam)?.apply {
            this.onlineNum = onlineNum?.toString()
        }
    }

    private fun subscribeToViewModel() {
        // The observation is bound to this activity's lifecycle. The refresh indicator is stopped
        // in every query outcome branch.
        mViewModel.pageStateLd().observe(this) {
            when (it.state) {
                MkeyOnlineRoleViewModel.PageState.QUERY_START_LOAD -> {
                    // Status 2 is the same loading status that initData sets before a query.
                    mAdapter?.updateLoadStatus(2)
                }
                MkeyOnlineRoleViewModel.PageState.QUERY_START_REFRESH -> {
                    mBinding.refreshLayout.run { setRefreshing(true) }
                }
                MkeyOnlineRoleViewModel.PageState.QUERY_FAILED -> {
                    mBinding.refreshLayout.run { setRefreshing(false) }

                    updateOfflineView(false)

                    // Connectivity decides which retry row appears: 8 with network and 16 without.
                    // Server messages are toasted only when the network is up.
                    if (NetworkUtil.isNetAvailable(this)) {
                        mAdapter?.updateLoadStatus(8)

                        // A result code of 836 is routed to a re-login of the primary account
                        // instead of a toast, the same handling as QUERY_FAILED_ACCOUNT_AUTH.
                        val isForcePairingErr =
                            it.queryResult?.result?.let { result -> result.code == 836 }
                                ?: false
                        if (isForcePairingErr) {
                            handleQueryAccountAuthError()
                        } else {
                            val errMsg =
                                it.queryResult?.result?.message ?: getString(R.string.server_busy)
                            ToastUtil.showToast(this, errMsg)
                        }
                    } else {
                        mAdapter?.updateLoadStatus(16)
                    }
                }
                MkeyOnlineRoleViewModel.PageState.QUERY_FAILED_ACCOUNT_AUTH -> {
                    mBinding.refreshLayout.run { setRefreshing(false) }

                    updateOfflineView(false)

                    handleQueryAccountAuthError()
                }
                MkeyOnlineRoleViewModel.PageState.QUERY_FAILED_MY_INFO -> {
                    mBinding.refreshLayout.run { setRefreshing(false) }

                    updateOfflineView(false)

                    // If the first value of myInfoError is 65537, the Reactivation prompt opens
                    // with the message. Any other code, or a null error, shows an alert with the
                    // message or server_busy.
                    val isNewToken = it.myInfoError?.first == 65537
                    if (isNewToken) {
                        Reactivation.showPrompt(true, this, it.myInfoError?.second)
                    } else {
                        CommonDialog(this).apply {
                            val msg = it.myInfoError?.second ?: getString(R.string.server_busy)
                            buildAsAlerter(msg, "确定", false)
                            show()
                        }
                    }
                }
                MkeyOnlineRoleViewModel.PageState.QUERY_SUCCESS -> {
                    // The pull indicator is stopped on success and on every failure state.
                    mBinding.refreshLayout.run { setRefreshing(false) }

                    // A null or empty list hides the offline-all button. A null list also records
                    // a null online count.
                    val roleList = it.queryResult?.specific
                    mAdapter?.updateData(roleList)
                    updatePageInfoOnlineNum(roleList?.size)

                    updateOfflineView(!roleList.isNullOrEmpty())
                }
                MkeyOnlineRoleViewModel.PageState.OFFLINE_START -> {
                    DialogMaker.showLoadingDialog(this)
                }
                MkeyOnlineRoleViewModel.PageState.OFFLINE_FAILED -> {
                    // Dismisses the loading dialog opened by OFFLINE_START. handleOfflineResult
                    // does the same on success.
                    DialogMaker.dismissProgressDialog()

                    val errMsg =
                        it.offlineResult?.result?.message ?: getString(R.string.server_busy)
                    ToastUtil.showToast(this, errMsg)
                }
                MkeyOnlineRoleViewModel.PageState.OFFLINE_SUCCESS -> {
                    val offlineResult = it.offlineResult
                    handleOfflineResult(offlineResult)
                }
            }
        }
    }

    /**
     * In specific, first holds the roles that went offline and second holds those that failed.
     */
    private fun handleOfflineResult(offlineResult: GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>?) {
            DialogMaker.dismissProgressDialog()
            val offlineTargetList = mutableListOf<RoleMsgMeta>()
            val successList = offlineResult?.specific?.first
            val failedList = offlineResult?.specific?.second
            val successNum = successList?.size ?: 0
            val failedNum = failedList?.size ?: 0

            successList?.let {
                // Succeeded roles are removed from the grid, and the recorded online count is then
                // taken from the adapter's itemCount.
                mAdapter?.removeData(it)
                updatePageInfoOnlineNum(mAdapter?.itemCount)

                offlineTargetList.addAll(it)
            }
            failedList?.let {
                offlineTargetList.addAll(it)
            }

            // 需要登录的判定
            if (failedNum > 0) {
                val failedRoleMeta = failedList?.get(0)

                // 检查是否多账号，且都是需要登录的
                val accountRoleMap = offlineTargetList.groupBy { it.account }
                val allRoleNeedReLogin = accountRoleMap.size == 1 &&
                        failedRoleMeta?.errCode == 836 &&
                        failedRoleMeta.account != null
                if (allRoleNeedReLogin) {
                    mLoginType = LoginType.OFFLINE_ROLE
                    LoginManager.reLogin(
                        this,
                        failedRoleMeta!!.account,
                        Utils.blurUrs(failedRoleMeta.account),
                        mLoginCallback
                    )
                    // Skips all result messaging. After login succeeds, mLoginCallback reopens the
                    // confirmation for mOfflineRole.
                    return
                }
            }

            // 错误提示
            if (successNum + failedNum == 1) {
                if (failedNum > 0) {
                    val failedRoleMeta = failedList?.get(0)
                    val errMsg = failedRoleMeta?.errMsg ?: getString(R.string.server_busy)
                    ToastUtil.showToast(this, errMsg)

                    return
                } else if (successNum > 0) {
                    ToastUtil.showToast(this, "离线操作成功")
                    return
                }
            } else if (successNum + failedNum > 1) {
                MkeyRoleOfflineDialog(this).showResult(successNum, failedNum)

                // The sum equals successNum only when nothing failed. Example: 3 and 0 gives "1",
                // while 2 and 1 gives "2".
                val opType = if (successNum + failedNum == successNum) "1" else "2"
                MigrateSpecialLogHelper.expForceOfflineResult(this, opType, successList, failedList)
                return
            }
            val errMsg = offlineResult?.result?.message ?: getString(R.string.server_busy)
            ToastUtil.showToast(this, errMsg)
    }

    private fun handleQueryAccountAuthError() {
        val ekeyDb = MkeyManager.instance().ekeyDb
        // Picks the primary URS from the stored info by signature. If there is no info or no urs,
        // nothing happens and the page stays in its failed state.
        val boundUrsInfo = MyInfoStore.myInfo?.pickPrimary(ekeyDb.primaryUrsSignature)
        boundUrsInfo?.urs?.let {
            mLoginType = LoginType.QUERY_DATA
            LoginManager.reLogin(
                this,
                it,
                Utils.blurUrs(it),
                mLoginCallback
            )
        }
    }

    /**
     * The label and icon are always toggled together. GONE collapses their space.
     */
    private fun updateOfflineView(isShow: Boolean) {
        if (isShow) {
            mBinding.run {
                tvOfflineAll.visibility = View.VISIBLE
                ivOfflineAll.visibility = View.VISIBLE
            }
        } else {
            mBinding.run {
                tvOfflineAll.visibility = View.GONE
                ivOfflineAll.visibility = View.GONE
            }
        }
    }

    fun offline(roleList: List<MkeyRole>?) {
        // A null or empty list returns before any logging or dialog.
        if (roleList.isNullOrEmpty()) return

        val hasOnlyOne = roleList.size == 1
        // A single role expands to every role of the same account currently in the adapter.
        // Example: tapping r1 of an account whose roles r1 and r2 are listed gives [r1, r2] and
        // the text " [r1] [r2]". If the account is not found, only the tapped role is used.
        val finalRoleList = if (hasOnlyOne) {
            val mkeyRoleList = mAdapter
                ?.dataList
                ?.mapNotNull { it as? MkeyRole }

            val accountRoleMap = mkeyRoleList?.groupBy { it.account }
            val targetRoleList = accountRoleMap?.get(roleList[0].account)

            targetRoleList ?: roleList
        } else {
            roleList
        }

        MigrateSpecialLogHelper.clkForceOffline(this, if (hasOnlyOne) "2" else "1", finalRoleList)

        val dialog = MkeyRoleOfflineDialog(this)
        val contentText = if (hasOnlyOne) {
            // mOfflineRole is stored only in the single-role case, before the dialog is shown. The
            // login callback reads it.
            mOfflineRole = roleList[0]

            val selectedRoleName =
                finalRoleList.map { it.roleName }.joinToString("") { " [$it]" }
            "选择强制下线将会从游戏中踢出账号“${mOfflineRole?.displayAccount}”的角色$selectedRoleName"
        } else {
            // Counts distinct accounts. Example: 5 roles over 2 accounts gives [2] accounts and
            // [5] roles.
            val accountRoleMap = finalRoleList.groupBy { it.account }
            "选择一键强制下线将会从游戏中踢出[${accountRoleMap.size}] 个的账号的共计 [${finalRoleList.size}] 个角色"
        }

        // popType is "2" for a single role and "1" for a batch, matching the click log. Cancelling
        // logs "0" and confirming logs "1".
        val popType = if (hasOnlyOne) "2" else "1"

        MigrateSpecialLogHelper.expForceOfflinePop(this, popType, finalRoleList)

        dialog.showConfirm(
            contentText,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MigrateSpecialLogHelper.clkForceOfflinePop(
                        this@MkeyOnlineRoleActivity,
                        popType,
                        "0",
                        finalRoleList
                    )
                }
            },
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MigrateSpecialLogHelper.clkForceOfflinePop(
                        this@MkeyOnlineRoleActivity,
                        popType,
                        "1",
                        finalRoleList
                    )
                    // The request's outcome comes back through the OFFLINE_* page states handled
                    // in subscribeToViewModel.
                    mViewModel.forceOffline(this@MkeyOnlineRoleActivity, finalRoleList)
                }
            }
        )
    }

    /**
     * Shows the loading row and runs a non-refresh query. It is used at startup, on retry-row taps
     * and after a game switch.
     */
    internal fun initData() {
        mAdapter?.updateLoadStatus(2)
        mViewModel.queryData(this, false)
    }

    private fun refresh() {
        // Shows the pull indicator instead of the loading row and queries with the refresh flag
        // true.
        mBinding.refreshLayout.run { setRefreshing(true) }
        mViewModel.queryData(this, true)
    }

    /**
     * NONE is only the initial value. The other two values select what onLoginSuccess repeats.
     */
    enum class LoginType {
        NONE,
        QUERY_DATA,
        OFFLINE_ROLE
    }
}
