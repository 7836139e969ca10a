package com.netease.epay.sdk.base_pay.model;

import java.io.Serializable;

/**
 * An account the order may be paid from after binding it: its name, ids and type, and the pay
 * methods it offers.
 */
public class BindAccount implements Serializable {
    public String toBindAccount;
    public String toBindAccountName;
    public String toBindCoreAccountId;
    public String toBindCoreAccountType;
    public HomeData homeData;
    public boolean expandPayMethod;
    public boolean selected;
}
