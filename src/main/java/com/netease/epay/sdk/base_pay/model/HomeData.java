/*
 * Holds the cashier home-page response, filled from JSON by Gson field names, and copies it into
 * the static state of PayData and BaseData, where other code reads it. initHomeData is the entry
 * point: it attaches bank points to quick-pay cards, publishes account and card data, picks the
 * first selected pay method into PayData.nowPayChooser, and adjusts fingerprint flags for the
 * device. It then publishes installments, the inherited amount data, account-switch data and
 * pay-method data. updateNowPayChooser is meant to run after fresh data has been published, and
 * swaps the selected chooser for the matching new object. The nested types are IPayChooser
 * implementations for single pay methods, plus string constants for method codes.
 */
package com.netease.epay.sdk.base_pay.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringDef;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.model.FingerprintDto;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.base.util.fingerprint.Root;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.R;
import com.netease.epay.sdk.base_pay.biz.PayChooserImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收银台首页数据源
 */

public class HomeData extends GetPayAmount {
    /**
     * Codes that defaultPayMethod is compared against with exact, case-sensitive equals, both in
     * the selection chain of initHomeData and in the is...PayMethod checks.
     */
    public static final String PAY_METHOD_ADD_NEW_CARD_NEW = "add_new_card";//新添加的新卡支付方式
    public static final String PAY_METHOD_ADD_NEW_CARD = "addNewCardPay";//添加新卡支付
    public static final String PAY_METHOD_QUICK_PAY = "quickpay";
    public static final String PAY_METHOD_PASSWDFREE_PAY = "passwdFreePay";//免密支付
    public static final String PAY_METHOD_EBANK = "ebank";
    public static final String PAY_METHOD_PREPAY = "precard";
    public static final String PAY_METHOD_BALANCE = "balance";
    public static final String PAY_METHOD_WALLETBALANCE = "walletBalance";//商户号余额支付
    public static final String PAY_METHOD_BALANCE_COMBINE_PAY = "balanceCombinePay";//余额组合支付
    public static final String PAY_METHOD_SPLIT_PAY = "splitPay";//半额支付
    public static final String PAY_METHOD_SPLIT_LARGE_AMOUNT_PAY = "splitLargeAmountPay";//大额拆单支付
    public static final String PAY_METHOD_NEWEBANK = "newEbank";//网银支付
    public static final String PAY_METHOD_LARGEAMOUNTPAY = "largeAmountPay";   //大额支付
    public static final String PAY_METHOD_NONE = "none";
    public static final String PAY_METHOD_NEW_ACCOUNT_ADD_NEW_CARD = "new_account_add_new_card"; // 新用户且添加了新卡的支付方式
    public static final String PAY_METHOD_FIRST_ADD_CARD = "first_add_card";
    public static final String PAY_METHOD_WALLET_BALANCE_COMBINE_PAY = "walletBalanceCombinePay";//商户号余额组合支付

    public String payOrderId;//当前的订单号，获取信息用
    /**
     * Quick-pay cards in server order. getQuickPay falls back to index 0, and jifen2Bank writes
     * points onto these same objects before they are copied into BaseData.cardInfos.
     */
    public ArrayList<PayCard> cardInfos;//快捷卡
    @SerializedName ("alipayInfo")
    public AliPayInfo alipayInfo;// 支付宝支付
    @SerializedName ("weixinInfo")
    public WechatPayInfo weixinInfo;//微信支付
    public BindAccountInfo bindAccountInfo;
    public WalletBalanceInfo walletBalanceInfo;//商户号余额支付
    public BalanceInfo balanceInfo;//账户余额支付
    public FingerprintDto fingerprintPermissionDto;//指纹支付
    public String defaultPayMethod;//默认的首页payMethod
    public String defaultQuickPayId;//默认快捷卡id
    @SerializedName ("walletCombinedPay")
    public boolean walletCombinedPay;
    public InstallmentInfo installmentInfo;
    public H5Info h5Info;
    public String accountState;
    public String accountMobile;
    public String accountName;
    @SerializedName (value = "showAccountName", alternate = "accountShowName")
    public String showAccountName;//旧接口中该字段名为accountShowName
    public OutCbgPromotionInfo outCbgPromotionInfo;
    public ArrayList<SignAgreementInfo> agreementInfos;
    @SerializedName ("serverCurrentTime")
    public Long serverResponseTimestamp; //服务器返回数据时的时间戳
    public Long orderCloseTime; // 订单关闭时间
    public List<String> payMethods; // 收银台主页展示的支付方式
    public EbankInfo ebankInfo;//网银
    public boolean hasShortPwd;//是否设置了短密
    public PasswdFreePayInfo passwdFreePayInfo;//免密
    public String changeMorePayMethodMsg;//更多支付方式文案
    public String popUpRetentionMsg;//弹窗挽留文案
    public PromoteLimitDto promoteLimitDto;//人脸提额提示
    public NewBindCardInfo newBindCardInfo;
    public List<FirstBindCardInfo> firstBindCardInfos;
    public boolean needSignPay;//是否需要签约支付
    public boolean selectedOpenPasswordFreeButton;//全局是否勾选了开通免密按钮的勾选框
    public boolean newOpenPasswordFree;//新用户免密开通
    public OpenPasswordFreeInfo openPasswordFreeInfo; // 新用户的免密相关数据
    public List<SpecificCardInfo> specificCardInfos;
    public BankJifenInfo bankJifenInfo; // 所有银行总的积分信息
    @SerializedName ("splitInfo")
    public SplitInfo splitInfo; //半额分期信息
    @SerializedName ("splitLargeAmountInfo")
    public SplitLargeAmountInfo splitLargeAmountInfo;
    public String maskedAuthMobile;
    public ArrayList<BindAccount> toBindAccounts;
    public RecommendPayMethodUnusableInfo recommendPayMethodUnusableInfo; //首页用的推荐支付方式信息，里面带不可用原因
    public DefaultPayMethodRelateInfo defaultPayMethodRelateInfo;
    public boolean epayMethodForbidden;
    public boolean secondPayGuide;

    @SerializedName ("quickPassInfo")
    public UnionPayInfo quickPassInfo; // 银联
    public boolean needQueryVerifyItem;//是否需要拉取验证项的列表
    public boolean hasChangeAccountPower;//是否有换绑账号的权限
    public String changeAccountDisableReason;//不能换绑账号的原因
    public LargeAmountPayInfo largeAmountPayInfo;
    public boolean needOpenPasswdFreePay;

    @SerializedName ("abroadUnionPayInfo")
    public AbroadUnionPayInfo abroadUnionPayInfo;

    /**
     * Leaves PayData.toBindAccounts untouched when the response has no list, so a list from an
     * earlier load survives.
     */
    private void initBindAccount() {
        if (toBindAccounts != null) {
            PayData.toBindAccounts = toBindAccounts;
        }
    }

    private void initInstallmentInfo() {
        // Published even when null, which clears any earlier installment state. The coupon marking
        // below writes through PayData into this same object.
        PayData.installmentInfo = installmentInfo;
        if (installmentInfo != null && installmentInfo.couponInfos != null && !installmentInfo.couponInfos.isEmpty()) {
            // 默认选中第一张分期优惠券
            PayData.installmentInfo.couponInfos.get(0).isMark = true;
        }
    }

    private void initSwitchAccount() {
        // Rebuilt on every load from the two switch fields, so the permit always matches the
        // latest response.
        PayData.switchAccountPermit = SwitchAccountPermit.newInstance(hasChangeAccountPower, changeAccountDisableReason);
    }

    // 将银行积分信息关联到对应银行的快捷卡上
    private void jifen2Bank() {
        // Indexed by bankId so each card lookup is a single map get. If two entries share a
        // bankId, the later one wins. The map stays null when no points arrive, and then the card
        // loop is skipped.
        HashMap<String, BankJifenDto> jifenMap = null;
        if (bankJifenInfo != null && bankJifenInfo.getBankJifens() != null && bankJifenInfo.getBankJifens().size() > 0) {
            jifenMap = new HashMap<>(8);
            for (BankJifenDto dto : bankJifenInfo.getBankJifens()) {
                jifenMap.put(dto.getBankId(), dto);
            }
        }
        if (jifenMap != null && cardInfos != null && cardInfos.size() > 0) {
            for (PayCard payCard : cardInfos) {
                BankJifenDto dto = jifenMap.get(payCard.bankId);
                if (dto != null) {
                    ArrayList<String> limitQuickPayIds = dto.getLimitQuickPayIds();
                    // A card listed in limitQuickPayIds gets none of its bank's points. For
                    // example, bank B with limit list [q2] gives points to card q1 but not to card
                    // q2.
                    if (limitQuickPayIds != null && limitQuickPayIds.contains(payCard.getBankQuickPayId())) {
                        continue;
                    }
                    payCard.setJifen(dto);
                }
            }
        }
    }

    // root设备或指纹不可用时关闭指纹支付
    private void parsePayFinger(FingerprintDto dto, Context context) {
        // Rooting clears both flags first, which also skips the availability check below because
        // isCanSetFingerprintPay is now false.
        if (new Root().isDeviceRooted()) {
            dto.isCanSetFingerprintPay = false;
            dto.isCanUseFingerprintPay = false;
        }
        if (dto.isCanSetFingerprintPay) {
            FingerPrintHelper helper = new FingerPrintHelper(context.getApplicationContext());
            // Only a result of 1 counts as available; any other value turns fingerprint pay off
            // entirely. When it is available, use also needs a stored token: canSet=true and
            // canUse=true with no token gives canSet=true and canUse=false.
            if (helper.checkFingerprintAvailable(context.getApplicationContext()) != 1) {
                dto.isCanSetFingerprintPay = false;
                dto.isCanUseFingerprintPay = false;
            } else if (dto.isCanUseFingerprintPay && !helper.containsToken()) {
                dto.isCanUseFingerprintPay = false;
            }
        }
    }

    /**
     * Returns null when the list is empty or its first entry is null, even if later cards exist.
     * It prefers the first usable card whose quick-pay id equals defaultQuickPayId. Failing that,
     * it takes card 0 when that card is usable or installment info exists, so with installments an
     * unusable first card can still be chosen.
     */
    public IPayChooser getQuickPay() {
        IPayChooser iPayChooser = null;
        if (cardInfos != null && !cardInfos.isEmpty() && cardInfos.get(0) != null) {
            if (!TextUtils.isEmpty(defaultQuickPayId)) {
                for (int i = 0; i < cardInfos.size(); i++) {
                    PayCard payCard = cardInfos.get(i);
                    if (payCard != null && payCard.isUsable() && TextUtils.equals(payCard.getBankQuickPayId(), defaultQuickPayId)) {
                        iPayChooser = payCard;
                        break;
                    }
                }
            }
            if (iPayChooser == null) {
                if (cardInfos.get(0).isUsable() || installmentInfo != null) {
                    iPayChooser = cardInfos.get(0);
                }
            }
        }
        return iPayChooser;
    }

    public void initHomeData(FragmentActivity activity) {
        // Runs before initPayMethodData copies the cards into BaseData.cardInfos, so the copied
        // list holds cards that already carry their points.
        jifen2Bank();
        // Only a non-empty order id overwrites the bus order id; an empty one keeps the earlier
        // id.
        if (!TextUtils.isEmpty(payOrderId)) {
            BaseData.getBus().orderId = payOrderId;
        }
        // False whenever the response carries no points info.
        PayData.useBankJifenAsDefault = bankJifenInfo != null && bankJifenInfo.isUseBankJifenAsDefault();
        BaseData.accountState = accountState;
        BaseData.accountMobile = accountMobile;
        BaseData.userName = accountName;
        BaseData.hasShortPwd = hasShortPwd;
        PayData.newBindCardInfo = newBindCardInfo;
        // Fresh lists are built on every load, so a missing list in the response becomes an empty
        // list rather than null or stale entries.
        PayData.firstBindCardInfos = new ArrayList<>();
        if (firstBindCardInfos != null) {
            PayData.firstBindCardInfos.addAll(firstBindCardInfos);
        }
        PayData.specificCardInfos = new ArrayList<>();
        if (specificCardInfos != null) {
            PayData.specificCardInfos.addAll(specificCardInfos);
        }
        PayData.ebankInfo = ebankInfo;
        // When the demote config asks to degrade e-bank pay, the bank list is dropped.
        // PayData.ebankInfo and ebankInfo are the same object, so the e-bank branch below then
        // finds no banks.
        if (DemoteCfgData.processEbankPayDegrade(activity)) {
            if (PayData.ebankInfo != null) {
                PayData.ebankInfo.ebanks = null;
            }
        }
        // && binds tighter than ||, so a default of precard selects balanceInfo on its own,
        // without the display and usable checks; a null balanceInfo is then replaced by the blank
        // chooser further down. The instanceof test reads the selection left from an earlier load,
        // so a reload keeps balance selected even when the default method differs.
        if (balanceInfo != null && balanceInfo.display && balanceInfo.isUsable()
                && (PAY_METHOD_BALANCE_COMBINE_PAY.equals(defaultPayMethod) || PAY_METHOD_BALANCE.equals(defaultPayMethod)
                || PayData.nowPayChooser instanceof BalanceInfo)
                || PAY_METHOD_PREPAY.equals(defaultPayMethod)) {
            PayData.nowPayChooser = balanceInfo;
        } else if (!PAY_METHOD_QUICK_PAY.equals(defaultPayMethod) && installmentInfo == null) {
            if (PayData.ebankInfo != null && PayData.ebankInfo.isDisplay && PAY_METHOD_EBANK.equals(defaultPayMethod)) {
                // Only the first bank is tried. If it is missing or unusable, nowPayChooser keeps
                // whatever it held before, and only a null is replaced after the chain.
                if (ebankInfo.ebanks != null && !ebankInfo.ebanks.isEmpty() && ebankInfo.ebanks.get(0) != null
                        && ebankInfo.ebanks.get(0).isUsable()) {
                    PayData.nowPayChooser = ebankInfo.ebanks.get(0);
                }
            } else if (PAY_METHOD_SPLIT_PAY.equals(defaultPayMethod)) {
                // splitInfo may be null here; the null check after the chain turns that into a
                // blank chooser. The same holds for splitLargeAmountInfo below.
                PayData.nowPayChooser = splitInfo;
            } else if (PAY_METHOD_SPLIT_LARGE_AMOUNT_PAY.equals(defaultPayMethod)) {
                PayData.nowPayChooser = splitLargeAmountInfo;
            } else if (walletBalanceInfo != null && (PAY_METHOD_WALLETBALANCE.equals(defaultPayMethod)
                    || PAY_METHOD_WALLET_BALANCE_COMBINE_PAY.equals(defaultPayMethod)
                    || PayData.nowPayChooser instanceof WalletBalanceInfo)) {
                PayData.nowPayChooser = walletBalanceInfo;
            } else if (passwdFreePayInfo != null && PAY_METHOD_PASSWDFREE_PAY.equals(defaultPayMethod)) {
                PayData.nowPayChooser = passwdFreePayInfo;
            } else if (PAY_METHOD_NONE.equals(defaultPayMethod)) {
                PayData.nowPayChooser = PayChooserImpl.newInstance();
            } else {
                PayData.nowPayChooser = PayChooserImpl.newInstance();
            }
        } else {
            PayData.nowPayChooser = getQuickPay();
        }
        // Replaces a null from any branch, for example getQuickPay returning null for an empty
        // card list, with a blank chooser.
        if (PayData.nowPayChooser == null) {
            PayData.nowPayChooser = PayChooserImpl.newInstance();
        }
        PayData.promoteLimitDto = promoteLimitDto;
        PayData.accountShowName = showAccountName;
        // parsePayFinger must run first, because it rewrites the dto flags that are then copied.
        // Without fingerprint data in the response, the PayData fingerprint values from an earlier
        // load are left as they were.
        if (fingerprintPermissionDto != null) {
            parsePayFinger(fingerprintPermissionDto, activity);
            PayData.isUseFingerprintOnce = false;
            PayData.isCanSetFingerprintPay = fingerprintPermissionDto.isCanSetFingerprintPay;
            PayData.isOpenFingerprintPay = fingerprintPermissionDto.isOpenFingerprintPay;
            PayData.isCanUseFingerprintPay = fingerprintPermissionDto.isCanUseFingerprintPay;
            PayData.biometricsDisplayInfo = fingerprintPermissionDto.biometricsDisplayInfo;
        }
        // These steps run after the chooser is picked; initAmountData is inherited from
        // GetPayAmount.
        initInstallmentInfo();
        initAmountData();
        initSwitchAccount();
        initBindAccount();
        initPayMethodData();
    }

    /**
     * Publishes the pay-method objects that updateNowPayChooser reads, so it has to run before
     * that method on refreshed data. The card list is copied into a new list, but the card objects
     * are shared with this instance.
     */
    public void initPayMethodData() {
        BaseData.needValidateFree = false;
        BaseData.cardInfos = new ArrayList<>();
        if (cardInfos != null) {
            BaseData.cardInfos.addAll(cardInfos);
        }
        PayData.walletBalanceInfo = walletBalanceInfo;
        PayData.balanceInfo = balanceInfo;
        PayData.payMethods = payMethods;
        PayData.passwdFreePayInfo = passwdFreePayInfo;
        PayData.largeAmountPayInfo = largeAmountPayInfo;
        PayData.needQueryVerifyItem = needQueryVerifyItem;
    }

    public boolean isFirstAddCardPayMethod() {
        return TextUtils.equals(PAY_METHOD_FIRST_ADD_CARD, defaultPayMethod);
    }

    /**
     * Both the new-account code and add_new_card count as the new-account, new-card method.
     */
    public boolean isNewAccountAddNewCardPayMethod() {
        return TextUtils.equals(PAY_METHOD_NEW_ACCOUNT_ADD_NEW_CARD, defaultPayMethod)
                || TextUtils.equals(PAY_METHOD_ADD_NEW_CARD_NEW, defaultPayMethod);
    }

    public boolean shouldSignPay() {
        // Sign-pay is asked only when the server requires it and the user has no account-switch
        // power. For example, needSignPay=true with hasChangeAccountPower=true gives false.
        return needSignPay && !hasChangeAccountPower;
    }

    // 用刷新后的数据替换当前选中的支付方式
    public void updateNowPayChooser() {
        // Each branch swaps in the object of the same kind from the freshly published PayData or
        // BaseData state. A card is matched by quickPayId, and if no fresh card matches, the old
        // card object stays selected. Choosers of any other kind are left unchanged.
        IPayChooser nowPayChooser = PayData.nowPayChooser;
        if (nowPayChooser instanceof BalanceInfo) {
            PayData.nowPayChooser = PayData.balanceInfo;
        } else if (nowPayChooser instanceof Card) {
            for (int i = 0; i < BaseData.cardInfos.size(); i++) {
                if (((Card) PayData.nowPayChooser).quickPayId.equals(BaseData.cardInfos.get(i).quickPayId)) {
                    PayData.nowPayChooser = BaseData.cardInfos.get(i);
                    return;
                }
            }
        } else if (nowPayChooser instanceof WalletBalanceInfo) {
            PayData.nowPayChooser = PayData.walletBalanceInfo;
        } else if (nowPayChooser instanceof PasswdFreePayInfo) {
            PayData.nowPayChooser = PayData.passwdFreePayInfo;
        }
    }

    public static class H5Info {
        public String directUrl;
    }

    public static class EbankInfo {
        public boolean isDisplay;
        /**
         * Starts as true, so the bank list is folded unless the response sets fold to false.
         */
        public boolean fold = true;
        //如果中台给该接口返回是否可用，use这字段default值是true
        public boolean isUseable = true;
        public String note;
        public String ebankListUrl;//更多网银列表地址
        public List <Ebank> ebanks;

    /**
     * A single generic e-bank entry rather than one bank, with a fixed title and icon. Usability
     * and its note are set together through setUseable and default to usable with no note. It has
     * no label, coupon, icon URL or verify policy, and setBaseVerifyPolicy discards its argument.
     */
    public static class EbankListItem implements IPayChooser {
        private boolean isUseable = true;
        private String note;

        @Override
        public String getTitle () {
            return "\u4f7f\u7528\u624b\u673a\u7f51\u94f6\u652f\u4ed8";
        }

        public void setUseable (boolean isUseable, String note) {
            this.isUseable = isUseable;
            this.note = note;
        }

        @Override
        public boolean isUsable () {
            return isUseable;
        }

        @Override
        public String getDesp () {
            return note;
        }

        @Override
        public String getLabel () {
            return null;
        }

        @Override
        public int getIconDefaultRes () {
            return R.drawable.epaysdk_universalpay_ebank;
        }

        @Override
        public String getCouponInfo () {
            return null;
        }

        @Override
        public String getIconUrl () {
            return null;
        }

        @Override
        public boolean passwordFreePaymentLimitCoupon () {
            return false;
        }

        @Override
        public boolean needPaySignature () {
            return false;
        }

        @Override
        public void setBaseVerifyPolicy (ArrayList<BaseVerifyPolicy> baseVerifyPolicy) {

        }

        @Override
        public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy () {
            return null;
        }
    }

        public static class Ebank implements IPayChooser {
            public String bankName;
            public String bankId;
            public String ebankUrl;
            public String availableAppBankId; //空为不可调起，非空为可调起
            @Expose(deserialize = false, serialize = false)
            public String sdk$SchemaJumpUrl;
            private String iconUrl;
            private String note;
            private boolean isUseable;
            private String bankType;//debit 是借记卡，credit是贷记卡 ，可能为null
            private String bankStyleId;
            @Expose(deserialize = false, serialize = false)
            private int sdk$SchemaPullStatus = 0;


            @Override
            public String getTitle() {
                return bankName;
            }

            @Override
            public boolean isUsable() {
                return isUseable;
            }

            @Override
            public String getDesp() {
                return note;
            }

            @Override
            public String getLabel() {
                // Maps bankType to a localized card-type label. Any value other than exactly debit
                // or credit, including null, gives no label.
                if(TextUtils.equals("debit",bankType)){
                    return LogicUtil.getStringByRes(R.string.epaysdk_pay_card_debit);
                }else if(TextUtils.equals("credit",bankType)){
                    return LogicUtil.getStringByRes(R.string.epaysdk_pay_card_credit);
                }else {
                    return null;
                }
            }

            @Override
            public int getIconDefaultRes() {
                return R.drawable.epaysdk_icon_bankdefault;
            }

            @Override
            public String getCouponInfo() {
                return null;
            }

            @Override
            public String getIconUrl() {
                // A protocol-relative URL gets an https: prefix that is stored back into the
                // field, so the rewrite happens once. Later calls see a string starting with
                // https: and return it as is.
                if (!TextUtils.isEmpty(iconUrl) && iconUrl.startsWith("//")) {
                    iconUrl = "https:" + iconUrl;
                }
                return iconUrl;
            }

            @Override
            public boolean passwordFreePaymentLimitCoupon() {
                return false;
            }

            @Override
            public boolean needPaySignature() {
                return false;
            }

            @Override
            public void setBaseVerifyPolicy (ArrayList<BaseVerifyPolicy> baseVerifyPolicy) {

            }

            @Override
            public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy () {
                return null;
            }

            public void setSchemaPullState(int newState) {
                sdk$SchemaPullStatus = newState;
            }

            public int getSchemaPullState() {
                // Without an app bank id, the state is reported as 2 whatever was stored;
                // otherwise the stored value, 0 until set, is returned.
                return TextUtils.isEmpty(availableAppBankId) ? 2 : sdk$SchemaPullStatus;
            }
        }
    }

    public static class PasswdFreePayInfo implements IPayChooser {

        public String useable;//是否可用
        public String msg;//免密接口不可用的错误信息
        public String couponInfo;//优惠券信息
        public boolean passwordFreePaymentLimit;

        @Override
        public String getTitle() {
            return "\u514d\u5bc6\u652f\u4ed8";
        }

        @Override
        public String getLabel() {
            return null;
        }

        @Override
        public boolean isUsable() {
            // Only the exact string USEABLE counts. Null or any other value, including a different
            // case, makes the method unusable.
            return "USEABLE".equals(useable);
        }

        @Override
        public String getDesp() {
            return msg;
        }

        @Override
        public int getIconDefaultRes() {
            return R.drawable.epaysdk_icon_passwd_free;
        }

        @Override
        public String getCouponInfo() {
            return this.couponInfo;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public boolean passwordFreePaymentLimitCoupon() {
            return this.passwordFreePaymentLimit;
        }

        @Override
        public boolean needPaySignature() {
            return false;
        }

        @Override
        public void setBaseVerifyPolicy (ArrayList<BaseVerifyPolicy> baseVerifyPolicy) {

        }

        @Override
        public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy () {
            return null;
        }
    }

    public static class WalletBalanceInfo implements IPayChooser {
        public boolean balanceCombinePay;
        public ArrayList<BaseVerifyPolicy> balanceCombineBaseVerifyPolicy;
        public ArrayList<BaseVerifyPolicy> baseVerifyPolicy;
        public boolean combineNeedPaySign;
        public boolean needPaySign;
        public String useable;//是否可用
        public String amount;//可用商户号余额
        public String msg;//不可用的原因
        public String couponInfo;//是否选择使用 超级立减抵价券
        public boolean passwordFreePaymentLimit;
        public String tips;

        @Override
        public String getTitle() {
            // Builds the title from fixed text with the available amount placed before the closing
            // parenthesis. A null amount leaves that spot empty instead of printing null.
            return "\u85cf\u5b9d\u9601\u94b1\u5305(\u53ef\u7528\u00a5" + (amount == null ? "" : amount) + ")";
        }

        @Override
        public String getLabel() {
            return null;
        }

        @Override
        public boolean isUsable() {
            // Same exact-string rule as PasswdFreePayInfo: only USEABLE is usable.
            return "USEABLE".equals(useable);
        }

        @Override
        public String getDesp() {
            return msg;
        }

        @Override
        public int getIconDefaultRes() {
            return R.drawable.epaysdk_icon_wallet_balance_info;
        }

        @Override
        public String getCouponInfo() {
            return this.couponInfo;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public boolean passwordFreePaymentLimitCoupon() {
            return this.passwordFreePaymentLimit;
        }

        @Override
        public boolean needPaySignature() {
            // The answer follows the combined-pay choice held in PayData, so the same object can
            // answer differently once that choice changes.
            return PayData.selectWalletBalanceCombinePay() ? combineNeedPaySign : needPaySign;
        }

        @Override
        public void setBaseVerifyPolicy (ArrayList<BaseVerifyPolicy> baseVerifyPolicy) {
            // Writes to the combined-pay slot only when combined pay is chosen, no combined
            // quick-pay id is set and combined balance info exists. getBaseVerifyPolicy uses the
            // same test, so a read returns what was written as long as those PayData values have
            // not changed in between.
            if (PayData.selectWalletBalanceCombinePay() && TextUtils.isEmpty(PayData.combineQuickPayId) && PayData.combineBalanceInfo != null) {
                this.balanceCombineBaseVerifyPolicy = baseVerifyPolicy;
            } else {
                this.baseVerifyPolicy = baseVerifyPolicy;
            }
        }

        @Override
        public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy () {
            return PayData.selectWalletBalanceCombinePay() && TextUtils.isEmpty(PayData.combineQuickPayId)&&PayData.combineBalanceInfo != null ? balanceCombineBaseVerifyPolicy : baseVerifyPolicy;
        }
    }

    public static class PromoteLimitDto implements IPayChooser {
        public String code;
        public String desc;
        public String title;
        /**
         * Default icon that can be replaced through setIconDefaultRes; the other fields come from
         * the response.
         */
        private int iconDefaultRes = R.drawable.epaysdk_icon_verify_limit;

        public static final String FACE_PROMOTE_CAN = "FACE_PROMOTE_CAN";
        public static final String FACE_PROMOTE_LIMIT = "FACE_PROMOTE_LIMIT";
        public static final String FACE_PROMOTE_AUDITING = "FACE_PROMOTE_AUDITING";

        /**
         * A source-only StringDef that lets lint check the three codes and leaves nothing at run
         * time.
         */
        @Retention (RetentionPolicy.SOURCE)
        @StringDef ({FACE_PROMOTE_CAN, FACE_PROMOTE_LIMIT, FACE_PROMOTE_AUDITING})
        public @interface Code {

        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getLabel() {
            return null;
        }

        @Override
        public boolean isUsable() {
            // Only FACE_PROMOTE_CAN is usable; the limit and auditing codes, a null code or any
            // other value are not.
            return FACE_PROMOTE_CAN.equals(code);
        }

        @Override
        public String getDesp() {
            return desc;
        }

        @Override
        public int getIconDefaultRes() {
            return iconDefaultRes;
        }

        @Override
        public String getCouponInfo() {
            return null;
        }

        @Override
        public void setBaseVerifyPolicy (ArrayList<BaseVerifyPolicy> baseVerifyPolicy) {

        }

        @Override
        public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy () {
            return null;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public boolean passwordFreePaymentLimitCoupon() {
            return false;
        }

        @Override
        public boolean needPaySignature() {
            return false;
        }

        public void setIconDefaultRes(int iconDefaultRes) {
            this.iconDefaultRes = iconDefaultRes;
        }
    }

    /*动态化 标识类型 固定值**/
    public static class OrderedPayMethod {
        /**
         * Fixed type tags in which each value is spelled exactly like its constant's name, so they
         * compare by exact string equality.
         */
        public static final String SWITCH_ACCOUNT_PAY = "SWITCH_ACCOUNT_PAY";                   //切换账号
        public static final String RECOMMEND_BIND_CARD = "RECOMMEND_BIND_CARD";                 //推荐绑卡
        public static final String BIND_ACCOUNT = "BIND_ACCOUNT";                               //绑定的银行信息
        public static final String FIRST_CARD = "FIRST_CARD";                                   //第一张卡
        public static final String AVAILABLE_CARD = "AVAILABLE_CARD";                           //已添加可用快捷卡
        public static final String UN_AVAILABLE_CARD = "UN_AVAILABLE_CARD";                     //已添加不可用快捷卡
        public static final String WALLET_BALANCE = "WALLET_BALANCE";                           //商户号余额
        public static final String BALANCE = "BALANCE";                                         //余额
        public static final String E_BANK = "E_BANK";                                           //网银
        public static final String FREE_PWD_PAY = "FREE_PWD_PAY";                               //免密支付
        public static final String NEW_CARD = "NEW_CARD";                                       //新卡
        public static final String NORMAL_BANK_TRANSFER = "NORMAL_BANK_TRANSFER";               //普通银行转账
        public static final String F_V_AMOUNT_DRAWN = "F_V_AMOUNT_DRAWN";
        public static final String BANK_TRANSFER = "BANK_TRANSFER";                               //直接银行转账
        public static final String SPLIT_PAY = "SPLIT_PAY";                                       //半额分期
    }

}
