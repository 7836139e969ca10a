// Another version's members of AccountUiSdkImp (unchanged), which nothing calls or the program's AccountUiSdk doesn't
// declare, over what no version of this tree holds: AccountStore, AuthManager, LoginHelper, RoleInfoManager, RoleHelper,
// SelectGameActivity.start*WithLog, a 5-argument SelectAccountFragment.newInstance, and the launch interceptor that the
// account-manager and login starts asked first (the program's open the page directly). Kept apart, out of the build.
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

    /**
     * Like the other entry points guarded by AppKeyChecker, this starts the page only when
     * intercept returns false.
     */
    override fun startWithLog(pContext: Fragment?, appKey: String?, from: String?, requestCode: Int, logContext: AuthLogContext?) {
        // A null or detached fragment gives a null context. That null is passed to the check
        // rather than rejected here.
        if (!AppKeyChecker.intercept(pContext?.context, appKey)) {
            SelectGameActivity.startForAppKeyFromFragmentWithLog(pContext, appKey, from, requestCode, logContext)
        }
    }

    override fun startAuthWithLog(activity: Activity?, appKey: String?, from: String?, requestCode: Int, logContext: AuthLogContext?) {
        if (!AppKeyChecker.intercept(activity, appKey)) {
            SelectGameActivity.startForAppKeyForResultWithLog(activity, appKey, from, requestCode, logContext)
        }
    }

    override fun applyBuilder(builder: AccountManagerBuilder) {
        // Without a context there is nothing to start from, so the builder is dropped.
        val context = builder.getContext() ?: return
        val intent = Intent(context, AccountManagerActivity::class.java)
        builder.applyTo(intent)
        // This uses interceptStart rather than interceptLaunch. The activity starts only when the
        // interceptor returns false.
        if (!Sdks.getInstance().getLaunchInterceptor().interceptStart(context, intent)) {
            context.startActivity(intent)
        }
    }

    // The launch interceptor gets the intent first; it is started directly only when not intercepted
    override fun showBuilder(builder: DialogBuilder) {
        val activity = builder.getActivity()
        val fragment = builder.getFragment()
        // The context is taken from the activity first, then from the fragment, then from the
        // builder. A fragment that has no context falls through to the builder's context.
        val context = activity ?: fragment?.context ?: builder.getContext()
        val intent = Intent(context, LoginActivity::class.java)
        builder.applyTo(intent)
        when {
            // A request code of -1 tells the interceptor that no result is expected, which matches
            // the plain startActivity call.
            activity != null -> if (!Sdks.getInstance().getLaunchInterceptor().interceptLaunch(activity, null, intent, -1)) activity.startActivity(intent)
            fragment != null -> if (!Sdks.getInstance().getLaunchInterceptor().interceptLaunch(null, fragment, intent, -1)) fragment.startActivity(intent)
            // The bare context is used only when the builder supplies neither an activity nor a
            // fragment.
            context != null -> if (!Sdks.getInstance().getLaunchInterceptor().interceptLaunch(context, null, intent, -1)) context.startActivity(intent)
        }
    }

    override fun launchWithBuilder(builder: DialogBuilder, requestCode: Int) {
        val activity = builder.getActivity()
        val fragment = builder.getFragment()
        val context = activity ?: fragment?.context ?: builder.getContext()
        val intent = Intent(context, LoginActivity::class.java)
        builder.applyTo(intent)
        // There is no plain-context branch here, because a result can only be delivered to an
        // activity or a fragment. With neither set, nothing starts.
        when {
            // The same requestCode goes to both the interceptor and the launch, so whichever one
            // handles it reports under that code.
            activity != null -> if (!Sdks.getInstance().getLaunchInterceptor().interceptLaunch(activity, null, intent, requestCode)) activity.startActivityForResult(intent, requestCode)
            fragment != null -> if (!Sdks.getInstance().getLaunchInterceptor().interceptLaunch(null, fragment, intent, requestCode)) fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun createResultFragment(skipAuthCheck: Boolean, resultRequestKey: String): Fragment {
        // Only the last two arguments come from the caller. The other three are fixed for every
        // fragment created here.
        return SelectAccountFragment.newInstance(true, null, true, skipAuthCheck, resultRequestKey)
    }
}
