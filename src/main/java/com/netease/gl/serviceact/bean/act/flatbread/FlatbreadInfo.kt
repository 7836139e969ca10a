/*
 * Combines one flatbread activity's configuration with the user's balance and exposes it through
 * the DefaultTask contract. Primary gain tiers are ranges of currency amount. Secondary gain tiers
 * and the exchange projection are ranges of steps, where one step is six units of the balance's
 * time values. isPriState, getPriTimeTodo and getSecTimeTodo turn the balance into a remaining
 * time, and isTaskCompleted and canExchangePriCurrency compare that time against postTime. Each
 * call reads the mutable actUserFlatBreadBalance again, so replacing it changes every later
 * result.
 */
package com.netease.gl.serviceact.bean.act.flatbread

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceact.bean.act.immerse.DefaultTask
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType
import com.netease.gl.serviceact.proto.act.flatbread.ActUserFlatBreadBalance
import com.netease.xcrash.Util
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A null balance or detail counts as zero everywhere, so a user with no balance is in the primary
 * phase whenever the primary cap is positive.
 */
data class FlatbreadInfo(
    @JvmField var actId: String?,
    val actPrizeSimpleInfo: FlatbreadPrizeInfo?,
    val breadPrice: Int,
    val checkBindingRole: Boolean,
    val dailyMaxPriCurrency: Int,
    val dailyMaxSecCurrency: Int,
    val id: String?,
    val priActFlatBreadCurrencyDTO: ActFlatBreadCurrency?,
    val priCurrencyExchangeCondition: CurrencyExchangeCondition?,
    val priCurrencyGainCondition: CurrencyGainCondition?,
    val priCurrencyGift: ActFlatBreadCurrencyGiftInfo?,
    val secActFlatBreadCurrencyDTO: ActFlatBreadCurrency?,
    val secCurrencyGainCondition: CurrencyGainCondition?,
    val title: String?,
    @JvmField var actUserFlatBreadBalance: ActUserFlatBreadBalance?
) : DefaultTask() {
    companion object {
        /**
         * Keeps the full generic type List<FlatbreadInfo> for Gson, which erasure would otherwise
         * lose when deserializing arrays.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<FlatbreadInfo>> = object : TypeToken<List<FlatbreadInfo>>() {}
    }

    override fun getActId(): String? = actId

    /**
     * Returns the overlap length end minus start, so (0,10) and (5,20) give 5, and ranges that
     * only touch, such as (0,5) and (5,8), give 0.
     */
    private fun findIntersection(x: Pair<Int, Int>, y: Pair<Int, Int>): Int {
        // 如果x或y中的任何一个区间的开始大于结束，则视为无效
        if (x.first > x.second || y.first > y.second) {
            return 0
        }

        // 计算两个区间的交集
        val start = max(x.first, y.first)
        val end = min(x.second, y.second)

        return if (start > end) {
            0 // 如果开始大于结束，则没有交集，返回0
        } else {
            end - start
        }
    }

    private fun maxPriStateTo(): Int {
        // maxOf throws on an empty list, so a non-null requirement list must hold at least one
        // tier.
        return priCurrencyGainCondition?.requirements?.maxOf { it.to }?:0
    }

    /**
     * The primary phase lasts until the total reaches the highest tier end.
     */
    fun isPriState(): Boolean {
        return (actUserFlatBreadBalance?.priBalanceDetail?.totalAmount?.toFloat()
            ?: 0f) < maxPriStateTo()
    }

    private fun todayCanGotoSec(): Boolean {
        var value = true
        if (isPriState()) {
            // This checks whether today's remaining allowance finishes the primary phase. With
            // total 80, daily max 30, today's video amount 10 and cap 100, the sum is 100 and the
            // result is true.
            value =
                ((actUserFlatBreadBalance?.priBalanceDetail?.totalAmount ?: 0) + dailyMaxPriCurrency - (actUserFlatBreadBalance?.priBalanceDetail?.todayVideoAmount
                    ?: 0)) >= maxPriStateTo()
        }
        return value
    }

    /**
     * Returns the amount reachable by the end of today, not the gain still to come. It is capped
     * at the primary maximum.
     */
    fun getTodayPriAmountToGet(): Int {
        return ((actUserFlatBreadBalance?.priBalanceDetail?.totalAmount
            ?: 0) + dailyMaxPriCurrency - (actUserFlatBreadBalance?.priBalanceDetail?.todayVideoAmount
            ?: 0)).coerceAtMost(
            maxPriStateTo()
        )
    }

    /**
     * Unlike the primary amount, this has no cap.
     */
    fun getTodaySecAmountToGet(): Int {
        return (actUserFlatBreadBalance?.secBalanceDetail?.totalAmount
            ?: 0) + dailyMaxSecCurrency - (actUserFlatBreadBalance?.secBalanceDetail?.todayVideoAmount
            ?: 0)
    }

    /**
     * The user stays primary while postTime has not covered the primary time, or while today
     * cannot reach the secondary phase.
     */
    fun isCurrentPriState(): Boolean {
        var currentPriState = false
        if (isPriState()) {
            currentPriState =
                (actUserFlatBreadBalance?.postTime
                    ?: 0) < getPriTimeTodo() || !todayCanGotoSec()
        }
        return currentPriState
    }

    fun getPriTimeTodo(): Int {
        var newTimeTodo = 0
        if (isPriState()) {
            val currentPriAmount = actUserFlatBreadBalance?.priBalanceDetail?.totalAmount ?: 0
            val needPriAmount = getTodayPriAmountToGet()
            // If the reachable target is not above the current total, the result stays 0.
            if (needPriAmount > currentPriAmount) {

                var time = 0.0
                // Each tier contributes its overlap with [current, target] divided by gain, times
                // 6. With tiers (0,50,gain 5) and (50,100,gain 2), current 40 and target 70, the
                // sum is 10/5*6 + 20/2*6 = 72.
                priCurrencyGainCondition?.requirements?.sortedBy { it.from }?.forEach {
                    time += findIntersection(
                        Pair(
                            it.from,
                            it.to
                        ), Pair(currentPriAmount, needPriAmount)
                    ).toDouble() / it.gain * 6
                }
                // Rounds up, so a fractional step still costs a whole unit.
                newTimeTodo = ceil(time).toInt()
                LogUtil.i(Util.d(""), Util.d("") + newTimeTodo)
            }
        }
        return newTimeTodo
    }

    fun getSecTimeTodo(): Int {
        if (todayCanGotoSec()) {
            var needTime = 0
            var gotAmount = 0
            secCurrencyGainCondition?.requirements?.sortedBy { it.from }?.forEach {
                if (gotAmount < dailyMaxSecCurrency) {
                    // Ceiling division of the remaining daily amount by gain, capped at the tier's
                    // width in steps. With daily max 25 and tiers (0,3,gain 5) and (3,10,gain 2),
                    // this takes 3 steps for 15, then 5 steps for 10. gain must be positive or the
                    // division throws.
                    val time =
                        ((dailyMaxSecCurrency - gotAmount + it.gain - 1) / it.gain).coerceAtMost(
                            it.to - it.from
                        )
                    needTime += time
                    gotAmount += time * it.gain
                }
            }
            // Steps are converted to time units and reduced by the time already taken. The floor
            // at 0 stops overshoot from going negative; in the example, 8*6 minus 20 gives 28.
            needTime *= 6
            needTime -= (actUserFlatBreadBalance?.secTakeTime ?: 0)
            needTime = needTime.coerceAtLeast(0)
            LogUtil.i(Util.d(""), Util.d("") + needTime)
            return needTime
        }
        return 0
    }

    fun getTimeTodo(): Int {
        return getPriTimeTodo() + getSecTimeTodo()
    }

    override fun getSourceType(): TaskSourceType
         = TaskSourceType.Flatbread

    override fun getTaskTitle(): String?
         = title

    override fun getTaskRewards(): List<IReward> {
        // Returns a list that cannot be modified.
        return if (actPrizeSimpleInfo != null) Collections.singletonList(actPrizeSimpleInfo) else Collections.emptyList()
    }

    override fun getTaskIcon(): String
         = ""

    override fun getTaskId(): String?
         = id

    override fun getTaskDesc(): String
         = ""
    override fun getTaskDoUrl(): String
         = ""

    override fun isTaskCompleted(): Boolean {
        val time = getTimeTodo()
        // The task counts as done once postTime covers all remaining primary and secondary time.
        return time <= (actUserFlatBreadBalance?.postTime ?: 0)
    }

    override fun isTaskAcquired(): Boolean {
        return false
    }

    override fun isShowValueProgress(): Boolean {
        return false
    }

    override fun getTaskTotalValues(): Int
         = 0
    override fun getTaskCompletedValues(): Int
         = 0
    override fun getTaskRewardSuccessTip(): String
         = ""

    override fun acquireRewardMineRoleLevel(): Int {
        return 0
    }

    override fun canCompleteTomorrow(): Boolean {
        return false
    }

    override fun isDayTask(): Boolean {
        return false
    }

    override fun isWeekTask(): Boolean {
        return false
    }

    override fun isMonthTask(): Boolean {
        return false
    }
    fun canExchangePriCurrency(): Boolean {
        var canExchange = false
        // 按当前档位的兑换消耗，判断预计可得的次级货币是否足够
        if (!isCurrentPriState()) {
            val x = actUserFlatBreadBalance?.priBalanceDetail?.totalAmount ?: 0
            val z = priCurrencyGainCondition?.requirements?.maxOf { it.to } ?: 0
            // Reading y at or above the primary cap picks the exchange rule for a finished primary
            // phase.
            val y = x.coerceAtLeast(z)
            var currentZ = 0
            // Rules are half-open [from, to), and the last matching rule wins. If no rule matches,
            // the cost stays 0 and the comparison below passes for any non-negative c.
            priCurrencyExchangeCondition?.rules?.forEach {
                if (y >= it.from && y < it.to) currentZ = it.consume
            }
            var c = actUserFlatBreadBalance?.secBalanceDetail?.totalAmount ?: 0
            val nowTime = (actUserFlatBreadBalance?.secTakeTime ?: 0) / 6
            // The window starts at the steps already taken and ends where postTime, less the
            // primary time still owed, reaches. Integer division drops partial steps. With
            // secTakeTime 12, postTime 30 and primary time 6, the window is 2 to 6.
            val maxTime =
                ((actUserFlatBreadBalance?.secTakeTime ?: 0) + (actUserFlatBreadBalance?.postTime
                    ?: 0) - getPriTimeTodo()) / 6

            secCurrencyGainCondition?.requirements?.sortedBy { it.from }?.forEach {
                // In that example, tier (0,4,gain 5) adds 2*5 and tier (4,10,gain 2) adds 2*2, so
                // 14 is added to the current secondary total.
                c += findIntersection(Pair(it.from, it.to), Pair(nowTime, maxTime)) * it.gain
            }
            LogUtil.i(Util.d(""), Util.d("") + y + Util.d("") + c + Util.d("") + currentZ + Util.d(""))
            canExchange = c >= currentZ
        }
        return canExchange
    }

    /**
     * Covers the same constructor properties the data class compares in equals, so equal objects
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = actId?.hashCode() ?: 0
        result = 31 * result + (actPrizeSimpleInfo?.hashCode() ?: 0)
        result = 31 * result + breadPrice.hashCode()
        result = 31 * result + checkBindingRole.hashCode()
        result = 31 * result + dailyMaxPriCurrency.hashCode()
        result = 31 * result + dailyMaxSecCurrency.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (priActFlatBreadCurrencyDTO?.hashCode() ?: 0)
        result = 31 * result + (priCurrencyExchangeCondition?.hashCode() ?: 0)
        result = 31 * result + (priCurrencyGainCondition?.hashCode() ?: 0)
        result = 31 * result + (priCurrencyGift?.hashCode() ?: 0)
        result = 31 * result + (secActFlatBreadCurrencyDTO?.hashCode() ?: 0)
        result = 31 * result + (secCurrencyGainCondition?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (actUserFlatBreadBalance?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every constructor property in declaration order, with the label text coming from
     * Util.d.
     */
    override fun toString(): String {
        return Util.d("") + actId +
                Util.d("") + actPrizeSimpleInfo +
                Util.d("") + breadPrice +
                Util.d("") + checkBindingRole +
                Util.d("") + dailyMaxPriCurrency +
                Util.d("") + dailyMaxSecCurrency +
                Util.d("") + id +
                Util.d("") + priActFlatBreadCurrencyDTO +
                Util.d("") + priCurrencyExchangeCondition +
                Util.d("") + priCurrencyGainCondition +
                Util.d("") + priCurrencyGift +
                Util.d("") + secActFlatBreadCurrencyDTO +
                Util.d("") + secCurrencyGainCondition +
                Util.d("") + title +
                Util.d("") + actUserFlatBreadBalance +
                ")"
    }


}
