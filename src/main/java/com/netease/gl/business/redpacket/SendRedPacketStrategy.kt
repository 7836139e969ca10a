/*
 * Contract through which the red packet sending screen gets per-context setup, limits, the payment
 * request and log data.
 */
package com.netease.gl.business.redpacket

import android.content.Intent
import android.widget.TextView

import com.netease.gl.servicewallet.viewmodel.IWalletViewModel

interface SendRedPacketStrategy {
    /**
     * 初始化所需要的额外参数
     */
    fun initExtra(intent: Intent?): Boolean
    fun updateMemberCount(numberTextView: TextView?)
    fun memberCountLimit(): String
    fun redPacketCountLimitToastText(): String
    fun getMemberCount(): Long
    fun getLimitCount(): Long
    fun getAppPaySign(viewModel: IWalletViewModel, amount: String, cover: String, quantity: Int, text: String)
    fun getHelpCenterUrl(): String
    /**
     * Adds entries to the caller's map rather than returning a new one.
     */
    fun addLogAttributes(attributes: MutableMap<String, String>)
}
