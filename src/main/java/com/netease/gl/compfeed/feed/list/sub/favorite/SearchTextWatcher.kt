/*
 * Keeps the search screen's clear button and history in step with the field's text: empty text
 * hides the clear button and shows the history again, and any other text shows the clear button.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.netease.gl.compfeed.databinding.FragmentFavSearchBinding

class SearchTextWatcher(private val binding: FragmentFavSearchBinding,
                        private val fragment: MineFavSearchFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (TextUtils.isEmpty(s.toString())) {
            binding.flClear.visibility = View.GONE
            fragment.binding.searchHistoryView.visibility = View.VISIBLE
        } else {
            // The history is not hidden here; only performSearch hides it, so it stays visible
            // while typing until a search runs.
            binding.flClear.visibility = View.VISIBLE
        }
    }
}
