/*
 * Shows quick-reply strings in a RecyclerView and binds each one by position. Clicking a row
 * passes the text currently shown in that row to onClick. updateData replaces the whole list.
 */
package com.netease.gl.input

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.im.R

class QuickRespondAdapter : RecyclerView.Adapter<QuickRespondViewHolder>() {
    private val datas = mutableListOf<String>()
    /**
     * When this is null, clicks are ignored.
     */
    var onClick: ((String) -> Unit)? = null
    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickRespondViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_ai_quick_respond, parent, false)
        val viewHolder = QuickRespondViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            // Reads the row's text at click time, so a recycled holder reports its latest bound
            // string.
            onClick?.invoke(viewHolder.tvRespondItem.text.toString())
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: QuickRespondViewHolder, position: Int) {
        holder.bind(datas[position])
    }

    fun updateData(datas: List<String>?){
        this.datas.clear()
        // Null or empty input leaves the list empty.
        if(!datas.isNullOrEmpty()){
            this.datas.addAll(datas)
        }
    }
}
