/*
 * Opens a screen that hosts one ChatH5ContainerFragment built from a url and a tab name. A caller
 * uses start to put both values into the launching Intent; the base activity then asks
 * buildFragment for its content, which reads those extras back, creates the fragment and keeps it
 * in fragment. getProxyPageId reports that fragment's page id, so it relies on buildFragment
 * having run first. Each method first offers its call to PatchProxy and skips its own body when
 * the proxy result reports isSupported.
 */
package com.netease.gl.business.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.fragment.ChatH5ContainerFragment
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.xcrash.Util

class ChatH5ContainerActivity : GLFragmentActivity(), PageItemProxy {

    companion object {
        private const val EXTRA_URL = ""
        private const val EXTRA_TAB_NAME = ""

        /**
         * Handed to every PatchProxy.proxy call in this class together with that call's arguments
         * and parameter types.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?, url: String? = null, tabName: String? = null) {
            // When the proxy handles the call, no Intent is built or started.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context, url, tabName),
                    this,
                    changeQuickRedirect,
                    false,
                    6213,
                    arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java),
                    Void.TYPE
                ).isSupported
            ) return
            // A null context does nothing, while a null url or tabName is still put into the
            // Intent as a null extra.
            if (context == null) return
            val intent = Intent(context, ChatH5ContainerActivity::class.java)
            intent.putExtra(Util.d(""), url)
            intent.putExtra(Util.d(""), tabName)
            context.startActivity(intent)
        }
    }

    /**
     * Set by buildFragment and read by getProxyPageId; it stays null until the fragment has been
     * built.
     */
    private var fragment : ChatH5ContainerFragment? = null

    override fun buildFragment(bundle: Bundle?): GLFragment {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(bundle),
            this,
            changeQuickRedirect,
            false,
            6210,
            arrayOf<Class<*>?>(Bundle::class.java),
            GLFragment::class.java
        )
        if (result.isSupported) return result.result as GLFragment
        // Reads back the extras that start wrote, using the same key expressions; intent is read
        // nullably, so a missing value reaches newInstance as null.
        val url = intent?.getStringExtra(Util.d(""))
        val tabName = intent?.getStringExtra(Util.d(""))
        return ChatH5ContainerFragment.newInstance(url, tabName).apply {
            fragment = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                6209,
                arrayOf<Class<*>?>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) return
        super.onCreate(savedInstanceState)
        // The background is set only after super.onCreate, and the lookup assumes
        // fragment_container exists by then; it paints the container white behind the fragment.
        findViewById<FrameLayout>(R.id.fragment_container).setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getProxyPageId(): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            6211,
            arrayOf<Class<*>?>(),
            String::class.java
        )
        if (result.isSupported) return result.result as String
        // If buildFragment has not run yet, fragment is null and that null is what
        // PageUtils.findPageId receives.
        return PageUtils.findPageId(fragment)
    }
}
