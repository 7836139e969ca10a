package com.netease.gl.service.base.pagelife

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.pagelife.IPageLifeManager
import com.netease.gl.glbase.pagelife.PageLifeUtils
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * Runs callbacks when a page (an activity or a fragment) reaches a lifecycle state, or gets an activity
 * result: the callbacks are kept under the page's toString() and the state, and a callback that answers
 * true has done its work and is dropped. A page's callbacks go when the page is destroyed.
 */
object PageLifeManager : IPageLifeManager {

    enum class PageLifeState {
        OnStart, OnResume, OnPause, OnStop, OnDestroy, OnActivityResult
    }

    /** What a state hands its callbacks. */
    open class Param

    class ActivityResultParam(val requestCode: Int, val resultCode: Int, val intent: Intent?) : Param()

    /** How a callback is kept: NORMAL, until it answers true. */
    enum class CallBackType {
        NORMAL
    }

    abstract class PageLifeStateChangedCallback<T : Param> {
        /** Returns true once the callback has done its work (it is then dropped). */
        abstract fun onState(param: T?): Boolean

        open fun getCallBackType(): CallBackType = CallBackType.NORMAL
    }

    internal val callbackMap = ConcurrentHashMap<String, MutableList<PageLifeStateChangedCallback<*>>>()

    /** The role the user has switched to last (null until a switch). */
    @Volatile
    var currentRole: RoleEntity? = null
        private set

    private var installed = false

    fun init(application: Application) {
        if (installed) {
            return
        }
        installed = true
        PageLifeUtils.init(this)
        val fragmentCallbacks = Ref.ObjectRef<PageLifeFragmentCallbacks>()
        fragmentCallbacks.element = PageLifeFragmentCallbacks()
        application.registerActivityLifecycleCallbacks(PageLifeActivityCallbacks(fragmentCallbacks))
    }

    fun registerPageLifeStateChanged(page: Any, state: PageLifeState, callback: PageLifeStateChangedCallback<*>) {
        callbackMap.getOrPut(page.toString() + state) { CopyOnWriteArrayList() }.add(callback)
    }

    fun unregisterPageLifStateChanged(page: Any) {
        val prefix = page.toString()
        PageLifeState.values().forEach { callbackMap.remove(prefix + it) }
    }

    @JvmOverloads
    fun onState(page: Any, state: PageLifeState, param: Param? = null) {
        val key = page.toString() + state
        val callbacks = callbackMap[key] ?: return
        for (callback in callbacks) {
            @Suppress("UNCHECKED_CAST")
            if ((callback as PageLifeStateChangedCallback<Param>).onState(param)) {
                callbacks.remove(callback)
            }
        }
        if (callbacks.isEmpty()) {
            callbackMap.remove(key, callbacks)
        }
    }

    /** Hands an activity's result to the callbacks registered for it. */
    fun onActivityResult(page: Any, requestCode: Int, resultCode: Int, data: Intent?) {
        onState(page, PageLifeState.OnActivityResult, ActivityResultParam(requestCode, resultCode, data))
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(activity as Any, requestCode, resultCode, data)
    }

    override fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(fragment as Any, requestCode, resultCode, data)
    }

    /** The user has switched roles: the role the server answered with, and the current role as cached. */
    fun onRoleChanged(role: RoleEntity?, cachedCurrentRole: RoleEntity?) {
        currentRole = cachedCurrentRole ?: role
    }

    /** The user has logged in or out: the role of the previous user no longer applies. */
    fun onLoginChange() {
        currentRole = null
    }
}
