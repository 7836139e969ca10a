package com.netease.epay.sdk.wallet.model;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.model.AccountDetail;

/**
 * The account details of a CBG wallet, which adds the real-name state and the self-help page.
 */
public class CBGAccountDetail extends AccountDetail {
    @SerializedName("identified")
    public boolean identified;
    @SerializedName("selfHelpUrl")
    public String selfHelpUrl;
}
