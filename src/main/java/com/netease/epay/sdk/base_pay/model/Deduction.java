package com.netease.epay.sdk.base_pay.model;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.model.RedPaperInfo;

/**
 * What takes money off an epay payment: the red papers (hongbao) the user may use.
 */
public class Deduction {
    @SerializedName("hongbaoInfo")
    public RedPaperInfo hongbaoInfo;
}
