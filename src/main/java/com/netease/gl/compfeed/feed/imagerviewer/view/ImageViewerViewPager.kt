/*
 * A ViewPager that logs each touch event at the dispatch, intercept and touch stages. It swallows
 * an IllegalArgumentException thrown by the base intercept or touch handling and treats that event
 * as unhandled. findOuterViewPager2 walks up the parent chain and caches the nearest enclosing
 * ViewPager2. The drag fields and checkDrag helpers compare a position against downX using the
 * platform touch slop.
 */
package com.netease.gl.compfeed.feed.imagerviewer.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class ImageViewerViewPager : ViewPager {

    private var downX:Float = 0f
    private var downY:Float = 0f
    /**
     * Platform distance, scaled for screen density, that a touch must move before it counts as a
     * drag.
     */
    private var touchSlop:Int = ViewConfiguration.get(context).scaledTouchSlop
    private var isDragging:Boolean = false
    private var isDragLeft:Boolean = false
    private var isDragRight:Boolean = false
    private var shouldIntercept:Boolean = false
    companion object {
        private const val TAG = "ImageViewerViewPager"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Nearest ViewPager2 ancestor. It stays null until findOuterViewPager2 finds one.
     */
    private var outerViewPager2:ViewPager2? = null

    private fun checkDragLeft(x:Float):Boolean{
        // Example with downX 100 and touchSlop 8: x 91 counts as a left drag, but x 92 does not,
        // because -8 is not below -8.
        isDragLeft = x - downX < -touchSlop
        return isDragLeft
    }

    private fun checkDragRight(x:Float):Boolean{
        isDragRight = x - downX > touchSlop
        return isDragRight
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 39674, arrayOf<Class<*>>(MotionEvent::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Logs the action code of every event before normal dispatch.
        LogUtil.d(Util.d(""), "${Util.d("")}${event.action}")
        return super.dispatchTouchEvent(event)
    }

    fun findOuterViewPager2() {
        // Once an ancestor is cached, later calls return at once. If none is found, the field
        // stays null and the next call walks the chain again.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39672, arrayOf<Class<*>>(), Void.TYPE).isSupported || outerViewPager2 != null) {
            return
        }
        var view = parent
        while (view!= null){
            if(view is ViewPager2){
                outerViewPager2 = view
                return
            }
            view = view!!.parent
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 39675, arrayOf<Class<*>>(MotionEvent::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        LogUtil.d(Util.d(""), "${Util.d("")}${event.action}")
        try {
            return super.onInterceptTouchEvent(event)
        } catch (e:IllegalArgumentException){
            // Returning false here means the pager does not intercept this event.
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 39676, arrayOf<Class<*>>(MotionEvent::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        LogUtil.d(Util.d(""), "${Util.d("")}${event.action}")
        try {
            return super.onTouchEvent(event)
        } catch (e:IllegalArgumentException){
            // Returning false reports the event as not consumed by this pager.
            e.printStackTrace()
        }
        return false
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(disallowIntercept), this, changeQuickRedirect, false, 39673, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Passes the request to ViewPager unchanged unless a patch takes over the call.
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
