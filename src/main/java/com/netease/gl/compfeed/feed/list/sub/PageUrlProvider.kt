/*
 * Supplies the URL of a page, which implementers may return as null.
 */
package com.netease.gl.compfeed.feed.list.sub

interface PageUrlProvider {
    fun getPageUrl(): String?
}
