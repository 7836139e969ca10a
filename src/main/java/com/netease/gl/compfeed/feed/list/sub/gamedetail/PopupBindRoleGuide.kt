/*
 * Shows a full-screen, non-focusable popup that dims everything except a dashed cutout around
 * highlightView, with an SVGA animation, an action image and a two-colour tip built from the
 * square's guide config. The constructor builds all views through initContent. show() or
 * show(view) then registers for EventBus, checks that highlightView has a height and sits below
 * the window top, and either dismisses at once or displays centred and logs an exposure. A
 * TipPositionListener places the tip bubble after layout. Action and skip taps both log a click
 * and dismiss, and dismissing also unregisters and stops the animation.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.event.PopupBindRoleGuideHideEvent
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.dialogqueue.SafeQueuePopupWindow
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.ViewClickTracker

/**
 * Every method first passes its arguments and a fixed id to PatchProxy with the companion's
 * changeQuickRedirect; when the result reports supported, the method returns that result, or just
 * returns, and its own body never runs.
 */
class PopupBindRoleGuide(

        val context: Context,
        val squareId: String,
        internal val highlightView: View,
        val rootView: View? = null,
        val pageId: String?
): SafeQueuePopupWindow() {

    /**
     * skipTv, svgaView and coverageView stay private; actionIv, tipLayout and tipTv below are
     * internal because TipPositionListener reads and moves them after layout.
     */
    private var skipTv: TextView? = null
    internal var actionIv: ImageView? = null
    internal var tipLayout: FrameLayout? = null
    internal var tipTv: TextView? = null
    private var svgaView: SVGAImageView? = null
    private var coverageView:CoverageView? = null

    /**
     * Views are inflated and listeners attached during construction, so the guide config that
     * shapes the visible text and image is read only once, here.
     */
    init {
        initContent(context)
    }

    /**
     * Looks up a PopupWindow field by name through reflection and sets it to needFullScreen; a
     * missing field or refused access is printed and otherwise ignored, leaving the popup as it
     * was.
     */
    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        if (PatchProxy.proxy(arrayOf(needFullScreen), this, changeQuickRedirect, false, 44734, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        try {
            val field = PopupWindow::class.java.getDeclaredField(Util.d(""))
            field.isAccessible = true
            field.set(this, needFullScreen)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null instead of throwing: a null or malformed colour string makes Color.parseColor
     * throw, which is caught, so callers can fall back with ?:.
     */
    private fun getColorCompat(color: String?): Int? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 44737, arrayOf<Class<*>>(String::class.java), Integer::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int?
        }
        try {
            return Color.parseColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    private fun initContent(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 44731, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        val contentView = View.inflate(context, R.layout.layout_square_bind_role_guide, null)
        coverageView = contentView.findViewById(R.id.coverage_view)
        tipLayout = contentView.findViewById(R.id.layout_tip)
        tipTv = contentView.findViewById(R.id.tv_tip)
        setContentView(contentView)
        // Full-screen size with clipping disabled lets the dimmed cover extend past the normal
        // window bounds; no focus and no outside-touch dismissal mean touches go to the popup's
        // own views.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = false
        isClippingEnabled = false
        // The reflective full-screen flag is set only on devices where
        // QMUIDeviceHelper.isSMN9600() is true.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true)
        }
        svgaView = contentView.findViewById(R.id.svga_image_view)
        val parser = SVGAParser(context)
        // Decoding is asynchronous: the animation starts only in onComplete, and a failed decode
        // is printed and leaves the image view empty.
        parser.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!PatchProxy.proxy(arrayOf<Any>(videoItem), this, changeQuickRedirect, false, 44742, arrayOf<Class<*>>(SVGAVideoEntity::class.java), Void.TYPE).isSupported) {
                    val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                    svgaView?.setImageDrawable(drawable)
                    // With clearsAfterStop false, the last frame stays on screen after
                    // stopAnimation instead of being cleared.
                    svgaView?.clearsAfterStop = false
                    svgaView?.startAnimation()
                }
            }

            override fun onError(e: Exception) {
                if (!PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 44743, arrayOf<Class<*>>(Exception::class.java), Void.TYPE).isSupported) {
                    e.printStackTrace()
                }
            }
        })

        actionIv = contentView.findViewById(R.id.iv_action)
        skipTv = contentView.findViewById(R.id.tv_ignore)
        // The click is logged while the popup still exists, then the popup is dismissed before the
        // bind flow starts with the square id and page id, where a null page id becomes empty.
        actionIv?.setOnClickListener {
            if (!PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 44744, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                logClick(Util.d(""))
                dismiss()
                Sdks.serviceFeedSdk.squareBindRoleGuideHelper()
                        .startBindRole(context, squareId, pageId.orEmpty())
            }
            // Click tracking sits outside the PatchProxy check, so it runs even when the body is
            // skipped.
            ViewClickTracker.trackClick(it)
        }
        skipTv?.setOnClickListener {
            if (!PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 44745, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                logClick(Util.d(""))
                dismiss()
            }
            ViewClickTracker.trackClick(it)
        }
        // A missing config turns every text into an empty string, which hides the tip and leaves
        // the action image to its placeholder drawable.
        val guideConfig = Sdks.serviceFeedSdk.squareBindRoleGuideHelper().getConfig(squareId)
        val btnText = guideConfig?.guideButton ?: ""
        GLImageLoader.build(actionIv)
                .displayImage(btnText)
                .setPlaceHolder(R.drawable.btn_square_bind_role_guide_default)
                .into(actionIv)
        val tipPreText = guideConfig?.guideText ?: ""
        val tipSufText = guideConfig?.guideTextHighlight ?: ""
        // Both parts are needed; if either one is empty the tip is INVISIBLE rather than GONE, so
        // it still keeps its layout space.
        if (!TextUtils.isEmpty(tipPreText) && !TextUtils.isEmpty(tipSufText)) {
            tipTv?.visibility = View.VISIBLE
            val tipText = StringBuilder(tipPreText).append(Util.d("")).append(tipSufText)
            // Worked example: with guideText "Bind" (4 chars), the lead span covers indices 0 to 4
            // and the highlight span runs from 5 to the end of the joined text, so the character
            // at index 4 gets neither span.
            val preColorIndexEnd = tipPreText.length
            val sufColorIndexEnd = tipText.length
            val tipContent = SpannableString(tipText)
            val preTextColor = Color.parseColor(Util.d(""))
            // The highlight colour comes from config; when it is absent or unparseable,
            // getColorCompat yields null and the fixed fallback colour is used.
            val sufTextColor = getColorCompat(guideConfig?.highlightColor) ?: Color.parseColor(Util.d(""))
            tipContent.setSpan(ForegroundColorSpan(preTextColor), 0, preColorIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tipContent.setSpan(ForegroundColorSpan(sufTextColor), preColorIndexEnd + 1, sufColorIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tipTv?.text = tipContent
        } else {
            tipTv?.visibility = View.INVISIBLE
        }
    }

    /**
     * Sends the page id (empty when null), the lead and highlight texts joined with no separator,
     * and resId for the tapped button. The config is fetched again here, so the text reflects the
     * current config at click time.
     */
    private fun logClick(resId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(resId), this, changeQuickRedirect, false, 44740, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val paramsMap = HashMap<String, String>()
        val guideConfig = Sdks.serviceFeedSdk.squareBindRoleGuideHelper().getConfig(squareId)
        val tipPreText = guideConfig?.guideText ?: ""
        val tipSufText = guideConfig?.guideTextHighlight ?: ""
        paramsMap[Util.d("")] = if (pageId == null) "" else pageId
        paramsMap[Util.d("")] = "$tipPreText$tipSufText"
        paramsMap[Util.d("")] = resId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), paramsMap)
    }

    /**
     * Uses the same page-id and tip-text entries as logClick but no button id; show(view) calls it
     * only after showAtLocation returns.
     */
    private fun logExposure() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44739, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val paramsMap = HashMap<String, String>()
        val guideConfig = Sdks.serviceFeedSdk.squareBindRoleGuideHelper().getConfig(squareId)
        val tipPreText = guideConfig?.guideText ?: ""
        val tipSufText = guideConfig?.guideTextHighlight ?: ""
        paramsMap[Util.d("")] = if (pageId == null) "" else pageId
        paramsMap[Util.d("")] = "$tipPreText$tipSufText"
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), paramsMap)

    }

    /**
     * Returns false when highlightView's top in window coordinates is zero or negative, so
     * show(view) dismisses instead of displaying. Otherwise it cuts a dashed transparent rect
     * around the view and defers tip placement to a one-shot layout listener that receives this
     * same positions array.
     */
    private fun setHighlightView(): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44732, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val positions = IntArray(2)
        highlightView.getLocationInWindow(positions)
        if (positions[1] <= 0) {
            return false
        }
        coverageView?.setTransparentViewWithDashRect(highlightView, DisplayUtil.dip2px(context, 8f), 0, DisplayUtil.dip2px(context, 4f))
        actionIv?.viewTreeObserver?.addOnGlobalLayoutListener(TipPositionListener(actionIv!!, this, positions))
        return true
    }


    /**
     * Unregisters first so later hide events no longer reach this instance, stops a running
     * animation, then closes; any exception along the way is only printed. It is reached from the
     * buttons, the hide event, and a failed show before anything was displayed.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44735, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        try {
            EventbusUtil.unregister(this)
            svgaView?.let {
                if (it.isAnimating) {
                    it.stopAnimation()
                }
            }
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any PopupBindRoleGuideHideEvent posted while this popup is registered closes it on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PopupBindRoleGuideHideEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 44738, arrayOf<Class<*>>(PopupBindRoleGuideHideEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        dismiss()
    }

    /**
     * Shows against rootView, which stays null when the caller didn't pass one.
     */
    override fun show() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44736, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            show(rootView)
        }
    }

    fun show(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 44733, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        try {
            // Registration comes before the checks, so the early-dismiss path also goes through
            // dismiss's unregister.
            EventbusUtil.register(this)
            // A zero height is checked first, and the short circuit means setHighlightView and its
            // side effects run only for a measured view.
            if (highlightView.height <= 0 || !setHighlightView()) {
                dismiss()
            } else {
                showAtLocation(view, Gravity.CENTER, 0, 0)
                logExposure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All instances share this one field, and every method hands it to PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
