/*
 * Shows a full-screen list of accounts the user can bind and pay from, read from the shared
 * PayData.toBindAccounts list, and switches the order to the chosen account.
 * showPayBindAccountFragment is the entry point: if the first account already has home data it
 * shows the fragment at once; otherwise it fetches the account list, loads pay methods for the
 * first account, marks that account selected and then shows the fragment. Each row is a
 * PayBindAccountItemLayout, and selecting a row writes the selected flag back into the shared
 * BindAccount. The done button reads those flags, calls switch_account_and_pay.htm and hands
 * control back to PayingActivity. Close, back and the system back key all abort the pay flow.
 */
package com.netease.epay.sdk.pay.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.BindAccount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayCard;
import com.netease.epay.sdk.base_pay.model.SwitchOrderInfo;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.biz.GetAccountPayMethodBiz;
import com.netease.epay.sdk.pay.listener.BackPressedListener;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayBindAccountFragment extends SdkFragment implements IFullScreenDialogFragment, BackPressedListener {

    /**
     * Number of account rows built up front. Example: with 5 accounts, rows 0 and 1 are shown
     * followed by the "more" view, and tapping that view appends rows 2, 3 and 4.
     */
    private static final int MAX_SHOW_COUNT = 2;

    /**
     * Every row currently in the list, so that a tap on one row can deselect all the others.
     * refreshView clears it together with the views so the two stay in step.
     */
    private List<PayBindAccountItemLayout> payItemLayoutList = new ArrayList<>();

    /**
     * Builds the content view, records the "enter" event and wraps the view so the fragment shows
     * as a full-screen dialog.
     */
    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_pay_bind_account, null);

        FragmentTitleBar title = view.findViewById(R.id.ftb);
        initTitleBar(title);
        refreshView(view);

        trackData(null, null, "enter", null);
        // Writes a shared static that stays set after this fragment is gone.
        PayData.paySubBizType = "bindAccountPay";
        return new MockDialogFragmentLayout(getActivity(), view);
    }

    /**
     * The close and back buttons act the same way: they record the click and abort the pay flow
     * through exitPay.
     */
    private void initTitleBar(FragmentTitleBar ftb) {

        ftb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                exitPay();
            }
        });
        ftb.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                exitPay();
            }
        });
    }

    /**
     * Requires toBindAccounts to be non-null and non-empty, because get(0) would throw otherwise.
     * The protocol text comes only from the first account's home data, which is where
     * showPayBindAccountFragment copies the agreement list.
     */
    private void refreshView(View view) {
        BindAccount firstAccount = PayData.toBindAccounts.get(0);
        HomeData homeData = firstAccount.homeData;

        final LinearLayout llAccounts = view.findViewById(R.id.ll_account_list);
        llAccounts.removeAllViews();
        payItemLayoutList.clear();
        int showCount = Math.min(PayData.toBindAccounts.size(), MAX_SHOW_COUNT);
        for (int i = 0; i < showCount; i++) {
            addAccountView(llAccounts, i);
        }

        // The literal 2 matches MAX_SHOW_COUNT, so the "more" view appears exactly when rows were
        // held back. Change the two together.
        if (PayData.toBindAccounts.size() > 2) {
            final View moreView = LayoutInflater.from(getActivity()).inflate(R.layout.epaysdk_layout_account_more, llAccounts, false);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    // The "more" view is removed before the remaining rows are appended, so those
                    // rows end up at the bottom and the handler cannot fire a second time.
                    llAccounts.removeView(moreView);
                    for (int i = MAX_SHOW_COUNT; i < PayData.toBindAccounts.size(); i++) {
                        addAccountView(llAccounts, i);
                    }
                }
            });
            llAccounts.addView(moreView);
        }

        // The protocol text is only replaced when at least one agreement exists; otherwise
        // tv_protocol keeps whatever its layout gives it.
        if (homeData != null) {
            if (homeData.agreementInfos != null && homeData.agreementInfos.size() > 0) {
                TextView tvProtocol = view.findViewById(R.id.tv_protocol);
                tvProtocol.setText(SignAgreementInfo.toLinkableText(getContext(), getString(R.string.epaysdk_read_and_agree), homeData.agreementInfos));
                tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                tvProtocol.setHighlightColor(Color.TRANSPARENT);
            }
        }

        view.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                switchAccountAndPay();
            }
        });
    }

    /**
     * Binds one account into a new row and adds that row to both the LinearLayout and
     * payItemLayoutList. A tap calls setSelect on every row, true only for the tapped one, which
     * also rewrites each BindAccount's selected flag. Rows added through "more" join the list, so
     * they take part in this as well.
     */
    private void addAccountView(LinearLayout llAccounts, int position) {
        PayBindAccountItemLayout item = new PayBindAccountItemLayout(getContext(), null);
        item.bind(PayData.toBindAccounts.get(position));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                for (PayBindAccountItemLayout layout : payItemLayoutList) {
                    layout.setSelect(v == layout);
                }
            }
        });
        llAccounts.addView(item);
        payItemLayoutList.add(item);
    }

    /**
     * Sends the switch request for the first account that is both selected and loaded. An account
     * that is selected while its pay-method request is still pending has null homeData and is
     * skipped. Example: if only B is selected and B is still loading, nothing is sent and EP1967
     * is reported.
     */
    private void switchAccountAndPay() {
        if (PayData.toBindAccounts == null) {
            return;
        }

        BindAccount selectedAccount = null;
        for (int i = 0; i < PayData.toBindAccounts.size(); i++) {
            if (PayData.toBindAccounts.get(i).selected && PayData.toBindAccounts.get(i).homeData != null) {
                selectedAccount = PayData.toBindAccounts.get(i);
                break;
            }
        }
        if (selectedAccount == null || selectedAccount.homeData == null) {
            ExceptionUtil.uploadSentry("EP1967", "账号绑定，选择绑定账号参数错误");
            return;
        }

        // switchAccountId is the chosen account, and orderId is the original order id rather than
        // the current one, which the success handler overwrites.
        JSONObject requestParams = new JsonBuilder().build();
        LogicUtil.jsonPut(requestParams, "switchAccountId", selectedAccount.toBindAccount);
        LogicUtil.jsonPut(requestParams, "orderId", BaseData.getBus().originOrderId);
        final BindAccount finalSelectedAccount = selectedAccount;
        // On a non-null response the handler makes the chosen account current, reinitialises its
        // home data, and replaces the bus order id and cookie with those of the switched order.
        // Only then does it ask the host to show the pay screen, so the bus no longer holds the
        // pre-switch order at that point. The cast requires the host activity to be
        // PayingActivity. A null response does nothing.
        HttpClient.startRequest("switch_account_and_pay.htm", requestParams, false, getActivity(), new NetCallback<SwitchOrderInfo>() {
            @Override
            public void success(FragmentActivity activity, SwitchOrderInfo response) {
                if (response != null) {
                    //设置当前账号
                    BaseData.currentAccountId = finalSelectedAccount.toBindAccount;
                    //刷新数据
                    finalSelectedAccount.homeData.initHomeData(getActivity());

                    BaseData.getBus().orderId = response.switchOrderId;
                    BaseData.getBus().epayCookie = response.switchAccountEpayCookie;
                    ((PayingActivity) getActivity()).showCurrentPayFragment();
                }
            }
        });
        // Tracking is sent as soon as the request starts, not on success, so a click is logged
        // even when the switch fails.
        Map<String, String> trackMap = new HashMap<>();
        String pay_method = getSelectedAccountInfo(finalSelectedAccount);
        trackMap.put("pay_method", pay_method);
        trackData(null, "accessAuth", "click", trackMap);
    }

    /**
     * Builds a tracking JSON string from the account ids, the default pay method, the balance and
     * only the first card, stored as a single object rather than an array. Returns "" when the
     * account or its home data is null. Example: an account with two cards and no balance yields
     * toBindAccounts, defaultPayMethod and cardInfos for card 0.
     */
    private String getSelectedAccountInfo(BindAccount account) {
        if (account == null || account.homeData == null) {
            return "";
        }
        JSONObject info = new JSONObject();
        JSONObject accountInfo = new JSONObject();
        LogicUtil.jsonPut(accountInfo, "toBindAccount", account.toBindAccount);
        LogicUtil.jsonPut(accountInfo, "toBindAccountName", account.toBindAccountName);
        LogicUtil.jsonPut(accountInfo, "toBindCoreAccountId", account.toBindCoreAccountId);
        LogicUtil.jsonPut(accountInfo, "toBindCoreAccountType", account.toBindCoreAccountType);
        LogicUtil.jsonPut(info, "toBindAccounts", accountInfo);
        LogicUtil.jsonPut(info, "defaultPayMethod", account.homeData.defaultPayMethod);
        if (account.homeData.balanceInfo != null) {
            JSONObject balanceInfo = new JSONObject();
            LogicUtil.jsonPut(balanceInfo, "amount", account.homeData.balanceInfo.amount);
            LogicUtil.jsonPut(balanceInfo, "useable", account.homeData.balanceInfo.useable);
            LogicUtil.jsonPut(info, "balanceInfo", balanceInfo);
        }
        ArrayList<PayCard> cardInfos = account.homeData.cardInfos;
        if (cardInfos != null && cardInfos.size() > 0) {
            //只记录第一张卡
            PayCard card = account.homeData.cardInfos.get(0);
            JSONObject cardInfo = new JSONObject();
            LogicUtil.jsonPut(cardInfo, "bankId", card.bankId);
            LogicUtil.jsonPut(cardInfo, "cardNoIndex", card.cardNoIndex);
            LogicUtil.jsonPut(cardInfo, "cardType", card.cardType);
            LogicUtil.jsonPut(cardInfo, "couponInfo", card.couponInfo);
            LogicUtil.jsonPut(cardInfo, "limitPerDay", card.limitPerDay);
            LogicUtil.jsonPut(cardInfo, "limitPerDeal", card.limitPerDeal);
            LogicUtil.jsonPut(cardInfo, "quickPayId", card.quickPayId);
            LogicUtil.jsonPut(cardInfo, "useable", card.useable);
            LogicUtil.jsonPut(info, "cardInfos", cardInfo);
        }
        return info.toString();
    }

    /**
     * Routes the abort through the registered pay controller as USER_ABORT. Without a controller
     * it calls the fail callback directly with FC0000.
     */
    private void exitPay() {
        PayController payController = (PayController) ControllerRouter.getController("pay");
        if (payController != null) {
            payController.deal(new BaseEvent(ErrorConstant.CUSTOM_CODE.USER_ABORT, getActivity()));
        } else {
            ExitUtil.failCallback("FC0000", "用户手动退出该业务");
        }
    }

    /**
     * Shows the fragment directly when the first account already has home data. Otherwise it
     * clears the current account id and requests the account list, using the bind-check mobile
     * number (which must be non-null) and the original order id. payType is added only for
     * preAuth.
     */
    public static void showPayBindAccountFragment(FragmentActivity activity) {
        if (PayData.toBindAccounts != null && PayData.toBindAccounts.size() > 0 && PayData.toBindAccounts.get(0).homeData != null) {
            LogicUtil.showFragmentInActivity(new PayBindAccountFragment(), activity);
        } else {
            BaseData.currentAccountId = null;
            JSONObject requestParams = new JsonBuilder().build();
            LogicUtil.jsonPut(requestParams, "mobile", PayData.checkBindMobileInfo.mobile);
            LogicUtil.jsonPut(requestParams, "orderId", BaseData.getBus().originOrderId);
            if ("preAuth".equals(BaseData.payType)) {
                LogicUtil.jsonPut(requestParams, "payType", BaseData.payType);
            }
            // On a non-empty list it replaces the shared list and loads pay methods for the first
            // account only. The agreements from the list response are copied onto that home data,
            // the first account is marked selected, and its methods are expanded only when there
            // is a single account. Example: 1 account gives expandPayMethod true; 3 accounts give
            // false, so the row shows one method plus "more". An empty or null response reports
            // EP1966 and shows no screen.
            HttpClient.startRequest("get_to_bind_account_list.htm", requestParams, true, activity, new NetCallback<HomeData>() {
                @Override
                public void success(final FragmentActivity activity, HomeData response) {
                    if (response != null && response.toBindAccounts != null && response.toBindAccounts.size() != 0) {
                        PayData.toBindAccounts = response.toBindAccounts;
                        GetAccountPayMethodBiz task = new GetAccountPayMethodBiz();
                        task.execute(activity, PayData.toBindAccounts.get(0), new NetCallback<HomeData>() {
                            @Override
                            public void success(FragmentActivity activity, HomeData homeData) {
                                //服务端返回的支付方式只提供给第一个账号
                                homeData.agreementInfos = response.agreementInfos;
                                PayData.toBindAccounts.get(0).homeData = homeData;
                                PayData.toBindAccounts.get(0).selected = true;
                                PayData.toBindAccounts.get(0).expandPayMethod = response.toBindAccounts.size() < 2;
                                LogicUtil.showFragmentInActivity(new PayBindAccountFragment(), activity);
                            }
                        });
                    } else {
                        ExceptionUtil.uploadSentry("EP1966", "账号绑定，获取账号列表失败");
                    }
                }
            });
        }
    }

    /**
     * Returns true so the back press is consumed instead of popping the fragment, and aborts the
     * flow.
     */
    @Override
    public boolean handleBackPressed() {
        exitPay();
        return true;
    }

    /**
     * Always adds greyGroup from the bind-check info, modifying the caller's map when one is
     * passed in. A null map is replaced with a new one.
     */
    public void trackData(String module, String fun, String eventType, Map<String, String> data) {
        if (data == null) {
            data = new HashMap<>();
        }
        data.put("greyGroup", PayData.checkBindMobileInfo.getGreyGroup());
        EpayDaTrackUtil.trackEvent("authBindAccountList", "authBindAccountList", module, fun, eventType, data);
    }

}
