/*
 * Builds a row of tappable emoticon slots from an inflated layout, fills them with images or emoji
 * text, and reports taps. During construction, initView collects seven or eight FrameLayout slots
 * depending on window width. setData then puts one bean per slot in list order, reusing a slot's
 * child view when it has the right type and replacing it otherwise. Tapping a slot passes the
 * bean's type and text to callback and records the emoticon as recent on a background disk
 * executor.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiAppCompatTextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.share.sticker.model.EmoticonBean
import tracking.ViewClickTracker

/**
 * 表情响应栏
 */

class QuickEmoticonCommentBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Static hook that every PatchProxy check in this class passes along, letting the Robust
         * hot-patch library replace a method body when it reports the call as supported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read only when a slot is tapped, so it can be set before or after setData; while null, taps
     * only record the recent emoticon.
     */
    var callback: Callback? = null

    /**
     * List order is the order setData fills the slots in. The setter runs the PatchProxy check
     * before storing the value.
     */
    var frameLayoutList: MutableList<FrameLayout> = ArrayList()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 39349, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Upper bound on how many beans setData places; initView sets it to 7 or 8.
     */
    var showCount = 8

    init {
        // Runs during construction so the slots exist before any setData call.
        initView()
    }

    fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39350, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Inflating with attachToRoot true makes the layout's views children of this bar, so the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.widget_quick_comment_emoticon, this, true)
        frameLayoutList.add(findViewById(R.id.layout_1))
        frameLayoutList.add(findViewById(R.id.layout_2))
        frameLayoutList.add(findViewById(R.id.layout_3))
        frameLayoutList.add(findViewById(R.id.layout_4))
        frameLayoutList.add(findViewById(R.id.layout_5))
        frameLayoutList.add(findViewById(R.id.layout_6))
        frameLayoutList.add(findViewById(R.id.layout_7))
        // The eighth slot is kept only if the window is wider than eight 48dp cells. For example,
        // at density 3 a cell is about 144px, and 1080px is less than 1152px, so that screen gets
        // 7 slots.
        if (DisplayUtil.getWindowWidth(context) > DisplayUtil.dip2px(context, 48f) * 8) {
            showCount = 8
            findViewById<FrameLayout>(R.id.layout_8).visibility = View.VISIBLE
            frameLayoutList.add(findViewById(R.id.layout_8))
        } else {
            showCount = 7
            // Layout 8 is hidden and left out of frameLayoutList, so setData never fills it.
            findViewById<FrameLayout>(R.id.layout_8).visibility = View.GONE
        }
    }

    /**
     * 加载数据
     */
    fun setData(data: List<EmoticonBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 39351, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // Beans past the slot count are ignored. An empty or shorter list leaves the remaining
        // slots with their previous content and click listener.
        for ((i, bean) in data.withIndex()) {
            // This return ends the whole loop, not just the current iteration.
            if (i >= showCount || i >= frameLayoutList.size) {
                return
            }
            // A drawable takes precedence over text, even for type 2 beans.
            if (null != bean.drawable) {
                // Reusing an existing ImageView keeps repeated setData calls from stacking
                // children in the slot.
                val view = if (frameLayoutList[i].childCount > 0 && frameLayoutList[i].getChildAt(0) is ImageView) {
                    frameLayoutList[i].getChildAt(0) as ImageView
                } else {
                    val iv = ImageView(context)
                    val params = FrameLayout.LayoutParams(DisplayUtil.dip2px(context, 28f), DisplayUtil.dip2px(context, 28f))
                    params.gravity = Gravity.CENTER
                    // Clearing a slot that held a text view keeps only one child per slot.
                    if (frameLayoutList[i].childCount > 0) {
                        frameLayoutList[i].removeAllViews()
                    }
                    frameLayoutList[i].addView(iv, params)
                    iv
                }
                view.setImageDrawable(bean.drawable)
            } else if (bean.type == 2 && null != bean.text) {
                val view: TextView = if (frameLayoutList[i].childCount > 0 && frameLayoutList[i].getChildAt(0) is EmojiAppCompatTextView) {
                    frameLayoutList[i].getChildAt(0) as EmojiAppCompatTextView
                } else {
                    val tv = EmojiAppCompatTextView(context)
                    tv.gravity = Gravity.CENTER
                    tv.setTextColor(Color.BLACK)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                    val params = FrameLayout.LayoutParams(
                            DisplayUtil.dip2px(context, 28f),
                            DisplayUtil.dip2px(context, 28f)
                    )
                    params.gravity = Gravity.CENTER
                    if (frameLayoutList[i].childCount > 0) {
                        frameLayoutList[i].removeAllViews()
                    }
                    frameLayoutList[i].addView(tv, params)
                    tv
                }
                view.text = bean.text
            }

            // Set for every placed bean regardless of which branch ran; each setData replaces the
            // previous listener and captures the current bean.
            frameLayoutList[i].setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    ViewClickTracker.trackClick(view)
                    if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 39352, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    val text = bean.text
                    // When text is null, no callback is made, but the recent-emoticon update below
                    // still runs.
                    if (null != text) {
                        callback?.commit(bean.type, text)
                    }
                    // The recent-emoticon update runs on the diskIO executor so the click handler
                    // does not wait on it.
                    GLAppProfile.get().executors.diskIO().execute(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39353, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                                return
                            }
                            EmotionUtil.updateRecentEmotion(bean.type, bean.index)
                        }
                    })
                }
            })
        }
    }

    interface Callback {
        fun commit(emoticonType: Int, text: String)
    }
}
