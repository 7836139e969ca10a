/*
 * Exposes the view model's getDefaultTabList as a Callable, calling it afresh on each call.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import java.util.concurrent.Callable

class TabUpdateDebounceDisposable(private val viewModel: DiscoveryFragmentViewModel) :
    Callable<List<RawTabData>> {

    override fun call(): List<RawTabData> = loadTabs()

    private fun loadTabs(): List<RawTabData> {
        return viewModel.getDefaultTabList()
    }
}
