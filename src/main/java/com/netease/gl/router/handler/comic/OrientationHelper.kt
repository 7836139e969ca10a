package com.netease.gl.router.handler.comic

import android.net.Uri
import com.netease.gl.compfeed.comic.navigation.ComicNavigationHelper

/** Reads an outside link that asks to open the comics (action=comicNavigation). */
class OrientationHelper {

    companion object {
        /** The link's query parameters, by name. */
        fun parseParams(uri: Uri): Map<String, String> =
            uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }

        /** Whether the link's request is followed: only while the comic page is on. */
        fun shouldNavigate(params: Map<String, String>): Boolean = ComicNavigationHelper.isEnabled()
    }
}
