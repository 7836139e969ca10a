/*
 * Holds the choices for a recharge payment screen: the pay entity list, ids of folded pay options,
 * wallet flags, and an optional epay method and pay rule; the last four fields are mutable.
 */
package com.netease.mkey.recharge.adapter

import com.netease.gl.servicewallet.entity.RechargeEpayEntity
import com.netease.gl.servicewallet.entity.RechargePayRule
import com.netease.mkey.recharge.model.RechargePayEntity

data class RechargeConfig(
    val payEntityList: List<RechargePayEntity>?,
    val foldPayIdList: List<String>?,
    val isShowCbgWallet: Boolean = false,
    val cbgSupportPswFreePay: Boolean = false,
    var cbgWalletFirstSelected: Boolean = false,
    var epayMethodEntity: RechargeEpayEntity? = null,
    var rechargePayRule: RechargePayRule? = null,
    var isMultiAccount: Boolean? = false
)
