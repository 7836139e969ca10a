/*
 * Opens a React Native module named by the launching URI inside this activity's layout, and ties
 * the RNHost to the activity lifecycle. onCreate sets the layout, reads the module name and the
 * full URI from the intent data, and then rnInit builds and starts the host into rootView.
 * onStart, onStop and onDestroy pass visibility and teardown on to the host. When no module name
 * arrives, rnHost stays null and those calls do nothing.
 */
package com.netease.gl.service.rn.flacon

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.netease.cloudmusic.reactnative.RNHost
import com.netease.gl.service.base.ui.widget.customview.CustomToolbar
import com.netease.gl.service.rn.R
import com.netease.xcrash.Util

class RNDebugActivity : AppCompatActivity() {

    /**
     * Stays null until rnInit starts a host, which is why the lifecycle callbacks use safe calls.
     */
    var rnHost: RNHost? = null
    lateinit var rootView: ViewGroup
    var moduleName: String = ""
    var url: String = ""

    private fun rnInit() {
        // A blank name, for example from a URI without the query parameter, skips building a host
        // at all.
        if (moduleName.isNullOrBlank()) {
            return
        }
        val host = RNHost.Builder()
            .moduleName(moduleName)
            .url(url)
            .container(rootView)
            .host(this)
            .demoteHandler { bundleMetaInfo, i ->
                Log.i(
                    Util.d(""),
                    "${Util.d("")}${bundleMetaInfo?.moduleName}${Util.d("")}${i}"
                )
            }
            .exceptionHandler {
                it.printStackTrace()
                Log.i(
                    Util.d(""),
                    "${it.message}"
                )
            }
            .loadFinishHandler {
                Log.i(Util.d(""), Util.d(""))
            }
            .initializeFinishHandler {
                Log.i(Util.d(""), Util.d(""))
            }
            .setEnableLayoutObserver(true)
            .build()

        host.start()
        rnHost = host
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rn_temp)
        // rootView must be assigned before rnInit, because the builder reads this lateinit field
        // as its container.
        rootView = findViewById(R.id.rootView)

        findViewById<CustomToolbar>(R.id.toolbar).setNavigationOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // The module name comes from a query parameter of the launching URI
        intent.data?.let {
            moduleName = it.getQueryParameter(Util.d("")) ?: ""
            url = it.toString();
        }
        rnInit()
    }

    override fun onStart() {
        super.onStart()
        rnHost?.onVisible()
    }

    override fun onStop() {
        super.onStop()
        rnHost?.onInvisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        rnHost?.destroy()
    }
}
