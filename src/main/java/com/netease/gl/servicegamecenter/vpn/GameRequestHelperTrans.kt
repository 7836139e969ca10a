/*
 * Forwards each IGameRequestHelper call to the shared GameRequestHelper instance and puts a Robust
 * hotfix check in front of each one. Each method first hands PatchProxy.proxy its arguments, their
 * parameter classes, its return class and its own integer. If the result reports isSupported, the
 * patched value is returned or the call stops there. Otherwise the call goes on to
 * GameRequestHelper.getInstance(). The class keeps no state of its own: every getter and setter
 * reads or writes a property on GameRequestHelper, so a value set through this wrapper is the one
 * later read back, unless a patch intercepts either side.
 */
package com.netease.gl.servicegamecenter.vpn

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * The constructor is private, so instances come only from getInstance, which returns either the
 * lazy singleton or whatever a loaded patch supplies.
 */
class GameRequestHelperTrans private constructor() : IGameRequestHelper {
    companion object {
        // Robust hotfix hook; when a patch is loaded it may supply the result of a method.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Kotlin's default lazy builds the instance once, under a lock, on first access, so
         * concurrent first calls to getInstance share one object.
         */
        private val instance by lazy { GameRequestHelperTrans() }

        fun getInstance(): GameRequestHelperTrans {
            // The companion object is passed as the receiver here, and the empty arrays mean no
            // arguments and no parameter types are sent to the proxy.
            val patchProxy = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                99077,
                arrayOfNulls<Class<*>>(0),
                GameRequestHelperTrans::class.java
            )
            // The patch result is cast with as, so a result of any other type throws
            // ClassCastException on this line instead of falling back to instance.
            return if (patchProxy.isSupported) patchProxy.result as GameRequestHelperTrans else instance
        }
    }

    override fun getRequestInstallApkPath(): String {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99063,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        // Without a patch, the path is read from the requestInstallApkPath property of
        // GameRequestHelper's shared instance, so it reflects whatever that object holds at call
        // time.
        return if (patchProxy.isSupported) patchProxy.result as String else GameRequestHelper.getInstance().requestInstallApkPath
    }

    override fun setGameInfoEntity(gameInfoEntity: GameInfoEntity) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(gameInfoEntity),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99065,
            arrayOf(GameInfoEntity::class.java),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            // The entity is stored on GameRequestHelper's shared instance rather than on this
            // object, which is why getGameInfoEntity on this wrapper can return it later.
            GameRequestHelper.getInstance().gameInfoEntity = gameInfoEntity
        }
    }

    override fun getGameInfoEntity(): GameInfoEntity {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99064,
            arrayOfNulls<Class<*>>(0),
            GameInfoEntity::class.java
        )
        // Without a patch, this returns the entity last written to GameRequestHelper, whether it
        // was written through setGameInfoEntity here or directly on that object.
        return if (patchProxy.isSupported) patchProxy.result as GameInfoEntity else GameRequestHelper.getInstance().gameInfoEntity
    }

    override fun userClickToInstall(): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99066,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        // Boolean::class.javaPrimitiveType declares a primitive boolean return to the proxy, but a
        // patched result arrives boxed and is unboxed by the as Boolean cast, which throws if the
        // patch returned null.
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            GameRequestHelper.getInstance().userClickToInstall
        }
    }

    override fun setUserClickToInstall(userClickToInstall: Boolean) {
        // The Boolean argument reaches the proxy as a Byte, 1 for true and 0 for false, while its
        // declared parameter class stays the primitive boolean; a patch reading it gets a Byte
        // object.
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(if (userClickToInstall) 1.toByte() else 0.toByte()),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99067,
            arrayOf(Boolean::class.javaPrimitiveType),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            GameRequestHelper.getInstance().userClickToInstall = userClickToInstall
        }
    }

    override fun setSToInstall(sToInstall: Boolean) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(if (sToInstall) 1.toByte() else 0.toByte()),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99069,
            arrayOf(Boolean::class.javaPrimitiveType),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            // Like every setter here, the flag is written to GameRequestHelper's shared instance,
            // and sToInstall() reads it back from the same place.
            GameRequestHelper.getInstance().sToInstall = sToInstall
        }
    }

    override fun sToInstall(): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99068,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            GameRequestHelper.getInstance().sToInstall
        }
    }

    override fun setVpnOpen(vpnOpen: Boolean) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(if (vpnOpen) 1.toByte() else 0.toByte()),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99071,
            arrayOf(Boolean::class.javaPrimitiveType),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            GameRequestHelper.getInstance().vpnOpen = vpnOpen
        }
    }

    override fun vpnOpen(): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99070,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            // The vpnOpen and vpnAuth pairs follow the same pattern: the setter writes the
            // property on GameRequestHelper and the getter reads it back.
            GameRequestHelper.getInstance().vpnOpen
        }
    }

    override fun setVpnAuth(vpnAuth: Boolean) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(if (vpnAuth) 1.toByte() else 0.toByte()),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99073,
            arrayOf(Boolean::class.javaPrimitiveType),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            GameRequestHelper.getInstance().vpnAuth = vpnAuth
        }
    }

    override fun vpnAuth(): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99072,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            GameRequestHelper.getInstance().vpnAuth
        }
    }

    override fun handleRequestPermission(activity: Activity?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(activity),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99074,
            arrayOf(Activity::class.java),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            // The activity may be null and is forwarded unchanged, so GameRequestHelper decides
            // what a null activity means.
            GameRequestHelper.getInstance().handleRequestPermission(activity)
        }
    }

    override fun handleRequestVpn(activity: Activity?, i: Int) {
        // The Int is boxed with Integer.valueOf for the argument array, and its parameter class is
        // Integer.TYPE, the primitive int class, so the types sent to the proxy match the method's
        // signature.
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(activity, Integer.valueOf(i)),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99076,
            arrayOf(Activity::class.java, Integer.TYPE),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            GameRequestHelper.getInstance().handleRequestVpn(activity, i)
        }
    }

    override fun handleInstallResult(activity: Activity?, i: Int) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(activity, Integer.valueOf(i)),
            this,
            GameRequestHelperTrans.changeQuickRedirect,
            false,
            99075,
            arrayOf(Activity::class.java, Integer.TYPE),
            Void.TYPE
        )
        if (!patchProxy.isSupported) {
            // The activity and int are passed through unchanged, in the same order as in
            // handleRequestVpn.
            GameRequestHelper.getInstance().handleInstallResult(activity, i)
        }
    }
}
