package com.netease.gl.serviceact.bean.act.incentive

/** A step that the sign-in panel shows. */
data class ShowStepStatus(
    val step: Int = 0,
    /** which currency icon the step shows ("primaryCurrencyIcon", "secondaryCurrencyIcon", else the normal one) */
    val currencyIcon: String? = null,
)
