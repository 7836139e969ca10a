/*
 * Starts a React Native host from an activity. onCreate inflates the layout, keeps the root view
 * and calls rnInit, which gives an RNHost builder this activity as host and four callbacks, then
 * starts it. Each callback first goes through its own patch hook and otherwise only writes to the
 * log, so the activity responds to demotion, errors, load and initialization by logging alone.
 */
package com.netease.gl.service.rn.flacon

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.RNHost
import com.netease.cloudmusic.reactnative.ReactInstanceManagerWrapper
import com.netease.gl.service.rn.R
import com.netease.xcrash.Util

class RNTempSplitActivity : AppCompatActivity() {
    lateinit var rootView: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        // When an installed Robust patch supports this method, PatchProxy reports isSupported and
        // the original body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 94608, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rn_temp)
        // This must come after setContentView, because findViewById needs the inflated layout to
        // find the root view.
        rootView = findViewById(R.id.rootView)
        rnInit()
    }

    private fun rnInit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94609, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The callbacks are lambdas that call this activity's private methods, so each one
        // captures the activity.
        RNHost.Builder()
                .moduleName(Util.d(""))
                .host(this)
                .demoteHandler { info: BundleMetaInfo?, i: Int -> onDemote(info, i) }
                .exceptionHandler { e -> onException(e) }
                .loadFinishHandler { onLoadFinish() }
                .initializeFinishHandler { wrapper -> onInitializeFinish(wrapper) }
                .setEnableLayoutObserver(true)
                .build()
                .start()
    }

    private fun onDemote(info: BundleMetaInfo?, i: Int): Unit {
        val result = PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(i)), null, changeQuickRedirect, true, 94610, arrayOf<Class<*>>(BundleMetaInfo::class.java, Integer.TYPE), Unit::class.java)
        if (result.isSupported) {
            return result.result as Unit
        }
        // A null info makes info?.moduleName yield null, which string concatenation writes as the
        // text null rather than failing.
        Log.i(Util.d(""), Util.d("") + info?.moduleName + Util.d("") + i)
    }

    private fun onException(e: Exception): Unit {
        val result = PatchProxy.proxy(arrayOf<Any?>(e), null, changeQuickRedirect, true, 94611, arrayOf<Class<*>>(Exception::class.java), Unit::class.java)
        if (result.isSupported) {
            return result.result as Unit
        }
        e.printStackTrace()
        // If the exception has no message, toString() on the null gives the text null, so the log
        // call still gets a non-null string.
        Log.i(Util.d(""), e.message.toString())
    }

    private fun onLoadFinish(): Unit {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 94612, arrayOf<Class<*>>(), Unit::class.java)
        if (result.isSupported) {
            return result.result as Unit
        }
        Log.i(Util.d(""), Util.d(""))
    }

    private fun onInitializeFinish(wrapper: ReactInstanceManagerWrapper?): Unit {
        val result = PatchProxy.proxy(arrayOf<Any?>(wrapper), null, changeQuickRedirect, true, 94613, arrayOf<Class<*>>(ReactInstanceManagerWrapper::class.java), Unit::class.java)
        if (result.isSupported) {
            return result.result as Unit
        }
        Log.i(Util.d(""), Util.d(""))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
