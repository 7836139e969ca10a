package com.netease.gl.compfeed.feed.list.sub.favorite

import android.view.View
import com.netease.gl.compfeed.databinding.FragmentFavSearchBinding

/** The clear button empties the search field; SearchTextWatcher then hides it and shows the history. */
class ClearSearchClickListener(private val binding: FragmentFavSearchBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.searchEt.setText("")
    }
}
