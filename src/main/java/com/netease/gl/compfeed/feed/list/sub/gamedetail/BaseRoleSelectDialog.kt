/*
 * Base for a role-picking dialog tied to one game key: it gets roles through a GameDetailViewModel
 * taken from the host fragment or activity, filters them by server type, picks a default and
 * passes both to subclasses through onRoleListLoaded. onCreate starts the fetch,
 * onAttachedToWindow starts observing the role LiveData and onDetachedFromWindow stops it, so each
 * emission re-runs init only while the dialog is attached. LiveData replays its latest value to a
 * new observer, so a result that arrives before the window attaches still reaches init. The
 * companion builds and shows the concrete dialog and forwards the chosen role to a plain callback.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.interfaces.CircleHeaderHost
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import gl.AuthLogContext

/**
 * 角色选择弹层基类封装
 */
abstract class BaseRoleSelectDialog(
    outContext: Context,
    private val mActivity: FragmentActivity?,
    private val mFragment: Fragment?,
    private val mAppKey: String?,
    private val serverType: String?

) : BaseDialog(
    outContext,
    R.style.GlDialog
) {
    companion object {

        /**
         * Does nothing for a null fragment; serverType defaults to empty, which turns off server
         * filtering in init.
         */
        fun showFromFragment(fragment: Fragment?,
                             appKey: String?,
                             serverType: String? = "",
                             selectCallback: ((RoleEntity) -> Unit)?) {
            if(fragment == null){
                return
            }
            showDialog(null, fragment, appKey, serverType, selectCallback)
        }

        /**
         * Unlike the fragment variant, serverType has no default; a null value also turns off the
         * filtering.
         */
        fun showFromActivity(
            activity: FragmentActivity?,
            appKey: String?,
            serverType: String?,
            selectCallback: ((RoleEntity) -> Unit)?) {
            if(activity == null){
                return
            }
            showDialog(activity, null, appKey, serverType, selectCallback)
        }

        private fun showDialog(
            activity: FragmentActivity?,
            fragment: Fragment?,
            appKey: String?,
            serverType: String?,
            selectCallback: ((RoleEntity) -> Unit)?) {
            if(activity == null && fragment == null){
                return
            }
            // A detached fragment has no context, so the activity is tried next; from
            // showFromFragment the activity is null, so nothing is shown.
            val context = fragment?.getContext() ?: 
                          activity ?: return
            val v = SquareRoleSelectDialogV2(context, activity, fragment, appKey, serverType)
            // A null selectCallback means a selection is dropped without notice.
            v.onRoleSelectCallback = object : RoleSelectListener{
                override fun onRoleSelected(role: RoleEntity) {
                    selectCallback?.invoke(role)
                }
            }
            v.show()
        }
    }

    protected var currentRole: RoleEntity? = null

    /**
     * Set only by loadRoles and reused by requestRoles, so a refetch uses the same bound square
     * id.
     */
    protected var bingSquareId: String? = null
        private set
    /**
     * The dismiss listener reads this flag: while it is false, any dismissal, whether by back,
     * outside touch or code, calls onDismissWithoutClick.
     */
    protected var isClickDismiss: Boolean = false

    private var cachedViewModel: GameDetailViewModel? = null

    var onRoleSelectCallback: RoleSelectListener? = null

    protected var roleList: List<RoleEntity> = emptyList()

    /**
     * Null entries are dropped before init runs; a null list becomes empty, which makes init
     * report no roles.
     */
    protected val roleListObserver: Observer<List<RoleEntity?>?> =
        Observer<List<RoleEntity?>?> { list ->
            roleList = list?.filterNotNull() ?: emptyList()
            init()
        }

    protected val pageName: String?
        get() {
            if (mFragment != null) {
                return PageLogUtil.getFragmentPageName(mFragment)
            }
            if(mActivity != null){
                return PageLogUtil.getActivityPageName(mActivity)
            }
            return null
        }
    /**
     * Resolved once and then cached; while the fragment is not added it returns null without
     * caching, so a later call can still succeed.
     */
    protected val viewModel: GameDetailViewModel?
        get() {
            if(cachedViewModel != null){
                return cachedViewModel
            }
            val vm: GameDetailViewModel
            if (mFragment != null && !mFragment.isAdded()) {
                return null
            }
            // A CircleHeaderHost supplies its own model; otherwise one comes from the fragment's
            // store, or from the activity's when there is no fragment.
            if(mFragment != null && mFragment is CircleHeaderHost){
                vm = mFragment.getGameDetailViewModel()
            }else{
                val owner: ViewModelStoreOwner = mFragment ?: mActivity ?: return null
                vm = ViewModelProvider(owner).get(GameDetailViewModel::class.java)
            }
            cachedViewModel = vm
            return cachedViewModel
        }

    /**
     * The fragment's view lifecycle throws if its view does not exist yet; the activity is used
     * only when there is no fragment.
     */
    protected val lifecycleOwner: LifecycleOwner get(){
        return mFragment?.viewLifecycleOwner ?:
               mActivity ?: 
               throw IllegalStateException("can't not find valid  LifecycleOwner")
    }

    protected val appKey: String?
        get() = mAppKey
    protected val serverType2: String?
        get() = serverType

    private fun isSquare(): Boolean{
        return mFragment is CircleHeaderHost
    }

    protected open fun registerRoleListObserver() {
        viewModel?.getRoleListData()?.observe(lifecycleOwner, roleListObserver)
    }

    protected open fun unregisterRoleListObserver() {
        viewModel?.getRoleListData()?.removeObserver(roleListObserver)
    }

    protected open fun loadRoles() {
        val model = viewModel ?: return
        // For square hosts no fetch starts here; the dialog only sees what the host's model holds
        // or posts later.
        if (isSquare()) {
            return;
        }
        // The bound square id is read before fetching and kept for requestRoles.
        bingSquareId = ComponentRegistry.squareModule().squareRepository().getBindSquareId()
        model.fetchRoleList(null, bingSquareId)
    }

    /**
     * 角色列表获取
     * @param defaultRole 默认选择的角色
     * @param roleList 本游戏下符合服务器类型的角色
     */
    open fun onRoleListLoaded(defaultRole: RoleEntity?, roleList: List<RoleEntity>) {

    }

    /**
     * 在没有进行点击的情况下，dismiss
     */
    open fun onDismissWithoutClick() {

    }

    protected open fun requestRoles() {
        if (isSquare()) {
            return
        }
        viewModel?.fetchRoleList(null, bingSquareId)
    }

    protected fun logExposure(logContext: AuthLogContext?) {
        if (mAppKey != null) {
            // The label tells the exposure log whether the host is a square page; an added
            // fragment is preferred, and nothing is logged if neither host is usable.
            val from = if(isSquare()) "square" else "roleSelectDialog"
            if(mFragment != null && mFragment.isAdded){
                if(logContext == null) {
                    ComponentRegistry.accountModule().roleBindRouter()
                        .logFragmentExposure(mFragment, mAppKey, from, 1)
                }else{
                    ComponentRegistry.accountModule().roleBindRouter()
                        .logFragmentExposureWithContext(mFragment, mAppKey, from, 1, logContext)
                }
            }else if(mActivity != null && !mActivity.isFinishing){
                if(logContext == null) {
                    ComponentRegistry.accountModule().roleBindRouter()
                        .logActivityExposure(mActivity, mAppKey, from, 1)
                }else{
                    ComponentRegistry.accountModule().roleBindRouter()
                        .logActivityExposureWithContext(mActivity, mAppKey, from, 1, logContext)
                }
            }
        }
    }

    /**
     * 按服务器类型筛选角色，并确定默认选中的角色
     */
    protected open fun init() {
        // Example: with serverType "2" and roles of server types "1", "2", "2", only the two "2"
        // roles are kept; a null or empty serverType keeps every role.
        var roleList: List<RoleEntity> = this.roleList
        val serverType2 = this.serverType2
        if (!serverType2.isNullOrEmpty()) {
            val tmpRoles: MutableList<RoleEntity> = ArrayList()
            for (role in roleList) {
                if (role.serverType == serverType) {
                    tmpRoles.add(role)
                }
            }
            roleList = tmpRoles
        }
        if (roleList.isEmpty()) {
            onRoleListLoaded(null, roleList)
            return
        }
        var defaultRole: RoleEntity? = null
        // The model's current role takes precedence over list order, and it is not checked against
        // the filtered list.
        val liveData: LiveData<RoleEntity?>? = viewModel?.getCurrentRoleData()
        if (liveData != null) {
            defaultRole = liveData.value
        }
        if (defaultRole == null) {
            defaultRole = roleList[0]
        }
        // A default role from another game closes the dialog without calling onRoleListLoaded.
        if (defaultRole.appKey != mAppKey) {
            dismiss()
            return
        }
        onRoleListLoaded(defaultRole, roleList)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerRoleListObserver()
        // This replaces any dismiss listener a caller set before the window attached.
        setOnDismissListener { dialog ->
            if (!isClickDismiss) {
                onDismissWithoutClick();
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the window attaches, so the fetch starts before the observer is registered.
        loadRoles()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterRoleListObserver()
    }

    interface RoleSelectListener {
        fun onRoleSelected(role: RoleEntity)
    }
}
