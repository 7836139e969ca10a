/*
 * Alert view that recommends a party room, with the real content supplied by the nertc router. The
 * content view is created on first access, added as a child in initView, and given data in
 * bindData. The content signals when it is finished through a callback, and the alert then fades
 * itself out. A companion flag records whether such an alert is being shown and is shared by every
 * instance.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicenertc.view.AbVoiceRoomAlertContentView

/**
 * 派对房的推荐提醒view
*/
class RecommendRoomDialogView : AbsAlertView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static, so it reflects the latest show, dismiss or swipe of any instance rather than of
         * one view.
         */
        @JvmField
        var isShowing = false
    }

    /**
     * Built once, on first read. The router may return null, and then initView adds nothing and
     * bindData does nothing.
     */
    private val contentViewDelegate = lazy<AbVoiceRoomAlertContentView?> {
        Sdks.serviceNertcSdk.nertcRouter().createVoiceRoomAlertView(context)
    }

    private val contentView: AbVoiceRoomAlertContentView?
        get() {
            // If a Robust patch handles this getter, its view is returned and the lazy delegate is
            // never touched.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13861, arrayOf<Class<*>>(), AbVoiceRoomAlertContentView::class.java)
            if (result.isSupported) {
                return result.result as AbVoiceRoomAlertContentView?
            }
            return contentViewDelegate.value
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override fun bindData(msg: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 13863, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // The lambda is the content's way of closing the alert; calling it starts
        // fadeOutAnimation.
        contentView?.bindData(msg) {
            fadeOutAnimation()
        }
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13862, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        contentView?.let {
            addView(it)
        }
    }

    override fun onViewShow() {
        isShowing = true
    }

    /**
     * Dismissing and swiping out both clear the shared flag, so either way of closing counts as no
     * longer showing.
     */
    override fun onViewDismiss() {
        isShowing = false
    }

    override fun onSwipeOut() {
        isShowing = false
    }
}
