package com.netease.gl.compfeed.home.helper

/** A page that is the content of a home tab; it names that tab. */
interface IHomeTabOwner {
    fun getHomeTabId(): String
}
