/*
 * Shows a fixed layout and nothing else, with no arguments, state or data loading. Each
 * onCreateView call inflates a fresh view without caching it.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.base.ui.GLFragment

class UnknownTabFragment : GLFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_unknown_tab_layout, container, false)
    }
}
