/*
 * Sets up a Lynx-rendered gift package card on top of RedBookLynxBaseHolder by supplying its
 * margin, logic class, bundle name and initial data, and it adds no loading view. The bundle name
 * is read from the config's extString JSON. The init data holds the square id and the whole
 * serialized config. When the view model returns an ad, the init data also holds a copy of that
 * ad's raw JSON with its experiment attached. Exposure logging looks up an ad from the view model
 * and posts the log to the disk IO executor.
 */
package com.netease.gl.compfeed.circle2025.component.lynx

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.netease.gl.compfeed.circle2025.entity.LynxHolderConfigExt
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class RedBookLynxGiftPackageHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner)
    : RedBookLynxBaseHolder<SimpleLogic>(parent, viewModel, pageId, squareId, lifecycleOwner) {
    companion object {
        private const val TAG = ""
    }

    /**
     * Lazy so the context is read only on first use; 32dp is scaled by screen density, e.g. 96px
     * at density 3.
     */
    private val marginTop by lazy { DisplayUtil.dip2px(context, 32F) }

    override fun getModuleMarginTop(): Int {
        return marginTop
    }

    override fun addLoadingView(viewGroup: ViewGroup) {
        // This card shows no loading view.
    }

    override fun logExposure() {
        viewModel.getBeidouAdByType(Util.d(""), false)?.let { adEntity ->
            GLAppProfile.get().executors.diskIO().execute {
                BeidouAdLogger.exposure_ad_place(pageId, adEntity)
            }
        }
    }

    override fun getLogicClass(): Class<SimpleLogic> {
        return SimpleLogic::class.java
    }

    override fun getBundleInitData(config: AppConfigEntity): JsonObject {
        return JsonObject().apply {
            addProperty(Util.d(""), squareId)
            // Serializing and reparsing nests the config as a JSON object rather than as a string.
            add(Util.d(""), JsonParser().parse(JsonUtil.toJsonString(config)))
            viewModel.getBeidouAdByType(Util.d(""))?.let { ad ->
                val temp: JsonObject = ad.rawJson?.deepCopy() ?: JsonObject()
                if (ad.experiment != null) {
                    temp.add(Util.d(""), JsonParser().parse(JsonUtil.toJsonString(ad.experiment)))
                }
                add(Util.d(""), temp)
            }
        }
    }

    override fun getBundleName(config: AppConfigEntity): String? {
        return try {
            // Gives null when extString parses to null; malformed JSON or an unexpected structure
            // is logged and also gives null, so callers must handle a missing bundle name.
            JsonUtil.fromJson(config.extString, LynxHolderConfigExt::class.java)?.bundle
        } catch (e: IllegalStateException) {
            LogUtil.e(Util.d(""), Util.d("") + e)
            null
        } catch (e: JsonSyntaxException) {
            LogUtil.e(Util.d(""), Util.d("") + e)
            null
        }
    }
}
