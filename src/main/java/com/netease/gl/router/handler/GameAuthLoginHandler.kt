/*
 * Handles router action 119 by reading login credentials from the query parameters of the route
 * value parsed as a URI, using a ticket when one is present and a token otherwise. Each login path
 * observes the auth LiveData forever. It shows a loading dialog on the start event. On the final
 * event it dismisses the dialog, removes its observer and toasts the message, or a server-busy
 * fallback, on failure. A successful ticket login posts a dismiss event, then loads cached
 * silent-login roles for the app key, adds OTP ciphers where needed and binds them off the main
 * thread.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.serviceaccount.role.helper.RoleVerifyHelper
import com.netease.gl.serviceim.business.game.interfaces.Role
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import com.netease.gl.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent
import com.netease.gl.serviceaccount.helper.LoginLogHelper

class GameAuthLoginHandler : AbsRouterHandler() {
	override fun actionType(): Int = 119

	private fun handleTokenLogin(
		token: String?,
		game: String?,
		account: String?
	) {
		if (token.isNullOrBlank()) {
			return
		}
		// Nothing happens if the auth repository is null, because the safe call leaves authLd null
		// and no observer is attached.
		val authLd = RepoHelper.getAuthRepo()?.authWithGameToken(game, account, token)
		authLd?.observeForever(object : Observer<AuthResult> {
			override fun onChanged(auth: AuthResult?) {
				if (auth == null) {
					return
				}
				if (auth.isStart) {
					BaseActivityManager.getInstance()?.currentActivity?.apply {
						DialogMaker.showLoadingDialog(this)
					}
				} else {
					DialogMaker.dismissProgressDialog()
					// The observer was added with observeForever and has no lifecycle, so it must
					// remove itself after the final event; any later emissions go unhandled.
					authLd.removeObserver(this)
					if (!auth.isSuccess) {
						val msg = if (TextUtils.isEmpty(auth.msg)) {
							AppProfile.getContext().getString(R.string.server_busy)
						} else {
							auth.msg
						}
						ToastUtil.showLongToast(AppProfile.getContext(), msg)
					}
				}
			}
		})
	}

	private fun handleTicketLogin(
		ticket: String?,
		sourceProduct: String?,
		account: String?,
		appKey: String?
	) {
		if (ticket.isNullOrBlank() || sourceProduct.isNullOrBlank()) {
			return
		}
		// The home repository's new-user LiveData is reset before the ticket auth is requested.
		RepoHelper.getHomeRepo()?.resetIsNewUserLd()
		val authLd = RepoHelper.getAuthRepo()?.authWithURSTicket(sourceProduct, ticket, account)
		authLd?.observeForever(object : Observer<AuthResult> {
			override fun onChanged(auth: AuthResult?) {
				if (auth == null) {
					return
				}
				if (auth.isStart) {
					BaseActivityManager.getInstance()?.currentActivity?.apply {
						DialogMaker.showLoadingDialog(this)
					}
				} else {
					// The logging sits in its own try block so that a throw inside it cannot skip
					// the dialog dismissal, observer removal and result handling below.
					try {
						var sSource = ""
						if (Sdks.serviceAccount.gameAuthLoginHelper().isFromLoginGuide()) {
							sSource = Util.d("")
						} else {
							sSource = Util.d("")
						}
						var sKey: String
						if (auth.isSuccess) {
							sKey = Util.d("")
						} else {
							sKey = Util.d("")
						}
						// The detail argument joins code and message, so code 0 with message "ok"
						// gives "{0+ok".
						LoginLogHelper.getInstance().logUrsLogin(Util.d(""), sSource, sKey, "{" + auth.code + "+" + auth.msg, account)
					} catch (e: Throwable) {
						e.printStackTrace()
					}
					DialogMaker.dismissProgressDialog()
					authLd.removeObserver(this)
					if (auth.isSuccess) {
						EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
						// Only a successful ticket login goes on to the silent-role binding.
						handleAfterTicketLogin(appKey)
					} else {
						val msg = if (TextUtils.isEmpty(auth.msg)) {
							AppProfile.getContext().getString(R.string.server_busy)
						} else {
							auth.msg
						}
						ToastUtil.showLongToast(AppProfile.getContext(), msg)
					}
				}
			}
		})
	}

	private fun handleAfterTicketLogin(appKey: String?) {
		if (!appKey.isNullOrEmpty()) {
			val data = Sdks.serviceUserSdk.loginSilenceRoleCache().queryByAppKey(appKey)
			data.observeForever(object : Observer<GLResult<List<LoginSilenceRoleEntity>>> {
				override fun onChanged(result: GLResult<List<LoginSilenceRoleEntity>>?) {
					// Removing the observer first means only the first emission is handled,
					// including a null one.
					data.removeObserver(this)
					// A null result is not rejected here, but its list is then null and nothing is
					// bound; only a successful, non-empty list reaches the bind.
					if (result != null && !result.isSuccess) {
						return
					}
					val list = result?.specific
					if (list != null && list.isEmpty().not()) {
						bindLoginSilenceRole(result?.specific)
					}
				}
			})
		}
	}

	private fun bindLoginSilenceRole(dataList: List<LoginSilenceRoleEntity>?) {
		// Because hookData sets each entry's cipher in place, the list passed on holds the same
		// entry objects, now updated.
		Observable.just<List<LoginSilenceRoleEntity>>(
			dataList
		).map<List<LoginSilenceRoleEntity>>(
			{
				return@map hookData(dataList)
			}
		).flatMap<Map<Role, Boolean>>(
			{
				// The bind request is subscribed on a new thread, and the compose call then moves
				// delivery to the main thread.
				RepoHelper.getUInfoRepo()?.bindRoleSilenceRx(it, true)?.subscribeOn(Schedulers.newThread())
			}
		).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe()
	}

	// Attaches an OTP cipher to roles whose app needs auth while the key is activated
	private fun hookData(dataList: List<LoginSilenceRoleEntity>?): List<LoginSilenceRoleEntity>? {
		dataList?.apply {
			forEach {
				val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(it.appKey)
				if (appInfo != null && appInfo.needAuth() && Sdks.compMKeySdk.mkeyManager().isKeyActivation) {
					it.cipher = RoleVerifyHelper.generateOtpCipher()
				}
			}
		}
		return dataList
	}

	/**
	 * A blank route value is ignored, and any exception raised while parsing the URI or starting a
	 * login is caught, so the route is dropped without a message.
	 */
	override fun handle(context: Context?, params: GlRouterParams) {
		var value = params.value
		if (value.isNullOrBlank()) {
			return
		}
		try {
			val data = Uri.parse(params.value)
			val account = data.getQueryParameter(Util.d(""))
			val ticket = data.getQueryParameter(Util.d(""))
			val appKey = data.getQueryParameter(Util.d(""))
			// A non-empty ticket takes priority; the token is read only when there is no ticket.
			if (!TextUtils.isEmpty(ticket)) {
				handleTicketLogin(ticket, data.getQueryParameter(Util.d("")),
					account, appKey)
				return
			}
			val token = data.getQueryParameter(Util.d(""))
			// The app key value is passed as the game argument of the token login.
			handleTokenLogin(token, appKey, account)
		} catch (e: Exception) {
			return
		}
	}
}
