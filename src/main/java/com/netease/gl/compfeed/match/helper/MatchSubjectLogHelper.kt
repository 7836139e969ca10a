/*
 * Builds analytics events for contest schedule and contest zone screens and sends them through the
 * tracker returned by Sdks.serviceLogSdk.eventTracker(). Each public method fills an
 * IEventTracker.MapBuilder with keyed parameters, replacing most null arguments with a fallback
 * value. It then calls trackEvent with an event name taken from one of the object's constants or
 * from an inline Util.d value. Two private mappers turn the schedule and button enums into logged
 * strings. The object holds no mutable state, so its methods can be called in any order.
 */
package com.netease.gl.compfeed.match.helper

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.bean.match.CCLiveData
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.MatchSchedule
import com.netease.gl.servicefeed.feed.bean.match.ScheduleButton
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object MatchSubjectLogHelper {

    /**
     * Each event name is decoded once, when the object is first accessed, and reused by every call
     * that names it. EXPO_CONTEST_SCHE_GENERAL is sent by logExpoContestScheGeneral.
     */
    val EXPO_CONTEST_SCHE_GENERAL = StringDecrept.de("")

    val CLK_CONTEST_SCHE_SINGLE = StringDecrept.de("")

    val CLK_CONTEST_SCHE_SUB = StringDecrept.de("")

    val CLK_RACE_SUBJECT_LIVE_AREA = StringDecrept.de("")

    val CLK_RACE_SUBJECT_SCHEDULE_AREA = StringDecrept.de("")

    val CLK_RACE_SUBJECT_TAB = StringDecrept.de("")


    /**
     * Sends the general schedule exposure event with the page id as its only parameter. pageId is
     * passed to put unchanged, without a null fallback.
     */
    fun logExpoContestScheGeneral(pageId: String?) {
        // Any Exception thrown while building the map or tracking the event is caught and printed,
        // so it does not reach the caller. Most methods below use the same guard.
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            Sdks.serviceLogSdk.eventTracker().trackEvent(EXPO_CONTEST_SCHE_GENERAL, mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
      }

    /**
     * Logs a click on a single schedule entry. Stage, round, type and url fall back to a Util.d
     * value when null, and getLogStatus turns the status into text, including the null case.
     */
    fun clk_contest_sche_single(
      pageId: String?,
      contest_stage: String?,
      contest_round: String?,
      contest_type: String?,
      status: MatchSchedule.Status?,
      url: String?,
    ) {
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), contest_stage ?: Util.d(""))
            mapBuilder.put(Util.d(""), contest_round ?: Util.d(""))
            mapBuilder.put(Util.d(""), contest_type ?: Util.d(""))
            mapBuilder.put(Util.d(""), getLogStatus(status))
            mapBuilder.put(Util.d(""), url ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(CLK_CONTEST_SCHE_SINGLE, mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Takes the same inputs as clk_contest_sche_single plus the subscribe button state, which
     * getLogButtonStatus maps to text. The event is sent under CLK_CONTEST_SCHE_SUB.
     */
    fun clk_contest_sche_sub(
      pageId: String?,
      contest_stage: String?,
      contest_round: String?,
      contest_type: String?,
      status: MatchSchedule.Status?,
      scheduleButton: ScheduleButton.Button?,
      url: String?,
    ) {
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), contest_stage ?: Util.d(""))
            mapBuilder.put(Util.d(""), contest_round ?: Util.d(""))
            mapBuilder.put(Util.d(""), contest_type ?: Util.d(""))
            mapBuilder.put(Util.d(""), getLogStatus(status))
            mapBuilder.put(Util.d(""), getLogButtonStatus(scheduleButton))
            mapBuilder.put(Util.d(""), url ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(CLK_CONTEST_SCHE_SUB, mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The when is used as an expression, so it must cover every MatchSchedule.Status constant and
     * null. Adding a constant to that enum stops this from compiling until a branch is added here.
     */
    private fun getLogStatus(status: MatchSchedule.Status?): String {
        return when (status) {
            MatchSchedule.Status.UNDER_WAY -> Util.d("")
            MatchSchedule.Status.NOT_START -> Util.d("")
            MatchSchedule.Status.END -> Util.d("")
            null -> Util.d("")
        }
    }


    /**
     * Like getLogStatus, this branch list must stay exhaustive over ScheduleButton.Button and
     * null, so a new button state needs its own logged value here.
     */
    private fun getLogButtonStatus(scheduleButton: ScheduleButton.Button?): String {
        return when (scheduleButton) {
            ScheduleButton.Button.BROADCASTING -> Util.d("")
            ScheduleButton.Button.UNSUBSCRIBE -> Util.d("")
            ScheduleButton.Button.BROADCAST_END -> Util.d("")
            ScheduleButton.Button.SUBSCRIBED -> Util.d("")
            null -> Util.d("")
        }
    }


    /**
     * 赛程属性汇总（点选tab）
     */
    fun clkFixturesHomepageTab(
        pageId: String?,
        contestId: String?,
        contestName: String?,
        tabName: String?,
        tabType: String?,
    ) {
        // Puts the same five fields as clkRaceSubjectTab but sends them under an inline event name
        // instead of CLK_RACE_SUBJECT_TAB. As a result, the two tab clicks are reported as
        // separate events.
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), contestId ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestName ?: Util.d(""))
            mapBuilder.put(Util.d(""), tabName ?: Util.d(""))
            mapBuilder.put(Util.d(""), tabType ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Logs four identifiers, each defaulting to a Util.d value when null. Unlike most methods
     * here, it carries no page id.
     */
    fun expCompetitionJoinRoomSign(authorId: String?, authorCCId: String?, roomId: String?, channelId: String?) {
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), authorId ?: Util.d(""))
            mapBuilder.put(Util.d(""), authorCCId ?: Util.d(""))
            mapBuilder.put(Util.d(""), roomId ?: Util.d(""))
            mapBuilder.put(Util.d(""), channelId ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 赛事专区-专区位置赛程区（点选）
     */
    fun clkTournamentZoneScheduleArea(
            pageId: String?, clkPos: String?, contestId: String?, contestName: String?,
            scheduleInfo: ContestScheduleInfo?, roomId: String? = "",
    ) {
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), clkPos ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestId ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestName ?: Util.d(""))
            if (scheduleInfo != null) {
                // The schedule id is added only when clkPos equals this one value. The contest id
                // and name from scheduleInfo are added whenever scheduleInfo is non-null, and a
                // null scheduleInfo leaves only the four base fields.
                if (clkPos == Util.d("")) {
                    mapBuilder.put(Util.d(""), scheduleInfo.id ?: Util.d(""))
                }
                mapBuilder.put(Util.d(""), scheduleInfo.contest?.contestId ?: Util.d(""))
                mapBuilder.put(Util.d(""), scheduleInfo.contest?.contestName ?: Util.d(""))
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 赛事专区-专区位置直播区（点选）
     */
    fun clkTournamentZoneLiveArea(
            pageId: String?, clkPos: String?, contestId: String?, contestName: String?,
    ) {
        // Sends the four base click fields under an inline event name. clkRaceSubjectLiveArea
        // sends the same fields under CLK_RACE_SUBJECT_LIVE_AREA.
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), clkPos ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestId ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestName ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 赛事专区-赛事专区赛程区（点选）
     */
    fun clkRaceSubjectScheduleArea(
            pageId: String?, clkPos: String?, contestId: String?, contestName: String?,
            scheduleInfo: ContestScheduleInfo?, roomId: String?,
    ) {
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), clkPos ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestId ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestName ?: Util.d(""))
            if (scheduleInfo != null) {
                mapBuilder.put(Util.d(""), scheduleInfo.contest?.contestId ?: Util.d(""))
                mapBuilder.put(Util.d(""), scheduleInfo.contest?.contestName ?: Util.d(""))
                val liveData: CCLiveData? = scheduleInfo.liveData
                // The live value is logged only when liveData exists and liveVal is neither null
                // nor empty. The non-null assertions below rely on this check.
                if (!liveData?.liveVal.isNullOrEmpty()) {
                    // the live value is logged under a different key depending on the live type
                    if (scheduleInfo.liveData?.liveType == Util.d("")) {
                        mapBuilder.put(Util.d(""), scheduleInfo.liveData!!.liveVal)
                    } else if (scheduleInfo.liveData?.liveType == Util.d("")) {
                        mapBuilder.put(Util.d(""), scheduleInfo.liveData!!.liveVal)
                        // roomId is added only for the second live type and only when it is
                        // non-null. A liveType matching neither value adds no live fields at all.
                        if (roomId != null) {
                            mapBuilder.put(Util.d(""), roomId)
                        }
                    }
                }
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(CLK_RACE_SUBJECT_SCHEDULE_AREA, mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 赛事专区-赛事专区直播区（点选）
     */
    fun clkRaceSubjectLiveArea(
            pageId: String?, clkPos: String?, contestId: String?, contestName: String?,
    ) {
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), clkPos ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestId ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestName ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(CLK_RACE_SUBJECT_LIVE_AREA, mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 赛事专区-赛事专区tab（点选）
     */
    fun clkRaceSubjectTab(
            pageId: String?, contestId: String?, contestName: String?, tabName: String?, tabType: String?,
    ) {
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), contestId ?: Util.d(""))
            mapBuilder.put(Util.d(""), contestName ?: Util.d(""))
            mapBuilder.put(Util.d(""), tabName ?: Util.d(""))
            mapBuilder.put(Util.d(""), tabType ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(CLK_RACE_SUBJECT_TAB, mapBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Reports automatic live playback, and a null liveEntity returns at once without sending
     * anything. There is no try/catch here, so exceptions from JsonUtil or the tracker propagate
     * to the caller.
     */
    fun liveAutoPlayLog(pageId: String?, liveEntity: CCLiveEntity?, isAudioPlay: Boolean, duration: Long) {
        liveEntity ?: return
        // The linked map keeps the room, channel, game type and ccId entries in insertion order.
        // They are then serialized into one JSON string and logged as a single parameter.
        val dps = linkedMapOf<String, Any?>()
        dps[Util.d("")] = liveEntity.roomId
        dps[Util.d("")] = liveEntity.channelId
        dps[Util.d("")] = liveEntity.gameType
        dps[Util.d("")] = liveEntity.ccId
        val exts = JsonUtil.toJsonString(dps);
        val mapBuilder = IEventTracker.MapBuilder()
        mapBuilder.put(Util.d(""), pageId)
        mapBuilder.put(Util.d(""), exts)
        // The audio flag is logged as one of two Util.d values rather than as a Boolean.
        mapBuilder.put(Util.d(""), if (isAudioPlay) Util.d("") else Util.d(""))
        // Integer division truncates toward zero, so a duration of 2999 is logged as "2" and 999
        // as "0".
        mapBuilder.put(Util.d(""), (duration / 1000).toString())
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }
}
