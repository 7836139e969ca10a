/*
 * Holds the ids and amounts plus three mutable display fields. toString joins all seven fields,
 * with null ones shown as "null", between Util.d labels.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import com.netease.xcrash.Util

data class FlatBreadUpgradeInfo(
    val asId: String?,
    val currencyId: String?,
    val amount: String?,
    val exchangePriAmount: String?,
    var iconUrl: String?,
    var gainString: String?,
    var currencyString: String?
) {
    override fun toString(): String {
        return Util.d("") + asId + Util.d("") +
            currencyId + Util.d("") + amount + Util.d("") +
            exchangePriAmount + Util.d("") + iconUrl + Util.d("") +
            gainString + Util.d("") + currencyString + ")"
    }
}
