// Another version's members of AccountUiSdkImp (unchanged): the dismiss host, account-info provider, role-info
// provider, account config and app name getters, which the program's AccountUiSdk does not declare and nothing
// calls, over AccountStore, AuthManager, LoginHelper, RoleInfoManager and RoleHelper that no version of this tree holds.
// Kept apart, out of the build.
package com.netease.gl.serviceaccount.component

import core.AccountStore
import core.AuthManager
import api.AccountInfoProvider
import contract.AccountConfig
import contract.DismissHost
import contract.RoleInfoProvider
import com.netease.gl.serviceaccount.role.helper.RoleHelper
import com.netease.gl.serviceaccount.role.helper.RoleInfoManager
import com.netease.gl.serviceaccount.helper.LoginHelper

class AccountUiSdkImpOtherVersion {
    /**
     * This returns a shared singleton, so every caller gets the same dismiss host.
     */
    fun getDialogController(): DismissHost = AccountStore.getInstance()
    fun getAuthHelper(): AccountInfoProvider = LoginHelper.getInstance()
    fun getStateHolder(): RoleInfoProvider = RoleInfoManager.getInstance()
    fun getAccountConfig(): AccountConfig = AuthManager.getInstance()
    fun getAppName(): String = RoleHelper.getAppName()
}
