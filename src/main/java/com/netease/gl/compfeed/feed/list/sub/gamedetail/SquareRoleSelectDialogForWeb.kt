/*
 * Shows a role-picker dialog for a web caller, narrows the user's roles to one server type, and
 * passes the chosen role to a lambda callback. show builds the dialog on the fragment's context,
 * else the activity, wires the callback and displays it. While attached, the dialog observes the
 * view model's role-list LiveData through roleListObserver and stops when detached. The load and
 * refresh hooks both ask the view model to check the roles bound to mAppKey, and init turns the
 * current list into a selected role plus list.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.serviceim.business.game.model.RoleEntity

class SquareRoleSelectDialogForWeb(
    outContext: Context,
    activity: FragmentActivity?,
    fragment: Fragment?,
    appKey: String?,
    serverType: String?
) : SquareRoleSelectDialogV2(outContext, activity, fragment, appKey, serverType) {

    companion object {
        fun show(
            activity: FragmentActivity?,
            fragment: Fragment?,
            appKey: String?,
            serverType: String? = "",
            selectCallback: ((RoleEntity) -> Unit)?
        ) {
            // With neither host there is no context to build the dialog on, so nothing is shown.
            if (activity == null && fragment == null) {
                return
            }
            (fragment?.context ?: activity)?.also { realContext ->
                SquareRoleSelectDialogForWeb(realContext, activity, fragment, appKey, serverType).apply {
                    onRoleSelectCallback = object : SquareRoleSelectDialog.OnRoleSelectCallback {
                        override fun onRoleSelect(role: RoleEntity) {
                            selectCallback?.invoke(role)
                        }
                    }
                    show()
                }
            }
        }

    }

    override fun init() {
        val rawRoleList = roleList

        // A null or empty serverType keeps every role; otherwise only roles whose serverType
        // equals it stay.
        val roleList = if (!serverType.isNullOrEmpty()) {
            val newList = ArrayList<RoleEntity>()
            rawRoleList.forEach {
                if (it.serverType == serverType) {
                    newList.add(it)
                }
            }
            newList
        } else {
            rawRoleList
        }


        // An empty list still reaches onDataReady, with no selected role.
        if (roleList.isEmpty()) {
            onDataReady(null, roleList)
            return
        }

        val gameDetailViewModel = gameDetailViewModel()
        val roleWidthAppKey: RoleEntity? = gameDetailViewModel?.roleWithAppKeyLd?.value
        // The view model's role for the app key wins; otherwise the first role, which exists
        // because the list is non-empty here.
        val role = roleWidthAppKey ?: roleList[0]

        // A role belonging to another app key closes the dialog instead of showing data.
        if ((role as RoleEntity).appKey != mAppKey) {
            dismiss()
        } else {
            onDataReady(role, roleList)
        }
    }

    override fun loadRoleListIfNeed() {
        gameDetailViewModel()?.also { viewModel ->
            viewModel.checkUserBindRoleWithAppKey(mAppKey)
        }
    }

    override fun refreshRoleListIfNeed() {
        gameDetailViewModel()?.also { viewModel ->
            viewModel.checkUserBindRoleWithAppKey(mAppKey)
        }
    }

    override fun doOnAttachedToWindow() {
        gameDetailViewModel()?.also { viewModel ->
            viewModel.roleListWithAppKeyLd?.observe(lifecycleOwner, roleListObserver)
        }
    }

    override fun doOnDetachedFromWindow() {
        gameDetailViewModel()?.also { viewModel ->
            viewModel.roleListWithAppKeyLd?.removeObserver(roleListObserver)
        }
    }
}
