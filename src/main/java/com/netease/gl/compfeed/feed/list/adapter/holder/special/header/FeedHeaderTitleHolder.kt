/*
 * Binds a FeedHeaderTitle into the holder_feed_header_title layout by putting its title in
 * tvTitle. The adapter-facing overload takes an untyped feed, casts it and passes it to the typed
 * overload. Both first let the PatchProxy redirect take over the call.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderFeedHeaderTitleBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment

class FeedHeaderTitleHolder(
    parent: ViewGroup,
    fragment: GLFragment
) : FeedSpecialBaseViewHolder<HolderFeedHeaderTitleBinding, Any>(parent, R.layout.holder_feed_header_title, fragment) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun onBindViewHolder(title: FeedHeaderTitle?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(title, payloads), this, changeQuickRedirect, false, 36338,
                arrayOf<Class<*>>(FeedHeaderTitle::class.java, List::class.java), Void.TYPE
            ).isSupported
        ) return
        (binding as HolderFeedHeaderTitleBinding).tvTitle.text = title?.title
    }

    override fun onBindViewHolder(feed: Any?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(feed, payloads), this, changeQuickRedirect, false, 36339,
                arrayOf<Class<*>>(Any::class.java, List::class.java), Void.TYPE
            ).isSupported
        ) return
        // The cast accepts null but throws ClassCastException for any non-null feed that is not a
        // FeedHeaderTitle.
        onBindViewHolder(feed as FeedHeaderTitle?, payloads)
    }
}
