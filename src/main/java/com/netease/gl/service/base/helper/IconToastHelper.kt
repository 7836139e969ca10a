/*
 * Builds and immediately shows a TextWithIconToast with a fixed drawable and string resource. The
 * passed context only feeds the builder, while the text itself is resolved through the global
 * context.
 */
package com.netease.gl.service.base.helper

import android.content.Context
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.widget.TextWithIconToast

fun showImageInPostToast(context: Context) {
    TextWithIconToast.Builder(context)
            .setIcon(R.drawable.ic_in_post)
            .setContentText(ContextProvider.getGlobalContext().getString(R.string.image_in_post))
            .build()
            .show()
}

/**
 * Same pattern as above with a different icon and string; each call creates a fresh toast.
 */
fun showImagePostSuccess(context: Context) {
    TextWithIconToast.Builder(context)
            .setIcon(R.drawable.ic_image_post_success)
            .setContentText(ContextProvider.getGlobalContext().getString(R.string.image_post_success))
            .build()
            .show()
}
