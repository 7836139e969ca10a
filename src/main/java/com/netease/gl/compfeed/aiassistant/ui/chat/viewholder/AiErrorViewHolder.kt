package com.netease.gl.compfeed.aiassistant.ui.chat.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem

/** A failed reply: its own text, else the general network-error note. */
class AiErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val errorText: TextView = view.findViewById(R.id.tv_ai_chat_error)

    fun bind(item: ChatItem.ErrorItem) {
        errorText.text = item.content.takeIf { it.isNotBlank() } ?: DEFAULT_ERROR_TEXT
    }

    fun onRecycled() {
        errorText.text = null
    }

    private companion object {
        const val DEFAULT_ERROR_TEXT = "网络错误，请稍后重试"
    }
}
