/*
 * Plain view that sets its own layout height at construction from a dimension resource looked up
 * by name.
 */
package com.netease.gl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.xcrash.Util

class NavigationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        initView(attrs, defStyleAttr)
    }

    // 初始化view
    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        layoutParams.height = getNavigationBarHeight(context)
    }


    companion object {
        private fun getNavigationBarHeight(context: Context): Int {
            var navigationBarHeight = 0
            val resources = context.getResources()
            // Package name used for both identifier lookups below.
            val defPackage = Util.d("")
            val legacyHeight = resources
                .getIdentifier(Util.d(""), Util.d(""), defPackage)
            // An identifier of 0 means no matching resource, so the height stays at 0 pixels.
            if (legacyHeight != 0) {
                // Looks up the identifier again with the same arguments and reads the dimension as
                // whole pixels.
                navigationBarHeight = context.getResources()
                    .getDimensionPixelSize(
                        context.getResources().getIdentifier(Util.d(""), Util.d(""), defPackage)
                    )
            }
            return navigationBarHeight
        }
    }
}
