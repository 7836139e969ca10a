/*
 * A text view acts as a "back to top" button that shows and hides itself as a RecyclerView
 * scrolls. The owner attaches onScrollListener to the list; its onScrolled callback adds up scroll
 * distances and calls showToTopBtn or hideToTopBtn, which animate the view. isSelected serves as
 * the shown flag that these three share. skipShowTopDelay sets mSkipShowTop so that scroll events
 * are ignored for 500 ms. Each method first asks PatchProxy whether a patch handles the call, and
 * returns early if it does.
 */
package com.netease.gl.compfeed.circle.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.util.DisplayUtil

class TVLScrollToTopView constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView( context, attrs ) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : this(context, null) {

    }

    /**
     * 跳过显示展示
     */
    internal var mSkipShowTop: Boolean = false


    /**
     * scrollDownDistance adds up negative dy, which is movement back toward the list start.
     * scrollUpDistance adds up positive dy. A single step larger than the touch slop in the
     * opposite direction resets the other total.
     */
    internal val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        private var scrollUpDistance = 0

        private var scrollDownDistance = 0

        // The slop is read from the view's context the first time it is used.
        private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }


        fun getMTouchSlop(): Int {
            var patchRedirectTemp = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15955, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchRedirectTemp.isSupported) {
                return patchRedirectTemp.result as Int
            }
            return touchSlop
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            var patchRedirectTemp = PatchProxy.proxy(arrayOf<Any>(recyclerView, newState), this, changeQuickRedirect, false, 15956, arrayOf<Class<*>>(RecyclerView::class.java, Int::class.javaPrimitiveType!!), Void.TYPE)
            if (patchRedirectTemp.isSupported) {
                return
            }
            // When the list comes to rest at offset 0, the button is dropped at once with no
            // animation and the shown flag is cleared.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (recyclerView.computeVerticalScrollOffset() == 0)) {
                this@TVLScrollToTopView.visibility = View.GONE
                isSelected = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            var patchRedirectTemp = PatchProxy.proxy(arrayOf<Any>(recyclerView, dx, dy), this, changeQuickRedirect, false, 15957, arrayOf<Class<*>>(RecyclerView::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!), Void.TYPE)
            if (patchRedirectTemp.isSupported) {
                return
            }

            // While skipping is on, the totals are not updated either.
            if (mSkipShowTop) {
                return
            }
            val viewHeight = recyclerView.height
            if (dy < 0) {
                if (Math.abs(dy) > getMTouchSlop()) {
                    scrollUpDistance = 0
                }
                if (!isSelected) {
                    scrollDownDistance += dy
                    // Example with a 1000 px list: the button shows only when the offset is above
                    // 2000 and the summed scroll toward the top is more than 1000 px.
                    if (recyclerView.computeVerticalScrollOffset() > viewHeight * 2 && Math.abs(scrollDownDistance) > viewHeight) {
                        showToTopBtn()
                    }
                }
            } else if (dy > 0) {
                if (Math.abs(dy) > getMTouchSlop()) {
                    scrollDownDistance = 0
                }
                if (isSelected) {
                    scrollUpDistance += dy
                    // With a 1000 px list, the button hides after more than 500 px of scrolling
                    // away from the top.
                    if (scrollUpDistance > viewHeight / 2) {
                        hideToTopBtn()
                    }
                }
            }
        }
    }

    private fun hideToTopBtn() {
        var patchRedirectTemp = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15951, arrayOf<Class<*>>(), Void.TYPE)
        if (patchRedirectTemp.isSupported) {
            return
        }
        // The button is put back at full alpha and scale before the animation starts, so the fade
        // always begins from the fully visible state.
        if (isSelected) {
            isSelected = false
            visibility = View.VISIBLE
            alpha = 1f
            this.scaleX = 1f
            this.scaleY = 1f


            animate().alpha(0f)
                    .translationY(-DisplayUtil.dip2px(context, 30f).toFloat())
                    .scaleX(0f)
                    .scaleY(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        // The view becomes GONE only after the fade finishes, so it stays visible
                        // while it animates out.
                        override fun onAnimationEnd(animation: Animator) {
                            var patchRedirectTemp = PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 15954, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
                            if (patchRedirectTemp.isSupported) {
                                return
                            }
                            this@TVLScrollToTopView.visibility = View.GONE
                        }
                    })
                    .start()
        }
    }

    private fun showToTopBtn() {
        var patchRedirectTemp = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15950, arrayOf<Class<*>>(), Void.TYPE)
        if (patchRedirectTemp.isSupported) {
            return
        }
        // The button starts 30 dp above its rest position, transparent and at zero scale, and
        // animates down into place. Passing a null listener removes the hide listener, so this
        // animation's end does not set the view to GONE.
        if (!isSelected) {
            translationY = -DisplayUtil.dip2px(context, 30f).toFloat()
            isSelected = true
            visibility = View.VISIBLE

            alpha = 0f
            this.scaleX = 0f
            this.scaleY = 0f
            animate().alpha(1f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setListener(null)
                    .start()
        }
    }


    /**
     * 0.5秒内跳过显示回到顶部按钮
     */
    internal fun skipShowTopDelay() {
        var patchRedirectTemp = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15949, arrayOf<Class<*>>(), Void.TYPE)
        if (patchRedirectTemp.isSupported) {
            return
        }
        // The flag is set at once and cleared by a runnable posted to this view 500 ms later.
        mSkipShowTop = true
        this.postDelayed(object : Runnable{
            override fun run() {
                var patchRedirectTemp = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15959, arrayOf<Class<*>>(), Void.TYPE)
                if (patchRedirectTemp.isSupported) {
                    return
                }
                mSkipShowTop = false
            }
        }, 500)
    }





}
