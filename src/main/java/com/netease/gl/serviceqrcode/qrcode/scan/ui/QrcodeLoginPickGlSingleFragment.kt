/*
 * Lets the user pick one stored account to approve a scanned QR-code login, then sends the login
 * request and opens the confirmation screen. initView reads an identifier from the QR payload into
 * mUuid. pickEntity records the chosen account and, after a short delay, calls prepareLogin.
 * prepareLogin shows a loading dialog, initializes the mob app first if needed, and then calls
 * requestLogin. requestLogin either starts QrCodeLoginConfirmMixedActivity or maps the error code
 * to a re-login dialog, a warning or an error. When the stored account list is delivered,
 * observeAuthEntities repeats the login with the refreshed entity for the picked account.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.google.gson.JsonParser
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.QrcodeComponent
import com.netease.gl.serviceuser.bean.qrcode.UrsQrNotifyResponse
import com.netease.gl.serviceuser.repo.UInfoRepo
import api.ApiResult
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class QrcodeLoginPickGlSingleFragment : QrcodeLoginPickGlBaseFragment() {
    /**
     * The user's chosen account. It stays null until pickEntity runs, and it is matched to other
     * entities by account rather than by object identity.
     */
    private var mPickedMobile: AuthEntity? = null
    /**
     * Set only by initView. It stays null if the payload cannot be parsed, and requestLogin then
     * sends an empty string.
     */
    private var mUuid: String? = null

    override fun observeAuthEntities() {
        val data = QrcodeComponent.getComponent().authRepo?.allAuthEntities
        // The observer has no lifecycle owner and removes itself on its first delivery, so each
        // call reacts to the list only once.
        data?.observeForever(object : Observer<List<AuthEntity>?> {
            override fun onChanged(authEntities: List<AuthEntity>?) {
                data.removeObserver(this)
                updateAuthEntities(authEntities)
                // 已选中账号时，用列表中的最新实体重新发起登录
                if (mPickedMobile == null || authEntities == null) {
                    return
                }
                // Looks the account up again by its account value so that prepareLogin uses the
                // entity's current fields, such as ursAuthedToken.
                val newEntity = authEntities.find { authEntity -> authEntity.account == mPickedMobile?.account }
                if (newEntity != null) {
                    mPickedMobile = newEntity
                    prepareLogin(mPickedMobile)
                }
            }
        })
    }

    private fun prepareLogin(authEntity: AuthEntity?) {
        // These checks return before the loading dialog is shown, so nothing needs dismissing on
        // these paths.
        val activity = activity ?: return
        if (authEntity == null) return
        val repo = RepoHelper.getUInfoRepo() ?: return
        DialogMaker.showLoadingDialog(activity)
        if (QrcodeComponent.getComponent().mobApp.isInitialized) {
            requestLogin(repo, authEntity)
        } else {
            val data = QrcodeComponent.getComponent().mobApp.requestInitMobApp()
            // This observer is tied to the fragment's lifecycle and is removed after its first
            // value. A false or null result counts as a failed initialization.
            data.observe(this, object : Observer<Boolean> {
                override fun onChanged(result: Boolean?) {
                    data.removeObserver(this)
                    if (result == true) {
                        requestLogin(repo, authEntity)
                    } else {
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.showToast(AppContextHolder.getContext(), R.string.qrcode_server_busy)
                    }
                }
            })
        }
    }

    private fun requestLogin(repo: UInfoRepo, authEntity: AuthEntity) {
        val activity = activity ?: return
        // A null appId, QR content or uuid is sent as an empty string. The last argument is
        // "dsauth" only when isDsAuth() is true.
        val observable: Observable<ApiResult<UrsQrNotifyResponse>> = repo.requestQrcodeLogin(
            authEntity.account,
            QrcodeComponent.getComponent().mobApp.appId ?: "",
            qrcodeContent ?: "",
            authEntity.ursAuthedToken,
            mUuid?: "",
            loginSource,
            if (isDsAuth()) "dsauth" else ""
        ).observeOn(RxSchedulers.mainThread())
        // The subscription is kept in the dispose list. Both the result callback and the error
        // callback dismiss the loading dialog first.
        addToDisposeList(observable.subscribe({ result ->
            DialogMaker.dismissProgressDialog()
            if (result.isSuccess() && result.data() != null) {
                val qrcodeLoginInfo = result.data()
                val data = QrCodeLoginInfoResult()
                data.ip = qrcodeLoginInfo.optIp
                data.location = qrcodeLoginInfo.ipLocale
                data.product = qrcodeLoginInfo.optProductDesc
                // optTime is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and
                // stored as whole seconds. For example, 1,700,000,000,123 ms becomes
                // 1,700,000,000. The value stays 0 if the time is empty or fails to parse.
                var qrcodeTimestamp: Long = 0
                try {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val dateString = qrcodeLoginInfo.optTime
                    if (!TextUtils.isEmpty(dateString)) {
                        val date = simpleDateFormat.parse(dateString)
                        if (date != null) {
                            qrcodeTimestamp = date.time / 1000
                        }
                    }
                } catch (ignore: Throwable) {
                }
                data.qrcodeTimestamp = qrcodeTimestamp

                // The session key is looked up for this specific account and passed to the
                // confirmation screen along with the account's token.
                val sessionKey = QrcodeComponent.getComponent().accountInfo.getSessionKey(authEntity.account)
                QrCodeLoginConfirmMixedActivity.start(activity, qrcodeContent, mUuid, loginSource,
                    authEntity.account, sessionKey, authEntity.ursAuthedToken, data, isConfirmRequired, isDsAuth())
            } else {
                when (result.error().code()) {
                    // Shows the server's message if one is present. After 200 ms it opens a
                    // re-login dialog with request code 1003, locked to this account, with
                    // switching and registration disabled.
                    8001 -> {
                        val message = result.error()?.message() ?: ""
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(AppContextHolder.getContext(), message)
                        }
                        getBinding().root.postDelayed({
                            val builder = LoginIntentBuilder.with(activity).setReLogin(true).setMode(1)
                                .setAccount(authEntity.account).setAccountFixed(true).setAllowSwitch(false)
                                .setAllowRegister(false)
                            QrcodeComponent.getComponent().dialogService.showDialog(builder, 1003)
                        }, 200)
                    }
                    // These two codes are shown as warnings, and every other code is shown as an
                    // error.
                    8004, 8009 -> {
                        showWarningMessage(result.error().message())
                    }
                    else -> {
                        showErrorMessage(result.error().message())
                    }
                }
            }
        }, {
            // A failure of the stream itself shows the default error message with no server text.
            DialogMaker.dismissProgressDialog()
            showErrorMessage()
        }))
    }

    override fun findPickedIndex(authEntity: AuthEntity?): Int {
        // The list holds a single picked account, so a match is reported at index 0 and everything
        // else at -1. A null account never matches.
        return if (mPickedMobile?.account != null && mPickedMobile?.account == authEntity?.account) 0 else -1
    }

    override fun isMultiAccount(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        try {
            val content = qrcodeContent
            // Expects a JSON object containing an object "l" with a field "i". Any parse or type
            // failure is logged and leaves mUuid unset.
            val json = JsonParser().parse(content).asJsonObject
            val jsonObject = json.getAsJsonObject("l")
            val id = jsonObject?.get("i")
            mUuid = id?.asString
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    override fun pickEntity(authEntity: AuthEntity) {
        mPickedMobile = authEntity
        adapter?.notifyDataSetChanged()
        // The login starts 280 ms later on the root view's message queue. Picking again within
        // that window posts another call.
        getBinding().root.postDelayed({
            prepareLogin(authEntity)
        }, 280)
    }
}
