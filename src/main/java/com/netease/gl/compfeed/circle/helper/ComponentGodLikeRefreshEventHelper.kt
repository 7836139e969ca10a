/*
 * Turns one GodLikeRefreshEvent into zero or more component events posted through
 * CircleComponentViewModel.postCircleEvent, plus one global MineTabTipsEvent sent through
 * EventbusUtil. Each boolean flag on the incoming event is checked on its own, in a fixed order.
 * An event with several flags set therefore produces several posts, in that same order. Payload
 * values are read from the event's maps using keys returned by Util.d. Each post has its own
 * try/catch, so a failure in one does not stop the later flags from being handled.
 */
package com.netease.gl.compfeed.circle.helper

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshNewVersionStatusEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshPreBuildGang
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshRewardStatusEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.UpdateActCurrencyEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.UpdateDualMetricsEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.UpdateStartGroupJoinApplyCountEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.UpdateVipCurrencySignEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.MineTabTipsEvent
import com.netease.xcrash.Util

object ComponentGodLikeRefreshEventHelper {
    /**
     * A null event posts nothing: each `?.` flag read gives null, and null is never `== true`. A
     * null view model also skips every branch, including the event-bus post at the end.
     */
    fun onEvent(
        godLikeRefreshEvent: GodLikeRefreshEvent?,
        componentViewModel: CircleComponentViewModel?
    ) {
        if (componentViewModel != null){
            if (godLikeRefreshEvent?.updateRewardBagStatus == true) {
                componentViewModel.postCircleEvent(RefreshRewardStatusEvent())
            }
            if (godLikeRefreshEvent?.updatePreBuildGang == true) {
                componentViewModel.postCircleEvent(RefreshPreBuildGang())
            }
            if (godLikeRefreshEvent?.updateAct == true) {
                // If paramMap is null, nothing is posted even though updateAct is set. Any entry
                // that is absent or of the wrong type reaches RefreshActEvent as null through
                // `as?`.
                godLikeRefreshEvent.paramMap?.let {
                    try {
                        componentViewModel.postCircleEvent(
                            RefreshActEvent(
                                it[Util.d("")] as? String,
                                it[Util.d("")] as? List<String>
                            )
                        )
                    } catch (ex: Exception) {
                        // The exception is only printed and then swallowed, so the remaining flags
                        // below are still processed.
                        ex.printStackTrace()
                    }
                }
            }
            // This key is computed once and shared by the new-version branch and the dual-metrics
            // branch.
            val tagKey = Util.d("")
            if (godLikeRefreshEvent?.updateGameNewVersionOrder == true) {
                godLikeRefreshEvent.paramMap?.let {
                    try {
                        // An absent or non-string tag falls back to an empty string, so
                        // RefreshNewVersionStatusEvent never receives null.
                        componentViewModel.postCircleEvent(
                            RefreshNewVersionStatusEvent(
                                it[tagKey] as? String ?: ""
                            )
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            if (godLikeRefreshEvent?.updateActCurrency == true) {
                godLikeRefreshEvent.paramMap?.let {
                    try {
                        componentViewModel.postCircleEvent(
                            UpdateActCurrencyEvent(
                                it[Util.d("")] as? String
                                    ?: ""
                            )
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            if (godLikeRefreshEvent?.updateStartGroupJoinApplyCount == true) {
                godLikeRefreshEvent.paramMap?.let {
                    try {
                        componentViewModel.postCircleEvent(
                            UpdateStartGroupJoinApplyCountEvent(
                                it[Util.d("")] as? String
                                    ?: ""
                            )
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            if (godLikeRefreshEvent?.updateVipCurrencySign == true) {
                // This branch reads updateVipCurrencySignMap, not paramMap. It is skipped only
                // when that map is null, whatever paramMap holds.
                godLikeRefreshEvent.updateVipCurrencySignMap?.let {
                    try {
                        componentViewModel.postCircleEvent(
                            UpdateVipCurrencySignEvent(
                                it[Util.d("")] as? String
                                    ?: ""
                            )
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            if (godLikeRefreshEvent?.updateDualMetrics == true) {
                godLikeRefreshEvent.paramMap?.let {
                    try {
                        // Three nullable strings are passed. The first is read with the shared
                        // tagKey, and each of the other two is read with its own Util.d key.
                        componentViewModel.postCircleEvent(
                            UpdateDualMetricsEvent(
                                it[tagKey] as? String,
                                it[Util.d("")] as? String,
                                it[Util.d("")] as? String
                            )
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            // Unlike the earlier branches, this one posts to the global EventbusUtil rather than
            // the view model. Its subscribers may therefore sit outside this component, yet it
            // still runs only when the view model is non-null.
            if (godLikeRefreshEvent?.updateMineTabTips == true) {
                godLikeRefreshEvent.paramMap?.let {
                    try {
                        // The first argument uses Kotlin's nullable toString(), so an absent entry
                        // arrives as the text "null" rather than null. The second argument uses
                        // `as?` and can be null.
                        EventbusUtil.post(MineTabTipsEvent(it[Util.d("")].toString(), it[Util.d("")] as? String))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
