/*
 * Handles route action 117 by parsing the route value as a URI, logging in with a ticket taken
 * from its query parameters when needed, and then running follow-up steps: opening the game circle
 * with a redirect and binding a role by GM ticket. The URI is kept in targetUri, and every later
 * step reads its query parameters from there. Login and role binding are asynchronous: each
 * LiveData is observed with observeForever, and its observer removes itself when the first result
 * it acts on arrives. Control runs handle → handleTicketLogin → ticketLogin → ticketObserver →
 * handleAfterTicketLogin → bindRoleObserver, and any step may skip ahead to
 * handleAfterTicketLogin.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class TicketAuthHandler : AbsRouterHandler() {

    /**
     * Replaced on each handle call, so a later route changes what pending observers read.
     */
    private var targetUri: Uri = Uri.EMPTY
    /**
     * Holds the account that was logged in before the ticket login, or an empty string if there
     * was none. It is passed on when the login dialog is requested after success.
     */
    private var accountBeforeTicket: String? = null

    /**
     * The LiveData objects are kept so that their observers can detach themselves.
     */
    private var ticketAuthLd: LiveData<AuthResult>? = null
    private var bindRoleLd: LiveData<GLResult<RoleEntity>>? = null

    override fun actionType(): Int = 117

    override fun handle(context: Context?, params: GlRouterParams) {
        val uriStr = params.value
        if (uriStr.isNullOrBlank()) {
            return
        }
        // Only exceptions thrown synchronously are swallowed here, such as from parsing or from
        // starting the chain. Observer callbacks run later, outside this try.
        try {
            targetUri = Uri.parse(params.value)
            handleTicketLogin()
        } catch (e: Exception) {
            // failures while handling the route are ignored
        }
    }

    /**
     * Reacts to the start of the login by showing a loading dialog. Any other non-null result is
     * treated as finished, and follow-up steps run whether the login succeeded or failed.
     */
    private val ticketObserver = object : Observer<AuthResult?> {
        override fun onChanged(auth: AuthResult?) {
            auth ?: return
            if (auth.isStart) {
                // show dialog
                BaseActivityManager.getInstance().currentActivity?.let {
                    DialogMaker.showLoadingDialog(it)
                }
            } else {
                DialogMaker.dismissProgressDialog()
                // Detaching here means each ticket login is acted on once. Otherwise
                // observeForever would keep it registered.
                ticketAuthLd?.removeObserver(this)
                handleAfterTicketLogin()

                if (auth.isSuccess) {
                    val loginDialogParam = targetUri.getQueryParameter(Util.d(""))
                    Sdks.serviceAccount.authHelper().requestTicketLoginDialog(loginDialogParam.orEmpty(), accountBeforeTicket.orEmpty())
                } else {
                    val errorMsg = auth.msg
                    logTicketLoginError(errorMsg)
                }
            }
        }
    }

    /**
     * Detaches on the first emission, even a null or failed one, so only the first result is ever
     * used.
     */
    private val bindRoleObserver = object : Observer<GLResult<RoleEntity>?> {
        override fun onChanged(glResult: GLResult<RoleEntity>?) {
            bindRoleLd?.removeObserver(this)
            if (glResult == null || !glResult.isSuccess) {
                return
            }
            val roleEntity = glResult.specific ?: return

            // The settings update runs on the database IO executor because updateSettingSync
            // blocks. Each square id for the role's app key gets its own formatted setting key,
            // which is set to roleId.
            GLAppProfile.get().executors.databaseIO().execute {
                val squareIds: Iterable<String?> = Sdks.serviceConfigSdk.appInfoManager().getSquareIdsByAppKey(roleEntity.appKey)
                squareIds.forEach {
                    RepoHelper.getUInfoRepo()?.updateSettingSync(String.format(Util.d(""), it), roleEntity.roleId)
                }
            }
        }
    }

    /**
     * When not logged in, a ticket login always happens. When logged in, it happens only if the
     * query value differs from the compared string. An absent parameter gives null, which differs,
     * so that case logs in too.
     */
    private fun handleTicketLogin() {
        if (!RepoHelper.isLogined()) {
            ticketLogin()
        } else {
            val queryValue = targetUri.getQueryParameter(Util.d(""))
            if (queryValue != Util.d("")) {
                ticketLogin()
            } else {
                handleAfterTicketLogin()
            }
        }
    }

    private fun ticketLogin() {
        val primaryParam = targetUri.getQueryParameter(Util.d(""))
        val optionalParam = targetUri.getQueryParameter(Util.d(""))
        val secondaryParam = targetUri.getQueryParameter(Util.d(""))
        // Both required parameters must be non-blank, while optionalParam may be null. The error
        // text is a prefix, then one fragment for each missing parameter, then ")". The follow-up
        // steps still run.
        if (primaryParam.isNullOrBlank() || secondaryParam.isNullOrBlank()) {
            val err = StringBuilder()
            if (primaryParam.isNullOrBlank()) {
                err.append(Util.d(""))
            }
            if (secondaryParam.isNullOrBlank()) {
                err.append(Util.d(""))
            }

            logTicketLoginError(Util.d("") + err + ")")
            handleAfterTicketLogin()
            return
        }
        accountBeforeTicket = RepoHelper.getAuthRepo()?.getLoggedInEntity()?.account ?: ""

        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo()?.resetIsNewUserLd()
        }

        // If the auth repo is null, nothing is observed, so handleAfterTicketLogin is not reached
        // on this path.
        if (RepoHelper.getAuthRepo() != null) {
            // The arguments go in the order secondaryParam, then primaryParam.
            ticketAuthLd = RepoHelper.getAuthRepo()?.authWithURSTicket(secondaryParam, primaryParam, optionalParam)
            ticketAuthLd?.observeForever(ticketObserver)
        }
    }

    private fun handleAfterTicketLogin() {
        val redirectParam = targetUri.getQueryParameter(Util.d(""))
        val gameCircleParam = targetUri.getQueryParameter(Util.d(""))
        val gmTicket = targetUri.getQueryParameter(Util.d(""))

        // Without a current activity, both the game circle redirect and the role binding are
        // skipped.
        val activity = BaseActivityManager.getInstance().currentActivity ?: return

        // Either parameter alone is enough, and both are passed through even when one is null.
        if (!redirectParam.isNullOrBlank() || !gameCircleParam.isNullOrBlank()) {
            GameCircleHelper.openGameCircleAndRedirect(activity, gameCircleParam, redirectParam)
        }

        if (!gmTicket.isNullOrBlank()) {
            bindRoleLd = RepoHelper.getUInfoRepo()?.bindRoleByGmTicket(gmTicket)
            bindRoleLd?.observeForever(bindRoleObserver)
        }
    }

    private fun logTicketLoginError(errorMsg: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mutableMapOf(Util.d("") to errorMsg))
    }
}
