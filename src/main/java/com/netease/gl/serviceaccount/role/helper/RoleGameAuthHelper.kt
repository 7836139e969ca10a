/*
 * Drives a game-role authorization flow. One path fetches the roles for a ticket and opens role
 * selection. The other fetches an auth ticket for an app key and opens a web page that carries it,
 * while storing a per-user, per-app-key value tied to automatic reward application. Each method
 * and lambda first asks PatchProxy whether a patch registered through changeQuickRedirect handles
 * the call, and returns that outcome instead of running its body when one does. Requests are Rx
 * Observables from the user-info repository: a loading dialog is shown before subscribing and
 * dismissed in both the success and error consumers. getAutoApplyRewardSquare reads back what
 * tryCacheAutoApplyReward writes, using the same key expression.
 */
package com.netease.gl.serviceaccount.role.helper

import android.content.Context
import android.text.TextUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.BaseAuthActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity
import com.netease.gl.serviceaccount.role.entity.GameAuthEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.AuthRoleDataEntity
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

object RoleGameAuthHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getAutoApplyRewardSquare(appKey: String?): String? {
        // The integer argument is different for each method, and the class array plus the return
        // class describe the signature; the flag is true and the receiver is null here, while
        // non-static members pass false and this.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(appKey),
            null,
            changeQuickRedirect,
            true,
            98872,
            arrayOf<Class<*>>(String::class.java),
            String::class.java
        )
        // When a registered patch handles the call, its result is returned as is and the body
        // below is skipped; every method and lambda here opens with this same guard.
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // A null or empty appKey yields an empty string rather than null; otherwise the value is
        // whatever the home repository holds under the uid-and-appKey key, or null when there is
        // no home repository.
        return if (TextUtils.isEmpty(appKey)) {
            ""
        } else {
            val key = String.format(
                Util.d(""),
                RepoHelper.getUid(),
                appKey
            )
            RepoHelper.getHomeRepo()?.querySettingBlock(key)
        }
    }

    /**
     * Requests the authorizable roles for a ticket and, when the server returns a usable list,
     * opens SelectGameActivity with the roles serialized to JSON.
     */
    fun startGameAuthRoleBindPage(context: Context?, ticket: String?) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, ticket),
            this,
            changeQuickRedirect,
            false,
            98869,
            arrayOf<Class<*>>(Context::class.java, String::class.java),
            Void.TYPE
        )
        if (proxyResult.isSupported) {
            return
        }
        // A null context cannot show the toast, so the application context from AppProfile is used
        // for this failure message.
        if (context == null || TextUtils.isEmpty(ticket)) {
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
        } else {
            // The dialog shown here is closed by whichever of the two consumers below runs first.
            DialogMaker.showLoadingDialog(context)
            val result = RepoHelper.getUInfoRepo()
                ?.getAuthRoleList(ticket)
            val disposable = result
                ?.compose(Rx2Schedulers.observableNewThreadToMain())
                ?.subscribe(Consumer { result ->
                    val lambdaProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(context, result),
                        null,
                        changeQuickRedirect,
                        true,
                        98875,
                        arrayOf<Class<*>>(Context::class.java, GLResult::class.java),
                        Unit::class.java
                    )
                    if (lambdaProxyResult.isSupported) {
                        return@Consumer
                    }
                    DialogMaker.dismissProgressDialog()
                    if (result.isSuccess) {
                        // roleList?.isNullOrEmpty() is null when roleList is null, and null !=
                        // false is true, so this branch catches both a missing and an empty list.
                        if (result.specific.roleList?.isNullOrEmpty() != false) {
                            ToastUtil.showToast(context, Util.d(""))
                            return@Consumer
                        }
                        val jsonRoleList = JsonUtil.toJsonString(result.specific.roleList)
                        val authEntity = GameAuthEntity(
                            result.specific.appKey,
                            result.specific.accountNick,
                            result.specific.accountType
                        )
                        // An empty JSON string or a response without an appKey falls back to the
                        // server_busy toast instead of launching role selection.
                        if (TextUtils.isEmpty(jsonRoleList) || TextUtils.isEmpty(result.specific.appKey)) {
                            ToastUtil.showToast(context, R.string.server_busy)
                        } else {
                            SelectGameActivity.startForGameAuth(
                                context,
                                result.specific.appKey,
                                jsonRoleList,
                                authEntity
                            )
                        }
                    } else {
                        // A failed result shows the server's message when there is one, otherwise
                        // the server_busy string.
                        ToastUtil.showToast(
                            context,
                            if (TextUtils.isEmpty(result.result.message)) context.getString(R.string.server_busy) else result.result.message
                        )
                    }
                }
                    , Consumer<Throwable> { throwable ->
                        val lambdaProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(context, throwable),
                            null,
                            changeQuickRedirect,
                            true,
                            98876,
                            arrayOf<Class<*>>(Context::class.java, Throwable::class.java),
                            Unit::class.java
                        )
                        if (lambdaProxyResult.isSupported) {
                            return@Consumer
                        }
                        // Errors also close the loading dialog, so both terminal paths of the
                        // subscription clear it.
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.showToast(context, R.string.server_busy)
                    })
            (context as? BaseAuthActivity)?.defaultViewModel?.addDispose(disposable)
        }
    }

    /**
     * Fetches an auth ticket for appKey and, on success, opens the authorization web page;
     * autoAutoApplyReward decides what tryCacheAutoApplyReward stores for this app key.
     */
    @JvmStatic
    fun checkGameAuthTicketAndRedirect(
        ctx: Context?,
        entry: String?,
        appKey: String?,
        autoAutoApplyReward: Boolean
    ) {
        // booleans are handed to the patch proxy as bytes
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(ctx, entry, appKey, if (autoAutoApplyReward) 1.toByte() else 0.toByte()),
            null,
            changeQuickRedirect,
            true,
            98871,
            arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, Boolean::class.java),
            Void.TYPE
        )
        if (proxyResult.isSupported) {
            return
        }
        // Without a context nothing happens: no dialog, no request, no toast.
        if (ctx == null) {
            return
        }
        // If the user repositories or the user-info repository are absent, the block is skipped
        // and the method does nothing.
        RepoHelper.getUserRepos()?.uInfoRepo?.run {
            DialogMaker.showLoadingDialog(ctx)
            // doOnNext runs for every emitted result, successful or not, so the reward value is
            // written before the subscriber sees the outcome; it sits ahead of compose, upstream
            // of whatever the transformer adds.
            val disposable = getRoleAuthTicket(appKey).doOnNext(Consumer {
                val lambdaProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(if (autoAutoApplyReward) 1.toByte() else 0.toByte(), appKey, it),
                    null,
                    changeQuickRedirect,
                    true,
                    98877,
                    arrayOf<Class<*>>(Boolean::class.java, String::class.java, GLResult::class.java),
                    Unit::class.java
                )
                if (lambdaProxyResult.isSupported) {
                    return@Consumer
                }
                tryCacheAutoApplyReward(autoAutoApplyReward, appKey)
            })
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(Consumer {
                    val lambdaProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(ctx, entry, appKey, it),
                        null,
                        changeQuickRedirect,
                        true,
                        98878,
                        arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, GLResult::class.java),
                        Unit::class.java
                    )
                    if (lambdaProxyResult.isSupported) {
                        return@Consumer
                    }
                    DialogMaker.dismissProgressDialog()
                    // Success needs both isSuccess and a non-empty specific, which is the ticket
                    // string passed on to launchGameAuthWeb.
                    if (it.isSuccess && !TextUtils.isEmpty(it.specific)) {
                        launchGameAuthWeb(ctx, entry, appKey, it.specific)
                    } else {
                        ToastUtil.showToast(
                            ctx,
                            if (TextUtils.isEmpty(it.result.message)) Util.d("") else it.result.message
                        )
                    }
                },
                    Consumer<Throwable> {
                        val lambdaProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(ctx, it),
                            null,
                            changeQuickRedirect,
                            true,
                            98879,
                            arrayOf<Class<*>>(Context::class.java, Throwable::class.java),
                            Unit::class.java
                        )
                        if (lambdaProxyResult.isSupported) {
                            return@Consumer
                        }
                        // As in the role-list flow, the error path closes the dialog before
                        // showing its toast.
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.showToast(ctx, Util.d(""))
                    })

            (ctx as? BaseAuthActivity)?.defaultViewModel?.addDispose(disposable)
        }
    }

    /**
     * Builds the authorization URL from the app key, ticket and optional entry, and hands it to
     * the H5 SDK's web launcher.
     */
    private fun launchGameAuthWeb(
        context: Context?,
        entry: String?,
        appKey: String?,
        ticket: String?
    ) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, entry, appKey, ticket),
            this,
            changeQuickRedirect,
            false,
            98873,
            arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java),
            Void.TYPE
        )
        if (proxyResult.isSupported) {
            return
        }
        // The base URL depends only on the build config's isTest flag.
        val url =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest)
                Util.d("") else Util.d("")
        val finalUrl =
            url + Util.d("") + appKey + Util.d("") + ticket + if (!TextUtils.isEmpty(entry)) {
                Util.d("") + entry
            } else {
                ""
            }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, finalUrl)
    }

    private fun check(result: GLResult<AuthRoleDataEntity>): ObservableSource<GLResult<AuthRoleDataEntity>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(result),
            this,
            changeQuickRedirect,
            false,
            98870,
            arrayOf<Class<*>>(GLResult::class.java),
            ObservableSource::class.java
        )
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as ObservableSource<GLResult<AuthRoleDataEntity>>
        }
        if (!result.isSuccess || result.specific == null || TextUtils.isEmpty(result.specific.appKey)) {
            return Observable.just(result)
        }
        val appInfo = Sdks.serviceConfigSdk.appInfoManager()
            .getAppInfoByKey(result.specific.appKey)
        val isAuth =
            appInfo?.bindRoleConfig?.thirdGameAuthConfigItem?.isSupport(RepoHelper.getUid())
                ?: false
        return if (isAuth) {
            Observable.just(result)
        } else {
            Observable.just(GLResult<AuthRoleDataEntity>(GLProtoResult(-1, Util.d(""))))
        }
    }

    /**
     * Writes the per-app value that getAutoApplyRewardSquare reads back, building its key with the
     * identical String.format expression.
     */
    private fun tryCacheAutoApplyReward(autoAutoApplyReward: Boolean, appKey: String?) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(if (autoAutoApplyReward) 1.toByte() else 0.toByte(), appKey),
            this,
            changeQuickRedirect,
            false,
            98874,
            arrayOf<Class<*>>(Boolean::class.java, String::class.java),
            Void.TYPE
        )
        if (proxyResult.isSupported) {
            return
        }
        try {
            // A null or empty appKey writes nothing.
            if (!TextUtils.isEmpty(appKey)) {
                val key = String.format(
                    Util.d(""),
                    RepoHelper.getUid(),
                    appKey
                )
                var square = ""
                // With the flag set, the stored value is the game's squareId when the game loads
                // and has one, else an empty string. With it cleared, an empty string is stored,
                // overwriting any earlier square.
                if (autoAutoApplyReward) {
                    // A missing home repository or game leaves square as the empty string.
                    RepoHelper.getHomeRepo()?.loadGameByAppkeySync(appKey)?.run {
                        squareId?.let {
                            square = it
                        }
                    }
                    RepoHelper.getHomeRepo()?.updateSettingBlock(key, square)
                } else {
                    RepoHelper.getHomeRepo()?.updateSettingBlock(key, square)
                }
            }
        } catch (e: Throwable) {
            // Any failure while loading or writing is printed and swallowed, so it does not turn
            // the ticket request's chain into an error.
            e.printStackTrace()
        }
    }

    private const val URL_TEST_GAME_AUTH =
        "https://act.dev.app.example/23ee24dfc6243132/?wvStatusBarStyle=black"
    private const val URL_RELEASE_GAME_AUTH =
        "https://act.app.example/23ee24dfc6243132/?wvStatusBarStyle=black"
}
