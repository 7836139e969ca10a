package com.netease.gl.service.base.model.currency

import androidx.annotation.Keep

/** The currency activity's entrance data: the balances, the server's time and the running activities. */
@Keep
data class CurrencyBasicInfoEntity(
    var currencyInfos: List<CurrencyInfo>? = null,
    var currentTime: Long = 0,
    var actInfos: List<CurrencyActInfo>? = null
)

/** One currency activity: its page, its end and whether the user is one of its business users. */
@Keep
data class CurrencyActInfo(
    var actId: String? = null,
    var actLink: String? = null,
    var endTime: Long = -1,
    var bdUser: Boolean = false
)
