/*
 * Routes third-party sign-in for QQ, WeChat or a none type through a per-type cache of platform
 * objects, then turns an auth result into a UI action. Fail and Cancel results end with a toast.
 * Otherwise a blocking platform call runs on an IO thread, its outcome is handled on the main
 * thread, and the subscription is passed to the fragment's addDispose. For login, a missing linked
 * account opens ThirdAuthActivity, while a found entity goes to authByHistoryAccount, which
 * observes the repository result with the fragment as lifecycle owner.
 */
package com.netease.gl.serviceaccount.third

import android.app.Activity
import android.text.TextUtils

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.event.ThirdAuthChangedEvent
import com.netease.gl.serviceaccount.helper.LogOffHelper
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.repo.AuthRepoHelper
import com.netease.gl.serviceaccount.third.activity.ThirdAuthActivity
import com.netease.gl.serviceaccount.third.platform.NoneAuthPlatform
import com.netease.gl.serviceaccount.third.platform.QQAuthPlatform
import com.netease.gl.serviceaccount.third.platform.ThirdAuthPlatform
import com.netease.gl.serviceaccount.third.platform.WeChatAuthPlatform
import com.netease.xcrash.Util

import java.util.concurrent.ConcurrentHashMap

import kotlin.Pair

object ThirdAuthManager {

    /**
     * Cache keyed by type, filled on first request by createThirdPlatformLazy and never cleared in
     * this object.
     */
    private val thirdPlatforms = ConcurrentHashMap<ThirdAuthType, ThirdAuthPlatform>()

    /**
     * Builds the platform for a type under the object's lock and stores it in the cache; the when
     * is an expression without else, so it must name every ThirdAuthType value.
     */
    private fun createThirdPlatformLazy(thirdAuthType: ThirdAuthType) =
        synchronized(this) {
            when (thirdAuthType) {
                ThirdAuthType.QQ -> QQAuthPlatform()
                ThirdAuthType.WeChat -> WeChatAuthPlatform()
                ThirdAuthType.None -> NoneAuthPlatform()
            }.also {
                thirdPlatforms[thirdAuthType] = it
            }
        }

    @JvmStatic
    fun getPlatform(thirdAuthType: ThirdAuthType?): ThirdAuthPlatform {
        // A null type falls back to None, so getPlatform(null) yields the NoneAuthPlatform instead
        // of failing.
        val type: ThirdAuthType = thirdAuthType ?: ThirdAuthType.None
        // A cache hit skips the lock; a miss builds a new instance and stores it.
        return thirdPlatforms[type] ?: createThirdPlatformLazy(type)
    }

    @JvmStatic
    fun getQQPlatform(): ThirdAuthPlatform {
        return getPlatform(ThirdAuthType.QQ)
    }

    @JvmStatic
    fun getWeChatPlatform(): ThirdAuthPlatform {
        return getPlatform(ThirdAuthType.WeChat)
    }

    /**
     * 绑定第三方授权，并提示绑定结果
     */
    @JvmStatic
    fun bindThirdAuthSimply(fragment: GLFragment, thirdAuthType: ThirdAuthType, thirdAuthResult: ThirdAuthChangedEvent.Result) {
        if (thirdAuthResult == ThirdAuthChangedEvent.Result.Fail
            || thirdAuthResult == ThirdAuthChangedEvent.Result.Cancel
        ) {
            showToast(Util.d(""))
            return
        }
        // bindThirdAuthBlock runs synchronously on the IO thread; any non-null return counts as
        // success, so the emitted Boolean is true only then.
        Rx2Creator.createObservable<Boolean> {
            getPlatform(thirdAuthType)
                .bindThirdAuthBlock() != null
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                { isSuccess ->
                    if (isSuccess) {
                        showToast(Util.d(""))
                    } else {
                        showToast(Util.d(""))
                    }
                },
                {
                    // Exceptions from the blocking bind call end up here and produce a toast
                    // instead of crashing.
                    it.printStackTrace()
                    showToast(Util.d(""))
                }
            ).also { fragment.addDispose(it) }
    }

    /**
     * 处理第三方授权结果：没有关联账号时跳转授权页面，否则使用历史账号登录
     */
    @JvmStatic
    fun handleAuthResult(fragment: GLFragment, thirdAuthType: ThirdAuthType, thirdAuthResult: ThirdAuthChangedEvent.Result) {
        if (thirdAuthResult == ThirdAuthChangedEvent.Result.Fail
            || thirdAuthResult == ThirdAuthChangedEvent.Result.Cancel
        ) {
            showToast(Util.d(""))
            return
        }
        Rx2Creator.createObservable<Pair<Boolean, AuthEntity?>> {
            // findGLAuthBlock runs on the IO thread and returns the linked account entity, or null
            // when none exists.
            val authEntity = getPlatform(thirdAuthType)
                .findGLAuthBlock()
            // The first value is true only when no entity was found, e.g. null gives (true, null),
            // and an entity e gives (false, e).
            return@createObservable (authEntity == null) to authEntity
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                { (noRelatedAccount, historyAuthEntity) ->
                    when {
                        noRelatedAccount -> {
                            // 没有找到关联的账号，跳转至第三方授权页面
                            ThirdAuthActivity.startForLogin(fragment.context, thirdAuthType.name)
                            // Dismisses the login dialog after the third-party auth activity has
                            // been launched.
                            EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
                        }
                        // The first value is false only when the entity is non-null, so every
                        // found entity reaches this branch.
                        historyAuthEntity != null -> {
                            authByHistoryAccount(fragment, historyAuthEntity)
                        }
                        else -> {
                            showToast(Util.d(""))
                        }
                    }
                },
                {
                    it.printStackTrace()
                    showToast(Util.d(""))
                }
            ).also { fragment.addDispose(it) }
    }

    /**
     * 使用历史账号登录
     */
    private fun authByHistoryAccount(fragment: GLFragment, historyAuthEntity: AuthEntity) {
        // This toast is shown before the repository call, whatever the outcome.
        showToast(Util.d(""))
        // If getAuthRepo returns null, the safe calls stop here and only the earlier toast is
        // shown.
        AuthRepoHelper.getAuthRepo()
            ?.authWithHistoryAccount(historyAuthEntity, false)
            ?.observe(fragment) { result ->
                if (result.isSuccess) {
                    // 登录成功，关闭对话框；不在欢迎页时结束当前页面
                    EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
                    // Evaluates to false when the activity or the login router is null, so those
                    // cases take the finish path.
                    val isWelcomeActivity = fragment.activity?.let { Sdks.serviceAccountSdk.compLoginRouter()?.isWelcomeActivity(it) } == true
                    if (!isWelcomeActivity) {
                        fragment.activity?.setResult(Activity.RESULT_OK)
                        fragment.activity?.finish()
                    }
                } else {
                    // 账号暂不支持，已经弹提示，这里什么都不用干
                    if (result.isNotSupportTip) {
                        return@observe
                    }
                    // The server message is shown only when the network is available and the
                    // message is non-empty; otherwise a fixed toast is shown.
                    if (NetworkUtil.isNetAvailable(ContextProvider.globalContext) && !TextUtils.isEmpty(result.msg)) {
                        // Result code 5050 sends the message to the LogOffHelper dialog instead of
                        // a toast.
                        if (result.code == 5050) {
                            LogOffHelper.showLogOffDialog(fragment.context, result.msg)
                        } else {
                            showToast(result.msg)
                        }
                    } else {
                        showToast(Util.d(""))
                    }
                }
            }
    }

    /**
     * Toasts use the global application context, so they do not depend on the fragment still being
     * attached.
     */
    private fun showToast(msg: String) {
        ToastUtil.showToast(
            ContextProvider.globalContext,
            msg,
        )
    }
}
