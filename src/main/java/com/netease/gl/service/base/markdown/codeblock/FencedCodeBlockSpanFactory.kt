package com.netease.gl.service.base.markdown.codeblock

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.markdown.paragraph.ParagraphSpan
import com.netease.gl.service.base.markdown.theme.getScene
import td.g_2
import td.q_2
import td.s_2

class FencedCodeBlockSpanFactory : s_2 {
    override fun getSpans(config: g_2, props: q_2): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(config, props),
            this,
            changeQuickRedirect,
            false,
            88300,
            arrayOf<Class<*>>(g_2::class.java, q_2::class.java),
            Any::class.java
        )
        return if (result.isSupported) {
            result.result
        } else ParagraphSpan(
            getScene(
                config
            ).paragraphTextSize, getScene(config).paragraphTextColor
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
