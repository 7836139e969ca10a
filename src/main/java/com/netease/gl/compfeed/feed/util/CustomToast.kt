/*
 * Builds and shows Android toasts whose view is inflated from a layout, with the message placed in
 * its tvToastContent text view. The companion factories create an instance and set gravity and
 * offset (and, for the top variant, text metrics) before returning it, so callers only need to
 * call showToast(). The toast and its text view are created once in init and reused for the life
 * of the instance.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.widget.TextViewCompat
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.common.toast.ToastNmr1Fix
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 自定义Toast
 */
class CustomToast private constructor(
    private val mContext: Context,
    text: CharSequence?,
    duration: Int,
    @LayoutRes layoutResId: Int = R.layout.video_toast_layout
) {
    private val textView: TextView
    private val mToast: Toast

    init {
        // The layout is inflated without a parent; any layout passed in must contain a TextView
        // with id tvToastContent.
        val view = LayoutInflater.from(mContext).inflate(layoutResId, null)
        textView = view.findViewById(R.id.tvToastContent)
        textView.text = text
        mToast = Toast(mContext)
        mToast.duration = duration
        mToast.view = view

        // Every instance goes through ToastNmr1Fix before it can be shown.
        ToastNmr1Fix.fix(mToast)
    }

    fun setToastGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        mToast.setGravity(gravity, xOffset, yOffset)
    }

    fun showToast() {
        mToast.show()
    }

    companion object {
        /**
         * Resolves the string resource and delegates, so resource-based toasts always use the
         * bottom placement.
         */
        fun makeToast(context: Context, resId: Int, duration: Int): CustomToast {
            return makeBottomToast(context, context.getText(resId), duration)
        }

        /**
         * 显示在底部的toast
         */
        fun makeBottomToast(context: Context, text: CharSequence?, duration: Int): CustomToast {
            val customToast = CustomToast(context, text, duration)
            // Anchored to the bottom and raised 200dp, converted to pixels for the current screen
            // density.
            customToast.setToastGravity(
                Gravity.BOTTOM,
                0,
                DisplayUtil.dpToPx(context, 200f)
            )
            return customToast
        }

        /**
         * 显示在顶部的toast
         */
        fun makeTopToast(context: Context, text: CharSequence?): CustomToast {
            val customToast = CustomToast(
                context,
                text,
                Toast.LENGTH_SHORT,
                R.layout.video_top_toast_layout
            )
            customToast.setToastGravity(
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                DisplayUtil.dpToPx(context, 49f)
            )

            // The line height is 18sp converted to pixels and truncated by toInt(); textView is
            // private but reachable here because the companion belongs to the same class.
            TextViewCompat.setLineHeight(
                customToast.textView, TypedValue.applyDimension(
                    /* unit = */
                    TypedValue.COMPLEX_UNIT_SP,
                    /* value = */
                    18f,
                    /* metrics = */
                    context.resources.displayMetrics
                ).toInt()
            )
            // The width cap is the screen width minus 32dp. For example, 1080px at density 3 gives
            // 1080 − 96 = 984px; coerceAtLeast(1) keeps the value positive on a screen narrower
            // than that margin.
            customToast.textView.maxWidth =
                (context.resources.displayMetrics.widthPixels - DisplayUtil.dpToPx(context, 32f)).coerceAtLeast(1)
            return customToast
        }
    }
}
