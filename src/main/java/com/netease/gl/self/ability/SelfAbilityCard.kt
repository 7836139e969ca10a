/*
 * Base class for the cards on the self page. It gives each card shortcuts to its host page's
 * context, fragment, main handler, view models, event dispatcher and root config, and it holds
 * back card events while the host fragment is hidden. Events come in through onReceiveMessage,
 * which passes them straight to onMessage when the fragment is visible and otherwise stores them
 * in an enum-keyed map. fragmentVisibleChange(true) sends the stored events through onMessage
 * before it calls onFragmentVisibleChange. Most members first call PatchProxy.proxy with the
 * static changeQuickRedirect, and when the result reports isSupported they return the patched
 * outcome instead of running their own body.
 */
package com.netease.gl.self.ability

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.self.config.SelfPageRootConfig
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.ui.event.SelfEventDispatcher
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.servicegamecenter.cps.IGameCenterViewModel
import com.netease.gl.serviceuser.proto.model.UserInfo
import java.util.EnumMap

/**
 * 我的页卡片基类
 */
abstract class SelfAbilityCard(
    cardType: AbilityCardType,
    hostPage: ISelfCardHostPage
) : AbilityCard(cardType, hostPage) {
    val context: Context
        get() {
            // If no patch takes the call, the context comes from the host page's getPageContext
            // rather than from the fragment.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 82931, arrayOfNulls<Class<*>>(0), Context::class.java)
            if (result.isSupported) {
                return result.result as Context
            }
            return hostPage.getPageContext()
        }
    /**
     * 获取当前 fragment
     */
    val fragment: SelfFragment
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                82932,
                arrayOfNulls<Class<*>>(0),
                SelfFragment::class.java
            )
            if (result.isSupported) {
                return result.result as SelfFragment
            }
            return (hostPage as ISelfCardHostPage).getFragment()
        }
    /**
     * 获取当前 activity
     */
    val activity: FragmentActivity?
        get() {
            // The result is nullable because a fragment that is not attached has no activity, so
            // callers must handle null.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 82933, arrayOfNulls<Class<*>>(0), FragmentActivity::class.java)
            if (result.isSupported) {
                return result.result as FragmentActivity?
            }
            return hostPage.getFragment().activity
        }
    /**
     * 获取当前 主线程 handler
     */
    val mainHandler: Handler
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 82934, arrayOfNulls<Class<*>>(0), Handler::class.java)
            if (result.isSupported) {
                return result.result as Handler
            }
            // The handler comes from the host fragment, so it is the same handler for every card
            // on that fragment.
            return (hostPage as ISelfCardHostPage).getFragment().handler
        }
    /**
     * 当前宿主页面是否已初始化
     */
    open fun hasHostInitialized(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            82935,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Subclasses may override this. The default only forwards to the host page's own
        // initialized flag.
        return (hostPage as ISelfCardHostPage).hasInitialized()
    }
    /**
     * The map is created only on first use, so cards that never receive a hidden-time event never
     * allocate it. It is keyed by SelfCardEvent, so it holds at most one entry per event type.
     */
    private val lateInitEventIdsDelegate: EnumMap<SelfCardEvent, Any?> by lazy {
        // Unlike the other proxy calls, this one runs inside the lazy initializer, so it passes a
        // null receiver and the static flag true.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 82950, arrayOfNulls<Class<*>>(0), EnumMap::class.java)
        if (result.isSupported) {
            return@lazy result.result as EnumMap<SelfCardEvent, Any?>
        }
        EnumMap<SelfCardEvent, Any?>(SelfCardEvent::class.java)
    }
    /**
     * 宿主 fragment 不可见时暂存的事件，可见后再分发
     */
    private val lateInitEventIds: EnumMap<SelfCardEvent, Any?>
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 82924, arrayOfNulls<Class<*>>(0), EnumMap::class.java)
            if (result.isSupported) {
                return result.result as EnumMap<SelfCardEvent, Any?>
            }
            return lateInitEventIdsDelegate
        }

    /**
     * Storing an event that is already waiting replaces its data. For example, two hidden-time
     * calls with the same event and data A, then B, leave only B to be delivered later.
     */
    private fun addLateInitEventId(eventId: SelfCardEvent, data: Any? = null) {
        if (PatchProxy.proxy(arrayOf(
                eventId,
                data
            ), this, changeQuickRedirect, false, 82947, arrayOf<Class<*>>(SelfCardEvent::class.java, Any::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        lateInitEventIds[eventId] = data
    }

    private fun postSelfCardEventIfNeed() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 82949, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // An empty map means nothing is waiting, so the method returns before creating an
        // iterator.
        if (lateInitEventIds.size <= 0) {
            return
        }
        // The explicit iterator lets each entry be removed right after it is dispatched, which
        // leaves the map empty once the loop ends. Entries come out in enum declaration order, not
        // in the order they arrived.
        val iterator = lateInitEventIds.entries.iterator()
        while (iterator.hasNext()) {
            val (eventId, value) = iterator.next()
            onMessage(eventId, value)
            iterator.remove()
        }
    }

    /**
     * The default body does nothing after the patch check. Subclasses override it to react to
     * events, and it is marked main-thread only.
     */
    @MainThread
    open fun onMessage(eventId: SelfCardEvent, data: Any? = null) {
        if (PatchProxy.proxy(arrayOf(
                eventId,
                data
            ), this, changeQuickRedirect, false, 82928, arrayOf<Class<*>>(SelfCardEvent::class.java, Any::class.java), Void.TYPE).isSupported
        ) {
            return
        }
    }
    /**
     * 宿主 fragment 可见时直接分发，否则暂存到可见时再分发
     */
    open fun onReceiveMessage(eventId: SelfCardEvent, data: Any? = null) {
        if (PatchProxy.proxy(arrayOf(
                eventId,
                data
            ), this, changeQuickRedirect, false, 82926, arrayOf<Class<*>>(SelfCardEvent::class.java, Any::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // Example: an event that arrives while the fragment is hidden is stored, and onMessage
        // sees it only when fragmentVisibleChange(true) runs later. An event that arrives while
        // the fragment is visible reaches onMessage at once.
        if (fragment.isFragmentVisible) {
            onMessage(eventId, data)
        } else {
            addLateInitEventId(eventId, data)
        }
    }

    open fun onSelfPageConfigUpdate() {}
    /**
     * 宿主 fragment 可见性变化，可见时先补发暂存的事件
     */
    internal fun fragmentVisibleChange(visible: Boolean) {
        // The boolean goes to the proxy as a byte, 1 for true and 0 for false, with the primitive
        // boolean class as its declared type.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (visible) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                82925,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Stored events are delivered before onFragmentVisibleChange, so a subclass's visibility
        // callback already sees their effects. Becoming hidden delivers nothing and leaves the map
        // as it is.
        if (visible) {
            postSelfCardEventIfNeed()
        }
        onFragmentVisibleChange(visible)
    }

    open fun onFragmentVisibleChange(visible: Boolean) {}
    /**
     * 用户信息更新时回调
     */
    open fun onUserInfoUpdated(userInfo: UserInfo) {
        // By default this only runs the patch check. Subclasses override it to use the new user
        // info.
        if (PatchProxy.proxy(arrayOf<Any?>(
                userInfo
            ), this, changeQuickRedirect, false, 82930, arrayOf<Class<*>>(UserInfo::class.java), Void.TYPE).isSupported
        ) {
            return
        }
    }

    /**
     * 会员信息更新时回调
     */
    open fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {}
    val eventDispatcher: SelfEventDispatcher
        get() {
            // Each read asks the host page again, so nothing is cached in the card.
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                82936,
                arrayOfNulls<Class<*>>(0),
                SelfEventDispatcher::class.java
            )
            if (result.isSupported) {
                return result.result as SelfEventDispatcher
            }
            return (hostPage as ISelfCardHostPage).getEventDispatcher()
        }
    val defaultViewModel: DefaultViewModel
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                82938,
                arrayOfNulls<Class<*>>(0),
                DefaultViewModel::class.java
            )
            if (result.isSupported) {
                return result.result as DefaultViewModel
            }
            // The default view model comes from the host fragment, so all cards on one fragment
            // share it.
            return hostPage.getFragment().defaultViewModel
        }
    fun checkAuthState(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            82937,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The auth check is left entirely to the host fragment.
        return (hostPage as ISelfCardHostPage).getFragment().checkAuthState()
    }
    /**
     * 指定类型的卡片当前是否处于激活状态
     */
    fun isSelfCardActive(cardType: AbilityCardType): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(cardType),
            this,
            changeQuickRedirect,
            false,
            82945,
            arrayOf<Class<*>>(AbilityCardType::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Cards check one another through the fragment, which decides which card types count as
        // active.
        return (hostPage as ISelfCardHostPage).getFragment().isSelfCardActive(cardType)
    }

    @MainThread
    fun enqueueParentVisibleTask(task: Runnable) {
        // The task is handed to the fragment's visible-task queue, and that queue decides when it
        // runs.
        if (PatchProxy.proxy(arrayOf<Any?>(
                task
            ), this, changeQuickRedirect, false, 82946, arrayOf<Class<*>>(Runnable::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        (hostPage as ISelfCardHostPage).getFragment().enqueueVisibleTask(task)
    }
    var hookEnable: Boolean = false
    fun setRootViewVisibility(isShow: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isShow) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                82944,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // If the card has no root view yet, nothing happens and no spacing is requested.
        val rootView = view
        rootView?.apply {
            val oldVisibility = visibility
            // Hiding uses GONE rather than INVISIBLE, so the card takes up no layout space.
            visibility = if (isShow) View.VISIBLE else View.GONE
            // Spacing is requested only when the visibility really changes and the direct parent
            // is an AbilityCardContainer. Repeated calls with the same value do no relayout work.
            if (oldVisibility != visibility) {
                val parent = parent
                (parent as? AbilityCardContainer)?.requestSpacing()
            }
        }
    }

    val isRootViewVisible: Boolean
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                82943,
                arrayOfNulls<Class<*>>(0),
                Boolean::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // The result is false when there is no view, and also when the view is INVISIBLE or
            // GONE.
            return view?.run { visibility == View.VISIBLE } ?: false
        }
    /**
     * 通知宿主页面更新当前卡片的启用状态
     */
    fun setCardState(isEnable: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isEnable) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                82942,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        (hostPage as ISelfCardHostPage).setCardState(cardType, isEnable)
    }

    val selfViewModel: MyselfViewModel
        /**
         * 获取个人 viewModel
         */
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                82939,
                arrayOfNulls<Class<*>>(0),
                MyselfViewModel::class.java
            )
            if (result.isSupported) {
                return result.result as MyselfViewModel
            }
            // The view model is obtained through the fragment's acquire method rather than stored
            // in the card.
            return (hostPage as ISelfCardHostPage).getFragment().acquireSelfViewModel()
        }
    val gameCenterViewModel: IGameCenterViewModel
        /**
         * 获取游戏中心 viewModel
         */
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                82940,
                arrayOfNulls<Class<*>>(0),
                IGameCenterViewModel::class.java
            )
            if (result.isSupported) {
                return result.result as IGameCenterViewModel
            }
            // Like the self view model, this is looked up through the host fragment on every read.
            return (hostPage as ISelfCardHostPage).getFragment().acquireGameCenterViewModel()
        }
    /**
     * 获取我的页根配置
     */
    val selfPageConfig: SelfPageRootConfig
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                82941,
                arrayOfNulls<Class<*>>(0),
                SelfPageRootConfig::class.java
            )
            if (result.isSupported) {
                return result.result as SelfPageRootConfig
            }
            // The non-null assertion throws a NullPointerException if the fragment's root config
            // has not been set when this getter is read.
            return (hostPage as ISelfCardHostPage).getFragment().selfPageRootConfig!!
        }

    /**
     * changeQuickRedirect is the static hook that PatchProxy checks on every proxied call. While
     * it stays null, the calls fall through to the code written here.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
