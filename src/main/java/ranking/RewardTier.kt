package ranking

/**
 * One reward tier: a reward plus its high and low ranking bounds, all strings.
 */
class RewardTier {

        var reward: String = ""

                private set

        var highRanking: String = ""

                private set

        var lowRanking: String = ""

                private set

}
