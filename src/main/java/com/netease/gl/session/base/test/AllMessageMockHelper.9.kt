/*
 * Builds sample message payloads for four message kinds: AI replies, exercise analysis results,
 * pose shares and team votes. Each kind lives in its own nested object with one factory per
 * scenario. Every call creates and fills a new instance, but fields taken from
 * System.currentTimeMillis() differ between calls. AI factories store a JSON document as a string
 * inside an outer content object and keep the raw document in originText. TeamVote can list all
 * its scenarios with labels and pick one at random using the shared random field, the only state
 * the helper holds.
 */
package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment
import com.netease.gl.serviceim.business.team.model.Option
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.xcrash.Util
import kotlin.Pair
import kotlin.random.Random

/**
 * 全量消息测试 Mock 数据生成器
 *
 * 提供所有消息类型的 Mock 数据工厂方法。
 */
object AllMessageMockHelper {

    /**
     * Shared generator used by TeamVote.createRandom. Random.Default is not given a fixed seed, so
     * the random pick differs from run to run.
     */
    val random = Random.Default

    // ==========================================
    // AI 消息
    // ==========================================

    object AI {
        /**
         * Unlike the other AI factories, messageBody here is a flat object whose content is plain
         * text rather than an embedded JSON document. originText repeats that same text.
         */
        fun createPlain(): AIMessageContainer {
            return AIMessageContainer().apply {
                messageBody = """{"type":"plain","content":"这是 AI 的普通文本回复"}"""
                originText = "这是 AI 的普通文本回复"
            }
        }

        /**
         * A plan_draft document: operatedText and the plan sit under data, and all three
         * dailyTasks start with checked false.
         */
        fun createPlanDraft(): AIMessageContainer {
            val json = """{
                "type": "plan_draft",
                "data": {
                    "operatedText": "我为你制定了一个减脂计划",
                    "title": "21天减脂挑战",
                    "duration": 21,
                    "dailyTasks": [
                        { "title": "快走30分钟", "desc": "每天早晨空腹快走", "checked": false },
                        { "title": "每日饮水8杯", "desc": "保持充足水分摄入", "checked": false },
                        { "title": "晚餐不吃碳水", "desc": "减少精制碳水化合物摄入", "checked": false }
                    ]
                }
            }"""
            return AIMessageContainer().apply {
                // The whole draft document is interpolated through JsonPrimitive so that it
                // becomes the value of content inside messageBody. originText keeps the same
                // document unwrapped.
                messageBody = """{"content":${JsonPrimitive(json)}}"""
                originText = json
            }
        }

        /**
         * A plan_card document: updateBanner sits at the top level beside type, not under data.
         * The first of its two tasks is already checked, so a checked and an unchecked task appear
         * together.
         */
        fun createPlanCard(): AIMessageContainer {
            val json = """{
                "type": "plan_card",
                "updateBanner": "计划有更新哦～",
                "data": {
                    "title": "21天减脂挑战",
                    "duration": 21,
                    "dailyTasks": [
                        { "title": "快走30分钟", "desc": "每天早晨空腹快走", "checked": true },
                        { "title": "每日饮水8杯", "desc": "保持充足水分摄入", "checked": false }
                    ]
                }
            }"""
            return AIMessageContainer().apply {
                messageBody = """{"content":${JsonPrimitive(json)}}"""
                originText = json
            }
        }

        /**
         * A task_card document: the second task has no desc and is disabled, so it covers a task
         * with an optional field left out. noHealthAccess adds a prompt block with a single
         * button.
         */
        fun createTaskCard(): AIMessageContainer {
            val json = """{
                "type": "task_card",
                "data": {
                    "title": "体重：63.5kg（-0.5kg）",
                    "dailyTasks": [
                        { "title": "体重录入", "desc": "坚持每日录入，追踪变化", "enabled": true },
                        { "title": "饮水提醒", "enabled": false }
                    ],
                    "noHealthAccess": {
                        "title": "未授权读取健康数据",
                        "desc": "开启后可自动同步步数、睡眠等数据",
                        "buttons": [{ "label": "去授权" }]
                    }
                }
            }"""
            return AIMessageContainer().apply {
                messageBody = """{"content":${JsonPrimitive(json)}}"""
                originText = json
            }
        }

        /**
         * An analysis document: content is an ordered list of speaker turns alternating jarvis,
         * user, jarvis. It also has an input block with two buttons and a single report card, so
         * text, input and cards all appear in one message.
         */
        fun createAnalysis(): AIMessageContainer {
            val json = """{
                "type": "analysis",
                "data": {
                    "title": "闪电受伤月度反馈",
                    "period": "2026-04",
                    "content": [
                        { "speaker": "jarvis", "text": "本月整体训练完成度不错，早起坚持度较高。" },
                        { "speaker": "user", "text": "但有几天因为加班跳过了夜间训练计划。" },
                        { "speaker": "jarvis", "text": "建议调整训练时间到上午，保持节奏。" }
                    ],
                    "input": {
                        "speaker": "user",
                        "placeholder": "输入你的反馈...",
                        "buttons": [{ "label": "发送" }, { "label": "跳过" }]
                    },
                    "reportCards": [
                        { "icon": "chart", "title": "运动报告", "desc": "周期：04-01~04-07" }
                    ]
                }
            }"""
            return AIMessageContainer().apply {
                messageBody = """{"content":${JsonPrimitive(json)}}"""
                originText = json
            }
        }

        /**
         * A status_card document: data holds only a banner, with an icon, a title, a desc and two
         * tags.
         */
        fun createBannerState(): AIMessageContainer {
            val json = """{
                "type": "status_card",
                "data": {
                    "banner": {
                        "icon": "warning",
                        "title": "当前已进入涨奶期",
                        "desc": "为了缓解胀痛和不适，目前计划已暂停。",
                        "tags": ["#涨奶护理", "#身体恢复期"]
                    }
                }
            }"""
            return AIMessageContainer().apply {
                messageBody = """{"content":${JsonPrimitive(json)}}"""
                originText = json
            }
        }

        fun createInfoTable(): AIMessageContainer {
            val json = """{
                "type": "info_card",
                "title": "结构化检查结果",
                "rows": [
                    { "key": "体温", "value": "36.5\u00B0C" },
                    { "key": "血压", "value": "120/80 mmHg" }
                ],
                "warning": { "tip": "数据仅供参考，请以实际检测为准。" }
            }"""
            return AIMessageContainer().apply {
                messageBody = """{"content":${JsonPrimitive(json)}}"""
                originText = json
            }
        }

        /**
         * An error_card document: its button uses the key text, while the other cards label
         * buttons with label.
         */
        fun createError(): AIMessageContainer {
            val json = """{
                "type": "error_card",
                "message": "数据获取失败，请稍后重试",
                "buttons": [{ "text": "重试" }]
            }"""
            return AIMessageContainer().apply {
                messageBody = """{"content":${JsonPrimitive(json)}}"""
                originText = json
            }
        }
    }

    // ==========================================
    // 运动分析消息
    // ==========================================

    object Exercise {
        /**
         * A squat analysis with a portrait video (1080 wide, 1920 high), a score of 85, three
         * tips, one movement at index 0 and two keypoints. It also fills the session summary, so
         * every section of the attachment is populated.
         */
        fun createMirrorSquat(): ExerciseAnalysisAttachment {
            val attachment = ExerciseAnalysisAttachment()
            attachment.video = ExerciseAnalysisResultVideo().apply {
                width = 1080
                height = 1920
                format = "mp4"
                duration = 15
                sessionId = 1001
                dateStr = "2026-09-09"
            }
            attachment.score = 85
            attachment.tips = listOf("注意蹲时膝盖不要超过脚尖", "保持背部挺直", "下蹲至大腿平行于地面")
            attachment.movements = listOf(
                ExerciseAnalysisResultMovement().apply {
                    index = 0
                    title = "第 1 次深蹲"
                    tip = "动作标准，继续保持"
                }
            )
            attachment.keypoints = listOf(
                ExerciseAnalysisResultKeypoint().apply {
                    typeKey = "knee_alignment"
                    title = "膝关节对齐"
                },
                ExerciseAnalysisResultKeypoint().apply {
                    typeKey = "back_angle"
                    title = "背部角度"
                }
            )
            attachment.sessionInfo = ExerciseAnalysisResultSession().apply {
                name = "晨间深蹲训练"
                date = "2026-04-08"
                time = "08:00-08:30"
                duration = "30分钟"
                count = 15
                energy = "120千卡"
                sets = "3组 × 5次"
            }
            attachment.analysisId = "analysis_001"
            // Set at call time, so two attachments from this factory differ in analysisTime.
            attachment.analysisTime = System.currentTimeMillis()
            return attachment
        }

        /**
         * A boxing analysis with a landscape video (1920 wide, 1080 high) and a score of 92. It
         * has three movements with indices 0, 1 and 2, which covers the multi-movement list.
         */
        fun createForward(): ExerciseAnalysisAttachment {
            val attachment = ExerciseAnalysisAttachment()
            attachment.video = ExerciseAnalysisResultVideo().apply {
                width = 1920
                height = 1080
                format = "mp4"
                duration = 20
                sessionId = 1002
                dateStr = "2026-09-09"
            }
            attachment.score = 92
            attachment.tips = listOf("出拳速度很快", "脚步灵活", "保持重心稳定")
            attachment.movements = listOf(
                ExerciseAnalysisResultMovement().apply { index = 0; title = "第 1 次前进"; tip = "步伐稳健" },
                ExerciseAnalysisResultMovement().apply { index = 1; title = "第 2 次出拳"; tip = "力度充足" },
                ExerciseAnalysisResultMovement().apply { index = 2; title = "第 3 次后撤"; tip = "姿态优美" }
            )
            attachment.keypoints = listOf(
                ExerciseAnalysisResultKeypoint().apply { typeKey = "step_stability"; title = "步伐稳定性" },
                ExerciseAnalysisResultKeypoint().apply { typeKey = "punch_power"; title = "出拳力度" }
            )
            attachment.sessionInfo = ExerciseAnalysisResultSession().apply {
                name = "拳击技术分析"
                date = "2026-04-07"
                time = "18:30-19:00"
                duration = "30分钟"
                count = 45
                energy = "160千卡"
                sets = "5组 × 9次"
            }
            attachment.analysisId = "analysis_002"
            attachment.analysisTime = System.currentTimeMillis()
            return attachment
        }

        /**
         * A low-score case (58) that sets only score, tips, movements and keypoints. video,
         * sessionInfo, analysisId and analysisTime keep whatever defaults
         * ExerciseAnalysisAttachment gives them, so this covers an attachment without media or
         * session data.
         */
        fun createLowScore(): ExerciseAnalysisAttachment {
            val attachment = ExerciseAnalysisAttachment()
            attachment.score = 58
            attachment.tips = listOf("警告：请注意姿态", "右腿明显高于左腿", "编程凤凰")
            attachment.movements = listOf(
                ExerciseAnalysisResultMovement().apply { index = 0; title = "第 1 次侧水平"; tip = "肘部下跌" }
            )
            attachment.keypoints = listOf(
                ExerciseAnalysisResultKeypoint().apply { typeKey = "shoulder_level"; title = "肩部水平" },
                ExerciseAnalysisResultKeypoint().apply { typeKey = "arm_angle"; title = "手臂角度" }
            )
            return attachment
        }
    }

    // ==========================================
    // 显姿分享消息
    // ==========================================

    object Pose {
        /**
         * Each pose factory fills the same set of fields with a different poseId (1001, 1002,
         * 1003), and all three use the source value yt. This one has videoDuration 15000.
         */
        fun createJarvisShare(): PoseAttachment {
            val attachment = PoseAttachment()
            attachment.poseId = 1001
            attachment.authorName = "Demo Team"
            attachment.authorAvatar = "https://media.example/default/avatar.png"
            attachment.authorTaskDay = "day 6"
            attachment.authorTaskName = "极简弯引"
            attachment.imageUrl = "https://media.example/default/pose_bodyguard.jpg"
            attachment.videoDuration = 15000
            attachment.description = "精华能量传递 shutterIns"
            attachment.source = "yt"
            return attachment
        }

        /**
         * Same field set as the other pose factories, with poseId 1002 and the longest
         * videoDuration of the three, 30000.
         */
        fun createSquatPose(): PoseAttachment {
            val attachment = PoseAttachment()
            attachment.poseId = 1002
            attachment.authorName = "Coach Demo"
            attachment.authorAvatar = "https://media.example/coach_demo.png"
            attachment.authorTaskDay = "day 1"
            attachment.authorTaskName = "标准深蹲示范"
            attachment.imageUrl = "https://media.example/default/pose_squat.jpg"
            attachment.videoDuration = 30000
            attachment.description = "深蹲动作教学，注意背部挺直"
            attachment.source = "yt"
            return attachment
        }

        /**
         * Same field set again, with poseId 1003, a day 12 task day and videoDuration 20000.
         */
        fun createBoxingPose(): PoseAttachment {
            val attachment = PoseAttachment()
            attachment.poseId = 1003
            attachment.authorName = "Demo Author"
            attachment.authorAvatar = "https://media.example/default/demo_author.jpg"
            attachment.authorTaskDay = "day 12"
            attachment.authorTaskName = "Boxing + Footwork"
            attachment.imageUrl = "https://media.example/default/pose_boxing.jpg"
            attachment.videoDuration = 20000
            attachment.description = "拳击技巧展示"
            attachment.source = "yt"
            return attachment
        }
    }

    // ==========================================
    // 团队投票消息
    // ==========================================

    object TeamVote {

        /**
         * 单选投票 - 进行中
         */
        fun createSingleChoiceOngoing(): TeamVoteAttachment {
            // No option is chosen. The choseNumber values add up to the vote total: 12 + 5 + 3 =
            // 20. Each uids list is shorter than its option's count (3, 2 and 1 entries), so uids
            // is not one entry per vote.
            val attachment = TeamVoteAttachment()
            val options = listOf(
                Option().apply {
                    optionId = 1
                    content = Util.d("")
                    choseNumber = 12
                    isChosen = false
                    uids = listOf(Util.d(""), Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 2
                    content = Util.d("")
                    choseNumber = 5
                    isChosen = false
                    uids = listOf(Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 3
                    content = Util.d("")
                    choseNumber = 3
                    isChosen = false
                    uids = listOf(Util.d(""))
                }
            )
            // isGrabber is false in this case and in the other two cases where no option is
            // chosen. voteEndTime is the moment of creation, and gid ends with the current
            // millisecond count, so both change on every call.
            attachment.mTeamVoteEntity = TeamVoteEntity(
                isAnonymous = false,
                id = 123456789L,
                isGrabber = false,
                name = Util.d(""),
                isShowNumber = false,
                gid = Util.d("") + System.currentTimeMillis(),
                options = options,
                tid = Util.d(""),
                voteEndTime = System.currentTimeMillis(),
                totalVotesNumber = 20,
                voteType = 1  // 单选
            )
            return attachment
        }

        /**
         * 单选投票 - 已参与
         */
        fun createSingleChoiceVoted(): TeamVoteAttachment {
            // Single-choice case where exactly one option, option 1, has isChosen true. The counts
            // again match the total: 15 + 8 + 10 = 33.
            val attachment = TeamVoteAttachment()
            val options = listOf(
                Option().apply {
                    optionId = 1
                    content = Util.d("")
                    choseNumber = 15
                    isChosen = true
                    uids = listOf(Util.d(""), Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 2
                    content = Util.d("")
                    choseNumber = 8
                    isChosen = false
                    uids = listOf(Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 3
                    content = Util.d("")
                    choseNumber = 10
                    isChosen = false
                    uids = listOf(Util.d(""), Util.d(""))
                }
            )
            // isGrabber is true here, as in every case where an option is chosen.
            attachment.mTeamVoteEntity = TeamVoteEntity(
                isAnonymous = false,
                id = 123456789L,
                isGrabber = true,
                name = Util.d(""),
                isShowNumber = false,
                gid = Util.d("") + System.currentTimeMillis(),
                options = options,
                tid = Util.d(""),
                voteEndTime = System.currentTimeMillis(),
                totalVotesNumber = 33,
                voteType = 1  // 单选
            )
            return attachment
        }

        /**
         * 多选投票 - 进行中
         */
        fun createMultiChoiceOngoing(): TeamVoteAttachment {
            // Multi-choice case with four options and none chosen. The counts add up to 18 + 22 +
            // 25 + 12 = 77 while totalVotesNumber is 35, so in the multi-choice cases the total is
            // not the sum of choseNumber.
            val attachment = TeamVoteAttachment()
            val options = listOf(
                Option().apply {
                    optionId = 1
                    content = Util.d("")
                    choseNumber = 18
                    isChosen = false
                    uids = listOf(Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 2
                    content = Util.d("")
                    choseNumber = 22
                    isChosen = false
                    uids = listOf(Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 3
                    content = Util.d("")
                    choseNumber = 25
                    isChosen = false
                    uids = listOf(Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 4
                    content = Util.d("")
                    choseNumber = 12
                    isChosen = false
                    uids = listOf(Util.d(""))
                }
            )
            // voteType 2 marks multiple choice, as the inline comment says. The other fields
            // follow the single-choice ongoing case.
            attachment.mTeamVoteEntity = TeamVoteEntity(
                isAnonymous = false,
                id = 123456789L,
                isGrabber = false,
                name = Util.d(""),
                isShowNumber = false,
                gid = Util.d("") + System.currentTimeMillis(),
                options = options,
                tid = Util.d(""),
                voteEndTime = System.currentTimeMillis(),
                totalVotesNumber = 35,
                voteType = 2  // 多选
            )
            return attachment
        }

        /**
         * 多选投票 - 已参与
         */
        fun createMultiChoiceVoted(): TeamVoteAttachment {
            // Multi-choice case with two options chosen, options 1 and 3. The counts add up to 10
            // + 8 + 15 + 12 = 45 against a total of 28.
            val attachment = TeamVoteAttachment()
            val options = listOf(
                Option().apply {
                    optionId = 1
                    content = Util.d("")
                    choseNumber = 10
                    isChosen = true
                    uids = listOf(Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 2
                    content = Util.d("")
                    choseNumber = 8
                    isChosen = false
                    uids = listOf(Util.d(""))
                },
                Option().apply {
                    optionId = 3
                    content = Util.d("")
                    choseNumber = 15
                    isChosen = true
                    uids = listOf(Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 4
                    content = Util.d("")
                    choseNumber = 12
                    isChosen = false
                    uids = listOf(Util.d(""))
                }
            )
            attachment.mTeamVoteEntity = TeamVoteEntity(
                isAnonymous = false,
                id = 123456789L,
                isGrabber = true,
                name = Util.d(""),
                isShowNumber = false,
                gid = Util.d("") + System.currentTimeMillis(),
                options = options,
                tid = Util.d(""),
                voteEndTime = System.currentTimeMillis(),
                totalVotesNumber = 28,
                voteType = 2  // 多选
            )
            return attachment
        }

        /**
         * 已结束的投票
         */
        fun createEndedVote(): TeamVoteAttachment {
            // Two-option single-choice case in which option 1 is chosen. The counts add up to 42 +
            // 8 = 50, which matches the total.
            val attachment = TeamVoteAttachment()
            val options = listOf(
                Option().apply {
                    optionId = 1
                    content = Util.d("")
                    choseNumber = 42
                    isChosen = true
                    uids = listOf(Util.d(""), Util.d(""), Util.d(""))
                },
                Option().apply {
                    optionId = 2
                    content = Util.d("")
                    choseNumber = 8
                    isChosen = false
                    uids = listOf(Util.d(""))
                }
            )
            // isShowNumber is true only in this case. voteEndTime is pushed back by 86400000 ms,
            // which is 24 × 60 × 60 × 1000, one day before creation.
            attachment.mTeamVoteEntity = TeamVoteEntity(
                isAnonymous = false,
                id = 123456789L,
                isGrabber = true,
                name = Util.d(""),
                isShowNumber = true,
                gid = Util.d("") + System.currentTimeMillis(),
                options = options,
                tid = Util.d(""),
                voteEndTime = System.currentTimeMillis() - 86400000L, // 已过期
                totalVotesNumber = 50,
                voteType = 1
            )
            return attachment
        }

        /**
         * 匿名投票
         */
        fun createAnonymousVote(): TeamVoteAttachment {
            // isAnonymous is true only in this case, and uids is null on every option rather than
            // an empty list. The counts add up to 18 + 12 + 5 = 35, which matches the total.
            val attachment = TeamVoteAttachment()
            val options = listOf(
                Option().apply {
                    optionId = 1
                    content = Util.d("")
                    choseNumber = 18
                    isChosen = false
                    uids = null  // 匿名不存储具体投票人
                },
                Option().apply {
                    optionId = 2
                    content = Util.d("")
                    choseNumber = 12
                    isChosen = false
                    uids = null
                },
                Option().apply {
                    optionId = 3
                    content = Util.d("")
                    choseNumber = 5
                    isChosen = false
                    uids = null
                }
            )
            attachment.mTeamVoteEntity = TeamVoteEntity(
                isAnonymous = true,
                id = 123456789L,
                isGrabber = false,
                name = Util.d(""),
                isShowNumber = false,
                gid = Util.d("") + System.currentTimeMillis(),
                options = options,
                tid = Util.d(""),
                voteEndTime = System.currentTimeMillis(),
                totalVotesNumber = 35,
                voteType = 1
            )
            return attachment
        }

        /**
         * Builds a new list on each call, so all six factories run and six new attachments are
         * created every time. Each label comes from Util.d and is paired with its attachment
         * through kotlin.Pair via the imported name.
         */
        fun getAllTestCases(): List<Pair<String, TeamVoteAttachment>> = listOf(
            Util.d("") to createSingleChoiceOngoing(),
            Util.d("") to createSingleChoiceVoted(),
            Util.d("") to createMultiChoiceOngoing(),
            Util.d("") to createMultiChoiceVoted(),
            Util.d("") to createEndedVote(),
            Util.d("") to createAnonymousVote()
        )

        /**
         * Builds all six cases, then returns the attachment half of one pair chosen by the shared
         * random field. The list always has six entries, so List.random never hits its
         * empty-collection exception here.
         */
        fun createRandom(): TeamVoteAttachment {
            return getAllTestCases().random(random).second
        }
    }

}
