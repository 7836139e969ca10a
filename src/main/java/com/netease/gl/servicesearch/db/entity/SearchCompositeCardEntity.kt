/*
 * Adapts one SearchCompositeData into a feed list entry with the constant view type 19624. Every
 * non-trivial method first passes through PatchProxy, so a loaded Robust patch can replace its
 * result; without one, the local logic runs. Equality for list diffing rests on a single string
 * key taken from compositeData.id, and isIdSame simply reuses isContentSame. replace swaps in
 * another entity's data, and it is the only place that writes compositeData once the object is
 * built.
 */
package com.netease.gl.servicesearch.db.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.bean.SearchCompositeData

class SearchCompositeCardEntity(compositeData: SearchCompositeData) : IFeed, BaseViewHolderData() {
    companion object {
        // Robust hot-patch redirect; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var compositeData = compositeData
        private set

    override fun isIdSame(iFeed: IFeed?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(iFeed), this, patchRedirect, false, 119534, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        // Identity is the same test as content equality, so any field outside the id key never
        // marks the item as changed.
        return if (result.isSupported) result.result as Boolean else isContentSame(iFeed)
    }

    override fun replace(iFeed: IFeed?) {
        // Any other IFeed type is silently skipped; the setter is private, so this is the only
        // route for new data.
        if (iFeed is SearchCompositeCardEntity) {
            compositeData = iFeed.compositeData
        }
    }

    override fun getType(): Int {
        return 19624
    }

    override fun getViewType(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119532, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        // Without a patch, the view type is exactly the getType constant.
        return if (result.isSupported) result.result as Int else getType()
    }

    override fun isContentSame(iFeed: IFeed?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(iFeed), this, patchRedirect, false, 119533, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Boolean
        // A feed of another class, or one whose view type differs through a patch, is never equal,
        // even if its key text would match.
        if (iFeed == null || iFeed !is SearchCompositeCardEntity || iFeed.getViewType() != getViewType()) {
            return false
        }
        return TextUtils.equals(key(), iFeed.key())
    }

    private fun key(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119535, arrayOf<Class<*>>(), String::class.java)
        // Example: an id of 7 yields the key "7"; the StringBuffer only converts the id to text.
        return if (result.isSupported) result.result as String else StringBuffer("").append(compositeData.id.toString()).toString()
    }
}
