package inputmethod

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.netease.gl.glbase.util.KeyboardUtils

/** Soft keyboard helpers: show or hide it for a view, and the heights it and the system bars take. */
object InputMethodUtil {

    @JvmStatic
    fun showSoftInput(context: Context?, view: View?) {
        view ?: return
        view.requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(context: Context?, view: View?) {
        view ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The height the soft keyboard covers now in the context's window, 0 when it is hidden or there is no window. */
    @JvmStatic
    fun getKeyboardHeight(context: Context?): Int {
        val decorView = findActivity(context)?.window?.decorView ?: return 0
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        val covered = decorView.rootView.height - frame.bottom - getNavigationBarHeight(context)
        return if (covered > 0) covered else 0
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int =
        if (context == null) 0 else KeyboardUtils.getNavBarHeight(context)

    /** The bottom system bar inset of the context's window, or the navigation bar height when it is not attached yet. */
    @JvmStatic
    fun getBottomInset(context: Context?): Int {
        val decorView = findActivity(context)?.window?.decorView
        val insets = decorView?.let { ViewCompat.getRootWindowInsets(it) }
        return insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: getNavigationBarHeight(context)
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
