package clipboard

import android.content.Context
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ClipboardUtil

/**
 * Copies text to the clipboard, telling the user so when asked.
 */
object ClipboardHelper {

    @JvmStatic
    fun copyText(context: Context, text: CharSequence?, showToast: Boolean) {
        if (text.isNullOrEmpty()) return
        ClipboardUtil.clipboardCopyText(context, text)
        if (showToast) {
            ToastUtil.show(context, "已复制")
        }
    }
}
