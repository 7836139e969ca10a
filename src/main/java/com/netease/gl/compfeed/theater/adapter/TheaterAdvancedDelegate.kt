/*
 * Creates the view holders for the theater feed list based on view type. Four view types get
 * theater-specific holders. Any other type goes to a delegate built once from DualStyleV2Utils
 * with the same fragment, square id and list. Holders that need page settings read them from the
 * fragment when it is a TheaterFragment, and use fixed defaults otherwise.
 */
package com.netease.gl.compfeed.theater.adapter

import android.view.ViewGroup
import com.netease.gl.compfeed.circle2025.DualStyleV2Utils
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.theater.TheaterFragment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment

/**
 * 场景分发器，负责根据ViewType分发给对应的Holder
 */
class TheaterAdvancedDelegate(
    private val fragment: GLFragment,
    private val squareId: String,
    private val feedList: MediaList,
    val playerPool: TheaterPreviewPlayerPool? = null
) : AdvancedDelegate() {

    /**
     * This is built at construction time, so every unmatched view type shares this one delegate.
     * Its last argument is passed as null.
     */
    private val dualDelegate = DualStyleV2Utils.setupDelegate(fragment, squareId, feedList, null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            // 空白卡片
            569101 -> TheaterEmptyVH(parent)
            // 快捷入口
            19828 -> TheaterQuickEntryHolder.create(parent, PageUtils.findPageId(fragment))
            // 最近观看卡片
            19827 -> {
                val theaterFragment = fragment as? TheaterFragment
                // If the fragment is not a TheaterFragment, this defaults to false, so the holder
                // receives true for the negated flag.
                val isPublicScene = theaterFragment?.isPublicScene() ?: false
                TheaterLastWatchedCardHolder.create(parent, PageUtils.findPageId(fragment), !isPublicScene, squareId)
            }
            // 漫画Feed卡片
            19809 -> {
                val theaterFragment = fragment as? TheaterFragment
                val isDarkModeEnabled = theaterFragment?.isDarkModeEnabled ?: false
                val bannerDisabled = theaterFragment?.isBannerDisabled ?: false
                // Each setting falls back to a default when the cast fails: dark mode off, banner
                // enabled, and a preview duration of 10. playerPool may also be null if it was not
                // supplied.
                val previewDuration = theaterFragment?.getHighlightPreviewDuration() ?: 10
                TheaterComicFeedHolder.create(parent, PageUtils.findPageId(fragment), isDarkModeEnabled, bannerDisabled, playerPool, previewDuration)
            }
            // 其他类型交给双列样式分发器
            else -> dualDelegate.onCreateViewHolder(parent, viewType)
        }
    }

}
