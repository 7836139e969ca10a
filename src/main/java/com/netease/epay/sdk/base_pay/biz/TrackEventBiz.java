/*
 * Builds analytics events about pay-method choice and verification, and posts them to
 * data_collect.htm with no result handling. The public execute overloads funnel into the
 * six-argument one. That one gathers the method and ids, verify details, the cashier type from the
 * activity class, combination-pay, balance, free-pay, wallet and promotion data, and biometrics
 * status into one monitorData object. Most values are read from static PayData and PayConstants
 * state, and the verify and biometrics steps also write into PayData.riskVerifyDataCollectInfo.
 * Subclasses override prepareParams to change the event name, and call acquirePayMethodInfo before
 * reading the method fields.
 */
package com.netease.epay.sdk.base_pay.biz;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.IPayPage;
import com.netease.epay.sdk.base.ui.IUniversalPayPage;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.PayConstants;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayCard;
import com.netease.epay.sdk.base_pay.model.VerifyPolicys;
import com.netease.epay.sdk.model.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackEventBiz {
    /**
     * Set only by enterBindCard, and then sent with every later event from the same instance.
     */
    private String cardBindType;
    /**
     * Sentinel verify name meaning no verification is needed; execute turns it into isFreeVerify
     * "Y" and drops the verify names.
     */
    public static final String VERIFYNAME_FREEVERIFY = "freeVerify";
    /**
     * Filled by acquirePayMethodInfo; stays null until that call maps a chooser.
     */
    protected String payMethod = null;
    protected String bankId = null;
    protected String quickPayId = null;

    /**
     * Adds combinationPayInfo, a JSON array stored as a string, for at most one combine mode:
     * balance plus card, or wallet plus either balance or card. With neither mode selected the key
     * is left out. Each entry is skipped when its source data is null, so the array can be empty.
     */
    private static void addCombinationPayInfo(JSONObject data) {
        if (PayData.selectBalanceCombinePay()) {
            JSONArray jsonArray = new JSONArray();
            if (PayData.balanceInfo != null) {
                JSONObject balanceInfo = new JSONObject();
                LogicUtil.jsonPut(balanceInfo, "payMethod", "balance");
                LogicUtil.jsonPut(balanceInfo, "payAmount", PayData.balanceInfo.amount);
                jsonArray.put(balanceInfo);
            }
            Card combineCard = PayData.getCombineCardInfo();
            // The card leg needs both the combine card and the combine amount result, or it is
            // left out.
            if (combineCard!=null && PayData.combineGetPayAmount != null) {
                JSONObject bankInfo = new JSONObject();
                LogicUtil.jsonPut(bankInfo, "payMethod", "bindQuick");
                // The card's share uses the display quick-pay amount from the combine calculation,
                // not an amount from the card itself.
                LogicUtil.jsonPut(bankInfo, "payAmount", PayData.combineGetPayAmount.displayQuickPayAmount);
                LogicUtil.jsonPut(bankInfo, "bankId", combineCard.bankId);
                LogicUtil.jsonPut(bankInfo, "quickPayId", combineCard.getBankQuickPayId());
                jsonArray.put(bankInfo);
            }
            LogicUtil.jsonPut(data, "combinationPayInfo", jsonArray.toString());
        } else if (PayData.selectWalletBalanceCombinePay()) {
            JSONArray jsonArray = new JSONArray();
            if (PayData.walletBalanceInfo != null) {
                JSONObject walletInfo = new JSONObject();
                LogicUtil.jsonPut(walletInfo, "payMethod", "epayWallet");
                LogicUtil.jsonPut(walletInfo, "payAmount", PayData.walletBalanceInfo.amount);
                jsonArray.put(walletInfo);
            }
            IPayChooser combinePayChooser = PayData.getNowCombinePayChooser();
            if (combinePayChooser != null && PayData.combineGetPayAmount != null) {
                JSONObject payInfo = new JSONObject();
                // The second leg depends on the chooser type, and its amount comes from the
                // matching display field of combineGetPayAmount.
                if (combinePayChooser instanceof BalanceInfo) {
                    LogicUtil.jsonPut(payInfo, "payMethod", "balance");
                    LogicUtil.jsonPut(payInfo, "payAmount", PayData.combineGetPayAmount.displayBalanceAmount);
                } else if (combinePayChooser instanceof PayCard) {
                    LogicUtil.jsonPut(payInfo, "payMethod", "bindQuick");
                    PayCard payCard = (PayCard) combinePayChooser;
                    LogicUtil.jsonPut(payInfo, "bankId", payCard.bankId);
                    LogicUtil.jsonPut(payInfo, "quickPayId", payCard.getBankQuickPayId());
                    LogicUtil.jsonPut(payInfo, "payAmount", PayData.combineGetPayAmount.displayQuickPayAmount);
                }
                jsonArray.put(payInfo);
            }
            LogicUtil.jsonPut(data, "combinationPayInfo", jsonArray.toString());
        }
    }

    /**
     * Adds balance, free-pay and wallet summaries, each only when its PayData object is non-null
     * and each serialized to a string. Free-pay and wallet always report display as true, while
     * balance reports its own display flag.
     */
    protected static void addPayExtraInfo(JSONObject data) {
        if (PayData.balanceInfo != null) {
            JSONObject balanceInfo = new JSONObject();
            LogicUtil.jsonPut(balanceInfo, "amount", PayData.balanceInfo.amount);
            LogicUtil.jsonPut(balanceInfo, "display", PayData.balanceInfo.display);
            LogicUtil.jsonPut(balanceInfo, "useable", PayData.balanceInfo.isUsable());
            LogicUtil.jsonPut(balanceInfo, "balanceCombinePay", PayData.balanceInfo.balanceCombinePay);
            LogicUtil.jsonPut(balanceInfo, "disableReason", PayData.balanceInfo.msg);
            LogicUtil.jsonPut(data, "balanceInfo", balanceInfo.toString());
        }
        if (PayData.passwdFreePayInfo != null) {
            JSONObject freePayInfo = new JSONObject();
            LogicUtil.jsonPut(freePayInfo, "display", true);
            LogicUtil.jsonPut(freePayInfo, "useable", PayData.passwdFreePayInfo.isUsable());
            LogicUtil.jsonPut(freePayInfo, "disableReason", PayData.passwdFreePayInfo.msg);
            LogicUtil.jsonPut(data, "freePayInfo", freePayInfo.toString());
        }
        if (PayData.walletBalanceInfo != null) {
            JSONObject walletInfo = new JSONObject();
            LogicUtil.jsonPut(walletInfo, "amount", PayData.walletBalanceInfo.amount);
            LogicUtil.jsonPut(walletInfo, "display", true);
            LogicUtil.jsonPut(walletInfo, "useable", PayData.walletBalanceInfo.isUsable());
            LogicUtil.jsonPut(walletInfo, "walletCombinePay", PayData.walletBalanceInfo.balanceCombinePay);
            LogicUtil.jsonPut(walletInfo, "disableReason", PayData.walletBalanceInfo.msg);
            LogicUtil.jsonPut(data, "walletInfo", walletInfo.toString());
        }

        String hongbaoIds = PayConstants.getSelectedRedPaperId();
        String voucherId = PayConstants.getSelectedVoucherId();
        String promtionId = PayConstants.getSelectedPromotionId();
        // The promotion block is added when any one of the three ids is non-empty, and then all
        // three keys are written.
        if (!TextUtils.isEmpty(hongbaoIds) || !TextUtils.isEmpty(voucherId) || !TextUtils.isEmpty(promtionId)) {
            JSONObject stImentivedInfo = new JSONObject();
            LogicUtil.jsonPut(stImentivedInfo, "hongbaoIds", hongbaoIds);
            LogicUtil.jsonPut(stImentivedInfo, "voucherId", voucherId);
            LogicUtil.jsonPut(stImentivedInfo, "promotionId", promtionId);
            LogicUtil.jsonPut(data, "promotionInfo", stImentivedInfo.toString());
        }
    }

    /**
     * Collects verify details from the current chooser's policies and the caller's names.
     * systemReturnVerifyName joins every non-empty baseVerifyItem with commas, so items "a", ""
     * and "b" give "a,b". switchVerifyName is the switch item of the policy at
     * PayData.nowVerifyPolicyIndex, when that index is below the policy count.
     */
    private void addVerifyInfo(String payMethod, String verifyNam, String originVerifyName, JSONObject data) {
        String systemReturnVerifyName = null;
        String switchVerifyName = null;
        IPayChooser nowChooser = PayData.nowPayChooser;
        if (nowChooser != null) {

            ArrayList<BaseVerifyPolicy> baseVerifyPolicys = nowChooser.getBaseVerifyPolicy();
            // Without a chooser or policies, the risk info is left untouched and both derived
            // names stay null.
            if (baseVerifyPolicys != null && !baseVerifyPolicys.isEmpty()) {
                List<String> verifyHave = new ArrayList<>();
                int size = baseVerifyPolicys.size();
                for (int i = 0; i < size; i++) {
                    String baseVerifyItem = baseVerifyPolicys.get(i).baseVerifyItem;
                    if (!TextUtils.isEmpty(baseVerifyItem)) {
                        verifyHave.add(baseVerifyItem);
                    }
                }
                systemReturnVerifyName = TextUtils.join(",", verifyHave);
                if (PayData.nowVerifyPolicyIndex < baseVerifyPolicys.size()) {
                    switchVerifyName = baseVerifyPolicys.get(PayData.nowVerifyPolicyIndex).switchVerifyItem;
                }

                // The shared risk info is updated and copied into data here; execute sets its
                // payOpenVerify only later, after this copy has run for the current event.
                if (PayData.riskVerifyDataCollectInfo != null) {
                    PayData.riskVerifyDataCollectInfo.payMethod = payMethod;
                    // With three policies and index 1, face recognition gives needVerifyNumber "2"
                    // and any other name gives "3"; nowVerifyNumber is "2" either way.
                    if ("FACE_RECOGNITION".equals(verifyNam)) {
                        PayData.riskVerifyDataCollectInfo.needVerifyNumber = String.valueOf(PayData.nowVerifyPolicyIndex + 1);
                    } else {
                        PayData.riskVerifyDataCollectInfo.needVerifyNumber = String.valueOf(baseVerifyPolicys.size());
                    }
                    PayData.riskVerifyDataCollectInfo.nowVerifyNumber = String.valueOf(PayData.nowVerifyPolicyIndex + 1);
                    PayData.riskVerifyDataCollectInfo.systemReturnVerifyName = systemReturnVerifyName;
                    PayData.riskVerifyDataCollectInfo.jsonPutObj(data);
                }
            }

        }
        if (!TextUtils.isEmpty(systemReturnVerifyName)) {
            LogicUtil.jsonPut(data, "systemReturnVerifyName", systemReturnVerifyName);
        }
        // A caller-supplied origin name wins and is written as both originVerifyName and
        // switchVerifyName. Otherwise the policy's switch item is used, but only if a base verify
        // item is currently set.
        if (!TextUtils.isEmpty(originVerifyName)) {
            LogicUtil.jsonPut(data, "originVerifyName", originVerifyName);
            LogicUtil.jsonPut(data, "switchVerifyName", originVerifyName);
        } else if (!TextUtils.isEmpty(PayData.nowBaseVerifyItem)) {
            LogicUtil.jsonPut(data, "switchVerifyName", switchVerifyName);
        }

    }

    /**
     * The verify name is not consulted; biometrics status is added whenever display info exists.
     */
    private boolean shouldAddBiometricsInfo(String verifyName) {
        return PayData.biometricsDisplayInfo != null;
    }

    /**
     * Maps PayData.nowPayChooser onto payMethod, upgrading balance and wallet balance to their
     * combine variants when that mode is selected. Only the card branch sets bankId and
     * quickPayId, and nothing is cleared first. An unmatched or null chooser therefore leaves the
     * fields as an earlier call on this instance left them.
     */
    protected void acquirePayMethodInfo() {
        IPayChooser nowChooser = PayData.nowPayChooser;
        if (nowChooser instanceof BalanceInfo) {
            payMethod = "balance";
            if (PayData.selectBalanceCombinePay()) {
                payMethod = "balanceCombinePay";
            }
        } else if (nowChooser instanceof Card) {
            payMethod = "bindQuick";
            Card card = (Card) nowChooser;
            bankId = card.bankId;
            quickPayId = card.getBankQuickPayId();
        } else if (nowChooser instanceof HomeData.PasswdFreePayInfo) {
            payMethod = "freePay";
        } else if (nowChooser instanceof HomeData.WalletBalanceInfo) {
            payMethod = "walletBalance";
            if (PayData.selectWalletBalanceCombinePay()) {
                payMethod = "walletBalanceCombinePay";
            }
        }
    }

    /**
     * Stores the bind type on the instance and sends a newQuick event with no ids or verify names.
     */
    public void enterBindCard(FragmentActivity activity, String cardBindType) {
        this.cardBindType = cardBindType;
        execute(activity, "newQuick", null, null, null, null);
    }

    /**
     * Resolves the method from the current chooser and sets originVerifyName to
     * PayData.nowBaseVerifyItem only when the given name differs; current "x" and given "y" yield
     * origin "x". An empty name sends nothing.
     */
    public void execute(FragmentActivity activity, String verifyName) {
        if (!TextUtils.isEmpty(verifyName)) {
            acquirePayMethodInfo();
            String originVerifyName = null;
            if (!verifyName.equals(PayData.nowBaseVerifyItem)) {
                originVerifyName = PayData.nowBaseVerifyItem;
            }
            execute(activity, payMethod, bankId, quickPayId, verifyName, originVerifyName);
        }
    }

    public void execute(FragmentActivity activity, String payMethod, String bankId, String quickPayId, String verifyName) {
        execute(activity, payMethod, bankId, quickPayId, verifyName, null);
    }

    /**
     * All overloads end here, and an empty payMethod sends nothing. The free-verify sentinel is
     * handled before addVerifyInfo, so that name never reaches it or verifyItems.
     */
    public void execute(FragmentActivity activity, String payMethod, String bankId, String quickPayId, String verifyName, String originVerifyName) {
        if (!TextUtils.isEmpty(payMethod)) {
            JSONObject data = new JSONObject();
            LogicUtil.jsonPut(data, "payMethod", payMethod);
            LogicUtil.jsonPut(data, "bankId", bankId);
            LogicUtil.jsonPut(data, "quickPayId", quickPayId);
            LogicUtil.jsonPut(data, "cardBindType", cardBindType);
            if (VERIFYNAME_FREEVERIFY.equals(verifyName)) {
                LogicUtil.jsonPut(data, "isFreeVerify", "Y");
                // Clearing both names keeps verifyItems and originVerifyName out of the data for
                // free-verify events.
                verifyName = null;
                originVerifyName = null;
            } else {
                LogicUtil.jsonPut(data, "isFreeVerify", "N");
            }

            addVerifyInfo(payMethod, verifyName, originVerifyName, data);

            // verifyItems is a one-element array holding the name, put as a nested array rather
            // than a string.
            if (!TextUtils.isEmpty(verifyName)) {
                JSONObject verifyInfo = new JSONObject();
                LogicUtil.jsonPut(verifyInfo, "name", verifyName);
                JSONArray verifyItems = new JSONArray();
                verifyItems.put(verifyInfo);
                LogicUtil.jsonPut(data, "verifyItems", verifyItems);
            }

            // IUniversalPayPage is tested first, so an activity implementing both interfaces is
            // reported as the aggregate cashier; any other activity gets no cashierName.
            if (activity instanceof IUniversalPayPage) {
                LogicUtil.jsonPut(data, "cashierName", "epaySdkAggregateCashier");
            } else if (activity instanceof IPayPage) {
                LogicUtil.jsonPut(data, "cashierName", "epaySdkCashier");
            }
            addCombinationPayInfo(data);
            addPayExtraInfo(data);

            if (shouldAddBiometricsInfo(verifyName)) {
                String payOpenVerifyValue;
                // Only the exact status "open" maps to "True"; anything else, null included, maps
                // to "False".
                if (TextUtils.equals(PayData.biometricsDisplayInfo.defaultStatus, "open")) {
                    payOpenVerifyValue = "True";
                } else {
                    payOpenVerifyValue = "False";
                }
                LogicUtil.jsonPut(data, "payOpenVerify", payOpenVerifyValue);

                if (PayData.riskVerifyDataCollectInfo != null) {
                    PayData.riskVerifyDataCollectInfo.payOpenVerify = payOpenVerifyValue;
                }
            }

            startRequest(activity, data);
        }

    }

    /**
     * Default event name; subclasses override this to send other events. It is called once per
     * request, so each request gets a new object.
     */
    protected JSONObject prepareParams() {
        JSONObject jsonObject = new JsonBuilder().build();
        LogicUtil.jsonPut(jsonObject, "event", "SELECT_PAYMETHOD");
        return jsonObject;
    }

    /**
     * Wraps the event data as a nested object under monitorData inside the params from
     * prepareParams; null data becomes an empty object.
     */
    protected void startRequest(FragmentActivity activity, JSONObject data) {
        if (data == null) {
            data = new JSONObject();
        }
        JSONObject jsonObject = prepareParams();
        LogicUtil.jsonPut(jsonObject, "monitorData", data);
        // Fire-and-forget: results of the collection request are ignored
        HttpClient.startRequest("data_collect.htm", jsonObject, false, activity, new NetCallback<Object>() {
            @Override
            public void success(FragmentActivity activity, Object response) {

            }

            // Overridden without calling super, so failures get no handling here.
            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
            }
        }, false);
    }
}
