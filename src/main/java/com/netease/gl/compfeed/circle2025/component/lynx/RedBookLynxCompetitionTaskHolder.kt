/*
 * Drives a Lynx-rendered competition task module, using the same PatchProxy-first pattern as the
 * other Lynx holders. The initial data holds the config as JSON and squareId and, when the view
 * model is a MatchComponentV2ViewModel with a non-null skin config, that config's matchTask.
 * onFindViews registers skinConfigObserver on skinConfigLd, and onViewRecycled removes it. Both
 * that observer and fragmentVisibleChange(true) rebuild the initial data and push it through
 * updateLynxViewData. The layout asks for padding, wrap-content height and no top margin.
 */
package com.netease.gl.compfeed.circle2025.component.lynx

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle2025.entity.LynxHolderConfigExt
import com.netease.gl.compfeed.circle2025.logic.LynxLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchZoneSkinConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.MatchComponentV2ViewModel
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class RedBookLynxCompetitionTaskHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : RedBookLynxBaseHolder<LynxLogic>(
    parent, viewModel, pageId, squareId, lifecycleOwner
) {

    companion object {
        // Hotfix hook set by the Robust patch loader
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Unlike the activity list holder, the config is parsed into a JsonElement tree and nested
     * directly, with no extra fields added to it.
     */
    override fun getBundleInitData(config: AppConfigEntity): JsonObject {
        val result = PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 21024,
            arrayOf<Class<*>>(AppConfigEntity::class.java), JsonObject::class.java)
        if (!result.isSupported) {
            val map = JsonObject()
            map.add(Util.d(""), JsonParser().parse(JsonUtil.toJsonString(config)))
            map.addProperty(Util.d(""), squareId)
            (viewModel as? MatchComponentV2ViewModel)?.let {
                // matchTask is stored as a JSON string property, not as a nested object. For any
                // other view model type, or while the skin config is null, the key is left out
                // entirely.
                if (it.skinConfigLd.value != null) {
                    map.addProperty(Util.d(""), JsonUtil.toJsonString(it.skinConfigLd.value!!.matchTask))
                }
            }
            return map
        }
        return result.result as JsonObject
    }

    private fun parseExt(config: AppConfigEntity): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 21027,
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
        val result = PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 21025,
            arrayOf<Class<*>>(AppConfigEntity::class.java), String::class.java)
        if (!result.isSupported) {
            return parseExt(config)
        }
        return result.result as String?
    }

    override fun getLogicClass(): Class<LynxLogic> {
        return LynxLogic::class.java
    }

    override fun addLoadingView(viewGroup: ViewGroup) {
        // This module shows no loading view
        PatchProxy.proxy(arrayOf<Any?>(viewGroup), this, changeQuickRedirect, false, 21023,
            arrayOf<Class<*>>(ViewGroup::class.java), Void.TYPE)
    }

    /**
     * needPadding, heightWrapContent and getModuleMarginTop return constants and have no patch
     * hook.
     */
    override fun needPadding(): Boolean {
        return true
    }

    override fun heightWrapContent(): Boolean {
        return true
    }

    override fun getModuleMarginTop(): Int {
        return 0
    }

    /**
     * super.onFindViews runs first and the observer is attached afterwards. Because the observer
     * is bound to lifecycleOwner, LiveData also drops it when that owner is destroyed, and
     * registering the same observer again with the same owner is ignored.
     */
    override fun onFindViews() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21021,
            arrayOf<Class<*>>(), Void.TYPE)
        if (!result.isSupported) {
            super.onFindViews()
            (viewModel as? MatchComponentV2ViewModel)?.let {
                it.skinConfigLd.observe(lifecycleOwner, skinConfigObserver)
            }
        }
    }

    // Refreshes the Lynx view whenever the match skin config changes
    private val skinConfigObserver = object : Observer<MatchZoneSkinConfig?> {
        // This field belongs to the observer object and is separate from the holder's companion
        // field. The proxy call in onChanged resolves to this one.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // The new value t is not read directly: getBundleInitData reads skinConfigLd.value again.
        // Nothing is sent while the holder's config is null.
        override fun onChanged(t: MatchZoneSkinConfig?) {
            val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 21028,
                arrayOf<Class<*>>(MatchZoneSkinConfig::class.java), Void.TYPE)
            if (!result.isSupported) {
                config?.apply {
                    val data = getBundleInitData(this)
                    updateLynxViewData(data.toString())
                }
            }
        }
    }

    /**
     * Removing the observer stops a recycled holder from pushing skin updates into its Lynx view
     * after it has left the list.
     */
    override fun onViewRecycled() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21022,
            arrayOf<Class<*>>(), Void.TYPE)
        if (!result.isSupported) {
            super.onViewRecycled()
            (viewModel as? MatchComponentV2ViewModel)?.let {
                it.skinConfigLd.removeObserver(skinConfigObserver)
            }
        }
    }

    /**
     * For the proxy call, the boolean is passed as a byte, 1 or 0, while the declared parameter
     * type stays boolean. Only becoming visible refreshes the Lynx data; hiding does nothing.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        val result = PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect,
            false, 21026, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE)
        if (!result.isSupported) {
            if (visible) {
                config?.apply {
                    val data = getBundleInitData(this)
                    updateLynxViewData(data.toString())
                }
            }
        }
    }
}
