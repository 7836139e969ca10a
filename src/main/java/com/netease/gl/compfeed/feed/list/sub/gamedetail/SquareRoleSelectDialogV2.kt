/*
 * A bottom-sheet dialog that lists the user's roles for one game, lets them pick a role or go add
 * one, and can show a panel of unbound roles from the user's other accounts. onCreate inflates the
 * layout, sets up the list and drag-to-dismiss, then starts a coroutine that gathers candidate
 * roles on the IO dispatcher and shows or hides that panel. The base class hands roles to
 * onDataReady, which rebuilds the adapter with the selected role first and an add item last. While
 * the panel has roles, matching system chat messages schedule a debounced re-fetch of bound roles,
 * and EventBus events refresh the list or the panel. The exposure log is sent once, either when
 * the panel is decided or on detach.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogSquareRoleSelectV2Binding
import com.netease.gl.compfeed.databinding.ItemSquareRoleSelectBinding
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceaccount.event.RoleBindFinishEvent
import com.netease.gl.serviceaccount.event.SquareOtherRoleBindEvent
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMessageWrapDataBase
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SquareRoleSelectDialogV2(
    outContext: Context,
    activity: FragmentActivity?,
    fragment: Fragment?,
    appKey: String?,
    serverType: String?
) : SquareRoleSelectDialog(outContext, activity, fragment, appKey, serverType) {

    /**
     * Inner-class holders use this adapter's dialog for currentRole, the callback and logging.
     */
    private val roleListAdapter = RoleListAdapter()
    /**
     * Top spacing in pixels for every list item, computed lazily from the dialog context.
     */
    private val dp12 by lazy { DisplayUtil.dip2px(context, 12f) }

    private lateinit var binding: DialogSquareRoleSelectV2Binding

    /**
     * Makes the exposure log fire at most once per dialog; showOtherAccountBindIfNeed or
     * onDetachedFromWindow sets it, whichever runs first.
     */
    private var expPopupFinished = false

    /**
     * Posted on the root view so it can be debounced and cancelled on detach.
     */
    private val updateBindRoleTask = Runnable {
        // 主动拉取已绑定角色列表
        gameDetailViewModel()?.checkUserBindRole(null, bingSquareId)
    }
    private val sysMessageObserver = Observer<List<ChatroomMessageWrapDataBase>> {
        // 先筛出指定服务的非空消息，再查找首条内容匹配的消息
        val hasSysMsg = it.filter {
            it.list.isNullOrEmpty().not() && it.serverId == Util.d("")
        }.find {
            it.list?.firstOrNull()?.content == Util.d("")
        } != null
        // Each match removes any pending task and reposts it, so a burst of messages less than 500
        // ms apart causes one fetch, 500 ms after the last one.
        if (hasSysMsg) {
            binding.root.removeCallbacks(updateBindRoleTask)
            binding.root.postDelayed(updateBindRoleTask, 500)
        }
    }

    /**
     * 检查是否有其他登录账号的角色可以绑定
     */
    private fun checkOtherRoleToBind() {
        // Runs in the owner's lifecycle scope. Any exception from the lookup becomes an empty
        // list, which hides the panel.
        lifecycleOwner.lifecycleScope.launch {
            val otherRoleList = runCatching { getOtherRoleToBindList() }.getOrNull()?: listOf()
            showOtherAccountBindIfNeed(OtherAccountData(otherRoleList))
        }
    }

    private suspend fun getOtherRoleToBindList(): List<RoleEntity> {
        // With no app key, no app info can be looked up, so there are no candidates.
        if (mAppKey.isNullOrEmpty()) {
            return listOf()
        }
        return withContext(Dispatchers.IO) {
            val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(mAppKey)

            // Candidates are offered only when app info exists, allows multiple binding and needs
            // no auth.
            if (appInfo == null || !appInfo.multipleBind() || appInfo.needAuth()) {
                return@withContext listOf()
            }

            RepoHelper.getAuthRepo()?.run {
                // Only accounts whose isLogin is false count; a null or empty result returns
                // early.
                val list = getRoleSelectAccountListSync()?.filter { !it.isLogin }
                if (list.isNullOrEmpty()) {
                    return@withContext listOf()
                }

                val result = ArrayList<RoleEntity>()
                // Role lists for all those accounts come from one call, and the roles already
                // bound to the current uid from another, both blocking on the IO thread.
                val listWrapper = RepoHelper.getUInfoRepo()?.getRoleListByAccountsSync(mAppKey, list)
                val boundRoleList = RepoHelper.getUInfoRepo()?.getBindRolesSync(RepoHelper.getUid())
                // For each account, the wrapper entry whose ursToken equals the account's
                // ursAuthedToken gives its roles, minus any equal to a bound role. For example, if
                // account A has r1 and r2 and r2 is bound, only r1 is added. An account with no
                // matching entry adds nothing.
                list.forEach { info ->
                    listWrapper?.resultList?.find { it.ursToken == info.ursAuthedToken}?.roleList?.filter {
                            !(boundRoleList?.contains(it) == true)
                        }?.let {
                            result.addAll(it)
                        }
                }
                result
            }?: listOf()
        }
    }

    private fun initView() {
        // Drag bar background is a rectangle with 2dp rounded corners, filled with a color parsed
        // from a string.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius =
            DisplayUtil.dip2px(context, 2f).toFloat()
        gradientDrawable.setColor(Util.d("").parseToColor())
        binding.vDragBar.background = gradientDrawable

        // Dragging the toolbar moves the root, and the helper's dismiss callback closes the
        // dialog.
        LightDialogDragHelper(binding.dragToolbar, binding.root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener{
            override fun onDismiss() {
                dismiss()
            }
        })

        RecyclerViewUtil.closeAnimator(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Every item, including the first, gets dp12 above it; the other sides keep the default
        // offsets.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = dp12
            }
        })
        binding.recyclerView.adapter = roleListAdapter

        // The panel gets the app key and page id here, before the coroutine can call initData on
        // it.
        binding.vOtherBind.initParams(mAppKey, findPageId())
    }

    private fun logClkChangeRolePopups(clkType: String, roleInfo: String? = null) {
        // The log type depends on whether the other-account panel is visible when the click
        // happens.
        val type = if (binding.vOtherBind.visibility == View.VISIBLE)  Util.d("") else Util.d("")
        GameCircleLogHelper.clkChangeRolePopups(findPageId(), Util.d(""), clkType, Util.d(""), type, roleInfo)
    }

    private fun showOtherAccountBindIfNeed(data: OtherAccountData?) {
        // Null data or an empty role list hides the panel; otherwise it is shown and filled.
        val expRoleList = data?.roleList?.isNotEmpty() == true
        if (!expRoleList) {
            binding.vOtherBind.visibility = View.GONE
        } else {
            binding.vOtherBind.visibility = View.VISIBLE
            data?.let { binding.vOtherBind.initData(it) }
        }
        // The first decision sends the exposure log. The fourth argument repeats popupsType when
        // there are roles and is a different constant when there are none.
        if (!expPopupFinished) {
            expPopupFinished = true
            val popupsType = Util.d("")
            GameCircleLogHelper.expChangeRolePopups(
                findPageId(),
                Util.d(""),
                popupsType,
                if (expRoleList) popupsType else Util.d(""),
            )
            // The observer is registered only here, so at most once, tied to lifecycleOwner and
            // removed again on detach.
            if (expRoleList) {
                // 监听系统消息，收到角色绑定变化消息后再次拉取数据
                Sdks.serviceIMSdk.messageHomeDataCenter().getSystemDataMessageWrapData()?.observe(lifecycleOwner, sysMessageObserver)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so the events below reach the dialog only while it is on
        // screen.
        EventbusUtil.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventbusUtil.unregister(this)
        // Drops any pending debounced fetch and the message observer, so neither runs after
        // detach.
        binding.root.removeCallbacks(updateBindRoleTask)
        Sdks.serviceIMSdk.messageHomeDataCenter().getSystemDataMessageWrapData()?.removeObserver(sysMessageObserver)
        // If the dialog goes away before the coroutine decides, a different exposure is logged,
        // and the flag stops the later one.
        if (!expPopupFinished) {
            expPopupFinished = true
            GameCircleLogHelper.expChangeRolePopups(
                findPageId(),
                Util.d(""),
                Util.d(""),
                Util.d("")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the window is set to full width and content height at the
        // bottom after setContentView.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_square_role_select_v2,
            null,
            false
        )
        setContentView(binding.root)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        initView()
        // Runs after initView, because the coroutine shows or hides and fills vOtherBind, which
        // initView has just set up.
        checkOtherRoleToBind()
    }

    override fun onDismissNaturally() {
        // Logs a popup click with its own clkType constant when the base class reports a natural
        // dismissal.
        logClkChangeRolePopups(Util.d(""))
    }

    override fun onDataReady(selectRole: RoleEntity?, roleList: List<RoleEntity>) {
        roleListAdapter.clear()
        currentRole = selectRole
        // 视图类型 2：角色项，1：添加角色项
        roleList.map { SelectRoleData(it, selectRole != null && selectRole == it) }.sortedByDescending { it.isSelected }.forEach {
            roleListAdapter.add(2, it)
        }
        // The add-role item always goes last, with an empty string as its data.
        roleListAdapter.add(1, "")
        roleListAdapter.notifyDataSetChanged()
        // While the panel is shown, it gets the current nicknames, with null nicks dropped.
        if (binding.vOtherBind.visibility == View.VISIBLE) {
            binding.vOtherBind.refresh(mAppKey, roleList.mapNotNull { it.nick })
        }
    }

    /**
     * 角色绑定完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleBindFinishEvent?) {
        // Null events are ignored.
        if(event != null) {
            refreshRoleListIfNeed()
        }
    }

    /**
     * 其他账号角色绑定变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SquareOtherRoleBindEvent?) {
        // A null event passes null app key and nicknames to the panel.
        if (binding.vOtherBind.visibility == View.VISIBLE) {
            binding.vOtherBind.refresh(event?.appKey, event?.roleNickList)
        }
    }

    inner class RoleListAdapter : AdvancedAdapter() {

        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder<*> {
                    // Type 1 is the add item and type 2 a role; any other type gets UnknownItemVH.
                    return when (viewType) {
                        1 -> {
                            AddRoleHolder(parent)
                        }
                        2 -> {
                            SelectRoleHolder(parent)
                        }
                        else -> {
                            UnknownItemVH(parent)
                        }
                    }
                }
            })
        }

    }

    inner class AddRoleHolder(
        parent: ViewGroup
    ) : BaseViewHolder<String>(parent, R.layout.item_square_role_add) {

        override fun findViews() {
            // Opens game selection for this app key and logs the click; the dialog stays open.
            itemView.setOnClickListener {
                startSelectGameActivityWithAppKey()
                logClkChangeRolePopups(Util.d(""))
            }
        }

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any?>?) {
        }
    }

    inner class SelectRoleHolder(parent: ViewGroup) :
        BaseViewHolder<SelectRoleData>(parent, R.layout.item_square_role_select) {

        val binding = ItemSquareRoleSelectBinding.bind(itemView)

        override fun findViews() {
            itemView.setOnClickListener {
                (mBindData as SelectRoleData?)?.roleEntity?.let {
                    currentRole = it
                    currentRole?.let {
                        onRoleSelectCallback?.onRoleSelect(it)
                    }
                    // Set before dismiss() so the flag is already in place when dismissal runs.
                    isClickDismiss = true
                    var params = JsonObject()
                    params.addProperty(Util.d(""), currentRole?.appKey)
                    params.addProperty(Util.d(""), currentRole?.roleId)
                    params.addProperty(Util.d(""), currentRole?.server)
                    logClkChangeRolePopups(Util.d(""), JsonUtil.toJsonString(params))
                    dismiss()
                }
            }
        }

        override fun onBindViewHolder(data: SelectRoleData?, payloads: List<Any?>) {
            // A null role entity leaves the views as they were.
            data?.roleEntity?.let {
                binding.tvNick.text = it.nick
                binding.ivCheck.isSelected = data.isSelected
                // 添加区服信息
                val roleInfo: String = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(it)
                // Server and level text is hidden when empty rather than shown as a blank line.
                if(TextUtils.isEmpty(roleInfo)) {
                    binding.tvInfo.visibility = View.GONE
                } else {
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = roleInfo
                }
                val liveData: LiveData<String> =
                    Sdks.serviceUserSdk.gameUtil().getAvatar(it.appKey, it.icon)
                // Observes without a lifecycle and removes itself on the first value, so each bind
                // loads the avatar from one emitted URL.
                liveData.observeForever(object : Observer<String> {
                    override fun onChanged(t: String) {
                        liveData.removeObserver(this)
                        GLImageLoader.build(binding.ivAvatar).displayAvatar(t).into(binding.ivAvatar)
                    }

                })
            }
        }

    }

}
