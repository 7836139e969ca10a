/*
 * Builds sample chat message attachments for development testing, with the factories for each
 * attachment type grouped in their own nested object. Every nested object follows one pattern:
 * create* functions each build and fill a new attachment, getAllTestCases pairs a label with one
 * freshly built instance from each factory, and createRandom builds that whole list and returns
 * the attachment from one randomly chosen pair. Nothing is cached or kept between calls, so each
 * result is a new object that callers may change. EggShellMap alone routes its attachments through
 * the private wrapInGameAttachment, so its list and random pick hand out GameAttachment wrappers
 * rather than the map attachments themselves.
 */
package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.AiPetMonologueAttachment
import com.netease.gl.coreim.chat.common.attach.CommentAttachment
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachment
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachmentData
import com.netease.gl.coreim.chat.common.attach.CreatorData
import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment
import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment
import com.netease.gl.coreim.chat.common.attach.ImageTextTemplateAttachment
import com.netease.gl.coreim.chat.common.attach.MiniProgramCardAttachment
import com.netease.gl.coreim.chat.common.attach.MiniProgramData
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.chatroom.model.RoleData
import com.netease.gl.serviceim.business.feed.attach.RecommendFriendAttachment
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.u5eggshell.EggShellMapAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment
import com.netease.xcrash.Util
import kotlin.Pair

/**
 * Holds no state of its own, and the nested objects do not depend on one another; callers reach a
 * factory by qualifying it, as in AllMessageMockHelper.Comment.createRandom().
 */
object AllMessageMockHelper {

    // ================================================================
    // 通用方法
    // 用于构建消息 Mock 数据（仅用于开发测试）
    // ================================================================

    /**
     * 将具体的 MsgAttachment 包装在 GameAttachment 中。
     *
     * @param customAttachment 要包装的附件实例
     * @return GameAttachment 实例
     */
    private fun wrapInGameAttachment(customAttachment: MsgAttachment): GameAttachment {
        // Starts from GameAttachment.empty() and fills every field inside apply, so the wrapper
        // returned to the caller already carries the serialized child, the game and contentType
        // values, and both role entries.
        return GameAttachment.empty().apply {
            game = Util.d("")
            contentType = Util.d("")
            // The child is serialized with toJson(false) at wrap time, so the wrapper holds a
            // snapshot string; changing the child attachment after this call does not change the
            // wrapper's content.
            content = customAttachment.toJson(false)
            // The child is serialized a second time and passed to setContent with its flag set to
            // true; this runs after the direct assignment above, so keeping this order leaves
            // setContent as the last step to touch the content.
            setContent(customAttachment.toJson(false), true)
            // isMsgSender is false, and the sender and receiver below each get their own
            // ChatRoleEntity with the same five fields set, so code that reads either side finds
            // an object rather than an unset role.
            isMsgSender = false
            // sender and receiver are separate instances built the same way, so editing one after
            // creation leaves the other unchanged.
            sender = ChatRoleEntity().apply {
                role = Util.d("")
                nick = Util.d("")
                avatar = Util.d("")
                appKey = Util.d("")
                server = Util.d("")
            }
            receiver = ChatRoleEntity().apply {
                role = Util.d("")
                nick = Util.d("")
                avatar = Util.d("")
                appKey = Util.d("")
                server = Util.d("")
            }
        }
    }

    // ================================================================
    // 1. AI 宠物独白 (AiPetMonologueAttachment) — 6 种独白样式
    // ================================================================
    object AiPetMonologue {

        /**
         * Morning case: the integer argument is 1 and the list holds two entries. The other
         * monologue factories change only these two shape values and the Util.d arguments.
         */
        fun createMorningMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            // The arguments are positional with no names, so their order must follow the
            // AiPetMonologueAttachmentJModel constructor exactly: three strings, an integer, a
            // string, a list of strings and a final string.
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                1,
                Util.d(""),
                listOf(Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createMissYouMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            // This is the only monologue case that passes 3 as the integer argument; its list has
            // two entries.
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                3,
                Util.d(""),
                listOf(Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createExcitedMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            // Passes the integer 1 with a three-entry list, the same shape that
            // createGameMonologue uses.
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                1,
                Util.d(""),
                listOf(Util.d(""), Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createCareMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            // This is the only case that passes 2 as the integer argument. With 1, 2 and 3 all
            // present, the six cases cover every integer value used in this object.
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                2,
                Util.d(""),
                listOf(Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createGameMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            // Same shape as the excited case: the integer 1 and three list entries.
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                1,
                Util.d(""),
                listOf(Util.d(""), Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createFestivalMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            // Same shape as the morning case: the integer 1 and two list entries.
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                1,
                Util.d(""),
                listOf(Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        /**
         * 从所有测试用例中随机返回一条独白。
         */
        fun createRandom(): AiPetMonologueAttachment {
            // Builds all six monologues through getAllTestCases, then random() picks one pair and
            // second drops its label. The list is never empty here, so random() cannot throw
            // NoSuchElementException.
            return getAllTestCases().random().second
        }

        /**
         * Uses explicit kotlin.Pair constructors where the other objects use to; both forms give
         * the same pairs. The list order is fixed, and each call builds six new attachments.
         */
        fun getAllTestCases(): List<Pair<String, AiPetMonologueAttachment>> = listOf(
            Pair(Util.d(""), createMorningMonologue()),
            Pair(Util.d(""), createMissYouMonologue()),
            Pair(Util.d(""), createExcitedMonologue()),
            Pair(Util.d(""), createCareMonologue()),
            Pair(Util.d(""), createGameMonologue()),
            Pair(Util.d(""), createFestivalMonologue()),
        )
    }


    
    /**
     * 评论
     */
    object Comment {
        
        /**
         * 创造普通评论
         */
        fun createNormalComment() = CommentAttachment().apply {
            // All five Comment factories set the same five fields in the same order and differ
            // only in their Util.d arguments, so a new variant that keeps all five assignments
            // stays in the same shape as its siblings.
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创造点赞评论
         */
        fun createLikeComment() = CommentAttachment().apply {
            // Uses the same five fields as the normal comment, with no extra field, so the like
            // case differs from the others only in the values Util.d supplies.
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创造回复评论
         */
        fun createReplyComment() = CommentAttachment().apply {
            // The reply case sets no reply-specific field; it makes the same five assignments as
            // every other Comment factory.
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创造普通超长的评论
         */
        fun createLongComment() = CommentAttachment().apply {
            // How long this comment is depends only on the text value; no field here limits its
            // length or marks it as long.
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创造问题评论
         */
        fun createQuestionComment() = CommentAttachment().apply {
            // commentMsgId, feedCommentId, feedId and feedUid are set here as in the other four
            // cases, so no Comment case leaves an identifier unassigned.
            commentMsgId = Util.d("")
            text = Util.d("")
            feedCommentId = Util.d("")
            feedId = Util.d("")
            feedUid = Util.d("")
        }
        
        /**
         * 创建随机评论
         */
        fun createRandom(): CommentAttachment = getAllTestCases().random().second
        
        /**
         * 所有存在的测试用例
         */
        fun getAllTestCases(): List<Pair<String, CommentAttachment>> = listOf(
                Util.d("") to createNormalComment(),
                Util.d("") to createLikeComment(),
                Util.d("") to createReplyComment(),
                Util.d("") to createLongComment(),
                Util.d("") to createQuestionComment(),
        )
    }
    
    /**
     * 创作者卡片
     */
    object CreatorCard {
        
        /**
         * 创造顶级创建者
         */
        fun createTopCreatorCard() = CreatorCardAttachment().apply {
            // CreatorData takes eight positional strings and is built as a local first, so it can
            // be passed as the last argument of CreatorCardAttachmentData below. The top card is
            // declared first but sits third in getAllTestCases, which lists popular, newbie, top
            // and productive in that order.
            val creator = CreatorData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            )
            // data takes four strings followed by the CreatorData; this two-step build repeats
            // unchanged in all four creator factories.
            data = CreatorCardAttachmentData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    creator
            )
        }
        
        /**
         * 创造热度创作者
         */
        fun createPopularCreatorCard() = CreatorCardAttachment().apply {
            // Popular variant: same eight-string creator and four-string card shape as the top
            // creator case, differing only in the Util.d arguments.
            val creator = CreatorData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            )
            // The local creator is passed last, matching the parameter order used by the other
            // three creator factories.
            data = CreatorCardAttachmentData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    creator
            )
        }
        
        /**
         * 创造新人创作者
         */
        fun createNewbieCreatorCard() = CreatorCardAttachment().apply {
            // Newbie variant with the same two-step build. Each call constructs a fresh
            // CreatorData, so no two cards share one creator object.
            val creator = CreatorData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            )
            // Same four-strings-then-creator argument order as the other creator factories.
            data = CreatorCardAttachmentData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    creator
            )
        }
        
        /**
         * 创建产能创建者
         */
        fun createProductiveCreatorCard() = CreatorCardAttachment().apply {
            // Productive variant, last in both declaration order and list order, built in the same
            // two steps.
            val creator = CreatorData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            )
            data = CreatorCardAttachmentData(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    creator
            )
        }
        
        /**
         * 创建随机创作者卡片
         */
        fun createRandom(): CreatorCardAttachment = getAllTestCases().random().second
        
        /**
         * 所有存在的测试用例
         */
        fun getAllTestCases(): List<Pair<String, CreatorCardAttachment>> = listOf(
                Util.d("") to createPopularCreatorCard(),
                Util.d("") to createNewbieCreatorCard(),
                Util.d("") to createTopCreatorCard(),
                Util.d("") to createProductiveCreatorCard(),
        )
    }
    
    /**
     * 讨论多媒体对象
     */
    object DiscussCluster {
        
        /**
         * 创建文本的讨论对象
         */
        fun createTextDiscuss() = DiscussClusterAttachment().apply {
            // sourceReplyCount is 15 here and 8 in the image case. Both cases set isRevoked and
            // isRoot to false, so neither a revoked reply nor a root reply appears among these
            // samples.
            sourceId = Util.d("")
            sourceReplyCount = 15
            replyId = Util.d("")
            replyUid = Util.d("")
            // The reply and the content share one content type
            val textType = Util.d("")
            replyContentType = textType
            replyNick = Util.d("")
            replyBrief = Util.d("")
            contentType = textType
            content = Util.d("")
            // The time is the current time minus 1000 * 60 = 60,000 ms, one minute before the
            // call. It is computed on every call, so builds made at different moments carry
            // different timestamps.
            replyMsgTime = System.currentTimeMillis() - 1000 * 60
            isRevoked = false
            isRoot = false
        }
    
        /**
         * 创建图片的讨论对象
         */
        fun createImageDiscuss() = DiscussClusterAttachment().apply {
            // Unlike the text case, replyContentType and contentType come from two separate Util.d
            // calls instead of one shared local value.
            sourceId = Util.d("")
            sourceReplyCount = 8
            replyId = Util.d("")
            replyUid = Util.d("")
            replyContentType = Util.d("")
            replyNick = Util.d("")
            replyBrief = Util.d("")
            contentType = Util.d("")
            content = Util.d("")
            // 1000 * 60 * 2 = 120,000 ms, so the image reply is stamped two minutes before the
            // call, one minute earlier than a text case built at the same moment.
            replyMsgTime = System.currentTimeMillis() - 1000 * 60 * 2
            isRevoked = false
            isRoot = false
        }
        
        /**
         * 创建随机讨论对象
         */
        fun createRandom(): DiscussClusterAttachment = getAllTestCases().random().second
        
        /**
         * 所有存在的测试用例
         */
        fun getAllTestCases(): List<Pair<String, DiscussClusterAttachment>> = listOf(
                Util.d("") to createTextDiscuss(),
                Util.d("") to createImageDiscuss()
        )
    }

    /**
     * The only group whose list and random pick return GameAttachment. Its create* functions still
     * return the bare EggShellMapAttachment, so callers who need the wrapped form must go through
     * getAllTestCases or createRandom.
     */
    object EggShellMap {
        /**
         * 获取所有蛋壳地图测试用例
         */
        fun getAllTestCases(): List<Pair<String, GameAttachment>> {
            // Each map is wrapped right after it is built, and the wrapper keeps the map's JSON as
            // it was at that moment; each label is paired with the wrapper, not with the map.
            return listOf(
                Util.d("") to AllMessageMockHelper.wrapInGameAttachment(createBasicMap()),
                Util.d("") to AllMessageMockHelper.wrapInGameAttachment(createCompetitiveMap()),
            )
        }

        /**
         * 创建基础蛋壳地图
         */
        fun createBasicMap(): EggShellMapAttachment {
            // Basic map: playType 1 with displayType 2. The competitive map swaps these to 2 and
            // 1, so the two cases cover both values of each field.
            return EggShellMapAttachment().apply {
                content = Util.d("")
                mapName = Util.d("")
                playType = 1
                displayType = 2
                mapKey = Util.d("")
                authorName = Util.d("")
            }
        }

        /**
         * 创建竞速蛋壳地图
         */
        fun createCompetitiveMap(): EggShellMapAttachment {
            // Mirrors the basic map's numbers, with playType 2 and displayType 1, and sets the
            // string fields in the same order.
            return EggShellMapAttachment().apply {
                content = Util.d("")
                mapName = Util.d("")
                playType = 2
                displayType = 1
                mapKey = Util.d("")
                authorName = Util.d("")
            }
        }

        /**
         * 随机创建一个蛋壳地图
         */
        fun createRandom() = getAllTestCases().random().second
    }

    /**
     * Builds FeCardShareAttachment through its constructor instead of apply, so every value is
     * fixed at construction and passed by position.
     */
    object FeCardShare {
        /**
         * 获取所有FE卡片分享测试用例
         */
        fun getAllTestCases(): List<Pair<String, FeCardShareAttachment>> {
            // Two cases, basic first and promotion second; createRandom picks between them.
            return listOf(
                Util.d("") to createBasicCard(),
                Util.d("") to createPromotionCard(),
            )
        }

        /**
         * 创建基础FE卡片
         */
        fun createBasicCard(): FeCardShareAttachment {
            // Nine positional arguments: five strings, a three-entry list of strings, then three
            // more strings. Their order must match the FeCardShareAttachment constructor.
            return FeCardShareAttachment(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                listOf(Util.d(""), Util.d(""), Util.d("")),
                Util.d(""),
                Util.d(""),
                Util.d("")
            )
        }

        /**
         * 创建活动推广FE卡片
         */
        fun createPromotionCard(): FeCardShareAttachment {
            // Same nine-argument shape as the basic card, three-entry list included; only the
            // Util.d arguments differ.
            return FeCardShareAttachment(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                listOf(Util.d(""), Util.d(""), Util.d("")),
                Util.d(""),
                Util.d(""),
                Util.d("")
            )
        }

        /**
         * 随机创建一个FE卡片
         */
        fun createRandom(): FeCardShareAttachment {
            // Builds both cards on every call and returns one at random, without its label.
            return getAllTestCases().random().second
        }
    }

    /**
     * The cases cover role lists of two to five entries and three values (0, 2 and 3) of the final
     * integer argument.
     */
    object GameRoleCard {
        /**
         * 获取所有游戏角色名片测试用例
         */
        fun getAllTestCases(): List<Pair<String, GameRoleCardAttachment>> {
            // Six cases in declaration order; the last two are the ones built with mostly null
            // arguments.
            return listOf(
                Util.d("") to createBasicCard(),
                Util.d("") to createHighLevelCard(),
                Util.d("") to createNewbieCard(),
                Util.d("") to createMultiRoleCard(),
                Util.d("") to createMutualFollowCard(),
                Util.d("") to createFriendVisibleCard()
            )
        }

        /**
         * 创建基础游戏角色卡片
         */
        fun createBasicCard(): GameRoleCardAttachment {
            return GameRoleCardAttachment().apply {
                // ChatRoomCardDisplayEntity takes ten positional arguments: five strings, a list
                // of RoleData pairs, three strings and a trailing integer, which is 0 in the four
                // full cards. Here the list holds three roles.
                data = ChatRoomCardDisplayEntity(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    listOf(
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d(""))
                    ),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    0
                )
            }
        }

        /**
         * 创建高等级游戏角色卡片
         */
        fun createHighLevelCard(): GameRoleCardAttachment {
            return GameRoleCardAttachment().apply {
                // High-level card: same shape with four RoleData entries.
                data = ChatRoomCardDisplayEntity(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    listOf(
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d(""))
                    ),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    0
                )
            }
        }

        /**
         * 创建新手游戏角色卡片
         */
        fun createNewbieCard(): GameRoleCardAttachment {
            return GameRoleCardAttachment().apply {
                // Newbie card: two RoleData entries, the shortest role list among the full cards.
                data = ChatRoomCardDisplayEntity(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    listOf(
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d(""))
                    ),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    0
                )
            }
        }

        /**
         * 创建多角色游戏角色卡片
         */
        fun createMultiRoleCard(): GameRoleCardAttachment {
            return GameRoleCardAttachment().apply {
                // Multi-role card: five RoleData entries, the longest list in this object.
                data = ChatRoomCardDisplayEntity(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    listOf(
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d("")),
                        RoleData(Util.d(""), Util.d(""))
                    ),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    0
                )
            }
        }

        /**
         * 创建互相关注游戏角色卡片
         */
        fun createMutualFollowCard(): GameRoleCardAttachment {
            return GameRoleCardAttachment().apply {
                // Only the first and seventh arguments get values and the other eight are null, so
                // the entity's constructor must accept null in those positions. The trailing
                // integer is 2.
                data = ChatRoomCardDisplayEntity(
                    Util.d(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    Util.d(""),
                    null,
                    null,
                    2
                )
            }
        }

        /**
         * 创建好友可见游戏角色卡片
         */
        fun createFriendVisibleCard(): GameRoleCardAttachment {
            return GameRoleCardAttachment().apply {
                // Same sparse shape as the mutual-follow card, with 3 as the trailing integer
                // instead of 2.
                data = ChatRoomCardDisplayEntity(
                    Util.d(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    Util.d(""),
                    null,
                    null,
                    3
                )
            }
        }

        /**
         * 随机创建一个游戏角色卡片
         */
        fun createRandom(): GameRoleCardAttachment {
            // Builds all six cards, including both sparse ones, and returns one of them at random.
            return getAllTestCases().random().second
        }
    }

    
    // ========== 游戏组队邀请 Mock 数据 ==========
    
    /**
     * 游戏组队邀请 Mock 数据生成器
     */
    object GameTeamInvite {
        
        /**
         * KOG（王者荣耀）组队邀请示例
         */
        fun createKOGInvite(): GameTeamInviteAttachment {
            // Each invite sets title, desc, icon and url, then attaches a RoleEntity built inline,
            // whose fields are set inside its own apply.
            return GameTeamInviteAttachment().apply {
                title = Util.d("")
                desc = Util.d("")
                icon = Util.d("")
                url = Util.d("")
                roleEntity = RoleEntity().apply {
                    appKey = Util.d("")
                    game = Util.d("")
                    server = Util.d("")
                    nick = Util.d("")
                    level = Util.d("")
                    // Kotlin resolves icon against the innermost apply receiver first, so when
                    // RoleEntity has an icon property this line sets the role's icon, not the
                    // attachment's icon set above.
                    icon = Util.d("")
                }
            }
        }
        
        /**
         * PUBG（绝地求生）组队邀请示例
         */
        fun createPUBGInvite(): GameTeamInviteAttachment {
            // Same shape as createKOGInvite: four attachment fields plus a six-field RoleEntity,
            // differing only in the Util.d arguments.
            return GameTeamInviteAttachment().apply {
                title = Util.d("")
                desc = Util.d("")
                icon = Util.d("")
                url = Util.d("")
                roleEntity = RoleEntity().apply {
                    appKey = Util.d("")
                    game = Util.d("")
                    server = Util.d("")
                    nick = Util.d("")
                    level = Util.d("")
                    icon = Util.d("")
                }
            }
        }
        
        /**
         * LOL（英雄联盟）组队邀请示例
         */
        fun createLOLInvite(): GameTeamInviteAttachment {
            // Again the four attachment fields and the six-field role, set in the same order.
            return GameTeamInviteAttachment().apply {
                title = Util.d("")
                desc = Util.d("")
                icon = Util.d("")
                url = Util.d("")
                roleEntity = RoleEntity().apply {
                    appKey = Util.d("")
                    game = Util.d("")
                    server = Util.d("")
                    nick = Util.d("")
                    level = Util.d("")
                    icon = Util.d("")
                }
            }
        }
        
        /**
         * 简单字段版本（没有roleEntity）
         */
        fun createSimpleInvite(): GameTeamInviteAttachment {
            // No roleEntity is assigned, so the attachment keeps whatever default its class gives
            // that property, and code reading roleEntity from this case sees that default.
            return GameTeamInviteAttachment().apply {
                title = Util.d("")
                desc = Util.d("")
                icon = Util.d("")
                url = Util.d("")
            }
        }
        
        /**
         * MMO副本组队邀请（包含roleOccup职业字段）
         */
        fun createMMODungeonInvite(): GameTeamInviteAttachment {
            return GameTeamInviteAttachment().apply {
                title = Util.d("")
                desc = Util.d("")
                icon = Util.d("")
                url = Util.d("")
                roleEntity = RoleEntity().apply {
                    appKey = Util.d("")
                    game = Util.d("")
                    server = Util.d("")
                    nick = Util.d("")
                    level = Util.d("")
                    // roleOccup is set only in this case, so this is the one invite whose role
                    // carries seven fields instead of six.
                    roleOccup = Util.d("")
                    icon = Util.d("")
                }
            }
        }
        
        /**
         * 竞技场组队邀请
         */
        fun createArenaInvite(): GameTeamInviteAttachment {
            // Arena invite, back to the six-field role shape.
            return GameTeamInviteAttachment().apply {
                title = Util.d("")
                desc = Util.d("")
                icon = Util.d("")
                url = Util.d("")
                roleEntity = RoleEntity().apply {
                    appKey = Util.d("")
                    game = Util.d("")
                    server = Util.d("")
                    nick = Util.d("")
                    level = Util.d("")
                    icon = Util.d("")
                }
            }
        }
        
        /**
         * 随机生成一个组队邀请
         */
        fun createRandom(): GameTeamInviteAttachment {
            // Builds all six invites through getAllTestCases and returns one, so each call
            // constructs every case.
            return getAllTestCases().random().second
        }
        
        /**
         * 获取所有测试用例
         * @return Pair<测试名称, GameTeamInviteAttachment>
         */
        fun getAllTestCases(): List<Pair<String, GameTeamInviteAttachment>> {
            // The order matches declaration order, with the role-less simple invite fourth.
            return listOf(
                Util.d("") to createKOGInvite(),
                Util.d("") to createPUBGInvite(),
                Util.d("") to createLOLInvite(),
                Util.d("") to createSimpleInvite(),
                Util.d("") to createMMODungeonInvite(),
                Util.d("") to createArenaInvite()
            )
        }
    }
    
    // ========== 图文模板 Mock 数据 ==========
    
    /**
     * 图文模板 Mock 数据生成器
     */
    object ImageTextTemplate {
        
        /**
         * 构建图文模板示例
         */
        fun createBasicTemplate(): ImageTextTemplateAttachment {
            // Returns a default-constructed attachment with no field set, so its content is
            // whatever the ImageTextTemplateAttachment constructor provides.
            return ImageTextTemplateAttachment()
        }
        
        /**
         * 随机生成一个图文模板（当前只有一个示例，所以直接返回）
         */
        fun createRandom(): ImageTextTemplateAttachment {
            // Calls the one factory directly instead of picking from getAllTestCases. With a
            // single case the result has the same shape either way, and no label is built.
            return createBasicTemplate()
        }
        
        /**
         * 获取所有测试用例（当前只有一个示例）
         * @return Pair<测试名称, ImageTextTemplateAttachment>
         */
        fun getAllTestCases(): List<Pair<String, ImageTextTemplateAttachment>> {
            // A one-entry list, so index 0 is the only valid position.
            return listOf(
                Util.d("") to createBasicTemplate()
            )
        }
    }
    
    // ========== KOL代售消息 Mock 数据 ==========
    
    /**
     * KOL代售消息 Mock 数据生成器
     */
    object KolSeller {
        
        /**
         * 单个商品卖家
         */
        fun createSingleGoodSeller(): KolSellerAttachment {
            // number is 1L and goods below holds exactly one Good, so the count and the list size
            // agree.
            return KolSellerAttachment().apply {
                nickName = Util.d("")
                icon = Util.d("")
                number = 1L
                title = Util.d("")
                desc = Util.d("")
                tips = Util.d("")
                link = Util.d("")
                fromUrl = Util.d("")
                
                // The Good is built as a local and put into goods at the end, after every seller
                // field is set.
                val singleGood = KolSellerAttachment.Good().apply {
                    areaServerName = Util.d("")
                    // This is the only Good in this object with acceptBargain true, and it also
                    // carries three highlights where the others carry two.
                    acceptBargain = true
                    highlights = listOf(Util.d(""), Util.d(""), Util.d(""))
                    icon = Util.d("")
                    equipName = Util.d("")
                    subtitle = Util.d("")
                    // price is a Long literal, 8888L.
                    price = 8888L
                    platform = Util.d("")
                    descSumup = Util.d("")
                }
                
                // listOf gives a read-only list here, while the multi-goods case uses
                // mutableListOf; both are assigned to the same goods property.
                goods = listOf(singleGood)
            }
        }
        
        /**
         * 多个商品卖家
         */
        fun createMultiGoodsSeller(): KolSellerAttachment {
            return KolSellerAttachment().apply {
                nickName = Util.d("")
                icon = Util.d("")
                // number is 3L, matching the three Good objects put into goods below.
                number = 3L
                title = Util.d("")
                desc = Util.d("")
                tips = Util.d("")
                link = Util.d("")
                fromUrl = Util.d("")
                
                // Each Good is built separately. All three have acceptBargain false and two
                // highlights and differ in their price and Util.d values.
                val good1 = KolSellerAttachment.Good().apply {
                    areaServerName = Util.d("")
                    acceptBargain = false
                    highlights = listOf(Util.d(""), Util.d(""))
                    icon = Util.d("")
                    equipName = Util.d("")
                    subtitle = Util.d("")
                    // Prices fall from 5000L to 4000L to 3000L across good1 to good3.
                    price = 5000L
                    platform = Util.d("")
                    descSumup = Util.d("")
                }
                
                val good2 = KolSellerAttachment.Good().apply {
                    areaServerName = Util.d("")
                    acceptBargain = false
                    highlights = listOf(Util.d(""), Util.d(""))
                    icon = Util.d("")
                    equipName = Util.d("")
                    subtitle = Util.d("")
                    price = 4000L
                    platform = Util.d("")
                    descSumup = Util.d("")
                }
                
                val good3 = KolSellerAttachment.Good().apply {
                    areaServerName = Util.d("")
                    acceptBargain = false
                    highlights = listOf(Util.d(""), Util.d(""))
                    icon = Util.d("")
                    equipName = Util.d("")
                    subtitle = Util.d("")
                    price = 3000L
                    platform = Util.d("")
                    descSumup = Util.d("")
                }

                // goods keeps the goods in the order good1, good2, good3, so the prices descend in
                // list order.
                goods = mutableListOf(good1, good2, good3)
            }
        }
        
        /**
         * 随机生成一个KOL消息
         */
        fun createRandom(): KolSellerAttachment {
            // Builds both sellers and returns one at random.
            return getAllTestCases().random().second
        }
        
        /**
         * 获取所有测试用例
         * @return Pair<测试名称, KolSellerAttachment>
         */
        fun getAllTestCases(): List<Pair<String, KolSellerAttachment>> {
            return listOf(
                Util.d("") to createSingleGoodSeller(),
                Util.d("") to createMultiGoodsSeller()
            )
        }
    }


    /**
     * 推荐好友消息 Mock 数据
     */
    object RecommendFriend {

        /**
         * 创建单个不关注好友的推荐消息 Mock 数据
         */
        fun createSingleFriendNotFollowed(): RecommendFriendAttachment {
            // followed is false on the attachment and followMe is false on its one Friend, so in
            // this case neither follow flag is set.
            return RecommendFriendAttachment().apply {
                msgText = Util.d("")
                source = Util.d("")
                followed = false
                friends = listOf(
                    RecommendFriendAttachment.Friend().apply {
                        followMe = false
                        userSourceType = Util.d("")
                        recommendReason = Util.d("")
                        subDesc = Util.d("")
                        user = RecommendFriendAttachment.User().apply {
                            uid = Util.d("")
                            nick = Util.d("")
                            icon = Util.d("")
                            gender = 1
                            intro = Util.d("")
                            // identityType 0 with no identityAuthenticInfo, unlike the next two
                            // cases, which set both.
                            identityType = 0
                            birth = Util.d("")
                        }
                    }
                )
            }

        }

        /**
         * 创建单个只关注我的好友的推荐消息 Mock 数据
         */
        fun createSingleFriendFollowMe(): RecommendFriendAttachment {
            return RecommendFriendAttachment().apply {
                msgText = Util.d("")
                source = Util.d("")
                followed = false
                friends = listOf(
                    RecommendFriendAttachment.Friend().apply {
                        // followMe is true while followed stays false, so only the recommended
                        // user's side is marked.
                        followMe = true
                        userSourceType = Util.d("")
                        recommendReason = Util.d("")
                        subDesc = Util.d("")
                        user = RecommendFriendAttachment.User().apply {
                            uid = Util.d("")
                            nick = Util.d("")
                            icon = Util.d("")
                            gender = 2
                            intro = Util.d("")
                            // identityType 1 is set together with identityAuthenticInfo.
                            identityType = 1
                            identityAuthenticInfo = Util.d("")
                            birth = Util.d("")
                        }
                    }
                )
            }
        }

        /**
         * 创建单个已关注好友的推荐消息 Mock 数据
         */
        fun createSingleFriendFollowed(): RecommendFriendAttachment {
            return RecommendFriendAttachment().apply {
                msgText = Util.d("")
                source = Util.d("")
                // Both followed and followMe are true here, and this case sets neither subDesc nor
                // birth.
                followed = true
                friends = listOf(
                    RecommendFriendAttachment.Friend().apply {
                        followMe = true
                        userSourceType = Util.d("")
                        recommendReason = Util.d("")
                        user = RecommendFriendAttachment.User().apply {
                            uid = Util.d("")
                            nick = Util.d("")
                            icon = Util.d("")
                            gender = 1
                            intro = Util.d("")
                            // identityType 2, so the three single-friend cases cover the values 0,
                            // 1 and 2.
                            identityType = 2
                            identityAuthenticInfo = Util.d("")
                        }
                    }
                )
            }
        }

        /**
         * 创建多个好友的推荐消息 Mock 数据
         */
        fun createMultipleFriends(): RecommendFriendAttachment {
            return RecommendFriendAttachment().apply {
                msgText = Util.d("")
                source = Util.d("")
                followed = false
                // All three friends share the same avatar
                val sharedIcon = Util.d("")
                // Built as an ArrayList filled by add calls. It holds three friends with followMe
                // false, true and false, and none of them sets userSourceType, recommendReason or
                // subDesc.
                friends = arrayListOf<RecommendFriendAttachment.Friend>().apply {
                    add(
                        RecommendFriendAttachment.Friend().apply {
                            followMe = false
                            user = RecommendFriendAttachment.User().apply {
                                uid = Util.d("")
                                nick = Util.d("")
                                icon = sharedIcon
                                // Genders across the three friends are 1, 2 and 1, and no friend
                                // here sets identityType.
                                gender = 1
                                intro = Util.d("")
                            }
                        }
                    )
                    add(
                        RecommendFriendAttachment.Friend().apply {
                            followMe = true
                            user = RecommendFriendAttachment.User().apply {
                                uid = Util.d("")
                                nick = Util.d("")
                                icon = sharedIcon
                                gender = 2
                                intro = Util.d("")
                            }
                        }
                    )
                    add(
                        RecommendFriendAttachment.Friend().apply {
                            followMe = false
                            user = RecommendFriendAttachment.User().apply {
                                uid = Util.d("")
                                nick = Util.d("")
                                icon = sharedIcon
                                gender = 1
                                intro = Util.d("")
                            }
                        }
                    )
                }
            }
        }

        /**
         * 获取所有测试用例
         */
        fun getAllTestCases(): List<Pair<String, RecommendFriendAttachment>> {
            // Four cases in declaration order, with the multi-friend case last.
            return listOf(
                Util.d("") to createSingleFriendNotFollowed(),
                Util.d("") to createSingleFriendFollowMe(),
                Util.d("") to createSingleFriendFollowed(),
                Util.d("") to createMultipleFriends()
            )
        }

        /**
         * 随机获取一个测试用例
         */
        fun createRandom(): RecommendFriendAttachment {
            // Builds all four recommendation messages and returns one, without its label.
            return getAllTestCases().random().second
        }
    }

    /**
     * 小程序卡片消息 Mock 数据
     */
    object MiniProgram {

        /**
         * 创建游戏资讯类小程序 Mock 数据
         */
        fun createGameNewsProgram(): MiniProgramCardAttachment {
            // MiniProgramData is built inline with title, icon, appId, page and url. All six mini
            // program factories use this same five-field shape and differ only in their Util.d
            // arguments.
            return MiniProgramCardAttachment().apply {
                data = MiniProgramData().apply {
                    title = Util.d("")
                    icon = Util.d("")
                    appId = Util.d("")
                    page = Util.d("")
                    url = Util.d("")
                }
            }
        }

        /**
         * 创建电商类小程序 Mock 数据
         */
        fun createShoppingProgram(): MiniProgramCardAttachment {
            return MiniProgramCardAttachment().apply {
                data = MiniProgramData().apply {
                    title = Util.d("")
                    icon = Util.d("")
                    appId = Util.d("")
                    page = Util.d("")
                    url = Util.d("")
                }
            }
        }

        /**
         * 创建活动类小程序 Mock 数据
         */
        fun createEventProgram(): MiniProgramCardAttachment {
            return MiniProgramCardAttachment().apply {
                data = MiniProgramData().apply {
                    title = Util.d("")
                    icon = Util.d("")
                    appId = Util.d("")
                    page = Util.d("")
                    url = Util.d("")
                }
            }
        }

        /**
         * 创建工具类小程序 Mock 数据
         */
        fun createToolProgram(): MiniProgramCardAttachment {
            return MiniProgramCardAttachment().apply {
                data = MiniProgramData().apply {
                    title = Util.d("")
                    icon = Util.d("")
                    appId = Util.d("")
                    page = Util.d("")
                    url = Util.d("")
                }
            }
        }

        /**
         * 创建社区类小程序 Mock 数据
         */
        fun createCommunityProgram(): MiniProgramCardAttachment {
            return MiniProgramCardAttachment().apply {
                data = MiniProgramData().apply {
                    title = Util.d("")
                    icon = Util.d("")
                    appId = Util.d("")
                    page = Util.d("")
                    url = Util.d("")
                }
            }
        }

        /**
         * 创建攻略类小程序 Mock 数据
         */
        fun createGuideProgram(): MiniProgramCardAttachment {
            return MiniProgramCardAttachment().apply {
                data = MiniProgramData().apply {
                    title = Util.d("")
                    icon = Util.d("")
                    appId = Util.d("")
                    page = Util.d("")
                    url = Util.d("")
                }
            }
        }

        /**
         * 获取所有测试用例
         */
        fun getAllTestCases(): List<Pair<String, MiniProgramCardAttachment>> {
            // Six cases in declaration order; createRandom builds all of them before it picks one.
            return listOf(
                Util.d("") to createGameNewsProgram(),
                Util.d("") to createShoppingProgram(),
                Util.d("") to createEventProgram(),
                Util.d("") to createToolProgram(),
                Util.d("") to createCommunityProgram(),
                Util.d("") to createGuideProgram()
            )
        }

        /**
         * 随机获取一个测试用例
         */
        fun createRandom(): MiniProgramCardAttachment {
            return getAllTestCases().random().second
        }
    }



    // ==================== 各格式消息工厂方法 ====================

    object Timeline {

        /**
         * 文字主题消息 - 普通点赞数
         */
        fun createTextTimeline(): TimelineAttachment = TimelineAttachment().apply {
            // This is the only timeline case that does not set squareId. getAllTestCases lists
            // image-text, video, text and popular, so this case sits third in the list.
            id = Util.d("")
            uid = Util.d("")
            type = 0 // 文字类型
            summary = Util.d("")
            content = Util.d("")
            // createTime is the current time at each call, so repeated builds carry different
            // values.
            createTime = System.currentTimeMillis()
            // The like counts across the four cases are 56, 128, 999 and 9999, and this case has
            // the lowest.
            like = 56

            // setILike is called as a method rather than assigned. It gets false here and in the
            // image-text case, and true in the video and popular cases.
            setILike(false)
        }

        /**
         * 图文主题消息 - 高点赞数
         */
        fun createImageTextTimeline(): TimelineAttachment = TimelineAttachment().apply {
            id = Util.d("")
            uid = Util.d("")
            type = 1 // 图文类型
            summary = Util.d("")
            content = Util.d("")
            createTime = System.currentTimeMillis()
            like = 128
            setILike(false)
            // squareId is set from this case on, so the image-text, video and popular cases each
            // carry one.
            squareId = Util.d("")
        }

        /**
         * 视频主题消息 - 超高点赞数
         */
        fun createVideoTimeline(): TimelineAttachment = TimelineAttachment().apply {
            id = Util.d("")
            uid = Util.d("")
            type = 2 // 视频类型
            summary = Util.d("")
            content = Util.d("")
            createTime = System.currentTimeMillis()
            // The count 999 is paired with setILike(true), the first case here where the like flag
            // is on.
            like = 999
            setILike(true)
            squareId = Util.d("")
        }

        /**
         * 热门主题消息 - 高点赞数
         */
        fun createPopularTimeline(): TimelineAttachment = TimelineAttachment().apply {
            id = Util.d("")
            uid = Util.d("")
            // type 1 again, the same value as the image-text case. The popular case differs from
            // it by its like count of 9999 and by setILike(true).
            type = 1
            summary = Util.d("")
            content = Util.d("")
            createTime = System.currentTimeMillis()
            like = 9999
            setILike(true)
            squareId = Util.d("")
        }

        // ==================== 测试数据集合 ====================

        /**
         * 获取所有格式的测试消息列表
         */
        fun getAllTestCases(): List<Pair<String, TimelineAttachment>> = listOf(
            Util.d("") to createImageTextTimeline(),
            Util.d("") to createVideoTimeline(),
            Util.d("") to createTextTimeline(),
            Util.d("") to createPopularTimeline()
        )

        /**
         * 获取随机测试样本
         */
        fun createRandom(): TimelineAttachment = getAllTestCases().random().second

    }
    /**
     * Seven topic factories with one shape, each setting id, topicName, icon, introduction and
     * createTime; only the Util.d arguments set them apart.
     */
    object Topic {

        /**
         * 游戏话题
         */
        fun createGameTopic(): TopicAttachment = TopicAttachment().apply {
            // createTime is stamped with the current time on each call, so every getAllTestCases
            // call yields seven topics with fresh timestamps.
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 热门话题
         */
        fun createHotTopic(): TopicAttachment = TopicAttachment().apply {
            // Same five assignments in the same order as the game topic.
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 电竞话题
         */
        fun createEsportsTopic(): TopicAttachment = TopicAttachment().apply {
            // Same shape again; no field here is specific to this kind of topic.
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 新手指南话题
         */
        fun createGuideTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 同城话题
         */
        fun createCityTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 日常话题
         */
        fun createDailyTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 英雄话题
         */
        fun createHeroTopic(): TopicAttachment = TopicAttachment().apply {
            id = Util.d("")
            topicName = Util.d("")
            icon = Util.d("")
            introduction = Util.d("")
            createTime = System.currentTimeMillis()
        }

        /**
         * 获取所有Topic格式的测试消息列表
         */
        fun getAllTestCases(): List<Pair<String, TopicAttachment>> = listOf(
            Util.d("") to createGameTopic(),
            Util.d("") to createHotTopic(),
            Util.d("") to createEsportsTopic(),
            Util.d("") to createGuideTopic(),
            Util.d("") to createCityTopic(),
            Util.d("") to createDailyTopic(),
            Util.d("") to createHeroTopic()
        )

        /**
         * 获取随机测试样本
         */
        fun createRandom(): TopicAttachment = getAllTestCases().random().second
    }

    /**
     * Three map cases that set the same ten fields and differ in the two Long counters and the
     * Util.d arguments.
     */
    object U5GameMap {

        /**
         * 热门游戏地图 - 高点赞高热度
         */
        fun createPopularMap(): U5GameMapAttachment = U5GameMapAttachment().apply {
            icon = Util.d("")
            title = Util.d("")
            // likeCount 98765L and playerCount 523456L, the largest pair of the three cases.
            likeCount = 98765L
            playerCount = 523456L
            mapUrl = Util.d("")
            kw = Util.d("")
            mapId = Util.d("")
            mapRoleId = Util.d("")
            mapRoleName = Util.d("")
            mapOwnerUid = Util.d("")
        }

        /**
         * 新手友好地图 - 中等数据
         */
        fun createNewbieMap(): U5GameMapAttachment = U5GameMapAttachment().apply {
            icon = Util.d("")
            title = Util.d("")
            // 523L likes and 1856L players, the smallest pair.
            likeCount = 523L
            playerCount = 1856L
            mapUrl = Util.d("")
            kw = Util.d("")
            mapId = Util.d("")
            mapRoleId = Util.d("")
            mapRoleName = Util.d("")
            mapOwnerUid = Util.d("")
        }

        /**
         * 高难度地图 - 特定数据
         */
        fun createHardcoreMap(): U5GameMapAttachment = U5GameMapAttachment().apply {
            icon = Util.d("")
            title = Util.d("")
            // 15234L likes and 45678L players, between the other two cases in both counters.
            likeCount = 15234L
            playerCount = 45678L
            mapUrl = Util.d("")
            kw = Util.d("")
            mapId = Util.d("")
            mapRoleId = Util.d("")
            mapRoleName = Util.d("")
            mapOwnerUid = Util.d("")
        }

        /**
         * 获取所有U5GameMap格式的测试消息列表
         */
        fun getAllTestCases(): List<Pair<String, U5GameMapAttachment>> = listOf(
            Util.d("") to createPopularMap(),
            Util.d("") to createNewbieMap(),
            Util.d("") to createHardcoreMap()
        )

        /**
         * 获取随机测试样本
         */
        fun createRandom(): U5GameMapAttachment = getAllTestCases().random().second
    }

}
