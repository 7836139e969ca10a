/*
 * Builds recycler view holders whose item view is a full-size FrameLayout created in code; the
 * container property reads it back from itemView.
 */
package com.drasazo

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class PagerViewHolder private constructor(container: FrameLayout) : RecyclerView.ViewHolder(container) {
  val container: FrameLayout
    get() = itemView as FrameLayout

  companion object {
    fun create(parent: ViewGroup): PagerViewHolder {
      val containerLayout = FrameLayout(parent.context)
      containerLayout.layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      // Excludes the container from instance-state saving and restoring.
      containerLayout.setSaveEnabled(false)
      return PagerViewHolder(containerLayout)
    }
  }
}
