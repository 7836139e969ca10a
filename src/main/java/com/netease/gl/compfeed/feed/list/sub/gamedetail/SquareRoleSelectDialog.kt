/*
 * A role-picking dialog base that hosts in either a fragment or an activity and reads roles
 * through a GameDetailViewModel. On create it may ask the view model to check bound roles. While
 * attached to the window it observes the role list LiveData. Each emission is copied into roleList
 * and passed to init, which filters by server type, picks a current role and either dismisses or
 * hands the data to onDataReady for subclasses. The companion show functions build a
 * SquareRoleSelectDialogV2 and connect its callback to the caller's lambda.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

abstract class SquareRoleSelectDialog(
    outContext: Context,
    private val mActivity: FragmentActivity?,
    private val mFragment: Fragment?,
    val mAppKey: String?,
    val serverType: String?
) :
    SafeAppCompatDialog(outContext, R.style.GlDialog) {

    /**
     * Set by the companion show to forward a chosen role to the caller's block.
     */
    var onRoleSelectCallback: OnRoleSelectCallback? = null
    var roleList: List<RoleEntity> = emptyList()

    var currentRole: RoleEntity? = null
    /**
     * Captured in loadRoleListIfNeed and reused by refreshRoleListIfNeed; it stays null when
     * loading was skipped for a square host.
     */
    var bingSquareId: String? = null
    /**
     * When true, the dismiss listener skips onDismissNaturally; nothing in this class sets it.
     */
    var isClickDismiss: Boolean = false

    val roleListObserver: Observer<List<RoleEntity>?> = Observer { list ->
        roleList = list?.toList() ?: emptyList()
        init()
    }

    open fun loadRoleListIfNeed() {
        val model = gameDetailViewModel()
        // The cached square id is read and the request sent only when the fragment is not an
        // ICircleComponentContainer.
        if (model != null && !isInSquare()) {
            bingSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
            model.checkUserBindRole(null, bingSquareId)
        }
    }

    open fun refreshRoleListIfNeed() {
        if (isInSquare()) {// 不需要刷新
            return
        }
        gameDetailViewModel()?.checkUserBindRole(null, bingSquareId)
    }

    private fun isInSquare(): Boolean {
        return mFragment is ICircleComponentContainer
    }

    open fun doOnAttachedToWindow() {
        // Paired with the removeObserver in doOnDetachedFromWindow; reading lifecycleOwner throws
        // if neither a fragment nor an activity is present.
        gameDetailViewModel()?.roleListLd?.observe(lifecycleOwner, roleListObserver)
    }

    open fun init() {
        roleList.let { list ->
            val roleList = if (serverType.isNullOrEmpty()) {
                list
            } else {
                list.filter { it.serverType == serverType }
            }
            if (roleList.isEmpty()) {// 没有角色走正常流程
                onDataReady(null, roleList)
            } else {
                // The view model's selected role wins over the first filtered role, even when it
                // is not in the filtered list.
                val currentRole = gameDetailViewModel()?.roleLd?.value
                    ?: roleList[0]
                // A role from another app closes the dialog without calling onDataReady; with a
                // null mAppKey, any role whose appKey is non-null also triggers dismiss.
                if (currentRole.appKey != mAppKey) {
                    dismiss()
                } else {
                    onDataReady(currentRole, roleList)
                }
            }
        }
    }

    open fun onDismissNaturally() {}

    open fun onDataReady(roleEntity: RoleEntity?, roleList: List<RoleEntity>) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        doOnDetachedFromWindow()
    }

    open fun doOnDetachedFromWindow() {
        gameDetailViewModel()?.roleListLd?.removeObserver(roleListObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        doOnAttachedToWindow()
        // Set on each attach, replacing the previous listener, so only dismissals not marked as
        // clicks reach onDismissNaturally.
        setOnDismissListener {
            if (!isClickDismiss) {//不是点击dismiss的
                onDismissNaturally()
            }
        }
    }

    fun gameDetailViewModel(): GameDetailViewModel? {
        return when {
            // A square host supplies its own view model; otherwise the view model is scoped to the
            // fragment when present, else to the activity, and this branch guarantees one of them
            // is non-null for the !!.
            mFragment is ICircleComponentContainer -> mFragment.gameDetailViewModel()
            mFragment != null || mActivity != null -> {
                ViewModelProvider(mFragment ?: mActivity!!).get(GameDetailViewModel::class.java)
            }

            else -> null
        }
    }

    /**
     * 生命周期所有者
     */
    val lifecycleOwner: LifecycleOwner
        get() = when {
            mFragment?.viewLifecycleOwner != null -> mFragment.viewLifecycleOwner
            mActivity != null -> mActivity
            else -> {
                throw IllegalStateException(Util.d(""))
            }
        }

    interface OnRoleSelectCallback {
        fun onRoleSelect(role: RoleEntity)
    }

    fun findPageId(): String? {
        // The fragment's page id comes first; the activity is consulted when the fragment is null
        // or yields null.
        return mFragment?.let {
            PageUtils.findPageId(it)
        } ?: mActivity?.let {
            PageUtils.findPageId(it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadRoleListIfNeed()
    }

    fun startSelectGameActivityWithAppKey() {
        if (mAppKey == null) {
            return
        }
        val jumpSource = if (isInSquare()) {
            Util.d("")
        } else {
            Util.d("")
        }
        // The fragment is preferred as the launch host, and the activity is used only when there
        // is no fragment; request code 1 is passed in both cases.
        mFragment?.let {
            Sdks.serviceAccountSdk.ui()
                .startSelectGameActivityWithAppKey(it, mAppKey, jumpSource, 1)
        } ?: mActivity?.let {
            Sdks.serviceAccountSdk.ui()
                .startSelectGameActivityWithAppKey(it, mAppKey, jumpSource, 1)
        }
    }

    companion object {
        @JvmStatic
        fun show(
            fragment: Fragment?,
            appKey: String?,
            serverType: String? = "",
            block: ((RoleEntity) -> Unit)?
        ) {
            fragment?.let { show(null, it, appKey, serverType, block) }
        }

        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            appKey: String?,
            serverType: String? = "",
            block: ((RoleEntity) -> Unit)?
        ) {
            activity?.let { show(it, null, appKey, serverType, block) }
        }

        private fun show(
            activity: FragmentActivity?,
            fragment: Fragment?,
            appKey: String?,
            serverType: String? = "",
            block: ((RoleEntity) -> Unit)?
        ) {
            if (fragment == null && activity == null) {
                return
            }
            // Uses the fragment's context if it has one, else the activity; it returns silently
            // when neither is available.
            val context = fragment?.context ?: activity ?: return
            SquareRoleSelectDialogV2(context, activity, fragment, appKey, serverType).apply {
                // A null block means a selected role is dropped.
                onRoleSelectCallback = object : OnRoleSelectCallback {
                    override fun onRoleSelect(role: RoleEntity) {
                        block?.invoke(role)
                    }
                }
                show()
            }
        }
    }

}
