package com.netease.gl.compfeed.feed.list.sub.favorite

import android.view.View
import com.netease.gl.glbase.util.KeyboardUtils

/** A tap on the search field puts the cursor there and opens the keyboard. */
object SearchFieldClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.requestFocus()
        KeyboardUtils.showKeyboard(v)
    }
}
