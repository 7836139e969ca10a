/*
 * Serializable auto-renewal record that Gson fills from the JSON keys named in @SerializedName.
 * Its helpers report whether agreements or a default pay sequence are present, and whether that
 * sequence offers more than the balance.
 */
package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;

import java.io.Serializable;
import java.util.List;

public class AutoRenewalInfo implements Serializable {

    @SerializedName("accountId")
    public String accountId;

    @SerializedName("businessEntity")
    public String businessEntity;

    @SerializedName("autoRenewalId")
    public String autoRenewalId;

    @SerializedName("openDate")
    public String openDate;

    /**
     * Read from the JSON key "agreements"; it stays null when the key is absent, which
     * hasAgreements treats like an empty list.
     */
    @SerializedName("agreements")
    public List<AgreementInfo> agreementInfoList;

    @SerializedName("defaultPaySequence")
    public List<DefaultPaySequence> defaultPaySequenceList;

    @SerializedName("serviceDesc")
    public String serviceDesc;

    @SerializedName("orderAmount")
    public String orderAmount;

    @SerializedName("serviceContent")
    public String serviceContent;

    @SerializedName("platformAccountId")
    public String platformAccountId;

    @SerializedName("platformIcon")
    public String platformIcon;

    public boolean hasAgreements() {
        return agreementInfoList != null && !agreementInfoList.isEmpty();
    }

    public boolean hasAvailableBankCard() {
        boolean hasAvaBankCard = false;
        if (defaultPaySequenceList != null && !defaultPaySequenceList.isEmpty()) {
            // A card counts as available unless the sequence is exactly one entry with id
            // "balance". So [balance] gives false, while [card] or [balance, card] gives true; a
            // null or empty list also gives false.
            if (defaultPaySequenceList.size() != 1 || !"balance".equals(defaultPaySequenceList.get(0).id)) {
                hasAvaBankCard = true;
            }
        }
        return hasAvaBankCard;
    }

    public boolean hasDefaultPaySequence() {
        return defaultPaySequenceList != null && !defaultPaySequenceList.isEmpty();
    }
}
