/*
 * Builds the view holder for each circle component row, choosing the holder class from the row's
 * view type. onCreateViewHolder asks the view model whether view types are encoded and which style
 * is active, derives the component type, then picks a holder by component type and, for many
 * types, also by style. Every holder gets the same parent, view model, pageId, squareId and
 * lifecycle owner, so all holders from one adapter share that view model's state. Some holders
 * also receive the raw view type or a boolean flag. Component types with no branch of their own
 * get PendingSend.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.circle2025.component.MkeyWidgetHolder
import com.netease.gl.compfeed.circle2025.component.RedBookAcquisitionActivationHolder
import com.netease.gl.compfeed.circle2025.component.RedBookChatroomHolder
import com.netease.gl.compfeed.circle2025.component.RedBookNewVersionHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareActViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareBindRoleViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareVipMonthViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareVipWeekViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareWeekViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareFresherViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookSevenSplitHolder
import com.netease.gl.compfeed.circle2025.component.RedBookGameInfoHolder
import com.netease.gl.compfeed.circle2025.component.RedBookVipAchieveHolder
import com.netease.gl.compfeed.circle2025.component.lynx.CircleTabAdapter
import com.netease.gl.compfeed.circle2025.component.lynx.LynxType3006Holder
import com.netease.gl.compfeed.circle2025.component.RedBookBetterDailyHolder
import com.netease.gl.compfeed.circle2025.component.RedBookDataCardHolder
import com.netease.gl.compfeed.circle2025.component.AuthGate
import com.netease.gl.compfeed.circle2025.component.RedBookWelfareMonthViewHolder
import com.netease.gl.compfeed.circle2025.component.RedBookChannelPocketHolder
import com.netease.gl.compfeed.circle2025.component.RedBookDailyActivityHolder
import com.netease.gl.compfeed.circle2025.component.RedBookType3000Holder
import com.netease.gl.compfeed.circle2025.component.RedBookType3001Holder
import com.netease.gl.compfeed.circle2025.component.RedBookType3004Holder
import com.netease.gl.compfeed.circle2025.component.RedBookType3005Holder
import com.netease.gl.compfeed.circle2025.component.incentive.IncentiveType2015Holder
import com.netease.gl.compfeed.circle2025.component.incentive.IncentiveType2016Holder
import com.netease.gl.compfeed.circle2025.component.incentive.IncentiveType2017Holder
import com.netease.gl.compfeed.circle2025.component.incentive.IncentiveType2018Holder
import com.netease.gl.compfeed.circle2025.component.incentive.IncentiveType2019Holder
import com.netease.gl.compfeed.circle2025.component.incentive.IncentiveType2020Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentAchievementsHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentAcquisitionActivationHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentActionHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentChatroomHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentDailyAchievementHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentFlatbreadHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentGangHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentNewVersionHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPointCardHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPreBuildGangHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPreBuildGangV2Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentStarGroupHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentU5ChallengeHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentU5MapBlockHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentVipCurrencyHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareActHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareFresherHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareMonthHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVideoDailyDurationTaskHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareWeekHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareBindRoleHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVipWeekHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ScoreBoardWrapperHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentType2006Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentDataCardHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentVipAchieveHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentType1012Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentShopCategoryHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentChannelPocketHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.BlockedFollowUpSend
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentType1000Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentType1011Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentBetterDailyHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentBenefitsTaskHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.SessionContext
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.PendingImage
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentGameTradeHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.PendingSend
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentExternalShopHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentTopMessageHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVipMonthHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.SevenSplitLaunchRequest
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentType1010Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentDailyActivityHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentGamePromotionHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.SearchAnchor
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentTaskListHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentAuthGateHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentType2007Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentType2009Holder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentType2014Holder
import com.netease.gl.compfeed.feed.list.sub.SendRequest
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate

/**
 * Keeps the four constructor values only to pass them on unchanged to each holder it creates; the
 * view model is also read for the encoding flag and style on every creation call. It has no
 * mutable state of its own, so the holder chosen depends only on the view type and on what the
 * view model returns at that moment.
 */
class CircleComponentAdapter2(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: CircleComponentViewModel,
    private val pageId: String,
    private val squareId: String
) : ViewHolderDelegate() {

    // Style 2 selects the RedBook variant of a component holder
    private fun Int.isRedBookStyle(): Boolean = this == 2

    /**
     * Reads the encoding flag and style on each call rather than caching them, so a change in
     * either affects holders created afterwards but not holders already built. A component type
     * can map to one of three outcomes: a holder used for every style, a pair chosen by style, or
     * PendingSend for combinations with no dedicated holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        // This one flag decides both how the component type is read and what holderViewType is, so
        // the two values below always agree on whether encoding is on.
        val encoded = viewModel.isViewTypeEncoded()
        // Read once and reused by every branch below; only the value 2 changes the choice, and any
        // other value, including 0 or one the code does not know, takes the non-RedBook path.
        val style = viewModel.componentStyle()
        // An encoded view type carries the component type in its first part
        val componentType = if (encoded) ComponentViewTypes.decode(viewType).first else viewType
        // Only the holders for 2005, 1008, 1017 and 2004 receive this value. Example: with
        // encoding off and viewType 1008, componentType is 1008 and the data card holder gets
        // Int.MIN_VALUE instead of a real view type; with encoding on it gets the full encoded
        // value.
        val holderViewType = if (encoded) viewType else Int.MIN_VALUE
        // Branches are tested in order and the first match wins, so adding a value that is already
        // listed would leave the later branch unreachable. The declared type AbsComponentVH means
        // every branch, including the else branch, must produce a subtype of it.
        val vh: AbsComponentVH = when (componentType) {
            // Types with a single holder, like this one, ignore style entirely and build the same
            // class whatever the view model reports.
            1013 -> ComponentPreBuildGangHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1032 -> ComponentGangHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1033 -> ComponentPointCardHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1034 -> ComponentPreBuildGangV2Holder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            2010 -> ComponentStarGroupHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1035 -> ComponentVipCurrencyHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            2001 -> ComponentShopCategoryHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            2002 -> ComponentGameTradeHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            // First style-dependent pair: style 2 builds the RedBook holder and every other style
            // builds the Component holder. All the later two-way style branches follow the same
            // rule.
            1025 -> if (style.isRedBookStyle()) {
                RedBookWelfareFresherViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            } else {
                ComponentWelfareFresherHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            }
            
            1026 -> ComponentTaskListHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1015 -> ComponentAchievementsHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1031 -> ComponentDailyAchievementHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1030 -> ComponentFlatbreadHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1024 -> if (style.isRedBookStyle()) {
                RedBookWelfareActViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            } else {
                ComponentWelfareActHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            }
            
            1020 -> ComponentWelfareVideoDailyDurationTaskHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            1021 -> ComponentBenefitsTaskHolder(
                parent,
                viewModel,
                pageId,
                squareId,
                lifecycleOwner
            )
            
            // The braces around this branch's body do not change behaviour; the if expression's
            // result is still the value of the branch.
            1022 -> {
                if (style.isRedBookStyle()) {
                    RedBookVipAchieveHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    ComponentVipAchieveHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            
            // Here style 2 gets PendingSend, the class the else branch also uses for unknown
            // types, so type 1023 has a dedicated holder only when the style is not 2.
            1023 -> {
                if (style.isRedBookStyle()) {
                    PendingSend(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    ComponentGamePromotionHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            
            1014 -> {
                ComponentExternalShopHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            }
            
            1027 -> {
                ComponentTopMessageHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            }
            
            // Both variants take the same five arguments, so switching style changes only the
            // class built and not what it receives.
            1019 -> if (style.isRedBookStyle()) {
                RedBookAcquisitionActivationHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            } else {
                ComponentAcquisitionActivationHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            }
            
            // One of the four types whose holders also take holderViewType; with style 2 it builds
            // RedBookGameInfoHolder, and otherwise SearchAnchor.
            2005 -> {
                if (style.isRedBookStyle()) {
                    RedBookGameInfoHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        holderViewType
                    )
                } else {
                    SearchAnchor(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        holderViewType
                    )
                }
            }
            
            // Both data card variants receive holderViewType, so with encoding off both get
            // Int.MIN_VALUE.
            1008 -> {
                if (style.isRedBookStyle()) {
                    RedBookDataCardHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        holderViewType
                    )
                } else {
                    ComponentDataCardHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        holderViewType
                    )
                }
            }
            
            // Type 1018 takes no view type, unlike 1008 above and 1017 below.
            1018 -> {
                if (style.isRedBookStyle()) {
                    RedBookNewVersionHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    ComponentNewVersionHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            
            // With style 2 this builds RedBookSevenSplitHolder, and otherwise
            // SevenSplitLaunchRequest; both also receive holderViewType.
            1017 -> {
                if (style.isRedBookStyle()) {
                    RedBookSevenSplitHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        holderViewType
                    )
                } else {
                    SevenSplitLaunchRequest(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        holderViewType
                    )
                }
            }
            
            // Last of the four types that pass holderViewType; every other branch uses the
            // five-argument form.
            2004 -> {
                if (style.isRedBookStyle()) {
                    RedBookChannelPocketHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        holderViewType
                    )
                } else {
                    ComponentChannelPocketHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        holderViewType
                    )
                }
            }
            
            // With style 2 this builds AuthGate, and otherwise ComponentAuthGateHolder; both take
            // the same arguments.
            2003 -> {
                if (style.isRedBookStyle()) {
                    AuthGate(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    ComponentAuthGateHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            
            2008 -> {
                if (style.isRedBookStyle()) {
                    RedBookDailyActivityHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    ComponentDailyActivityHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            
            // Types 1005 and 1006 share their holder classes and differ in a trailing boolean:
            // 1005 passes false to ComponentBetterDailyHolder and uses the RedBook constructor
            // form without the flag, while 1006 passes true to both.
            1005 -> {
                if (style.isRedBookStyle()) {
                    RedBookBetterDailyHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    // The false here marks this as the 1005 form; the 1006 branch below builds the
                    // same class with true.
                    ComponentBetterDailyHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        false
                    )
                }
            }
            // Single holder for all styles.
            1016 -> {
                ComponentU5ChallengeHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            }
            // Same classes as 1005 above, with true passed to both variants.
            1006 -> {
                if (style.isRedBookStyle()) {
                    RedBookBetterDailyHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        true
                    )
                } else {
                    ComponentBetterDailyHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner,
                        true
                    )
                }
            }
            // With style 2 this builds CircleTabAdapter, which must be an AbsComponentVH subtype
            // for this assignment to compile. With any other style it builds PendingSend, so this
            // type has no dedicated non-RedBook holder.
            3009 -> {
                if (style.isRedBookStyle()) {
                    CircleTabAdapter(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    PendingSend(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            // Ordinary style pair: RedBook week holder for style 2, Component week holder
            // otherwise.
            1002 -> {
                if (style.isRedBookStyle()) {
                    RedBookWelfareWeekViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    ComponentWelfareWeekHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            // Two checks in order: SendRequest.isVipWeekAvailable(squareId) is tested first, and
            // only if it is true does style choose between the two week holders. Example: if the
            // check is false and style is 2, the result is still PendingSend, so the same
            // component type can get a different holder in different squares.
            1028 -> {
                if (SendRequest.isVipWeekAvailable(squareId)) {
                    if (style.isRedBookStyle()) {
                        RedBookWelfareVipWeekViewHolder(
                            parent,
                            viewModel,
                            pageId,
                            squareId,
                            lifecycleOwner
                        )
                    } else {
                        ComponentWelfareVipWeekHolder(
                            parent,
                            viewModel,
                            pageId,
                            squareId,
                            lifecycleOwner
                        )
                    }
                } else {
                    PendingSend(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            // Same two-step choice as 1028, but gated by
            // SendRequest.isVipMonthAvailable(squareId); a false result gives PendingSend whatever
            // the style.
            1029 -> {
                if (SendRequest.isVipMonthAvailable(squareId)) {
                    if (style.isRedBookStyle()) {
                        RedBookWelfareVipMonthViewHolder(
                            parent,
                            viewModel,
                            pageId,
                            squareId,
                            lifecycleOwner
                        )
                    } else {
                        ComponentWelfareVipMonthHolder(
                            parent,
                            viewModel,
                            pageId,
                            squareId,
                            lifecycleOwner
                        )
                    }
                } else {
                    PendingSend(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            // Ordinary style pair with five arguments; no availability check as in 1028 and 1029.
            1001 -> {
                if (style.isRedBookStyle()) {
                    RedBookWelfareBindRoleViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    ComponentWelfareBindRoleHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
            // Single holder for all styles.
            1007 -> {
                ComponentU5MapBlockHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            }
            // Ordinary style pair: RedBook month holder for style 2, Component month holder
            // otherwise.
            1004 -> {
                if (style.isRedBookStyle()) {
                    RedBookWelfareMonthViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                } else {
                    ComponentWelfareMonthHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }

            // Unlike 3000 to 3006 and 3009, type 3010 builds the same holder for every style.
            3010 -> {
                MkeyWidgetHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
            }

            // Type 1 is the only value below 1000 that has its own branch; any other small value
            // goes to the else branch.
            1 -> BlockedFollowUpSend(parent, viewModel, pageId, squareId, lifecycleOwner)

            // From here down, single-line branches take the same five arguments as the longer
            // branches above; the layout differs but the behaviour does not.
            1000 -> ComponentType1000Holder(parent, viewModel, pageId, squareId, lifecycleOwner)

            1003 -> ComponentActionHolder(parent, viewModel, pageId, squareId, lifecycleOwner)

            // Ordinary style pair for 1009, written in the short form.
            1009 -> {
                if (style.isRedBookStyle()) {
                    RedBookChatroomHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    ComponentChatroomHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            1010 -> ComponentType1010Holder(parent, viewModel, pageId, squareId, lifecycleOwner)

            1011 -> ComponentType1011Holder(parent, viewModel, pageId, squareId, lifecycleOwner)

            1012 -> ComponentType1012Holder(parent, viewModel, pageId, squareId, lifecycleOwner)

            // Type 1036 builds PendingImage for every style.
            1036 -> PendingImage(parent, viewModel, pageId, squareId, lifecycleOwner)

            // Type 1037 builds SessionContext for every style.
            1037 -> SessionContext(parent, viewModel, pageId, squareId, lifecycleOwner)

            2006 -> ComponentType2006Holder(parent, viewModel, pageId, squareId, lifecycleOwner)

            2007 -> ComponentType2007Holder(parent, viewModel, pageId, squareId, lifecycleOwner)

            2009 -> ComponentType2009Holder(parent, viewModel, pageId, squareId, lifecycleOwner)

            // Takes an extra false, the only place ScoreBoardWrapperHolder is built here, so the
            // true form is never produced by this adapter.
            2013 -> ScoreBoardWrapperHolder(parent, viewModel, pageId, squareId, lifecycleOwner, false)

            2014 -> ComponentType2014Holder(parent, viewModel, pageId, squareId, lifecycleOwner)

            // The incentive types split by style in opposite ways: 2015 and 2018 have a dedicated
            // holder only when style is not 2, while 2016, 2017, 2019 and 2020 have one only when
            // style is 2; the other style gets PendingSend in each case.
            2015 -> {
                if (style.isRedBookStyle()) {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    IncentiveType2015Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2016 -> {
                if (style.isRedBookStyle()) {
                    IncentiveType2016Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2017 -> {
                if (style.isRedBookStyle()) {
                    IncentiveType2017Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Same direction as 2015: the dedicated holder is used only outside style 2.
            2018 -> {
                if (style.isRedBookStyle()) {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    IncentiveType2018Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            2019 -> {
                if (style.isRedBookStyle()) {
                    IncentiveType2019Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Same direction as 2016: the dedicated holder is used only with style 2.
            2020 -> {
                if (style.isRedBookStyle()) {
                    IncentiveType2020Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Types 3000 to 3006 have holders only for style 2; with any other style each of them
            // builds PendingSend.
            3000 -> {
                if (style.isRedBookStyle()) {
                    RedBookType3000Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Three component types share one holder class, so anything that tells them apart has
            // to happen inside RedBookType3001Holder, not here.
            3001, 3002, 3003 -> {
                if (style.isRedBookStyle()) {
                    RedBookType3001Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            3004 -> {
                if (style.isRedBookStyle()) {
                    RedBookType3004Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            3005 -> {
                if (style.isRedBookStyle()) {
                    RedBookType3005Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }

            // Last style-gated branch; with style 2 it builds LynxType3006Holder. A type with no
            // branch, or one whose branch resolves to no dedicated holder, ends up with
            // PendingSend.
            3006 -> {
                if (style.isRedBookStyle()) {
                    LynxType3006Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
                } else {
                    PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
            }
            
            else -> PendingSend(parent, viewModel, pageId, squareId, lifecycleOwner)
        }
        // The holder is returned as an AdapterViewHolder, so AbsComponentVH must be a subtype of
        // it.
        return vh
    }

}
