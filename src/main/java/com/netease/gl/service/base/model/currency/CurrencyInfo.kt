package com.netease.gl.service.base.model.currency

import androidx.annotation.Keep

/** A currency's balance, name and icon as the server reports them (the balance grows as tasks grant amounts). */
@Keep
data class CurrencyInfo(
    var currencyType: String? = null,
    var balance: Double = 0.0,
    var name: String? = null,
    var icon: String? = null,
    var unit: String? = null
)
