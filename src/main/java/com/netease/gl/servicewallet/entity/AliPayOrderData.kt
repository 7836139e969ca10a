/*
 * Mutable holder for an order id and its payment signing data.
 */
package com.netease.gl.servicewallet.entity

class AliPayOrderData {
    var bizOrderId: String? = null
    var paySignData: String? = null

    /**
     * Returns a new instance with both fields copied across.
     */
    fun copy(): AliPayOrderData {
        return AliPayOrderData().apply {
            bizOrderId = this@AliPayOrderData.bizOrderId
            paySignData = this@AliPayOrderData.paySignData
        }
    }
}
