/*
 * Turns an AndroidX lifecycle's destroy event into the end signal that LifeEndTransformer waits
 * for. lifeRx2 starts at false, and onLifeEnd pushes true and then completes it. bindToEnd wraps
 * lifeRx2 in a transformer that cuts streams off at that true. create(Lifecycle) registers the
 * instance as an observer, so ON_DESTROY calls onLifeEnd. The no-argument create registers
 * nothing, so its caller must call onLifeEnd itself.
 */
package com.netease.gl.business.fenlaren

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.BehaviorSubject

class LifeNotification private constructor() : DefaultLifecycleObserver {
    /**
     * Each bindToEnd call builds a new transformer over this same subject, so one onLifeEnd ends
     * every stream bound to it.
     */
    private val lifeRx2: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    fun <T> bindToEnd(): LifeEndTransformer<T> {
        val redirect = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            11819,
            arrayOf<Class<*>>(),
            LifeEndTransformer::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as LifeEndTransformer<T>
        } else LifeEndTransformer.bindToEnd<T>(lifeRx2)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(owner),
            this,
            changeQuickRedirect,
            false,
            11817,
            arrayOf<Class<*>>(LifecycleOwner::class.java),
            Void.TYPE
        )
        if (redirect.isSupported) {
            return
        }
        super.onDestroy(owner)
        onLifeEnd()
    }

    /**
     * true must be sent before onComplete, because a completed subject ignores later items. In the
     * reverse order the subject would finish without ever emitting the true the filter waits for.
     * For the same reason, a second call changes nothing.
     */
    fun onLifeEnd() {
        val redirect = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            11818,
            arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (redirect.isSupported) {
            return
        }
        lifeRx2.onNext(true)
        lifeRx2.onComplete()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun create(): LifeNotification {
            val redirect = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                11822,
                arrayOf<Class<*>>(),
                LifeNotification::class.java
            )
            return if (redirect.isSupported) {
                redirect.result as LifeNotification
            } else LifeNotification()
        }

        @JvmStatic
        fun create(lifeCycle: Lifecycle): LifeNotification {
            val redirect = PatchProxy.proxy(
                arrayOf<Any?>(lifeCycle),
                this,
                changeQuickRedirect,
                false,
                11823,
                arrayOf<Class<*>>(Lifecycle::class.java),
                LifeNotification::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as LifeNotification
            }
            val lifeNotification = LifeNotification()
            lifeCycle.addObserver(lifeNotification)
            return lifeNotification
        }
    }
}
