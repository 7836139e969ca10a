package com.netease.gl.business.fenlaren

import be.a_2
import be.c
import be.e
import be.j_2
import be.l_2
import be.m_2
import be.p_2
import be.t_2
import be.x_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ee.k_2
import io.reactivex.BackpressureStrategy
import java.util.concurrent.CancellationException

/**
 * 绑定某个生命周期的rxjava2变换器
 *
 */
class LifeEndTransformer<T> internal constructor(private val mObservable: m_2<Boolean>) :
    ALLTransformers<T> {
    override fun apply(upstream: m_2<T>): p_2<T> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11807,
            arrayOf<Class<*>>(m_2::class.java),
            p_2::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as p_2<T>
        } else upstream.b1(mObservable)
    }

    override fun apply(upstream: e<T>): wh.a_2<T> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11806,
            arrayOf<Class<*>>(e::class.java),
            wh.a_2::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as wh.a_2<T>
        } else upstream.O(mObservable.k1(BackpressureStrategy.LATEST))
    }

    override fun apply(upstream: a_2): c {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11805,
            arrayOf<Class<*>>(a_2::class.java),
            c::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as c
        } else a_2.c(
            upstream,
            mObservable.j0(CANCEL_COMPLETABLE)
        )
    }

    override fun apply(upstream: j_2<T>): l_2<T> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11808,
            arrayOf<Class<*>>(j_2::class.java),
            l_2::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as l_2<T>
        } else upstream.l(
            mObservable.c0()
        )
    }

    override fun apply(upstream: t_2<T>): x_2<T> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11809,
            arrayOf<Class<*>>(t_2::class.java),
            x_2::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as x_2<T>
        } else upstream.i(
            mObservable.d0()
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        val CANCEL_COMPLETABLE: k_2<Any, a_2> = k_2 {
            a_2.e(
                CancellationException()
            )
        }
            get() {
                val redirect = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    11812,
                    arrayOf<Class<*>>(),
                    k_2::class.java
                )
                return if (redirect.isSupported) redirect.result as k_2<Any, a_2> else field
            }
        private val LIFE_END_PREDICATE = ee.m_2<Boolean> { restartCycle: Boolean -> restartCycle }
        private fun takeUntilEnd(lifecycle: m_2<Boolean>): m_2<Boolean> {
            val redirect = PatchProxy.proxy(
                arrayOf<Any?>(lifecycle),
                this,
                changeQuickRedirect,
                false,
                11811,
                arrayOf<Class<*>>(m_2::class.java),
                m_2::class.java
            )
            return if (redirect.isSupported) {
                redirect.result as m_2<Boolean>
            } else lifecycle.b0(
                LIFE_END_PREDICATE
            )
        }

        fun <T> bindToEnd(lifecycle: io.reactivex.subjects.a_2<Boolean>): LifeEndTransformer<T> {
            val redirect = PatchProxy.proxy(
                arrayOf<Any?>(lifecycle),
                this,
                changeQuickRedirect,
                false,
                11810,
                arrayOf<Class<*>>(io.reactivex.subjects.a_2::class.java),
                LifeEndTransformer::class.java
            )
            return if (redirect.isSupported) (redirect.result as LifeEndTransformer<*>) as LifeEndTransformer<T> else LifeEndTransformer(
                takeUntilEnd(lifecycle)
            )
        }
    }
}
