/*
 * Serves React Native bundle data from files in the app's assets. preLoadBundles parses one asset
 * as a whole JSON object, and getNewBundle picks one of two assets by module name and returns a
 * nested object from it. Both read the asset text first and parse it inside runCatching, so parse
 * errors become null while a missing or unreadable asset still throws.
 */
package com.netease.gl.service.rn.flacon.rnservice

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cloudmusic.reactnative.service.RNBundleService
import com.netease.xcrash.Util

class RNBundleServiceImp(private var context: Context) : RNBundleService {
    override fun preLoadBundles(): JSONObject? {
        // The companion field is read once into a local that shadows it, and that value is handed
        // to PatchProxy.
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94618, arrayOf<Class<*>>(), JSONObject::class.java)
        if (result.isSupported) {
            return result.result as JSONObject?
        }
        val string = context.assets.open(Util.d(""))
            .reader().buffered().use {
            it.readText()
        }
        return runCatching {
            JSON.parseObject(string)
        }.getOrNull()
    }

    override fun getNewBundle(moduleName: String, remoteVersion: String?, isHermes: Boolean,
                              downloadKey: String): JSONObject? {
        val b = if (isHermes) 1.toByte() else 0.toByte()
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(moduleName, remoteVersion, b, downloadKey), this, changeQuickRedirect, false, 94619, arrayOf<Class<*>>(String::class.java, String::class.java, java.lang.Boolean.TYPE, String::class.java), JSONObject::class.java)
        if (result.isSupported) {
            return result.result as JSONObject?
        }
        // Only moduleName chooses the asset, and remoteVersion, isHermes and downloadKey reach
        // nothing but the patch hook.
        val fileName = if (moduleName == Util.d("")) Util.d("") else Util.d("")
        val string = context.assets.open(fileName)
            .reader().buffered().use {
            it.readText()
        }
        return runCatching {
            // If parsing fails or the parsed object lacks this key, the method returns null rather
            // than throwing.
            JSON.parseObject(string).getJSONObject(Util.d(""))
        }.getOrNull()
    }

    override fun checkMandatoryUpdate(moduleName: String, remoteVersion: String): Boolean {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(moduleName, remoteVersion), this, changeQuickRedirect, false, 94620, arrayOf<Class<*>>(String::class.java, String::class.java), java.lang.Boolean.TYPE)
        return if (result.isSupported) {
            // Without a patch, the decision is left to RNBundleService's own checkMandatoryUpdate.
            result.result as Boolean
        } else super.checkMandatoryUpdate(
            moduleName,
            remoteVersion)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
