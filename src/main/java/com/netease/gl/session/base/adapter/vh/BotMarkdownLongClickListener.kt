/*
 * A long press on the bot markdown item passes its main body text view to
 * DebugUtil.setVisualizeHint and returns true to consume the event.
 */
package com.netease.gl.session.base.adapter.vh

import android.view.View
import com.netease.gl.im.databinding.NimMessageItemBotMarkdownV2Binding
import com.netease.gl.service.base.markdown.debug.DebugUtil

class BotMarkdownLongClickListener(
    private val binding: NimMessageItemBotMarkdownV2Binding,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        DebugUtil.setVisualizeHint(binding.tvMainBody)
        return true
    }
}
