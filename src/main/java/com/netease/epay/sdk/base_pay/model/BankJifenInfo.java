package com.netease.epay.sdk.base_pay.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The reward points offers of all the user's banks.
 */
public class BankJifenInfo implements Serializable {
    private ArrayList<BankJifenDto> bankJifens;
    private boolean useBankJifenAsDefault;

    public ArrayList<BankJifenDto> getBankJifens() {
        return bankJifens;
    }

    public boolean isUseBankJifenAsDefault() {
        return useBankJifenAsDefault;
    }
}
