/*
 * Packs every argument of FloatWebWindow.playOpenAnimation into fields so the call can be passed
 * around as a no-argument function and run later. invoke forwards the fields in declaration order
 * and returns that call's result. The LongRef holders are shared by reference, so anything stored
 * in them stays visible to the creator.
 */
package com.netease.gl.compfeed.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.RectF
import kotlin.jvm.internal.Ref.LongRef

/**
 * 把 [FloatWebWindow.playOpenAnimation] 及其参数打包成无参函数。
 */
class FloatWebOpenAction(
    @JvmField val window: FloatWebWindow,
    @JvmField val animator: ValueAnimator,
    @JvmField val fromRect: RectF,
    @JvmField val toRect: RectF,
    @JvmField val snapshot: Bitmap?,
    @JvmField val durationMs: Long,
    @JvmField val activity: Activity?,
    @JvmField val onStart: (() -> Unit)?,
    @JvmField val onEnd: (() -> Unit)?,
    @JvmField val startTime: LongRef,
    @JvmField val endTime: LongRef
) : () -> Any? {
    override fun invoke(): Any? {
        return FloatWebWindow.playOpenAnimation(
            window,
            animator,
            fromRect,
            toRect,
            snapshot,
            durationMs,
            activity,
            onStart,
            onEnd,
            startTime,
            endTime
        )
    }
}
