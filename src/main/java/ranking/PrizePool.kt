/*
 * Prize pool model: reward tiers under the key rewardConf, an active flag that defaults to true,
 * and an assured reward string.
 */
package ranking

import com.google.gson.annotations.SerializedName

class PrizePool {
        @SerializedName("rewardConf") var rewardConf: List<RewardTier>? = null

                private set

        var active: Boolean = true

                private set

        var assuredReward: String = ""

                private set

}
