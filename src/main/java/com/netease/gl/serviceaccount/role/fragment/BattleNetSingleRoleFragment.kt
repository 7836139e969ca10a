/*
 * Loads the role list for the current game with the access token held in the view model and shows
 * it as a single-role list, so the action button acts only on the first item. Clicking binds that
 * role when it is unbound, and when it is bound it sends an update only if the helper's selected
 * role has the same app key, role id and server but a different nick. The fragment registers on
 * the event bus in onCreate and unregisters in onDestroy. While registered, a matching auth event
 * stores a new token and reruns load.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.util.BattleNetHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.GetBnRoleListProto
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import overlay.BattleNetAuthEvent

class BattleNetSingleRoleFragment : RoleBindListFragment() {
    /**
     * True only when the first non-null role from the last load is bound; before any load it is
     * false. It swaps the action and running texts to the update wording.
     */
    private var isUpdate: Boolean = false

    private fun setupRoleList(roleList: List<RoleEntity>?) {
        // A null or empty list, or one holding only nulls, gives null here, which disables the
        // action button.
        val role = roleList?.firstOrNull { it != null }
        isUpdate = role != null && role.isBind
        setActionBtnState(false)
        setActionBtnEnable(role != null)
        // The adapter gets the whole list, nulls included, while the button state above depends
        // only on the first non-null entry.
        mAdapter.setRoleData(roleList.orEmpty(), mViewModel.selectGame.value, mViewModel.selectAccount.value, 0, singleRole = true)
    }

    /**
     * Sends the same bind request as bindRole but, on success, closes the activity instead of
     * recording the role and showing the success page.
     */
    private fun updateRole(role: RoleEntity?) {
        if (role == null) return
        setActionBtnState(true)
        val data = mViewModel.bindBnRole(role.getAppKey(), role.getServer(), role.getRoleId(), mViewModel.getBnAccessToken())
        data.observe(this, object : Observer<GLResult<RoleEntity>> {
            override fun onChanged(result: GLResult<RoleEntity>?) {
                // Removing the observer at once means only the first emitted result is handled, so
                // a repeat emission cannot toast or finish twice.
                data.removeObserver(this)
                setActionBtnState(false)
                if (result == null) {
                    ToastUtil.showToast(context, "系统繁忙，请稍后再试")
                    return
                }
                // Connectivity is checked at callback time before the result's success flag, so
                // when the device is offline the network message is shown whatever the server
                // returned.
                if (!NetworkUtil.isNetworkConnected(activity)) {
                    ToastUtil.showToast(context, getString(R.string.network_fail))
                } else if (!result.result.isSuccess) {
                    val msg = result.result.message
                    ToastUtil.showToast(context, if (TextUtils.isEmpty(msg)) getString(R.string.server_busy) else msg)
                } else {
                    ToastUtil.show(context, R.string.main_battle_net_update_suc)
                    finishActivity()
                }
            }
        })
    }

    override val actionText: String
        get() = if (isUpdate) "确认更新" else super.actionText

    override val runningText: String
        get() = if (isUpdate) "更新中" else super.runningText

    /**
     * With no current game it shows a toast, goes back and sends no request.
     */
    override fun load() {
        val game = currentGame
        if (game == null) {
            ToastUtil.show(this.context, R.string.game_not_exists)
            val activity = this.activity
            if (activity != null) activity.onBackPressed()
            return
        }
        // The old rows are cleared first, so setupRoleList always fills an empty adapter.
        mAdapter.removeAll()
        mBinding.loading.setVisibility(View.VISIBLE)
        mBinding.loading.onStateChanged(2)
        val data = mViewModel.getBnRoleListProto(game, mViewModel.getBnAccessToken())
        data.observe(this.viewLifecycleOwner, object : Observer<GLResult<GetBnRoleListProto>> {
            override fun onChanged(result: GLResult<GetBnRoleListProto>?) {
                data.removeObserver(this)
                if (result == null || !result.isSuccess()) {
                    // The failure text depends on connectivity when the result arrives: online
                    // gives server_busy, offline gives network_fail.
                    val failText = if (NetworkUtil.isNetworkConnected(activity)) R.string.server_busy else R.string.network_fail
                    mBinding.loading.putStateText(8, getString(failText))
                    mBinding.loading.putActionText(8, "")
                    mBinding.loading.onStateChanged(8)
                    return
                }
                val proto = result.getSpecific()
                val resp = proto?.getUserRoleInfo()
                // An empty or missing role list counts as success only while online. It then
                // reaches setupRoleList with that list, which disables the button. Offline, it
                // goes to the same state 8 failure path.
                if (resp == null || resp.appRoleList == null || resp.appRoleList.isEmpty()) {
                    if (NetworkUtil.isNetworkConnected(activity)) {
                        mBinding.loading.onStateChanged(1)
                        setupRoleList(resp?.appRoleList)
                        return
                    }
                    mBinding.loading.putStateText(8, getString(R.string.network_fail))
                    mBinding.loading.putActionText(8, "")
                    mBinding.loading.onStateChanged(8)
                    return
                }
                mBinding.loading.onStateChanged(1)
                setupRoleList(resp.appRoleList)
            }
        })
    }

    override fun onClickActionBtn() {
        // Reads the adapter's first item directly rather than isUpdate, so the branch follows the
        // role's current isBind flag.
        val roleList: List<RoleEntity> = mAdapter.getItems()
        if (roleList.isEmpty()) return
        val role: RoleEntity = roleList[0]
        if (role.isBind) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""), IEventTracker.MapBuilder().put(Util.d(""), PageLogUtil.getPageName(this)).build()
            )
            val selectRoleInfo: BattleNetHelper.BattleNetRoleInfo? = BattleNetHelper.getSelectRoleInfo()
            if (selectRoleInfo != null) {
                // For example, if the selected role and this role share app key, role id and
                // server and both nicks are equal, a "not update" toast is shown. A changed nick
                // sends updateRole. A different role, or no selected role at all, gives the "has
                // bind role" toast.
                if (TextUtils.equals(selectRoleInfo.appKey, role.getAppKey())
                    && TextUtils.equals(selectRoleInfo.roleId, role.getRoleId())
                    && TextUtils.equals(selectRoleInfo.server, role.getServer())
                ) {
                    if (TextUtils.equals(selectRoleInfo.nick, role.getNick())) {
                        ToastUtil.show(this.context, R.string.main_battle_net_not_update)
                    } else {
                        updateRole(role)
                    }
                } else {
                    ToastUtil.show(this.context, R.string.main_battle_net_has_bind_role)
                }
            } else {
                ToastUtil.show(this.context, R.string.main_battle_net_has_bind_role)
            }
        } else {
            bindRole(role)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BattleNetAuthEvent?) {
        // Null events and events whose type is not 2 are ignored.
        if (event == null || event.type != 2) {
            return
        }
        // Stored before reloading because load() reads the token from the view model.
        mViewModel.setBnAccessToken(event.bnAccessToken)
        load()
    }

    /**
     * Unlike updateRole, success keeps the fragment open. The network check here returns early, so
     * an offline callback never reaches the success-flag check.
     */
    private fun bindRole(role: RoleEntity) {
        setActionBtnState(true)
        val data = mViewModel.bindBnRole(role.getAppKey(), role.getServer(), role.getRoleId(), mViewModel.getBnAccessToken())
        data.observe(this, object : Observer<GLResult<RoleEntity>> {
            override fun onChanged(result: GLResult<RoleEntity>?) {
                data.removeObserver(this)
                setActionBtnState(false)
                if (result == null) {
                    ToastUtil.showToast(context, "系统繁忙，请稍后再试")
                    return
                }
                if (!NetworkUtil.isNetworkConnected(activity)) {
                    ToastUtil.showToast(context, getString(R.string.network_fail))
                    return
                }
                if (!result.result.isSuccess) {
                    val msg = result.result.message
                    ToastUtil.showToast(context, if (TextUtils.isEmpty(msg)) getString(R.string.server_busy) else msg)
                    return
                }
                // The bound role is set before the success page is shown, which reads it.
                mViewModel.setSelectRole(role)
                // This is reached only after a non-null result, a connected network and a
                // successful result flag.
                mViewModel.setShowSuccess()
            }
        })
    }
}
