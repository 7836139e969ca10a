package com.netease.gl.compfeed.home.helper

import com.netease.gl.compfeed.feed.list.sub.PageUrlProvider

/**
 * A home tab's root fragment: found by its tab id, and asked for the url of the page it shows.
 */
interface HomeTabChild : TabIdProvider, PageUrlProvider
