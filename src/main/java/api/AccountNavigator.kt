/*
 * Declares the account and authorization entry points that other code reaches through one object.
 * It exposes helper instances, the activity and fragment classes for the login, share and service
 * screens, and calls that prepare or tear down the underlying SDK. Most methods open a screen from
 * a Context, Activity or Fragment, usually tagged with an appKey and a from string. Those that
 * take a requestCode tie the launch to a later result. Dialog builders report back either through
 * a MutableLiveData the caller passes in or through an AuthLoginDialogCallback, and the helper
 * getters return LiveData-based sources for a FragmentActivity.
 */
package api

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.netease.gl.serviceaccount.account.AuthHelperSdk
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceaccount.ui.AuthLoginDialogCallback
import com.netease.gl.serviceaccount.ui.IShareAuthHelper
import com.netease.gl.serviceaccount.ui.role.ISilenceRoleHelper
import gl.AuthLogContext

interface AccountNavigator {
    /**
     * Every implementer must expose a non-null helper instance here.
     */
    val authHelper: AuthHelperSdk

    /**
     * Screens are given as Class objects bounded to Activity, so only Activity subtypes fit;
     * shareClass follows the same rule.
     */
    val loginClass: Class<out Activity>

    val stateHolder: ISilenceRoleHelper

    val shareClass: Class<out Activity>

    /**
     * Its only method takes a nullable listener, so passing null clears the listener.
     */
    val dialogController: DismissController

    val appName: String

    /**
     * Bounded to Fragment subtypes, unlike the two Activity class properties.
     */
    val serviceClass: Class<out Fragment>

    fun release(context: Context)

    fun isLoginEnabled(context: Context): Boolean

    fun setup(pContext: Context)

    fun isAuthFragment(fragment: Fragment): Boolean

    fun preloadSdk(pContext: Context)

    fun applyBuilder(builder: LoginIntentBuilder)

    fun initSdk(pContext: Context, appKey: String)

    fun openPage(context: Context, appKey: String, pageId: String)

    fun showFloatWindow(activity: Activity, isFloat: Boolean)

    fun createResultFragment(skipAuthCheck: Boolean, resultRequestKey: String): Fragment

    /**
     * Returns a non-null DialogFragment and needs the FragmentManager and tag, while
     * createDialogFragment takes neither and may return null.
     */
    fun showDialogFragment(fm: FragmentManager, fragmentTag: String): DialogFragment

    fun createDialogFragment(): DialogFragment?

    fun startWithParams(context: Context, map: Map<String, String>)

    fun canShowAuth(activity: Activity): Boolean

    fun openUrlPage(pContext: Context, appKey: String, from: String, url: String)

    /**
     * Takes the same parameters as promptLogin, but starts from a Fragment instead of an Activity.
     */
    fun showAuthFragment(fragment: Fragment, requestCode: Int, authEntity: AuthEntity, isNeedLoginGl: Boolean, tip: String)

    fun openFromPage(context: Context, from: String)

    fun openAuthPage(pContext: Context, appKey: String, authPageAction: String, from: String, url: String, serverType: String)

    /**
     * The star-projected MutableLiveData leaves the type of the posted value to the implementer;
     * createMkeyDialog uses the same pattern.
     */
    fun createAuthDialog(activity: FragmentActivity, ret: MutableLiveData<*>, ppcCoordinate: String): Dialog

    fun openServerPage(pContext: Context, appKey: String, from: String, url: String, serverType: String)

    fun openBindPage(pContext: Context, appKey: String, from: String?)

    fun openAccountPage(context: Context, from: String)

    fun bindAccount(pContext: Context, appKey: String, bindType: Int, from: String?, url: String?)

    fun shareItems(activity: Activity, data: ArrayList<*>?)

    fun syncAccount(context: Context)

    fun loginWithAccessToken(pContext: Context, accessToken: String, from: String)

    fun loginWithToken(pContext: Context, appKey: String, bnAccessToken: String)

    fun openTicket(pContext: Context, ticket: String)

    fun promptLogin(activity: Activity, requestCode: Int, authEntity: AuthEntity, isNeedLoginGl: Boolean, tip: String)

    fun startAuthFragment(fragment: Fragment, appKey: String, reqCode: Int)

    fun launchWithBuilder(builder: LoginIntentBuilder, requestCode: Int)

    fun warmUp(pContext: Context)

    /**
     * Unlike the LiveData-based dialog builders, this one reports its outcome through the given
     * AuthLoginDialogCallback.
     */
    fun createTicketDialog(pContext: Context, ticket: String, appFrom: String, account: String, appType: String, routeInfo: String, callback: AuthLoginDialogCallback): Dialog

    fun openAccountSettings(pContext: Context, appKey: String, from: String)

    fun openPageById(context: Context, appKey: String, pageId: String)

    fun createMkeyDialog(activity: FragmentActivity, ret: MutableLiveData<*>, isMkeyActive: Boolean): Dialog

    fun logout(context: Context)

    fun checkLoginState(activity: Activity): Boolean

    fun showBuilder(builder: LoginIntentBuilder)

    fun openWebServer(pContext: Context, appKey: String, from: String, url: String, serverType: String)

    fun startAuthFromUrl(activity: Activity, fragment: Fragment, appKey: String, fromUrl: String, requestCode: Int)

    fun openWebPage(context: Context, url: String, title: String)

    fun startFragmentForResult(pFragment: Fragment, from: String, requestCode: Int)

    /**
     * The WithLog variants also carry an AuthLogContext; startWithLog is the Fragment counterpart
     * of this Activity version.
     */
    fun startAuthWithLog(activity: Activity, appKey: String, from: String, requestCode: Int, logContext: AuthLogContext)

    fun startLoginForResult(activity: Activity, appKey: String, from: String, requestCode: Int)

    fun shareAuthHelper(): IShareAuthHelper

    fun startFragmentLogin(pContext: Fragment, appKey: String, from: String, requestCode: Int)

    fun startWithLog(pContext: Fragment, appKey: String, from: String, requestCode: Int, logContext: AuthLogContext)

    /**
     * 获取Account配置
     */
    fun getAccountConfig(): GLAuthState<*>?

    fun getSquareHelper(activity: FragmentActivity): SquareDataSource

    /**
     * Both helper getters need a FragmentActivity, not a plain Activity.
     */
    fun getLiveDataHelper(activity: FragmentActivity): LiveDataHolder

    /**
     * Empty nested class with no members and no constructor parameters.
     */
    class Marker
}
