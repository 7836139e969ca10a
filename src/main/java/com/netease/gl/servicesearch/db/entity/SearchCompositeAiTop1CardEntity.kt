/*
 * Wraps one SearchCompositeData as a feed list item with the fixed view type 19635. Each
 * overridable method first asks Robust's PatchProxy whether a loaded patch handles it, and runs
 * its own logic only when no patch does. isIdSame defers to isContentSame, which compares class,
 * view type and a string key built from compositeData.id, so identity and content equality are the
 * same test here. replace copies another entity's data in place, and it is the only writer of
 * compositeData after construction.
 */
package com.netease.gl.servicesearch.db.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.bean.SearchCompositeData

class SearchCompositeAiTop1CardEntity(compositeData: SearchCompositeData) : IFeed, BaseViewHolderData() {
    companion object {
        // Robust hot-patch redirect; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var compositeData = compositeData
        private set

    /**
     * Two cards whose data ids match count as the same item even if every other field differs,
     * because there is no id check separate from isContentSame.
     */
    override fun isIdSame(iFeed: IFeed?): Boolean {
        val patchRedirect = changeQuickRedirect
        // When a patch reports the call as supported, its result is returned and the local logic
        // is skipped; the numeric argument tells the patch which method is being redirected.
        val result = PatchProxy.proxy(arrayOf<Any?>(iFeed), this, patchRedirect, false, 119530, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported)
            result.result as Boolean
        else isContentSame(iFeed)
    }

    /**
     * An argument of any other class is ignored, so this card keeps its current data.
     */
    override fun replace(iFeed: IFeed?) {
        if (iFeed is SearchCompositeAiTop1CardEntity) {
            compositeData = iFeed.compositeData
        }
    }

    override fun getType(): Int {
        return 19635
    }

    override fun getViewType(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119528, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (result.isSupported)
            result.result as Int
        else getType()
    }

    override fun isContentSame(iFeed: IFeed?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(iFeed), this, patchRedirect, false, 119529, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported)
            return result.result as Boolean
        // getType is a constant for every instance of this class, so the view-type test can only
        // fail when a patch changes getViewType.
        if (iFeed == null || iFeed !is SearchCompositeAiTop1CardEntity || iFeed.getViewType() != getViewType()) {
            return false
        }
        // Example: two cards whose compositeData.id both print as 42 both produce the key "42", so
        // this returns true.
        return TextUtils.equals(key(), iFeed.key())
    }

    private fun key(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119531, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported)
            result.result as String
        else StringBuffer("").append(compositeData.id.toString()).toString()
    }
}
