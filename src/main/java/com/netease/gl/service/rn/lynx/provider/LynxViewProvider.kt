/*
 * Builds a LynxView that uses this package's template provider and generic resource fetcher, and
 * passes the optional module extra data to the builder unchanged.
 */
package com.netease.gl.service.rn.lynx.provider

import android.content.Context
import com.lynx.tasm.LynxBooleanOption
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewBuilder

object LynxViewProvider {

    fun buildLynxView(context: Context, lynxModuleExtraData: Map<String, Any?>? = null): LynxView {

        val builder = LynxViewBuilder().apply {
            // 模板加载器
            setTemplateProvider(GlTemplateProvider(context))
            setEnableGenericResourceFetcher(LynxBooleanOption.TRUE)
            // 设置GenericResourceFetcher
            setGenericResourceFetcher(GlGenericResourceFetcher())
            // The default null map is handed straight to the builder.
            setLynxModuleExtraData(lynxModuleExtraData)
        }

        return builder.build(context)
    }
}
