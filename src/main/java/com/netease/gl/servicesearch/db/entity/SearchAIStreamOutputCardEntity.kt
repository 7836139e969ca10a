/*
 * Wraps a SearchCompositeData as a list item, supplying its view type and the same-item and
 * same-content checks used by IFeed callers. The view type comes from getType, which subclasses
 * override. Equality is judged by class, view type and a key built from the data's id.
 */
package com.netease.gl.servicesearch.db.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.bean.SearchCompositeData

open class SearchAIStreamOutputCardEntity(compositeData: SearchCompositeData) :
    BaseViewHolderData(), IFeed {
    /**
     * When a patch handles the setter, the new value is dropped and the field keeps its old data.
     */
    var compositeData: SearchCompositeData = compositeData
        set(compositeData) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(compositeData),
                    this@SearchAIStreamOutputCardEntity,
                    changeQuickRedirect,
                    false,
                    119503,
                    arrayOf<Class<*>>(SearchCompositeData::class.java),
                    Void.TYPE
                ).isSupported
            ) return
            field = compositeData
        }

    /**
     * The key is only the text form of compositeData.id, so any two cards whose ids print the same
     * count as equal here.
     */
    private fun key(): String {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this@SearchAIStreamOutputCardEntity,
            changeQuickRedirect,
            false,
            119507,
            emptyArray<Class<*>>(),
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else StringBuffer("").append(compositeData.id.toString()).toString()
    }

    override fun getType(): Int {
        return 19634
    }

    /**
     * Falls back to getType, so a subclass overrides getType alone to get its own view type.
     */
    override fun getViewType(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this@SearchAIStreamOutputCardEntity,
            changeQuickRedirect,
            false,
            119504,
            emptyArray<Class<*>>(),
            Int::class.javaPrimitiveType!!
        )
        return if (result.isSupported) {
            result.result as Int
        } else getType()
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(feed),
            this@SearchAIStreamOutputCardEntity,
            changeQuickRedirect,
            false,
            119505,
            arrayOf<Class<*>>(IFeed::class.java),
            Boolean::class.javaPrimitiveType!!
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else feed != null && feed is SearchAIStreamOutputCardEntity && feed.getViewType() == getViewType() && TextUtils.equals(
            key(), feed.key()
        )
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(feed),
            this@SearchAIStreamOutputCardEntity,
            changeQuickRedirect,
            false,
            119506,
            arrayOf<Class<*>>(IFeed::class.java),
            Boolean::class.javaPrimitiveType!!
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else isContentSame(feed)
    }

    override fun replace(feed: IFeed?) {
        // A null feed or one of another class is ignored, and the current data is kept.
        if (feed != null && feed is SearchAIStreamOutputCardEntity) {
            val viewData = feed
            compositeData = viewData.compositeData
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
