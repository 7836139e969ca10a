/*
 * Presents one SearchCompositeData as a feed list entry with the constant view type 19631. Each
 * overridable method, and also the compositeData setter, first calls Robust's PatchProxy, and a
 * supported patch result replaces the local behaviour. Equality for list diffing compares the
 * class, the view type and a string key made from compositeData.id, with isIdSame delegating to
 * isContentSame. Unlike the two sibling card classes, the setter here is public and is routed
 * through the patch hook, so both replace and outside callers write through the same check.
 */
package com.netease.gl.servicesearch.db.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.bean.SearchCompositeData

class SearchCompositeLiveCardEntity(compositeData: SearchCompositeData) : IFeed, BaseViewHolderData() {
    companion object {
        // Robust hot-patch redirect; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var compositeData = compositeData
        set(value) {
            val patchRedirect = changeQuickRedirect
            // When a patch claims the setter, the new value is not stored here, so the property
            // keeps its old data unless the patch stores it itself.
            if (!PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 119536, arrayOf<Class<*>>(SearchCompositeData::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    override fun getType(): Int {
        return 19631
    }

    override fun isIdSame(iFeed: IFeed?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(iFeed), this, patchRedirect, false, 119539, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        // Because this delegates to isContentSame, matching data ids are enough for two live cards
        // to count as one item.
        return if (result.isSupported) result.result as Boolean else isContentSame(iFeed)
    }

    override fun replace(iFeed: IFeed?) {
        if (iFeed is SearchCompositeLiveCardEntity) {
            // This assignment goes through the patched setter above, so a loaded patch can veto
            // the update; an argument of another class leaves the data untouched.
            compositeData = iFeed.compositeData
        }
    }

    override fun getViewType(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119537, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Int else getType()
    }

    override fun isContentSame(iFeed: IFeed?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(iFeed), this, patchRedirect, false, 119538, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Boolean
        // Cards of another class always compare unequal, even when their ids match.
        if (iFeed == null || iFeed !is SearchCompositeLiveCardEntity || iFeed.getViewType() != getViewType()) {
            return false
        }
        return TextUtils.equals(key(), iFeed.key())
    }

    private fun key(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119540, arrayOf<Class<*>>(), String::class.java)
        // Example: ids 10 and 10 both give the key "10" and compare equal; ids 10 and 11 do not.
        return if (result.isSupported) result.result as String else StringBuffer("").append(compositeData.id.toString()).toString()
    }
}
