package com.netease.gl.service.base.event

/** The home tab has changed from previousId to homeTabId. */
class HomeTabChangedEvent(@JvmField val homeTabId: String?, @JvmField val previousId: String?) {
    /** The tab now shown. */
    val currentId: String? get() = homeTabId
}
