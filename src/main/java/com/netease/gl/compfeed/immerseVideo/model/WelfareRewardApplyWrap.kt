/*
 * Mutable record gathered for one square's welfare reward claim: flags choose which dialogs to
 * show, lists collect rewards, bags and VIP welfare data, and role and game fields describe the
 * claimant. The companion constants name claim states, though no field here holds one.
 */
package com.netease.gl.compfeed.immerseVideo.model

import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.welfare.Bag
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util

/**
 * squareId is the only required value; the flags start false, xyqAllowLevel starts at 0 and the
 * lists start empty.
 */
class WelfareRewardApplyWrap(
    @JvmField var squareId: String,
) {
    @JvmField var showWelfareUpgrade = false //是否展示厂商端会员福利等级不足弹框
    @JvmField var showWelfareApplyCondition = false //是否展示厂商端会员福利领取条件弹框
    /**
     * Each list is a new mutable list per object, and being a var it can be replaced whole as well
     * as appended to.
     */
    @JvmField var applyRewardItemList = mutableListOf<IReward>()
    @JvmField var shouldApplyBags = mutableListOf<Bag>()
    @JvmField var applyVipWelfareRewards = mutableListOf<IReward>()
    @JvmField var vipWelfareDataList = mutableListOf<NeteaseVipWelfareData>()
    @JvmField var hasRoleBindReward = false //是否有绑定角色选择奖励
    @JvmField var hasApplyReward = false // 是否有会员福利
    @JvmField var gameInfo: AppInfoEntity? = null
    @JvmField var roleId = ""
    @JvmField var server: String? = null
    @JvmField var level = Util.d("")
    @JvmField var xyqAllowLevel = 0
    @JvmField var title: String? = null //领取提示
    @JvmField var giftConfig: GiftConfig? = null

    /**
     * Reports only the sizes of applyRewardItemList and shouldApplyBags, not their items; the VIP
     * welfare lists, title and giftConfig are left out.
     */
    override fun toString(): String {
        return Util.d("") + squareId +
                Util.d("") + showWelfareUpgrade +
                Util.d("") + showWelfareApplyCondition +
                Util.d("") + applyRewardItemList.size +
                Util.d("") + hasRoleBindReward +
                Util.d("") + hasApplyReward +
                Util.d("") + shouldApplyBags.size +
                Util.d("") + gameInfo +
                Util.d("") + roleId +
                Util.d("") + server +
                Util.d("") + level +
                Util.d("") + xyqAllowLevel + ")"
    }

    companion object {
        const val TYPE_STATUS_AUTO_APPLY_REWARD = 1 //自动领取任务奖励
        const val TYPE_STATUS_BIND_ROLE_REWARD = 2 //绑定角色奖励
        const val TYPE_STATUS_VIP_WELFARE_REWARD = 3 //Vip福利奖励
        const val TYPE_STATUS_DEFAULT = 4 //默认状态(只包含了任务状态)
    }
}
