package com.netease.gl.service.base.markdown.searchimage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import gh.o_2
import td.a_2
import td.g_2
import td.j_2
import td.l_2
import td.s_2

class TextOnlyImagePlugin private constructor() : a_2() {
    override fun configureSpansFactory(builder: j_2.a_2) {
        if (PatchProxy.isSupport(arrayOf(builder), this,
                changeQuickRedirect, false, 88399,
                arrayOf(j_2.a_2::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(builder), this, changeQuickRedirect, false, 88399,
                arrayOf(j_2.a_2::class.java), Void.TYPE)
        } else {
            builder.a(o_2::class.java, object : s_2 {
                override fun getSpans(config: g_2, props: td.q_2): Any? {
                    return if (PatchProxy.isSupport(arrayOf(config, props), this,
                            changeQuickRedirect, false, 88403,
                            arrayOf(g_2::class.java, td.q_2::class.java), Any::class.java)) {
                        PatchProxy.accessDispatch(arrayOf(config, props), this, changeQuickRedirect, false, 88403,
                            arrayOf(g_2::class.java, td.q_2::class.java), Any::class.java)
                    } else {
                        ReplaceContentToLinkSpan(Util.d(""))
                    }
                }
            })
        }
    }

    override fun configureVisitor(builder: l_2.b_2) {
        if (PatchProxy.isSupport(arrayOf(builder), this, changeQuickRedirect, false, 88400, arrayOf(l_2.b_2::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(builder), this, changeQuickRedirect, false, 88400, arrayOf(l_2.b_2::class.java), Void.TYPE)
        } else {
            builder.c(o_2::class.java, object : l_2.c<o_2> {
                override fun visit(visitor: l_2, node: o_2) {
                    if (!PatchProxy.isSupport(arrayOf(visitor, node), this, changeQuickRedirect, false, 88404, arrayOf(l_2::class.java, o_2::class.java), Void.TYPE)) {
                        val spanFactory = visitor.m().e().a(o_2::class.java)
                        if (spanFactory == null) {
                            visitor.D(node)
                            return
                        }
                        val length = visitor.length()
                        visitor.D(node)
                        // Nothing was rendered for the node, so insert a placeholder for the span to cover
                        if (length == visitor.length()) {
                            visitor.builder().append('\ufffc')
                        }
                        val config = visitor.m()
                        val inParagraph = node.f() is gh.q_2
                        val url = config.b().b(node.m())
                        val props = visitor.g()
                        xd.g_2.a.e(props, url)
                        xd.g_2.b.e(props, inParagraph)
                        xd.g_2.c.e(props, null)
                        visitor.a(length, spanFactory.getSpans(config, props))
                    } else {
                        PatchProxy.accessDispatch(arrayOf(visitor, node), this, changeQuickRedirect, false, 88404, arrayOf(l_2::class.java, o_2::class.java), Void.TYPE)
                    }
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun create(): TextOnlyImagePlugin {
            return if (PatchProxy.isSupport(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 88401, arrayOfNulls<Class<*>>(0), TextOnlyImagePlugin::class.java)) {
                PatchProxy.accessDispatch(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 88401, arrayOfNulls<Class<*>>(0), TextOnlyImagePlugin::class.java) as TextOnlyImagePlugin
            } else if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 88402, arrayOfNulls<Class<*>>(0), TextOnlyImagePlugin::class.java)) {
                PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 88402, arrayOfNulls<Class<*>>(0), TextOnlyImagePlugin::class.java) as TextOnlyImagePlugin
            } else TextOnlyImagePlugin()
        }
    }
}
