/*
 * Shows a plain string title in a list row's text view and logs an exposure event for that title
 * through CCLiveLogger, tagged with the current page id. Each method first hands its call to
 * PatchProxy with its own numeric id. When a patch reports the call as supported, the patched
 * result replaces the method body. The page id comes from the fragment when one was given, and
 * otherwise from the holder's context.
 */
package com.netease.gl.compfeed.cclive.holder

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.databinding.ItemCcStreamTitleBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder

class CCLiveStreamTitleViewHolder : BaseBindingViewHolder<String, ItemCcStreamTitleBinding> {

    /**
     * This may be null. When it is, getPageId looks the page up from the view's context instead.
     */
    val fragment: GLFragment?

    constructor(
        fragment: GLFragment?,
        parent: ViewGroup,
        layoutId: Int = R.layout.item_cc_stream_title
    ) : super(parent, layoutId) {
        this.fragment = fragment
    }

    private fun getPageId(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            15581,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        } else {
            return if (fragment != null) PageUtils.findPageId(fragment) else PageUtils.findPageId(
                context
            )
        }
    }

    override fun onBindViewHolder(title: String, payloads: MutableList<Any>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(title, payloads),
                this,
                changeQuickRedirect,
                false,
                15580,
                arrayOf<Class<*>>(String::class.java, MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        mBinding.tvTitle.text = title
        // This runs on every bind, including partial rebinds that carry payloads, so a recycled or
        // refreshed row reports its title again.
        CCLiveLogger.expLivePageThridModule(getPageId(), title)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
