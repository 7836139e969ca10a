/*
 * Bridges a web view to app-wide events. While alive it subscribes to an event bus, turns
 * role-binding and role-invoke events into the pending JS action's reload or callback, and routes
 * activity results to the web view's handler helper or its picture chooser. The constructor hands
 * itself to the config as lifecycle callback, so onCreate registers on the bus, and onDestroy
 * unregisters and removes the bridge handlers. Both share menus launch a task through an activity
 * bridge, using the callback held in the shared OnShareParams.
 */
package com.netease.gl.servicecc.web

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.host.libs.cc.DsWebViewConfig
import com.netease.gl.host.libs.cc.LifeCallback
import com.netease.gl.service.base.bridge.BridgeActivityResultEvent
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper
import com.netease.gl.service.base.event.RegisterRoleSuccessEvent
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenGameRoleBindingPage
import com.netease.gl.serviceh5.share.OnShareParams
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper
import com.netease.gl.serviceh5.webview.InvokeType
import com.netease.gl.serviceh5.webview.PendingInvokeHolder
import com.netease.gl.serviceh5.webview.IWebViewContainer
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.callback.SupportMenu
import com.netease.callback.SupportShareMenu
import overlay.RoleInvokeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.RoleBindingEvent

/**
 * use for cc global container
 */
class CcWebViewContainer constructor(
    config: DsWebViewConfig,
    internal val mWebView: GlWebViewBase
) : IWebViewContainer, LifeCallback {

    /**
     * Holds the role actions a JS call left pending; invokeRoleAction looks them up by app key.
     */
    private val listenerRoleInvokeByJs: PendingInvokeHolder = PendingInvokeHolder()

    override fun getListenerRoleInvokeByJs(): PendingInvokeHolder = listenerRoleInvokeByJs
    private val tag = "CcWebViewContainer"
    internal val mOnShareParams = OnShareParams()

    /**
     * Only events of type 0 act, and they count as a successful binding for the bound role's app
     * key, which is null when bindingRole is null.
     */
    private fun handleBindingRoleEvent(event: RoleBindingEvent?) {
        if (event == null) {
            return
        }
        if (event.type == 0) {
            val bindingRole = event.bindingRole
            invokeRoleAction(bindingRole?.appKey, true)
        }
    }

    /**
     * Stops if no pending action matches appKey. A failed outcome interrupts the action; otherwise
     * RELOAD reloads the page, CALLBACK answers JS with a bound result, and NULL does nothing.
     */
    private fun invokeRoleAction(appKey: String?, success: Boolean) {
        val action = listenerRoleInvokeByJs.takeRoleInvokeAction(appKey) ?: return
        if (!success) {
            action.notifyInterrupted()
            return
        }
        when (action.invokeType) {
            InvokeType.RELOAD -> reloadIfUrlPresent()
            InvokeType.CALLBACK -> {
                val callback = action.callback
                if (callback != null) {
                    // The reply always reports binded as true, because this branch is reached only
                    // after the success check above.
                    val result = ResultOpenGameRoleBindingPage()
                    result.setBinded(true)
                    callback.onCallBack(
                        JsSdkHelper.wrap(
                            Result.SUCCESS(result),
                            ResultOpenGameRoleBindingPage.RESULT_TYPE_TOKEN
                        )
                    )
                }
            }
            InvokeType.NULL -> {
            }
        }
    }

    /**
     * The handler helper gets the first chance. Only when the helper is absent or reports the
     * result unhandled are codes 20, 21 and 38 passed to the picture chooser, and that path still
     * returns false.
     */
    private fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val registerHandlerHelper: IRegisterHandlerHelper? = mWebView.registerHandlerHelper
        val handled = registerHandlerHelper?.handleAsyncResult(
            mWebView.context, null, requestCode, resultCode,
            data
        ) == true
        if (handled) {
            return true
        }
        // these request codes are forwarded to the image chooser
        if ((requestCode == 20 || requestCode == 21 || requestCode == 38) && registerHandlerHelper != null) {
            val chooser: IJsSelectPictureHelper? = registerHandlerHelper.selectPictureHelper
            chooser?.onSelectPictureCallback(resultCode, data)
        }
        return false
    }

    private fun reloadIfUrlPresent() {
        // TextUtils.isEmpty is true for both null and an empty string, so either case skips the
        // reload.
        if (TextUtils.isEmpty(mWebView.url)) {
            return
        }
        mWebView.reload()
    }

    @org.greenrobot.eventbus.Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onBridgeActivityResult(event: BridgeActivityResultEvent) {
        // The bus delivers each result to every registered container, so comparing the web view's
        // hash code drops results meant for other web views.
        if (event.webViewHashCode != mWebView.hashCode()) {
            return
        }
        dispatchActivityResult(event.requestCode, event.resultCode, event.data)
    }

    override fun getShareParams(): OnShareParams = mOnShareParams

    override fun onCreate() {
        Logger.info(tag, "onCreate")
        // The @Subscribe methods receive nothing until this registration runs.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        Logger.info(tag, "onDestroy")
        EventBusHelper.unregister(this)
        val registerHandlerHelper: IRegisterHandlerHelper? = mWebView.registerHandlerHelper
        registerHandlerHelper?.unRegisterHandlers()
    }

    @org.greenrobot.eventbus.Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onEvent(event: RoleBindingEvent?) {
        handleBindingRoleEvent(event)
    }

    @org.greenrobot.eventbus.Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onRoleChanged(pBindingRoleChangeEvent: RoleBindingEvent) {
        handleBindingRoleEvent(pBindingRoleChangeEvent)
    }

    @org.greenrobot.eventbus.Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onEvent(event: RoleInvokeEvent?) {
        if (event == null) {
            return
        }
        invokeRoleAction(event.appKey, event.success)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(giftApplyResultEvent: RegisterRoleSuccessEvent?) {
        // The event's contents are ignored; any RegisterRoleSuccessEvent just reloads the page if
        // it has a URL.
        reloadIfUrlPresent()
    }

    /**
     * This container offers no general menu, only the two share menus below.
     */
    override fun getSupportMenu(): SupportMenu? = null

    /**
     * The callback is read from mOnShareParams each time the menu opens, not when the menu is
     * built. The picture variant below differs only in running SharePictureShowShareMenuTask.
     */
    private val supportShareMenu: SupportShareMenu =
        object : SupportShareMenu() {
            override fun onShowShareMenu() {
                val context: Context = mWebView.getContext()
                GLActivityBridgeHelper.tryRunUseGLActivity(
                    context, mOnShareParams.callBackFunction,
                    mWebView, ShowShareMenuTask(this@CcWebViewContainer)
                )
            }
        }

    override fun getSupportShareMenu(): SupportShareMenu = supportShareMenu

    private val supportShareMenuForSharePicture: SupportShareMenu =
        object : SupportShareMenu() {
            override fun onShowShareMenu() {
                val context: Context = mWebView.getContext()
                GLActivityBridgeHelper.tryRunUseGLActivity(
                    context, mOnShareParams.callBackFunction,
                    mWebView, SharePictureShowShareMenuTask(this@CcWebViewContainer)
                )
            }
        }

    override fun getSupportShareMenuForSharePicture(): SupportShareMenu = supportShareMenuForSharePicture

    /**
     * Property initializers and init blocks run in declaration order, so this block, placed last,
     * publishes the container as lifeCallback only after the share menus and other fields exist.
     */
    init {
        config.lifeCallback = this
    }
}
