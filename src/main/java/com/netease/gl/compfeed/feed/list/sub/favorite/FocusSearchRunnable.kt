package com.netease.gl.compfeed.feed.list.sub.favorite

import com.netease.gl.compfeed.databinding.FragmentFavSearchBinding
import com.netease.gl.glbase.util.KeyboardUtils

/** Focuses the search field and opens the keyboard once the page has settled. */
class FocusSearchRunnable(private val binding: FragmentFavSearchBinding) : Runnable {
    override fun run() {
        binding.searchEt.requestFocus()
        KeyboardUtils.showKeyboard(binding.searchEt)
    }
}
