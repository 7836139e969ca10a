/*
 * Supplies the app's channel values through IChannelGetterHelper, keeping state in companion
 * fields that every instance shares, plus one lazily built shared instance. In minor mode both
 * getters return a fixed value from Util.d and neither read nor fill the cache. Otherwise the
 * first non-null value from ChannelGetter is cached for later calls. reset and setChannel write a
 * channel to the debug config under SP_TAG and to the channel field, which the getters do not
 * read.
 */
package com.netease.gl.service.base.helper

import android.content.Context
import com.netease.gl.glbase.build.ChannelGetter
import com.netease.gl.service.base.component.BaseSdks
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.sdk.base.IChannelGetterHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class ChannelGetterHelper : IChannelGetterHelper {

    companion object {


        private val SP_TAG = StringDecrept.de("")

        private var originChannel: String? = null
        private var currentChannel: String? = null
        private var channel: String? = null
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to sInstance share one
         * instance.
         */
        private val sInstanceDelegate = lazy {
            return@lazy ChannelGetterHelper()
        }

        val sInstance: ChannelGetterHelper
            get() {
                return sInstanceDelegate.value
            }


    }

    override fun getChannel(context: Context?): String? {
        if (MinorHelper.isMinorMode()) {
            return Util.d("")
        } else {
            // A null result is not cached, so ChannelGetter is asked again on the next call.
            if (originChannel == null) {
                originChannel = ChannelGetter.getChannel(context)
            }
            return originChannel

        }

    }

    override fun getCurrentApkChannel(context: Context?): String? {
        if (MinorHelper.isMinorMode()) {
            return Util.d("")
        } else {
            if (currentChannel == null) {
                currentChannel = ChannelGetter.getCurrentApkChannel(context)
            }

            return currentChannel
        }
    }

    /**
     * ChannelGetter.getChannel is called twice, once for the stored value and once for the field;
     * the result is always true.
     */
    override fun reset(context: Context): Boolean {
        BaseSdks.serviceCacheSdk.debugConfig.putBlock(
            key = SP_TAG,
            value = ChannelGetter.getChannel(context)
        )
        channel = ChannelGetter.getChannel(context)
        return true
    }

    override fun setChannel(context: Context, channel: String): Boolean {
        BaseSdks.serviceCacheSdk.debugConfig.putBlock(SP_TAG, channel)

        Companion.channel = channel



        return true
    }
}
