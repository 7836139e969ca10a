/*
 * Lists the selected game's roles for linking and binds the roles the user picks. load counts
 * already-bound roles on an IO thread, observes the view model's role list once, and passes the
 * list to processRoleData, which fills the adapter. onClickActionBtn starts one bind every 300 ms
 * through either the view model's Rx auth call or its LiveData call, and every outcome ends in
 * handleBindResult. The shared counter bindingRoleCount counts down to zero. Then
 * handleBindRoleResultIfNeed re-enables the button and shows either success or the failure.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.role.log.RoleManagementLogHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.UserRoleInfo
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class RoleBindSingleGameFragment : RoleBindListFragment() {
    /**
     * The latest failure in the current batch; each later failure overwrites it, so the 804 check
     * only sees the last one.
     */
    private var bindingFailProtoResult: GLProtoResult? = null
    /**
     * Roles bound in the current batch, in the order their results arrived; the first one becomes
     * the selected role.
     */
    private val successBindRoleList: ArrayList<RoleEntity> = ArrayList()
    /**
     * Selected roles whose outcome is still pending; set to the batch size, lowered once per role
     * whether skipped, failed or bound, and zero triggers the final handling.
     */
    private var bindingRoleCount = 0

    /**
     * 账号密文，随角色列表返回，绑定角色时使用
     */
    internal var accountCipher: String? = null

    override fun load() {
        // Without a game there is nothing to load, so the fragment toasts and backs out.
        if (currentGame == null) {
            ToastUtil.showToast(context, R.string.game_not_exists)
            activity?.onBackPressed()
            return
        }
        // Clears rows from an earlier load, since onHiddenChanged calls load again each time the
        // fragment is shown.
        mAdapter.removeAll()
        mBinding.loading.visibility = View.VISIBLE
        mBinding.loading.onStateChanged(2)
        // If the repo is missing the count is 0, and an error also falls back to loadRoleList(0),
        // so the role list always loads.
        addDispose(
            Rx2Creator.createObservable(Callable<Int> {
                // 已绑定角色数量
                return@Callable RepoHelper.getUInfoRepo()?.getBindRolesSync(RepoHelper.getUid())?.size
                    ?: 0
            }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    Consumer {
                        loadRoleList(it)
                    }, Consumer { loadRoleList(0) }
                )
        )
    }

    private fun loadRoleList(bindRoleCount: Int) {
        val roleList = mViewModel.roleList
        // The observer removes itself on the first value, so later emissions of the shared
        // LiveData do not refill the adapter.
        roleList.observe(viewLifecycleOwner, object : Observer<UserRoleInfo> {
            override fun onChanged(pUserRoleInfo: UserRoleInfo?) {
                roleList.removeObserver(this)

                // A null or empty list with network available still goes through processRoleData,
                // which empties the adapter and hides the bind area; without network the loading
                // view gets state 8 with the network-failure text and image.
                if (pUserRoleInfo == null || pUserRoleInfo.appRoleList == null || pUserRoleInfo.appRoleList.size == 0) {
                    if (NetworkUtil.isNetAvailable(
                            activity
                        )
                    ) {
                        mBinding.loading.onStateChanged(1)
                        processRoleData(
                            pUserRoleInfo?.appRoleList,
                            mViewModel.selectGame.value,
                            mViewModel.selectAccount.value,
                            bindRoleCount
                        )
                    } else {
                        mBinding.loading.putStateText(
                            8,
                            getString(R.string.network_fail)
                        )
                        mBinding.loading.putImageRes(
                            8,
                            R.drawable.pic_salaam
                        )
                        mBinding.loading.putActionText(8, "")
                        mBinding.loading.onStateChanged(8)
                    }
                    return
                }


                // Stored only when roles came back; on the empty path the previous cipher stays.
                // It is passed only to the non-auth bindRole call.
                accountCipher = pUserRoleInfo.accountCipher

                mBinding.loading.onStateChanged(1)
                processRoleData(
                    pUserRoleInfo.appRoleList,
                    mViewModel.selectGame.value,
                    mViewModel.selectAccount.value,
                    bindRoleCount
                )
            }
        })
    }

    internal fun processRoleData(
        roleList: List<RoleEntity>?,
        appInfoEntity: AppInfoEntity?,
        authEntity: AuthEntity?,
        bindRoleCount: Int
    ) {
        // Splits the list by isBind. For example, roles A (bound), B and C give not-bound [B, C]
        // and bound [A], and the bind area stays visible. A null list gives two empty lists.
        val notBindRoleList = roleList?.filter { !it.isBind } ?: listOf()
        val bindRoleList = roleList?.filter { it.isBind } ?: listOf()

        mAdapter.setRoleData(
            notBindRoleList,
            appInfoEntity,
            authEntity,
            bindRoleCount,
            showAccount = !mViewModel.isOnlyCurrAccount,
            bindRoleList = bindRoleList,
            gameAuthEntity = mViewModel.gameAuthEntity
        )
        // The bind area is hidden when nothing is left to bind.
        mBinding.rlRoleBind.visibility =
            if (notBindRoleList.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onClickActionBtn() {
        // Resets the state of the previous batch before a new one starts.
        bindingFailProtoResult = null
        mViewModel.failBindRoleList.clear()
        successBindRoleList.clear()
        val selectedRoleList: List<RoleEntity> = mAdapter.getSelectedRoleList()
        val size: Int = selectedRoleList.size
        // With nothing selected no call is made and the button state is unchanged.
        if (size != 0) {
            bindingRoleCount = size
            // The button stays in its busy state until handleBindRoleResultIfNeed or the
            // interval's error handler resets it.
            setActionBtnState(true)
            // 每隔 300ms 依次绑定一个选中的角色
            addDispose(
                Observable.intervalRange(0, size.toLong(), 0, 300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Consumer {
                            // intervalRange emits 0 to size-1, one index each. Three roles are
                            // sent at 0, 300 and 600 ms, and their results may return in any
                            // order.
                            bindRole(selectedRoleList[it.toInt()])
                        }, Consumer {
                            // This only resets the button; the bindings already sent still report
                            // through handleBindResult.
                            setActionBtnState(false)
                        })
            )
        }
    }

    private fun bindRole(role: RoleEntity) {
        // An already-bound role counts as done and as a failure with code -1, but it is not added
        // to failBindRoleList.
        if (role.isBind) {
            bindingRoleCount--
            bindingFailProtoResult = GLProtoResult(-1, Util.d(""))
            handleBindRoleResultIfNeed()
            return
        }

        val loggedInEntity = RepoHelper.getAuthRepo()?.getLoggedInEntity()
        // Logs the choice and whether the selected account matches the logged-in one; nothing is
        // logged if either account is absent.
        if (loggedInEntity != null) {
            mViewModel?.selectAccount?.value?.let {
                val isSameAccount = TextUtils.equals(loggedInEntity.account, it.account)
                RoleManagementLogHelper.getInstance()
                    .logBindChooseRole(role.getAppKey(), isSameAccount, role.roleId, role.server)
            }
        }

        // Any error is mapped to an UNKNOWN result, so the counter still goes down and the batch
        // can finish.
        if (mViewModel.bindType == 4) {
            // 授权方式绑定角色
            addDispose(mViewModel.bindAuthRole(role).compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(
                    Consumer { result ->
                        handleBindResult(role, result)
                    },
                    Consumer {
                        handleBindResult(
                            role,
                            GLResult<RoleEntity>(
                                GLProtoResult.UNKNOWN
                            )
                        )
                    }
                )
            )
        } else {
            val data = mViewModel.bindRole(role, accountCipher)
            // The observer removes itself, so each bind is handled only once.
            data.observe(viewLifecycleOwner, object : Observer<GLResult<RoleEntity>> {
                override fun onChanged(result: GLResult<RoleEntity>?) {
                    data.removeObserver(this)
                    handleBindResult(role, result)
                }
            })
        }

    }

    internal fun handleBindResult(role: RoleEntity, result: GLResult<RoleEntity>?) {
        // Lowered for every call, including a null result, which records neither success nor
        // failure.
        bindingRoleCount--
        if (result != null) {
            // The network check comes first: a successful result still counts as a failure with
            // code 400 if the network is down when the callback runs.
            if (!NetworkUtil.isNetAvailable(activity)) {
                mViewModel.failBindRoleList.add(role)
                bindingFailProtoResult = GLProtoResult(400, Util.d(""))
            } else if (!result.result.isSuccess) {
                mViewModel.failBindRoleList.add(role)
                // A failure without a message becomes a code -1 result; otherwise the server's
                // result is kept.
                bindingFailProtoResult = if (TextUtils.isEmpty(result.result.message)) GLProtoResult(
                    -1,
                    Util.d("")
                ) else result.result
            } else {
                successBindRoleList.add(role)
            }
        }
        handleBindRoleResultIfNeed()
    }

    private fun handleBindRoleResultIfNeed() {
        // Only the last pending outcome goes on to the final handling.
        if (bindingRoleCount != 0) {
            return
        }
        setActionBtnState(false)
        // One success is enough: a partly successful batch shows the success page for the first
        // role that was bound.
        if (!successBindRoleList.isEmpty()) {
            mViewModel.setSelectRole(successBindRoleList[0])
            mViewModel.setShowSuccess()
        } else {
            if (mViewModel.bindType == 4) {
                val bindingFailProtoResult1 = bindingFailProtoResult
                // In bindType 4, a last failure with code 804 shows a toast and returns to account
                // selection instead of the dialog.
                if (bindingFailProtoResult1 != null && bindingFailProtoResult1.code == 804) {
                    ToastUtil.showToast(context, Util.d(""))
                    mViewModel.setShowSelectAccount()
                    return
                }
            }
            // Any other all-failed batch shows a dialog whose single button only dismisses it.
            val dialog = CommonDialog(requireContext())
            dialog.setTitle(Util.d(""))
            dialog.setContent(Util.d(""))
            dialog.setRightAction(Util.d(""), View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }
    }

    override fun onChannelGuideShow(appInfo: AppInfoEntity?) {
        mViewModel.setShowRoleBindGuide(appInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding must be set here before the base class or load use it.
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_role_bind_single_game,
                container,
                false
            )
        return mBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads each time the fragment becomes visible again, so the list reflects bindings made
        // elsewhere.
        if (!hidden) {
            load()
        }
    }
}
