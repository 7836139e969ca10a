/*
 * Builds the initial data and the bundle name for a Lynx-rendered activity list module, on top of
 * RedBookLynxBaseHolder. Each patchable method first passes its arguments to PatchProxy.proxy with
 * changeQuickRedirect. If the returned result reports isSupported, that result is returned;
 * otherwise the method's own body runs. getBundleInitData turns the config into JSON and adds
 * squareId and, when the view model holds a valid entity, a nested object built from that entity.
 * getBundleName reads the bundle from the config's extString. The top margin goes from
 * getModuleMarginTop through marginTop to a lazily computed 32dp default.
 */
package com.netease.gl.compfeed.circle2025.component.lynx

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle2025.entity.LynxHolderConfigExt
import com.netease.gl.compfeed.circle2025.logic.RedBookActivityListLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class RedBookLynxActivityListHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : RedBookLynxBaseHolder<RedBookActivityListLogic>(
    parent, viewModel, pageId, squareId, lifecycleOwner
) {

    companion object {
        // Hotfix hook set by the Robust patch loader
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The config is serialized to a string and parsed back, so adding the module title changes
     * only this JsonObject copy and never the AppConfigEntity itself. The returned object holds
     * squareId, that config copy and, when present, the entity object, each under a key produced
     * by Util.d.
     */
    override fun getBundleInitData(config: AppConfigEntity): JsonObject {
        val result = PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 20994,
            arrayOf<Class<*>>(AppConfigEntity::class.java), JsonObject::class.java)
        if (!result.isSupported) {
            val paramsConfig = JsonUtil.fromJson(JsonUtil.toJsonString(config), JsonObject::class.java)
            val entity = viewModel.getBeidouAdByType(Util.d(""))
            val moduleTitle = entity?.staticConfig?.moduleTitle
            // The title key is written only for a non-null, non-empty moduleTitle; otherwise the
            // key is left out of the config copy.
            if (!moduleTitle.isNullOrEmpty()) {
                paramsConfig?.addProperty(Util.d(""), moduleTitle)
            }
            val map = JsonObject()
            map.addProperty(Util.d(""), squareId)
            map.add(Util.d(""), paramsConfig)
            // The nested object is built only when the entity exists and isValid() is true.
            // rawJson is deep-copied, so edits to this payload cannot reach the entity's own tree,
            // and a null rawJson becomes an empty object. experiment is added only when non-null,
            // after being serialized and parsed into a JsonElement.
            val sourceStr = if (entity?.isValid() == true) {
                JsonObject().apply {
                    add(Util.d(""), entity.rawJson?.deepCopy() ?: JsonObject())
                    entity.experiment?.let {
                        val jsonParser = JsonParser()
                        val jsonObject = jsonParser.parse(JsonUtil.toJsonString(it))
                        add(Util.d(""), jsonObject)
                    }
                }
            } else null
            sourceStr?.let {
                map.add(Util.d(""), it)
            }
            return map
        }
        return result.result as JsonObject
    }

    /**
     * Any exception thrown while parsing extString is swallowed and gives null, so a bad ext
     * string yields a null bundle name rather than a crash.
     */
    private fun parseExt(config: AppConfigEntity): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 20991,
            arrayOf<Class<*>>(AppConfigEntity::class.java), String::class.java)
        if (!result.isSupported) {
            return try {
                JsonUtil.fromJson(config.extString, LynxHolderConfigExt::class.java)?.bundle
            } catch (e: Exception) {
                null
            }
        }
        return result.result as String?
    }

    override fun getBundleName(config: AppConfigEntity): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 20995,
            arrayOf<Class<*>>(AppConfigEntity::class.java), String::class.java)
        if (!result.isSupported) {
            return parseExt(config)
        }
        return result.result as String?
    }

    override fun getLogicClass(): Class<RedBookActivityListLogic> {
        return RedBookActivityListLogic::class.java
    }

    override fun addLoadingView(viewGroup: ViewGroup) {
        // This module shows no loading view
        PatchProxy.proxy(arrayOf<Any?>(viewGroup), this, changeQuickRedirect, false, 20992,
            arrayOf<Class<*>>(ViewGroup::class.java), Void.TYPE)
    }

    /**
     * Returns the patched value when a patch handles it, otherwise the cached marginTopDefault.
     */
    private val marginTop: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20990,
                arrayOf<Class<*>>(), java.lang.Integer.TYPE)
            return if (result.isSupported) result.result as Int else marginTopDefault
        }

    override fun getModuleMarginTop(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20993,
            arrayOf<Class<*>>(), java.lang.Integer.TYPE)
        if (!result.isSupported) {
            return marginTop
        }
        return result.result as Int
    }

    /**
     * Computed once per holder, on first access, through the patch hook with the static flag set
     * and this passed as the argument. 32dp is converted to pixels with the context's density, for
     * example 96 px at density 3.0.
     */
    private val marginTopDefault: Int by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 20996,
            arrayOf<Class<*>>(RedBookLynxActivityListHolder::class.java), java.lang.Integer.TYPE)
        if (!result.isSupported) {
            DisplayUtil.dip2px(context, 32f)
        } else {
            result.result as Int
        }
    }
}
