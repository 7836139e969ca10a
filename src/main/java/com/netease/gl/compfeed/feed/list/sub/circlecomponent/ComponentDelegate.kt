/*
 * Turns a list item's numeric view type into the view holder that draws that circle component.
 * When the view model reports position mode, the incoming view type is first unpacked to its
 * component code; otherwise it is used directly. A `when` over that code picks the holder class,
 * often choosing between a RedBook variant and a default variant from `viewModel.componentStyle`,
 * and gating two VIP welfare codes on `NeteaseVipWelfareManager` checks for the current
 * `squareId`. Codes with no match, or with no variant for the current style, get a
 * `ComponentEmptyHolder`. The mode, style and VIP flags are read only when a holder is created, so
 * changing them has no effect on holders already built.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.circle2025.component.ComponentHotActivityBlockHolder
import com.netease.gl.compfeed.circle2025.component.ComponentPlayEssentialModuleHolder
import com.netease.gl.compfeed.circle2025.component.ComponentPlayEssentialToolHolder
import com.netease.gl.compfeed.circle2025.component.ComponentPlayEssentialTopHolder
import com.netease.gl.compfeed.circle2025.component.ComponentTextInfoHolder
import com.netease.gl.compfeed.circle2025.component.MkeyWidgetHolder
import com.netease.gl.compfeed.circle2025.component.RedBookAcquisitionActivationHolder
import com.netease.gl.compfeed.circle2025.component.RedBookCarouselHolder
import com.netease.gl.compfeed.circle2025.component.RedBookChatroomHolder
import com.netease.gl.compfeed.circle2025.component.RedBookFeedBodyHolder
import com.netease.gl.compfeed.circle2025.component.RedBookFeedBodyV2Holder
import com.netease.gl.compfeed.circle2025.component.RedBookFeedHeadHolder
import com.netease.gl.compfeed.circle2025.component.RedBookFeedHeadV2Holder
import com.netease.gl.compfeed.circle2025.component.RedBookNewGameHolder
import com.netease.gl.compfeed.circle2025.component.RedBookNewVersionHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareAccumulateHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareActViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareBindRoleViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareFresherViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareMonthViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareVipMonthViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareVipWeekViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareWeekViewHolder
import com.netease.gl.compfeed.circle2025.component.incentive.ComponentIncentiveAreaHolder
import com.netease.gl.compfeed.circle2025.component.incentive.ComponentIncentiveAreaV2Holder
import com.netease.gl.compfeed.circle2025.component.incentive.RedBookIncentiveWatchVideoHolder
import com.netease.gl.compfeed.circle2025.component.incentive.RedBookIncentiveWatchVideoV2Holder
import com.netease.gl.compfeed.circle2025.component.incentive.RedBookIncentiveWelfareCenterHolder
import com.netease.gl.compfeed.circle2025.component.incentive.RedBookIncentiveWelfareCenterV2Holder
import com.netease.gl.compfeed.circle2025.component.lynx.RedBookLynxCompetitionTaskHolder
import com.netease.gl.compfeed.circle2025.component.lynx.RedBookLynxRoleHolder
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentAchievementsHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentAcquisitionActivationHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentActionHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentBannerHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentBnGameHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentCarouselHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentChatroomHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentDailyAchievementHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentDividerHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentDualMetricsHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentEmptyHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentFeedBodyHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentFeedBodyV2Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentFeedHeadHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentFeedHeadV2Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentFlatbreadHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentGangHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentHotBoardNewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentIncentiveGuideHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentL36GangHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentNewGameHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentNewVersionHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentNoticeHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPointCardHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPointMallCheckInHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPointMallHeadHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPointMallTaskHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPreBuildGangHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPreBuildGangV2Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentQuadrupleHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentScoreBoardNewWrapperHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentSingleImageHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentStarGroupHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentThemeContentHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentToolHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentTopicSetHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentU5ChallengeHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentU5MapBlockHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentVipCurrencyHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareAccumulateHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareActHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareAreaHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareBindRoleHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareFresherHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareMonthHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareTitleHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVideoDailyDurationTaskHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVideoDailySlideTaskHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVipMonthHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVipWeekHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareWeekHolder
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

/**
 * Adapter delegate that owns the four values handed unchanged to every holder it creates: parent
 * view, view model, page id, square id and lifecycle owner, always in that order. Only the shared
 * `viewModel` is consulted for decisions (position mode and style); `pageId` and `lifecycleOwner`
 * are passed through without being read here, while `squareId` is also used for the VIP welfare
 * checks.
 */
class ComponentDelegate(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CircleComponentViewModel,
    val pageId: String,
    val squareId: String,
) : AdvancedDelegate() {

    /**
     * Exactly the value 2 selects the RedBook layouts; every other style value, including 0 and
     * negatives, falls to the default branch of each style split below.
     */
    private fun isRedBookStyle(style: Int): Boolean {
        return style == 2
    }

    /**
     * Builds one holder per call. The component code decides the class, the style decides the
     * variant, and for the four feed head and body codes the holder also receives a view type
     * value prepared above. For example, in position mode a packed value whose first unpacked
     * element is 1017 with style 2 yields a `RedBookFeedBodyHolder` that receives the packed value
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Shadows the parameter as a `var` so the value later passed to the feed head and body
        // holders can be replaced without touching the code used for the `when` match.
        var viewType = viewType
        // Position mode and style are read once at the top, so every branch of this call sees the
        // same values even if the view model changes them during construction.
        val isSplitViewType = viewModel.isViewTypeWithPosMode()
        val style = viewModel.componentStyle
        // In position mode the view type also carries the position; unpack the component type first
        val realViewType = if (isSplitViewType) {
            // Only the first element of the unpacked pair is used for matching; the second element
            // is not read anywhere in this method.
            ComponentTypeHelper.toRealViewTypePair(viewType).first
        } else {
            viewType
        }
        // Outside position mode the feed holders get `Int.MIN_VALUE` instead of the raw type. For
        // example, viewType 1008 with position mode off matches on 1008 but hands `Int.MIN_VALUE`
        // to the head holder, whereas in position mode the holder gets the packed value unchanged.
        if (!isSplitViewType) {
            viewType = Int.MIN_VALUE
        }
        // Codes fall in four groups: 1, 1000 to 1037, 2001 to 2020 without 2011 and 2012, and 3000
        // to 3010 without 3007 and 3008. Each branch is a constant match, so the order of branches
        // does not change which one is taken; a missing code lands in `else`.
        return when(realViewType) {
            1 -> {
                // The divider is built in every style and takes no view type.
                ComponentDividerHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            // This code has a holder only in RedBook style; every other style renders it empty.
            3009 -> {
                if (isRedBookStyle(style)) {
                    RedBookLynxCompetitionTaskHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1000 -> {
                ComponentWelfareTitleHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            3010 -> {
                // The same holder is built for code 3010 in every style, with no empty fallback.
                MkeyWidgetHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1001 -> {
                // From here on, most welfare codes follow one pattern: a RedBook holder when style
                // is 2, otherwise the matching Component holder, both with the same five
                // arguments.
                if (isRedBookStyle(style)) {
                    RedBookWelfareBindRoleViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentWelfareBindRoleHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1002 -> {
                if (isRedBookStyle(style)) {
                    RedBookWelfareWeekViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentWelfareWeekHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1003 -> {
                // No style split here: code 1003 always gets the action holder.
                ComponentActionHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1004 -> {
                if (isRedBookStyle(style)) {
                    RedBookWelfareMonthViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentWelfareMonthHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Codes 1005 and 1006 share the two accumulate holder classes and differ only in the
            // `isOnceAccumulate` argument.
            1005 -> {
                // This RedBook branch passes no `isOnceAccumulate`, so it gets the constructor's
                // default, while the default-style branch sets false explicitly.
                if (isRedBookStyle(style)) {
                    RedBookWelfareAccumulateHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentWelfareAccumulateHolder(parent, viewModel, pageId, squareId, lifecycleOwner, isOnceAccumulate = false)
                }
            }
            1006 -> {
                if (isRedBookStyle(style)) {
                    // Code 1006 sets `isOnceAccumulate = true` in both styles, making the two
                    // variants agree for this code.
                    RedBookWelfareAccumulateHolder(parent, viewModel, pageId, squareId, lifecycleOwner, isOnceAccumulate = true)
                } else {
                    ComponentWelfareAccumulateHolder(parent, viewModel, pageId, squareId, lifecycleOwner, isOnceAccumulate = true)
                }
            }

            1007 -> {
                ComponentU5MapBlockHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            // Feed head is one of four codes (1008, 1017, 2004, 2005) whose holders also receive
            // the prepared view type, either the packed value or `Int.MIN_VALUE`.
            1008 -> {
                if (isRedBookStyle(style)) {
                    RedBookFeedHeadHolder(parent, viewModel, pageId, squareId, lifecycleOwner, viewType)
                } else {
                    ComponentFeedHeadHolder(parent, viewModel, pageId, squareId, lifecycleOwner, viewType)
                }
            }

            1009 -> {
                if (isRedBookStyle(style)) {
                    RedBookChatroomHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentChatroomHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1010 -> {
                // Codes 1010 to 1016 map to a single holder each, whatever the style.
                ComponentPointMallHeadHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1011 -> {
                ComponentPointMallCheckInHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1012 -> {
                ComponentPointMallTaskHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1013 -> {
                ComponentPreBuildGangHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1014 -> {
                ComponentL36GangHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1015 -> {
                ComponentAchievementsHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1016 -> {
                ComponentU5ChallengeHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1017 -> {
                if (isRedBookStyle(style)) {
                    // Feed body mirrors feed head: same style split and the same prepared view
                    // type argument.
                    RedBookFeedBodyHolder(parent, viewModel, pageId, squareId, lifecycleOwner, viewType)
                } else {
                    ComponentFeedBodyHolder(parent, viewModel, pageId, squareId, lifecycleOwner, viewType)
                }
            }

            1018 -> {
                if (isRedBookStyle(style)) {
                    RedBookNewVersionHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentNewVersionHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1019 -> {
                if (isRedBookStyle(style)) {
                    RedBookAcquisitionActivationHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentAcquisitionActivationHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1020 -> {
                // Both video task codes, 1020 and 1021, ignore style and always get their
                // Component holder.
                ComponentWelfareVideoDailyDurationTaskHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1021 -> {
                ComponentWelfareVideoDailySlideTaskHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1022 -> {
                if (isRedBookStyle(style)) {
                    RedBookNewGameHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentNewGameHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Inverse split: RedBook style renders this code empty, and only the default style
            // gets the welfare area holder.
            1023 -> {
                if (isRedBookStyle(style)) {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentWelfareAreaHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1024 -> {
                if (isRedBookStyle(style)) {
                    RedBookWelfareActViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentWelfareActHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1025 -> {
                if (isRedBookStyle(style)) {
                    RedBookWelfareFresherViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentWelfareFresherHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1026 -> {
                // Codes 1026 and 1027 have one holder each regardless of style.
                ComponentBnGameHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1027 -> {
                ComponentThemeContentHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1028 -> {
                // The weekly VIP check for this square runs before the style check, so when it
                // returns false the code renders empty in both styles; the result only affects
                // holders created after it changes.
                if (NeteaseVipWelfareManager.welfareWeeklyEnable(squareId)) {
                    if (isRedBookStyle(style)) {
                        RedBookWelfareVipWeekViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                    } else {
                        ComponentWelfareVipWeekHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                    }
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1029 -> {
                // Same gating as 1028 but with the monthly check: disabled means an empty holder
                // whatever the style.
                if (NeteaseVipWelfareManager.welfareMonthlyEnable(squareId)) {
                    if (isRedBookStyle(style)) {
                        RedBookWelfareVipMonthViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                    } else {
                        ComponentWelfareVipMonthHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                    }
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1030 -> {
                // Codes 1030 to 1037 each map straight to one Component holder with no style split
                // and no gating.
                ComponentFlatbreadHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1031 -> {
                ComponentDailyAchievementHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1032 -> {
                ComponentGangHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1033 -> {
                ComponentPointCardHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1034 -> {
                ComponentPreBuildGangV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1035 -> {
                ComponentVipCurrencyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1036 -> {
                ComponentDualMetricsHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            1037 -> {
                ComponentIncentiveGuideHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            2001 -> {
                // The 2000-series begins here; 2001 and 2002 have one holder each in every style.
                ComponentSingleImageHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            2002 -> {
                ComponentQuadrupleHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            2003 -> {
                // Carousel follows the usual RedBook-versus-default split.
                if (isRedBookStyle(style)) {
                    RedBookCarouselHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentCarouselHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Version 2 of feed head; like 1008, it forwards the prepared view type to whichever
            // variant is chosen.
            2004 -> {
                if (isRedBookStyle(style)) {
                    RedBookFeedHeadV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner, viewType)
                } else {
                    ComponentFeedHeadV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner, viewType)
                }
            }

            2005 -> {
                // Version 2 of feed body; like 1017, it forwards the prepared view type.
                if (isRedBookStyle(style)) {
                    RedBookFeedBodyV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner, viewType)
                } else {
                    ComponentFeedBodyV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner, viewType)
                }
            }

            2006 -> {
                // Codes 2006 and 2007 ignore style.
                ComponentTopicSetHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            2007 -> {
                ComponentBannerHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            2008 -> {
                // In RedBook style the tool code uses the play-essential tool holder rather than a
                // RedBook-prefixed class.
                if (isRedBookStyle(style)) {
                    ComponentPlayEssentialToolHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentToolHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2009 -> {
                // Codes 2009 and 2010 have one holder each in every style.
                ComponentNoticeHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            2010 -> {
                ComponentStarGroupHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            2013 -> {
                // Built for both styles, and `isRedBookVersion2` is false in each, since no style
                // check is made for this code.
                ComponentScoreBoardNewWrapperHolder(parent, viewModel, pageId, squareId, lifecycleOwner, isRedBookVersion2 = false)
            }

            2014 -> {
                // The hot board code has a single holder with no style split.
                ComponentHotBoardNewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }

            // The incentive codes split by style in opposite directions: 2015 and 2018 are built
            // only in the default style, while 2016, 2017, 2019 and 2020 are built only in RedBook
            // style, each rendering empty otherwise.
            2015 -> {
                // RedBook style renders the first incentive area code empty.
                if (isRedBookStyle(style)) {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentIncentiveAreaHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2016 -> {
                // Watch-video incentive exists only as a RedBook holder; the default style shows
                // nothing.
                if (isRedBookStyle(style)) {
                    RedBookIncentiveWatchVideoHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2017 -> {
                // Welfare center incentive is RedBook-only as well.
                if (isRedBookStyle(style)) {
                    RedBookIncentiveWelfareCenterHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2018 -> {
                // Version 2 of the incentive area repeats 2015: empty in RedBook style, built
                // otherwise.
                if (isRedBookStyle(style)) {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentIncentiveAreaV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2019 -> {
                // Version 2 of watch-video, RedBook-only like 2016.
                if (isRedBookStyle(style)) {
                    RedBookIncentiveWatchVideoV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2020 -> {
                // Version 2 of welfare center, RedBook-only like 2017.
                if (isRedBookStyle(style)) {
                    RedBookIncentiveWelfareCenterV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Every code in the 3000 series shown here, except 3010, is built only in RedBook
            // style and renders empty in the default style.
            3000 -> {
                if (isRedBookStyle(style)) {
                    ComponentPlayEssentialTopHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Three distinct codes share one hot activity holder, so their differences, if any,
            // depend on the holder and the bound data rather than on the class chosen here.
            3001, 3002, 3003 -> {
                if (isRedBookStyle(style)) {
                    ComponentHotActivityBlockHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            3004 -> {
                // Text info is RedBook-only.
                if (isRedBookStyle(style)) {
                    ComponentTextInfoHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            3005 -> {
                // Play-essential module is RedBook-only, alongside the top (3000) and tool (2008)
                // holders from the same package.
                if (isRedBookStyle(style)) {
                    ComponentPlayEssentialModuleHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            3006 -> {
                // Role holder is RedBook-only, like 3009 near the top of the `when`.
                if (isRedBookStyle(style)) {
                    RedBookLynxRoleHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            else -> {
                // Fallback for any code not listed, such as 2011, 2012, 3007, 3008, zero,
                // negatives, or an unpacked value outside the known ranges. An unknown code
                // therefore never throws here and always yields an empty holder.
                ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
        }
    }
}
