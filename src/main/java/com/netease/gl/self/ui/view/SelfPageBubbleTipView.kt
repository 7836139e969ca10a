/*
 * Shows a tip text with an arrow that points at an anchor view, placed above (TOP) or below
 * (BOTTOM) it. Setting the location, tip or anchor calls update(), which requests a layout. On the
 * next global layout, update() measures the anchor's window position relative to this view and
 * sets margins for the arrow and the text. That placement needs one more layout, after which
 * SetVisibleOnGlobalLayoutListener makes the view VISIBLE. pendingUpdate keeps only one
 * positioning pass in flight, and hide() and detaching clear it.
 */
package com.netease.gl.self.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.R
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.compfeed.search.helper.TextEllipsisHelper
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

/**
 *  我的页气泡提示
 **/
class SelfPageBubbleTipView : FrameLayout {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * Values are stored as plain ints in _location; any other value matches no branch of update's
     * when, so the vertical margins stay unchanged.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Location {
        companion object {
            const val TOP = 1
            const val BOTTOM = 3
        }
    }

    private lateinit var arrowView: View
    private lateinit var contentTv: TextView
    /**
     * Held weakly so the bubble does not keep the anchor alive; once the reference is cleared,
     * update hides the bubble.
     */
    private var anchorWeakRef: WeakReference<View?>? = null
    @Location
    private var _location = Location.TOP
    private var _tip: String? = null
    /**
     * True from the layout request in update until its global-layout callback runs; while it is
     * set, further update calls return at once.
     */
    private var pendingUpdate = false
    /**
     * A single instance is reused so that show, hide and update can remove it before it fires.
     */
    private val setVisibleOnGlobalLayoutListener = SetVisibleOnGlobalLayoutListener(this)
    /**
     * When set, the next positioning callback requests one more layout and waits instead of
     * measuring.
     */
    var delayNextOnGlobalLayout = false
    var newUiVersion = false

    /**
     * No anchor exists yet at construction, so the closing update call always hides the view; it
     * stays GONE until show() is called.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (PatchProxy.proxy(arrayOf(context, attrs), this, changeQuickRedirect, false, 84089, arrayOf(Context::class.java, AttributeSet::class.java), Void.TYPE).isSupported) return
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SelfPageBubbleTipView)
            _location = a.getInt(R.styleable.SelfPageBubbleTipView_location, Location.TOP)
            _tip = a.getString(R.styleable.SelfPageBubbleTipView_tip)
            a.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_self_page_bubble_tip, this, true)
        arrowView = findViewById(R.id.view_bubble_tip_arrow)
        contentTv = findViewById(R.id.tv_bubble_tip_content)
        contentTv.text = _tip
        update()
    }

    @Location
    var location: Int
        get() {
            return _location
        }
        set(l) {
            if (PatchProxy.proxy(arrayOf(l), this, changeQuickRedirect, false, 84088, arrayOf(Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
            if (l != _location) {
                _location = l
                update()
            }
        }

    var tip: String?
        get() {
            return _tip
        }
        set(t) {
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 84087, arrayOf(String::class.java), Void.TYPE).isSupported) return
            // Only a changed value is applied; a null or empty tip hides the bubble instead of
            // repositioning it.
            if (t != _tip) {
                _tip = t
                contentTv.text = t
                if (t.isNullOrEmpty()) {
                    hide()
                } else {
                    update()
                }
            }
        }

    fun hide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84091, arrayOf(), Void.TYPE).isSupported) return
        // Removing the listener also cancels a pending appear step, so a hidden bubble is not made
        // VISIBLE again by a layout that is already queued.
        if (visibility != GONE) {
            visibility = GONE
            pendingUpdate = false
            viewTreeObserver.removeOnGlobalLayoutListener(setVisibleOnGlobalLayoutListener)
        }
    }

    fun isShow(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84095, arrayOf(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return visibility != GONE
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84096, arrayOf(), Void.TYPE).isSupported) return
        super.onDetachedFromWindow()
        // Clears the flag so that an update after the view is attached again can schedule a new
        // pass.
        pendingUpdate = false
    }

    fun setAnchor(anchor: View?) {
        if (PatchProxy.proxy(arrayOf(anchor), this, changeQuickRedirect, false, 84094, arrayOf(View::class.java), Void.TYPE).isSupported) return
        if (anchor == null) {
            anchorWeakRef = null
            hide()
        } else if (anchor != anchorWeakRef?.get()) {
            anchorWeakRef = WeakReference(anchor)
            update()
        }
    }

    fun update(checkDelayNextOnGlobalLayout: Boolean = false) {
        if (PatchProxy.proxy(arrayOf(checkDelayNextOnGlobalLayout), this, changeQuickRedirect, false, 84092, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return
        // Returns early while the view is GONE, so show() must come first; show() sets INVISIBLE
        // and then calls this.
        if (pendingUpdate || visibility == GONE) return
        if (_tip.isNullOrEmpty() || anchorWeakRef?.get() == null) {
            hide()
            return
        }
        if (pendingUpdate && checkDelayNextOnGlobalLayout) {
            // pending update 延迟一次
            delayNextOnGlobalLayout = true
        }
        if (!pendingUpdate) {
            requestLayout()
            pendingUpdate = true
            viewTreeObserver.removeOnGlobalLayoutListener(setVisibleOnGlobalLayoutListener)
            // Runs after the requested layout, so the widths and window positions read below are
            // current.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84098, arrayOf(), Void.TYPE).isSupported) return
                    if (delayNextOnGlobalLayout) {
                        requestLayout()
                        delayNextOnGlobalLayout = false
                        return
                    }
                    delayNextOnGlobalLayout = false
                    // Removed before measuring so that each update positions the bubble only once.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (pendingUpdate && visibility != GONE) {
                        pendingUpdate = false
                        if (!_tip.isNullOrEmpty() && anchorWeakRef?.get() != null) {
                            // 获取位置信息
                            val anchor = anchorWeakRef!!.get()!!
                            val anchorLocation = IntArray(2)
                            anchor.getLocationInWindow(anchorLocation)
                            val location = IntArray(2)
                            getLocationInWindow(location)
                            // Example: anchor at window x=300 and this view at x=20 give
                            // anchorX=280 when newUiVersion is false; with an anchor 100 wide,
                            // anchorXCenter is 330.
                            val anchorX = anchorLocation[0] - location[0] - (if (newUiVersion) ScreenUtil.dip2px(3f) else 0)
                            val anchorY = anchorLocation[1] - location[1]
                            // 小箭头水平方向的中心位置
                            val anchorXCenter = anchorX + anchor.width / 2

                            // 设置箭头的中点位置
                            arrowView.pivotX = arrowView.width / 2f
                            arrowView.pivotY = arrowView.height / 2f
                            when (_location) {
                                Location.BOTTOM -> {
                                    // 箭头向上
                                    arrowView.rotation = 0f
                                    (arrowView.layoutParams as LayoutParams).topMargin = anchorY + anchor.height
                                    (contentTv.layoutParams as LayoutParams).topMargin = anchorY + anchor.height + arrowView.height
                                }
                                // The text sits above the arrow, and the arrow sits directly above
                                // the anchor's top edge.
                                Location.TOP -> {
                                    // 箭头向下
                                    arrowView.rotation = 180f
                                    (arrowView.layoutParams as LayoutParams).topMargin = anchorY - arrowView.height
                                    (contentTv.layoutParams as LayoutParams).topMargin = anchorY - arrowView.height - contentTv.height
                                }
                            }
                            var contentMarginLeft = 0
                            // 文字处理
                            val tip = _tip ?: ""
                            // Tips longer than 25 characters are cut to 25 and get the suffix
                            // returned by Util.d.
                            val shortTip = if (tip.length > 25) tip.substring(0, 25) + Util.d("") else tip
                            // If the text is wider than this view, it is shortened to fit the
                            // width inside the text's padding, and the left margin stays 0.
                            if (contentTv.width > width) {
                                contentTv.text =
                                    TextEllipsisHelper.getAppropriateWidthText(contentTv.paint, shortTip, width - contentTv.paddingStart - contentTv.paddingEnd, 0, 0, true)
                            } else {
                                // Centres the text on the arrow and clamps it to this view.
                                // Example: width 1000, text 400, center 330 gives margin 130; with
                                // center 900, maxRight is 1100 and the margin becomes 600.
                                var minLeft = anchorXCenter - contentTv.width / 2
                                var maxRight = anchorXCenter + contentTv.width / 2
                                if (minLeft < 0) {
                                    contentMarginLeft = 0
                                } else if (maxRight > width) {
                                    contentMarginLeft = width - contentTv.width
                                } else {
                                    contentMarginLeft = minLeft
                                }
                            }
                            (contentTv.layoutParams as MarginLayoutParams).leftMargin = contentMarginLeft
                            (arrowView.layoutParams as LayoutParams).leftMargin = anchorXCenter - arrowView.width / 2
                            // The new margins need another layout pass, after which
                            // setVisibleOnGlobalLayoutListener reveals the bubble.
                            requestLayout()
                            viewTreeObserver.addOnGlobalLayoutListener(setVisibleOnGlobalLayoutListener)
                            return
                        }
                        // Reached when the tip or the anchor is gone by the time layout ran.
                        hide()
                    } else {
                        // The view became hidden before this callback ran, so only the flag is
                        // cleared.
                        pendingUpdate = false
                    }
                }
            })
        }
    }

    fun show() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84090, arrayOf(), Void.TYPE).isSupported) return
        if (visibility == GONE) {
            // INVISIBLE lets the bubble be laid out and positioned without being drawn until the
            // positioning pass completes.
            visibility = INVISIBLE
            viewTreeObserver.removeOnGlobalLayoutListener(setVisibleOnGlobalLayoutListener)
            update()
        }
    }
}
