package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName

/**
 * 具体的某个支付项需要的扩展字段
 * @param quickPayId    快捷支付ID
 * @param bankName  银行名称
 * @param cardType  银行卡类型：debit：借记卡,credit:信用卡
 * @param cardNoTail 银行卡尾号
 * @param balanceAmount 余额
 */
data class ExtendsParams constructor(
        @SerializedName("balanceAmount") val balanceAmount: String?,
        @SerializedName("quickPayId") val quickPayId: String?,
        @SerializedName("bankName") val bankName: String?,
        @SerializedName("cardType") val cardType: String?,
        @SerializedName("cardNoTail") val cardNoTail: String?
) {

    // 余额解析失败或为空时返回 0.0
    fun getBalanceAmountCompat(): Double {
        return balanceAmount?.toDoubleOrNull() ?: 0.0
    }

    companion object {
        const val CARD_TYPE_DEBIT = "debit"
        const val CARD_TYPE_CREDIT = "credit"
    }


}
