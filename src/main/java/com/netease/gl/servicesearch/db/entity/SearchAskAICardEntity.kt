/*
 * Wraps a SearchCompositeData, optional filter params and a feedIsEmpty flag as one list item that
 * serves as both view-holder data and a feed entry. Identity rests on a text key built from
 * compositeData.id. isContentSame requires the same class, the same view type and equal keys, and
 * isIdSame falls back to that same check. replace lets another entry hand over its compositeData
 * through the setter and leaves filterParams and feedIsEmpty unchanged. Every method except
 * replace and getType, along with the setter, first lets the Robust patch hook take the call.
 */
package com.netease.gl.servicesearch.db.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.bean.SearchCompositeData
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto

class SearchAskAICardEntity(
    compositeData: SearchCompositeData ,
    val filterParams: SearchFeedV3Proto.FilterParams?,
    val feedIsEmpty: Boolean,
) :
    BaseViewHolderData(), IFeed{

    companion object {
        // Hotfix hook, set by Robust when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * replace swaps data through this setter; when a patch handles the call, the setter returns
     * before the assignment, so the stored value stays as it was unless the patch sets it.
     */
    var compositeData: SearchCompositeData = compositeData
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val isSupport = PatchProxy.isSupport(
                    arrayOf<Any?>(value), this, redirect, false, 119523, arrayOf(SearchCompositeData::class.java),
                    Void.TYPE
                )
                if (isSupport) {
                    PatchProxy.accessDispatch(
                        arrayOf<Any?>(value), this, redirect, false, 119523, arrayOf(SearchCompositeData::class.java),
                        Void.TYPE
                    )
                    return
                }
            }
            field = value
        }

    private fun key(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                emptyArray(), this, redirect, false, 119527, emptyArray<Class<*>>(), String::class.java
            )
            if (isSupport) {
                return PatchProxy.accessDispatch(
                    emptyArray(),
                    this,
                    redirect,
                    false,
                    119527,
                    emptyArray<Class<*>>(),
                    String::class.java
                ) as String
            }
        }
        // Appending to an empty buffer turns id into text, so isContentSame compares ids as
        // strings.
        return java.lang.StringBuffer().append("").append(compositeData.id).toString()
    }

    override fun getViewType(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                emptyArray(), this, redirect, false, 119524, emptyArray<Class<*>>(),
                Int::class.javaPrimitiveType!!
            )
            if (isSupport) {
                return (PatchProxy.accessDispatch(
                    emptyArray(),
                    this,
                    redirect,
                    false,
                    119524,
                    emptyArray<Class<*>>(),
                    Int::class.javaPrimitiveType!!
                ) as Int?)!!
            }
        }
        // The view type is the fixed value from getType unless a patch redirects either method.
        return getType()
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                arrayOf<Any?>(feed), this, redirect, false, 119525, arrayOf(IFeed::class.java),
                Boolean::class.javaPrimitiveType!!
            )
            if (isSupport) {
                return java.lang.Boolean.TRUE == PatchProxy.accessDispatch(
                    arrayOf(
                        feed
                    ), this, redirect, false, 119525, arrayOf(
                        IFeed::class.java
                    ), Boolean::class.javaPrimitiveType!!
                )
            }
        }
        // TextUtils.equals compares content and accepts nulls, so two entries whose ids print the
        // same text count as the same content.
        return feed != null && feed is SearchAskAICardEntity && feed.getViewType() == getViewType() && TextUtils.equals(
            key(),
            feed.key()
        )
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        val redirect = changeQuickRedirect
        return if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                arrayOf<Any?>(feed), this, redirect, false, 119526, arrayOf(IFeed::class.java),
                Boolean::class.javaPrimitiveType!!
            )
            if (isSupport) {
                java.lang.Boolean.TRUE == PatchProxy.accessDispatch(
                    arrayOf(
                        feed
                    ), this, redirect, false, 119526, arrayOf(
                        IFeed::class.java
                    ), Boolean::class.javaPrimitiveType!!
                )
            } else {
                // With no patch taking the call, identity and content equality are one test here,
                // so callers get the same answer from both methods.
                isContentSame(feed)
            }
        } else {
            isContentSame(feed)
        }
    }

    override fun replace(feed: IFeed?) {
        // Any other IFeed type, or null, is ignored and leaves this entry unchanged.
        if (feed is SearchAskAICardEntity) {
            compositeData = feed.compositeData
        }
    }

    override fun getType(): Int = 19633

}
