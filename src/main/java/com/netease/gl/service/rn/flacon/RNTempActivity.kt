/*
 * Hosts a React Native bundle named by an intent extra in an activity with an optional toolbar.
 * onCreate reads the bundle name, title and toolbar flag from the extras, fills in the title and
 * toolbar, and then rnInit builds and starts an RNHost into rootView. The lifecycle callbacks pass
 * visibility and destruction on to that host. They rely on rnInit having run in onCreate before
 * any of them.
 */
package com.netease.gl.service.rn.flacon

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.netease.cloudmusic.reactnative.RNHost
import com.netease.gl.service.base.ui.widget.customview.CustomToolbar
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.gl.service.rn.R
import com.netease.xcrash.Util

class RNTempActivity : AppCompatActivity() {

    /**
     * Non-null lateinit: onCreate always calls rnInit, so onStart, onStop and onDestroy can use
     * this field directly.
     */
    private lateinit var rnHost: RNHost
    private lateinit var rootView: ViewGroup
    private var bundleName = ""

    private fun rnInit() {
        val host =
            RNHost.Builder()
                .moduleName(bundleName)
                .host(this)
                .container(rootView)
                .demoteHandler { bundleMetaInfo, i ->
                    Log.i(Util.d(""), "${Util.d("")}${bundleMetaInfo?.moduleName}${Util.d("")}${i}")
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

    /**
     * Finishes the activity directly without calling the superclass back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This local shadows the field and is copied into it below, before rnInit reads the field.
        val bundleName: String = intent.getStringExtra(Util.d("")) ?: ""
        val title = intent.getStringExtra(Util.d("")) ?: ""
        // The toolbar is shown unless the extra is present and explicitly false.
        val showToolBar = intent.getBooleanExtra(Util.d(""), true)
        this.bundleName = bundleName

        setContentView(R.layout.rn_temp)
        setStatusBarLightMode(this)
        rootView = findViewById(R.id.rootView)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        // An empty title leaves whatever text the layout already gives tv_title.
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }
        val toolbar = findViewById<CustomToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        if (showToolBar) {
            toolbar.visibility = View.VISIBLE
        } else {
            toolbar.visibility = View.GONE
        }
        rnInit()
    }

    override fun onStart() {
        super.onStart()
        rnHost.onVisible()
    }

    override fun onStop() {
        super.onStop()
        rnHost.onInvisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        rnHost.destroy()
    }
}
