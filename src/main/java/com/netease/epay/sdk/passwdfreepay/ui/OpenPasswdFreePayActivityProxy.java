/*
 * Holds the state shared by both open-password-free-pay activities: the OpenBaseInfo from the
 * launching intent, the limit picked on the limit page and the sequence picked on the sequence
 * page. The owning activity creates it and calls onCreateSdkActivity to load the base info. It
 * forwards onActivityResult so that picked values replace the fields, and it delegates its
 * listener methods here. Until a limit is picked, getPayLimitInfo derives one from the base info
 * list. After a pick, the first fragment that implements IOpenPasswdFreePayView is told about the
 * new limit.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

import java.util.List;

public class OpenPasswdFreePayActivityProxy {

    /**
     * Stays null if the intent has no base info, and every list lookup then gives null.
     */
    public OpenBaseInfo openBaseInfo = null;
    /**
     * Null until the limit page returns a pick; while it is null, getPayLimitInfo derives a
     * default.
     */
    public PayLimitInfo payLimitInfo = null;
    /**
     * Set only by a sequence page result and returned as is, so it is null before any pick.
     */
    public List<DefaultPaySequence> defaultPaySequence = null;

    private final SdkActivity activity;

    public OpenPasswdFreePayActivityProxy(SdkActivity activity) {
        this.activity = activity;
    }

    /**
     * Gives the id of whichever limit getPayLimitInfo would return, so the limit page opens with
     * that item preselected.
     */
    private String getDefaultPayLimitId() {
        PayLimitInfo paymentInfo = getPayLimitInfo();
        return paymentInfo != null ? paymentInfo.id : null;
    }

    private Intent getIntent() {
        return activity.getIntent();
    }

    private List<PayLimitInfo> getPayLimitInfoList() {
        return openBaseInfo != null ? openBaseInfo.payLimitInfoList : null;
    }

    private FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    /**
     * 支付限额发生变化，通知相关Fragment更新
     */
    private void notifyPayLimitChanged() {
        // Only the first matching fragment is updated, because the loop breaks after it. If no
        // fragment matches, the new limit is only stored.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null && !fragmentList.isEmpty()) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof IOpenPasswdFreePayView) {
                    ((IOpenPasswdFreePayView) fragment).updatePayLimit(payLimitInfo);
                    break;
                }
            }
        }
    }

    public String getExitDialogMsg() {
        if (openBaseInfo != null && !TextUtils.isEmpty(openBaseInfo.popUpRetentionMsg)) {
            return openBaseInfo.popUpRetentionMsg;
        } else {
            return null;
        }
    }

    /**
     * Order of choice: the picked limit, then the first item flagged isChoose, then the first
     * item. Example: with [A, B(isChoose), C] and no pick the result is B. With no flags it is A.
     * An absent or empty list gives null.
     */
    public PayLimitInfo getPayLimitInfo() {
        if (payLimitInfo == null) {
            List<PayLimitInfo> payLimitInfoList = getPayLimitInfoList();
            if (payLimitInfoList == null || payLimitInfoList.isEmpty()) {
                return null;
            }
            // 判断有没有默认选项
            for (PayLimitInfo item : payLimitInfoList) {
                if (item.isChoose) {
                    return item;
                }
            }
            // 默认选第一个
            return payLimitInfoList.get(0);
        }
        return payLimitInfo;
    }

    List<DefaultPaySequence> getPaySequence() {
        return defaultPaySequence;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4097: 支付顺序页面返回；4098: 支付限额页面返回
        if (requestCode == 4097) {
            // A cancelled result or a null intent keeps the earlier sequence.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    defaultPaySequence = (List<DefaultPaySequence>) data.getSerializableExtra("extra_key_pay_sequence");
                }
            }
        } else if (requestCode == 4098) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Only a limit result refreshes the fragment; a sequence result is just
                    // stored.
                    payLimitInfo = (PayLimitInfo) data.getSerializableExtra("extra_key_pay_limit_selected");
                    // 通知Fragment更新支付限额
                    notifyPayLimitChanged();
                }
            }
        }
    }

    void onCreateSdkActivity() {
        if (getIntent() != null) {
            // A missing extra keeps any earlier openBaseInfo instead of clearing it.
            OpenBaseInfo baseInfo = (OpenBaseInfo) getIntent().getSerializableExtra("extra_key_base_pay_info");
            if (baseInfo != null) {
                openBaseInfo = baseInfo;
            }
        }
    }

    void showPayLimit() {
        // With no limits to choose from, the limit page is not opened.
        List<PayLimitInfo> infoList = getPayLimitInfoList();
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        String defaultId = getDefaultPayLimitId();
        // An item whose id is empty falls back to the first item's id. Example: if the picked
        // limit has id "", then infoList.get(0).id is preselected.
        if (TextUtils.isEmpty(defaultId)) {
            defaultId = infoList.get(0).id;
        }

        PayLimitUpdateActivity.startWithBackIcon(activity, infoList, defaultId);
    }

}
