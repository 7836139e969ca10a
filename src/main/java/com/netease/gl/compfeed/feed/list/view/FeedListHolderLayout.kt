/*
 * Provides the ConstraintLayout of a feed list item, which passes its drawable state on to child
 * views and reports itself as a page item for logging. Children that implement
 * DrawableStatePublisher.Listener join a lazily created set when they are added and leave it when
 * they are removed. Each refreshDrawableState call notifies the members of that set with this
 * layout. The feed field decides whether touches reach the children, and getSinglePageInfo builds
 * a PageViewInfo once and then keeps returning it. Every method first calls PatchProxy.proxy, and
 * when the result isSupported it returns that result instead of running its own body.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.log.page.core.PageItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

import java.util.HashSet

import kotlin.LazyThreadSafetyMode

class FeedListHolderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), DrawableStatePublisher, PageItem {

    /**
     * The set is created on first access through drawableStateListeners, and NONE mode adds no
     * locking, so access from several threads is not guarded.
     */
    private val _drawableStateListenersDelegate: Lazy<HashSet<DrawableStatePublisher.Listener>> = lazy(LazyThreadSafetyMode.NONE) {
        val proxy = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 50992, arrayOf(), HashSet::class.java)
        if (proxy.isSupported) {
            proxy.result as HashSet<DrawableStatePublisher.Listener>
        } else {
            HashSet<DrawableStatePublisher.Listener>()
        }
    }

    /**
     * Reading this getter forces the set to be created, which is why refreshDrawableState checks
     * the delegate directly.
     */
    val drawableStateListeners: HashSet<DrawableStatePublisher.Listener>
        get() {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50982, arrayOf(), HashSet::class.java)
            if (proxy.isSupported) {
                return proxy.result as HashSet<DrawableStatePublisher.Listener>
            }
            return _drawableStateListenersDelegate.value
        }

    var feed: FeedEntity? = null

    override fun addDrawableStateListener(listener: DrawableStatePublisher.Listener) {
        if (!PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 50983, arrayOf<Class<*>>(DrawableStatePublisher.Listener::class.java), Void.TYPE).isSupported) {
            // A listener that is not a View becomes null here, so the parent check below rejects
            // it; because the set is a HashSet, re-adding a child already registered by
            // onViewAdded changes nothing.
            val view: View? = if ((listener as? View) != null) listener as View else null
            // Only listeners that are direct children of this layout are registered
            if (view?.parent == this) {
                drawableStateListeners.add(listener)
            }
        }
    }

    override fun onViewRemoved(view: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 50984, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            super.onViewRemoved(view)

            // Only listener children can be in the set, so other views skip the lookup entirely.
            if (view is DrawableStatePublisher.Listener) {
                if (drawableStateListeners.contains(view)) {
                    drawableStateListeners.remove(view)
                }
            }
        }
    }

    override fun onViewAdded(view: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 50985, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            super.onViewAdded(view)
            // Every listener child joins without the parent check used by
            // addDrawableStateListener, since a view passed to onViewAdded already has this layout
            // as its parent.
            if (view is DrawableStatePublisher.Listener) {
                drawableStateListeners.add(view)
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 50987, arrayOf<Class<*>>(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // A feed under review swallows all touches of its children
        val feed = this.feed
        // Returning true keeps the gesture in this layout, so children receive no further events
        // of it; with feed null the normal ConstraintLayout handling applies.
        return if (feed != null && feed.isReviewing) true else super.onInterceptTouchEvent(event)
    }

    override fun refreshDrawableState() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50986, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            super.refreshDrawableState()
            // Skipping an uninitialized delegate means a refresh with no listeners never allocates
            // the set.
            if (_drawableStateListenersDelegate.isInitialized()) {
                // Listeners are called in HashSet iteration order, which is unspecified.
                for (listener in drawableStateListeners) {
                    listener.onPublisherDrawableStateChanged(this)
                }
            }
        }
    }

    var pageViewInfo: PageViewInfo? = null
    override fun generateId(): String {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50988, arrayOf<Class<*>>(), String::class.java);
        return if (patch.isSupported) {
            patch.result as String
        } else PageUtils.getId(this)
    }

    override fun buildPageInfo(): PageViewInfo {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50989, arrayOf<Class<*>>(), PageViewInfo::class.java);
        return if (patch.isSupported) {
            patch.result as PageViewInfo
        } else PageUtils.getDefaultPageInfo()
    }

    override fun getSinglePageInfo(): PageViewInfo {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50990, arrayOf(), PageViewInfo::class.java);
        if (proxy.isSupported) {
            return proxy.result as PageViewInfo;
        }
        // The info is built once per layout instance, and later calls return the cached object
        // even after feed or the text views change, for example when the holder is rebound.
        if (pageViewInfo == null) {
            pageViewInfo = buildPageInfo()
            pageViewInfo?.name = PageUtils.getName(this)
            pageViewInfo?.activityId = PageUtils.getActivityId(this)
            pageViewInfo?.id = generateId()
            pageViewInfo?.type = Util.d("")
            // buildParam reads the text views at this moment, so the param holds whatever they
            // show on the first call.
            pageViewInfo?.param = buildParam()
        }
        // The value is non-null here because buildPageInfo is declared to return a non-null
        // PageViewInfo.
        return pageViewInfo!!
    }

    private fun buildParam(): Param {
        val type = Util.d("")
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50991, arrayOf(), Param::class.java);
        if (proxy.isSupported) {
            return proxy.result as Param;
        }

        return try {
            // The ids are looked up in this layout's subtree; if a view is missing, toString runs
            // on a null text and gives the string "null".
            val contentView = findViewById<TextView>(R.id.textView_content)
            val nameView = findViewById<TextView>(R.id.textView_name)
            FeedHolderParam(type, nameView?.text.toString(), contentView?.text.toString())
        } catch (ex: Exception) {
            // Any exception falls back to a plain Param that carries only the type key.
            Param(type)
        }
    }

    /**
     * This Param carries the holder's user name and content text along with the key passed to
     * Param, and the key is also kept as its own property.
     */
    class FeedHolderParam(key: String, val userName: String?, val content: String?) : Param(key) {
        val key = key;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This value is shared by all instances and passed to every PatchProxy.proxy call of this
     * class, including the one in the lazy initializer.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
