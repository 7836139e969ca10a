/*
 * Shows a loading icon in a pull-to-refresh header that turns with the pull distance and spins
 * without stopping while refreshing. The refresh container drives it through IRefreshView.
 * setStatus maps status codes to the hook methods, and onOffsetChange rotates the icon in
 * proportion to the pull. createAnimation builds the endless spin, which onRefreshing starts and
 * status 0 cancels. mStatus and rotationAnimator are the state shared between these calls.
 */
package com.netease.gl.service.base.widget.refresh

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.modulebase.R
import com.netease.xcrash.Util

import kotlin.math.abs

/**
 *    刷新头部控件，下拉时旋转加载图标
 */
class ArrowRefreshHeadView @JvmOverloads constructor(context: Context,
                           attributeSet: AttributeSet? = null,
                           defStyleAttr: Int = 0,
                           defStyleRes: Int = 0)
        : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), IRefreshView {

    private val mIvLoading: ImageView
    /**
     * Last status applied by setStatus; it starts at 0, so a first setStatus(0) call is ignored.
     */
    private var mStatus = 0
    private var rotationAnimator: ObjectAnimator? = null

    init {
        // mIvLoading has to be assigned before createAnimation runs, because createAnimation reads
        // the icon's current rotation.
        val rootView = LayoutInflater.from(context).inflate(R.layout.arrow_refresh_head_view, this, true)
        mIvLoading = rootView.findViewById(R.id.iv_loading)

        createAnimation()
        onReset()
    }

    private fun createAnimation() {
        // When PatchProxy reports the call as supported, the body is skipped; the same guard opens
        // most of the overridden methods here.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 93144, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // Starting from the current angle modulo 360 keeps the spin continuous with the rotation
        // left by the pull, e.g. rotation 450 gives a spin from 90 to 450.
        var startRotation = mIvLoading.rotation % 360
        val endRotation = startRotation + 360
        rotationAnimator = ObjectAnimator.ofFloat(mIvLoading, Util.d(""), startRotation, endRotation)
        rotationAnimator?.duration = 1000L
        rotationAnimator?.setRepeatCount(ObjectAnimator.INFINITE)
        rotationAnimator?.setRepeatMode(ObjectAnimator.RESTART)
        rotationAnimator?.setInterpolator(LinearInterpolator())
    }

    override fun onReset() {
    }

    override fun onPreRefresh(headClosed: Boolean) {
    }

    override fun onRefreshing() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 93147, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // The animator is rebuilt on each refresh so the spin starts from the angle reached during
        // the pull.
        createAnimation()
        rotationAnimator?.start()
    }

    override fun onOffsetChange(offsetY: Int) {
        if (PatchProxy.proxy(arrayOf(offsetY), this, changeQuickRedirect, false, 93148, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Rotation follows pull distance relative to header height, e.g. offsetY -100 with height
        // 200 gives 0.5 and so 180 degrees; the sign of offsetY is dropped.
        val progress = abs(offsetY).toFloat() / height.toFloat()
        mIvLoading.setRotation(progress * 360f)
    }

    override fun onPull() {
    }

    override fun setStatus(status: Int, headClosed: Boolean) {
        if (PatchProxy.proxy(arrayOf(status, (if (headClosed) 1 else 0).toByte()), this, changeQuickRedirect, false, 93146, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // A repeated status is dropped, so a second status 3 does not restart the animator.
        if (mStatus == status) return
        mStatus = status
        when (status) {
            1 -> onPull()
            3 -> onRefreshing()
            2 -> onPreRefresh(headClosed)
            5 -> onReset()
            // Status 0 stops the spin and puts the icon back at zero rotation.
            0->{
                rotationAnimator?.cancel()
                mIvLoading.rotation = 0F
            }
        }
    }

    override fun setStatus(status: Int) {
        if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 93145, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // headClosed defaults to false for callers that only pass a status.
        setStatus(status, false)
    }

    override fun setColor(textColor: Int) {
    }

    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
