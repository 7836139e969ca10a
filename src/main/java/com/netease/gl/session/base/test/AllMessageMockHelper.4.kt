package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.chatroom.model.RoleData
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.u5eggshell.EggShellMapAttachment
import com.netease.xcrash.Util

object AllMessageMockHelper {
    object EggShellMap {
        /**
         * 获取所有蛋壳地图测试用例
         */
        fun getAllTestCases(): List<Pair<String, GameAttachment>> {
            return listOf(
                Util.d("") to createBasicMap().wrapInGameAttachment(),
                Util.d("") to createCompetitiveMap().wrapInGameAttachment(),
            )
        }

        /**
         * 创建基础蛋壳地图
         */
        fun createBasicMap(): EggShellMapAttachment {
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

    object FeCardShare {
        /**
         * 获取所有FE卡片分享测试用例
         */
        fun getAllTestCases(): List<Pair<String, FeCardShareAttachment>> {
            return listOf(
                Util.d("") to createBasicCard(),
                Util.d("") to createPromotionCard(),
            )
        }

        /**
         * 创建基础FE卡片
         */
        fun createBasicCard(): FeCardShareAttachment {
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
            return getAllTestCases().random().second
        }
    }

    object GameRoleCard {
        /**
         * 获取所有游戏角色名片测试用例
         */
        fun getAllTestCases(): List<Pair<String, GameRoleCardAttachment>> {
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
            return getAllTestCases().random().second
        }
    }
}
