/*
 * Base fragment that runs QQ or WeChat authorization, either for login after the user accepts a
 * protocol dialog or for binding a third-party account. prepareThirdAuth records the pending type
 * and calls that platform's authorize. Results come back over EventBus, which is registered from
 * onViewCreated until onDestroyView. The ThirdAuthChangedEvent handler clears the pending type and
 * sends the result to bind or login handling, depending on isBindThirdToGL.
 */
package com.netease.gl.serviceaccount.account.fragment

import android.os.Bundle
import android.view.View
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.WeChatOnRespEvent
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.dialog.AuthLoginProtocolDialog
import com.netease.gl.serviceaccount.event.ThirdAuthChangedEvent
import com.netease.gl.serviceaccount.helper.LoginLogHelper
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.third.ThirdAuthManager
import com.netease.gl.serviceaccount.third.platform.WeChatAuthPlatform
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AbThirdAuthFragment : GLFragment() {
    /**
     * Set by bindThirdAuth and cleared when the next result is handled; while true, that result
     * goes to binding instead of login handling.
     */
    private var isBindThirdToGL = false
    /**
     * Holds a type other than None only while this fragment is waiting for a result; both event
     * handlers check it before acting.
     */
    private var authorizingThirdType: ThirdAuthType = ThirdAuthType.None // 空闲时，没有第三方授权过程

    /** 展示/隐藏Loading */
    private fun showOrHideLoading(isShow: Boolean) {
        try {
            if (isShow) {
                DialogMaker.showLoadingDialog(context)
            } else {
                DialogMaker.dismissProgressDialog()
            }
        } catch (e: Exception) {
        }
    }

    /** 绑定第三方账户 */
    fun bindThirdAuth(thirdAuthType: ThirdAuthType) {
        // A None type is ignored, so the bind flag is not left set without an authorization to
        // match it.
        if (thirdAuthType != ThirdAuthType.None) {
            isBindThirdToGL = true
            prepareThirdAuth(thirdAuthType)
        }
    }

    /** 第三方名称 */
    fun getThirdLogName(thirdAuthType: ThirdAuthType): String {
        return when (thirdAuthType) {
            ThirdAuthType.QQ -> Util.d("")
            ThirdAuthType.WeChat -> Util.d("")
            else -> ""
        }
    }

    /** 点击第三方登录 */
    open fun onClickThirdLogin(thirdAuthType: ThirdAuthType) {
        val loginAgreeDialog = AuthLoginProtocolDialog(context)
        loginAgreeDialog.setAgreeCallback(object : AuthLoginProtocolDialog.ProtocolAgreeCallback {
            override fun onAgree(isAgree: Boolean) {
                // Authorization starts only on agreement, but the protocol click is logged with
                // the user's choice either way.
                if (isAgree) {
                    prepareThirdAuth(thirdAuthType)
                }

                LoginLogHelper.getInstance().clkProtocolPop(Util.d(""), Util.d(""), isAgree)
            }
        })
        loginAgreeDialog.show()
        // The dialog's exposure is logged right after it is shown.
        LoginLogHelper.getInstance().exposeProtocolPop(Util.d(""), Util.d(""))
    }

    /** 准备第三方授权 */
    fun prepareThirdAuth(thirdAuthType: ThirdAuthType) {
        if (thirdAuthType != ThirdAuthType.None) {
            authorizingThirdType = thirdAuthType
            ThirdAuthManager.getPlatform(thirdAuthType).authorize()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventbusUtil.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ThirdAuthChangedEvent?) {
        if (event != null) {
            // Handles only results that arrive while an authorization from this fragment is
            // pending, and resets the state first so a second event for the same attempt is
            // dropped.
            if (authorizingThirdType != ThirdAuthType.None) {
                authorizingThirdType = ThirdAuthType.None

                if (isBindThirdToGL) {
                    isBindThirdToGL = false
                    // The bind flag is cleared before dispatching, so a later plain login is not
                    // treated as a bind.
                    ThirdAuthManager.bindThirdAuthSimply(this, event.getThirdAuthType(), event.getResult())
                } else {
                    ThirdAuthManager.handleAuthResult(this, event.getThirdAuthType(), event.getResult())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WeChatOnRespEvent?) {
        // WeChat responses are forwarded only while a WeChat authorization is pending, and only if
        // the WeChat platform is a WeChatAuthPlatform.
        if (authorizingThirdType == ThirdAuthType.WeChat) {
            val platform = ThirdAuthManager.getWeChatPlatform()
            if (platform is WeChatAuthPlatform) {
                platform.handleWeChatOnRespEvent(event)
            }
        }
    }
}
