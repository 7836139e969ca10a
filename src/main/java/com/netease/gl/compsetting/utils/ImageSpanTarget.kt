/*
 * Glide target that replaces a loading ImageSpan inside a SpannableStringBuilder with the loaded
 * image once the drawable arrives, then pushes the updated text back to the TextView.
 */
package com.netease.gl.compsetting.utils

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.xcrash.Util

class ImageSpanTarget(private val builder: SpannableStringBuilder, private val loadingSpan: ImageSpan, private val start: Int, private val end: Int, private val textView: TextView) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.d(Util.d(""), Util.d(""))
    }

    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        // Removing the loading span first keeps two image spans from covering the same start..end
        // range.
        builder.removeSpan(loadingSpan)
        builder.setSpan(ImageSpan(drawable.apply {
            // Bounds are the bitmap's pixel size, or 0 when there is no bitmap; a drawable with
            // unset bounds draws nothing inside the span.
            setBounds(0, 0, (this as BitmapDrawable).bitmap?.width ?: 0, (this as BitmapDrawable).bitmap?.height ?: 0)
        }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Reassigning the text is what makes the new span visible on screen.
        textView.text = builder
        Log.d(Util.d(""), Util.d(""))
    }
}
