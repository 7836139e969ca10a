/*
 * Connects a message screen to FenlaRenOperateViewModel and turns the view model's events into UI
 * actions. On construction it registers itself on the fragment's lifecycle and, for a fragment
 * that is an AppKeyProvider, copies each emitted app key into the view model. At onCreate it takes
 * the activity-scoped view model and subscribes to four subjects, which open a role-selection
 * dialog, refresh one message item, show a toast, or start FenlaRenMessageActivity. Picking a role
 * in the dialog writes it onto the JoinFenlaRenHandler and asks the view model to join. Most
 * methods and callbacks first pass the call to the Robust PatchProxy and stop if a patch handles
 * it.
 */
package com.netease.gl.session.fenlaren.operate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.fenlaren.LifeNotification
import com.netease.gl.business.fenlaren.create.FenlaRenSelectRoleDialog
import com.netease.gl.business.fenlaren.subscribe
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.fenlaren.FenlaRenMessageActivity
import com.netease.xcrash.Util

/**
 * The fragment supplies the lifecycle, the app key stream and the message list panel. The activity
 * supplies the ViewModelStore and the context for the dialog, the toast and the activity start.
 */
class FenlaRenOperateController(
    private val messageFragment: MessageFragment,
    private val messageActivity: BaseMessageActivity
) : DefaultLifecycleObserver {
    /**
     * 业务逻辑相关
     */
    private lateinit var viewModel: FenlaRenOperateViewModel
    /**
     * Log tag for both log calls in this class.
     */
    private val tag = Util.d("")

    /**
     * 响应式编程
     */
    private var lifeNotification: LifeNotification = LifeNotification.create(lifecycle)

    private val lifecycle: Lifecycle
        get() {
            // If a patch is installed for this getter, its Lifecycle is returned instead of the
            // fragment's own.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                131968,
                arrayOf<Class<*>>(),
                Lifecycle::class.java
            )
            if (result.isSupported) {
                return result.result as Lifecycle
            }
            return messageFragment.lifecycle
        }
    private val viewModelStoreOwner: ViewModelStoreOwner
        /**
         * Because the store owner is the activity, ViewModelProvider returns the one
         * FenlaRenOperateViewModel instance kept for that activity, not one per fragment.
         */
        private get() = messageActivity

    init {
        // Registering here makes the lifecycle call onCreate below. If the lifecycle is already
        // past CREATED, addObserver sends onCreate right away.
        lifecycle.addObserver(this)
        if (messageFragment is AppKeyProvider) {
            (messageFragment as AppKeyProvider).appKeyLd.observe(
                messageFragment
            ) { gameAppKey ->
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(this, gameAppKey),
                        null,
                        changeQuickRedirect,
                        true,
                        131971,
                        arrayOf<Class<*>>(FenlaRenOperateController::class.java, String::class.java),
                        Unit::class.java
                    ).isSupported
                ) {
                    // Stores the app key of the current page, replacing any earlier value each
                    // time the LiveData emits.
                    viewModel.currentPageAppKey = gameAppKey
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(owner),
                this,
                changeQuickRedirect,
                false,
                131969,
                arrayOf<Class<*>>(LifecycleOwner::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(owner)
        // The view model is fetched here, not in init, so the subscriptions below and joinWithRole
        // use this lateinit value.
        viewModel = ViewModelProvider(viewModelStoreOwner).get(FenlaRenOperateViewModel::class.java)
        viewModel.handlerSubject.subscribe(lifeNotification) { handler ->
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(this, handler),
                    null,
                    changeQuickRedirect,
                    true,
                    131972,
                    arrayOf<Class<*>>(FenlaRenOperateController::class.java, JoinFenlaRenHandler::class.java),
                    Unit::class.java
                ).isSupported
            ) {
                // Each JoinFenlaRenHandler emitted by the view model opens its own role dialog.
                showSelectRoleDialog(handler!!)
            }
        }
        viewModel.messageDataUpdateSubject.subscribe(lifeNotification) { message ->
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(this, message),
                    null,
                    changeQuickRedirect,
                    true,
                    131973,
                    arrayOf<Class<*>>(
                        FenlaRenOperateController::class.java,
                        com.netease.gl.coreim.chat.common.interfaces.IMMessage::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                LogUtil.i(tag, Util.d("") + message.content)
                // Only the changed item is redrawn. If the fragment has no message list panel, the
                // safe call skips the refresh.
                messageFragment.getMessageListPanel()?.notifyMessageItemChanged(message)
            }
        }
        viewModel.toastMessageSubject.subscribe(lifeNotification) { toastMessage ->
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(this, toastMessage),
                    null,
                    changeQuickRedirect,
                    true,
                    131974,
                    arrayOf<Class<*>>(FenlaRenOperateController::class.java, String::class.java),
                    Unit::class.java
                ).isSupported
            ) {
                ToastUtil.showToast(messageActivity, toastMessage, 0)
            }
        }
        viewModel.recentContactIdSubject.subscribe(lifeNotification) { contactId ->
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(this, contactId),
                    null,
                    changeQuickRedirect,
                    true,
                    131975,
                    arrayOf<Class<*>>(FenlaRenOperateController::class.java, String::class.java),
                    Unit::class.java
                ).isSupported
            ) {
                // Opens a FenlaRen message activity for the contact id emitted by the view model.
                FenlaRenMessageActivity.start(messageActivity, contactId, Util.d(""))
            }
        }
    }

    private fun showSelectRoleDialog(joinFenlaRenHandler: JoinFenlaRenHandler) {
        // The dialog receives the invite's app key. This is null when the handler's message has no
        // FenlaRen invite attachment.
        val dialog = FenlaRenSelectRoleDialog(messageActivity, joinFenlaRenHandler.attach?.appKey)
        // The chosen RoleEntity is passed to the static onRoleSelected along with this controller
        // and the same handler.
        dialog.onRoleSelectCallback = { onRoleSelected(this, joinFenlaRenHandler, it) }
        dialog.show()
    }

    companion object {
        // Hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Applies the chosen role to the handler and requests to join the team-up
        private fun joinWithRole(
            controller: FenlaRenOperateController,
            handler: JoinFenlaRenHandler,
            entity: RoleEntity
        ) {
            // If a patch handles this call, the role is neither applied nor sent.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(controller, handler, entity),
                    null,
                    changeQuickRedirect,
                    true,
                    131976,
                    arrayOf<Class<*>>(
                        FenlaRenOperateController::class.java,
                        JoinFenlaRenHandler::class.java,
                        RoleEntity::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                return
            }
            LogUtil.i(controller.tag, Util.d("") + entity.nick)
            // The role is copied onto the handler first, so requestJoin receives a handler that
            // already carries roleId and server.
            handler.updateByRoleEntity(entity)
            controller.viewModel.requestJoin(handler)
        }

        @JvmStatic
        fun onRoleSelected(
            controller: FenlaRenOperateController,
            handler: JoinFenlaRenHandler,
            entity: RoleEntity
        ) {
            // Public static entry point used by the dialog callback. It only forwards to
            // joinWithRole.
            joinWithRole(controller, handler, entity)
        }
    }
}
