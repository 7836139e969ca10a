/*
 * Holds local phone numbers from two sources, either copied from the URS model or built from a
 * one-pass number alone.
 */
package com.netease.urs.android.sfl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.loginapi.expose.Reserved;

/**
 * 本机号码的集合。
 */
public class URSPhoneNumber implements Reserved {
    String ydOnePassPhone;
    String quickSharePhone;

    public URSPhoneNumber(@NonNull com.netease.urs.model.URSPhoneNumber phoneNumber) {
        this.ydOnePassPhone = phoneNumber.getYdOnePassPhone();
        this.quickSharePhone = phoneNumber.getQuickSharePhone();
    }

    /**
     * Leaves quickSharePhone null.
     */
    public URSPhoneNumber(String onePassPhoneNumber) {
        this.ydOnePassPhone = onePassPhoneNumber;
    }

    public String getQuickSharePhone() {
        return quickSharePhone;
    }

    public String getYdOnePassPhone() {
        return ydOnePassPhone;
    }

    /**
     * Validity depends only on the one-pass number; a quick-share number on its own does not
     * count.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(ydOnePassPhone);
    }
}
