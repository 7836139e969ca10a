/*
 * Holds a currency's display fields and compares them by value, so two configs with the same name,
 * type, icon and unit are equal and hash alike.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

/**
 *  货币配置
 *
 *  name: 如"金币"
 *  currencyType: 货币类型，如“挂件”
 *  icon: 货币图标，如果没有，为空
 *  unit: 货币单位，如“个”
 */
data class CurrencyConfig(
    val name: String? = null,
    val currencyType: String? = null,
    val icon: String? = null,
    val unit: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (this === other) {
            return true
        }

        return if (other is CurrencyConfig) {
            name == other.name &&
                    currencyType == other.currencyType &&
                    icon == other.icon &&
                    unit == other.unit
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // On a null String? hashCode gives 0, so an all-null config hashes to 0; each later field
        // folds in as 31 * result plus its hash.
        var result = name.hashCode()
        result = 31 * result + currencyType.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }
}
