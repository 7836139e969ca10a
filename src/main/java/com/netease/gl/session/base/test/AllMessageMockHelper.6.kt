/*
 * Builds mock MatchRoomAttachment objects for five match scenarios, with every time value set
 * relative to the clock at the moment of the call. Each factory follows the same chain: one
 * MsgCCLiveData window goes into a MsgContestInfo, which goes with a team list into a
 * MsgScheduleInfo, which is set on a new attachment. getAllTestCases runs all five factories and
 * pairs each result with a label, and createRandom picks one of those pairs. No state is shared
 * between calls, so every call returns new objects.
 */
package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.MatchRoomAttachment
import com.netease.gl.coreim.chat.common.model.MsgCCLiveData
import com.netease.gl.coreim.chat.common.model.MsgContestInfo
import com.netease.gl.coreim.chat.common.model.MsgOutcomeInfo
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo
import com.netease.gl.coreim.chat.common.model.MsgScheduleTeamInfo
import com.netease.xcrash.Util

/**
 * Holds no members of its own; callers reach the factories as
 * AllMessageMockHelper.MatchRoom.createX() without creating an instance.
 */
class AllMessageMockHelper {

    /**
     * A singleton object whose functions read only the system clock, so they can be called in any
     * order and any number of times.
     */
    object MatchRoom {
        fun createKPLBattle(): MatchRoomAttachment {
            // The clock is read once, so the live window and the schedule start share one base;
            // for example, startTime is now minus 1,800,000 ms.
            val now = System.currentTimeMillis()
            
            // The window runs from 30 minutes before now to 90 minutes after it, so now falls
            // inside it. This is the in-progress case.
            val ccLiveDataList = listOf(
                MsgCCLiveData(
                    Util.d(""),
                    Util.d(""),
                    startTime = now - 30 * 60 * 1000, // 30分钟前开始
                    endTime = now + 90 * 60 * 1000    // 90分钟后结束
                )
            )

            val contestInfo = MsgContestInfo(
                Util.d(""),
                Util.d(""),
                ccLiveDataList
            )

            // 两支队伍共用同一个首参数
            val sharedTeamValue = Util.d("")
            // Both entries take the same first argument and differ in their integers (2 and 1) and
            // flags. Only the first entry is flagged true.
            val teams = listOf(
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 2, true),
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 1, false)
            )

            // 第13个参数使用默认值
            val scheduleInfo = MsgScheduleInfo(
                contestInfo,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                null,
                Util.d(""),
                now - 30 * 60 * 1000, // 30分钟前开始
                teams,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                matchDesc = Util.d(""),
                matchPlayers = Util.d(""),
                matchStage = Util.d(""),
                matchRound = Util.d(""),
                matchLink = Util.d(""),
            )
            
            // The attachment is built with no arguments, and this code sets only mMsgScheduleInfo
            // on it.
            return MatchRoomAttachment().apply {
                mMsgScheduleInfo = scheduleInfo
            }
        }

        fun createLPLBattle(): MatchRoomAttachment {
            val now = System.currentTimeMillis()
            
            // The window spans one hour on each side of now (±3,600,000 ms), so this is also an
            // in-progress case.
            val ccLiveDataList = listOf(
                MsgCCLiveData(
                    Util.d(""),
                    Util.d(""),
                    startTime = now - 60 * 60 * 1000, // 1小时前开始
                    endTime = now + 60 * 60 * 1000    // 1小时后结束
                )
            )

            val contestInfo = MsgContestInfo(
                Util.d(""),
                Util.d(""),
                ccLiveDataList
            )

            val sharedTeamValue = Util.d("")
            // Integers 1 and 0 with both flags false, unlike the KPL case where one entry is true.
            val teams = listOf(
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 1, false),
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 0, false)
            )

            val scheduleInfo = MsgScheduleInfo(
                contestInfo,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                null,
                Util.d(""),
                now - 60 * 60 * 1000, // 1小时前开始
                teams,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                matchDesc = Util.d(""),
                matchPlayers = Util.d(""),
                matchStage = Util.d(""),
                matchRound = Util.d(""),
                matchLink = Util.d(""),
            )
            
            return MatchRoomAttachment().apply {
                mMsgScheduleInfo = scheduleInfo
            }
        }

        /**
         * The whole window lies in the future, from now + 7,200,000 ms to now + 18,000,000 ms, so
         * now comes before the start.
         */
        fun createNotStartedMatch(): MatchRoomAttachment {
            val now = System.currentTimeMillis()
            
            val ccLiveDataList = listOf(
                MsgCCLiveData(
                    Util.d(""),
                    Util.d(""),
                    startTime = now + 2 * 60 * 60 * 1000,  // 2小时后开始
                    endTime = now + 5 * 60 * 60 * 1000     // 5小时后结束
                )
            )

            val contestInfo = MsgContestInfo(
                Util.d(""),
                Util.d(""),
                ccLiveDataList
            )

            val sharedTeamValue = Util.d("")
            // Both entries pass null for the integer, so code that consumes these teams must
            // handle a missing value.
            val teams = listOf(
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), null, false),
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), null, false)
            )

            // The start argument is now + 7,200,000 ms, which matches the live window start above.
            val scheduleInfo = MsgScheduleInfo(
                contestInfo,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                null,
                Util.d(""),
                now + 2 * 60 * 60 * 1000, // 比赛将在2小时后开始
                teams,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                matchDesc = Util.d(""),
                matchPlayers = Util.d(""),
                matchStage = Util.d(""),
                matchRound = Util.d(""),
                matchLink = Util.d(""),
            )

            return MatchRoomAttachment().apply {
                mMsgScheduleInfo = scheduleInfo
            }
        }

        /**
         * The window ended 3,600,000 ms before now, so every time in this case is in the past.
         */
        fun createEndedMatch(): MatchRoomAttachment {
            val now = System.currentTimeMillis()
            
            val ccLiveDataList = listOf(
                MsgCCLiveData(
                    Util.d(""),
                    Util.d(""),
                    startTime = now - 5 * 60 * 60 * 1000, // 5小时前开始
                    endTime = now - 60 * 60 * 1000        // 1小时前结束
                )
            )

            val contestInfo = MsgContestInfo(
                Util.d(""),
                Util.d(""),
                ccLiveDataList
            )

            // This is the only factory that builds a MsgOutcomeInfo. The others pass null in that
            // position.
            val outcomeInfo = MsgOutcomeInfo(
                Util.d("")
            )

            val sharedTeamValue = Util.d("")
            // Integers 3 and 2, with only the first entry flagged true.
            val teams = listOf(
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 3, true),
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 2, false)
            )

            // Every argument here is positional, so the last five values follow constructor order
            // rather than the matchDesc…matchLink names used in the earlier factories.
            val scheduleInfo = MsgScheduleInfo(
                contestInfo,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                outcomeInfo,
                Util.d(""),
                now - 5 * 60 * 60 * 1000, // 5小时前开始
                teams,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
            )

            return MatchRoomAttachment().apply {
                mMsgScheduleInfo = scheduleInfo
            }
        }

        /**
         * The window starts 900,000 ms before now and ends 7,200,000 ms after it.
         */
        fun createGroupBattle(): MatchRoomAttachment {
            val now = System.currentTimeMillis()
            
            val ccLiveDataList = listOf(
                MsgCCLiveData(
                    Util.d(""),
                    Util.d(""),
                    startTime = now - 15 * 60 * 1000,  // 15分钟前开始
                    endTime = now + 2 * 60 * 60 * 1000 // 2小时后结束
                )
            )

            val contestInfo = MsgContestInfo(
                Util.d(""),
                Util.d(""),
                ccLiveDataList
            )

            val sharedTeamValue = Util.d("")
            // Four entries instead of two, with descending integers 15, 12, 10 and 8 and no entry
            // flagged true.
            val teams = listOf(
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 15, false),
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 12, false),
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 10, false),
                MsgScheduleTeamInfo(sharedTeamValue, Util.d(""), 8, false)
            )

            // Also fully positional, like the ended-match case, with a null outcome and a start 15
            // minutes before now.
            val scheduleInfo = MsgScheduleInfo(
                contestInfo,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                null,
                Util.d(""),
                now - 15 * 60 * 1000, // 15分钟前开始
                teams,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
            )

            return MatchRoomAttachment().apply {
                mMsgScheduleInfo = scheduleInfo
            }
        }

        /**
         * 创建随机MatchRoom测试用例
         */
        fun createRandom(): MatchRoomAttachment {
            // Builds all five attachments on each call and then keeps one, so every factory runs
            // even though four results are dropped.
            val testCases = getAllTestCases()
            // random() throws on an empty list. The list here always has five entries, so the call
            // always returns one of them.
            return testCases.random().second
        }

        /**
         * 获取所有MatchRoom测试用例
         */
        fun getAllTestCases(): List<Pair<String, MatchRoomAttachment>> {
            // The order is fixed: KPL, LPL, not started, ended, group. Each label is paired with
            // the attachment its factory returns.
            return listOf(
                Util.d("") to createKPLBattle(),
                Util.d("") to createLPLBattle(),
                Util.d("") to createNotStartedMatch(),
                Util.d("") to createEndedMatch(),
                Util.d("") to createGroupBattle()
            )
        }
    }
}
