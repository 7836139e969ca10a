/*
 * Decides whether card binding should jump to an external bank app and handles the return trip.
 * openOuterApp asks the presenter for a SCHEME bank form. A returned scheme is launched through
 * invokeSchema, while a missing scheme or an unhandled failure falls back to the presenter's H5
 * bank form. After a launch, a 1500 ms UI-thread check opens H5 if the SDK activity is already
 * resumed. If it is not, the check sets needQueryCardInfo, so hostResume later queries the sign
 * result with the saved quickPayId. isDelayChecking blocks a second launch while that check is
 * pending.
 */
package com.netease.epay.sdk.base_card.biz;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.model.QueryBankFormInfo;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.base_card.model.QueryCardInfo;
import com.netease.epay.sdk.base_card.model.SupportBankCard;
import com.netease.epay.sdk.base_card.presenter.CardBankDetailPresenter;
import com.netease.epay.sdk.base_card.ui.CardBankDetailFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddCardOpenLogic {
    private static final String QUERY_GATE_SIGN_RESULT = "query_gate_sign_result.htm";
    /**
     * Delay in milliseconds between launching the external app and checking whether the SDK
     * activity is back in front.
     */
    private static final int CHECK_FRONT_DELAY = 1500;
    private CardBankDetailPresenter cardBankDetailPresenter;
    private CardBankDetailFragment fragment;
    private SdkActivity activity;
    private boolean isDelayChecking = false; // 主要解决重复调用H5
    /**
     * Set by the delayed check when the SDK activity was not resumed. hostResume consumes it and
     * clears it.
     */
    private boolean needQueryCardInfo = false;
    /**
     * Taken from the bank form response and sent with the sign-result query in hostResume.
     */
    private String quickPayId;
    private final static String BANK_NAME_ZHAOSHANG_1 = "招商";
    private final static String BANKID_EBANK_ZHAOSHANG = "2233";

    public AddCardOpenLogic(CardBankDetailFragment fragment, CardBankDetailPresenter cardBankDetailPresenter) {
        this.fragment = fragment;
        this.activity = (SdkActivity) fragment.getActivity();
        this.cardBankDetailPresenter = cardBankDetailPresenter;
    }

    private void delayTaskCheckOpenResult() {
        UIDispatcher.runOnUiThread(fragment.getActivity(), new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the detach check, so a later invokeSchema can launch
                // again even when this run returns early.
                isDelayChecking = false;
                if (fragment.isDetached()) {
                    return;
                }
                // A resumed SDK activity at this point means the user is already back in the SDK,
                // so the H5 form is opened. Otherwise the result query is left to hostResume.
                if (((SdkActivity) FrameworkActivityManager.getInstance().currentActivity()).isSdkActivityResumed()) {
                    openH5();
                } else {
                    needQueryCardInfo = true;
                }

            }
        }, CHECK_FRONT_DELAY);
        // Set after posting. Because the runnable only runs after the delay, this always happens
        // before the runnable clears the flag.
        isDelayChecking = true;
    }

    /**
     * Bank id "2233" matches on the id alone, whatever the card type. Other banks match only when
     * the name contains BANK_NAME_ZHAOSHANG_1 and the cardType is "debit". Both paths also require
     * the "cmb.pb" package to be installed. For example, bankId "2233" with a credit card and the
     * app present gives true.
     */
    public boolean isTargetBank(SupportBankCard supportBankCard) {
        if (BANKID_EBANK_ZHAOSHANG.equals(supportBankCard.bankId)) {//直接判断bankid
            return isCMBAppInstalled(activity);
        } else {
            String bankName = supportBankCard.bankName;
            return bankName != null && bankName.contains(BANK_NAME_ZHAOSHANG_1) && "debit".equals(supportBankCard.cardType)//只有借记卡跳招商app
                    && isCMBAppInstalled(activity);//判断招商是否已安装
        }
    }

    /**
     * Returns false for a null context, or when the package lookup throws NameNotFoundException.
     * Flags 0 ask for no extra package details.
     */
    public static boolean isCMBAppInstalled(Context context) {
        if (context == null)
            return false;
        //前面的 cmb.pb就是招商银行的包名，所以传入对于的包名就可以判断
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    "cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return packageInfo != null;
    }

    public void openOuterApp() {
        cardBankDetailPresenter.queryBankForm("SCHEME", new AbsNetCallback<QueryBankFormInfo>() {
            @Override
            public void success(FragmentActivity activity, QueryBankFormInfo bankFormInfo) {
                // The call is tracked as SUCCESS with the request id before branching, even when
                // the response carries no scheme and the flow falls back to H5.
                Map<String, String> trackMap = new HashMap<>();
                trackMap.put("result", "SUCCESS");
                trackMap.put("frid", clientRequestId);
                fragment.trackData(null, "bankPage", "callResult", trackMap);
                if (bankFormInfo != null && !TextUtils.isEmpty(bankFormInfo.bankScheme)) {
                    quickPayId = bankFormInfo.quickPayId;
                    invokeSchema(bankFormInfo.bankScheme);
                } else {
                    openH5();
                }
            }

            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                openH5();
            }

            @Override
            public boolean parseFailureBySelf(NewBaseResponse response) {
                // The presenter's needFaceVerify decides whether this callback handles the failure
                // itself instead of the default failure path.
                return cardBankDetailPresenter.needFaceVerify(response);
            }
        });
    }

    private void openH5() {
        cardBankDetailPresenter.go2BankForm();
    }

    /**
     * An empty scheme falls back to H5. A non-empty scheme is ignored while a delayed check is
     * pending, so repeated calls launch the app at most once per 1500 ms window.
     */
    public void invokeSchema(String bankScheme) {
        if (TextUtils.isEmpty(bankScheme)) {
            openH5();
        } else if (!isDelayChecking) {
            AppUtils.openOuterApp(activity, bankScheme, false);
            delayTaskCheckOpenResult();
        }
    }

    /**
     * Does something only when the delayed check found the SDK not in front. The flag is cleared
     * right after the request is sent, so one resume triggers one query.
     */
    public void hostResume() {
        if (needQueryCardInfo) {
            JSONObject obj = cardBankDetailPresenter.getJsonForCard();
            LogicUtil.jsonPut(obj, "quickPayId", quickPayId);
            HttpClient.startRequest(QUERY_GATE_SIGN_RESULT, obj, false, activity, new AbsNetCallback<QueryCardInfo>() {
                @Override
                public void success(FragmentActivity activity, QueryCardInfo queryCardInfo) {
                    if (queryCardInfo != null) {
                        // Only a successful sign passes the returned quickPayId to setShortPwd. A
                        // null or unsigned result, or a failure, leaves the screen unchanged.
                        if (queryCardInfo.isSignSuccess) {
                            cardBankDetailPresenter.setShortPwd(queryCardInfo.quickPayId);
                        }
                    }
                }

                @Override
                public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {

                }
            });
            needQueryCardInfo = false;

        }
    }
}
