/*
 * Serves as a base for square score-board fragments. It exposes cached pixel sizes, reads scene,
 * layout and config values from its arguments, and names its log page after its parent fragment.
 * Every value is lazy and computed once on first access. Arguments must therefore be set before
 * any argument-based property is read, or defaults are fixed for the fragment's life.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.SceneStyle
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity

open class SquareScoreBoardBaseFragment : GLFragment(), PageLogProvider {

    /**
     * The sizes convert dp using the application context, so they do not need the fragment to be
     * attached.
     */
    val size4: Int by lazy {
        DisplayUtil.dp2px(AppContextHolder.getContext(), 4f)
    }

    val size20: Int by lazy {
        DisplayUtil.dp2px(AppContextHolder.getContext(), 20f)
    }

    val size24: Int by lazy {
        DisplayUtil.dp2px(AppContextHolder.getContext(), 24f)
    }

    val size16: Int by lazy {
        DisplayUtil.dp2px(AppContextHolder.getContext(), 16f)
    }

    val componentScene: Int by lazy {
        // Bundle.getInt returns 0 for a missing key, so -1 appears only when arguments are null.
        arguments?.getInt(EXTRA_COMPONENT_SCENE) ?: -1
    }

    val isDarkMode: Boolean by lazy {
        // This is true exactly when SceneStyle.isLightScene reports true for componentScene.
        SceneStyle.isLightScene(componentScene)
    }

    val redBookVersion2: Boolean by lazy {
        arguments?.getBoolean(EXTRA_RED_BOOK_VERSION_2) ?: false
    }

    // 列表条数，默认3条
    val listCount: Int by lazy {
        // As with componentScene, 3 applies only when arguments are null; a bundle without this
        // key gives 0.
        arguments?.getInt(EXTRA_LIST_SIZE) ?: 3
    }

    val parentConfig: AppConfigEntity? by lazy {
        arguments?.getParcelable(EXTRA_PARENT_CONFIG)
    }

    companion object {
        const val EXTRA_COMPONENT_SCENE = "extra_component_scene"
        const val EXTRA_RED_BOOK_VERSION_2 = "extra_red_book_version_2"
        const val EXTRA_LIST_SIZE = "extra_list_size"
        const val EXTRA_PARENT_CONFIG = "extra_parent_config"
    }

    override fun getLogPageName(): String {
        // PageLogUtil receives the parent fragment, possibly null, and a null page name becomes an
        // empty string.
        return PageLogUtil.getPageName(parentFragment) ?: ""
    }
}
