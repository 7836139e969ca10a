/*
 * Hands the reply from a monthly daily-reward apply request to the view holder that sent it,
 * together with the request's app key.
 */
package com.netease.gl.compfeed.circle2025.component

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import kotlin.Triple

class RedBookWelfareMonthApplyCallback(private val holder: RedBookWelfareMonthViewHolder, private val proto: GetAppInfoProto):
    SimpleCallback<Triple<String?, List<RewardInfo>?, List<IReward>?>> {
    override fun onResult(success: Boolean, data: Triple<String?, List<RewardInfo>?, List<IReward>?>, errorCode: Int) {
        // success and errorCode are ignored; the holder gets the triple's CD key, reward list and
        // VIP rewards in that order.
        holder.onAppliedReward(data.first, data.second, data.third,proto.appKey)
    }
}
