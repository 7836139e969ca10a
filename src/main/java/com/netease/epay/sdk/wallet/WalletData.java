/*
 * Keeps the last loaded account detail for each of three wallet kinds in static fields that
 * AccountDetailRequest fills, and answers settings queries from them. Most lookups and updates try
 * the plain accountDetail first, then the CBG one, then the market one, and use only the first
 * that qualifies. setMaskProtectPhone instead writes to every loaded detail, and the self-help,
 * protect and free-pass checks read a single kind. With nothing loaded, boolean queries return
 * false and the phone lookup returns null; clearData restores that state.
 */
package com.netease.epay.sdk.wallet;

import android.text.TextUtils;

import com.netease.epay.sdk.base.model.AccountDetail;
import com.netease.epay.sdk.base.model.FingerprintDto;
import com.netease.epay.sdk.wallet.model.CBGAccountDetail;
import com.netease.epay.sdk.wallet.model.MarketAccountDetail;

public class WalletData {
    /**
     * Setting one of these fields does not clear the other two, so after requests on different
     * channels several may be non-null and the precedence order decides which one answers.
     */
    public static AccountDetail accountDetail;
    public static CBGAccountDetail cbgAccountDetail;
    public static MarketAccountDetail marketAccountDetail;

    public static void clearData() {
        accountDetail = null;
        cbgAccountDetail = null;
        marketAccountDetail = null;
    }

    /**
     * The dto check is part of the choice: if accountDetail is loaded but has no
     * fingerprintPermissionDto, the CBG detail is tried next. For example, a plain detail with a
     * null dto and a CBG dto whose isCanSetFingerprintPay is true gives true.
     */
    public static boolean isCanSetFingerprintPay() {
        if (accountDetail != null && accountDetail.fingerprintPermissionDto != null) {
            return accountDetail.fingerprintPermissionDto.isCanSetFingerprintPay;
        } else if (cbgAccountDetail != null && cbgAccountDetail.fingerprintPermissionDto != null) {
            return cbgAccountDetail.fingerprintPermissionDto.isCanSetFingerprintPay;
        } else if (marketAccountDetail != null && marketAccountDetail.fingerprintPermissionDto != null) {
            return marketAccountDetail.fingerprintPermissionDto.isCanSetFingerprintPay;
        }
        return false;
    }

    public static boolean isOpenFingerprintPay() {
        if (accountDetail != null && accountDetail.fingerprintPermissionDto != null) {
            return accountDetail.fingerprintPermissionDto.isOpenFingerprintPay;
        } else if (cbgAccountDetail != null && cbgAccountDetail.fingerprintPermissionDto != null) {
            return cbgAccountDetail.fingerprintPermissionDto.isOpenFingerprintPay;
        } else if (marketAccountDetail != null && marketAccountDetail.fingerprintPermissionDto != null) {
            return marketAccountDetail.fingerprintPermissionDto.isOpenFingerprintPay;
        }
        return false;
    }

    /**
     * Unlike the fingerprint lookups, this picks the first non-null detail on its own, so a loaded
     * plain detail answers even if a CBG detail is also present.
     */
    public static boolean hasShortPwd() {
        if (accountDetail != null) {
            return accountDetail.hasShortPwd;
        } else if (cbgAccountDetail != null) {
            return cbgAccountDetail.hasShortPwd;
        } else if (marketAccountDetail != null) {
            return marketAccountDetail.hasShortPwd;
        }

        return false;
    }

    /**
     * Uses the same order as hasShortPwd, so a read after this write returns bln whenever any
     * detail is loaded; with none loaded the call does nothing and the read stays false.
     */
    public static void updateHasShortPwd(boolean bln) {
        if (accountDetail != null) {
            accountDetail.hasShortPwd = bln;
        } else if (cbgAccountDetail != null) {
            cbgAccountDetail.hasShortPwd = bln;
        } else if (marketAccountDetail != null) {
            marketAccountDetail.hasShortPwd = bln;
        }
    }

    /**
     * The chain matches isOpenFingerprintPay, so the value lands in the dto that lookup reads; if
     * no loaded detail has a dto, nothing changes.
     */
    public static void updateIsOpenFingerprintPay(boolean bln) {
        if (accountDetail != null && accountDetail.fingerprintPermissionDto != null) {
            accountDetail.fingerprintPermissionDto.isOpenFingerprintPay = bln;
        } else if (cbgAccountDetail != null && cbgAccountDetail.fingerprintPermissionDto != null) {
            cbgAccountDetail.fingerprintPermissionDto.isOpenFingerprintPay = bln;
        } else if (marketAccountDetail != null && marketAccountDetail.fingerprintPermissionDto != null) {
            marketAccountDetail.fingerprintPermissionDto.isOpenFingerprintPay = bln;
        }
    }

    /**
     * The plain detail answers from its showProtectPhone flag, while the CBG and market details
     * answer from hasProtectPhone.
     */
    public static boolean showModifyPhoneEntrence() {
        if (accountDetail != null) {
            return accountDetail.showProtectPhone;
        } else if (cbgAccountDetail != null) {
            return cbgAccountDetail.hasProtectPhone;
        } else if (marketAccountDetail != null) {
            return marketAccountDetail.hasProtectPhone;
        }
        return false;
    }

    public static String getMaskProtectPhone() {
        String maskProtectPhone = null;
        if (accountDetail != null) {
            maskProtectPhone = accountDetail.maskProtectPhone;
        } else if (cbgAccountDetail != null) {
            maskProtectPhone = cbgAccountDetail.maskProtectPhone;
        } else if (marketAccountDetail != null) {
            maskProtectPhone = marketAccountDetail.maskProtectPhone;
        }
        return maskProtectPhone;
    }

    /**
     * Every loaded detail is updated, not just the first, so getMaskProtectPhone returns the new
     * value whichever detail takes precedence.
     */
    public static void setMaskProtectPhone(String maskProtectPhone) {
        if (accountDetail != null) {
            accountDetail.maskProtectPhone = maskProtectPhone;
        }
        if (cbgAccountDetail != null) {
            cbgAccountDetail.maskProtectPhone = maskProtectPhone;
        }
        if (marketAccountDetail != null) {
            marketAccountDetail.maskProtectPhone = maskProtectPhone;
        }
    }

    /**
     * Only the CBG detail counts: it must be identified and have a selfHelpUrl that is neither
     * null nor empty.
     */
    public static boolean showSelfHelpEntrence() {
        return cbgAccountDetail != null && cbgAccountDetail.identified && !TextUtils.isEmpty(cbgAccountDetail.selfHelpUrl);
    }

    public static boolean hasProtect() {
        // Only the plain detail counts: it needs a protect phone plus either a pass protect card
        // or a general token, so hasProtectPhone true, hasPassProtectCard false and
        // hasGeneralToken true gives true.
        return accountDetail != null && accountDetail.hasProtectPhone && (accountDetail.hasPassProtectCard || accountDetail.hasGeneralToken);
    }

    public static boolean isFreePassProtect() {
        return accountDetail != null && accountDetail.isFreePassProtect;
    }
}
