/*
 * Resolves the app's distribution channel for callers of IChannelGetterHelper, usually through the
 * shared sInstance. Both getters return "open_teenager" whenever MinorHelper reports minor mode.
 * Otherwise each reads through ChannelGetter once and keeps the result in companion fields
 * that every instance shares. setChannel and reset write to the key-value store under SP_TAG and
 * also to the channel field.
 */
package com.netease.gl.service.base.util

import android.content.Context
import com.netease.gl.glbase.build.ChannelGetter
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.sdk.base.IChannelGetterHelper

class ChannelGetterHelper : IChannelGetterHelper {
    companion object {
        val sInstance: ChannelGetterHelper by lazy {
           ChannelGetterHelper()
        }

        private const val SP_TAG = "channel"
        /**
         * These are companion fields, so the cached values are shared by all instances for the
         * life of the process.
         */
        private var channel: String? = null
        private var originChannel: String? = null
        private var currentChannel: String? = null
    }

    override fun getChannel(context: Context?): String? {
        // 未成年人模式下固定返回青少年渠道
        if (MinorHelper.isMinorMode()) {
            return "open_teenager"
        }
        return if (originChannel != null) {
            originChannel
        } else {
            // also caches only a non-null result; a null read is returned as is and retried on the
            // next call.
            ChannelGetter.getChannel(context)?.also {
                originChannel = it
            }
        }
    }

    override fun getCurrentApkChannel(context: Context?): String? {
        // 未成年人模式下固定返回青少年渠道
        if (MinorHelper.isMinorMode()) {
            return "open_teenager"
        }
        return if (currentChannel != null) {
            currentChannel
        } else {
            ChannelGetter.getCurrentApkChannel(context)?.also {
                currentChannel = it
            }
        }
    }

    override fun setChannel(context: Context, channel: String): Boolean {
        Sdks.serviceCacheSdk.appConfig.put(SP_TAG, channel)
        ChannelGetterHelper.channel = channel

        return true
    }

    override fun reset(context: Context): Boolean {
        // Overwrites any value stored by setChannel with whatever readOriginChannel yields now,
        // and reads it a second time for the field.
        Sdks.serviceCacheSdk.appConfig.put(SP_TAG, ChannelGetter.getChannel(context))
        channel = ChannelGetter.getChannel(context)
        return true
    }

}
