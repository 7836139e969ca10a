/*
 * Holds flavor name constants and three ChannelGetter.Proxy implementations, each of which
 * fetches a channel string from an optional SDK purely by reflection. This lets the app compile
 * and run whether or not that SDK is packaged. Each proxy loads a class by its fully qualified
 * name, creates an instance with the no-argument constructor and calls that instance's
 * getChannel(Context) method. Any failure along that path, or a non-String result, makes the proxy
 * return an empty string rather than null.
 */
package com.netease.gl.service.base.util

import android.content.Context
import android.util.Log
import com.netease.gl.glbase.build.ChannelGetter

object FlavorUtils {

    /**
     * These are declared as var, so any caller can reassign the flavor names at runtime.
     */
    var FLAVOR_COMMON = "common"
    var FLAVOR_BYTES = "bytes"
    var FLAVOR_KUAISHOU = "kuaishou"
    var FLAVOR_TENCENT = "tencent"

    class BytesProxy : ChannelGetter.Proxy {
        override fun get(context: Context): String? {
            try {
                val clazz = Class.forName("com.bytedance.hume.readapk.HumeSDK")
                val getChannel = clazz.getMethod("getChannel", Context::class.java)
                // newInstance needs an accessible no-argument constructor; without one it throws
                // and the catch below takes over.
                val instance = clazz.newInstance()
                val ret = getChannel.invoke(instance, context)
                if (ret is String) {
                    return ret
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached both after an exception and when getChannel returns null or a non-String
            // value.
            return ""
        }
    }
    class KuaishouProxy : ChannelGetter.Proxy {
        override fun get(context: Context): String? {
            try {
                val clazz = Class.forName("com.kwai.monitor.payload.TurboHelper")
                val getChannel = clazz.getMethod("getChannel", Context::class.java)
                val instance = clazz.newInstance()
                val ret = getChannel.invoke(instance, context)
                // Logs the raw result, including null, at error level before the type check.
                Log.e("Kuaishou", "getChannel:$ret")
                if (ret is String) {
                    return ret
                }
            } catch (e: Exception) {
                Log.e("Kuaishou", "Exception:${e.message}")
                e.printStackTrace()
            }

            return ""
        }
    }

    class TencentProxy : ChannelGetter.Proxy {
        override fun get(context: Context): String? {
            try {
                val clazz = Class.forName("com.tencent.vasdolly.helper.ChannelReaderUtil")
                val getChannel = clazz.getMethod("getChannel", Context::class.java)
                val instance = clazz.newInstance()
                val ret = getChannel.invoke(instance, context)
                Log.e("TencentProxy", "getChannel:$ret")
                if (ret is String) {
                    return ret
                }
            } catch (e: Exception) {
                Log.e("TencentProxy", "Exception:${e.message}")
                e.printStackTrace()
            }

            return ""
        }
    }

}
