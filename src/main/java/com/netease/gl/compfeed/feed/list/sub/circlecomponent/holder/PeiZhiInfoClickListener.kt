/*
 * Click handler that launches the config entry's value as a web page through the H5 SDK in the
 * holder's context.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity

class PeiZhiInfoClickListener(private val peiZhiConfig: AppConfigEntity,private val holder: ComponentAcquisitionActivationHolder) :
    View.OnClickListener {
        override fun onClick(v: View?) {
                // A null value becomes an empty URL, and a missing context skips the launch.
                val url:String = peiZhiConfig.value?:""
                holder.context?.let {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(it,url)
                }
        }

    }
