/*
 * Shows a cancelable dialog anchored to the bottom of the screen, with a title and an optional
 * HTML body. The binding is inflated lazily the first time onCreate reads it, and the window then
 * takes its root view. Before the body goes through Html.fromHtml with CSS colors,
 * replaceRgbWithHex finds every match of a fixed pattern and swaps each one for the string that
 * rgbToHex formats from three integer components.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogGameTaskActIntroductBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.xcrash.Util
import java.util.regex.Pattern

class DialogGameTaskActIntroduction(
    context: Context,
    val content: String?,
    val title: String = Util.d("P!x_NUf_I,"),
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * The layout is inflated with no parent, so the window's setLayout call in onCreate sets the
     * size that is used.
     */
    private val bindingDelegate: DialogGameTaskActIntroductBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_game_task_act_introduct, null, false)
    }

    private val binding get() = bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.run {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(binding.root)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.tvTitle.text = title
        // A null content leaves tvInfo with whatever the layout sets.
        if (content != null) {
            binding.tvInfo.text = Html.fromHtml(replaceRgbWithHex(content), Html.FROM_HTML_OPTION_USE_CSS_COLORS)
        }
        binding.tvKnow.setOnClickListener { dismiss() }
    }

    /**
     * Each match is replaced by rgbToHex's result, and appendTail then copies the text after the
     * last match. Input with no match comes back unchanged.
     */
    fun replaceRgbWithHex(html: String): String {
        val pattern = Pattern.compile(Util.d("7787t7;7+7Sy<qy>787L7|7._/7,,S77.7wv,7{7)G:._/7,,7(777777777777l7T7 0Z7I7YY7777V7g0Z*L!777U764L7W#5]"))
        val matcher = pattern.matcher(html)
        val stringBuffer = StringBuffer()

        while (matcher.find()) {
            val rgb = matcher.group()
            val hex = rgbToHex(rgb)
            matcher.appendReplacement(stringBuffer, hex)
        }
        matcher.appendTail(stringBuffer)
        return stringBuffer.toString()
    }

    fun rgbToHex(rgb: String): String {
        // This keeps the text after the first delimiter and before the second one, so it throws if
        // either delimiter is missing or they come in the wrong order.
        val sub = rgb.substring(rgb.indexOf(Util.d("S8~7/7p;")) + 1, rgb.indexOf(Util.d("7:}")))
        val r: Int
        val g: Int
        val b: Int
        // Only the first three parts are read, after trimming. Fewer than three parts, or a part
        // that isn't numeric, makes this throw.
        sub.split(Util.d(";37737P").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().run {
            r = get(0).trim().toInt()
            g = get(1).trim().toInt()
            b = get(2).trim().toInt()
        }
        return String.format(Util.d("<*[>0\$lBprMh4=l@7"), r, g, b)
    }
}
