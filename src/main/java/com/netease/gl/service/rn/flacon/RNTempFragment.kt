/*
 * Embeds a React Native module with a fixed name in a fragment. onCreateView inflates the layout,
 * starts an RNHost into it and returns the view. The host is not stored: it is given this fragment
 * as its lifecycle owner, and no callback here calls it again.
 */
package com.netease.gl.service.rn.flacon

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.reactnative.RNHost
import com.netease.gl.service.rn.R
import com.netease.xcrash.Util

class RNTempFragment : Fragment() {

    private fun rnInit(contentView: ViewGroup) {
        // activity!! requires the fragment to be attached, which holds while onCreateView runs.
        RNHost.Builder()
            .moduleName(Util.d(""))
            .host(activity!!)
            .lifecycleOwner(this)
            .container(contentView)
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
            .start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent and not attached here; the fragment framework adds the
        // returned view.
        val rootView = inflater.inflate(R.layout.activity_main, null)

        rnInit(rootView as ViewGroup)

        return rootView
    }
}
