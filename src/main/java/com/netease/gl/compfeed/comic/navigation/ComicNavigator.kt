package com.netease.gl.compfeed.comic.navigation

import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent

/**
 * 漫剧导航：外部链接（action=comicNavigation）要求打开漫剧时，切到首页的漫剧 Tab（"discovery"，
 * 由 ComicFragment 承载）。
 */
object ComicNavigator {

    fun navigate() {
        EventBusHelper.post(HomePageCheckoutEvent(ComicNavigationHelper.COMIC_TAB_ID))
    }
}
