/*
 * Builds the list view holders for a two-column feed. Each integer view type maps to a factory
 * lambda, and the same map also decides which feeds this delegate supports, so the support check
 * and holder creation always agree. Callers can test a feed or view type through the companion
 * before calling onCreateViewHolder. The instance supplies its fragment, square id and video
 * callback to whichever factory matches. In dark mode, holders of the two styled kinds get a dark
 * style after they are built. The factory map lives in the companion, so every delegate instance
 * shares one copy.
 */
package com.netease.gl.compfeed.feed.list.adapter.delegate

import android.view.ViewGroup
import com.netease.gl.compfeed.circle2025.dual.ChatImage
import com.netease.gl.compfeed.circle2025.dual.CommunityDualHolder
import com.netease.gl.compfeed.circle2025.dual.DanmakuSettings
import com.netease.gl.compfeed.circle2025.dual.DualColumAdActivityHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnAppConfigHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnBannerHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnCommercialAdStyle
import com.netease.gl.compfeed.circle2025.dual.DualColumnLinkHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnNewServerVersionHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnNoticeHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnPlaceholderHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnPostHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnRoleLynxHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnScoreBoardDetailHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnScoreBoardHolderV3
import com.netease.gl.compfeed.circle2025.dual.DualColumnSpacerHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnSquareHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnStartGameHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnThemedHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnWelfareContainerHolder
import com.netease.gl.compfeed.circle2025.dual.SearchDualColumnHolder
import com.netease.gl.compfeed.circle2025.dual.SessionContext
import com.netease.gl.compfeed.circle2025.dual.VolumeCheckToken
import com.netease.gl.compfeed.circle2025.dual.VolumeSettingParser
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import v00.HolderFactory

/**
 * 二分区的 ViewHolderDelegate
 *
 * @param mGLFragment GLFragment instance
 * @param squareId 广场 ID
 * @param videoAction 视频操作回调
 * @param isDarkMode 是否为黑暗模式（沉浸式），这会影响到部分组件的样式
 */
class DualColumnDelegate(
    private val mGLFragment: GLFragment,
    private val squareId: String,
    private val videoAction: IVideoAction,
    private val isDarkMode: Boolean = false
) : ViewHolderDelegate() {

    /**
     * Returns null for any viewType with no entry in holderFactories, because the safe call skips
     * invoke when the lookup misses. A caller that needs a non-null holder should first confirm
     * the type with isSupportedViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<*>? {
        // Every factory gets the same four arguments, but most ignore some of them. For example,
        // 19802 uses only parent and glFragment, and only 19757 passes videoAction on to its
        // holder.
        val holder = holderFactories[viewType]?.invoke(parent, mGLFragment, squareId, videoAction)
        // Dark styling is applied after construction rather than passed to the factories, so the
        // shared factories never depend on this instance's flag. When isDarkMode is false, each
        // holder keeps whatever style its constructor set.
        if (isDarkMode) {
            // A null holder, or a holder of any other type, matches neither branch and is returned
            // unchanged. Branch order matters: a holder that matches the first branch never
            // reaches the second.
            when (holder) {
                is DualColumnThemedHolder<*, *> -> holder.setDarkMode(true)
                is DanmakuSettings -> holder.applyDarkStyle()
            }
        }
        // This is null when the view type is unsupported.
        return holder
    }

    /**
     * The companion is initialized on first access, so holderFactories is built once and then
     * shared by all instances and by the static support checks.
     */
    companion object {
        fun isSupportedFeed(feed: IFeed?): Boolean {
            // A null feed is reported as unsupported without touching the map.
            if (feed == null) return false
            return isSupportedViewType(feed.viewType)
        }

        /**
         * This makes the method callable from Java as DualColumnDelegate.isSupportedViewType,
         * without going through Companion.
         */
        @JvmStatic
        fun isSupportedViewType(viewType: Int): Boolean {
            // This is a pure key-membership test against the same map onCreateViewHolder reads, so
            // 19811 gives true and any unlisted integer gives false.
            return viewType in holderFactories.keys
        }

        /**
         * Keys must stay unique, because with mapOf a repeated key silently keeps only the last
         * lambda. Types 19758 and 19811 build DualColumnPlaceholderHolder with identical arguments
         * but remain separate view types. Type 19771 reads the app config at holder-creation time,
         * not when the map is built. If that config is null, it falls back to an AppConfigEntity
         * made from two empty strings, so DualColumnAppConfigHolder always gets a non-null entity.
         * Type 19830 ignores squareId and always uses DualColumnCommercialAdStyle.V1.
         */
        private val holderFactories: Map<Int, HolderFactory> =
            mapOf(
                569101 to { parent, _, _, _ -> SpecialCardViewHolder(parent) },

                19757 to { parent, glFragment, squareId, videoAction ->
                    CommunityDualHolder(parent, glFragment, squareId, videoAction)
                },
                19773 to { parent, glFragment, squareId, _ ->
                    VolumeCheckToken(parent, glFragment, squareId)
                },
                19619 to { parent, glFragment, squareId, _ ->
                    DanmakuSettings(parent, glFragment, squareId)
                },
                19774 to { parent, glFragment, squareId, _ ->
                    DualColumnLinkHolder(parent, glFragment, squareId)
                },
                19775 to { parent, glFragment, squareId, _ ->
                    DualColumnNewServerVersionHolder(parent, glFragment, squareId)
                },
                19802 to { parent, glFragment, _, _ ->
                    DualColumnSpacerHolder(parent, glFragment)
                },
                19804 to { parent, glFragment, _, _ ->
                    ChatImage(parent, glFragment)
                },
                19771 to { parent, glFragment, squareId, _ ->
                    DualColumnAppConfigHolder(
                        parent,
                        glFragment,
                        ComponentRegistry.getInstance().getConfigCenter().getAppConfig(squareId)
                            ?: AppConfigEntity("", "")
                    )
                },
                19776 to { parent, glFragment, squareId, _ ->
                    //福利活动
                    DualColumnWelfareContainerHolder(parent, glFragment, squareId)
                },
                19786 to { parent, glFragment, squareId, _ ->
                    //活动广告
                    DualColumAdActivityHolder(parent, glFragment, squareId)
                },
                19787 to { parent, glFragment, squareId, _ ->
                    //广场信息
                    DualColumnSquareHolder(parent, glFragment, squareId)
                },
                19788 to { parent, glFragment, squareId, _ ->
                    //积分榜
                    DualColumnScoreBoardHolderV3(parent, glFragment, squareId)
                },
                19813 to { parent, glFragment, squareId, _ ->
                    //进度玩法
                    DualColumnScoreBoardDetailHolder(parent, glFragment, squareId)
                },
                19789 to { parent, glFragment, squareId, _ ->
                    //角色 lynx 组件
                    DualColumnRoleLynxHolder(parent, glFragment, squareId)
                },
                19790 to { parent, glFragment, squareId, _ ->
                    //专区设置 lynx卡片
                    VolumeSettingParser(parent, glFragment, squareId)
                },

                19758 to { parent, glFragment, id, _ ->
                    DualColumnPlaceholderHolder(parent, glFragment, id)
                },
                19811 to { parent, glFragment, id, _ ->
                    //新增一个type作为占位符,为了有区分
                    DualColumnPlaceholderHolder(parent, glFragment, id)
                },
                19765 to { parent, glFragment, squareId, _ ->
                    SearchDualColumnHolder(parent, glFragment, squareId)
                },
                19831 to { parent, glFragment, squareId, _ ->
                    DualColumnPostHolder(parent, glFragment, squareId, false)
                },
                19764 to { parent, glFragment, squareId, _ ->
                    SessionContext(parent, glFragment, squareId)
                },
                19830 to { parent, glFragment, _, _ ->
                    DualColumnBannerHolder(
                        parent,
                        glFragment,
                        DualColumnCommercialAdStyle.V1
                    )
                },
                19766 to { parent, glFragment, squareId, _ ->
                    DualColumnStartGameHolder(parent, glFragment, squareId)
                },
                19772 to { parent, glFragment, squareId, _ ->
                    DualColumnNoticeHolder(parent, glFragment, squareId)
                },
            )
    }
}
