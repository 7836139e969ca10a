/*
 * Holds the display data for one row of the user's own comment list: the source entities, the text
 * and image fields that MyCommentViewHolder writes into its views, and a row click callback.
 * itemId always reports the myItemId given at construction. The avatarUrl, nickName,
 * commentContent and time setters, and both listener accessors, first consult PatchProxy. When it
 * reports the call as supported, they return without touching the backing field. The click
 * listener is held only through a WeakReference, so this bean does not keep the lambda alive.
 */
package com.netease.gl.compfeed.mycomment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.circlehistory.BindViewBean
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.MyCommentEntity
import java.lang.ref.WeakReference

/**
 * 我的评论元素
 */
class MyCommentContentViewBean(val entity: MyCommentEntity,
                               val feedComment: MyCommentEntity.FeedCommentEntity,
                               val feedEntity: FeedEntity,
                               private val myItemId: Long) : BindViewBean(1) {
    var avatarUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 65661,
                            arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var nickName: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 65662,
                            arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var commentContent: CharSequence = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 65663,
                            arrayOf<Class<*>>(CharSequence::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Passed unchanged to the holder's rounded image loader; it may stay null.
     */
    var commentImgUrl: String? = null
    var commentResourceId: Int? = null
    var time: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 65664,
                            arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * Selects VISIBLE or GONE for the holder's play icon.
     */
    var isShowPlayIcon: Boolean = false
    override val itemId: Long
        get() = myItemId

    /**
     * Starts as an empty reference, so getOnItemClickListener returns null until a listener is
     * set. Once set, it also returns null again after the lambda has no other strong reference and
     * is collected.
     */
    private var onItemClickListenerWk = WeakReference<((MyCommentContentViewBean, Int, View) -> Unit)?>(null)

    fun getOnItemClickListener(): ((MyCommentContentViewBean, Int, View) -> Unit)? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65665,
                arrayOf<Class<*>>(), Function3::class.java)
        return if (result.isSupported) {
            result.result as ((MyCommentContentViewBean, Int, View) -> Unit)?
        } else onItemClickListenerWk.get()
    }

    fun setOnItemClickListener(value: ((MyCommentContentViewBean, Int, View) -> Unit)?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 65666,
                        arrayOf<Class<*>>(Function3::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each call replaces the reference rather than adding a listener, and passing null clears
        // it.
        onItemClickListenerWk = WeakReference(value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
