/*
 * Shows a looping download animation in an ImageView. Its frames are tinted white, or else with
 * the view's current tint, falling back to grey. The drawable is loaded and tinted in a Callable
 * on the IO scheduler, then attached and started on the main thread.
 */
package com.netease.gl.servicegamecenter.cps.helper

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicegamecenter.R

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat

import java.util.concurrent.Callable

object CpsDownloadIconAnimHelper : ICpsDownloadIconAnimHelper {

    override fun playIconAnim(imageView: ImageView?, isWhite: Boolean) {
        // A null view does nothing.
        imageView ?: return
        val context = imageView.context
        imageView.clearAnimation()
        Rx2Creator.createFlowable(Callable {
            (ContextCompat.getDrawable(context, R.drawable.animation_downloading) as AnimationDrawable).apply {
                val color = if (isWhite) {
                    ContextCompat.getColor(context, R.color.white)
                } else {
                    ImageViewCompat.getImageTintList(imageView)?.defaultColor
                        ?: ContextCompat.getColor(context, R.color.color_666666)
                }
                // Every frame is tinted so that the whole cycle shares one color.
                for (i in 0 until numberOfFrames) {
                    DrawableCompat.setTint(getFrame(i), color)
                }
            }
        })
            .compose(Rx2Schedulers.flowableIoToMain())
            .subscribe { animationDrawable ->
                animationDrawable!!.setOneShot(false)
                imageView.setImageDrawable(animationDrawable)
                // Starting comes after attaching, so the running drawable is the one on screen.
                animationDrawable.start()
            }
    }

}
