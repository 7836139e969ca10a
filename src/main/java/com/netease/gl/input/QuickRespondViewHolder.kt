/*
 * Holds one quick-reply row and looks up its TextView once, so bind only sets the text.
 */
package com.netease.gl.input

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.im.R

class QuickRespondViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    val tvRespondItem: TextView = itemView.findViewById(R.id.tvRespondItem)

    fun bind(data: String){
        tvRespondItem.text = data
    }
}
