/*
 * Sets up the Lynx-rendered role card on RedBookLynxBaseHolder with LynxLogic, a role loading
 * layout and padding. Its top margin and the module value sent in the init data both depend on
 * whether the view model is a CircleRedBookPlayEssentialV2ViewModel. The bundle name is read from
 * the config's extString JSON, and the init data also carries the serialized config and the square
 * id.
 */
package com.netease.gl.compfeed.circle2025.component.lynx

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.LynxHolderConfigExt
import com.netease.gl.compfeed.circle2025.logic.LynxLogic
import com.netease.gl.compfeed.circle2025.viewmodel.CircleRedBookPlayEssentialV2ViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class RedBookLynxRoleHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner)
    : RedBookLynxBaseHolder<LynxLogic>(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Lazy so the context is read only when the margin is first needed; 32dp becomes 64px at
     * density 2.
     */
    private val marginTop by lazy { DisplayUtil.dip2px(context, 32F) }

    override fun getModuleMarginTop(): Int {
        // Only the play-essential V2 page gets a top margin.
        return if (viewModel is CircleRedBookPlayEssentialV2ViewModel) {
            marginTop
        } else {
            0
        }
    }

    override fun addLoadingView(viewGroup: ViewGroup) {
        // Passing the group as root attaches the inflated loading layout to it directly.
        View.inflate(context, R.layout.item_component_role_lynx_holder_loading, viewGroup)
    }

    override fun getLogicClass(): Class<LynxLogic> {
        return LynxLogic::class.java
    }

    override fun getBundleInitData(config: AppConfigEntity): JsonObject {
        return JsonObject().apply {
            add(Util.d(""), JsonParser().parse(JsonUtil.toJsonString(config)))
            addProperty(Util.d(""), squareId)
            // The same view model type test that picks the margin also picks which module value
            // goes into the init data.
            val module = if (viewModel is CircleRedBookPlayEssentialV2ViewModel) {
                Util.d("")
            } else {
                Util.d("")
            }
            addProperty(Util.d(""), module)
        }
    }

    private fun parseExt(config: AppConfigEntity): String? {
        return try {
            JsonUtil.fromJson(config.extString, LynxHolderConfigExt::class.java)?.bundle
        } catch (e: Exception) {
            null
        }
    }

    override fun getBundleName(config: AppConfigEntity): String? {
        return parseExt(config)
    }

    override fun needPadding(): Boolean {
        return true
    }
}
