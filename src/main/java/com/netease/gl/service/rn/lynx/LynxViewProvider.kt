/*
 * Builds LynxViews that get their templates from a new GlTemplateProvider made from the given
 * context. The Context overload renders by URL and leaves attaching the view to the caller. The
 * ViewGroup overload adds the view to the parent first, then loads a template source made from the
 * URI and the initial data.
 */
package com.netease.gl.service.rn.lynx

import android.content.Context
import android.view.ViewGroup
import com.lynx.tasm.LynxView
import com.lynx.tasm.TemplateData
import com.zenlafen.tasm.l0_2
import com.zenlafen.tasm.s_2

object LynxViewProvider {
    fun buildLynxView(
        context: Context,
        bundleUri: String,
        initData: String = ""
    ): LynxView {
        val builder = l0_2()
        builder.g(GlTemplateProvider(context))
        return builder.a(context).apply {
            renderTemplateUrl(
                bundleUri,
                initData
            )
        }
    }

    /**
     * initData defaults to an empty string here as in the other overload.
     */
    fun buildLynxView(
        parent: ViewGroup,
        bundleUri: String,
        initData: String = ""
    ): LynxView {
        val builder = l0_2()
        builder.g(GlTemplateProvider(parent.context))
        val templateSourceBuilder = s_2.b_2()
        templateSourceBuilder.c(bundleUri)
        templateSourceBuilder.b(TemplateData.j(initData))
        val lynxView = builder.a(parent.context)
        // The view is attached before its template is loaded, and the same instance is returned to
        // the caller.
        parent.addView(lynxView)
        lynxView.loadTemplate(templateSourceBuilder.a())
        return lynxView
    }
}
