package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.MiniProgramCardAttachment
import com.netease.gl.coreim.chat.common.attach.MiniProgramData
import com.netease.gl.serviceim.business.feed.attach.RecommendFriendAttachment
import com.netease.xcrash.Util

object AllMessageMockHelper {

    /**
     * 推荐好友消息 Mock 数据
     */
    object RecommendFriend {

        /**
         * 创建单个不关注好友的推荐消息 Mock 数据
         */
        fun createSingleFriendNotFollowed(): RecommendFriendAttachment {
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
                friends = arrayListOf<RecommendFriendAttachment.Friend>().apply {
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

}
