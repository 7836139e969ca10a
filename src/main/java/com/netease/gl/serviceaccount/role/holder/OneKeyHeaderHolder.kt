/*
 * Binds a plain string as the title of the list's header row; create inflates the layout
 * unattached to the parent.
 */
package com.netease.gl.serviceaccount.role.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceaccount.databinding.ItemOneKeyHeaderBinding

class OneKeyHeaderHolder private constructor(private val binding: ItemOneKeyHeaderBinding) :
    BaseViewHolder<String>(binding.root) {
    override fun findViews() {
    }

    override fun onBindViewHolder(data: String?, payloads: MutableList<Any>) {
        // A null string skips the bind, so a reused header keeps the title it already showed.
        data ?: kotlin.run { return }
        binding.tvTitle.text = data
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): OneKeyHeaderHolder {
            val binding = ItemOneKeyHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return OneKeyHeaderHolder(binding)
        }
    }
}
