/*
 * Shows a reward CD key with a tappable copy label, colored from optional color strings. updateCdk
 * is the single entry point. It ignores empty keys, installs a click handler that copies the key
 * to the clipboard and shows a toast, then styles the copy label, the key text and the background.
 * Each color falls back to a fixed default when it is missing or cannot be parsed.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class WelfareGIftRewardCdKeyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Both views are nullable and used only through safe calls, so a layout lacking either ID
     * skips that part silently.
     */
    private val tvCdk: TextView?
    private val tvCopy: TextView?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_welfare_cdkey_view, this, true)
        tvCdk = view.findViewById(R.id.tvCdk)
        tvCopy = view.findViewById(R.id.tvCopy)
        // In the layout editor a sample key is shown with all colors null, so every default
        // applies.
        if (isInEditMode) {
            val cdk = Util.d("")
            updateCdk(cdk, null, null,null)
        }
    }

    private fun configCdk(text: String?,cdkColor: String? /* = kotlin.String? */) {
        // The color span covers the whole string, including the prefix placed before the key.
        tvCdk?.text = SpannableString(Util.d("") + text).apply {
            setSpan(ForegroundColorSpan(safeParseColor(cdkColor, Util.d(""))),0,this.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun configCopy(copyColor: String?) {
        tvCopy?.text = SpannableString(Util.d("")).apply {
            val color = safeParseColor(copyColor, Util.d(""))
            // The underline and color cover only the first two characters of the copy label.
            setSpan(UnderlineSpan(),0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color),0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    /**
     * Null skips parsing, and a malformed string is caught and replaced by the default. The
     * default itself is parsed without a guard.
     */
    private fun safeParseColor(color: String?, defaultColor: String /* = kotlin.String */): Int {
        return if (color == null) {
            Color.parseColor(defaultColor)
        } else {
            try {
                Color.parseColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
                Color.parseColor(defaultColor)
            }
        }
    }

    fun updateCdk(text: String?, backgroundColor: String?, cdkColor: String?, copyColor: String?) {
        // An empty or null key returns before any change, so the view keeps its previous key,
        // listener and colors.
        if (text.isNullOrEmpty()) return
        // Each call replaces the listener, and the lambda captures this call's key.
        tvCopy?.setOnClickListener {
            try {
                val clipboard = context.getSystemService(Util.d("")) as ClipboardManager
                val clip = ClipData.newPlainText(Util.d(""), text)
                clipboard.setPrimaryClip(clip)
                ToastUtil.showToast(context, Util.d(""))
            } catch (e: Exception) {
                // Any failure here, including a failed cast of the system service, is logged
                // instead of propagating out of the click.
                LogUtil.e(Util.d(""), Util.d("") + e.message)
            }
        }
        configCopy(copyColor)
        configCdk(text, cdkColor)
        setBackgroundColor(safeParseColor(backgroundColor, Util.d("")))
    }

    companion object {
        /**
         * Fixed log tag named after the class.
         */
        const val TAG = "WelfareGIftRewardCdKeyView"
    }
}
