package com.netease.gl.service.base.model.currency

import androidx.annotation.Keep

/** A currency's balance as the server reports it (the balance grows as tasks grant amounts). */
@Keep
data class CurrencyInfo(
    var currencyType: String? = null,
    var balance: Double = 0.0
)
