package com.netease.epay.sdk.base_pay.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bank's reward points offer: the bank, its short name, the points the user holds, the amount
 * they take off, and the quick-pay cards it does not apply to.
 */
public class BankJifenDto implements Serializable {
    private String bankId;
    private String bankNickName;
    private String bankJifenAmount;
    private String deductionAmount;
    private ArrayList<String> limitQuickPayIds;

    public String getBankId() {
        return bankId;
    }

    public String getBankNickName() {
        return bankNickName;
    }

    public String getBankJifenAmount() {
        return bankJifenAmount;
    }

    public String getDeductionAmount() {
        return deductionAmount;
    }

    public ArrayList<String> getLimitQuickPayIds() {
        return limitQuickPayIds;
    }
}
