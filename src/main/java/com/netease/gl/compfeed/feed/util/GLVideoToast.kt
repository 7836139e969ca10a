package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.common.toast.ToastNmr1Fix
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

class GLVideoToast private constructor(private val mContext: Context, text: CharSequence, duration: Int) {

    companion object {
        /**
         * 创建 GLVideoToast 对象
         *
         * @param context 上下文
         * @param resId 字符串资源 id
         * @param duration 时间长度
         * @return 返回 GLVideoToast 对象
         */
        fun makeText(context: Context, @StringRes resId: Int, duration: Int): GLVideoToast {
            return makeText(context, context.getText(resId), duration)
        }

        /**
         * 创建 GLVideoToast 对象
         *
         * @param context 上下文
         * @param text 字符串文本
         * @param duration 时间长度
         * @return 返回 GLVideoToast 对象
         */
        fun makeText(context: Context, text: CharSequence, duration: Int): GLVideoToast {
            val toast = GLVideoToast(context, text, duration)
            toast.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(context, 200f))
            return toast
        }

        // Replaces the view's context through a private field found by reflection
        private fun setContext(view: View, context: Context) {
            try {
                val field = View::class.java.getDeclaredField(Util.d(""))
                field.isAccessible = true
                field[view] = context
            } catch (tr: Throwable) {
                Log.e(GLVideoToast::class.java.simpleName, Util.d(""), tr)
            }
        }
    }

    private val textView: TextView

    private val mToast: Toast

    init {
        val toastV = LayoutInflater.from(mContext).inflate(R.layout.video_toast_layout, null)
        textView = toastV.findViewById<TextView>(R.id.tvToastContent)
        textView.text = text

        mToast = Toast(mContext)
        mToast.duration = duration
        mToast.view = toastV
        ToastNmr1Fix.fix(mToast)
    }

    /**
     * 取消 Toast
     * 参考 [Toast.cancel]
     */
    fun cancel() {
        mToast?.cancel()
    }

    /**
     * 设置时间长度
     * 参考 [Toast.setDuration]
     */
    fun setDuration(duration: Int) {
        mToast.duration = duration
    }

    /**
     * 设置位置
     * 参考 [Toast.setGravity]
     */
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        mToast?.setGravity(gravity, xOffset, yOffset)
    }

    /**
     * 设置字符串资源 id
     */
    fun setText(@StringRes resId: Int) {
        textView.text = mContext.getText(resId)
    }

    /**
     * 设置文本字符串
     */
    fun setText(s: String) {
        textView.text = s
    }

    /**
     * 显示 Toast 消息
     * 参考 [Toast.show]
     */
    fun show() {
        mToast?.show()
    }
}
