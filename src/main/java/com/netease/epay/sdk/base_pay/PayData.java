/*
 * Keeps the cashier's whole session state in static fields that every screen reads and writes.
 * This state covers the chosen payment method (nowPayChooser), the verify-policy position,
 * combined-payment picks, fingerprint flags, password keystroke timestamps and objects returned by
 * the server. Because nothing is per instance, values from one payment stay until resetData runs
 * before the next cashier opens. The helper methods derive answers from nowPayChooser and the
 * combine fields: the current verify policy, the method names used for tracking, risk and
 * paySubBizType, the combined-card lookup, and extra request JSON.
 */
package com.netease.epay.sdk.base_pay;

import android.text.TextUtils;

import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.BiometricsDisplayInfo;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.network.IParamsCallback;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.biz.PayChooserImpl;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.BindAccount;
import com.netease.epay.sdk.base_pay.model.CheckBindMobileInfo;
import com.netease.epay.sdk.base_pay.model.Deduction;
import com.netease.epay.sdk.base_pay.model.FirstBindCardInfo;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.InstallmentInfo;
import com.netease.epay.sdk.base_pay.model.LargeAmountPayInfo;
import com.netease.epay.sdk.base_pay.model.NewBindCardInfo;
import com.netease.epay.sdk.base_pay.model.OpenPasswordFreeInfo;
import com.netease.epay.sdk.base_pay.model.PayCard;
import com.netease.epay.sdk.base_pay.model.PayingResponse;
import com.netease.epay.sdk.base_pay.model.PrepayInfo;
import com.netease.epay.sdk.base_pay.model.SpecificCardInfo;
import com.netease.epay.sdk.base_pay.model.SplitInfo;
import com.netease.epay.sdk.base_pay.model.SplitLargeAmountInfo;
import com.netease.epay.sdk.base_pay.model.SwitchAccountPermit;
import com.netease.epay.sdk.base_pay.model.VerifyPolicys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收银台用到的所有数据，全部集中在此
 * 包含支付选择数据（银行卡、余额）、首绑、风控数据、支付密码验证有关数据等
 * 请尽量不要再把数据放到BaseData里去，以隔离各个业务模块。
 */
public class PayData {

    public static boolean isOpenFingerprintPay;//标记是否刚开通了指纹支付
    public static boolean isCanUseFingerprintPay;//标记是否可使用指纹支付
    public static boolean isCanSetFingerprintPay;//标记是否可设置指纹支付，给模板设计上的灵活度
    /**
     * Callback held while a fingerprint request is pending; resetData sets it back to null.
     */
    public static IParamsCallback todoFingerRequest;//记录是否触发指纹支付
    public static boolean isUseFingerprintOnce;//标记是否刚刚使用过一次指纹支付（每次打开会计算一次）
    public static BalanceInfo balanceInfo;//网易宝数据
    public static Deduction deduction;//网易宝支付下抵扣数据
    public static HomeData.PromoteLimitDto promoteLimitDto;
    public static HomeData.EbankInfo ebankInfo;
    public static HomeData.PasswdFreePayInfo passwdFreePayInfo;//免密信息
    // ---- 组合支付信息 ----
    public static ArrayList<PayCard> combineCardInfos;
    public static String combineQuickPayId;
    public static GetPayAmount.Amount combineGetPayAmount;
    public static BalanceInfo combineBalanceInfo;

    /**
     * resetData gives these two lists new instances instead of clearing them, so a reference kept
     * elsewhere still holds the old timestamps.
     */
    public static List<String> pwdInputTimeStamps = new ArrayList<>();//收集密码输入时间戳(指纹密码或平台密码)
    public static List<String> pwdDelTimeStamps = new ArrayList<>();

    public static List<FirstBindCardInfo> firstBindCardInfos = new ArrayList<>();//首绑新卡，短协议父卡
    public static List<SpecificCardInfo> specificCardInfos = new ArrayList<>();//首绑，存量快捷,先贷后付卡
    public static NewBindCardInfo newBindCardInfo;//新绑卡

    public static HomeData.WalletBalanceInfo walletBalanceInfo;//电子钱包
    public static BiometricsDisplayInfo biometricsDisplayInfo;
    public static LargeAmountPayInfo largeAmountPayInfo;//分期大额

    public static boolean needQueryVerifyItem;
    public static IPayChooser nowPayChooser;
    /**
     * Index into nowPayChooser.getBaseVerifyPolicy(); getNowVerifyPolicy reads it with no range
     * check, so it must stay below that list's size.
     */
    public static int nowVerifyPolicyIndex;

    public static String[] baseVerifyItemList;
    public static String nowBaseVerifyItem;

    public static PayingResponse payingResp;
    public static String lastCheckPhonePayMethodTag;
    public static String mainOrderId;//支付流水号
    public static String mainAccountId;//聚合支付中，用户点击不同支付方式，accountId会变化
    public static CheckBindMobileInfo checkBindMobileInfo;
    public static PrepayInfo prepayInfo;
    public static boolean useBankJifenAsDefault;
    public static SwitchAccountPermit switchAccountPermit;
    public static String h5PaymentUrl;
    public static InstallmentInfo installmentInfo;
    public static List<String> payMethods;
    public static OpenPasswordFreeInfo openPasswordFreeInfo;
    public static String accountShowName;//收银台展示的名字，一般用于隐藏金额时补齐UI
    public static ArrayList<BindAccount> toBindAccounts;
    public static boolean openAutoRenewalSilent;
    public static String paySubBizType;//支付类型

    public static VerifyPolicys.RiskVerifyDataCollectInfo riskVerifyDataCollectInfo;

    /**
     * Needs nowPayChooser to be non-null because it is dereferenced directly. Returns null when
     * the policy list is null or empty; otherwise returns the entry at nowVerifyPolicyIndex, e.g.
     * index 1 with two policies gives the second one.
     */
    public static BaseVerifyPolicy getNowVerifyPolicy() {
        ArrayList<BaseVerifyPolicy> baseVerifyPolicyList = nowPayChooser.getBaseVerifyPolicy();
        BaseVerifyPolicy baseVerifyPolicy = null;
        if (baseVerifyPolicyList != null && !baseVerifyPolicyList.isEmpty()) {
            baseVerifyPolicy = baseVerifyPolicyList.get(nowVerifyPolicyIndex);
        }
        return baseVerifyPolicy;
    }

    /**
     * 重置本页面所有的信息，下次重新打开新的收银台时，应重置该页面的所有数据
     */
    public static void resetData() {
        ebankInfo = null;
        balanceInfo = null;
        deduction = null;
        isUseFingerprintOnce = false;
        isOpenFingerprintPay = false;
        isCanUseFingerprintPay = false;
        isCanSetFingerprintPay = false;
        todoFingerRequest = null;
        promoteLimitDto = null;
        nowPayChooser = null;
        nowVerifyPolicyIndex = 0;
        baseVerifyItemList = null;
        nowBaseVerifyItem = null;
        mainOrderId = null;
        mainAccountId = null;
        pwdInputTimeStamps = new ArrayList<>();
        pwdDelTimeStamps = new ArrayList<>();
        prepayInfo = null;
        // Also puts a static flag on PrepayInfo back to true, so resetting touches state outside
        // this class.
        PrepayInfo.selected = true;
        lastCheckPhonePayMethodTag = null;
        useBankJifenAsDefault = false;
        newBindCardInfo = null;
        firstBindCardInfos = new ArrayList<>();
        specificCardInfos = new ArrayList<>();
        switchAccountPermit = null;
        h5PaymentUrl = null;
        installmentInfo = null;
        payMethods = null;
        openPasswordFreeInfo = null;
        accountShowName = null;
        toBindAccounts = null;
        checkBindMobileInfo = null;
        openAutoRenewalSilent = false;
        combineCardInfos = null;
        combineQuickPayId = null;
        combineGetPayAmount = null;
        combineBalanceInfo = null;
        passwdFreePayInfo = null;
        walletBalanceInfo = null;
        biometricsDisplayInfo = null;
        largeAmountPayInfo = null;
        needQueryVerifyItem = false;
        riskVerifyDataCollectInfo = null;
        paySubBizType = null;
    }

    /**
     * 是否为短信验证方式
     *
     * @param baseVerifyItem 验证码类型
     * @return 是否为短信验证方式
     */
    public static boolean isSMSVerifyPolicy(String baseVerifyItem) {
        // Exact, case-sensitive match against five codes; a null or unknown code gives false
        // because each comparison calls equals on the constant.
        return "SMS".equals(baseVerifyItem) || "MOBILE_SMS".equals(baseVerifyItem) || "QUICK_PAY_SMS".equals(baseVerifyItem) ||
                "MOBILE_VVC".equals(baseVerifyItem) || "QUICK_PAY_VVC".equals(baseVerifyItem);
    }

    /**
     * Picks the balance partner only when combineBalanceInfo exists and no card id is stored. For
     * example, with a balance object and an empty combineQuickPayId it returns the balance; once
     * an id is set, it resolves the card instead.
     */
    public static IPayChooser getNowCombinePayChooser() {
        if (combineBalanceInfo != null && TextUtils.isEmpty(combineQuickPayId)) {
            return combineBalanceInfo;
        }
        return getCombineCardInfo();
    }

    public static PayCard getCombineCardInfo() {
        // Returns the card whose quick-pay id equals combineQuickPayId, or the first card when
        // none matches; a null combineQuickPayId never matches, so it also falls back to the
        // first. Each card's getBankQuickPayId() must be non-null, because equals is called on it.
        if (combineCardInfos != null && !combineCardInfos.isEmpty()) {
            for (int i = 0; i < combineCardInfos.size(); i++) {
                if (combineCardInfos.get(i).getBankQuickPayId().equals(combineQuickPayId)) {
                    return combineCardInfos.get(i);
                }
            }
            return combineCardInfos.get(0);
        }
        // Reached only when the list is null or empty: the case is reported to Sentry and callers
        // receive null.
        ExceptionUtil.uploadSentry("EP1976", "组合支付 cardInfos is null");
        return null;
    }

    public static boolean selectBalanceCombinePay() {
        // True only for a BalanceInfo chooser that has balanceCombinePay set and a non-empty
        // combined card id.
        return PayData.nowPayChooser instanceof BalanceInfo &&
                ((BalanceInfo) PayData.nowPayChooser).balanceCombinePay &&
                !TextUtils.isEmpty(PayData.combineQuickPayId);
    }

    public static boolean selectWalletBalanceCombinePay() {
        // Like the balance check, but a wallet balance can also be combined with
        // combineBalanceInfo when no card id is set.
        return PayData.nowPayChooser instanceof HomeData.WalletBalanceInfo &&
                ((HomeData.WalletBalanceInfo) PayData.nowPayChooser).balanceCombinePay &&
                (!TextUtils.isEmpty(PayData.combineQuickPayId) || PayData.combineBalanceInfo != null);
    }

    //绑卡、支付时添加生物识别的调用信息
    public static void addBiometricsInfo(JSONObject params) {
        // Does nothing when either params or biometricsDisplayInfo is null; otherwise nests the
        // switch state and the fixed FINGER_PRINT type under operateBiometrics.
        if (params != null && biometricsDisplayInfo != null) {
            JSONObject biometricsObj = new JSONObject();
            LogicUtil.jsonPut(biometricsObj, "biometricsSwitch", biometricsDisplayInfo.defaultStatus);
            LogicUtil.jsonPut(biometricsObj, "biometricsType", "FINGER_PRINT");
            LogicUtil.jsonPut(params, "operateBiometrics", biometricsObj);
        }
    }

    //一些埋点或调用风控时用到的支付方式名字
    public static String getNowPayChooser() {
        // The instanceof checks run in order, and balance types first test their combined-pay
        // variant; for example, a BalanceInfo chooser with a combined card gives
        // "balanceCombinePay". A null chooser or any type not listed gives null.
        return nowPayChooser instanceof BalanceInfo ? selectBalanceCombinePay() ? "balanceCombinePay" : "balance" : nowPayChooser instanceof Card ? "quickpay" :
                nowPayChooser instanceof HomeData.EbankInfo.Ebank ? "ebank" :
                        nowPayChooser instanceof SplitInfo ? "splitPay" :
                                nowPayChooser instanceof SplitLargeAmountInfo ? "splitLargeAmountPay" :
                                        nowPayChooser instanceof HomeData.WalletBalanceInfo ? selectWalletBalanceCombinePay() ? "walletBalanceCombinePay" : "walletBalance" :
                                                nowPayChooser instanceof HomeData.PasswdFreePayInfo ? "passwdFreePay" :
                                                        nowPayChooser instanceof PayChooserImpl ? "none" : null;
    }

    /**
     * 如果paySubBizType有值，则存储在里面，这个是业务那边需要先计算，后获取的值，所以需要提前存储下来，这里只是单纯的中转
     * 否则就按当前选中的支付方式来获得paySubBizType
     */
    public static String getPaySubBizType() {
        // A non-empty stored paySubBizType always wins. Otherwise the chooser type is mapped as in
        // getNowPayChooser but to business strings, e.g. a Card gives "targetCardPay" here but
        // "quickpay" there, so the two methods are not interchangeable.
        return !TextUtils.isEmpty(paySubBizType) ? paySubBizType : nowPayChooser instanceof BalanceInfo ?
                selectBalanceCombinePay() ? "balanceCombinePay" : "balancePay" :
                nowPayChooser instanceof Card ? "targetCardPay" :
                        nowPayChooser instanceof HomeData.EbankInfo.Ebank ? "eBankPay" :
                                nowPayChooser instanceof SplitInfo ? "splitPay" :
                                        nowPayChooser instanceof SplitLargeAmountInfo ? "largeAmountPay" :
                                                nowPayChooser instanceof HomeData.WalletBalanceInfo ? selectWalletBalanceCombinePay() ? "walletBalancCombinePay" : "walletBalancePay" :
                                                        nowPayChooser instanceof HomeData.PasswdFreePayInfo ? "passwdFreePay" :
                                                                nowPayChooser instanceof PayChooserImpl ? "none" : null;
    }

    /**
     * 组合余额支付时，组合的支付方式
     */
    public static void jsonPutWalletBalanceCombinePayMethod(JSONObject jo) {
        // payMethod is always written as walletBalanceCombinePay. combinePayMethod becomes
        // "balance" when no card id is stored and "quickpay" otherwise.
        LogicUtil.jsonPut(jo, "payMethod", "walletBalanceCombinePay");
        LogicUtil.jsonPut(jo, "combinePayMethod", TextUtils.isEmpty(combineQuickPayId) ? "balance" : "quickpay");
        // Each amount is added only when its source object is present, so the JSON may carry
        // neither, one or both amounts.
        if (walletBalanceInfo != null) {
            LogicUtil.jsonPut(jo, "walletBalanceAmount", walletBalanceInfo.amount);
        }
        if (combineBalanceInfo != null) {
            LogicUtil.jsonPut(jo, "balanceAmount", combineBalanceInfo.amount);
        }
        LogicUtil.jsonPut(jo, "quickPayId", combineQuickPayId);
    }

}
