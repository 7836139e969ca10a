/*
 * Builds list view holders for a two-column square feed by looking up an integer view type in a
 * fixed table of factory functions. onCreateViewHolder checks the companion's holderFactoriesV2
 * map first. When the instance was created with isDarkMode, it switches matching themed holders to
 * dark mode. Any type missing from the table goes to a DualColumnDelegate built from the same
 * fragment, square id and video action. Every table entry is a private factory with one shared
 * four-argument signature, so a single invoke call carries each instance's values to any holder
 * constructor.
 */
package com.netease.gl.compfeed.feed.list.adapter.delegate

import android.view.ViewGroup
import com.netease.gl.compfeed.circle2025.dual.DualColumAdActivityHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnAppConfigHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnBannerHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnEmptyHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnListHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnNewServerVersionHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnPlaceholderHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnPostHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnRankHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnRoleLynxHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnScoreBoardDetailHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnScoreBoardHolderV3
import com.netease.gl.compfeed.circle2025.dual.DualColumnSimpleHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnSpecialHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnSquareHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnStartGameHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnTagHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnThemedHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnVideoFeedHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnVideoHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnVoteHolder
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * 按卡片类型创建双列 ViewHolder，未知类型交给 DualColumnDelegate 处理
 */
class SquareFeedHolderDelegate(
    private val mGLFragment: GLFragment,
    private val squareId: String,
    private val videoAction: IVideoAction,
    private val isDarkMode : Boolean = false
) : ViewHolderDelegate() {
    /**
     * Created once per delegate instance from the same three arguments, so fallback holders share
     * this instance's fragment, squareId and videoAction, while isDarkMode is not passed on to it.
     */
    private val delegate = DualColumnDelegate(mGLFragment, squareId, videoAction)
    /**
     * Tries the local factory table before the fallback delegate. A type such as 19832, which is a
     * key in holderFactoriesV2, is built by createPostHolder; a type absent from the map goes
     * through delegate.onCreateViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<*> {
        // The safe call yields null when viewType has no entry in the table, and that null is what
        // triggers the fallback below.
        val v = holderFactoriesV2[viewType]?.invoke(parent, mGLFragment, squareId, videoAction)
        // A null v fails the type check, so dark mode is set only on table-built
        // DualColumnThemedHolder instances and never on holders the fallback delegate creates.
        if (isDarkMode && v is DualColumnThemedHolder<*, *>) {
            v.setDarkMode(true)
        }
        // The Elvis operator with a nested return sends a null result to the fallback delegate, so
        // this method itself never returns null.
        return v ?: return delegate.onCreateViewHolder(parent, viewType)
    }

    /**
     * Shared by all instances. The map is built once, and its factories receive the per-instance
     * values as call arguments rather than capturing them.
     */
    companion object {
        // 卡片类型 -> ViewHolder 构造方法
        val holderFactoriesV2: Map<Int, (ViewGroup, GLFragment, String, IVideoAction) -> AdapterViewHolder<*>> = mapOf(
            569101 to ::createSpecialPlaceholderHolder,
            19794 to ::createVideoFeedHolder,
            19832 to ::createPostHolder,
            19796 to ::createRankHolder,
            19797 to ::createCommentHolder,
            19795 to ::createSpecialHolder,
            19788 to ::createScoreBoardHolder,
            19813 to ::createScoreBoardDetailHolder,
            19619 to ::createVideoHolder,
            19802 to ::createPlaceholderHolder,
            19798 to ::createSquareHolder,
            19771 to ::createAppConfigHolder,
            19787 to ::createTagHolder,
            19774 to ::createTopicHolder,
            19804 to ::createEmptyHolder,
            19789 to ::createRoleLynxHolder,
            19786 to ::createAdActivityHolder,
            19758 to ::createSimpleHolder,
            19811 to ::createSimpleHolderWithFallback,
            19830 to ::createBannerHolder,
            19766 to ::createStartGameHolder,
            19775 to ::createNewServerVersionHolder
        )

        /**
         * True exactly when onCreateViewHolder would build the holder from the local table instead
         * of the fallback delegate. mapOf keeps only the last entry for a repeated key, so a
         * duplicated type in the table would silently replace the earlier factory.
         */
        fun hasHolderFactory(viewType: Int): Boolean {
            return viewType in holderFactoriesV2.keys
        }


        /**
         * Every factory below takes the same four parameters so its function reference fits the
         * map's value type. Most ignore videoAction, and only createVideoFeedHolder forwards it.
         */
        private fun createAppConfigHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // The square id is used as a lookup key in the config provider from the
            // ComponentRegistry singleton instead of being passed to the holder. When no config is
            // found, an AppConfigEntity built from two empty strings is passed instead, so the
            // holder always receives a non-null entity.
            return DualColumnAppConfigHolder(
                parent, fragment, ComponentRegistry.getInstance().getConfigProvider().findAppConfig(id) ?: AppConfigEntity("", "")
            )
        }

        private fun createTagHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // The tag, list, rank and similar holders receive the square id along with the parent
            // and fragment.
            return DualColumnTagHolder(parent, fragment, id)
        }

        /**
         * Registered under the topic factory name, but it constructs a DualColumnListHolder.
         */
        private fun createTopicHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnListHolder(parent, fragment, id)
        }

        private fun createEmptyHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // Only parent and fragment are passed; the square id and video action are unused here.
            return DualColumnEmptyHolder(parent, fragment)
        }

        private fun createRoleLynxHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // The trailing true is forwarded unchanged to the holder constructor.
            return DualColumnRoleLynxHolder(parent, fragment, id, true)
        }

        private fun createAdActivityHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumAdActivityHolderV2(parent, fragment, id)
        }

        private fun createSimpleHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnSimpleHolder(parent, fragment, id)
        }

        /**
         * Builds the same DualColumnSimpleHolder with the same arguments as createSimpleHolder, so
         * the two view types mapped to these factories produce the same kind of holder.
         */
        private fun createSimpleHolderWithFallback(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnSimpleHolder(parent, fragment, id)
        }

        private fun createBannerHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // Like the empty and placeholder factories, this one ignores the square id.
            return DualColumnBannerHolder(parent, fragment)
        }

        private fun createPostHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // As with the role Lynx holder, a fixed true flag is forwarded to the constructor.
            return DualColumnPostHolder(parent, fragment, id, true)
        }

        private fun createStartGameHolder(
            parent: ViewGroup, fragment: GLFragment, id: String, videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnStartGameHolderV2(parent, fragment, id)
        }

        private fun createNewServerVersionHolder(
            parent: ViewGroup, fragment: GLFragment, id: String, videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnNewServerVersionHolderV2(parent, fragment, id)
        }

        private fun createRankHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnRankHolder(parent, fragment, id)
        }

        /**
         * Registered as the comment factory, but it constructs a DualColumnVoteHolder.
         */
        private fun createCommentHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnVoteHolder(parent, fragment, id)
        }

        private fun createSpecialHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnSpecialHolder(parent, fragment, id)
        }

        private fun createScoreBoardHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnScoreBoardHolderV3(parent, fragment, id)
        }

        private fun createScoreBoardDetailHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnScoreBoardDetailHolder(parent, fragment, id)
        }

        private fun createVideoHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnVideoHolder(parent, fragment, id)
        }

        private fun createPlaceholderHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            return DualColumnPlaceholderHolder(parent, fragment)
        }

        private fun createSpecialPlaceholderHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // The only factory that passes neither fragment nor id, building the holder from the
            // parent view alone. It is also the only entry whose holder class comes from outside
            // the dual-column package.
            return SpecialCardViewHolder(parent)
        }

        private fun createVideoFeedHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // The one factory that forwards videoAction, giving the video feed holder the action
            // object supplied to this delegate.
            return DualColumnVideoFeedHolder(parent, fragment, id, videoAction)
        }

        private fun createSquareHolder(
            parent: ViewGroup,
            fragment: GLFragment,
            id: String,
            videoAction: IVideoAction
        ): AdapterViewHolder<*> {
            // Receives parent, fragment and the square id, like most factories in the table.
            return DualColumnSquareHolder(parent, fragment, id)
        }
    }
}
