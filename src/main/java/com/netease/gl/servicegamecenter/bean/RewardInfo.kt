/*
 * Holds a reward parsed by Gson and exposes its fields through IReward, so code written against
 * IReward can read its id, name, icon and bag id. The companion object gives a TypeToken for
 * parsing a JSON array into a List of RewardInfo.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceact.bean.act.immerse.IReward

data class RewardInfo(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("rewardBagId")
    val rewardBagId: String?
) : IReward {

    override fun getRewardId(): String? {
        return id
    }

    override fun getRewardName(): String? {
        return name
    }

    override fun getRewardIcon(): String? {
        return icon
    }

    /**
     * No type field is mapped, so the reward type is always null.
     */
    override fun getRewardType(): String? {
        return null
    }

    override fun getBagId(): String? {
        return rewardBagId
    }

    companion object {
        private val listTypeToken: TypeToken<List<RewardInfo>> = object : TypeToken<List<RewardInfo>>() {}
        val LIST_TYPE_TOKEN: TypeToken<List<RewardInfo>> get() = listTypeToken
    }
}
