package com.netease.gl.ui.tab

import com.netease.gl.servicefeed.feed.model.TabStrategyAction
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import com.netease.gl.servicefeed.feed.model.TabStrategyUIObject
import org.junit.Assert.assertNull
import org.junit.Test

class TabStrategyDisplayHelperTest {

    // A strategy sent without an id is shown; when its tag is hidden later, it is no longer the displayed one.
    @Test
    fun aStrategyWithoutAnIdIsClearedWhenItsTagIsHidden() {
        val strategy = TabStrategyInfo("", "tab2", "发现", "", "", TabStrategyAction(null, null),
            TabStrategyUIObject(null, 0, "新活动", 2, null, null))
        TabStrategyDisplayHelper.setCurrentDisplayedStrategy(strategy)
        val shownId = TabStrategyDisplayHelper.generateStrategyId(strategy)

        Thread.sleep(5)
        TabStrategyDisplayHelper.onStrategyHidden(shownId)

        assertNull(TabStrategyDisplayHelper.getCurrentDisplayedStrategy())
    }
}
