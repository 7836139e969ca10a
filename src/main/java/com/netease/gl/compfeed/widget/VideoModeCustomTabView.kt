/*
 * A tab view for a CustomTabLayout that inflates a layout holding an icon, a text label and two
 * badge forms (image or text), and shows at most one of icon and label and at most one badge form
 * at a time. Child views are looked up lazily through private getters backed by lazy delegates, so
 * findViewById runs only on first use, after the init block has inflated the layout. Each method
 * and view getter first calls PatchProxy.proxy with the shared changeQuickRedirect; when the
 * result reports isSupported, its value is returned or the rest of the body is skipped.
 * onSizeChanged can ask the layout to recalculate tab widths only once bindTabLayout has stored
 * that layout.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import java.lang.ref.WeakReference

@Suppress("ViewConstructor")
class VideoModeCustomTabView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0)
    : FrameLayout(context, attributeSet, defAttr) {
    /**
     * Static field shared by all instances and passed to every PatchProxy.proxy call in this
     * class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Held weakly so this tab does not keep the CustomTabLayout alive; it is null until
     * bindTabLayout runs, and get() can return null later, in which case onSizeChanged skips the
     * recalculation.
     */
    private var tabLayoutReference: WeakReference<CustomTabLayout>? = null

    /**
     * Unless the proxy supplies a view, reads go through ivTabIconDelegate, so the lookup happens
     * once and later reads reuse the cached view.
     */
    private val ivTabIcon: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69614,
                    arrayOf<Class<*>>(), ImageView::class.java)
            return if (result.isSupported) {
                result.result as ImageView
            } else ivTabIconDelegate.value
        }

    /**
     * The lambda runs on first access, not at construction, so findViewById sees the children that
     * init has already inflated.
     */
    private val ivTabIconDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@VideoModeCustomTabView), null, changeQuickRedirect, true, 69625,
                arrayOf<Class<*>>(VideoModeCustomTabView::class.java), ImageView::class.java)
        return@lazy if (result.isSupported) {
            result.result as ImageView
        } else findViewById<ImageView>(R.id.iv_custom_tab)
    }
    /**
     * Same pattern as ivTabIcon: a proxy check, then the cached lazy lookup.
     */
    private val tvTabText: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69615,
                    arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) {
                result.result as TextView
            } else tvTabTextDelegate.value
        }

    private val tvTabTextDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@VideoModeCustomTabView), null, changeQuickRedirect, true, 69626,
                arrayOf<Class<*>>(VideoModeCustomTabView::class.java), TextView::class.java)
        return@lazy if (result.isSupported) {
            result.result as TextView
        } else findViewById<TextView>(R.id.tv_custom_tab)
    }

    /**
     * Image form of the badge; setRedDot uses it when a url is given.
     */
    private val ivRedDot: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69616,
                    arrayOf<Class<*>>(), ImageView::class.java)
            return if (result.isSupported) {
                result.result as ImageView
            } else ivRedDotDelegate.value
        }

    private val ivRedDotDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@VideoModeCustomTabView), null, changeQuickRedirect, true, 69627,
                arrayOf<Class<*>>(VideoModeCustomTabView::class.java), ImageView::class.java)
        return@lazy if (result.isSupported) {
            result.result as ImageView
        } else findViewById<ImageView>(R.id.iv_custom_red_dot)
    }
    /**
     * Text form of the badge; setRedDot uses it only when no url is given.
     */
    private val tvRedDot: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69617,
                    arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) {
                result.result as TextView
            } else tvRedDotDelegate.value
        }

    private val tvRedDotDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@VideoModeCustomTabView), null, changeQuickRedirect, true, 69628,
                arrayOf<Class<*>>(VideoModeCustomTabView::class.java), TextView::class.java)
        return@lazy if (result.isSupported) {
            result.result as TextView
        } else findViewById<TextView>(R.id.tv_custom_red_dot)
    }

    /**
     * attachToRoot is true, so the inflated views become children of this FrameLayout; every lazy
     * lookup above depends on this having run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_video_mode_custom_tab_layout, this, true)
    }

    /**
     * A second call replaces the earlier reference, so only the most recently bound layout is told
     * about size changes.
     */
    fun bindTabLayout(tabLayout: CustomTabLayout) {
        if (PatchProxy.proxy(arrayOf<Any?>(tabLayout), this, changeQuickRedirect, false, 69623,
                        arrayOf<Class<*>>(CustomTabLayout::class.java), Void.TYPE).isSupported) {
            return
        }

        tabLayoutReference = WeakReference(tabLayout)
    }

    /**
     * Returns the same cached label that setTabText writes to, so callers can adjust it directly.
     */
    fun getTabTextView(): TextView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69618,
                arrayOf<Class<*>>(), TextView::class.java)
        return if (result.isSupported) {
            result.result as TextView
        } else tvTabText
    }

    /**
     * Hides both badge forms, whichever one setRedDot last showed.
     */
    fun hideRedDot() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69622, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        ivRedDot.visibility = View.GONE
        tvRedDot.visibility = View.GONE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(w, h, oldw, oldh), this, changeQuickRedirect, false, 69624,
                        arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }

        super.onSizeChanged(w, h, oldw, oldh)
        // 等大小确定后再重新测量一下tabLayout中各个tab的宽度，使宽度正确
        tabLayoutReference?.get()?.let { layout ->
            layout.post(object : Runnable {
                override fun run() {
                    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69629, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        layout.reCalcTabWidth()
                    }
                }
            })
        }
    }

    /**
     * url takes priority over text. For example, setRedDot("3", null) shows the text badge "3", a
     * non-empty url with any text shows only the image badge, and null or empty values for both
     * hide both forms.
     */
    fun setRedDot(text: String?, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text, url), this, changeQuickRedirect, false, 69621,
                        arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        } else if (!url.isNullOrEmpty()) {
            ivRedDot.visibility = View.VISIBLE
            tvRedDot.visibility = View.GONE
            GLImageLoader.build(context).displayImage(url).into(ivRedDot)
        } else if (!text.isNullOrEmpty()) {
            ivRedDot.visibility = View.GONE
            tvRedDot.visibility = View.VISIBLE
            tvRedDot.text = text
        } else {
            ivRedDot.visibility = View.GONE
            tvRedDot.visibility = View.GONE
        }
    }

    fun setTabIcon(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 69619,
                        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // A non-empty url shows the icon and hides the label. A null or empty url hides both, so a
        // label set earlier by setTabText also disappears.
        if (!url.isNullOrEmpty()) {
            ivTabIcon.visibility = View.VISIBLE
            tvTabText.visibility = View.GONE
            // The image is loaded into the cached ivTabIcon that was made visible just above.
            GLImageLoader.build(context).displayImage(url).setPlaceHolder(0).into(ivTabIcon)
        } else {
            ivTabIcon.visibility = View.GONE
            tvTabText.visibility = View.GONE
        }
    }

    /**
     * Mirrors setTabIcon: non-empty text shows the label and hides the icon, while null or empty
     * text hides both. Whichever of setTabIcon and setTabText ran last decides what the tab shows.
     */
    fun setTabText(text: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 69620,
                        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        } else if (!text.isNullOrEmpty()) {
            ivTabIcon.visibility = View.GONE
            tvTabText.visibility = View.VISIBLE
            tvTabText.text = text
        } else {
            ivTabIcon.visibility = View.GONE
            tvTabText.visibility = View.GONE
        }
    }
}
