/*
 * Holds one feed row that pairs an optional feed entity with an optional comment, and exposes it
 * through the IFeed identity and view-type methods. Every method except getType and replace first
 * calls PatchProxy.proxy with its arguments and the shared changeQuickRedirect; if the result
 * reports isSupported, that result is cast and returned and the body below is skipped. Otherwise
 * the id string, the two similarity checks, equals and hashCode are all computed from the feed id,
 * the comment id and, for content, the comment text. The two similarity checks also require a
 * matching view type, which comes from getType.
 */
package com.netease.gl.servicefeed.feed.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.xcrash.Util

data class UserCommentItem(
    val feed: FeedEntity?,
    val feedComment: Comment?
) :
    IFeed {
    /**
     * Builds a composite key by joining the feed id and the comment id with a hyphen, using an
     * empty string for a missing side; for example, feed id "a" with no comment gives "a-".
     */
    fun assembleId(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103159,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        return (feed?.id ?: "") + "-" + (feedComment?.id ?: "")
    }

    override fun replace(feed: IFeed?) {

    }

    override fun getViewType(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103156,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Unless a patch answers first, the view type is the fixed value from getType.
        return getType()
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(feed),
            this,
            changeQuickRedirect,
            false,
            103157,
            arrayOf<Class<*>>(IFeed::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only another UserCommentItem with the same view type can match; any other IFeed, or
        // null, falls through to false.
        if (feed is UserCommentItem && feed.getViewType() == this.getViewType()) {
            val id = feed.feed?.id ?: ""
            val commentId = feed.feedComment?.id ?: ""
            // The comment text is compared too, so two items with the same ids but different text
            // are not the same content.
            val content = feed.feedComment?.content ?: ""
            // A missing feed or comment on the other item becomes an empty string, while this
            // item's side stays null when missing, so a null id here never equals the other's
            // substitute.
            if (this.feed?.id == id && this.feedComment?.id == commentId && this.feedComment?.content == content) {
                return true
            }
        }
        return false
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(feed),
            this,
            changeQuickRedirect,
            false,
            103158,
            arrayOf<Class<*>>(IFeed::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This check uses the same id rules as isContentSame but skips the comment text, so an
        // item whose text changed still matches by id.
        if (feed is UserCommentItem && feed.getViewType() == this.getViewType()) {
            val id = feed.feed?.id ?: ""
            val commentId = feed.feedComment?.id ?: ""
            if (this.feed?.id == id && this.feedComment?.id == commentId) {
                return true
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            103164,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A reference match returns at once; otherwise both wrapped objects must be equal by their
        // own equals, with two nulls counting as equal.
        if (this === other) return true
        if (other !is UserCommentItem) return false

        if (feed != other.feed) return false
        if (feedComment != other.feedComment) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103163,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // A null field contributes 0 before the multiply-by-31 step; for example, a null feed and
        // a comment hashing to 7 give 31*0+7 = 7.
        var result = feed?.hashCode() ?: 0
        result = 31 * result + (feedComment?.hashCode() ?: 0)
        return result
    }

    override fun getType(): Int {
        // This value is returned directly without going through PatchProxy, so only getViewType
        // can be redirected by a patch.
        return 19767
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103162,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Interleaves the Util.d output with the feed and comment in that order and closes with a
        // parenthesis.
        return Util.d("") + feed + Util.d("") + feedComment + ")"
    }

    companion object {
        // Robust hotfix redirect; non-null once a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
