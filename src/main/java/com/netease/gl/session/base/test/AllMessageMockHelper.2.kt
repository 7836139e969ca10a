/*
 * Builds sample chat message attachments of three kinds: AI pet text with suggestions, CBG cards
 * and circle float notices, each kind grouped in its own nested object. Every factory makes a new
 * attachment and fills it inside apply, taking its string fields from Util.d calls. Each group's
 * getAllTestCases calls all of its factories in a fixed order and pairs each result with a label,
 * and createRandom picks one entry from that list. No state is kept between calls, so every call
 * returns new instances.
 */
package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.AiPetTextAndSuggestionAttachment
import com.netease.gl.coreim.chat.common.attach.CircleFloatAttachment
import com.netease.gl.coreim.chat.common.attach.CircleFloatNotifyEntity
import com.netease.gl.serviceim.business.cbg.attach.CBGMessageAttachment
import com.netease.xcrash.Util
import kotlin.Pair

object AllMessageMockHelper {

    /**
     * Seven factories share one attachment type. Six of them set a text, three suggestions and
     * waiting true, and createTextOnly alone differs.
     */
    object AiPetTextSuggestion {

        /**
         * The list order follows the factory order below. A new factory has to be added here as
         * well, or neither this list nor createRandom will ever return it.
         */
        fun getAllTestCases(): List<Pair<String, AiPetTextAndSuggestionAttachment?>> {
            return listOf(
                createGreeting().let { Pair(Util.d(""), it) },
                createGameRecommendation().let { Pair(Util.d(""), it) },
                createTipSharing().let { Pair(Util.d(""), it) },
                createCareMessage().let { Pair(Util.d(""), it) },
                createTextOnly().let { Pair(Util.d(""), it) },
                createEventNotification().let { Pair(Util.d(""), it) },
                createTeammateRecommendation().let { Pair(Util.d(""), it) },
            )
        }

        /**
         * Rebuilds the whole list on each call, so all seven factories run every time, and then
         * keeps only the attachment and drops the label. random() throws on an empty list, which
         * cannot happen while the list has entries.
         */
        fun createRandom() = getAllTestCases().random().second

        /**
         * 问候语消息
         */
        fun createGreeting(): AiPetTextAndSuggestionAttachment? {
            // apply returns the new receiver, so this factory never yields null even though the
            // return type is nullable. The same holds for every factory in this group.
            return AiPetTextAndSuggestionAttachment().apply {
                data = AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel(
                    text = Util.d(""),
                    suggestions = listOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                    ),
                    waiting = true,
                )
            }
        }

        /**
         * 游戏推荐
         */
        fun createGameRecommendation(): AiPetTextAndSuggestionAttachment? {
            return AiPetTextAndSuggestionAttachment().apply {
                data = AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel(
                    text = Util.d(""),
                    suggestions = listOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                    ),
                    waiting = true,
                )
            }
        }

        /**
         * 攻略分享
         */
        fun createTipSharing(): AiPetTextAndSuggestionAttachment? {
            return AiPetTextAndSuggestionAttachment().apply {
                data = AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel(
                    text = Util.d(""),
                    suggestions = listOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                    ),
                    waiting = true,
                )
            }
        }

        /**
         * 关心消息
         */
        fun createCareMessage(): AiPetTextAndSuggestionAttachment? {
            return AiPetTextAndSuggestionAttachment().apply {
                data = AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel(
                    text = Util.d(""),
                    suggestions = listOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                    ),
                    waiting = true,
                )
            }
        }

        /**
         * 纯文字消息(无建议)
         */
        fun createTextOnly(): AiPetTextAndSuggestionAttachment? {
            // The only case in this group that passes null for suggestions and false for waiting.
            // Every other case passes a three-item list and true.
            return AiPetTextAndSuggestionAttachment().apply {
                data = AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel(
                    text = Util.d(""),
                    suggestions = null,
                    waiting = false,
                )
            }
        }

        /**
         * 赛事/活动通知
         */
        fun createEventNotification(): AiPetTextAndSuggestionAttachment? {
            return AiPetTextAndSuggestionAttachment().apply {
                data = AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel(
                    text = Util.d(""),
                    suggestions = listOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                    ),
                    waiting = true,
                )
            }
        }

        /**
         * 入队推送
         */
        fun createTeammateRecommendation(): AiPetTextAndSuggestionAttachment? {
            return AiPetTextAndSuggestionAttachment().apply {
                data = AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel(
                    text = Util.d(""),
                    suggestions = listOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                    ),
                    waiting = true,
                )
            }
        }
    }

    /**
     * CBG消息
     */
    object CBGMessage {

        /**
         * Builds two cases, each paired with a label. Unlike the AI pet group, the element type is
         * not nullable.
         */
        fun getAllTestCases(): List<Pair<String, CBGMessageAttachment>> {
            return listOf(
                createBasicCBGCard().let { Pair(Util.d(""), it) },
                createEquipmentSaleCard().let { Pair(Util.d(""), it) },
            )
        }

        /**
         * Same pattern as the AI pet group: both factories run on every call, and one attachment
         * is returned without its label.
         */
        fun createRandom() = getAllTestCases().random().second

        /**
         * 基础CBG交易卡片
         */
        fun createBasicCBGCard(): CBGMessageAttachment {
            // Sets four fields on the new card: reference, activityText, text and banner. The
            // equipment sale card below sets the same four fields.
            return CBGMessageAttachment().apply {
                reference = Util.d("")
                activityText = Util.d("")
                text = Util.d("")
                banner = Util.d("")
            }
        }

        /**
         * 装备销售卡片
         */
        fun createEquipmentSaleCard(): CBGMessageAttachment {
            return CBGMessageAttachment().apply {
                reference = Util.d("")
                activityText = Util.d("")
                text = Util.d("")
                banner = Util.d("")
            }
        }
    }

    /**
     * 圈子悬浮(范围: 赛事活动通知, 直播预约, 游戏更新)
     */
    object CircleFloat {

        /**
         * Builds three cases in the order event, live, game update. Each factory reads the clock
         * when it runs, so the end times are relative to the moment of the call.
         */
        fun getAllTestCases(): List<Pair<String, CircleFloatAttachment>> {
            return listOf(
                createEventNotification().let { Pair(Util.d(""), it) },
                createLiveNotification().let { Pair(Util.d(""), it) },
                createGameUpdateNotification().let { Pair(Util.d(""), it) },
            )
        }

        /**
         * Each call reads the clock again through the factories, so two results built at different
         * times carry different timestamps.
         */
        fun createRandom() = getAllTestCases().random().second

        /**
         * 赛事/活动通知
         */
        fun createEventNotification(): CircleFloatAttachment {
            return CircleFloatAttachment().apply {
                // The duration is multiplied in Int before it is added to the Long timestamp. 7 *
                // 24 * 60 * 60 * 1000 = 604,800,000, under Int's 2,147,483,647 limit, but a span
                // of 25 days (2,160,000,000) would overflow before the addition.
                this.entity = CircleFloatNotifyEntity(
                    title = Util.d(""),
                    type = System.currentTimeMillis(),
                    end = System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000), //7 days from now
                    jumpText = Util.d(""),
                    icon = Util.d(""),
                    category = Util.d("")
                )
            }
        }

        /**
         * 直播预约
         */
        fun createLiveNotification(): CircleFloatAttachment {
            return CircleFloatAttachment().apply {
                // 3 * 60 * 60 * 1000 gives 10,800,000 ms added to the current time. end reads the
                // clock in a separate call from type, so the two values can differ by the time
                // between the calls.
                this.entity = CircleFloatNotifyEntity(
                    title = Util.d(""),
                    type = System.currentTimeMillis(),
                    end = System.currentTimeMillis() + (3 * 60 * 60 * 1000), //3 hours from now
                    jumpText = Util.d(""),
                    icon = Util.d(""),
                    category = Util.d("")
                )
            }
        }

        /**
         * 游戏更新
         */
        fun createGameUpdateNotification(): CircleFloatAttachment {
            return CircleFloatAttachment().apply {
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. This is the only circle float
                // case that passes null for category, while the other two pass a Util.d result.
                this.entity = CircleFloatNotifyEntity(
                    title = Util.d(""),
                    type = System.currentTimeMillis(),
                    end = System.currentTimeMillis() + (24 * 60 * 60 * 1000), //24 hours from now
                    jumpText = Util.d(""),
                    icon = Util.d(""),
                    category = null
                )
            }
        }
    }
}
