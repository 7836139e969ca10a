/*
 * Adds a custom VideoModeCustomTabView to the video mode tab layout, carrying a red-dot bubble, an
 * icon, or both. It reads the bubble settings from the JSON ext of the matching config item and
 * finds which tab in tabList gets the bubble and which gets the icon. It then builds views only
 * for tabs that have no custom view yet. Afterwards it posts reCalcTabWidth so the layout resizes
 * its tabs.
 */
package com.netease.gl.compfeed.circle.fragment

import android.view.ViewGroup
import com.netease.gl.compfeed.circle.entity.VideoModeTabConfigExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.widget.VideoModeCustomTabView
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * Puts the red-dot bubble and/or the icon of the video mode tab on the tab layout.
 */
suspend fun CircleTabFragmentV2.buildTabIconAndRedDot(config: AppConfigEntity, tabList: List<AppConfigEntity>) {
    val topLevelConfigs = Sdks.serviceConfigSdk.configManager()
    // config type 120 carries the video mode tab settings
    val videoModeTab = config.itemList?.firstOrNull { topLevelConfigs.configType(it) == 120 }
    val ext = JsonUtil.fromJson(videoModeTab?.extString, VideoModeTabConfigExt::class.java)
    // needShowRedDot decides from the bubble version whether the bubble should appear; a null ext
    // passes null here.
    val hasRedDot = needShowRedDot(ext?.bubbleVersion)
    // Both indexes are -1 when no tab matches, and each later branch checks this before using the
    // index.
    val hasRedDotIndex = tabList.indexOfFirst { it.id == ext?.bubbleTabId }
    // Only the first tab with a non-empty icon gets an icon view; any later ones are ignored.
    val hasIconIndex = tabList.indexOfFirst { !it.icon.isNullOrEmpty() }

    val tabView: ViewGroup? = (binding.customTabLayout.getChildAt(0) as? ViewGroup)
    // Turning off clipping on the strip and on each tab root lets the bubble draw past the tab
    // bounds.
    tabView?.clipChildren = false

    // When the bubble and the icon land on the same tab, for example both at index 2, a single
    // view carries both instead of two competing views.
    if (hasRedDot && hasRedDotIndex == hasIconIndex && hasRedDotIndex >= 0) {
        val entity = tabList.getOrNull(hasIconIndex) ?: return
        val tab = getTabAt(hasRedDotIndex) ?: return
        // A tab that already has a custom view is left alone, so calling this again does not
        // replace views that were built earlier.
        if (tab.customView == null) {
            val tabCustomView = VideoModeCustomTabView(requireContext()).also { view ->
                view.setRedDot(ext?.bubbleContent, ext?.bubbleImage)
                view.setTabIcon(entity.icon)
                view.bindTabLayout(binding.customTabLayout)
                view.clipChildren = false
                (tab.rootView as? ViewGroup)?.clipChildren = false
            }
            // No text view is passed here because this tab shows an icon instead of text.
            tab.setCustomView(tabCustomView, null)

            // The size is set after setCustomView; if no layout params are assigned, the safe call
            // skips it.
            tabCustomView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tabCustomView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

            // Posting delays the width recalculation until after the new view has been laid out.
            binding.customTabLayout.post { binding.customTabLayout.reCalcTabWidth() }
        }

    } else {
        // With separate indexes, for example bubble at 2 and icon at 0, the bubble tab keeps its
        // text and the icon tab gets its own view.
        if (hasRedDot && hasRedDotIndex >= 0) {
            val entity = tabList.getOrNull(hasRedDotIndex)
            val tab = getTabAt(hasRedDotIndex) ?: return
            if (tab.customView == null) {
                val tabCustomView = VideoModeCustomTabView(requireContext()).also { view ->
                    view.setRedDot(ext?.bubbleContent, ext?.bubbleImage)
                    view.setTabText(entity?.name)
                    view.clipChildren = false
                    (tab.rootView as? ViewGroup)?.clipChildren = false
                }
                // The bubble tab passes its own text view so the tab can still show its label.
                tab.setCustomView(tabCustomView, tabCustomView.getTabTextView())

                tabCustomView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tabCustomView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        if (hasIconIndex >= 0) {
            val entity = tabList.getOrNull(hasIconIndex)
            val tab = getTabAt(hasIconIndex) ?: return
            if (tab.customView == null) {
                val tabCustomView = VideoModeCustomTabView(requireContext()).also { view ->
                    view.setTabIcon(entity?.icon)
                    view.bindTabLayout(binding.customTabLayout)
                    view.clipChildren = false
                    (tab.rootView as? ViewGroup)?.clipChildren = false
                }
                tab.setCustomView(tabCustomView, null)

                tabCustomView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tabCustomView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // This runs once after both possible views are added.
        binding.customTabLayout.post { binding.customTabLayout.reCalcTabWidth() }
    }

}
