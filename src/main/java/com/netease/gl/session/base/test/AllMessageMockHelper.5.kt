package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment
import com.netease.gl.coreim.chat.common.attach.ImageTextTemplateAttachment
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

object AllMessageMockHelper {
    
    // ========== 游戏组队邀请 Mock 数据 ==========
    
    /**
     * 游戏组队邀请 Mock 数据生成器
     */
    object GameTeamInvite {
        
        /**
         * KOG（王者荣耀）组队邀请示例
         */
        fun createKOGInvite(): GameTeamInviteAttachment {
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
         * PUBG（绝地求生）组队邀请示例
         */
        fun createPUBGInvite(): GameTeamInviteAttachment {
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
                    roleOccup = Util.d("")
                    icon = Util.d("")
                }
            }
        }
        
        /**
         * 竞技场组队邀请
         */
        fun createArenaInvite(): GameTeamInviteAttachment {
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
            return getAllTestCases().random().second
        }
        
        /**
         * 获取所有测试用例
         * @return Pair<测试名称, GameTeamInviteAttachment>
         */
        fun getAllTestCases(): List<Pair<String, GameTeamInviteAttachment>> {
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
            return ImageTextTemplateAttachment()
        }
        
        /**
         * 随机生成一个图文模板（当前只有一个示例，所以直接返回）
         */
        fun createRandom(): ImageTextTemplateAttachment {
            return createBasicTemplate()
        }
        
        /**
         * 获取所有测试用例（当前只有一个示例）
         * @return Pair<测试名称, ImageTextTemplateAttachment>
         */
        fun getAllTestCases(): List<Pair<String, ImageTextTemplateAttachment>> {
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
            return KolSellerAttachment().apply {
                nickName = Util.d("")
                icon = Util.d("")
                number = 1L
                title = Util.d("")
                desc = Util.d("")
                tips = Util.d("")
                link = Util.d("")
                fromUrl = Util.d("")
                
                val singleGood = KolSellerAttachment.Good().apply {
                    areaServerName = Util.d("")
                    acceptBargain = true
                    highlights = listOf(Util.d(""), Util.d(""), Util.d(""))
                    icon = Util.d("")
                    equipName = Util.d("")
                    subtitle = Util.d("")
                    price = 8888L
                    platform = Util.d("")
                    descSumup = Util.d("")
                }
                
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
                number = 3L
                title = Util.d("")
                desc = Util.d("")
                tips = Util.d("")
                link = Util.d("")
                fromUrl = Util.d("")
                
                val good1 = KolSellerAttachment.Good().apply {
                    areaServerName = Util.d("")
                    acceptBargain = false
                    highlights = listOf(Util.d(""), Util.d(""))
                    icon = Util.d("")
                    equipName = Util.d("")
                    subtitle = Util.d("")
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

                goods = mutableListOf(good1, good2, good3)
            }
        }
        
        /**
         * 随机生成一个KOL消息
         */
        fun createRandom(): KolSellerAttachment {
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
}
