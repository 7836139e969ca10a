package com.netease.gl.service.rn.lynx.provider

import android.content.Context
import com.lynx.tasm.LynxBooleanOption
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewBuilder

object LynxViewProvider {

    fun buildLynxView(context: Context, lynxModuleExtraData: Map<String, Any?>? = null): LynxView {

        val builder = LynxViewBuilder().apply {
            // 模板加载器
            Z(GlTemplateProvider(context))
            I(LynxBooleanOption.TRUE)
            // 设置GenericResourceFetcher
            L(GlGenericResourceFetcher())
            W(lynxModuleExtraData)
        }

        return builder.P(context)
    }
}
