/*
 * Forwards each IGameVpnHelper call to functions called directly on GameVpnHelper and checks the
 * Robust hook first. Every method sends PatchProxy.proxy its arguments, their parameter classes,
 * its return class and its own integer. When the result reports isSupported, the patched value is
 * returned or the call stops; otherwise GameVpnHelper does the work. The only state here is the
 * singleton, so the consent checks, the VPN request, the status check that returns a Disposable
 * and the guide dialog all act on whatever GameVpnHelper holds.
 */
package com.netease.gl.servicegamecenter.vpn

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicegamecenter.event.CommentClickListener
import io.reactivex.disposables.Disposable

/**
 * The constructor is private, so getInstance is the only way to obtain an instance.
 */
class GameVpnHelperTrans private constructor() : IGameVpnHelper {
    companion object {
        // Robust hotfix hook; when a patch is loaded it may supply the result of a method.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Kotlin's default lazy creates sInstance once, under a lock, the first time an unpatched
         * getInstance call reads it.
         */
        private val sInstance by lazy { GameVpnHelperTrans() }

        fun getInstance(): GameVpnHelperTrans {
            val patchProxy = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                99110,
                arrayOfNulls<Class<*>>(0),
                GameVpnHelperTrans::class.java
            )
            // A patched result is cast with as, so a non-matching type throws ClassCastException
            // here rather than falling back to sInstance.
            return if (patchProxy.isSupported) patchProxy.result as GameVpnHelperTrans else sInstance
        }
    }

    override fun isUserDenyAndInNotShowStage(): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameVpnHelperTrans.changeQuickRedirect,
            false,
            99104,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        // The patched value is unboxed by the as Boolean cast, which throws if the patch returned
        // null; unpatched calls simply return GameVpnHelper's answer.
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            GameVpnHelper.isUserDenyAndInNotShowStage()
        }
    }

    override fun isUserAgreed(): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameVpnHelperTrans.changeQuickRedirect,
            false,
            99102,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            GameVpnHelper.isUserAgreed()
        }
    }

    override fun isGameVpnConfigToHide(): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameVpnHelperTrans.changeQuickRedirect,
            false,
            99103,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            GameVpnHelper.isGameVpnConfigToHide()
        }
    }

    override fun requestVpn(activity: Activity?, toInstall: Boolean) {
        // toInstall reaches the proxy as a Byte, 1 or 0, while its declared class is the primitive
        // boolean; the activity may be null and is passed through as is.
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(activity, if (toInstall) 1.toByte() else 0.toByte()),
            this,
            GameVpnHelperTrans.changeQuickRedirect,
            false,
            99108,
            arrayOf(Activity::class.java, Boolean::class.javaPrimitiveType),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            GameVpnHelper.requestVpn(activity, toInstall)
        }
    }

    override fun checkUserStatus(): Disposable {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameVpnHelperTrans.changeQuickRedirect,
            false,
            99109,
            arrayOfNulls<Class<*>>(0),
            Disposable::class.java
        )
        // The caller receives the Disposable, from the patch or from
        // GameVpnHelper.checkUserStatus, and is the one holding the handle that can dispose it.
        return if (patchProxy.isSupported) patchProxy.result as Disposable else GameVpnHelper.checkUserStatus()
    }

    override fun isVpnReqEnabled(activity: Activity?): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(activity),
            this,
            GameVpnHelperTrans.changeQuickRedirect,
            false,
            99105,
            arrayOf(Activity::class.java),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            GameVpnHelper.isVpnReqEnabled(activity)
        }
    }

    override fun showVpnGuideDialog(activity: FragmentActivity?, toInstall: Boolean, listener: CommentClickListener) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(activity, if (toInstall) 1.toByte() else 0.toByte(), listener),
            this,
            GameVpnHelperTrans.changeQuickRedirect,
            false,
            99106,
            arrayOf(FragmentActivity::class.java, Boolean::class.javaPrimitiveType, CommentClickListener::class.java),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            // The listener is forwarded unchanged, so click callbacks come from GameVpnHelper's
            // dialog, not from this wrapper.
            GameVpnHelper.showVpnGuideDialog(activity, toInstall, listener)
        }
    }

    override fun checkVpnGuideDialog(activity: FragmentActivity?, toInstall: Boolean): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(activity, if (toInstall) 1.toByte() else 0.toByte()),
            this,
            GameVpnHelperTrans.changeQuickRedirect,
            false,
            99107,
            arrayOf(FragmentActivity::class.java, Boolean::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            // The unpatched path passes null as the third argument, so no CommentClickListener
            // reaches GameVpnHelper.checkVpnGuideDialog from here, unlike showVpnGuideDialog,
            // which forwards its listener.
            GameVpnHelper.checkVpnGuideDialog(activity, toInstall, null)
        }
    }
}
